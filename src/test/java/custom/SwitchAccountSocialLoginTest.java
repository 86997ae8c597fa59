/*
 * Tests Google and Facebook sign-in from SwitchAccountActivity. Each test clicks a sign-in button,
 * catches the activity the library starts for a result, and feeds back the result intent that
 * activity would return. For Facebook, the SDK executor is swapped for a list, so the Graph
 * request made after the token arrives is held and then answered in-process through reflection;
 * restoreFacebookExecutor puts the captured executor back after each test. A success is checked on
 * four things: the auth request's form, the account Host.backend stores, bindInfo in Unity's
 * LoginSuccess message, and the screen finishing. A cancel must show an alert and send no auth
 * request.
 */
package custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.elrotec.commonplugins.MainActivity;
import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;
import com.garvitia.android.Host;
import com.garvitia.android.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import backend.Request;

/**
 * Google and Facebook sign-in from the account switcher that GameSDKLogin opens when nothing is
 * cached. The real libraries start their own screens; the test hands back what they would.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchAccountSocialLoginTest {

    /**
     * Captured when the test instance is created, before any test replaces the static executor.
     */
    private final Executor facebookExecutor = FacebookSdk.getExecutor();

    @After
    public void restoreFacebookExecutor() {
        FacebookSdk.setExecutor(facebookExecutor);
    }

    /**
     * In this build every accepted config logs a guest in at once (f_modeAutoRegister); a refused
     * one (s=0) leaves nothing cached, so GameSDKLogin opens the switcher.
     */
    private static SwitchAccountActivity openSwitcher() throws Exception {
        // The config answer carries s=0, and the test waits for the config request so that
        // GameSDKLogin("") runs after the answer and opens the switcher, which Host.open returns.
        MainActivity main = Host.start(backend -> backend.config.put("s", "0"));
        Host.waitFor(() -> Host.backend.last("config") != null);
        main.GameSDKLogin("");
        return Host.open(SwitchAccountActivity.class);
    }

    @Test
    public void googleSignInLogsInWithTheGoogleAccount() throws Exception {
        SwitchAccountActivity screen = openSwitcher();
        screen.findViewById(R.id.BTN_LoginWithGoogle).performClick();
        // Robolectric records startActivityForResult instead of launching it. The test expects
        // Google's SignInHubActivity and request code 1002, then replies to that same intent.
        IntentForResult signIn = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity",
                signIn.intent.getComponent().getClassName());
        assertEquals(1002, signIn.requestCode);

        // What Google's sign-in screen hands back (the account from the library's JSON factory)
        GoogleSignInAccount player = GoogleSignInAccount.zaa("{\"id\":\"g-42\",\"tokenId\":\"id-token-42\","
                + "\"email\":\"ann@example.com\",\"displayName\":\"Ann\",\"expirationTime\":\"0\","
                + "\"obfuscatedIdentifier\":\"g-42\",\"grantedScopes\":[]}");
        // These extras are what the Google library reads from a sign-in result; with RESULT_OK
        // they carry the account above and a success status.
        shadowOf(screen).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent()
                .putExtra("googleSignInAccount", player).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));

        Host.waitForUnity("LoginSuccess");
        Request auth = Host.backend.last("auth");
        // The five form fields are compared as one list, so a mismatch shows all of them at once.
        // ai must hold the Google id, t the id token, e the e-mail and n the display name.
        assertEquals(Arrays.asList("3", "g-42", "id-token-42", "ann@example.com", "Ann"), Arrays.asList(
                auth.form.get("a"), auth.form.get("ai"), auth.form.get("t"), auth.form.get("e"), auth.form.get("n")));
        JSONObject login = new JSONObject(Host.unityMessage("LoginSuccess"));
        assertEquals("g-42", Host.backend.accounts.get(login.getString("uid")).googleId);
        // bindInfo is itself a JSON string inside the message, so it is parsed again before
        // reading GOGL.
        assertEquals(1, new JSONObject(login.getString("bindInfo")).getInt("GOGL"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void facebookLoginLogsInWithTheFacebookProfile() throws Exception {
        SwitchAccountActivity screen = openSwitcher();
        List<Runnable> facebookRequests = new ArrayList<Runnable>();
        // Every task the Facebook SDK submits is only appended to facebookRequests and runs only
        // if the test runs it.
        FacebookSdk.setExecutor(facebookRequests::add); // held: nothing reaches Facebook's servers
        screen.findViewById(R.id.BTN_LoginWithFacebook).performClick();
        IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), login.intent.getComponent().getClassName());

        // Facebook's screen hands back a token, then its Graph "me" request answers with the player
        AccessToken token = new AccessToken("fb-token-7", FacebookSdk.getApplicationId(), "fb-7",
                Arrays.asList("email", "public_profile"), null, null, null, null, null);
        // receiveResult delivers the token result to the screen as FacebookActivity's reply to the
        // recorded login intent.
        shadowOf(screen).receiveResult(login.intent, Activity.RESULT_OK, facebookResult(login.intent, token));
        // The expected name "Bo Lee" is first_name and last_name joined with a space.
        answerMeRequest(facebookRequests, new JSONObject().put("id", "fb-7").put("first_name", "Bo")
                .put("last_name", "Lee").put("email", "bo@example.com"));

        Host.waitForUnity("LoginSuccess");
        Request auth = Host.backend.last("auth");
        assertEquals(Arrays.asList("2", "fb-7", "fb-token-7", "bo@example.com", "Bo Lee"), Arrays.asList(
                auth.form.get("a"), auth.form.get("ai"), auth.form.get("t"), auth.form.get("e"), auth.form.get("n")));
        JSONObject player = new JSONObject(Host.unityMessage("LoginSuccess"));
        assertEquals("fb-7", Host.backend.accounts.get(player.getString("uid")).facebookId);
        assertEquals(1, new JSONObject(player.getString("bindInfo")).getInt("FCBK"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cancelledSignInsAreToldAndReachNoBackend() throws Exception {
        SwitchAccountActivity screen = openSwitcher();
        // This executor drops every task, so no Facebook request runs during the cancel checks.
        FacebookSdk.setExecutor(command -> { });
        screen.findViewById(R.id.BTN_LoginWithGoogle).performClick();
        IntentForResult google = shadowOf(screen).getNextStartedActivityForResult();
        // A cancelled Google result must show the connection_failed string.
        shadowOf(screen).receiveResult(google.intent, Activity.RESULT_CANCELED,
                new Intent().putExtra("googleSignInStatus", Status.RESULT_CANCELED));
        assertEquals(screen.getString(R.string.connection_failed), Host.alert());

        screen.findViewById(R.id.BTN_LoginWithFacebook).performClick();
        IntentForResult facebook = shadowOf(screen).getNextStartedActivityForResult();
        // A Facebook cancel returns no data intent and must show the literal "Facebook login
        // canceled" text.
        shadowOf(screen).receiveResult(facebook.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Facebook login canceled", Host.alert());
        // A null last("auth") proves neither cancel reached the auth endpoint.
        assertNull(Host.backend.last("auth"));
        assertNull(Host.unityMessage("LoginSuccess"));
    }

    /** The result intent FacebookActivity returns for a granted token (LoginClient.Result). */
    private static Intent facebookResult(Intent login, AccessToken token) throws Exception {
        // createTokenResult takes the original login request, which is read back from the bundle
        // the login intent carries.
        Object request = login.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // createTokenResult is not public, so it is looked up and invoked reflectively with the
        // request's own class. Its Parcelable result is put under the key the login fragment
        // reads.
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        return new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, token));
    }

    /** Completes the held Graph "me" request that asks for the e-mail (FBUtils's), as Facebook would answer it. */
    private static void answerMeRequest(List<Runnable> held, JSONObject user) throws Exception {
        // getRequests and the GraphResponse constructor are not public; setAccessible lets the
        // test build a response with no HTTP connection.
        Method requests = GraphRequestAsyncTask.class.getDeclaredMethod("getRequests");
        requests.setAccessible(true);
        Constructor<GraphResponse> response = GraphResponse.class.getDeclaredConstructor(
                GraphRequest.class, HttpURLConnection.class, String.class, JSONObject.class);
        response.setAccessible(true);
        for (Runnable task : held) {
            // this$0 is the enclosing instance of the inner-class Runnable. If a task has no such
            // field, getDeclaredField throws NoSuchFieldException, and tasks owned by anything
            // other than a GraphRequestAsyncTask are skipped.
            Field owner = task.getClass().getDeclaredField("this$0"); // the AsyncTask it runs
            owner.setAccessible(true);
            if (!(owner.get(task) instanceof GraphRequestAsyncTask)) {
                continue;
            }
            for (GraphRequest request : (Iterable<GraphRequest>) requests.invoke(owner.get(task))) {
                // Only a request whose fields parameter mentions email is answered; other held
                // requests never run.
                if (request.getParameters().getString("fields", "").contains("email")) {
                    // The callback is completed directly on the test thread with the given user
                    // JSON as both raw body and parsed object, and the method returns after the
                    // first match.
                    request.getCallback().onCompleted(response.newInstance(request, null, user.toString(), user));
                    return;
                }
            }
        }
        // Reached only when no held task carried a Graph request asking for the e-mail.
        throw new AssertionError("no Graph me request for the e-mail");
    }
}
