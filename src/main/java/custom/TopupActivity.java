/*
 * Runs a top-up flow in its own full-screen activity. The static starters copy the order and
 * character fields of a BoilerplateMain into intent extras, and onCreate reads them back, loads
 * them into a ChooseVendorViewController and pushes that controller onto a NavigationController. A
 * "mode" extra of "json_multiplepayment" switches to a multiple-payment vendor list taken from
 * Garvitia. Completion comes back through TopupListener_, which forwards to
 * Garvitia.TopupListener_ and then closes the activity. When CfgIsdk.f_topup_activity_close is
 * set, closing waits for onResume, which closes once the controller reports
 * onResume_remoteActivity.
 */
package custom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.garvitia.android.Garvitia;
import com.garvitia.android.R;
import com.garvitia.android.controller.ChooseVendorViewController;
import com.garvitia.android.controller.NavigationController;
import com.garvitia.android.controller.listener.TopupListener;
import com.garvitia.android.model.Payment;
import com.garvitia.android.model.Vendor;

import java.util.List;

public class TopupActivity extends Activity implements InterfaceExit {

	    NavigationController nav;
	    BoilerplateMain topup_process_BoilerplateMain;
	    List<Vendor> topup_process__ListVendor;	    
	    ChooseVendorViewController viewController;	    
	    
        boolean isTopupActivity=true;
        /**
         * Only logs the global listener. onCreate gives the controller TopupListener_, not this
         * one.
         */
        public TopupListener TopupListener_2 = new TopupListener() {
			@Override
			public void onTopupComplete(int aErrorCode, Payment aPayment) {
				CfgIsdk.LogCfgIsdk("TopupListener_2 ADA TEst" + "  mListener 865 " + Garvitia.TopupListener_);
			}
		};
		
        String se_mode = "";
        String se_json_multiplepayment = "";
        
        /**
         * Filled from the intent extras in onCreate. Each value is passed both into the
         * controller's BoilerplateMain_ and through the controller's setters.
         */
        String aOrderId = "";
        String aServerId = "";
        String aServerName = "";
        String aCharacterLevel = "";
        String aCharacterId = "";
        String aCharacterName = "";
        String aGoodsId = "";
        String aGoodsName = "";
        String aCustomParameters = "";
        
	    Activity Activity_;
	    /**
	     * This is the listener given to the controller. It forwards the result to
	     * Garvitia.TopupListener_ when one is set. It then closes the activity unless
	     * f_topup_activity_close hands closing to onResume.
	     */
	    TopupListener TopupListener_ = new TopupListener() {
			@Override
			public void onTopupComplete(int aErrorCode, Payment aPayment) {
				if(Garvitia.TopupListener_ != null)
                	Garvitia.TopupListener_.onTopupComplete(aErrorCode, aPayment);

				CfgIsdk.LogCfgIsdk("TopupActivity onTopupComplete" + "  mListener 23 " + Garvitia.TopupListener_);

                if(!CfgIsdk.f_topup_activity_close)
                	onExitActivity();
			}
		};
		
