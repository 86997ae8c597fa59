/*
 * Shows a full-screen page offering to bind the current account to a main account, Google or
 * Facebook, with its labels switched to the SDK language set in CfgIsdk. The main-account button
 * hands a BoilerplateMain in "binding" mode to RegisterarActivity. The Google and Facebook buttons
 * ask AccountManager to bind and get the answer in RequestListener_root, which shows an alert and
 * closes the page when the code is 1. As a login and authentication listener, onLoginComplete
 * sends successful logins on to onAuthenticated, which forwards them to the static
 * InterfaceActivityRemote_ handler and exits. Other code can close the page by setting IsClose,
 * which onResume consumes.
 */
package custom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.garvitia.android.Garvitia;
import com.garvitia.android.R;
import com.garvitia.android.controller.NavigationController;
import com.garvitia.android.controller.listener.AuthenticationListener;
import com.garvitia.android.manager.AccountManager;
import com.garvitia.android.manager.SharedPreferencesManager;
import com.garvitia.android.manager.listener.LoginListener;
import com.garvitia.android.manager.listener.RequestListener;
import com.garvitia.android.model.Account;

import java.util.ArrayList;

public class BindingarActivity extends Activity implements LoginListener, AuthenticationListener {
	/**
	 * Set to this page in onCreate, so the anonymous listeners and callbacks can pass it as the
	 * Activity/Context; it stays null until onCreate runs.
	 */
	Activity         activity = null;
	/**
	 * Also set to this page in onCreate, so the onAuthenticated calls made from onLoginComplete
	 * land in this class's own onAuthenticated.
	 */
	private AuthenticationListener authenticationListener = null;
	/**
	 * Static close request that any code can raise; onResume clears it before exiting, so each
	 * request is consumed once.
	 */
	public  static boolean IsClose = false;
     private ArrayList<NavigationController> mNavigatorList = new ArrayList<NavigationController>();
	public  static final String cname = "SwitchAccountActivity";
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws; the fullscreen
		// flag hides the status bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Picks the landscape layout when the SDK is locked to landscape, otherwise the portrait
		// one.
		int id_layout = R.layout.activity_bindarp;
		if(CfgIsdk.f_landscape_only) {
			id_layout = R.layout.activity_bindarl;
		} else {
			id_layout = R.layout.activity_bindarp;
		}
        setContentView(id_layout);
        authenticationListener = this;
        activity = this;
        // Compares the SDK language with each ISO code string resource in turn; the first match
        // sets the header, the main button and the three labels, and no match keeps the layout's
        // default text. Any exception, such as a null language making equals throw, is swallowed,
        // so the page still opens with default text.
        try {
        	 String language = CfgIsdk.get_sdk_language();
        	 if (language.equals(CfgIsdk.getStringXML(R.string.language_chinese_iso_code))) {
	 	    	  Button     BTN_LoginWithMainAccount = (Button) findViewById(R.id.BTN_LoginWithMainAccount);
	 	    	  TextView   TV_LoginWithGoogle = (TextView) findViewById(R.id.TV_LoginWithGoogle);
	 	    	  TextView   TV_ImageButtonFacebook = (TextView) findViewById(R.id.TV_ImageButtonFacebook);
	 	    	  TextView   TV_PrivacyPolicy = (TextView) findViewById(R.id.TV_PrivacyPolicy);
	 	    	  TextView   TV_HeaderTitle = (TextView) findViewById(R.id.TV_HeaderTitle);
	 	    	  TV_HeaderTitle.setText(R.string.binding_tcn);
	 	    	  BTN_LoginWithMainAccount.setText(R.string.binding_tcn);
	 	    	  TV_ImageButtonFacebook.setText(R.string.bfb_tcn);
	 	    	  TV_LoginWithGoogle.setText(R.string.bgl_tcn);
	 	    	  TV_PrivacyPolicy.setText(R.string.iagree_tcn);
        	 } else
        	 if (language.equals(CfgIsdk.getStringXML(R.string.language_english_iso_code))) {
	 	    	  Button     BTN_LoginWithMainAccount = (Button) findViewById(R.id.BTN_LoginWithMainAccount);
	 	    	  TextView   TV_LoginWithGoogle = (TextView) findViewById(R.id.TV_LoginWithGoogle);
	 	    	  TextView   TV_ImageButtonFacebook = (TextView) findViewById(R.id.TV_ImageButtonFacebook);
	 	    	  TextView   TV_PrivacyPolicy = (TextView) findViewById(R.id.TV_PrivacyPolicy);
	 	    	  TextView   TV_HeaderTitle = (TextView) findViewById(R.id.TV_HeaderTitle);
	 	    	  TV_HeaderTitle.setText(R.string.binding);
	 	    	  BTN_LoginWithMainAccount.setText(R.string.binding);
	 	    	  TV_ImageButtonFacebook.setText(R.string.bfb);
	 	    	  TV_LoginWithGoogle.setText(R.string.bgl);
	 	    	  TV_PrivacyPolicy.setText(R.string.iagree);
        	 } else
        	 if (language.equals(CfgIsdk.getStringXML(R.string.language_russian_iso_code))) {
	 	    	  Button     BTN_LoginWithMainAccount = (Button) findViewById(R.id.BTN_LoginWithMainAccount);
	 	    	  TextView   TV_LoginWithGoogle = (TextView) findViewById(R.id.TV_LoginWithGoogle);
	 	    	  TextView   TV_ImageButtonFacebook = (TextView) findViewById(R.id.TV_ImageButtonFacebook);
	 	    	  TextView   TV_PrivacyPolicy = (TextView) findViewById(R.id.TV_PrivacyPolicy);
	 	    	  TextView   TV_HeaderTitle = (TextView) findViewById(R.id.TV_HeaderTitle);
	 	    	  TV_HeaderTitle.setText(R.string.binding_trus);
	 	    	  BTN_LoginWithMainAccount.setText(R.string.binding_trus);
	 	    	  TV_ImageButtonFacebook.setText(R.string.bfb_trus);
	 	    	  // Only the Russian branch shrinks the Facebook label, to 14 scaled pixels, since
	 	    	  // setTextSize(float) uses sp.
	 	    	  TV_ImageButtonFacebook.setTextSize(14);
	 	    	  TV_LoginWithGoogle.setText(R.string.bgl_trus);
	 	    	  TV_PrivacyPolicy.setText(R.string.iagree_trus);
        	 } else
        	 if (language.equals(CfgIsdk.getStringXML(R.string.language_thailand_iso_code))) {
	 	    	  Button     BTN_LoginWithMainAccount = (Button) findViewById(R.id.BTN_LoginWithMainAccount);
	 	    	  TextView   TV_LoginWithGoogle = (TextView) findViewById(R.id.TV_LoginWithGoogle);
	 	    	  TextView   TV_ImageButtonFacebook = (TextView) findViewById(R.id.TV_ImageButtonFacebook);
	 	    	  TextView   TV_PrivacyPolicy = (TextView) findViewById(R.id.TV_PrivacyPolicy);
	 	    	  TextView   TV_HeaderTitle = (TextView) findViewById(R.id.TV_HeaderTitle);
	 	    	  TV_HeaderTitle.setText(R.string.binding_thailand);
	 	    	  BTN_LoginWithMainAccount.setText(R.string.binding_thailand);
	 	    	  TV_ImageButtonFacebook.setText(R.string.bfb_thailand);
	 	    	  TV_LoginWithGoogle.setText(R.string.bgl_thailand);
	 	    	  TV_PrivacyPolicy.setText(R.string.iagree_thailand);
        	 } else
           	 if (language.equals(CfgIsdk.getStringXML(R.string.language_spanish_iso_code))) {
		 	    	  Button     BTN_LoginWithMainAccount = (Button) findViewById(R.id.BTN_LoginWithMainAccount);
		 	    	  TextView   TV_LoginWithGoogle = (TextView) findViewById(R.id.TV_LoginWithGoogle);
		 	    	  TextView   TV_ImageButtonFacebook = (TextView) findViewById(R.id.TV_ImageButtonFacebook);
		 	    	  TextView   TV_PrivacyPolicy = (TextView) findViewById(R.id.TV_PrivacyPolicy);
		 	    	  TextView   TV_HeaderTitle = (TextView) findViewById(R.id.TV_HeaderTitle);
		 	    	  TV_HeaderTitle.setText(R.string.binding_spa);
		 	    	  BTN_LoginWithMainAccount.setText(R.string.binding_spa);
		 	    	  TV_ImageButtonFacebook.setText(R.string.bfb_spa);
		 	    	  TV_LoginWithGoogle.setText(R.string.bgl_spa);
		 	    	  TV_PrivacyPolicy.setText(R.string.iagree_spa);
          	 } else
        	 if (language.equals(CfgIsdk.getStringXML(R.string.language_turkish_iso_code))) {
	 	    	  Button     BTN_LoginWithMainAccount = (Button) findViewById(R.id.BTN_LoginWithMainAccount);
	 	    	  TextView   TV_LoginWithGoogle = (TextView) findViewById(R.id.TV_LoginWithGoogle);
	 	    	  TextView   TV_ImageButtonFacebook = (TextView) findViewById(R.id.TV_ImageButtonFacebook);
	 	    	  TextView   TV_PrivacyPolicy = (TextView) findViewById(R.id.TV_PrivacyPolicy);
	 	    	  TextView   TV_HeaderTitle = (TextView) findViewById(R.id.TV_HeaderTitle);
	 	    	  TV_HeaderTitle.setText(R.string.binding_tur);
	 	    	  BTN_LoginWithMainAccount.setText(R.string.binding_tur);
	 	    	  TV_ImageButtonFacebook.setText(R.string.bfb_tur);
	 	    	  TV_LoginWithGoogle.setText(R.string.bgl_tur);
	 	    	  TV_PrivacyPolicy.setText(R.string.iagree_tur);
        	 } else
       	 if (language.equals(CfgIsdk.getStringXML(R.string.language_indonesian_iso_code))) {
	 	    	  Button     BTN_LoginWithMainAccount = (Button) findViewById(R.id.BTN_LoginWithMainAccount);
	 	    	  TextView   TV_LoginWithGoogle = (TextView) findViewById(R.id.TV_LoginWithGoogle);
	 	    	  TextView   TV_ImageButtonFacebook = (TextView) findViewById(R.id.TV_ImageButtonFacebook);
	 	    	  TextView   TV_PrivacyPolicy = (TextView) findViewById(R.id.TV_PrivacyPolicy);
	 	    	  TextView   TV_HeaderTitle = (TextView) findViewById(R.id.TV_HeaderTitle);
	 	    	  TV_HeaderTitle.setText(R.string.binding_ind);
	 	    	  BTN_LoginWithMainAccount.setText(R.string.binding_ind);
	 	    	  TV_ImageButtonFacebook.setText(R.string.bfb_ind);
	 	    	  TV_LoginWithGoogle.setText(R.string.bgl_ind);
	 	    	  TV_PrivacyPolicy.setText(R.string.iagree_ind);
        	 }
        } catch (Exception e) {}
        
