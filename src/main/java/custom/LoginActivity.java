/*
 * Shows the SDK login screen. onCreate builds a full-screen window, puts a
 * GarvitiaLoginChannelViewController into a NavigationController, and registers this activity as
 * that controller's authentication listener and exit target. When the controller reports
 * authentication, the activity may show a localized success notice, passes the result to
 * Garvitia.InterfaceActivityRemote_ and closes itself through onExitActivity. Activity results go
 * to the same remote interface once any loading indicator is closed. If setup fails, the screen is
 * dismissed.
 */
package custom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.garvitia.android.Garvitia;
import com.garvitia.android.R;
import com.garvitia.android.controller.GarvitiaLoginChannelViewController;
import com.garvitia.android.controller.NavigationController;
import com.garvitia.android.controller.listener.AuthenticationListener;
import com.garvitia.android.controller.listener.TopupListener;
import com.garvitia.android.model.Account;
import com.garvitia.android.model.Payment;

public class LoginActivity extends Activity implements
	AuthenticationListener, TopupListener, InterfaceExit {
    NavigationController nav;

    public static InterfaceExit InterfaceExit_ = null;

    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	CfgIsdk.LogCfgIsdk("A77yd onCreate LoginActivity");
	try {
	    CfgIsdk.screenorientation(this);
	    // make full screen
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	getWindow().setFlags(
		WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);

	int xml_layout = R.layout.activity_login;
	setContentView(xml_layout);

	if(CfgIsdk.f_login_activity ) {
	}
	
	nav = new NavigationController(this);
	GarvitiaLoginChannelViewController login = new GarvitiaLoginChannelViewController(
		this);
	login.InterfaceExit_ = LoginActivity.this;
	login.isFreshPermission = Garvitia.isFreshPermission;
	// reset the shared flag once it has been handed to the controller
	Garvitia.isFreshPermission = false;
	login.setAuthenticationListener(this);
	login.init();
	nav.pushViewController(login);

	if(CfgIsdk.f_activity_login_crash) {
	    this.onActivityResult(0, 0, null);
		}

	} catch (NullPointerException ex) {
	    // A null reference anywhere in setup is logged and the screen is dismissed. Any other
	    // exception dismisses it without logging.
	    CfgIsdk.LogCfgIsdk("e " + ex);
	    this.onBackPressed();
	} catch (Exception ex) {
	    this.onBackPressed();
	}
    }

    /**
     * Start activity.
     * 
     * @param activity the activity
     * @param aManager the manager
     */
    public static void startActivity(Activity activity, BoilerplateMain aManager) {
	Intent intent = new Intent(activity, LoginActivity.class);
	// FLAG_ACTIVITY_NEW_TASK is set, so the screen can be started from a caller that is not in an
	// existing task.
	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	activity.startActivity(intent);
    }

    public void onAuthenticated(int aErrorCode, Account aAccount) {
	try {
	    // The success notice is shown only for accounts whose getIsPlayNow() is 0. The flags are
	    // checked in order and a later one overwrites the text. For example, with both the Chinese
	    // and the Thai flag set, the Thai text is shown.
	    if (aAccount != null &&  aAccount.getIsPlayNow() == 0) {
		String msg = "Login Success";
		if (CfgIsdk.f_cn_translation) {
		    msg = "登录成功";
		}
		if (CfgIsdk.f_russian_translation_ifun) {
		    msg = "Удалось";
		}
		if(CfgIsdk.f_garvitia_thailand) {
		    msg = "เชื่อมต่อสำเร็จ";
		}

		if(CfgIsdk.f_toast_alert_loginsuccess) {
		    CfgIsdk.showToastShort(this, msg);
		} else {
		    AlertActivity.startActivity(this, msg);
		}
		
	    }

	    CfgIsdk.LogCfgIsdk("A77yd onAuthenticated BN LoginActivity "
		    + Garvitia.InterfaceActivityRemote_);
	    // If InterfaceActivityRemote_ is null this call throws. The catch below still calls
	    // onExitActivity, so the screen closes whether or not the result reached the remote
	    // interface.
	    Garvitia.InterfaceActivityRemote_.onAuthenticatedSdk(aErrorCode,
		    aAccount);

	    onExitActivity();
	} catch (NullPointerException ex) {
	    CfgIsdk.LogCfgIsdk("LoginActivity onAuthenticated " + ex);
	    onExitActivity();
	} catch (Exception ex) {
	    CfgIsdk.LogCfgIsdk("LoginActivity onAuthenticated " + ex);
	    onExitActivity();
	}
    }

    public void onTopupComplete(int aErrorCode, Payment aPayment) {

    }

    protected void onActivityResult(int requestCode, int resultCode,
	    Intent intent) {
	try {
	    CfgIsdk.LogCfgIsdk("A77yd onActivityResult LoginActivity "
		    + requestCode + " xresultCode " + resultCode);
	    CfgIsdk.LogCfgIsdk("A77yd onActivityResult  Garvitia.InterfaceActivityRemote_ "
		    + Garvitia.InterfaceActivityRemote_);

	    if(CfgIsdk.f_activity_login_crash) {
		Garvitia.InterfaceActivityRemote_ = null;
		intent = null;
	    }
	    try {
		// nav is null if onCreate failed before creating it. Closing the loader has its own try,
		// so a failure there does not stop the result from being passed on.
		if(nav!= null){
		    nav.closeLoading();
		}
	    } catch (Exception e) {

	    }
	    // A null remote interface ends the relay here, in the silent NullPointerException catch.
	    Garvitia.InterfaceActivityRemote_.onActivityResultSdk(requestCode,
		    resultCode, intent);
	} catch (NullPointerException ex) {
	} catch (Exception ex) {
	    CfgIsdk.LogCfgIsdk("LoginActivity onAuthenticated" + ex);
	}
    }

    @Override
    public void onCreateExit() {

    }


    public void onResume() {
	super.onResume();
    }

    @Override
    public void activityClose() {

    }

    @Override
    public void onExitActivity() {
	// The same runnable runs at once and is also posted to this thread's looper. onBackPressed is
	// therefore called now and again on a later pass of the message queue, and each call swallows
	// its exceptions.
	Runnable Runnable_ = new Runnable() {
	    public void run() {
		try {
		    LoginActivity.this.onBackPressed();
		} catch (NullPointerException ex) {
		} catch (Exception ex) {
		}
	    }
	};
	Handler mHandler = new Handler();
	mHandler.post(Runnable_);
	Runnable_.run();
    }

    @Override
    public void onBackPressedReset() { }
}
