/*
 * Builds and drives an account-switch screen that lets the user pick a login route: Google,
 * Facebook, a native login screen or an optional btn_oppo flow. onCreateView hands off to
 * onCreateView_p, which picks a layout and text from CfgIsdk flags and the UI name, then wires the
 * buttons. Navigation buttons send a flagged BoilerplateMain to InterfaceCallbackSdk_root, while
 * login buttons call AccountManager with LoginListener_root. The btn_oppo login runs in three
 * stages: doOppoLoginComplete reports to InterfaceCallbackSdkOppo, which calls WebApi.doOppoLogin,
 * which reports to InterfaceCallbackSdkOppoApi, which ends in handleLoginRequest. Activity_ must
 * be set by init, initv2 or onCreate before the view is built, because every handler uses it.
 */
package custom;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.garvitia.android.Garvitia;
import com.garvitia.android.R;
import com.garvitia.android.manager.AccountManager;
import com.garvitia.android.manager.listener.LoginListener;
import com.garvitia.android.model.Account;

import java.util.ArrayList;
import java.util.List;

public class FragmentSwitchAccount extends Fragment{


	/**
	 * Android recreates fragments through this public no-argument constructor, so the factories
	 * init and initv2 set their fields after calling it.
	 */
	public FragmentSwitchAccount() {

	}

	/**
	 * Host activity shared by every click handler, login call and UI-thread callback in this
	 * class.
	 */
	public Activity Activity_;
	/**
	 * The Facebook SDK delivers login results to the registered callback only through this
	 * manager's onActivityResult. A new manager is created on each login_fb call.
	 */
	CallbackManager CallbackManager_fb;

