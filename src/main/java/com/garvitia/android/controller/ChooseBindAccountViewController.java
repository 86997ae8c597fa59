/*
 * Builds the popup for binding the current account to another sign-in: it picks one layout from
 * many SDK configuration flags, wires each bind button and sizes the frame to the screen. The
 * Garvitia button pushes a CreateGarvitiaViewController in bind mode. The Facebook and Google
 * buttons call AccountManager with this controller as the RequestListener. The Oppo button starts
 * a login whose callback calls WebApi.doOppoBind, and a second callback then parses the server
 * reply. Every path ends in onRequestComplete, and init must run first because it sets mView,
 * which every other method reads.
 */
package com.garvitia.android.controller;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvitia.android.Garvitia;
import com.garvitia.android.R;
import com.garvitia.android.common.ILog;
import com.garvitia.android.controller.listener.PopupViewListener;
import com.garvitia.android.manager.AccountManager;
import com.garvitia.android.manager.SharedPreferencesManager;
import com.garvitia.android.manager.listener.RequestListener;

import custom.AlertActivity;
import custom.BindingActivity;
import custom.BoilerplateMain;
import custom.CfgIsdk;
import custom.InterfaceCallbackSdk;
import custom.InterfaceExit;
import custom.Loading2Activity;
import custom.WebApi;

import org.json.JSONObject;

/**
 * Lets the user bind the current account to Garvitia, Facebook, Google or Oppo. Results from every
 * bind path arrive in onRequestComplete.
 */
public class ChooseBindAccountViewController extends ViewController implements RequestListener{

	/**
	 * Log tag used by resize when it reports the measured heights.
	 */
	private final String TAG = "Indo.BAVC";

	
	
	/**
	 * Set by the caller; when non-null, the close button calls onExitActivity on it instead of
	 * popping the navigation stack.
	 */
	public InterfaceExit InterfaceExit_;
	/**
	 * Compared with BindingActivity.getClassName_(); when they match and f_userReadBugFixAutor is
	 * on, the Facebook, Google and Oppo paths do not show the loading indicator.
	 */
	public String flag = "";
	
	
	public ChooseBindAccountViewController(Activity aActivity) {
		super(aActivity);
	}

