package com.garvitia.android.manager.net.response;

import org.json.JSONObject;

/**
 * Fields every reply carries: the status "s" (0 means failure; sent as a number or a string) and,
 * on failure, the error data "d".
 */
public class BaseResponse {

    private int mStatus;
    private ErrorDataResponse mErrorDataResponse;

    public BaseResponse(JSONObject aJson) {
        mStatus = aJson.optInt("s");
        JSONObject d = aJson.optJSONObject("d");
        if (d != null) {
            mErrorDataResponse = new ErrorDataResponse(d);
        }
    }

    public int getStatus() {
        return mStatus;
    }

    /**
     * @return the error data, or null when the reply has none
     */
    public ErrorDataResponse getErrorDataResponse() {
        return mErrorDataResponse;
    }
}
