/*
 * Drives the login channel screen end to end under Robolectric. Each test boots MainActivity
 * through Host with config and accounts prepared on Host.backend, waits for the LoginSuccess
 * message from the startup login, clears Unity's messages, and then types into and taps the
 * screen's views. Results are read back two ways: from the JSON of the next LoginSuccess message
 * sent to UnityPlayer, and from the accounts and requests Host.backend records. A test therefore
 * fails if either the game side or the backend side of a login is skipped.
 */
package custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elrotec.commonplugins.MainActivity;
import com.garvitia.android.Garvitia;
import com.garvitia.android.Host;
import com.garvitia.android.R;
import com.garvitia.android.controller.GarvitiaLoginChannelViewController;
import com.garvitia.android.controller.NavigationController;
import com.garvitia.android.controller.listener.AuthenticationListener;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Account;

/**
 * The login channel screen (GarvitiaLoginChannelViewController, in LoginActivity as
 * CfgIsdk.f_login_activity says) with its create-account and forgot-password screens, opened by
 * Garvitia.logincore (DevActivity's login button) when the config has auto-register off.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginChannelTest {

    /**
     * Starts the program with a main account "ann" on the stand-in, lets its own guest login
     * finish, then asks for the login screen; is_autologin 0 keeps the screen from logging the
     * last user in again.
     */
    private static LoginActivity openLoginChannel() throws Exception {
        // The lambda sets up Host.backend. Both config flags are written there and the main
        // account is created under uid 500, which later asserts look up through
        // Host.backend.accounts.
        MainActivity main = Host.start(backend -> {
            backend.config.put("is_auto_register", "0");
            backend.config.put("is_autologin", "0");
            Host.mainAccount("500", "ann", "secret", "ann@example.com").accept(backend);
        });
        // The startup login's message is consumed and the queue is cleared, so a later
        // waitForUnity("LoginSuccess") can only match a login made on the channel screen.
        Host.waitForUnity("LoginSuccess");
        UnityPlayer.messages.clear();
        // The instance's InterfaceActivityRemote_ is cast to AuthenticationListener and passed in,
        // so the screen reports through the same listener the program itself uses.
        Garvitia.getInstance(main).logincore(main, (AuthenticationListener) Garvitia.InterfaceActivityRemote_);
        return Host.open(LoginActivity.class);
    }

    @Test
    public void logInWithAMainAccount() throws Exception {
        LoginActivity screen = openLoginChannel();
        Host.type(screen, R.id.username_textfield, "ann");
        Host.type(screen, R.id.password_textfield, "secret");
        Host.tap(screen, R.id.btn_login);

        // The token must equal the one Host.backend holds for uid 500, which ties the Unity
        // message to that account's backend session and not just to any token string.
        JSONObject login = new JSONObject(Host.waitForUnity("LoginSuccess"));
        assertEquals("500", login.getString("uid"));
        assertEquals(Host.backend.accounts.get("500").token, login.getString("token"));
        // isFinishing being true shows that the screen closes itself once the login succeeds.
        assertTrue(screen.isFinishing());
    }

    /**
     * Without login screens of its own (f_login_activity off) Garvitia pushes the login channel
     * over the game; a main account that is not secured gets the bind popup, which the game's
     * back button closes, and the login then reaches Unity.
     */
    @Test
    public void backClosesTheBindPopupOverTheGame() throws Exception {
        MainActivity main = Host.start(backend -> {
            backend.config.put("is_auto_register", "0");
            backend.config.put("is_autologin", "0");
            Host.mainAccount("500", "ann", "secret", "ann@example.com").accept(backend);
            // Marking the account as not secured is the condition this test expects to raise the
            // bind popup instead of finishing the login at once.
            backend.accounts.get("500").secured = false;
        });
        Host.waitForUnity("LoginSuccess");
        UnityPlayer.messages.clear();
        // No activity is started here. The controller is built by hand, given the program's
        // listener, initialised and pushed on a NavigationController registered with Garvitia, so
        // its views sit in MainActivity's window and are looked up on main.
        NavigationController nav = new NavigationController(main);
        Garvitia.getInstance(main).addNavigationController(nav);
        GarvitiaLoginChannelViewController login = new GarvitiaLoginChannelViewController(main);
        login.setAuthenticationListener((AuthenticationListener) Garvitia.InterfaceActivityRemote_);
        login.init();
        nav.pushViewController(login);

        // This Host.type overload takes id and text pairs, filling both fields in one call.
        Host.type(main, R.id.username_textfield, "ann", R.id.password_textfield, "secret");
        Host.tap(main, R.id.btn_login);
        Host.waitFor(() -> main.findViewById(R.id.bind_later_button) != null);
        // While the popup is on screen the login must not have reached Unity yet.
        assertNull(Host.unityMessage("LoginSuccess"));

        // The game's back button must remove the popup's view, and only then does the held login
        // reach Unity with uid 500.
        main.onBackPressed();
        assertNull(main.findViewById(R.id.bind_later_button));
        assertEquals("500", new JSONObject(Host.waitForUnity("LoginSuccess")).getString("uid"));
    }

    @Test
    public void createAnAccount() throws Exception {
        LoginActivity screen = openLoginChannel();
        // This button switches the channel screen to its create-account form, which holds the
        // username, both password fields, the e-mail field and the EULA check used below.
        Host.tap(screen, R.id.garvitia_login_button);
        Host.type(screen, R.id.username_textfield, "newplayer");
        Host.type(screen, R.id.password_textfield, "pass1234");
        Host.type(screen, R.id.password_confirm_textfield, "pass1234");
        Host.type(screen, R.id.email_textfield, "new@example.com");
        Host.tap(screen, R.id.check_eula_button);
        Host.tap(screen, R.id.submit_button);

        JSONObject login = new JSONObject(Host.waitForUnity("LoginSuccess"));
        // The new uid is not known in advance, so it is taken from the Unity message and used to
        // fetch the created account's stored password and e-mail.
        assertEquals("newplayer", login.getString("userName"));
        Account created = Host.backend.accounts.get(login.getString("uid"));
        assertEquals("pass1234", created.password);
        assertEquals("new@example.com", created.email);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void forgotPasswordSendsTheEmail() throws Exception {
        LoginActivity screen = openLoginChannel();
        Host.tap(screen, R.id.btn_forgot_password);
        Host.type(screen, R.id.email_textfield, "ann@example.com");
        Host.tap(screen, R.id.send_button);

        // The alert must show the app's own sent-confirmation string, and the forgot-password
        // request's form field e must carry the typed address.
        assertEquals(screen.getString(R.string.forgot_password_has_been_sent), Host.alert());
        assertEquals("ann@example.com", Host.backend.last("user/forgot-password").form.get("e"));
    }

    @Test
    public void emptyFieldsAreRefusedAndServerErrorsShown() throws Exception {
        LoginActivity screen = openLoginChannel();
        // Requests are counted before the empty login, so an unchanged count after the alert
        // proves the empty username was refused without contacting the backend.
        int sent = Host.backend.requests.size();
        Host.type(screen, R.id.username_textfield, "");
        Host.tap(screen, R.id.btn_login);
        assertEquals(screen.getString(R.string.username_must_be_filled), Host.alert());
        assertEquals(sent, Host.backend.requests.size());

        Host.type(screen, R.id.username_textfield, "ann");
        Host.type(screen, R.id.password_textfield, "wrong");
        Host.tap(screen, R.id.btn_login);
        // Both failure alerts are compared with literal text rather than resource strings, so
        // these checks tie the alerts to the backend's wrong-password and unknown-email answers.
        assertEquals("Wrong password", Host.alert());

        Host.tap(screen, R.id.btn_forgot_password);
        Host.type(screen, R.id.email_textfield, "nobody@example.com");
        Host.tap(screen, R.id.send_button);
        assertEquals("Email not found", Host.alert());
        // None of the three failures may have logged anyone in.
        assertNull(Host.unityMessage("LoginSuccess"));
    }
}
