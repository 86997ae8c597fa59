package com.garvitia.android.manager.net.response;

import org.json.JSONObject;

/**
 * The error data "d" of a failed reply: {"ec": error code, "m": message for the user}. The code
 * is read from the raw reply by CfgIsdk.parseJSONErrorResponse.
 */
public class ErrorDataResponse {

    private String mMessage;

    public ErrorDataResponse(JSONObject aJson) {
        mMessage = aJson.optString("m", null);
    }

    public String getMessage() {
        return mMessage;
    }
}
