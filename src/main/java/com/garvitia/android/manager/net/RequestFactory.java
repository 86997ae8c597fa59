/*
 * Builds the SDK's HTTP requests with OkHttp and hands each answer to a MOkHttpListener. Most
 * public post* methods fill a LinkedHashMap with short keys. Some add device identifiers through
 * putLoginDeviceId, most then append signing keys through signParams, and all pass the map to
 * okHttpPost. Every request ends in the private okHttp, which builds the form body and the headers
 * from getHeaders, then enqueues the call and posts the result to the main thread. The singleton's
 * stored Activity is read by putLoginDeviceId, signParams and getHeaders, so getInstance should be
 * given one before requests are built.
 */
package com.garvitia.android.manager.net;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import com.garvitia.android.common.ILog;
import com.garvitia.android.common.StringResourceReader;
import com.garvitia.android.common.Util;
import com.garvitia.android.manager.SharedPreferencesManager;

import custom.BoilerplateAPI;
import custom.BoilerplateMain;
import custom.CfgIsdk;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

/**
 * Lazily created singleton that holds one base OkHttpClient and the Activity used for resources,
 * preferences and device lookups.
 */
public class RequestFactory {
    private static final String TAG = "Indo.RF";

    public static final String url_userTrackingTime;

    /**
     * Header names used by getHeaders: vr carries the checksum of the parameter string, and tk and
     * sk carry the stored tokens.
     */
    private static final String CHECKSUM_HEADER_NAME = "vr";
    private static final String TOKEN_HEADER_NAME = "tk";
    private static final String SECURITY_TOKEN_HEADER_NAME = "sk";
    /**
     * Carries the semicolon-separated device and app description built by constructVersionHeader.
     */
    private static final String VERSION_HEADER_NAME = "IF-SDK";
    private static final String CONTENT_TYPE_HEADER_NAME = "Content-Type";
    private static final String CONTENT_TYPE_HEADER_VALUE = "application/x-www-form-urlencoded";
    private static final String CACHE_CONTROL = "Cache-Control";

    /**
     * Millisecond timeouts set in the static block and applied by getClient to every request: 15 s
     * to connect, 20 s to read, 10 s to write.
     */
    public static final int HttpConnectionTimeout;
    public static final int HttpReadTimeout;
    public static final int HttpWriteTimeout;
    /**
     * Millisecond values: 20 s to connect and 120 s to read.
     */
    public static final int TopupHttpConnectionTimeout = 20000;
    public static final int TopupHttpReadTimeout = 120000;

    private static RequestFactory mSingletonInstance;

    public static String BASE_URL = "https://api.indofungames.com";

    /**
     * Relative endpoint paths. Request methods pass them through CfgIsdk.strApiMaker, or
     * strApiMakerWebview for page URLs, to get the full address.
     */
    public static final String REGISTER_URL;
    private static final String LOGIN_URL;
    private static final String READ_USER_DATA;
    private static final String READ_USER_PLAYNOW_DATA;
    private static final String LOGOUT_URL;
    private static final String CHANGE_PASSWORD_URL;
    private static final String FORGOT_PASSWORD_URL;
    private static final String UPDATE_PROFILE_URL;
    public static final String BIND_ACCOUNT_URL;
    private static final String BIND_GARVITIA_ACCOUNT_URL;
    private static final String DEVICE_UPDATE_URL;
    private static final String LOG_TRANSACTION_URL;
    private static final String LOG_ADS_TRACKING_URL ;
    private static final String LOAD_VENDOR_URL;
    private static final String LOAD_IN_APP_URL;
    public static final String PAYMENT_URL;
    public static final String PAYMENT_ADS;
    public static final String EULA_URL;
    public static final String EVENT_URL;
    public static final String CUSTOMER_SERVICE_URL;
    public static final String VIP_URL;
    public static final String TNC_URL;
    public static final String PRIVACY_POLICY_URL;
    public static final String REFERRAL_URL;
    public static final String BANNER_URL;
    public static final String NIMO_URL;
    public static final String PAYMENTH_URL;
    public static final String NOTIFICATION_TEXT_URL;
    public static final String TOSPAYMENT_URL;
    public static final String WEB_PAYMENT_URL;
    public static final String CAMPAIGN_TRACKING_URL;
    public static final String url_userTrackingEvent;
    public static final String url_adsReport;
    public static final String url_userInGameData;
    public static final String url_config;

    /**
     * Replaced by getInstance whenever a non-null Activity is passed, so requests built later use
     * the newest Activity.
     */
    private Activity mActivity;

    /**
     * Base client; getClient derives a configured client from it for each request.
     */
    private OkHttpClient mOkHttpClient;
    /**
     * Static initializers run in text order, so this is set before the static block below builds
     * the paths from it.
     */
    private static final String API_VERSION = CfgIsdk.API_VERSION;