	/**
	 * When true, the back button calls Activity_.onBackPressed. Otherwise it asks the host for
	 * toFragmentAccountChoose.
	 */
	public boolean isBackExit = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An activity already given by a factory is kept, and getActivity is only a fallback.
		if (Activity_ == null) {
			Activity_ = getActivity();
		}
	}

	/**
	 * Saved state from the most recent onCreateView call. It is written here and nowhere else in
	 * this class.
	 */
	private Bundle Bundle_;

	@Override
	public View onCreateView(LayoutInflater aInflater, ViewGroup aContainer,
			Bundle aSavedInstanceState) {
		
		this.Bundle_ = aSavedInstanceState;
		View t_view = onCreateView_p(aInflater,aContainer,aSavedInstanceState);
		return t_view;
	}

	public void login_fb(){
		boolean test = true;
		if(
				test
		){

			// Logging out first clears the current Facebook session, so the SDK asks for a new
			// login instead of reusing the old token.
			LoginManager.getInstance().logOut();
				CallbackManager_fb = CallbackManager.Factory.create();
				LoginManager facebooklogin = LoginManager.getInstance();

			List<String> list = new ArrayList<String>();

			list.add("email");
			list.add("public_profile");



			facebooklogin
					.logInWithReadPermissions(Activity_, list);


			// The callback is registered after the login request starts. This still works because
			// the result arrives later through CallbackManager_fb, and each outcome here is only
			// logged.
			LoginManager.getInstance().registerCallback(CallbackManager_fb,
					new FacebookCallback<LoginResult>() {
						@Override
						public void onSuccess(LoginResult aLoginResult) {

							CfgIsdk.LogCfgIsdk("c loginResult loginResult ");

						Log.v("/b/","1");
						}

						@Override
						public void onCancel() {
							CfgIsdk.LogCfgIsdk("c facebooklogin onCancel ");
							Log.v("/b/","11");

						}

						@Override
						public void onError(FacebookException error) {
							CfgIsdk.LogCfgIsdk("c facebooklogin onError ");
							Log.v("/b/","111");
						}
					});




		}

	}

	View view;
	
	/**
	 * Builds the screen and wires its buttons. Activity_ must already be set through init or
	 * initv2, or taken from the host activity in onCreate, because the click handlers and
	 * callbacks dereference it.
	 */
	public View onCreateView_p(LayoutInflater aInflater, ViewGroup aContainer,
			Bundle aSavedInstanceState) {

		// Every matching flag below overwrites t_l, so the last match wins. For example, with
		// f_cn_translation, f_ifun_cn_mode and f_garvitia_thailand all true, the thailand layout
		// is used. A nonzero value from getView_FragmentSwitchAccount overrides all of them.
		int t_l = R.layout.fragment_switch_account;

		if(CfgIsdk.f_l3k_mode_autor){
		    t_l = R.layout.fragment_switch_account_ifun;
        }

		if(CfgIsdk.f_playfun_autor){
			t_l = R.layout.fragment_switch_account_pf;
		}


		if(CfgIsdk.f_cn_translation){
			if(CfgIsdk.f_cn_bt_logo){
				t_l = R.layout.fragment_switch_account_bt_tcn;
			}
			if(CfgIsdk.f_ifun_cn_mode){
				t_l = R.layout.fragment_switch_account_ifun_tcn;
			}
		}


		if(CfgIsdk.f_russian_translation_ifun){
			t_l = R.layout.fragment_switch_account_ifun_trus;

		}

		if(CfgIsdk.f_garvitia_thailand){
			t_l = R.layout.fragment_switch_account_thailand;
		}




		if(CfgIsdk.getView_FragmentSwitchAccount() != 0){
			t_l = CfgIsdk.getView_FragmentSwitchAccount();
		}

		// Inflating with a null parent means the root's layout params are not resolved against
		// aContainer.
		view = aInflater.inflate(t_l, null);








		// Sets the text_ls label from the SDK language, with the first matching language code
		// winning. An unmatched language keeps the layout's own text. A missing text_ls view or a
		// null language throws here and is swallowed.
		try{



			String lang_sdk = CfgIsdk.get_sdk_language();


			if(lang_sdk.equals(CfgIsdk.getStringXML(R.string.language_chinese_iso_code))){
				((TextView) view.findViewById(R.id.text_ls)).setText(R.string.ls_tcn);
			}


			else if(lang_sdk.equals(CfgIsdk.getStringXML(R.string.language_russian_iso_code))){
				((TextView) view.findViewById(R.id.text_ls)).setText(R.string.ls_trus);
			}


			else if(lang_sdk.equals(CfgIsdk.getStringXML(R.string.language_thailand_iso_code))){
				((TextView) view.findViewById(R.id.text_ls)).setText(R.string.ls_thailand);
			}


			else if(lang_sdk.equals(CfgIsdk.getStringXML(R.string.language_turkish_iso_code))){
				((TextView) view.findViewById(R.id.text_ls)).setText(R.string.ls_tur);
			}
			else if(lang_sdk.equals(CfgIsdk.getStringXML(R.string.language_spanish_iso_code))){
				((TextView) view.findViewById(R.id.text_ls)).setText(R.string.ls_spa);
			}
			else if(lang_sdk.equals(CfgIsdk.getStringXML(R.string.language_indonesian_iso_code))){
				((TextView) view.findViewById(R.id.text_ls)).setText(R.string.ls_ind);
			}



		}catch (Exception ee){
		}

		// Sets the first btn_oppo visibility. The block after the click handlers may change it
		// again from f_oppo_sdk.
		try {
			if (!CfgIsdk.f_oppo_sdk_permanen_disabled) {
				view.findViewById(R.id.btn_oppo).setVisibility(View.VISIBLE);


			}else{
				view.findViewById(R.id.btn_oppo).setVisibility(View.GONE);

			}
		}catch (Exception ee){
		}

try {

		boolean b = true;
		 // The UI name is compared against two resource strings. herorush is checked first, so it
		 // wins if both match. Neither match leaves the default branding.
		 boolean herorush = Garvitia.getUI(getContext()).equals(CfgIsdk.getStringXML(R.string.ui_activityuser_herorush));
		 boolean ifun = Garvitia.getUI(getContext()).equals(CfgIsdk.getStringXML(R.string.ui_activityuser_ifun));



	if (b&&herorush) {


		((ImageView) view.findViewById(R.id.imageview_logo)).setImageResource(R.drawable.herorushlogo);

		((ImageView) view.findViewById(R.id.imgview_login)).setImageResource(R.drawable.herorushlogo);

		String accH = CfgIsdk.getStringXML(R.string.login23f);
		((TextView) view.findViewById(R.id.text)).setText(accH);




	}

	else if (b&&ifun) {


		((ImageView) view.findViewById(R.id.imageview_logo)).setImageResource(R.drawable.ifun_16oct19h);

		((ImageView) view.findViewById(R.id.imgview_login)).setImageResource(R.drawable.ifun_ic1019s);

		String accH = CfgIsdk.getStringXML(R.string.ifun_t);
		((TextView) view.findViewById(R.id.text)).setText(accH);

		((LinearLayout) view.findViewById(R.id.btn_garvitia)).setBackgroundResource(R.drawable.bg_rounded_corner_auto9);

	}
}catch (Exception ee){
}
		
		view.findViewById(R.id.btn_google).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Asks the host to show the login-continue screen and sets
				// isHideFragmentLoginContinue before starting Google login. The result goes to
				// LoginListener_root.
				BoilerplateMain t_template = new BoilerplateMain();
				t_template.flag="toFragmentLoginContinue";
				InterfaceCallbackSdk_root.onCallbackSdk(t_template);
				CfgIsdk.isHideFragmentLoginContinue = true;
				BoilerplateAPI t_bp = BoilerplateAPI.init();
				AccountManager.getInstance().doGoogleLogin(Activity_, t_bp, LoginListener_root);
			}
		});

		view.findViewById(R.id.btn_facebook).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				CfgIsdk.LogCfgIsdk("FragmentSwitchAccount "+ "btn_facebook");


				// Unlike Google login, the login-continue navigation happens here only when
				// f_facebook_autoreg_fix is set. Facebook login itself always starts.
				if(CfgIsdk.f_facebook_autoreg_fix){

					BoilerplateMain t_template = new BoilerplateMain();
					t_template.flag="toFragmentLoginContinue";
					InterfaceCallbackSdk_root.onCallbackSdk(t_template);

				}

				BoilerplateAPI t_bp = BoilerplateAPI.init();
				CfgIsdk.isHideFragmentLoginContinue = true;
				AccountManager.getInstance().doFacebookLogin(Activity_, t_bp, LoginListener_root);
			}
		});


		view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if(isBackExit){
					Activity_.onBackPressed();
				}else{
					if (isBackExit) {
						Activity_.onBackPressed();
					}else {
						// Reached only when isBackExit is false. It asks the host through the
						// callback for the account chooser screen.
						BoilerplateMain t_template = new BoilerplateMain();
						t_template.flag="toFragmentAccountChoose";
						InterfaceCallbackSdk_root.onCallbackSdk(t_template);
					}
				}
			}
		});


		view.findViewById(R.id.btn_garvitia).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				BoilerplateMain t_template = new BoilerplateMain();
				t_template.flag="toFragmentLoginGarvitia";
				// flag2 is sent with the navigation flag so the host can tell how the native login
				// screen was reached.
				t_template.flag2 = "isBackExit";
				InterfaceCallbackSdk_root.onCallbackSdk(t_template);
			}
		});



		/**
		 * oppo
		 * */
		if (!CfgIsdk.f_oppo_sdk_permanen_disabled) {

			// When btn_oppo login is not permanently disabled, both social buttons are hidden.
			// Each hide has its own try, so a layout missing one button still hides the other.
			try {
				view.findViewById(R.id.btn_facebook).setVisibility(View.GONE);
			} catch (Exception ee) {
			}
			try {
				view.findViewById(R.id.btn_google).setVisibility(View.GONE);
			} catch (Exception ee) {
			}

			try {
				View btn_oppo = view.findViewById(R.id.btn_oppo);
				// The button is shown only when f_oppo_sdk is set. The click listener below is
				// attached under the same condition.
				if (!CfgIsdk.f_oppo_sdk) {
					btn_oppo.setVisibility(View.GONE);
				} else {
					btn_oppo.setVisibility(View.VISIBLE);
				}

				boolean isOppoSDK = CfgIsdk.f_oppo_sdk;
				if (isOppoSDK) {

					View create_oppo_button = view.findViewById(R.id.btn_oppo);
					create_oppo_button.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							// With these local values, bOppoPay stays true, so each click starts
							// the login.
							boolean bOppoTestActivity = false;
							boolean bOppoPay = true;

							try {


								if (CfgIsdk.f_oppo_sdk) {

								}
								if (bOppoTestActivity) {
									bOppoPay = false;
								}

								if (bOppoPay) {
									BoilerplateMain BoilerplateMain_ = new BoilerplateMain();
									BoilerplateMain_.flag = "oppologin";
									// The activity and InterfaceCallbackSdkOppo ride in the
									// BoilerplateMain so doOppoLoginComplete can report back to
									// the second stage.
									BoilerplateMain_.Activity_ = Activity_;
									BoilerplateMain_.InterfaceCallbackSdk_ = InterfaceCallbackSdkOppo;


									Garvitia.getInstance(Activity_).doOppoLoginComplete(Activity_, BoilerplateMain_);

								}

							} catch (Exception ee) {
								CfgIsdk.LogCfgIsdk("Error oppo " + ee);
							}
						}

					});
				}
			} catch (Exception ee) {
				/**
				 * case no btn_oppo in view
				 * */
			}
		}

		// Runs last, so the stored preferences can hide the social buttons whatever layout and
		// flags chose before.
		setButtonVisibilityFBnGoogle();

		return view;
	}

    /**
     * Last stage of the btn_oppo login. It turns the web reply into a status code and bytes for
     * AccountManager.handleLoginRequest, whose outcome goes to LoginListener_root. The work is
     * posted to the UI thread.
     */
    InterfaceCallbackSdk InterfaceCallbackSdkOppoApi = new InterfaceCallbackSdk() {

        @Override
        public void onFailureSdk(BoilerplateMain BoilerplateMain_) {
        }

        @Override
        public void onCallbackSdk(final BoilerplateMain BoilerplateMain_) {


            Activity_.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if(BoilerplateMain_ != null){
                        // getBytes encodes raw with the platform default charset.
                        byte[] aResponse = BoilerplateMain_.raw.getBytes();
                        int aStatusCode = BoilerplateMain_.responseCode;
                        CfgIsdk.LogCfgIsdk("GarvitiaLoginChannelViewController InterfaceCallbackSdkOppoApi "+aResponse.toString());
                        AccountManager.getInstance().handleLoginRequest(aStatusCode, aResponse, null, Activity_, LoginListener_root);
                    }
                }
            });

        }
    };

    /**
     * Second stage. It takes the result of doOppoLoginComplete and sends it to the web API, on the
     * UI thread.
     */
    InterfaceCallbackSdk InterfaceCallbackSdkOppo = new InterfaceCallbackSdk() {

        @Override
        public void onFailureSdk(BoilerplateMain BoilerplateMain_) {
        }

        @Override
        public void onCallbackSdk(final BoilerplateMain BoilerplateMain_) {


            Activity_.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if(BoilerplateMain_ != null){

                        // Reads the btn_oppo values into the template before the callback is
                        // swapped and the request is sent.
                        BoilerplateMain_.readOppoVariable();

                        try{
                            hideKeyboard();
                            // Swapping the callback routes the WebApi reply to
                            // InterfaceCallbackSdkOppoApi and not back into this stage.
                            BoilerplateMain_.InterfaceCallbackSdk_ = InterfaceCallbackSdkOppoApi;
                            CfgIsdk.LogCfgIsdk("f_oppo_binding InterfaceCallbackSdkOppo "+InterfaceCallbackSdkOppo);

                            WebApi.init().doOppoLogin(BoilerplateMain_);
                        }catch (Exception ee){

                            // Fallback message for a failed request. Later flags overwrite earlier
                            // ones: with both f_cn_translation and f_russian_translation_ifun set,
                            // the Russian text is shown.
                            String accH1 = "Can't login";
                            if (CfgIsdk.f_cn_translation) {
                                accH1 = "无法登录";
                            }
                            if (CfgIsdk.f_russian_translation_ifun) {
                                accH1 = "Не могу войти";
                            }
                            if (CfgIsdk.f_garvitia_thailand) {
                                accH1 = "Can't login";
                            }

                            Toast.makeText(
                                    Activity_,
                                    ""+accH1,
                                    Toast.LENGTH_SHORT).show();

                        }



                    }
                }
            });

        }
    };



	/**
	 * Login CallBack.
	 */
	public LoginListener LoginListener_root = new LoginListener() {

		// The default listener only logs the result. initv2 replaces it with the host's listener.
		@Override
		public void onLoginComplete(final int aErrorCode, final String aMessage, final Account aAccount) {

			CfgIsdk.LogCfgIsdk("FragmentSwitchAccount onLoginComplete ");
			CfgIsdk.LogCfgIsdk("aMessage "+aMessage);
			CfgIsdk.LogCfgIsdk("aAccount "+aAccount);
			CfgIsdk.LogCfgIsdk("aErrorCode "+aErrorCode);

		}

	};

	/**
	 * The default callback ignores every navigation request, so button flags reach a host only
	 * after initv2 swaps in its callback.
	 */
	public InterfaceCallbackSdk InterfaceCallbackSdk_root= new InterfaceCallbackSdk() {

		@Override
		public void onFailureSdk(BoilerplateMain aTemplate) {

		}

		@Override
		public void onCallbackSdk(BoilerplateMain aTemplate) {

		}
	};
	
	/**
	 * Sets only the activity, so navigation and login results use the default callback and
	 * listener above.
	 */
	public static FragmentSwitchAccount init(Activity activity) {
		FragmentSwitchAccount fragment = new FragmentSwitchAccount();
		fragment.Activity_= activity;
		return fragment;
	}


	/**
	 * Copies the host's callback and listener from t_f, so navigation flags and login results
	 * reach that host. This must run before the view is built, because the handlers read these
	 * fields when clicked.
	 */
	public static FragmentSwitchAccount initv2(Activity activity, BoilerplateFragment t_f) {
		FragmentSwitchAccount fragment = new FragmentSwitchAccount();
		fragment.Activity_= activity;
		fragment.InterfaceCallbackSdk_root= t_f.InterfaceCallbackSdk_;
		fragment.LoginListener_root= t_f.LoginListener_;
		return fragment;
	}

	public void setButtonVisibilityFBnGoogle() {


		try {

			// A button is hidden only when its stored value is exactly "0", and any other value
			// leaves it as it is. An exception, such as a null value from equals, is swallowed and
			// leaves both buttons unchanged.
			String fbShow = CfgIsdk.setget_preference_str("",
					Activity_, CfgIsdk.get_id,"is343fb_show");
			if(fbShow.equals("0")){
				View btn_facebook = view.findViewById(R.id.btn_facebook);
				// The null check lets layouts without a Facebook button skip this step.
				if(btn_facebook != null)view.findViewById(R.id.btn_facebook).setVisibility(View.GONE);
			}


			String googleShow = CfgIsdk.setget_preference_str("",
					Activity_, CfgIsdk.get_id,"is_lo343go54le_show");
			if(googleShow.equals("0")){
				View btn_google = view.findViewById(R.id.btn_google);
				if(btn_google != null)view.findViewById(R.id.btn_google).setVisibility(View.GONE);
			}

		} catch (Exception ee) {}
		return;
	}

	/**
	 * oppo
	 * */
	public void hideKeyboard() {

		// Check if no view has focus:
		InputMethodManager inputManager = (InputMethodManager)
				Activity_.getSystemService(Context.INPUT_METHOD_SERVICE);

		// When nothing has focus, a null token is passed instead of a focused view's window token.
		inputManager.hideSoftInputFromWindow((null == Activity_.getCurrentFocus()) ? null :
				Activity_.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

	}

}
