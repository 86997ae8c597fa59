/*
 * Builds form-encoded request bodies for user reports: one method signs an event with an MD5 over
 * its fields plus a secret key, the other sends game, server and character details together with
 * device identifiers. Both read the user id from stored preferences first and leave their output
 * in RequestBody_ and query for the caller to send.
 */
package custom;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import com.garvitia.android.common.StringResourceReader;
import com.garvitia.android.common.Util;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class BoilerplateUserDetail {
    public String userId = "";
    public String inGameName = "";
    public String characterId = "";
    public String gameAppValue = "";
    public String server = "";
    public String serverId = "";
    public String serverName = "";
    public String level = "";
    public String query = "";
    /**
     * Output of the last successful build call; it stays unchanged if a build throws, since both
     * methods swallow exceptions.
     */
    public RequestBody RequestBody_;
    public static BoilerplateUserDetail init(){
        BoilerplateUserDetail init = new BoilerplateUserDetail();
        return init;
    }

    public void user_detail_event(Activity mActivity,String api_key,String event,String power,String source,String secret_key) {
        try {
            // User id comes from a preference read through CfgIsdk under a fixed key and is sent
            // as garvitia_id.
            String userId = CfgIsdk.setget_preference_str("", mActivity,CfgIsdk.get_id, "game_idCheck6675s2");

            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            Bundle body = new Bundle();
            body.putString("api_key", api_key);
            body.putString("garvitia_id", userId);
            body.putString("event", event);
            body.putString("power", power);
            body.putString("source", source);
            String sig0 = "";

            // Each pair goes into the form and onto the signature string with no separator, so a=1
            // then b=2 gives a=1b=2; the order is whatever the Bundle's key set yields, so adding
            // a key changes the hashed text.
            for (String key : body.keySet()){
                String value = String.valueOf(body.get(key));
                formBodyBuilder.add(key,value);
                sig0 = sig0+key+"="+value;
            }
            CfgIsdk.LogCfgIsdk("sig0 "+sig0);
            // The secret key is appended only to the hashed text, never sent as a field, and the
            // MD5 result is stored under sig.
            sig0 = sig0+secret_key;
            sig0 = Util.MD5(sig0);
            CfgIsdk.LogCfgIsdk("sig0 MD5  "+sig0);
            body.putString("sig", sig0);
            // The other fields are already in the form, so only sig is added here, while the query
            // string gets every key including sig.
            for (String key : body.keySet()) {
                String value = String.valueOf(body.get(key));
                if ("sig".equals(key)) {
                    formBodyBuilder.add(key, value);
                }
                query = query + "&" + key + "=" + value;
            }
            // Drops the leading ampersand left by the loop.
            query = query.substring(1, query.length());
            RequestBody_ = formBodyBuilder.build();
        }
        catch(Exception e){

        }
    }

    public void user_detail(Activity mActivity,String ServerId,String ServerName,String inGameName,String level,String CharacterId) {
        try {
            String userId = CfgIsdk.setget_preference_str("", mActivity,CfgIsdk.get_id, "game_idCheck6675s2");
            String GameAppValue = gameAppValue;
                String Server = server;
            this.userId = userId;
            this.serverId = ServerId;
            this.serverName = ServerName;
            this.inGameName = inGameName;
            this.level = level;
            // Fields are stored first because the ci value below is read from this.characterId.
            this.characterId = CharacterId;

            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            Bundle body = new Bundle();
            body.putString("g", StringResourceReader.getGameId(mActivity));
            body.putString("s", StringResourceReader.getSdkKey(mActivity));
                body.putString("i", userId);
            body.putString("si", ServerId);
            body.putString("sn", ServerName);
            body.putString("ig", inGameName);
            body.putString("lv", level);
            body.putString("ci", characterId);
            // Device identifiers are merged in before the loop so they land in both the form and
            // the query.
            body = putLoginDeviceId(body, mActivity);
            for (String key : body.keySet()) {
                String value = String.valueOf(body.get(key));
                formBodyBuilder.add(key, value);
                query = query + "&" + key + "=" + value;
            }
            query = query.substring(1, query.length());
            RequestBody_ = formBodyBuilder.build();
        }
        catch(Exception e){

        }
    }
    private Bundle putLoginDeviceId(Bundle param, Activity mActivity){
        try {
            if (param == null) {
                return null;
            }
            String did = CfgIsdk.did(mActivity);
            param.putString("did", did);

            String uuid = CfgIsdk.uuid();
            param.putString("duid", uuid);

            String dsn = CfgIsdk.dsn();
            param.putString("dsn", dsn);

            String tAdId = CfgIsdk.setget_preference_str("", mActivity,CfgIsdk.get_id, "ad23r43id");
            param.putString("adid", tAdId);
            // Only set in sandbox mode; otherwise the key is absent rather than zero.
            if (CfgIsdk.f_is_sandbox) {
                param.putString("sandbox", "1");
            }
            TelephonyManager telephonyManager = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

            }
            // If the phone identifiers can't be read, the catch returns the bundle with every
            // field added up to that point.
            String imsi = telephonyManager.getSubscriberId();
            param.putString("dimsi", imsi);
            String imei = telephonyManager.getDeviceId();
            param.putString("dimei", imei);
        }
        catch(Exception e){

        }
        return param;
    }
}
