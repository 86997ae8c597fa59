/*
 * Holds an app key string, a static toast switch and the last activity passed to
 * rewardedVideoLoad, alongside rewarded video and lifecycle entry points.
 */
package custom;

import android.app.Activity;
import android.app.Application;

public class LibTradplus {


    String AppKey = "YOUR_TRADPLUS_APP_KEY";

    public static CfgIsdk c() {
        return CfgIsdk.CfgIsdk_;
    }

    public void initApplication(Application activity)
    {
    }

    Activity activity;
    public void rewardedVideoLoad(final Activity activity){
        // Keeps a reference to the given activity, replacing any earlier one.
        this.activity = activity;

    }

    /**
     * Static, so setIsToast changes it for every instance; it stays false until set.
     */
    private static boolean isToast = false;
    public static void setIsToast(boolean enabled)
    {
        isToast = enabled;
    }


    public void rewardedVideoCanLoad(Activity activity) {

    }

    public void rewardedVideoCanLoad20200319(Activity activity) {

    }
    public void rewardedVideo(Activity activity)
    {

    }
    public void rewardedVideoShow(final Activity activity)
    {
    }

    // publics
    public void onPause(final Activity activity)
    {

    }
    public void onResume(final Activity activity)
    {

    }

    public void onDestroy(final Activity activity)
    {
    }

    // ANCHOR init
    public static LibTradplus init(){
        LibTradplus instance = new LibTradplus();
        return instance;
    }

}