    static {
        HttpConnectionTimeout = 15000;
        HttpReadTimeout = 20000;
        HttpWriteTimeout = 10000;

        REGISTER_URL = API_VERSION + "auth";
        LOGIN_URL = API_VERSION + "auth/login";
        READ_USER_DATA = API_VERSION + "user/read";
        READ_USER_PLAYNOW_DATA = API_VERSION + "user/read/playnow";
        LOGOUT_URL = API_VERSION + "auth/logout";
        CHANGE_PASSWORD_URL = API_VERSION + "user/change_password";
        FORGOT_PASSWORD_URL = API_VERSION + "user/forgot-password";
        UPDATE_PROFILE_URL = API_VERSION + "user/update_profile";
        BIND_ACCOUNT_URL = API_VERSION + "user/bind";
        BIND_GARVITIA_ACCOUNT_URL = API_VERSION + "bindGarvitia";
        DEVICE_UPDATE_URL = API_VERSION + "user/update/device";
        LOG_TRANSACTION_URL = API_VERSION + "transaction/log";
        LOG_ADS_TRACKING_URL = API_VERSION + "ads/tracking";
        LOAD_VENDOR_URL = API_VERSION + "payment/vendors/load";
        LOAD_IN_APP_URL = API_VERSION + "payment/gems/load";
        PAYMENT_URL =  API_VERSION + "transaction/sdk";
        EULA_URL = API_VERSION + "url/eula/";
        EVENT_URL = API_VERSION + "url/event/";
        CUSTOMER_SERVICE_URL = API_VERSION + "url/cs/";
        VIP_URL = API_VERSION + "url/vip/";
        TNC_URL = API_VERSION + "url/tnc/";
        PRIVACY_POLICY_URL = API_VERSION + "url/privacy_policy/";
        REFERRAL_URL = API_VERSION + "users/referral_code/create";
        BANNER_URL = API_VERSION + "url/banners/";
        NIMO_URL = API_VERSION + "url/tv/";
        PAYMENTH_URL = API_VERSION + "url/history/payments/";
        NOTIFICATION_TEXT_URL = API_VERSION + "url/notification/";
        TOSPAYMENT_URL = API_VERSION + "url/tos/";
        WEB_PAYMENT_URL = API_VERSION + "url/payment/web";
        CAMPAIGN_TRACKING_URL = API_VERSION + "tracking";
        url_userTrackingEvent = API_VERSION + "tracking/event";
        url_adsReport = "/notification/transaction/indofungames/ads";
        url_userInGameData = API_VERSION + "user/in-game-character";
        url_userTrackingTime = API_VERSION + "tracking/time";
        url_config = API_VERSION + "config";
        PAYMENT_ADS = "notification/transaction/duniagames/ads";

    }

    /**
     * okHttp builds a form body only for POST; for GET it sets no method, which leaves OkHttp's
     * default GET.
     */
    private enum HttpMethod {
        GET,
        POST;
    }

    /**
     * Created lazily on the first call. Later calls with an Activity make it the one used for
     * every later request.
     */
    public static RequestFactory getInstance(final Activity aActivity) {
        if (mSingletonInstance == null) {
            mSingletonInstance = new RequestFactory(aActivity);
        } else if (aActivity != null) {
            mSingletonInstance.mActivity = aActivity;
        }
        return mSingletonInstance;
    }

    /**
     * Only reached from getInstance, so one base OkHttpClient exists per process.
     */
    private RequestFactory(final Activity aActivity) {
        mActivity = aActivity;
        mOkHttpClient = new OkHttpClient();
    }

    /**
     * Joins ten key=value pairs with semicolons, e.g.
     * "versionName=1.2;versionCode=12;gameId=…;locale=ID;…;osVersionCode=28". Returns null if any
     * step throws, and getHeaders then fails while adding the header.
     */
    public static String constructVersionHeader(Activity aActivity) {
        String vResult = null;
        try {
            SharedPreferencesManager.getInstance(aActivity);

            String appVersion = StringResourceReader.getGameVersionName(aActivity);
            int versionCode = StringResourceReader.getGameVersionCode(aActivity);
            String gameId = StringResourceReader.getGameId(aActivity);
            // Country part of the default locale, which is empty when the locale has no country.
            String locale = Locale.getDefault().getCountry();

            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            String brand = Build.BRAND;
            String product = Build.PRODUCT;
            // Takes the name of the VERSION_CODES field whose value equals SDK_INT. A field that
            // holds no int is skipped.
            String osVersionName = null;
            for (java.lang.reflect.Field field : Build.VERSION_CODES.class.getFields()) {
                try {
                    // There is no break, so the last matching field wins. When nothing matches,
                    // the name stays null and appears as the text null in the header.
                    if (field.getInt(null) == Build.VERSION.SDK_INT) {
                        osVersionName = field.getName();
                    }
                } catch (Exception ex) {
                }
            }
            // Numeric API level, sent next to the name found above.
            String osVersionCode = String.valueOf(Build.VERSION.SDK_INT);

            // String concatenation writes any null piece as the text null instead of failing.
            vResult = "versionName=" + appVersion +
                    ";" + "versionCode=" + versionCode +
                    ";" + "gameId=" + gameId +
                    ";" + "locale=" + locale +
                    ";" + "manufacturer=" + manufacturer +
                    ";" + "model=" + model +
                    ";" + "brand=" + brand +
                    ";" + "product=" + product +
                    ";" + "osVersionName=" + osVersionName +
                    ";" + "osVersionCode=" + osVersionCode;

        } catch (Exception e) {
            // On any failure the method returns null, not a partial string.
            ILog.e(TAG, "Failed to extract version from manifest.\n" + e.getMessage());
        }
        return vResult;
    }

