/*
 * Runs account operations for an Android client against a remote account service: password,
 * play-now, Facebook and Google login, registration, session checks, profile and password changes,
 * account binding, password reset and logout. Each public do-method posts one request through
 * RequestFactory and handles the reply in an MOkHttpListener callback. Login-style replies go
 * through handleLoginRequest, which reports to a LoginListener; the other replies go through
 * handleSimpleRequest, which reports to a RequestListener. State is shared through
 * SharedPreferencesManager (last token, user id, play-now id and token, bound flags) and through
 * CfgIsdk static flags and override strings. A login must store a token and user id before the
 * read, bind, change-password and logout calls can send them. The activity lifecycle calls at the
 * end forward to the Google and Facebook helpers.
 */
package com.garvitia.android.manager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.garvitia.android.R;
import com.garvitia.android.common.ILog;
import com.garvitia.android.common.Util;
import com.garvitia.android.controller.GarvitiaLoginChannelViewController;
import com.garvitia.android.manager.listener.LoginListener;
import com.garvitia.android.manager.listener.RequestListener;
import com.garvitia.android.manager.net.RequestFactory;
import com.garvitia.android.manager.net.ResponseParser;
import com.garvitia.android.manager.net.response.ErrorDataResponse;
import com.garvitia.android.manager.net.response.LoginResponse;
import com.garvitia.android.manager.util.FBUtils;
import com.garvitia.android.manager.util.GGUtils;
import com.garvitia.android.model.Account;

import custom.AlertActivity;
import custom.AutoRegisterActivity;
import custom.BoilerplateAPI;
import custom.BoilerplateErrorResponse;
import custom.BoilerplateLoginFromQuery;
import custom.BoilerplateMain;
import custom.CfgIsdk;
import custom.Loading2Activity;

import org.json.JSONObject;

/**
 * Singleton with no account data of its own: its only fields are the log tag and the instance, so
 * every piece of session state it reads or writes lives in SharedPreferencesManager or CfgIsdk.
 */
public class AccountManager {

    /**
     * Tag passed to every ILog.d call in this class, so all debug lines from these flows can be
     * filtered together.
     */
    private final String TAG = "Indo.AM";

    /**
     * Built lazily by getInstance and cleared by onDestroy, so a call after onDestroy gets a fresh
     * instance rather than the old one.
     */
    private static AccountManager mSingletonInstance = null;

    private AccountManager() { }

    /**
     * Creates the instance on the first call and returns the same one until onDestroy sets the
     * field back to null.
     */
    public static AccountManager getInstance() {
        if (mSingletonInstance == null) {
            mSingletonInstance = new AccountManager();
        }
        return mSingletonInstance;
    }

