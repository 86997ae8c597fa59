/*
 * Collects game, account, payment and device values in public mutable fields, then turns them into
 * an okhttp form body (RequestBody_) plus a matching URL-style string (query) for the caller to
 * send. Callers set fields such as token, userId, ssoid, email, username, sReference and Activity_
 * first, then call one builder method; each builder fills a Bundle, adds the game id and sdk key,
 * and copies every pair into both outputs. putLoginDeviceId and setInitGarvitiaUI add device
 * identifiers, and the adid they send is the one getAdvertisingIdInfo stored in preferences
 * earlier. Exceptions are swallowed throughout, so a failed call leaves the previous RequestBody_
 * and partly updated fields in place.
 */
package custom;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.garvitia.android.R;
import com.garvitia.android.common.StringResourceReader;
import com.garvitia.android.controller.listener.AuthenticationListener;
import com.garvitia.android.manager.SharedPreferencesManager;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import static custom.CfgIsdk.LogCfgIsdk;
import static custom.CfgIsdk.StringToEmpty;
import static custom.CfgIsdk.did;
import static custom.CfgIsdk.dsn;
import static custom.CfgIsdk.f_disableReadFilePermanent;
import static custom.CfgIsdk.f_get_purchase_detail;
import static custom.CfgIsdk.f_is_sandbox;
import static custom.CfgIsdk.f_mod_deviceid_test;
import static custom.CfgIsdk.getAdidMod;
import static custom.CfgIsdk.getStringXML;
import static custom.CfgIsdk.get_id;
import static custom.CfgIsdk.set_id;
import static custom.CfgIsdk.setget_preference_str;
import static custom.CfgIsdk.uuid;

