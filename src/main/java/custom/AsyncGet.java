/*
 * Requests advertising-ID info from the assigned BoilerplateMain on a background thread and passes
 * itself as the callback. On success it sends a new BoilerplateMain, flagged for the config step,
 * to that object's own listener, and it ignores failures.
 */
package custom;

import android.os.AsyncTask;

public class AsyncGet extends AsyncTask<String, String, String> implements InterfaceCallbackSdk {
    public BoilerplateMain BoilerplateMain_;

    @Override
    protected String doInBackground(String... strings) {
        if (BoilerplateMain_!=null) {
            BoilerplateMain_.getAdvertisingIdInfo(this);
        }
        return null;
    }


    @Override
    public void onCallbackSdk(BoilerplateMain BoilerplateMain_) {
        if (this.BoilerplateMain_.InterfaceCallbackSdk_ != null) {
            BoilerplateMain result = new BoilerplateMain();
            result.flag = "doGarvitiaConfigApi";
            this.BoilerplateMain_.InterfaceCallbackSdk_.onCallbackSdk(result);
        }
    }

    @Override
    public void onFailureSdk(BoilerplateMain BoilerplateMain_) {

    }
}
