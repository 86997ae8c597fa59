/*
 * Hosts the Unity player activity and adds three service layers (account SDK, push, ads) plus
 * optional SDKs. Each is found by class name at runtime and built with this activity as its only
 * constructor argument. When a named class cannot be loaded or built, the account, push and ad
 * layers fall back to instances of their base classes, while a failing optional SDK is left out.
 * Every lifecycle callback runs the base activity's handler first, then reaches the SDK, push, ad
 * and optional layers in that order. The remaining public methods pass strings straight to those
 * layers or do small album, install and locale jobs.
 */
package com.elrotec.commonplugins;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.Log;

import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.Locale;
import java.util.Vector;

public class MainActivity extends UnityPlayerActivity {

    //Android Album
    public final static int PHOTOZOOM = 1;
    /**
     * MIME wildcard sent with the album pick so the picker offers images only.
     */
    public static final String IMAGE_UNSPECIFIED = "image/*";

    /**
     * Set in onCreate to either the loaded implementation or a base-class instance. Later
     * callbacks and pass-throughs use it with no null check, so onCreate must have run first.
     */
    CommonSDKInterface mSDK;
    CommonPushInterface mpush;
    CommonAdvInterface mAdv;

    /**
     * Short class names, each resolved under the optional-SDK package in InitOptSDKs; a name with
     * no matching class is only logged.
     */
    public final static String[] OPT_SDKS = new String[] {
            "Bugly",
    };

    /**
     * Holds only the optional SDKs that were built, in OPT_SDKS order, which is also the order in
     * which they receive each callback.
     */
    Vector<OptionalSDKInterface> mOptSDKs = new Vector<OptionalSDKInterface>();


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Quits and drops any player already attached to this instance before the base class's
        // onCreate runs.
        if (mUnityPlayer != null)
        {
            mUnityPlayer.quit();
            mUnityPlayer = null;
        }

        super.onCreate(savedInstanceState);

        this.initNative();

        // Stores this activity for PermissionUtils' static requests; requestPermissionsToDo
        // returns silently until this has run.
        PermissionUtils.Init(this);

        FileUtility.Init(this);

        AlienScreenUtils.DisableDisplayCutout(this);

        LocaleUtils.updateFromUserLocale(this);

        // The three main layers, then the optional ones, are created in this order, which is also
        // the order in which every later callback reaches them.
        InitSDK(savedInstanceState);

        InitPush(savedInstanceState);

        InitAdv(savedInstanceState);

