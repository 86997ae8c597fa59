package custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.elrotec.commonplugins.MainActivity;
import com.garvitia.android.Garvitia;
import com.garvitia.android.Host;
import com.garvitia.android.R;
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
        MainActivity main = Host.start(backend -> {
            backend.config.put("is_auto_register", "0");
            backend.config.put("is_autologin", "0");
            Account ann = new Account();
            ann.id = "500";
            ann.username = "ann";
            ann.password = "secret";
            ann.email = "ann@example.com";
            ann.securityToken = "sk-500";
            ann.secured = true;
            ann.boundMain = true;
            backend.accounts.put(ann.id, ann);
        });
        Host.waitFor(() -> LoginScreens.unity("LoginSuccess") != null);
        UnityPlayer.messages.clear();
        Garvitia.getInstance(main).logincore(main, (AuthenticationListener) Garvitia.InterfaceActivityRemote_);
        return LoginScreens.open(LoginActivity.class);
    }

    private static void tap(Activity screen, int id) throws InterruptedException {
        screen.findViewById(id).performClick();
        Host.waitFor(() -> true);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void logInWithAMainAccount() throws Exception {
        LoginActivity screen = openLoginChannel();
        type(screen, R.id.username_textfield, "ann");
        type(screen, R.id.password_textfield, "secret");
        tap(screen, R.id.btn_login);

        Host.waitFor(() -> LoginScreens.unity("LoginSuccess") != null);
        JSONObject login = new JSONObject(Host.unityMessage("LoginSuccess"));
        assertEquals("500", login.getString("uid"));
        assertEquals(Host.backend.accounts.get("500").token, login.getString("token"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void createAnAccount() throws Exception {
        LoginActivity screen = openLoginChannel();
        tap(screen, R.id.garvitia_login_button);
        type(screen, R.id.username_textfield, "newplayer");
        type(screen, R.id.password_textfield, "pass1234");
        type(screen, R.id.password_confirm_textfield, "pass1234");
        type(screen, R.id.email_textfield, "new@example.com");
        tap(screen, R.id.check_eula_button);
        tap(screen, R.id.submit_button);

        Host.waitFor(() -> LoginScreens.unity("LoginSuccess") != null);
        JSONObject login = new JSONObject(Host.unityMessage("LoginSuccess"));
        assertEquals("newplayer", login.getString("userName"));
        Account created = Host.backend.accounts.get(login.getString("uid"));
        assertEquals("pass1234", created.password);
        assertEquals("new@example.com", created.email);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void forgotPasswordSendsTheEmail() throws Exception {
        LoginActivity screen = openLoginChannel();
        tap(screen, R.id.btn_forgot_password);
        type(screen, R.id.email_textfield, "ann@example.com");
        tap(screen, R.id.send_button);

        Host.waitFor(() -> screen.getString(R.string.forgot_password_has_been_sent).equals(LoginScreens.alert()));
        assertEquals("ann@example.com", Host.backend.last("user/forgot-password").form.get("e"));
    }

    @Test
    public void emptyFieldsAreRefusedAndServerErrorsShown() throws Exception {
        LoginActivity screen = openLoginChannel();
        int sent = Host.backend.requests.size();
        type(screen, R.id.username_textfield, "");
        tap(screen, R.id.btn_login);
        assertEquals(screen.getString(R.string.username_must_be_filled), LoginScreens.alert());
        assertEquals(sent, Host.backend.requests.size());

        type(screen, R.id.username_textfield, "ann");
        type(screen, R.id.password_textfield, "wrong");
        tap(screen, R.id.btn_login);
        Host.waitFor(() -> "Wrong password".equals(LoginScreens.alert()));

        tap(screen, R.id.btn_forgot_password);
        type(screen, R.id.email_textfield, "nobody@example.com");
        tap(screen, R.id.send_button);
        Host.waitFor(() -> "Email not found".equals(LoginScreens.alert()));
        assertNull(LoginScreens.unity("LoginSuccess"));
    }
}
