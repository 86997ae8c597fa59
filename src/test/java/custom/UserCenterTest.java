/*
 * Robolectric tests for the user center that the game opens once a login has reached Unity. Each
 * test starts the app with Host, waits for the LoginSuccess message, and then drives the screens
 * by clicks and typed text. Results are checked against what the in-memory backend behind
 * Host.backend now holds, or against the alert text the player sees. The helpers openProfile and
 * logIn open the profile and main-account login screens. logIn also clears the static
 * UnityPlayer.messages list, so a later wait for LoginSuccess matches only its own login.
 */
package custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.elrotec.commonplugins.MainActivity;
import com.garvitia.android.Host;
import com.garvitia.android.R;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Account;

/** The user center the game opens after a login, and its profile and password screens. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    @Test
    public void userCenterOpensProfileAccountSwitchSupportAndEvents() throws Exception {
        MainActivity main = Host.start();
        // The user center is presented only after the game has been told of a login, so every
        // screen it opens below acts on a logged-in account.
        Host.waitForUnity("LoginSuccess");
        main.GameSDKPresentUserCenterView("{}");
        Activity center = Host.open(UserCenterActivity.class);
        String pages = Host.backend.url() + "/v2.3/url/";
        String game = main.getString(R.string.game_id);

        // Each card click is checked by the activity it starts; the two web cards differ only in
        // the path segment carried in the "url" extra.
        center.findViewById(R.id.CV_ViewProfile).performClick();
        Host.started(ProfileSysActivity.class);
        center.findViewById(R.id.CV_BindAccount).performClick();
        Host.started(SwitchAccountActivity.class);
        center.findViewById(R.id.CV_CustomerSupport).performClick();
        assertEquals(pages + "cs/" + game, Host.started(WebviewActivity.class).getStringExtra("url"));
        center.findViewById(R.id.CV_GameEvent).performClick();
        assertEquals(pages + "event/" + game, Host.started(WebviewActivity.class).getStringExtra("url"));
    }

    @Test
    public void profileShowsTheBackendUserAndSavesAnUpdate() throws Exception {
        MainActivity main = Host.start();
        // The uid in the LoginSuccess message is the key of the logged-in account in
        // Host.backend.accounts, where the server numbers new accounts from 1001 up.
        String uid = new JSONObject(Host.waitForUnity("LoginSuccess")).getString("uid");
        Activity profile = openProfile(main);
        assertEquals(uid, text(profile, R.id.ET_ID));
        // The profile fields are filled from the user read, so they must equal what the server
        // keeps for that uid.
        assertEquals(Host.backend.accounts.get(uid).username, text(profile, R.id.ET_Username));

        Host.type(profile, R.id.ET_Name, "Kai Tan");
        Host.type(profile, R.id.ET_Email, "kai@example.com");
        profile.findViewById(R.id.RB_GenderFemale).performClick();
        // The server's update_profile finds the account by "i" alone and overwrites only the
        // fields the form carries, so name, e-mail and gender are checked one by one.
        profile.findViewById(R.id.BTN_UpdateProfile).performClick();
        assertEquals(profile.getString(R.string.update_profile_successful), Host.alert());
        Account saved = Host.backend.accounts.get(uid);
        assertEquals("Kai Tan", saved.name);
        assertEquals("kai@example.com", saved.email);
        // The female radio button must reach the server as "F" in the gd field.
        assertEquals("F", saved.gender);
    }

    @Test
    public void aChangedPasswordLogsInAndTheOldOneNoLonger() throws Exception {
        // The account is put into the backend before the app starts; id 501 lies below the 1001-up
        // ids the server assigns, so it cannot clash with the account the automatic login creates.
        MainActivity main = Host.start(backend -> {
            Account kai = new Account();
            kai.id = "501";
            kai.username = "kai";
            kai.password = "old-pass";
            // The security token follows the server's own "sk-" + id pattern; token stays null
            // until a login, when newToken sets it to "tk-501-" plus a sequence number.
            kai.securityToken = "sk-501";
            kai.boundMain = true;
            backend.accounts.put(kai.id, kai);
        });
        // This LoginSuccess comes from the automatic login at start, not from kai; logIn clears
        // the messages so the next wait sees kai's login.
        Host.waitForUnity("LoginSuccess");
        logIn(main, "kai", "old-pass");
        assertEquals("501", new JSONObject(Host.waitForUnity("LoginSuccess")).getString("uid"));

        Activity profile = openProfile(main);
        Host.type(profile, R.id.ET_CurrentPassword, "old-pass");
        Host.type(profile, R.id.ET_NewPassword, "new-pass");
        Host.type(profile, R.id.ET_ConfirmPassword, "new-pass");
        // The server's change_password first needs a matching session token for uid 501, then cp
        // equal to the stored password, then a non-empty np.
        profile.findViewById(R.id.BTN_ChangePassword).performClick();
        assertEquals(profile.getString(R.string.change_password_is_successful), Host.alert());
        assertEquals("new-pass", Host.backend.accounts.get("501").password);

        // The server's login compares the typed password with the stored one, so after the change
        // the old password is answered with the server's own message, "Wrong password".
        logIn(main, "kai", "old-pass");
        assertEquals("Wrong password", Host.alert());
        logIn(main, "kai", "new-pass");
        assertEquals("501", new JSONObject(Host.waitForUnity("LoginSuccess")).getString("uid"));
    }

    @Test
    public void aBadEmailOrAMismatchedConfirmationIsRefusedBeforeAnyRequest() throws Exception {
        MainActivity main = Host.start();
        Host.waitForUnity("LoginSuccess");
        Activity profile = openProfile(main);
        // "kai@" has no domain part, so the screen must refuse it before any request.
        Host.type(profile, R.id.ET_Email, "kai@");
        profile.findViewById(R.id.BTN_UpdateProfile).performClick();
        assertEquals(profile.getString(R.string.email_is_invalid), Host.alert());

        Host.type(profile, R.id.ET_NewPassword, "new-pass");
        // The confirmation differs from the new password in its last letter.
        Host.type(profile, R.id.ET_ConfirmPassword, "new-pasz");
        profile.findViewById(R.id.BTN_ChangePassword).performClick();
        assertEquals(profile.getString(R.string.confirm_password_is_incorrect), Host.alert());
        // last() scans every request received, so null proves neither form was ever sent, not only
        // that the last one failed.
        assertNull(Host.backend.last("user/update_profile"));
        assertNull(Host.backend.last("user/change_password"));
    }

    @Test
    public void refusalsOfTheBackendAreToldToThePlayer() throws Exception {
        MainActivity main = Host.start();
        String uid = new JSONObject(Host.waitForUnity("LoginSuccess")).getString("uid");
        Activity profile = openProfile(main);
        // "guess" does not equal the stored password, so the server answers s=0 with "Current
        // password is wrong", and the screen shows that message as the alert.
        Host.type(profile, R.id.ET_CurrentPassword, "guess");
        Host.type(profile, R.id.ET_NewPassword, "new-pass");
        Host.type(profile, R.id.ET_ConfirmPassword, "new-pass");
        profile.findViewById(R.id.BTN_ChangePassword).performClick();
        assertEquals("Current password is wrong", Host.alert());

        // Replacing the server's session token leaves the SDK holding a token that equals neither
        // token nor securityToken; because token is not null, the server answers ec -26 rather
        // than "Session ended".
        Host.backend.accounts.get(uid).token = "tk-other-device";
        // A fresh profile screen is opened so its user read runs with the stale token; the screen
        // must show the -26 message and close itself.
        ProfileSysActivity.startActivity(main, null);
        Activity again = Host.open(ProfileSysActivity.class);
        assertEquals("User already login in different device.", Host.alert());
        assertTrue(again.isFinishing());
    }

    /** ProfileSysActivity as the user center opens it, once the user read has built its tabs. */
    private static Activity openProfile(MainActivity main) throws Exception {
        ProfileSysActivity.startActivity(main, null);
        Activity profile = Host.open(ProfileSysActivity.class);
        // The ids looked up by the tests exist only once the user read has built the tabs; without
        // this wait findViewById would give null.
        Host.waitFor(() -> profile.findViewById(R.id.ET_ID) != null);
        return profile;
    }

    /** Logs in on the main-account screen that the account switch opens; Unity's messages start afresh. */
    private static void logIn(MainActivity main, String username, String password) throws Exception {
        // UnitySendMessage is static synchronized on UnityPlayer.class, so taking the same lock
        // keeps the clear from racing a message added from another thread.
        synchronized (UnityPlayer.class) {
            // Dropping the earlier messages keeps an old LoginSuccess from being taken for the
            // result of this login.
            UnityPlayer.messages.clear();
        }
        LoginMainAccountActivity.startActivity(main, null);
        Activity login = Host.open(LoginMainAccountActivity.class);
        Host.type(login, R.id.ET_Username, username);
        Host.type(login, R.id.ET_Password, password);
        login.findViewById(R.id.BTN_LoginWithMainAccount).performClick();
    }

    private static String text(Activity activity, int id) {
        // Reads the current text of an EditText; a wrong id gives a null view and a
        // NullPointerException here.
        return ((EditText) activity.findViewById(id)).getText().toString();
    }
}
