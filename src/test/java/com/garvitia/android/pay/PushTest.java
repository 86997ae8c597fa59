package com.garvitia.android.pay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.elrotec.commonplugins.MainActivity;
import com.elrotec.commonpush.MyFirebaseMessagingService;
import com.garvitia.android.Host;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

/**
 * Push: the messaging service hands its token to Unity and logs the messages the manifest's receiver
 * hands it; an opened push is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void newTokenGoesToUnityAndAMessageIsLogged() throws Exception {
        Host.newProcess();
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("fcm-token-1");
        assertArrayEquals(new String[] {"Main", "SendRegisterIDToService", "fcm-token-1"},
                UnityPlayer.messages.get(UnityPlayer.messages.size() - 1));

        // Play services delivers a push as this broadcast; the manifest's receiver hands it to the service
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("from", "sender-1").putExtra("promo", "gems"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent event = shadowOf(app).getNextStartedService();
        assertEquals(MyFirebaseMessagingService.class.getName(), event.getComponent().getClassName());
        service.onStartCommand(event, 0, 1);
        Host.waitFor(() -> ShadowLog.getLogsForTag("EyuGameSDKFCMService").stream()
                .anyMatch(log -> log.msg.equals("Message data payload: {promo=gems}")));
    }

    @Test
    public void anOpenedPushIsReportedAndItsPageOpened() throws Exception {
        Host.newProcess();
        Host.backend.config.put("is_banner_show", "0");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // the opened push starts the launcher with its data, which hands them on to MainActivity
        Intent push = new Intent().putExtra("im", "ads-7").putExtra("ia", "http://img/7.png").putExtra("url", "example.org/promo");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Host.launch(push)).setup().get();
        Host.waitForUnity("LoginSuccess");
        Host.waitFor(() -> Host.backend.last("ads/tracking") != null);
        Map<String, String> form = Host.backend.last("ads/tracking").form;
        // The push's im (the ads id) is posted as ia, its ia (the image) as im.
        assertEquals("ads-7", form.get("ia"));
        assertEquals("http://img/7.png", form.get("im"));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(Uri.parse("http://example.org/promo"), page.getData());
    }
}
