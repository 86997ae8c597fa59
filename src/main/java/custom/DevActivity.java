/*
 * A developer test screen that binds its buttons to calls on the Garvitia SDK singleton and shows
 * login and topup outcomes in a text view. onCreate fetches the singleton and registers this
 * activity as Garvitia.InterfaceActivityRemote_. It then binds the buttons and initializes the
 * tracker, and forwards onCreate to the SDK last. Lifecycle, back, configuration, permission and
 * activity-result events are relayed to Garvitia.getInstance(this). Login results reach
 * onAuthenticated, which defers to onAuthenticatedSdk on the UI thread, and topup results reach
 * onTopupComplete. Several buttons only prefill the EditText, whose text the payment button later
 * reads as the SKU; others set static flags on CfgIsdk.
 */
package custom;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garvitia.android.Garvitia;
import com.garvitia.android.R;
import com.garvitia.android.controller.NavigationController;
import com.garvitia.android.controller.listener.AuthenticationListener;
import com.garvitia.android.controller.listener.TopupListener;
import com.garvitia.android.model.Account;
import com.garvitia.android.model.Payment;

import java.io.File;
import java.util.ArrayList;

public class DevActivity extends Activity implements AuthenticationListener, TopupListener, InterfaceActivityRemote {

    /**
     * Cached from getInstance in onCreate and null before then, so the click handlers and
     * onBackPressed depend on onCreate having run; the lifecycle overrides call getInstance again
     * instead of reading this field.
     */
    private Garvitia garvitia;
    private TextView resultText;
    private ArrayList<NavigationController> mNavigatorList = new ArrayList<NavigationController>();
    /**
     * Shared text field: the prefill buttons write it, and the payment button reads it only at
     * click time.
     */
    EditText  etext;
    String sku="";

