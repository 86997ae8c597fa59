package custom;

import Boilerplate.BoilerplateRncryptor;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.garvitia.android.Garvitia;
import com.garvitia.android.R;
import com.garvitia.android.manager.net.RequestFactory;
import com.garvitia.android.model.Account;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.UUID;

/**
 * The SDK configuration. The build flags shared by every game come from the Game* class this
 * extends; this class adds the flags and state of the SDK itself, the preference store, logging,
 * URL building and the device and UI helpers.
 */
public class CfgIsdk extends GameTEST {

    public static CfgIsdk CfgIsdk_ = new CfgIsdk();

    // Flags of the SDK itself. Test hooks are off.
    public static boolean f_alert_activity = true;
    public static boolean f_login_activity = true;
    public static boolean f_topup_activity_close = true;
    public static boolean f_noLoading_binding = false;
    public static boolean f_l3k_mode_autor = false;
    public static boolean f_get_purchase_detail = true;
    public static boolean f_register_forced = true;
    public static boolean f_bind_now_fix = true;
    public static boolean f_disable_binding_profile_old = false;
    public static boolean f_is_sandbox = false;
    public static boolean f_activity_login_crash = false;
    public static boolean f_auto_register_active = true;
    /** Stores the auto-registered account (setDataAccountAutor) that the bind screens read. */
    public static boolean f_auto_register_data = true;
    public static boolean f_auto_register_theme = false;
    public static boolean f_auto_register_theme_controller = false;
    public static boolean f_auto_register_logoutin = false;
    public static boolean f_is_removeloadinganeh = true;
    public static boolean f_adjust_accept_permission = true;
    public static boolean f_adjust_login_open = true;
    public static boolean f_adjust_login_fresh_user = true;
    public static boolean f_adjust_sandbox = false;
    public static boolean f_AutoRegisterActivity_autoclose = false;
    /** Offers AlertBindingActivity after a play-now login that is bound to nothing. */
    public static boolean f_binding_after_playnow = true;
    /** Reports the init result to Garvitia.InterfaceInitSDK_. */
    public static boolean f_initialize_sdk_check = true;
    public static boolean f_isIronSourceValidate = false;
    public static boolean f_create_garvitia_layout_noeye = false;
    public static boolean f_test_auto_register = false;
    public static boolean f_binding_test = false;
    public static boolean f_register_forced_test = false;
    public static boolean f_floating_service_test = false;
    public static boolean f_oppo_sdk_layout_test = false;
    public static boolean f_oppo_sdk_layout_test2 = false;
    public static boolean f_error_payment_9jl19_test = false;
    public static boolean f_payment_error_testA = false;
    public static boolean f_something_wrong_fb_login_test = false;
    public static boolean f_test_header_webview = false;
    public static boolean f_usersetting_autor_test = false;
    public static boolean f_mod_referral = false;
    public static String f_mod_referral_str = "";

    // State set while the SDK runs.
    /** Turned off for good by the config's isUserReadFix. */
    public static boolean f_userReadBugFixAutor = true;
    public static boolean f_is_strk_is_auto_register = false;
    public static boolean f_test_activity = false;
    /** The config's is_config_cache. */
    public static String f_is_config_cache = "";
    public static boolean isAlertActivityTryAgain = false;
    public static boolean isBackNotificationPermissionActivity = false;
    public static boolean isHideFragmentLoginContinue = false;
    public static boolean isShowRemoteFloating = false;
    public static boolean testWebview = false;
    public static boolean testWebview_cache = false;
    public static boolean isInitSDK = false;
    public static boolean isInitAdjust = false;
    public static boolean topupRepaired = false;
    /** "1" once IronSource is initialised. */
    public static String setIsInitIronsource = "";
    /** A test consume result for TopupManager; -1223 is none. */
    public static int payment_state = -1223;
    /** Forces the config's is_auto_register when not -1. */
    public static int int_is_auto_register_force = -1;
    /** Replaces the config's api_url when not empty. */
    public static String str_testbaseurl = "";
    public static String str_bindingTest = "";
    public static String str_read_user_test = "";
    /** The last auto-register result; null until there is one. */
    public static BoilerplateAutor BoilerplateAutor_ = null;

