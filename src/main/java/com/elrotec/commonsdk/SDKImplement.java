/*
 * Bridges calls from the Unity game to the Garvitia SDK and reports the results back to Unity.
 * Requests arrive as JSON strings for login, account switching, role reports, purchases, and web
 * or support pages. Each is parsed and forwarded to Garvitia, and calls that show UI are posted to
 * the activity's UI thread. Garvitia answers through listener callbacks, and login results all
 * pass through onAuthenticatedSdk, which caches the last result and sends it to the Unity object
 * "Main". Activity lifecycle and result events are relayed to the Garvitia instance, and onCreate
 * must run before any method that uses mGarvitia.
 */
package com.elrotec.commonsdk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.garvitia.android.Garvitia;
import com.garvitia.android.controller.listener.AuthenticationListener;
import com.garvitia.android.controller.listener.TopupListener;
import com.garvitia.android.model.Account;
import com.garvitia.android.model.Payment;
import com.elrotec.commonplugins.CommonSDKInterface;
import com.elrotec.commonplugins.PermissionUtils;
import com.unity3d.player.UnityPlayer;

import custom.BoilerplateUserDetail;
import custom.InterfaceActivityRemote;

import org.json.JSONObject;

/**
 * Serves as the listener for both authentication and top-up results. In onCreate it also registers
 * itself as Garvitia's static InterfaceActivityRemote_.
 */
public class SDKImplement extends CommonSDKInterface implements AuthenticationListener,TopupListener,InterfaceActivityRemote {

    private static final String TAG = "GarvitiaSDK";
    private Activity mActivity = null;
    private Garvitia mGarvitia;
    /**
     * Set by ChangeAccount and cleared by Login. It decides whether onAuthenticatedSdk reports
     * SwitchAccount* or Login* message types.
     */
    private  Boolean mIsSwitchAccount = false;
    /**
     * Holds -9999 until the first authentication result arrives. Login replays the cached result
     * only after this value has been overwritten.
     */
    private int loginErrorCode = -9999;
    /**
     * The last account passed to onAuthenticatedSdk. If it is still null, Login opens Garvitia's
     * account screen instead of replaying.
     */
    private Account loginAccount = null;

    /**
     * Set to this in the constructor and passed as the listener to logout and topup.
     */
    private SDKImplement mSDKImplement = null;


    /**
     * Asks for external storage read and write permissions as soon as the bridge is built. The
     * outcome goes to OnPermissionResultHandler.
     */
    public SDKImplement(Activity activity) {
        super(activity);
        mActivity = activity;
        mSDKImplement = this;
        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };

