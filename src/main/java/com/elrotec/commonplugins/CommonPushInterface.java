package com.elrotec.commonplugins;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Base push bridge whose calls all do nothing by default. A push module overrides only the calls
 * its service supports.
 */
public class CommonPushInterface {

    public CommonPushInterface(Activity act){}

    public void onCreate(Bundle savedInstanceState){}

    public void onStart(){}

    public void onRestart(){}

    public void onResume(){}

    public void onPause(){}

    public void onStop(){}

    public void onDestroy(){}

    public void onNewIntent(Intent intent){}

    /**
     * Returns null by default, so callers must treat null as "no value".
     */
    public String GetServiceRegisterKey(Context context){ return null; }

    public String GetPlatformName(Context context){ return null; }

    public void CleanNotifications(Context context){}
}
