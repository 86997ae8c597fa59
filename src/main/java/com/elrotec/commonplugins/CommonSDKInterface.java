/*
 * Declares string-argument entry points for login, account binding, role, purchase, sharing, chat,
 * customer service and statistics operations, plus hooks that mirror Activity lifecycle,
 * permission and result callbacks. Every method here is an empty default: void methods do nothing,
 * the two string getters return null and onBackPressed returns false.
 */
package com.elrotec.commonplugins;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

public class CommonSDKInterface {

    /**
     * The activity argument is accepted but not kept, so an instance of this class holds no state.
     */
    public CommonSDKInterface(Activity act){}

    public void onCreate(Bundle savedInstanceState){}

    public void AutoLogin(final String data) {}

    public void Login(final String data) {}

    public void GuestLogin(final String data) {}

    public void FacebookLogin(final String data){}

    public void GoogleLogin(final String data){}

    public void Logout(final String data){}

    public void ChangeAccount(final String data){}

    public void CreateRole(final String data){}

    public void SubmitRole(final String data){}

    public void UpgradeData(final String data){}

    public void SDKPresentUserCenterView(final String data){}

    public void SDKPresentOnlineChatView(final String data){}

    public void Purchase(final String data){}

    public void ExitGame(final String data){}

    public void OpenPersonalDialog(final String data){}

    public void OpenWebDialog(String s){}

    public void ShareToWX(final String data){}

    public void SubmitStatisticsInfo(final String data){}

    /**
     * Returns null for every tag, so callers must treat null as "no value".
     */
    public String GetAppConfig(String tag){ return null; }

    public void ConsumptionWill(String sConsumptionInfo){}

    public void EnterSpeechRoom(final String data){}

    public void QuitSpeechRoom(final String data){}

    public void OpenCustomerServices(final String data){}

    public void OpenFAQPage(final String data) {}

    public void Binding(final String data){}

    public void Unbinding(final String data){}

    public void GetStoreAllProductInfomation(final String data){}

    /**
     * Returns null for any input.
     */
    public String GetServerGetAppsFlyerParams(final String data) { return null; }

    public void FacebookShare(String sShareInfo){}

    public void ReportToServer(String sInfo){}

    public void GoogleSubscription(String sInfo){}

    /**
     * Takes the same parameters as Activity.onRequestPermissionsResult and ignores them here.
     */
    public void OnSDKRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults){}

    public void onStart(){}

    public void onRestart(){}

    public void onResume(){}

    public void onPause(){}

    public void onStop(){}

    public void onDestroy(){}

    public void onNewIntent(Intent intent){}

    public void onActivityResult(int requestCode, int resultCode, Intent data){}

    public boolean onBackPressed(){ return false; }
}
