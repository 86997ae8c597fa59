/*
 * Builds the profile screen inside a NavigationController, and any exception during that setup
 * closes the Activity at once. Both the authentication callback and the activity-result callback
 * first run onExitActivity and only then pass their arguments to Garvitia's static listeners.
 * Top-up results and the remaining InterfaceExit hooks are ignored.
 */
package custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.garvitia.android.Garvitia;
import com.garvitia.android.R;
import com.garvitia.android.controller.NavigationController;
import com.garvitia.android.controller.ProfileViewController;
import com.garvitia.android.controller.listener.AuthenticationListener;
import com.garvitia.android.controller.listener.TopupListener;
import com.garvitia.android.model.Account;
import com.garvitia.android.model.Payment;

/**
 * Hosts ProfileViewController inside a NavigationController. It closes itself after authentication
 * or an activity result, then forwards the result to the Garvitia listeners.
 */
public class ProfileActivity extends Activity implements AuthenticationListener, TopupListener, InterfaceExit {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			CfgIsdk.screenorientation(this);

			// requestWindowFeature must come before setContentView, or Android throws.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

			int xml_layout = R.layout.activity_login;
			setContentView(xml_layout);

			NavigationController nav				= new NavigationController(this);

			ProfileViewController viewController = new ProfileViewController(this);
			// Assigned before init(), so the controller already holds its exit callback while
			// initialising.
			viewController.InterfaceExit_ = this;
			viewController.init();
			nav.pushViewController(viewController);

		} catch (Exception err) {
			onBackPressed();
		}
	}

	/**
	 * NEW_TASK lets callers pass a non-Activity Context.
	 */
	public static void startActivity(Context Activity_, final BoilerplateMain params) {
		Intent i = new Intent(Activity_, ProfileActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Activity_.startActivity(i);
	}

	@Override
	public void onAuthenticated(final int aErrorCode, final Account aAccount) {
		Log.v("/b/", "MA32f2 ProfileActivity onAuthenticated");
		onExitActivity();
		// Both static Garvitia listeners must be non-null here, because they are called without
		// checks.
		Garvitia.AuthenticationListener_.onAuthenticated(aErrorCode, aAccount);
		Garvitia.InterfaceActivityRemote_.onAuthenticatedSdk(aErrorCode, aAccount);
	}

	@Override
	public void onTopupComplete(final int aErrorCode, final Payment aPayment) {}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		onExitActivity();
		// Request code, result code and Intent are passed on unchanged.
		Garvitia.InterfaceActivityRemote_.onActivityResultSdk(requestCode, resultCode, data);
	}

	@Override
	public void onCreateExit() {}

	@Override
	public void onExitActivity() {
		Runnable Runnable_ = new Runnable() {
			@Override
			public void run() {
				try {
					onBackPressed();
				} catch (Exception err) { }
			}
		};
		// The close step runs twice: once right away through run(), and again when the posted copy
		// leaves the current thread's queue. Exceptions from either call are swallowed.
		final Handler mHandler = new Handler();
		mHandler.post(Runnable_);
		Runnable_.run();
	}

	@Override
	public void onBackPressedReset() {}

	@Override
	public void	activityClose() {}
}