		@Override
		protected void onCreate(Bundle savedInstanceState){
			super.onCreate(savedInstanceState);
			CfgIsdk.screenorientation(this);
			CfgIsdk.LogCfgIsdk("A77yd onCreate LoginActivity");
			try {
				// requestWindowFeature has to run before setContentView, or Android throws. Any
				// exception in this block leaves the activity through onBackPressed before the
				// intent is read.
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
				
				int xml_layout = R.layout.activity_login;
				setContentView(xml_layout);
				
				Activity_ = this;
				
				if(CfgIsdk.f_login_activity){
					
				}
			}
			catch (Exception e_) {
				onBackPressed();
				return;
			}
			
			// If the intent carries no extras at all, getStringExtra returns null and the
			// controller is still built.
			try {
				se_mode = getIntent().getStringExtra("mode");
				se_json_multiplepayment = getIntent().getStringExtra("json_multiplepayment");
			}
			catch (Exception e_) {
				return;
			}
			
			// getStringExtra returns null for an absent key, so these fields can become null
			// despite their "" initial values.
			try {
				aOrderId = getIntent().getStringExtra("aOrderId");
				aServerId = getIntent().getStringExtra("aServerId");
				aServerName = getIntent().getStringExtra("aServerName");
				aCharacterLevel = getIntent().getStringExtra("aCharacterLevel");
				aCharacterId = getIntent().getStringExtra("aCharacterId");
				aCharacterName = getIntent().getStringExtra("aCharacterName");
				aGoodsId = getIntent().getStringExtra("aGoodsId");
				aGoodsName = getIntent().getStringExtra("aGoodsName");
				aCustomParameters = getIntent().getStringExtra("aCustomParameters");
				
				// viewController is assigned only when this block gets this far. onResume depends
				// on it.
				nav = new NavigationController(this);
				
				viewController = new ChooseVendorViewController(Activity_);	
				viewController.TopupActivity_ = this;
				viewController.is_activity_mode = true;
						
		        // BoilerplateMain_ gets only six of the fields: level, goods id and custom
		        // parameters are left out. The setters below receive all nine.
		        viewController.BoilerplateMain_ = BoilerplateMain.init();
		        viewController.BoilerplateMain_.sGameOrderId = aOrderId;
				viewController.BoilerplateMain_.sServerId = aServerId;
				viewController.BoilerplateMain_.sServerName = aServerName;
				viewController.BoilerplateMain_.sCharacterId = aCharacterId;
				viewController.BoilerplateMain_.sInGameName = aCharacterName;
				viewController.BoilerplateMain_.sGoodsName = aGoodsName;				

				viewController.setTopupListener(TopupListener_);				

				viewController.setOrderId(aOrderId);
				viewController.setServerId(aServerId);
				viewController.setServerName(aServerName);
			    viewController.setCharacterLevel(aCharacterLevel);
			    viewController.setCharacterId(aCharacterId);
			    viewController.setCharacterName(aCharacterName);
			    viewController.setGoodsId(aGoodsId);
			    viewController.setGoodsName(aGoodsName);
			    viewController.setCustomParameters(aCustomParameters);

			    viewController.init();
			    
			    // Makes sure exactly one push runs. The multiple-payment branch pushes with
			    // pushViewControllerNoPush and clears the flag, and any other mode falls through
			    // to pushViewController.
			    boolean is_init = true;
			    
			    // TextUtils.isEmpty also returns true for null, so a missing "mode" extra never
			    // reaches se_mode.equals.
			    if(!TextUtils.isEmpty(se_mode)){
			    		if(se_mode.equals("json_multiplepayment")){
					        topup_process_BoilerplateMain = Garvitia.getTopup_process_BoilerplateMain_l();
					        topup_process__ListVendor = Garvitia.getTopup_process_ListVendor();

					        viewController.createMultiplePayment(topup_process_BoilerplateMain, topup_process__ListVendor);
					        nav.pushViewControllerNoPush(viewController);
					        
					        is_init = false;
			    		}
				}
			    
			    if(is_init)
			    	nav.pushViewController(viewController);
			    

				if(isTopupActivity){
				}

				 nav.is_activity_mode = true;
			}
			catch (Exception e_) {
				onBackPressed();
			}
		}

		/**
		 * Same as startActivity, but adds the "mode" extra that sends onCreate into the
		 * multiple-payment branch.
		 */
		public static void startActivityMultiplepayment(Activity Activity_, BoilerplateMain BoilerplateMain_) {
			Intent intent = new Intent(Activity_, TopupActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			intent.putExtra("mode", "json_multiplepayment");
			
			setExtra(intent, BoilerplateMain_);
			
			Activity_.startActivity(intent);
		}

		/**
		 * A null BoilerplateMain_ adds no extras. Through startActivity this means the intent has
		 * no extras, and onCreate reads every field as null.
		 */
		private static void setExtra(Intent intent, BoilerplateMain BoilerplateMain_) {
			if(BoilerplateMain_ != null){
				intent.putExtra("aOrderId", BoilerplateMain_.aOrderId);
				intent.putExtra("aServerId", BoilerplateMain_.aServerId);
				intent.putExtra("aServerName", BoilerplateMain_.aServerName);
			    intent.putExtra("aCharacterLevel", BoilerplateMain_.aCharacterLevel);
			    intent.putExtra("aCharacterId", BoilerplateMain_.aCharacterId);
			    intent.putExtra("aCharacterName", BoilerplateMain_.aCharacterName);
			    intent.putExtra("aGoodsId", BoilerplateMain_.aGoodsId);
			    intent.putExtra("aGoodsName", BoilerplateMain_.aGoodsName);
			    intent.putExtra("aCustomParameters", BoilerplateMain_.aCustomParameters);
			}
		}

		/**
		 * Adds no "mode" extra, so onCreate takes the plain pushViewController path.
		 */
		public static void startActivity(Activity Activity_, BoilerplateMain BoilerplateMain_) {
			Intent intent = new Intent(Activity_, TopupActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			setExtra(intent, BoilerplateMain_);
			
			Activity_.startActivity(intent);
		}

		@Override
		public void onBackPressed() {
			super.onBackPressed();

		}
		
		@Override
	    public void onResume() {
	        super.onResume();
	        
			try {
	        
			// Closing is deferred to here when f_topup_activity_close is set. If onCreate failed
			// before creating viewController, the field access throws and the empty catch absorbs
			// it.
			if(CfgIsdk.f_topup_activity_close){
				if(viewController.onResume_remoteActivity){
					onBackPressed();
				}
			}
        
			}
			catch (Exception e_) {
			}
	    }
		
		@Override
		public void onCreateExit() {			
		}

		@Override
		public void onBackPressedReset() {
		}

		@Override
		public void onExitActivity() {		
			// Catches whatever onBackPressed throws, so neither the posted run nor the direct run
			// can propagate an exception.
			Runnable Runnable_ = new Runnable() {
				public void run(){
						try {
							onBackPressed();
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
		public void activityClose() {			
		}
}
