package com.garvitia.android.manager.util;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponse;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.garvitia.android.common.ILog;

import java.util.List;

/**
 * Singleton around the Play Billing client for one-time in-app products. After the connection
 * is set up it tells the listener, then queries the purchases still owned and reports them through
 * onPurchasesUpdated with code OK. Purchase flow results and consume results are passed on to the
 * listener with the billing response code.
 */
public class GoogleWalletManager implements PurchasesUpdatedListener {

    private static final String TAG = "Indo.GWM";

    /**
     * Built with the first activity and listener passed to getInstance. Later calls return the
     * same instance whatever they pass.
     */
    private static GoogleWalletManager mSingletonInstance;

    public interface GoogleWalletManagerListener {

        public void onBillingClientSetupFinished();

        public void onConsumeFinished(String token, int result);

        public void onPurchasesUpdated(int billingResultCode, List<Purchase> purchases);
    }

    private final Activity mActivity;
    private final GoogleWalletManagerListener mListener;
    private final BillingClient mBillingClient;

    /**
     * Set when setup finished with OK, cleared on disconnect. Requests made while it is false
     * open a new connection first and run only if that one succeeds.
     */
    private boolean mIsServiceConnected = false;

    // ------------------------------------------------------------------------------------
    // Constructor
    // ------------------------------------------------------------------------------------

    private GoogleWalletManager(Activity aActivity, GoogleWalletManagerListener aListener) {

        mActivity = aActivity;
        mListener = aListener;
        mBillingClient = BillingClient.newBuilder(mActivity).setListener(this).build();

        startServiceConnection(new Runnable() {
            @Override
            public void run() {
                mListener.onBillingClientSetupFinished();
                queryPurchases();
            }
        });
    }

    // ------------------------------------------------------------------------------------
    // Public
    // ------------------------------------------------------------------------------------

    public static GoogleWalletManager getInstance(Activity aActivity,
                                                  GoogleWalletManagerListener aListener) {

        // Later calls ignore both arguments.
        if (mSingletonInstance == null)
            mSingletonInstance = new GoogleWalletManager(aActivity, aListener);

        return mSingletonInstance;
    }

    /**
     * Starts Google's purchase screen for an in-app product. The outcome arrives in
     * onPurchasesUpdated.
     */
    public void initiatePurchaseFlow(final String aSku) {

        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                BillingFlowParams params = BillingFlowParams.newBuilder()
                        .setSku(aSku)
                        .setType(BillingClient.SkuType.INAPP)
                        .build();
                mBillingClient.launchBillingFlow(mActivity, params);
            }
        });
    }

    /**
     * Consumes a purchase so that it can be bought again. The listener gets the token and the
     * response code through onConsumeFinished.
     */
    public void consumeAsync(final String aPurchaseToken) {

        final ConsumeResponseListener onConsumeListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int responseCode, String purchaseToken) {
                mListener.onConsumeFinished(purchaseToken, responseCode);
            }
        };

        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                mBillingClient.consumeAsync(aPurchaseToken, onConsumeListener);
            }
        });
    }

    /**
     * Passes the purchase flow's result on unchanged; the listener decides what each code means.
     */
    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {

        ILog.d(TAG, "onPurchasesUpdated: " + responseCode);
        mListener.onPurchasesUpdated(responseCode, purchases);
    }

    // ------------------------------------------------------------------------------------
    // Private
    // ------------------------------------------------------------------------------------

    /**
     * Reports the in-app purchases still owned (bought but not consumed) with code OK. Nothing is
     * reported when the query fails.
     */
    private void queryPurchases() {

        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                Purchase.PurchasesResult result = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
                ILog.d(TAG, "queryPurchases: " + result.getResponseCode());
                if (result.getResponseCode() == BillingResponse.OK) {
                    onPurchasesUpdated(BillingResponse.OK, result.getPurchasesList());
                }
            }
        });
    }

    private void executeServiceRequest(Runnable aRequest) {

        if (mIsServiceConnected) {
            aRequest.run();
        } else {
            startServiceConnection(aRequest);
        }
    }

    /**
     * Runs aOnSuccess once setup finishes with OK. On any other code nothing runs; the next
     * request tries to connect again.
     */
    private void startServiceConnection(final Runnable aOnSuccess) {

        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int billingResponseCode) {
                ILog.d(TAG, "Setup finished. Response code: " + billingResponseCode);
                if (billingResponseCode == BillingResponse.OK) {
                    mIsServiceConnected = true;
                    if (aOnSuccess != null) {
                        aOnSuccess.run();
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                mIsServiceConnected = false;
            }
        });
    }
}