        // The close button goes through onBackPressed, the same path as the hardware back key, so
        // the page finishes the same way.
        View VB_ClosePopup = findViewById(R.id.BTN_ClosePopup);
        VB_ClosePopup.setOnClickListener(new OnClickListener() {
		     @Override
		     public void onClick(View v) {
		    	  BindingarActivity.this.onBackPressed();
		     }
		});
        
        View VB_LoginWithMainPointsAccount = findViewById (R.id.BTN_LoginWithMainAccount);
        VB_LoginWithMainPointsAccount.setOnClickListener (new OnClickListener() {
            @Override
            public void onClick(View v) {
            	// A fresh BoilerplateMain is tagged with mode "binding" before being handed, with
            	// this page as the caller, to RegisterarActivity.
            	BoilerplateMain boilerplateMain = BoilerplateMain.init();
            	boilerplateMain.mode = "binding";
            	RegisterarActivity.startActivity(BindingarActivity.this.activity,boilerplateMain);
            }
        });
        
        View VB_LoginWithGoogle = findViewById (R.id.BTN_LoginWithGoogle);
        VB_LoginWithGoogle.setOnClickListener (new OnClickListener() {
            @Override
            public void onClick(View v) {
            	try {
        	     // The second argument is null; the outcome comes back asynchronously to
        	     // RequestListener_root. An exception thrown here is swallowed, leaving the page
        	     // open with nothing shown.
        	     AccountManager.getInstance().doBindWithGoogle(BindingarActivity.this.activity,null,BindingarActivity.this.RequestListener_root);
            	} catch (Exception e) {}
            }
        });
        
