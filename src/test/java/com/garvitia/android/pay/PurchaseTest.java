package com.garvitia.android.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.android.billingclient.api.BillingClient;
import com.elrotec.commonplugins.MainActivity;
import com.garvitia.android.Host;
import com.garvitia.android.R;

import custom.CfgIsdk;
import custom.TopupActivity;
import custom.WebviewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import backend.BackendServer;

/** GameSDKPurchase after the automatic login: the vendor screen, Google Play billing and the web payment page. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    static final String ORDER = "{\"cpOrderId\":\"o-77\",\"serverId\":\"s1\",\"serverName\":\"Asia\",\"roleLevel\":\"12\","
            + "\"roleId\":\"r9\",\"roleName\":\"Hero\",\"goodsCode\":\"gems_60\",\"goodsName\":\"60 Gems\",\"extraParam\":\"x=1\"}";

    private final BillingClient.Factory unpaid = BillingClient.factory;
    private final List<String> consumed = new CopyOnWriteArrayList<String>();

    @After
    public void restoreBilling() {
        BillingClient.factory = unpaid;
        // the posted order, which the process keeps for 30 s against a repeat (AsyncPaymentReset), ends with it
        CfgIsdk.setParameter_postPaymentRequest(null);
    }

    /** Logs in on its own, buys ORDER and returns the vendor list of the TopupActivity that opened. */
    private RecyclerView purchase() throws Exception {
        startAndBuy(backend -> { });
        TopupActivity topup = Host.open(TopupActivity.class);
        RecyclerView vendors = topup.findViewById(R.id.RecyclerView);
        Host.waitFor(() -> Host.backend.last("payment/vendors/load") != null && vendors.getChildCount() > 0);
        return vendors;
    }

    private static void startAndBuy(Consumer<BackendServer> prepare) throws Exception {
        MainActivity main = Host.start(prepare);
        Host.waitForUnity("LoginSuccess"); // the automatic login
        main.GameSDKPurchase(ORDER);
    }

    private static void pick(RecyclerView vendors, int position) {
        vendors.getChildAt(position).findViewById(R.id.ImageView).performClick();
    }

    @Test
    public void vendorsAreShownAndAnUnpaidGooglePurchaseIsTold() throws Exception {
        RecyclerView vendors = purchase();
        Map<String, String> load = Host.backend.last("payment/vendors/load").form;
        assertEquals("gems_60", load.get("gi"));
        assertEquals("o-77", load.get("oi"));
        assertEquals(2, vendors.getChildCount());
        // Glide fetches the vendors' icons on its own threads
        Host.waitFor(() -> Host.backend.last("icons/google.png") != null && Host.backend.last("icons/web.png") != null);

        pick(vendors, 0);
        assertEquals("Transaction failed. Unknown billing response. ", Host.alert());
        assertNull(Host.backend.last("transaction/sdk"));
    }

    @Test
    public void webVendorOpensThePaymentPageOfTheOrder() throws Exception {
        pick(purchase(), 1);
        WebviewActivity web = Host.open(WebviewActivity.class);
        // each value encoded: the page gets them whole
        assertEquals(Host.backend.url() + "/v2.3/url/payment/web?g=TEST&i=" + Host.backend.last("payment/vendors/load").form.get("i")
                + "&oi=o-77&si=s1&sn=Asia&cl=12&ci=r9&ig=Hero&gi=gems_60&gn=60%20Gems&cp=x%3D1&vi=2",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** Test code only: the player pays in Google Play. */
    private void payingPlayer() {
        BillingClient.factory = (context, listener) -> new PaidBillingClient(listener, consumed);
        // After a payment, AsyncPaymentReset sleeps 30 s on AsyncTask's serial executor; it goes to
        // a pool of its own here, so the next test's AsyncTasks do not wait behind it.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r);
            t.setDaemon(true);
            return t;
        }));
    }

    @Test
    public void paidGooglePurchaseIsPostedAndConsumed() throws Exception {
        payingPlayer();
        RecyclerView vendors = purchase();
        Host.backend.paidTokens.add("tok-gems_60");
        pick(vendors, 0);
        String success = RuntimeEnvironment.getApplication().getString(R.string.topup_successful);
        Host.waitFor(() -> success.equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> paid = Host.backend.purchases.get(0);
        assertEquals("o-77 s1 Asia 12 r9 Hero gems_60 60 Gems x=1 google gems_60 GPA.1 tok-gems_60",
                String.join(" ", paid.get("oi"), paid.get("si"), paid.get("sn"), paid.get("cl"), paid.get("ci"),
                        paid.get("ig"), paid.get("gi"), paid.get("gn"), paid.get("cp"), paid.get("vd"),
                        paid.get("gc"), paid.get("go"), paid.get("pt")));
        assertEquals(Collections.singletonList("tok-gems_60"), consumed);
        // The result reaches the game's TopupListener (SDKImplement), which only logs it.
        assertTrue(ShadowLog.getLogsForTag("GarvitiaSDK").stream()
                .anyMatch(log -> log.msg.startsWith("onTopupComplete :Payment{") && log.msg.endsWith("aErrorCode:1")));
    }

    @Test
    public void aPurchaseTheServerRefusesIsTold() throws Exception {
        payingPlayer();
        pick(purchase(), 0);
        Host.waitFor(() -> Host.backend.last("transaction/sdk") != null);
        assertEquals("Purchase not verified", Host.alert());
        assertTrue(Host.backend.purchases.isEmpty());
    }

    @Test
    public void anEmptyVendorListIsTold() throws Exception {
        startAndBuy(backend -> backend.vendors.clear());
        Host.open(TopupActivity.class);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cantloadpayment), Host.alert());
    }
}
