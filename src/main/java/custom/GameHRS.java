/*
 * Declares the build switches for an HRS game variant as static fields, along with API_VERSION, an
 * identifying string, a shared instance and a CfgIsdk accessor. In this set, f_sdk_dynamic is on,
 * f_sdk_garvitia is off, landscape-only is off, the login-success toast is on and the Oppo flags
 * are off. Final fields are inlined constants, and the rest can be reassigned at run time.
 */
package custom;

public class GameHRS {

/** local setting to build sdk**/

public static boolean f_show_logx=GameHRS.f_is_core_testing;
/**
 * Static initialisers run top to bottom and f_is_core_testing comes later, so f_show_logx and
 * f_pay_test take its default false.
 */
public static boolean f_pay_test=GameHRS.f_is_core_testing;

/** local setting to build sdk **/
public static final boolean f_no_facebook=false;
public static final boolean f_mod_deviceid_test=false;
public static final boolean f_google_pay_check_test=false;
public static final boolean f_auto_playnow=false;
public static final boolean f_fun_arena_mode=false;
public static boolean f_topup_3rd_party_test=false;
public static final boolean f_disable_autoregis_white=false;

public static final boolean f_disable_autoregister=false;
public static final boolean f_modeAutoRegister=false;
public static final boolean f_disableReadFilePermanent=true;
public static final boolean f_noUserCenterAndEvent=false;

public static final boolean f_disable_logout=true;
public static final boolean f_sf_mode=false;
public static final boolean f_l3k_mode=false;
public static final boolean f_l3k_oppo_mode=false;
public static final boolean f_l3kw_mode=false;
public static final boolean f_sf_oppo_mode=false;
public static boolean f_auto_register=true;
public static final boolean f_ifun_thailand_autor=false;
public static  boolean f_playfun_autor=false;
public static  boolean f_garvitia_thailand=false;
/**
 * Non-final and false, so the variant does not lock to landscape unless code sets it at run time.
 */
public static boolean f_landscape_only=false;
public static final boolean f_onlyOneLoginVendor=false;

public final static String API_VERSION = "/v2.3/";

/** local setting to build sdk (game varian)**/
public static boolean f_oppo_sdk=false;
public static final boolean f_oppo_sdk_permanen_disabled=true;
public static boolean f_oppo_sdk_only=false;
public static final boolean f_oppo_sdk_minimalist=false;
/**
 * With f_sdk_dynamic true and f_sdk_garvitia false, this variant carries the dynamic-SDK switch
 * without the garvitia one.
 */
public static final boolean f_sdk_dynamic=true;
public static final boolean f_sdk_garvitia=false;
public static boolean f_floating_button_disabled=true;
public static final boolean f_noService_timeReport=true;
/**
 * Non-final and true, so the toast after a successful login is on by default.
 */
public static boolean f_toast_alert_loginsuccess=true;
public static boolean f_payment_error_test=false;
public static final boolean f_oppotopup=false;
public static boolean f_russian_translation_ifun=false;
public static final boolean f_registerReferalCodeGarvitia=true;
public static boolean f_facebook_autoreg_fix=true;
public static boolean f_screenorientation_disabled=true;
public static boolean f_vivo_active=false;
public static boolean f_floating_service=false;
public static boolean f_adjust_event_internal_sdk=true;
public static boolean f_topup_activity=true;
public static final boolean f_static_url=false;
public static boolean f_sp_mod=false;
public static final boolean f_ifun_cn_mode=false;
public final static String str_code_sdk="GameHRS    20200616 true";
/**
 * Declared after the two fields that copy it, so its value reaches neither of them.
 */
public static boolean f_is_core_testing=false;
public static boolean f_cn_translation=false;
public static boolean f_cn_bt_logo=false;
public static final boolean f_floating_nimotv=false;

/**
 * Single shared instance built during class initialisation, after all flags; init() itself returns
 * a new object each time.
 */
public static final GameHRS self = init();
//constanta
final static String logclass="GameHRS    20200616";

public static GameHRS init() {
    GameHRS return_;
    return_=new GameHRS();
    return return_;
}

/**
 * Returns the CfgIsdk singleton without reading any flag of this class.
 */
public static CfgIsdk c() {
    return CfgIsdk.CfgIsdk_;
}


}