    /**
     * Logs in with a username and password through postGuestLoginRequest. On reply it saves a
     * login-source record marked "GarvitiaLogin" holding the credentials, so doCheckLoginAutor can
     * replay this login after error -26. Then it refreshes the stored play-now token when the
     * reply belongs to the play-now user.
     */
    public void doLogin(final Activity aActivity, final String aUsername,
                        final String aPassword, final BoilerplateAPI BoilerplateAPI_, final LoginListener aListener) {
        RequestFactory.getInstance(aActivity).postGuestLoginRequest(aUsername, aPassword, BoilerplateAPI_, new RequestFactory.MOkHttpListener() {
            @Override
            public void OnOkComplete(int aStatusCode, byte[] aResponse) {
                ILog.d(TAG, "OnComplete - doLogin");
                ILog.d(TAG, "StatusCode : " + aStatusCode);
                ILog.d(TAG, "Response : " + aResponse);
                // The record must be built before handleLoginRequestFrom runs, because that method
                // persists it only when the reply passes CfgIsdk.isS.
                BoilerplateLoginFromQuery BoilerplateLoginFromQuery_ = new BoilerplateLoginFromQuery();
                BoilerplateLoginFromQuery_.s_loginFrom = "GarvitiaLogin";
                BoilerplateLoginFromQuery_.s_username = aUsername;
                BoilerplateLoginFromQuery_.s_password = aPassword;
                // The listener is notified inside this call, so the play-now token refresh below
                // happens after the caller has already heard the result.
                handleLoginRequestFrom(aStatusCode, aResponse, aPassword, aActivity, aListener, BoilerplateLoginFromQuery_);
                try {
                    // Reads the user id "i" and token "tk" from the reply. The stored play-now
                    // token is replaced only when the id is non-empty and equals the stored
                    // play-now user id. Example: stored play-now id "501" and reply i "501", tk
                    // "abc" store "abc"; reply i "502" leaves it as it was. A body that is not
                    // JSON throws into the catch and skips the refresh.
                    JSONObject JSONObject_ = new JSONObject(new String(aResponse));
                    String id = JSONObject_.optString("i", "");
                    String tk = JSONObject_.optString("tk", "");
                    String ida = SharedPreferencesManager.getInstance(aActivity).getLastPlayNowUserId();
                    if (!TextUtils.isEmpty(id)) {
                        if (ida.equals(id)) {
                            SharedPreferencesManager.getInstance(aActivity).setLastPlayNowToken(tk);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Registers a new username/password account. Unlike doLogin, the reply goes straight to
     * handleLoginRequest, so no login-source record is saved for replay. The password is still
     * attached to the stored account on success.
     */
    public void doRegisterGarvitia(final Activity aActivity, final String aUsername,
                                  final String aPassword, final String aEmail, BoilerplateAPI BoilerplateAPI_, final LoginListener aListener) {
        if (CfgIsdk.f_login_activity) {
        }

        // The BoilerplateAPI_ argument is passed on with the registration request unchanged.
        RequestFactory.getInstance(aActivity).postRegisterGarvitiaRequest(aUsername, aPassword, aEmail, BoilerplateAPI_, new RequestFactory.MOkHttpListener() {
            @Override
            public void OnOkComplete(int aStatusCode, byte[] aResponse) {
                ILog.d(TAG, "OnComplete - doRegisterGarvitia");
                if (CfgIsdk.f_binding_test) {
                }

                // handleLoginRequest reports exactly one result to aListener, and on success
                // stores the account as the last account.
                handleLoginRequest(aStatusCode, aResponse, aPassword, aActivity, aListener);
            }
        });
    }

    /**
     * Logs in as a play-now user. A new play-now account is registered when no play-now
     * credentials are stored; otherwise the stored ones are read back from the server and the
     * login is recorded for replay.
     */
    public void doPlayNowLogin(final Activity aActivity, final LoginListener aListener) {
        // b starts true and nothing in this method sets it false, so the stored play-now token and
        // id are always read below.
        boolean b = true;
        if (CfgIsdk.f_disableReadFilePermanent) {
        }

        String playNowUserId = "";
        String playNowToken = "";
        if (b) {
            playNowToken = SharedPreferencesManager.getInstance(aActivity).getLastPlayNowToken();
            playNowUserId = SharedPreferencesManager.getInstance(aActivity).getLastPlayNowUserId();
        }

        // Final copies are required because the anonymous listeners below capture them.
        final String playNowUserId2 = playNowUserId;
        final String playNowToken2 = playNowToken;
        // Registration happens only when both values are null or empty. If either one is present,
        // the read path is taken: a stored id "123" with an empty token still goes to
        // postReadUserPlayNowDataRequest with token "".
        if ((playNowToken2 == null || playNowToken2.isEmpty()) &&
                (playNowUserId2 == null || playNowUserId2.isEmpty())) {
            RequestFactory.getInstance(aActivity).postRegisterPlayNowRequest(new RequestFactory.MOkHttpListener() {
                @Override
                public void OnOkComplete(int aStatusCode, byte[] aResponse) {
                    // Play-now accounts carry no password, so null is attached to the stored
                    // account.
                    handleLoginRequest(aStatusCode, aResponse, null, aActivity, aListener);
                }
            });
        } else {
            RequestFactory.getInstance(aActivity).postReadUserPlayNowDataRequest(playNowUserId2, playNowToken2, new RequestFactory.MOkHttpListener() {
                @Override
                public void OnOkComplete(int aStatusCode, byte[] aResponse) {
                    BoilerplateLoginFromQuery BoilerplateLoginFromQuery_ = BoilerplateLoginFromQuery.init();
                    BoilerplateLoginFromQuery_.s_loginFrom = "PlaynowLogin";
                    BoilerplateLoginFromQuery_.s_userId = playNowUserId2;
                    BoilerplateLoginFromQuery_.s_accessToken = playNowToken2;
                    byte[] bs = aResponse;
                    // A non-empty CfgIsdk.getStr_postReadUserPlayNowDataRequest replaces the
                    // server reply. The record-saving check and the login handling then both see
                    // that text instead of the real body.
                    if (!TextUtils.isEmpty(CfgIsdk.getStr_postReadUserPlayNowDataRequest())) {
                        bs = CfgIsdk.getStr_postReadUserPlayNowDataRequest().getBytes();
                    }
                    handleLoginRequestFrom(aStatusCode, bs, null, aActivity, aListener, BoilerplateLoginFromQuery_);
                }
            });
        }
    }

    /**
     * Checks whether the stored session (last token and user id) is still valid on the server. The
     * reply goes to handleCheckLoginRequest, which calls the listener only on success, so a
     * rejected session produces no callback at all.
     */
    public void doCheckLogin(final Activity aActivity, final LoginListener aListener) {
        if (CfgIsdk.f_test_auto_register) {
            CfgIsdk.LogCfgIsdk("AccountManager doCheckLogin R242");
        }

        String token = SharedPreferencesManager.getInstance(aActivity).getLastToken();
        String userId = SharedPreferencesManager.getInstance(aActivity).getLastUserId();
        // Both values come from the last stored login and may be empty after doLogout has cleared
        // them.
        RequestFactory.getInstance(aActivity).postReadUserDataRequest(userId, token, new RequestFactory.MOkHttpListener() {
            @Override
            public void OnOkComplete(int aStatusCode, byte[] aResponse) {
                // With f_userReadBugFixAutor set, a reply whose "s" field is not "1" ends the
                // callback silently. optString turns a numeric 1 into "1", so {"s":1} passes and
                // {"s":0} returns. A body that is not JSON throws, is caught, and falls through to
                // the normal handling.
                if (CfgIsdk.f_userReadBugFixAutor) {
                    try {
                        JSONObject jo = new JSONObject(new String(aResponse));
                        final String st = jo.optString("s", "");
                        if (!st.equals("1")) {
                            return;
                        }
                    } catch (Exception e) {
                    }
                }

                CfgIsdk.LogCfgIsdk("f_is_autologin OnComplete - doCheckLogin");
                ILog.d(TAG, "OnComplete - doCheckLogin");
                handleCheckLoginRequest(aStatusCode, aResponse, aActivity, aListener);
            }
        });
    }

    /**
     * Session check used by the auto-register flow. The token, user id and username come from
     * CfgIsdk preferences, or all three from BoilerplateMain_IN when it is given. On an "s" of "0"
     * with forced registration enabled, it either replays the last saved login (error -26) or
     * opens AutoRegisterActivity. It then reports any parsed error message and finally runs
     * handleCheckLoginRequest.
     */
    public void doCheckLoginAutor(final Activity aActivity, final LoginListener aListener, final BoilerplateMain BoilerplateMain_IN) {
        // Any loading screen still showing is closed before the new request. The callback closes
        // it again, because other flows may have opened one meanwhile.
        Loading2Activity.stopLoading();
        if (CfgIsdk.f_test_auto_register) {
            CfgIsdk.LogCfgIsdk("AccountManager doCheckLogin R242");
        }
        CfgIsdk.LogCfgIsdk("AccountManager doCheckLogin R242");
        // Passing "" together with CfgIsdk.get_id reads the stored preference under the given key.
        // The same call with CfgIsdk.set_id in handleLoginRequest writes one.
        String token = CfgIsdk.setget_preference_str("", aActivity, CfgIsdk.get_id, "token_6s8dfautor");
        String userId = CfgIsdk.setget_preference_str("", aActivity, CfgIsdk.get_id, "usesdfdsfrId_autor");
        String username = CfgIsdk.setget_preference_str("", aActivity, CfgIsdk.get_id, "usernsd4434ame_autor");
        // A non-null BoilerplateMain_IN replaces all three values, even ones that are empty in it.
        // The username is read but not sent with the request.
        if (BoilerplateMain_IN != null) {
            token = BoilerplateMain_IN.token;
            userId = BoilerplateMain_IN.userId;
            username = BoilerplateMain_IN.username;
        }

        RequestFactory.getInstance(aActivity).postReadUserDataRequest(userId, token, new RequestFactory.MOkHttpListener() {
            @Override
            public void OnOkComplete(int aStatusCode, byte[] aResponse) {
                Loading2Activity.stopLoading();
                // Replaces the reply with a failure body carrying error code -26, which drives the
                // replay branch further down.
                if (CfgIsdk.f_register_forced_test) {
                    String m = "{\"s\":0,\"d\":{\"ec\":-26,\"m\":\"User already login in different device.\"}}";
                    aResponse = m.getBytes();
                }

                // Applied after the forced body, so a non-empty getStr_readUserMod wins when both
                // are set.
                if (!TextUtils.isEmpty(CfgIsdk.getStr_readUserMod())) {
                    aResponse = CfgIsdk.getStr_readUserMod().getBytes();
                }

                // Same status gate as in doCheckLogin. Because it returns on any "s" other than
                // "1", the "s" equals "0" branch below can only be reached when this flag is off
                // or the body is not JSON.
                if (CfgIsdk.f_userReadBugFixAutor) {
                    try {
                        JSONObject jo = new JSONObject(new String(aResponse));
                        final String st = jo.optString("s", "");
                        if (!st.equals("1")) {
                            return;
                        }
                    } catch (Exception e) {
                    }
                }

                CfgIsdk.LogCfgIsdk("AccountManager doCheckLoginAutor postReadUserDataRequest " + aResponse);
                try {
                    CfgIsdk.LogCfgIsdk("AccountManager doCheckLoginAutor postReadUserDataRequest " + new String(aResponse));
                    String errormsgJSON = new String(aResponse);
                    // The error code and message are parsed once here and used both for the -26
                    // decision and for the toast.
                    BoilerplateErrorResponse BoilerplateErrorResponse_ = CfgIsdk.parseJSONErrorResponse(errormsgJSON);
                    if (CfgIsdk.f_register_forced) {
                        if (BoilerplateMain_IN != null) {
                            JSONObject jo = new JSONObject(errormsgJSON);
                            String st = jo.optString("s", "");
                            CfgIsdk.LogCfgIsdk("AccountManager jo 221 " + jo);
                            CfgIsdk.LogCfgIsdk("AccountManager st 221 " + st);
                            // Both conditions must hold: the server reports failure ("s" is "0")
                            // and the caller's BoilerplateMain marks this as an auto-register
                            // login ("1").
                            if (st.equals("0")) {
                                if (BoilerplateMain_IN.isAutoRegisterLogin.equals("1")) {
                                    CfgIsdk.LogCfgIsdk("AccountManager f_register_forced ");
                                    BoilerplateMain BoilerplateMain_11 = BoilerplateMain_IN;
                                    // A fresh BoilerplateMain carries only the isAutoRegisterLogin
                                    // flag into AutoRegisterActivity; the token, user id and
                                    // username are not copied.
                                    BoilerplateMain BoilerplateMain_12 = BoilerplateMain.init();
                                    BoilerplateMain_12.isAutoRegisterLogin = BoilerplateMain_11.isAutoRegisterLogin;
                                    String errorCode = BoilerplateErrorResponse_.s_error_code;
                                    if (errorCode.equals("-26")) {
                                        // Logged in on another device: repeat the last stored login
                                        Toast.makeText(aActivity, BoilerplateErrorResponse_.s_message, Toast.LENGTH_SHORT).show();
                                        // The record is filled by toBoilerplateLoginFromQuery. Its
                                        // s_loginFrom picks which of the four login requests is
                                        // sent again with the credentials it holds.
                                        BoilerplateLoginFromQuery BoilerplateLoginFromQuery_ = BoilerplateLoginFromQuery.init();
                                        BoilerplateLoginFromQuery_.toBoilerplateLoginFromQuery(aActivity);
                                        if (BoilerplateLoginFromQuery_.s_loginFrom.equals("GoogleLogin")) {
                                            final String userId = BoilerplateLoginFromQuery_.s_userId;
                                            final String accessToken = BoilerplateLoginFromQuery_.s_accessToken;
                                            final String name = BoilerplateLoginFromQuery_.s_name;
                                            final String email = BoilerplateLoginFromQuery_.s_email;
                                            final BoilerplateAPI BoilerplateAPI_ = BoilerplateLoginFromQuery_.BoilerplateAPI_;
                                            // Each replay builds a new record for its reply and
                                            // goes through handleLoginRequestFrom, so a successful
                                            // replay saves the record again. The rebuilt record
                                            // does not copy the referral code.
                                            RequestFactory.getInstance(aActivity).postGoogleLoginRequest(userId, accessToken, name, email, BoilerplateAPI_, new RequestFactory.MOkHttpListener() {
                                                @Override
                                                public void OnOkComplete(final int aStatusCode, byte[] aResponse) {
                                                    BoilerplateLoginFromQuery BoilerplateLoginFromQuery_ = new BoilerplateLoginFromQuery();
                                                    BoilerplateLoginFromQuery_.s_loginFrom = "GoogleLogin";
                                                    BoilerplateLoginFromQuery_.s_accessToken = accessToken;
                                                    BoilerplateLoginFromQuery_.s_userId = userId;
                                                    BoilerplateLoginFromQuery_.s_email = email;
                                                    BoilerplateLoginFromQuery_.s_name = name;
                                                    ILog.d(TAG, "OnComplete - doGoogleLogin");
                                                    handleLoginRequestFrom(aStatusCode, aResponse, null, aActivity, aListener, BoilerplateLoginFromQuery_);
                                                }
                                            });
                                        } else if (BoilerplateLoginFromQuery_.s_loginFrom.equals("FacebookLogin")) {
                                            final String userId = BoilerplateLoginFromQuery_.s_userId;
                                            final String accessToken = BoilerplateLoginFromQuery_.s_accessToken;
                                            final String name = BoilerplateLoginFromQuery_.s_name;
                                            final String email = BoilerplateLoginFromQuery_.s_email;
                                            final BoilerplateAPI BoilerplateAPI_ = BoilerplateLoginFromQuery_.BoilerplateAPI_;
                                            RequestFactory.getInstance(aActivity).postFacebookLoginRequest(userId, accessToken, name, email, BoilerplateAPI_, new RequestFactory.MOkHttpListener() {
                                                @Override
                                                public void OnOkComplete(int aStatusCode, byte[] aResponse) {
                                                    BoilerplateLoginFromQuery BoilerplateLoginFromQuery_ = new BoilerplateLoginFromQuery();
                                                    BoilerplateLoginFromQuery_.s_loginFrom = "FacebookLogin";
                                                    BoilerplateLoginFromQuery_.s_accessToken = accessToken;
                                                    BoilerplateLoginFromQuery_.s_userId = userId;
                                                    BoilerplateLoginFromQuery_.s_email = email;
                                                    BoilerplateLoginFromQuery_.s_name = name;
                                                    ILog.d(TAG, "OnComplete - postFacebookLoginRequest");
                                                    handleLoginRequestFrom(aStatusCode, aResponse, null, aActivity, aListener, BoilerplateLoginFromQuery_);
                                                }
                                            });
                                        } else if (BoilerplateLoginFromQuery_.s_loginFrom.equals("GarvitiaLogin")) {
                                            final String username = BoilerplateLoginFromQuery_.s_username;
                                            final String password = BoilerplateLoginFromQuery_.s_password;
                                            final BoilerplateAPI BoilerplateAPI_ = BoilerplateLoginFromQuery_.BoilerplateAPI_;
                                            // Same request doLogin sends. The stored username and
                                            // password are reused as they are.
                                            RequestFactory.getInstance(aActivity).postGuestLoginRequest(username, password, BoilerplateAPI_, new RequestFactory.MOkHttpListener() {
                                                @Override
                                                public void OnOkComplete(int aStatusCode, byte[] aResponse) {
                                                    BoilerplateLoginFromQuery BoilerplateLoginFromQuery_ = new BoilerplateLoginFromQuery();
                                                    BoilerplateLoginFromQuery_.s_loginFrom = "GarvitiaLogin";
                                                    BoilerplateLoginFromQuery_.s_username = username;
                                                    BoilerplateLoginFromQuery_.s_password = password;
                                                    ILog.d(TAG, "OnComplete - postFacebookLoginRequest");
                                                    handleLoginRequestFrom(aStatusCode, aResponse, null, aActivity, aListener, BoilerplateLoginFromQuery_);
                                                }
                                            });
                                        } else if (BoilerplateLoginFromQuery_.s_loginFrom.equals("PlaynowLogin")) {
                                            final String playNowUserId2 = BoilerplateLoginFromQuery_.s_userId;
                                            final String playNowToken2 = BoilerplateLoginFromQuery_.s_accessToken;
                                            // Play-now replay reads the account with the saved id
                                            // and token instead of registering a new one.
                                            RequestFactory.getInstance(aActivity).postReadUserPlayNowDataRequest(playNowUserId2, playNowToken2, new RequestFactory.MOkHttpListener() {
                                                @Override
                                                public void OnOkComplete(int aStatusCode, byte[] aResponse) {
                                                    BoilerplateLoginFromQuery BoilerplateLoginFromQuery_ = BoilerplateLoginFromQuery.init();
                                                    BoilerplateLoginFromQuery_.s_loginFrom = "PlaynowLogin";
                                                    BoilerplateLoginFromQuery_.s_userId = playNowUserId2;
                                                    BoilerplateLoginFromQuery_.s_accessToken = playNowToken2;
                                                    handleLoginRequestFrom(aStatusCode, aResponse, null, aActivity, aListener, BoilerplateLoginFromQuery_);
                                                }
                                            });
                                        } else if (BoilerplateLoginFromQuery_.s_loginFrom.equals("OppoLogin")) {
                                        }
                                        // For every source, including "OppoLogin" and unknown ones
                                        // that send nothing, this return skips the error report
                                        // and handleCheckLoginRequest below. Any listener callback
                                        // then comes only from a replay reply.
                                        return;
                                    } else {
                                        // Any error code other than -26 opens AutoRegisterActivity
                                        // and then continues to the error report and the session
                                        // check below.
                                        AutoRegisterActivity.startActivity(aActivity, BoilerplateMain_12);
                                    }
                                }
                            }
                        }
                    }

                    // When parseErrorMessageGet extracts a non-empty message, the listener gets -1
                    // with a suffix and an empty Account. Example: "Session expired" becomes
                    // "Session expired. Please switch account". handleCheckLoginRequest still runs
                    // afterwards.
                    if (aListener != null) {
                        String errMessagec = CfgIsdk.parseErrorMessageGet(errormsgJSON, 1);
                        if (!TextUtils.isEmpty(errMessagec)) {
                            errMessagec = errMessagec + ". Please switch account";
                            aListener.onLoginComplete(-1, errMessagec, new Account());
                        }
                    }

                    CfgIsdk.LogCfgIsdk("f_is_autologin OnComplete - doCheckLogin");
                } catch (Exception e) {
                }

                CfgIsdk.LogCfgIsdk("f_is_autologin OnComplete - doCheckLogin");
                ILog.d(TAG, "OnComplete - doCheckLogin");
                // Reached on every path that did not return above. It notifies the listener only
                // when the reply holds a valid account.
                handleCheckLoginRequest(aStatusCode, aResponse, aActivity, aListener);
            }
        });
    }

    /**
     * Reads the current user's data with the stored token and id. With isOnlyListener the raw
     * reply text goes to the listener and nothing is stored. Otherwise the reply is handled as a
     * full login, which stores the account with a null password.
     */
    public void doReadUserData(final Activity aActivity, final boolean isOnlyListener, final LoginListener aListener) {
        String token = SharedPreferencesManager.getInstance(aActivity).getLastToken();
        String userId = SharedPreferencesManager.getInstance(aActivity).getLastUserId();
        RequestFactory.getInstance(aActivity).postReadUserDataRequest(userId, token, new RequestFactory.MOkHttpListener() {
            @Override
            public void OnOkComplete(int aStatusCode, byte[] aResponse) {
                try {
                    if (CfgIsdk.f_userReadBugFixAutor) {
                        try {
                            JSONObject jo = new JSONObject(new String(aResponse));
                            final String st = jo.optString("s", "");
                            if (!st.equals("1")) {
                                return;
                            }
                        } catch (Exception e) {
                        }
                    }

                    ILog.d(TAG, "OnComplete - doReadUserData");
                    // The test override is applied after the status gate, so the gate judges the
                    // real server reply while the listener or handler sees the override text.
                    if (!TextUtils.isEmpty(CfgIsdk.str_read_user_test)) {
                        aResponse = CfgIsdk.str_read_user_test.getBytes();
                        CfgIsdk.LogCfgIsdk("doReadUserData str_read_user_test " + CfgIsdk.str_read_user_test);
                    }

                    if (isOnlyListener) {
                        if (aListener != null) {
                            String resString = new String(aResponse);
                            int valueS = -1;
                            // Result is 1 only when CfgIsdk.isS accepts the body, otherwise -1.
                            // The account argument is always null on this path.
                            if (CfgIsdk.isS(resString)) {
                                valueS = 1;
                            }
                            aListener.onLoginComplete(valueS, resString, null);
                        }
                    } else {
                        handleLoginRequest(aStatusCode, aResponse, null, aActivity, aListener);
                    }
                } catch (Exception e) {
                    // Any exception thrown while handling the reply gives -1 and an empty message,
                    // but only in listener-only mode. In the other mode nothing is reported.
                    if (isOnlyListener) {
                        if (aListener != null) {
                            aListener.onLoginComplete(-1, "", null);
                        }
                    }
                }
            }
        });
    }

    /**
     * Changes the password of the stored session. A result reaches aListener exactly once:
     * handleSimpleRequest reports every failure itself, and this callback reports only success.
     */
    public void doChangePassword(final Activity aActivity, final String aOldPassword, final String aNewPassword, final RequestListener aListener) {
        String token = SharedPreferencesManager.getInstance(aActivity).getLastToken();
        String userId = SharedPreferencesManager.getInstance(aActivity).getLastUserId();
        RequestFactory.getInstance(aActivity).postChangePasswordRequest(userId, token, aOldPassword, aNewPassword, new RequestFactory.MOkHttpListener() {
            @Override
            public void OnOkComplete(int aStatusCode, byte[] aResponse) {
                ILog.d(TAG, "OnComplete - doChangePassword");
                if (handleSimpleRequest(aStatusCode, aResponse, aNewPassword, aActivity, aListener)) {
                    // The new password is stored only after the server accepted it, so a failed
                    // change keeps the old stored password.
                    SharedPreferencesManager.getInstance(aActivity).setLastPassword(aNewPassword);
                    // The language flags are checked in a fixed order and the last one set wins.
                    // With both f_cn_translation and f_garvitia_thailand set, the English text
                    // from the Thailand branch is shown.
                    String strMsgInIndo = "Password successfully changed";
                    if (CfgIsdk.f_cn_translation) {
                        strMsgInIndo = "密码修改成功";
                    }

                    if (CfgIsdk.f_russian_translation_ifun) {
                        strMsgInIndo = "Пароль успешно изменен";
                    }

                    if (CfgIsdk.f_garvitia_thailand) {
                        strMsgInIndo = "Password successfully changed";
                    }

                    aListener.onRequestComplete(1, strMsgInIndo);
                }
            }
        });
    }

    /**
     * Sends the profile fields with the stored user id and the caller's username; no token is
     * sent. Success is reported with a message in the language chosen by the flags, in the same
     * precedence as doChangePassword.
     */
    public void doUpdateProfile(final Activity aActivity, final String aFullname, final String aEmail, final String aPhoneNumber, final String aGender, final String aCity, final String aBirthdate, final String aQuestion, final String aQuestionAnswer, String username, final RequestListener aListener) {
        String userId = SharedPreferencesManager.getInstance(aActivity).getLastUserId();
        RequestFactory.getInstance(aActivity).postUpdateProfileRequest(userId, username, aFullname, aEmail, aPhoneNumber, aGender, aCity, aBirthdate, aQuestion, aQuestionAnswer, new RequestFactory.MOkHttpListener() {
            @Override
            public void OnOkComplete(int aStatusCode, byte[] aResponse) {
                ILog.d(TAG, "OnComplete - doUpdateProfile");
                if (handleSimpleRequest(aStatusCode, aResponse, null, aActivity, aListener)) {
                    String strMsgInIndo = "Profile successfully changed";
                    if (CfgIsdk.f_cn_translation) {
                        strMsgInIndo = "个人信息修改成功";
                    }

                    if (CfgIsdk.f_russian_translation_ifun) {
                        strMsgInIndo = "Профиль успешно изменен";
                    }

                    if (CfgIsdk.f_garvitia_thailand) {
                        strMsgInIndo = "Profile successfully changed";
                    }

                    aListener.onRequestComplete(1, strMsgInIndo);
                }
            }
        });
    }

    /**
     * Facebook login: the Facebook helper first gets an access token and profile, then the server
     * login is posted with them. When f_no_facebook is set nothing runs and the listener is never
     * called. The outer catch covers exceptions thrown while starting the helper and shows a "try
     * later" toast.
     */
    public void doFacebookLogin(final Activity aActivity, final BoilerplateAPI BoilerplateAPI_, final LoginListener aListener) {
        try {

            CfgIsdk.LogCfgIsdk("AccountManager 234 EP doFacebookLogin  Here  ");
            if (!CfgIsdk.f_no_facebook) {
                FBUtils.doLogin(aActivity, new FBUtils.FBUtilsListener() {
                    final boolean isFromFacebook = true;

                    @Override
                    public void onFail(int errorCode, String message) {
                        CfgIsdk.LogCfgIsdk("AccountManager EP Failed  onFail  ");
                        CfgIsdk.LogCfgIsdk("AccountManager doFacebookLogin");
                        boolean toast_alert_activity = true;
                        if (CfgIsdk.f_alert_activity) {
                            AlertActivity.startActivity(aActivity, String.valueOf(message));
                            toast_alert_activity = false;
                        }

                        if (toast_alert_activity) {
                            aListener.onLoginComplete(-1, message, null);
                        }
                    }

                    @Override
                    public void onLoginComplete(final String accessToken,
                                                final String userId,
                                                final String email,
                                                final String name,
                                                final String gender,
                                                final String birthdate,
                                                final String location) {
                        // The loading screen opens before the server request so it covers the wait
                        // for the reply.
                        if (CfgIsdk.f_is_strk_is_auto_register) {
                            Loading2Activity.startActivity(aActivity, null);
                        }

                        CfgIsdk.LogCfgIsdk("AccountManager EP Failed  onLoginComplete  ");
                        RequestFactory.getInstance(aActivity).postFacebookLoginRequest(userId, accessToken, name, email, BoilerplateAPI_, new RequestFactory.MOkHttpListener() {
                            @Override
                            public void OnOkComplete(final int aStatusCode, byte[] aResponse) {
                                BoilerplateLoginFromQuery BoilerplateLoginFromQuery_ = new BoilerplateLoginFromQuery();
                                BoilerplateLoginFromQuery_.s_loginFrom = "FacebookLogin";
                                BoilerplateLoginFromQuery_.s_accessToken = accessToken;
                                BoilerplateLoginFromQuery_.s_userId = userId;
                                BoilerplateLoginFromQuery_.s_email = email;
                                BoilerplateLoginFromQuery_.s_name = name;
                                // The referral code is copied into the saved record only when a
                                // BoilerplateAPI was passed.
                                if (BoilerplateAPI_ != null) {
                                    BoilerplateLoginFromQuery_.sbapi_referral_code = BoilerplateAPI_.referral_code;
                                }

                                try {
                                    // isBePotrait is a static flag on the controller. It is reset
                                    // before the body is parsed, so the first reply uses it up
                                    // even if parsing fails. A success notice appears only for
                                    // that reply and only when "s" is "1".
                                    if (GarvitiaLoginChannelViewController.isBePotrait) {
                                        GarvitiaLoginChannelViewController.isBePotrait = false;
                                        JSONObject joinside = new JSONObject(new String(aResponse));
                                        final String ss = joinside.optString("s", "");
                                        if (ss.equals("1")) {
                                            String strMsgInIndo = "Login Success";
                                            if (CfgIsdk.f_cn_translation) {
                                                strMsgInIndo = "登录成功";
                                            }

                                            if (CfgIsdk.f_russian_translation_ifun) {
                                                strMsgInIndo = "Удалось";
                                            }

                                            if (CfgIsdk.f_garvitia_thailand) {
                                                strMsgInIndo = "เชื่อมต่อสำเร็จ";
                                            }

                                            // Exactly one notice is shown: a short toast when
                                            // f_toast_alert_loginsuccess is set, otherwise an
                                            // AlertActivity.
                                            boolean toast_alert_loginsuccess = true;
                                            if (CfgIsdk.f_toast_alert_loginsuccess) {
                                                CfgIsdk.showToastShort(aActivity, strMsgInIndo);
                                                toast_alert_loginsuccess = false;
                                            }

                                            if (toast_alert_loginsuccess) {
                                                AlertActivity.startActivity(aActivity, strMsgInIndo);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                }

                                ILog.d(TAG, "OnComplete - doFacebookLogin");
                                // Runs for every reply, success or not. The record is saved only
                                // when CfgIsdk.isS accepts the reply.
                                handleLoginRequestFrom(aStatusCode, aResponse, null, aActivity, aListener, BoilerplateLoginFromQuery_);
                            }
                        });
                    }
                });
            }
        } catch (Exception e) {
            CfgIsdk.LogCfgIsdk("FragmentSwitchAccount EP Failed  E  " + e);
            String strMsgInIndo = "Please Try Facebook Login Later";
            if (CfgIsdk.f_cn_translation) {
                strMsgInIndo = "请稍后以Facebook账号登录";
            }

            if (CfgIsdk.f_russian_translation_ifun) {
                strMsgInIndo = "Пожалуйста, попробуйте Facebook Войти позже";
            }

            if (CfgIsdk.f_garvitia_thailand) {
                strMsgInIndo = "Please Try Facebook Login Later";
            }

            Toast.makeText(aActivity, strMsgInIndo, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Google login: the Google helper supplies the token and profile, then the server login is
     * posted. Unlike doFacebookLogin there is no disable flag and no guard around starting the
     * helper.
     */
    public void doGoogleLogin(final Activity aActivity, final BoilerplateAPI BoilerplateAPI_, final LoginListener aListener) {
        GGUtils.getInstance(aActivity).doLogin(aActivity, new GGUtils.GGUtilsListener() {
            @Override
            public void onFail(int errorCode, String message) {
                // Same rule as the Facebook failure path: either AlertActivity shows the message
                // or the listener gets -1, never both.
                boolean toast_alert_activity = true;
                if (CfgIsdk.f_alert_activity) {
                    AlertActivity.startActivity(aActivity, String.valueOf(message));
                    toast_alert_activity = false;
                }

                if (toast_alert_activity) {
                    aListener.onLoginComplete(-1, message, null);
                }
            }

            @Override
            public void onLoginComplete(final String accessToken,
                                        final String userId,
                                        final String email,
                                        final String name) {
                if (CfgIsdk.f_is_strk_is_auto_register) {
                    Loading2Activity.startActivity(aActivity, null);
                }

                // The reply is saved as a "GoogleLogin" record, so doCheckLoginAutor can resend
                // this request after error -26.
                RequestFactory.getInstance(aActivity).postGoogleLoginRequest(userId, accessToken, name, email, BoilerplateAPI_, new RequestFactory.MOkHttpListener() {
                    @Override
                    public void OnOkComplete(final int aStatusCode, byte[] aResponse) {
                        BoilerplateLoginFromQuery BoilerplateLoginFromQuery_ = new BoilerplateLoginFromQuery();
                        BoilerplateLoginFromQuery_.s_loginFrom = "GoogleLogin";
                        BoilerplateLoginFromQuery_.s_accessToken = accessToken;
                        BoilerplateLoginFromQuery_.s_userId = userId;
                        BoilerplateLoginFromQuery_.s_email = email;
                        BoilerplateLoginFromQuery_.s_name = name;
                        if (BoilerplateAPI_ != null) {
                            BoilerplateLoginFromQuery_.sbapi_referral_code = BoilerplateAPI_.referral_code;
                        }

                        ILog.d(TAG, "OnComplete - doGoogleLogin");
                        handleLoginRequestFrom(aStatusCode, aResponse, null, aActivity, aListener, BoilerplateLoginFromQuery_);
                    }
                });
            }
        });
    }

    /**
     * Binds a username, password and email to the current session account. The session is the
     * play-now account when the last user was play-now, otherwise the last login. A
     * BoilerplateMain with a non-empty user id replaces both values. On success the stored login
     * becomes a bound, non-play-now account with these credentials.
     */
    public void doBindWithGarvitia(final Activity aActivity, final String aUsername,
                                  final String aPassword,
                                  final String aEmail,
                                  final BoilerplateMain BoilerplateMain_,
                                  final RequestListener aListener) {
        String token = null;
        String id = null;
        // b is never set false here, so the stored credentials are always read.
        boolean b = true;
        if (CfgIsdk.f_disableReadFilePermanent) {
        }

        if (b) {
            if (SharedPreferencesManager.getInstance(aActivity).isLastUserPlayNow()) {
                token = SharedPreferencesManager.getInstance(aActivity).getLastPlayNowToken();
                id = SharedPreferencesManager.getInstance(aActivity).getLastPlayNowUserId();
            } else {
                token = SharedPreferencesManager.getInstance(aActivity).getLastToken();
                id = SharedPreferencesManager.getInstance(aActivity).getLastUserId();
            }
        }

        if (CfgIsdk.f_userReadBugFixAutor) {
        }

        // The override needs a non-empty userId. The Facebook and Google bind methods, by
        // contrast, override whenever BoilerplateMain_ is non-null.
        if (BoilerplateMain_ != null) {
            if (!TextUtils.isEmpty(BoilerplateMain_.userId)) {
                token = BoilerplateMain_.token;
                id = BoilerplateMain_.userId;
            }
        }

        if (CfgIsdk.f_is_strk_is_auto_register) {
            Loading2Activity.startActivity(aActivity, null);
        }

        // A non-empty str_bindingTest prefixes the id sent to the server: id "42" is sent as
        // "testinitest_42". The same string also replaces the reply below.
        if (!CfgIsdk.str_bindingTest.equals("")) {
            id = "testinitest_" + id;
        }

        RequestFactory.getInstance(aActivity).postBindGarvitiaRequest(id,
                token,
                aUsername,
                aPassword,
                aEmail,
                new RequestFactory.MOkHttpListener() {
                    @Override
                    public void OnOkComplete(int aStatusCode, byte[] aResponse) {
                        // Closes the loading screen opened before the request, whatever the
                        // outcome.
                        Loading2Activity.stopLoading();
                        if (CfgIsdk.f_userReadBugFixAutor) {
                        }

                        // f_binding_test forces status 1 and a fixed success body. str_bindingTest
                        // is applied after it and wins when both are set.
                        if (CfgIsdk.f_binding_test) {
                            aStatusCode = 1;
                            aResponse = "{\"s\":1,\"i\":\"201907111816087598\",\"tk\":\"TEST_TOKEN_PLACEHOLDER\",\"u\":\"testuser01\",\"v\":0,\"pn\":0,\"as\":1}".getBytes();
                        }

                        byte[] bs = aResponse;
                        if (!CfgIsdk.str_bindingTest.equals("")) {
                            bs = CfgIsdk.str_bindingTest.getBytes();
                        }

                        ILog.d(TAG, "OnComplete - doBindWithGarvitia");
                        // By the time this returns true, handleSimpleRequest has already stored
                        // the token and id from the reply. The lines below add the credentials and
                        // flip the play-now and bound flags.
                        if (handleSimpleRequest(aStatusCode, bs, null, aActivity, aListener)) {
                            SharedPreferencesManager.getInstance(aActivity).setLastUsername(aUsername);
                            SharedPreferencesManager.getInstance(aActivity).setLastPassword(aPassword);
                            SharedPreferencesManager.getInstance(aActivity).setLastUserIsPlayNow(false);
                            SharedPreferencesManager.getInstance(aActivity).setLastUserIsBoundWithGarvitia(true);
                            // The message flags are checked in order and the last one set wins.
                            // For example, f_playfun_autor and f_cn_translation together give the
                            // Chinese text.
                            String strMsgInIndo = "Account successfully bound to Garvitia";
                            if (CfgIsdk.f_l3k_mode_autor) {
                                strMsgInIndo = "Account successfully bound";
                            }

                            if (CfgIsdk.f_playfun_autor) {
                                strMsgInIndo = "Account successfully bound to Playfun";
                            }

                            if (CfgIsdk.f_cn_translation) {
                                strMsgInIndo = "绑定成功";
                            }

                            if (CfgIsdk.f_russian_translation_ifun) {
                                strMsgInIndo = "Аккаунт успешно связан";
                            }

                            if (CfgIsdk.f_garvitia_thailand) {
                                strMsgInIndo = "Account successfully bound";
                            }

                            aListener.onRequestComplete(1, strMsgInIndo);
                        }
                    }
                }
        );
    }

    /**
     * Binds a Facebook identity to the current session account. The Facebook helper first supplies
     * the token and profile, then the bind request sends both the session credentials and the
     * Facebook ones. A helper failure goes to the listener as -1 with its message.
     */
    public void doBindWithFacebook(final Activity aActivity, final BoilerplateMain BoilerplateMain_, final RequestListener aListener) {
        FBUtils.doLogin(aActivity, new FBUtils.FBUtilsListener() {
            @Override
            public void onFail(int errorCode, String message) {
                aListener.onRequestComplete(-1, message);
            }

            @Override
            public void onLoginComplete(final String accessToken,
                                        final String userId,
                                        final String email,
                                        final String name,
                                        final String gender,
                                        final String birthdate,
                                        final String location) {
                String token = null;
                String id = null;
                try {
                    SharedPreferencesManager.getInstance(aActivity).isLastUserPlayNow();
                } catch (Exception e) {
                }

                boolean b = true;
                if (CfgIsdk.f_disableReadFilePermanent) {
                }

                // Each read is wrapped separately, so a failure leaves token or id null and the
                // request is still sent.
                if (b) {
                    if (SharedPreferencesManager.getInstance(aActivity).isLastUserPlayNow()) {
                        try {
                            token = SharedPreferencesManager.getInstance(aActivity).getLastPlayNowToken();
                            id = SharedPreferencesManager.getInstance(aActivity).getLastPlayNowUserId();
                        } catch (Exception e) {
                        }
                    } else {
                        try {
                            token = SharedPreferencesManager.getInstance(aActivity).getLastToken();
                            id = SharedPreferencesManager.getInstance(aActivity).getLastUserId();
                        } catch (Exception e) {
                        }
                    }
                }

                // A non-null BoilerplateMain_ overrides both values even when its fields are
                // empty.
                if (BoilerplateMain_ != null) {
                    token = BoilerplateMain_.token;
                    id = BoilerplateMain_.userId;
                }

                if (CfgIsdk.f_is_strk_is_auto_register) {
                    Loading2Activity.startActivity(aActivity, null);
                }

                RequestFactory.getInstance(aActivity).postBindFacebookRequest(id, token, userId, accessToken, name, email, new RequestFactory.MOkHttpListener() {
                    @Override
                    public void OnOkComplete(int aStatusCode, byte[] aResponse) {
                        ILog.d(TAG, "OnComplete - doBindWithFacebook");
                        byte[] bs = aResponse;
                        if (!CfgIsdk.str_bindingTest.equals("")) {
                            bs = CfgIsdk.str_bindingTest.getBytes();
                        }

                        // Success sets only the Facebook-bound flag. The session token and id were
                        // already updated by handleSimpleRequest.
                        if (handleSimpleRequest(aStatusCode, bs, null, aActivity, aListener)) {
                            SharedPreferencesManager.getInstance(aActivity).setLastUserIsBoundWithFacebook(true);
                            String strMsgInIndo = "Account successfully bound to Facebook";
                            if (CfgIsdk.f_cn_translation) {
                                strMsgInIndo = "账号成功绑定到Facebook";
                            }

                            if (CfgIsdk.f_russian_translation_ifun) {
                                strMsgInIndo = "Аккаунт успешно привязан к Facebook";
                            }

                            if (CfgIsdk.f_garvitia_thailand) {
                                strMsgInIndo = "Account successfully bound to Facebook";
                            }

                            aListener.onRequestComplete(1, strMsgInIndo);
                        }
                    }
                });
            }
        });
    }

    /**
     * Fixed label used only as the prefix of the log lines in doBindWithGoogle.
     */
    String getClassName_() {
        return "FragmentBindAccount";
    }

    /**
     * Binds a Google identity to the current session account. It chooses the session credentials
     * and handles the reply the same way doBindWithFacebook does, and on success sets the
     * Google-bound flag.
     */
    public void doBindWithGoogle(final Activity aActivity, final BoilerplateMain BoilerplateMain_, final RequestListener aListener) {
        CfgIsdk.LogCfgIsdk(getClassName_() + " doBindWithGoogle WE 22jn19 ");
        GGUtils.getInstance(aActivity).doLogin(aActivity, new GGUtils.GGUtilsListener() {
            @Override
            public void onFail(int errorCode, String message) {
                CfgIsdk.LogCfgIsdk(getClassName_() + " doBindWithGoogle onFail ");
                aListener.onRequestComplete(-1, message);
            }

            @Override
            public void onLoginComplete(final String accessToken,
                                        final String userId,
                                        final String email,
                                        final String name) {
                CfgIsdk.LogCfgIsdk(getClassName_() + " doBindWithGoogle onLoginComplete ");
                String token = null;
                String id = null;
                boolean b = true;
                if (CfgIsdk.f_disableReadFilePermanent) {
                }

                if (b) {
                    if (SharedPreferencesManager.getInstance(aActivity).isLastUserPlayNow()) {
                        token = SharedPreferencesManager.getInstance(aActivity).getLastPlayNowToken();
                        id = SharedPreferencesManager.getInstance(aActivity).getLastPlayNowUserId();
                    } else {
                        token = SharedPreferencesManager.getInstance(aActivity).getLastToken();
                        id = SharedPreferencesManager.getInstance(aActivity).getLastUserId();
                    }
                }

                // As in the Facebook bind, a non-null BoilerplateMain_ replaces both values
                // without checking them.
                if (BoilerplateMain_ != null) {
                    token = BoilerplateMain_.token;
                    id = BoilerplateMain_.userId;
                }

                if (CfgIsdk.f_is_strk_is_auto_register) {
                    Loading2Activity.startActivity(aActivity, null);
                }

                RequestFactory.getInstance(aActivity).postBindGoogleRequest(id, token, userId, accessToken, name, email, new RequestFactory.MOkHttpListener() {
                    @Override
                    public void OnOkComplete(int aStatusCode, byte[] aResponse) {
                        ILog.d(TAG, "OnComplete - doBindWithGoogle");
                        byte[] bs = aResponse;
                        if (!CfgIsdk.str_bindingTest.equals("")) {
                            bs = CfgIsdk.str_bindingTest.getBytes();
                        }

                        if (handleSimpleRequest(aStatusCode, bs, null, aActivity, aListener)) {
                            SharedPreferencesManager.getInstance(aActivity).setLastUserIsBoundWithGoogle(true);
                            String strMsgInIndo = "Account successfully bound to Google";
                            if (CfgIsdk.f_cn_translation) {
                                strMsgInIndo = "账号成功绑定到Google";
                            }

                            if (CfgIsdk.f_russian_translation_ifun) {
                                strMsgInIndo = "Аккаунт успешно связан с Google";
                            }

                            if (CfgIsdk.f_garvitia_thailand) {
                                strMsgInIndo = "Account successfully bound to Google";
                            }

                            aListener.onRequestComplete(1, strMsgInIndo);
                        }
                    }
                });
            }
        });
    }

    /**
     * Asks the server to start a password reset for the email. Success reaches the listener as 1
     * with a null message, and failures are reported by handleSimpleRequest.
     */
    public void doForgotPassword(final Activity aActivity, final String aEmail, final RequestListener aListener) {
        RequestFactory.getInstance(aActivity).postForgotPasswordRequest(aEmail, new RequestFactory.MOkHttpListener() {
            @Override
            public void OnOkComplete(int aStatusCode, byte[] aResponse) {
                ILog.d(TAG, "OnComplete - doRegisterGarvitia");
                if (handleSimpleRequest(aStatusCode, aResponse, null, aActivity, aListener)) {
                    aListener.onRequestComplete(1, null);
                }
            }
        });
    }

    /**
     * Ends the session. The stored token and user id are cleared before anything is sent, so the
     * local session is gone even if the server call fails. A play-now user is reported as logged
     * out without a server request. Any exception reaches the outer catch and the listener is not
     * called.
     */
    public void doLogout(final Activity aActivity, final RequestListener aListener) {

        try {
            // The values are captured before they are cleared, because the logout request below
            // still needs them.
            String token = SharedPreferencesManager.getInstance(aActivity).getLastToken();
            String userId = SharedPreferencesManager.getInstance(aActivity).getLastUserId();

            SharedPreferencesManager.getInstance(aActivity).isLastUserPlayNow();

            try {
                SharedPreferencesManager.getInstance(aActivity).setLastToken("");
                SharedPreferencesManager.getInstance(aActivity).setLastUserId("");
            } catch (Exception e2) {
            }

            String userIdpn = "";
            boolean b = true;
            if (CfgIsdk.f_disableReadFilePermanent) {
            }

            if (b) {
                // Only the play-now user id is used; the play-now token is read but not kept.
                userIdpn = SharedPreferencesManager.getInstance(aActivity).getLastPlayNowUserId();
                SharedPreferencesManager.getInstance(aActivity).getLastPlayNowToken();
            }

            if (CfgIsdk.f_userReadBugFixAutor) {
            }

            // A play-now account is not logged out on the server
            try {
                // Example: last user id "77" and play-now id "77" report success at once. The
                // play-now id and token stay stored, so the next doPlayNowLogin reads the same
                // account back.
                if (userId.equals(userIdpn)) {
                    Log.v("/b/", "Logout Disabled");
                    aListener.onRequestComplete(1, null);
                    return;
                }
            } catch (Exception e) {
            }

            // Sent with the values captured before clearing. handleSimpleRequest may store a token
            // and id again if the reply contains an account.
            RequestFactory.getInstance(aActivity).postLogoutRequest(userId, token, new RequestFactory.MOkHttpListener() {
                @Override
                public void OnOkComplete(int aStatusCode, byte[] aResponse) {
                    ILog.d(TAG, "OnComplete - doRegisterGarvitia");
                    if (handleSimpleRequest(aStatusCode, aResponse, null, aActivity, aListener)) {
                        aListener.onRequestComplete(1, null);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Silent on every failure. The listener hears only when validation passes, the body parses,
     * the status is non-zero and an account comes out. Unlike handleLoginRequest, it stores
     * nothing.
     */
    private void handleCheckLoginRequest(int aStatusCode, byte[] aResponse, Activity aActivity, LoginListener aListener) {
        ILog.d(TAG, "OnComplete - handleLoginRequest");
        String errMessage = Util.validateResponse(aActivity, aStatusCode, aResponse);
        if (errMessage == null) {
            LoginResponse authResponse = ResponseParser.ToResponse(aResponse, LoginResponse.class);
            if (authResponse == null) {
                ILog.d(TAG, "authResponse is null");
            } else {
                ILog.d(TAG, "handleLoginRequest::OnComplete - status: " + authResponse.getStatus());
                if (authResponse.getStatus() != 0) {
                    Account account = authResponse.toAccount();
                    if (account != null) {
                        ILog.d(TAG, "handleLoginRequest::OnComplete - account.id: " + account.getId());
                        ILog.d(TAG, "handleLoginRequest::OnComplete - finishing");
                        aListener.onLoginComplete(1, null, account);
                    }
                }
            }
        }
    }

    /**
     * Saves the login-source record when the reply passes CfgIsdk.isS, then always passes the
     * reply to handleLoginRequest. The save check uses the body as received, before any
     * getStr_loginMod override applied there. A failure while saving or logging is caught, so the
     * login result is still handled.
     */
    public void handleLoginRequestFrom(final int aStatusCode1, final byte[] aResponse1, final String aPassword1,
                                       final Activity Activity_1, final LoginListener aListener1, final BoilerplateLoginFromQuery BoilerplateLoginFromQuery_) {
        try {
            if (BoilerplateLoginFromQuery_ != null) {
                boolean issS = CfgIsdk.isS(new String(aResponse1));
                if (issS) {
                    BoilerplateLoginFromQuery_.toJSONStrAndSave(Activity_1);
                }
            }

            String re = new String(aResponse1);
            CfgIsdk.LogCfgIsdk(re);
        } catch (Exception e) {
        }

        handleLoginRequest(aStatusCode1, aResponse1, aPassword1, Activity_1, aListener1);
    }

    /**
     * Turns a login-style reply into exactly one listener call. It applies the optional response
     * override, stores the "bo" field, then validates, parses and checks the status and the
     * account. Each failure gives -1 with a message. On success the password is attached, the
     * account stored, a device update logged and the raw body kept on the account before reporting
     * 1.
     */
    public void handleLoginRequest(int aStatusCode, byte[] aResponse, String aPassword, Activity aActivity, LoginListener aListener) {
        if (!TextUtils.isEmpty(CfgIsdk.getStr_loginMod())) {
            aResponse = CfgIsdk.getStr_loginMod().getBytes();
        }

        if (CfgIsdk.f_login_activity) {
        }

        try {
            String re = new String(aResponse);
            JSONObject joinside = new JSONObject(re);
            String str_bo = joinside.optString("bo", "");
            // Runs before validation, so every reply overwrites this preference. A reply without
            // "bo" stores "", because optString falls back to the given default.
            CfgIsdk.setget_preference_str(str_bo, aActivity, CfgIsdk.set_id, "binding73273oppo");
        } catch (Exception e) {
        }

        String re = new String(aResponse);

        if (CfgIsdk.f_login_activity) {
            CfgIsdk.LogCfgIsdk("AccountManager handleLoginRequest ECSFailed Ready");
        }

        ILog.d(TAG, "OnComplete - handleLoginRequest");
        // A non-null result from Util.validateResponse is taken as the error text and ends the
        // handling at once.
        String errMessage = Util.validateResponse(aActivity, aStatusCode, aResponse);
        if (errMessage != null) {
            aListener.onLoginComplete(-1, errMessage, null);
            return;
        }
        LoginResponse authResponse = ResponseParser.ToResponse(aResponse, LoginResponse.class);
        if (authResponse == null) {
            ILog.d(TAG, "authResponse is null");
            // Fallback text is the connection-failed string for the language chosen by the flags,
            // with the later flag winning. A message that parseErrorMessageGet extracts from the
            // body replaces it.
            int errResId = R.string.connection_failed;
            if (CfgIsdk.f_cn_translation) {
                errResId = R.string.connection_failed_cn;
            }

            if (CfgIsdk.f_russian_translation_ifun) {
                errResId = R.string.connection_failed_trus;
            }

            if (CfgIsdk.f_garvitia_thailand) {
                errResId = R.string.connection_failed_thailand;
            }

            String ms = aActivity.getString(errResId);
            String errMessagec = CfgIsdk.parseErrorMessageGet(re, 1);
            if (!TextUtils.isEmpty(errMessagec)) {
                ms = errMessagec;
            }

            aListener.onLoginComplete(-1, ms, null);
            return;
        }

        ILog.d(TAG, "handleLoginRequest::OnComplete - status: " + authResponse.getStatus());
        // Status 0 marks a server-side failure. The server's own error message is used when the
        // reply carries an error block; otherwise the same fallback as above applies.
        if (authResponse.getStatus() == 0) {
            ErrorDataResponse err = authResponse.getErrorDataResponse();
            if (err == null) {
                int errResId = R.string.connection_failed;
                if (CfgIsdk.f_cn_translation) {
                    errResId = R.string.connection_failed_cn;
                }

                if (CfgIsdk.f_russian_translation_ifun) {
                    errResId = R.string.connection_failed_trus;
                }

                if (CfgIsdk.f_garvitia_thailand) {
                    errResId = R.string.connection_failed_thailand;
                }

                String ms = aActivity.getString(errResId);
                String errMessagec = CfgIsdk.parseErrorMessageGet(re, 1);
                if (!TextUtils.isEmpty(errMessagec)) {
                    ms = errMessagec;
                }

                aListener.onLoginComplete(-1, ms, null);
            } else {
                aListener.onLoginComplete(-1, err.getMessage(), null);
            }
            return;
        }

        Account account = authResponse.toAccount();
        if (account == null) {
            int errResId = R.string.connection_failed;
            if (CfgIsdk.f_cn_translation) {
                errResId = R.string.connection_failed_cn;
            }

            if (CfgIsdk.f_russian_translation_ifun) {
                errResId = R.string.connection_failed_trus;
            }

            if (CfgIsdk.f_garvitia_thailand) {
                errResId = R.string.connection_failed_thailand;
            }

            String ms = aActivity.getString(errResId);
            String errMessagec = CfgIsdk.parseErrorMessageGet(re, 1);
            if (!TextUtils.isEmpty(errMessagec)) {
                ms = errMessagec;
            }

            aListener.onLoginComplete(-1, ms, null);
            return;
        }
        ILog.d(TAG, "handleLoginRequest::OnComplete - account.id: " + account.getId());
        ILog.d(TAG, "handleLoginRequest::OnComplete - finishing");

        // Null for play-now, social and read-data logins. It is attached before the account is
        // stored, so the stored copy holds it too.
        account.setPassword(aPassword);

        // Replaces the last stored account. The later read, bind, change-password and logout calls
        // take their token and id from this store.
        SharedPreferencesManager.getInstance(aActivity).setLastAccount(account);
        LogManager.getInstance().doLogDeviceUpdate(aActivity);

        if (CfgIsdk.f_login_activity) {
            CfgIsdk.LogCfgIsdk("AccountManager handleLoginRequest ECSuccess");
        }

        // The raw text is the override body when getStr_loginMod is set, not the server reply.
        account.raw = new String(aResponse);
        aListener.onLoginComplete(1, null, account);
    }


    /**
     * Checks a reply like handleLoginRequest, with two differences: it returns true on success
     * without calling the listener, and every failure calls it once with -1 and returns false. The
     * caller reports success itself. There is no fallback to parseErrorMessageGet, so failures
     * show the server message or the connection-failed string.
     */
    public boolean handleSimpleRequest(int aStatusCode, byte[] aResponse, String aPassword, Activity aActivity, RequestListener aListener) {
        ILog.d(TAG, "OnComplete - handleSimpleRequest");
        String errMessage = Util.validateResponse(aActivity, aStatusCode, aResponse);
        if (errMessage != null) {
            aListener.onRequestComplete(-1, errMessage);
        } else {
            LoginResponse authResponse = ResponseParser.ToResponse(aResponse, LoginResponse.class);
            if (authResponse == null) {
                ILog.d(TAG, "authResponse is null");
                int errResId = R.string.connection_failed;
                if (CfgIsdk.f_cn_translation) {
                    errResId = R.string.connection_failed_cn;
                }

                if (CfgIsdk.f_russian_translation_ifun) {
                    errResId = R.string.connection_failed_trus;
                }

                if (CfgIsdk.f_garvitia_thailand) {
                    errResId = R.string.connection_failed_thailand;
                }

                aListener.onRequestComplete(-1, aActivity.getString(errResId));
            } else {
                ILog.d(TAG, "handleSimpleRequest::OnComplete - status: " + authResponse.getStatus());
                if (authResponse.getStatus() == 0) {
                    ErrorDataResponse err = authResponse.getErrorDataResponse();
                    if (err == null) {
                        int errResId = R.string.connection_failed;
                        if (CfgIsdk.f_cn_translation) {
                            errResId = R.string.connection_failed_cn;
                        }

                        if (CfgIsdk.f_russian_translation_ifun) {
                            errResId = R.string.connection_failed_trus;
                        }

                        if (CfgIsdk.f_garvitia_thailand) {
                            errResId = R.string.connection_failed_thailand;
                        }

                        aListener.onRequestComplete(-1, aActivity.getString(errResId));
                    } else {
                        aListener.onRequestComplete(-1, err.getMessage());
                    }
                } else {
                    Account account = authResponse.toAccount();
                    if (account == null) {
                        int errResId = R.string.connection_failed;
                        if (CfgIsdk.f_cn_translation) {
                            errResId = R.string.connection_failed_cn;
                        }

                        if (CfgIsdk.f_russian_translation_ifun) {
                            errResId = R.string.connection_failed_trus;
                        }

                        if (CfgIsdk.f_garvitia_thailand) {
                            errResId = R.string.connection_failed_thailand;
                        }

                        aListener.onRequestComplete(-1, aActivity.getString(errResId));
                        return false;
                    }
                    ILog.d(TAG, "OnComplete - finishing");
                    // Token and id are stored only when non-empty, and each one independently. A
                    // reply with a token but an empty id updates only the token and keeps the
                    // previous id.
                    if (account.getToken() != null && !account.getToken().isEmpty()) {
                        SharedPreferencesManager.getInstance(aActivity).setLastToken(account.getToken());
                    }
                    if (account.getId() != null && !account.getId().isEmpty()) {
                        SharedPreferencesManager.getInstance(aActivity).setLastUserId(account.getId());
                    }

                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Forwards the activity start to the Google helper. The Facebook helper gets no start or stop
     * calls.
     */
    public void onStart(Activity aActivity) {
        ILog.d(TAG, "onStart");
        GGUtils.getInstance(aActivity).onStart();
    }

    public void onStop(Activity aActivity) {
        ILog.d(TAG, "onStop");
        GGUtils.getInstance(aActivity).onStop();
    }

    /**
     * Only drops the singleton reference. The helpers and stored preferences are left as they are.
     */
    public void onDestroy() {
        mSingletonInstance = null;
    }

    /**
     * Passes activity results on so the login helpers can finish their flows. Facebook gets them
     * unless f_onlyOneLoginVendor is set; Google always gets them, after Facebook.
     */
    public void onActivityResult(Activity aActivity, int requestCode, int resultCode, Intent data) {
        CfgIsdk.LogCfgIsdk("requestCode " + requestCode);
        CfgIsdk.LogCfgIsdk("resultCode " + resultCode);
        CfgIsdk.LogCfgIsdk("data " + data);
        CfgIsdk.LogCfgIsdk("AccountManager  onActivityResult JALAN  ");

        boolean isNotLoginVendor = true;
        if (CfgIsdk.f_onlyOneLoginVendor) {
            isNotLoginVendor = false;
        }

        if (isNotLoginVendor) {
            FBUtils.onActivityResult(requestCode, resultCode, data);
        }

        GGUtils.getInstance(aActivity).onActivityResult(requestCode, resultCode, data);
    }

}
