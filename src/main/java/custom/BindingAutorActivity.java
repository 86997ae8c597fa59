/*
 * Runs an account-binding flow in a fullscreen activity that shows one fragment at a time in a
 * single FrameLayout, starting with the bind-account fragment. Fragments are built with shared
 * listeners: they report navigation through InterfaceCallbackSdk_ by flag, login results through
 * LoginListener_ and bind requests through RequestListener_. The activity swaps fragments with
 * replaceFragment. Login results store account data, show alerts, notify
 * Garvitia.InterfaceActivityRemote_ and leave the screen with back presses. The name of the shown
 * fragment is kept in lastFragment, so a saved state can rebuild the register or bind-account
 * screen.
 */
package custom;

import static custom.CfgIsdk.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.garvitia.android.Garvitia;
import com.garvitia.android.R;
import com.garvitia.android.manager.AccountManager;
import com.garvitia.android.manager.SharedPreferencesManager;
import com.garvitia.android.manager.listener.LoginListener;
import com.garvitia.android.manager.listener.RequestListener;
import com.garvitia.android.model.Account;

public class BindingAutorActivity extends AppCompatActivity {
	
	/**
	 * Set as the flag on the BoilerplateFragment built for each new bind-account fragment in
	 * FragmentBindAccount_init.
	 */
	final String flag_binding ="bindingautor";

	// SDK activity framework //
	public void toFragmentBindAlert(){
		// Goes through InterfaceCallbackSdk_ instead of replacing the fragment directly, so the
		// switch to the bind-alert screen runs on the UI thread even when it is called from a
		// login callback, as in playnow_login.
		BoilerplateMain BoilerplateMain_ = new BoilerplateMain();
		BoilerplateMain_.flag = "toFragmentBindAlert";
		InterfaceCallbackSdk_.onCallbackSdk(BoilerplateMain_);
	}
	// SDK activity framework //
    FragmentPassword FragmentPassword_;
	FragmentAccountChoose FragmentAccountChoose_;
	FragmentTnc FragmentTnc_;
	FragmentRegister FragmentRegister_;
	FragmentLoginContinue FragmentLoginContinue_;
	FragmentSwitchAccount FragmentSwitchAccount_;
	FragmentLoginGarvitia FragmentLoginGarvitia_;
	FragmentBindAccount FragmentBindAccount_;
	FrameLayout FrameLayout_;

    // SDK //
	String bundle_isAutoRegisterTheme_s;
    public boolean isAutoRegisterTheme=false;
	Activity Activity_;
	
	
	/**
	 * Runs when the object is created, before onCreate, so Activity_ is still null here. onCreate
	 * later replaces FragmentBindAccount_ through FragmentBindAccount_init before showing it.
	 */
	public BindingAutorActivity(){ 
		FragmentBindAccount_ =FragmentBindAccount.init(this); 
		FragmentPassword_ =FragmentPassword.init(this); 
		FragmentAccountChoose_ =FragmentAccountChoose.init(this); 
		FragmentTnc_ =FragmentTnc.init(this); 
		FragmentRegister_ =FragmentRegister.init(this); 
		FragmentLoginContinue_ =FragmentLoginContinue.init(this); 
		FragmentSwitchAccount_ =FragmentSwitchAccount.init(this); 
		FragmentLoginGarvitia_ =FragmentLoginGarvitia.init(this); 
	}
	// SDK framework //
	public  InterfaceCallbackSdk InterfaceCallbackSdk_setFlag = new InterfaceCallbackSdk(){
		@Override
		public void onCallbackSdk(BoilerplateMain BoilerplateMain_) {}
		@Override
		public void onFailureSdk(BoilerplateMain BoilerplateMain_) {}
	};
	