public class BoilerplateMain {

public boolean isLoginAfterConfig = false;

/**
 * Form body from the most recent successful builder call; a builder that throws before build()
 * leaves the older body here.
 */
public RequestBody RequestBody_;

public String process = "";
public String url_api = "";
public String username = "";
public String token = "";
public boolean isLoadingStop = false;

public boolean isBinding = false;

public String mode = "";

public String productName = "";
public String productPrice = "";
public String transNo = "";

public String gameAppId = "";
public String uid = "";
public String sign = "";
public String serviceName = "";
public String serviceId = "";
public String roleName = "";
public String roleid = "";
public String rolegrade = "";
public String external_info = "";
public String SignType = "";

public boolean isbackExitSwitchAccount = false;

public String ssoid = "";


public boolean is_fromBindAlert = false;

public String response = "";


/**
 * Must be set before the builders that read device ids, telephony data or preferences, since those
 * calls go through this activity.
 */
public Activity Activity_ = null;

public int counter_ = 0;
public InterfaceCallbackSdkMicro InterfaceCallbackSdkMicro_ = null;
public InterfaceCallbackSdk InterfaceCallbackSdk_ = null;

public InterfaceCallbackSdkAPI InterfaceCallbackSdkAPI_ = null;

public InterfaceCallbackSdk InterfaceCallbackSdk_2 = null;

public InterfaceCallbackSdk InterfaceCallbackSdk_getsku = null;


public AuthenticationListener AuthenticationListener_ = null;

/**
 * Used only for the advertising id lookup; the result is still stored through Activity_, so both
 * must be set.
 */
public Context Context_ = null;

/**
 * Returns this so the setter can be chained right after init().
 */
public BoilerplateMain setFlag(String flag) {
    this.flag = flag;
    return this;
}


public String raw = "";

public String email = "";


public int responseCode = 0;

public String isInterfaceExit_close = "";
public InterfaceExit InterfaceExit_ = null;


public String aOrderId = "";
public String aServerId = "";
public String aServerName = "";
public String aCharacterLevel = "";
public String aCharacterId = "";
public String aCharacterName = "";
public String aGoodsId = "";
public String aGoodsName = "";
public String aCustomParameters = "";




public String isURLAds = "";


/**
 * Price in hundredths of the currency unit, filled by setAmount; unparsable input leaves the
 * previous value.
 */
public int amount = 0;


/**
 * Parses a decimal string and stores it scaled by 100, rounded to the nearest whole number.
 */
public void setAmount(String amountedited){
    try{
        double amountd = Double.parseDouble(amountedited)*100;

        LogCfgIsdk("setAmountTest "+amountd);
        // Rounding matters because the double product can fall just short: "19.99" times 100 gives
        // 1998.9999999999998, which a plain int cast would cut to 1998, while Math.round gives
        // 1999.
        amount = (int)Math.round(amountd);

        LogCfgIsdk("amounta "+amount);
    }catch(Exception e){
        LogCfgIsdk("setAmountTest e "+e);
    }
}

public String currency = "";

public String countrycodeVivo = "";

/**
 * Copied into external_info and transNo by doVivoPay, so it must be set before that call.
 */
public String sReference = "";
public String sGameOrderId = "";

public String sServerId = "";
public String sServerName = "";


public String sCharacterId = "";
public String sInGameName = "";


public String sGoodsName = "";
public String sProductName = "";

public String country_code = "";

public String description = "";

public String currency_code = "";

public String payment_reference_webapi = "";

public String url_api_custom = "";


public String flag = "";


public String flag2 = "";


public boolean isTimer = false;




public String isAutoRegisterTheme = "";
public String isAutoRegisterLogin = "";

public BoilerplateUserDetail BoilerplateUserDetail_ = null;

public String url_result="";

/**
 * Same pairs as RequestBody_ joined as k=v with '&', without URL encoding and without a leading
 * '&'.
 */
public String query = "";

public String callbackUrl = "";

public String queryRaw = "";

public String tokenUser = "";

public String userId = "";


/**
 * Fills the product, price, currency and role fields from a JSON string; keys that are missing
 * become empty strings, and invalid JSON stops at the parse after raw has already been
 * overwritten.
 */
public void doVivoPay(String data){
    try{

        raw = data;
        JSONObject jsonObject = new JSONObject(data);
        currency = jsonObject.optString("currency_code","");

        productName = jsonObject.optString("name_product","");
        productPrice = jsonObject.optString("price","");

        roleid = jsonObject.optString("role_id","");

        rolegrade = jsonObject.optString("role_grade","");


        // Both order references come from sReference, not from the JSON.
        external_info = sReference;

        transNo = sReference;

    }catch(Exception e){

    }
}

/**
 * Request holds only the device identifiers plus game id and sdk key.
 */
public void doGenerateReferralCode(){
    LogCfgIsdk("doGenerateReferralCode ");

    try {


        Bundle bundle = new Bundle();

        bundle = putLoginDeviceId(bundle);
        bundle = setGSPostPaymentRequestResume(bundle);

        FormBody.Builder formBody = new FormBody.Builder();

        //Iterate through each pair in the request parameters adding them to the query
        query = "";
        // Iteration follows the Bundle's key set, which need not match the order of the puts, so
        // the field order in query can differ from the code order.
        for (String k : bundle.keySet()) {
            Object v = bundle.get(k);
            formBody.add(k, String.valueOf(v));
            query = query + "&" + k + "=" + String.valueOf(v);
        }

        LogCfgIsdk("doGenerateReferralCode query " + query);
        // Drops the leading '&' added by the loop: "&g=1&s=k" becomes "g=1&s=k".
        query = query.substring(1, query.length());

        RequestBody_ = formBody.build();

    }catch(Exception e){
        LogCfgIsdk("doGenerateReferralCode BM E "+e);
    }
}

/**
 * Login request with type "8", the external user id and token, device identifiers, then game id
 * and sdk key.
 */
public void doVivoLogin(){
    LogCfgIsdk("doVivoLogin BM ");

    try {


        Bundle bundle = new Bundle();

        bundle.putString("a", String.valueOf(8));
        bundle.putString("ai", userId);
        bundle.putString("t", token);


        bundle = putLoginDeviceId(bundle);
        bundle = setGSPostPaymentRequestResume(bundle);

        FormBody.Builder formBody = new FormBody.Builder();

        //Iterate through each pair in the request parameters adding them to the query
        query = "";
        for (String k : bundle.keySet()) {
            Object v = bundle.get(k);
            formBody.add(k, String.valueOf(v));
            query = query + "&" + k + "=" + String.valueOf(v);
        }

        LogCfgIsdk("doVivoLogin query " + query);
        query = query.substring(1, query.length());

        RequestBody_ = formBody.build();

    }catch(Exception e){
        LogCfgIsdk("doVivoLogin BM E "+e);
    }
}

/**
 * Login request with type "6", the ssoid, token, email and username, plus device identifiers and
 * game id and sdk key.
 */
public void doOppoLogin(){
    LogCfgIsdk("doOppoLogin BM ");

    try {


        Bundle bundle = new Bundle();

        bundle.putString("a", String.valueOf(6));
        bundle.putString("ai", ssoid);
        bundle.putString("t", token);

        bundle.putString("e", email);

        bundle.putString("n", username);


        bundle = putLoginDeviceId(bundle);
        bundle = setGSPostPaymentRequestResume(bundle);

        FormBody.Builder formBody = new FormBody.Builder();

        //Iterate through each pair in the request parameters adding them to the query
        query = "";
        for (String k : bundle.keySet()) {
            Object v = bundle.get(k);
            formBody.add(k, String.valueOf(v));
            query = query + "&" + k + "=" + String.valueOf(v);
        }

        LogCfgIsdk("doPostPaymentRequestResume query " + query);
        query = query.substring(1, query.length());

        RequestBody_ = formBody.build();

    }catch(Exception e){
        LogCfgIsdk("doPostPaymentRequestResume BM E "+e);
    }
}

/**
 * Like the login request with type "6", but also carries the current user id and user token and
 * omits the device identifiers.
 */
public void doOppoBind(){
    LogCfgIsdk("doOppoBind BM ");

    try {


        Bundle bundle = new Bundle();

        bundle.putString("a", String.valueOf(6));
        bundle.putString("i", userId);
        bundle.putString("tk", tokenUser);


        bundle.putString("ai", ssoid);
        bundle.putString("t", token);

        bundle.putString("e", email);

        bundle.putString("n", username);
        bundle = setGSPostPaymentRequestResume(bundle);

        FormBody.Builder formBody = new FormBody.Builder();

        //Iterate through each pair in the request parameters adding them to the query
        query = "";
        for (String k : bundle.keySet()) {
            Object v = bundle.get(k);
            formBody.add(k, String.valueOf(v));
            query = query + "&" + k + "=" + String.valueOf(v);
        }

        LogCfgIsdk("doOppoBind query 22 " + query);
        query = query.substring(1, query.length());

        RequestBody_ = formBody.build();

    }catch(Exception e){
        LogCfgIsdk("doOppoBind BM E "+e);
    }
}

/**
 * Adds device ids, the stored advertising id, an optional sandbox flag and telephony ids to the
 * given bundle and returns that same bundle. Telephony lookups come last, so if they throw, the
 * entries already put stay in the bundle.
 */
public Bundle putLoginDeviceId(Bundle bundle) {


    try {

        String did = did(Activity_);
        String duid = uuid();
        String dsn = dsn();

        // In test mode all three ids are replaced by one fixed value. adid is not replaced here,
        // unlike in setInitGarvitiaUI.
        if (f_mod_deviceid_test) {
            did = "dev498rd";
            duid = "dev498rd";
            dsn = "dev498rd";
        }



        bundle.putString("did", did);
        bundle.putString("duid", duid);
        bundle.putString("dsn", dsn);


        // Reads the advertising id that getAdvertisingIdInfo saved under this preference key; if
        // that has not run yet, the stored value may be missing.
        String adid = setget_preference_str("", Activity_, get_id, "ad23r43id");


        bundle.putString("adid", adid);


        // Sandbox builds add "sandbox"="1"; otherwise the key is absent rather than "0".
        if (f_is_sandbox) {
            bundle.putString("sandbox", "1");
        }






        TelephonyManager telephonyManager = (TelephonyManager)Activity_.getSystemService(Context.TELEPHONY_SERVICE);

        if (ActivityCompat.checkSelfPermission(Activity_, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Without the permission the calls below throw and the catch skips them.
        }
        String imsi = telephonyManager.getSubscriberId();

        bundle.putString("dimsi",imsi);

        String dimei = telephonyManager.getDeviceId();

        bundle.putString("dimei",dimei);

    }catch(Exception e){

    }


    return bundle;
}

/**
 * Only logs the top-up order fields; it sends and changes nothing.
 */
public void TopupActivity_set() {
    LogCfgIsdk("TopupActivity_set ");

    LogCfgIsdk("aOrderId " + aOrderId);
    LogCfgIsdk("aServerId " + aServerId);
    LogCfgIsdk("aServerName " + aServerName);
    LogCfgIsdk("aCharacterLevel " + aCharacterLevel);
    LogCfgIsdk("aCharacterId " + aCharacterId);
    LogCfgIsdk("aCharacterName " + aCharacterName);
    LogCfgIsdk("aGoodsId " + aGoodsId);
    LogCfgIsdk("aGoodsName " + aGoodsName);
    LogCfgIsdk("aCustomParameters " + aCustomParameters);


}


/**
 * Returns a fresh instance each call, with every field at its default.
 */
public static BoilerplateMain init() {
    BoilerplateMain boilerplateMain = new BoilerplateMain();
    return boilerplateMain;
}

public void readOppoVariable() {
    // Token is masked as "***" when non-empty, so only its presence is logged.
    LogCfgIsdk("readOppoVariable token " + (TextUtils.isEmpty(token) ? "" : "***"));
    LogCfgIsdk("readOppoVariable ssoid " + ssoid);
    LogCfgIsdk("readOppoVariable username " + username);
    LogCfgIsdk("readOppoVariable email " + email);

}

public void doOppoPay(){
    LogCfgIsdk("doOppoPay BM ");

    try{

        boolean isCek = true;

        if(f_disableReadFilePermanent){
        }

        if(isCek){
            // Chooses the play-now token and user id when the last user played that way, otherwise
            // the regular stored ones.
            if(SharedPreferencesManager.getInstance(Activity_).isLastUserPlayNow()){
                SharedPreferencesManager.getInstance(Activity_).getLastPlayNowToken();

                SharedPreferencesManager.getInstance(Activity_).getLastPlayNowUserId();
            } else{
                SharedPreferencesManager.getInstance(Activity_).getLastToken();

                SharedPreferencesManager.getInstance(Activity_).getLastUserId();
            }
        }

        Bundle bundle = new Bundle();

        FormBody.Builder formBody = new FormBody.Builder();

        //Iterate through each pair in the request parameters adding them to the query
        query = "";
        for (String k : bundle.keySet()) {
            Object v = bundle.get(k);
            formBody.add(k, String.valueOf(v));
            query = query+"&"+k+"="+String.valueOf(v);
        }

        LogCfgIsdk("doPostPaymentRequestResume query "+query);
        query = query.substring(1, query.length());

        RequestBody_ = formBody.build();

    }catch(Exception e){
        LogCfgIsdk("doPostPaymentRequestResume BM E "+e);
    }
}

/**
 * Converts an already filled bundle into RequestBody_ and query without adding any common keys.
 */
public void setRequestBody(Bundle bundle){

    try{




        FormBody.Builder formBody = new FormBody.Builder();

        //Iterate through each pair in the request parameters adding them to the query
        query = "";
        for (String k : bundle.keySet()){
            Object v = bundle.get(k);
            formBody.add(k, String.valueOf(v));
            query = query+"&"+k+"="+String.valueOf(v);
        }

        query = query.substring(1,query.length());

        RequestBody_ = formBody.build();

    }catch (Exception e){

    }}

/**
 * First request: game id and sdk key from StringResourceReader, then device and telephony
 * identifiers.
 */
public void setInitGarvitiaUI() {

    try{
        Bundle bundle = new Bundle();
        bundle.putString("g",StringResourceReader.getGameId(Activity_));
        bundle.putString("s",StringResourceReader.getSdkKey(Activity_));

        // Separate try so that a failure gathering device data still sends game id, sdk key and
        // whatever identifiers were already put.
        try {

            String did = did(Activity_);
            String duid = uuid();
            String dsn = dsn();
            String adid = setget_preference_str("", Activity_, get_id, "ad23r43id");
            // Unlike putLoginDeviceId, test mode here replaces adid too.
            if (f_mod_deviceid_test) {
                String test = "test5362babayaga";
                did = test;
                duid = test;
                dsn = test;
                adid = test;
            }

            bundle.putString("did", did);
            bundle.putString("dsn", dsn);
            bundle.putString("duid", duid);

            bundle.putString("adid", adid);



            TelephonyManager telephonyManager = (TelephonyManager) Activity_.getSystemService(Context.TELEPHONY_SERVICE);

            if (ActivityCompat.checkSelfPermission(Activity_, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // Without the permission the calls below throw and the catch skips them.
            }
            String imsi = telephonyManager.getSubscriberId();

            bundle.putString("dimsi", imsi);

            String dimei = telephonyManager.getDeviceId();

            bundle.putString("dimei", dimei);

        }catch(Exception e){

        }
        FormBody.Builder formBody = new FormBody.Builder();

        //Iterate through each pair in the request parameters adding them to the query
        query = "";
        for (String k : bundle.keySet()){
            Object v = bundle.get(k);
            formBody.add(k, String.valueOf(v));
            query = query+"&"+k+"="+String.valueOf(v);
        }

        query = query.substring(1,query.length());

        RequestBody_ = formBody.build();
    }catch (Exception e){

    }
}

/**
 * Puts game id under "g" and sdk key under "s" into the given bundle, replacing any existing
 * values, and returns that same bundle.
 */
public Bundle setGSPostPaymentRequestResume(Bundle bundle) {

    bundle.putString("g",getStringXML(R.string.game_id));
    bundle.putString("s",getStringXML(R.string.sdk_key));

    return bundle;
}

/**
 * Logs the payment fields; it sends nothing.
 */
public void oppoPaymentToString() {
    LogCfgIsdk("oppoPaymentToString");

    LogCfgIsdk("amount "+amount);
    LogCfgIsdk("description "+description);
    LogCfgIsdk("sReference "+sReference);

    LogCfgIsdk("currency_code "+currency_code);
    LogCfgIsdk("country_code "+country_code);
    LogCfgIsdk("sProductName "+sProductName);

    LogCfgIsdk("callbackUrl "+callbackUrl);

}

public String reference = "";

/**
 * Shared static CfgIsdk instance used by doAdsReportAPI.
 */
public static CfgIsdk c() {
    return CfgIsdk.CfgIsdk_;
}


/**
 * Returns a JSON string with sdk_key, game and the current reference, or an empty string if
 * building the JSON fails.
 */
public String doAdsReportAPI() {
    String data = "";
    String sdk_key = c().getStringXML(R.string.sdk_key);
    String game = c().getStringXML(R.string.game_id);
    try {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sdk_key", sdk_key);
        jsonObject.put("game", game);
        jsonObject.put("reference", reference);
       data = jsonObject.toString();
    } catch (Exception ex) {

    }
    c().LogCfgIsdk("doAdsReportAPI   " + data);

    return data;
}
/**
 * Request with only game id and sdk key.
 */
public void doPostPaymentRequestResume(){
    LogCfgIsdk("doPostPaymentRequestResume BM ");

    try {


        Bundle bundle = new Bundle();

        bundle = setGSPostPaymentRequestResume(bundle);

        FormBody.Builder formBody = new FormBody.Builder();

        //Iterate through each pair in the request parameters adding them to the query
        query = "";
        for (String k : bundle.keySet()) {
            Object v = bundle.get(k);
            formBody.add(k, String.valueOf(v));
            query = query + "&" + k + "=" + String.valueOf(v);
        }

        LogCfgIsdk("doPostPaymentRequestResume query " + query);
        query = query.substring(1, query.length());

        RequestBody_ = formBody.build();

    }catch(Exception e){
        LogCfgIsdk("doPostPaymentRequestResume BM E "+e);
    }
}

/**
 * Turns each SkuDetails into a JSON object with thirteen string fields and saves the resulting
 * array as a string preference. An item that throws is skipped, so the array may be shorter than
 * the list.
 */
public void setSkuDetails(List<SkuDetails> skuDetailsList, Activity act){
    try{


    boolean isDebug = f_get_purchase_detail;

if(isDebug){
}
        LogCfgIsdk("PurchaseUpdatedListenerJava  skuDetailsList "+skuDetailsList);


        JSONObject skuDetails = new JSONObject();
        JSONArray skuDetailsarray = new JSONArray();

        JSONObject skuDetail = null;

        for(int a = 0;a<skuDetailsList.size();a++){
            try {
                SkuDetails skuDetailsitem = skuDetailsList.get(a);
                String aDescription =   StringToEmpty(skuDetailsitem.getDescription());
                String aFreeTrialPeriod = StringToEmpty(skuDetailsitem.getFreeTrialPeriod());
                String aIntroductoryPrice = StringToEmpty(skuDetailsitem.getIntroductoryPrice());
                String aIntroductoryPriceAmountMicros =StringToEmpty(skuDetailsitem.getIntroductoryPriceAmountMicros());
                String aIntroductoryPriceCycles = StringToEmpty(skuDetailsitem.getIntroductoryPriceCycles());
                String aIntroductoryPricePeriod = StringToEmpty(skuDetailsitem.getIntroductoryPricePeriod());
                String aPrice = StringToEmpty(skuDetailsitem.getPrice());
                // getPriceAmountMicros returns a number, so it is converted to text to match the
                // other fields.
                String aPriceAmountMicros = StringToEmpty(String.valueOf(skuDetailsitem.getPriceAmountMicros()));
                String aPriceCurrencyCode = StringToEmpty(skuDetailsitem.getPriceCurrencyCode());
                String aSku = StringToEmpty(skuDetailsitem.getSku());
                String aSubscriptionPeriod = StringToEmpty(skuDetailsitem.getSubscriptionPeriod());
                String aTitle = StringToEmpty(skuDetailsitem.getTitle());
                String aType = StringToEmpty(skuDetailsitem.getType());
                skuDetail = new JSONObject();

                try {
                    skuDetail.put("Description", aDescription);
                    skuDetail.put("FreeTrialPeriod", aFreeTrialPeriod);
                    skuDetail.put("IntroductoryPrice", aIntroductoryPrice);
                    skuDetail.put("IntroductoryPriceAmountMicros", aIntroductoryPriceAmountMicros);
                    skuDetail.put("IntroductoryPriceCycles", aIntroductoryPriceCycles);
                    skuDetail.put("IntroductoryPricePeriod", aIntroductoryPricePeriod);
                    skuDetail.put("Price", aPrice);
                    skuDetail.put("PriceAmountMicros", aPriceAmountMicros);
                    skuDetail.put("PriceCurrencyCode", aPriceCurrencyCode);
                    skuDetail.put("Sku", aSku);
                    skuDetail.put("SubscriptionPeriod", aSubscriptionPeriod);
                    skuDetail.put("Title", aTitle);
                    skuDetail.put("Type", aType);

                    skuDetailsarray.put(skuDetail);


                }catch (Exception e){}

            }catch (Exception e){}
        }


        // Without an activity nothing is saved, though the array is still built.
        if (act != null) {
            setget_preference_str(skuDetailsarray.toString(), act, set_id, "sku334DetailsList");
        }

    }catch (Exception e){

    }
}

/**
 * Looks up the advertising id, stores it (or an override) under the preference key that
 * putLoginDeviceId reads, then calls back with null.
 */
public void getAdvertisingIdInfo(InterfaceCallbackSdk interfaces) {
    try {
        // This Play services call blocks and throws if run on the main thread; any such failure
        // reaches the catch below.
        AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(Context_);

        String gaid = adInfo.getId();
        boolean isLAT = adInfo.isLimitAdTrackingEnabled();

        LogCfgIsdk("getAdvertisingIdInfo id " + gaid);

        // A non-empty value from getAdidMod replaces the id fetched from the service.
        if (!TextUtils.isEmpty(getAdidMod())) {
            gaid = getAdidMod();
        }
        setget_preference_str(gaid, Activity_, set_id, "ad23r43id");


        LogCfgIsdk("getAdvertisingIdInfo isLAT " + isLAT);

    } catch (Exception ex) {
        // On failure the literal string "null" is stored, so later requests send "null" as adid.
        setget_preference_str("null", Activity_, set_id, "ad23r43id");
    }


    // The callback fires after the write, whether the lookup worked or not.
    if (interfaces != null) {
        interfaces.onCallbackSdk(null);
    }

}

/**
 * Builds RequestBody_ and query from the given bundle's pairs alone.
 */
public void setServiceTimeReport(Bundle bundle) {
try{

    String loginMess = setget_preference_str("", Activity_, get_id, "game_idCheck6675s2");
    String Idlogin = "";
    String TokenLogin = "";

    // Missing or malformed stored login JSON leaves both values empty.
    try {
        JSONObject jsonObjectlogin = new JSONObject(loginMess);
        Idlogin =  jsonObjectlogin.optString("Id", "");
        TokenLogin =  jsonObjectlogin.optString("Token", "");


    }catch (Exception e){}




    FormBody.Builder formBody = new FormBody.Builder();

    //Iterate through each pair in the request parameters adding them to the query
    query = "";
    for (String k : bundle.keySet()){
        Object v = bundle.get(k);
        formBody.add(k, String.valueOf(v));
        query = query+"&"+k+"="+String.valueOf(v);
    }

    query = query.substring(1,query.length());

    RequestBody_ = formBody.build();

}catch (Exception e){

}}


}
