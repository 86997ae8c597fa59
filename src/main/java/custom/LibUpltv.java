/*
 * Holds an app key and an AdsReport, with lifecycle, interstitial and rewarded video entry points.
 */
package custom;

import android.app.Activity;

public class LibUpltv {
    String appKey = "";
    /**
     * Filled from AdsReport.init() when the object is built.
     */
    public AdsReport AdsReport_ = AdsReport.init();


    public static CfgIsdk c() {
        return CfgIsdk.CfgIsdk_;
    }

    public void init(Activity activity) {
    }

    public void debug() {
    }

    public void onResume() {
    }

    public void onPause() {
    }


    public void AdjustId(){
    }

    /**
     * Spelled differently from intersitial below; the two are separate methods, so callers must
     * use the exact name.
     */
    public void interstitial(final Activity activity) {
    }

    public void intersitial(Activity activity)
    {
    }

    public void intersitialShow(final Activity activity)
    {
    }


    public void rewardedVideo(final Activity activity)
    {
    }
    public void rewardedVideoInit(final Activity activity)
    {
    }
    public void rewardedVideoShow(final Activity activity)
    {
    }

    // ANCHOR init
    public static LibUpltv init() {
        // Returns a new LibUpltv each call.
        LibUpltv instance = new LibUpltv();
        return instance;
    }

}
