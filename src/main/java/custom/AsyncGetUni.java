/*
 * Runs a one-second countdown in the background for a BoilerplateMain whose flag is
 * "delay_textview". It reports each remaining count to that object's listener through writeText.
 * Setting isStop ends the countdown before the next report.
 */
package custom;

import android.os.AsyncTask;

public class AsyncGetUni extends AsyncTask<String, String, String> implements InterfaceCallbackSdk  {
    public BoilerplateMain BoilerplateMain_;
    volatile boolean isStop = false;
    public void writeText(BoilerplateMain p) {
        if (BoilerplateMain_!=null && BoilerplateMain_.InterfaceCallbackSdk_ != null) {
            BoilerplateMain_.InterfaceCallbackSdk_.onCallbackSdk(p);
        }
    }


    @Override
    protected String doInBackground(String... strings) {
        int remaining = 0;
        if (BoilerplateMain_!=null) {
            // flag must be non-null here because equals is called on it; any other flag does
            // nothing and returns null.
            if (BoilerplateMain_.flag.equals("delay_textview")) {
                BoilerplateMain BoilerplateMain_result = BoilerplateMain.init();
                remaining = BoilerplateMain_.counter_;
                final int secondsDelayed = BoilerplateMain_.counter_+1;

                // Loops counter_+1 times so zero is reported too. For counter_ 3 it reports 3, 2,
                // 1, 0, and each report is followed by a one-second sleep.
                for (int i = 0; i < secondsDelayed; i++) {
                    try {
                        if (isStop==true) {
                            // Stopping or interruption returns an empty string, while a full
                            // countdown returns null.
                            return "";
                        }
                        BoilerplateMain_result.counter_ = remaining;
                        writeText(BoilerplateMain_result);
                        Thread.sleep(1000);
                        remaining--;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return "";
                    }
                }
            }
        }
        return null;
    }



    @Override
    public void onCallbackSdk(BoilerplateMain BoilerplateMain_) {

    }

    @Override
    public void onFailureSdk(BoilerplateMain BoilerplateMain_) {

    }
}