	@Override
	public void init() {
		// The layout id runs through a cascade of flag checks where each later match overwrites
		// the earlier one, so the last true flag wins; for example, with f_oppo_sdk and f_sf_mode
		// both on, the _sf layout replaces the _op layout.
		int i_layout = R.layout.choose_bind_account_layout;
		
		
		

if (CfgIsdk.f_oppo_sdk_layout_test) {
	i_layout = R.layout.choose_bind_account_layout;
    
    
    
}


if (CfgIsdk.f_oppo_sdk_minimalist) {
	i_layout = R.layout.choose_bind_account_layout_op1;
}


	if (CfgIsdk.f_oppo_sdk) {
	i_layout = R.layout.choose_bind_account_layout_op;
}
	
	

// Portrait orientation selects the portrait layout here and also forces entry into the block
// below, where later flags may replace it again.
boolean potrait_mode = false;

if(this.mActivity.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) {
	potrait_mode = true;
	i_layout = R.layout.choose_bind_account_layoutp_ltk;
}



CfgIsdk.LogCfgIsdk("CfgIsdk.f_oppo_sdk 34776" +CfgIsdk.f_oppo_sdk);
if (CfgIsdk.f_oppo_sdk) {
	
	
}



// Inside this block the portrait, oppo, cn logo and russian checks run in that order, so the
// russian layout beats the cn logo layout, which beats the oppo one.
if (CfgIsdk.f_fun_arena_mode || CfgIsdk.f_l3k_mode || CfgIsdk.f_l3kw_mode || CfgIsdk.f_ifun_cn_mode || potrait_mode || CfgIsdk.f_russian_translation_ifun   || CfgIsdk.f_cn_bt_logo ) {
	i_layout = R.layout.choose_bind_account_layout_ltk;
	if (this.mActivity.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) {
		 i_layout = R.layout.choose_bind_account_layoutp_ltk;
		}
	
	if (CfgIsdk.f_oppo_sdk) {
		 i_layout = R.layout.choose_bind_account_layoutp_ltk_oppo;
		}
	
	if (CfgIsdk.f_cn_bt_logo) {
		i_layout = R.layout.choose_bind_bt_tcn;
	}
	
	
	if (CfgIsdk.f_russian_translation_ifun) {
		i_layout = R.layout.choose_bind_ifun_trus;
	}
	
	
	
}

if (CfgIsdk.f_sf_mode) {
	i_layout = R.layout.choose_bind_account_layout_sf;
}

if (CfgIsdk.f_sf_oppo_mode) {
	i_layout = R.layout.choose_bind_account_layout_sf_op;
}



if (CfgIsdk.f_oppo_sdk) {
	
	
}
	
if (CfgIsdk.f_ifun_cn_mode) {
	i_layout = R.layout.choose_bind_account_layout_ifun_cn;
}

// With the layout test flag on, only the _op layout is inflated; no button is wired, the frame is
// not resized and no option is hidden.
if (CfgIsdk.f_oppo_sdk_layout_test){
	i_layout = R.layout.choose_bind_account_layout_op;
	mView = (FrameLayout)LayoutInflater.from(mActivity)
			.inflate(i_layout, null);
}else{







if (CfgIsdk.f_l3k_oppo_mode) {
	 i_layout = R.layout.choose_bind_account_layoutp_ltk_oppo;
}


if (CfgIsdk.f_sdk_dynamic) {
	 i_layout = R.layout.choose_bind_account_layoutp_dyna;
}


if (CfgIsdk.f_ifun_thailand_autor) {
	 i_layout = R.layout.choose_bind_account_layoutp_dyna;
}








// A non-zero layout id from the configuration overrides every flag-based choice above; zero means
// no override.
if (CfgIsdk.getView_ChooseBindAccountViewController() != 0) {
	 i_layout = CfgIsdk.getView_ChooseBindAccountViewController();
}




		// Inflated with no parent, and the root is cast to FrameLayout, so a chosen layout whose
		// root is another type throws ClassCastException here.
		mView = (FrameLayout)LayoutInflater.from(mActivity)
				.inflate(i_layout, null);
		
		// Localize the binding title according to the SDK language
		try {
			// If the language is null or the layout has no t_binding view, the exception is
			// swallowed and the layout's own title text stays.
			String s =
			CfgIsdk.get_sdk_language();
			if (s.equals(CfgIsdk.getStringXML(R.string.language_chinese_iso_code))) {
				((TextView)mView.findViewById(R.id.t_binding)).setText(R.string.binding_tcn);
			}else  if (s.equals(CfgIsdk.getStringXML(R.string.language_russian_iso_code))) {
				((TextView)mView.findViewById(R.id.t_binding)).setText(R.string.binding_trus);
			}else if (s.equals(CfgIsdk.getStringXML(R.string.language_thailand_iso_code))) {
				((TextView)mView.findViewById(R.id.t_binding)).setText(R.string.binding_thailand);
			}else  if (s.equals(CfgIsdk.getStringXML(R.string.language_spanish_iso_code))) {
				((TextView)mView.findViewById(R.id.t_binding)).setText(R.string.binding_spa);
			}else  if (s.equals(CfgIsdk.getStringXML(R.string.language_turkish_iso_code))) {
				((TextView)mView.findViewById(R.id.t_binding)).setText(R.string.binding_tur);
			}else  if (s.equals(CfgIsdk.getStringXML(R.string.language_indonesian_iso_code))) {
				((TextView)mView.findViewById(R.id.t_binding)).setText(R.string.binding_ind);
			}
		}catch(Exception e) {
		    
		}
		


		// In Oppo modes the Oppo button is shown and the Facebook and Google buttons are hidden;
		// the try keeps a layout that lacks one of these ids from failing.
		if (CfgIsdk.f_l3k_oppo_mode || CfgIsdk.f_oppo_sdk){
			
			
			try {
				mView.findViewById(
						R.id.create_oppo_button
						).setVisibility(View.VISIBLE);
				mView.findViewById(
						R.id.facebook_bind_button
						).setVisibility(View.GONE);
				mView.findViewById(
						R.id.google_bind_button
						).setVisibility(View.GONE);
				
			}catch(Exception e){
				
			}
		
		// This lookup sits outside the try, so in Oppo modes a layout without create_oppo_button
		// throws a NullPointerException when the listener is set.
		View create_oppo_button = mView.findViewById(
				R.id.create_oppo_button
				);
		create_oppo_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {

					// Reads the stored Oppo binding state, which InterfaceCallbackSdkOppoApi
					// writes; "1" means already bound, so an alert is shown instead of a new
					// login.
					String oppoBound = CfgIsdk.setget_preference_str("",
							mActivity,CfgIsdk.get_id,"binding73273oppo");
					if (oppoBound.equals("1")) {
						int stri = R.string.account_has_been_bound_to_oppo;
						AlertActivity.startActivity(mActivity, mActivity.getString(stri));
					}else {

						boolean bOppoPay = true;
						boolean bOppoTestActivity = false;
						if (CfgIsdk.f_oppo_sdk ) {
							
						}
						

						if(bOppoTestActivity){
							bOppoPay = false;
						}
						if (bOppoPay) {
							// The boilerplate carries the activity, the "oppologin" flag and
							// InterfaceCallbackSdkOppo into doOppoLoginComplete.
							BoilerplateMain boilerplate = new BoilerplateMain();
							boilerplate.flag = "oppologin";
							boilerplate.Activity_ =
							mActivity;
							
							boilerplate.InterfaceCallbackSdk_ = InterfaceCallbackSdkOppo;
							Garvitia.getInstance(mActivity).doOppoLoginComplete(mActivity,boilerplate);
						}
					
					}
				}catch(Exception e) {
					
				}
				
			}

			
			
		
		});
		
		}
		
		// The exit interface takes priority; without one, the view pops itself only if a
		// navigation controller is attached.
		View xButton = mView.findViewById(R.id.x_button);
		xButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View aView) {
				if (InterfaceExit_ != null) {
					
					InterfaceExit_.onExitActivity();
				}else{
					if(mNavigation != null)mNavigation.popViewController();	
				}
				
			}
		});
		View garvitiaButton = mView.findViewById(R.id.garvitia_bind_button);
		garvitiaButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// If the account is not yet bound, bind mode is set before init and init runs
				// before the push, so the pushed controller is built in bind mode.
				if (!SharedPreferencesManager.getInstance(mActivity).isLastUserBoundWithGarvitia()) {
					CreateGarvitiaViewController createGarvitiaController =
							new CreateGarvitiaViewController(mActivity);
					createGarvitiaController.setIsBindAccountMode(true);
					createGarvitiaController.init();
					mNavigation.pushViewController(createGarvitiaController);
				} else {
					// Message choice follows flag order, so the thailand text beats russian, which
					// beats cn; with f_alert_activity the text goes to an AlertActivity and the
					// status popup is skipped.
					int str = R.string.account_has_been_bound;
					boolean show = true;
					
					if (CfgIsdk.f_cn_translation) {
						   str = R.string.account_has_been_bound_cn;
				    }
					
					
					
					if (CfgIsdk.f_russian_translation_ifun) {
						   str = R.string.account_has_been_bound_trus;
				    }
					
					if (CfgIsdk.f_garvitia_thailand) {
						str = R.string.account_has_been_bound_thailand;
					}					
					if (CfgIsdk.f_alert_activity) {
						show = false;
						 AlertActivity.startActivity(mActivity,String.valueOf(mActivity.getString(str)));
					}
					if (show) {
						mNavigation.showStatusPopup(mActivity.getString(str),null);
					}
				}
			}
		});
		View facebookButton = mView.findViewById(R.id.facebook_bind_button);
		facebookButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// If the account is not yet bound, loading is shown unless suppressed, and the
				// result comes back through onRequestComplete, which closes the loading indicator.
				if (!SharedPreferencesManager.getInstance(mActivity).isLastUserBoundWithFacebook()) {
					boolean b = true;
					if(flag.equals(BindingActivity.getClassName_())){
						if (CfgIsdk.f_userReadBugFixAutor) {
							b = false;
						}
					}
					if (b) {
					if (!CfgIsdk.f_noLoading_binding) {
						mNavigation.showLoading();
					}
					}
					// Passing this controller as the listener routes the bind result to
					// onRequestComplete.
					AccountManager.getInstance().doBindWithFacebook(mActivity, null, ChooseBindAccountViewController.this);
			
					
					
					
				} else {
					
					// Same flag-ordered message choice and alert-or-popup rule as the Garvitia
					// button.
					int str = R.string.account_has_been_bound_to_facebook;
					boolean show = true;
					
					if (CfgIsdk.f_cn_translation) {
						   str = R.string.account_has_been_bound_to_facebook_cn;
				    }
					

					if (CfgIsdk.f_russian_translation_ifun) {
						   str = R.string.account_has_been_bound_to_facebook_trus;
				    }
					
					if (CfgIsdk.f_garvitia_thailand) {
						str = R.string.account_has_been_bound_to_facebook_thailand;
					}
					
					if (CfgIsdk.f_alert_activity) {
						show = false;
						 AlertActivity.startActivity(mActivity,String.valueOf(mActivity.getString(str)));
					}
					if (show) {
						mNavigation.showStatusPopup(mActivity.getString(str),null);
					}
				}
			}
		});
		View googleButton = mView.findViewById(R.id.google_bind_button);
		googleButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				if (CfgIsdk.f_noLoading_binding) {
					
				}
				
				// Mirrors the Facebook path: same loading rule, same listener and same
				// already-bound message handling.
				if (!SharedPreferencesManager.getInstance(mActivity).isLastUserBoundWithGoogle()) {
					
					boolean b = true;
					if(flag.equals(BindingActivity.getClassName_())){
						if (CfgIsdk.f_userReadBugFixAutor) {
							b = false;
						}
					}
					if (b) {
					if (!CfgIsdk.f_noLoading_binding) {
						mNavigation.showLoading();
					}
					}
					AccountManager.getInstance().doBindWithGoogle(mActivity, null, ChooseBindAccountViewController.this);

					
					
					
				} else {
					
					
					int str = R.string.account_has_been_bound_to_google;
					boolean show = true;
					
					if (CfgIsdk.f_cn_translation) {
						   str = R.string.account_has_been_bound_to_google_cn;
				    }
					
					
					if (CfgIsdk.f_russian_translation_ifun) {
						   str = R.string.account_has_been_bound_to_google_trus;
				    }
					
					if (CfgIsdk.f_garvitia_thailand) {
						str = R.string.account_has_been_bound_to_google_thailand;
					}
					
					if (CfgIsdk.f_alert_activity) {
						show = false;
						AlertActivity.startActivity(mActivity,String.valueOf(mActivity.getString(str)));
					}
					if (show) {
						mNavigation.showStatusPopup(mActivity.getString(str),null);
					}
				}
			}
		});
		/**
		 * Prevent user clicks outside of bind options closes the bind options
		 * dialog.
		 */
		View backgroundView = mView.findViewById(R.id.backgroundBind);
		// Setting any click listener makes the view clickable, so taps on the background are
		// consumed here and go no further.
		backgroundView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		
		// resize needs mView inflated because it reads the layout params of
		// choose_login_channel_frame; a layout without that id fails here.
		resize();
		
		/**
		 * Hide the FB and Google bind options when their stored show flags
		 * are turned off.
		 */
		setButtonVisibilityFBnGoogle();
		}
	}
	

	/**
	 * First stage of the Oppo bind. It receives the Oppo login result, attaches the stored user id
	 * and token to the boilerplate, and hands it to WebApi.doOppoBind.
	 */
	InterfaceCallbackSdk InterfaceCallbackSdkOppo =new InterfaceCallbackSdk(){
		
		
		@Override
		public void onFailureSdk(BoilerplateMain boilerplate) {
			
		}



	@Override
		public void onCallbackSdk(final BoilerplateMain boilerplate) {
			// Runs on the UI thread because it shows loading, hides the keyboard and may show a
			// toast.
			mActivity.runOnUiThread(new Runnable() {

				public void run() {
					
					if (boilerplate != null) {
						// Called before username, ssoid and email are read from the boilerplate
						// for logging.
						boilerplate.readOppoVariable();
						try {
							hideKeyboard();
							
							
							boolean bc = true;
							if(flag.equals(BindingActivity.getClassName_())){
								if (CfgIsdk.f_userReadBugFixAutor) {
									bc = false;
								}
							}
							if (bc) {
							if (!CfgIsdk.f_noLoading_binding) {
								mNavigation.showLoading();
							}
							}
							
							
							// The callback is swapped before doOppoBind, so the bind response
							// reaches InterfaceCallbackSdkOppoApi rather than this login callback
							// again.
							boilerplate.InterfaceCallbackSdk_ = InterfaceCallbackSdkOppoApi;
							// Both start empty, so if reading the stored values throws, empty
							// strings are sent to doOppoBind.
							String token = "";
							String id = "";
							boolean b1 = true;


							if (CfgIsdk.f_disableReadFilePermanent) {
								
							}
							
							if (b1) {
								
								if (SharedPreferencesManager.getInstance(mActivity).isLastUserPlayNow()) {
									/**
									 * Retrieve the last user's Play Now token,
									 * if the last user logs into Garvitia through Play
									 * Now.
									 */
									try {
										token = SharedPreferencesManager.getInstance(mActivity).getLastPlayNowToken();
										id = SharedPreferencesManager.getInstance(mActivity).getLastPlayNowUserId();
										
									}catch(Exception e){
										
									}
								} else {
									/**
									 * Retrieve the last user's Garvitia server token, if
									 * the last user logs into Garvitia using credentials.
									 */
									try {
										token = SharedPreferencesManager.getInstance(mActivity).getLastToken();
										id = SharedPreferencesManager.getInstance(mActivity).getLastUserId();
									}catch(Exception e){
										
									}
								}	
							}
				
							
				
							boilerplate.userId = id;
							boilerplate.tokenUser = token;

							String username = boilerplate.username;
							String ssoid = boilerplate.ssoid;
							String email = boilerplate.email;
							
							
							// Logs only whether a token exists, never its value.
							CfgIsdk.LogCfgIsdk("readOppoVariable token "+((token == null || token.isEmpty()) ? "empty" : "present"));
							CfgIsdk.LogCfgIsdk("readOppoVariable ssoid "+ssoid);
							CfgIsdk.LogCfgIsdk("readOppoVariable username "+username);
							CfgIsdk.LogCfgIsdk("readOppoVariable email "+email);

							
							WebApi.init().doOppoBind(boilerplate);
						}catch(Exception e) {
							// On any failure the loading is closed and a short toast is shown; the
							// thailand text is the same as the default.
							mNavigation.closeLoading();
		                    
							 String str = "Can\'t login";

							    if (CfgIsdk.f_cn_translation) {
								    str = "无法登录";
						        }
							    
							    

								if (CfgIsdk.f_russian_translation_ifun) {
									str = "Не могу войти";
							    }
								
								
								if (CfgIsdk.f_garvitia_thailand) {
									str = "Can\'t login";
								}



				                Toast.makeText(mActivity,str, Toast.LENGTH_SHORT).show();
						}
						
					}

				}
			});
		}
	};
	
	/**
	 * Second stage of the Oppo bind. It parses the server reply, records the binding state in
	 * preferences and reports the result to onRequestComplete.
	 */
	InterfaceCallbackSdk InterfaceCallbackSdkOppoApi =new InterfaceCallbackSdk(){
		
		
		@Override
		public void onFailureSdk(BoilerplateMain boilerplate) {
			
		}



	@Override
		public void onCallbackSdk(final BoilerplateMain boilerplate) {
			mActivity.runOnUiThread(new Runnable() {

				public void run() {
					// Loading is closed first, so it clears on every reply, whether success or
					// error.
					mNavigation.closeLoading();
					CfgIsdk.LogCfgIsdk("InterfaceCallbackSdkOppoApi Stop  0");
					byte[] aResponse = boilerplate.raw.getBytes();
					int aStatusCode =  boilerplate.responseCode;
					
					CfgIsdk.LogCfgIsdk("InterfaceCallbackSdkOppoApi aResponse "+new String(aResponse));
					CfgIsdk.LogCfgIsdk("InterfaceCallbackSdkOppoApi aStatusCode "+aStatusCode);
	                
					if (boilerplate != null) {
						
						
						
						
						
						 aResponse = boilerplate.raw.getBytes();
						 aStatusCode = boilerplate.responseCode;
						
						
						CfgIsdk.LogCfgIsdk("GarvitiaLoginChannelViewController InterfaceCallbackSdkOppoApi "+new String(aResponse));
						
						String str_aResponse = new String(aResponse);
						String s = "";
						String str_message = "";
						// The expected shape is {"s":..,"d":{"m":..}}. For {"s":"1"} with no "d",
						// s is already "1" before optJSONObject returns null and the exception is
						// caught, so this is still success with an empty message. An unparsable
						// body leaves s empty, which counts as failure.
						try {
						    JSONObject JSONObject_ = new JSONObject(str_aResponse);
						    
						    s = JSONObject_.optString("s","");
						    str_message = JSONObject_.optJSONObject("d").optString("m","");
						}catch(Exception e){
							
						}
						
						
						
						String str_bo = s;
						
						
						
						try {
							
							CfgIsdk.setget_preference_str(str_bo, mActivity, CfgIsdk.set_id, "binding73273oppo");

							
						}catch(Exception e){
							
						}
						
						

						
							int c;
							String str;
							RequestListener aListener = ChooseBindAccountViewController.this;
							
							// Only "1" counts as success and stores "1". Any other value clears
							// the preference, so the Oppo button allows another attempt.
							if (s.equals("1")) {
								c = 1;
								str = "Account successfully bound to Oppo";
								CfgIsdk.setget_preference_str("1", mActivity, CfgIsdk.set_id, "binding73273oppo");
							}else{
								CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.set_id, "binding73273oppo");
								c = -1;
								str = str_message;
							}
							CfgIsdk.LogCfgIsdk("ULTRA123 "+c);
							CfgIsdk.LogCfgIsdk("c "+c);
							CfgIsdk.LogCfgIsdk("str "+str);
						
							
						
							
							
							
						// handleSimpleRequest reports a failure itself, so the result above is only
						// reported when it returns true.
						if (AccountManager.getInstance().handleSimpleRequest(aStatusCode, aResponse, null, mActivity, aListener)) {
							aListener.onRequestComplete(c, str);
						}
						
					}
				}
			});
		}
	};
	
	
	
	/**
	 * Only a stored value of exactly "0" hides a button; the empty default or any other value
	 * leaves it visible. Null views are skipped, and any exception leaves both buttons as they
	 * are.
	 */
	public void setButtonVisibilityFBnGoogle() {
		try {
			View facebookButton = mView.findViewById(R.id.facebook_bind_button);
			String str_is_show =
			CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.get_id, "is343fb_show");
			    if (str_is_show.equals("0")) {
		       if (facebookButton != null) {
		    	facebookButton.setVisibility(View.GONE);
		       }
			}
			
			
			 View googleButton = mView.findViewById(R.id.google_bind_button);
			 String  str_is_show_google =
					 CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.get_id, "is_lo343go54le_show");
					    if (str_is_show_google.equals("0")) {
				       if (googleButton != null) {
				    	   googleButton.setVisibility(View.GONE);
				       }
					}
					
				
		}catch(Exception e){
			
		}
	}
	
	

	/**
	 * Common end point for every bind path. It closes both loading indicators, treats code 1 as
	 * success and anything else as an error carrying aMessage.
	 */
	@Override
	public void onRequestComplete(int aErrorCode, String aMessage) {
		
		mNavigation.closeLoading();
		
		Loading2Activity.stopLoading();
		
		if (aErrorCode == 1) {
			
			
			int str = R.string.account_binding_successful;
			boolean show = true;
			
			if (CfgIsdk.f_cn_translation) {
				   str = R.string.account_binding_successful_cn;
		    }
			
			
			if (CfgIsdk.f_russian_translation_ifun) {
				   str = R.string.account_binding_successful_trus;
		    }
			
			if (CfgIsdk.f_garvitia_thailand) {
				str = R.string.account_binding_successful_thailand;
			}
			if (CfgIsdk.f_alert_activity) {
				show = false;
				 AlertActivity.startActivity(mActivity,String.valueOf(mActivity.getString(str)));
				
			}
			if (show) {
				// Dismissing the popup after a success also dismisses this view. Error popups have
				// no callback, so the view stays open for another try.
				mNavigation.showStatusPopup(mActivity.getString(str), new PopupViewListener() {
					public void onCallback() {
						mNavigation.dismissView();
					}
				});
			}
		} else {
		
			
			 // Errors show the server or manager message as given, with no translation.
			 boolean show = true;
			  if (CfgIsdk.f_alert_activity) {
					show = false;
					 AlertActivity.startActivity(
								mActivity,
								String.valueOf(aMessage)
								);
				}
				if (show) {
			  mNavigation.showStatusPopup(aMessage, null);	
				}
			
		}
	}

	
	
	
	
	/**
	 * Clamps the frame height to the screen. For example, a 600px frame on a 1000px screen with a
	 * 16px margin gives tHeight 968, so the height stays 600; on a 500px screen tHeight is 468,
	 * which is used instead.
	 */
	private void resize() {
		final DisplayMetrics metrics = mActivity.getResources().getDisplayMetrics();
		
		final FrameLayout frame = (FrameLayout) mView.findViewById(R.id.choose_login_channel_frame);
		final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) frame.getLayoutParams();
		
		int vHeight = Math.round(mActivity.getResources().getDimension(R.dimen.choose_bind_account_frame_height));
		// Available height leaves a margin above and below the frame
		int tHeight = metrics.heightPixels - Math.round(mActivity.getResources().getDimension(R.dimen.fab_margin)) * 2;
		
		ILog.d(TAG, "vHeight: " + vHeight + ", tHeight: " + tHeight);
		if (vHeight > tHeight) {
			params.height = tHeight;
		} else {
			params.height = vHeight;
		}
	}
	
	/**
	 * After an orientation change only the height is recomputed; the layout chosen in init is
	 * kept.
	 */
	@Override
	public void onConfigurationChanged(Configuration aNewConfig) {
		super.onConfigurationChanged(aNewConfig);
		resize();
	}

}
