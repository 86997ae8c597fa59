package com.garvitia.android.manager.net.response;

import com.garvitia.android.model.Vendor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of payment/vendors/load: the payment channels for the goods, in "data".
 */
public class LoadVendorResponse extends BaseResponse {

    private List<Vendor> mVendorList;

    public LoadVendorResponse(JSONObject aJson) throws JSONException {
        super(aJson);
        JSONArray data = aJson.optJSONArray("data");
        if (data != null) {
            mVendorList = new ArrayList<Vendor>();
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                Vendor vendor = new Vendor();
                vendor.setId(item.optString("id", null));
                vendor.setCode(item.optString("code", null));
                vendor.setGoodsCode(item.optString("goods_code", null));
                vendor.setIconUrl(item.optString("icon_url", null));
                mVendorList.add(vendor);
            }
        }
    }

    /**
     * @return the vendors in the order of "data", or null when the reply has no list
     */
    public List<Vendor> getVendorList() {
        return mVendorList;
    }
}
