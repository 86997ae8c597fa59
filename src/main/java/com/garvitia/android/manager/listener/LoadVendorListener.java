package com.garvitia.android.manager.listener;

import com.garvitia.android.model.Vendor;

import java.util.List;

import custom.BoilerplateMain;

/**
 * Result of TopupManager.loadVendor, given once every vendor icon is loaded.
 */
public interface LoadVendorListener {
    /**
     * @param aErrorCode       1 on success, -1 on failure
     * @param aMessage         message for the user on failure, otherwise null
     * @param aVendorList      the vendors on success, otherwise null
     * @param BoilerplateMain_ raw reply and payment reference of the request
     */
    void onLoadVendorComplete(int aErrorCode, String aMessage, List<Vendor> aVendorList, BoilerplateMain BoilerplateMain_);
}
