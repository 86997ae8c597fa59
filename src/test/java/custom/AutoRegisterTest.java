/*
 * Drives the auto-register login screens from MainActivity. Each test starts the program against
 * the test backend and waits for its automatic guest login. It then calls Garvitia.logincore to
 * open AutoRegisterActivity and moves through its views with Host taps and typing. Results are
 * read back from Unity messages, the backend's recorded requests and accounts, stored preferences
 * and alerts. openLoginForm switches off the terms screen and the countdown and walks the chooser
 * to the username and password form, which the register, login, forgot-password and validation
 * tests all use.
 */
package custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elrotec.commonplugins.MainActivity;
import com.garvitia.android.Garvitia;
import com.garvitia.android.Host;
import com.garvitia.android.R;
import com.garvitia.android.controller.listener.AuthenticationListener;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Consumer;

import backend.Account;
import backend.BackendServer;

/**
 * The auto-register screens (is_auto_register in the config): the login screen that
 * Garvitia.logincore opens (DevActivity's login button calls it) is AutoRegisterActivity with
 * its fragments, and each way through ends in LoginSuccess to Unity.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoRegisterTest {

    /**
     * Starts the program, lets its own guest login finish, then asks for the login screen:
     * the config has auto-register on, so the guest is read again and AutoRegisterActivity opens.
     */
    private static AutoRegisterActivity openAutoRegister(Consumer<BackendServer> prepare) throws Exception {
        MainActivity main = Host.start(prepare);
        Host.waitForUnity("LoginSuccess");
        // Clearing the messages from the start-up login means a later wait for LoginSuccess can
        // only see the login this screen produces.
        UnityPlayer.messages.clear();
        // The login screen is requested again, passing the listener kept in
        // InterfaceActivityRemote_.
        Garvitia.getInstance(main).logincore(main, (AuthenticationListener) Garvitia.InterfaceActivityRemote_);
        return Host.open(AutoRegisterActivity.class);
    }

    /** Terms already shown and no countdown: Choose account, Switch, Garvitia leads to the login form. */
    private static AutoRegisterActivity openLoginForm(Consumer<BackendServer> prepare) throws Exception {
        AutoRegisterActivity screen = openAutoRegister(backend -> {
            // With the terms off and the countdown at zero, the chooser appears at once without an
            // agree step or a wait.
            backend.config.put("is_tnc_show", "0");
            backend.config.put("auto_register_countdown", "0");
            // The caller's step runs after these two puts, so it can override either key.
            prepare.accept(backend);
        });
        // Each tap needs its button in the current view; btn_garvitia opens the form here, and on
        // that form the same id submits a login.
        Host.tap(screen, R.id.btn_choose);
        Host.tap(screen, R.id.btn_switch);
        Host.tap(screen, R.id.btn_garvitia);
        return screen;
    }

    @Test
    public void acceptingTheTermsContinuesAfterTheCountdown() throws Exception {
        // A one-second countdown: after agreeing, the continue button is shown and the login
        // completes once the countdown has run.
        AutoRegisterActivity screen = openAutoRegister(backend -> backend.config.put("auto_register_countdown", "1"));
        Host.tap(screen, R.id.btn_agree);
        assertNotNull(screen.findViewById(R.id.btn_continue));

        // The i field of the playnow read request is the guest id that Unity receives as uid, and
        // isPlayNow is 1.
        JSONObject login = new JSONObject(Host.waitForUnity("LoginSuccess"));
        assertEquals(Host.backend.last("user/read/playnow").form.get("i"), login.getString("uid"));
        assertEquals(1, login.getInt("isPlayNow"));
        assertEquals("1", CfgIsdk.setget_preference_str("", screen, CfgIsdk.get_id, "agree523f33btn"));
        assertTrue(screen.isFinishing());
        assertEquals(screen.getString(R.string.account_insecure), Host.alert()); // a guest is not secured
    }

    @Test
    public void theLoadingScreenClosesThoughTheGuestCheckAnsweredBeforeItOpened() throws Exception {
        MainActivity main = Host.start();
        Host.waitForUnity("LoginSuccess");
        Garvitia.getInstance(main).logincore(main, (AuthenticationListener) Garvitia.InterfaceActivityRemote_);
        // logincore starts Loading2Activity and then AutoRegisterActivity; the loading screen is
        // created only after both starts, when the guest check has already answered, and it must
        // still finish itself on setup.
        Intent loading = Host.started(Loading2Activity.class);
        Host.started(AutoRegisterActivity.class);
        assertTrue(Robolectric.buildActivity(Loading2Activity.class, loading).setup().get().isFinishing());
    }

    @Test
    public void registerANewAccount() throws Exception {
        AutoRegisterActivity screen = openLoginForm(backend -> { });
        Host.tap(screen, R.id.btn_register);
        Host.type(screen, R.id.username_textfield, "newplayer");
        Host.type(screen, R.id.password_textfield, "pass1234");
        Host.type(screen, R.id.password_confirm_textfield, "pass1234");
        Host.type(screen, R.id.email_textfield, "new@example.com");
        // The terms box is left untouched, so it starts ticked; the validation test unticks it to
        // see the refusal.
        Host.tap(screen, R.id.btn_submit);

        JSONObject login = new JSONObject(Host.waitForUnity("LoginSuccess"));
        assertEquals("newplayer", login.getString("userName"));
        // The account the backend created under the returned uid holds exactly what was typed.
        Account created = Host.backend.accounts.get(login.getString("uid"));
        assertEquals("pass1234", created.password);
        assertEquals("new@example.com", created.email);
    }

    @Test
    public void logInWithAMainAccount() throws Exception {
        // Host.mainAccount gives a prepare step that puts account 500 on the backend before the
        // program starts.
        AutoRegisterActivity screen = openLoginForm(Host.mainAccount("500", "ann", "secret", "ann@example.com"));
        Host.type(screen, R.id.username_textfield, "ann");
        Host.type(screen, R.id.password_textfield, "secret");
        Host.tap(screen, R.id.btn_garvitia);

        JSONObject login = new JSONObject(Host.waitForUnity("LoginSuccess"));
        assertEquals("500", login.getString("uid"));
        // The token sent to Unity is the one the backend holds for that account.
        assertEquals(Host.backend.accounts.get("500").token, login.getString("token"));
    }

    @Test
    public void forgotPasswordSendsTheEmail() throws Exception {
        AutoRegisterActivity screen = openLoginForm(Host.mainAccount("500", "ann", "secret", "ann@example.com"));
        Host.tap(screen, R.id.btn_forgot);
        Host.type(screen, R.id.email_textfield, "ann@example.com");
        Host.tap(screen, R.id.btn_submit);

        // The request arrives asynchronously, so the test waits for the backend to record it
        // before reading its e field.
        Host.waitFor(() -> Host.backend.last("user/forgot-password") != null);
        assertEquals("ann@example.com", Host.backend.last("user/forgot-password").form.get("e"));
        assertEquals(screen.getString(R.string.forgot_password_has_been_sent), Host.alert());
    }

    @Test
    public void formsRefuseBadInputBeforeAnyRequestAndShowTheServerError() throws Exception {
        AutoRegisterActivity screen = openLoginForm(Host.mainAccount("500", "ann", "secret", "ann@example.com"));
        Host.type(screen, R.id.username_textfield, "ann");
        Host.type(screen, R.id.password_textfield, "wrong");
        Host.tap(screen, R.id.btn_garvitia);
        // The wrong password does reach the server, and its error text is shown as the alert.
        assertEquals("Wrong password", Host.alert());

        Host.tap(screen, R.id.btn_register);
        Host.type(screen, R.id.username_textfield, "newplayer");
        Host.type(screen, R.id.password_textfield, "pass1234");
        Host.type(screen, R.id.password_confirm_textfield, "pass9999");
        Host.type(screen, R.id.email_textfield, "new@example.com");
        // Counted after the login attempt, so only the register submits below are required to send
        // nothing.
        int sent = Host.backend.requests.size();
        Host.tap(screen, R.id.btn_submit);
        // Mismatched passwords are refused on the device with the confirm-password message.
        assertEquals(screen.getString(R.string.confirm_password_is_incorrect), Host.alert());
        // the terms unticked: refused, and the box stays there to be ticked again
        Host.type(screen, R.id.password_confirm_textfield, "pass1234");
        // The box starts ticked, so this tap unticks it; a nonzero width shows it is still laid
        // out.
        Host.tap(screen, R.id.check_button);
        assertTrue(screen.findViewById(R.id.check_button).getWidth() > 0);
        Host.tap(screen, R.id.btn_submit);
        assertEquals(screen.getString(R.string.eula_is_unchecked), Host.alert());
        // Neither refused submit added a request, and no login reached Unity.
        assertEquals(sent, Host.backend.requests.size());
        assertNull(Host.unityMessage("LoginSuccess"));
    }
}