	InterfaceCallbackSdk InterfaceCallbackSdk_ =  new InterfaceCallbackSdk(){
		@Override
		public void onCallbackSdk(BoilerplateMain BoilerplateMain_) {
			// Callbacks may arrive off the main thread, and fragment transactions must run on it.
			// A null BoilerplateMain, or any flag other than the three below, leaves the screen
			// unchanged.
			runOnUiThread(new Runnable() {
				public void run() {
					if(BoilerplateMain_!=null){
						// Each recognised flag rebuilds the fragment field through its init or
						// config method, then shows it in the same container.
						if(BoilerplateMain_.flag.equals("toFragmentRegister")){
							FragmentRegister_init();
							replaceFragment( FragmentRegister_, id_FrameLayout_, FragmentRegister.getClassName_());
						} else if(BoilerplateMain_.flag.equals("toFragmentBindAccount")){
							FragmentBindAccount_init();
							replaceFragment( FragmentBindAccount_, id_FrameLayout_, FragmentBindAccount.getClassName_());
						} else if(BoilerplateMain_.flag.equals("toFragmentBindAlert")){
							FragmentBindAlert_config();
							replaceFragment( FragmentBindAlert_, id_FrameLayout_, "FragmentBindAlert");
						} else if(BoilerplateMain_.flag.equals("")){}
					}
				}
			});
		}
		// Failures reported by fragments through this interface are ignored.
		@Override
		public void onFailureSdk(BoilerplateMain BoilerplateMain_) {}
	};
	
