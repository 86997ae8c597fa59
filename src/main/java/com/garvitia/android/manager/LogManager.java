/*
 * Sends device, transaction and push-notification logs to the server through RequestFactory, from
 * one lazily created shared instance. Each method first picks the user id: the play-now id when
 * the last user was a play-now user, otherwise the last user id, both read from
 * SharedPreferencesManager. It then posts the data with a listener that only logs the result,
 * except for the push-open log, which clears stored push data after a valid response. onDestroy
 * drops the instance, so the next getInstance call builds a new one.
 */
package com.garvitia.android.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.garvitia.android.common.ILog;
import com.garvitia.android.common.Util;
import com.garvitia.android.manager.net.RequestFactory;

import custom.AlertActivity;
import custom.CfgIsdk;

import java.util.Locale;

/**
 * Class that manage related to log
 */
public class LogManager {

    private final String TAG = "Indo.LM";

    private static LogManager mSingletonInstance;

    private LogManager() {
    }

    /**
     * The instance is created on the first call, and again after onDestroy has cleared it.
     */
    public static LogManager getInstance() {
        if (mSingletonInstance == null) {
            mSingletonInstance = new LogManager();
        }

        return mSingletonInstance;
    }

    public void doLogDeviceUpdate(final Activity aActivity) {
    	
try {

	// When the test flag is set, crashtest runs inside the try, so anything it throws reaches the
	// catch below and shows the alert.
	if(CfgIsdk.f_something_wrong_fb_login_test) {
		CfgIsdk.LogCfgIsdk( "f_something_wrong_fb_login_test LogManager" );
		CfgIsdk.crashtest();
	}

        String userId;
        if(SharedPreferencesManager.getInstance(aActivity).isLastUserPlayNow()) {
            userId = SharedPreferencesManager.getInstance(aActivity).getLastPlayNowUserId();
        } else {
            userId = SharedPreferencesManager.getInstance(aActivity).getLastUserId();
        }
        String instanceId = "";
        // If getToken throws, the id stays an empty string; a null token is passed on as null.
        try {
            instanceId = FirebaseInstanceId.getInstance().getToken();
        }catch (Exception ex){

        }
        String countryCode = Locale.getDefault().getCountry();

        String deviceId = "";
        String deviceModel = Build.MANUFACTURER;
        String deviceName = Build.MODEL;
        String deviceBrand = Build.BRAND;
        String deviceType = Build.PRODUCT;
        String osVersionName = "";
        // Maps SDK_INT to the name of the matching VERSION_CODES constant, for example 28 to "P";
        // if several constants share the value, the last one in getFields order wins.
        for (java.lang.reflect.Field versionField : Build.VERSION_CODES.class.getFields()) {
            try {
                if (versionField.getInt(null) == android.os.Build.VERSION.SDK_INT) {
                    osVersionName = versionField.getName();
                }
            } catch (Exception ex) {
            }
        }
        String osVersionCode = String.valueOf(android.os.Build.VERSION.SDK_INT);


        String mobileCountryCode = "";
        String mobileNetworkCode = "";
        String simOperator = "";
        String imsi = "";

        try {
            TelephonyManager tManager = (TelephonyManager) aActivity.getSystemService(Context.TELEPHONY_SERVICE);

            // Reading device and subscriber ids can throw SecurityException without phone-state
            // permission; the catch below logs it and leaves the remaining values as empty
            // strings.
            deviceId = tManager.getDeviceId();

            imsi = tManager.getSubscriberId();
            simOperator = tManager.getNetworkOperator();

            if(!TextUtils.isEmpty(simOperator)){
                // The operator string starts with the three-digit country code, followed by the
                // network code, so "310260" splits into "310" and "260". A string shorter than
                // three characters throws here, and the catch logs it.
                mobileCountryCode = simOperator.substring(0, 3);
                mobileNetworkCode = simOperator.substring(3);
            }

            ILog.d(TAG, "deviceId: " + deviceId +
                    "\networkOperator: " + simOperator +
                    "\nimsi: " + imsi +
                    "\nmobileCountryCode: " + mobileCountryCode +
                    "\nmobileNetworkCode: " + mobileNetworkCode);

        } catch(Exception ex) {
            ILog.e(TAG, ex.getMessage());
        }
        
        if(CfgIsdk.f_login_activity){
        } 
      
        RequestFactory.getInstance(aActivity)
                .postDeviceUpdate(
                        userId,
                        instanceId,
                        deviceId,
                        deviceName,
                        deviceBrand,
                        osVersionCode,
                        mobileCountryCode,
                        mobileNetworkCode,
                        imsi,
                        new RequestFactory.MOkHttpListener() {
                            @Override
                            public void OnOkComplete(int aStatusCode, byte[] aResponse) {
                                ILog.d(TAG, "OnComplete - doLogDeviceUpdate");
                                // NO NEED TO VALIDATE!!

                            }
                        });

}

catch(Exception ex)
{
	// The alert text follows the same rule as the WebView error text: later flags override earlier
	// ones.
	CfgIsdk.LogCfgIsdk("LogManager doLogDeviceUpdate Exception " +  ex);
	  if(aActivity!=null) {
      String message = "Something Wrong!";
      if (CfgIsdk.f_cn_translation == true) {
          message = "报错！";
          }
      if (CfgIsdk.f_russian_translation_ifun == true) {
          message = "Что-То Не Так！";
          }
      if (CfgIsdk.f_garvitia_thailand == true) {
          message = "Something Wrong!";
          }
      	AlertActivity.startActivity(aActivity,message);
      }      				
}
		
    }