        View VB_LoginWithFacebook = findViewById (R.id.BTN_LoginWithFacebook);
        VB_LoginWithFacebook.setOnClickListener (new OnClickListener() {
            @Override
            public void onClick(View v) {
        	   try {
            	AccountManager.getInstance().doBindWithFacebook(BindingarActivity.this.activity,null,BindingarActivity.this.RequestListener_root);
        	   } catch (Exception e) {}
            }
        });
	}
	
	/**
	 * Launches the page from the given activity with FLAG_ACTIVITY_NEW_TASK; nothing is added to
	 * the intent as an extra.
	 */
	public static void startActivity(Activity activity, BoilerplateMain BoilerplateMain) {
		CfgIsdk.LogCfgIsdk("SwitchAccountActivity startActivity");
		Intent intent = new Intent(activity, BindingarActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
	}
   /**
    * Error code 1 counts as success: it shows a fixed success message, raises ProfileSysActivity's
    * close flag as well, and closes this page. Any other code shows the message it received.
    * Exceptions, including a null activity, are swallowed.
    */
   public  RequestListener RequestListener_root = new RequestListener() {
		@Override
		public void onRequestComplete(int aErrorCode, String aMessage) {
			try {
			CfgIsdk.LogCfgIsdk("SwitchAccountActivity RequestListener_root  " + aMessage + " ec " + aErrorCode);
			if(aErrorCode == 1) {
				String str_loginWithOthersuccess = "Account successfully bound";
				AlertActivity.startActivity(BindingarActivity.this.activity, str_loginWithOthersuccess);
				ProfileSysActivity.IsClose = true;
				BindingarActivity.this.onExitActivity();
			} else {
				AlertActivity.startActivity(BindingarActivity.this.activity, aMessage);
			}
			}  catch (NullPointerException e) {
			}
			catch (Exception e) {
			}
		}
	};
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	/**
	 * On code 1 it stores the account id, shows the floating controller and, for unsecured
	 * accounts, may warn with a toast, then authenticates and exits. Secured accounts get aMessage
	 * as a toast and are authenticated; onAuthenticated itself then exits. Other codes show
	 * aMessage in an alert only when f_alert_activity is set.
	 */
	@Override
	public void onLoginComplete(int aErrorCode, String aMessage, Account aAccount) {
		  if ((CfgIsdk.f_test_auto_register)) { CfgIsdk.LogCfgIsdk("GarvitiaLoginChannelViewController onLoginComplete RAVE"); }
		  if (CfgIsdk.f_login_activity) {
	      }
		  CfgIsdk.LogCfgIsdk("GarvitiaLoginChannelViewController onLoginComplete stop here  ");
		  CfgIsdk.LogCfgIsdk("GarvitiaLoginChannelViewController onLoginCompletea Message  " + aMessage);
			try {
				if ((aErrorCode == 1)) {
					// The same id string is written in set mode under two preference keys.
					CfgIsdk.setget_preference_str(String.valueOf(aAccount.getId()), this.activity, CfgIsdk.set_id, "game_idCheck6675s2float");
					CfgIsdk.setget_preference_str(String.valueOf(aAccount.getId()), this.activity, CfgIsdk.set_id, "game_idCheck6675s2");
					Garvitia.getInstance(activity).showFloatingController();
					if ((aAccount.getIsSecured() == 0)) {
						 int accountInsecure = R.string.account_insecure;
						 // The checks are not exclusive, so a later flag overrides an earlier one;
						 // with the Chinese and Thai flags both set, the Thai text wins.
						 if(CfgIsdk.f_cn_translation) {
							 accountInsecure = R.string.account_insecure_cn;
						 }
						 if(CfgIsdk.f_russian_translation_ifun) {
							 accountInsecure = R.string.account_insecure_trus;
						 }
						 if(CfgIsdk.f_garvitia_thailand) {
							 accountInsecure = R.string.account_insecure_thailand;
						 }
						 if (CfgIsdk.f_login_activity) {
					      }
						 CfgIsdk.LogCfgIsdk(
									"onLoginComplete GarvitiaLoginChannelViewController POP 2");
						 // Defaults to showing the warning; it stays true when reading preferences
						 // throws or when the last user was not a play-now user.
						 boolean is_showStatusPopupBind = true;
							try {
								SharedPreferencesManager sPref = SharedPreferencesManager.getInstance(activity);
								// The warning is suppressed only for a play-now last user already
								// bound to Facebook, Google or a main account.
								if (sPref.isLastUserPlayNow()) {
									boolean lastUserIfunBinded = sPref.isLastUserBoundWithFacebook()
											|| sPref.isLastUserBoundWithGoogle()
											|| sPref.isLastUserBoundWithGarvitia();
									if (lastUserIfunBinded) {
										is_showStatusPopupBind = false;
									} else {
										is_showStatusPopupBind = true;
									}
								}
							} catch (Exception e) {
							}
							// Both branches make the same callback and exit; they differ only in
							// the warning toast.
							if ((is_showStatusPopupBind)) {
								CfgIsdk.showToastLong(activity, activity.getString(accountInsecure));
			                     // Because authenticationListener is this page, this calls
			                     // onAuthenticated below, which already calls onExitActivity, and
			                     // the exit is then requested once more here.
			                     if(this.authenticationListener != null) {
				                   this.authenticationListener.onAuthenticated(1,aAccount);
				                   onExitActivity();
			                     }
					       } else {
					    	   if(this.authenticationListener != null) {
					    		   this.authenticationListener.onAuthenticated(1,aAccount);
					    		   onExitActivity();
					    	   }
					       }
					} else {
						CfgIsdk.showToastLong(activity, aMessage);
					    if(this.authenticationListener != null) {
					       this.authenticationListener.onAuthenticated(1,aAccount);
					    }
					}
					if (CfgIsdk.f_sf_mode) {
						
					}
				} else {
					CfgIsdk.LogCfgIsdk("onLoginComplete GarvitiaLoginChannelViewController POP 1");
					if (CfgIsdk.f_alert_activity) {
						AlertActivity.startActivity(activity, aMessage + "");
					}
				}
			} catch (Exception e) {
				 // Reached on any exception in the block, for example a null aAccount with code 1.
				 // The failure text is chosen with the same override order as the warning, and the
				 // alert opens only when f_alert_activity is set.
				 String str_loginFailed = "Login Failed"; 
				 if(CfgIsdk.f_cn_translation) {
					 str_loginFailed = "登录失败";
				 }
				 if(CfgIsdk.f_russian_translation_ifun) {
					 str_loginFailed = "Не Удался";
				 }
				 if(CfgIsdk.f_garvitia_thailand) {
					 str_loginFailed = "Login Failed";
				 }			
				CfgIsdk.LogCfgIsdk("onLoginComplete GarvitiaLoginChannelViewController POP 3");
				if (CfgIsdk.f_alert_activity) {
					AlertActivity.startActivity(activity, str_loginFailed + "");
				}
			}
	}
	/**
	 * Forwards every activity result, such as those from the Google or Facebook sign-in screens,
	 * to the static InterfaceActivityRemote_ handler. When f_activity_login_crash is set, the
	 * handler and data are cleared first, so the forward throws a NullPointerException that the
	 * empty catch absorbs, and the result is dropped.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
        try {
		   CfgIsdk.LogCfgIsdk("A77yd onActivityResult LoginActivity " + requestCode + " xresultCode " + resultCode);
		   CfgIsdk.LogCfgIsdk("A77yd onActivityResult  Garvitia.InterfaceActivityRemote_ " + Garvitia.InterfaceActivityRemote_);
		   if (CfgIsdk.f_activity_login_crash) {
			  Garvitia.InterfaceActivityRemote_ = null;
			  data = null;
	  	   }
           Garvitia.InterfaceActivityRemote_.onActivityResultSdk(requestCode,resultCode,data);
        } catch (NullPointerException e) {
        	
        } catch (Exception e) {
        	CfgIsdk.LogCfgIsdk("LoginActivity onAuthenticated" + e);
        }
	}
	/**
	 * For an account that is not a play-now account, it shows a success message, as a short toast
	 * when f_toast_alert_loginsuccess is set and as an alert otherwise. It then forwards the code
	 * and account to InterfaceActivityRemote_ and exits. A null account skips the message but is
	 * still forwarded. If the handler is null, the NullPointerException is caught and the exit is
	 * skipped.
	 */
	@Override
	public void onAuthenticated(int aErrorCode, Account aAccount) {
		try {
		      if (aAccount != null) {
					if (aAccount.getIsPlayNow() == 0) {
						 String str_loginWithOthersuccess = "Login Success"; 
						 // As in onLoginComplete, a later translation flag overrides an earlier
						 // one.
						 if(CfgIsdk.f_cn_translation) {
							 str_loginWithOthersuccess = "登录成功";
						 }
						 if(CfgIsdk.f_russian_translation_ifun) {
							 str_loginWithOthersuccess = "Удалось";
						 }
						 if(CfgIsdk.f_garvitia_thailand) {
							 str_loginWithOthersuccess = "เชื่อมต่อสำเร็จ";
						 }
						 boolean dopopup = true;
						 if (CfgIsdk.f_toast_alert_loginsuccess) {
							 CfgIsdk.showToastShort(activity, str_loginWithOthersuccess);
							 dopopup = false;
						 }
				         if (dopopup)	{	
				           AlertActivity.startActivity(activity, str_loginWithOthersuccess);
						 }
					}
				}
		      CfgIsdk.LogCfgIsdk("A77yd onAuthenticated BN LoginActivity " + Garvitia.InterfaceActivityRemote_);
	          Garvitia.InterfaceActivityRemote_.onAuthenticatedSdk(aErrorCode,aAccount);
			  onExitActivity();
		} catch (NullPointerException e) {
		}
		catch (Exception e) {
		}
	}
	/**
	 * Runs the back press at once on the calling thread and also posts the same runnable to a
	 * Handler on that thread's looper, so it runs a second time later. Each run swallows its own
	 * exceptions. new Handler() needs a Looper on the calling thread.
	 */
	public void onExitActivity() {
	  Runnable runnable = new Runnable() {
			@Override
			public void run() {
				try {
		              onBackPressed();
		        } catch (NullPointerException e) {
		        }
		        catch (Exception e) {
		        }
			}
	  };
	  Handler mHandler = new Handler();
	  mHandler.post(runnable);
	  runnable.run();
	}
	/**
	 * A close request raised while another screen covered this one is acted on when this page
	 * returns to the foreground.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (IsClose) {
			IsClose = false;
			onExitActivity();
		}
	}
}