    /** Modes of setget_preference_str. */
    public static final byte get_id = 0;
    public static final byte set_id = 1;

    private static final String TAG = "/b/";
    private static final String PREFERENCES_NAME = "CfgIsdk";
    private static boolean f_logsecret = false;
    private static LinkedHashMap<String, String> parameter_postPaymentRequest = null;

    // Logging

    public static void LogCfgIsdk(String s) {
        if (f_show_logx) Log.v(TAG, s);
    }

    /** Messages for the integrating developer, always logged. */
    public static void logu(String s) {
        Log.v(TAG, s);
    }

    /** Logs secret settings, only after setlogsecret(). */
    public static void logsecret(String s) {
        if (f_logsecret) Log.v(TAG, s);
    }

    public static void setlogsecret() {
        f_logsecret = true;
    }

    public static void bug_note() {
        LogCfgIsdk("bug_note");
    }

    public static void crashtest() {
        throw new RuntimeException("crashtest");
    }

    // Preferences

    /**
     * With set_id stores v under key and returns v. With get_id returns the stored text, or v when
     * nothing is stored under key. Without a context (Garvitia.setLanguage before any activity)
     * nothing is stored and v is returned.
     */
    public static String setget_preference_str(String v, Context c, byte mode, String key) {
        if (c == null) return v;
        SharedPreferences sp = c.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        if (mode == set_id) {
            sp.edit().putString(key, v).apply();
            return v;
        }
        return sp.getString(key, v);
    }

    public static String getLastUserId(Context c) { return getLast(c, "last_user_id"); }
    public static String getLastUsername(Context c) { return getLast(c, "last_username"); }
    public static String getLastPassword(Context c) { return getLast(c, "last_password"); }
    public static String getLastToken(Context c) { return getLast(c, "last_token"); }
    public static String getLastSecurityToken(Context c) { return getLast(c, "last_security_token"); }
    public static String getLastPlayNowToken(Context c) { return getLast(c, "last_play_now_token"); }
    public static String getLastPlayNowUserId(Context c) { return getLast(c, "last_play_now_user_id"); }

    public static void setLastUserId(Context c, String v) { setget_preference_str(v, c, set_id, "last_user_id"); }
    public static void setLastUsername(Context c, String v) { setget_preference_str(v, c, set_id, "last_username"); }
    public static void setLastPassword(Context c, String v) { setget_preference_str(v, c, set_id, "last_password"); }
    public static void setLastToken(Context c, String v) { setget_preference_str(v, c, set_id, "last_token"); }
    public static void setLastSecurityToken(Context c, String v) { setget_preference_str(v, c, set_id, "last_security_token"); }
    public static void setLastPlayNowToken(Context c, String v) { setget_preference_str(v, c, set_id, "last_play_now_token"); }
    public static void setLastPlayNowUserId(Context c, String v) { setget_preference_str(v, c, set_id, "last_play_now_user_id"); }

    public static boolean isLastUserPlayNow(Context c) { return isLast(c, "last_user_is_playnow"); }
    public static boolean isLastUserBoundWithGarvitia(Context c) { return isLast(c, "last_user_is_bound_with_garvitia"); }
    public static boolean isLastUserBoundWithFacebook(Context c) { return isLast(c, "last_user_is_bound_with_facebook"); }
    public static boolean isLastUserBoundWithGoogle(Context c) { return isLast(c, "last_user_is_bound_with_google"); }

    public static void setLastUserIsPlayNow(Context c, boolean b) { setLast(c, "last_user_is_playnow", b); }
    public static void setLastUserIsBoundWithGarvitia(Context c, boolean b) { setLast(c, "last_user_is_bound_with_garvitia", b); }
    public static void setLastUserIsBoundWithFacebook(Context c, boolean b) { setLast(c, "last_user_is_bound_with_facebook", b); }
    public static void setLastUserIsBoundWithGoogle(Context c, boolean b) { setLast(c, "last_user_is_bound_with_google", b); }

