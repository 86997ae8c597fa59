/*
 * Runs a Facebook login and turns the result into profile fields for a caller-supplied listener.
 * doLogin starts the SDK login and registers a callback on a static callback manager. The host
 * activity must pass its activity results to onActivityResult, which forwards them to that manager
 * so the callback fires. On success, fetchUserProfile sends an asynchronous Graph "me" request,
 * getFacebookData copies the JSON into a Bundle, and the listener gets either onLoginComplete or
 * onFail.
 */
package com.garvitia.android.manager.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.garvitia.android.R;
import com.garvitia.android.common.ILog;

import custom.CfgIsdk;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FBUtils {

    private static final String TAG = "Indo.FBU";

    /**
     * Shared across calls and replaced by every doLogin; stays null until the first doLogin, so
     * onActivityResult does nothing before then.
     */
    private static CallbackManager mFacebookCallbackManager;

    // ------------------------------------------------------------------------------------
    // Public
    // ------------------------------------------------------------------------------------

    public static void doLogin(final Activity aActivity, final FBUtilsListener aListener) {

        CfgIsdk.LogCfgIsdk("FBUtils 234 EP doLogin " +" Here "+" ");
        // Logging out first clears any session left by an earlier login, so the permission prompt
        // runs again rather than reusing the old token.
        LoginManager.getInstance().logOut();

        // A fresh manager per login means results forwarded later reach only the callback
        // registered in this call.
        mFacebookCallbackManager = CallbackManager.Factory.create();
        LoginManager loginManager = LoginManager.getInstance();
        List<String> permissionNeeds = new ArrayList<>();
        permissionNeeds.add("email");
        permissionNeeds.add("public_profile");

        // The login finishes in another activity; its result comes back through onActivityResult,
        // which is why registering the callback after this call still catches it.
        loginManager.logInWithReadPermissions(aActivity, permissionNeeds);
        CfgIsdk.LogCfgIsdk("FBUtils 234 EP doLogin " + " OIII " + " ");
        //this loginManager helps you eliminate adding a LoginButton to your UI
        loginManager.registerCallback(mFacebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult aLoginResult) {

                CfgIsdk.LogCfgIsdk("FBUtils onSuccess " + "doLogin 0");
                ILog.d(TAG, "onSuccess - doLogin");

                // The token from this result is needed for the Graph request; the listener only
                // hears of success once the profile fetch completes.
                fetchUserProfile(aLoginResult.getAccessToken(), aListener);
            }

            @Override
            public void onCancel() {

                ILog.d(TAG, "onCancel - doLogin");

                // Flags are checked in order and the last one set wins. With both the Chinese and
                // Russian flags true the Russian text is used, and the Thailand flag resets it to
                // English.
                String errorMessage = "Facebook login canceled";
                if (CfgIsdk.f_cn_translation){
                    errorMessage = "Facebook登录已取消";
                }
                if (CfgIsdk.f_russian_translation_ifun) {
                    errorMessage = "Вход в Facebook отменен";
                }
                if (CfgIsdk.f_garvitia_thailand) {
                    errorMessage = "Facebook login canceled";
                }
                CfgIsdk.LogCfgIsdk("FBUtils " + "FacebookException " + "doLogin onCancel 0");
                // Code -2 marks a cancel here and every profile-fetch failure below; -1 is kept
                // for SDK errors.
                aListener.onFail(-2, errorMessage);
            }

            @Override
            public void onError(FacebookException aException) {

                CfgIsdk.LogCfgIsdk("FBUtils " + "FacebookException " + "doLogin 122a " + aException);

                ILog.d(TAG, "onError - doLogin: " + aException.getMessage());

                // Same last-flag-wins order as the cancel branch, but choosing a string resource
                // that is resolved through the activity.
                int resId = R.string.connection_failed;
                if (CfgIsdk.f_cn_translation){
                    resId = R.string.connection_failed_cn;
                }
                if (CfgIsdk.f_russian_translation_ifun){
                    resId = R.string.connection_failed_trus;
                }
                if (CfgIsdk.f_garvitia_thailand){
                    resId = R.string.connection_failed_thailand;
                }
                aListener.onFail(-1, aActivity.getString(resId));
            }
        });
    }

    /**
     * Needs a valid token; every outcome, whether success, missing data or exception, reaches the
     * listener asynchronously, except an exception thrown while building the request, which is
     * reported synchronously from the outer catch.
     */
    public static void fetchUserProfile(final AccessToken aAccessToken, final FBUtilsListener aListener) {

        ILog.d(TAG, "onError - fetchUserProfile");

        try {
            // The callback runs when the Graph response arrives, so the listener is invoked later,
            // not during this call.
            GraphRequest request = GraphRequest.newMeRequest(aAccessToken,
                    new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(JSONObject aObjectUserData, GraphResponse aGraphResponse) {

                            try {
                                ILog.d(TAG, "fetchUserProfile - onCompleted");
                                ILog.d(TAG, aGraphResponse.toString());
                                // If the request returned no JSON object this call throws, and the
                                // catch below reports it as code -2.
                                ILog.d(TAG, aObjectUserData.toString());

                                Bundle facebookData = getFacebookData(aObjectUserData);
                                // getFacebookData returns null when the JSON has no id or the
                                // picture URL cannot be built.
                                if (facebookData == null) {
                                    String errorMessage = "Fetching profile data failed";
                                    if (CfgIsdk.f_cn_translation){
                                        errorMessage = "获取个人信息数据失败";
                                    }
                                    if (CfgIsdk.f_russian_translation_ifun) {
                                        errorMessage  = "Не удалось получить данные профиля";
                                    }
                                    if (CfgIsdk.f_garvitia_thailand){
                                        errorMessage = "Fetching profile data failed";
                                    }
                                    aListener.onFail(-2, errorMessage);
                                    return;
                                }

                                String accessToken = aAccessToken.getToken();
                                String id = facebookData.getString("idFacebook");
                                String email = facebookData.getString("email");
                                // Bundle.getString yields null for an absent key, so a missing
                                // first name throws here and is caught as a failure. A missing
                                // last name defaults to empty: "Ana" with no last name gives "Ana
                                // " trimmed to "Ana".
                                String name = new StringBuilder(facebookData.getString("first_name")).append(" ")
                                        .append(facebookData.getString("last_name", "")).toString().trim();
                                // Email and gender are only stored when present, so either may
                                // reach the listener as null.
                                String gender = facebookData.getString("gender");

                                // Birth date and address are always passed as empty strings,
                                // whatever the response holds.
                                String birthDate = "";
                                String address = "";

                                aListener.onLoginComplete(accessToken, id, email, name, gender, birthDate, address);

                            } catch (Exception e) {
                                if (aListener != null) {
                                    String errorMessage = "Failed get data from Facebook";
                                    if (CfgIsdk.f_cn_translation){
                                        errorMessage = "从Facebook获取数据失败";
                                    }
                                    if (CfgIsdk.f_russian_translation_ifun) {
                                        errorMessage  = "Не удалось получить данные из Facebook";
                                    }
                                    if (CfgIsdk.f_garvitia_thailand){
                                        errorMessage = "Failed get data from Facebook";
                                    }
                                    aListener.onFail(-2, errorMessage);
                                }
                            }
                        }
                    });

            Bundle parameters = new Bundle();
            // Restricts the response to these fields; the Graph API leaves out any the user has
            // not granted, which is why every key but id is checked with has().
            parameters.putString("fields", "id, first_name, last_name, email, gender, birthday, location");
            request.setParameters(parameters);
            request.executeAsync();

        } catch (Exception e) {
            if (aListener != null) {
                String errorMessage = "Facebook login failed get data";
                if (CfgIsdk.f_cn_translation){
                    errorMessage = "无法获取Facebook登录数据";
                }
                if (CfgIsdk.f_russian_translation_ifun) {
                    errorMessage = "Facebook не удалось получить данные";
                }
                if (CfgIsdk.f_garvitia_thailand){
                    errorMessage = "Facebook login failed get data";
                }
                aListener.onFail(-2, errorMessage);
            }
        }
    }

    /**
     * Copies the user JSON into a Bundle under the keys fetchUserProfile reads, plus a picture
     * URL. Returns null when id is missing or the URL is malformed.
     */
    private static Bundle getFacebookData(final JSONObject aObjectUserData) {

        Bundle bundle = null;

        try {
            bundle = new Bundle();
            String idFacebook = aObjectUserData.getString("id");

            try {
                // The profile picture URL is built from the numeric id with a fixed size of 200 by
                // 150.
                URL profilePictureUrl = new URL("https://graph.facebook.com/" +
                        idFacebook + "/picture?width=200&height=150");
                ILog.d(TAG, "" + profilePictureUrl);
                bundle.putString("profile_pic", profilePictureUrl.toString());

            } catch (MalformedURLException e) {
                ILog.d(TAG, e.getMessage());

                return null;
            }

            bundle.putString("idFacebook", idFacebook);

            if (aObjectUserData.has("first_name"))
                bundle.putString("first_name", aObjectUserData.getString("first_name"));

            if (aObjectUserData.has("last_name"))
                bundle.putString("last_name", aObjectUserData.getString("last_name"));

            if (aObjectUserData.has("email"))
                bundle.putString("email", aObjectUserData.getString("email"));

            if (aObjectUserData.has("gender"))
                bundle.putString("gender", aObjectUserData.getString("gender"));

            // Birthday and location are recorded as empty strings when present; their values are
            // not copied.
            if (aObjectUserData.has("birthday"))
                bundle.putString("birthday", "");

            if (aObjectUserData.has("location"))
                bundle.putString("location", "");

        } catch (JSONException e) {
            ILog.d(TAG, "Error parsing JSON");
            // Reached when "id" is absent, since every other key is guarded by has().
            bundle = null;
        }

        return bundle;
    }

    /**
     * Must be called from the hosting activity's onActivityResult, or the callback registered in
     * doLogin never runs.
     */
    public static void onActivityResult(final int aRequestCode, final int aResultCode, final Intent aData) {

        if (mFacebookCallbackManager != null) {
            mFacebookCallbackManager.onActivityResult(aRequestCode, aResultCode, aData);
        }
    }

    // ------------------------------------------------------------------------------------
    // Class
    // ------------------------------------------------------------------------------------

    public interface FBUtilsListener {

        /**
         * Birth date and address are always empty, and email, gender or the last part of the name
         * may be missing.
         */
        public void onLoginComplete(final String aAccessToken, final String aFBId, final String aEmail,
                                    final String aFullName, final String aGender, final String aBirthDate,
                                    final String aAddress);

        /**
         * -1 for an SDK login error, -2 for a cancel or a failure to read the profile.
         */
        public void onFail(final int aErrorCode, final String aErrorMessage);
    }
}
