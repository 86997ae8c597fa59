/*
 * Declares a profile of static switches, a log tag, an SDK code string and an API path segment
 * that other code reads through the class. Apart from f_oppo_sdk and f_oppo_sdk_only, the upper
 * booleans cannot change at runtime, while the booleans from f_sp_mod down can be reassigned
 * freely. Static initializers run in the written order, so f_show_logx and f_pay_test each take
 * the value f_is_core_testing holds at class load and do not follow it afterwards.
 */
package custom;

/**
 * Same flag set as GameTEST, but f_noUserCenterAndEvent, f_disableReadFilePermanent,
 * f_registerReferalCodeGarvitia and f_onlyOneLoginVendor are inverted. Final fields are inlined
 * into callers, so changing one requires recompiling them.
 */
public class GameWTB {
    public static final  boolean f_floating_nimotv = false;
    public static final  boolean f_oppotopup =false;
    /**
     * Left non-final, so it is read at runtime and code may flip it after startup.
     */
    public static  boolean f_oppo_sdk = false;
    public static  boolean f_oppo_sdk_only = false;
    public static final  boolean f_sdk_garvitia = false;
    public static final  boolean f_sdk_dynamic = false;
    public static final   boolean f_noUserCenterAndEvent =  true;
    public static final   boolean f_fun_arena_mode =  false;
    public static final   boolean f_l3k_mode  = false;
    public static final   boolean f_l3k_oppo_mode  = false;
    public static final   boolean f_sf_mode  = false;
    public static final   boolean f_sf_oppo_mode  = false;
    public static final   boolean f_static_url  = false;
    public static final   boolean f_l3kw_mode  = false;
    public static final   boolean f_disableReadFilePermanent  = false;
    public static final   boolean f_noService_timeReport  = true;
    public static final   boolean f_disable_autoregister = false;
    public static final   boolean f_disable_logout = true;
    public static final   boolean f_disable_autoregis_white = false;
    public static final   boolean f_registerReferalCodeGarvitia = false;
    public static final   boolean f_no_facebook  = false;
    public static final   boolean f_auto_playnow  = false;
    public static final   boolean f_mod_deviceid_test  = false;
    public static final   boolean f_google_pay_check_test  = false;
    public static final   boolean f_modeAutoRegister  = true;
    public static final   boolean f_onlyOneLoginVendor  = true;
    public static final   boolean f_oppo_sdk_minimalist  = false;
    public static final   boolean f_oppo_sdk_permanen_disabled  = true;
    public static final   boolean f_ifun_thailand_autor  = false;
    public static final   boolean f_ifun_cn_mode  = false;



    /**
     * Must stay above f_show_logx and f_pay_test: their initializers read it by simple name, and
     * declaring it after them would not compile. Later changes to it do not reach them.
     */
    public static boolean f_is_core_testing = false;
    static final String logclass = "GameWTB    20200616";
    public static final String str_code_sdk = "GameWTB    20200616 true";
    /**
     * Assigned during static initialization, before the flags beneath it; init only calls the
     * constructor, so no flag value is involved.
     */
    public static final GameWTB self = init();

    public static boolean f_sp_mod = false;
    public static boolean f_facebook_autoreg_fix = true;
    public static boolean f_screenorientation_disabled = true;
    public static boolean f_vivo_active = false;
    public static boolean f_adjust_event_internal_sdk = true;
    public static boolean f_topup_activity = true;
    public static boolean f_playfun_autor = false;
    public static boolean f_landscape_only = false;
    /**
     * Copied from f_is_core_testing once, false here; assign this field directly to change logging
     * later.
     */
    public static boolean f_show_logx = f_is_core_testing;
    public static boolean f_floating_button_disabled = true;
    public static boolean f_toast_alert_loginsuccess = true;
    public static boolean f_russian_translation_ifun = false;
    public static boolean f_topup_3rd_party_test = false;
    public static boolean f_auto_register = true;
    public static boolean f_garvitia_thailand = false;
    public static boolean f_floating_service = false;
    public static boolean f_cn_translation = false;
    public static boolean f_cn_bt_logo = false;
    public static boolean f_payment_error_test = false;
    /**
     * Same one-time copy as f_show_logx, so it stays false unless set on its own.
     */
    public static boolean f_pay_test = f_is_core_testing;

    /**
     * Wrapped in slashes so it can be placed between a host and an endpoint when building a URL
     * string.
     */
    public static final String API_VERSION = "/v2.3/";

    /**
     * Returns the static field CfgIsdk.CfgIsdk_, offering access to it through this class.
     */
    public static CfgIsdk c(){return CfgIsdk.CfgIsdk_;}

    /**
     * Each call builds a fresh GameWTB; self keeps the one built at class load.
     */
    public static GameWTB init()
    {
        GameWTB instance = new GameWTB();
        return instance;
    }
}