	public LoginListener LoginListener_ = new LoginListener() {
		@Override
		public void onLoginComplete(int aErrorCode, String aMessage, Account aAccount) {
			// The loading indicator stops first, whatever the result.
			Loading2Activity.stopLoading();
			
            LogCfgIsdk("AutoRegisterActivity LoginListener_ onLoginComplete ");
            LogCfgIsdk("aMessage " + aMessage);
            LogCfgIsdk("aAccount " + aAccount);
            LogCfgIsdk("aErrorCode " + aErrorCode);
			// A null message becomes empty, so the failure alert shows an empty string rather than
			// "null".
			if(aMessage==null)aMessage="";

			boolean showAlert=true;
			try{
				
	            LogCfgIsdk("f_facebook_bind_error 2565 Activity_ Alpha " + Activity_);
	            // This back press is queued before aAccount is used. If anything below throws, the
	            // catch shows "Login Failed", but the back press still runs. A null account is
	            // logged as null, so the error code is still checked.
	            Activity_.runOnUiThread(new Runnable() {
					public void run() {
						Activity_.onBackPressed();
					}});
	            LogCfgIsdk("f_facebook_bind_error 1233 bug here " + (aAccount != null ? aAccount.getId() : null));
				// Only code 1 counts as success. For example, code 1 with a null account throws at
				// getId during the preference write and ends in the "Login Failed" catch. Any
				// other code shows aMessage as the alert.
				if(aErrorCode==1){
	                // Stores the account id, as a string, under this preference key before the
	                // account data is saved.
	                setget_preference_str( String.valueOf(aAccount.getId()), Activity_,set_id,"game_idCheck6675s2");

					if(f_auto_register_data){
	                    LogCfgIsdk("f_auto_register_data 1233 bug here ");
					}

	                setDataAccountAutor(aAccount,Activity_);

					// An unsecured account gets an alert with the insecure-account warning as well
					// as the authenticated callback.
					if(aAccount.getIsSecured()==0) {
						// Later translation flags override earlier ones. With both
						// f_cn_translation and f_garvitia_thailand set, the thailand string is
						// used.
						int message_id = R.string.account_insecure;
						if(f_cn_translation) message_id = R.string.account_insecure_cn;   
						if(f_russian_translation_ifun) message_id = R.string.account_insecure_trus;  
						if(f_garvitia_thailand) message_id = R.string.account_insecure_thailand;   
						
						if(showAlert) AlertActivity.startActivity(Activity_,String.valueOf(Activity_.getString(message_id)));
						if(Garvitia.InterfaceActivityRemote_!=null){
							// Both branches report code 1 to the remote interface, because the
							// else branch also runs only when aErrorCode is 1.
							Garvitia.InterfaceActivityRemote_.onAuthenticatedSdk(1,aAccount);
						}
						floating_show_autor();
		            LogCfgIsdk("f_facebook_bind_error 2565 Activity_ " + Activity_);
			            Activity_.runOnUiThread(new Runnable() {
							public void run() {
								Activity_.onBackPressed();
							}});
					} else {
						if(Garvitia.InterfaceActivityRemote_!=null){
							Garvitia.InterfaceActivityRemote_.onAuthenticatedSdk(aErrorCode,aAccount);
						}
						floating_show_autor();
			            Activity_.runOnUiThread(new Runnable() {
							public void run() {
								Activity_.onBackPressed();
							}});
					}
					
		            // Counting the back press queued before the success check, a successful login
		            // queues two back presses, and a third one when
		            // f_AutoRegisterActivity_autoclose is set.
		            if(f_AutoRegisterActivity_autoclose){
		            	
			            Activity_.runOnUiThread(new Runnable() {
							public void run() {
								Activity_.onBackPressed();
							}});
		            }
				} else {
					String message = String.valueOf(aMessage);
					LogCfgIsdk("onLoginComplete GarvitiaLoginChannelViewController POP 1");
					if(showAlert) AlertActivity.startActivity(Activity_,String.valueOf(message));
				}
			} catch(Exception e){
				
				// Uses the same override order as the success strings: the last translation flag
				// that is set picks the text.
				String message = "Login Failed";
				if (f_cn_translation) message = "登录失败";
				if (f_russian_translation_ifun) message = "Не Удался";
				if (f_garvitia_thailand) message = "Login Failed";
				
				LogCfgIsdk("onLoginComplete GarvitiaLoginChannelViewController POP 3");
				
				if(showAlert) AlertActivity.startActivity(Activity_,String.valueOf(message));
			}
		}
	};
	public RequestListener RequestListener_ = new RequestListener() {
		@Override
		public void onRequestComplete(int aErrorCode, String aMessage) {
			// Handles the result of a bind request from fragments given this listener. Code 1
			// means success, and any other code is a failure.
			Loading2Activity.stopLoading();
            
			LogCfgIsdk(getClassName_() + " RequestListener DV");
            LogCfgIsdk(getClassName_() + " AutoRegisterActivity onRequestComplete ");
            LogCfgIsdk(getClassName_() + " aMessage " + aMessage);
            LogCfgIsdk(getClassName_() + " aErrorCode " + aErrorCode);
			
			if(aErrorCode==1){
				
				
				int message_id = R.string.account_binding_successful;
				if (f_cn_translation) message_id = R.string.account_binding_successful_cn;   
				if (f_russian_translation_ifun) message_id = R.string.account_binding_successful_trus;  
				if (f_garvitia_thailand) message_id = R.string.account_binding_successful_thailand;   
				
				
			// Refreshes the bind-account fragment's buttons before the success alert appears. The
			// logged fields are read from that fragment.
			if(FragmentBindAccount_!=null){
				
                LogCfgIsdk("FragmentRegister_ OII userIdAlpha  " + FragmentBindAccount_.userIdAlpha );
                LogCfgIsdk("FragmentRegister_ OII  userNameAlpha " + FragmentBindAccount_.userNameAlpha);
	    		FragmentBindAccount_.setButtonApi();
			}
				
	            AlertActivity.startActivity(Activity_,String.valueOf(Activity_.getString(message_id)));
			} else {
				// Failure text is shown only while f_userReadBugFixAutor is false. With it set, a
				// failed request shows nothing beyond stopping the loading indicator.
				if(!f_userReadBugFixAutor)
					AlertActivity.startActivity(Activity_,String.valueOf(aMessage));
			}
		}
	};
	// SDK framework //
	void FragmentTnc_init(){
		// The terms fragment gets only the navigation callback, with no login or request listener.
		BoilerplateFragment BoilerplateFragment_ = BoilerplateFragment.init();
		BoilerplateFragment_.InterfaceCallbackSdk_ = InterfaceCallbackSdk_;
		FragmentTnc_ = FragmentTnc.initv2(this,BoilerplateFragment_);
	}	
	void FragmentRegister_init(){
		BoilerplateFragment BoilerplateFragment_ = BoilerplateFragment.init();
		BoilerplateFragment_.InterfaceCallbackSdk_ = InterfaceCallbackSdk_;
		// The register fragment carries this activity's name as its flag and receives both
		// listeners directly.
		BoilerplateFragment_.flag = getClassName_();
		FragmentRegister_ = FragmentRegister.initv2(this,BoilerplateFragment_);
		
		FragmentRegister_.LoginListener_root = LoginListener_;
		FragmentRegister_.RequestListener_root = RequestListener_;
	}	
	void FragmentPassword_init(){
		

		BoilerplateFragment BoilerplateFragment_ = BoilerplateFragment.init();
		BoilerplateFragment_.InterfaceCallbackSdk_ = InterfaceCallbackSdk_;
		// The password fragment gets the request listener through its BoilerplateFragment, not
		// through a root field.
		BoilerplateFragment_.RequestListener_ = RequestListener_;
		FragmentPassword_ = FragmentPassword.initv2(this,BoilerplateFragment_);
	}	
	void FragmentLoginContinue_init(){
		
		
		BoilerplateFragment BoilerplateFragment_ = BoilerplateFragment.init();
		BoilerplateFragment_.InterfaceCallbackSdk_ = InterfaceCallbackSdk_;
		BoilerplateFragment_.LoginListener_ = LoginListener_;
		// Passes Activity_, so this must run after onCreate has assigned it.
		FragmentLoginContinue_ = FragmentLoginContinue.initv2(Activity_,BoilerplateFragment_);
	
	}	
	void FragmentSwitchAccount_init(){
		

		
		BoilerplateFragment BoilerplateFragment_ = BoilerplateFragment.init();
		BoilerplateFragment_.InterfaceCallbackSdk_ = InterfaceCallbackSdk_;
		BoilerplateFragment_.LoginListener_ = LoginListener_;
		// Passes Activity_, so this must run after onCreate has assigned it.
		FragmentSwitchAccount_ = FragmentSwitchAccount.initv2(Activity_,BoilerplateFragment_);
	}
	void FragmentBindAccount_init(){
		BoilerplateFragment BoilerplateFragment_ = BoilerplateFragment.init();
		BoilerplateFragment_.flag = flag_binding;
		// Passes Activity_. onCreate assigns it before calling this method.
		FragmentBindAccount_ = FragmentBindAccount.init(Activity_,BoilerplateFragment_);
		FragmentBindAccount_.RequestListener_root = RequestListener_;
		FragmentBindAccount_.InterfaceCallbackSdk_root = InterfaceCallbackSdk_;
	}
	/**
	 * Unlike the _init methods, the _config methods keep the existing instance and only reattach
	 * listeners.
	 */
	void FragmentLoginGarvitia_config(){
		FragmentLoginGarvitia_.InterfaceCallbackSdk_root = InterfaceCallbackSdk_;
		FragmentLoginGarvitia_.LoginListener_root = LoginListener_;
	}
	void FragmentRegister_config(){
		FragmentRegister_.InterfaceCallbackSdk_root = InterfaceCallbackSdk_;
		FragmentRegister_.RequestListener_root = RequestListener_;
		FragmentRegister_.LoginListener_root = LoginListener_;
	}	
	void FragmentBindAccount_config(){
		FragmentBindAccount_.InterfaceCallbackSdk_root = InterfaceCallbackSdk_;
		FragmentBindAccount_.RequestListener_root = RequestListener_;
	}	
	FragmentBindAlert FragmentBindAlert_;
	void FragmentBindAlert_config(){
		// FragmentBindAlert_ is assigned only here, so it stays null until the first
		// "toFragmentBindAlert" flag arrives.
		FragmentBindAlert_ = FragmentBindAlert.init(this);
		FragmentBindAlert_.InterfaceCallbackSdk_root =InterfaceCallbackSdk_ ;
		FragmentBindAlert_.LoginListener_root = LoginListener_;
	}	
	void FragmentLoginContinue_config(){
		FragmentLoginContinue_.InterfaceCallbackSdk_root = InterfaceCallbackSdk_;
		FragmentLoginContinue_.LoginListener_root = LoginListener_;
	}
	void FragmentSwitchAccount_config(){
		FragmentSwitchAccount_.InterfaceCallbackSdk_root = InterfaceCallbackSdk_;
		FragmentSwitchAccount_.LoginListener_root = LoginListener_;
	}
	void FragmentAccountChoose_config(){
		FragmentAccountChoose_.InterfaceCallbackSdk_root = InterfaceCallbackSdk_;
	}
    public String bundle_isForcedLoginForm="";
    /**
     * Tag of the fragment last passed to replaceFragment. It is saved in onSaveInstanceState and
     * read back in onRestoreInstanceState.
     */
    String lastFragment="";
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		screenorientation(BindingAutorActivity.this);
        LogCfgIsdk("AutoRegisterActivity onCreate");
        // The title feature must be requested before setContentView, so these window calls come
        // before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int xml_layout =  R.layout.activity_autoreg;
        setContentView(xml_layout);
        
        
        LogCfgIsdk("kbs123 3 0");
        try{
			// Activity_ must be set before FragmentBindAccount_init, which passes it to the
			// fragment.
			Activity_ =this;
			id_FrameLayout_ = R.id.FrameLayout_;
			FrameLayout_ = (FrameLayout) findViewById(id_FrameLayout_);
			// Without the container, nothing is shown. Any exception is logged, and the activity
			// stays empty.
			if(FrameLayout_!=null){
				FragmentBindAccount_init();
	            replaceFragment( FragmentBindAccount_,id_FrameLayout_, "FragmentBindAccount"); 
			}
			
	    } catch(Exception e){
	    	LogCfgIsdk(getClassName_()+" onCreate " + e);
	    }
		
	}
	public static String getClassName_(){ return "BindingAutorActivity";}
	/**
	 * true starts the continue-button timer on the login-continue fragment, and false stops it.
	 */
	void FragmentAccountChoose_config_timer(boolean isTimer_online){
		if(isTimer_online){ 
			FragmentLoginContinue_.btn_continue_timer();
		} else {
			FragmentLoginContinue_.btn_continue_timer_stop();
			
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try{
			LogCfgIsdk(getClassName_() + " onActivityResult " + Garvitia.InterfaceActivityRemote_);
			// The result is forwarded to the Garvitia instance on the UI thread. Any exception
			// while posting it is swallowed.
			final BindingAutorActivity activity = BindingAutorActivity.this;
			// hand the result on to the SDK instance
			runOnUiThread(new Runnable() {
				public void run() {
					Garvitia.getInstance(activity).onActivityResult(activity, requestCode, resultCode, data);
				}
			});
		} catch(Exception e){}
	}
	/**
	 * Clears the stored last-fragment preference, then starts this activity in a new task.
	 */
	public static void startActivity_oldstartActivity(Activity Activity_,BoilerplateMain BoilerplateMain_){

		try{
	        setget_preference_str("", Activity_,set_id,"last778675fragment");

			Intent intent = new Intent(Activity_, BindingAutorActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Activity_.startActivity(intent);
		} catch(Exception e){
            LogCfgIsdk("AutoRegisterActivity onCreate E " + e);
		}
	}
	public static void startActivity(Activity Activity_,BoilerplateMain BoilerplateMain_2){

		try{
	        setget_preference_str("", Activity_,set_id,"last778675fragment");

			Intent intent = new Intent(Activity_, BindingAutorActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


        	// Both extras default to empty strings. The forced login form value is copied only
        	// when f_register_forced is set and BoilerplateMain_2 is non-null. For example, with
        	// the flag off, bundle_isForcedLoginForm is "" even if isAutoRegisterLogin has a
        	// value.
        	String isAutoRegisterTheme_ = "";
        	if(BoilerplateMain_2!=null) isAutoRegisterTheme_= BoilerplateMain_2.isAutoRegisterTheme;
        	String isForcedLoginForm = "";
	        if(f_register_forced){
	            LogCfgIsdk("AccountManager f_register_forced " );
            	if(BoilerplateMain_2!=null) isForcedLoginForm= BoilerplateMain_2.isAutoRegisterLogin;
	        }
			intent.putExtra("bundle_isForcedLoginForm", isForcedLoginForm);
            LogCfgIsdk("bundle_isAutoRegisterTheme_s startActivity bm  " + BoilerplateMain_2);
            LogCfgIsdk("bundle_isAutoRegisterTheme_s startActivity  " + isAutoRegisterTheme_);
			intent.putExtra("isAutoRegisterTheme", isAutoRegisterTheme_);
			
			Activity_.startActivity(intent);
		} catch(Exception e){
            LogCfgIsdk("AutoRegisterActivity onCreate E " + e);
		}
	}
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        
		// Only the register fragment adds its own state. The bind-account screen is rebuilt from
		// its name alone.
		outState.putString("lastFragment",lastFragment);
		
		try{
			if(!TextUtils.isEmpty(lastFragment) && lastFragment.equals(FragmentRegister.getClassName_())) FragmentRegister_.set_onSaveInstanceState(outState);
		} catch(Exception ee){}

    }
 
    public void onRestoreInstanceState(Bundle inState) {
        super.onRestoreInstanceState(inState);
        LogCfgIsdk(getClassName_() + " onRestoreInstanceState 1 0");
		// Runs after onCreate, which has already shown the bind-account screen, and a saved
		// register name replaces it. Only names equal to FragmentRegister.getClassName_() or
		// FragmentBindAccount.getClassName_() are recognised, so the tag given to replaceFragment
		// must match one of these.
		lastFragment =(inState.getString("lastFragment"));

		if(lastFragment.equals(FragmentRegister.getClassName_())){
	        LogCfgIsdk(getClassName_() + " onRestoreInstanceState FragmentRegister  " );

			// init comes first because it creates the instance that then reads the saved state.
			FragmentRegister_init();
			FragmentRegister_.set_onRestoreInstanceState(inState);
			
            replaceFragment( FragmentRegister_,id_FrameLayout_, FragmentRegister.getClassName_()); 
			
			
		} else if(lastFragment.equals(FragmentBindAccount.getClassName_())){
	        LogCfgIsdk(getClassName_() + " onRestoreInstanceState FragmentBindAccount  " );

			FragmentBindAccount_init();
            replaceFragment( FragmentBindAccount_,id_FrameLayout_, FragmentBindAccount.getClassName_()); 
		}
		
    }
	public void onBackPressed(){
		// The default back handling runs first. Then any timer on the login-continue fragment is
		// stopped.
		super.onBackPressed();
		if(FragmentLoginContinue_!=null) FragmentLoginContinue_.btn_continue_timer_stop(); 
	}

    public void floating_show_autor(){

		// Reads the stored setting with get_id. Only the exact value "1" opens the user settings,
		// and getInstance is called before doUserSetting.
		String strk_is_usersetting_show = setget_preference_str("", BindingAutorActivity.this, get_id, "is34234userset4354show");
        LogCfgIsdk("66343 strk_is_usersetting_show " + strk_is_usersetting_show);
        if(strk_is_usersetting_show.equals("1")){ 
			Garvitia.getInstance(BindingAutorActivity.this);
			Garvitia.doUserSetting(BindingAutorActivity.this);
		}
    }
    /**
     * These hold the manager and the transaction of the most recent replaceFragment call.
     */
    FragmentManager fragmentManagerG;
    FragmentTransaction fragmentTransactionG;
    /**
     * The container id is set in onCreate. Restoring state and the navigation callback both use
     * it, so they depend on onCreate having run.
     */
    int id_FrameLayout_;
    
	public void replaceFragment(Fragment fragment, int id_FrameLayout_l,String fragmentClassName){
    	try{
        // lastFragment is updated before the transaction, so it changes even if commit throws. A
        // commit after state saving is still applied, though it may not survive a state restore.
        lastFragment=fragmentClassName;
        fragmentManagerG = getSupportFragmentManager();
        fragmentTransactionG = fragmentManagerG.beginTransaction();
        // replace removes whatever fragment is in the container, so only one screen is shown at a
        // time. Exceptions are swallowed and leave the current screen in place.
        fragmentTransactionG.replace(id_FrameLayout_l, fragment);
        fragmentTransactionG.commitAllowingStateLoss();
    	} catch(Exception e){
        	
    	}
    }
    
    public void playnow_login(BoilerplateMain BoilerplateMain_f){
        String token="";
        String userId="";
		boolean isDoCheckLogin=false;


		
		boolean use_readPlayNowToken=true;
        if(use_readPlayNowToken){
            // Reads the last play-now token and user id kept by SharedPreferencesManager.
            token = SharedPreferencesManager.getInstance(BindingAutorActivity.this).getLastPlayNowToken();
            userId= SharedPreferencesManager.getInstance(BindingAutorActivity.this).getLastPlayNowUserId();
        }
        boolean btoken=false;
        boolean buserId=false;
		if (!TextUtils.isEmpty(token))  btoken=true;
		if (!TextUtils.isEmpty(userId))  buserId=true;
        
		
		// Both values must be non-empty to check the saved login. For example, token "abc" with an
		// empty userId goes to doPlayNowLogin instead.
		if(btoken&&buserId){ 
			isDoCheckLogin=true;
		} else { 
			isDoCheckLogin=false; 
		}
    	
		BoilerplateMain BoilerplateMain_ = BoilerplateMain.init();
		BoilerplateMain_.token = token;
		BoilerplateMain_.userId = userId;
		BoilerplateMain_.username = "";
		

		if (isDoCheckLogin){
	        // The check path also saves account data through setDataAccountAutor, while the
	        // play-now path only stores the result in BoilerplateAutor_. Both then switch to the
	        // bind-alert screen whatever aErrorCode is.
	        AccountManager.getInstance().doCheckLoginAutor(BindingAutorActivity.this,
	            new LoginListener() {
	                @Override
	                public void onLoginComplete(int aErrorCode, String aMessage,
	                        final Account aAccount) {

                    	Loading2Activity.stopLoading();
            			
        				CfgIsdk.BoilerplateAutor_ = BoilerplateAutor.init();
        				CfgIsdk.BoilerplateAutor_.data(aErrorCode, aMessage, aAccount);
        				CfgIsdk.setDataAccountAutor(aAccount,BindingAutorActivity.this);
	        			
	        			toFragmentBindAlert();
	                }
	            }, BoilerplateMain_
	        );
        } else {
            AccountManager.getInstance().doPlayNowLogin(BindingAutorActivity.this,
	            new LoginListener() {
	                @Override
	                public void onLoginComplete(int aErrorCode, String aMessage,
	                        Account aAccount) {
	                	Loading2Activity.stopLoading();
	    				CfgIsdk.BoilerplateAutor_ = BoilerplateAutor.init();
	    				CfgIsdk.BoilerplateAutor_.data(aErrorCode, aMessage, aAccount);
	        			
	        			toFragmentBindAlert();
	                }
	            }
	        );
        }
    }

    /**
     * Builds the main login fragment with the shared login listener and navigation callback.
     */
    private void FragmentMainLoginSDK_init(){

    	FragmentMainLoginSDK_ = FragmentMainLoginSDK.init(BindingAutorActivity.this);
    	FragmentMainLoginSDK_.LoginListener_root = LoginListener_;
    	FragmentMainLoginSDK_.InterfaceCallbackSdk_root = InterfaceCallbackSdk_;
    }
     
    /**
     * Rebuilds the account-choose fragment with only the navigation callback attached.
     */
    private void FragmentAccountChoose_init(){

    	FragmentAccountChoose_ = FragmentAccountChoose.init(BindingAutorActivity.this);
    	FragmentAccountChoose_.InterfaceCallbackSdk_root = InterfaceCallbackSdk_;
    }

	FragmentMainLoginSDK FragmentMainLoginSDK_;
	

}
