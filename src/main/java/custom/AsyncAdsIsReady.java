/*
 * Background task that, while isStarting is true, calls the listener's onSuccess with an empty
 * string, sleeps delayMilisecond and repeats until isStarting is cleared from another thread. If
 * the sleep throws, for example on interruption, the listener is captured, the task is reset and
 * onFailed gets an empty string. The cleared flag then ends the outer loop.
 */
package custom;

import android.content.Context;
import android.os.AsyncTask;

public class AsyncAdsIsReady extends AsyncTask<String, String, String> {
    Context Context_;
    public volatile boolean isStarting = false;
    public int delayMilisecond = 0;
    InterfaceString InterfaceAdid_;
    public void setInterfaceAdid_(InterfaceString p) {InterfaceAdid_ = p;}
    public void reset() {InterfaceAdid_  = null;isStarting = false;delayMilisecond = 0;}
    public static AsyncAdsIsReady init() {      AsyncAdsIsReady return_ = new AsyncAdsIsReady();     return return_;      }

    @Override
    protected String doInBackground(String... strings) {
        // isStarting starts false, so a caller must set it and the listener before execute;
        // otherwise the task goes straight to reset and returns null.
        while (true && isStarting) {
            try {

                    // notify the listener repeatedly until stopped
                    while (isStarting) {
                        if (InterfaceAdid_ != null) {
                            InterfaceAdid_.onSuccess("");
                        }
                        Thread.sleep(delayMilisecond);
                    }

            }catch (Exception e) {InterfaceString failed = InterfaceAdid_;reset();if (failed != null) {failed.onFailed("");}}
        }
        reset();
        return null;
    }

    public static CfgIsdk c() {return CfgIsdk.c();}

}
