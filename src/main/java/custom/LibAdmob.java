/*
 * Wraps ad results in an internal callback: on success it has AdsReport_ count the shown ad, set
 * the next ad and show a success toast on the response's activity, then tells
 * InterfaceCallbackSdkAds_; on failure it shows a failure toast and tells the same listener.
 */
package custom;

import android.app.Activity;
import android.app.Application;

public class LibAdmob {

    public void initAdmob(Application activity)
    {
    }

    Activity lastInterstitialActivity;
    public void interstitial(final Activity activity, InterfaceCallbackSdkAds callback, AdsIsReady adsIsReady)
    {

    }

    Activity lastActivity;
    public void rewardedVideo(final Activity activity, final InterfaceCallbackSdkAds callback, final AdsIsReady adsIsReady)
    {

    }

    /**
     * Both handlers read response.Activity_, so they need a non-null response.
     */
    InterfaceCallbackSdkAds InterfaceCallbackSdkAds_internal = new InterfaceCallbackSdkAds() {
        @Override
        public void onSuccessSdk(BoilerplateResponse response) {
            AdsReport_.countShowAds(response);
            AdsReport_.setNextAds(response);
            AdsReport_.toastSuccess(response.Activity_);
            // The outer listener receives null instead of the response, so it learns only that the
            // ad succeeded; if no listener is set, reporting and the toast still happen.
            if (InterfaceCallbackSdkAds_ != null) InterfaceCallbackSdkAds_.onSuccessSdk(null);
        }

        @Override
        public void onFailureSdk(BoilerplateResponse response) {
            AdsReport_.toastFailed(response.Activity_);
            if(InterfaceCallbackSdkAds_ != null) InterfaceCallbackSdkAds_.onFailureSdk(null);
        }
    };

    /**
     * Public so callers can attach their own listener; it is optional, since both handlers check
     * it for null.
     */
    public InterfaceCallbackSdkAds InterfaceCallbackSdkAds_;
    String appKey = "";
    /**
     * Filled from AdsReport.init() when the object is built, then used by both handlers.
     */
    public AdsReport AdsReport_ = AdsReport.init();

    // ANCHOR init
    public static LibAdmob init(){
        LibAdmob instance = new LibAdmob();
        return instance;
    }

    public static CfgIsdk c(){return CfgIsdk.CfgIsdk_;}
    BoilerplateResponse boilerplateResponse_global = BoilerplateResponse.init();

    /************************************ admob ***************************/
    public void intersitialAdmobReload(Activity activity)
    {
    }

    public void intersitialAdmob(final Activity activity)
    {
    }

    public void rewardedvideoAdmob(final Activity activity)
    {
    }

    public void rewardedvideoAdmobCreate(final Activity activity)
    {
    }

    public void intersitialAdmobShow(final Activity activity)
    {

    }

    public void rewardedvideoAdmobShow(final Activity activity)
    {
    }



}
