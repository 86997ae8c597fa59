/*
 * Robolectric tests of the two ads paths. One is MainActivity's Unity-facing ads calls, answered
 * by the base ads interface. The other is Garvitia.showAds, gated by the ads keys in the config
 * the SDK fetches at start. Each test calls Host.start(), which starts a new backend and resets
 * the SDK singletons, and waits for LoginSuccess so the config is stored before ads are asked for.
 * The shared callback turns each SDK ads outcome into a string in results, so a test can compare
 * the exact sequence of outcomes.
 */
package com.elrotec.commonplugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garvitia.android.Garvitia;
import com.garvitia.android.Host;
import com.garvitia.android.R;

import custom.BoilerplateResponse;
import custom.InterfaceCallbackSdkAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Ads: Unity's ads calls while no ads module is built, and the SDK's own ads path with the config's ads keys. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * JUnit builds a new instance for each test method, so every test begins with an empty list.
     */
    private final List<String> results = new ArrayList<>();
    private final InterfaceCallbackSdkAds callback = new InterfaceCallbackSdkAds() {
        @Override
        public void onSuccessSdk(BoilerplateResponse response) {
            results.add("success");
        }

        @Override
        public void onFailureSdk(BoilerplateResponse response) {
            // The ad type is part of the entry so an assertion can tell which kind failed, e.g.
            // "failure ads_rewardedvideo".
            results.add("failure " + response.adsType);
        }
    };

    @Test
    public void unityAdsCallsReachTheBaseAdsInterface() throws Exception {
        MainActivity main = Host.start();
        // Comparing classes, not instanceof, requires exactly the base interface; a subclass would
        // fail here.
        assertEquals(CommonAdvInterface.class, main.mAdv.getClass());
        main.InitAdvSDK("{\"appKey\":\"k1\"}");
        main.LoadRewardedVideoAd("reward");
        main.ShowRewardedVideoAd("reward");
        main.LoadInterstitialAd("inter");
        main.ShowInterstitialAd("inter");
        main.AdLogEvent("level_up");
        // The base interface answers the loaded-state queries with null, not false.
        assertNull(main.IsRewardAdLoaded("reward"));
        assertNull(main.IsInterstitialAdLoaded("inter"));
        // The ads calls above must not keep the start's login from reaching Unity.
        Host.waitForUnity("LoginSuccess");
    }

    @Test
    public void sdkAdsAreOffByTheConfig() throws Exception {
        MainActivity main = Host.start();
        Host.waitForUnity("LoginSuccess");
        // Called only after login, so showAds sees the config the start stored.
        Garvitia.showAds(main, callback, "ref-1");
        // A condition that is already true makes waitFor idle the main looper exactly once,
        // running what showAds posted.
        Host.waitFor(() -> true);
        // The default config does not turn ads on, so the gate shows the disabled_21 toast and
        // neither callback method runs.
        assertEquals(main.getString(R.string.disabled_21), ShadowToast.getTextOfLatestToast());
        assertTrue(results.isEmpty());
    }

    @Test
    public void sdkAdsOnByTheConfigStopAtTheEmptyNetworkWrapper() throws Exception {
        MainActivity main = Host.start(backend -> {
            // Config values are strings; these five keys are enough for every gate before the
            // network wrapper to pass.
            backend.config.put("is_ads_ingame", "1");
            backend.config.put("ads_adnetwork", "admob");
            backend.config.put("ads_kind", "video");
            backend.config.put("ads_count_show", "3");
            backend.config.put("interval_ads", "60000");
        });
        Host.waitForUnity("LoginSuccess");
        Garvitia.showAds(main, callback, "ref-2");
        Host.waitFor(() -> true);
        // Every gate passes; the ad network wrapper (LibAdmob) has no network in this build and shows nothing.
        assertNull(ShadowToast.getLatestToast());
        assertTrue(results.isEmpty());

        // The form a vendor's ad reward takes (ChooseVendorViewController.MyAdsA): no ad is shown.
        Garvitia.showAds(callback);
        // The callback-only form fails at once, with the rewarded-video ad type as the single
        // recorded outcome.
        assertEquals(List.of("failure ads_rewardedvideo"), results);
    }
}
