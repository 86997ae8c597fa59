/*
 * Runs a started background service that, on one handler thread, keeps appending the current time
 * to a JSON array stored under a key chosen by the lifecycle state saved in preferences. On a
 * second thread it periodically reads the four arrays plus the sdk key, game id and a user id,
 * packs them in a Bundle and hands it to WebApi for a tracking request. StartServiceOne clears the
 * marker "tr333dfg3" and starts the service if it is not running, while StopService sets that
 * marker to "1" and stops it. Both loops exit when the marker is non-empty or onDestroy sets
 * stopped, and nothing runs while CfgIsdk.f_noService_timeReport is true.
 */
package custom;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.garvitia.android.R;
import com.garvitia.android.manager.net.RequestFactory;

import org.json.JSONArray;

public class ServiceTimeReport extends Service{
	private static final Class<?> ClassName = ServiceTimeReport.class;

	 private final IBinder mBinder = new MyLocalBinder();
	 private boolean isServiceRunning = false;
	 /**
	  * Written by onDestroy on the main thread and read by both worker loops; volatile makes the
	  * change visible to them so each loop breaks at its next check.
	  */
	 private volatile boolean stopped = false;
	 private HandlerThread mHandlerThread;
	 private HandlerThread HandlerThreadSend;
	@Override
    public IBinder onBind(Intent intent) {
        Log.v("/b/","ServiceTimeReport onBind");
        return mBinder;
    }

	 /**
	  * Stores "1" under the marker key before stopping, so any loop still running finds a
	  * non-empty marker at its next check and breaks.
	  */
	 public static final void StopService(Activity Activity_){
	    	if(!CfgIsdk.f_noService_timeReport){
		    	    CfgIsdk.setget_preference_str("1", Activity_, CfgIsdk.set_id,"tr333dfg3");
		    		CfgIsdk.LogCfgIsdk("isServiceRunning -> StopService ");
			    	Intent intentStartervice = new Intent(Activity_,ClassName);
			    	Activity_.stopService(intentStartervice);
		    	               		    	
	    	}
	    }

	private static final void StartService(Activity Activity_){
			 Intent intent = new Intent(Activity_, ClassName);
			 Activity_.startService(intent);
	}
	
