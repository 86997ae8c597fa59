/*
 * Shows a full-screen alert whose text comes from the "extra" intent extra, started through one of
 * the static launchers. A non-empty "isforceclose" extra switches to force-close mode. In that
 * mode the retry layout is used, the instance is published in AlertActivity_ so forceExit and
 * showToast can reach it, and neither back nor the close button dismiss it.
 * CfgIsdk.isAlertActivityTryAgain stays true while a force-close alert is pending, so repeated
 * requests only toast into the open alert until forceExit resets the flag and closes it.
 */
package custom;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.garvitia.android.Garvitia;
import com.garvitia.android.R;
import com.garvitia.android.controller.NavigationController;

import java.util.ArrayList;

public class AlertActivity extends Activity {
    private ArrayList<NavigationController> mNavigatorList = new ArrayList<NavigationController>();
    /**
     * Empty for normal alerts and "1" from startActivityAndForceClose. Any non-empty value blocks
     * onBackPressed and the close button.
     */
    String forceclose = "";
    /**
     * Set to "1" when the call_switch_account extra is present, so closing with the close button
     * then opens SwitchAccountActivity.
     */
    String isOpenSwitchAccountClose = "";
    Activity Activity_;
    String isInterfaceExit_close = "";
    /**
     * Only set in force-close mode and cleared by forceExit. While it is null, showToast and
     * forceExit do nothing to any screen.
     */
    public static AlertActivity AlertActivity_;
    /**
     * Taken from BoilerplateMain_ by startActivityBp, only when its isInterfaceExit_close is "1".
     */
    public static InterfaceExit InterfaceExit_;

