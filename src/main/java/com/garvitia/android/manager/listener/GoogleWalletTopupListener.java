package com.garvitia.android.manager.listener;

import com.garvitia.android.model.Payment;

/**
 * Result of a Google Play top-up run by TopupManager.
 */
public interface GoogleWalletTopupListener {
    /**
     * @param aErrorCode 1 on success, 0 when a resumed payment went through, -1 on failure,
     *                   401 when the purchase could not be consumed
     * @param aMessage   message for the user
     * @param aPayment   the payment, or null
     */
    void onTopupComplete(int aErrorCode, String aMessage, Payment aPayment);
}
