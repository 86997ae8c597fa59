/*
 * Checks the expansion-file launcher with the expansion file deleted. Opening
 * ObbDownloaderActivity queues a start of ObbDownloaderService, and the test replays that start on
 * a service it builds itself. The service stops on its own without creating the file or starting
 * any activity, while the launcher keeps showing its downloading text. Host.launch then gives the
 * MainActivity intent with the caller's extras kept. A second test sends a broadcast to the
 * service's alarm receiver and expects the service to be started again with that broadcast's
 * extra.
 */
package com.garvitia.android.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrotec.apkxdownloader.ObbDownloaderActivity;
import com.elrotec.apkxdownloader.ObbDownloaderService;
import com.elrotec.apkxdownloader.ObbUtils;
import com.elrotec.commonplugins.MainActivity;
import com.garvitia.android.Host;
import com.garvitia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** The launcher and the expansion file downloader: without a licence nothing is downloaded. */
@RunWith(RobolectricTestRunner.class)
public class ObbDownloaderTest {

    @Test
    public void theLauncherStartsTheGameOnlyWithItsExpansionFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registers an external directory with the shadowed environment before the expansion-file
        // path is computed from it.
        ShadowEnvironment.addExternalDir("sdcard");
        File obb = new File(ObbUtils.getExpansionFile(app, true));
        // Deleting the file puts the launcher on its download path; the result of delete is
        // ignored, so it makes no difference if the file was never there.
        obb.delete();
        ObbDownloaderActivity launcher = Robolectric.buildActivity(ObbDownloaderActivity.class).setup().get();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(ObbDownloaderService.class.getName(), download.getComponent().getClassName());
        // The intent the launcher queued is replayed on a service built here; startCommand(0, 1)
        // passes no flags and start id 1.
        ObbDownloaderService service = Robolectric.buildService(ObbDownloaderService.class, download).create()
                .startCommand(0, 1).get();
        // The service ends on its own, the file still does not exist, and no game activity was
        // started.
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(obb.exists());
        assertNull(shadowOf(app).getNextStartedActivity());
        // The launcher's status view is the first child of the content frame, and it must show the
        // downloading string even though nothing is fetched.
        TextView told = (TextView) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(app.getString(R.string.obb_downloading), told.getText().toString());

        // Host.launch builds the intent handed on once the file is present, and the url extra must
        // reach MainActivity unchanged.
        Intent game = Host.launch(new Intent().putExtra("url", "example.org"));
        assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("example.org", game.getStringExtra("url"));
    }

    @Test
    public void theAlarmRestartsTheService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The service is only built, not created, so the test can ask it for the receiver class
        // that the alarm targets.
        ObbDownloaderService named = Robolectric.buildService(ObbDownloaderService.class).get();
        // The explicit component sends the broadcast straight to that receiver, and the EPI extra
        // is checked again on the restart intent.
        Intent alarm = new Intent().setComponent(new ComponentName(app, named.getAlarmReceiverClassName()))
                .putExtra("EPI", "alarm");
        app.sendBroadcast(alarm);
        // sendBroadcast only queues the delivery, so the main looper is idled to run the receiver.
        shadowOf(Looper.getMainLooper()).idle();

        Intent restart = shadowOf(app).getNextStartedService();
        assertEquals(ObbDownloaderService.class.getName(), restart.getComponent().getClassName());
        assertEquals("alarm", restart.getStringExtra("EPI"));
    }
}
