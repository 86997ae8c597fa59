/*
 * Forwards ad results through an internal callback: on success AdsReport_ counts the shown ad,
 * records the next ad and shows a success toast, then InterfaceCallbackSdkAds_ is told; on failure
 * a failure toast is shown and the listener's failure method is called.
 */
package custom;

import android.app.Activity;

public class LibIronSource {

    Activity lastInterstitialActivity;
    public void interstitial(final Activity activity, InterfaceCallbackSdkAds callback, AdsIsReady adsIsReady)
    {
    }

    Activity lastActivity;
    public void rewardedVideo(final Activity activity, final InterfaceCallbackSdkAds callback, final AdsIsReady adsIsReady)
    {

    }

    /**
     * Both handlers read response.Activity_, so the response passed in must not be null.
     */
    InterfaceCallbackSdkAds InterfaceCallbackSdkAds_internal = new InterfaceCallbackSdkAds() {
        @Override
        public void onSuccessSdk(BoilerplateResponse response) {
            AdsReport_.countShowAds(response);
            AdsReport_.setNextAds(response);
            AdsReport_.toastSuccess(response.Activity_);
            // The outer listener gets null rather than the response, so only the outcome reaches
            // it.
            if (InterfaceCallbackSdkAds_ != null) InterfaceCallbackSdkAds_.onSuccessSdk(null);
        }

        @Override
        public void onFailureSdk(BoilerplateResponse response) {
            AdsReport_.toastFailed(response.Activity_);
            if(InterfaceCallbackSdkAds_ != null) InterfaceCallbackSdkAds_.onFailureSdk(null);
        }
    };

    /**
     * Public and optional: when null, counting and toasts still run but no one is notified.
     */
    public InterfaceCallbackSdkAds InterfaceCallbackSdkAds_;
    boolean isInit = false;
    String appKey = "";
    BoilerplateResponse boilerplateResponse_global = BoilerplateResponse.init();
    public AdsReport AdsReport_ = AdsReport.init();
    // ANCHOR init
    public static LibIronSource init(){
        LibIronSource instance = new LibIronSource();
        return instance;
    }

    public static CfgIsdk c(){return CfgIsdk.CfgIsdk_;}
    public void onResume(final Activity activity)
    {
    }
    public void init(Activity activity)
    {
    }
    public void validate(Activity activity)
    {
    }
    public void interstitialInit(final Activity activity)
    {
    }
    public void intersitialShow(final Activity activity)
    {

    }
    public void rewardedVideoInit(final Activity activity)
    {
    }
    public void rewardedVideoShow(final Activity activity)
    {
    }
    public void onPause(Activity activity) {
    }


}
