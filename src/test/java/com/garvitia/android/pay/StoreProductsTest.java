/*
 * Installs PaidBillingClient through BillingClient.factory, starts the program with a config that
 * lists two skus, and asks for the store product details until Unity receives a success message.
 * It then checks the stored fields of both products in config order. The factory is put back after
 * each test so that other tests keep the billing client they had.
 */
package com.garvitia.android.pay;

import static org.junit.Assert.assertEquals;

import com.android.billingclient.api.BillingClient;
import com.elrotec.commonplugins.MainActivity;
import com.garvitia.android.Host;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** GameSDKGetStoreAllProductInfomation: the Play details of the config's sku_lists, as the SDK stored them. */
@RunWith(RobolectricTestRunner.class)
public class StoreProductsTest {

    private final BillingClient.Factory unpaid = BillingClient.factory;

    @After
    public void restoreBilling() {
        BillingClient.factory = unpaid;
    }

    @Test
    public void productDetailsOfTheConfigSkuListGoToUnity() throws Exception {
        // A new consumed list: nothing is bought here, so it stays empty.
        BillingClient.factory = (context, listener) -> new PaidBillingClient(listener, new ArrayList<>());
        MainActivity main = Host.start(backend -> backend.config.put("sku_lists", Arrays.asList("gems_60", "gems_300")));
        // The details exist only after the billing connection and query finish, so the call is
        // repeated inside the wait until one of them produces a success message.
        Host.waitFor(() -> {
            main.GameSDKGetStoreAllProductInfomation("");
            return !Host.unityMessage("GetStoreAllProductInfomationSuccess").isEmpty();
        });
        JSONArray products = new JSONArray(Host.unityMessage("GetStoreAllProductInfomationSuccess"));
        assertEquals(2, products.length());
        JSONObject first = products.getJSONObject(0);
        // Each field of the first product is the value PaidBillingClient builds from the id
        // gems_60.
        assertEquals("gems_60 Title gems_60 $0.99 990000 USD inapp", String.join(" ", first.getString("Sku"),
                first.getString("Title"), first.getString("Price"), first.getString("PriceAmountMicros"),
                first.getString("PriceCurrencyCode"), first.getString("Type")));
        // The second product is the second sku of sku_lists.
        assertEquals("gems_300", products.getJSONObject(1).getString("Sku"));
    }
}
