/*
 * Shows the main-account username and password form and carries a login from input check to
 * result. onCreate picks the layout, localizes the labels, wires the buttons and fills the form
 * from the last saved credentials. doLogin checks the two fields and passes them to AccountManager
 * with this activity as the LoginListener, so the outcome arrives in onLoginComplete. On success
 * that method saves the account id, shows the floating controller and may warn about an unsecured
 * account. It then calls onAuthenticated, which notifies Garvitia.InterfaceActivityRemote_ and
 * closes the screen. The static IsClose flag lets a close request be acted on in onResume.
 */
package custom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.garvitia.android.Garvitia;
import com.garvitia.android.R;
import com.garvitia.android.controller.listener.AuthenticationListener;
import com.garvitia.android.manager.AccountManager;
import com.garvitia.android.manager.SharedPreferencesManager;
import com.garvitia.android.manager.listener.LoginListener;
import com.garvitia.android.model.Account;

/**
 * LoginMainAccount
 */
public class LoginMainAccountActivity extends AppCompatActivity implements
	LoginListener, AuthenticationListener {
    public static final String cname = "LoginMainAccountActivity";
    /**
     * Set to this in onCreate. The click handlers and callbacks use it as the Context, because
     * inside an anonymous listener the bare this means the listener.
     */
    Activity Activity_;
    /**
     * Set to this activity in onCreate, so the onAuthenticated calls in onLoginComplete reach this
     * class's own handler. While it is null, those calls are skipped.
     */
    private AuthenticationListener  AuthenticationListener_;
    /**
     * A static close request. startActivity clears it before launching. onResume resets it to
     * false and then closes, so one request closes one resumed instance.
     */
    public static boolean IsClose = false;

    protected void onCreate( Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		int activity_loginmainaccount=R.layout.activity_loginmainaccount;
		int xml_layout;
		// Landscape-only builds get the landscape layout. Every other build uses the portrait
		// variant.
		if (CfgIsdk.f_landscape_only) {
			xml_layout = R.layout.activity_loginmainaccountold;
		} else {
			xml_layout = R.layout.activity_loginmainaccountoldp;
		}
		
		setContentView(xml_layout);
		Activity_ = this;
		LoginMainAccountActivity.this.AuthenticationListener_ = this;
		View control = null;
		// The close button uses onBackPressed, the same path that onExitActivity takes.
		control = findViewById(R.id.BTN_ClosePopup);
		control.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				LoginMainAccountActivity.this.onBackPressed();
			}
		});
		//LANGUAGE
		try{
			// If the SDK language matches none of the listed codes, the layout's default texts
			// stay. A null language or a missing view throws, and the empty catch leaves any
			// labels not yet set at their defaults.
			String language =CfgIsdk.get_sdk_language();
			if (language.equals( CfgIsdk.getStringXML(R.string.language_chinese_iso_code))){
				((TextView) findViewById(R.id.TV_HeaderTitle)).setText(R.string.login_chi);
				((Button) findViewById(R.id.BTN_LoginWithMainAccount)).setText(R.string.login_chi);
				((TextView) findViewById(R.id.TV_ForgotPassword)).setText(R.string.fpassword_tcn);
				((TextView) findViewById(R.id.TV_Register)).setText(R.string.register_tcn);

				((TextInputLayout) findViewById(R.id.ET_UsernameTI)).setHint(CfgIsdk.getStringXML(R.string.username_tcn));
				((TextInputLayout) findViewById(R.id.TIL_Password)).setHint(CfgIsdk.getStringXML(R.string.passworda_tcn));
			} else if (language.equals( CfgIsdk.getStringXML(R.string.language_english_iso_code))){
				((TextView) findViewById(R.id.TV_HeaderTitle)).setText(R.string.login_official);
				((Button) findViewById(R.id.BTN_LoginWithMainAccount)).setText(R.string.login_eng);
				((TextView) findViewById(R.id.TV_ForgotPassword)).setText(R.string.fpassword);
				((TextView) findViewById(R.id.TV_Register)).setText(R.string.register_deef);
				((TextInputLayout) findViewById(R.id.ET_UsernameTI)).setHint(CfgIsdk.getStringXML(R.string.usernamea));
				((TextInputLayout) findViewById(R.id.TIL_Password)).setHint(CfgIsdk.getStringXML(R.string.passworda));
			} else if (language.equals( CfgIsdk.getStringXML(R.string.language_russian_iso_code))){
				((TextView) findViewById(R.id.TV_HeaderTitle)).setText(R.string.login_rus);
				((Button) findViewById(R.id.BTN_LoginWithMainAccount)).setText(R.string.login_rus);
				((TextView) findViewById(R.id.TV_ForgotPassword)).setText(R.string.fpassword_trus);
				((TextView) findViewById(R.id.TV_Register)).setText(R.string.register_trus);


				((TextInputLayout) findViewById(R.id.ET_UsernameTI)).setHint(CfgIsdk.getStringXML(R.string.username_trus));
				((TextInputLayout) findViewById(R.id.TIL_Password)).setHint(CfgIsdk.getStringXML(R.string.passworda_trus));
			} else if (language.equals( CfgIsdk.getStringXML(R.string.language_thailand_iso_code))){
				((TextView) findViewById(R.id.TV_HeaderTitle)).setText(R.string.signin_thailand);
				((Button) findViewById(R.id.BTN_LoginWithMainAccount)).setText(R.string.signin_thailand);
				((TextView) findViewById(R.id.TV_ForgotPassword)).setText(R.string.fpassword_thailand);
				((TextView) findViewById(R.id.TV_Register)).setText(R.string.register_thailand);

				((TextInputLayout) findViewById(R.id.ET_UsernameTI)).setHint(CfgIsdk.getStringXML(R.string.username_thailand));
				((TextInputLayout) findViewById(R.id.TIL_Password)).setHint(CfgIsdk.getStringXML(R.string.passworda_thailand));
			} else if (language.equals( CfgIsdk.getStringXML(R.string.language_spanish_iso_code))){
				((TextView) findViewById(R.id.TV_HeaderTitle)).setText(R.string.signin_spa);
				((Button) findViewById(R.id.BTN_LoginWithMainAccount)).setText(R.string.signin_spa);
				((TextView) findViewById(R.id.TV_ForgotPassword)).setText(R.string.fpassword_spa);
				((TextView) findViewById(R.id.TV_Register)).setText(R.string.register_spa);

				((TextInputLayout) findViewById(R.id.ET_UsernameTI)).setHint(CfgIsdk.getStringXML(R.string.usernamea_spa));
				((TextInputLayout) findViewById(R.id.TIL_Password)).setHint(CfgIsdk.getStringXML(R.string.passworda_spa));
			} else if (language.equals( CfgIsdk.getStringXML(R.string.language_turkish_iso_code))){
				((TextView) findViewById(R.id.TV_HeaderTitle)).setText(R.string.signin_tur);
				((Button) findViewById(R.id.BTN_LoginWithMainAccount)).setText(R.string.signin_tur);
				((TextView) findViewById(R.id.TV_ForgotPassword)).setText(R.string.fpassword_tur);
				((TextView) findViewById(R.id.TV_Register)).setText(R.string.register_tur);

				((TextInputLayout) findViewById(R.id.ET_UsernameTI)).setHint(CfgIsdk.getStringXML(R.string.usernamea_tur));
				((TextInputLayout) findViewById(R.id.TIL_Password)).setHint(CfgIsdk.getStringXML(R.string.passworda_tur));
			} else if (language.equals(CfgIsdk.getStringXML(R.string.language_indonesian_iso_code))) {
				((TextView) findViewById(R.id.TV_HeaderTitle)).setText(R.string.login_ind);
				((Button) findViewById(R.id.BTN_LoginWithMainAccount)).setText(R.string.login_ind);
				((TextView) findViewById(R.id.TV_ForgotPassword)).setText(R.string.fpassword_ind);
				((TextView) findViewById(R.id.TV_Register)).setText(R.string.register_ind);


				((TextInputLayout) findViewById(R.id.ET_UsernameTI)).setHint(CfgIsdk.getStringXML(R.string.usernamea_ind));
				((TextInputLayout) findViewById(R.id.TIL_Password)).setHint(CfgIsdk.getStringXML(R.string.passworda_ind));
			}
		}catch (Exception e){
		}

		// The keyboard is hidden before the login attempt. Any exception becomes a short toast
		// whose text follows the last matching translation flag. The Thai flag keeps the English
		// text.
		control = findViewById(R.id.BTN_LoginWithMainAccount);
		control.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				try {
					CfgIsdk.hideKeyboard(Activity_);
					LoginMainAccountActivity.this.doLogin();
				} catch (Exception e) {
					String msg = "Can't login";
					if(CfgIsdk.f_cn_translation) {
						msg = "无法登录";
					}
					if (CfgIsdk.f_russian_translation_ifun) {
						msg = "Не могу войти";
					}
					if(CfgIsdk.f_garvitia_thailand) {
						msg = "Can't login";
					}
					Toast.makeText(Activity_,msg, Toast.LENGTH_SHORT).show();
				}
			}
		});

		control = findViewById(R.id.TV_Register);
		control.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				RegisterarActivity.startActivity(Activity_, null);
			}
		});

		control = findViewById(R.id.TV_ForgotPassword);
		control.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				ForgotPasswordarActivity.startActivity(Activity_, null);
			}
		});

		try {
			EditText username__ = (EditText) findViewById(R.id.ET_Username);
			EditText password__ = (EditText) findViewById(R.id.ET_Password);
			// The saved pair is copied into the form only when both values are non-empty. For
			// example, a saved username with an empty password leaves both fields at their layout
			// defaults.
			String password_ = SharedPreferencesManager.getInstance(Activity_).getLastPassword();
			String username_ = SharedPreferencesManager.getInstance(Activity_).getLastUsername();

			boolean is_verifed_supposed_username_password = false;
			if (!TextUtils.isEmpty(username_) && !TextUtils.isEmpty(password_)) {
				is_verifed_supposed_username_password = true;
			}
			if (is_verifed_supposed_username_password){
				username__.setText(username_);
				password__.setText(password_);
			}
		} catch (Exception e) { }
    }

    /**
     * The fields are checked in order, so with both empty only the username message is chosen.
     * These messages appear only when f_alert_activity is set; otherwise an empty field stops the
     * login with no feedback.
     */
    private void doLogin() {
		EditText username = (EditText) findViewById(R.id.ET_Username);
		EditText password = (EditText) findViewById(R.id.ET_Password);
		String username_toSend = username.getText().toString();
		String password_toSend = password.getText().toString();

		boolean is_verifed_supposed_username_password = false;
		if (username_toSend.isEmpty()) {
			int str_username_must_be_filled = R.string.username_must_be_filled;
			if(CfgIsdk.f_cn_translation) {
				str_username_must_be_filled = R.string.username_must_be_filled_cn;
			}
			if (CfgIsdk.f_russian_translation_ifun) {
				str_username_must_be_filled = R.string.username_must_be_filled_trus;
			}
			if(CfgIsdk.f_garvitia_thailand) {
				str_username_must_be_filled = R.string.username_must_be_filled_thailand;
			}
			if(CfgIsdk.f_alert_activity) {
				AlertActivity.startActivity(Activity_,
						String.valueOf(Activity_.getString(str_username_must_be_filled)));
			}
		} else if (password_toSend.isEmpty()) {
			int str_password_must_be_filled = R.string.password_must_be_filled;
			if(CfgIsdk.f_cn_translation) {
				str_password_must_be_filled = R.string.password_must_be_filled_cn;
			}
			if (CfgIsdk.f_russian_translation_ifun) {
				str_password_must_be_filled = R.string.password_must_be_filled_trus;
			}
			if(CfgIsdk.f_garvitia_thailand) {
				str_password_must_be_filled = R.string.password_must_be_filled_thailand;
			}
			if(CfgIsdk.f_alert_activity) {
				AlertActivity
						.startActivity(Activity_, String.valueOf(Activity_
								.getString(str_password_must_be_filled)));
			}
		} else {
			is_verifed_supposed_username_password = true;
		}

		// Only a non-empty username and password reach AccountManager. It gets a new
		// BoilerplateAPI and this activity as listener, and its answer comes back through
		// onLoginComplete.
		if (is_verifed_supposed_username_password) {
			BoilerplateAPI BoilerplateAPI_ = BoilerplateAPI.init();
			AccountManager.getInstance().doLogin(Activity_, username_toSend, password_toSend, BoilerplateAPI_, this);
		}
	}

    public static void startActivity(Activity Activity_,
	    BoilerplateMain BoilerplateMain_) {
	// Cleared before launch so that a close request left from an earlier instance does not shut
	// the new one in onResume.
	IsClose = false;
		CfgIsdk.LogCfgIsdk("LoginMainAccountActivity startActivity");
	Intent intent = new Intent(Activity_, LoginMainAccountActivity.class);
	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	Activity_.startActivity(intent);
    }
    @Override
    public void onBackPressed() {
	super.onBackPressed();
    }

  /**
   * Handles a result the same way as the login screen, but a null remote interface is skipped. Any
   * exception is swallowed, and then the onExitActivity call below is not reached.
   */
  public void onAuthenticated(int aErrorCode, Account aAccount) {
	try {
	    // Success text is shown only for accounts whose getIsPlayNow() is 0. A later translation
	    // flag overwrites the text chosen by an earlier one.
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
		    CfgIsdk.showToastShort(Activity_, msg);
		} else {
		    AlertActivity.startActivity(Activity_,
			    msg);
		}
	    }

	    CfgIsdk.LogCfgIsdk("A77yd onAuthenticated BN LoginActivity "
		    + Garvitia.InterfaceActivityRemote_);

	    if (Garvitia.InterfaceActivityRemote_ != null) {
		Garvitia.InterfaceActivityRemote_.onAuthenticatedSdk(aErrorCode,
			aAccount);
	    }

	    LoginMainAccountActivity.this.onExitActivity();
	} catch (NullPointerException ex) {
	} catch (Exception ex) {
	}
    }

    public void onExitActivity() {
	// The runnable runs at once and is also posted to this thread's looper, so onBackPressed is
	// called twice. Each call swallows its exceptions.
	Runnable Runnable_ = new Runnable() {
	    public void run() {
		try {
		    LoginMainAccountActivity.this.onBackPressed();
		} catch (NullPointerException ex) {
		} catch (Exception ex) {
		}
	    }
	};
	Handler mHandler = new Handler();
	mHandler.post(Runnable_);
	Runnable_.run();
    }

    public void onResume() {
	super.onResume();
	// The flag is reset before closing, so each close request is used once.
	if (IsClose == true) {
	    IsClose = false;
	    LoginMainAccountActivity.this.onExitActivity();
	}
    }

    public void onLoginComplete(int aErrorCode, String aMessage,
    	    Account aAccount) {
	if(CfgIsdk.f_test_auto_register) {
	    CfgIsdk.LogCfgIsdk("GarvitiaLoginChannelViewController onLoginComplete RAVE");
	}

	if(CfgIsdk.f_login_activity ) {
	}
	CfgIsdk.LogCfgIsdk("GarvitiaLoginChannelViewController onLoginComplete stop here  ");
	CfgIsdk.LogCfgIsdk("GarvitiaLoginChannelViewController onLoginCompletea Message  " + aMessage);
	try {
	    // An error code of 1 takes the success path. Any other code only shows aMessage, and only
	    // when f_alert_activity is set.
	    if (aErrorCode == 1) {

		// The account id is written under two preference keys. A null aAccount throws here and
		// lands in the catch below, which reports a localized login failure.
		CfgIsdk.setget_preference_str( String.valueOf(aAccount.getId()), 
			Activity_, CfgIsdk.set_id, 
			"game_idCheck6675s2float" );
		CfgIsdk.setget_preference_str( String.valueOf(aAccount.getId()), 
			Activity_, CfgIsdk.set_id, 
			"game_idCheck6675s2" );

		Garvitia.getInstance(Activity_).showFloatingController();

		// A getIsSecured() of 0 marks the account as unsecured. Otherwise the else branch shows
		// aMessage as a long toast, raises IsClose on SwitchAccountActivity and
		// UserCenterActivity, and reports success through onAuthenticated, which itself exits.
		if (aAccount.getIsSecured() == 0) {
		    int str_account_insecure = R.string.account_insecure;
		    if(CfgIsdk.f_cn_translation) {
			str_account_insecure = R.string.account_insecure_cn;
		    }
		    if (CfgIsdk.f_russian_translation_ifun) {
			str_account_insecure = R.string.account_insecure_trus;
		    }
		    if(CfgIsdk.f_garvitia_thailand) {
				str_account_insecure = R.string.account_insecure_thailand;
			}
		    // Starts as true. It is cleared only when the last user was a play-now account bound
		    // to Facebook, Google or Garvitia. If reading the preferences throws, it stays true
		    // and the warning is shown.
		    boolean is_showStatusPopupBind = true;
		    if(CfgIsdk.f_login_activity ) {
		    }
		    CfgIsdk.LogCfgIsdk("onLoginComplete GarvitiaLoginChannelViewController POP 2");

		    // a guest account already bound to a social login skips the insecure warning
		    try {
			SharedPreferencesManager SharedPreferencesManager_ = SharedPreferencesManager
				.getInstance(Activity_);
			if (SharedPreferencesManager_
				.isLastUserPlayNow()) {
			    if (SharedPreferencesManager_
				    .isLastUserBoundWithFacebook()
				    || SharedPreferencesManager_
					    .isLastUserBoundWithGoogle()
				    || SharedPreferencesManager_
					    .isLastUserBoundWithGarvitia()) {
				is_showStatusPopupBind = false;
			    }
			}
		    } catch (Exception e) {

		    }

		    // Both branches report success the same way: onAuthenticated with code 1, then IsClose
		    // raised on SwitchAccountActivity and UserCenterActivity, then an exit. The only
		    // difference is the long insecure-account toast.
		    if (is_showStatusPopupBind == true) {
			
			CfgIsdk.showToastLong(Activity_, Activity_.getString(str_account_insecure));
			if(AuthenticationListener_ != null) {
			    AuthenticationListener_.onAuthenticated(1, aAccount);

			    SwitchAccountActivity.IsClose=true;
			    UserCenterActivity.IsClose=true;
			    LoginMainAccountActivity.this.onExitActivity();
			}
		    } else {
			if(AuthenticationListener_ != null) {
			    AuthenticationListener_.onAuthenticated(1, aAccount);

			    SwitchAccountActivity.IsClose=true;
			    UserCenterActivity.IsClose=true;
			    LoginMainAccountActivity.this.onExitActivity();
			}
		    }
		} else {
			CfgIsdk.showToastLong(Activity_, aMessage);
		    if(AuthenticationListener_ != null) {
			SwitchAccountActivity.IsClose=true;
			UserCenterActivity.IsClose=true;
			AuthenticationListener_.onAuthenticated(
				1, aAccount);
		    }
		}

		if(CfgIsdk.f_sf_mode) {

		}

	    } else {
		CfgIsdk.LogCfgIsdk("onLoginComplete GarvitiaLoginChannelViewController POP 1");
		if(CfgIsdk.f_alert_activity) {
		    AlertActivity.startActivity(Activity_,
			    String.valueOf(aMessage));
		}
	    }
	} catch (Exception e) {
	    // Any exception in the result handling ends here. The text follows the last matching
	    // translation flag, and the alert appears only when f_alert_activity is set.
	    String msg = "Login Failed";
	    if(CfgIsdk.f_cn_translation) {
			msg = "登录失败";
	    }
	    if (CfgIsdk.f_russian_translation_ifun) {
		msg = "Не Удался";
	    }
	    if(CfgIsdk.f_garvitia_thailand) {
		msg = "Login Failed";
	    }
		CfgIsdk.LogCfgIsdk("onLoginComplete GarvitiaLoginChannelViewController POP 3");
	    if(CfgIsdk.f_alert_activity) {
	    	AlertActivity.startActivity(Activity_, String.valueOf(msg));
	    }
	}
    }

}
