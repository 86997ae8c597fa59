/*
 * Groups one game's configuration as static fields: a tag string, flags fixed as compile-time
 * constants, and flags other code may set. With no instance fields, the self instance holds
 * nothing, and c() merely returns the static CfgIsdk.CfgIsdk_ field. Here f_sdk_dynamic and
 * f_disableReadFilePermanent are false while f_modeAutoRegister is true. Initializers run once in
 * source order.
 */
package custom;

public class GameRNF {
    static final String logclass="GameRNF    20200616";
    /**
     * Evaluates, as a constant, to logclass joined to the word true by one space.
     */
    public static final String str_code_sdk=logclass+" "+true;

    /**
     * Filled once during class initialization. init() allocates a fresh object on each call, so
     * other calls do not return this value.
     */
    public static final GameRNF self = GameRNF.init();
    public static GameRNF init(){
        GameRNF m = new GameRNF();
        return m;
    }

    public static CfgIsdk c(){
        return CfgIsdk.CfgIsdk_;
    }

    // Fixed per-build feature flags
    public static final String API_VERSION="/v2.3/";
    /**
     * These static finals have constant initializers and are inlined at compile time into the
     * classes reading them. A changed value is seen there only after those classes are recompiled.
     */
    public static final boolean f_oppo_sdk_permanen_disabled=true;
    public static final boolean f_static_url=false;
    public static final boolean f_sdk_dynamic=false;
    public static final boolean f_sdk_garvitia=false;
    public static final boolean f_modeAutoRegister=true;
    public static final boolean f_registerReferalCodeGarvitia=true;
    public static final boolean f_disable_autoregis_white=false;
    public static final boolean f_disable_autoregister=false;
    public static final boolean f_noService_timeReport=true;
    public static final boolean f_no_facebook=false;
    public static final boolean f_noUserCenterAndEvent=false;
    public static final boolean f_ifun_cn_mode=false;
    public static final boolean f_ifun_thailand_autor=false;
    public static final boolean f_auto_playnow= false;
    public static final boolean f_mod_deviceid_test=false;
    public static final boolean f_onlyOneLoginVendor=false;

    public static final boolean f_l3k_oppo_mode=false;
    public static final boolean f_l3k_mode=false;
    public static final boolean f_l3kw_mode=false;
    public static final boolean f_sf_oppo_mode=false;
    public static final boolean f_sf_mode=false;
    public static final boolean f_fun_arena_mode=false;
    public static final boolean f_floating_nimotv=false;

    public static final boolean f_oppo_sdk_minimalist=false;
    public static final boolean f_google_pay_check_test=false;

    public static final boolean f_disableReadFilePermanent=false;

    public static final boolean f_oppotopup=false;
    final public static boolean f_disable_logout=true;

    // Mutable flags
    public static boolean f_oppo_sdk = false;
    /**
     * Read at their current values while running, so these can be changed by assignment without a
     * rebuild.
     */
    public static boolean f_oppo_sdk_only = false;
    public static boolean f_sp_mod = false;
    public static boolean f_facebook_autoreg_fix = true;
    public static boolean f_screenorientation_disabled = true;
    public static boolean f_vivo_active = false;
    public static boolean f_adjust_event_internal_sdk = true;
    public static boolean f_topup_activity = true;
    public static boolean f_is_core_testing = false;
    public static boolean f_playfun_autor = false;
    public static boolean f_landscape_only = false;
    /**
     * Fixed at class load from f_is_core_testing (false), as is f_pay_test. Changing
     * f_is_core_testing afterward does not update them. Keep f_is_core_testing declared above
     * both, because a forward reference in their initializers is a compile error.
     */
    public static boolean f_show_logx = f_is_core_testing;

    public static boolean f_floating_button_disabled = true;
    public static boolean f_toast_alert_loginsuccess =  true;
    public static boolean f_russian_translation_ifun =  false;
    public static boolean f_topup_3rd_party_test =  false;
    public static boolean f_auto_register =  true;
    public static boolean f_garvitia_thailand =  false;

    public static boolean f_floating_service = false;

    public static boolean f_cn_translation =  false;
    public static boolean f_cn_bt_logo =  false;

    public static boolean f_payment_error_test =  false;

    public static boolean f_pay_test = f_is_core_testing;
}
