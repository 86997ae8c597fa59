package com.elrotec.commonplugins;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Base ads bridge whose calls all do nothing by default. An ads module overrides only the calls
 * its network supports.
 */
public class CommonAdvInterface {

    public CommonAdvInterface(Activity act){}

    public void onCreate(Bundle savedInstanceState){}

    public void onStart(){}

    public void onRestart(){}

    public void onResume(){}

    public void onPause(){}

    public void onStop(){}

    public void onDestroy(){}

    public void onNewIntent(Intent intent){}

    public void InitAdvSDK(String json){}

    public void ShowRewardedVideoAd(String placementId){}

    public void ShowInterstitialAd(String placementId){}

    public void LoadRewardedVideoAd(String placementId){}

    public void LoadInterstitialAd(String placementId){}

    /**
     * Returns null by default, so callers must treat null as "no value".
     */
    public String IsRewardAdLoaded(String placementId){ return null; }

    public String IsInterstitialAdLoaded(String placementId){ return null; }

    public void LogEvent(String type){}
}
