// Stand-in for Google Play Billing Library 1.x (not served by any registry): receives a consume's outcome.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(int responseCode, String purchaseToken);
}
