package com.garvitia.android.manager.net;

import com.garvitia.android.common.ILog;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Turns a reply body into one of the response classes of manager.net.response. Each of them reads
 * its own keys in a public constructor that takes the parsed JSONObject.
 */
public class ResponseParser {
    private static final String TAG = "Indo.RP";

    /**
     * @return the response, or null when the body is not a JSON object (for example the one zero
     * byte RequestFactory gives on a network failure)
     */
    public static <T> T ToResponse(byte[] aBody, Class<T> aClass) {
        try {
            JSONObject json = new JSONObject(new String(aBody, StandardCharsets.UTF_8));
            return aClass.getConstructor(JSONObject.class).newInstance(json);
        } catch (Exception e) {
            ILog.e(TAG, "Failed to parse " + aClass.getSimpleName() + ": " + e);
            return null;
        }
    }
}
