/*
 * Adds crash reporting to the optional SDK lifecycle. The constructor keeps the activity, and
 * onCreate, after the superclass call, starts CrashReport with the application context, APP_ID and
 * a false flag, then logs the id used.
 */
package com.elrotec.optionalsdks;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.elrotec.commonplugins.OptionalSDKInterface;
import com.tencent.bugly.crashreport.CrashReport;

public class Bugly extends OptionalSDKInterface {
    protected Activity mActivity;
    public static final String TAG = "BuglyInterface";
    public static final String APP_ID = "YOUR_BUGLY_APP_ID";

    public Bugly(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrashReport.initCrashReport(mActivity.getApplicationContext(), APP_ID, false);
        Log.d(TAG, "Bugly init with app id:" + APP_ID);
    }
}
