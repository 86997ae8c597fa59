/*
 * Sends the SDK's HTTP calls through OkHttp and hands the results back through callback interfaces
 * carried on a BoilerplateMain. Most methods build a URL with CfgIsdk.strApiMaker over a
 * RequestFactory path, wrap bp.RequestBody_ (or bp.query) in a POST Request, and pass it to
 * okHttpClient_call, which enqueues it asynchronously, so every onResponse and onFailure runs on
 * an OkHttp worker thread rather than the UI thread. Bind and login calls fill bp.raw and
 * bp.responseCode and call InterfaceCallbackSdk_. doInitGarvitiaUI turns a config JSON into many
 * stored preferences and may start ad SDKs, file cleanup, UI checks and an automatic login. State
 * is shared only through CfgIsdk statics and the preference store, and callers must fill bp's
 * fields before calling.
 */
package custom;

import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;

import com.garvitia.android.Garvitia;
import com.garvitia.android.R;
import com.garvitia.android.manager.AccountManager;
import com.garvitia.android.manager.SharedPreferencesManager;
import com.garvitia.android.manager.listener.LoginListener;
import com.garvitia.android.manager.net.RequestFactory;
import com.garvitia.android.model.Account;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Declares no instance fields, only static constants, so every method works from its arguments and
 * CfgIsdk statics, and any instance behaves like any other.
 */
public class WebApi {
    /**
     * Returns a new instance on every call rather than a shared one, which is harmless because the
     * class keeps no per-instance state.
     */
    public static WebApi init() {
        WebApi return_ = new WebApi();
        return return_;
    }

    /**
     * Fire-and-forget event post: the body is bp.RequestBody_ as the caller built it, no headers
     * are added, and the outcome is only logged, so the caller is never told whether it arrived.
     */
    public void doTrackingGarvitia(final BoilerplateMain bp) {
        CfgIsdk.LogCfgIsdk("doTrackingGarvitia");
        String url = "";

        // Unlike the other methods, the URL comes from strApiMakerManual, using the static
        // Garvitia.ActivityGarvitia and a fixed numeric argument, instead of from strApiMaker.
        url = CfgIsdk.strApiMakerManual(Garvitia.ActivityGarvitia, RequestFactory.url_userTrackingEvent, 4563);

        Callback callback_ = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CfgIsdk.LogCfgIsdk("test_OkHttpClient onFailure " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, and string() loads it fully into memory before
                // it is logged.
                String s = response.body().string();
                CfgIsdk.LogCfgIsdk("test_OkHttpClient onResponse " + s);
            }
        };

        RequestBody RequestBody_ = bp.RequestBody_;

        CfgIsdk.LogCfgIsdk("doTrackingGarvitia query " + bp.query);

