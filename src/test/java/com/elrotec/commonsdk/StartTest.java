/*
 * Robolectric tests of the start through MainActivity and SDKImplement. They cover the storage
 * permission request and the dialog shown when it is refused, which preferences the backend config
 * leaves behind, the automatic play-now login reaching Unity, a refused config that ends in a
 * force-close alert, and back presses handled by the SDK's views before the activity. Each test
 * goes through Host, so every start gets a new backend and reset singletons. The static CfgIsdk
 * flags that the tests change are put back after each test.
 */
package com.elrotec.commonsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.elrotec.commonplugins.MainActivity;
import com.garvitia.android.Host;

import custom.AlertActivity;
import custom.CfgIsdk;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;

import backend.Account;
import backend.BackendServer;

/**
 * The start as the Unity host makes it: MainActivity loads SDKImplement, which asks for the
 * storage permissions and hands MainActivity to Garvitia; the config comes from the backend
 * stand-in and the automatic login follows it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Read when JUnit builds the instance, before the test changes it, so restore can put the
     * original back.
     */
    private final boolean loginActivity = CfgIsdk.f_login_activity;
    /**
     * Only the config test starts this second server; the other tests leave it null, which is why
     * restore checks for null.
     */
    private BackendServer second;

    @After
    public void restore() {
        CfgIsdk.f_login_activity = loginActivity;
        // Always reset to false after a test, whatever the test did to it.
        CfgIsdk.isAlertActivityTryAgain = false;
        if (second != null) {
            second.stop();
        }
    }

    @Test
    public void storagePermissionsAreAskedAndARefusalShowsTheQuitDialog() throws Exception {
        // newProcess alone is used, without Host.start, so the permissions are not granted in
        // advance and the activity must ask for them.
        Host.newProcess();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                Arrays.asList(request.requestedPermissions));
        // Nothing is shown while the request is still open.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // One grant and one denial: a single refused permission out of the two already brings up
        // the quit dialog.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.permission_rejection_tips), shadowOf(dialog).getMessage().toString());
        assertEquals(activity.getString(R.string.quit_game_button),
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void configIsStoredAndItsApiUrlServesTheLaterRequests() throws Exception {
        second = BackendServer.start();
        MainActivity activity = Host.start(backend -> {
            // Every request after the config should go to this second server.
            backend.config.put("api_url", second.url());
            backend.config.put("sdk_language", "id");
            backend.config.put("is_banner_show", "0");
        });
        // The device update on the second server is what this test waits for before it reads the
        // preferences.
        Host.waitFor(() -> second.last("user/update/device") != null);
        assertNotNull(Host.backend.last("config"));
        assertNull(Host.backend.last("auth"));
        // The config comes from the first backend and the login from api_url: auth reaches the
        // second server only.
        assertNotNull(second.last("auth"));

        // The preference keys are checked as they are written; a renamed key would read null here.
        SharedPreferences prefs = activity.getSharedPreferences("CfgIsdk", Context.MODE_PRIVATE);
        assertEquals(second.url(), prefs.getString("api9977d3url", null));
        assertEquals("id", prefs.getString("sets324lang43uage", null));
        // This value is stored as "1" although this test does not put it into the config.
        assertEquals("1", prefs.getString("is_auto7878s87register", null));
        assertEquals("0", prefs.getString("is_banner_showx2112", null));
        // the daily ad count starts again at the next midnight
        assertEquals(String.valueOf(LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()),
                prefs.getString("inte32fads_reset", null));
    }

    @Test
    public void automaticLoginAfterTheConfigReachesUnity() throws Exception {
        // The model must be set before the start so the header is built with it; only the ASCII
        // prefix "Caf" is asserted, not how the non-ASCII character is carried.
        ShadowBuild.setModel("Café 5"); // a device name outside ASCII goes into every request's IF-SDK header
        Host.start();
        JSONObject login = new JSONObject(Host.waitForUnity("LoginSuccess"));
        assertTrue(Host.backend.last("auth").headers.get("IF-SDK").contains(";model=Caf"));
        // The automatic login creates exactly one account, a play-now one.
        assertEquals(1, Host.backend.accounts.size());
        Account account = Host.backend.accounts.values().iterator().next();
        assertTrue(account.playNow);
        // The LoginSuccess content gives Unity the account's id, username and token under uid,
        // userName and token.
        assertEquals(account.id, login.getString("uid"));
        assertEquals(account.username, login.getString("userName"));
        assertEquals(account.token, login.getString("token"));
    }

    @Test
    public void aRefusedConfigShowsTheForceCloseAlertAndNoLogin() throws Exception {
        Host.start(backend -> {
            // An "s" of "0" refuses the config; errormessage is the text the alert shows.
            backend.config.put("s", "0");
            backend.config.put("errormessage", "Server maintenance");
        });
        Intent alert = Host.started(AlertActivity.class);
        assertEquals("Server maintenance", alert.getStringExtra("extra"));
        // The force-close flag is passed as the string "1", not as a boolean extra.
        assertEquals("1", alert.getStringExtra("isforceclose"));
        // The refusal stops the start before any auth request, so Unity never gets LoginSuccess.
        assertNull(Host.backend.last("auth"));
        assertNull(Host.unityMessage("LoginSuccess"));
    }

    @Test
    public void backReachesTheSdkNavigationFirst() throws Exception {
        // Turned off for this test only; restore puts the original value back.
        CfgIsdk.f_login_activity = false;
        // With the banner off, the one child counted below is the view that
        // GameSDKOpenCustomerServices adds.
        MainActivity activity = Host.start(backend -> backend.config.put("is_banner_show", "0"));
        activity.GameSDKOpenCustomerServices("{}");
        // The first child of the content view is the player's view group, into which the SDK view
        // is added.
        ViewGroup player = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, player.getChildCount());

        // The first back press removes the SDK view and must not finish the activity.
        activity.onBackPressed();
        assertEquals(0, player.getChildCount());
        assertFalse(activity.isFinishing());
        // With no SDK view left, the next back press finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
