/*
 * Shows a full-screen user-center menu. Its layout depends on CfgIsdk flags, and its four entries
 * are relabelled for the SDK language. Each entry is wired to another activity or a Garvitia call.
 * Callers open it through startActivity, which clears the static IsClose flag. Code that sets
 * IsClose makes the next onResume of a shown instance close the screen through onExitActivity.
 */
package custom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garvitia.android.Garvitia;
import com.garvitia.android.R;
import com.garvitia.android.controller.NavigationController;

import java.util.ArrayList;

public class UserCenterActivity extends Activity{ 
	
    public static final String cname = "UserCenterActivity";
	/**
	 * Static, so it is shared by every instance. startActivity resets it, and onResume reads and
	 * clears it.
	 */
	public static boolean IsClose = false;
	
	    Activity Activity_;
	    private ArrayList<NavigationController> mNavigatorList = new ArrayList<NavigationController>();
	
		@Override
		protected void onCreate(Bundle savedInstanceState){
			super.onCreate(savedInstanceState);
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

				
				// The starting value is always overwritten. Landscape-only uses
				// activity_usercenterold. Otherwise activity_usercenteroldp is used, replaced by
				// activity_usercenter_nooldp when f_noUserCenterAndEvent is set.
				int xml_layout = R.layout.activity_usercenter;
				if(CfgIsdk.f_landscape_only)
					xml_layout = R.layout.activity_usercenterold;
				else{
					xml_layout = R.layout.activity_usercenteroldp;
					
					if(CfgIsdk.f_noUserCenterAndEvent)					
						xml_layout = R.layout.activity_usercenter_nooldp;
					}
				
				setContentView(xml_layout);	
				
				Activity_ = this;
				
				
				try {
				
					// The language is compared with ISO codes from string resources, and the first
					// match wins. With no match, the layout's own text stays. If a lookup or cast
					// throws, the empty catch stops relabelling and leaves the remaining labels as
					// they are. The Russian branch reuses the English csalong string for customer
					// support.
					String language = CfgIsdk.get_sdk_language();
                    if(language.equals(CfgIsdk.getStringXML(R.string.language_chinese_iso_code))){
						((TextView)findViewById(R.id.TV_SwitchAccount)).setText(R.string.sacc_tcn);
						((TextView)findViewById(R.id.TV_ViewProfile)).setText(R.string.profile_tcn);
						((TextView)findViewById(R.id.TV_CustomerSupport)).setText(R.string.cs_tcn);
						((TextView)findViewById(R.id.TV_GameEvent)).setText(R.string.event_tcn);

                    }
					else if(language.equals(CfgIsdk.getStringXML(R.string.language_english_iso_code))){
						((TextView)findViewById(R.id.TV_SwitchAccount)).setText(R.string.sacc);
						((TextView)findViewById(R.id.TV_ViewProfile)).setText(R.string.profilea);
						((TextView)findViewById(R.id.TV_CustomerSupport)).setText(R.string.csalong);
						((TextView)findViewById(R.id.TV_GameEvent)).setText(R.string.eventa);
					}

					else if(language.equals(CfgIsdk.getStringXML(R.string.language_russian_iso_code))){
						((TextView)findViewById(R.id.TV_SwitchAccount)).setText(R.string.sacc_trus);
						((TextView)findViewById(R.id.TV_ViewProfile)).setText(R.string.profile_trus);
						((TextView)findViewById(R.id.TV_CustomerSupport)).setText(R.string.csalong);
						((TextView)findViewById(R.id.TV_GameEvent)).setText(R.string.event_trus);
					}
					else if(language.equals(CfgIsdk.getStringXML(R.string.language_thailand_iso_code))){
						((TextView)findViewById(R.id.TV_SwitchAccount)).setText(R.string.sacc_thailand);
						((TextView)findViewById(R.id.TV_ViewProfile)).setText(R.string.profile_thailand);
						((TextView)findViewById(R.id.TV_CustomerSupport)).setText(R.string.cs_thailand);
						((TextView)findViewById(R.id.TV_GameEvent)).setText(R.string.event_thailand);
					}
					else if(language.equals(CfgIsdk.getStringXML(R.string.language_spanish_iso_code))){
						((TextView)findViewById(R.id.TV_SwitchAccount)).setText(R.string.sacc_spa);
						((TextView)findViewById(R.id.TV_ViewProfile)).setText(R.string.profilea_spa);
						((TextView)findViewById(R.id.TV_CustomerSupport)).setText(R.string.csa_spa);
						((TextView)findViewById(R.id.TV_GameEvent)).setText(R.string.eventa_spa);
					}
					else if(language.equals(CfgIsdk.getStringXML(R.string.language_turkish_iso_code))){
						((TextView)findViewById(R.id.TV_SwitchAccount)).setText(R.string.sacc_tur);
						((TextView)findViewById(R.id.TV_ViewProfile)).setText(R.string.profilea_tur);
						((TextView)findViewById(R.id.TV_CustomerSupport)).setText(R.string.csa_tur);
						((TextView)findViewById(R.id.TV_GameEvent)).setText(R.string.eventa_tur);
					}
					else if(language.equals(CfgIsdk.getStringXML(R.string.language_indonesian_iso_code))){
						((TextView)findViewById(R.id.TV_SwitchAccount)).setText(R.string.sacc_ind);
						((TextView)findViewById(R.id.TV_ViewProfile)).setText(R.string.profilea_ind);
						((TextView)findViewById(R.id.TV_CustomerSupport)).setText(R.string.csa_ind);
						((TextView)findViewById(R.id.TV_GameEvent)).setText(R.string.eventa_ind);
					}
				}
				catch (Exception e_) {
				}
				
				// The click wiring below sits outside any try. Every layout chosen above must
				// define these ids, because findViewById returns null for a missing one and
				// setOnClickListener would then fail onCreate.
				View closePopup = findViewById(R.id.BTN_ClosePopup);
				closePopup.setOnClickListener(new View.OnClickListener (){
		               public void onClick(View arg0){
		            	   onBackPressed();
		               }    
				});


				View CVCustomerSupport = findViewById(R.id.CV_CustomerSupport);
				CVCustomerSupport.setOnClickListener(new View.OnClickListener (){
		               public void onClick(View arg0){
							Intent intent = new Intent(UserCenterActivity.this, WebviewActivity.class);
							startActivity(intent);
		               }    
				});

				View CV_ViewProfile = findViewById(R.id.CV_ViewProfile);
				CV_ViewProfile.setOnClickListener(new View.OnClickListener (){
		               public void onClick(View arg0){
		            	   	
							Intent intent = new Intent(UserCenterActivity.this, ProfileSysActivity.class);
							startActivity(intent);
							
		               }    
				});
				
				View CV_GameEvent = findViewById(R.id.CV_GameEvent);
				CV_GameEvent.setOnClickListener(new View.OnClickListener (){
		               public void onClick(View arg0){
		            	   // Garvitia.getInstance gets this activity both as its argument and as
		            	   // the argument to openEvent.
		            	   Garvitia.getInstance(Activity_).openEvent(Activity_);
		               }    
				});
				
				
				// replaces the listener set on the same view above
				View CV_CustomerSupport = findViewById(R.id.CV_CustomerSupport);
				CV_CustomerSupport.setOnClickListener(new View.OnClickListener (){
		               public void onClick(View arg0){
		            	   Garvitia.getInstance(Activity_).openCS(Activity_);
		               }    
				});

				
				View CV_BindAccount = findViewById(R.id.CV_BindAccount);
				CV_BindAccount.setOnClickListener(new View.OnClickListener (){
		               public void onClick(View arg0){
		            	   // Passes null as the BoilerplateMain argument.
		            	   SwitchAccountActivity.startActivity(Activity_, null);
		               }    
				});

		}
		
		/**
		 * BoilerplateMain_ is not used. Clearing IsClose first stops a leftover flag from closing
		 * the new screen on its first onResume.
		 */
		public static void startActivity(Activity Activity_, BoilerplateMain BoilerplateMain_) {
			IsClose = false;
			CfgIsdk.LogCfgIsdk("UserCenterActivity startActivity");
			Intent intent = new Intent(Activity_, UserCenterActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			Activity_.startActivity(intent);
		}

        @Override
        public void onResume() {
            super.onResume();
            
            if(IsClose){
            	// Cleared before closing, so each setting of the flag triggers one close.
            	IsClose = false;
            	onExitActivity();
            }

        }
		
		 public void onExitActivity() {		
				Runnable Runnable_ = new Runnable() {
					public void run(){
							// The run wrapper catches NullPointerException and every other
							// Exception from onBackPressed.
							try {
								onBackPressed();
							}
							catch (NullPointerException e) {
							}
							catch (Exception e_) {
							}
					}
				};
				
				// posted to the handler and also run immediately
				Handler mHandler = new Handler();
				mHandler.post(Runnable_);
				Runnable_.run();
			}
		 
		 @Override
		 public void onBackPressed() {
			 	super.onBackPressed();
			 			 
		}
}
