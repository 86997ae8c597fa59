package com.garvitia.android.controller.listener;

import com.garvitia.android.model.Payment;

/**
 * Told when a top-up screen has finished.
 */
public interface TopupListener {
    /**
     * @param aErrorCode 1 on success
     * @param aPayment   the payment, or null
     */
    void onTopupComplete(int aErrorCode, Payment aPayment);
}
