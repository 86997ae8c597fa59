/*
 * Full-screen activity that hosts the account-binding screen. onCreate builds a
 * NavigationController and pushes a ChooseBindAccountViewController, which is tagged with this
 * class's name and exits through this activity. When authentication finishes, the result goes to
 * Garvitia.InterfaceActivityRemote_ and the activity closes. Activity results close any loading
 * indicator and are forwarded to the same place. Top-up and most exit callbacks are left empty.
 */
package custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.garvitia.android.Garvitia;
import com.garvitia.android.R;
import com.garvitia.android.controller.ChooseBindAccountViewController;
import com.garvitia.android.controller.NavigationController;
import com.garvitia.android.controller.listener.AuthenticationListener;
import com.garvitia.android.controller.listener.TopupListener;
import com.garvitia.android.model.Account;
import com.garvitia.android.model.Payment;

public class BindingActivity extends Activity implements AuthenticationListener, TopupListener, InterfaceExit {

    NavigationController nav;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CfgIsdk.screenorientation(this);
        CfgIsdk.LogCfgIsdk("A77yd onCreate LoginActivity");
        try {
            // The no-title feature must be requested before setContentView or Android throws; any
            // failure in this setup closes the screen through onBackPressed.
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            int xml_layout = R.layout.activity_login;

            setContentView(xml_layout);

            if (CfgIsdk.f_login_activity) {  }



            nav = new NavigationController(this);

            ChooseBindAccountViewController viewController = new ChooseBindAccountViewController(this);
            viewController.flag = BindingActivity.getClassName_();
            viewController.InterfaceExit_ = this;
            viewController.init();
            nav.pushViewController(viewController);
        }catch (Exception e){onBackPressed();}

    }

    public static final String getClassName_() {
        return "BindingActivity";
    }

    public static void startActivity(Context Activity_, BoilerplateMain BoilerplateMain_) {
        Intent i = new Intent(Activity_, BindingActivity.class);
        // NEW_TASK lets this start from a Context that is not an Activity, such as the application
        // context.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity_.startActivity(i);
    }

    @Override
    public void onAuthenticated(int aErrorCode, Account aAccount) {
        CfgIsdk.LogCfgIsdk("A77yd onAuthenticated BN LoginActivity " + Garvitia.InterfaceActivityRemote_);
        // Garvitia.InterfaceActivityRemote_ must be set before authentication completes. The result
        // is forwarded before the screen closes.
        Garvitia.InterfaceActivityRemote_.onAuthenticatedSdk(aErrorCode, aAccount);
        onExitActivity();
    }

    @Override
    public void onTopupComplete(int aErrorCode, Payment aPayment) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        CfgIsdk.LogCfgIsdk("A77yd onActivityResult LoginActivity " + requestCode + " xresultCode " + resultCode);
        // Closing the loading view is best-effort: its errors are ignored so the result is still
        // forwarded.
        try { if (nav!=null) {nav.closeLoading();} }catch (Exception x){}
        // Like onAuthenticated, this needs Garvitia.InterfaceActivityRemote_ to be set.
        Garvitia.InterfaceActivityRemote_.onActivityResultSdk(requestCode,resultCode,data);
    }

    @Override
    public void onExitActivity() {
        // The back action is run at once and also queued on this thread's Looper; errors from
        // either run are swallowed.
        final Runnable Runnable_ = new Runnable() {
            @Override
            public void run() {try {onBackPressed();} catch (Exception e) {}
            }
        };
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, normally the main thread.
        final Handler mHandler = new Handler();
        mHandler.post(Runnable_);
        Runnable_.run();

    }

    @Override
    public void onCreateExit() {

    }

    @Override
    public void activityClose() {

    }

    @Override
    public void onBackPressedReset() {

    }
}