    /**
     * The flag is reset first, so a later startActivityAndForceClose can open a new alert even
     * when no alert is registered.
     */
    public static void forceExit() {
        CfgIsdk.isAlertActivityTryAgain = false;
        if (AlertActivity_ != null)
            AlertActivity_.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // forceclose must be cleared before onBackPressed, otherwise that call ignores
                    // the back request and the alert stays open.
                    AlertActivity_.forceclose = "";
                    AlertActivity_.onBackPressed();
                    AlertActivity_ = null;
                }
            });
    }
    public static void showToast(final String msg) {
        if (AlertActivity_ != null)
            AlertActivity_.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(AlertActivity_, msg, Toast.LENGTH_LONG).show();
                }
            });
    }
    /**
     * Everything runs inside one try, so a failure part way leaves the screen with only the steps
     * done before it.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            CfgIsdk.screenorientation(this);
            CfgIsdk.LogCfgIsdk("k AlertActivity ");
            // The title feature has to be requested before setContentView, as Android requires.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            forceclose = getIntent().getStringExtra("isforceclose");
            int alert_id = R.layout.activity_alert;
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                alert_id = R.layout.activity_alertp;
            // Force-close mode overrides both the landscape and portrait layouts and registers
            // this instance for the static helpers.
            if (!TextUtils.isEmpty(forceclose)) {
                alert_id = R.layout.alert_bind_retry;
                AlertActivity_ = this;
            }
            setContentView(alert_id);
            CfgIsdk.bug_note();
            isInterfaceExit_close = getIntent().getStringExtra("isInterfaceExit_close");
            Activity_ = this;
            // The retry and bypass views exist only in the retry layout, so they are looked up
            // only in force-close mode.
            try {
                if (!TextUtils.isEmpty(forceclose)) {
                    View reload = findViewById(R.id.try_again);
                    reload.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // The last true flag wins: the Chinese string overrides Thai, which
                            // overrides Russian. With both Russian and Chinese flags on, the
                            // Chinese text is shown.
                            int id = R.string.pleasewait_str12;
                            if (CfgIsdk.f_russian_translation_ifun)
                                id = R.string.pleasewait_trus;
                            if (CfgIsdk.f_garvitia_thailand)
                                id = R.string.pleasewait_thailand;
                            if (CfgIsdk.f_cn_translation)
                                id = R.string.pleasewait_tcn;
                            showToast(CfgIsdk.getStringXML(id));
                            // Retries through Garvitia.getInstanceP while this alert stays open.
                            Garvitia.getInstanceP(Garvitia.Activity_);
                        }
                    });
                    View bypass = findViewById(R.id.bypass);
                    bypass.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                        }
                    });
                }
            } catch (Exception ex) {
            }
            // In force-close mode a tap only logs and the alert stays.
            ImageButton x_button = (ImageButton) findViewById(R.id.x_button);
            x_button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    CfgIsdk.LogCfgIsdk("AlertActivity isInterfaceExit_close " + isInterfaceExit_close);
                    if (TextUtils.isEmpty(forceclose)) {
                        // The alert finishes first, and the switch-account screen is then launched
                        // from this activity.
                        onBackPressed();
                        if (isOpenSwitchAccountClose.equals("1")) {
                            SwitchAccountActivity.startActivity(Activity_, null);
                        }
                    }
                }
            });
            final String message = getIntent().getStringExtra("extra");
            // Read through getStringExtra, which turns a missing extra into "", so the equals("1")
            // check in the click handler cannot hit null. The handler reads the field when tapped,
            // so setting it after the listener is registered still works.
            isOpenSwitchAccountClose = getStringExtra("call_switch_account");
            CfgIsdk.LogCfgIsdk("AlertActivity message " +message);
            TextView popup_text = (TextView) findViewById(R.id.popup_text);
            popup_text.setText(message);
        } catch (Exception ex) {
        }
    }
    /**
     * Never returns null: a missing, empty or failing extra gives "".
     */
    public String getStringExtra(String name) {
        try {
            String extra = getIntent().getStringExtra(name);
            if (!TextUtils.isEmpty(extra))
                return extra;
        } catch (Exception ex) {
        }
        return "";
    }
    /**
     * Does nothing for an empty message, and a thrown exception is swallowed. The exit flag and
     * the InterfaceExit_ callback are copied only when BoilerplateMain_ is non-null with
     * isInterfaceExit_close "1".
     */
    public static void  startActivityBp(final Activity Activity_,String str_extra, final BoilerplateMain BoilerplateMain_) {
        try {
            if (!TextUtils.isEmpty(str_extra)) {
                final Intent i = new Intent(Activity_, AlertActivity.class);
                    String isInterfaceExit_close = "";
                    if (BoilerplateMain_ != null) {
                        if (BoilerplateMain_.isInterfaceExit_close.equals("1")) {
                            isInterfaceExit_close = BoilerplateMain_.isInterfaceExit_close;
                            InterfaceExit_ = BoilerplateMain_.InterfaceExit_;
                        }
                    }
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("isInterfaceExit_close", isInterfaceExit_close);
                    i.putExtra("extra", str_extra);
                    // The empty key keeps this a normal, dismissible alert.
                    addextra(i, "");
                    Activity_.startActivity(i);
            }
        } catch (Exception ex) {
        }
    }
    /**
     * An empty key gives a normal alert, and a non-empty key turns on force-close mode in
     * onCreate.
     */
    public static void addextra(Intent i, String key) {
        i.putExtra("isforceclose", key);
    }
    public static void startActivityWithSwitchAccount(Activity Activity_,String str_msg) {
        if (!TextUtils.isEmpty(str_msg)) {
            Intent i = new Intent(Activity_.getBaseContext(), AlertActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("extra", str_msg);
            String str_status_disabled = CfgIsdk.setget_preference_str("", Activity_, CfgIsdk.get_id, "disswit324chaccount_err");
            // Only a stored "0" suppresses the switch-account step. Any other stored value adds
            // the extra.
            if (str_status_disabled.equals("0") == false)
                i.putExtra("call_switch_account", "1");
            addextra(i, "");
            Activity_.startActivity(i);
        }
    }

    public static void startActivity(Activity Activity_,String str_msg) {
        if (!TextUtils.isEmpty(str_msg)) {
            Intent i = new Intent(Activity_.getBaseContext(), AlertActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("extra", str_msg);
            addextra(i, "");
            Activity_.startActivity(i);
        }
    }
    /**
     * The first call sets the pending flag and opens a force-close alert. Later calls, until
     * forceExit, only toast a connection-failed message into the open alert, using the same
     * language order as the retry button.
     */
    public static void startActivityAndForceClose(final Activity Activity_, String str_msg) {
        if (!TextUtils.isEmpty(str_msg)) {
            if (CfgIsdk.isAlertActivityTryAgain) {
                int id = R.string.connection_failed;
                if (CfgIsdk.f_russian_translation_ifun)
                    id = R.string.connection_failed_trus;
                if (CfgIsdk.f_garvitia_thailand)
                    id = R.string.connection_failed_thailand;
                if (CfgIsdk.f_cn_translation)
                    id = R.string.connection_failed_cn;
                showToast(CfgIsdk.getStringXML(id));
                return;
            }
            CfgIsdk.isAlertActivityTryAgain = true;
            Intent i = new Intent(Activity_.getBaseContext(), AlertActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("extra", str_msg);
            // "1" puts the new alert into force-close mode.
            addextra(i, "1");
            Activity_.startActivity(i);
        }
    }
    public void onDestroy() {
        super.onDestroy();
    }
    public void onBackPressed() {
        // a force-close alert cannot be dismissed with the back key
        if (TextUtils.isEmpty(forceclose))
            super.onBackPressed();
    }
}