    /** "" when nothing is stored. */
    private static String getLast(Context c, String key) {
        return setget_preference_str("", c, get_id, key);
    }

    private static boolean isLast(Context c, String key) {
        return Boolean.parseBoolean(setget_preference_str("", c, get_id, key));
    }

    private static void setLast(Context c, String key, boolean b) {
        setget_preference_str(String.valueOf(b), c, set_id, key);
    }

    /**
     * Stores the account of an auto-register login for the bind and login-continue screens and
     * for AccountManager.doCheckLoginAutor. A null account stores nothing.
     */
    public static void setDataAccountAutor(Account a, Activity c) {
        if (a == null) return;
        setget_preference_str(a.getToken(), c, set_id, "token_6s8dfautor");
        setget_preference_str(a.getId(), c, set_id, "usesdfdsfrId_autor");
        setget_preference_str(a.getUsername(), c, set_id, "usernsd4434ame_autor");
        setDataAccountAutorBound(a, c);
    }

    /**
     * Stores the bound flags ("1" = bound) that FragmentBindAccount shows. A null account stores
     * nothing.
     */
    public static void setDataAccountAutorBound(Account a, Activity c) {
        if (a == null) return;
        setget_preference_str(String.valueOf(a.getIsBoundToFacebook()), c, set_id, "IsBound6878658ToFacebook");
        setget_preference_str(String.valueOf(a.getIsBoundToGoogle()), c, set_id, "IsBoun23456dToGoogle");
        setget_preference_str(String.valueOf(a.getIsBoundToGarvitia()), c, set_id, "getIsBound5987987ToIndofun");
    }

    /** Clears what setDataAccountAutor stored. */
    public static void setLogoutAutor(Activity c) {
        String[] keys = {"token_6s8dfautor", "usesdfdsfrId_autor", "usernsd4434ame_autor",
                "IsBound6878658ToFacebook", "IsBoun23456dToGoogle", "getIsBound5987987ToIndofun"};
        for (String key : keys) setget_preference_str("", c, set_id, key);
    }

    // Resources and the current activity

    /** The activity Garvitia.getInstance was first called with. */
    public static Activity getActivity() {
        return Garvitia.Activity_;
    }

    public static String getStringXML(int id) {
        return getActivity().getString(id);
    }

    public static float getXMLDimen(int id) {
        return getActivity().getResources().getDimension(id);
    }

    /** The ISO code of the SDK language, "" when none is set. */
    public static String get_sdk_language() {
        return setget_preference_str("", getActivity(), get_id, "sets324lang43uage");
    }

    // URLs

    /** Host (the config's api_url, else RequestFactory.BASE_URL) followed by path. */
    public static String strApiMaker(String path) {
        return strApiMakerManual(getActivity(), path, 0);
    }

    /** The same join, for pages opened in a WebView. */
    public static String strApiMakerWebview(String path) {
        return strApiMakerManual(getActivity(), path, 0);
    }

    /** The same join, reading the stored api_url through c (a service has no activity). */
    public static String strApiMakerManual(Context c, String path, int code) {
        String host = setget_preference_str("", c, get_id, "api9977d3url");
        if (TextUtils.isEmpty(host)) host = RequestFactory.BASE_URL;
        return host + path;
    }

    // Device

    public static String did(Context c) {
        return Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** A device UUID built from the build properties, the same on every call. */
    public static String uuid() {
        String d = Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        return new UUID(d.hashCode(), dsn().hashCode()).toString();
    }

    public static String dsn() {
        return Build.SERIAL;
    }

    /** A test advertising id; "" keeps the looked-up one. */
    public static String getAdidMod() {
        return "";
    }

    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for") || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    public static boolean isRootAvailable() {
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su"};
        for (String p : paths) if (new File(p).exists()) return true;
        return false;
    }

