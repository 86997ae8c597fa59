/*
 * Acts as the single entry point a game uses for login, logout, top-up, ads, web pages, Facebook
 * sharing and lifecycle forwarding, keeping one shared instance plus many static fields that other
 * entry points read. InitApplication or InitApplication_WithoutOppo sets up Adjust, the push
 * token, the UI choice and the language from an Application. getInstance builds the singleton,
 * checks debug marker files, logs configuration, and either runs getInstanceP at once or waits for
 * the async ad-id fetch to answer through onCallbackSdk. Login runs login, logincore, loginpa, a
 * remote config round trip through onCallbackSdk, then loginp, which makes the device, permission,
 * auto-register and login-screen decisions. Many decisions read CfgIsdk static flags or strings
 * written earlier through CfgIsdk.setget_preference_str, so results depend on what earlier calls
 * and server responses stored.
 */
package com.garvitia.android;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.garvitia.android.common.ILog;
import com.garvitia.android.common.StringResourceReader;
import com.garvitia.android.common.Util;
import com.garvitia.android.controller.ActionManager;
import com.garvitia.android.controller.ChooseBindAccountViewController;
import com.garvitia.android.controller.ChooseVendorViewController;
import com.garvitia.android.controller.FacebookSharedController;
import com.garvitia.android.controller.GarvitiaLoginChannelViewController;
import com.garvitia.android.controller.GarvitiaLogoutViewController;
import com.garvitia.android.controller.NavigationController;
import com.garvitia.android.controller.ProfileViewController;
import com.garvitia.android.controller.WebViewViewController;
import com.garvitia.android.controller.listener.AuthenticationListener;
import com.garvitia.android.controller.listener.PopupViewListener;
import com.garvitia.android.controller.listener.TopupListener;
import com.garvitia.android.manager.AccountManager;
import com.garvitia.android.manager.LogManager;
import com.garvitia.android.manager.SharedPreferencesManager;
import com.garvitia.android.manager.TopupManager;
import com.garvitia.android.manager.listener.LoadVendorListener;
import com.garvitia.android.manager.listener.LoginListener;
import com.garvitia.android.manager.net.RequestFactory;
import com.garvitia.android.model.Account;
import com.garvitia.android.model.Payment;
import com.garvitia.android.model.Vendor;

import custom.AdsIsReady;
import custom.AdsReport;
import custom.AlertActivity;
import custom.AsyncAdsIsReady;
import custom.AsyncGet;
import custom.AutoRegisterActivity;
import custom.BindingActivity;
import custom.BoilerplateAPI;
import custom.BoilerplateAutor;
import custom.BoilerplateMain;
import custom.BoilerplateResponse;
import custom.BoilerplateUserDetail;
import custom.CfgIsdk;
import custom.DevActivity;
import custom.FloatingActionService;
import custom.InterfaceActivityRemote;
import custom.InterfaceCallbackAdsIsReady;
import custom.InterfaceCallbackSdk;
import custom.InterfaceCallbackSdkAds;
import custom.InterfaceInitSDK;
import custom.InterfaceString;
import custom.LibAdmob;
import custom.LibIronSource;
import custom.LibOppo;
import custom.LibTradplus;
import custom.LibUnity;
import custom.LibUpltv;
import custom.LibVivo;
import custom.ListenerConfirmButton;
import custom.ListenerConfirmation;
import custom.ListenerFacebookShare;
import custom.Loading2Activity;
import custom.LoginActivity;
import custom.ProfileActivity;
import custom.ProfileSysActivity;
import custom.PurchaseUpdatedListenerJava;
import custom.ServiceTimeReport;
import custom.SwitchAccountActivity;
import custom.TopupActivity;
import custom.UserCenterActivity;
import custom.UserSettingActivity;
import custom.WebApi;
import custom.WebviewActivity;

import java.io.File;
import java.security.KeyFactory;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements InterfaceCallbackSdk so the singleton itself can be handed to AsyncGet, WebApi and
 * BoilerplateMain as the receiver of async results; onCallbackSdk then dispatches on
 * BoilerplateMain.flag. The constructor is private, so instances come only from getInstance, and
 * the host activity must forward its lifecycle, result and permission calls to the instance
 * methods here.
 */
public class Garvitia implements InterfaceCallbackSdk {

    private String TAG = "Garvitia";

    final String logc = "Garvitia  ";

    /**
     * Floating-button manager created in init, replaced by showFloatingAction, destroyed on logout
     * and set to null by onDestroy. Code that uses it after onDestroy sees null.
     */
    private ActionManager mActionManager;
    /**
     * Stack of navigation controllers opened through this instance. onBackPressed treats the last
     * element as the top, and every element receives configuration changes and activity results.
     * Only init creates the list, so it exists once getInstance has returned.
     */
    private ArrayList<NavigationController> mNavigatorList;

    /**
     * Listener parked by loginp while write-storage permission is requested. A result with request
     * code 1101 in onRequestPermissionsResult or onActivityResult resumes loginp with this
     * listener once the permission is granted.
     */
    private AuthenticationListener mTempAuthenticationListener;

    /**
     * Host activity captured only when getInstance creates a new singleton with a non-null
     * activity; later calls with another activity leave it unchanged. setLanguage, the language
     * write for the Thai auto-register mode and the share dialog use it.
     */
    public static Activity Activity_;
    public static AuthenticationListener AuthenticationListener_;
    public static InterfaceActivityRemote InterfaceActivityRemote_;
    public static InterfaceInitSDK InterfaceInitSDK_;

    /**
     * The third-party wrappers here are created during class initialization, so loading this class
     * runs each init() factory before any method of the class is called.
     */
    public static LibOppo LibOppo_ = LibOppo.init();
    /**
     * Listener that only logs the current TopupListener_ when a top-up completes; it forwards
     * nothing.
     */
    public static TopupListener TopupListener_2 = new TopupListener() {
        @Override
        public void onTopupComplete(int aErrorCode, Payment aPayment) {
            CfgIsdk.LogCfgIsdk("TopupListener_2 ADA TEst   mListener 865 "+TopupListener_);
        }
    };
    /**
     * Listener for the current top-up. topup_process, topup in f_topup_activity mode and topuptest
     * overwrite it, so only the most recent caller is reachable through it.
     */
    public static TopupListener TopupListener_ = null;
    public static LibUnity LibUnity_ = LibUnity.init();


    /**
     * Debounce flag for login: login clears it when it starts a login, and a delayed runnable sets
     * it back after click_login_delay milliseconds.
     */
    public static boolean click_login = true;
    public static int click_login_delay = 2000;

    /**
     * One-shot flag copied into the next GarvitiaLoginChannelViewController that loginp creates;
     * loginp resets it to false right after copying.
     */
    public  static  boolean isFreshPermission = false;

    public static LibIronSource LibIronSource_ = LibIronSource.init();
    public static LibAdmob LibAdmob_ =  LibAdmob.init();

    public static AdsReport AdsReport_ = AdsReport.init();

    /**
     * Ad callback for the ad shown after a top-up, set through setInterfaceCallbackSdkAds_topup
     * and read by InterfaceCallbackSdkAds_topup2 together with the saved top-up activity.
     */
    private static InterfaceCallbackSdkAds InterfaceCallbackSdkAds_topup = null;
    /**
     * On success it shows an ad on the activity saved by topup, with the callback saved through
     * the static setter, passing the response reference, or "" when the response is null, which
     * showAds copies into the chosen library's AdsReport_.reference. Failure only logs.
     */
    public static final InterfaceCallbackSdkAds InterfaceCallbackSdkAds_topup2 = new InterfaceCallbackSdkAds() {

        String flag = "InterfaceCallbackSdkAds_topup"+"    ";

        @Override
        public void onSuccessSdk(BoilerplateResponse BoilerplateResponse_) {
            String reference = "";
            if (BoilerplateResponse_ != null ){ reference = BoilerplateResponse_.reference; }
            Log.v("/b/", flag+"onSuccessSdk");
            showAds(getActivity_topup(),getInterfaceCallbackSdkAds_topup(),reference);
        }

        @Override
        public void onFailureSdk(BoilerplateResponse BoilerplateResponse_) {
            Log.v("/b/", flag+"onFailureSdk");
        }
    };

    public static LibTradplus LibTradplus_ = LibTradplus.init();
    public static LibUpltv LibUpltv_ =  LibUpltv.init();

    /**
     * Instance callbacks that only log. InterfaceCallbackSdkAds_ reads fields of the response
     * directly, so it expects a non-null BoilerplateResponse in both methods.
     */
    public InterfaceCallbackSdkAds InterfaceCallbackSdkAds_confirmedTopup = new InterfaceCallbackSdkAds() {
        @Override
        public void onSuccessSdk(BoilerplateResponse BoilerplateResponse_) {
            Log.v("/b/", "onSuccessSdk Internal ");
        }

        @Override
        public void onFailureSdk(BoilerplateResponse BoilerplateResponse_) {
            Log.v("/b/", "onFailureSdk Internal ");
        }
    };

    public InterfaceCallbackSdkAds InterfaceCallbackSdkAds_ = new InterfaceCallbackSdkAds() {
        @Override
        public void onSuccessSdk(BoilerplateResponse BoilerplateResponse_) {
            Log.v("/b/", "onSuccessSdk ");
            Log.v("/b/", "Your Sample Project BoilerplateResponse_ isShowAds ab " + BoilerplateResponse_.isShowAds);
            Log.v("/b/", "Your Sample Project BoilerplateResponse_ adsType ab " + BoilerplateResponse_.adsType);
        }

        @Override
        public void onFailureSdk(BoilerplateResponse BoilerplateResponse_) {
            Log.v("/b/", "onFailureSdk ");
            Log.v("/b/", "Your Sample Project  BoilerplateResponse_ isShowAds " + BoilerplateResponse_.isShowAds);
            Log.v("/b/", "Your Sample Project  BoilerplateResponse_ adsType " + BoilerplateResponse_.adsType);
        }
    };

    public BoilerplateAPI BoilerplateAPI_TopupVideoAdRewarded = new BoilerplateAPI();
    public int retry_doOppoLogin_limit = 2;
    public int retry_doOppoLogin = 0;

    private Garvitia() {
    }

    /**
     * Writes the language code through CfgIsdk with set_id under the language key; null becomes an
     * empty string. The static Activity_ is passed as the context, and it stays null until
     * getInstance has created the singleton with an activity.
     */
    public static void setLanguage(String s){

        byte id = CfgIsdk.set_id;
        if (s == null){s = "";};
        CfgIsdk.setget_preference_str(s, Activity_, id, "sets324lang43uage");

    }

    /**
     * profile, usercenter and switch_account follow the same rule: when f_is_removeloadinganeh is
     * on they first clear f_is_strk_is_auto_register, the flag loginp sets when it enters the
     * auto-register flow, then start their activity with no payload.
     */
    public static void profile(Activity Activity_){
        if (CfgIsdk.f_is_removeloadinganeh){
            CfgIsdk.f_is_strk_is_auto_register = false;
        }
        ProfileSysActivity.startActivity(Activity_,null);
    }

    public static void usercenter(Activity Activity_){

        if (CfgIsdk.f_is_removeloadinganeh){
            CfgIsdk.f_is_strk_is_auto_register = false;
        }

        UserCenterActivity.startActivity(Activity_,null);

    }

    public static void switch_account(Activity Activity_){

        if (CfgIsdk.f_is_removeloadinganeh){
            CfgIsdk.f_is_strk_is_auto_register = false;
        }

        SwitchAccountActivity.startActivity(Activity_,null);
    }

    /**
     * Does nothing when the URL is null or empty or the activity is null; otherwise the URL is
     * wrapped as url_api in a fresh BoilerplateMain for WebviewActivity.
     */
    public static void openWebview(String url,Activity Activity_){

        if (!(TextUtils.isEmpty(url) || Activity_ == null)) {

            BoilerplateMain BoilerplateMain_ = new BoilerplateMain();
            BoilerplateMain_.url_api = url;
            WebviewActivity.startActivity(Activity_, BoilerplateMain_);
        }

    }

    /**
     * The one live instance. It is null before the first getInstance and again after onDestroy, in
     * which case the next getInstance rebuilds everything, including the share dialog and init().
     */
    private static Garvitia mSingletonInstance;

    /**
     * Shares a link through the Facebook share dialog owned by the singleton. The outcome reaches
     * the listener later through the callback registered in getInstance, which reads
     * ListenerFacebookShare_ from the singleton at result time.
     */
    public static void shareFacebookLink(final String url, final Activity Activity_, final ListenerFacebookShare ListenerFacebookShare_){


        // The work is posted to the activity's UI thread, where the dialog can be shown.
        Activity_.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                boolean canShow = ShareDialog.canShow(ShareLinkContent.class);
                boolean mSIR = false;
                if (mSingletonInstance != null) {mSIR = true;}

                boolean hasShareListener = false;
                if (ListenerFacebookShare_ != null){ hasShareListener = true;}

                // The dialog opens only when the platform can show link content and the singleton
                // exists.
                if (canShow && mSIR){

                    ShareLinkContent ShareLinkContent_ = new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse(url))
                            .build();
                    mSingletonInstance.ShareDialog_.show(ShareLinkContent_);
                }