	   public static final void StartServiceOne(Activity Activity_){

	    	
	    		// The marker must be cleared before starting; a "1" left by StopService would
	    		// otherwise make both loops break on their first pass.
	    		CfgIsdk.setget_preference_str("", Activity_, CfgIsdk.set_id,"tr333dfg3");
		
			// Skips startService when the service already runs, so repeated calls don't reach
			// onStartCommand again.
			boolean isServiceRunning = CfgIsdk.isServiceRunning(ClassName,Activity_);
	    		CfgIsdk.LogCfgIsdk("isServiceRunning -> "+isServiceRunning);
	    		if(!isServiceRunning){
		    	       Intent intent = new Intent(Activity_, ClassName);
		    	       Activity_.startService(intent);
	    		}
		    
	    		
	    	
	    }
	 
	
	
@Override
public void onCreate() {
	   super.onCreate();
	  
	    // onCreate_p repeats this guard, so with the flag set the service exists but starts no
	    // threads.
	    if(!CfgIsdk.f_noService_timeReport){
		    this.isServiceRunning = false;
		    this.onCreate_p(null);
	    }
}

/**
 * Parses jsonText as an array, appends the current epoch milliseconds and returns the new text,
 * e.g. "[1000]" becomes "[1000,<now>]". Any parse failure returns "" instead of throwing, and the
 * caller then stores "", which its next pass treats as "[]".
 */
public String setJSONArrayTime(String jsonText){
 String result = "";
	try {
   JSONArray JSONArray_ = new JSONArray(jsonText);
   long time= System.currentTimeMillis();
   JSONArray_.put(time);
   result = JSONArray_.toString();
	}catch(Exception e){}
	return result;
}


public void onCreate_p(Bundle savedInstanceState) {

	if(!CfgIsdk.f_noService_timeReport){

    // Both delays are string resources used as milliseconds and parsed on every pass with
    // Integer.valueOf; a non-numeric value throws, and the catch silently ends that loop.
    String delaytracking_writeres = getResources().getString(R.string.delaytracking_write);
    String delaytracking_sendres = getResources().getString(R.string.delaytracking_send);
	CfgIsdk.LogCfgIsdk("ori : delaytracking_writeres  "+delaytracking_writeres +" delaytracking_sendres "+delaytracking_sendres );

	CfgIsdk.LogCfgIsdk("mod  : delaytracking_writeres  "+delaytracking_writeres +" delaytracking_sendres "+delaytracking_sendres );
	String delaytracking_write = delaytracking_writeres;
	String delaytracking_send = delaytracking_sendres;

    final String sdk_key = getResources().getString(R.string.sdk_key);
    final String game_id = getResources().getString(R.string.game_id);

    // Each loop below blocks its own handler thread until the service is destroyed, so writing
    // and sending get separate threads.
    mHandlerThread = new HandlerThread("ServiceTimeReport");
	mHandlerThread.start();
	Handler mHandler = new Handler(mHandlerThread.getLooper());
	
    // Appends a timestamp to the list of the current lifecycle state until the service is stopped
    Runnable runnableCode = new Runnable() {
	    @Override
	    public void run() {
		      String strk_lc = "";
			  try {
			  while(true){
				  String strk_gamestate = CfgIsdk.setget_preference_str("1", ServiceTimeReport.this,CfgIsdk.get_id,"gs6473jf2");
				  CfgIsdk.LogCfgIsdk("ServiceTimeReport strk_gamestate"+strk_gamestate);
					  // Checked at the top of each pass, so a stop through the marker takes effect
					  // after at most one delay.
					  if(stopped || !TextUtils.isEmpty(CfgIsdk.setget_preference_str("1", ServiceTimeReport.this,CfgIsdk.get_id,"tr333dfg3"))){

						  break;
					  }

		      int delay = Integer.valueOf(delaytracking_write).intValue();
		      
		      CfgIsdk.LogCfgIsdk("ServiceTimeReport delay "+delay);

		    
		      // Maps each of the four recognised lifecycle names to the key of its own timestamp
		      // array.
		      String strk_lc_state = CfgIsdk.setget_preference_str("", ServiceTimeReport.this,CfgIsdk.get_id,"st747ew");
		      CfgIsdk.LogCfgIsdk("ServiceTimeReport strk_lc_state "+strk_lc_state);
		      String str_key = "";
		      if(strk_lc_state.equals("onDestroy")){
		    	     str_key = "des3244ff";
					
		      }else if(strk_lc_state.equals("onPause")){
		    	  str_key = "ps244ff";  
		      }else if(strk_lc_state.equals("onCreate")){
		    	  str_key = "cr3244ff";  
		      }else if(strk_lc_state.equals("onResume")){
		    	  str_key = "res3244ff";
		      }
		      
		      // With no state saved nothing is written and the loop only sleeps; otherwise the
		      // array for that state grows by one timestamp per delay, e.g. a 1000 ms delay while
		      // "onPause" is held adds about 60 entries a minute.
		      if(!TextUtils.isEmpty(strk_lc_state)){

			      strk_lc =CfgIsdk.setget_preference_str("", ServiceTimeReport.this,CfgIsdk.get_id,str_key);
		          String str_keyUlti = setJSONArrayTime(TextUtils.isEmpty(strk_lc) ? "[]" : strk_lc);
			      CfgIsdk.setget_preference_str(str_keyUlti, ServiceTimeReport.this,CfgIsdk.set_id,str_key);
			      
					 // Reads the stored value back only to log it.
					 strk_lc =CfgIsdk.setget_preference_str("", ServiceTimeReport.this,CfgIsdk.get_id,str_key);
					  CfgIsdk.LogCfgIsdk("ServiceTimeReport str_keyUlti "+strk_lc);
			        
		      }
				  // The runnable never returns to the looper, so only the interrupt from
				  // onDestroy, which makes sleep throw InterruptedException, or a stop check ends
				  // it.
				  Thread.sleep(delay);
			  }
			  }catch(Exception e){}
	    }
	  };
	  boolean bStart = true;
	  if(bStart)
		  mHandler.post(runnableCode);

    // Periodically sends the collected lifecycle timestamps until the service is stopped
    HandlerThreadSend = new HandlerThread("ServiceTimeReportSend");
    HandlerThreadSend.start();
    Handler HandlerSend = new Handler(HandlerThreadSend.getLooper());
    Runnable RunnableSend = new Runnable() { 
    @Override
    public void run() {
		  try {
		  while(true){
		  	  String playNowUserIdf = CfgIsdk.setget_preference_str("", ServiceTimeReport.this, CfgIsdk.get_id, "game_idCheck6675s2");

			  String strk_gamestate = CfgIsdk.setget_preference_str("1", ServiceTimeReport.this, CfgIsdk.get_id, "gs6473jf2");
	    CfgIsdk.LogCfgIsdk("ServiceimeReport strk_gamestate "+strk_gamestate);
		  if(stopped || !TextUtils.isEmpty(CfgIsdk.setget_preference_str("1", ServiceTimeReport.this,CfgIsdk.get_id,"tr333dfg3"))){
			  break;
		  }
      

		  int delay = Integer.valueOf(delaytracking_send).intValue();
      CfgIsdk.LogCfgIsdk("ServiceTimeReport delay "+delay);
	  
	  // Sleeping before reading means the first report goes out one delaytracking_send period
	  // after start, and the stop check comes before each wait rather than after it.
	  Thread.sleep(delay);
  
	  String strk_lc_destroy=CfgIsdk.setget_preference_str("", ServiceTimeReport.this,CfgIsdk.get_id,"des3244ff");
	  String strk_lc_pause=CfgIsdk.setget_preference_str("", ServiceTimeReport.this,CfgIsdk.get_id,"ps244ff");
	  String strk_lc_resume=CfgIsdk.setget_preference_str("", ServiceTimeReport.this,CfgIsdk.get_id,"res3244ff");
	  String strk_lc_create=CfgIsdk.setget_preference_str("", ServiceTimeReport.this,CfgIsdk.get_id,"cr3244ff");
	  // The first pass that finds no value sends "0" and stores "1", so only that report carries
	  // first_install "0" and later ones carry "1".
	  String strk_firstinstall=CfgIsdk.setget_preference_str("", ServiceTimeReport.this,CfgIsdk.get_id,"firstinstall9342j");
		  if(TextUtils.isEmpty(strk_firstinstall)){
			  strk_firstinstall="0";
			  CfgIsdk.setget_preference_str("1", ServiceTimeReport.this,CfgIsdk.set_id,"firstinstall9342j");
		  }

	  Bundle Bundle_ = new Bundle();
	  // Each stored array goes through CfgIsdk.jsonArray_timeConvert; this loop never clears the
	  // arrays, so each report carries every timestamp stored under them so far.
	  Bundle_.putString("d", CfgIsdk.jsonArray_timeConvert(strk_lc_destroy));	
	  Bundle_.putString("p", CfgIsdk.jsonArray_timeConvert(strk_lc_pause));
	  Bundle_.putString("r", CfgIsdk.jsonArray_timeConvert(strk_lc_resume));
	  Bundle_.putString("c", CfgIsdk.jsonArray_timeConvert(strk_lc_create));
	  Bundle_.putString("s", sdk_key);
	  Bundle_.putString("g",game_id);
	  Bundle_.putString("i",  playNowUserIdf);
	  Bundle_.putString("first_install",  strk_firstinstall);

		  // The Bundle goes to the object from BoilerplateMain.init(), which is given the tracking
		  // URL and passed to WebApi.init().doTimeTracking.
		  BoilerplateMain BoilerplateMain_ = BoilerplateMain.init();
	  BoilerplateMain_.setServiceTimeReport(Bundle_);
	  CfgIsdk.LogCfgIsdk("doTimeTracking query "+BoilerplateMain_.query);
	  BoilerplateMain_.url_api_custom = createUrl(RequestFactory.url_userTrackingTime);
	  WebApi.init().doTimeTracking(BoilerplateMain_);
		  }
	  }catch(Exception e){}
    }
  };
  boolean bStart2 = true;
  if(bStart2)
	  HandlerSend.post(RunnableSend);	
   
}
  }

