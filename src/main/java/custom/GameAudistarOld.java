/*
 * Holds another set of build switches with the same names as GameAudistar, stored as static
 * fields, plus API_VERSION, an identifying string, a shared instance and a CfgIsdk accessor. Its
 * values differ in two places: f_modeAutoRegister is off and f_sdk_dynamic is on, while
 * f_sdk_garvitia stays on. Final flags are inlined constants, and non-final flags can change at
 * run time.
 */
package custom;

/**
 * Suppresses unused-member warnings for the flags this class declares without reading.
 */
@SuppressWarnings("unused")
public class GameAudistarOld{
/** local setting to build sdk **/
	
	public static boolean f_show_logx=GameAudistarOld.f_is_core_testing;
	/**
	 * f_is_core_testing is initialised further down, so both testing flags here read its default
	 * false, whatever that later initializer says.
	 */
	public static boolean f_pay_test=GameAudistarOld.f_is_core_testing;

	/**
	 * Final flags are compile-time constants inlined into the classes that read them, which need
	 * recompiling after a change.
	 */
	public static final boolean f_no_facebook=false; 
	public static final boolean f_mod_deviceid_test=false;
	public static final boolean f_google_pay_check_test=false;
	public static final boolean f_auto_playnow=false;
	public static final boolean f_fun_arena_mode=false;
	public static boolean f_topup_3rd_party_test=false;
	public static final boolean f_disable_autoregis_white=false;
	
	public static final boolean f_disable_autoregister=false;
	/**
	 * Final false here, while the non-final f_auto_register below is true.
	 */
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
	public static  boolean f_landscape_only=true;
	public static final boolean f_onlyOneLoginVendor=false;
	
	public final static String API_VERSION = "/v2.3/";
	public static boolean f_russian_translation_ifun=false;
	public static boolean f_cn_translation=false;
	public static boolean f_cn_bt_logo=false;
	public static final boolean f_ifun_cn_mode=false; 
	
	/** local setting to build sdk (game varian)**/
	public static boolean f_oppo_sdk=false; 
	public static final boolean f_oppo_sdk_permanen_disabled=true;
	public static boolean f_oppo_sdk_only=false;
	public static final boolean f_oppo_sdk_minimalist=false;
	/**
	 * Both f_sdk_dynamic and f_sdk_garvitia are true in this class.
	 */
	public static final boolean f_sdk_dynamic=true;
	public static boolean f_floating_button_disabled=true;
	public static final boolean f_noService_timeReport=true;
	public static boolean f_toast_alert_loginsuccess=false;
	public static boolean f_payment_error_test=false;
	public static final boolean f_oppotopup=false;
	
	public static final boolean f_registerReferalCodeGarvitia=true;
	public static final boolean f_static_url=false;
	public static boolean f_sp_mod=false;
	public static boolean f_facebook_autoreg_fix=true;
	public static boolean f_screenorientation_disabled=true;
	public static boolean f_vivo_active=false;
	public static boolean f_adjust_event_internal_sdk=true;
	public static boolean f_topup_activity=true;
	public static boolean f_floating_service=false;
	/**
	 * Only its declared value is set here; the two testing flags above were already copied before
	 * this line ran.
	 */
	public static boolean f_is_core_testing=false;
	public static final boolean f_floating_nimotv=true;
	
	public static final boolean f_sdk_garvitia = true;
	public final static String str_code_sdk="GameAudistar   20200616 true";

	
/**
 * Shared instance created when the class initialises; later calls to init() each return a separate
 * object.
 */
public static final GameAudistarOld self = init();
//constanta
final static String logclass="GameAudistar   20200616";

	
public static GameAudistarOld init() {
    GameAudistarOld return_;
    return_=new GameAudistarOld();
    return return_;
}

/**
 * Gives callers the CfgIsdk singleton through this class; no field of this class is involved.
 */
public static CfgIsdk c() {
    return CfgIsdk.CfgIsdk_;
}


}
