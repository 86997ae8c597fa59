/*
 * Shows a loading screen that other code opens and closes through static calls. startActivity
 * first closes any screen still registered, then launches a new one in a new task with the
 * boilerplate's response as an extra; onCreate registers that screen in the static
 * InterfaceCallbackSdk_. stopLoading sends the registered screen a stop message, which makes it
 * close on the UI thread, or, if none is registered yet, sets stopPending so the next onCreate
 * closes at once.
 */
package custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garvitia.android.R;

public class Loading2Activity extends Activity implements InterfaceCallbackSdk {
    String response = "";
    public static InterfaceCallbackSdk  InterfaceCallbackSdk_;
    // Set when stopLoading runs before the launched screen has registered itself.
    private static volatile boolean stopPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before the stopPending check matters: stopLoading then finds this screen,
        // sends it the stop message and unregisters it.
        InterfaceCallbackSdk_ = this;
        setContentView(R.layout.activity_loading2);
        if(stopPending) {
            stopPending = false;
            stopLoading();
        }
        final boolean test_close_method = false;
        if(test_close_method) stopLoading();
    }

    public static void startActivity(Context context, BoilerplateMain boilerplateMain)
    {
        stopLoading();
        // stopLoading above sets stopPending when no screen is registered; clearing it here keeps
        // the new screen from closing right after it is created.
        stopPending = false;
        if(InterfaceCallbackSdk_ != null)        {
        }
        Intent i = new Intent(context, Loading2Activity.class);
        // Needed because the context may be something other than an activity, and Android requires
        // this flag to start an activity from such a context.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if(boilerplateMain != null) {
            i.putExtra("response", boilerplateMain.response);
        } else {
            // A null boilerplate still sends the extra, as an empty string.
            i.putExtra("response", "");
        }
        context.startActivity(i);
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points to this screen, so a newer screen that registered
        // meanwhile stays registered.
        if(InterfaceCallbackSdk_ == this) InterfaceCallbackSdk_ = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    // Tells the currently shown loading screen to close itself.
    public static void stopLoading()
    {
        CfgIsdk.LogCfgIsdk("Loading2Activity stopLoading " + InterfaceCallbackSdk_);
        if(InterfaceCallbackSdk_ != null)
        {
            BoilerplateMain stopMessage = BoilerplateMain.init();
            stopMessage.isLoadingStop = true;
            InterfaceCallbackSdk_.onCallbackSdk(stopMessage);
            // Cleared after sending, so a second stopLoading with no new screen sets stopPending
            // rather than signalling the same screen again.
            InterfaceCallbackSdk_ = null;
        }
        else
        {
            stopPending = true;
        }
    }
    

    @Override
    public void onCallbackSdk(BoilerplateMain boilerplateMain) {
        CfgIsdk.LogCfgIsdk("Loading2Activity onCallbackSdk " + boilerplateMain);
        if(boilerplateMain != null) CfgIsdk.LogCfgIsdk("Loading2Activity onCallbackSdk " + boilerplateMain.isLoadingStop);
        if(boilerplateMain != null)
        {
            if(boilerplateMain.isLoadingStop){
                try {
                    // stopLoading can be called from any thread; the close is posted to the UI
                    // thread, where onBackPressed finishes the activity.
                    runOnUiThread(new Runnable() {
                                      @Override
                                      public void run() {
                                          try {
                                              onBackPressed();
                                          } catch (Exception ex) {
                                          }
                                      }});
                } catch (Exception ex) {
                }
            }
        }
    }

    @Override
    public void onFailureSdk(BoilerplateMain boilerplateMain) {

    }
}
