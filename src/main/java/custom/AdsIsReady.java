/*
 * Holds a readiness callback that is a no-op by default, plus a delay in milliseconds starting at
 * 0. init returns a new instance on every call.
 */
package custom;

public class AdsIsReady {
    public InterfaceCallbackAdsIsReady InterfaceCallbackAdsIsReady_ = new InterfaceCallbackAdsIsReady() {
        @Override
        public void isAdsReady(boolean isReady) {
        }
    };
    public int delayInMiliseconds = 0;

    public static CfgIsdk c() {
        return CfgIsdk.c();
    }

    public static AdsIsReady init() {
        AdsIsReady return_ = new AdsIsReady();
        return return_;
    }
}
