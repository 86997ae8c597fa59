/*
 * Wraps Google Sign-In behind a single shared instance built on the first activity passed to
 * getInstance. The host activity must call onStart and onStop to connect and disconnect the
 * client, and must forward its activity results. doLogin launches the sign-in screen with request
 * code 1002; that result goes through handleSignInResult to the listener. Connection failures that
 * can be resolved launch a resolution with request code 1001, guarded by mResolvingError; its
 * result clears the flag and reconnects.
 */
package com.garvitia.android.manager.util;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.garvitia.android.R;
import com.garvitia.android.common.ILog;
import com.garvitia.android.common.StringResourceReader;

import custom.CfgIsdk;

public class GGUtils implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = "Indo.GGU";

    /**
     * Built with the first activity passed to getInstance. Later calls return the same instance
     * and make the activity they pass the current one.
     */
    private static GGUtils mSingletonInstance;

    private static final String DIALOG_ERROR = "dialog_error";

    public interface GGUtilsListener {

        public void onLoginComplete(final String aToken, final String aId, final String aEmail,
                                    final String aDisplayName);

        public void onFail(final int aErrorCode, final String aErrorMessage);
    }

    /**
     * Built on the application context. getInstance and doLogin replace mActivity but not this
     * client.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Used for toasts, string lookups and launching the resolution; it is whichever activity was
     * passed most recently to getInstance or doLogin.
     */
    private Activity mActivity;

    /**
     * Set only by doLogin, so sign-in results arriving before any doLogin are logged but not
     * reported.
     */
    private GGUtilsListener mListener;

    /**
     * Set when a resolution starts or when a failure has none, and cleared only when a 1001 result
     * arrives; while it is true, further connection failures are only logged.
     */
    private boolean mResolvingError = false;

    // ------------------------------------------------------------------------------------
    // Constructor
    // ------------------------------------------------------------------------------------

    private GGUtils(Activity aActivity) {

        mActivity = aActivity;

        // Requesting an ID token with the web client id from resources is what makes getIdToken
        // non-null on success; requestEmail fills getEmail.
        final GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(StringResourceReader.getGoogleWebClientId(mActivity))
                .build();

        mGoogleApiClient = new GoogleApiClient.Builder(mActivity.getApplicationContext())
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    // ------------------------------------------------------------------------------------
    // Public
    // ------------------------------------------------------------------------------------

    public static GGUtils getInstance(final Activity aActivity) {

        // Later calls make aActivity the current activity.
        if (mSingletonInstance == null)
            mSingletonInstance = new GGUtils(aActivity);
        else
            mSingletonInstance.mActivity = aActivity;

        return mSingletonInstance;
    }

    /**
     * Stores the listener used later by handleSignInResult. The client should be connected through
     * onStart first.
     */
    public void doLogin(final Activity aActivity, final GGUtilsListener aListener) {

        try {
            mActivity = aActivity;
            mListener = aListener;

            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
            // Request code 1002 is the one onActivityResult routes to handleSignInResult.
            aActivity.startActivityForResult(signInIntent, 1002);

        } catch (Exception e) {
            String errorMessage = "Can't login to google";
            if (CfgIsdk.f_cn_translation){
                errorMessage = "无法登录到Google";
            }
            if (CfgIsdk.f_russian_translation_ifun) {
                errorMessage = "Не могу войти в Google";
            }
            if (CfgIsdk.f_garvitia_thailand){
                errorMessage = "Can't login to google";
            }
            // On this path only a toast is shown; the listener is not called.
            Toast.makeText(aActivity, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    // ------------------------------------------------------------------------------------
    // Private
    // ------------------------------------------------------------------------------------

    private void handleSignInResult(GoogleSignInResult result) {

        try {
            ILog.d(TAG, "handleSignInResult:" + result.isSuccess());

            // On success the ID token, id, email and display name go to the listener in that
            // order; the token is the one requested in the constructor.
            if (result.isSuccess()) {
                GoogleSignInAccount acct = result.getSignInAccount();

                ILog.d(TAG, "id: " + acct.getId());
                ILog.d(TAG, "displayName: " + acct.getDisplayName());
                ILog.d(TAG, "email: " + acct.getEmail());
                ILog.d(TAG, "idToken present: " + (acct.getIdToken() != null));

                if (mListener != null)
                    mListener.onLoginComplete(acct.getIdToken(), acct.getId(), acct.getEmail(),
                            acct.getDisplayName());

            } else {
                ILog.d(TAG, "result.status: " + result.getStatus());
                ILog.d(TAG, "result.toString: " + result.toString());

                if (mListener != null) {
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
                    // Same last-flag-wins order as the other messages: with the Russian and
                    // Thailand flags both set, the Thailand resource is used.
                    mListener.onFail(-1, mActivity.getString(resId));
                }
            }

        } catch (Exception e) {
            // On an exception here a toast is shown and the listener is notified.
            String errorMessage = "Can't read google login";
            if (CfgIsdk.f_cn_translation){
                errorMessage = "无法读取Google登录数据";
            }
            if (CfgIsdk.f_russian_translation_ifun) {
                errorMessage = "Не могу прочитать логин Google";
            }
            if (CfgIsdk.f_garvitia_thailand){
                errorMessage = "Can't read google login";
            }
            Toast.makeText(mActivity, errorMessage, Toast.LENGTH_SHORT).show();
            if (mListener != null)
                mListener.onFail(-1, errorMessage);
        }
    }

    // ------------------------------------------------------------------------------------------------------
    // Override - GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
    // ------------------------------------------------------------------------------------------------------

    /**
     * Implementation of {@link GoogleApiClient.ConnectionCallbacks}.
     */
    @Override
    public void onConnected(Bundle bundle) {

        ILog.d(TAG, "onConnected. bundle: " + bundle);
    }

    /**
     * Implementation of {@link GoogleApiClient.ConnectionCallbacks}.
     */
    @Override
    public void onConnectionSuspended(int i) {

        ILog.d(TAG, "onConnectionSuspended, i: " + i);
    }

    /**
     * Implementation of {@link GoogleApiClient.OnConnectionFailedListener}.
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {

        try {
            ILog.d(TAG, "onConnectionFailed. connectionResult: " + result.toString());

            // The flag stops a second resolution screen from opening while one is already showing.
            if (!mResolvingError) {
                if (result.hasResolution()) {
                    try {
                        mResolvingError = true;
                        // Request code 1001 routes the outcome back to onActivityResult, which
                        // clears the flag.
                        result.startResolutionForResult(mActivity, 1001);

                    } catch (IntentSender.SendIntentException e) {
                        // If the resolution intent cannot be sent, the client simply tries to
                        // connect again; the flag stays set.
                        mGoogleApiClient.connect();
                    }

                } else {
                    ILog.e(TAG, "errorCode: " + result.getErrorCode() + ", errorMessage: " +
                            result.getErrorMessage());

                    // With no resolution available the flag is still set, so later failures are
                    // ignored until a 1001 result clears it.
                    mResolvingError = true;
                }
            }

        }catch (Exception e){
            String errorMessage = "Google connection failed";
            if (CfgIsdk.f_cn_translation){
                errorMessage = "Google连接失败";
            }
            if (CfgIsdk.f_garvitia_thailand){
                errorMessage = "Google connection failed";
            }
            // In this catch the Russian check comes last, so it wins over the Chinese and Thailand
            // flags, unlike the other messages in this class.
            if (CfgIsdk.f_russian_translation_ifun){
                errorMessage = "Google соединение не удалось";
            }
            Toast.makeText(mActivity, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Call from the host activity's onStart; sign-in needs a connected client.
     */
    public void onStart() {

        ILog.d(TAG, "onStart");
        mGoogleApiClient.connect();
    }

    /**
     * Call from the host's onStop to pair with onStart.
     */
    public void onStop() {

        ILog.d(TAG, "onStop");
        mGoogleApiClient.disconnect();
    }

    /**
     * Request codes other than 1001 and 1002 are ignored.
     */
    public void onActivityResult(final int aRequestCode, final int aResultCode, final Intent aData) {

        try {
            if (aRequestCode == 1001) {
                // Cleared before checking the result code, so a cancelled resolution still lets
                // the next connection failure be handled.
                mResolvingError = false;

                if (aResultCode == Activity.RESULT_OK) {
                    // Make sure the app is not already connected or attempting to connect
                    if (!mGoogleApiClient.isConnecting() &&
                            !mGoogleApiClient.isConnected()) {

                        // Only reconnects when the client is idle, so a connection already under
                        // way is not restarted.
                        mGoogleApiClient.connect();
                    }
                }

            } else if (aRequestCode == 1002) {
                // handleSignInResult catches its own exceptions, including a null result. That
                // case shows a toast and calls the listener's onFail.
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(aData);
                handleSignInResult(result);
            }
        } catch (Exception e) {
            String errorMessage = "Can't read google login";
            if (CfgIsdk.f_cn_translation){
                errorMessage = "无法读取Google登录数据";
            }
            if (CfgIsdk.f_russian_translation_ifun) {
                errorMessage = "Не могу прочитать логин Google";
            }
            if (CfgIsdk.f_garvitia_thailand){
                errorMessage = "Can't read google login";
            }
            // Unlike handleSignInResult's own catch, this path shows a toast but does not notify
            // the listener.
            Toast.makeText(mActivity, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
