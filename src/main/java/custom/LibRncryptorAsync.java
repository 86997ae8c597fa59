/*
 * Runs an RNCryptor encrypt or decrypt of the boilerplate's str with its password as an AsyncTask.
 * doInBackground starts the library's asynchronous call, which returns at once; the outcome
 * arrives later in a callback that clears isloop and reports to the boilerplate's
 * InterfaceCallbackSdk_. Build it with init so mainBoilerplate is set before execute is called.
 */
package custom;

import Boilerplate.BoilerplateResponseMicro;
import Boilerplate.BoilerplateRncryptor;

import android.os.AsyncTask;

import tgio.rncryptor.RNCryptorNative;

/**
 * Results are delivered through the boilerplate's callback, not through the AsyncTask result,
 * which is always null. A failed encryption or decryption goes to onFailureSdk.
 */
public class LibRncryptorAsync extends AsyncTask<String, String, String> {

    public static CfgIsdk c() {
        return CfgIsdk.CfgIsdk_;
    }

    BoilerplateRncryptor mainBoilerplate;

    /**
     * Without init, mainBoilerplate stays null and both doInBackground and rncryptor_process do
     * nothing.
     */
    public static LibRncryptorAsync init(BoilerplateRncryptor boilerplate){
        LibRncryptorAsync instance = new LibRncryptorAsync();
        instance.mainBoilerplate = boilerplate;
        return instance;
    }

    @Override
    protected String doInBackground(String... strings) {
        if (mainBoilerplate != null) rncryptor_process();
        return null;
    }

    /**
     * Set true when processing starts and false when the library callback runs, so it is true only
     * while an operation is pending.
     */
    boolean isloop = false;

    /**
     * Public, so it can also be called directly, skipping the AsyncTask.
     */
    public void rncryptor_process(){
        this.isloop = true;
        if (mainBoilerplate != null) {
            // Password and input are read once here, so replacing them on the boilerplate later
            // does not affect the operation already started.
            final String password = mainBoilerplate.password;
            final String input = mainBoilerplate.str;

            // isDecrypt chooses the direction; false means encrypt.
            if (mainBoilerplate.isDecrypt) {

                RNCryptorNative.decryptAsync(input, password, new RNCryptorNative.RNCryptorNativeCallback() {
                    @Override
                    public void done(String result, Exception e) {
                        isloop = false;
                        // Failure needs both a listener and an exception; with no listener neither
                        // branch runs and the result is dropped, though isloop is still cleared.
                        if (mainBoilerplate.InterfaceCallbackSdk_ != null && e != null) {
                            mainBoilerplate.InterfaceCallbackSdk_.onFailureSdk(
                                    BoilerplateResponseMicro.init().setResponse(result)
                            );
                        } else if (mainBoilerplate.InterfaceCallbackSdk_ != null) {
                            mainBoilerplate.InterfaceCallbackSdk_.onSuccessSdk(
                                    BoilerplateResponseMicro.init().setResponse(result)
                            );
                        }
                    }
                });

            } else {
                RNCryptorNative.encryptAsync(input, password, new RNCryptorNative.RNCryptorNativeCallback() {
                    @Override
                    public void done(String result, Exception e) {
                        isloop = false;
                        // Same rule as for decryption: an exception goes to onFailureSdk,
                        // otherwise onSuccessSdk, and nothing is sent when no listener is set.
                        if (mainBoilerplate.InterfaceCallbackSdk_ != null && e != null) {
                            mainBoilerplate.InterfaceCallbackSdk_.onFailureSdk(
                                    BoilerplateResponseMicro.init().setResponse(result)
                            );
                        } else if (mainBoilerplate.InterfaceCallbackSdk_ != null) {
                            mainBoilerplate.InterfaceCallbackSdk_.onSuccessSdk(
                                    BoilerplateResponseMicro.init().setResponse(result)
                            );
                        }
                    }
                });
            }
        }
    }







}
