package com.garvitia.android.model;

import android.graphics.Bitmap;

/**
 * One payment channel of the vendor list (LoadVendorResponse). The code picks the payment path:
 * "google" is Google Play billing with the goods code as SKU, "oppo" and "vivo" their own SDKs, and
 * any other code the web payment page.
 */
public class Vendor {

    private String mId;
    private String mCode;
    private String mGoodsCode;
    private String mIconUrl;
    private Bitmap mImgBitmap;

    /**
     * The vendor's element of the reply, as JSON text. Oppo and vivo payments read their price and
     * product data from it.
     */
    private String mJson;

    /**
     * "1" when paying through this vendor is done by watching an ad.
     */
    public String is_ads = "";

    public String getId() {
        return mId;
    }

    public void setId(String aId) {
        mId = aId;
    }

    public String getCode() {
        return mCode;
    }

    public void setCode(String aCode) {
        mCode = aCode;
    }

    public String getGoodsCode() {
        return mGoodsCode;
    }

    public void setGoodsCode(String aGoodsCode) {
        mGoodsCode = aGoodsCode;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public void setIconUrl(String aIconUrl) {
        mIconUrl = aIconUrl;
    }

    public void setImgBitmap(Bitmap aImgBitmap) {
        mImgBitmap = aImgBitmap;
    }

    public String getJson() {
        return mJson;
    }

    public void setJSON(String aJson) {
        mJson = aJson;
    }
}
