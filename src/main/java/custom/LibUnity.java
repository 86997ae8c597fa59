/*
 * Holds a game ID string and a test-mode flag that starts true, with lifecycle, interstitial and
 * rewarded video entry points.
 */
package custom;

import android.app.Activity;

public class LibUnity {
    String unityGameID = "1234567";
    boolean testMode = true;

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

    public void intersitial(final Activity activity) {
    }

    public void intersitialShow(final Activity activity) {
    }


    public void rewardedVideo(final Activity activity) {
    }

    public void rewardedVideoShow(final Activity activity) {
    }

    // ANCHOR init
    public static LibUnity init() {
        LibUnity instance = new LibUnity();
        return instance;
    }

}
