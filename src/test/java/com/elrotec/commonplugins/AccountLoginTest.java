/*
 * Drives MainActivity's GameSDK calls against a test BackendServer and checks three outputs:
 * messages sent through UnityPlayer, alerts on the screens and requests the backend records.
 * loginScreen blocks the backend's config so GameSDKLogin comes first, while switchScreen waits
 * for the automatic guest login and then calls GameSDKChangeAccount. Refusals are proved local by
 * comparing counts before and after a tap.
 */
package com.elrotec.commonplugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garvitia.android.Host;
import com.garvitia.android.R;
import com.garvitia.android.manager.SharedPreferencesManager;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import backend.Account;
import backend.BackendServer;
import custom.CfgIsdk;
import custom.ForgotPasswordarActivity;
import custom.LoginMainAccountActivity;
import custom.RegisterarActivity;
import custom.SwitchAccountActivity;

/**
 * Login, register, forgotten password, guest and account switch as Unity asks for them, typed and
 * tapped as a player would. This build logs in as a guest by itself once the config is back, and
 * GameSDKLogin then hands that login over again; the screens open when Unity asks earlier.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    /**
     * Unity's GameSDKLogin before the start's own guest login is back (the stand-in holds its
     * config reply until then): the login screen opens. Returns it once the guest login is back.
     */
    static SwitchAccountActivity loginScreen(Consumer<BackendServer> prepare) throws Exception {
        // held signals that the helper thread owns the backend.config monitor; release lets it go.
        // Each is counted down once.
        CountDownLatch held = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        // prepare runs inside start, and await(held) keeps start from going on until the lock is
        // taken, so the config reply cannot get through before GameSDKLogin.
        MainActivity main = Host.start(backend -> {
            prepare.accept(backend);
            new Thread(() -> {
                synchronized (backend.config) {
                    held.countDown();
                    await(release);
                }
            }).start();
            await(held);
        });
        // Called while the config is held, so this is the early request that opens the screen.
        main.GameSDKLogin("{}");
        // Released before waiting; otherwise the guest login would arrive only after the helper
        // thread's own ten-second await ran out.
        release.countDown();
        Host.waitForUnity("LoginSuccess");
        return Host.open(SwitchAccountActivity.class);
    }

    /** GameSDKChangeAccount after the start's guest login: the same login screen. */
    static SwitchAccountActivity switchScreen(Consumer<BackendServer> prepare) throws Exception {
        MainActivity main = Host.start(prepare);
        Host.waitForUnity("LoginSuccess");
        main.GameSDKChangeAccount("{}");
        return Host.open(SwitchAccountActivity.class);
    }

    /** At most ten seconds, so a failed test cannot keep the stand-in held. */
    static void await(CountDownLatch latch) {
        try {
            // The boolean result is dropped, so a timeout returns just like a release; the
            // interrupt is rethrown unchecked so Runnable and Consumer lambdas can call this.
            latch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    static LoginMainAccountActivity mainAccountScreen(SwitchAccountActivity screen) throws Exception {
        // The same id names the submit button on the next screen.
        Host.tap(screen, R.id.BTN_LoginWithMainAccount);
        return Host.open(LoginMainAccountActivity.class);
    }

    @Test
    public void gameSdkLoginWithTheMainAccount() throws Exception {
        LoginMainAccountActivity login = mainAccountScreen(loginScreen(Host.mainAccount("501", "ayu", "secret1", "ayu@mail.test")));
        Host.type(login, R.id.ET_Username, "ayu");
        Host.type(login, R.id.ET_Password, "secret1");
        Host.tap(login, R.id.BTN_LoginWithMainAccount);

        // The start's guest login has already sent a LoginSuccess, so the wait is for one naming
        // uid 501; String.valueOf turns a null message into the text "null" instead of throwing.
        Host.waitFor(() -> String.valueOf(Host.unityMessage("LoginSuccess")).contains("501"));
        JSONObject success = new JSONObject(Host.unityMessage("LoginSuccess"));
        assertEquals("501", success.getString("uid"));
        assertEquals("ayu", success.getString("userName"));
        assertEquals(Host.backend.accounts.get("501").token, success.getString("token"));
    }

    @Test
    public void wrongPasswordAndEmptyUsernameAreRefused() throws Exception {
        LoginMainAccountActivity login = mainAccountScreen(switchScreen(Host.mainAccount("501", "ayu", "secret1", "ayu@mail.test")));
        // Counts taken before each tap show that a refusal sends nothing: no Unity message for the
        // wrong password, no backend request for the empty username.
        int sent = UnityPlayer.messages.size();
        Host.type(login, R.id.ET_Username, "ayu");
        Host.type(login, R.id.ET_Password, "secret2");
        Host.tap(login, R.id.BTN_LoginWithMainAccount);
        assertEquals("Wrong password", Host.alert());
        assertEquals(sent, UnityPlayer.messages.size());

        int requests = Host.backend.requests.size();
        // The password field still holds secret2, so only the empty username causes this refusal.
        Host.type(login, R.id.ET_Username, "");
        Host.tap(login, R.id.BTN_LoginWithMainAccount);
        assertEquals(login.getString(R.string.username_must_be_filled), Host.alert());
        assertEquals(requests, Host.backend.requests.size());
    }

    @Test
    public void registerCreatesTheAccountAndLogsIn() throws Exception {
        LoginMainAccountActivity login = mainAccountScreen(loginScreen(backend -> { }));
        Host.tap(login, R.id.TV_Register);
        RegisterarActivity register = Host.open(RegisterarActivity.class);
        Host.type(register, R.id.ET_Username, "budi");
        Host.type(register, R.id.ET_Password, "pass123");
        // One character off pass123, which triggers the mismatch alert.
        Host.type(register, R.id.ET_ConfirmPassword, "pass124");
        Host.type(register, R.id.ET_Email, "budi@mail.test");
        int requests = Host.backend.requests.size();
        Host.tap(register, R.id.BTN_RegisterMainAccount);
        assertEquals(register.getString(R.string.confirm_password_is_incorrect), Host.alert());
        assertEquals(requests, Host.backend.requests.size());

        Host.type(register, R.id.ET_ConfirmPassword, "pass123");
        Host.tap(register, R.id.BTN_RegisterMainAccount);
        // Skips the guest LoginSuccess from start; the uid in the new message is then the key of
        // the created account.
        Host.waitFor(() -> String.valueOf(Host.unityMessage("LoginSuccess")).contains("budi"));
        JSONObject success = new JSONObject(Host.unityMessage("LoginSuccess"));
        Account created = Host.backend.accounts.get(success.getString("uid"));
        assertEquals("budi", created.username);
        assertEquals("pass123", created.password);
        assertEquals("budi@mail.test", created.email);
    }

    @Test
    public void forgotPasswordSendsTheMail() throws Exception {
        LoginMainAccountActivity login = mainAccountScreen(switchScreen(Host.mainAccount("501", "ayu", "secret1", "ayu@mail.test")));
        Host.tap(login, R.id.TV_ForgotPassword);
        ForgotPasswordarActivity forgot = Host.open(ForgotPasswordarActivity.class);
        // Without an @ sign the screen refuses the address, and user/forgot-password is never
        // requested.
        Host.type(forgot, R.id.ET_Email, "ayu-at-mail.test");
        Host.tap(forgot, R.id.BTN_ForgotPassword);
        assertEquals(forgot.getString(R.string.email_is_invalid), Host.alert());
        assertNull(Host.backend.last("user/forgot-password"));

        Host.type(forgot, R.id.ET_Email, "ayu@mail.test");
        Host.tap(forgot, R.id.BTN_ForgotPassword);
        assertEquals(forgot.getString(R.string.forgot_password_has_been_sent), Host.alert());
        // The address reaches the backend in the form field e.
        assertEquals("ayu@mail.test", Host.backend.last("user/forgot-password").form.get("e"));
    }

    @Test
    public void guestLoginAndTheSameGuestOnTheNextStart() throws Exception {
        MainActivity main = Host.start();
        Host.waitForUnity("LoginSuccess");
        // Clearing drops the start's guest LoginSuccess, so the next wait sees only the reply to
        // GameSDKGusetLogin.
        UnityPlayer.messages.clear();
        main.GameSDKGusetLogin("{}");
        JSONObject guest = new JSONObject(Host.waitForUnity("LoginSuccess"));
        assertEquals(1, guest.getInt("isPlayNow"));
        String uid = guest.getString("uid");
        String token = guest.getString("token");
        assertEquals(token, Host.backend.accounts.get(uid).token);

        // Captured before the second start, whose backend is given a copy of these accounts.
        BackendServer first = Host.backend;
        Host.start(backend -> {
            backend.accounts.putAll(first.accounts);
            // the device keeps the config's api_url, which named the first stand-in
            CfgIsdk.setget_preference_str(backend.url(), RuntimeEnvironment.getApplication(), CfgIsdk.set_id, "api9977d3url");
        });
        // The second start reuses the stored guest: same uid, sent with its token as i and tk to
        // user/read/playnow, and no auth request reaches the new backend.
        assertEquals(uid, new JSONObject(Host.waitForUnity("LoginSuccess")).getString("uid"));
        assertEquals(uid, Host.backend.last("user/read/playnow").form.get("i"));
        assertEquals(token, Host.backend.last("user/read/playnow").form.get("tk"));
        assertNull(Host.backend.last("auth"));
    }

    @Test
    public void gameSdkChangeAccountToTheMainAccount() throws Exception {
        LoginMainAccountActivity login = mainAccountScreen(switchScreen(Host.mainAccount("501", "ayu", "secret1", "ayu@mail.test")));
        Host.type(login, R.id.ET_Username, "ayu");
        Host.type(login, R.id.ET_Password, "secret1");
        Host.tap(login, R.id.BTN_LoginWithMainAccount);

        // Because the screen was opened through GameSDKChangeAccount, the same login answers Unity
        // with SwitchAccountSuccess instead of LoginSuccess.
        JSONObject success = new JSONObject(Host.waitForUnity("SwitchAccountSuccess"));
        assertEquals("501", success.getString("uid"));
        assertEquals("ayu", success.getString("userName"));
    }

    @Test
    public void logoutOnlyLogsAndExitGameTellsUnity() throws Exception {
        MainActivity main = Host.start();
        String uid = new JSONObject(Host.waitForUnity("LoginSuccess")).getString("uid");

        // Logout sends no auth/logout request and leaves the last user id stored, while ExitGame
        // passes its JSON to Unity unchanged.
        main.GameSDKLogout("{}");
        main.GameSDKExitGame("{\"reason\":\"quit\"}");
        assertEquals("{\"reason\":\"quit\"}", Host.unityMessage("ExitGame"));
        Host.waitFor(() -> true);
        assertNull(Host.backend.last("auth/logout"));
        assertEquals(uid, SharedPreferencesManager.getInstance(main).getLastUserId());
    }
}
