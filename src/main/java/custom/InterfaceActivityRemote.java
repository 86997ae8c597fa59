/*
 * Nine callbacks for an implementer: the login and top-up results each pair an int error code with
 * an Account or Payment, while the rest pass on the host activity's own result and lifecycle
 * arguments.
 */
package custom;

import android.content.Intent;
import android.content.res.Configuration;

import com.garvitia.android.model.Account;
import com.garvitia.android.model.Payment;

/**
 * Bridge to the host (game) activity: SDK results and the host's lifecycle events.
 */
public interface InterfaceActivityRemote {

    void onAuthenticatedSdk(int aErrorCode, Account aAccount);

    void onRequestPermissionsResultSdk(int requestCode, String[] permissions, int[] grantResults);

    void onActivityResultSdk(int requestCode, int resultCode, Intent data);

    void onDestroySdk();

    void onConfigurationChangedSdk(Configuration aNewConfig);

    void onBackPressedSdk();

    void onStopSdk();

    void onStartSdk();

    void onTopupCompleteSdk(int aErrorCode, Payment aPayment);
}
