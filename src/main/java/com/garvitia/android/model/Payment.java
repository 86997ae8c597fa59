/*
 * A mutable record with a getter and setter for each private field, plus the public
 * BoilerplateMain_ that callers assign directly. All fifteen private fields are strings, split
 * into two groups. The game side covers vendor, user, order, server, character, goods and custom
 * parameters. The purchase side covers SKU, order id, purchase token and purchase date. The
 * setters only assign, so no value is checked, trimmed or converted here, and a null is kept as
 * null.
 */
package com.garvitia.android.model;

import custom.BoilerplateMain;

/**
 * One top-up: the game's order and character data plus the Google Play purchase that pays for it.
 * TopupManager fills it, keeps it as the unconsumed payment until the server confirms it, and hands
 * it to the top-up listeners.
 */
public class Payment {

    private String mVendorId;
    private String mUserId;
    /**
     * This is separate from mOrderId, and the two are set independently. Neither one is derived
     * from the other.
     */
    private String mGameOrderId;
    private String mServerId;
    private String mServerName;
    private String mCharacterLevel;
    /**
     * Levels are kept as text like the ids, so nothing here compares or orders them as numbers.
     */
    private String mCharacterId;
    private String mInGameName;
    private String mGoodsId;
    private String mGoodsName;
    private String mCustomParameters;
    /**
     * GoogleWalletManager.initiatePurchaseFlow takes a product id of this kind as its SKU.
     */
    private String mSku;
    private String mOrderId;
    /**
     * GoogleWalletManager.consumeAsync takes a token of this kind. Once the purchase is consumed,
     * the product can be bought again.
     */
    private String mPurchaseToken;
    /**
     * This is stored as the text it was given, with no date format parsed or enforced.
     */
    private String mPurchaseDate;

    /**
     * Request data (payment reference, activity) the payment was started with.
     */
    public BoilerplateMain BoilerplateMain_;

    public String getVendorId() {
        return mVendorId;
    }

    public void setVendorId(String aVendorId) {
        mVendorId = aVendorId;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String aUserId) {
        mUserId = aUserId;
    }

    public String getGameOrderId() {
        return mGameOrderId;
    }

    public void setGameOrderId(String aGameOrderId) {
        mGameOrderId = aGameOrderId;
    }

    public String getServerId() {
        return mServerId;
    }

    public void setServerId(String aServerId) {
        mServerId = aServerId;
    }

    public String getServerName() {
        return mServerName;
    }

    public void setServerName(String aServerName) {
        mServerName = aServerName;
    }

    public String getCharacterLevel() {
        return mCharacterLevel;
    }

    public void setCharacterLevel(String aCharacterLevel) {
        mCharacterLevel = aCharacterLevel;
    }

    public String getCharacterId() {
        return mCharacterId;
    }

    public void setCharacterId(String aCharacterId) {
        mCharacterId = aCharacterId;
    }

    public String getInGameName() {
        return mInGameName;
    }

    public void setInGameName(String aInGameName) {
        mInGameName = aInGameName;
    }

    public String getGoodsId() {
        return mGoodsId;
    }

    public void setGoodsId(String aGoodsId) {
        mGoodsId = aGoodsId;
    }

    public String getGoodsName() {
        return mGoodsName;
    }

    public void setGoodsName(String aGoodsName) {
        mGoodsName = aGoodsName;
    }

    public String getCustomParameters() {
        return mCustomParameters;
    }

    public void setCustomParameters(String aCustomParameters) {
        mCustomParameters = aCustomParameters;
    }

    public String getSku() {
        return mSku;
    }

    public void setSku(String aSku) {
        mSku = aSku;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public void setOrderId(String aOrderId) {
        mOrderId = aOrderId;
    }

    public String getPurchaseToken() {
        return mPurchaseToken;
    }

    public void setPurchaseToken(String aPurchaseToken) {
        mPurchaseToken = aPurchaseToken;
    }

    public String getPurchaseDate() {
        return mPurchaseDate;
    }

    public void setPurchaseDate(String aPurchaseDate) {
        mPurchaseDate = aPurchaseDate;
    }

    @Override
    public String toString() {
        // Lists all fifteen string fields in declaration order, and string concatenation prints
        // each null one as "null". BoilerplateMain_ is not included.
        return "Payment{"
                + "vendorId=" + mVendorId
                + ", userId=" + mUserId
                + ", gameOrderId=" + mGameOrderId
                + ", serverId=" + mServerId
                + ", serverName=" + mServerName
                + ", characterLevel=" + mCharacterLevel
                + ", characterId=" + mCharacterId
                + ", inGameName=" + mInGameName
                + ", goodsId=" + mGoodsId
                + ", goodsName=" + mGoodsName
                + ", customParameters=" + mCustomParameters
                + ", sku=" + mSku
                + ", orderId=" + mOrderId
                + ", purchaseToken=" + mPurchaseToken
                + ", purchaseDate=" + mPurchaseDate
                + "}";
    }
}
