package com.garvitia.android.manager.net.response;

import com.garvitia.android.model.Account;

import org.json.JSONObject;

/**
 * Reply of the account requests (login, register, user read, bind, change password, update
 * profile, forgot password, logout). On success it carries the account in short keys.
 */
public class LoginResponse extends BaseResponse {

    private JSONObject mJson;

    public LoginResponse(JSONObject aJson) {
        super(aJson);
        mJson = aJson;
    }

    /**
     * @return the account in the reply. Keys the reply does not have stay null, or 0 for the flags.
     */
    public Account toAccount() {
        Account account = new Account();
        account.setId(mJson.optString("i", null));
        account.setToken(mJson.optString("tk", null));
        account.setSecurityToken(mJson.optString("sk", null));
        account.setUsername(mJson.optString("u", null));
        account.setName(mJson.optString("n", null));
        account.setEmail(mJson.optString("e", null));
        account.setPhoneNumber(mJson.optString("ph", null));
        account.setGender(mJson.optString("gd", null));
        account.setCountry(mJson.optString("ct", null));
        account.setBirthdate(mJson.optString("bd", null));
        account.setSecretQuestion(mJson.optString("q", null));
        account.setSecretAnswer(mJson.optString("qa", null));
        account.setIsVerified(mJson.optInt("v"));
        account.setIsSecured(mJson.optInt("as"));
        account.setIsPlayNow(mJson.optInt("pn"));
        account.setIsBoundToGarvitia(mJson.optInt("bgv"));
        account.setIsBoundToFacebook(mJson.optInt("bfb"));
        account.setIsBoundToGoogle(mJson.optInt("bgg"));
        return account;
    }
}