        InitOptSDKs(savedInstanceState);

    }

    private void InitSDK(Bundle savedInstanceState) {

        try {
            // Any failure below ends in the catch, because the cast is inside the try: a missing
            // class, no public (Activity) constructor, a constructor that throws, or a class that
            // is not a CommonSDKInterface.
            Class<?> clazz = Class.forName("com.elrotec.commonsdk.SDKImplement");
            Constructor<?> constr = clazz.getConstructor(Activity.class);

            mSDK = (CommonSDKInterface) constr.newInstance(this);
            Log.d("InitSDK", "Instance com.elrotec.commonsdk.SDKImplement Success!");

        } catch (Exception e) {

            // The fallback keeps mSDK non-null so the rest of the activity can call it
            // unconditionally.
            mSDK = new CommonSDKInterface(this);
            Log.d("InitSDK", "Can not Instance com.elrotec.commonsdk.SDKImplement! e = " + e);
        }

        // onCreate is forwarded once, to whichever instance was kept.
        mSDK.onCreate(savedInstanceState);
    }

    private void InitPush(Bundle savedInstanceState) {

        try {
            // Same load-or-fallback pattern as InitSDK, so mpush is never left null.
            Class<?> clazz = Class.forName("com.elrotec.commonpush.PushImplement");
            Constructor<?> constr = clazz.getConstructor(Activity.class);

            mpush = (CommonPushInterface) constr.newInstance(this);
            Log.d("InitPush", "Instance com.elrotec.commonpush.PushImplement Success!");

        } catch (Exception e) {

            mpush = new CommonPushInterface(this);
            Log.d("InitPush", "Can not Instance com.elrotec.commonpush.PushImplement! e = " + e);
        }

        mpush.onCreate(savedInstanceState);
    }

    private void InitAdv(Bundle savedInstanceState) {

        try {
            Class<?> clazz = Class.forName("com.elrotec.commonadv.AdvImplement");
            Constructor<?> constr = clazz.getConstructor(Activity.class);

            mAdv = (CommonAdvInterface) constr.newInstance(this);
            Log.d("InitAdv", "Instance com.elrotec.commonadv.AdvImplement Success!");

        } catch (Exception e) {

            mAdv = new CommonAdvInterface(this);
            Log.d("InitAdv", "Can not Instance com.elrotec.commonadv.AdvImplement! e = " + e);
        }

        mAdv.onCreate(savedInstanceState);
    }

    private void InitOptSDKs(Bundle savedInstanceState) {

        int cnt = OPT_SDKS.length;
        for (int i = 0; i < cnt; i++) {
            // Each entry names a class in this package, e.g. "Bugly" gives
            // "com.elrotec.optionalsdks.Bugly".
            String sdkName = String.format("com.elrotec.optionalsdks.%s", OPT_SDKS[i]);

            // A failure here only skips this entry; there is no fallback, so mOptSDKs can end up
            // shorter than OPT_SDKS or empty.
            try {
                Class<?> clazz = Class.forName(sdkName);
                Constructor<?> constr = clazz.getConstructor(Activity.class);

                OptionalSDKInterface optsdk = (OptionalSDKInterface) constr.newInstance(this);
                mOptSDKs.add(optsdk);

                Log.d("InitOptSDKs", String.format("Instance %s Success!", sdkName));

            } catch (Exception e) {
                Log.d("InitOptSDKs", String.format("Instance %s Failed, e=%s!", sdkName, e.toString()));
            }
        }

        // onCreate is called only after every entry has been tried, so all optional constructors
        // run before any optional onCreate.
        for (int i = 0, cnt2 = mOptSDKs.size(); i < cnt2; i++) {
            mOptSDKs.get(i).onCreate(savedInstanceState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // After the base call the order is fixed: SDK, push, ads, then optional SDKs; the other
        // lifecycle methods below repeat it.
        mSDK.onStart();

        mpush.onStart();

        mAdv.onStart();

        for (int i = 0, cnt = mOptSDKs.size(); i < cnt; i++) {
            mOptSDKs.get(i).onStart();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        mSDK.onRestart();

        mpush.onRestart();

        mAdv.onRestart();

        for (int i = 0, cnt = mOptSDKs.size(); i < cnt; i++) {
            mOptSDKs.get(i).onRestart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        mSDK.onResume();

        mpush.onResume();

        mAdv.onResume();

        for (int i = 0, cnt = mOptSDKs.size(); i < cnt; i++) {
            mOptSDKs.get(i).onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        mSDK.onPause();

        mpush.onPause();

        mAdv.onPause();

        for (int i = 0, cnt = mOptSDKs.size(); i < cnt; i++) {
            mOptSDKs.get(i).onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        mSDK.onStop();

        mpush.onStop();

        mAdv.onStop();

        for (int i = 0, cnt = mOptSDKs.size(); i < cnt; i++) {
            mOptSDKs.get(i).onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // As in the other callbacks, the layers hear of destruction only after the base class's
        // onDestroy returns.
        super.onDestroy();

        mSDK.onDestroy();

        mpush.onDestroy();

        mAdv.onDestroy();

        for (int i = 0, cnt = mOptSDKs.size(); i < cnt; i++) {
            mOptSDKs.get(i).onDestroy();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        mSDK.onNewIntent(intent);

        mpush.onNewIntent(intent);

        mAdv.onNewIntent(intent);

        for (int i = 0, cnt = mOptSDKs.size(); i < cnt; i++) {
            mOptSDKs.get(i).onNewIntent(intent);
        }
    }

    @Override
    public void onBackPressed() {

        // Only the account SDK is asked: a true answer means it handled the key itself, and only
        // false lets the default back behaviour run.
        if (false == mSDK.onBackPressed()) {

            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A PHOTOZOOM result comes from OpenAlbum; a returned image URI is opened in a viewer
        // whatever the result code, and a null intent skips this step.
        if (requestCode == PHOTOZOOM && data != null) {  //Return Album
            startPhotoZoom(data.getData());
        }

        // Every result, PHOTOZOOM included, still goes to the base class and then to the account
        // SDK, which also sees codes it did not start.
        super.onActivityResult(requestCode, resultCode, data);

        mSDK.onActivityResult(requestCode, resultCode, data);
    }

    protected void initNative() {

        Log.d("UnityNative", "Start loading library zstd and native assetManager.");

        // The library is loaded before the native call in the next step; if it is absent,
        // loadLibrary throws UnsatisfiedLinkError and onCreate stops here.
        System.loadLibrary("zstd");

        this.initNativeAssetManager(this.getAssets());
    }

    /**
     * Implemented in native code; calling it before a library that provides it is loaded throws
     * UnsatisfiedLinkError.
     */
    public native void initNativeAssetManager(AssetManager assetManager);

    /**
     * Starts the system picker for an image on external media; the answer returns to
     * onActivityResult under PHOTOZOOM.
     */
    public void OpenAlbum() {

        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        // Sets the same URI again together with the MIME type, since setting only the data or only
        // the type on an Intent clears the other.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                IMAGE_UNSPECIFIED);

        startActivityForResult(intent, PHOTOZOOM);
    }

    public String GetAlbumSavePath() {

        // Joins the external storage root with /DCIM, so a root of /storage/emulated/0 gives
        // /storage/emulated/0/DCIM; the folder is neither created nor checked.
        String savePath = Environment.getExternalStorageDirectory() + "/DCIM";

        return savePath;
    }

    public void SendToAlbum(String fileName) {

        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");

        File file = new File(fileName);

        Uri uri = Uri.fromFile(file);

        intent.setData(uri);

        sendBroadcast(intent);
    }

    public void startPhotoZoom(Uri uri) {

        // Opens the given image URI in whichever app handles viewing images.
        Intent intent = new Intent(Intent.ACTION_VIEW);

        intent.setDataAndType(uri, "image/*");

        startActivity(intent);
    }

    public String GetPushRegisterKey() {
        // The push pass-throughs hand this activity to the push layer along with each call.
        return mpush.GetServiceRegisterKey(this);
    }

    public String GetPushPlatform() {
        return mpush.GetPlatformName(this);
    }

    public void CleanNotifications() {
        mpush.CleanNotifications(this);
    }

    public void GameSDKAutoLogin(String params) {
        // The GameSDK methods from here on forward their string argument unchanged to the account
        // SDK; any parsing happens there, and with the fallback instance the base class's own
        // methods run.
        mSDK.AutoLogin(params);
    }

    public void GameSDKLogin(String params) {
        mSDK.Login(params);
    }

    public void GameSDKGusetLogin(String params) {
        mSDK.GuestLogin(params);
    }

    public void GameSDKFacebookLogin(String params) {
        mSDK.FacebookLogin(params);
    }

    public void GameSDKGoogleLogin(String params) {
        mSDK.GoogleLogin(params);
    }

    public void GameSDKLogout(String params) {
        mSDK.Logout(params);
    }

    public void GameSDKChangeAccount(String params) {
        mSDK.ChangeAccount(params);
    }

    public void GameSDKExitGame(String params) {
        mSDK.ExitGame(params);
    }

    public void GameSDKCreatRole(String params) {
        mSDK.CreateRole(params);
    }

    public void GameSDKSubmitRole(String params) {
        mSDK.SubmitRole(params);
    }

    public void GameSDKUpgradeData(String params) {
        mSDK.UpgradeData(params);
    }

    public void GameSDKPresentUserCenterView(String params) {
        mSDK.SDKPresentUserCenterView(params);
    }

    public void GameSDKPresentOnlineChatView(String params) {
        mSDK.SDKPresentOnlineChatView(params);
    }

    public void GameSDKPurchase(String params) {
        mSDK.Purchase(params);
    }

    public void GameSDKOpenPersonalDialog(String params) { mSDK.OpenPersonalDialog(params); }

    public void GameSDKOpenWebDialog(String url) { mSDK.OpenWebDialog(url); }

    public void GameSDKShareToWX(String params) {
        mSDK.ShareToWX(params);
    }

    public void GameSDKSubmitStatisticsInfo(String params) { mSDK.SubmitStatisticsInfo(params); }

    /**
     * One of the pass-throughs that return a value: the SDK's string reply is handed back as is.
     */
    public String GameSDKGetAppConfig(String params) {

        return mSDK.GetAppConfig(params);
    }

    public void GameSDKConsumptionWill(String params) {
        mSDK.ConsumptionWill(params);
    }

    public void GameSDKEnterSpeechRoom(String params) {
        mSDK.EnterSpeechRoom(params);
    }

    public void GameSDKQuitSpeechRoom(String params) {
        mSDK.QuitSpeechRoom(params);
    }

    public void GameSDKOpenCustomerServices(String params) {
        mSDK.OpenCustomerServices(params);
    }

    public void GameSDKOpenFAQPage(String params) { mSDK.OpenFAQPage(params); }

    public void GameSDKBinding(String params) {
        mSDK.Binding(params);
    }

    public void GameSDKUnbinding(String params) {
        mSDK.Unbinding(params);
    }

    public void GameSDKGetStoreAllProductInfomation(String params) {
        mSDK.GetStoreAllProductInfomation(params);
    }

    public String GameSDKGetServerGetAppsFlyerParams(String params) {

        return mSDK.GetServerGetAppsFlyerParams(params);
    }

    public void GameSDKFacebookShare(String params) {
        mSDK.FacebookShare(params);
    }

    public void GameSDKReportToServer(String params) {
        mSDK.ReportToServer(params);
    }

    public void GameSDKGoogleSubscription(final String productId) {
        mSDK.GoogleSubscription(productId);
    }

    /**
     * Ad methods forward the JSON or placement id to the ad layer; the two loaded-state queries
     * answer as strings, not booleans.
     */
    public void InitAdvSDK(String json) { mAdv.InitAdvSDK(json); }

    public void ShowRewardedVideoAd(String placementId) { mAdv.ShowRewardedVideoAd(placementId); }

    public void ShowInterstitialAd(String placementId) { mAdv.ShowInterstitialAd(placementId); }

    public void LoadRewardedVideoAd(String placementId) { mAdv.LoadRewardedVideoAd(placementId); }

    public void LoadInterstitialAd(String placementId) { mAdv.LoadInterstitialAd(placementId); }

    public String IsRewardAdLoaded(String placementId) { return mAdv.IsRewardAdLoaded(placementId); }

    public String IsInterstitialAdLoaded(String placementId) { return mAdv.IsInterstitialAdLoaded(placementId); }

    public void AdLogEvent(String type) { mAdv.LogEvent(type); }

    public void InstallNewApp(String apkPath) {

        Intent i = new Intent(Intent.ACTION_VIEW);

        // The NEW_TASK flag and the package-archive MIME type hand the APK file to the system
        // installer in a task of its own.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        i.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");

        startActivity(i);
    }

    public String GetAPKExpansionFile() {

        return FileUtility.getExpansionFile(this, true);
    }

    public String GetLocaleIdentifier() {
        // Reports the JVM default locale, while GetPreferredLanguage reads the app locale through
        // LocaleUtils.
        Locale locale = Locale.getDefault();

        return LocaleUtils.localeToISOName(locale);
    }

    public String GetPreferredLanguage() {
        Locale locale = LocaleUtils.getAppLocale(this);

        return LocaleUtils.localeToISOName(locale);
    }

    public void SetPreferredLanguage(String ISOName) {

        LocaleUtils.updateLocaleByISOName(this, ISOName);
    }

    /*
     * @note：根据包名获取App名称
     */
    public String GetAppName() {

        // Returns the application label from the package info; on any failure the stack trace is
        // printed and an empty string is returned.
        String result="";
        try {
            PackageManager packageManager=this.getPackageManager();
            ApplicationInfo applicationInfo=packageManager.getApplicationInfo(this.getPackageName(), 0);
            result=packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Every permission result goes to both PermissionUtils and the account SDK;
        // PermissionUtils' boolean is ignored, so codes it handled still reach the SDK.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);

        mSDK.OnSDKRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
