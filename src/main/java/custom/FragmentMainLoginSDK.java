/*
 * Presents the SDK's main login screen: it picks one of three layouts from configuration flags,
 * then wires five buttons. Three of them (btn_garvitia, back and play-now) put a flag string in a
 * BoilerplateMain and hand it to InterfaceCallbackSdk_root, so the host does the navigation. The
 * Facebook and Google buttons start a login through the AccountManager singleton with Activity_
 * and report to LoginListener_root, which only logs the result. Build it with init(activity), or
 * let onCreate fill Activity_ from the attached activity.
 */
package custom;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvitia.android.R;
import com.garvitia.android.manager.AccountManager;
import com.garvitia.android.manager.listener.LoginListener;
import com.garvitia.android.model.Account;

public class FragmentMainLoginSDK extends Fragment {

	View view;

	public Activity Activity_;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An activity given through init() is kept; getActivity() is only the fallback when none
		// was supplied.
		if (Activity_ == null) {
			Activity_ = getActivity();
		}
	}

	private Bundle savedState = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		savedState = savedInstanceState;

		View view = null;
		// The local variable shadows the field of the same name; onCreateView_p assigns the field
		// itself and returns the same view.
		view = onCreateView_p(inflater, container, savedInstanceState);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public void backButton() {
	}

	public View onCreateView_p(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		int view_hw_resource = R.layout.fragment_main_login_sdk;

		// The flags are checked in order, so when both are set the last check wins and the pf
		// layout is used.
		if (CfgIsdk.f_l3k_mode_autor) {
			view_hw_resource = R.layout.fragment_main_login_sdk_ifun;
		}
		if (CfgIsdk.f_playfun_autor) {
			view_hw_resource = R.layout.fragment_main_login_sdk_pf;
		}

		// With a null root the XML root's layout params are ignored and the view is not attached;
		// the container argument goes unused.
		view = inflater.inflate(view_hw_resource, null);

		// Every layout variant must contain all five button ids, since findViewById would return
		// null and setOnClickListener would throw.
		view.findViewById(R.id.btn_garvitia).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				BoilerplateMain data = new BoilerplateMain();
				// flag names the target screen while flag2 records which screen asked for it.
				data.flag = "toFragmentLoginGarvitia";
				data.flag2 = "fromMainLoginSDK";
				InterfaceCallbackSdk_root.onCallbackSdk(data);
			}
		});

		view.findViewById(R.id.btn_facebook).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				BoilerplateAPI api = BoilerplateAPI.init();

				// Activity_ is set by init(), or from the host activity in onCreate() when the
				// instance was built any other way.
				AccountManager.getInstance().doFacebookLogin(Activity_, api, LoginListener_root);
			}
		});

		view.findViewById(R.id.btn_google).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				BoilerplateAPI api = BoilerplateAPI.init();

				AccountManager.getInstance().doGoogleLogin(Activity_, api, LoginListener_root);
			}
		});

		view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				BoilerplateMain data = new BoilerplateMain();
				data.flag = "toOnBackPressed";
				InterfaceCallbackSdk_root.onCallbackSdk(data);

			}
		});

		view.findViewById(R.id.btn_playnow).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				BoilerplateMain data = new BoilerplateMain();
				data.flag = "toLoginPlayNow";
				InterfaceCallbackSdk_root.onCallbackSdk(data);
			}
		});

		return view;
	}

	/**
	 * The click handlers read this field when clicked, so a host that wants to act on login
	 * results must replace it before then.
	 */
	public LoginListener LoginListener_root = new LoginListener() {
		@Override
		public void onLoginComplete(int aErrorCode, String aMessage, Account aAccount) {

			CfgIsdk.LogCfgIsdk("FragmentSwitchAccount onLoginComplete ");
			CfgIsdk.LogCfgIsdk("aMessage " + aMessage);
			CfgIsdk.LogCfgIsdk("aAccount " + aAccount);
			CfgIsdk.LogCfgIsdk("aErrorCode " + aErrorCode);

		}
	};

	public static FragmentMainLoginSDK init(Activity activity) {
		FragmentMainLoginSDK view = new FragmentMainLoginSDK();
		view.Activity_ = activity;
		return view;
	}

	// Default no-op callback; the host replaces it to receive navigation requests.
	public InterfaceCallbackSdk InterfaceCallbackSdk_root = new InterfaceCallbackSdk() {
		@Override
		public void onFailureSdk(BoilerplateMain data) {
		}

		@Override
		public void onCallbackSdk(BoilerplateMain data) {
		}
	};

}
