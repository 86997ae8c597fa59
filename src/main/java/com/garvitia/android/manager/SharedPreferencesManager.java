/*
 * Persists the last signed-in account, one pending purchase and push data for the SDK, through a
 * single shared instance from getInstance. Each instance accessor branches on the static
 * CfgIsdk.f_disableReadFilePermanent. When it is set, values go through CfgIsdk's static store.
 * When it is clear, they go through the private helpers at the end, which keep a JSON copy in an
 * external-storage file when the storage permission is granted, plus a copy in private
 * SharedPreferences, both named PREFERENCES_NAME. Reads prefer a non-empty external value and fall
 * back to the preferences. The static push and FCM methods skip the flag and the stored activity.
 */
package com.garvitia.android.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garvitia.android.Garvitia;
import com.garvitia.android.common.ILog;
import com.garvitia.android.common.Util;
import com.garvitia.android.model.Account;
import com.garvitia.android.model.Payment;

import custom.BoilerplateMain;
import custom.CfgIsdk;

import org.json.JSONException;
import org.json.JSONObject;

public class SharedPreferencesManager {
    /**
     * Log tag passed to ILog for the JSON parse errors and the account message in setLastAccount.
     */
    private final String TAG = "Indo.SPM";

    /**
     * Every instance key starts with BASE_KEY, so all of them share one namespace in both the
     * preferences and the external JSON object. BASE_KEY is a compile-time constant, so using it
     * here before its declaration is legal.
     */
    private final String KEY_LOG_ENABLED = BASE_KEY + "key_enabled";

    private final String KEY_LAST_USER_ID = BASE_KEY + "last_user_id";
    private final String KEY_LAST_USERNAME = BASE_KEY + "last_username";
    private final String KEY_LAST_PASSWORD = BASE_KEY + "last_password";
    private final String KEY_LAST_TOKEN = BASE_KEY + "last_token";
    private final String KEY_LAST_SECURITY_TOKEN = BASE_KEY + "last_security_token";
    private final String KEY_LAST_IS_PLAYNOW = BASE_KEY + "last_user_is_playnow";
    /**
     * clearUserData does not remove this key or the play-now user id key, so both survive a call
     * to it.
     */
    private final String KEY_LAST_PLAYNOW_TOKEN = BASE_KEY + "last_play_now_token";
    private final String KEY_LAST_PLAYNOW_USER_ID = BASE_KEY + "last_play_now_user_id";
    private final String KEY_LAST_IS_BOUND_WITH_GARVITIA = BASE_KEY + "last_user_is_binded_with_garvitia";
    private final String KEY_LAST_IS_BOUND_WITH_FACEBOOK = BASE_KEY + "last_user_is_binded_with_facebook";
    private final String KEY_LAST_IS_BOUND_WITH_GOOGLE = BASE_KEY + "last_user_is_binded_with_google";

    /**
     * Keys for the fourteen Payment fields of a pending purchase. getUnconsumedPayment,
     * setUnconsumedPayment and clearUnconsumedPayment use this same set on whichever store the
     * flag selects. Changing any of these strings orphans values already saved under the old one.
     */
    private final String KEY_UNCONSUMED_PAYMENT_VENDOR_ID = BASE_KEY + "ut_vendor_id";
    private final String KEY_UNCONSUMED_PAYMENT_USER_ID = BASE_KEY + "ut_user_id";
    private final String KEY_UNCONSUMED_PAYMENT_GAME_ORDER_ID = BASE_KEY + "ut_game_order_id";
    private final String KEY_UNCONSUMED_PAYMENT_SERVER_ID = BASE_KEY + "ut_server_id";
    private final String KEY_UNCONSUMED_PAYMENT_SERVER_NAME = BASE_KEY + "ut_server_name";
    private final String KEY_UNCONSUMED_PAYMENT_CHARACTER_ID = BASE_KEY + "ut_character_id";
    private final String KEY_UNCONSUMED_PAYMENT_IN_GAME_NAME = BASE_KEY + "ut_in_game_name";
    private final String KEY_UNCONSUMED_PAYMENT_GOODS_ID = BASE_KEY + "ut_goods_id";
    private final String KEY_UNCONSUMED_PAYMENT_GOODS_NAME = BASE_KEY + "ut_goods_name";
    private final String KEY_UNCONSUMED_PAYMENT_CUSTOM_PARAMETERS = BASE_KEY + "ut_custom_parameters";
    private final String KEY_UNCONSUMED_PAYMENT_SKU = BASE_KEY + "ut_sku";
    private final String KEY_UNCONSUMED_PAYMENT_ORDER_ID = BASE_KEY + "ut_order_id";
    private final String KEY_UNCONSUMED_PAYMENT_PURCHASE_TOKEN = BASE_KEY + "ut_purchase_token";
    private final String KEY_UNCONSUMED_PAYMENT_PURCHASE_TIME = BASE_KEY + "ut_purchase_name";

    /**
     * Used both as the private SharedPreferences file name and as the name passed to Util for the
     * external-storage file, so the two stores line up key for key.
     */
    private static final String PREFERENCES_NAME = "shared.preferences.garvitia";
    private static final String BASE_KEY = "shared_preferences.garvitia.";
    /**
     * These static keys are used only by the static Context-based methods, which never consult the
     * flag.
     */
    private static final String KEY_FCM_TOKEN = BASE_KEY + "fcm_token";
    private static final String KEY_LAST_PUSH_ADS_ID = BASE_KEY + "last_push_ads_id";
    private static final String KEY_LAST_PUSH_IMAGE_URL = BASE_KEY + "last_push_image_url";

