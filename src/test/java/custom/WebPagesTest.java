/*
 * Robolectric tests for the web pages that the game's calls and the backend config open. Config
 * values are set through the Host.start callback before the app reads them, and each page is
 * checked by the URL its WebView loaded or by the "url" extra of the started intent. The started
 * helper drains the application's queue of started activities, so a later call sees only starts
 * after it. CfgIsdk.isBackNotificationPermissionActivity is static and outlives a test, so it is
 * reset after each one, and in the middle of the notification test as well.
 */
package custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.elrotec.commonplugins.MainActivity;
import com.garvitia.android.Host;
import com.garvitia.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** The web pages the game and the config open: web dialog, customer service, banner, notification permission. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * Without this reset the flag set by one notification test would still be set in the next test
     * run in the same JVM.
     */
    @After
    public void endOfProcess() {
        // set by the notification page for the rest of the process
        CfgIsdk.isBackNotificationPermissionActivity = false;
    }

    @Test
    public void aWebDialogOpensItsUrlAndOneWithoutAUrlNothing() throws Exception {
        MainActivity main = Host.start();
        Host.waitForUnity("LoginSuccess");
        // The check reads the URL the WebView's shadow recorded, not a page fetched, so the path
        // need not be one the server answers.
        String url = Host.backend.url() + "/news?id=7";
        main.GameSDKOpenWebDialog("{\"url\":\"" + url + "\"}");
        Activity page = Host.open(WebviewActivity.class);
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        // An empty url must start no page at all.
        main.GameSDKOpenWebDialog("{\"url\":\"\"}");
        assertFalse(started(WebviewActivity.class));
    }

    @Test
    public void customerServiceOpensThePageOfThisGame() throws Exception {
        MainActivity main = Host.start();
        Host.waitForUnity("LoginSuccess");
        main.GameSDKOpenCustomerServices("{}");
        assertEquals(Host.backend.url() + "/v2.3/url/cs/" + main.getString(R.string.game_id),
                Host.started(WebviewActivity.class).getStringExtra("url"));
    }

    @Test
    public void theBannerFollowsALogin() throws Exception {
        // The backend's default already has is_banner_show "1"; setting it here keeps the test
        // tied to the value it checks.
        MainActivity main = Host.start(backend -> backend.config.put("is_banner_show", "1"));
        Host.waitForUnity("LoginSuccess");
        assertEquals(Host.backend.url() + "/v2.3/url/banners/" + main.getString(R.string.game_id),
                Host.started(WebviewActivity.class).getStringExtra("url"));
    }

    @Test
    public void noBannerWhenTheConfigSaysSo() throws Exception {
        // With "0" the login must start no web page; started() drains the whole queue, so a banner
        // started at any point would be seen.
        Host.start(backend -> backend.config.put("is_banner_show", "0"));
        Host.waitForUnity("LoginSuccess");
        assertFalse(started(WebviewActivity.class));
    }

    @Test
    public void theNotificationPageStaysUntilConfirmedAndIsNotShownAgain() throws Exception {
        // api_url "": the SDK keeps to RequestFactory.BASE_URL, which Host points at the stand-in of each start
        MainActivity main = Host.start(backend -> {
            backend.config.put("api_url", "");
            // The backend's default is "0", so the page is turned on here.
            backend.config.put("is_notification_permit_show", "1");
        });
        Activity page = Host.open(NotificationPermissionActivity.class);
        assertEquals(Host.backend.url() + "/v2.3/url/notification/" + main.getString(R.string.game_id),
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Back must not close the page; only the confirm button does.
        page.onBackPressed();
        assertFalse(page.isFinishing());
        page.findViewById(R.id.confirmb).performClick();
        assertTrue(page.isFinishing());
        // Confirming stores "1" under this preference key, which is what is meant to keep the page
        // from showing again.
        assertEquals("1", CfgIsdk.setget_preference_str("", page, CfgIsdk.get_id, "is_notification342permit_show_clicked"));

        endOfProcess(); // the second start is a new process on the same server
        // The accounts are copied into the backend of the second start, so the login remembered
        // from the first start still finds its account.
        BackendServer before = Host.backend;
        Host.start(backend -> {
            backend.accounts.putAll(before.accounts);
            backend.config.put("api_url", "");
            // The config is set again because the second backend starts from the defaults, where
            // the notification page is off.
            backend.config.put("is_notification_permit_show", "1");
        });
        Host.waitForUnity("LoginSuccess");
        // The page flag is on again, so only the stored preference can keep the page from opening
        // here.
        assertFalse(started(NotificationPermissionActivity.class));
    }

    /** Whether an activity of that class was started since the last look; all are passed over. */
    private static boolean started(Class<? extends Activity> type) {
        // Found stays true once set, and the loop still runs to the end, so no intent is left
        // behind for a later call.
        boolean found = false;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            found |= next.getComponent().getClassName().equals(type.getName());
        }
        return found;
    }
}