  /**
   * Returns "" when tracking is disabled; otherwise builds the URL from
   * RequestFactory.url_userTrackingTime through CfgIsdk.strApiMakerManual.
   */
  public String createUrl(String url){
		return (CfgIsdk.f_noService_timeReport) ? "": CfgIsdk.strApiMakerManual(this,RequestFactory.url_userTrackingTime,4563);
	}


@Override
public void onDestroy() {
	// Set before quitting so a loop that wakes sees it; quit alone cannot end the loops because
	// neither runnable returns to its looper, hence the interrupt.
	stopped = true;
	if(mHandlerThread != null){
		mHandlerThread.quit();
		mHandlerThread.interrupt();
	}
	if(HandlerThreadSend != null){
		HandlerThreadSend.quit();
		HandlerThreadSend.interrupt();
	}
	super.onDestroy();
}
/**
 * Both branches return Service's default start mode.
 */
@Override
public int onStartCommand(Intent intent, int flags, int startId) {
	int result;
	if(CfgIsdk.f_noService_timeReport){
		result = super.onStartCommand(intent, flags, startId);
	}else{
		if (!isServiceRunning) {
	            isServiceRunning = true;
	        } 
		 result = super.onStartCommand(intent, flags, startId);
	}
    return result;
}
/**
 * Lets a client bound through onBind reach this service instance directly, which only works within
 * the same process.
 */
public class MyLocalBinder extends Binder {
    public ServiceTimeReport getService() {
      return ServiceTimeReport.this;
    }
}
}
