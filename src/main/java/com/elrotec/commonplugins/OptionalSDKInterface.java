package com.elrotec.commonplugins;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Base of the optional SDK modules listed in MainActivity.OPT_SDKS. Every lifecycle call does
 * nothing by default; a module overrides the ones it needs.
 */
public class OptionalSDKInterface {

    public OptionalSDKInterface(Activity act){}

    public void onCreate(Bundle savedInstanceState){}

    public void onStart(){}

    public void onRestart(){}

    public void onResume(){}

    public void onPause(){}

    public void onStop(){}

    public void onDestroy(){}

    public void onNewIntent(Intent intent){}
}
