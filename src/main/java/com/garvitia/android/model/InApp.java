/*
 * A mutable item record. LoadInAppResponse sets the name and icon URL from each "data" element,
 * leaving either null when its key is missing.
 */
package com.garvitia.android.model;

import android.graphics.Bitmap;

/**
 * One in-app item a vendor sells (LoadInAppResponse), with its icon once loaded.
 */
public class InApp {

    private String mName;
    private String mIconUrl;
    /**
     * Stays null until setImgBitmap is called with the loaded icon.
     */
    private Bitmap mImgBitmap;

    public String getName() {
        return mName;
    }

    public void setName(String aName) {
        mName = aName;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public void setIconUrl(String aIconUrl) {
        mIconUrl = aIconUrl;
    }

    public Bitmap getImgBitmap() {
        return mImgBitmap;
    }

    public void setImgBitmap(Bitmap aImgBitmap) {
        mImgBitmap = aImgBitmap;
    }
}
