/*
 * Click listener that starts an "oppo" payment through the controller with the BoilerplateMain
 * given at construction, and never sets isFromOppo.
 */
package com.garvitia.android.controller;

import android.view.View;

import custom.BoilerplateMain;

class OppoClickListener implements View.OnClickListener {
    final BoilerplateMain BoilerplateMain_f;
    final ChooseVendorViewController controller;

    OppoClickListener(ChooseVendorViewController controller, BoilerplateMain BoilerplateMain) {
        this.controller = controller;
        BoilerplateMain_f = BoilerplateMain;
    }

    @Override
    public void onClick(View view) {
        controller.oppopay(BoilerplateMain_f,false);
    }
}
