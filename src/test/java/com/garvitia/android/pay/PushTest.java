package com.garvitia.android.pay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.elrotec.commonplugins.MainActivity;
import com.elrotec.commonpush.MyFirebaseMessagingService;
import com.garvitia.android.Host;
import com.google.firebase.messaging.RemoteMessage;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

/** Push: the messaging service hands its token to Unity and logs messages; an opened push is reported. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void newTokenGoesToUnityAndAMessageIsLogged() throws Exception {
        Host.newProcess();
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("fcm-token-1");
        assertArrayEquals(new String[] {"Main", "SendRegisterIDToService", "fcm-token-1"},
                UnityPlayer.messages.get(UnityPlayer.messages.size() - 1));

        Bundle data = new Bundle();
        data.putString("from", "sender-1");
        data.putString("promo", "gems");
        service.onMessageReceived(new RemoteMessage(data));
        assertTrue(ShadowLog.getLogsForTag("EyuGameSDKFCMService").stream()
                .anyMatch(log -> log.msg.equals("Message data payload: {promo=gems}")));
    }

    @Test
    public void anOpenedPushIsReportedAndItsPageOpened() throws Exception {
        Host.newProcess();
        Host.backend.config.put("is_banner_show", "0");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("im", "ads-7").putExtra("ia", "http://img/7.png").putExtra("url", "example.org/promo");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, push).setup().get();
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
