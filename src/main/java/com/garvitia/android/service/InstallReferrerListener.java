/*
 * Handles install-referrer broadcasts by reporting an install event through Garvitia.AdjustEvent.
 * onReceive passes every broadcast to onReceiveOppo. That method acts only when both CfgIsdk
 * readiness checks pass, the action is INSTALL_REFERRER and the adjust_event_install string
 * resource is non-empty. The class also has a helper that posts a tracker and device identifiers
 * as a form through OkHttp, along with timeout constants for a configured client.
 */
package com.garvitia.android.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.HttpMethod;
import com.garvitia.android.Garvitia;
import com.garvitia.android.R;
import com.garvitia.android.common.StringResourceReader;
import com.garvitia.android.manager.listener.RequestListener;

import custom.CfgIsdk;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class InstallReferrerListener extends BroadcastReceiver {

    private static final String TAG = "Indo.Tracker";
    private String referrer = "";

    /**
     * Timeouts are in milliseconds: 15 s to connect, 20 s to read and 10 s to write.
     */
    public static final int HttpConnectionTimeout = 15000;
    public static final int HttpReadTimeout = 20000;
    public static final int HttpWriteTimeout = 10000;
    private OkHttpClient mOkHttpClient;
    private Activity mActivity;
    private RequestListener mListener;

    public InstallReferrerListener() {
    }

    public void onReceiveOppo(Context context, Intent intent) {
        if( CfgIsdk.isOppoReady() && CfgIsdk.isAdjustReady() ) {
            // Broadcasts with any other action are ignored.
            if (intent.getAction().equals("com.android.vending.INSTALL_REFERRER")) {
                String install_url = context.getString(R.string.adjust_event_install);
                Log.v("/b/","InstallReferrerListener " + install_url);
                // An empty resource value skips the event.
                if (!TextUtils.isEmpty(install_url)) {
                    Garvitia.AdjustEvent(install_url);
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.v("/b/","InstallReferrerListener onReceive ");
        onReceiveOppo(context,intent);
    }

    /**
     * newBuilder derives a client that shares the base client's connection pool and dispatcher
     * while overriding the timeouts and turning caching off.
     */
    private OkHttpClient getClient() {
        return mOkHttpClient
                .newBuilder()
                .connectTimeout(HttpConnectionTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(HttpReadTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(HttpWriteTimeout, TimeUnit.MILLISECONDS)
                .cache(null)
                .build();

    }

    private void okHttpSolo(final Context con,final Intent intent,final String url, final String tracker, final String device_id_android, final String device_id_telephony) {

        try {
            final HttpMethod method = HttpMethod.POST;
            // LinkedHashMap keeps insertion order, so the form fields go out as g, tracker,
            // device_id_android and device_id_telephony.
            Map<String, String> requestParams = new LinkedHashMap<String, String>();
            requestParams.put("g", StringResourceReader.getGameId(mActivity));

            requestParams.put("tracker", tracker);
            requestParams.put("device_id_android", device_id_android);
            requestParams.put("device_id_telephony", device_id_telephony);

            OkHttpClient client = new OkHttpClient();

            Request.Builder builder = new Request.Builder();
            int index = 0;
            StringBuilder params = new StringBuilder();


            if(requestParams!=null) {
                for (Map.Entry<String, String> item : requestParams.entrySet()) {
                    params.append(item.getKey() + "=" + item.getValue());
                    index++;
                    if (index < requestParams.size()) {
                        params.append("&");
                    }
                }
            }

            // FORCE_NETWORK makes the request bypass any cached response.
            builder.cacheControl(CacheControl.FORCE_NETWORK);
            // A url that cannot be parsed makes this throw IllegalArgumentException, which the
            // surrounding catch swallows, so nothing is sent.
            builder.url(url);

            if (method == HttpMethod.POST) {
                okhttp3.FormBody.Builder body_builder = new okhttp3.FormBody.Builder();
                for (Map.Entry<String, String> item : requestParams.entrySet()) {
                    // Entries with a null value are left out of the body rather than passed to the
                    // form builder.
                    if (item != null && item.getKey() != null && item.getValue() != null) {
                        body_builder.add(item.getKey(), item.getValue());
                    }
                }
                builder.post(body_builder.build());
            }

            Request request = builder.build();
            // enqueue returns at once and runs the call on OkHttp's dispatcher threads, so both
            // callbacks run off the caller's thread.
            client.newCall(request).enqueue(new Callback() {
                @Override public void onFailure(Call call, IOException e) {
                    Log.v("/b/", "onFailure");
                }

                @Override public void onResponse(Call call, Response response) throws IOException {
                    // The body is read in full and discarded.
                    response.body().source().readByteArray();
                }
            });

        } catch( Exception e ) {

        }
    }

}