                // The listener is saved only when the singleton exists. Each failed condition
                // makes its own failure call, so a missing singleton together with an unavailable
                // dialog gives the listener two onFailureSdk calls.
                if (hasShareListener){
                    if (mSIR){ mSingletonInstance.ListenerFacebookShare_ = ListenerFacebookShare_; }
                    if (!canShow){ ListenerFacebookShare_.onFailureSdk("can not show share dialog",null);}
                    if (!mSIR){ ListenerFacebookShare_.onFailureSdk("SDK is not initialize",null);}
                }
            }
        });
    }
    
     public static void checkBase64(){

         try {

             // Reads the public key resource through CfgIsdk.getActivity(); any exception on the
             // way, including a missing activity or an invalid Base64 string, ends in the false
             // log line instead of propagating.
             String encodedPublicKey = CfgIsdk.getActivity().getString(R.string.google_base_64_encoded_public_key);


             String KEY_FACTORY_ALGORITHM = "RSA";

             // only checks that the key decodes and the algorithm is available
             Base64.decode(encodedPublicKey, Base64.DEFAULT);
             KeyFactory.getInstance(KEY_FACTORY_ALGORITHM);

             CfgIsdk.logu("google_base_64_encoded_public_key  true 1");


         }catch(Exception e) {
             CfgIsdk.logu("google_base_64_encoded_public_key false   "+e);
         }
     }

    /**
     * Returns the singleton, creating it on the first call or on the first call after onDestroy.
     * Every call with an activity re-checks two marker files; creation also runs openLog, the
     * Facebook share setup, init, config logging, the ad-id fetch, the init report to
     * InterfaceInitSDK_ and, unless the fetch is pending, getInstanceP.
     */
    public static Garvitia getInstance(Activity aActivity) {

        boolean isB = true;

        if (CfgIsdk.f_disableReadFilePermanent){

        }

        if (isB && aActivity != null){

            try {

                Context Context_ = aActivity.getApplicationContext();
                String packageName = Context_.getPackageName();

                // Two marker files under the package folder on external storage switch on debug
                // features: one makes f_test_activity true, the other turns on verbose logging.
                // Only whether each file exists is checked, never its contents.
                String pathname404f1 = Environment.getExternalStorageDirectory() + File.separator + packageName + File.separator + "fs404fstime";
                String pathname404f2 = Environment.getExternalStorageDirectory() + File.separator + packageName + File.separator + "fs404fstimeact";

                File File_ = new File(pathname404f2);
                boolean f_test_activity = File_.exists();

                File File_2 = new File(pathname404f1);
                boolean b = File_2.exists();

                CfgIsdk.logu("Garvitia getInstance b 93 "+b);

                String val = "";

                if (f_test_activity){
                    CfgIsdk.f_test_activity = true;
                }

                // The log preference is rewritten on every call: "1" when the log marker exists
                // and "" otherwise, so removing the file clears the stored value on the next call.
                // f_show_logx is only ever set true here.
                if (b == true) {

                    CfgIsdk.f_show_logx = true;
                    CfgIsdk.setlogsecret();
                    val = "1";
                }

                CfgIsdk.setget_preference_str(val, aActivity, CfgIsdk.set_id, "dev32mog324d");

                CfgIsdk.LogCfgIsdk("Garvitia getInstance pathname " + pathname404f1);

            }catch(Exception e) {
                CfgIsdk.LogCfgIsdk("Garvitia getInstanceX e "+e);
            }
        }

        // Everything below runs only when no singleton exists, so the first call, or the first
        // after onDestroy, does the setup and later calls only return the instance.
        if (mSingletonInstance == null) {

            // openLog checks a marker at the root of external storage and rewrites the same log
            // preference, so for a new instance its result replaces the one just written. Example:
            // package-folder marker present, root marker absent gives "1" then "", while
            // f_show_logx stays true.
            openLog(aActivity);

            if (aActivity != null) {

                Activity_ = aActivity;
            }

            CfgIsdk.setAmountTest();

            mSingletonInstance = new Garvitia();

            boolean bitop = true;

            // With f_onlyOneLoginVendor set, CallbackManager_ and ShareDialog_ are never created
            // and stay null on the new instance.
            if (CfgIsdk.f_onlyOneLoginVendor){
                bitop = false;
            }


            if (bitop) {

                mSingletonInstance.CallbackManager_ = CallbackManager.Factory.create();
                mSingletonInstance.ShareDialog_ = new ShareDialog(Activity_);
                // The callback outlives any single share: it reads ListenerFacebookShare_ when a
                // result arrives, so the listener most recently stored by shareFacebookLink gets
                // it. Results arrive only if onActivityResult forwards to CallbackManager_.
                mSingletonInstance.ShareDialog_.registerCallback(mSingletonInstance.CallbackManager_, new FacebookCallback<Sharer.Result>() {

                    @Override
                    public void onSuccess(Sharer.Result result) {

                        try {

                            // A non-empty share event token is sent to Adjust before the listener
                            // is told of success; an exception in either step is swallowed, so the
                            // listener may not hear about that share.
                            String fbshare = CfgIsdk.getStringXML(R.string.adjust_event_fbshare);
                            boolean ifb = !TextUtils.isEmpty(fbshare);
                            if (ifb) {
                                AdjustEvent(fbshare);
                            }
                            boolean hasShareListener = false;
                            if (mSingletonInstance.ListenerFacebookShare_ != null) {
                                hasShareListener = true;
                            }
                            if (hasShareListener) {
                                mSingletonInstance.ListenerFacebookShare_.onSuccessSdk(result);
                            }

                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onCancel() {

                        boolean hasShareListener = false;
                        if (mSingletonInstance.ListenerFacebookShare_ != null) {
                            hasShareListener = true;
                        }

                        if (hasShareListener) {

                            mSingletonInstance.ListenerFacebookShare_.onFailureSdk("Canceled by user", null);
                        }
                    }

                    @Override
                    public void onError(FacebookException error) {

                        boolean hasShareListener = false;
                        if (mSingletonInstance.ListenerFacebookShare_ != null) {
                            hasShareListener = true;
                        }

                        if (hasShareListener) {
                            mSingletonInstance.ListenerFacebookShare_.onFailureSdk("FacebookException ", error);
                        }
                    }
                });
            }


            // Unlike Activity_, this is set to the argument even when it is null. log_config, the
            // ad-id fetch, the init check and later onCallbackSdk branches all read it.
            ActivityGarvitia = aActivity;

            try {

                Intent DevIntent = new Intent(aActivity, DevActivity.class);

                // The intent is resolved first, so DevActivity starts only when the manifest
                // declares it and the test marker set f_test_activity; an unresolved activity is
                // never started.
                boolean isReady = aActivity.getPackageManager().resolveActivity(DevIntent, PackageManager.MATCH_DEFAULT_ONLY) != null;


                CfgIsdk.logu("D.class  Ready "+isReady);
                if (isReady && CfgIsdk.f_test_activity) {
                    DevActivity.startActivity(aActivity, null);
                }

            }catch(Exception e) { }

            // In Thai auto-register mode the Thai language code from resources replaces the stored
            // language on every new instance.
            if (CfgIsdk.f_ifun_thailand_autor){

                String language = CfgIsdk.getStringXML(R.string.language_thailand_iso_code);
                byte id = CfgIsdk.set_id;
                CfgIsdk.setget_preference_str(language, Activity_, id, "sets324lang43uage");


            }


            // init must run before getInstanceP and any login, because it creates the
            // ActionManager and the navigation list those paths push into.
            mSingletonInstance.init(aActivity);
            Log.v("/b/", "isEmulator "+CfgIsdk.isEmulator());

            Log.v("/b/", " ");

            try {

                String facebookAppId =  aActivity.getString(R.string.facebook_app_id);
                // Only the first three and last two characters of the Facebook app id and the SDK
                // key are logged. A value shorter than three characters makes substring throw, and
                // the empty catch skips the rest of this block.
                Log.v("/b/", "fa "+facebookAppId.substring(0,3));
                Log.v("/b/", "fa2 "+facebookAppId.substring(facebookAppId.length() - 2,facebookAppId.length()));


                String sdkKey =  aActivity.getString(R.string.sdk_key);
                Log.v("/b/", "sa "+sdkKey.substring(0,3));
                Log.v("/b/", "sa2 "+sdkKey.substring(sdkKey.length() - 2,sdkKey.length()));

                Log.v("/b/", " ");
                Log.v("/b/", " ");


            }catch(Exception e) {}

            Log.v("/b/", "f_isource VA "+ CfgIsdk.f_isIronSourceValidate);
            
            checkBase64();

            Log.v("/b/", "f_landscape_only "+ CfgIsdk.f_landscape_only);
            Log.v("/b/", "f_modeAutoRegister "+ CfgIsdk.f_modeAutoRegister);
            Log.v("/b/", "f_is_sandbox "+ CfgIsdk.f_is_sandbox);
            Log.v("/b/", "f_toast_alert_loginsuccess "+ CfgIsdk.f_toast_alert_loginsuccess+" oppo must true");
            Log.v("/b/", "f_vivo_active "+ CfgIsdk.f_vivo_active);
            Log.v("/b/", "f_l3k_oppo_mode "+ CfgIsdk.f_l3k_oppo_mode);
            Log.v("/b/", "f_oppotopup "+ CfgIsdk.f_oppotopup);
            Log.v("/b/", "f_russian_translation_ifun "+ CfgIsdk.f_russian_translation_ifun);
            Log.v("/b/", "f_oppo_sdk_permanen_disabled "+ CfgIsdk.f_oppo_sdk_permanen_disabled+" MUST true EXCEPT OPPO ");
            Log.v("/b/", "f_disable_logout "+ CfgIsdk.f_disable_logout+" RNF,HRS doang true");

            Log.v("/b/", "f_screenorientation_disabled "+ CfgIsdk.f_screenorientation_disabled);

            Log.v("/b/", "f_adjust_event_internal_sdk "+ CfgIsdk.f_adjust_event_internal_sdk);
            Log.v("/b/", "f_topup_activity "+ CfgIsdk.f_topup_activity);
            Log.v("/b/", "f_auto_register "+ CfgIsdk.f_auto_register);

            Log.v("/b/", "f_playfun_autor "+ CfgIsdk.f_playfun_autor);
            Log.v("/b/", "f_facebook_autoreg_fix "+ CfgIsdk.f_facebook_autoreg_fix);
            Log.v("/b/", "f_floating_button_disabled "+ CfgIsdk.f_floating_button_disabled+" /SF dan LoE mesti false ");
            Log.v("/b/", "f_show_logx "+ CfgIsdk.f_show_logx);

            Log.v("/b/", "f_disable_autoregister "+ CfgIsdk.f_disable_autoregister+" bahaya true nyalain kalo oppo");
            Log.v("/b/", "str_code_sdk "+ CfgIsdk.str_code_sdk);
            Log.v("/b/", "f_mod_deviceid_test "+ CfgIsdk.f_mod_deviceid_test);
            Log.v("/b/", "f_topup_3rd_party_test "+ CfgIsdk.f_topup_3rd_party_test);
            Log.v("/b/", "f_static_url "+ CfgIsdk.f_static_url);
            Log.v("/b/", "f_google_pay_check_test "+ CfgIsdk.f_google_pay_check_test);
            Log.v("/b/", "f_sp_mod "+ CfgIsdk.f_sp_mod);
            Log.v("/b/", "f_oppo_sdk_minimalist "+ CfgIsdk.f_oppo_sdk_minimalist);
            Log.v("/b/", "f_disable_autoregis_white "+ CfgIsdk.f_disable_autoregis_white);
            Log.v("/b/", "f_noService_timeReport "+ CfgIsdk.f_noService_timeReport);


            Log.v("/b/", "f_oppo_sdk_only "+ CfgIsdk.f_oppo_sdk_only);
            Log.v("/b/", "f_oppo_sdk "+ CfgIsdk.f_oppo_sdk);

            Log.v("/b/", "f_sf_oppo_mode "+ CfgIsdk.f_sf_oppo_mode);
            Log.v("/b/", "f_no_facebook "+ CfgIsdk.f_no_facebook);
            Log.v("/b/", "f_registerReferalCodeGarvitia "+CfgIsdk.f_registerReferalCodeGarvitia);
            Log.v("/b/", "f_sf_mode "+ CfgIsdk.f_sf_mode);
            Log.v("/b/", "f_ifun_cn_mode "+ CfgIsdk.f_ifun_cn_mode);
            Log.v("/b/", "f_garvitia_thailand "+ CfgIsdk.f_garvitia_thailand);
            Log.v("/b/", "f_l3kw_mode "+ CfgIsdk.f_l3kw_mode);
            Log.v("/b/", "f_l3k_mode "+ CfgIsdk.f_l3k_mode);


            Log.v("/b/", "f_ifun_thailand_autor "+ CfgIsdk.f_ifun_thailand_autor);
            Log.v("/b/", "f_cn_bt_logo "+ CfgIsdk.f_cn_bt_logo);
            Log.v("/b/", "f_fun_arena_mode "+ CfgIsdk.f_fun_arena_mode);
            Log.v("/b/", "f_cn_translation "+ CfgIsdk.f_cn_translation);
            Log.v("/b/", "f_floating_service "+ CfgIsdk.f_floating_service);
            Log.v("/b/", "f_floating_nimotv "+ CfgIsdk.f_floating_nimotv);
            Log.v("/b/", "f_payment_error_test "+ CfgIsdk.f_payment_error_test);
            Log.v("/b/", "f_auto_playnow "+ CfgIsdk.f_auto_playnow);
            Log.v("/b/", "f_pay_test "+ CfgIsdk.f_pay_test);

            Log.v("/b/", "f_sdk_dynamic "+ CfgIsdk.f_sdk_dynamic);

            Log.v("/b/", "API_VERSION  "+CfgIsdk.API_VERSION+" true");

            log_config();

            boolean isgetInstanceP = true;

            // An empty stored ad id means the async fetch must run first: AsyncGet receives the
            // singleton as callback and isgetInstanceP becomes false, so getInstanceP is not
            // called here. onCallbackSdk calls getInstanceP when a result with flag
            // doGarvitiaConfigApi arrives.
            String strk_ads_cid2 = CfgIsdk.setget_preference_str("", aActivity, CfgIsdk.get_id, "ad23r43id");

            if (TextUtils.isEmpty(strk_ads_cid2) || strk_ads_cid2.equals("")){

                try {

                    Log.v("/b/", "f_get_adid Activated ");

                    AsyncGet AsyncGet_ = new AsyncGet();

                    BoilerplateMain BoilerplateMain_ = new BoilerplateMain();
                    BoilerplateMain_.Activity_ = ActivityGarvitia;
                    BoilerplateMain_.Context_ = ActivityGarvitia;
                    BoilerplateMain_.InterfaceCallbackSdk_ = mSingletonInstance;

                    AsyncGet_.BoilerplateMain_ = BoilerplateMain_;
                    AsyncGet_.execute("");

                    isgetInstanceP = false;

                }catch(Exception e) {}
            }

            // Reports initialization only when f_initialize_sdk_check is on and a listener is
            // registered: code 1 when game_id and sdk_key are both non-empty and isInitAdjust
            // holds, code 2 when only the SDK part holds, and no call when either id is empty.
            // Example: both ids set, empty Adjust token gives onSuccess(2).
            if (CfgIsdk.f_initialize_sdk_check){
                if ( InterfaceInitSDK_ != null){

                    try {

                        // init sdk
                        boolean bisInitSDK = false;
                        if (ActivityGarvitia != null) {
                            String game_id = ActivityGarvitia.getString(R.string.game_id);
                            String sdk_key = ActivityGarvitia.getString(R.string.sdk_key);


                            if (!(TextUtils.isEmpty(game_id) || TextUtils.isEmpty(sdk_key))) {

                                bisInitSDK = true;

                            } else {
                                bisInitSDK = false;
                            }
                        }
                        CfgIsdk.isInitSDK = bisInitSDK;

                        // init adjust

                        if (ActivityGarvitia != null) {

                            // This only ever clears isInitAdjust. A non-empty token keeps whatever
                            // InitAdjustSdk set, which is true only if InitAdjustSdk ran while
                            // InterfaceInitSDK_ was already registered.
                            String val3 = ActivityGarvitia.getString(R.string.apptoken_adjust);
                            if (TextUtils.isEmpty(val3)){
                                CfgIsdk.isInitAdjust = false;
                            }

                        }

                        if (CfgIsdk.isInitSDK && CfgIsdk.isInitAdjust){
                            InterfaceInitSDK_.onSuccess(1);
                        }else
                        if (CfgIsdk.isInitSDK){
                            InterfaceInitSDK_.onSuccess(2);
                        }

                    }catch(Exception e) {

                        // Any exception, such as a missing string resource, reports failure code 1
                        // instead of a success code.
                        InterfaceInitSDK_.onFailed(1);
                    }
                }
            }

            if (!isgetInstanceP){
                // tunggu dlu
            }else{
                if (CfgIsdk.f_modeAutoRegister){ }
                // An ad id is already stored, so the config request starts immediately.
                getInstanceP(aActivity);
            }
        }

        // Later calls return the same instance even when a different activity is passed.
        return mSingletonInstance;
    }

    /**
     * Builds a response with isShowAds fixed to false and adsType "ads_rewardedvideo", so a
     * non-null callback always gets onFailureSdk and a null callback gets nothing.
     */
    public static void showAds(InterfaceCallbackSdkAds InterfaceCallbackSdk_){

        boolean isInterfaceCallbackSdk_ = false;
        if (InterfaceCallbackSdk_ != null){isInterfaceCallbackSdk_ = true;}

        if (isInterfaceCallbackSdk_){

            BoilerplateResponse BoilerplateResponse_ = new BoilerplateResponse();

            boolean isShowAds = false;
            String type = "ads_rewardedvideo";
            BoilerplateResponse_.isShowAds = isShowAds;
            BoilerplateResponse_.adsType = type;

            if (isShowAds){

                InterfaceCallbackSdk_.onSuccessSdk(BoilerplateResponse_);

            }else{

                InterfaceCallbackSdk_.onFailureSdk(BoilerplateResponse_);
            }
        }
    }

    /**
     * Writes configured resource strings to the secret log and a masked form to logcat. Each
     * resource has its own try, so a missing or short value skips only its own lines. Example: a
     * 10-character value prints characters 0-1 and 8-9. It reads ActivityGarvitia, so it needs
     * getInstance to have set that first.
     */
    public static void log_config(){

        CfgIsdk.logu(" ");
        CfgIsdk.logu(" ");
        CfgIsdk.logu(" ");
        CfgIsdk.logu(" ");

        String s ;

        try{

            s = ActivityGarvitia.getString(R.string.apptoken_adjust);
            CfgIsdk.logsecret("apptoken_adjust  "+s);
            Log.v("/b/", "tkadj "+s.substring(0,2)+"/"+s.substring(s.length() - 2,s.length()));

        }catch(Exception e) {}

        try{

            s = ActivityGarvitia.getString(R.string.facebook_app_id);
            CfgIsdk.logsecret("facebook_app_id  "+s);
            Log.v("/b/", "faid "+s.substring(0,2)+"/"+s.substring(s.length() - 2,s.length()));

        }catch(Exception e) {}

        try{

            s = ActivityGarvitia.getString(R.string.fb_login_protocol_scheme);
            CfgIsdk.logsecret("fb_login_protocol_scheme  "+s);
            // Here the masked prefix starts at index 1 instead of 0, so the value needs at least
            // three characters.
            Log.v("/b/", "flps "+s.substring(1,3)+"/"+s.substring(s.length() - 2,s.length()));

        }catch(Exception e) {}

        try{

            s = ActivityGarvitia.getString(R.string.adjust_event_fbshare);
            CfgIsdk.logsecret("adjust_event_fbshare  "+s);

        }catch(Exception e) {}

        try{

            s = ActivityGarvitia.getString(R.string.google_web_client_id);
            CfgIsdk.logsecret("google_web_client_id  "+s);

            Log.v("/b/", "gwi "+s.substring(0,2)+"/"+s.substring(s.length() - 2,s.length()));

        }catch(Exception e) {}

        try{

            s = ActivityGarvitia.getString(R.string.sdk_key);
            CfgIsdk.logsecret("sdk_key  "+s);

            Log.v("/b/", "sky "+s.substring(0,2)+"/"+s.substring(s.length() - 2,s.length()));

        }catch(Exception e) {}

        try{

            s = ActivityGarvitia.getString(R.string.set_sdk_language);
            CfgIsdk.logsecret("set_sdk_language  "+s);

            s = ActivityGarvitia.getString(R.string.google_base_64_encoded_public_key);
            CfgIsdk.logsecret("google_base_64_encoded_public_key  "+s);

            // The public key line also prints characters 12 and 13, so a key shorter than 14
            // characters throws here after both secret-log lines were written, and only this
            // logcat line is lost.
            Log.v("/b/", "g64 "+s.substring(0,2)+"/"+s.substring(s.length() - 2,s.length())+"/"+s.substring(12,14)+"/");


        }catch(Exception e) {}

        try{

            s = ActivityGarvitia.getString(R.string.game_id);
            CfgIsdk.logsecret("game_id  "+s);

            Log.v("/b/", "gid "+s.substring(0,1)+"/");

        }catch(Exception e) {}

        try{

            s = ActivityGarvitia.getString(R.string.adjust_event_install);
            CfgIsdk.logsecret("adjust_event_install  "+s);

        }catch(Exception e) {}

        try{

            s = ActivityGarvitia.getString(R.string.oppo_appsecret);
            CfgIsdk.logsecret("oppo_appsecret  "+s);

        }catch(Exception e) {}

        try{

            s = ActivityGarvitia.getString(R.string.oppo_appkey);
            CfgIsdk.logsecret("oppo_appkey  "+s);

        }catch(Exception e) {}

        try{

            // Reads manifest meta-data. When the application has no meta-data the bundle is null
            // and the catch skips the block; missing boolean keys read as false and a missing
            // float as 0.0.
            ApplicationInfo ai = ActivityGarvitia.getPackageManager().getApplicationInfo(ActivityGarvitia.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            s = bundle.getString("app_key");
            CfgIsdk.logsecret("meta-data app_key  "+s);

            boolean b = bundle.getBoolean("is_offline_game");
            CfgIsdk.logsecret("meta-data is_offline_game  "+b);


            boolean b2 = bundle.getBoolean("debug_mode");
            CfgIsdk.logsecret("meta-data debug_mode  "+b2);


            float f = bundle.getFloat("android.max_aspect");
            CfgIsdk.logsecret("meta-data android.max_aspect  "+f);


        }catch(Exception e) {}

        CfgIsdk.logu(" ");
        CfgIsdk.logu(" ");
        CfgIsdk.logu(" ");
        CfgIsdk.logu(" ");

    }

    // OPPO

    public void doOppoGetUserInfo(Activity Activity_, String token, String ssoid, BoilerplateMain boilerplateMain) {
        // The OPPO methods in this group hand the caller's activity and payload straight to the
        // shared LibOppo_ wrapper; none of them touches state of this class.
        LibOppo_.doOppoGetUserInfo(Activity_,token,ssoid,boilerplateMain);
    }

    public void doOppoGetTokenAndSsoid(Activity Activity_,BoilerplateMain boilerplateMain) {

       LibOppo_.doOppoGetTokenAndSsoid(Activity_,boilerplateMain);

    }

    public void doOppoLogin(Activity Activity_,BoilerplateMain boilerplateMain) {

        LibOppo_.doOppoLogin(Activity_,boilerplateMain);

    }

    /**
     * f_oppo_sdk is set before logging in, so later checks see OPPO mode even when the login call
     * throws. NoClassDefFoundError, raised at run time when the OPPO library classes are absent,
     * is ignored without a log; other exceptions are logged.
     */
    public void doOppoLoginComplete(Activity Activity_,BoilerplateMain boilerplateMain){

        try {

            CfgIsdk.f_oppo_sdk = true;

            doOppoLogin(Activity_,boilerplateMain);

        }catch(NoClassDefFoundError e) {

        }catch(Exception e){

            CfgIsdk.LogCfgIsdk("doOppoLogin e "+e);
        }
    }

    public void doOppoExit(Activity Activity_,BoilerplateMain boilerplateMain){

       LibOppo_.doOppoExit(Activity_,boilerplateMain);

    }

    public void doOppoPay2(Activity Activity_,BoilerplateMain boilerplateMain){

        // Logs one line and passes nothing to the OPPO wrapper, unlike doOppoPay.
        CfgIsdk.LogCfgIsdk(" doOppoPay Call  0");
    }
    public void doOppoPay(Activity Activity_,BoilerplateMain boilerplateMain){

       LibOppo_.doOppoPay(Activity_,boilerplateMain);

    }

    public static void TestNotification(String eventToken) {

    }

    public static void AdjustEvent(String eventToken) {

        // Sends one Adjust event by token. Every caller in this class checks that the token is
        // non-empty before calling.
        AdjustEvent Event = new AdjustEvent(eventToken);
        Adjust.trackEvent(Event);

    }

    public static ListenerConfirmButton ListenerConfirmButton_ ;

    public static void setListenerConfirmPermission(ListenerConfirmButton ListenerConfirmButton_ ){

        // Stores the confirm-button listener in a static field, replacing any earlier one.
        Garvitia.ListenerConfirmButton_ = ListenerConfirmButton_;
    }

    public static void InitOppoSdk(Application Application_, ListenerConfirmation ListenerConfirmation_){
        // Delegates to the OPPO wrapper; InitApplication passes null for the confirmation
        // listener.
        LibOppo_.InitOppoSdk(Application_,ListenerConfirmation_);
    }

    /**
     * Same log-marker check as in getInstance, but for a file directly at the external storage
     * root. A null context skips everything; otherwise the log preference is rewritten as "1" or
     * "", and f_show_logx is only ever turned on.
     */
    private static void openLog(Context Context_){

        if (Context_ != null){
            try {

                String pathname404f1 = Environment.getExternalStorageDirectory() + "/fs404fstime";
                File File_2 = new File(pathname404f1);
                boolean b = File_2.exists();

                CfgIsdk.logu("Garvitia getInstance b 93 "+b);

                String val = "";

                if   (b ) {
                    CfgIsdk.f_show_logx = true;
                    CfgIsdk.setlogsecret();
                    val = "1";
                }

                CfgIsdk.setget_preference_str(val, Context_, CfgIsdk.set_id, "dev32mog324d");

                CfgIsdk.LogCfgIsdk("Garvitia getInstance pathname " + pathname404f1);

            }catch(Exception e) {
                CfgIsdk.LogCfgIsdk("Garvitia getInstanceX e "+e);
            }

        }
    }


    /**
     * Runs application-level setup in a fixed order: log marker, Adjust with push token, OPPO SDK,
     * Facebook key-hash print, UI choice, then the language from set_sdk_language. setLanguage
     * passes the static Activity_, which is still null unless getInstance already created the
     * singleton.
     */
    public static void InitApplication(Application Application_){

        Log.v("/b/", " InitApplication Ready");
        openLog(Application_);
        InitAdjustSdk(Application_);
        InitOppoSdk(Application_, null);
        CfgIsdk.printFacebookHashKey2(Application_);
        setUI(Application_);

        if (Application_ != null) {
            String val = Application_.getString(R.string.set_sdk_language);
            setLanguage(val);
        }

    }


    /**
     * Differs from InitApplication by skipping openLog and InitOppoSdk. With f_oppo_sdk_only it
     * still marks f_oppo_sdk true, and with f_vivo_active it starts the vivo library with the
     * application.
     */
    public static void InitApplication_WithoutOppo(Application Application_){

        Log.v("/b/", " InitApplication_WithoutOppo Ready");

        if (CfgIsdk.f_oppo_sdk_only){
            CfgIsdk.f_oppo_sdk = true;
        }

        InitAdjustSdk(Application_);

        CfgIsdk.printFacebookHashKey2(Application_);

        setUI(Application_);

        if (Application_ != null) {
            String val = Application_.getString(R.string.set_sdk_language);
            setLanguage(val);
        }

        if ( CfgIsdk.f_vivo_active){
            if (Application_ != null) {

                LibVivo.initApplication(Application_);

            }
        }
    }

    /**
     * Picks the user UI name and stores it under the UI key for getUI. When ui_activityuser is
     * empty the game id, upper-cased, picks a fallback: "hrs" becomes "HRS" and selects the
     * herorush string, "REP" selects the ifun string, and any other id stores the empty value.
     */
    public static void setUI(Application Application_){

        if (Application_ != null) {
            String s = Application_.getString(R.string.ui_activityuser);

            CfgIsdk.logsecret("ui_activityuser " + s);

            if (TextUtils.isEmpty(s)){

                String game_id = Application_.getString(R.string.game_id);
                game_id = game_id.toUpperCase();

                if (game_id.equals("HRS")) {
                    s = Application_.getString(R.string.ui_activityuser_herorush);
                }else
                if (game_id.equals("REP")) {
                    s = Application_.getString(R.string.ui_activityuser_ifun);
                }

            }

            CfgIsdk.logsecret("strk_getUI "+s);

            byte id = CfgIsdk.set_id;
            CfgIsdk.setget_preference_str(s, Application_.getApplicationContext(), id, "getrw432UI");
        }
    }

    /**
     * Returns "" for a null context; otherwise the stored UI name, read through the application
     * context.
     */
    public static String getUI(Context Context_){

        if (Context_ == null) {return "";}
        return CfgIsdk.setget_preference_str("",Context_.getApplicationContext(),CfgIsdk.get_id,"getrw432UI");
    }

    /**
     * Starts Adjust only when the apptoken_adjust resource is non-empty, so an empty token leaves
     * Adjust, the push token and the lifecycle callbacks untouched. The application is used at
     * once, so it must be non-null.
     */
    public static void InitAdjustSdk(final Application Application_){

        String appToken = Application_.getString(R.string.apptoken_adjust);

        if (!TextUtils.isEmpty(appToken)) {

            CfgIsdk.LogCfgIsdk("InitAdjustSdk appToken " + appToken);
            String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;

            // f_adjust_sandbox switches Adjust from the production to the sandbox environment.
            if (CfgIsdk.f_adjust_sandbox) { environment = AdjustConfig.ENVIRONMENT_SANDBOX;  }


            Log.v("/b/", "Adj/environment  " + environment);
            AdjustConfig config = new AdjustConfig(Application_, appToken, environment);

            if (CfgIsdk.f_show_logx) {

            }

            // Verbose Adjust logging is set whatever f_show_logx holds.
            config.setLogLevel(LogLevel.VERBOSE);
            Adjust.onCreate(config);

            // A push token saved by an earlier run goes straight to Adjust. Otherwise Firebase is
            // asked asynchronously, and a successful token is sent to Adjust and saved under the
            // same key, so later runs take the first branch. A failed task leaves nothing saved.
            String token = CfgIsdk.setget_preference_str("", Application_.getApplicationContext(), CfgIsdk.get_id, "pus2323hnotifi242342cationtoken");
            CfgIsdk.LogCfgIsdk("fcm token "+token);

            if (!TextUtils.isEmpty(token)){
                CfgIsdk.logu("UninsAds 1");
                Adjust.setPushToken(token, Application_.getApplicationContext());

            }else{

                FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {

                        try {

                            if (task.isSuccessful()) {

                                String token = task.getResult().getToken();
                                CfgIsdk.LogCfgIsdk("fcm token " + token);
                                CfgIsdk.logu("UninsAds 2");
                                Adjust.setPushToken(token, Application_.getApplicationContext());

                                byte id = CfgIsdk.set_id;
                                CfgIsdk.setget_preference_str(token, Application_.getApplicationContext(), id, "pus2323hnotifi242342cationtoken");
                            }

                        }catch(Exception e) {}

                    }
                });
            }

            // Registers AdjustLifecycleCallbacks so Adjust.onResume and Adjust.onPause run for
            // every activity of the application.
            Application_.registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());

            // isInitAdjust becomes true only if InterfaceInitSDK_ is already registered at this
            // point, so the listener has to be set before this runs for getInstance to report code
            // 1.
            if (CfgIsdk.f_initialize_sdk_check){
                if ( InterfaceInitSDK_ != null){
                    CfgIsdk.isInitAdjust = true;
                }
            }
        }
    }

    private void runThread(){

    }

    /**
     * Activity from the most recent singleton creation, possibly null. log_config, the ad-id
     * fetch, the init check, isActivityUI, onConfigurationChanged and the onCallbackSdk branches
     * read it.
     */
    public static Activity ActivityGarvitia;

    /**
     * Active only with f_get_purchase_detail. The stored SKU list is parsed as a JSON array and
     * handed with the activity to PurchaseUpdatedListenerJava; an empty or malformed stored value
     * makes the JSONArray constructor throw, and only an error line is logged.
     */
    public static void getSkuDataP(Activity aActivity){

        CfgIsdk.LogCfgIsdk("Garvitia f_get_purchase_detail getInstanceP "+mSingletonInstance);

        if (CfgIsdk.f_get_purchase_detail){
            try {

                String strk_sku_lists = CfgIsdk.setget_preference_str("", aActivity, CfgIsdk.get_id, "sku2233lists");
                CfgIsdk.LogCfgIsdk("Garvitia f_get_purchase_detail getInstanceP str   "+strk_sku_lists);

                JSONArray JSONArray_ = new JSONArray(strk_sku_lists);

                if (JSONArray_ != null) {

                    PurchaseUpdatedListenerJava PurchaseUpdatedListenerJava_ = new PurchaseUpdatedListenerJava();
                    PurchaseUpdatedListenerJava_.Activity_ = aActivity;
                    PurchaseUpdatedListenerJava_.JSONArray_ = JSONArray_;
                    PurchaseUpdatedListenerJava_.getData();
                }

            }catch(Exception e) { CfgIsdk.LogCfgIsdk("Garvitia f_get_purchase_detail getInstanceP Error    "+e); }
        }
    }

    /**
     * Sends the initial UI-config request through WebApi. It turns the remote floating button off
     * and clears the saved floating coordinates first; config_ui writes new ones when a login
     * config with "s" equal to "1" arrives.
     */
    public static void getInstanceP(final Activity aActivity){

        CfgIsdk.isShowRemoteFloating = false;

        CfgIsdk.setget_preference_str("",aActivity,CfgIsdk.set_id,"floating_x2112");
        CfgIsdk.setget_preference_str("",aActivity,CfgIsdk.set_id,"floating_y32112");

        final BoilerplateMain BoilerplateMain_ = BoilerplateMain.init();
        BoilerplateMain_.Activity_ = aActivity;

        if (CfgIsdk.f_get_purchase_detail){
            // The singleton becomes the SKU callback; its onCallbackSdk branch for flag
            // sku2233lists loads purchase details on the UI thread.
            BoilerplateMain_.InterfaceCallbackSdk_getsku = mSingletonInstance;
        }

        BoilerplateMain_.setInitGarvitiaUI();

        CfgIsdk.LogCfgIsdk("WebApi doInitGarvitiaUI "+"ALPHA 1");


        if (CfgIsdk.f_auto_playnow){

            // In auto play-now mode the request carries a second callback that, once the config
            // answers, runs a play-now login on the UI thread; the login result is only logged and
            // no listener is called.
            BoilerplateMain_.flag = "f_auto_playnow";

            BoilerplateMain_.InterfaceCallbackSdk_2 = new InterfaceCallbackSdk() {
                @Override
                public void onFailureSdk(BoilerplateMain BoilerplateMain_) {

                }

                @Override
                public void onCallbackSdk(BoilerplateMain BoilerplateMain_) {

                    CfgIsdk.LogCfgIsdk("f_auto_playnow Garvitia getInstanceP onCallbackSdk ");

                    aActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            AccountManager.getInstance().doPlayNowLogin(aActivity,new LoginListener() {

                                @Override
                                public void onLoginComplete(int aErrorCode, String aMessage, final Account aAccount) {
                                    CfgIsdk.LogCfgIsdk("f_auto_playnow Garvitia onLoginComplete onCallbackSdk ");
                                }
                            });

                        }
                    });


                }
            };
        }

        if (CfgIsdk.f_modeAutoRegister){

            // In auto-register mode the request is marked so login follows the config.
            BoilerplateMain_.isLoginAfterConfig = true;
        }

        WebApi.init().doInitGarvitiaUI(BoilerplateMain_);

    }

    /**
     * Called once per new singleton from getInstance. Facebook debug logging is on unless
     * f_no_facebook is set; the ActionManager is created and initialized with the activity, and
     * the navigation list starts empty.
     */
    private void init(Activity aActivity) {

        Log.v("/b/", "9o18:1258");

        ILog.d(TAG, "Initialize Garvitia SDK. version: 2, name: 1.0.2-without-try-catch");

        boolean bfb = true;

        if (CfgIsdk.f_no_facebook){
            bfb = false;
        }

        if (bfb){

            FacebookSdk.setIsDebugEnabled(true);

        }


        mActionManager = new ActionManager();
        mActionManager.init(aActivity);

        mNavigatorList = new ArrayList<NavigationController>();
    }

    public void addNavigationController(NavigationController aNav) {
        // Adds the controller on top, where onBackPressed will look first.
        mNavigatorList.add(aNav);
    }

    public void removeNavigationController(NavigationController aNav) {
        // Removes the first entry equal to the controller; an absent controller leaves the list
        // unchanged.
        mNavigatorList.remove(aNav);
    }

    /**
     * Shows the floating button unless f_floating_button_disabled is set or no game id is stored.
     * AutoRegisterActivity_start writes the account id under that key, so an empty value is
     * treated as not logged in.
     */
    public void showFloatingAction(final Activity aActivity) {
        boolean showFloating = true;
        if (CfgIsdk.f_floating_button_disabled){
            showFloating = false;
        }
        if (showFloating){
            String game_id = CfgIsdk.setget_preference_str("", aActivity, CfgIsdk.get_id, "game_idCheck6675s2");
            if (TextUtils.isEmpty(game_id)){
                showFloating = false;
            }
        }
        if (showFloating){
            // Service mode may first mark the test preference and then asks CfgIsdk to show the
            // button; otherwise the previous ActionManager is destroyed before a new one is
            // created and shown, so this instance never leaves two in-process buttons.
            if (CfgIsdk.f_floating_service){
                if (CfgIsdk.f_floating_service_test){
                    byte id = CfgIsdk.set_id;
                    CfgIsdk.setget_preference_str("1", aActivity, id, "is_show37849floating");
                }
                CfgIsdk.showFloatingAction(aActivity);
            }else {
                if (mActionManager != null) {
                    mActionManager.onDestroy();
                }
                mActionManager = new ActionManager();
                mActionManager.init(aActivity);
                mActionManager.show();
            }
        }
    }

    /**
     * Runs only while f_usersetting_autor_test is false. The settings screen opens only when a
     * game id is stored, the same logged-in marker showFloatingAction uses; otherwise it just logs
     * that a login is needed.
     */
    public static void doUserSetting(final Activity aActivity) {
        boolean isF = CfgIsdk.f_usersetting_autor_test;
        if (!isF){

            String floating_show_autor = CfgIsdk.setget_preference_str("",aActivity,CfgIsdk.get_id,"is34234userset4354show");

            CfgIsdk.LogCfgIsdk("AutoRegisterActivity floating_show_autor strk_is_floating_show "+floating_show_autor);

            boolean isLoggedIn = true;

            if (CfgIsdk.f_floating_button_disabled){

            }

            String game_id = CfgIsdk.setget_preference_str("", aActivity, CfgIsdk.get_id, "game_idCheck6675s2");



            if (isLoggedIn){

                if (TextUtils.isEmpty(game_id)){ isLoggedIn = false; }
            }

            if (isLoggedIn){

                CfgIsdk.LogCfgIsdk("doUserSetting xx");
                UserSettingActivity.startActivity(aActivity,null);

            }else{

                Log.v("/b/", "doUserSetting not called, please login");
            }
        }

    }

    /**
     * Sends the user details through WebApi in a fresh BoilerplateMain; the activity argument is
     * not put into the request.
     */
    public static void user_detail(Activity Activity_, BoilerplateUserDetail BoilerplateUserDetail_){

        BoilerplateMain BoilerplateMain_ = BoilerplateMain.init();
        BoilerplateMain_.BoilerplateUserDetail_ = BoilerplateUserDetail_;
        CfgIsdk.LogCfgIsdk("user_detail ");
        WebApi.init().doUserDetail(BoilerplateMain_);
    }

    /**
     * Reads the status saved for an earlier event send. Any of four stored statuses, "true" and
     * three server messages, stops another send. Example: a stored "More than 48 hours" sends
     * nothing, while an empty value sends the details with the activity.
     */
    public static void user_detail_event(Activity Activity_, BoilerplateUserDetail BoilerplateUserDetail_){

        String st = CfgIsdk.setget_preference_str("",Activity_,CfgIsdk.get_id,"doUsersdfser3wDetailEvent");

        CfgIsdk.LogCfgIsdk("doUserDetailEvent st "+st);

        boolean sendEvent = true;

        if (st.equals("true")){
            sendEvent = false;
        }else
        if (st.equals("Invalid Adnetwork")){
            sendEvent = false;
        }else
        if (st.equals("More than 48 hours")){
            sendEvent = false;
        }else
        if (st.equals("This Data already notify before.")){
            sendEvent = false;
        }

        if (sendEvent){

            BoilerplateMain BoilerplateMain_ = BoilerplateMain.init();
            BoilerplateMain_.BoilerplateUserDetail_ = BoilerplateUserDetail_;
            BoilerplateMain_.Activity_ = Activity_;
            CfgIsdk.LogCfgIsdk("doUserDetailEvent ");
            WebApi.init().doUserDetailEvent(BoilerplateMain_);

        }

    }


    public static void trackerInit(Context Context_, boolean isFbAutoLogAppEventsEnabled, String strAppGuidKochava){

    }

    public void showViewTest(Activity aActivity) {

    }

    /**
     * Opens LoginActivity directly, without the debounce, config request and device checks that
     * login goes through.
     */
    private void login2(Activity aActivity, AuthenticationListener aListener) {
        LoginActivity.startActivity(aActivity, null);
    }
    /**
     * Entry point for login. Each call schedules its own re-enable, so the flag is true again at
     * most click_login_delay after any call. Example: taps at 0 ms and 1500 ms run logincore once
     * and ignore the second; the flag returns at 2000 ms.
     */
    public void  login(final Activity aActivity, final AuthenticationListener aListener) {

        // guards against repeated login taps within click_login_delay
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                click_login = true;
            }
        }, click_login_delay);

        if (click_login) {

            click_login = false;

            logincore(aActivity, aListener);
        }

    }

    /**
     * Activity and listener saved by loginpa so onCallbackSdk, which gets only a BoilerplateMain,
     * can continue the same login in loginp, and config_ui can store the floating coordinates
     * against that activity.
     */
    AuthenticationListener AuthenticationListenerlg;
    Activity Activitylg;

    /**
     * Returns the last user id, or "" when SharedPreferencesManager throws.
     */
    public String getUserId(Activity Activity__) {

        String userId = "";

        try{

            userId = SharedPreferencesManager.getInstance(Activity__).getLastUserId();

        }catch (Exception e){}

        return userId;

    }

    /**
     * Logs the last saved token and returns nothing.
     */
    public static void tokenAlpha(Activity aActivity){

        String token = SharedPreferencesManager.getInstance(aActivity).getLastToken();
        CfgIsdk.LogCfgIsdk("token "+token);

    }

    /**
     * When f_is_config_cache is "0", the UI config is fetched first and loginpa runs from the
     * callback once it answers; any other value goes straight to loginpa. The failure callback
     * does nothing, so a failed fetch ends the login silently.
     */
    public void logincore(final Activity aActivity, final AuthenticationListener aListener) {

        boolean bl = true;

        if (CfgIsdk.f_is_config_cache.equals("0")){

            bl = false;

        }

        if (bl){

            loginpa(aActivity,aListener);

        }else{

            final BoilerplateMain BoilerplateMain_ = BoilerplateMain.init();
            BoilerplateMain_.Activity_ = aActivity;
            BoilerplateMain_.InterfaceCallbackSdk_getsku = new InterfaceCallbackSdk() {


                @Override
                public void onFailureSdk(BoilerplateMain BoilerplateMain_) { }

                @Override
                public void onCallbackSdk(BoilerplateMain BoilerplateMain_) {

                    loginpa(aActivity,aListener);


                }
            };

            BoilerplateMain_.setInitGarvitiaUI();
            CfgIsdk.LogCfgIsdk("WebApi doInitGarvitiaUI "+"ALPHA 121");
            WebApi.init().doInitGarvitiaUI(BoilerplateMain_);

        }

    }

    public static String getClassName_(){

        return  "Garvitia";
    }

    /**
     * Gates login on device checks that the server can switch on, then either sends the login
     * config request or goes straight to loginp. When the device is blocked, only an alert
     * activity opens and the listener is never called.
     */
    public void loginpa(Activity aActivity, final AuthenticationListener aListener) {

        boolean bf_auto_register_active = false;

        CfgIsdk.LogCfgIsdk("WebApi doInitGarvitiaUI "+"ALPHA 4");
        CfgIsdk.LogCfgIsdk(getClassName_()+" loginpa Ready");

        // With f_auto_register_active, a stored auto-register value of exactly "1" marks the
        // auto-register path, which later skips the config request.
        if (CfgIsdk.f_auto_register_active){

            String str = CfgIsdk.setget_preference_str("",aActivity,CfgIsdk.get_id,"is_auto7878s87register");
            CfgIsdk.LogCfgIsdk("Garvitia str login strk_is_auto_register "+str);

            boolean isAutoRegisterOn = str.equals("1");
            bf_auto_register_active = isAutoRegisterOn;
        }

        String sisDevOption = String.valueOf(CfgIsdk.isDevOption(aActivity));
        String sisRootAvailable = String.valueOf(CfgIsdk.isRootAvailable());
        String sisRadioVersion = String.valueOf(CfgIsdk.isRadioVersion());
        String sisEmulator = String.valueOf(CfgIsdk.isEmulator());

        CfgIsdk.LogCfgIsdk("sisDevOption "+sisDevOption);
        CfgIsdk.LogCfgIsdk("sisRootAvailable "+sisRootAvailable);
        CfgIsdk.LogCfgIsdk("sisRadioVersion "+sisRadioVersion);
        CfgIsdk.LogCfgIsdk("sisEmulator "+sisEmulator);

        // The four probes become booleans by comparing their string forms: developer options must
        // read "1", root and emulator "true", and any non-empty radio version string counts as
        // present.
        boolean isDevOption = false; if (sisDevOption.equals("1")){ isDevOption = true;}
        boolean isRootAvailable = false; if (sisRootAvailable.equals("true")){ isRootAvailable = true;}
        boolean isRadioVersion = false; if (!TextUtils.isEmpty(sisRadioVersion)){ isRadioVersion = true;}
        boolean isEmulator = false; if (sisEmulator.equals("true")){ isEmulator = true;}

        CfgIsdk.LogCfgIsdk("isEmulator 21 "+isEmulator);

        // Server-driven gates: a stored "0" for a check means that condition blocks login; any
        // other value, including empty, allows it. A non-empty matching msg value replaces the
        // built-in message.
        String strk_is_emulator_access = CfgIsdk.setget_preference_str("",aActivity,CfgIsdk.get_id,"is_emulator2314access");
        String strk_is_broadband_access = CfgIsdk.setget_preference_str("",aActivity,CfgIsdk.get_id,"is_broadband2343ccess");
        String strk_is_developer_option_access = CfgIsdk.setget_preference_str("",aActivity,CfgIsdk.get_id,"is_developer34321option_access");
        String strk_is_root_access = CfgIsdk.setget_preference_str("",aActivity,CfgIsdk.get_id,"is_root33234access");

        String strk_msg_emulator_access = CfgIsdk.setget_preference_str("",aActivity,CfgIsdk.get_id,"msg_emulator654access");
        String strk_msg_developer_option_access = CfgIsdk.setget_preference_str("",aActivity,CfgIsdk.get_id,"msg_developer654option_access");
        String strk_msg_broadband_access = CfgIsdk.setget_preference_str("",aActivity,CfgIsdk.get_id,"msg_broadband654access");
        String strk_msg_root_access = CfgIsdk.setget_preference_str("",aActivity,CfgIsdk.get_id,"msg_root654access");

        boolean isReturn = false;
        String msgAlert = "";

        // Checks run in the order emulator, broadband, developer options, root, and each match
        // overwrites msgAlert, so the last failing check picks the message. Example: emulator and
        // root both gated and both detected shows the root message. Among translations Russian
        // beats Chinese, and a server message beats both.
        if (strk_is_emulator_access.equals("0")){
            if (isEmulator){
                msgAlert = "Please do not use android emulator";
                if (CfgIsdk.f_cn_translation){
                    msgAlert = "请勿使用安卓模拟器";
                }

                if (CfgIsdk.f_russian_translation_ifun){
                    msgAlert = "Пожалуйста, не используйте эмулятор android";
                }

                if (CfgIsdk.f_garvitia_thailand){
                    msgAlert = "Please do not use android emulator";
                }

                if ( !TextUtils.isEmpty(strk_msg_emulator_access)){
                    msgAlert = strk_msg_emulator_access;
                }
                isReturn = true;
            }
        }

        if (strk_is_broadband_access.equals("0")){
            if (!isRadioVersion){
                msgAlert = "Please do not use android emulator";
                if (CfgIsdk.f_cn_translation){
                    msgAlert = "请勿使用安卓模拟器";
                }

                if (CfgIsdk.f_russian_translation_ifun){
                    msgAlert = "Пожалуйста, не используйте эмулятор android";
                }

                if (CfgIsdk.f_garvitia_thailand){
                    msgAlert = "Please do not use android emulator";
                }

                if ( !TextUtils.isEmpty(strk_msg_broadband_access)){
                    msgAlert = strk_msg_broadband_access;
                }
                isReturn = true;
            }
        }

        if (strk_is_developer_option_access.equals("0")){

            if (isDevOption){

                msgAlert = "Please turn off developer mode";
                if (CfgIsdk.f_cn_translation){
                    msgAlert = "请关闭开发者模式";
                }

                if (CfgIsdk.f_russian_translation_ifun){
                    msgAlert = "Пожалуйста, выключите режим разработчика";
                }

                if (CfgIsdk.f_garvitia_thailand){
                    msgAlert = "Please turn off developer mode";
                }

                if ( !TextUtils.isEmpty(strk_msg_developer_option_access)){
                    msgAlert = strk_msg_developer_option_access;
                }
                isReturn = true;
            }
        }

        if (strk_is_root_access.equals("0")){
            if (isRootAvailable){
                msgAlert = "Please turn off root access";
                if (CfgIsdk.f_cn_translation){
                    msgAlert = "请关闭Root权限";
                }
                if (CfgIsdk.f_russian_translation_ifun){
                    msgAlert = "Пожалуйста, отключите корневой доступ";
                }
                if (CfgIsdk.f_garvitia_thailand){
                    msgAlert = "Please turn off root access";
                }

                if ( !TextUtils.isEmpty(strk_msg_root_access)){
                    msgAlert = strk_msg_root_access;
                }
                isReturn = true;
            }
        }

        CfgIsdk.LogCfgIsdk("f_detect_device isReturn "+isReturn);
        if (isReturn){

            AlertActivity.startActivity(aActivity, String.valueOf(msgAlert));

        }else {

            // Saved before the config request so the doLogin branch of onCallbackSdk can resume
            // with the same activity and listener.
            Activitylg = aActivity;
            AuthenticationListenerlg = aListener;

            String s = "";

            boolean bproces = true;

            if (bf_auto_register_active){ bproces = false; }

            CfgIsdk.LogCfgIsdk(getClassName_() + " loginpa 2  Ready "+"bproces "+bproces);

            CfgIsdk.LogCfgIsdk("WebApi doInitGarvitiaUI "+"ALPHA 2");

            if (bproces){

                try {

                    String strk_write = CfgIsdk.setget_preference_str("", aActivity, CfgIsdk.get_id, "InitIndofunUIwrite32234");
                    s = strk_write;

                    CfgIsdk.LogCfgIsdk("login config " + strk_write);

                    boolean bypass = true;
                    if (TextUtils.isEmpty(strk_write)) {
                    }

                    // bypass is always true, so the normal path sends the config request with this
                    // instance as callback and returns here; config_ui and the direct loginp below
                    // run on this path only if the try throws. The doLogin branch of onCallbackSdk
                    // then stores the response, applies config_ui and calls loginp.
                    if (bypass) {

                        BoilerplateMain BoilerplateMain_ = BoilerplateMain.init();
                        BoilerplateMain_.Activity_ = aActivity;
                        BoilerplateMain_.InterfaceCallbackSdk_ = this;
                        BoilerplateMain_.AuthenticationListener_ = aListener;
                        BoilerplateMain_.setInitGarvitiaUI();

                        WebApi.init().doInitGarvitiaUI(BoilerplateMain_);
                        return;
                    }

                } catch (Exception e) { }

                config_ui(s);
            }

            loginp(aActivity, aListener);
        }

    }

    /**
     * Filled from the login config by config_ui; showFloatingController reads is_floating_show.
     */
    String  is_banner_show = "",is_floating_show = "";
    /**
     * Parses the login config JSON. Only when its "s" field is "1" are the banner and floating
     * values kept and the floating x and y stored. Example:
     * {"s":"1","is_floating_show":"1","floating_x":"20","floating_y":"40"} stores 20 and 40 and
     * lets showFloatingController show the button. Empty or invalid JSON throws and leaves earlier
     * values.
     */
    private void config_ui(String s){

        try{

            JSONObject JSONObject_ = new JSONObject(s);
            String s_ = JSONObject_.optString("s","");
            if (s_.equals("1")){

                is_banner_show = JSONObject_.optString("is_banner_show","");
                is_floating_show = JSONObject_.optString("is_floating_show","");
                String floating_x = JSONObject_.optString("floating_x","");
                String floating_y = JSONObject_.optString("floating_y","");

                CfgIsdk.setget_preference_str(floating_x, Activitylg, CfgIsdk.set_id, "floating_x2112");
                CfgIsdk.setget_preference_str(floating_y, Activitylg, CfgIsdk.set_id, "floating_y32112");

            }

            boolean isB = true;
            if (is_floating_show.equals("1")){}else{isB = false;}

        }catch(Exception e) {}

    }

    /**
     * Shows the floating button on Activitylg only when the last config_ui run kept
     * is_floating_show as "1".
     */
    public void showFloatingController(){

        try{

            String val = is_floating_show;

            boolean showFloating = false;

            if (val.equals("1")){ showFloating = true;}

            if (showFloating){ showFloatingAction(Activitylg);}

        }catch(Exception e) {}

    }

    /**
     * Decides how the user logs in after the config step: storage permission, a one-time Adjust
     * event, the auto-register or white-register flows, and finally the login screen. Both auto
     * flows return early; only the last block shows the normal login UI.
     */
    private void loginp(final Activity aActivity, final AuthenticationListener aListener) {

        CfgIsdk.LogCfgIsdk(getClassName_()+" loginp   Ready  ");

        if (CfgIsdk.f_disableReadFilePermanent){

        }else{

            try{

                // Unless f_disableReadFilePermanent is set, login stops here until write-storage
                // permission is granted; the listener is parked and request code 1101 brings
                // control back to loginp. A thrown exception skips the check and login continues.
                String writePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                if (!Util.isPermissionGranted(aActivity, writePermission)) {

                    mTempAuthenticationListener = aListener;
                    Util.askingForStoragePermissions(aActivity, 1101);
                    return;
                }

            }catch(Exception e) { }

        }


        // The permission-accept Adjust event is sent at most once: after sending, "1" is stored
        // under its key, and any non-empty stored value blocks further sends. An empty resource
        // token also blocks it.
        if (CfgIsdk.f_adjust_accept_permission){

            try{

                String val = aActivity.getApplication().getString(R.string.adjust_event_device_permission_accept);
                boolean sendAdjustEvent = false;
                String ads = CfgIsdk.setget_preference_str("",aActivity,CfgIsdk.get_id,"adjust_event_device63742permission_accept");

                if (TextUtils.isEmpty(ads)){

                    if (!TextUtils.isEmpty(val)){
                        sendAdjustEvent = true;
                    }

                }

                if (sendAdjustEvent){

                    AdjustEvent(val);
                    CfgIsdk.LogCfgIsdk("Garvitia loginp val adjust_event_device_permission_accept "+" call");

                    byte id = CfgIsdk.set_id;
                    CfgIsdk.setget_preference_str("1",aActivity,id,"adjust_event_device63742permission_accept");

                }else{
                    CfgIsdk.LogCfgIsdk("Garvitia loginp val adjust_event_device_permission_accept "+" (not) call");
                }

            }catch(Exception e) { }
        }


        // Auto-register mode shows the loading screen, then either checks the saved auto-register
        // account or falls back to a play-now login. Both paths stop loading and pass the result
        // to AutoRegisterActivity_start, and the method returns without the normal login UI.
        if (CfgIsdk.f_auto_register_active){

            String str = CfgIsdk.setget_preference_str("",aActivity,CfgIsdk.get_id,"is_auto7878s87register");
            CfgIsdk.LogCfgIsdk("Garvitia str login strk_is_auto_register "+str);

            boolean isAutoRegisterOn = str.equals("1");
            CfgIsdk.LogCfgIsdk(getClassName_()+" loginp   Ready  bx "+isAutoRegisterOn);

            if (isAutoRegisterOn){

                CfgIsdk.f_is_strk_is_auto_register = true;

                Loading2Activity.startActivity(aActivity, null);

                String token = CfgIsdk.setget_preference_str("",aActivity,CfgIsdk.get_id,"token_6s8dfautor");
                String userId = CfgIsdk.setget_preference_str("",aActivity,CfgIsdk.get_id,"usesdfdsfrId_autor");
                String username = CfgIsdk.setget_preference_str("",aActivity,CfgIsdk.get_id,"usernsd4434ame_autor");

                CfgIsdk.LogCfgIsdk("Garvitia loginp f_auto_register_active ");
                CfgIsdk.LogCfgIsdk("Garvitia loginp token present "+!TextUtils.isEmpty(token));
                CfgIsdk.LogCfgIsdk("Garvitia loginp userId "+userId);
                CfgIsdk.LogCfgIsdk("Garvitia loginp username "+username);

                boolean btoken = false; if (!TextUtils.isEmpty(token)){btoken = true;}
                boolean buserId = false; if (!TextUtils.isEmpty(userId)){buserId = true;}

                // The saved account is checked only when both the token and the user id are
                // non-empty.
                boolean isDoCheckLogin = false;if (btoken && buserId ){isDoCheckLogin = true;}

                CfgIsdk.LogCfgIsdk("Garvitia loginp isDoCheckLogin "+isDoCheckLogin);

                BoilerplateMain BoilerplateMain_ = BoilerplateMain.init();
                BoilerplateMain_.token = token;
                BoilerplateMain_.userId = userId;
                BoilerplateMain_.username = username;

                BoilerplateMain_.isAutoRegisterLogin = "1";

                // Order of overrides: the forced-test flag can turn the check on, then a last
                // play-now user, a play-now flag of "1" or one more CfgIsdk flag turns it off.
                // Example: token and user id set, last user not play-now, flag "0" gives
                // doCheckLoginAutor; the same with flag "1" gives doPlayNowLogin.
                if (CfgIsdk.f_register_forced_test){ isDoCheckLogin = true; }

                CfgIsdk.LogCfgIsdk("Bocor disini  strk_is_white_register 33224 ");

                String stra = CfgIsdk.setget_preference_str("",aActivity,CfgIsdk.get_id,"is_playnow7867autor");

                if (stra.equals("1")){

                }

                CfgIsdk.LogCfgIsdk("f_logout_autor isDoCheckLogin "+isDoCheckLogin);

                // Reads the play-now key again, this time passing "1" rather than "" as the first
                // argument; this second read decides isPlayNow. logoutp writes "1" under the same
                // key.
                stra = CfgIsdk.setget_preference_str("1",aActivity,CfgIsdk.get_id,"is_playnow7867autor");

                if ( SharedPreferencesManager.getInstance(aActivity).isLastUserPlayNow() ){isDoCheckLogin = false;}

                boolean isPlayNow = stra.equals("1");

                if (isPlayNow){isDoCheckLogin = false;}

                if (CfgIsdk.f_userReadBugFixAutor){isDoCheckLogin = false;}

                if (isDoCheckLogin){

                    boolean doCheck = true;

                    if (doCheck){

                        AccountManager.getInstance().doCheckLoginAutor(aActivity, new LoginListener() {
                            @Override
                            public void onLoginComplete(int aErrorCode, String aMessage, Account aAccount) {

                                Loading2Activity.stopLoading();
                                AutoRegisterActivity_start(aActivity,aErrorCode,aMessage,aAccount);

                            }
                        },BoilerplateMain_);
                    }

                }else{

                    AccountManager.getInstance().doPlayNowLogin(aActivity,new LoginListener() {

                        @Override
                        public void onLoginComplete(int aErrorCode, String aMessage, final Account aAccount) {

                            Loading2Activity.stopLoading();
                            AutoRegisterActivity_start(aActivity,aErrorCode,aMessage,aAccount);

                        }
                    });
                }


                return;

            }else{

                CfgIsdk.LogCfgIsdk(getClassName_() + " loginp   white regis  call ");

                // With auto-register off, a white-register value of "1" diverts to the themed
                // auto-register flow; any other value falls through to the normal login screen.
                String strk_is_white_register = CfgIsdk.setget_preference_str("",aActivity,CfgIsdk.get_id,"is_white7328register");

                if (strk_is_white_register.equals("1")){

                    CfgIsdk.LogCfgIsdk("Bocor disini strk_is_white_register ");

                    String strk_is_autologin = CfgIsdk.setget_preference_str("",aActivity,CfgIsdk.get_id,"is_autologin2112");

                    boolean bstrk_is_autologin = strk_is_autologin.equals("1");

                    CfgIsdk.LogCfgIsdk("Garvitia 0");
                    CfgIsdk.LogCfgIsdk("strk_is_autologin 123ew1 "+strk_is_autologin);
                    CfgIsdk.LogCfgIsdk("bstrk_is_autologin 123ew1 "+bstrk_is_autologin);
                    // cek auto login
                    if (bstrk_is_autologin) {

                        String token = CfgIsdk.setget_preference_str("",aActivity,CfgIsdk.get_id,"token_6s8dfautor");
                        String userId = CfgIsdk.setget_preference_str("",aActivity,CfgIsdk.get_id,"usesdfdsfrId_autor");
                        String username = CfgIsdk.setget_preference_str("",aActivity,CfgIsdk.get_id,"usernsd4434ame_autor");

                        BoilerplateMain BoilerplateMain_ = BoilerplateMain.init();
                        BoilerplateMain_.token = token;
                        BoilerplateMain_.userId = userId;
                        BoilerplateMain_.username = username;
                        BoilerplateMain_.isAutoRegisterLogin = "2";

                        boolean btoken = false; if (!TextUtils.isEmpty(token)){btoken = true;}
                        boolean buserId = false; if (!TextUtils.isEmpty(userId)){buserId = true;}

                        boolean isDoCheckLogin = false;if (btoken && buserId ){isDoCheckLogin = true;}
                        CfgIsdk.LogCfgIsdk("bstrk_is_autologin isDoCheckLogin "+isDoCheckLogin);

                        if (isDoCheckLogin) {

                            AccountManager.getInstance().doCheckLoginAutor(aActivity, new LoginListener() {
                                @Override
                                public void onLoginComplete(int aErrorCode, String aMessage, Account aAccount) {

                                    Loading2Activity.stopLoading();

                                    if (Garvitia.InterfaceActivityRemote_ != null) {
                                        Garvitia.InterfaceActivityRemote_.onAuthenticatedSdk(1, aAccount);
                                    }
                                }
                            }, BoilerplateMain_);
                            return;
                        }
                    }

                    if (CfgIsdk.f_auto_register_theme){

                    }

                    // Without a usable auto-login, AutoRegisterActivity opens with the
                    // white-register value as its theme.
                    BoilerplateMain BoilerplateMain_a = BoilerplateMain.init();
                    BoilerplateMain_a.isAutoRegisterTheme = strk_is_white_register;
                    AutoRegisterActivity.startActivity(aActivity, BoilerplateMain_a);
                    return;
                }
            }

        }

        // Final step: either the standalone LoginActivity, or a new navigation stack with the
        // login-channel controller. The controller gets the listener and the one-shot
        // isFreshPermission, which is reset to false so the next login starts without it.
        if (CfgIsdk.f_login_activity){

            CfgIsdk.LogCfgIsdk(getClassName_()+" loginp   LoginActivity  call ");
            LoginActivity.startActivity(aActivity, null);

        }else {

            NavigationController nav = new NavigationController(aActivity);
            mNavigatorList.add(nav);

            GarvitiaLoginChannelViewController viewController = new GarvitiaLoginChannelViewController(aActivity);
            viewController.isFreshPermission = isFreshPermission;
            isFreshPermission = false;
            viewController.setAuthenticationListener(aListener);
            viewController.init();

            nav.pushViewController(viewController);
        }

    }

    /**
     * Makes the same decisions as loginp, but the write-storage check wraps the whole flow and
     * does not consult f_disableReadFilePermanent; without the permission, the listener is parked
     * and request 1101 is raised in the final else branch.
     */
    private void loginp20200403(final Activity aActivity, final AuthenticationListener aListener) {

        CfgIsdk.LogCfgIsdk(getClassName_()+" loginp   Ready  ");

        String writePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (Util.isPermissionGranted(aActivity, writePermission)) {

            if (CfgIsdk.f_adjust_accept_permission){

                try{

                    String val = aActivity.getApplication().getString(R.string.adjust_event_device_permission_accept);
                    boolean sendAdjustEvent = false;
                    String ads = CfgIsdk.setget_preference_str("",aActivity,CfgIsdk.get_id,"adjust_event_device63742permission_accept");

                    if (TextUtils.isEmpty(ads)){

                        if (!TextUtils.isEmpty(val)){
                            sendAdjustEvent = true;
                        }

                    }

                    if (sendAdjustEvent){

                        AdjustEvent(val);
                        CfgIsdk.LogCfgIsdk("Garvitia loginp val adjust_event_device_permission_accept "+" call");

                        byte id = CfgIsdk.set_id;
                        CfgIsdk.setget_preference_str("1",aActivity,id,"adjust_event_device63742permission_accept");

                    }else{
                        CfgIsdk.LogCfgIsdk("Garvitia loginp val adjust_event_device_permission_accept "+" (not) call");
                    }

                }catch(Exception e) { }
            }


            if (CfgIsdk.f_auto_register_active){

                String str = CfgIsdk.setget_preference_str("",aActivity,CfgIsdk.get_id,"is_auto7878s87register");
                CfgIsdk.LogCfgIsdk("Garvitia str login strk_is_auto_register "+str);

                boolean isAutoRegisterOn = str.equals("1");
                CfgIsdk.LogCfgIsdk(getClassName_()+" loginp   Ready  bx "+isAutoRegisterOn);

                if (isAutoRegisterOn){

                    CfgIsdk.f_is_strk_is_auto_register = true;

                    Loading2Activity.startActivity(aActivity, null);

                    SharedPreferencesManager SharedPreferencesManager_ = SharedPreferencesManager.getInstance(aActivity);
                    SharedPreferencesManager_.getLastUserId();

                    String token = CfgIsdk.setget_preference_str("",aActivity,CfgIsdk.get_id,"token_6s8dfautor");
                    String userId = CfgIsdk.setget_preference_str("",aActivity,CfgIsdk.get_id,"usesdfdsfrId_autor");
                    String username = CfgIsdk.setget_preference_str("",aActivity,CfgIsdk.get_id,"usernsd4434ame_autor");

                    CfgIsdk.LogCfgIsdk("Garvitia loginp f_auto_register_active ");
                    CfgIsdk.LogCfgIsdk("Garvitia loginp token present "+!TextUtils.isEmpty(token));
                    CfgIsdk.LogCfgIsdk("Garvitia loginp userId "+userId);
                    CfgIsdk.LogCfgIsdk("Garvitia loginp username "+username);

                    boolean btoken = false; if (!TextUtils.isEmpty(token)){btoken = true;}
                    boolean buserId = false; if (!TextUtils.isEmpty(userId)){buserId = true;}

                    boolean isDoCheckLogin = false;if (btoken && buserId ){isDoCheckLogin = true;}

                    CfgIsdk.LogCfgIsdk("Garvitia loginp isDoCheckLogin "+isDoCheckLogin);

                    BoilerplateMain BoilerplateMain_ = BoilerplateMain.init();
                    BoilerplateMain_.token = token;
                    BoilerplateMain_.userId = userId;
                    BoilerplateMain_.username = username;

                    BoilerplateMain_.isAutoRegisterLogin = "1";

                    if (CfgIsdk.f_register_forced_test){ isDoCheckLogin = true; }

                    CfgIsdk.LogCfgIsdk("Bocor disini  strk_is_white_register 33224 ");

                    String stra = CfgIsdk.setget_preference_str("",aActivity,CfgIsdk.get_id,"is_playnow7867autor");

                    if (stra.equals("1")){

                    }

                    CfgIsdk.LogCfgIsdk("f_logout_autor isDoCheckLogin "+isDoCheckLogin);

                    stra = CfgIsdk.setget_preference_str("1",aActivity,CfgIsdk.get_id,"is_playnow7867autor");

                    if (SharedPreferencesManager.getInstance(aActivity).isLastUserPlayNow()){ isDoCheckLogin = false;}

                    boolean isPlayNow = stra.equals("1");

                    if (isPlayNow){isDoCheckLogin = false;}

                    if (CfgIsdk.f_userReadBugFixAutor){isDoCheckLogin = false;}

                    if (isDoCheckLogin){

                        boolean doCheck = true;

                        if (doCheck){

                            AccountManager.getInstance().doCheckLoginAutor(aActivity, new LoginListener() {
                                @Override
                                public void onLoginComplete(int aErrorCode, String aMessage, Account aAccount) {

                                    Loading2Activity.stopLoading();
                                    AutoRegisterActivity_start(aActivity,aErrorCode,aMessage,aAccount);

                                }
                            },BoilerplateMain_);
                        }

                    }else{

                        AccountManager.getInstance().doPlayNowLogin(aActivity,new LoginListener() {

                            @Override
                            public void onLoginComplete(int aErrorCode, String aMessage, final Account aAccount) {

                                Loading2Activity.stopLoading();
                                AutoRegisterActivity_start(aActivity,aErrorCode,aMessage,aAccount);

                            }
                        });
                    }


                    return;

                }else{

                    CfgIsdk.LogCfgIsdk(getClassName_() + " loginp   white regis  call ");

                    String strk_is_white_register = CfgIsdk.setget_preference_str("",aActivity,CfgIsdk.get_id,"is_white7328register");

                    if (strk_is_white_register.equals("1")){

                        CfgIsdk.LogCfgIsdk("Bocor disini strk_is_white_register ");

                        String strk_is_autologin = CfgIsdk.setget_preference_str("",aActivity,CfgIsdk.get_id,"is_autologin2112");

                        boolean bstrk_is_autologin = strk_is_autologin.equals("1");

                        CfgIsdk.LogCfgIsdk("Garvitia 0");
                        CfgIsdk.LogCfgIsdk("strk_is_autologin 123ew1 "+strk_is_autologin);
                        CfgIsdk.LogCfgIsdk("bstrk_is_autologin 123ew1 "+bstrk_is_autologin);
                        // cek auto login
                        if (bstrk_is_autologin) {

                            String token = CfgIsdk.setget_preference_str("",aActivity,CfgIsdk.get_id,"token_6s8dfautor");
                            String userId = CfgIsdk.setget_preference_str("",aActivity,CfgIsdk.get_id,"usesdfdsfrId_autor");
                            String username = CfgIsdk.setget_preference_str("",aActivity,CfgIsdk.get_id,"usernsd4434ame_autor");

                            BoilerplateMain BoilerplateMain_ = BoilerplateMain.init();
                            BoilerplateMain_.token = token;
                            BoilerplateMain_.userId = userId;
                            BoilerplateMain_.username = username;
                            BoilerplateMain_.isAutoRegisterLogin = "2";

                            boolean btoken = false; if (!TextUtils.isEmpty(token)){btoken = true;}
                            boolean buserId = false; if (!TextUtils.isEmpty(userId)){buserId = true;}

                            boolean isDoCheckLogin = false;if (btoken && buserId ){isDoCheckLogin = true;}
                            CfgIsdk.LogCfgIsdk("bstrk_is_autologin isDoCheckLogin "+isDoCheckLogin);

                            if (isDoCheckLogin) {

                                AccountManager.getInstance().doCheckLoginAutor(aActivity, new LoginListener() {
                                    @Override
                                    public void onLoginComplete(int aErrorCode, String aMessage, Account aAccount) {

                                        Loading2Activity.stopLoading();

                                        if (Garvitia.InterfaceActivityRemote_ != null) {
                                            Garvitia.InterfaceActivityRemote_.onAuthenticatedSdk(1, aAccount);
                                        }
                                    }
                                }, BoilerplateMain_);
                                return;
                            }
                        }

                        if (CfgIsdk.f_auto_register_theme){

                        }

                        BoilerplateMain BoilerplateMain_a = BoilerplateMain.init();
                        BoilerplateMain_a.isAutoRegisterTheme = strk_is_white_register;
                        AutoRegisterActivity.startActivity(aActivity, BoilerplateMain_a);
                        return;
                    }
                }

            }

            if (CfgIsdk.f_login_activity){

                CfgIsdk.LogCfgIsdk(getClassName_()+" loginp   LoginActivity  call ");
                LoginActivity.startActivity(aActivity, null);

            }else {

                NavigationController nav = new NavigationController(aActivity);
                mNavigatorList.add(nav);

                GarvitiaLoginChannelViewController viewController = new GarvitiaLoginChannelViewController(aActivity);
                viewController.isFreshPermission = isFreshPermission;
                isFreshPermission = false;
                viewController.setAuthenticationListener(aListener);
                viewController.init();

                nav.pushViewController(viewController);
            }

        } else {
            mTempAuthenticationListener = aListener;
            Util.askingForStoragePermissions(aActivity, 1101);
        }
    }

    /**
     * Common end of both auto-register login paths. The error code, message and account are stored
     * in a fresh CfgIsdk.BoilerplateAutor_ for the auto-register screen, and loading is stopped
     * again before AutoRegisterActivity opens with no payload.
     */
    public void AutoRegisterActivity_start(Activity aActivity,int aErrorCode,String aMessage, Account aAccount){

        CfgIsdk.LogCfgIsdk("Garvitia AutoRegisterActivity_start aErrorCode "+aErrorCode);
        CfgIsdk.LogCfgIsdk("Garvitia AutoRegisterActivity_start aMessage "+aMessage);
        CfgIsdk.LogCfgIsdk("Garvitia AutoRegisterActivity_start aAccount "+aAccount);
        CfgIsdk.BoilerplateAutor_ = BoilerplateAutor.init();
        CfgIsdk.BoilerplateAutor_.data(aErrorCode,aMessage,aAccount);

        // The account id becomes both the last user id and the stored game-id value that
        // showFloatingAction and doUserSetting treat as the logged-in marker. Errors here are
        // ignored, so the activity still opens; a null account stores nothing.
        if (aAccount != null ){

            try{

                SharedPreferencesManager.getInstance(aActivity).setLastUserId(aAccount.getId());
                CfgIsdk.setget_preference_str(String.valueOf(aAccount.getId()), aActivity, CfgIsdk.set_id, "game_idCheck6675s2");


            }catch(Exception e) { }

        }

        CfgIsdk.LogCfgIsdk("Garvitia AutoRegisterActivity_start aAccount "+aAccount);

        // With f_auto_register_data on, the account, possibly null, is also handed to
        // CfgIsdk.setDataAccountAutor.
        if (CfgIsdk.f_auto_register_data){

            CfgIsdk.setDataAccountAutor(aAccount,aActivity);
        }

        Loading2Activity.stopLoading();
        AutoRegisterActivity.startActivity(aActivity,null);
    }

    /**
     * Resets local login state before the logout UI: the start flag becomes "false", the play-now
     * flag "1", so the next auto-register login uses play-now, the floating service stops, the
     * in-process button is destroyed and the float game-id value is emptied.
     */
    public void logoutp(Activity aActivity, AuthenticationListener aListener) {

        CfgIsdk.setget_preference_str(String.valueOf(false),aActivity,CfgIsdk.set_id, "st88art");
        CfgIsdk.setget_preference_str("1", aActivity, CfgIsdk.set_id, "is_playnow7867autor");
        CfgIsdk.setLogoutAutor(aActivity);
        CfgIsdk.stopService_floating(aActivity);

        if (mActionManager != null) {mActionManager.onDestroy();}

        String data = String.valueOf("");
        CfgIsdk.setget_preference_str(data, aActivity, CfgIsdk.set_id, "game_idCheck6675s2float");

        GarvitiaLogoutViewController viewController = new GarvitiaLogoutViewController(aActivity);
        viewController.setAuthenticationListener(aListener);
        viewController.init();
    }

    /**
     * Logs out even when f_disable_logout is set, unlike logout.
     */
    public void logoutbypass(Activity aActivity, AuthenticationListener aListener){ logoutp(aActivity,aListener); }

    /**
     * Honours f_disable_logout: when set, only a log line is written and the listener is not
     * called.
     */
    public void logout(Activity aActivity, AuthenticationListener aListener) {
        if (CfgIsdk.f_disable_logout){
            Log.v("/b/", "logout disabled ");
        }else{
            logoutp(aActivity,aListener);
        }
    }


    /**
     * Share plumbing created by getInstance unless f_onlyOneLoginVendor is set.
     * ListenerFacebookShare_ is filled by shareFacebookLink and read by the registered share
     * callback.
     */
    CallbackManager CallbackManager_ ;
    ShareDialog ShareDialog_;
    ListenerFacebookShare ListenerFacebookShare_;
    /**
     * Needs write-storage permission: without it only the permission request with code 1101 is
     * made and nothing is shared. With it, a missing read permission is requested, but the share
     * controller opens at once with the file name.
     */
    public void facebookShared(Activity aActivity, String aFilename){

        if(CfgIsdk.f_disableReadFilePermanent){

        }

        String writePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;

        if (Util.isPermissionGranted(aActivity, writePermission)) {

            final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};
            if (!Util.isPermissionGranted(aActivity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                Util.askingForPermissions(aActivity, PERMISSIONS, 1101);
            }

            FacebookSharedController viewController = new FacebookSharedController(aActivity);
            viewController.setFilename(aFilename);
            viewController.init();

        } else {
            Util.askingForStoragePermissions(aActivity, 1101);
        }

    }

    /**
     * With f_disable_binding_profile_old nothing happens. With f_login_activity the binding
     * activity opens; otherwise the bind-account controller is pushed on a new navigation stack,
     * but only for a logged-in user.
     */
    private void bindAccount(Activity aActivity) {
        if (CfgIsdk.f_disable_binding_profile_old){

        }else{

            if (CfgIsdk.f_login_activity){
                bindAccountStatic(aActivity);

            }else{

                SharedPreferencesManager SharedPreferencesManager_ = SharedPreferencesManager.getInstance(aActivity);
                if (SharedPreferencesManager_.isUserLoggedIn()) {

                    NavigationController nav = new NavigationController(aActivity);
                    mNavigatorList.add(nav);

                    ChooseBindAccountViewController viewController = new ChooseBindAccountViewController(aActivity);
                    viewController.init();

                    nav.pushViewController(viewController);

                } else {
                }
            }

        }
    }

    /**
     * Opens BindingActivity with no payload for any context; the float game-id value read here
     * does not change that.
     */
    public static void bindAccountStatic(Context aActivity) {

        String str = CfgIsdk.setget_preference_str("", aActivity, CfgIsdk.get_id, "game_idCheck6675s2float");
        boolean isLogin = true;
        if ( TextUtils.isEmpty(str) ){ }
        if ( isLogin){
            BindingActivity.startActivity(aActivity,null);
        }else{}
    }


    /**
     * openEULA and openTNC build the page URL from the base URL plus the game id through
     * strApiMakerWebview and open it in WebviewActivity.
     */
    public static void openEULA(Activity Activity_){

        String gameId = StringResourceReader.getGameId(Activity_);
        String urlH = CfgIsdk.strApiMakerWebview(RequestFactory.EULA_URL+gameId);
        BoilerplateMain BoilerplateMain_ = new BoilerplateMain();
        BoilerplateMain_.url_api = urlH;
        WebviewActivity.startActivity(Activity_,BoilerplateMain_);

    }

    public static void openTNC(Activity Activity_){

        String gameId = StringResourceReader.getGameId(Activity_);
        String urlH = CfgIsdk.strApiMakerWebview(RequestFactory.TNC_URL+gameId);
        BoilerplateMain BoilerplateMain_ = new BoilerplateMain();
        BoilerplateMain_.url_api = urlH;
        WebviewActivity.startActivity(Activity_,BoilerplateMain_);

    }


    /**
     * Accessor for the shared CfgIsdk.CfgIsdk_ instance, used by the ad methods; static CfgIsdk
     * members are reached through it as well.
     */
    public static CfgIsdk c(){

        return CfgIsdk.CfgIsdk_;
    }

    /**
     * Two-argument form of showAds with an empty reference.
     */
    public static void showAds(Activity Activity_, InterfaceCallbackSdkAds InterfaceCallbackSdkAds_){
        showAds(Activity_,InterfaceCallbackSdkAds_,"");
    }

    /**
     * Readiness tracker created anew by each preloadAdsP call and passed to the ad library that
     * preloads.
     */
    public AdsIsReady AdsIsReady_;
    /**
     * Preloads one ad of the stored kind from the stored network and reports readiness to the
     * developer's callback through a wrapper; exceptions are swallowed without a callback.
     */
    public void preloadAdsP(Activity Activity_,final InterfaceCallbackAdsIsReady InterfaceCallbackAdsIsReady_,int delayMilisecond){


        try {

            AdsIsReady_ = AdsIsReady.init();
            AdsIsReady_.delayInMiliseconds = delayMilisecond;
            AdsIsReady_.InterfaceCallbackAdsIsReady_ = new InterfaceCallbackAdsIsReady() {
                @Override
                public void isAdsReady(boolean ready) {

                    // A ready result first resets this instance's AsyncAdsIsReady_, then the
                    // developer callback gets the same value; a not-ready result skips the reset.
                    if (ready){ Garvitia.this.AsyncAdsIsReady_.reset(); };

                    InterfaceCallbackAdsIsReady_.isAdsReady(ready);
                }
            };

            String getAds = c().getAdsKind(Activity_);
            String adsnetwork = c().setget_preference_str("", Activity_, c().get_id, "ads_adn2124eetwork");

            CfgIsdk.LogCfgIsdk("preloadAdsP  getAds     "+getAds);
            CfgIsdk.LogCfgIsdk("preloadAdsP  adsnetwork     "+adsnetwork);

            CfgIsdk.LogCfgIsdk("preloadAdsP  "+"READY!     ");

            // Only admob and ironsrc preload; the upltv and tradplus branches do nothing, so for
            // those networks, and for kinds other than interstitial and video, no readiness is
            // reported from here.
            if (getAds.equals("interstitial")) {

                if (adsnetwork.equals("admob")) {

                    LibAdmob_.interstitial(Activity_, null, AdsIsReady_);

                } else if (adsnetwork.equals("ironsrc")) {

                    LibIronSource_.interstitial(Activity_, null, AdsIsReady_);

                } else if (adsnetwork.equals("upltv")) {


                } else if (adsnetwork.equals("tradplus")) {

                }
            } else if (getAds.equals("video")) {

                if (adsnetwork.equals("admob")) {

                    LibAdmob_.rewardedVideo(Activity_, null, AdsIsReady_);

                } else if (adsnetwork.equals("ironsrc")) {

                    LibIronSource_.rewardedVideo(Activity_, null, AdsIsReady_);

                } else if (adsnetwork.equals("upltv")) {


                } else if (adsnetwork.equals("tradplus")) {


                }
            }

        }catch(Exception e) { }

    }

    /**
     * Current delayed readiness task; preloadAds resets it and then replaces it with a new one.
     */
    AsyncAdsIsReady AsyncAdsIsReady_ = AsyncAdsIsReady.init();
    /**
     * Checks arguments and the stored ads flag, then starts a delayed readiness task whose success
     * runs preloadAdsP on the UI thread.
     */
    public void preloadAds(final Activity Activity_, final InterfaceCallbackAdsIsReady InterfaceCallbackAdsIsReady_, final int delayMilisecond){


        // Any earlier task is reset first, even when the arguments turn out invalid.
        AsyncAdsIsReady_.reset();

        // Checks run in order: a null callback or null activity only log, and a zero delay answers
        // false at once without preloading.
        if (InterfaceCallbackAdsIsReady_ == null){

            c().logu("Garvitia  preloadAds  "+"No Callback by developer");

        }else
        if (Activity_ == null){

            c().logu("Garvitia  preloadAds  "+"Failed Initialize by developer");

        }else
        if (delayMilisecond == 0){

            c().logu("Garvitia  preloadAds  "+"No delay by developer");
            InterfaceCallbackAdsIsReady_.isAdsReady(false);

        }else{

            try{

                String is_ads_ingame = c().setget_preference_str("",Activity_,c().get_id,"is_ads_insfdsfsd2game");

                CfgIsdk.LogCfgIsdk("preloadAds  is_ads_ingame    "+is_ads_ingame);

                boolean adsEnabled = true;

                // Ads must be enabled by a stored "1"; any other value, including empty, answers
                // false and starts nothing.
                if (is_ads_ingame.equals("1")){

                }else{
                    c().logu("Garvitia  preloadAds  "+c().getStringXML(R.string.disabled_deef));
                    InterfaceCallbackAdsIsReady_.isAdsReady(false);
                    adsEnabled = false;
                }

                if (adsEnabled){

                    InterfaceString InterfaceString_ = new InterfaceString() {
                        @Override
                        public void onSuccess(String value) {

                            Activity_.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    preloadAdsP(Activity_,InterfaceCallbackAdsIsReady_,delayMilisecond);
                                }
                            });

                        }

                        @Override
                        public void onFailed(String value) { }
                    };



                    // A new AsyncAdsIsReady replaces the field and gets the delay and the string
                    // callback. onSuccess hops to the UI thread to run preloadAdsP; onFailed does
                    // nothing, so the developer callback is not called on that path.
                    AsyncAdsIsReady_ = AsyncAdsIsReady.init();
                    AsyncAdsIsReady_.setInterfaceAdid_( InterfaceString_ );
                    AsyncAdsIsReady_.isStarting = true;
                    AsyncAdsIsReady_.delayMilisecond = delayMilisecond;
                    AsyncAdsIsReady_.execute();
                }

            }catch(Exception e) {  }

        }

    }

    /**
     * Shows an ad of the stored kind from the stored network when ads are enabled, the show count
     * allows it and the next allowed time has passed; each failed gate shows a toast instead. A
     * null activity does nothing, and exceptions are swallowed.
     */
    public static void showAds(Activity Activity_, InterfaceCallbackSdkAds InterfaceCallbackSdkAds_, String reference){

        if (Activity_ != null){
            try{

                boolean isNextTimePass = false;

                // Ads are allowed only when the stored in-game ads flag is "1"; otherwise a
                // disabled toast is shown and nothing else happens.
                String is_ads_ingame = c().setget_preference_str("",Activity_,c().get_id,"is_ads_insfdsfsd2game");

                c().LogCfgIsdk("showAds_master  is_ads_ingame    "+is_ads_ingame);

                boolean adsEnabled = true;

                if (is_ads_ingame.equals("1")){

                }else{

                    AdsReport_.toastDisabled(Activity_);
                    adsEnabled = false;
                }

                if (adsEnabled){

                    is_ads_ingame = c().setget_preference_str("",Activity_,c().get_id,"is_ads_insfdsfsd2game");

                    c().LogCfgIsdk("showAds_master  is_ads_ingame    "+is_ads_ingame);

                    adsEnabled = true;

                    if (is_ads_ingame.equals("1")){
                    }else{
                        AdsReport_.toastDisabled(Activity_);
                        adsEnabled = false;
                    }



                    if (adsEnabled){

                        boolean isPass = true;


                        String strk_ads_count_show = c().setget_preference_str("",Activity_,c().get_id,"ads_cosdf32unt_show");
                        String strk_ads_count_client = c().setget_preference_str("",Activity_,c().get_id,"ads_count232132client");

                        c().LogCfgIsdk("showAds_master  strk_ads_count_show    "+strk_ads_count_show);
                        c().LogCfgIsdk("showAds_master  strk_ads_count_client    "+strk_ads_count_client);

                        // Empty counters count as "0", so with nothing stored both are "0" and the
                        // check below blocks the ad. Example: allowed "3" and client "2" pass;
                        // both "3" show the next-time toast.
                        if (strk_ads_count_client.equals("")){ strk_ads_count_client = "0";}
                        if (strk_ads_count_show.equals("")){ strk_ads_count_show = "0";}

                        // the show limit has been reached when the client count equals the allowed count
                        if (strk_ads_count_show.equals(strk_ads_count_client)){
                            isPass = false;
                        }

                        c().LogCfgIsdk("showAds_master  count disabled    "+!isPass);


                        if ( !isPass ){

                            AdsReport_.toastDisabledNext(Activity_);

                        }else{

                            String strk_interval_ads_next = c().setget_preference_str("",Activity_,c().get_id,"inte33222rval_ads_next");
                            String strk_interval_ads_reset = c().setget_preference_str("",Activity_,c().get_id,"inte32fads_reset");

                            c().LogCfgIsdk("showAds_master  strk_interval_ads_next    "+strk_interval_ads_next);
                            c().LogCfgIsdk("showAds_master  strk_interval_ads_reset    "+strk_interval_ads_reset);

                            try {

                                if (TextUtils.isEmpty(strk_interval_ads_next)) {
                                    strk_interval_ads_next = "0";
                                }

                                if (TextUtils.isEmpty(strk_interval_ads_reset)) {
                                    strk_interval_ads_reset = "0";
                                }

                                boolean isReset = false;

                                // When both stored intervals are 0 nothing happens; otherwise a
                                // next value greater than the reset value resets the client
                                // counter to "0". Example: next 5000 and reset 3000 reset it; next
                                // 3000 and reset 5000 keep it. A non-zero CfgIsdk test value
                                // replaces next, and non-numeric text skips this step.
                                long interval_ads_reset = Long.parseLong(strk_interval_ads_reset);
                                long interval_ads_next = Long.parseLong(strk_interval_ads_next);

                                if (c().getTest_next_time() != 0){ interval_ads_next = c().getTest_next_time();}

                                if (interval_ads_reset == 0 && interval_ads_next == 0) {

                                } else {

                                    isReset = false;
                                    if (interval_ads_next > interval_ads_reset) {
                                        isReset = true;
                                    }

                                    c().LogCfgIsdk("showAds_master  strk_ads_count_client reset     " +isReset);

                                    if (isReset) {
                                        c().setget_preference_str("0", Activity_, c().set_id, "ads_count232132client");
                                    }

                                }

                            }catch(Exception e) { strk_interval_ads_next = e.toString();}

                            long nextTime = 0;
                            long currentTime = 0;

                            try {

                                // nextTime is the stored next value read as epoch milliseconds;
                                // currentTime is the clock, or the CfgIsdk test time when that is
                                // non-zero. A parse failure leaves nextTime at 0.
                                String s = c().setget_preference_str("",Activity_,c().get_id,"inte33222rval_ads_next");
                                if (TextUtils.isEmpty(s)){ s = "0"; }

                                nextTime = Long.parseLong(s);
                                Date currentDate = new Date();
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(currentDate);
                                currentTime = calendar.getTimeInMillis();

                                if (c().getTest_current_time() != 0){ currentTime = c().getTest_current_time();}

                            }catch(Exception e) { strk_interval_ads_next = e.toString();}

                            c().LogCfgIsdk("showAds_master  currentTime     "+currentTime);
                            c().LogCfgIsdk("showAds_master  nextTime     "+nextTime);

                            isNextTimePass = false;

                            // The ad may play once the clock is past nextTime or when nextTime is
                            // 0. Example: nextTime 1000 and currentTime 2000 show the ad; nextTime
                            // 5000 and currentTime 2000 show the waiting toast with nextTime as a
                            // date.
                            if (currentTime > nextTime) {
                                isNextTimePass = true;
                            }

                            if (nextTime == 0){
                                isNextTimePass = true;
                            }

                            c().LogCfgIsdk("showAds_master  pass next time     "+isNextTimePass);

                            if (isNextTimePass){

                                String getAds = c().getAdsKind(Activity_);
                                String adsnetwork = c().setget_preference_str("", Activity_, c().get_id, "ads_adn2124eetwork");

                                c().LogCfgIsdk("showAds_master  getAds     "+getAds);
                                c().LogCfgIsdk("showAds_master  adsnetwork     "+adsnetwork);

                                c().LogCfgIsdk("showAds_master  "+"READY!     ");

                                // The reference goes into the chosen library's AdsReport_ before
                                // the call. The tradplus video branch sets no reference and the
                                // tradplus interstitial branch does nothing; an unknown kind or
                                // network shows nothing and calls no callback.
                                if (getAds.equals("interstitial")) {

                                    if (adsnetwork.equals("admob")) {
                                        LibAdmob_.AdsReport_.reference = reference;
                                        LibAdmob_.interstitial(Activity_, InterfaceCallbackSdkAds_, null);

                                    } else if (adsnetwork.equals("ironsrc")) {
                                        LibIronSource_.AdsReport_.reference = reference;
                                        LibIronSource_.interstitial(Activity_, InterfaceCallbackSdkAds_, null);

                                    } else if (adsnetwork.equals("upltv")) {
                                        LibUpltv_.AdsReport_.reference = reference;
                                        LibUpltv_.interstitial(Activity_);

                                    } else if (adsnetwork.equals("tradplus")) {

                                    }
                                } else if (getAds.equals("video")) {

                                    if (adsnetwork.equals("admob")) {
                                        LibAdmob_.AdsReport_.reference = reference;
                                        LibAdmob_.rewardedVideo(Activity_, InterfaceCallbackSdkAds_, null);

                                    } else if (adsnetwork.equals("ironsrc")) {
                                        LibIronSource_.AdsReport_.reference = reference;
                                        LibIronSource_.rewardedVideo(Activity_, InterfaceCallbackSdkAds_, null);

                                    } else if (adsnetwork.equals("upltv")) {
                                        LibUpltv_.AdsReport_.reference = reference;
                                        LibUpltv_.rewardedVideo(Activity_);

                                    } else if (adsnetwork.equals("tradplus")) {
                                        LibTradplus_.rewardedVideo(Activity_);

                                    }
                                }
                            }else{
                                Date Date_ = new Date(nextTime);
                                String s = Date_.toString();
                                AdsReport_.toastWaiting(Activity_,s);
                            }

                        }



                    }
                }

            }catch(Exception e) { }
        }
    }

    /**
     * Wraps the URL, unchecked, as url_api of a fresh BoilerplateMain and opens WebviewActivity.
     */
    public static void openWebviewGarvitia(Activity Activity_, String url){

        BoilerplateMain BoilerplateMain_ = new BoilerplateMain();
        BoilerplateMain_.url_api = url;
        WebviewActivity.startActivity(Activity_,BoilerplateMain_);
    }

    /**
     * With f_login_activity the static activity-based version is used; otherwise the customer
     * service page is pushed as a WebViewViewController on a new navigation stack.
     */
    public void openCS(Activity aActivity) {

        if (CfgIsdk.f_login_activity){

            openCSStatic(aActivity);

        }else{
            String urlH = CfgIsdk.strApiMakerWebview(RequestFactory.CUSTOMER_SERVICE_URL);
            String gameId = StringResourceReader.getGameId(aActivity);
            urlH += gameId;
            NavigationController nav = new NavigationController(aActivity);
            mNavigatorList.add(nav);
            WebViewViewController viewController = new WebViewViewController(aActivity);
            viewController.setUrl(urlH);
            viewController.init();
            nav.pushViewController(viewController);

        }

    }


    public static void adjustPaymentTracker(String eventToken, double revenue,String currency,String orderId) {}

    public static void openCSStatic(Context aActivity) {
        String gameId = StringResourceReader.getGameId(aActivity);
        String urlH = CfgIsdk.strApiMakerWebview(RequestFactory.CUSTOMER_SERVICE_URL+gameId);

        BoilerplateMain BoilerplateMain_ = new BoilerplateMain();
        BoilerplateMain_.url_api = urlH;
        WebviewActivity.startActivity(aActivity,BoilerplateMain_);
    }

    /**
     * Builds the payment-history URL through strApiMaker plus the game id and opens it as an
     * activity or a pushed controller. Any exception shows a short toast; translations apply in
     * the order Chinese, Russian, Thai, so the last enabled flag wins.
     */
    public void openPaymentHistory(Activity aActivity) {

        try {

            String gameId = StringResourceReader.getGameId(aActivity);
            String urlH = CfgIsdk.strApiMaker(RequestFactory.PAYMENTH_URL+gameId);

            if (CfgIsdk.f_login_activity){

                BoilerplateMain BoilerplateMain_ = new BoilerplateMain();
                BoilerplateMain_.url_api = urlH;
                WebviewActivity.startActivity(aActivity,BoilerplateMain_);

            }else{

                NavigationController nav = new NavigationController(aActivity);
                mNavigatorList.add(nav);
                WebViewViewController viewController = new WebViewViewController(aActivity);
                viewController.setUrl(urlH);
                viewController.init();
                nav.pushViewController(viewController);

            }

        } catch (Exception e) {
            String s = "Can't open WebView";
            if (CfgIsdk.f_cn_translation){ s = "无法打开网页视图"; }

            if (CfgIsdk.f_russian_translation_ifun){ s = "Не могу открыть WebView"; }

            if (CfgIsdk.f_garvitia_thailand){ s = "Can't open WebView";  }
            Toast.makeText(aActivity, s, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same structure as openPaymentHistory for the NIMO_URL page.
     */
    public void openNimo(Activity aActivity) {

        try {

            String gameId = StringResourceReader.getGameId(aActivity);
            String urlH = CfgIsdk.strApiMaker(RequestFactory.NIMO_URL+gameId);

            if (CfgIsdk.f_login_activity){

                BoilerplateMain BoilerplateMain_ = new BoilerplateMain();
                BoilerplateMain_.url_api = urlH;
                WebviewActivity.startActivity(aActivity,BoilerplateMain_);

            }else {

                NavigationController nav = new NavigationController(aActivity);
                mNavigatorList.add(nav);
                WebViewViewController viewController = new WebViewViewController(aActivity);
                viewController.setUrl(urlH);
                viewController.init();
                nav.pushViewController(viewController);
            }

        } catch (Exception e) {
            String s = "Can't open WebView";

            if (CfgIsdk.f_cn_translation){ s = "无法打开网页视图"; }

            if (CfgIsdk.f_russian_translation_ifun){ s = "Не могу открыть WebView"; }

            if (CfgIsdk.f_garvitia_thailand){ s = "Can't open WebView";  }

            Toast.makeText(aActivity, s, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the banner page only when the stored banner flag is non-empty and not "0"; "1" or any
     * other text shows it.
     */
    public void openBanner(Activity aActivity) {

        String is_banner_show = CfgIsdk.setget_preference_str("",aActivity,CfgIsdk.get_id,"is_banner_showx2112");

        boolean showBanner = true;

        if(TextUtils.isEmpty(is_banner_show)){

            showBanner = false;

        }else{

            if (is_banner_show.equals("0")){
                showBanner = false;
            }
        }

        if (showBanner){

            String gameId = StringResourceReader.getGameId(aActivity);
            String urlH = CfgIsdk.strApiMaker(RequestFactory.BANNER_URL+gameId);

            if (CfgIsdk.f_login_activity){

                BoilerplateMain BoilerplateMain_ = new BoilerplateMain();
                BoilerplateMain_.url_api = urlH;
                WebviewActivity.startActivity(aActivity,BoilerplateMain_);

            }else {

                NavigationController nav = new NavigationController(aActivity);
                mNavigatorList.add(nav);
                WebViewViewController viewController = new WebViewViewController(aActivity);
                viewController.setUrl(urlH);
                viewController.init();
                nav.pushViewController(viewController);
            }

        }

    }

    /**
     * Opens a status popup on a new navigation stack so back presses and activity results reach
     * it.
     */
    public void showStatusPopup(Activity aActivity, final String aMessage, final PopupViewListener aCallback) {
        NavigationController nav = new NavigationController(aActivity);
        mNavigatorList.add(nav);

        nav.showStatusPopup(aMessage, aCallback);
    }

    /**
     * With f_login_activity the static version opens the event page as an activity; otherwise the
     * page is pushed as a controller on a new navigation stack.
     */
    public void openEvent(Activity aActivity) {

        if (CfgIsdk.f_login_activity){

            openEventStatic(aActivity);

        }else {

            String gameId = StringResourceReader.getGameId(aActivity);
            String urlH = CfgIsdk.strApiMakerWebview(RequestFactory.EVENT_URL+gameId);

            NavigationController nav = new NavigationController(aActivity);
            mNavigatorList.add(nav);
            WebViewViewController viewController = new WebViewViewController(aActivity);
            viewController.setUrl(urlH);
            viewController.init();
            nav.pushViewController(viewController);
        }
    }

    public static void openEventStatic(Context aActivity) {
        String gameId = StringResourceReader.getGameId(aActivity);
        String urlH = CfgIsdk.strApiMakerWebview(RequestFactory.EVENT_URL+gameId);

        BoilerplateMain BoilerplateMain_ = new BoilerplateMain();
        BoilerplateMain_.url_api = urlH;
        WebviewActivity.startActivity(aActivity,BoilerplateMain_);
    }

    public static void openEventP(Activity aActivity, String url){

    }

    /**
     * Same choice between WebviewActivity and a pushed WebViewViewController as openEvent, for the
     * EULA page.
     */
    public void openEula(Activity aActivity) {
        String gameId = StringResourceReader.getGameId(aActivity);
        String urlH = CfgIsdk.strApiMakerWebview(RequestFactory.EULA_URL+gameId);

        if (CfgIsdk.f_login_activity){
            BoilerplateMain BoilerplateMain_ = new BoilerplateMain();
            BoilerplateMain_.url_api = urlH;
            WebviewActivity.startActivity(aActivity,BoilerplateMain_);
        }else{

            NavigationController nav = new NavigationController(aActivity);
            mNavigatorList.add(nav);
            WebViewViewController viewController = new WebViewViewController(aActivity);
            viewController.setUrl(urlH);
            viewController.init();
            nav.pushViewController(viewController);

        }

    }

    /**
     * With f_disable_binding_profile_old nothing happens; otherwise the profile opens as an
     * activity, or as a pushed controller for a logged-in user only.
     */
    private void openProfile(Activity aActivity) {
        if (CfgIsdk.f_disable_binding_profile_old){

        }else {

            if (CfgIsdk.f_login_activity) {
                ProfileActivity.startActivity(aActivity, null);
            } else {

                SharedPreferencesManager SharedPreferencesManager_ = SharedPreferencesManager.getInstance(aActivity);
                if (SharedPreferencesManager_.isUserLoggedIn()) {

                    NavigationController nav = new NavigationController(aActivity);
                    mNavigatorList.add(nav);

                    ProfileViewController viewController = new ProfileViewController(aActivity);
                    viewController.init();

                    nav.pushViewController(viewController);

                } else {
                }
            }

        }
    }

    /**
     * Logs the SharedPreferencesManager singleton, then opens ProfileActivity for any context.
     */
    public static void openProfileStatic(Context aActivity) {
        CfgIsdk.LogCfgIsdk("SharedPreferencesManager. mSingletonInstance "+SharedPreferencesManager.mSingletonInstance);
        String str = CfgIsdk.setget_preference_str("", aActivity, CfgIsdk.get_id, "game_idCheck6675s2float");
        boolean isLogin = true;
        if ( TextUtils.isEmpty(str) ){ }
        if ( isLogin){
            ProfileActivity.startActivity(aActivity,null);
        }else{}
    }

    /**
     * Returns the stored SKU details string, whatever f_get_purchase_detail holds.
     */
    public String getSkuDetails(Activity Activity_){

        if (CfgIsdk.f_get_purchase_detail){
        }
        return   CfgIsdk.setget_preference_str("",Activity_,CfgIsdk.get_id,"sku334DetailsList");
    }

    public void topuptest(TopupListener aListener){
        // Only replaces the current top-up listener; no top-up is started.
        TopupListener_ = aListener;
    }

    /**
     * Saved by topup_process for the multiple-payment TopupActivity and read back through the
     * getters; each multi-vendor top-up overwrites them.
     */
    private static List<Vendor> topup_process_ListVendor;

    public static List<Vendor> getTopup_process_ListVendor() {
        return topup_process_ListVendor;
    }

    public static void setTopup_process_ListVendor(List<Vendor> topup_process_ListVendor) {
        Garvitia.topup_process_ListVendor = topup_process_ListVendor;
    }

    private static BoilerplateMain topup_process_BoilerplateMain_l;

    public static BoilerplateMain getTopup_process_BoilerplateMain_l() {
        return topup_process_BoilerplateMain_l;
    }

    public static void setTopup_process_BoilerplateMain_l(BoilerplateMain topup_process_BoilerplateMain_l) {
        Garvitia.topup_process_BoilerplateMain_l = topup_process_BoilerplateMain_l;
    }

    /**
     * Loads the vendors for the goods, then routes the payment by vendor count and vendor code.
     * The current top-up listener is replaced first, and Vivo's country code is added to the
     * request.
     */
    private void topup_process(final Activity aActivity, final String aOrderId, final String aServerId, final String aServerName, final String aCharacterLevel, final String aCharacterId, final String aCharacterName, final String aGoodsId, final String aGoodsName, final String aCustomParameters, final TopupListener aListener){

        final BoilerplateMain BoilerplateMain_ = BoilerplateMain.init();
        TopupListener_ = aListener;

        BoilerplateMain_.sGameOrderId = aOrderId;
        BoilerplateMain_.sServerId = aServerId;
        BoilerplateMain_.aCharacterLevel = aCharacterLevel;
        BoilerplateMain_.sCharacterId = aCharacterId;
        BoilerplateMain_.sInGameName = aCharacterName;
        BoilerplateMain_.aGoodsId = aGoodsId;
        BoilerplateMain_.sGoodsName = aGoodsName;
        BoilerplateMain_.aCustomParameters = aCustomParameters;
        BoilerplateMain_.sServerName = aServerName;

        BoilerplateMain_.countrycodeVivo = LibVivo.getCountryCode();

        TopupManager.getInstance(aActivity).loadVendor(aGoodsId, aCharacterLevel, aActivity, BoilerplateMain_, new LoadVendorListener() {

            @Override
            public void onLoadVendorComplete(int aErrorCode, String aMessage, List<Vendor> aVendorList, BoilerplateMain BoilerplateMain_l) {

                // Only error code 1 is handled; any other code ends without a listener call.
                if (aErrorCode == 1) {

                    // With more than one vendor, BoilerplateMain_l must carry non-empty raw JSON;
                    // the list and payload are saved in the statics before the multiple-payment
                    // TopupActivity opens. Without raw JSON nothing opens.
                    if (aVendorList.size() > 1) {

                        boolean isMultiplepayment = false;

                        String json_multiplepayment = "";
                        if (BoilerplateMain_l != null){ isMultiplepayment = true; }


                        if ( isMultiplepayment){

                            json_multiplepayment = BoilerplateMain_l.raw;
                        }

                        boolean isMultiplepayment2 = false;
                        if (TextUtils.isEmpty(json_multiplepayment)){
                            isMultiplepayment2 = false;
                        }else{
                            isMultiplepayment2 = true;
                        }

                        if (isMultiplepayment2){

                            setTopup_process_BoilerplateMain_l(BoilerplateMain_l);
                            setTopup_process_ListVendor(aVendorList);

                            BoilerplateMain BoilerplateMain_2 = topupBoilerplate(aActivity, aOrderId, aServerId, aServerName, aCharacterLevel, aCharacterId, aCharacterName, aGoodsId, aGoodsName, aCustomParameters, aListener);
                            TopupActivity.startActivityMultiplepayment(aActivity, BoilerplateMain_2 );

                       }

                    }else{

                        // With one vendor, the lowercased vendor code picks OPPO payment, vivo
                        // payment or a web payment page. Example: code "OPPO" becomes "oppo" and
                        // goes to oppopay with the vendor JSON and the reference from
                        // BoilerplateMain_l.
                        Vendor vendor = aVendorList.get(0);

                        if (vendor.getCode().toLowerCase().equals("oppo")){

                            try {

                                BoilerplateMain BoilerplateMain_2 = BoilerplateMain.init();
                                BoilerplateMain_2.raw = vendor.getJson();
                                BoilerplateMain_2.sReference = BoilerplateMain_l.sReference;

                                oppopay(BoilerplateMain_2, false, aActivity);

                            }catch (Exception e){

                            }

                        }else
                        if (vendor.getCode().toLowerCase().equals("vivo")){

                            try {

                                BoilerplateMain BoilerplateMain_2 = BoilerplateMain.init();
                                BoilerplateMain_2.sReference = BoilerplateMain_l.sReference;
                                BoilerplateMain_2.roleName = BoilerplateMain_.sInGameName;

                                BoilerplateMain_2.doVivoPay(vendor.getJson());
                                LibVivo.init().pay(BoilerplateMain_2, aActivity);

                            }catch (Exception e){

                            }

                        }else{

                            // Any other vendor opens a web page whose URL carries every order
                            // field plus the vendor id.
                            String url = RequestFactory.getWebPaymentUrl(aActivity, BoilerplateMain_.sGameOrderId, BoilerplateMain_.sServerId, BoilerplateMain_.sServerName, BoilerplateMain_.aCharacterLevel, BoilerplateMain_.sCharacterId, BoilerplateMain_.sInGameName, BoilerplateMain_.aGoodsId, BoilerplateMain_.sGoodsName, BoilerplateMain_.aCustomParameters, vendor.getId());

                            BoilerplateMain BoilerplateMain_2 = new BoilerplateMain();
                            BoilerplateMain_2.url_api = url;
                            WebviewActivity.startActivity(aActivity,BoilerplateMain_2);

                        }

                    }


                }


            }
        });

    }

    /**
     * Turns a vendor payload into an OPPO payment request and sends it through the singleton. A
     * null payload sends nothing, and any exception while building or sending is only logged.
     */
    public void oppopay(BoilerplateMain BoilerplateMain_f,boolean isActivity, Activity aActivity){

        // A missing OPPO permission only shows a long toast; the payment still proceeds.
        boolean b = CfgIsdk.CheckPermission_oppo(CfgIsdk.getActivity());

        if(!b){
            String s = CfgIsdk.getStringXML(R.string.palpermission);

            try {

                String sl = CfgIsdk.get_sdk_language();
                boolean b2 = false;

                if (sl.equals(CfgIsdk.getStringXML(R.string.language_chinese_iso_code))) {
                    b2 = true;
                }

                if (b2) {
                }

            }catch(Exception e) {

            }

            Toast.makeText(CfgIsdk.getActivity(),s, Toast.LENGTH_LONG).show();
        }

        boolean hasPayment = true;
        if (BoilerplateMain_f == null){ hasPayment = false; }

        if (hasPayment){

            try {

                CfgIsdk.LogCfgIsdk("ChooseVendorViewController f_oppo_payment_fix BoilerplateMain_f raw "+BoilerplateMain_f.raw);
                CfgIsdk.LogCfgIsdk("ChooseVendorViewController f_oppo_payment_fix BoilerplateMain_f sReference "+BoilerplateMain_f.sReference);

                BoilerplateMain bm = new BoilerplateMain();

                String price = "";
                String product_desc = "";
                String product_name = "";
                String country_code = "";
                String currency_code = "";

                // Missing JSON fields or unparsable raw leave the values as empty strings, and the
                // request is still sent.
                try {


                    JSONObject JSONObject_ = new JSONObject(BoilerplateMain_f.raw);

                    String s = JSONObject_.optString("price","");
                    price = s;

                    s = JSONObject_.optString("goods_code","");
                    product_desc = s;

                    s = JSONObject_.optString("name_product","");
                    product_name = s;

                    s = JSONObject_.optString("country_code","");
                    country_code = s;

                    s = JSONObject_.optString("currency_code","");
                    currency_code = s;




                }catch(Exception e) {


                }

                String callbackUrl = CfgIsdk.setget_preference_str("",aActivity,CfgIsdk.get_id,"callback3253oppo");

                bm.setAmount(price);
                bm.description = product_desc;
                bm.sReference = BoilerplateMain_f.sReference;
                bm.currency_code = currency_code;
                bm.country_code = country_code;
                bm.sProductName = product_name;
                bm.callbackUrl = callbackUrl;


                // Goes through getInstance, so a singleton cleared by onDestroy is rebuilt with
                // aActivity before paying.
                getInstance(aActivity).doOppoPay(aActivity, bm);

            }catch(Exception e) {
                CfgIsdk.LogCfgIsdk("oppopay e "+e);
            }
        }

    }


    /**
     * Copies the order fields into a fresh BoilerplateMain's a* fields; aActivity and aListener
     * are not stored in it.
     */
    private BoilerplateMain topupBoilerplate(final Activity aActivity, final String aOrderId, final String aServerId, final String aServerName, final String aCharacterLevel, final String aCharacterId, final String aCharacterName, final String aGoodsId, final String aGoodsName, final String aCustomParameters, final TopupListener aListener){

        BoilerplateMain BoilerplateMain_2 =  BoilerplateMain.init();

        BoilerplateMain_2.aOrderId = aOrderId;
        BoilerplateMain_2.aServerName = aServerName;
        BoilerplateMain_2.aServerId = aServerId;
        BoilerplateMain_2.aCharacterLevel  = aCharacterLevel;
        BoilerplateMain_2.aCharacterId = aCharacterId;
        BoilerplateMain_2.aCharacterName = aCharacterName;
        BoilerplateMain_2.aGoodsId = aGoodsId;
        BoilerplateMain_2.aGoodsName = aGoodsName;
        BoilerplateMain_2.aCustomParameters = aCustomParameters;

        return BoilerplateMain_2;

    }

    public static InterfaceCallbackSdkAds getInterfaceCallbackSdkAds_topup() {
        return InterfaceCallbackSdkAds_topup;
    }

    public static void setInterfaceCallbackSdkAds_topup(InterfaceCallbackSdkAds interfaceCallbackSdkAds_topup) {
        InterfaceCallbackSdkAds_topup = interfaceCallbackSdkAds_topup;
    }

    public static Activity getActivity_topup() {
        return Activity_topup;
    }

    public static void setActivity_topup(Activity activity_topup) {
        Activity_topup = activity_topup;
    }

    private static Activity Activity_topup;

    /**
     * Saves the activity for the post-top-up ad, then picks the flow: OPPO top-up or vivo mode use
     * topup_process, f_topup_activity opens TopupActivity with the order, and otherwise a
     * vendor-choice controller is pushed.
     */
    public void topup(final Activity aActivity, final String aOrderId, final String aServerId, final String aServerName, final String aCharacterLevel,final String aCharacterId, final String aCharacterName, final String aGoodsId, final String aGoodsName, final String aCustomParameters, final TopupListener aListener) {

        Log.v("/b/","topup aGoodsId "+aGoodsId);
        Log.v("/b/","topup aOrderId "+aOrderId);

        setActivity_topup(aActivity);

        if (CfgIsdk.f_oppotopup){

            topup_process(aActivity, aOrderId, aServerId, aServerName, aCharacterLevel, aCharacterId, aCharacterName, aGoodsId, aGoodsName,aCustomParameters,aListener);

        }else

        if (CfgIsdk.f_vivo_active){

            topup_process(aActivity, aOrderId, aServerId, aServerName, aCharacterLevel, aCharacterId, aCharacterName, aGoodsId, aGoodsName,aCustomParameters,aListener);

        }else

        if (CfgIsdk.f_topup_activity){

            TopupListener_ = aListener;

            final BoilerplateMain BoilerplateMain_2 = topupBoilerplate(aActivity, aOrderId, aServerId, aServerName, aCharacterLevel, aCharacterId, aCharacterName, aGoodsId, aGoodsName,aCustomParameters,aListener);

            TopupActivity.startActivity(aActivity, BoilerplateMain_2 );

        }else {

            // The vendor-choice controller gets the order through its setters and also as s*
            // fields of its own BoilerplateMain; that copy leaves out level, goods id and custom
            // parameters.
            NavigationController nav = new NavigationController(aActivity);
            mNavigatorList.add(nav);

            ChooseVendorViewController viewController = new ChooseVendorViewController(aActivity);
            viewController.BoilerplateMain_ = BoilerplateMain.init();
            viewController.BoilerplateMain_.sGameOrderId = aOrderId;
            viewController.BoilerplateMain_.sServerId = aServerId;
            viewController.BoilerplateMain_.sServerName = aServerName;
            viewController.BoilerplateMain_.sCharacterId = aCharacterId;
            viewController.BoilerplateMain_.sInGameName = aCharacterName;
            viewController.BoilerplateMain_.sGoodsName = aGoodsName;

            viewController.setTopupListener(aListener);
            viewController.setOrderId(aOrderId);
            viewController.setServerId(aServerId);
            viewController.setServerName(aServerName);
            viewController.setCharacterLevel(aCharacterLevel);
            viewController.setCharacterId(aCharacterId);
            viewController.setCharacterName(aCharacterName);
            viewController.setGoodsId(aGoodsId);
            viewController.setGoodsName(aGoodsName);
            viewController.setCustomParameters(aCustomParameters);
            viewController.init();
            nav.pushViewController(viewController);

        }
    }
    public void top34221tocheck(BoilerplateMain BoilerplateMainTc) {}

    /**
     * Logs a push-notification open and follows its link. Keys "im", "ia" and "url" come from the
     * saved state bundle and then from the intent extras.
     */
    public void logPushNotificationOpen(Activity aActivity, Bundle aBundle) {
        ILog.d(TAG, "logPushNotificationOpen. bundle: " + aBundle + ", intent: " + aActivity.getIntent());
        String adsId = null;
        String imageUrl = null;
        String url = null;

        Intent intent = aActivity.getIntent();
        if (aBundle != null) {
            Set<String> keys = aBundle.keySet();
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                ILog.d(TAG, "key=" + key + ", value=" + aBundle.get(key));
            }
            adsId = aBundle.getString("im");
            imageUrl = aBundle.getString("ia");
            url = aBundle.getString("url");
        }

        if (intent != null) {
            Bundle b = intent.getExtras();
            if (b != null) {
                Set<String> keys = b.keySet();
                Iterator<String> iterator = keys.iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    ILog.d(TAG, "extras: key=" + key + ", value=" + b.get(key));
                }
                // Intent extras are read after the bundle, so their values replace the bundle's,
                // with null where the extras lack a key.
                adsId = b.getString("im");
                imageUrl = b.getString("ia");
                url = b.getString("url");
            }
        }

        // Empty ids fall back to the last push values saved by SharedPreferencesManager, and the
        // open is logged when either is non-empty.
        if (adsId == null || adsId.isEmpty()) {
            adsId = SharedPreferencesManager.getLastPushAdsId(aActivity.getApplicationContext());
        }
        if (imageUrl == null || imageUrl.isEmpty()) {
            imageUrl = SharedPreferencesManager.getLastPushImageUrl(aActivity.getApplicationContext());
        }

        if ((adsId != null && !adsId.isEmpty()) || (imageUrl != null && !imageUrl.isEmpty())) {
            LogManager.getInstance().doLogPushNotificationOpen(aActivity, adsId, imageUrl);
        }

        if (url != null && !url.isEmpty()) {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            Intent b = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            aActivity.startActivity(b);
        }
    }

    /**
     * The top navigation stack, the last added, handles back first; with no stacks the
     * ActionManager decides. The result is false when neither exists.
     */
    public boolean onBackPressed() {
        ILog.d(TAG, "onBackPressed");
        boolean result = false;
        if (mNavigatorList.size() > 0) {
            NavigationController top = mNavigatorList.get(mNavigatorList.size() - 1);
            result = top.onBackPressed();
        } else {
            if (mActionManager != null) {
                result = mActionManager.onBackPressed();
            }
        }
        return result;
    }

    /**
     * Every navigation stack gets the new configuration, then the floating action is resumed for
     * ActivityGarvitia and the ActionManager is told. mActionManager has to be non-null, so this
     * expects init to have run and onDestroy not yet.
     */
    public void onConfigurationChanged(Configuration aNewConfig) {
        for (NavigationController nav : mNavigatorList) {
            nav.onConfigurationChanged(aNewConfig);
        }

        CfgIsdk.resumeFloatingAction(ActivityGarvitia);
        mActionManager.onConfigurationChanged(aNewConfig);
    }

    /**
     * Records the create time, then logs any push notification that opened the activity.
     */
    public void onCreate(Activity aActivity, Bundle savedInstanceState) {
        doTimeTracking(aActivity,"onCreate");
        ILog.d(TAG, "onCreate");
        logPushNotificationOpen(aActivity, savedInstanceState);
    }

    /**
     * onStart and onStop forward to AccountManager.
     */
    public void onStart(Activity aActivity) {
        ILog.d(TAG, "onStart");
        AccountManager.getInstance().onStart(aActivity);
    }

    public void onStop(Activity aActivity) {
        ILog.d(TAG, "onStop");
        AccountManager.getInstance().onStop(aActivity);
    }

    /**
     * Records the destroy time, writes the state marker, stops the time-report service and
     * Tradplus, then drops the singleton so the next getInstance rebuilds it. The floating test
     * preference is cleared only in service test mode, and mActionManager ends as null.
     */
    public void onDestroy(Activity aActivity) {

        doTimeTracking(aActivity,"onDestroy");

        CfgIsdk.setget_preference_str("onDestroy",aActivity,CfgIsdk.set_id,"gs6473jf2");

        ServiceTimeReport.StopService(aActivity);

        LibTradplus_.onDestroy(aActivity);

        ILog.d(TAG, "onDestroy");
        mSingletonInstance = null;
        if(mActionManager != null) {
            mActionManager.onDestroy();
        }

        boolean isf = CfgIsdk.f_floating_service;
        if (isf){
            boolean floatingServiceTest = CfgIsdk.f_floating_service_test;
            if (floatingServiceTest){ CfgIsdk.setget_preference_str("", aActivity, CfgIsdk.set_id, "is_show37849floating"); }
        }

        mActionManager = null;
    }

    /**
     * Forwards the result to AccountManager, to the Facebook CallbackManager, which lets the share
     * callback fire, and to every navigation stack, then handles this class's own request codes.
     */
    public void onActivityResult(Activity aActivity, int requestCode, int resultCode, Intent data) {

        AccountManager.getInstance().onActivityResult(aActivity, requestCode, resultCode, data);

        boolean mSIR = false;
        if (mSingletonInstance != null) {mSIR = true;}

        if (mSIR){

            boolean isCallbackManager = false;
            if (mSingletonInstance.CallbackManager_ != null){ isCallbackManager = true; }

            boolean isListenerFacebookShare = false;
            if (mSingletonInstance.ListenerFacebookShare_ != null){ isListenerFacebookShare = true; }

            if (isCallbackManager){ mSingletonInstance.CallbackManager_.onActivityResult(requestCode, resultCode, data); }

            // Without a CallbackManager, this instance's own share listener field gets a failure
            // message.
            if (isListenerFacebookShare){
                if (!isCallbackManager){ ListenerFacebookShare_.onFailureSdk("Facebook CallbackManager is not initialize",null);}
            }

        }

        for (NavigationController nav : mNavigatorList) {
            nav.onActivityResult(requestCode, resultCode, data);
        }

        // Request 1101 resumes loginp with the parked listener once write permission is granted; a
        // denial leaves the login stopped.
        if (requestCode == 1101) {

            if (CfgIsdk.f_disableReadFilePermanent){

            }else{

                String writePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                if (!Util.isPermissionGranted(aActivity, writePermission)) {

                }else{
                    loginp(aActivity, mTempAuthenticationListener);
                }
            }
        }else
        if (requestCode == 8723){

            if (CfgIsdk.f_floating_service){
            }
            // Request 8723 stores "true" under the overlay key; onResumeFloating reads it on the
            // next resume.
            CfgIsdk.LogCfgIsdk("allow_floating CKBRK "+"int_showFloatingActionMode");
            CfgIsdk.setget_preference_str(String.valueOf(true),aActivity,CfgIsdk.set_id, "sb656234ee");

        }

    }

    /**
     * Same 1101 handling as onActivityResult: a grant resumes loginp with the parked listener.
     * With f_disableReadFilePermanent nothing happens.
     */
    public void onRequestPermissionsResult(Activity aActivity, int requestCode, String permissions[], int[] grantResults) {
        ILog.d(TAG, "onRequestPermissionsResult::requestCode: " + requestCode);
        if (CfgIsdk.f_disableReadFilePermanent){

        }else{
            if (requestCode == 1101) {

                String writePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                if (!Util.isPermissionGranted(aActivity, writePermission)) {

                } else {

                    loginp(aActivity, mTempAuthenticationListener);
                }
            }
        }
    }

    /**
     * Pauses the ad libraries and stops the floating service while the activity is in the
     * background.
     */
    public void onPause(Activity aActivity) {
        LibIronSource_.onPause(aActivity);
        LibUpltv_.onPause();
        LibTradplus_.onPause(aActivity);

        CfgIsdk.stopService_floating(aActivity);

    }

    /**
     * Stores the flag as "true" or "false"; when ActivityGarvitia is null nothing is written.
     */
    public static void isActivityUI(boolean b){
        if ( ActivityGarvitia != null){
            CfgIsdk.setget_preference_str(String.valueOf(b), ActivityGarvitia, CfgIsdk.set_id, "isActi342vityUI");
        }
    }

    /**
     * Records the resume time, resumes the ad libraries and the floating action, then checks
     * whether the overlay button should start.
     */
    public void onResume(Activity aActivity) {

        doTimeTracking(aActivity,"onResume");

        LibIronSource_.onResume(aActivity);
        LibUpltv_.onResume();
        LibTradplus_.onResume(aActivity);
        CfgIsdk.resumeFloatingAction(aActivity);
        onResumeFloating(aActivity);
    }

    /**
     * Starts the floating overlay service after the overlay permission request returns, only in
     * floating service mode.
     */
    public void onResumeFloating(final Activity aActivity){

        if (CfgIsdk.f_floating_service){

            if (aActivity != null){

                boolean allowFloating = false;
                String strk_allow_floating = CfgIsdk.setget_preference_str("",aActivity,CfgIsdk.get_id,"sb656234ee");

                // The stored permission flag is read once and cleared, so the overlay check runs
                // only on the first resume after request 8723 returned.
                if (!TextUtils.isEmpty(strk_allow_floating)){
                    allowFloating = Boolean.parseBoolean(strk_allow_floating);
                    CfgIsdk.setget_preference_str("",aActivity,CfgIsdk.set_id,"sb656234ee");
                }

                CfgIsdk.setget_preference_str("onResume",aActivity,CfgIsdk.set_id,"gs6473jf2");

                CfgIsdk.LogCfgIsdk("allow_floating CKBRK "+allowFloating);

                if (allowFloating){

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){

                        // Waits 900 ms on a background thread, then checks the overlay permission
                        // there and starts the service only if drawing over other apps is allowed.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    Thread.sleep(900);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                                    try {
                                        boolean canDrawOverlays = Settings.canDrawOverlays(aActivity);
                                        CfgIsdk.LogCfgIsdk("allow_floating AI " + canDrawOverlays);
                                        if (canDrawOverlays){
                                            FloatingActionService.showFloatingAction_service(aActivity);
                                        }

                                    }catch(Exception e) { }

                                }

                            }
                        }).start();

                    }
                }

            }

        }

    }

    /**
     * Records lifecycle timing: for each call it appends a [previous time, now] pair to a JSON
     * list kept per current state. All errors are swallowed so lifecycle methods never fail
     * because of tracking.
     */
    public  void doTimeTracking(Activity aActivity, String state_nowi) {
        try {

            CfgIsdk.LogCfgIsdk("doTimeTracking Call");
            if (aActivity != null) {
                // A stored "0" disables tracking entirely.
                String strk_is_tracking_time = CfgIsdk.setget_preference_str("", aActivity, CfgIsdk.get_id, "is_tracking5564time");
                if (strk_is_tracking_time.equals("0")) {
                    CfgIsdk.LogCfgIsdk("doTimeTracking Blocked ");
                    return;
                }
            }

            String strk_state_pr_time = CfgIsdk.setget_preference_str("", aActivity, CfgIsdk.get_id, "prevstatetime747ew");
            String strk_state_pr = CfgIsdk.setget_preference_str("", aActivity, CfgIsdk.get_id, "prevstate747ew");

            CfgIsdk.LogCfgIsdk("doTimeTracking  state_previous_time " + strk_state_pr_time);
            CfgIsdk.LogCfgIsdk("doTimeTracking  state_previous " + strk_state_pr);

            String state_now = state_nowi;
            CfgIsdk.setget_preference_str(state_now, aActivity, CfgIsdk.set_id, "prevstate747ew");
            CfgIsdk.LogCfgIsdk("doTimeTracking  state_now " + state_now);

            String strk_lc_state = state_now;

            CfgIsdk.LogCfgIsdk("ServiceTimeReport strk_lc_state " + strk_lc_state);

            String str_key = "";

            // Each of the four states onDestroy, onPause, onCreate and onResume has its own list
            // key.
            if (strk_lc_state.equals("onDestroy")) {
                str_key = "des3244ff";
            } else if (strk_lc_state.equals("onPause")) {
                str_key = "ps244ff";
            } else if (strk_lc_state.equals("onCreate")) {
                str_key = "cr3244ff";
            } else if (strk_lc_state.equals("onResume")) {
                str_key = "res3244ff";
            }

            CfgIsdk.LogCfgIsdk("doTimeTracking str_key " + str_key);

            CfgIsdk.LogCfgIsdk("doTimeTracking strk_lc_state " + strk_lc_state);

            if (!TextUtils.isEmpty(strk_lc_state)) {

                String str_key_isi = CfgIsdk.setget_preference_str("", aActivity, CfgIsdk.get_id, str_key);

                String shared_key_isi = str_key_isi;

                long time = System.currentTimeMillis();
                // The current time becomes the previous time for the next call, whatever the
                // state.
                CfgIsdk.setget_preference_str(String.valueOf(time), aActivity, CfgIsdk.set_id, "prevstatetime747ew");

                CfgIsdk.LogCfgIsdk("doTimeTracking ServiceTimeReport time " + CfgIsdk.setget_preference_str(String.valueOf(time), aActivity, CfgIsdk.get_id, "prevstatetime747ew"));

                String strRestult = shared_key_isi;

                // appends a [previous time, current time] pair to the stored list for this state
                try {
                    JSONArray JSONArray_ = new JSONArray(TextUtils.isEmpty(strRestult) ? "[]" : strRestult);

                    JSONArray JSONArray_time = new JSONArray();

                    if (!TextUtils.isEmpty(strk_state_pr_time)) {

                        // Example: previous time "1000" and now 5000 during onResume turn the
                        // stored "[]" into [[1000,5000]] under the onResume key. With no previous
                        // time nothing is appended or saved.
                        long previousTime = Long.valueOf(strk_state_pr_time);

                        JSONArray_time.put(previousTime);
                        JSONArray_time.put(time);

                        JSONArray_.put(JSONArray_time);

                        strRestult = JSONArray_.toString();
                    }

                } catch (Exception e) {
                }

                if (!TextUtils.isEmpty(strk_state_pr_time)) {
                    CfgIsdk.setget_preference_str(strRestult, aActivity, CfgIsdk.set_id, str_key);
                }

                str_key_isi = CfgIsdk.setget_preference_str("", aActivity, CfgIsdk.get_id, str_key);

                CfgIsdk.LogCfgIsdk("doTimeTracking ServiceTimeReport str_key " + str_key_isi);
            }

            // The stored previous state is cleared at the end of every call.
            CfgIsdk.setget_preference_str("",aActivity,CfgIsdk.set_id,"prevstate747ew");

            String str_key_isi = CfgIsdk.setget_preference_str("", aActivity, CfgIsdk.get_id,str_key);

            CfgIsdk.LogCfgIsdk("doTimeTracking strk_lc_state "+strk_lc_state);
            CfgIsdk.LogCfgIsdk("doTimeTracking str_key "+str_key);
            CfgIsdk.LogCfgIsdk("doTimeTracking str_key_isi "+str_key_isi);

        }catch(Exception e) { }

    }

    /**
     * Dispatches async results by flag: doLogin stores the login config, applies config_ui and
     * resumes loginp with the activity and listener saved by loginpa; doGarvitiaConfigApi runs
     * getInstanceP; sku2233lists loads purchase details on the UI thread. Other flags and a null
     * payload are ignored.
     */
    @Override
    public void onCallbackSdk(BoilerplateMain BoilerplateMain_) {


        if ( BoilerplateMain_ != null) {


            if ( "doLogin".equals(BoilerplateMain_.flag) ){

                if (CfgIsdk.f_auto_register_theme){

                }

                String s = BoilerplateMain_.url_result;
                CfgIsdk.LogCfgIsdk("SDK Garvitia onCallbackSdk strk_doLogin BoilerplateMain_.url_result "+BoilerplateMain_.url_result);

                CfgIsdk.setget_preference_str(BoilerplateMain_.url_result,BoilerplateMain_.Activity_,CfgIsdk.set_id,"InitIndofunUIwrite32234");

                CfgIsdk.LogCfgIsdk("SDK Garvitia onCallbackSdk s "+s);

                config_ui(s);

                loginp(Activitylg, AuthenticationListenerlg);

            }else
            if ( "doGarvitiaConfigApi".equals(BoilerplateMain_.flag) ){

                getInstanceP(ActivityGarvitia);

            }else
            if ( "sku2233lists".equals(BoilerplateMain_.flag) ){

                if (CfgIsdk.f_get_purchase_detail){

                }

                CfgIsdk.LogCfgIsdk("SDK Garvitia onCallbackSdk strk_sku_lists ready ");
                ActivityGarvitia.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getSkuDataP(ActivityGarvitia);
                    }
                });

            }

        }

    }

    @Override
    public void onFailureSdk(BoilerplateMain BoilerplateMain_) { }

    /**
     * Lifecycle hooks registered by InitAdjustSdk. Resume and pause forward to Adjust; the other
     * callbacks only log.
     */
    private static final class AdjustLifecycleCallbacks
            implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            CfgIsdk.LogCfgIsdk("AdjustLifecycleCallbacks onActivityCreated ");
        }

        @Override
        public void onActivityStarted(Activity activity) {

            CfgIsdk.LogCfgIsdk("AdjustLifecycleCallbacks onActivityStarted ");
        }

        @Override
        public void onActivityResumed(Activity activity) {

            Adjust.onResume();
            CfgIsdk.LogCfgIsdk("AdjustLifecycleCallbacks onActivityResumed ");
        }

        @Override
        public void onActivityPaused(Activity activity) {

            Adjust.onPause();
            CfgIsdk.LogCfgIsdk("AdjustLifecycleCallbacks onActivityPaused ");
        }

        @Override
        public void onActivityStopped(Activity activity) { CfgIsdk.LogCfgIsdk("AdjustLifecycleCallbacks onActivityStopped "); }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) { CfgIsdk.LogCfgIsdk("AdjustLifecycleCallbacks onActivitySaveInstanceState ");}

        @Override
        public void onActivityDestroyed(Activity activity) {

            CfgIsdk.LogCfgIsdk("AdjustLifecycleCallbacks onActivityDestroyed ");
        }
    }

}