    /** 1 when developer options are on, else 0. */
    public static int isDevOption(Activity a) {
        return Settings.Global.getInt(a.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0);
    }

    /** The baseband version, "" when the device has none (an emulator). */
    public static String isRadioVersion() {
        String r = Build.getRadioVersion();
        return r == null ? "" : r;
    }

    /** The phone and storage permissions the Oppo payment needs. */
    public static boolean CheckPermission_oppo(Activity a) {
        return ContextCompat.checkSelfPermission(a, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(a, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isOppoReady() {
        return f_oppo_sdk;
    }

    public static boolean isAdjustReady() {
        return Adjust.isEnabled();
    }

    public static boolean isServiceRunning(Class<?> cls, Context c) {
        ActivityManager am = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo s : am.getRunningServices(Integer.MAX_VALUE)) {
            if (cls.getName().equals(s.service.getClassName())) return true;
        }
        return false;
    }

    /** The display size including the system bars. */
    public static DisplayMetrics getDisplayMetricsRaw(Context c) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) c.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(dm);
        return dm;
    }

    public static int getScreenWidth(Activity a) {
        return a.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Activity a) {
        return a.getResources().getDisplayMetrics().heightPixels;
    }

    /** How many items of the given size and gap fit across the screen, at least min. */
    public static int getGridLayoutSpanCount(Activity a, int min, float size, float gap) {
        return Math.max(min, (int) (getScreenWidth(a) / (size + gap)));
    }