    /**
     * Shared instance, created lazily by getInstance. It is public, so other code can also read or
     * replace it.
     */
    public static SharedPreferencesManager mSingletonInstance = null;

    /**
     * Context for every preference and file access in the instance methods. getInstance replaces
     * it on each call that passes a non-null activity, so all callers share whichever activity was
     * passed last.
     */
    private Activity mActivity = null;

    private SharedPreferencesManager(Activity activity) {
        mActivity = activity;
    }

    /**
     * Creates the instance on the first call; later calls only swap in a non-null activity.
     * Example: getInstance(a) then getInstance(null) keeps a, while getInstance(b) switches every
     * later read and write to b. A null activity on the very first call leaves mActivity null
     * until a later call supplies one.
     */
    public static SharedPreferencesManager getInstance(Activity activity) {
        if (mSingletonInstance == null) {
            mSingletonInstance = new SharedPreferencesManager(activity);
        } else if (activity != null) {
            mSingletonInstance.mActivity = activity;
        }

        return mSingletonInstance;
    }

    /**
     * Stored like the other booleans. In flag mode saveBooleanData returns at once, so nothing is
     * written, and isLogEnabled then returns false from loadBooleanData.
     */
    public void setLogEnabled(boolean enabled) {
        saveBooleanData(KEY_LOG_ENABLED, enabled);
    }

    public boolean isLogEnabled() {
        return loadBooleanData(KEY_LOG_ENABLED);
    }

    /**
     * Shape shared by the last-user setters and getters below. With the flag set, they delegate to
     * the matching CfgIsdk static method with mActivity; otherwise they use the
     * file-plus-preferences helpers. The getCfgIsdk() result is dropped.
     */
    public void setLastUserId(String userId) {
        if (CfgIsdk.f_disableReadFilePermanent) {
            getCfgIsdk();
            CfgIsdk.setLastUserId(mActivity, userId);
        } else {
            saveStringData(KEY_LAST_USER_ID, userId);
        }
    }

    /**
     * In file mode the id comes from loadStringData. A non-empty value in the external JSON wins;
     * otherwise the preferences value is used, or null if the key was never saved or was removed.
     * isUserLoggedIn depends on that null.
     */
    public String getLastUserId() {
        String id = "";
        if (CfgIsdk.f_disableReadFilePermanent) {
            getCfgIsdk();
            id = CfgIsdk.getLastUserId(mActivity);
        } else {
            id = loadStringData(KEY_LAST_USER_ID);
            CfgIsdk.logu("id " + id);
        }
        return id;
    }

    public void setLastUsername(String username) {
        if (CfgIsdk.f_disableReadFilePermanent) {
            getCfgIsdk();
            CfgIsdk.setLastUsername(mActivity, username);
        }else {
            saveStringData(KEY_LAST_USERNAME, username);
        }
    }

    public String getLastUsername() {
        if (CfgIsdk.f_disableReadFilePermanent) {
            getCfgIsdk();
            String username = CfgIsdk.getLastUsername(mActivity);
            return username;
        } else {
            return loadStringData(KEY_LAST_USERNAME);
        }
    }

    public void setLastPassword(String password) {
        if (CfgIsdk.f_disableReadFilePermanent) {
            getCfgIsdk();
            CfgIsdk.setLastPassword(mActivity,password);
        } else {
            // Kept in the private preferences only: the external file can be read by other apps.
            removeData(KEY_LAST_PASSWORD);
            // Because removeData ran first, the external JSON no longer holds this key.
            // getLastPassword's loadStringData therefore finds no external value and falls back to
            // this preferences entry.
            mActivity.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putString(KEY_LAST_PASSWORD, password).apply();
        }
    }

    public String getLastPassword() {
        if (CfgIsdk.f_disableReadFilePermanent) {
            getCfgIsdk();
            String lastPassword = CfgIsdk.getLastPassword(mActivity);
            return lastPassword;
        } else {
            return loadStringData(KEY_LAST_PASSWORD);
        }
    }

    public void setLastToken(String token) {
        if (CfgIsdk.f_disableReadFilePermanent) {
            getCfgIsdk();
            CfgIsdk.setLastToken(mActivity, token);
        } else {
            saveStringData(KEY_LAST_TOKEN, token);
        }
    }

    public String getLastToken() {
        if (CfgIsdk.f_disableReadFilePermanent) {
            getCfgIsdk();
            String lastToken = CfgIsdk.getLastToken(mActivity);
            return lastToken;
        } else {
            return loadStringData(KEY_LAST_TOKEN);
        }
    }

    public void setLastSecurityToken(String securityToken) {
        if (CfgIsdk.f_disableReadFilePermanent) {
            getCfgIsdk();
            CfgIsdk.setLastSecurityToken(mActivity, securityToken);
        } else {
            saveStringData(KEY_LAST_SECURITY_TOKEN, securityToken);
        }
    }

    public String getLastSecurityToken() {
        if (CfgIsdk.f_disableReadFilePermanent) {
            getCfgIsdk();
            String lastSecurityToken = CfgIsdk.getLastSecurityToken(mActivity);
            return lastSecurityToken;
        } else {
            return loadStringData(KEY_LAST_SECURITY_TOKEN);
        }
    }

    /**
     * Returns the static CfgIsdk.CfgIsdk_. Every call site in this class ignores the result and
     * calls CfgIsdk's static methods directly.
     */
    public static CfgIsdk getCfgIsdk() {
        return CfgIsdk.CfgIsdk_;
    }

    public void setLastPlayNowToken(String token) {
        if (CfgIsdk.f_disableReadFilePermanent) {
            getCfgIsdk();
            CfgIsdk.setLastPlayNowToken(mActivity, token);
        } else {
            saveStringData(KEY_LAST_PLAYNOW_TOKEN, token);
        }
    }