    /**
     * aParams is the unencoded key=value string from okHttp. Header order is content type,
     * version, cache, then the tk, sk and vr headers when each has a value.
     */
    public static Headers getHeaders(String aParams, Activity aActivity) {
        String ua_ = constructVersionHeader(aActivity);
        // OkHttp's Headers.Builder rejects a null value, so a null version header throws here,
        // and okHttp turns that into a -1 result. The version header may hold a device name
        // outside ASCII, which is sent as UTF-8.
        Headers.Builder headerBuilder = new Headers.Builder()
                .add(CONTENT_TYPE_HEADER_NAME, CONTENT_TYPE_HEADER_VALUE)
                .addUnsafeNonAscii(VERSION_HEADER_NAME, ua_)
                .add(CACHE_CONTROL, "no-cache");

        // Both values come from what SharedPreferencesManager last stored, not from the request's
        // own parameters.
        String token = SharedPreferencesManager.getInstance(aActivity).getLastToken();
        String sk = SharedPreferencesManager.getInstance(aActivity).getLastSecurityToken();

        if (token != null && !token.isEmpty()) {
            headerBuilder.add(TOKEN_HEADER_NAME, token);
        }

        if (sk != null && !sk.isEmpty()) {
            headerBuilder.add(SECURITY_TOKEN_HEADER_NAME,sk);
        }

        // okHttp passes an empty string for GET requests and for POSTs whose values are all null,
        // so those carry no vr header.
        if (aParams != null && !aParams.isEmpty()) {
            headerBuilder.add(CHECKSUM_HEADER_NAME, Util.MD5(aParams));
        }
        return headerBuilder.build();
    }

