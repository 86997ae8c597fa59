package com.garvitia.android.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import com.elrotec.apkxdownloader.ObbDownloaderService;
import com.elrotec.apkxdownloader.ObbUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

/** The expansion file downloader: its alarm restarts it, and without a licence nothing is downloaded. */
@RunWith(RobolectricTestRunner.class)
public class ObbDownloaderTest {

    @Test
    public void theAlarmRestartsTheServiceWhichRefusesWithoutALicence() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard");
        Application app = RuntimeEnvironment.getApplication();
        ObbDownloaderService named = Robolectric.buildService(ObbDownloaderService.class).get();
        Intent alarm = new Intent().setComponent(new ComponentName(app, named.getAlarmReceiverClassName()))
                .putExtra("EPI", "alarm");
        app.sendBroadcast(alarm);
        shadowOf(Looper.getMainLooper()).idle();

        Intent restart = shadowOf(app).getNextStartedService();
        assertEquals(ObbDownloaderService.class.getName(), restart.getComponent().getClassName());
        assertEquals("alarm", restart.getStringExtra("EPI"));

        ObbDownloaderService service = Robolectric.buildService(ObbDownloaderService.class, restart).create()
                .startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(new File(ObbUtils.getExpansionFile(app, true)).exists());
        // What the licence check would verify with: the publisher's RSA key.
        RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(service.getPublicKey(), Base64.DEFAULT)));
        assertEquals(2048, key.getModulus().bitLength());
    }
}