    public String getLastPlayNowToken() {
        if (CfgIsdk.f_disableReadFilePermanent) {
            getCfgIsdk();
            String lastPlayNowToken = CfgIsdk.getLastPlayNowToken(mActivity);

            // Flag-mode fallback for when CfgIsdk has nothing. loadStringDataByPass reads the
            // external file or the preferences even though the flag is set, and the value found is
            // copied into CfgIsdk's store so later calls stop here. Example: CfgIsdk returns ""
            // and the file holds "t1", so "t1" is stored through setLastPlayNowToken and returned.
            // If neither store has it, null is returned and also passed to the setter.
            if (TextUtils.isEmpty(lastPlayNowToken)) {
                lastPlayNowToken = loadStringDataByPass(KEY_LAST_PLAYNOW_TOKEN);
                setLastPlayNowToken(lastPlayNowToken);
            }
            return lastPlayNowToken;
        } else {
            return loadStringData(KEY_LAST_PLAYNOW_TOKEN);
        }
    }

    public void setLastPlayNowUserId(String userid) {
        if (CfgIsdk.f_disableReadFilePermanent) {
            getCfgIsdk();
            CfgIsdk.setLastPlayNowUserId(mActivity, userid);
        } else {
            saveStringData(KEY_LAST_PLAYNOW_USER_ID, userid);
        }
    }

    public String getLastPlayNowUserId() {
        if (CfgIsdk.f_disableReadFilePermanent) {
            getCfgIsdk();
            String lastPlayNowUserId = CfgIsdk.getLastPlayNowUserId(mActivity);

            // Same fallback as getLastPlayNowToken, applied to the play-now user id.
            if (TextUtils.isEmpty(lastPlayNowUserId)) {
                lastPlayNowUserId = loadStringDataByPass(KEY_LAST_PLAYNOW_USER_ID);
                setLastPlayNowUserId(lastPlayNowUserId);
            }

            return lastPlayNowUserId;
        } else {
            return loadStringData(KEY_LAST_PLAYNOW_USER_ID);
        }
    }

    /**
     * Writes the play-now state in up to two places. The "1"/"0" string goes through CfgIsdk under
     * its own literal key using Garvitia.ActivityGarvitia, whatever the flag, and is skipped when
     * that activity is null. The boolean then goes to exactly one of CfgIsdk or the
     * file-plus-preferences store.
     */
    public void setLastUserIsPlayNow(boolean isPlayNow) {
        int isplaynow = 0;
        if (Garvitia.ActivityGarvitia != null) {
            if (isPlayNow) {
                isplaynow = 1;
            }
            CfgIsdk.setget_preference_str(String.valueOf(isplaynow), Garvitia.ActivityGarvitia, CfgIsdk.set_id, "is_playnow7867autor");
        }

        // The flag is read once, so the two ifs below see the same value and exactly one of them
        // runs.
        boolean _disableReadFilePermanent = CfgIsdk.f_disableReadFilePermanent;

        if (_disableReadFilePermanent) {
            getCfgIsdk();
            CfgIsdk.setLastUserIsPlayNow(mActivity, isPlayNow);
        }

        if (!_disableReadFilePermanent) {
            saveBooleanData(KEY_LAST_IS_PLAYNOW, isPlayNow);
        }
    }

