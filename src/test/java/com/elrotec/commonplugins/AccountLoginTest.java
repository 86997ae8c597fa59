package com.elrotec.commonplugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.garvitia.android.Host;
import com.garvitia.android.R;
import com.garvitia.android.manager.SharedPreferencesManager;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import backend.Account;
import backend.BackendServer;
import custom.AlertActivity;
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

    /** Puts a main account into the stand-in, as one registered earlier. */
    static Consumer<BackendServer> account(String username, String password, String email) {
        return backend -> {
            Account a = new Account();
            a.id = "501";
            a.securityToken = "sk-501";
            a.username = username;
            a.password = password;
            a.email = email;
            a.boundMain = true;
            a.secured = true;
            backend.accounts.put(a.id, a);
        };
    }

    /**
     * Unity's GameSDKLogin before the start's own guest login is back (the stand-in holds its
     * config reply until then): the login screen opens. Returns it once the guest login is back.
     */
    static SwitchAccountActivity loginScreen(Consumer<BackendServer> prepare) throws Exception {
        CountDownLatch held = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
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
        main.GameSDKLogin("{}");
        release.countDown();
        Host.waitFor(() -> message("LoginSuccess") != null);
        return next(SwitchAccountActivity.class);
    }

    /** GameSDKChangeAccount after the start's guest login: the same login screen. */
    static SwitchAccountActivity switchScreen(Consumer<BackendServer> prepare) throws Exception {
        MainActivity main = Host.start(prepare);
        Host.waitFor(() -> message("LoginSuccess") != null);
        main.GameSDKChangeAccount("{}");
        return next(SwitchAccountActivity.class);
    }

    /** At most ten seconds, so a failed test cannot keep the stand-in held. */
    static void await(CountDownLatch latch) {
        try {
            latch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    static String message(String type) {
        try {
            return Host.unityMessage(type);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** The next started activity of that class (others started before it are passed over), set up. */
    static <T extends Activity> T next(Class<T> type) {
        for (Intent i = app().getNextStartedActivity(); i != null; i = app().getNextStartedActivity()) {
            if (i.getComponent().getClassName().equals(type.getName())) {
                return Robolectric.buildActivity(type, i).setup().get();
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    /** Waits for the next AlertActivity and gives its text. */
    static String alert() throws Exception {
        Host.waitFor(() -> {
            Intent i = app().peekNextStartedActivity();
            boolean isAlert = i != null && i.getComponent().getClassName().equals(AlertActivity.class.getName());
            if (i != null && !isAlert) {
                app().getNextStartedActivity();
            }
            return isAlert;
        });
        return app().getNextStartedActivity().getStringExtra("extra");
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static void tap(Activity screen, int id) {
        assertTrue(screen.findViewById(id).performClick());
    }

    static LoginMainAccountActivity mainAccountScreen(SwitchAccountActivity screen) {
        tap(screen, R.id.BTN_LoginWithMainAccount);
        return next(LoginMainAccountActivity.class);
    }

    @Test
    public void gameSdkLoginWithTheMainAccount() throws Exception {
        LoginMainAccountActivity login = mainAccountScreen(loginScreen(account("ayu", "secret1", "ayu@mail.test")));
        type(login, R.id.ET_Username, "ayu");
        type(login, R.id.ET_Password, "secret1");
        tap(login, R.id.BTN_LoginWithMainAccount);

        Host.waitFor(() -> String.valueOf(message("LoginSuccess")).contains("501"));
        JSONObject success = new JSONObject(message("LoginSuccess"));
        assertEquals("501", success.getString("uid"));
        assertEquals("ayu", success.getString("userName"));
        assertEquals(Host.backend.accounts.get("501").token, success.getString("token"));
    }

    @Test
    public void wrongPasswordAndEmptyUsernameAreRefused() throws Exception {
        LoginMainAccountActivity login = mainAccountScreen(switchScreen(account("ayu", "secret1", "ayu@mail.test")));
        int sent = UnityPlayer.messages.size();
        type(login, R.id.ET_Username, "ayu");
        type(login, R.id.ET_Password, "secret2");
        tap(login, R.id.BTN_LoginWithMainAccount);
        assertEquals("Wrong password", alert());
        assertEquals(sent, UnityPlayer.messages.size());

        int requests = Host.backend.requests.size();
        type(login, R.id.ET_Username, "");
        tap(login, R.id.BTN_LoginWithMainAccount);
        assertEquals(login.getString(R.string.username_must_be_filled), alert());
        assertEquals(requests, Host.backend.requests.size());
    }

    @Test
    public void registerCreatesTheAccountAndLogsIn() throws Exception {
        LoginMainAccountActivity login = mainAccountScreen(loginScreen(backend -> { }));
        tap(login, R.id.TV_Register);
        RegisterarActivity register = next(RegisterarActivity.class);
        type(register, R.id.ET_Username, "budi");
        type(register, R.id.ET_Password, "pass123");
        type(register, R.id.ET_ConfirmPassword, "pass124");
        type(register, R.id.ET_Email, "budi@mail.test");
        int requests = Host.backend.requests.size();
        tap(register, R.id.BTN_RegisterMainAccount);
        assertEquals(register.getString(R.string.confirm_password_is_incorrect), alert());
        assertEquals(requests, Host.backend.requests.size());

        type(register, R.id.ET_ConfirmPassword, "pass123");
        tap(register, R.id.BTN_RegisterMainAccount);
        Host.waitFor(() -> String.valueOf(message("LoginSuccess")).contains("budi"));
        JSONObject success = new JSONObject(message("LoginSuccess"));
        Account created = Host.backend.accounts.get(success.getString("uid"));
        assertEquals("budi", created.username);
        assertEquals("pass123", created.password);
        assertEquals("budi@mail.test", created.email);
    }

    @Test
    public void forgotPasswordSendsTheMail() throws Exception {
        LoginMainAccountActivity login = mainAccountScreen(switchScreen(account("ayu", "secret1", "ayu@mail.test")));
        tap(login, R.id.TV_ForgotPassword);
        ForgotPasswordarActivity forgot = next(ForgotPasswordarActivity.class);
        type(forgot, R.id.ET_Email, "ayu-at-mail.test");
        tap(forgot, R.id.BTN_ForgotPassword);
        assertEquals(forgot.getString(R.string.email_is_invalid), alert());
        assertNull(Host.backend.last("user/forgot-password"));

        type(forgot, R.id.ET_Email, "ayu@mail.test");
        tap(forgot, R.id.BTN_ForgotPassword);
        assertEquals(forgot.getString(R.string.forgot_password_has_been_sent), alert());
        assertEquals("ayu@mail.test", Host.backend.last("user/forgot-password").form.get("e"));
    }

    @Test
    public void guestLoginAndTheSameGuestOnTheNextStart() throws Exception {
        MainActivity main = Host.start();
        Host.waitFor(() -> message("LoginSuccess") != null);
        UnityPlayer.messages.clear();
        main.GameSDKGusetLogin("{}");
        JSONObject guest = new JSONObject(message("LoginSuccess"));
        assertEquals(1, guest.getInt("isPlayNow"));
        String uid = guest.getString("uid");
        String token = guest.getString("token");
        assertEquals(token, Host.backend.accounts.get(uid).token);

        BackendServer first = Host.backend;
        Host.start(backend -> {
            backend.accounts.putAll(first.accounts);
            // the device keeps the config's api_url, which named the first stand-in
            CfgIsdk.setget_preference_str(backend.url(), RuntimeEnvironment.getApplication(), CfgIsdk.set_id, "api9977d3url");
        });
        Host.waitFor(() -> message("LoginSuccess") != null);
        assertEquals(uid, new JSONObject(message("LoginSuccess")).getString("uid"));
        assertEquals(uid, Host.backend.last("user/read/playnow").form.get("i"));
        assertEquals(token, Host.backend.last("user/read/playnow").form.get("tk"));
        assertNull(Host.backend.last("auth"));
    }

    @Test
    public void gameSdkChangeAccountToTheMainAccount() throws Exception {
        LoginMainAccountActivity login = mainAccountScreen(switchScreen(account("ayu", "secret1", "ayu@mail.test")));
        type(login, R.id.ET_Username, "ayu");
        type(login, R.id.ET_Password, "secret1");
        tap(login, R.id.BTN_LoginWithMainAccount);

        Host.waitFor(() -> message("SwitchAccountSuccess") != null);
        JSONObject success = new JSONObject(message("SwitchAccountSuccess"));
        assertEquals("501", success.getString("uid"));
        assertEquals("ayu", success.getString("userName"));
    }

    @Test
    public void logoutOnlyLogsAndExitGameTellsUnity() throws Exception {
        MainActivity main = Host.start();
        Host.waitFor(() -> message("LoginSuccess") != null);
        String uid = new JSONObject(message("LoginSuccess")).getString("uid");

        main.GameSDKLogout("{}");
        main.GameSDKExitGame("{\"reason\":\"quit\"}");
        assertEquals("{\"reason\":\"quit\"}", message("ExitGame"));
        Host.waitFor(() -> true);
        assertNull(Host.backend.last("auth/logout"));
        assertEquals(uid, SharedPreferencesManager.getInstance(main).getLastUserId());
    }
}
