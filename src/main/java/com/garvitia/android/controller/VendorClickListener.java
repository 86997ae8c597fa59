/*
 * Click listener that hands one vendor and its BoilerplateMain to the controller's vendorProcess.
 * Vendor and data are fixed at construction, so each clickable view needs its own instance.
 */
package com.garvitia.android.controller;

import android.view.View;

import com.garvitia.android.model.Vendor;

import custom.BoilerplateMain;

class VendorClickListener implements View.OnClickListener {
    final BoilerplateMain BoilerplateMain_f;
    final Vendor vendor;
    final ChooseVendorViewController controller;
    VendorClickListener(ChooseVendorViewController controller, Vendor vendor, BoilerplateMain BoilerplateMain_f) {
        this.controller = controller;
        this.vendor = vendor;
        this.BoilerplateMain_f = BoilerplateMain_f;
    }

    @Override
    public void onClick(View view) {
        controller.vendorProcess(vendor,BoilerplateMain_f);
    }
}
