/*
 * Loads in-app product details from Google Play Billing for the product IDs held in a JSON array.
 * The caller sets Activity_ and JSONArray_, then calls getData. getData builds a billing client,
 * connects asynchronously, and after a successful setup queries the details and passes the result
 * to a new BoilerplateMain.
 */
package custom;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class PurchaseUpdatedListenerJava implements PurchasesUpdatedListener {
    public JSONArray JSONArray_;
    public Activity Activity_;
    BillingClient mBillingClient;
    /**
     * Purchase updates are ignored; this listener is only needed to build the billing client.
     */
    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {

    }
    public void getData(){
        // Nothing happens unless both the activity and the ID array have been set. Each call
        // builds a new client and a new connection.
        if(Activity_!=null && JSONArray_!=null){

            if (CfgIsdk.f_get_purchase_detail) {
            }

            Log.v("/b/","PurchaseUpdatedListenerJava  ST ");
            mBillingClient = BillingClient.newBuilder(Activity_).setListener(this).build();

            // Start the setup. This is asynchronous and the specified listener will be called
            // once setup completes.
            mBillingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(int billingResponseCode) {

                    // If setup fails, no query is made and no details are delivered.
                    if (billingResponseCode == BillingClient.BillingResponse.OK) {
                        CfgIsdk.LogCfgIsdk("PurchaseUpdatedListenerJava billingResponseCode onBillingSetupFinished");
                        List<String> skuList = new ArrayList<>();
                        // Each entry of the array becomes one product ID string, in array order.
                        for(int i2=0;i2<JSONArray_.length();i2++){
                            skuList.add(JSONArray_.optString(i2));
                        }
                        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                        mBillingClient.querySkuDetailsAsync(params.build(),
                                new SkuDetailsResponseListener() {
                                    @Override
                                    public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                                        // Process the result.
                                        BoilerplateMain BoilerplateMain_ = new BoilerplateMain();
                                        // The details list is passed on whatever the response code
                                        // is.
                                        BoilerplateMain_.setSkuDetails(skuDetailsList,Activity_);
                                    }
                                });
                    }
                }
                @Override
                public void onBillingServiceDisconnected() {
                    CfgIsdk.LogCfgIsdk("PurchaseUpdatedListenerJava billingResponseCode onBillingServiceDisconnected");
                }
            });

        }
    }

}
