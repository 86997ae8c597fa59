/*
 * A plain data holder with a getter and setter for each private field, plus two public fields, raw
 * and referral_code, that callers write directly. LoginResponse.toAccount sets every private field
 * except the password. The six int flags come from optInt, so a reply that lacks one leaves it 0.
 * CfgIsdk.setDataAccountAutor and setDataAccountAutorBound read the token, id, username and the
 * three bound flags back out and store them as preferences.
 */
package com.garvitia.android.model;

/**
 * A player account as the server sends it back on login, registration or user read (see
 * LoginResponse.toAccount). The password is the one typed in, not a server value.
 */
public class Account {

    private String mId;
    private String mToken;
    private String mSecurityToken;
    private String mUsername;
    /**
     * LoginResponse.toAccount never sets this, so it stays null unless a caller sets it.
     */
    private String mPassword;
    private String mName;
    private String mEmail;
    private String mPhoneNumber;
    private String mCountry;
    private String mGender;
    private String mBirthdate;
    private String mSecretQuestion;
    private String mSecretAnswer;
    /**
     * These six ints hold whatever number the reply sent and are not limited to 0 and 1. A missing
     * key gives 0.
     */
    private int mIsVerified;
    private int mIsSecured;
    private int mIsPlayNow;
    private int mIsBoundToGarvitia;
    private int mIsBoundToFacebook;
    private int mIsBoundToGoogle;

    /**
     * The whole server reply the account was read from.
     */
    public String raw;

    /**
     * Neither the constructor nor toAccount sets this, so it stays null until a caller assigns it.
     */
    public String referral_code;

    /**
     * Every field starts null or 0. toAccount then fills the fields one setter at a time.
     */
    public Account() {
    }

    /**
     * CfgIsdk.setDataAccountAutor stores this id, the token and the username under their own
     * preference keys, and setLogoutAutor blanks them again.
     */
    public String getId() {
        return mId;
    }

    public void setId(String aId) {
        mId = aId;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String aToken) {
        mToken = aToken;
    }

    public String getSecurityToken() {
        return mSecurityToken;
    }

    public void setSecurityToken(String aSecurityToken) {
        mSecurityToken = aSecurityToken;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String aUsername) {
        mUsername = aUsername;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String aPassword) {
        mPassword = aPassword;
    }

    public String getName() {
        return mName;
    }

    public void setName(String aName) {
        mName = aName;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String aEmail) {
        mEmail = aEmail;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setPhoneNumber(String aPhoneNumber) {
        mPhoneNumber = aPhoneNumber;
    }

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String aCountry) {
        mCountry = aCountry;
    }

    public String getGender() {
        return mGender;
    }

    public void setGender(String aGender) {
        mGender = aGender;
    }

    public String getBirthdate() {
        return mBirthdate;
    }

    public void setBirthdate(String aBirthdate) {
        mBirthdate = aBirthdate;
    }

    public String getSecretQuestion() {
        return mSecretQuestion;
    }

    public void setSecretQuestion(String aSecretQuestion) {
        mSecretQuestion = aSecretQuestion;
    }

    public String getSecretAnswer() {
        return mSecretAnswer;
    }

    public void setSecretAnswer(String aSecretAnswer) {
        mSecretAnswer = aSecretAnswer;
    }

    public int getIsVerified() {
        return mIsVerified;
    }

    public void setIsVerified(int aIsVerified) {
        mIsVerified = aIsVerified;
    }

    /**
     * 0 when the account is not secured; the login screens then show the account-insecure warning
     * first.
     */
    public int getIsSecured() {
        return mIsSecured;
    }

    public void setIsSecured(int aIsSecured) {
        mIsSecured = aIsSecured;
    }

    /**
     * 1 for a play-now (guest) account, 0 for a regular one.
     */
    public int getIsPlayNow() {
        return mIsPlayNow;
    }

    public void setIsPlayNow(int aIsPlayNow) {
        mIsPlayNow = aIsPlayNow;
    }

    /**
     * CfgIsdk.setDataAccountAutorBound stores this flag and the two below with String.valueOf. A
     * value of 1 is therefore saved as "1", the text that counts as bound there.
     */
    public int getIsBoundToGarvitia() {
        return mIsBoundToGarvitia;
    }

    public void setIsBoundToGarvitia(int aIsBoundToGarvitia) {
        mIsBoundToGarvitia = aIsBoundToGarvitia;
    }

    public int getIsBoundToFacebook() {
        return mIsBoundToFacebook;
    }

    public void setIsBoundToFacebook(int aIsBoundToFacebook) {
        mIsBoundToFacebook = aIsBoundToFacebook;
    }

    public int getIsBoundToGoogle() {
        return mIsBoundToGoogle;
    }

    public void setIsBoundToGoogle(int aIsBoundToGoogle) {
        mIsBoundToGoogle = aIsBoundToGoogle;
    }
}
