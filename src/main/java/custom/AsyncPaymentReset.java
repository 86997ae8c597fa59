/*
 * Waits for the configured payment delay on a background thread, then clears the stored
 * post-payment request parameter in CfgIsdk.
 */
package custom;

import android.os.AsyncTask;

public class AsyncPaymentReset extends AsyncTask<String, String, String> implements InterfaceCallbackSdk {
    public BoilerplateMain BoilerplateMain_;

    @Override
    protected String doInBackground(String... strings) {
        try {
            c(); Thread.sleep(CfgIsdk.getDelay_payment());
        }catch (Exception e) {}
        // This runs even if the sleep throws, because that exception is swallowed, so the
        // parameter is always cleared.
        c(); CfgIsdk.setParameter_postPaymentRequest(null);
        return null;
    }

    @Override
    public void onCallbackSdk(BoilerplateMain BoilerplateMain_) {
        // Forwards an empty BoilerplateMain to the owner's listener; BoilerplateMain_ must be set
        // before this callback arrives.
        if (this.BoilerplateMain_.InterfaceCallbackSdk_ != null) {
            BoilerplateMain result = new BoilerplateMain();
            this.BoilerplateMain_.InterfaceCallbackSdk_.onCallbackSdk(result);
        }
    }

    @Override
    public void onFailureSdk(BoilerplateMain BoilerplateMain_) {

    }

    public static CfgIsdk c() {return CfgIsdk.CfgIsdk_;}

}