	/**
	 * Called when the activity is first created.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
		
		CfgIsdk.screenorientation(this);
		
		CfgIsdk.LogCfgIsdk("DevActivity onCreate");
		
		// Android requires requestWindowFeature before setContentView and throws an
		// AndroidRuntimeException if it comes after, so this order must stay.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        int xml_layout = R.layout.activity_dev;
        setContentView(xml_layout);

        garvitia = Garvitia.getInstance(this);
        // SDK code that holds Garvitia.InterfaceActivityRemote_ calls the *Sdk methods of this
        // activity. It is set after getInstance, so those callbacks reach this instance.
        Garvitia.InterfaceActivityRemote_ = this;

		Button event_adjust  = (Button) findViewById(R.id.event_adjust);
        event_adjust.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                // The token is a literal placeholder passed straight to Garvitia.AdjustEvent, and
                // no lookup or validation happens here.
                String your_adjust_event_token_from_adjust_administrator_page = "YOUR_ADJUST_EVENT_TOKEN";
                Garvitia.AdjustEvent(your_adjust_event_token_from_adjust_administrator_page);
            }
        });
		etext  = (EditText) findViewById(R.id.etext);

        Button showButton = (Button) findViewById(R.id.show_button);
        showButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                garvitia.showFloatingAction(DevActivity.this);
            }
        });

        resultText = (TextView) findViewById(R.id.result_text);
        Button showChooseLoginChannelButton = (Button) findViewById(R.id.show_choose_login_channel_button);
        showChooseLoginChannelButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	// This activity is passed twice, as the hosting Activity and as the
            	// AuthenticationListener, so the login outcome comes back through onAuthenticated.
            	garvitia.logincore(DevActivity.this,DevActivity.this);
            }
        });
        // This button and the tlok, twnh and trod buttons below only overwrite etext with a fixed
        // SKU string; nothing is sent until the payment button is pressed.
        Button tsf  = (Button) findViewById(R.id.tsf);
        tsf.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	etext.setText("180007");
            }
        });
        Button usetting  = (Button) findViewById(R.id.usetting);
        usetting.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	  Activity activity = DevActivity.this;
                Garvitia.doUserSetting(activity);
            }
        });        
        
        Button tlok  = (Button) findViewById(R.id.tlok);
        tlok.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	etext.setText("com.android.ifun.lok.60");
            }
        });
        
        Button twnh  = (Button) findViewById(R.id.twnh);
        twnh.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	etext.setText("com.ifun.android.wah.100");
            }
        });          
        
        Button trod  = (Button) findViewById(R.id.trod);
        trod.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	etext.setText("com.google.rod.ifun.100");
            }
        });        

        Button showChoosePaymentChannelButton = (Button) findViewById(R.id.show_choose_payment_channel_button);
        showChoosePaymentChannelButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The text is read at click time, so the last prefill button pressed or the last
                // manual edit decides the product; an empty field passes an empty string on as the
                // SKU.
                String sku = etext.getText().toString();

                // Apart from the SKU, every topup argument is a fixed literal, and this activity
                // is passed as the TopupListener, so the outcome is delivered to onTopupComplete.
                garvitia.topup(DevActivity.this, "10021",
                								"9001", 
                								"KoraKora", 
                								"150", 				
                								"20180325", 
                								"Kur2Kur",
                								sku, 
                								"Crystal 375",
                								
                								"",
                								DevActivity.this);
            }
        });
        Button bindAccountButton = (Button) findViewById(R.id.bind_account_button);
        bindAccountButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	if (CfgIsdk.f_disable_binding_profile_old) {}
            }
        });
        Button sku_detail = (Button) findViewById(R.id.sku_detail);
        sku_detail.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

		   	  // The returned string is only logged under the tag "/b/", and nothing on screen
		   	  // changes.
		   	  String r = Garvitia.getInstance(DevActivity.this).getSkuDetails(DevActivity.this);
		   	  Log.v("/b/","getsku : "+r);
            }
        });        
        Button payment_test = (Button) findViewById(R.id.payment_test);
        payment_test.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	
            	test_pay();

            }
        });          
        
        Button show_log = (Button) findViewById(R.id.show_log);
        show_log.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	
            	show_log();       	
            }
        });          
        
        Button binding_test = (Button) findViewById(R.id.binding_test);
        binding_test.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	
            	binding_test();

            }
        });          
        
        	        
        Button openProfileButton = (Button) findViewById(R.id.open_user_profile_button);
        openProfileButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	if (CfgIsdk.f_disable_binding_profile_old) {}
            }
        });
        Button openCsButton = (Button) findViewById(R.id.open_cs_button);
        openCsButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                garvitia.openCS(DevActivity.this);
            }
        });
        Button openEventButton = (Button) findViewById(R.id.open_event_button);
        openEventButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                garvitia.openEvent(DevActivity.this);
            }
        });
        Button logoutButton = (Button) findViewById(R.id.logout_button);
        logoutButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                garvitia.logout(DevActivity.this, DevActivity.this);
            }
        });

        Button facebookSharedButton = (Button) findViewById(R.id.facebook_shared_button);
        facebookSharedButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Change to your own picture path.
                String photoPath = Environment.getExternalStorageDirectory() + File.separator + "data" + File.separator + "images.jpg";
                garvitia.facebookShared(DevActivity.this, photoPath);
            }
        });

        Button track_time  = (Button) findViewById(R.id.track_time);
        track_time.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
	        }
        });         
        
        Button track_userdetail  = (Button) findViewById(R.id.track_userdetail);
        track_userdetail.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
	        	String user_id = "100";
				// init returns the detail object, user_detail fills it with fixed test values, and
				// only then is it handed to Garvitia.user_detail, so the two calls must stay in
				// this order.
				BoilerplateUserDetail bu = BoilerplateUserDetail.init();				
				bu.user_detail(DevActivity.this, user_id, "100SName", "test", "11", "ci2000192-2932");
				Garvitia.user_detail(DevActivity.this, bu);
	       
	        }
        });         
        // The tracker is initialized on every onCreate with the true flag and a GUID read from
        // string resources, after the buttons are bound and before the SDK's onCreate.
        Garvitia.trackerInit(this,true,getResources().getString(R.string.app_guid_kochava));

        Button track_event  = (Button) findViewById(R.id.track_event);
        track_event.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            }
        });

        Button track_purchase  = (Button) findViewById(R.id.track_purchase);
        track_purchase.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            }
        });

        // Forwarded last, so when the SDK sees onCreate the layout is inflated,
        // InterfaceActivityRemote_ points to this activity and the tracker is initialized.
        garvitia.onCreate(this, savedInstanceState);
    }
    /**
     * Stores a fixed JSON-formatted string in CfgIsdk.str_bindingTest and logs it; no SDK call is
     * made here, so its effect depends on whatever later reads that static field.
     */
    public void binding_test() {
    	CfgIsdk.str_bindingTest = "{\"s\":0,\"d\":{\"ec\":-28,\"m\":\"test failed 1\"}}";
		CfgIsdk.LogCfgIsdk(" CfgIsdk.str_bindingTest "+CfgIsdk.str_bindingTest);
    }	
    /**
     * Sets the static CfgIsdk.f_pay_test flag; nothing in this class sets it back to false, so it
     * stays on for the life of the process.
     */
    public void test_pay() {
		CfgIsdk.f_pay_test =true;
		CfgIsdk.LogCfgIsdk(" CfgIsdk.f_pay_test "+CfgIsdk.f_pay_test);
    }
    /**
     * Same pattern as test_pay: the static CfgIsdk.f_show_logx flag is turned on and logged, and
     * nothing in this class clears it.
     */
    public void show_log() {
		CfgIsdk.f_show_logx =true;
		CfgIsdk.LogCfgIsdk("   CfgIsdk.f_show_logx "+CfgIsdk.f_show_logx);
		
    }    
    
