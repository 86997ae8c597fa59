package com.garvitia.android.manager.listener;

import com.garvitia.android.model.InApp;

import java.util.List;

/**
 * Result of TopupManager.loadInApp, given once every item icon is loaded.
 */
public interface LoadInAppListener {
    /**
     * @param aErrorCode 1 on success, -1 on failure
     * @param aMessage   message for the user on failure, otherwise null
     * @param aInAppList the in-app items on success, otherwise null
     */
    void onLoadInAppComplete(int aErrorCode, String aMessage, List<InApp> aInAppList);
}
