package com.garvitia.android.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.garvitia.android.Host;

import custom.CfgIsdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import static org.robolectric.Shadows.shadowOf;

/** The Play Store's INSTALL_REFERRER broadcast and the Adjust install event behind the Oppo and Adjust checks. */
@RunWith(RobolectricTestRunner.class)
public class InstallReferrerTest {

    private final boolean oppo = CfgIsdk.f_oppo_sdk;

    @After
    public void restoreFlag() {
        CfgIsdk.f_oppo_sdk = oppo;
    }

    private static List<String> referrerLogs() throws Exception {
        Host.newProcess();
        ShadowLog.clear();
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=store"));
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag("/b/").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void theInstallEventWaitsOnTheOppoAndAdjustChecks() throws Exception {
        // This build's checks refuse it.
        assertEquals(List.of("InstallReferrerListener onReceive "), referrerLogs());
        assertTrue(ShadowLog.getLogsForTag("Adjust").isEmpty());

        // With Oppo on, Adjust is asked whether it is enabled, but no event is tracked: this build's
        // install event token is empty.
        CfgIsdk.f_oppo_sdk = true;
        assertEquals(List.of("InstallReferrerListener onReceive ", "InstallReferrerListener "), referrerLogs());
        assertTrue(ShadowLog.getLogsForTag("Adjust").stream().noneMatch(log -> log.msg.contains("trackEvent")));
    }
}