        // FORCE_NETWORK skips any HTTP cache. OkHttp refuses a POST without a body, so
        // bp.RequestBody_ must already be set before this builder runs.
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody_)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .build();

        // A null body is passed because the prebuilt request is used as it stands;
        // okHttpClient_call builds its own request only when the last argument is null.
        okHttpClient_call(url, callback_, null, request);

    }

    /**
     * bp.doOppoBind() runs before RequestBody_, query and Activity_ are read below, so anything it
     * prepares on bp is in place when the request and its headers are built.
     */
    public void doOppoBind(final BoilerplateMain bp) {
        if(bp!=null) {
            bp.doOppoBind();
        }
        CfgIsdk.LogCfgIsdk("doOppoBind");
        String url = "";

        url = RequestFactory.BIND_ACCOUNT_URL;
        url = CfgIsdk.strApiMaker(url);
        CfgIsdk.LogCfgIsdk("doOppoBind "+url);
        final BoilerplateMain bpCustom = bp;
        Callback callback_ = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CfgIsdk.LogCfgIsdk("doOppoBind onFailure " + e);
                // On a network failure raw and responseCode are left untouched, and only flag
                // becomes "failed". bp and bpCustom are the same object, so the listener receives
                // the caller's own carrier.
                if(bpCustom!=null&&bpCustom.InterfaceCallbackSdk_!=null) {
                    bp.flag="failed";
                    bpCustom.InterfaceCallbackSdk_.onCallbackSdk(bp);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                CfgIsdk.LogCfgIsdk("doOppoBind onResponse ");
                String sp = response.body().string();

                CfgIsdk.LogCfgIsdk("doOppoBind onResponse sp " + sp);

                // Every HTTP status, including 4xx and 5xx, goes through onCallbackSdk. The
                // listener has to look at responseCode and raw to tell success from a server
                // error.
                if(bpCustom!=null&&bpCustom.InterfaceCallbackSdk_!=null) {
                    bpCustom.raw = sp;
                    bpCustom.responseCode = response.code();
                    bpCustom.InterfaceCallbackSdk_.onCallbackSdk(bpCustom);
                }

            }
        };

        RequestBody RequestBody_ = bp.RequestBody_;

        CfgIsdk.LogCfgIsdk("doOppoBind query " + bp.query);

        // The headers are derived from the query text and the activity, so bp.query must be
        // non-null and must match the body being sent.
        Headers header = RequestFactory.getHeaders(bp.query.toString(), bp.Activity_);

        // headers(header) replaces the whole header set with the one from RequestFactory; the
        // cache-control setting is applied afterwards to that set.
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody_)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .headers(header)
                .build();

        okHttpClient_call(url, callback_, null, request);

    }

    /**
     * Registers through REGISTER_URL and, only when the reply counts as a success, stores a login
     * record marked "OppoLogin" with the caller's email, username, ssoid and token.
     */
    public void doOppoLogin(final BoilerplateMain bp) {
        // The record is filled before the request goes out, so it holds the credentials as sent,
        // not as returned by the server.
        final BoilerplateLoginFromQuery BoilerplateLoginFromQuery_ = BoilerplateLoginFromQuery.init();
        if(bp!=null) {
            BoilerplateLoginFromQuery_.s_loginFrom = "OppoLogin";
            BoilerplateLoginFromQuery_.s_email = bp.email;
            BoilerplateLoginFromQuery_.s_username = bp.username;
            BoilerplateLoginFromQuery_.s_ssoid = bp.ssoid;
            BoilerplateLoginFromQuery_.s_token = bp.token;
            // bp.doOppoLogin() runs after the credentials are copied and before the body, query
            // and headers are read from bp.
            bp.doOppoLogin();
        }
        CfgIsdk.LogCfgIsdk("doOppoLogin");
        String url = "";

        url = RequestFactory.REGISTER_URL;
        url = CfgIsdk.strApiMaker(url);
        CfgIsdk.LogCfgIsdk("doOppoLogin "+url);
        final BoilerplateMain bpCustom = bp;
        Callback callback_ = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CfgIsdk.LogCfgIsdk("doOppoLogin onFailure " + e);
                if(bpCustom!=null&&bpCustom.InterfaceCallbackSdk_!=null) {
                    bp.flag="failed";
                    bpCustom.InterfaceCallbackSdk_.onCallbackSdk(bp);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                CfgIsdk.LogCfgIsdk("doOppoLogin onResponse ");
                String sp = response.body().string();

                CfgIsdk.LogCfgIsdk("doOppoLogin onResponse sp " + sp);
                // CfgIsdk.isS decides whether the reply is a success, and only then is the record
                // saved. A rejected login leaves any earlier saved record as it was.
                if(BoilerplateLoginFromQuery_!=null) {
                    boolean isS = CfgIsdk.isS(sp);
                    if(isS) {
                        // The save happens before the listener is called, so the listener can
                        // already read the stored login record.
                        BoilerplateLoginFromQuery_.toJSONStrAndSave(bp.Activity_);
                    }
                }

                // The listener is called for every response, success or not, with the raw text and
                // HTTP code, so it has to decide the outcome for itself.
                if(bpCustom!=null&&bpCustom.InterfaceCallbackSdk_!=null) {
                    bpCustom.raw = sp;
                    bpCustom.responseCode = response.code();
                    bpCustom.InterfaceCallbackSdk_.onCallbackSdk(bpCustom);
                }

            }
        };

        RequestBody RequestBody_ = bp.RequestBody_;

        CfgIsdk.LogCfgIsdk("doOppoLogin query " + bp.query);

        Headers header = RequestFactory.getHeaders(bp.query.toString(), bp.Activity_);

        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody_)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .headers(header)
                .build();

        okHttpClient_call(url, callback_, null, request);

    }

    /**
     * Same flow as doOppoLogin and the same REGISTER_URL, but the stored record is marked
     * "VivoLogin" and keeps only userId and token.
     */
    public void doVivoLogin(final BoilerplateMain bp) {
        final BoilerplateLoginFromQuery BoilerplateLoginFromQuery_ = BoilerplateLoginFromQuery.init();
        if(bp!=null) {
            BoilerplateLoginFromQuery_.s_loginFrom = "VivoLogin";
            BoilerplateLoginFromQuery_.s_userId = bp.userId;
            BoilerplateLoginFromQuery_.s_token = bp.token;
            // bp.doVivoLogin() runs before the request fields are read from bp, just as the Oppo
            // variant calls its own preparation step first.
            bp.doVivoLogin();
        }
        CfgIsdk.LogCfgIsdk("doVivoLogin");
        String url = "";

        url = RequestFactory.REGISTER_URL;
        url = CfgIsdk.strApiMaker(url);
        CfgIsdk.LogCfgIsdk("doVivoLogin "+url);
        final BoilerplateMain bpCustom = bp;
        Callback callback_ = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CfgIsdk.LogCfgIsdk("doVivoLogin onFailure " + e);
                if(bpCustom!=null&&bpCustom.InterfaceCallbackSdk_!=null) {
                    bp.flag="failed";
                    bpCustom.InterfaceCallbackSdk_.onCallbackSdk(bp);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                CfgIsdk.LogCfgIsdk("doVivoLogin onResponse ");
                String sp = response.body().string();

                CfgIsdk.LogCfgIsdk("doVivoLogin onResponse sp " + sp);
                if(BoilerplateLoginFromQuery_!=null) {
                    // The record is saved only when isS accepts the reply, and this happens before
                    // the listener below sees the response.
                    boolean isS = CfgIsdk.isS(sp);
                    if(isS) {
                        BoilerplateLoginFromQuery_.toJSONStrAndSave(bp.Activity_);
                    }
                }

                if(bpCustom!=null&&bpCustom.InterfaceCallbackSdk_!=null) {
                    bpCustom.raw = sp;
                    bpCustom.responseCode = response.code();
                    bpCustom.InterfaceCallbackSdk_.onCallbackSdk(bpCustom);
                }

            }
        };

        RequestBody RequestBody_ = bp.RequestBody_;

        CfgIsdk.LogCfgIsdk("doVivoLogin query " + bp.query);

        Headers header = RequestFactory.getHeaders(bp.query.toString(), bp.Activity_);

        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody_)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .headers(header)
                .build();

        okHttpClient_call(url, callback_, null, request);

    }

    /**
     * Posts a payment-resume request with query-derived headers. Its result is only logged, so
     * neither bp nor any listener learns the outcome.
     */
    public void doPostPaymentRequestResume(final BoilerplateMain bp) {
        if(bp!=null) {
            // bp.doPostPaymentRequestResume() runs first, so anything it sets on bp is included in
            // the body and headers read below.
            bp.doPostPaymentRequestResume();
        }
        CfgIsdk.LogCfgIsdk("doPostPaymentRequestResume");
        String url = "";

        url = RequestFactory.PAYMENT_URL;
        url = CfgIsdk.strApiMaker(url);
        CfgIsdk.LogCfgIsdk("doPostPaymentRequestResume "+url);
        Callback callback_ = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CfgIsdk.LogCfgIsdk("doPostPaymentRequestResume onFailure " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                CfgIsdk.LogCfgIsdk("doPostPaymentRequestResume onResponse ");
                String sp = response.body().string();

                CfgIsdk.LogCfgIsdk("doPostPaymentRequestResume onResponse sp " + sp);

            }
        };

        RequestBody RequestBody_ = bp.RequestBody_;

        CfgIsdk.LogCfgIsdk("doPostPaymentRequestResume query " + bp.query);

        Headers header = RequestFactory.getHeaders(bp.query.toString(), bp.Activity_);

        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody_)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .headers(header)
                .build();

        okHttpClient_call(url, callback_, null, request);

    }


    /**
     * Returns the static CfgIsdk.CfgIsdk_ as it is, without creating one, so the result is null
     * until something else assigns it.
     */
    public static CfgIsdk getCfgIsdk() {
        return CfgIsdk.CfgIsdk_;
    }

    /**
     * Fetches the remote config, stores almost every field of it as a preference, applies side
     * effects (ad SDK init, sku notification, folder removal, UI checks, notification prompt),
     * then reports the raw text and may start an automatic login.
     */
    public void doInitGarvitiaUI(final BoilerplateMain bp) {

        CfgIsdk.LogCfgIsdk("WebApi doInitGarvitiaUI ALPHA ");
        CfgIsdk.LogCfgIsdk("doInitGarvitiaUI");
        String url = "";

        // The config request is sent without headers and without query-derived signing, unlike the
        // bind and login calls.
        url = RequestFactory.url_config;

        if (CfgIsdk.f_modeAutoRegister) {

        }

        url = CfgIsdk.strApiMaker(url);

        okhttp3.Callback callback_ = new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CfgIsdk.LogCfgIsdk("test_OkHttpClient onFailure " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Everything in the callback sits inside this try, so any escaping exception,
                // including one from a listener, ends in the restart alert at the bottom.
                try {
                    CfgIsdk.LogCfgIsdk("WebApi doInitGarvitiaUI onResponse ");
                    String s = response.body().string();
                    String sp = s;

                    if (CfgIsdk.f_sp_mod) {
                    }

                    // A non-empty override string from CfgIsdk replaces the server body entirely,
                    // so parsing, storage and the doLogin callback all use that string.
                    if (!TextUtils.isEmpty(CfgIsdk.getF_sp_mod_str())) {
                        sp = CfgIsdk.getF_sp_mod_str();
                    }

                    // When this check returns true, the rest of the callback is skipped: no
                    // preference is written, no listener is called and no automatic login starts.
                    boolean isdoInitGarvitiaUI_config_alert = ApiParse.doInitGarvitiaUI_config_alert(sp, null);
                    if (!isdoInitGarvitiaUI_config_alert) {

                        boolean f_test_auto_register = CfgIsdk.f_test_auto_register;
                        try {
                            // If sp is not a JSON object this throws, and the catch further down
                            // only logs it. The raw text is still stored and the listeners are
                            // still called afterwards.
                            JSONObject JSONObject_ = new JSONObject(sp);
                            String str_is_remove_sp;
                            String str_is_reset_paylog;

                            CfgIsdk.LogCfgIsdk("WebApi doInitGarvitiaUI " + JSONObject_);

                            // optString falls back to "" for a missing key, so an absent field is
                            // stored as an empty string rather than left unchanged.
                            String str_is_auto_register = JSONObject_.optString("is_auto_register", "");

                            // Clearing the value here does not settle it: the forced value applied
                            // further down runs later and can set it again.
                            if (CfgIsdk.f_disable_autoregister) {
                                str_is_auto_register = "";
                            }

                            CfgIsdk.LogCfgIsdk("WebApi doInitGarvitiaUI str_is_auto_register " + str_is_auto_register);
                            String is_ads_ingame = JSONObject_.optString("is_ads_ingame", "");

                            // The ad flag is written whatever its value, so a later reader sees
                            // the newest server setting, including an empty one.
                            CfgIsdk.setget_preference_str(is_ads_ingame, bp.Activity_, CfgIsdk.set_id, "is_ads_insfdsfsd2game");

                            Date currentTime = new Date();

                            // Truncates the current local time to midnight of today. For example,
                            // a call at 14:30 gives 00:00:00.000 of the same day.
                            Calendar calendar1 = Calendar.getInstance();
                            calendar1.setTime(currentTime);

                            calendar1.set(Calendar.HOUR_OF_DAY, 0);
                            calendar1.set(Calendar.MINUTE, 0);
                            calendar1.set(Calendar.SECOND, 0);
                            calendar1.set(Calendar.MILLISECOND, 0);

                            long oneDayInMillis = 86400000L;
                            // Adds a fixed 86,400,000 ms (24 hours) to today's midnight, so 00:00
                            // today becomes 00:00 tomorrow. On a day with a clock shift the result
                            // is one hour away from the next calendar midnight.
                            long resetTime = calendar1.getTimeInMillis() + oneDayInMillis;

                            Date d1 = new Date(calendar1.getTimeInMillis());
                            Date resetTimed = new Date(resetTime);

                            // The reset time is stored as decimal epoch milliseconds and is
                            // rewritten on every config load, whatever the ad flag says.
                            CfgIsdk.setget_preference_str(String.valueOf(resetTime), bp.Activity_, CfgIsdk.set_id, "inte32fads_reset");

                            // Only the exact string "1" turns ads on. Any other value, including a
                            // missing key, clears the four ad keys in the else branch so that no
                            // earlier settings stay behind.
                            if (is_ads_ingame.equals("1")) {

                                String ads_adnetwork = JSONObject_.optString("ads_adnetwork", "");

                                String ads_count_show = JSONObject_.optString("ads_count_show", "");

                                String ads_kind = JSONObject_.optString("ads_kind", "");

                                String interval_ads = JSONObject_.optString("interval_ads", "");

                                CfgIsdk.setget_preference_str(ads_adnetwork, bp.Activity_, CfgIsdk.set_id, "ads_adn2124eetwork");

                                CfgIsdk.setget_preference_str(ads_count_show, bp.Activity_, CfgIsdk.set_id, "ads_cosdf32unt_show");

                                CfgIsdk.setget_preference_str(ads_kind, bp.Activity_, CfgIsdk.set_id, "ads_ki32nd");

                                CfgIsdk.setget_preference_str(interval_ads, bp.Activity_, CfgIsdk.set_id, "inte32frval_ads");

                                // The network name selects which SDK to start. AdMob receives the
                                // Application, IronSource receives the Activity, and an unknown
                                // name starts nothing. This runs on OkHttp's worker thread, not
                                // the UI thread.
                                if (ads_adnetwork.equals("admob")) {
                                    Garvitia.LibAdmob_.initAdmob(bp.Activity_.getApplication());
                                } else if (ads_adnetwork.equals("ironsrc")) {
                                    Garvitia.LibIronSource_.init(bp.Activity_);
                                } else if (ads_adnetwork.equals("upltv")) {
                                } else if (ads_adnetwork.equals("tradplus")) {
                                }

                            } else {

                                CfgIsdk.setget_preference_str("", bp.Activity_, CfgIsdk.set_id, "ads_adn2124eetwork");

                                CfgIsdk.setget_preference_str("", bp.Activity_, CfgIsdk.set_id, "ads_cosdf32unt_show");

                                CfgIsdk.setget_preference_str("", bp.Activity_, CfgIsdk.set_id, "ads_ki32nd");

                                CfgIsdk.setget_preference_str("", bp.Activity_, CfgIsdk.set_id, "inte32frval_ads");

                            }

                            // A missing or non-array sku_lists is stored as "[]". Any exception in
                            // this block is swallowed so that the rest of the config is still
                            // applied.
                            if (CfgIsdk.f_get_purchase_detail) {
                                try {
                                    JSONArray JSONArray_ = JSONObject_.optJSONArray("sku_lists");

                                    if (JSONArray_ == null) {
                                        JSONArray_ = new JSONArray();
                                    }

                                    CfgIsdk.LogCfgIsdk("WebApi doInitGarvitiaUI EH21 " + JSONArray_);

                                    String str_sku_lists = JSONArray_.toString();

                                    CfgIsdk.setget_preference_str(str_sku_lists, bp.Activity_, CfgIsdk.set_id, "sku2233lists");

                                    CfgIsdk.LogCfgIsdk("WebApi f_get_purchase_detail  JSONArray_   " + JSONArray_);
                                    CfgIsdk.LogCfgIsdk("WebApi f_get_purchase_detail  (BoilerplateMain_.InterfaceCallbackSdk_   " + bp.InterfaceCallbackSdk_getsku);

                                    // The listener receives a fresh BoilerplateMain whose only
                                    // field set is flag "sku2233lists". It has to read the stored
                                    // list from preferences, because the array itself is not
                                    // passed.
                                    if (bp.InterfaceCallbackSdk_getsku != null) {
                                        BoilerplateMain bpSku = new BoilerplateMain();
                                        bpSku.flag = "sku2233lists";
                                        CfgIsdk.LogCfgIsdk("WebApi f_get_purchase_detail   bp.flag   " + bpSku.flag);
                                        bp.InterfaceCallbackSdk_getsku.onCallbackSdk(bpSku);
                                    }
                                } catch (Exception e) {

                                }

                            }

                            String str_auto_register_countdown = JSONObject_.optString("auto_register_countdown", "");

                            if (CfgIsdk.f_userReadBugFixAutor) {

                            }

                            // Any forced value other than -1 replaces both the server value and
                            // the cleared one from f_disable_autoregister, and the countdown then
                            // becomes "10" whatever the server sent.
                            if (CfgIsdk.int_is_auto_register_force != -1) {
                                str_is_auto_register = String.valueOf(CfgIsdk.int_is_auto_register_force);
                                str_auto_register_countdown = String.valueOf(10);
                            }

                            if (CfgIsdk.f_auto_register_theme_controller) {

                            }

                            // The server value is written first and then overwritten with "" when
                            // f_disable_autoregis_white is set. The same write-then-clear order
                            // recurs for the auto-register flag and its countdown.
                            CfgIsdk.setget_preference_str(JSONObject_.optString("is_white_register", ""), bp.Activity_, CfgIsdk.set_id, "is_white7328register");

                            // Kept only in a static field, not in preferences, so this value does
                            // not outlive the process.
                            CfgIsdk.f_is_config_cache = JSONObject_.optString("is_config_cache", "");

                            if (CfgIsdk.f_disable_autoregis_white) {
                                CfgIsdk.setget_preference_str("", bp.Activity_, CfgIsdk.set_id, "is_white7328register");
                            }

                            String q = null;

                            q = JSONObject_.optString("button_vip_payment_url", "");

                            CfgIsdk.setget_preference_str(q, bp.Activity_, CfgIsdk.set_id, "button_vip234234234payment_url");

                            q = JSONObject_.optString("is_button_vip_payment", "");

                            CfgIsdk.setget_preference_str(q, bp.Activity_, CfgIsdk.set_id, "is_button_532532534vip_payment");

                            String str_referral_code = JSONObject_.optString("is_referral_code", "");

                            CfgIsdk.setget_preference_str(str_referral_code, bp.Activity_, CfgIsdk.set_id, "is_referral6756code");

                            String vivo = JSONObject_.optString("vivo_payment_url", "");

                            CfgIsdk.setget_preference_str(vivo, bp.Activity_, CfgIsdk.set_id, "vivo_callback23423url");

                            String str_referral_code2 = JSONObject_.optString("referral_code", "");

                            CfgIsdk.setget_preference_str(str_referral_code2, bp.Activity_, CfgIsdk.set_id, "referral6756code");

                            if (CfgIsdk.f_registerReferalCodeGarvitia) {

                            }

                            // This stores the auto-register value after the disable and force
                            // steps above, so the stored value is the final one. For example,
                            // server "1", f_disable_autoregister set and force -1 stores "".
                            CfgIsdk.setget_preference_str(str_is_auto_register, bp.Activity_, CfgIsdk.set_id, "is_auto7878s87register");

                            if (CfgIsdk.f_disable_autoregis_white) {
                                CfgIsdk.setget_preference_str("", bp.Activity_, CfgIsdk.set_id, "is_auto7878s87register");
                            }

                            CfgIsdk.LogCfgIsdk("str_auto_register_countdown " + str_auto_register_countdown);

                            CfgIsdk.setget_preference_str(str_auto_register_countdown, bp.Activity_, CfgIsdk.set_id, "auto_register7389349countdown");

                            if (CfgIsdk.f_disable_autoregis_white) {
                                CfgIsdk.setget_preference_str("", bp.Activity_, CfgIsdk.set_id, "auto_register7389349countdown");
                            }

                            CfgIsdk.setget_preference_str(JSONObject_.optString("is_tnc_show", ""), bp.Activity_, CfgIsdk.set_id, "is_tnc67327432show");

                            String is_show_tos_payment = JSONObject_.optString("is_show_tos_payment", "");

                            CfgIsdk.setget_preference_str(is_show_tos_payment, bp.Activity_, CfgIsdk.set_id, "is_show4324tos_payment");

                            is_show_tos_payment = JSONObject_.optString("tos_payment", "");

                            CfgIsdk.setget_preference_str(is_show_tos_payment, bp.Activity_, CfgIsdk.set_id, "tos_pt54534ayment");

                            String sdk_language = JSONObject_.optString("sdk_language", "");

                            CfgIsdk.setget_preference_str(sdk_language, bp.Activity_, CfgIsdk.set_id, "sets324lang43uage");

                            // When f_ifun_thailand_autor is set, the language stored just above is
                            // overwritten with the Thai ISO code from the string resources.
                            if (CfgIsdk.f_ifun_thailand_autor) {
                                String sa = CfgIsdk.getStringXML(R.string.language_thailand_iso_code);
                                CfgIsdk.setget_preference_str(sa, bp.Activity_, CfgIsdk.set_id, "sets324lang43uage");
                            }

                            CfgIsdk.setget_preference_str(JSONObject_.optString("oppo_payment_url", ""), bp.Activity_, CfgIsdk.set_id, "callback3253oppo");

                            String isUserReadFix = JSONObject_.optString("isUserReadFix", "");

                            // Only the exact value "1" changes the static flag, and it is only
                            // ever set to false here. A later config without the key does not set
                            // it back.
                            if (isUserReadFix.equals("1")) {
                                CfgIsdk.f_userReadBugFixAutor = false;
                            }

                            str_is_reset_paylog = JSONObject_.optString("is_reset_paylog", "");

                            CfgIsdk.setget_preference_str(str_is_reset_paylog, bp.Activity_, CfgIsdk.set_id, "is_reset2232323r4paylog");

                            str_is_remove_sp = JSONObject_.optString("is_remove_sp", "");

                            CfgIsdk.setget_preference_str(str_is_remove_sp, bp.Activity_, CfgIsdk.set_id, "is_remove23214sp");

                            final String strk_is_remove_sp = str_is_remove_sp;
                            // When the server sends "1" and f_disableReadFilePermanent is off, the
                            // folder named after the package name directly under external storage
                            // is emptied and removed.
                            if (strk_is_remove_sp.equals("1")) {
                                boolean b1 = true;

                                if (CfgIsdk.f_disableReadFilePermanent) {
                                    b1 = false;
                                }

                                if (b1) {
                                    String folderPath = bp.Activity_.getApplicationContext().getPackageName();

                                    try {
                                        // The path is external storage root plus "/" plus the
                                        // package name. Any exception, including one caused by a
                                        // null list from dir.list(), is caught and ignored.
                                        File dir = new File(String.format("%s/%s", Environment.getExternalStorageDirectory(), folderPath));
                                        if (dir != null) {
                                            if (dir.isDirectory()) {
                                                String[] children_ = dir.list();

                                                //to remove one by one
                                                for (int i_ = 0; i_ < children_.length; i_++) {
                                                    // Only direct children are deleted. File.delete
                                                    // fails on a non-empty directory, so a child folder
                                                    // with contents stays, and then the parent stays
                                                    // too; the results of delete are not checked.
                                                    new File(dir, children_[i_]).delete();
                                                }

                                                //to delete parent
                                                dir.delete();
                                            }
                                        }

                                    } catch (Exception e) {

                                    }

                                }

                            }

                            // The check must run on the UI thread because this callback runs on
                            // OkHttp's worker thread, so it is posted there with a new carrier
                            // that holds only a flag and the activity.
                            if (str_is_reset_paylog.equals("1")) {
                                BoilerplateMain BoilerplateMainTc = new BoilerplateMain();
                                BoilerplateMainTc.flag = "is_reset_paylog";
                                BoilerplateMainTc.Activity_ = bp.Activity_;
                                final BoilerplateMain BoilerplateMainTcf = BoilerplateMainTc;
                                bp.Activity_.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Garvitia.getInstance(bp.Activity_).top34221tocheck(BoilerplateMainTcf);
                                    }
                                });

                            }

                            String str_is_payment_resume = JSONObject_.optString("is_payment_resume", "");

                            // The decision below uses the value returned by the preference call,
                            // not the raw JSON string, so it follows whatever that call gives back
                            // for the key.
                            str_is_payment_resume = CfgIsdk.setget_preference_str(str_is_payment_resume, bp.Activity_, CfgIsdk.set_id, "is_payment642732resume");

                            if (str_is_payment_resume.equals("1")) {
                                BoilerplateMain BoilerplateMainTc = new BoilerplateMain();
                                BoilerplateMainTc.flag = "is_payment_resume";
                                BoilerplateMainTc.Activity_ = bp.Activity_;
                                final BoilerplateMain BoilerplateMainTcf = BoilerplateMainTc;
                                bp.Activity_.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Garvitia.getInstance(bp.Activity_).top34221tocheck(BoilerplateMainTcf);
                                    }
                                });

                            }

                            // Once the stored value is "1" it is never rewritten, so a device that
                            // has been reported as new stays that way in later config loads.
                            if (CfgIsdk.f_adjust_login_fresh_user) {
                                String str_new_user = CfgIsdk.setget_preference_str("", bp.Activity_, CfgIsdk.get_id, "adjust_login678377fresh_user");
                                if (str_new_user.equals("1")) {

                                } else {
                                    CfgIsdk.setget_preference_str(JSONObject_.optString("is_new_device", ""), bp.Activity_, CfgIsdk.set_id, "adjust_login678377fresh_user");
                                }
                            }

                            CfgIsdk.setget_preference_str(JSONObject_.optString("is_floating_show", ""), bp.Activity_, CfgIsdk.set_id, "is89779floating_show");

                            CfgIsdk.setget_preference_str(JSONObject_.optString("disswitchaccount_err", ""), bp.Activity_, CfgIsdk.set_id, "disswit324chaccount_err");

                            CfgIsdk.setget_preference_str(JSONObject_.optString("is_user_setting_show", ""), bp.Activity_, CfgIsdk.set_id, "is34234userset4354show");

                            CfgIsdk.setget_preference_str(JSONObject_.optString("msg_emulator_access", ""), bp.Activity_, CfgIsdk.set_id, "msg_emulator654access");

                            CfgIsdk.setget_preference_str(JSONObject_.optString("msg_developer_option_access", ""), bp.Activity_, CfgIsdk.set_id, "msg_developer654option_access");

                            CfgIsdk.setget_preference_str(JSONObject_.optString("msg_broadband_access", ""), bp.Activity_, CfgIsdk.set_id, "msg_broadband654access");

                            CfgIsdk.setget_preference_str(JSONObject_.optString("msg_root_access", ""), bp.Activity_, CfgIsdk.set_id, "msg_root654access");

                            CfgIsdk.setget_preference_str(JSONObject_.optString("is_emulator_access", ""), bp.Activity_, CfgIsdk.set_id, "is_emulator2314access");

                            CfgIsdk.setget_preference_str(JSONObject_.optString("is_broadband_access", ""), bp.Activity_, CfgIsdk.set_id, "is_broadband2343ccess");

                            CfgIsdk.setget_preference_str(JSONObject_.optString("is_developer_option_access", ""), bp.Activity_, CfgIsdk.set_id, "is_developer34321option_access");

                            CfgIsdk.setget_preference_str(JSONObject_.optString("is_root_access", ""), bp.Activity_, CfgIsdk.set_id, "is_root33234access");

                            CfgIsdk.setget_preference_str(JSONObject_.optString("is_tracking_time", ""), bp.Activity_, CfgIsdk.set_id, "is_tracking5564time");

                            CfgIsdk.setget_preference_str(JSONObject_.optString("log_url", ""), bp.Activity_, CfgIsdk.set_id, "log7838d88url");

                            String sa = JSONObject_.optString("is_login_fb_show", "");

                            CfgIsdk.setget_preference_str(sa, bp.Activity_, CfgIsdk.set_id, "is343fb_show");

                            sa = JSONObject_.optString("is_login_google_show", "");

                            CfgIsdk.setget_preference_str(sa, bp.Activity_, CfgIsdk.set_id, "is_lo343go54le_show");

                            String b = JSONObject_.optString("is_notification_permit_show", "");
                            // After the clicked key holds any non-empty value, the prompt flag is
                            // always stored as "", so the server can no longer bring the prompt
                            // back.
                            boolean isb2 = !TextUtils.isEmpty(CfgIsdk.setget_preference_str("", bp.Activity_, CfgIsdk.get_id, "is_notification342permit_show_clicked"));
                            if (isb2) {
                                b = "";
                            }

                            CfgIsdk.setget_preference_str(b, bp.Activity_, CfgIsdk.set_id, "is_notification342permit_show");

                            // The stored API base URL is resolved in order, with the last step
                            // winning: the server's api_url, then a non-empty str_testbaseurl,
                            // then RequestFactory.BASE_URL when f_static_url is set.
                            String a = JSONObject_.optString("api_url", "");

                            if (!TextUtils.isEmpty(CfgIsdk.str_testbaseurl)) {
                                a = CfgIsdk.str_testbaseurl;
                            }

                            if (CfgIsdk.f_static_url) {
                                a = RequestFactory.BASE_URL;
                            }

                            CfgIsdk.setget_preference_str(a, bp.Activity_, CfgIsdk.set_id, "api9977d3url");

                            CfgIsdk.setget_preference_str(JSONObject_.optString("is_tracking_purchase_time", ""), bp.Activity_, CfgIsdk.set_id, "is_tracking324e234purchase_time");

                            CfgIsdk.setget_preference_str(JSONObject_.optString("is_tracking_event_time", ""), bp.Activity_, CfgIsdk.set_id, "is_tracking2312d2event_time");

                            CfgIsdk.setget_preference_str(JSONObject_.optString("is_tracking_payment_kochava", ""), bp.Activity_, CfgIsdk.set_id, "is_trackings67373payment_kochava");

                            CfgIsdk.setget_preference_str(JSONObject_.optString("is_banner_show", ""), bp.Activity_, CfgIsdk.set_id, "is_banner_showx2112");

                            sa = JSONObject_.optString("is_autologin", "");

                            CfgIsdk.setget_preference_str(sa, bp.Activity_, CfgIsdk.set_id, "is_autologin2112");
                            CfgIsdk.LogCfgIsdk("doInitGarvitiaUI BGGGGG " + JSONObject_.optString("is_autologin", ""));
                            CfgIsdk.LogCfgIsdk("f_is_autologin get  " + JSONObject_.optString("is_autologin", ""));
                            CfgIsdk.LogCfgIsdk("doInitGarvitiaUI");
                            CfgIsdk.LogCfgIsdk("XXX ");
                            Activity Activity_ = bp.Activity_;
                            if (Activity_ != null) {
                                // Reads back the prompt flag just written, so the value cleared
                                // above for users who already clicked suppresses the screen here.
                                sa = CfgIsdk.setget_preference_str("", Activity_, CfgIsdk.get_id, "is_notification342permit_show");
                                boolean b1 = sa.equals("1");
                                if (CfgIsdk.isBackNotificationPermissionActivity) {
                                    b1 = false;
                                }
                                // The permission screen starts only when the stored flag is "1"
                                // and isBackNotificationPermissionActivity is not set.
                                if (b1) {
                                    NotificationPermissionActivity.startActivity(Activity_);
                                }
                            }

                        } catch (Exception e) {
                            CfgIsdk.LogCfgIsdk("doInitGarvitiaUI XXX " + e);
                        }

                        try {
                            // This sits in its own try so the raw config text is stored even when
                            // JSON parsing failed above.
                            CfgIsdk.setget_preference_str(sp, bp.Activity_, CfgIsdk.set_id, "InitIndofunUIwrite32234");
                        } catch (Exception e) {
                        }

                        // The listener receives a new carrier with flag "doLogin" and the config
                        // text in url_result, not the caller's bp.
                        BoilerplateMain bpResult = new BoilerplateMain();
                        bpResult.flag = "doLogin";
                        bpResult.url_result = sp;
                        if (bp != null) {
                            if (bp.InterfaceCallbackSdk_ != null) {
                                bp.InterfaceCallbackSdk_.onCallbackSdk(bpResult);
                            }
                        }

                        // bp.flag must be non-null: a null flag throws here, and the outer catch
                        // then shows the restart alert. InterfaceCallbackSdk_2 is called with
                        // null, so it gets only the signal.
                        if (bp.flag.equals("f_auto_playnow")) {
                            if (bp.InterfaceCallbackSdk_2 != null) {
                                bp.InterfaceCallbackSdk_2.onCallbackSdk(null);
                            }
                        }

                        if (CfgIsdk.f_modeAutoRegister) {
                            // The automatic login runs only when f_modeAutoRegister and
                            // bp.isLoginAfterConfig are both set.
                            if (bp.isLoginAfterConfig) {

                                // Starts as true and is turned off by any of three checks: the
                                // last user was a play-now user, the call at 748 returns "1", or
                                // the saved userId is empty. For example, saved userId "" always
                                // leads to play-now login.
                                boolean isLogin = true;
                                BoilerplateMain BoilerplateMain_2 = BoilerplateMain.init();

                                // The saved token, userId and username go into a separate carrier
                                // handed to doCheckLoginAutor, so bp itself is not changed.
                                String securityToken_ = SharedPreferencesManager.getInstance(bp.Activity_).getLastSecurityToken();
                                String userId_ = SharedPreferencesManager.getInstance(bp.Activity_).getLastUserId();
                                String accountUser_ = SharedPreferencesManager.getInstance(bp.Activity_).getLastUsername();

                                BoilerplateMain_2.token = securityToken_;
                                BoilerplateMain_2.userId = userId_;
                                BoilerplateMain_2.username = accountUser_;
                                BoilerplateMain_2.Activity_ = bp.Activity_;

                                String s2 = CfgIsdk.setget_preference_str("", BoilerplateMain_2.Activity_, CfgIsdk.get_id, "is_playnow7867autor");
                                if (s2.equals("1")) {

                                }

                                CfgIsdk.LogCfgIsdk("f_logout_autor isDoCheckLogin " + isLogin);

                                String stra = CfgIsdk.setget_preference_str("1", bp.Activity_, CfgIsdk.get_id, "is_playnow7867autor");

                                if (SharedPreferencesManager.getInstance(bp.Activity_).isLastUserPlayNow()) {
                                    isLogin = false;
                                }

                                if (stra.equals("1")) {
                                    isLogin = false;
                                }

                                if (TextUtils.isEmpty(BoilerplateMain_2.userId)) {
                                    isLogin = false;
                                }

                                // A true value checks the saved account; otherwise a play-now
                                // login runs. Both report through
                                // Garvitia.InterfaceActivityRemote_ when it is set.
                                if (isLogin) {
                                    AccountManager.getInstance().doCheckLoginAutor(bp.Activity_, new LoginListener() {
                                        @Override
                                        public void onLoginComplete(int aErrorCode, String aMessage, Account aAccount) {
                                            if (Garvitia.InterfaceActivityRemote_ != null) {
                                                // Error code 1 counts as success and stores the logged-in id.
                                                // Other codes show the switch-account alert when a
                                                // message is present. In this branch nothing happens
                                                // at all when InterfaceActivityRemote_ is null, the
                                                // alert included.
                                                if (aErrorCode == 1) {
                                                    CfgIsdk.setget_preference_str(String.valueOf(aAccount.getId()), bp.Activity_, CfgIsdk.set_id, "game_idCheck6675s2");
                                                } else {
                                                    String s = aMessage;
                                                    if (!TextUtils.isEmpty(s)) {
                                                        AlertActivity.startActivityWithSwitchAccount(bp.Activity_, s);
                                                    }
                                                }

                                                Garvitia.InterfaceActivityRemote_.onAuthenticatedSdk(aErrorCode, aAccount);
                                            }
                                        }
                                    }, BoilerplateMain_2);
                                } else {

                                    // Unlike the branch above, storing the id on code 1 and the
                                    // switch-account alert happen even when
                                    // InterfaceActivityRemote_ is null; only the
                                    // onAuthenticatedSdk forward depends on it.
                                    AccountManager.getInstance().doPlayNowLogin(bp.Activity_, new LoginListener() {
                                        @Override
                                        public void onLoginComplete(int aErrorCode, String aMessage, Account aAccount) {

                                            if (aErrorCode == 1) {
                                                // Error code 1 counts as success, and aAccount is
                                                // then expected to be non-null, because its id is
                                                // read and stored as a string.
                                                CfgIsdk.setget_preference_str(String.valueOf(aAccount.getId()), bp.Activity_, CfgIsdk.set_id, "game_idCheck6675s2");
                                            } else {
                                                String s = aMessage;
                                                if (!TextUtils.isEmpty(s)) {
                                                    AlertActivity.startActivityWithSwitchAccount(bp.Activity_, s);
                                                }
                                            }

                                            if (Garvitia.InterfaceActivityRemote_ != null) {
                                                Garvitia.InterfaceActivityRemote_.onAuthenticatedSdk(aErrorCode, aAccount);
                                            }
                                        }
                                    });

                                }

                            }
                        }

                    }

                } catch (Exception e) {
                    // Any exception that escapes the block above ends here. The user sees a
                    // restart alert, and the caller is not notified. The language checks run in
                    // order, so a later flag wins, and f_garvitia_thailand sets the English text
                    // back.
                    if (bp.Activity_ != null) {
                        String str = "Something wrong. Please restart your application";
                        if (CfgIsdk.f_cn_translation) {
                            str = "出现错误。请重新开启APP";
                        }
                        if (CfgIsdk.f_russian_translation_ifun) {
                            str = "Что-то не так. Пожалуйста, перезапустите приложение";
                        }
                        if (CfgIsdk.f_garvitia_thailand) {
                            str = "Something wrong. Please restart your application";
                        }
                        AlertActivity.startActivity(bp.Activity_, String.valueOf(str));
                    }
                }

            }
        };

        // bp.RequestBody_ is sent as it is. Because the request is prebuilt, okHttpClient_call
        // ignores its body argument.
        RequestBody RequestBody_ = bp.RequestBody_;

        CfgIsdk.LogCfgIsdk("doInitGarvitiaUI query " + bp.query);

        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody_)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .build();

        okHttpClient_call(url, callback_, null, request);
    }

    /**
     * Calls bpCustom.doOppoPay() and then sends a GET to a fixed test endpoint. The outcome goes
     * to InterfaceCallbackSdk_, with a labelled text in raw, through onCallbackSdk on a response
     * and onFailureSdk on a network failure.
     */
    public void doOppoPayTest(BoilerplateMain bp) {
        if(bp!=null) {
            final BoilerplateMain bpCustom = bp;
            if(bpCustom!=null) {
                bpCustom.doOppoPay();
            }

            CfgIsdk.LogCfgIsdk("doOppoPay n2 " + bp.InterfaceCallbackSdk_);

            boolean test = false;
            if(test) {
                if(bpCustom!=null&&bpCustom.InterfaceCallbackSdk_!=null) {
                    bpCustom.raw = "doOppoPay it works ";
                    bpCustom.InterfaceCallbackSdk_.onCallbackSdk(bpCustom);
                }
            }

            final String url = "http://devtest.example/test_mods/rest_api/process.php";

            okhttp3.Callback callback_ = new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    // On failure raw is set to a label followed by the exception text, and
                    // onFailureSdk is used here, unlike the bind and login methods, which mark
                    // failure through flag.
                    if(bpCustom!=null&&bpCustom.InterfaceCallbackSdk_!=null) {
                        bpCustom.raw = "doOppoPay onFailure it works " + e;
                        bpCustom.InterfaceCallbackSdk_.onFailureSdk(bpCustom);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String s = response.body().string();

                    CfgIsdk.LogCfgIsdk("test_OkHttpClient onResponse " + s);

                    // Every HTTP status counts as a response here, so the listener gets the
                    // labelled body text even for error codes.
                    if(bpCustom!=null&&bpCustom.InterfaceCallbackSdk_!=null) {
                        bpCustom.raw = "doOppoPay onResponse it works " + s;
                        bpCustom.InterfaceCallbackSdk_.onCallbackSdk(bpCustom);
                    }

                }
            };

            RequestBody RequestBody_ = null;

            // With both the body and the custom request null, okHttpClient_call builds a plain GET
            // for the URL.
            okHttpClient_call(url, callback_, RequestBody_,null);
        }
    }

    /**
     * Follows the same steps as doOppoPayTest, including the call to bpCustom.doOppoPay(), the log
     * labels and the GET to the same fixed test endpoint.
     */
    public void doVivoPay(BoilerplateMain bp) {
        if(bp!=null) {
            final BoilerplateMain bpCustom = bp;
            if(bpCustom!=null) {
                bpCustom.doOppoPay();
            }

            CfgIsdk.LogCfgIsdk("doOppoPay n2 " + bp.InterfaceCallbackSdk_);

            boolean test = false;
            if(test) {
                if(bpCustom!=null&&bpCustom.InterfaceCallbackSdk_!=null) {
                    bpCustom.raw = "doOppoPay it works ";
                    bpCustom.InterfaceCallbackSdk_.onCallbackSdk(bpCustom);
                }
            }

            final String url = "http://devtest.example/test_mods/rest_api/process.php";

            okhttp3.Callback callback_ = new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    if(bpCustom!=null&&bpCustom.InterfaceCallbackSdk_!=null) {
                        bpCustom.raw = "doOppoPay onFailure it works " + e;
                        bpCustom.InterfaceCallbackSdk_.onFailureSdk(bpCustom);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String s = response.body().string();

                    CfgIsdk.LogCfgIsdk("test_OkHttpClient onResponse " + s);

                    if(bpCustom!=null&&bpCustom.InterfaceCallbackSdk_!=null) {
                        bpCustom.raw = "doOppoPay onResponse it works " + s;
                        bpCustom.InterfaceCallbackSdk_.onCallbackSdk(bpCustom);
                    }

                }
            };

            RequestBody RequestBody_ = null;

            okHttpClient_call(url, callback_, RequestBody_,null);
        }
    }


    /**
     * Posts time-tracking data. A non-empty bp.url_api_custom is used as the full URL; otherwise
     * the URL is built from url_userTrackingTime. The result is only logged.
     */
    public void doTimeTracking(final BoilerplateMain bp) {
        CfgIsdk.LogCfgIsdk("doTimeTracking");
        String url = "";

        boolean b = true;
        if (bp != null) {
            if (!TextUtils.isEmpty(bp.url_api_custom)) {
                url = bp.url_api_custom;
                b = false;
            }
        }

        // b stays true when bp is null or its custom URL is empty, so the default endpoint is used
        // in both cases.
        if (b) {
            url = CfgIsdk.strApiMaker(RequestFactory.url_userTrackingTime);
        }

        okhttp3.Callback callback_ = new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CfgIsdk.LogCfgIsdk("test_OkHttpClient onFailure " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();
                CfgIsdk.LogCfgIsdk("test_OkHttpClient onResponse " + s);
            }
        };

        RequestBody RequestBody_ = bp.RequestBody_;
        CfgIsdk.LogCfgIsdk("doTimeTracking query " + bp.query);

        // An empty header set means no custom headers are sent; the body's own media type still
        // supplies the Content-Type.
        Headers headerBuilder = new Headers.Builder()
                .build();

        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody_)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .headers(headerBuilder)
                .build();

        okHttpClient_call(url, callback_, null, request);

    }

    /**
     * Runs only when bp.BoilerplateUserDetail_ is non-null. It posts that object's body to a fixed
     * absolute URL, not one built by strApiMaker, and records the server's verdict in a
     * preference.
     */
    public void doUserDetailEvent(BoilerplateMain bp) {
        final BoilerplateUserDetail BoilerplateUserDetail_ = bp.BoilerplateUserDetail_;
        if(BoilerplateUserDetail_!=null) {
            CfgIsdk.LogCfgIsdk("doUserDetailEvent BoilerplateMain_ Activity_ "+bp.Activity_);
            CfgIsdk.LogCfgIsdk("doUserDetailEvent");
            String url = "https://api.publisher.example/notification/event/publisher/yjn/power_30k";

            final BoilerplateMain bpCustom = bp;

            Callback callback_ = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    CfgIsdk.LogCfgIsdk("test_OkHttpClient onFailure " + e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        String s = response.body().string();
                        CfgIsdk.LogCfgIsdk("test_OkHttpClient onResponse " + s);

                        JSONObject j = new JSONObject(s);
                        // A missing or non-boolean success counts as false, which sends the reply
                        // to the error branch.
                        boolean success = j.optBoolean("success", false);
                        if(success) {
                            CfgIsdk.LogCfgIsdk("doUserDetailEvent s4 ");
                            // On success the key holds "true". Together with the three error texts
                            // below, this gives four possible stored outcomes.
                            CfgIsdk.setget_preference_str("true", bpCustom.Activity_, CfgIsdk.set_id, "doUsersdfser3wDetailEvent");
                        } else {

                            // Only three exact messages are stored. Any other message, or a
                            // missing error object, leaves the key as it was. For example, an
                            // error message of "More than 48 hours" stores that text.
                            JSONObject j1 = j.optJSONObject("error");
                            if(j1!=null) {
                                String message = j1.optString("message","");

                                if(message.equals("Invalid Adnetwork")) {
                                    CfgIsdk.LogCfgIsdk("doUserDetailEvent s1 ");
                                    CfgIsdk.setget_preference_str("Invalid Adnetwork", bpCustom.Activity_, CfgIsdk.set_id, "doUsersdfser3wDetailEvent");
                                } else  if(message.equals("More than 48 hours")) {
                                    CfgIsdk.LogCfgIsdk("doUserDetailEvent s2 ");
                                    CfgIsdk.setget_preference_str("More than 48 hours", bpCustom.Activity_, CfgIsdk.set_id, "doUsersdfser3wDetailEvent");
                                } else if(message.equals("This Data already notify before.")) {
                                    CfgIsdk.LogCfgIsdk("doUserDetailEvent s3 ");
                                    CfgIsdk.setget_preference_str("This Data already notify before.", bpCustom.Activity_, CfgIsdk.set_id, "doUsersdfser3wDetailEvent");
                                }

                            }

                        }
                    } catch (Exception e) {
                        // Parse errors and preference failures are only logged, and nothing is
                        // reported to bp.
                        CfgIsdk.LogCfgIsdk("doUserDetailEvent error " + e);
                    }
                }
            };

            RequestBody RequestBody_ = BoilerplateUserDetail_.RequestBody_;
            CfgIsdk.LogCfgIsdk("doUserDetailEvent query " + BoilerplateUserDetail_.query);

            Headers headerBuilder = new Headers.Builder()
                    .build();

            Request request = new Request.Builder()
                    .url(url)
                    .post(RequestBody_)
                    .cacheControl(CacheControl.FORCE_NETWORK)
                    .headers(headerBuilder)
                    .build();

            okHttpClient_call(url, callback_, null, request);
        }
    }
    
    /**
     * These four constants are used only by getHeaders_doConfig.
     */
    private static final String CONTENT_TYPE_HEADER_NAME = "Content-Type";

    private static final String CONTENT_TYPE_HEADER_VALUE = "application/x-www-form-urlencoded";

    private static final String CACHE_CONTROL = "Cache-Control";

    private static final String CONTENT_NO_CACHE = "no-cache";

    /**
     * Posts bp.query as a UTF-8 text body to the ads report path and only logs the outcome.
     * bp.query must be non-null for the body to be built.
     */
    public void doAdsReportAPI(final BoilerplateMain bp) {
        CfgIsdk.LogCfgIsdk("doAdsReportAPI    ");
        final String url = CfgIsdk.strApiMaker("/notification/transaction/publisher/ads");

        okhttp3.Callback callback_ = new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CfgIsdk.LogCfgIsdk("doAdsReportAPI    "+url);

                CfgIsdk.LogCfgIsdk("doAdsReportAPI     test_OkHttpClient onFailure " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();
                CfgIsdk.LogCfgIsdk("doAdsReportAPI    "+url);
                CfgIsdk.LogCfgIsdk("doAdsReportAPI     test_OkHttpClient onResponse " + s);

            }
        };

        String query = bp.query;
        // OkHttp sets Content-Type from the body's media type when it sends, so text/plain from
        // the body takes the place of the form type in these headers; the no-cache header stays.
        Headers Headers_ = getHeaders_doConfig();

        MediaType textPlainMT = MediaType.parse("text/plain; charset=utf-8");

         // No CacheControl is set on this request; the only cache instruction is the Cache-Control
         // header from getHeaders_doConfig.
         Request request = new Request.Builder()
         .url(url)
         .headers(
         Headers_
         )
         .post(
                 RequestBody.create(textPlainMT,query)
                 )
         .build();

        okHttpClient_call(url, callback_, null, request);

    }

    /**
     * Builds a new header set on each call with a form-urlencoded Content-Type and Cache-Control:
     * no-cache. It is static, so it can be used without an instance.
     */
    public static Headers getHeaders_doConfig() {

        Headers.Builder headerBuilder = new Headers.Builder()
                .add(CONTENT_TYPE_HEADER_NAME, CONTENT_TYPE_HEADER_VALUE)
                .add(CACHE_CONTROL, CONTENT_NO_CACHE);

        return headerBuilder.build();

    }

    /**
     * Runs only when bp.BoilerplateUserDetail_ is non-null. It posts that object's body to the
     * in-game data URL, and the result is only logged.
     */
    public void doUserDetail(final BoilerplateMain bp) {
        final BoilerplateUserDetail BoilerplateUserDetail_ = bp.BoilerplateUserDetail_;
        if(BoilerplateUserDetail_!=null) {
            CfgIsdk.LogCfgIsdk("doUserDetail");
            String url = "";

            url = RequestFactory.url_userInGameData;

            url = CfgIsdk.strApiMaker(url);

            okhttp3.Callback callback_ = new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    CfgIsdk.LogCfgIsdk("test_OkHttpClient onFailure " + e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String s = response.body().string();
                    CfgIsdk.LogCfgIsdk("test_OkHttpClient onResponse " + s);

                }
            };

            RequestBody RequestBody_ = BoilerplateUserDetail_.RequestBody_;
            CfgIsdk.LogCfgIsdk("doUserDetail query " + BoilerplateUserDetail_.query);

            Headers headerBuilder = new Headers.Builder()
                    .build();

            Request request = new Request.Builder()
                    .url(url)
                    .post(RequestBody_)
                    .cacheControl(CacheControl.FORCE_NETWORK)
                    .headers(headerBuilder)
                    .build();

            okHttpClient_call(url, callback_, null, request);
        }
    }

    /**
     * The outcome goes to InterfaceCallbackSdkAPI_ as a new BoilerplateAPI. onSuccessSdk is called
     * only when CfgIsdk.isS accepts the text and a non-empty referral code is extracted; otherwise
     * onFailureSdk is called with raw set. A network failure reports an empty object.
     * BoilerplateMain_ must be non-null, because its body is read before any request is made.
     */
    public void doGenerateReferralCode(final BoilerplateMain BoilerplateMain_) {
        CfgIsdk.LogCfgIsdk("doGenerateReferralCode");
        String url = "";

        url = RequestFactory.REFERRAL_URL;

        url = CfgIsdk.strApiMaker(url);

        // The body is read here, before the callback exists, so a null BoilerplateMain_ fails at
        // this point and no request is sent.
        RequestBody RequestBody_ = BoilerplateMain_.RequestBody_;

        okhttp3.Callback callback_ = new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CfgIsdk.LogCfgIsdk("test_OkHttpClient onFailure " + e);
                if(BoilerplateMain_!=null&&BoilerplateMain_.InterfaceCallbackSdkAPI_!=null) {
                    BoilerplateAPI BoilerplateAPI_ = BoilerplateAPI.init();
                    BoilerplateMain_.InterfaceCallbackSdkAPI_.onFailureSdk(BoilerplateAPI_);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();

                // With f_mod_referral set, the server reply is replaced by f_mod_referral_str, so
                // raw, the extracted code and the isS decision all come from that string.
                if(CfgIsdk.f_mod_referral) {
                    s = CfgIsdk.f_mod_referral_str;
                }

                try {

                    CfgIsdk.LogCfgIsdk("test_OkHttpClient onResponse " + s);
                    CfgIsdk.LogCfgIsdk("test_OkHttpClient InterfaceCallbackSdkAPI_ " + BoilerplateMain_.InterfaceCallbackSdkAPI_);

                    if(BoilerplateMain_!=null&&BoilerplateMain_.InterfaceCallbackSdkAPI_!=null) {
                        BoilerplateAPI BoilerplateAPI_ = BoilerplateAPI.init();
                        BoilerplateAPI_.raw = s;
                        // getReferralCode runs before isS is checked, so raw and referral_code are
                        // filled even when the reply is then reported as a failure.
                        BoilerplateAPI_.referral_code = CfgIsdk.getReferralCode(s);

                        CfgIsdk.LogCfgIsdk("test_OkHttpClient isS " + CfgIsdk.isS(s));

                        // For example, if isS accepts the text but no code is extracted, b becomes
                        // false and the listener receives onFailureSdk with raw filled in.
                        boolean b = CfgIsdk.isS(s);
                        if(b) {
                            b = true;
                            if(TextUtils.isEmpty(BoilerplateAPI_.referral_code)) {
                                b = false;
                            }
                        }

                        if(b) {
                            BoilerplateMain_.InterfaceCallbackSdkAPI_.onSuccessSdk(BoilerplateAPI_);
                        } else {
                            BoilerplateMain_.InterfaceCallbackSdkAPI_.onFailureSdk(BoilerplateAPI_);
                        }

                    }
                } catch (Exception e) {
                }
            }
        };

        CfgIsdk.LogCfgIsdk("doGenerateReferralCode query " + BoilerplateMain_.query);

        Headers headerBuilder = new Headers.Builder()
                .build();

        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody_)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .headers(headerBuilder)
                .build();

        okHttpClient_call(url, callback_, null, request);

    }

    /**
     * Posts a fixed form with name and email fields and a fixed test header to a fixed test
     * endpoint. bp is not read, and the result is only logged.
     */
    public void doClickTracking(final BoilerplateMain bp) {
        CfgIsdk.LogCfgIsdk("doClickTrackings");
        RequestBody RequestBody_ = null;

        RequestBody_ = new FormBody.Builder()
                .add("name", "AName")
                .add("email", "AnEmail")
                .build();

        String url = "http://devtest.example/test_mods/rest_api/process.php";

        okhttp3.Callback callback_ = new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CfgIsdk.LogCfgIsdk("test_OkHttpClient onFailure " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();

                CfgIsdk.LogCfgIsdk("test_OkHttpClient onResponse " + s);
            }
        };

        Headers headerBuilder = new Headers.Builder()
                .add("htest", "htesti")
                .build();

        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody_)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .headers(headerBuilder)
                .build();

        Request.Builder req = new Request.Builder();
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        req.post(formBodyBuilder.build());

        Request s = req.build();

        // Only the request built above with the form body and header is sent.
        okHttpClient_call(url, callback_, null, request);
    }

    /**
     * Sends a GET to a fixed test endpoint; the null body and null request make okHttpClient_call
     * build it. bp is not read, and the result is only logged.
     */
    public void doUserTracking(BoilerplateMain bp) {
        CfgIsdk.LogCfgIsdk("doUserTracking");
        String url = "http://devtest.example/test_mods/rest_api/process.php";

        okhttp3.Callback callback_ = new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CfgIsdk.LogCfgIsdk("test_OkHttpClient onFailure " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();

                CfgIsdk.LogCfgIsdk("test_OkHttpClient onResponse " + s);
            }
        };

        okHttpClient_call(url, callback_, null,null);

    }

    public void doCheckAutoLogin(BoilerplateMain bp) {
        CfgIsdk.LogCfgIsdk("doCheckAutoLogin");

        okhttp3.Callback callback_ = new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CfgIsdk.LogCfgIsdk("test_OkHttpClient onFailure " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();

                CfgIsdk.LogCfgIsdk("test_OkHttpClient onResponse " + s);
            }
        };

    }

    /**
     * Sends nothing when Callback_ is null. Otherwise it uses RequestCustom as it is, or builds a
     * GET to url when requestBody is null, or a POST of requestBody to url. When RequestCustom is
     * given, url is only logged.
     */
    public void okHttpClient_call(String url, Callback Callback_, RequestBody requestBody, Request RequestCustom) {

        boolean b_OnGet_ = false;

        if (Callback_ != null) {
            b_OnGet_ = true;
        }

        if (b_OnGet_ == true) {
            // A new OkHttpClient is created on every call, so calls do not share a client's
            // connection pool or dispatcher.
            OkHttpClient client = new OkHttpClient();

            String s_u = url;

            CfgIsdk.LogCfgIsdk("test_OkHttpClient s_u " + s_u);

            try {

                Request request;

                if(RequestCustom==null) {
                    if(requestBody==null) {
                        request = new Request.Builder()
                                .url(s_u)
                                .build();
                    } else {
                        request = new Request.Builder()
                                .url(s_u)
                                .post(requestBody)
                                .build();
                    }

                } else {
                    request = RequestCustom;
                }

                // enqueue returns at once, and the callback later runs on OkHttp's worker thread,
                // which is why UI work in the callbacks is posted with runOnUiThread.
                client.newCall(request).enqueue(Callback_);

            } catch (Exception e) {
                // Errors while building or enqueuing the request, such as a malformed URL, are
                // only logged, and the callback is never called for them.
                CfgIsdk.LogCfgIsdk("test_OkHttpClient e " + e);
            }
        }

    }


}