    /**
     * newBuilder shares the base client's connection pool and dispatcher, so building a client per
     * request does not open new pools. cache(null) turns off OkHttp's disk cache for these calls.
     */
    private OkHttpClient getClient() {
        return mOkHttpClient.newBuilder()
                .connectTimeout(HttpConnectionTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(HttpReadTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(HttpWriteTimeout, TimeUnit.MILLISECONDS)
                .cache(null)
                .build();
    }

    /**
     * GET entry point: the parameters are already in aUrl, so the parameter map is null.
     */
    private Call okHttp(final HttpMethod aMethod, final String aUrl, final String aLastUpdate, Map<String, String> aAdditionalAuthorizationParam, final MOkHttpListener aListener) {
        return okHttp(aMethod, aUrl, null, aLastUpdate, aAdditionalAuthorizationParam, aListener);
    }

    /**
     * Copies the request, writes its body into an okio Buffer and returns it as UTF-8 text.
     * Returns null when writing throws IOException.
     */
    private String bodyToString(final Request request) {
        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return null;
        }
    }

    /**
     * Returns the enqueued Call, or null if building the request threw. In that case the listener
     * gets -1 right away on the caller's thread, which may be before this method returns.
     */
    private Call okHttp(final HttpMethod aMethod, final String aUrl, Map<String, String> aParams, final String aLastUpdate, Map<String, String> aAdditionalAuthorizationParam, final MOkHttpListener aListener) {
        Call call = null;
        try {
            Request.Builder req = new Request.Builder();
            // POST expects a non-null map: a null one throws in the loop, which the catch below
            // turns into the -1 result. Entries with a null key or value are left out of the body.
            if (aMethod == HttpMethod.POST) {
                FormBody.Builder formBodyBuilder = new FormBody.Builder();
                for (Map.Entry<String, String> param : aParams.entrySet()) {
                    if (param != null && param.getKey() != null && param.getValue() != null) {
                        formBodyBuilder.add(param.getKey(), param.getValue());
                    }
                }
                req.post(formBodyBuilder.build());
            }

            // Unencoded query string, used only for the checksum header
            int index = 0;
            // Uses the same skip rule as the form body, so the checksum covers the same pairs in
            // map order. For example, {a=1, u=null, p=x} gives "a=1&p=x". Values are raw here,
            // while FormBody sends them URL-encoded.
            StringBuilder query = new StringBuilder();
            if (aParams != null) {
                for (Map.Entry<String, String> param : aParams.entrySet()) {
                    if (param == null || param.getKey() == null || param.getValue() == null) {
                        continue;
                    }
                    if (query.length() > 0) {
                        query.append("&");
                    }
                    query.append(param.getKey()).append("=").append(param.getValue());
                }
            }

            // OkHttp throws IllegalArgumentException for a URL that is not http or https, and the
            // catch below reports -1.
            req.url(aUrl);
            Headers header = getHeaders(query.toString(), mActivity);
            final String urlf = aUrl;
            CfgIsdk.LogCfgIsdk("rf o aUrl : " +aUrl );
            // Only parameter names are logged, not their values.
            CfgIsdk.LogCfgIsdk("rf o query : " + (aParams != null ? aParams.keySet().toString() : ""));

            ILog.d(TAG, "req.headers: " + header.names().toString());
            // Replaces every header set on the builder so far with the built set.
            req.headers(header);
            CfgIsdk.LogCfgIsdk("rf o header : " + header.names().toString());

            // Asks OkHttp to skip any cache and fetch from the network, matching the no-cache
            // header and the cacheless client.
            req.cacheControl(CacheControl.FORCE_NETWORK);
            final Request request = req.build();

            if (aMethod == HttpMethod.POST) {
            }

            // Taken just before enqueueing, so the logged response time covers queueing and
            // network time.
            final long startTime = System.currentTimeMillis();
            call = getClient().newCall(request);
            // OkHttp calls these methods on its own dispatcher threads, so every listener call is
            // posted through mainHandler to the main thread.
            call.enqueue(new Callback() {
                String urll = urlf;
                // Bound to the main Looper, so OnOkComplete runs on the UI thread whatever thread
                // made the request.
                final android.os.Handler mainHandler = new android.os.Handler(Looper.getMainLooper());
                @Override
                public void onFailure(Call call, final IOException e) {
                    long endTime = System.currentTimeMillis();
                    ILog.d(TAG, "response time: " + (endTime - startTime));
                    ILog.d(TAG, "IOException: " + e.toString());
                    e.printStackTrace();

                    if (aListener != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // -1 with a single zero byte is the failure value for timeouts,
                                // DNS or connection errors, and cancellation; a real HTTP status
                                // is never negative.
                                aListener.OnOkComplete(-1, new byte[] {0x00});
                            }
                        });
                    }
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    long endTime = System.currentTimeMillis();
                    ILog.d(TAG, "response time: " + (endTime - startTime));
                    ILog.d(TAG, "statusCode: " + response.code());
                    ILog.d(TAG, "isSuccessful: " + response.isSuccessful());
                    ILog.d(TAG, "message: " + response.message());
                    for (Map.Entry<String, List<String>> entry : response.headers().toMultimap().entrySet()) {
                    }
                    if (aListener != null) {
                        // The code and the whole body are read here on the background thread,
                        // because reading the source blocks. Non-2xx answers are delivered the
                        // same way, with their status code.
                        final int code = response.code();
                        final byte[] body = response.body().source().readByteArray();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {

                                CfgIsdk.LogCfgIsdk("rf o urll : " + urll);
                                CfgIsdk.LogCfgIsdk("rf o response : " + body.length + " bytes");
                                CfgIsdk.LogCfgIsdk("rf o code : " + code);
                                aListener.OnOkComplete(code, body);
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            ILog.d(TAG, "Exception: " + e.toString());
            e.printStackTrace();
            call = null;
            if (aListener != null) {
                aListener.OnOkComplete(-1, new byte[] {0x00});
            }
        }
        return call;
    }

    /**
     * GET with no query parameters.
     */
    private Call okHttpGet(String aUrl, final MOkHttpListener aListener) {
        return okHttpGet(aUrl, null, aListener);
    }

    private Call okHttpGet(String aUrl, Map<String, String> aParams, final MOkHttpListener aListener) {
        return okHttpGet(aUrl, aParams, null, null, aListener);
    }

    /**
     * A non-null map is encoded onto the URL, e.g. {id=7, q="a b"} gives "url?id=7&q=a+b&", with
     * the trailing ampersand processGetParams leaves. The map is not passed on, so GETs carry no
     * checksum header.
     */
    private Call okHttpGet(String aUrl, Map<String, String> aParams, final String aLastUpdate, Map<String, String> aAdditionalAuthorizationParam, final MOkHttpListener aListener) {
        String url;
        if (aParams != null) {
            url = String.format("%s?%s", aUrl, processGetParams(aParams));
        } else {
            url = aUrl;
        }

        return okHttp(HttpMethod.GET, url, aLastUpdate, aAdditionalAuthorizationParam, aListener);
    }

    /**
     * POST with no extra options; the map is sent as a form body.
     */
    private Call okHttpPost(String aUrl, final Map<String, String> aParams, final MOkHttpListener aListener) {
        return okHttpPost(aUrl, aParams, null, null, aListener);
    }

    private Call okHttpPost(String aUrl, final Map<String, String> aParams, final String aLastUpdate, Map<String, String> aAdditionalAuthorizationParam, final MOkHttpListener aListener) {
        return okHttp(HttpMethod.POST, aUrl, aParams, aLastUpdate, aAdditionalAuthorizationParam, aListener);
    }

    /**
     * Builds "k1=v1&k2=v2&" in map order, with a trailing ampersand. Only values are URL-encoded,
     * with spaces as "+". Empty keys are skipped, a null value is sent as the text null, and a
     * null key passes the empty check and is written as null.
     */
    private String processGetParams(Map<String, String> aParamList) {
        String iParams = "";

        if (aParamList != null) {
            for (Map.Entry<String, String> entry : aParamList.entrySet()) {
                try {
                    String key = entry.getKey();
                    if (!"".equals(key)) {
                        String val = entry.getValue();
                        if (val == null) {
                            val = "null";
                        }
                        iParams += String.format("%s=%s&", key, URLEncoder.encode(val, "UTF-8"));
                    }
                } catch (UnsupportedEncodingException e) {
                }
            }
        }

        return iParams;
    }

    /**
     * Joins the URL and processGetParams output with "?"; it adds no signing keys itself.
     */
    private String getSignedUrl(String aUrl, LinkedHashMap<String, String> aParamList) {
        String url = aUrl + "?" + processGetParams(aParamList);
        return url;
    }

    /**
     * Adds the keys did, duid, dsn, adid, optionally sandbox, then dimsi and dimei, in place, and
     * returns the same map; null returns null. An exception stops the adding but is swallowed, so
     * keys added before it stay. For example, a SecurityException from getSubscriberId leaves did
     * through sandbox in but no dimsi or dimei.
     */
    private LinkedHashMap<String, String> putLoginDeviceId(LinkedHashMap<String, String> aParams) {
        if (aParams == null) {
            return null;
        }

        try {
            String did = CfgIsdk.did(mActivity);
            String duid = CfgIsdk.uuid();
            String dsn = CfgIsdk.dsn();

            String aid = CfgIsdk.setget_preference_str("",mActivity,CfgIsdk.get_id,"ad23r43id");

            // With f_mod_deviceid_test set, the four identifiers are replaced by fixed text before
            // being added.
            if(CfgIsdk.f_mod_deviceid_test)
            {
                did = "test1";
                aid = "test1";
                duid = "test1";
                dsn = "test1";
            }

            aParams.put("did", did);
            aParams.put("duid", duid);
            aParams.put("dsn", dsn);
            aParams.put("adid", aid);

            // The sandbox key is present only when f_is_sandbox is set; otherwise it is absent,
            // not "0".
            if(CfgIsdk.f_is_sandbox)
            {
                String test = "1";
                aParams.put("sandbox", test);
            }


            TelephonyManager telephonyManager;
            telephonyManager = ((TelephonyManager) mActivity.getSystemService(mActivity.TELEPHONY_SERVICE));
            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            }

            // A null result is put as a null value, and okHttp then drops the pair from both the
            // body and the checksum string.
            String dimsi = telephonyManager.getSubscriberId();
            aParams.put("dimsi", dimsi);

            String dimei = telephonyManager.getDeviceId();
            aParams.put("dimei", dimei);
        } catch (Exception e) {
        }

        return aParams;

    }

    /**
     * Adds s and g from the string resources, so they normally come last in the body and the
     * checksum. If either key were already present, LinkedHashMap would replace its value but keep
     * its earlier position.
     */
    private LinkedHashMap<String, String> signParams(LinkedHashMap<String, String> aParams) {
        if (aParams == null) {
            return null;
        } else {
            aParams.put("s", StringResourceReader.getSdkKey(mActivity));
            aParams.put("g", StringResourceReader.getGameId(mActivity));
        }

        return aParams;
    }

    /**
     * Order matters: the caller's keys, then device identifiers, then s and g, which sets the
     * order of the checksum string. The request goes to LOGIN_URL with a=1.
     */
    public Call postGuestLoginRequest(final String aUsername, final String aPassword, final BoilerplateAPI BoilerplateAPI_, final MOkHttpListener aListener) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("a", String.valueOf(1));
        params.put("u", aUsername);
        params.put("p", aPassword);

        params = putLoginDeviceId(params);

        params = signParams(params);

        return okHttpPost(CfgIsdk.strApiMaker(LOGIN_URL), params, aListener);
    }

    /**
     * Unlike the guest path, this posts to REGISTER_URL, with a=2 and the external id, token,
     * email and name.
     */
    public Call postFacebookLoginRequest(final String aFacebookId, final String aFacebookToken, final String aFullname, final String aEmail,BoilerplateAPI BoilerplateAPI_, final MOkHttpListener aListener) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

        params.put("a", String.valueOf(2));
        params.put("ai", aFacebookId);
        params.put("t", aFacebookToken);
        params.put("e", aEmail);
        params.put("n", aFullname);

        params = putLoginDeviceId(params);

        params = signParams(params);

        return okHttpPost(CfgIsdk.strApiMaker(REGISTER_URL), params, aListener);
    }