        PermissionUtils.requestPermissionsToDo(permissions,new OnPermissionResultHandler());

    }


    /*
      * 当Sdk执行各方法时判断权限是否ok的结果回调 //回调方法
     *  回调的类 继承实现PermissionUtils.PermissionResultHandler 的实现回调类　
     * */
    public class  OnPermissionResultHandler implements PermissionUtils.PermissionResultHandler{
        /**
         * Stops at the first result that is not granted. For example, {GRANTED, DENIED} sets the
         * flag at index 1. An empty array flags nothing, so no dialog appears.
         */
        @Override
        public void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults){
            boolean bNoPermissionsOuttapMsg = false;
            for(int i = 0 ;i < grantResults.length;i++){
                Log.d(TAG,"onRequestPermissionsResult grantResults " + i + " " + grantResults[i]);
                if(grantResults[i] != PackageManager.PERMISSION_GRANTED){
                    /*
                     * 当其中一个没取到,就提醒(内部检测机制)退出应用 -- 游戏直接提示退出
                     * */
                    bNoPermissionsOuttapMsg = true;
                    break;
                }

            }

            AlertDialog.Builder builder = null;
            // A dialog is built only when some permission was refused. Its single button ends the
            // process; when every permission was granted, nothing happens.
            if(bNoPermissionsOuttapMsg) {
                builder = new AlertDialog.Builder(mActivity);
                builder.setMessage(mActivity.getString(R.string.permission_rejection_tips));
                builder.setPositiveButton(mActivity.getString(R.string.quit_game_button), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Terminates the whole process with status 0.
                        System.exit(0);
                        Log.d(TAG, "Exit Game !");
                    }
                });

                //创建AlertDialog并显示
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // mGarvitia stays null until this point, so Logout, Purchase, ExitGame and onBackPressed
        // depend on onCreate having run.
        mGarvitia = Garvitia.getInstance(mActivity);
        // The static hook is assigned before mGarvitia.onCreate runs.
        Garvitia.InterfaceActivityRemote_ = this; //注册对MainActivity的接口对象
        mGarvitia.onCreate(mActivity, savedInstanceState);

    }

    /**
     * AutoLogin and GuestLogin both reuse Login; their data argument is only logged.
     */
    @Override
    public void AutoLogin(String data) {
        Login(data);
    }

    /**
     * If a result is already cached (account non-null and the error code changed from -9999), it
     * is replayed to Unity at once, even when it was a failure. Otherwise Garvitia's account
     * screen opens, and its answer comes back through onAuthenticated.
     */
    @Override
    public void Login(String data) {
        Log.d(TAG, "Login :" + data);
        // Cleared first, so a replayed or fresh result is reported as LoginSuccess or
        // LoginFailure.
        mIsSwitchAccount = false;
        if((loginAccount != null)&&(loginErrorCode != -9999))
            onAuthenticatedSdk(loginErrorCode,loginAccount);
        else {
            // The account screen is UI, so it is posted to the activity's UI thread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Garvitia.switch_account(mActivity);
                }
            });
        }
    }

    @Override
    public void GuestLogin(String data) {
        Login(data);
    }

    /**
     * Empty: Facebook and Google login requests trigger no SDK call and no reply to Unity.
     */
    @Override
    public void FacebookLogin(String data) {

    }

    @Override
    public void GoogleLogin(String data) {

    }

    @Override
    public void Logout(String jsonstr) {
        Log.d(TAG, "Logout :" + jsonstr);
        // No message is sent to Unity from here. The cached login account and error code keep
        // their values.
        mGarvitia.logout(mActivity,mSDKImplement);
    }

    @Override
    public void ChangeAccount(String jsonstr) {
        Log.d(TAG, "ChangeAccount :" + jsonstr);
        // Unlike Login, this never replays the cached result. It always opens the account screen,
        // and the answer is reported as SwitchAccountSuccess or SwitchAccountFailure.
        mIsSwitchAccount = true;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Garvitia.switch_account(mActivity);
            }
        });
    }

    @Override
    public void CreateRole(String jsonstr) {
        Log.d(TAG, "CreateRole "+jsonstr);
        try {
            // Expects the keys serverId, serverName, roleName, roleLevel and roleId. A missing key
            // makes getString throw; that is logged and nothing reaches Garvitia.
            JSONObject jo = new JSONObject(jsonstr);
            BoilerplateUserDetail userDetail = BoilerplateUserDetail.init();
            userDetail.user_detail(mActivity, jo.getString("serverId"), jo.getString("serverName"), jo.getString("roleName"), jo.getString("roleLevel"), jo.getString("roleId"));
            Garvitia.user_detail(mActivity, userDetail);
        }
        catch (Exception e)
        {
            Log.e(TAG, "CreateRole failure "+e);
        }
    }

    /**
     * Identical parsing and Garvitia.user_detail call to CreateRole, so both send the same role
     * data.
     */
    @Override
    public void SubmitRole(String jsonstr) {
        Log.d(TAG, "SubmitRole " + jsonstr);
        try {
            JSONObject jo = new JSONObject(jsonstr);
            BoilerplateUserDetail userDetail = BoilerplateUserDetail.init();
            userDetail.user_detail(mActivity, jo.getString("serverId"), jo.getString("serverName"), jo.getString("roleName"), jo.getString("roleLevel"), jo.getString("roleId"));
            Garvitia.user_detail(mActivity, userDetail);
        }
        catch (Exception e)
        {
            Log.e(TAG, "SubmitRole failure "+e);
        }
    }

    @Override
    public void UpgradeData(String data) {

    }

    @Override
    public void SDKPresentUserCenterView(String jsonstr) {
        Log.d(TAG, "SDKPresentUserCenterView "+jsonstr);
        // The JSON argument is only logged; the user centre opens on the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Garvitia.usercenter(mActivity);
            }
        });
    }

    @Override
    public void SDKPresentOnlineChatView(String data) {

    }

    @Override
    public void Purchase(String jsonstr) {
        Log.d(TAG, "Purchase" +jsonstr);
        try {
            JSONObject jo = new JSONObject(jsonstr);
            // Needs nine string keys. The order passed here puts roleLevel before roleId and
            // roleName, unlike the role calls. The result arrives in onTopupComplete, which only
            // logs, so no purchase outcome is sent to Unity from this class.
            mGarvitia.topup(mActivity,jo.getString("cpOrderId"),jo.getString("serverId"), jo.getString("serverName"),jo.getString("roleLevel"),jo.getString("roleId"),
                    jo.getString("roleName"), jo.getString("goodsCode"), jo.getString("goodsName"), jo.getString("extraParam"),mSDKImplement);
        }
        catch (Exception e)
        {
            Log.e(TAG, "Purchase failure "+e);
        }

    }

    @Override
    public void ExitGame(String data) {
        Log.d(TAG, "ExitGame :" + data);
        // Logs out of Garvitia, then echoes the incoming data to Unity as type ExitGame. The echo
        // does not depend on the logout's result.
        mGarvitia.logout(mActivity,mSDKImplement);
        SendMessageToUnity("ExitGame", data);
    }

    @Override
    public void OpenPersonalDialog(String data) {

    }

    @Override
    public void OpenWebDialog(String jsonstr) {
        Log.d(TAG, "OpenWebDialog"+ jsonstr);
        try {
            JSONObject jo = new JSONObject(jsonstr);
            // Only the url key is read; other keys are ignored.
            String url = jo.getString("url");
            Garvitia.openWebview(url,mActivity);
        }
        catch (Exception e)
        {
            Log.e(TAG, "OpenWebDialog "+e);
        }
    }

    @Override
    public void ShareToWX(String data) {

    }

    @Override
    public void SubmitStatisticsInfo(String data) {

    }

    @Override
    public String GetAppConfig(String data) {
        // Always returns null, as does GetServerGetAppsFlyerParams.
        return null;
    }

    @Override
    public void ConsumptionWill(String data) {
    }

    @Override
    public void EnterSpeechRoom(String data) {
    }

    @Override
    public void QuitSpeechRoom(String data) {
    }

    @Override
    public void OpenCustomerServices(String jsonstr) {
        Log.d(TAG, "OpenCustomerServices "+jsonstr);
        try {
            // The try only covers posting the Runnable. An exception inside openCS happens later
            // on the UI thread and is not caught here.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mGarvitia.openCS(mActivity);
                }
            });
        }
        catch (Exception e)
        {
            Log.e(TAG, "OpenCustomerServices failure "+e);
        }

    }

    @Override
    public void OpenFAQPage(String data) {
    }

    @Override
    public void Binding(String data) {
    }

    @Override
    public void Unbinding(String data) {
    }

    @Override
    public void GetStoreAllProductInfomation(String data) {

        // The SKU details are fetched on the calling thread and forwarded unchanged as
        // GetStoreAllProductInfomationSuccess.
        String skuStr = mGarvitia.getSkuDetails(mActivity);
        Log.d(TAG,"GetStoreAllProductInfomation :" + skuStr);
        SendMessageToUnity("GetStoreAllProductInfomationSuccess",skuStr);

    }

    @Override
    public String GetServerGetAppsFlyerParams(String data) {
        return null;
    }

    @Override
    public void FacebookShare(String data) {

    }

    @Override
    public void ReportToServer(String jsonstr) {
        // Only logs; nothing is reported.
        Log.d(TAG, "ReportToServer "+jsonstr);

    }

    @Override
    public void GoogleSubscription(String data) {

    }


    @Override
    public void OnSDKRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults){
        // Garvitia receives permission results only through this method;
        // onRequestPermissionsResultSdk is empty.
        Garvitia.getInstance(mActivity).onRequestPermissionsResult(mActivity, requestCode, permissions, grantResults);
    }

    public void SetLanguage(String jsonstr)
    {
        Log.d(TAG, "SetLanguage "+jsonstr);
        try {
            JSONObject jo = new JSONObject(jsonstr);
            // Expects {"isoCode": ...}; the code is handed to Garvitia unchanged.
            String isoCode = jo.getString("isoCode");
            Garvitia.setLanguage(isoCode);
        }
        catch (Exception e)
        {
            Log.e(TAG, "SetLanguage failure "+e);
        }
    }

    public void OpenProfile(String jsonstr)
    {
        Log.d(TAG, "OpenProfile "+jsonstr);
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Posted to the UI thread because it shows Garvitia's profile screen.
                    Garvitia.profile(mActivity);
                }
            });
        }
        catch (Exception e)
        {
            Log.e(TAG, "OpenProfile failure "+e);
        }
    }
    public void SendAdjustEvent(String jsonstr){
        Log.d(TAG,"SendAdjustEvent " +jsonstr);

        try {
            JSONObject jo = new JSONObject(jsonstr);
            // Reads the token key. If it is missing, the error is logged and no event is sent.
            String token = jo.getString("token");
            Garvitia.AdjustEvent(token);
        }
        catch (Exception e)
        {
            Log.e(TAG, "SendAdjustEvent failure "+e);
        }
    }

    /**
     * Wraps every outgoing result, so SendMessageToUnity("ExitGame", "x") sends
     * {"messageType":"ExitGame","content":"x"} to Main.SendSDKMessage. A null content leaves out
     * the content key, because org.json's put removes the mapping for null.
     */
    private void SendMessageToUnity(String msgType,String content)
    {
        try {
            JSONObject jo = new JSONObject();
            jo.put("messageType",msgType);
            jo.put("content",content);
            UnityPlayer.UnitySendMessage("Main","SendSDKMessage",jo.toString());
            // Content may carry account credentials, so only the type is logged
            Log.d(TAG, "SendMessageToUnity  success :" + msgType);
        }
        catch (Exception e)
        {
            Log.e(TAG, "SendMessageToUnity failure :"+ e);
        }
    }

    @Override
    public void onAuthenticated(int aErrorCode, Account aAccount)
    {
        Log.d(TAG,"onAuthenticated  aErrorCode:" + aErrorCode);
        // The same path Login uses when it replays a cached result.
        onAuthenticatedSdk(aErrorCode,aAccount);
    }

    @Override
    public void onTopupComplete(int aErrorCode, Payment aPayment)
    {
        // Only logs; Unity is not told of top-up results.
        Log.d(TAG,"onTopupComplete :" +aPayment + "  aErrorCode:" + aErrorCode);
    }

    @Override
    public void onAuthenticatedSdk(int aErrorCode, Account aAccount){
        Log.d(TAG,"onAuthenticatedSdk  aErrorCode:" + aErrorCode);
        String successStr = "LoginSuccess";
        String failureType = "LoginFailure";
        if(mIsSwitchAccount) {
            successStr = "SwitchAccountSuccess";
            failureType = "SwitchAccountFailure";
        }
        // Cached before sending, so a later Login can replay exactly this result.
        loginErrorCode = aErrorCode;
        loginAccount = aAccount;
        SendLoginDataToUnity(aErrorCode,aAccount,successStr,failureType);
    }

    private void SendLoginDataToUnity(int aErrorCode,Account aAccount,String successStr,String failureStr)
    {
        // Only code 1 counts as success; every other code is a failure. For example, code 5 sends
        // content {"msg":"{\"result\":5}"}, with msg holding the nested JSON as a string.
        if(aErrorCode != 1) {
            try{
                JSONObject result = new JSONObject();
                result.put("result", aErrorCode);
                JSONObject jo = new JSONObject();
                jo.put("msg",result.toString());

                SendMessageToUnity(failureStr, jo.toString());
            }
            catch (Exception e) {
                Log.e(TAG, " onAuthenticatedSdk GetLoginDataToUntiy failure:" + e);
            }
        }
        else
        {
            try
            {
                JSONObject bindinfo = new JSONObject();
                // The flags record which logins the account is bound to. bindInfo is stored as a
                // string, so Unity must parse it separately.
                bindinfo.put("GUESS",aAccount.getIsBoundToGarvitia());
                bindinfo.put("GOGL",aAccount.getIsBoundToGoogle());
                bindinfo.put("FCBK",aAccount.getIsBoundToFacebook());
                JSONObject jo = new JSONObject();
                jo.put("uid", aAccount.getId());
                jo.put("userName", aAccount.getUsername());
                jo.put("token", aAccount.getToken());
                jo.put("bindInfo", bindinfo.toString());
                // Fixed values that name the platform and the login channel.
                jo.put("dev", "Android");
                jo.put("agentName", "garvitia");

                // These remaining account fields are copied as they are. Any getter that returns
                // null leaves its key out of the message.
                jo.put("securityToken",aAccount.getSecurityToken()) ;
                jo.put("name",aAccount.getName()) ;
                jo.put("password",aAccount.getPassword()) ;
                jo.put("email",aAccount.getEmail()) ;
                jo.put("phoneNumber",aAccount.getPhoneNumber()) ;
                jo.put("country",aAccount.getCountry()) ;
                jo.put("gender",aAccount.getGender()) ;
                jo.put("birthdate",aAccount.getBirthdate()) ;
                jo.put("secretQuestion",aAccount.getSecretQuestion()) ;
                jo.put("secretAnswer",aAccount.getSecretAnswer()) ;
                jo.put("isVerified",aAccount.getIsVerified()) ;
                jo.put("isSecured",aAccount.getIsSecured()) ;
                jo.put("isPlayNow",aAccount.getIsPlayNow()) ;
                jo.put("raw",aAccount.raw) ;
                jo.put("referral_code",aAccount.referral_code) ;

                SendMessageToUnity(successStr, jo.toString());
                // Reached only after the success message was sent. If building the JSON throws
                // (for example, when code 1 comes with a null account), neither the message nor
                // the banner happens.
                mGarvitia.openBanner(mActivity);
            }
                    catch (Exception e)
                    {
                        Log.e(TAG, " SendLoginDataToUnity failure:"+e);
          }
        }
    }

    /**
     * Empty; permission results reach Garvitia through OnSDKRequestPermissionsResult.
     */
    @Override
    public void onRequestPermissionsResultSdk( final int requestCode,  final String[] permissions, final int[] grantResults){

    }


    @Override
    public void onActivityResultSdk(final int requestCode, final int resultCode, final Intent data){
        // Reached from onActivityResult. The parameters are final so the Runnable can capture
        // them.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Garvitia.getInstance(mActivity).onActivityResult(mActivity, requestCode, resultCode, data);
            }
        });
    }


    /**
     * onDestroySdk, onConfigurationChangedSdk and the back, stop and start hooks below do nothing
     * beyond logging.
     */
    @Override
    public void onDestroySdk(){

    }


    @Override
    public void onConfigurationChangedSdk( Configuration aNewConfig){

    }


    @Override
    public void onBackPressedSdk(){
        Log.d(TAG,"onBackPressedSdk");
    }
    @Override
    public void onStopSdk(){
        Log.d(TAG,"onStopSdk");
    }
    @Override
    public void onStartSdk(){
        Log.d(TAG,"onStartSdk");
    }


    @Override
    public void onTopupCompleteSdk(int aErrorCode, Payment aPayment){
        // Only logs, like onTopupComplete.
        Log.d(TAG,"onTopupCompleteSdk aErrorCode :" +aErrorCode + " aPayment:" + aPayment);
    }


    @Override
    public void onStart(){
        // The lifecycle relays fetch Garvitia.getInstance each time instead of using mGarvitia.
        Garvitia.getInstance(mActivity).onStart(mActivity);
    }

    @Override
    public void onRestart(){

    }
    @Override
    public void onResume(){

        Garvitia.getInstance(mActivity).onResume(mActivity);

    }
    @Override
    public void onPause(){

        Garvitia.getInstance(mActivity).onPause(mActivity);

    }



    @Override
    public void onStop(){

        Garvitia.getInstance(mActivity).onStop(mActivity);

    }


    @Override
    public void onDestroy(){

        Garvitia.getInstance(mActivity).onDestroy(mActivity);

    }




    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        onActivityResultSdk(requestCode, resultCode, data);

    }

    public boolean onBackPressed() {

        // Returns Garvitia's decision on handling the back press; mGarvitia must already be set by
        // onCreate.
        return mGarvitia.onBackPressed();
    }

    public  void onConfigurationChanged( Configuration aNewConfig){
        // The activity receives the change first, then Garvitia.
        mActivity.onConfigurationChanged(aNewConfig);
        Garvitia.getInstance(mActivity).onConfigurationChanged(aNewConfig);
    }
}