    /**
     * Rebuilds a pending purchase from whichever store the flag selects. Returns null when no
     * usable purchase is stored or when any step throws.
     */
    public Payment getUnconsumedPayment() {
        Payment ut = null;

        try {
            String VendorId = "";
            String UserId = "";
            String GameOrderId = "";
            String ServerId = "";
            String ServerName = "";
            String CharacterId = "";
            String InGameName = "";
            String GoodsId = "";
            String GoodsName = "";
            String CustomParameters = "";
            String Sku = "";
            String OrderId = "";
            String PurchaseToken = "";
            String PurchaseTime = "";

            boolean _disableReadFilePermanent = CfgIsdk.f_disableReadFilePermanent;

            boolean isSetPreferenceMode = false;

            // The nested check repeats the outer one, so isSetPreferenceMode simply equals the
            // flag and the two load blocks below never both run.
            if (_disableReadFilePermanent) {
                if (CfgIsdk.f_disableReadFilePermanent) {
                    isSetPreferenceMode = true;
                }
            }

            // File mode reads each field with loadStringData, so a field that was never saved
            // comes back null rather than empty.
            if (!_disableReadFilePermanent) {
                VendorId = loadStringData(KEY_UNCONSUMED_PAYMENT_VENDOR_ID);
                UserId = loadStringData(KEY_UNCONSUMED_PAYMENT_USER_ID);
                GameOrderId = loadStringData(KEY_UNCONSUMED_PAYMENT_GAME_ORDER_ID);
                ServerId = loadStringData(KEY_UNCONSUMED_PAYMENT_SERVER_ID);
                ServerName = loadStringData(KEY_UNCONSUMED_PAYMENT_SERVER_NAME);
                CharacterId = loadStringData(KEY_UNCONSUMED_PAYMENT_CHARACTER_ID);
                InGameName = loadStringData(KEY_UNCONSUMED_PAYMENT_IN_GAME_NAME);
                GoodsId = loadStringData(KEY_UNCONSUMED_PAYMENT_GOODS_ID);
                GoodsName = loadStringData(KEY_UNCONSUMED_PAYMENT_GOODS_NAME);
                CustomParameters = loadStringData(KEY_UNCONSUMED_PAYMENT_CUSTOM_PARAMETERS);
                Sku = loadStringData(KEY_UNCONSUMED_PAYMENT_SKU);
                OrderId = loadStringData(KEY_UNCONSUMED_PAYMENT_ORDER_ID);
                PurchaseToken = loadStringData(KEY_UNCONSUMED_PAYMENT_PURCHASE_TOKEN);
                PurchaseTime = loadStringData(KEY_UNCONSUMED_PAYMENT_PURCHASE_TIME);
            }

            // Flag mode reads each field through CfgIsdk.setget_preference_str with CfgIsdk.get_id
            // and an empty first argument, under the same key strings as file mode.
            if (isSetPreferenceMode) {
                VendorId = CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.get_id, KEY_UNCONSUMED_PAYMENT_VENDOR_ID);
                UserId = CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.get_id, KEY_UNCONSUMED_PAYMENT_USER_ID);
                GameOrderId = CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.get_id, KEY_UNCONSUMED_PAYMENT_GAME_ORDER_ID);
                ServerId = CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.get_id, KEY_UNCONSUMED_PAYMENT_SERVER_ID);
                ServerName = CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.get_id, KEY_UNCONSUMED_PAYMENT_SERVER_NAME);
                CharacterId = CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.get_id, KEY_UNCONSUMED_PAYMENT_CHARACTER_ID);
                InGameName = CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.get_id, KEY_UNCONSUMED_PAYMENT_IN_GAME_NAME);
                GoodsId = CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.get_id, KEY_UNCONSUMED_PAYMENT_GOODS_ID);
                GoodsName = CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.get_id, KEY_UNCONSUMED_PAYMENT_GOODS_NAME);
                CustomParameters = CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.get_id, KEY_UNCONSUMED_PAYMENT_CUSTOM_PARAMETERS);
                Sku = CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.get_id, KEY_UNCONSUMED_PAYMENT_SKU);
                OrderId = CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.get_id, KEY_UNCONSUMED_PAYMENT_ORDER_ID);
                PurchaseToken = CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.get_id, KEY_UNCONSUMED_PAYMENT_PURCHASE_TOKEN);
                PurchaseTime = CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.get_id, KEY_UNCONSUMED_PAYMENT_PURCHASE_TIME);
            }

            // Only Sku, OrderId and PurchaseToken decide whether a payment exists; the other
            // eleven fields may be null or empty. Example: Sku "s", OrderId "o" and PurchaseToken
            // "" give null. The empty strings written by clearUnconsumedPayment in flag mode also
            // fail this test.
            if (Sku != null && OrderId != null && PurchaseToken != null
                    && !Sku.isEmpty() && !OrderId.isEmpty() && !PurchaseToken.isEmpty()) {

                ut = new Payment();
                ut.setVendorId(VendorId);
                ut.setUserId(UserId);
                ut.setGameOrderId(GameOrderId);
                ut.setServerId(ServerId);
                ut.setServerName(ServerName);
                ut.setCharacterId(CharacterId);
                ut.setInGameName(InGameName);
                ut.setGoodsId(GoodsId);
                ut.setGoodsName(GoodsName);
                ut.setCustomParameters(CustomParameters);
                ut.setSku(Sku);
                ut.setOrderId(OrderId);
                ut.setPurchaseToken(PurchaseToken);
                ut.setPurchaseDate(PurchaseTime);

                // The BoilerplateMain from init() is attached to the payment before its sReference
                // is loaded, so the payment keeps that object even if loading throws.
                BoilerplateMain BoilerplateMain = ut.BoilerplateMain_ = custom.BoilerplateMain.init();

                // sReference is read under a literal key from the same store as the payment
                // fields. Any failure here is swallowed and the payment is still returned.
                try {
                    if (!_disableReadFilePermanent) {
                        BoilerplateMain.sReference =loadStringData("gs64reference73jf2");
                    }

                    if (isSetPreferenceMode) {
                        BoilerplateMain.sReference =CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.get_id,
                                "gs64reference73jf2");
                    }
                }catch (Exception Exception) {}
            }
        } catch (Exception e) {
            // Any exception while reading discards a partly built payment, so callers get either a
            // complete object or null.
            ut = null;
        }
        return ut;
    }

    /**
     * Performs one read of the user-id key and discards the value. Returns an empty Payment, or
     * null if that read throws.
     */
    public Payment getUnconsumedPaymentTest() {
        Payment ut = null;

        try {
            loadStringData(KEY_UNCONSUMED_PAYMENT_USER_ID);

            ut = new Payment();
        } catch (Exception e) {
            ut = null;
        }
        return ut;
    }

    /**
     * Writes all fourteen fields of ut to the store the flag selects, then its BoilerplateMain
     * reference. ut must be non-null, since its getters are called without a check.
     */
    public void setUnconsumedPayment(Payment ut) {
        boolean _disableReadFilePermanent = CfgIsdk.f_disableReadFilePermanent;
        boolean isSetPreferenceMode = false;

        // isSetPreferenceMode equals the flag, so exactly one of the two write blocks runs.
        if (_disableReadFilePermanent) {
            isSetPreferenceMode = true;
        }

        // A null field reaches saveStringData, where JSONObject.put with null and putString with
        // null both remove the key. A later getUnconsumedPayment then reads null for that field.
        if (!_disableReadFilePermanent) {
            saveStringData(KEY_UNCONSUMED_PAYMENT_VENDOR_ID, ut.getVendorId());
            saveStringData(KEY_UNCONSUMED_PAYMENT_USER_ID, ut.getUserId());
            saveStringData(KEY_UNCONSUMED_PAYMENT_GAME_ORDER_ID, ut.getGameOrderId());
            saveStringData(KEY_UNCONSUMED_PAYMENT_SERVER_ID, ut.getServerId());
            saveStringData(KEY_UNCONSUMED_PAYMENT_SERVER_NAME, ut.getServerName());
            saveStringData(KEY_UNCONSUMED_PAYMENT_CHARACTER_ID, ut.getCharacterId());
            saveStringData(KEY_UNCONSUMED_PAYMENT_IN_GAME_NAME, ut.getInGameName());
            saveStringData(KEY_UNCONSUMED_PAYMENT_GOODS_ID, ut.getGoodsId());
            saveStringData(KEY_UNCONSUMED_PAYMENT_GOODS_NAME, ut.getGoodsName());
            saveStringData(KEY_UNCONSUMED_PAYMENT_CUSTOM_PARAMETERS, ut.getCustomParameters());
            saveStringData(KEY_UNCONSUMED_PAYMENT_SKU, ut.getSku());
            saveStringData(KEY_UNCONSUMED_PAYMENT_ORDER_ID, ut.getOrderId());
            saveStringData(KEY_UNCONSUMED_PAYMENT_PURCHASE_TOKEN, ut.getPurchaseToken());
            saveStringData(KEY_UNCONSUMED_PAYMENT_PURCHASE_TIME, ut.getPurchaseDate());
        }

        if (isSetPreferenceMode) {
            CfgIsdk.setget_preference_str(ut.getVendorId(), mActivity, CfgIsdk.set_id, KEY_UNCONSUMED_PAYMENT_VENDOR_ID);
            CfgIsdk.setget_preference_str(ut.getUserId(), mActivity, CfgIsdk.set_id, KEY_UNCONSUMED_PAYMENT_USER_ID);
            CfgIsdk.setget_preference_str(ut.getGameOrderId(), mActivity, CfgIsdk.set_id, KEY_UNCONSUMED_PAYMENT_GAME_ORDER_ID);
            CfgIsdk.setget_preference_str(ut.getServerId(), mActivity, CfgIsdk.set_id, KEY_UNCONSUMED_PAYMENT_SERVER_ID);
            CfgIsdk.setget_preference_str(ut.getServerName(), mActivity, CfgIsdk.set_id, KEY_UNCONSUMED_PAYMENT_SERVER_NAME);
            CfgIsdk.setget_preference_str(ut.getCharacterId(), mActivity, CfgIsdk.set_id, KEY_UNCONSUMED_PAYMENT_CHARACTER_ID);
            CfgIsdk.setget_preference_str(ut.getInGameName(), mActivity, CfgIsdk.set_id, KEY_UNCONSUMED_PAYMENT_IN_GAME_NAME);
            CfgIsdk.setget_preference_str(ut.getGoodsId(), mActivity, CfgIsdk.set_id, KEY_UNCONSUMED_PAYMENT_GOODS_ID);
            CfgIsdk.setget_preference_str(ut.getGoodsName(), mActivity, CfgIsdk.set_id, KEY_UNCONSUMED_PAYMENT_GOODS_NAME);
            CfgIsdk.setget_preference_str(ut.getCustomParameters(), mActivity, CfgIsdk.set_id, KEY_UNCONSUMED_PAYMENT_CUSTOM_PARAMETERS);
            CfgIsdk.setget_preference_str(ut.getSku(), mActivity, CfgIsdk.set_id, KEY_UNCONSUMED_PAYMENT_SKU);
            CfgIsdk.setget_preference_str(ut.getOrderId(), mActivity, CfgIsdk.set_id, KEY_UNCONSUMED_PAYMENT_ORDER_ID);
            CfgIsdk.setget_preference_str(ut.getPurchaseToken(), mActivity, CfgIsdk.set_id, KEY_UNCONSUMED_PAYMENT_PURCHASE_TOKEN);
            CfgIsdk.setget_preference_str(ut.getPurchaseDate(), mActivity, CfgIsdk.set_id, KEY_UNCONSUMED_PAYMENT_PURCHASE_TIME);
        }

        // The reference is saved only when the payment carries a BoilerplateMain whose Activity_
        // is non-null.
        if (ut.BoilerplateMain_ != null && ut.BoilerplateMain_.Activity_ != null) {

            try {
                BoilerplateMain BoilerplateMain = ut.BoilerplateMain_;

                // In flag mode this call returns without writing, so only the CfgIsdk write below
                // stores the value. Exceptions anywhere in this block are swallowed.
                saveStringData("gs64reference73jf2", BoilerplateMain.sReference);

                if (isSetPreferenceMode) {
                    CfgIsdk.setget_preference_str(BoilerplateMain.sReference, mActivity, CfgIsdk.set_id, "gs64reference73jf2");
                }
            } catch (Exception Exception) {}
            // This write sits outside the try and runs whatever the flag. It goes through CfgIsdk
            // using the payment's own Activity_ instead of mActivity, so in flag mode the
            // reference is written twice. An exception here reaches the caller.
            CfgIsdk.setget_preference_str(ut.BoilerplateMain_.sReference, ut.BoilerplateMain_.Activity_, CfgIsdk.set_id, "gs64reference73jf2");
        }
    }

    /**
     * Clears the pending purchase from the store the flag selects. Flag mode overwrites every key,
     * including the literal reference key, with an empty string, and getUnconsumedPayment then
     * treats the empty Sku as no payment.
     */
    public void clearUnconsumedPayment() {
        boolean _disableReadFilePermanent = CfgIsdk.f_disableReadFilePermanent;

        if (_disableReadFilePermanent) {
            boolean isSetPreferenceMode = true;

            if (isSetPreferenceMode) {
                CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.set_id, KEY_UNCONSUMED_PAYMENT_VENDOR_ID);
                CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.set_id, KEY_UNCONSUMED_PAYMENT_USER_ID);
                CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.set_id, KEY_UNCONSUMED_PAYMENT_GAME_ORDER_ID);
                CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.set_id, KEY_UNCONSUMED_PAYMENT_SERVER_ID);
                CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.set_id, KEY_UNCONSUMED_PAYMENT_SERVER_NAME);
                CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.set_id, KEY_UNCONSUMED_PAYMENT_CHARACTER_ID);
                CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.set_id, KEY_UNCONSUMED_PAYMENT_IN_GAME_NAME);
                CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.set_id, KEY_UNCONSUMED_PAYMENT_GOODS_ID);
                CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.set_id, KEY_UNCONSUMED_PAYMENT_GOODS_NAME);
                CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.set_id, KEY_UNCONSUMED_PAYMENT_CUSTOM_PARAMETERS);
                CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.set_id, KEY_UNCONSUMED_PAYMENT_SKU);
                CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.set_id, KEY_UNCONSUMED_PAYMENT_ORDER_ID);
                CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.set_id, KEY_UNCONSUMED_PAYMENT_PURCHASE_TOKEN);
                CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.set_id, KEY_UNCONSUMED_PAYMENT_PURCHASE_TIME);
                CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.set_id, "gs64reference73jf2");
            }
        }

        // File mode removes each key from the external JSON and from the preferences, after which
        // loadStringData returns null for it.
        if (!_disableReadFilePermanent) {
            removeData(KEY_UNCONSUMED_PAYMENT_VENDOR_ID);
            removeData(KEY_UNCONSUMED_PAYMENT_USER_ID);
            removeData(KEY_UNCONSUMED_PAYMENT_GAME_ORDER_ID);
            removeData(KEY_UNCONSUMED_PAYMENT_SERVER_ID);
            removeData(KEY_UNCONSUMED_PAYMENT_SERVER_NAME);
            removeData(KEY_UNCONSUMED_PAYMENT_CHARACTER_ID);
            removeData(KEY_UNCONSUMED_PAYMENT_IN_GAME_NAME);
            removeData(KEY_UNCONSUMED_PAYMENT_GOODS_ID);
            removeData(KEY_UNCONSUMED_PAYMENT_GOODS_NAME);
            removeData(KEY_UNCONSUMED_PAYMENT_CUSTOM_PARAMETERS);
            removeData(KEY_UNCONSUMED_PAYMENT_SKU);
            removeData(KEY_UNCONSUMED_PAYMENT_ORDER_ID);
            removeData(KEY_UNCONSUMED_PAYMENT_PURCHASE_TOKEN);
            removeData(KEY_UNCONSUMED_PAYMENT_PURCHASE_TIME);

            // removeData only catches JSONException itself; any other exception from removing the
            // reference key is swallowed here, after the fields are already gone.
            try {
                removeData("gs64reference73jf2");
            }catch (Exception Exception) {}
        }
    }

    /**
     * Flag mode asks CfgIsdk. File mode reads the boolean, which is false when neither store holds
     * the key; the bound-with getters below behave the same way.
     */
    public boolean isLastUserPlayNow() {
        if (CfgIsdk.f_disableReadFilePermanent) {
            getCfgIsdk();
            return CfgIsdk.isLastUserPlayNow(mActivity);
        } else {
            return loadBooleanData(KEY_LAST_IS_PLAYNOW);
        }
    }

    public void setLastUserIsBoundWithGarvitia(boolean boundWithGarvitia) {
        if (CfgIsdk.f_disableReadFilePermanent) {
            getCfgIsdk();
            CfgIsdk.setLastUserIsBoundWithGarvitia(mActivity, boundWithGarvitia);
        } else {
            saveBooleanData(KEY_LAST_IS_BOUND_WITH_GARVITIA, boundWithGarvitia);
        }
    }

    public boolean isLastUserBoundWithGarvitia() {
        if (CfgIsdk.f_disableReadFilePermanent) {
            getCfgIsdk();
            return CfgIsdk.isLastUserBoundWithGarvitia(mActivity);
        } else {
            return loadBooleanData(KEY_LAST_IS_BOUND_WITH_GARVITIA);
        }
    }

    public void setLastUserIsBoundWithFacebook(boolean boundWithFacebook) {
        if (CfgIsdk.f_disableReadFilePermanent) {
            getCfgIsdk();
            CfgIsdk.setLastUserIsBoundWithFacebook(mActivity, boundWithFacebook);
        } else {
            saveBooleanData(KEY_LAST_IS_BOUND_WITH_FACEBOOK, boundWithFacebook);
        }
    }

    public boolean isLastUserBoundWithFacebook() {
        if (CfgIsdk.f_disableReadFilePermanent) {
            getCfgIsdk();
            return CfgIsdk.isLastUserBoundWithFacebook(mActivity);
        } else {
            return loadBooleanData(KEY_LAST_IS_BOUND_WITH_FACEBOOK);
        }
    }

    public void setLastUserIsBoundWithGoogle(boolean boundWithGoogle) {
        if (CfgIsdk.f_disableReadFilePermanent) {
            getCfgIsdk();
            CfgIsdk.setLastUserIsBoundWithGoogle(mActivity, boundWithGoogle);
        } else {
            saveBooleanData(KEY_LAST_IS_BOUND_WITH_GOOGLE, boundWithGoogle);
        }
    }

    public boolean isLastUserBoundWithGoogle() {
        if (CfgIsdk.f_disableReadFilePermanent) {
            getCfgIsdk();
            return CfgIsdk.isLastUserBoundWithGoogle(mActivity);
        } else {
            return loadBooleanData(KEY_LAST_IS_BOUND_WITH_GOOGLE);
        }
    }

    /**
     * Splits on getIsPlayNow(). A value of 0 stores the username, password and token. Any other
     * value stores the token as both play-now token and last token, and the id as play-now user
     * id. The common fields follow in both cases.
     */
    public void setLastAccount(Account account) {
        if (account.getIsPlayNow() == 0) {
            setLastUserIsPlayNow(false);
            setLastUsername(account.getUsername());

            // A null or empty password leaves the previously stored one in place.
            if (account.getPassword() != null && !account.getPassword().isEmpty()) {
                setLastPassword(account.getPassword());
            }

            setLastToken(account.getToken());
        } else {
            setLastUserIsPlayNow(true);
            setLastPlayNowToken(account.getToken());
            setLastToken(account.getToken());
            setLastPlayNowUserId(account.getId());
        }
        ILog.d(TAG, "ACCOUNT:: security token saved");
        setLastUserId(account.getId());
        setLastSecurityToken(account.getSecurityToken());
        // A bound flag is stored as true only for exactly 1; 0, 2 or any other value is stored as
        // false.
        setLastUserIsBoundWithGarvitia((account.getIsBoundToGarvitia() == 1));
        setLastUserIsBoundWithFacebook((account.getIsBoundToFacebook() == 1));
        setLastUserIsBoundWithGoogle((account.getIsBoundToGoogle() == 1));
    }

    /**
     * Returns null when isUserLoggedIn is false; otherwise builds an Account from the individual
     * getters. The play-now flag, play-now token and play-now user id are not set on it here.
     */
    public Account getLastAccount() {
        if (isUserLoggedIn()) {
            Account account = new Account();
            account.setUsername(getLastUsername());
            account.setPassword(getLastPassword());
            account.setToken(getLastToken());
            account.setSecurityToken(getLastSecurityToken());
            account.setId(getLastUserId());
            account.setIsBoundToGarvitia(isLastUserBoundWithGarvitia() ? 1 : 0);
            account.setIsBoundToFacebook(isLastUserBoundWithFacebook() ? 1 : 0);
            account.setIsBoundToGoogle(isLastUserBoundWithGoogle() ? 1 : 0);
            return account;
        }

        return null;
    }

    /**
     * Logged in means only that the stored id is non-null. In file mode an id saved as "" still
     * counts: the empty external value falls through to the preferences, which return "" rather
     * than null. In flag mode the result rests on what CfgIsdk.getLastUserId returns.
     */
    public boolean isUserLoggedIn() {
        return getLastUserId() != null;
    }

    /**
     * Goes through removeData, which returns at once in flag mode, so nothing is cleared there. In
     * file mode the play-now token and user id keys are left in place.
     */
    public void clearUserData() {
        removeData(KEY_LAST_USER_ID);
        removeData(KEY_LAST_USERNAME);
        removeData(KEY_LAST_PASSWORD);
        removeData(KEY_LAST_TOKEN);
        removeData(KEY_LAST_SECURITY_TOKEN);
        removeData(KEY_LAST_IS_PLAYNOW);
        removeData(KEY_LAST_IS_BOUND_WITH_GARVITIA);
        removeData(KEY_LAST_IS_BOUND_WITH_FACEBOOK);
        removeData(KEY_LAST_IS_BOUND_WITH_GOOGLE);
    }

    /**
     * These static helpers use only the given Context's private preferences, with no external file
     * and no flag check. They therefore work before getInstance is ever called.
     */
    public static void setFCMToken(Context context, String token) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(KEY_FCM_TOKEN, token);
        editor.apply();
    }

    public static String getFCMToken(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                PREFERENCES_NAME, Context.MODE_PRIVATE);

        // Returns null when no token has been saved.
        return sharedPref.getString(KEY_FCM_TOKEN, null);
    }

    public static void setLastPushAdsId(Context context, String pushAdsId) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(KEY_LAST_PUSH_ADS_ID, pushAdsId);
        editor.apply();
    }

    public static String getLastPushAdsId(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                PREFERENCES_NAME, Context.MODE_PRIVATE);

        return sharedPref.getString(KEY_LAST_PUSH_ADS_ID, null);
    }

    public static void setLastPushImageUrl(Context context, String pushImageUrl) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(KEY_LAST_PUSH_IMAGE_URL, pushImageUrl);
        editor.apply();
    }

    public static String getLastPushImageUrl(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                PREFERENCES_NAME, Context.MODE_PRIVATE);

        return sharedPref.getString(KEY_LAST_PUSH_IMAGE_URL, null);
    }

    /**
     * Removes both push keys in one edit and leaves the FCM token untouched.
     */
    public static void clearLastPushData(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                PREFERENCES_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPref.edit();
        editor.remove(KEY_LAST_PUSH_IMAGE_URL);
        editor.remove(KEY_LAST_PUSH_ADS_ID);
        editor.apply();
    }

    /**
     * Returns "" at once in flag mode. With WRITE_EXTERNAL_STORAGE granted, a non-empty string
     * under the key in the external JSON wins. A missing key makes getString throw JSONException,
     * which is logged; that case and an empty value both fall through to the private preferences,
     * whose default is null.
     */
    private String loadStringData(String key) {
        if (CfgIsdk.f_disableReadFilePermanent) {
            return "";
        }

        if (Util.isPermissionGranted(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            String data = Util.loadFromExternalStorage(mActivity, PREFERENCES_NAME);

            if (data != null && !data.isEmpty()) {
                try {
                    JSONObject obj = new JSONObject(data);
                    String result = obj.getString(key);

                    if (result != null && !result.isEmpty()) {
                        return result;
                    }
                } catch (JSONException e) {
                    ILog.e(TAG, "Convert saved data to JSONObject exception raised");
                }
            }
        }

        SharedPreferences sharedPref = mActivity.getSharedPreferences(
                PREFERENCES_NAME, Context.MODE_PRIVATE);

        return sharedPref.getString(key, null);
    }

    /**
     * Same lookup as loadStringData, but with no flag check, gated on READ_EXTERNAL_STORAGE
     * instead, and reading through Util.loadFromExternalStorageByPass. This lets the flag-mode
     * getters recover values left in the file-mode stores.
     */
    private String loadStringDataByPass(String key) {
        if (Util.isPermissionGranted(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            String data = Util.loadFromExternalStorageByPass(mActivity, PREFERENCES_NAME);

            if (data != null && !data.isEmpty()) {
                try {
                    JSONObject obj = new JSONObject(data);
                    String result = obj.getString(key);

                    if (result != null && !result.isEmpty()) {
                        return result;
                    }
                } catch (JSONException e) {
                    ILog.e(TAG, "Convert saved data to JSONObject exception raised");
                }
            }
        }

        SharedPreferences sharedPref = mActivity.getSharedPreferences(
                PREFERENCES_NAME, Context.MODE_PRIVATE);

        return sharedPref.getString(key, null);
    }

    /**
     * Returns false at once in flag mode. Otherwise the external value is read first with
     * getBoolean. A missing key or an unparsable file is logged and falls back to the preferences,
     * which default to false.
     */
    private boolean loadBooleanData(String key) {
        if (CfgIsdk.f_disableReadFilePermanent) {
            return false;
        }

        if (Util.isPermissionGranted(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            String data = Util.loadFromExternalStorage(mActivity, PREFERENCES_NAME);

            if (data != null && !data.isEmpty()) {
                try {
                    JSONObject obj = new JSONObject(data);
                    return obj.getBoolean(key);
                } catch (JSONException e) {
                    ILog.e(TAG, "Convert saved data to JSONObject exception raised");
                }
            }
        }

        SharedPreferences sharedPref = mActivity.getSharedPreferences(
                PREFERENCES_NAME, Context.MODE_PRIVATE);

        return sharedPref.getBoolean(key, false);
    }

    /**
     * Read-modify-write of the whole external JSON. Existing content is parsed, or a fresh object
     * is used when the file is empty or absent; then the key is set and the full text written
     * back. A file that fails to parse is logged and left as it was. The preferences copy is
     * written in every non-flag case, even when the external step failed.
     */
    private void saveStringData(String key, String value) {
        if (CfgIsdk.f_disableReadFilePermanent) {
            return;
        }

        if (Util.isPermissionGranted(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            String preferencesData = Util.loadFromExternalStorage(mActivity, PREFERENCES_NAME);
            JSONObject preferencesObject = new JSONObject();

            try {
                if (preferencesData != null && !preferencesData.isEmpty()) {
                    preferencesObject = new JSONObject(preferencesData);
                }

                // A null value makes put remove the key rather than store it, and the putString
                // below with null likewise removes it.
                preferencesObject.put(key, value);
                Util.saveToExternalStorage(mActivity, PREFERENCES_NAME, preferencesObject.toString(), false);
            } catch (JSONException e) {
                ILog.e(TAG, "Convert saved data to JSONObject exception raised");
            }
        }

        SharedPreferences sharedPref = mActivity.getSharedPreferences(
                PREFERENCES_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Unlike saveStringData, this writes the external copy only when the file already has content;
     * with an empty or absent file the boolean goes to the preferences only. Example: if the log
     * flag is saved before any string, it lands only in preferences. Once a string save creates
     * the file, loadBooleanData finds no such key there and falls back to the preferences value.
     */
    private void saveBooleanData(String key, boolean value) {
        if (CfgIsdk.f_disableReadFilePermanent) {
            return;
        }

        if (Util.isPermissionGranted(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            String preferencesData = Util.loadFromExternalStorage(mActivity, PREFERENCES_NAME);

            if (preferencesData != null && !preferencesData.isEmpty()) {
                try {
                    JSONObject preferencesObject = new JSONObject(preferencesData);
                    preferencesObject.put(key, value);
                    Util.saveToExternalStorage(mActivity, PREFERENCES_NAME, preferencesObject.toString(), false);
                } catch (JSONException e) {
                    ILog.e(TAG, "Convert saved data to JSONObject exception raised");
                }
            }
        }

        SharedPreferences sharedPref = mActivity.getSharedPreferences(
                PREFERENCES_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Removes the key from the external JSON when the file has content, then from the preferences.
     * Without the permission the external removal is skipped, and with the flag set the call does
     * nothing at all.
     */
    private void removeData(String key) {
        if (CfgIsdk.f_disableReadFilePermanent) {
            return;
        }

        if (Util.isPermissionGranted(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            String preferencesData = Util.loadFromExternalStorage(mActivity, PREFERENCES_NAME);

            if (preferencesData != null && !preferencesData.isEmpty()) {
                try {
                    JSONObject preferencesObject = new JSONObject(preferencesData);
                    preferencesObject.remove(key);
                    Util.saveToExternalStorage(mActivity, PREFERENCES_NAME, preferencesObject.toString(), false);
                } catch (JSONException e) {
                    ILog.e(TAG, "Convert saved data to JSONObject exception raised");
                }
            }
        }

        SharedPreferences sharedPref = mActivity.getSharedPreferences(
                PREFERENCES_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPref.edit();

        editor.remove(key);
        editor.apply();
    }
}