    /**
     * Same shape as postFacebookLoginRequest but with a=3.
     */
    public Call postGoogleLoginRequest(final String aGoogleId, final String aGoogleToken, final String aFullname, final String aEmail,BoilerplateAPI BoilerplateAPI_, final MOkHttpListener aListener) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

        params.put("a", String.valueOf(3));
        params.put("ai", aGoogleId);
        params.put("t", aGoogleToken);
        params.put("e", aEmail);
        params.put("n", aFullname);

        params = putLoginDeviceId(params);

        params = signParams(params);

        return okHttpPost(CfgIsdk.strApiMaker(REGISTER_URL), params, aListener);

    }

    /**
     * When f_registerReferalCodeGarvitia is set, BoilerplateAPI_ is dereferenced and must not be
     * null. If reading the stored tracker value throws, the tracker key is left out and the
     * request still goes ahead.
     */
    public Call postRegisterGarvitiaRequest(final String aUsername, final String aPassword, final String aEmail, BoilerplateAPI BoilerplateAPI_, final MOkHttpListener aListener) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("a", String.valueOf(1));
        params.put("u", aUsername);
        params.put("p", aPassword);
        params.put("e", aEmail);
        if(CfgIsdk.f_registerReferalCodeGarvitia)
        {
            String referral = BoilerplateAPI_.referral_code;
            params.put("referral_code", referral);
        }

        try{
            String trackerReferrer = CfgIsdk.setget_preference_str("",mActivity,CfgIsdk.get_id,"tracker_referrer_x2112");
            params.put("tracker", trackerReferrer);
        }catch (Exception e) {

        }

        params = putLoginDeviceId(params);

        params = signParams(params);

        return okHttpPost(CfgIsdk.strApiMaker(REGISTER_URL), params, aListener);

    }

    /**
     * Sends only a=1 and pn=1 before the device and signing keys.
     */
    public Call postRegisterPlayNowRequest(final MOkHttpListener aListener) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("a", String.valueOf(1));
        params.put("pn", "1");

        params = putLoginDeviceId(params);

        params = signParams(params);

        return okHttpPost(CfgIsdk.strApiMaker(REGISTER_URL), params, aListener);

    }

    /**
     * No device identifiers here. The token goes in the body as tk, while getHeaders separately
     * adds a tk header from stored preferences, and the two can differ.
     */
    public Call postBindGarvitiaRequest(final String aUserId, final String aToken, final String aUsername, final String aPassword, final String aEmail, final MOkHttpListener aListener) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("a", String.valueOf(1));
        params.put("i", aUserId);
        params.put("tk", aToken);
        params.put("u", aUsername);
        params.put("p", aPassword);
        params.put("e", aEmail);

        params = signParams(params);

        String url = CfgIsdk.strApiMaker(BIND_GARVITIA_ACCOUNT_URL);
        return okHttpPost(url, params, aListener);

    }

    /**
     * Posts to BIND_ACCOUNT_URL with a=2, the user id and token, and the external account fields;
     * no device identifiers.
     */
    public Call postBindFacebookRequest(final String aUserId, final String aToken, final String aFacebookId, final String aFacebookToken, final String aFullname, final String aEmail, final MOkHttpListener aListener) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

        params.put("a", String.valueOf(2));
        params.put("i", aUserId);
        params.put("tk", aToken);
        params.put("ai", aFacebookId);
        params.put("t", aFacebookToken);
        params.put("e", aEmail);
        params.put("n", aFullname);

        params = signParams(params);

        return okHttpPost(CfgIsdk.strApiMaker(BIND_ACCOUNT_URL), params, aListener);

    }

    /**
     * Same as postBindFacebookRequest but with a=3.
     */
    public Call postBindGoogleRequest(final String aUserId, final String aToken, final String aGoogleId, final String aGoogleToken, final String aFullname, final String aEmail, final MOkHttpListener aListener) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

        params.put("a", String.valueOf(3));
        params.put("i", aUserId);
        params.put("tk", aToken);
        params.put("ai", aGoogleId);
        params.put("t", aGoogleToken);
        params.put("e", aEmail);
        params.put("n", aFullname);

        params = signParams(params);

        return okHttpPost(CfgIsdk.strApiMaker(BIND_ACCOUNT_URL), params, aListener);

    }

    /**
     * Adds device identifiers, unlike the other token-carrying calls.
     */
    public Call postReadUserDataRequest(final String aUserId, final String aToken, final MOkHttpListener aListener) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

        params.put("a", String.valueOf(1));
        params.put("i", aUserId);
        params.put("tk", aToken);

        params = putLoginDeviceId(params);

        params = signParams(params);

        return okHttpPost(CfgIsdk.strApiMaker(READ_USER_DATA), params, aListener);
    }


    /**
     * Same parameters as postReadUserDataRequest, sent to the play-now read path.
     */
    public Call postReadUserPlayNowDataRequest(final String aUserId, final String aToken, final MOkHttpListener aListener) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

        params.put("a", String.valueOf(1));
        params.put("i", aUserId);
        params.put("tk", aToken);

        params = putLoginDeviceId(params);

        params = signParams(params);

        return okHttpPost(CfgIsdk.strApiMaker(READ_USER_PLAYNOW_DATA), params, aListener);
    }

    /**
     * In this request cp holds the old password and np the new one.
     */
    public Call postChangePasswordRequest(final String aUserId, final String aToken, final String aOldPassword, final String aNewPassword, final MOkHttpListener aListener) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

        params.put("a", String.valueOf(1));
        params.put("i", aUserId);
        params.put("tk", aToken);
        params.put("np", aNewPassword);
        params.put("cp", aOldPassword);

        params = signParams(params);

        return okHttpPost(CfgIsdk.strApiMaker(CHANGE_PASSWORD_URL), params, aListener);

    }

    /**
     * No user id or token in the body; stored tokens still go out as headers if present.
     */
    public Call postForgotPasswordRequest(final String aEmail, final MOkHttpListener aListener) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

        params.put("a", String.valueOf(1));
        params.put("e", aEmail);

        params = signParams(params);

        return okHttpPost(CfgIsdk.strApiMaker(FORGOT_PASSWORD_URL), params, aListener);

    }

    /**
     * Sends the user id and token in the body, then s and g.
     */
    public Call postLogoutRequest(final String aUserId, final String aToken, final MOkHttpListener aListener) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

        params.put("a", String.valueOf(1));
        params.put("i", aUserId);
        params.put("tk", aToken);

        params = signParams(params);

        return okHttpPost(CfgIsdk.strApiMaker(LOGOUT_URL), params, aListener);
    }

    /**
     * The only request built here without signParams, so s and g are missing and the checksum
     * covers just these three pairs.
     */
    public Call postTrackerCampaignRequest(final String aTracker, final String aDeviceIdAndroid, final String aDeviceIdTelephony, final MOkHttpListener aListener) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

        params.put("tracker", aTracker);
        params.put("device_id_android", aDeviceIdAndroid);
        params.put("device_id_telephony", aDeviceIdTelephony);

        ILog.d(TAG, "aTracker - " + aTracker);

        return okHttpPost(CfgIsdk.strApiMaker(CAMPAIGN_TRACKING_URL), params, aListener);
    }

    /**
     * No token parameter in the body; the stored token header is what goes with it. The full URL
     * is built twice, once for the log and once for the request.
     */
    public Call postUpdateProfileRequest(final String aUserId, final String aUsername, final String aFullname, final String aEmail, final String aPhoneNumber, final String aGender, final String aCity, final String aBirthdate, final String aQuestion, final String aQuestionAnswer, final MOkHttpListener aListener) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

        params.put("a", String.valueOf(1));
        params.put("i", aUserId);
        params.put("u", aUsername);
        params.put("n", aFullname);
        params.put("e", aEmail);
        params.put("ph", aPhoneNumber);
        params.put("gd", aGender);
        params.put("ct", aCity);
        params.put("bd", aBirthdate);
        params.put("q", aQuestion);
        params.put("qa", aQuestionAnswer);

        params = signParams(params);


        CfgIsdk.LogCfgIsdk("postUpdateProfileRequest UPDATE_PROFILE_URL " + CfgIsdk.strApiMaker(UPDATE_PROFILE_URL));
        return okHttpPost(CfgIsdk.strApiMaker(UPDATE_PROFILE_URL), params, aListener);
    }

    /**
     * The BoilerplateMain_ fields are optional: when it is null only a, i, gi and cl are sent
     * before the device and signing keys.
     */
    public Call postLoadVendorRequest(final String aUserId, final String aGoodsId, final String aCharacterLevel,final BoilerplateMain BoilerplateMain_, MOkHttpListener aListener) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

        params.put("a", String.valueOf(1));
        params.put("i", aUserId);
        params.put("gi", aGoodsId);
        params.put("cl", aCharacterLevel);

        if(BoilerplateMain_!=null){
            params.put("oi", BoilerplateMain_.sGameOrderId);
            params.put("si", BoilerplateMain_.sServerId);
            params.put("sn", BoilerplateMain_.sServerName);
            params.put("ci", BoilerplateMain_.sCharacterId);
            params.put("ig", BoilerplateMain_.sInGameName);
            params.put("gn", BoilerplateMain_.sGoodsName);
            params.put("cc", BoilerplateMain_.countrycodeVivo);
        }
        params = putLoginDeviceId(params);

        params = signParams(params);

        return okHttpPost(CfgIsdk.strApiMaker(LOAD_VENDOR_URL), params, aListener);
    }

    /**
     * Sends the user and vendor ids with s and g; no device identifiers.
     */
    public Call postLoadInAppRequest(final String aUserId, final String aVendorId, MOkHttpListener aListener) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

        params.put("a", String.valueOf(1));
        params.put("i", aUserId);
        params.put("vd", aVendorId);

        params = signParams(params);

        return okHttpPost(CfgIsdk.strApiMaker(LOAD_IN_APP_URL), params, aListener);
    }

    /**
     * The path is PAYMENT_ADS only when BoilerplateMain_ is non-null and its isURLAds equals "1";
     * isURLAds must then be non-null. In test mode the listener is called right away on the
     * caller's thread with 200 and a fixed JSON body, and null is returned instead of a Call, so
     * aListener must be non-null.
     */
    public Call postPaymentRequest(final String aUserId, final String aGameOrderId, final String aServerId, final String aServerName, final String aCharacterLevel, final String aCharacterId, final String aInGameName, final String aGoodsId, final String aGoodsName, final String aCustomParameters, final String aVendorId, final String aSku, final String aOrderId, final String aPurchaseToken, final String aPurchaseDate, BoilerplateMain BoilerplateMain_,final MOkHttpListener aListener) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

        params.put("a", String.valueOf(1));
        params.put("i", aUserId);
        params.put("oi", aGameOrderId);
        params.put("si", aServerId);
        params.put("sn", aServerName);
        params.put("cl", aCharacterLevel);
        params.put("ci", aCharacterId);
        params.put("ig", aInGameName);
        params.put("gi", aGoodsId);
        params.put("gn", aGoodsName);
        params.put("cp", aCustomParameters);
        params.put("vd", aVendorId);
        params.put("gc", aSku);
        params.put("pd", aPurchaseDate);
        params.put("go", aOrderId);
        params.put("pt", aPurchaseToken);

        if(BoilerplateMain_!=null)
        {
            params.put("r", BoilerplateMain_.sReference);
            CfgIsdk.LogCfgIsdk("rf ppr  BoilerplateMain_.sReference " + BoilerplateMain_.sReference);
        }

        params = signParams(params);
        ILog.d(TAG, "Topup::Pending Payment: " + params.keySet());

        String api_path = PAYMENT_URL;

        if(BoilerplateMain_==null)
        {
        }else{
            if(BoilerplateMain_.isURLAds.equals("1"))
                api_path = PAYMENT_ADS;
        }

        c();
        // Receives the finished map, with s and g already in it, before either the test or the
        // network branch runs.
        CfgIsdk.setParameter_postPaymentRequest(params);

        // Test mode answers with a canned success response instead of calling the server
        if(CfgIsdk.f_pay_test)
        {           
            CfgIsdk.LogCfgIsdk("testing mode True ");
            CfgIsdk.LogCfgIsdk("PAYMENT_URL " + CfgIsdk.strApiMaker(api_path));      
            CfgIsdk.LogCfgIsdk("params  " + params.keySet()); 
            
           
            String  result =  "{\"s\":1,\"c\":0,\"id\":\"201812041759373762\",\"pesan\":\"testing doang\"}";
            CfgIsdk.LogCfgIsdk("result test  " + result);

             aListener.OnOkComplete(200,result.getBytes());
            
            return null;
        }else{
            return okHttpPost(CfgIsdk.strApiMaker(api_path), params, aListener);
        }           
    }

    /**
     * Returns the static CfgIsdk.CfgIsdk_ field.
     */
    public static CfgIsdk c() {
        return CfgIsdk.CfgIsdk_;
    }

    /**
     * Unlike most signed requests, no a key is sent.
     */
    public Call postTransactionLog(final String aUserId, final String aDatetime, final String aPaymentGateway, final String aCurrency, final String aServerId, final String aInGameName, final String aOrderId, final String aTotalAmount, MOkHttpListener aListener) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

        params.put("i", aUserId);
        params.put("dt", aDatetime);
        params.put("gt", aPaymentGateway);
        params.put("cr", aCurrency);
        params.put("sv", aServerId);
        params.put("ig", aInGameName);
        params.put("oi", aOrderId);
        params.put("ta", aTotalAmount);

        params = signParams(params);

        return okHttpPost(CfgIsdk.strApiMaker(LOG_TRANSACTION_URL), params, aListener);
    }

    /**
     * di, mc, mn and im are left out when null. Other null values are dropped later by okHttp, so
     * on the wire both cases look the same.
     */
    public Call postDeviceUpdate(final String aUserId, final String aFirebaseToken, final String aDeviceId, final String aDeviceModel, final String aDeviceBrand, final String aOSType, final String aMobileCountryCode, final String aMobileNetworkCode, final String aIMSI, MOkHttpListener aListener) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

        params.put("i", aUserId);
        params.put("f", aFirebaseToken);
        if (aDeviceId != null) {
            params.put("di", aDeviceId);
        }
        params.put("dm", aDeviceModel);
        params.put("db", aDeviceBrand);
        params.put("o", aOSType);
        if (aMobileCountryCode != null) {
            params.put("mc", aMobileCountryCode);
        }
        if (aMobileNetworkCode != null) {
            params.put("mn", aMobileNetworkCode);
        }
        if (aIMSI != null) {
            params.put("im", aIMSI);
        }

        params = signParams(params);

        return okHttpPost(CfgIsdk.strApiMaker(DEVICE_UPDATE_URL), params, aListener);
    }

    /**
     * Sends the user id, the Firebase token, the ad id and the image URL, then s and g.
     */
    public Call postAdsTrackingLog(final String aUserId, final String aFirebaseToken, final String aAdsId, final String aImageUrl, final MOkHttpListener aListener) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

        params.put("i", aUserId);
        params.put("f", aFirebaseToken);
        params.put("ia", aAdsId);
        params.put("im", aImageUrl);

        params = signParams(params);

        return okHttpPost(CfgIsdk.strApiMaker(LOG_ADS_TRACKING_URL), params, aListener);
    }

    /**
     * aUrl is used exactly as given, without strApiMaker, and stored token headers are still
     * attached.
     */
    public Call getImageRequestPckg(String aUrl, final MOkHttpListener aListener) {
        return okHttpGet(aUrl, aListener);
    }

    /**
     * Appends "/" and the game id to the webview form of EULA_URL.
     */
    public static String getEulaUrl(final Activity aActivity) {
        StringBuilder url = new StringBuilder(CfgIsdk.strApiMakerWebview((EULA_URL)));
        url.append("/").append(StringResourceReader.getGameId(aActivity));

        return url.toString();
    }

    /**
     * Unlike the EULA and customer service URLs, this one uses strApiMaker, not
     * strApiMakerWebview.
     */
    public  static String getEventUrl(final Activity aActivity) {
        StringBuilder url = new StringBuilder(CfgIsdk.strApiMaker((EVENT_URL)));
        url.append("/").append(StringResourceReader.getGameId(aActivity));

        return url.toString();
    }

    public static String getCustomerServiceUrl(final Activity aActivity) {
        StringBuilder url = new StringBuilder(CfgIsdk.strApiMakerWebview((CUSTOMER_SERVICE_URL)));
        url.append("/").append(StringResourceReader.getGameId(aActivity));

        return url.toString();
    }

    /**
     * Each value is URL-encoded. A null argument appears as the text null.
     */
    public static String getWebPaymentUrl(final Activity aActivity, final String aOrderId, final String aServerId, final String aServerName, final String aCharacterLevel, final String aCharacterId, final String aCharacterName, final String aGoodsId, final String aGoodsName, final String aCustomParameters, final String aVendorId) {
        // Uri.encode percent-encodes spaces, so aServerName "Asia 1" becomes "sn=Asia%201", unlike
        // the "+" from processGetParams. The user id comes from stored preferences, and the query
        // has no trailing ampersand.
        StringBuilder url = new StringBuilder(CfgIsdk.strApiMakerWebview((WEB_PAYMENT_URL)));

        url.append("?")
                .append("g=" + Uri.encode(StringResourceReader.getGameId(aActivity))).append("&")
                .append("i=" + Uri.encode(SharedPreferencesManager.getInstance(aActivity).getLastUserId())).append("&")
                .append("oi=" + Uri.encode(aOrderId)).append("&")
                .append("si=" + Uri.encode(aServerId)).append("&")
                .append("sn=" + Uri.encode(aServerName)).append("&")
                .append("cl=" + Uri.encode(aCharacterLevel)).append("&")
                .append("ci=" + Uri.encode(aCharacterId)).append("&")
                .append("ig=" + Uri.encode(aCharacterName)).append("&")
                .append("gi=" + Uri.encode(aGoodsId)).append("&")
                .append("gn=" + Uri.encode(aGoodsName)).append("&")
                .append("cp=" + Uri.encode(aCustomParameters)).append("&")
                .append("vi=" + Uri.encode(aVendorId));
        return url.toString();
    }

    /**
     * code is the HTTP status, or -1 when the request failed or could not be built. Network
     * results arrive on the main thread, while build failures and payment test mode call back on
     * the caller's thread.
     */
    public interface MOkHttpListener {
        public void OnOkComplete(int code, byte[] body);
    }

}