    public void doLogTransaction(Activity aActivity,
                                 String aDatetime,
                                 String aPaymentGateway,
                                 String aCurrency,
                                 String aServerId,
                                 String aInGameName,
                                 String aOrderId,
                                 String aTotalAmount) {

        // No try here, so a failure while reading preferences or posting reaches the caller.
        String userId;
        if(SharedPreferencesManager.getInstance(aActivity).isLastUserPlayNow()) {
            userId = SharedPreferencesManager.getInstance(aActivity).getLastPlayNowUserId();
        } else {
            userId = SharedPreferencesManager.getInstance(aActivity).getLastUserId();
        }

        RequestFactory.getInstance(aActivity)
                .postTransactionLog(
                        userId,
                        aDatetime,
                        aPaymentGateway,
                        aCurrency,
                        aServerId,
                        aInGameName,
                        aOrderId,
                        aTotalAmount,
                        new RequestFactory.MOkHttpListener() {
                            
                            // The response is not checked; the log is sent once, with no retry.
                            @Override
                            public void OnOkComplete(int aStatusCode, byte[] aResponse) {
                                ILog.d(TAG, "OnComplete - doLogTransaction");
                                // NO NEED TO VALIDATE!!

                                
                            }
                        });
    }

    public void doLogPushNotificationOpen(
            final Activity aActivity,
            String aAdsId,
            String aPromoImageUrl) {

        String userId;
        if(SharedPreferencesManager.getInstance(aActivity).isLastUserPlayNow()) {
            userId = SharedPreferencesManager.getInstance(aActivity).getLastPlayNowUserId();
        } else {
            userId = SharedPreferencesManager.getInstance(aActivity).getLastUserId();
        }

        // Unlike doLogDeviceUpdate, getToken is called without a try, so an exception here ends
        // the method before anything is stored or sent.
        String instanceId = FirebaseInstanceId.getInstance().getToken();

        // The ad id and image URL are stored before the request and removed only when the server
        // answer is valid.
        SharedPreferencesManager.setLastPushAdsId(aActivity.getApplicationContext(), aAdsId);
        SharedPreferencesManager.setLastPushImageUrl(aActivity.getApplicationContext(), aPromoImageUrl);

        RequestFactory.getInstance(aActivity)
                .postAdsTrackingLog(
                        userId,
                        instanceId,
                        aAdsId,
                        aPromoImageUrl,
                        new RequestFactory.MOkHttpListener() {

                            @Override
                            public void OnOkComplete(int aStatusCode, byte[] aResponse) {
                                ILog.d(TAG, "OnComplete - doLogPushNotificationOpen");
                                String errMsg = Util.validateResponse(aActivity, aStatusCode, aResponse);
                                // Util.validateResponse returns null for a valid answer; on any
                                // error message the stored push data is kept.
                                if(errMsg == null) {
                                    SharedPreferencesManager.clearLastPushData(aActivity.getApplicationContext());
                                }
                            }
                        });
    }

    public void onDestroy() {
        // Only the static reference is cleared; callers that still hold the old instance can go on
        // using it.
        mSingletonInstance = null;
    }
}