    /** Logs the key hash that Facebook needs for this signing key. */
    public static void printFacebookHashKey2(Application app) {
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                LogCfgIsdk("KeyHash " + Base64.encodeToString(md.digest(), Base64.NO_WRAP));
            }
        } catch (Exception e) {
            LogCfgIsdk("KeyHash e " + e);
        }
    }

    // UI

    /** Landscape when f_landscape_only, otherwise portrait unless f_screenorientation_disabled. */
    public static void screenorientation(Activity a) {
        if (f_landscape_only) {
            a.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (!f_screenorientation_disabled) {
            a.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** Must run before setContentView. */
    public static void fullScreen(Activity a) {
        a.requestWindowFeature(Window.FEATURE_NO_TITLE);
        a.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void hideKeyboard(Activity a) {
        View v = a.getCurrentFocus();
        if (v != null) {
            ((InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public static void showToastShort(Context c, String s) {
        Toast.makeText(c, s, Toast.LENGTH_SHORT).show();
    }

    /** Nothing is shown for an empty text (a successful login passes a null message). */
    public static void showToastLong(Context c, String s) {
        if (TextUtils.isEmpty(s)) return;
        Toast.makeText(c, s, Toast.LENGTH_LONG).show();
    }

    public static boolean isViewNotNull(int id, View root) {
        return root.findViewById(id) != null;
    }

    /** Shows the view when flag is "1", hides it otherwise; a missing view is skipped. */
    public static void viewVisible(int id, View root, String flag) {
        View v = root.findViewById(id);
        if (v != null) v.setVisibility("1".equals(flag) ? View.VISIBLE : View.GONE);
    }

    // Layout overrides; 0 keeps the layout the screen picks.
    public static int getView_ChooseBindAccountViewController() { return 0; }
    public static int getView_FragmentAccountChoose() { return 0; }
    public static int getView_FragmentBindAccount() { return 0; }
    public static int getView_FragmentLoginContinue() { return 0; }
    public static int getView_FragmentLoginGarvitia() { return 0; }
    public static int getView_FragmentSwitchAccount() { return 0; }
    public static int getView_FragmentTnc() { return 0; }
    public static int getView_GarvitiaLoginChannelViewController() { return 0; }

    // Floating button service

    public static void showFloatingAction(Activity a) {
        FloatingActionService.showFloatingAction_service(a);
    }

    /** Restarts the floating button if it was showing ("st88art") and the user did not close it. */
    public static void resumeFloatingAction(Activity a) {
        if (f_floating_service && "true".equals(setget_preference_str("", a, get_id, "st88art"))) {
            FloatingActionService.showFloatingAction_service(a);
        }
    }

    public static void stopService_floating(Context c) {
        c.stopService(new Intent(c, FloatingActionService.class));
    }

    // Responses

    /** True when the response JSON has "s" 1. */
    public static boolean isS(String response) {
        try {
            return new JSONObject(response).optString("s", "").equals("1");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The message d.m of an error response. Mode 0 gives the text itself back when it holds no
     * such message; mode 1 gives "".
     */
    public static String parseErrorMessageGet(String response, int mode) {
        String m = ApiParse.doGetErrorMessage(response);
        if (TextUtils.isEmpty(m) && mode == 0 && response != null) m = response;
        return m;
    }

    /** s, d.ec and d.m of an error response; "" for each one missing. */
    public static BoilerplateErrorResponse parseJSONErrorResponse(String response) {
        BoilerplateErrorResponse r = BoilerplateErrorResponse.init();
        try {
            JSONObject json = new JSONObject(response);
            r.s_s = json.optString("s", "");
            JSONObject d = json.optJSONObject("d");
            if (d != null) {
                r.s_error_code = d.optString("ec", "");
                r.s_message = d.optString("m", "");
            }
        } catch (Exception e) {
        }
        return r;
    }

    /** The referral_code field of a response, "" when absent. */
    public static String getReferralCode(String response) {
        try {
            return new JSONObject(response).optString("referral_code", "");
        } catch (Exception e) {
            return "";
        }
    }

    /** A stored time list as a JSON array text, "[]" when empty or unreadable. */
    public static String jsonArray_timeConvert(String list) {
        try {
            return new JSONArray(list).toString();
        } catch (Exception e) {
            return "[]";
        }
    }

    public static String StringToEmpty(String s) {
        return s == null ? "" : s;
    }

    /** A test HTTP status for error texts; the real one is kept. */
    public static int statusCode_mod(int code) {
        return code;
    }

    // Canned replies for tests; "" keeps the server's.
    public static String getStr_testtopup3() { return ""; }
    public static String getF_sp_mod_str() { return ""; }
    public static String getStr_readUserMod() { return ""; }
    public static String getStr_postReadUserPlayNowDataRequest() { return ""; }
    public static String getStr_loginMod() { return ""; }

    // Payment, ads, init

    public static void setParameter_postPaymentRequest(LinkedHashMap<String, String> p) {
        parameter_postPaymentRequest = p;
    }

    /** The parameters of the last posted payment, null once AsyncPaymentReset cleared them. */
    public static LinkedHashMap<String, String> getParameter_postPaymentRequest() {
        return parameter_postPaymentRequest;
    }

    /** Milliseconds before AsyncPaymentReset clears the last payment parameters. */
    public static long getDelay_payment() {
        return 30000;
    }

    /** Test hook for payment amounts; this build has none. */
    public static void setAmountTest() {
    }

    public static boolean isToastTopup() {
        return false;
    }

    public static boolean isAdsToast() {
        return true;
    }

    public static boolean isAdsToastWaiting() {
        return true;
    }

    /** The config's ads_kind: "interstitial" or "video". */
    public static String getAdsKind(Context c) {
        return setget_preference_str("", c, get_id, "ads_ki32nd");
    }

    // Test times for the ad interval; 0 keeps the real ones.
    public static long getTest_next_time() { return 0; }
    public static long getTest_current_time() { return 0; }

    /** The password of the encrypted ads report: the game's sdk_key. */
    public static String getPasswordAPIrncId(Activity a) {
        return a.getString(R.string.sdk_key);
    }

    /** Encrypts input with password on a background task; the result goes to callback. */
    public static void getRncryptor(InterfaceCallbackSdkMicro callback, String input, String password) {
        BoilerplateRncryptor b = new BoilerplateRncryptor();
        b.str = input;
        b.password = password;
        b.isDecrypt = false;
        b.InterfaceCallbackSdk_ = callback;
        LibRncryptorAsync.init(b).execute();
    }
}
