package com.garvitia.android.manager.net.response;

import com.garvitia.android.model.InApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of payment/gems/load: the in-app items of one vendor, in "data".
 */
public class LoadInAppResponse extends BaseResponse {

    private List<InApp> mInAppList;

    public LoadInAppResponse(JSONObject aJson) throws JSONException {
        super(aJson);
        JSONArray data = aJson.optJSONArray("data");
        if (data != null) {
            mInAppList = new ArrayList<InApp>();
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                InApp inApp = new InApp();
                inApp.setName(item.optString("name", null));
                inApp.setIconUrl(item.optString("icon_url", null));
                mInAppList.add(inApp);
            }
        }
    }

    /**
     * @return the items in the order of "data", or null when the reply has no list
     */
    public List<InApp> getInAppList() {
        return mInAppList;
    }
}