    /**
     * Builds an explicit Intent for this class; FLAG_ACTIVITY_NEW_TASK lets the call start the
     * activity in a new task as Android's task rules define.
     */
    public static void startActivity(Activity activity, BoilerplateMain remoteBoilerplate) {
        Intent i = new Intent(activity, DevActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(i);
    }	
    @Override
    public void onAuthenticated(int errorCode, final Account account) {
    	// Delegating here means that a login result from the listener path and one from the
    	// remote-interface path both go through the same UI-thread handler.
    	onAuthenticatedSdk(errorCode, account);
    }

    @Override
    public void onTopupComplete(int errorCode, final Payment payment) {
        // Only errorCode 1 counts as success; any other value, 0 included, shows "Topup fail.",
        // and payment is dereferenced only on the success branch.
        if (errorCode == 1) {
            resultText.setText("Successfully topup with sku: " + payment.getSku() + "\n" + " userId: " + payment.getUserId());
		   	  Log.v("/b/","Successfully topup with sku: " + payment.getSku() + "\n" + " userId: " + payment.getUserId());
        } else {
            resultText.setText("Topup fail.");
      	  Log.v("/b/","Topup fail");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Garvitia.getInstance(this).onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Garvitia.getInstance(this).onStop(this);
    }

    @Override
    protected void onPause() {
    	// Unlike onStart and onStop, which call super first, onPause and onResume notify the SDK
    	// before calling super.
    	Garvitia.getInstance(this).onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {       
    	Garvitia.getInstance(this).onResume(this);
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // A true return means the SDK consumed the back press; only false falls through to the
        // default Activity behaviour, which finishes the activity.
        if (!garvitia.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Garvitia.getInstance(this).onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Garvitia.getInstance(this).onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Results go through onActivityResultSdk, so they reach the SDK on the UI thread by the
    	// same path a remote caller would use.
    	onActivityResultSdk(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results go straight to the SDK rather than through
        // onRequestPermissionsResultSdk.
        Garvitia.getInstance(this).onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

	@Override
	public void onAuthenticatedSdk(final int errorCode,final Account account) {
        // runOnUiThread runs the block at once on the UI thread or posts it there otherwise, so
        // resultText is touched only on the UI thread whichever thread calls this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On errorCode 1 the banner is opened first, then the account id and username are
                // shown. The resultText null checks cover a call that arrives before onCreate has
                // bound the view.
                if (errorCode == 1) {
                    Garvitia garvitia = Garvitia.getInstance(DevActivity.this);
                    garvitia.openBanner(DevActivity.this);
	                    if (resultText != null) {
	                        resultText.setText("Successfully logged in." + " \n" + " user id: " + account.getId() + "\n username: " + account.getUsername());
	                        Log.v("/b/","Successfully logged in." + " \n" + " user id: " + account.getId() + "\n username: " + account.getUsername());
	                    }
                } else {
                    if (resultText != null) {
                        resultText.setText("Login fail.");
                    }
                }
            }
        });
		
	}

	@Override
	public void onRequestPermissionsResultSdk(int requestCode,
			String[] permissions, int[] grantResults) {
		
	}

	@Override
	public void onActivityResultSdk(final int requestCode, final int resultCode, final Intent data) {
	           runOnUiThread(new Runnable() {
	                 @Override
	                 public void run() {
	                       // The Runnable captures the final parameters, so the SDK receives the
	                       // same request code, result code and Intent even though the call runs
	                       // later.
	                       Garvitia.getInstance(DevActivity.this).onActivityResult(DevActivity.this, requestCode, resultCode, data);
	                 }
	           });
	}

	@Override
	public void onDestroySdk() {
		
	}

	@Override
	public void onConfigurationChangedSdk(Configuration newConfig) {
		
	}

	@Override
	public void onBackPressedSdk() {
		
	}

	@Override
	public void onStopSdk() {
		
	}

	@Override
	public void onStartSdk() {
		
	}

	@Override
	public void onTopupCompleteSdk(int errorCode, Payment payment) {
		
	}
}
