/*
 * Robolectric tests of DevActivity. The marker file under external storage must exist before the
 * start for the screen to open, and without it no start ever opens DevActivity. The tap helper
 * drains earlier started activities and logs, clicks, idles the main looper and returns what the
 * click started, so each check sees only that button's effect. The button test runs in one fixed
 * order: login first, then the SKU buttons that fill the field the payment button reads, then
 * calls that need the logged-in account. Flags changed by the last buttons are saved at
 * construction and restored after each test.
 */
package com.garvitia.android.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import com.garvitia.android.Host;
import com.garvitia.android.R;

import custom.AutoRegisterActivity;
import custom.CfgIsdk;
import custom.DevActivity;
import custom.TopupActivity;
import custom.UserSettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

/** DevActivity, the SDK's test screen: the marker file opens it, and each button reaches the SDK call it names. */
@RunWith(RobolectricTestRunner.class)
public class DevActivityTest {

    /**
     * These three are saved before the test, since the last three buttons change them and
     * restoreFlags puts them back.
     */
    private final boolean payTest = CfgIsdk.f_pay_test;
    private final boolean showLog = CfgIsdk.f_show_logx;
    private final String bindingTest = CfgIsdk.str_bindingTest;
    /**
     * Set by the button test before tap is used; tap and sku need it.
     */
    private DevActivity dev;

    /** Where a tester puts the marker file that opens the test screen: the game's folder on external storage. */
    private static File marker() {
        // The marker is a file under the external storage root that must exist before the start.
        return new File(Environment.getExternalStorageDirectory(), "com.garvitia.android/fs404fstimeact");
    }

    @After
    public void restoreFlags() {
        // Removed so later tests start without the test screen; deleting an absent file does
        // nothing.
        marker().delete();
        // Set back to false after every test, whether or not the marker opened the screen.
        CfgIsdk.f_test_activity = false;
        CfgIsdk.f_pay_test = payTest;
        CfgIsdk.f_show_logx = showLog;
        CfgIsdk.str_bindingTest = bindingTest;
    }

    /** Taps the button and returns the last activity it started (null if none). */
    private Intent tap(int id) throws Exception {
        // Older started activities are dropped so that what is returned below can only come from
        // this click.
        while (shadowOf(dev).getNextStartedActivity() != null) {
        }
        // Clearing the log lets logged() see only what this click wrote.
        ShadowLog.clear();
        dev.findViewById(id).performClick();
        // An always-true condition idles the main looper once, running what the click posted.
        Host.waitFor(() -> true);
        // Gives the latest activity started by the click, or null if it started none.
        return shadowOf(dev).getNextStartedActivity();
    }

    private static boolean logged(String tag, String message) {
        // The message must match exactly, not as a prefix.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
    }

    private String sku() {
        // Reads the SKU field, which the SKU buttons fill and the payment button uses.
        return ((EditText) dev.findViewById(R.id.etext)).getText().toString();
    }

    @Test
    public void noTestScreenWithoutTheMarkerFile() throws Exception {
        Host.start();
        Host.waitForUnity("LoginSuccess");
        Intent next;
        // Every activity started during the start is checked, so a DevActivity anywhere in the
        // list fails the test.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNotEquals(new ComponentName(RuntimeEnvironment.getApplication(), DevActivity.class), next.getComponent());
        }
    }

    @Test
    public void eachButtonReachesItsCall() throws Exception {
        // The marker has to be in place before the start for the test screen to open.
        marker().getParentFile().mkdirs();
        marker().createNewFile();
        Host.start();
        Host.waitForUnity("LoginSuccess");
        dev = Host.open(DevActivity.class);
        // The customer service and event pages are built from the backend URL plus this prefix,
        // then "cs/TEST" or "event/TEST".
        String pages = Host.backend.url() + "/v2.3/url/";

        tap(R.id.event_adjust);
        // No Adjust setup runs here, so the event button only reaches Adjust's "not initialized"
        // log.
        assertTrue(logged("Adjust", "Adjust not initialized, can't perform trackEvent"));
        // The login with the stored play-now account; auto-register mode shows its screen.
        tap(R.id.show_choose_login_channel_button);
        Host.started(AutoRegisterActivity.class);
        // Waits for the play-now read so the account is known before the payment and character
        // buttons.
        Host.waitFor(() -> Host.backend.last("user/read/playnow") != null);
        tap(R.id.tsf);
        // Each SKU button writes its own SKU into the field; the next button overwrites it.
        assertEquals("180007", sku());
        tap(R.id.tlok);
        assertEquals("com.android.ifun.lok.60", sku());
        tap(R.id.twnh);
        assertEquals("com.ifun.android.wah.100", sku());
        tap(R.id.trod);
        // The payment button uses the SKU the previous tap wrote, so the order of these taps
        // matters.
        Intent topup = tap(R.id.show_choose_payment_channel_button);
        assertEquals(TopupActivity.class.getName(), topup.getComponent().getClassName());
        // Goods id and order id are joined with a space so that both are checked in one
        // comparison.
        assertEquals("com.google.rod.ifun.100 10021", topup.getStringExtra("aGoodsId") + " " + topup.getStringExtra("aOrderId"));
        assertEquals(UserSettingActivity.class.getName(), tap(R.id.usetting).getComponent().getClassName());
        assertEquals(pages + "cs/TEST", tap(R.id.open_cs_button).getStringExtra("url"));
        assertEquals(pages + "event/TEST", tap(R.id.open_event_button).getStringExtra("url"));
        tap(R.id.sku_detail);
        // The SKU detail call logs an empty list: "getsku : []".
        assertTrue(logged("/b/", "getsku : []"));
        tap(R.id.logout_button);
        assertTrue(logged("/b/", "logout disabled "));
        tap(R.id.facebook_shared_button);
        // The share button looks for an image at a fixed path under external storage; it is absent
        // here, so a toast reports it.
        assertEquals(Environment.getExternalStorageDirectory() + "/data/images.jpg not found", ShadowToast.getTextOfLatestToast());
        tap(R.id.track_userdetail);
        // The character request runs off the main thread, so the test waits until the backend has
        // it before reading its form.
        Host.waitFor(() -> Host.backend.last("user/in-game-character") != null);
        Map<String, String> role = Host.backend.last("user/in-game-character").form;
        // Five form fields joined with spaces are compared with one expected string.
        assertEquals("100 100SName test 11 ci2000192-2932", String.join(" ", role.get("si"), role.get("sn"), role.get("ig"),
                role.get("lv"), role.get("ci")));
        tap(R.id.payment_test);
        tap(R.id.show_log);
        tap(R.id.binding_test);
        // The last three taps turn both flags on and make str_bindingTest report "test failed 1";
        // restoreFlags puts all three back.
        assertTrue(CfgIsdk.f_pay_test && CfgIsdk.f_show_logx && CfgIsdk.str_bindingTest.contains("test failed 1"));

    }
}
