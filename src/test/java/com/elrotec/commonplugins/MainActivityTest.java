/*
 * Robolectric tests of the calls MainActivity offers Unity once Host.start() has launched it:
 * optional SDK setup, album path and media scan, picking an image, installing an APK, expansion
 * file and app name, language, and the record of resumes. Each test starts a fresh host. The
 * language test starts twice to show which values survive a restart and which follow the current
 * configuration.
 */
package com.elrotec.commonplugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.elrotec.optionalsdks.Bugly;
import com.garvitia.android.Host;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.List;
import java.util.Locale;

/** MainActivity as the Unity host starts it: its own album, install, file and language calls. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithTheOptionalBuglyModuleSetUp() throws Exception {
        MainActivity activity = Host.start();
        assertFalse(activity.isFinishing());
        // Exactly one optional SDK is set up at start, and it is Bugly.
        assertEquals(1, activity.mOptSDKs.size());
        assertTrue(activity.mOptSDKs.get(0) instanceof Bugly);
    }

    @Test
    public void albumPathAndMediaScan() throws Exception {
        MainActivity activity = Host.start();
        assertEquals(Environment.getExternalStorageDirectory() + "/DCIM", activity.GetAlbumSavePath());

        // The path does not have to exist; SendToAlbum only broadcasts a scan request for it.
        activity.SendToAlbum("/sdcard/DCIM/shot.png");
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The start may send other broadcasts, so only the latest entry is taken as the one
        // SendToAlbum sent.
        Intent scan = sent.get(sent.size() - 1);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        assertEquals(Uri.fromFile(new File("/sdcard/DCIM/shot.png")), scan.getData());
    }

    @Test
    public void pickedImageOpensInAViewerAndACancelOpensNothing() throws Exception {
        MainActivity activity = Host.start();
        ShadowActivity shadow = shadowOf(activity);
        activity.OpenAlbum();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // The pick is also recorded on the plain started list; taking it off lets the null check
        // after the cancel see only what the result started.
        shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The request code must be PHOTOZOOM, or the activity's result handling would not treat
        // the answer as a picked image.
        assertEquals(MainActivity.PHOTOZOOM, pick.requestCode);

        // A cancel carries no data intent (null here) and must start nothing.
        shadow.receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());

        Uri image = Uri.parse("content://media/external/images/media/7");
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        // A RESULT_OK with a content Uri must start a viewer for that same Uri.
        Intent view = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(image, view.getData());
        assertEquals("image/*", view.getType());
    }

    @Test
    public void installNewAppStartsThePackageInstaller() throws Exception {
        MainActivity activity = Host.start();
        activity.InstallNewApp("/sdcard/Download/update.apk");
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Uri.fromFile(new File("/sdcard/Download/update.apk")), install.getData());
        // A mask test is used because the intent may carry other flags too; only
        // FLAG_ACTIVITY_NEW_TASK is required.
        assertTrue((install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void expansionFileAndAppName() throws Exception {
        MainActivity activity = Host.start();
        // The expected name follows the APK expansion form main.<versionCode>.<package>.obb under
        // the app's OBB directory, here with version code 1.
        assertEquals(activity.getObbDir().getAbsolutePath() + "/main.1.com.garvitia.android.obb",
                activity.GetAPKExpansionFile());
        // The app name is the string behind the application's labelRes.
        assertEquals(activity.getString(activity.getApplicationInfo().labelRes), activity.GetAppName());
    }

    @Test
    public void preferredLanguageIsKeptAcrossARestart() throws Exception {
        // Fixing the default locale makes GetLocaleIdentifier give "en-US" whatever the machine's
        // locale is.
        Locale.setDefault(Locale.US);
        MainActivity activity = Host.start();
        assertEquals("en-US", activity.GetLocaleIdentifier());

        activity.SetPreferredLanguage("zh-Hant");
        // The "zh-Hant" script tag comes back as the region form "zh-TW".
        assertEquals("zh-TW", activity.GetPreferredLanguage());

        // The configuration is set back to US before the restart, so the restarted values show
        // that the preferred language comes from storage while the locale identifier follows the
        // configuration.
        activity.getResources().getConfiguration().setLocale(Locale.US);
        MainActivity restarted = Host.start();
        assertEquals("zh-TW", restarted.GetPreferredLanguage());
        assertEquals("en-US", restarted.GetLocaleIdentifier());
    }

    @Test
    public void eachResumeIsRecordedWithTheTimeOfTheStepBefore() throws Exception {
        MainActivity activity = Host.start();
        activity.onPause();
        activity.onResume();

        // The record is a JSON array of pairs, kept as a string under "res3244ff" in the "CfgIsdk"
        // preferences; an absent key would give "" and a JSON parse error.
        JSONArray resumes = new JSONArray(activity.getSharedPreferences("CfgIsdk", Context.MODE_PRIVATE)
                .getString("res3244ff", ""));
        // Two pairs: one from the resume during start, one from the explicit onResume after
        // onPause.
        assertEquals(2, resumes.length());
        // Inside a pair the first time is never later than the second.
        assertTrue(resumes.getJSONArray(0).getLong(0) <= resumes.getJSONArray(0).getLong(1));
        // Each pair begins where the previous one ended: pairs [t0, t1] and [t1, t2] share t1.
        assertEquals(resumes.getJSONArray(0).getLong(1), resumes.getJSONArray(1).getLong(0));
    }
}
