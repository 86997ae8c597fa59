/*
 * Shows a full-screen prompt to bind the account. The layout is chosen from the translation flags,
 * then the account text and both button labels are replaced to match the SDK language. "Later"
 * closes the prompt, and "bind" opens BindingAutorActivity and then closes it. startActivity
 * launches it in a new task.
 */
package custom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garvitia.android.R;
import com.garvitia.android.controller.NavigationController;

import java.util.ArrayList;

public class AlertBindingActivity extends Activity {
    private ArrayList<NavigationController> mNavigatorList = new ArrayList<NavigationController>();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CfgIsdk.screenorientation(this);
        CfgIsdk.LogCfgIsdk("k AlertActivity ");
        // Must precede setContentView, like the fullscreen flags set beside it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The later checks override the earlier ones, so Thai beats Russian and Russian beats
        // Chinese. With the Chinese and Thai flags both on, the Thai layout is used.
        int layout_id = R.layout.alert_bind_autor;
        if (CfgIsdk.f_binding_after_playnow) {
        }
        if (CfgIsdk.f_cn_translation)
            layout_id = R.layout.alert_bind_autor_tcn;
        if (CfgIsdk.f_russian_translation_ifun)
            layout_id = R.layout.alert_bind_autor_trus;
        if (CfgIsdk.f_garvitia_thailand)
            layout_id = R.layout.alert_bind_autor_thailand;
        setContentView(layout_id);
        // Runs after the layout is chosen, so the language text wins over the layout's own text. A
        // Thai layout with Russian as SDK language shows Russian strings. The SDK language code is
        // compared with ISO codes from resources and the first match applies; an unmatched code
        // keeps the layout text, and any exception leaves whatever was set so far.
        try {
            String language_sdk = CfgIsdk.get_sdk_language();
            if (language_sdk.equals(CfgIsdk.getStringXML(R.string.language_chinese_iso_code))) {
                TextView text_account = (TextView) findViewById(R.id.text_account);
                text_account.setText(R.string.account_insecure2_tcn);

                TextView btn_later = (TextView) findViewById(R.id.btn_later);
                btn_later.setText(R.string.later_tcn);

                TextView btn_bind = (TextView) findViewById(R.id.btn_bind);
                btn_bind.setText(R.string.bind_now_tcn);
            } else if (language_sdk.equals(CfgIsdk.getStringXML(R.string.language_russian_iso_code))) {
                TextView text_account = (TextView) findViewById(R.id.text_account);
                text_account.setText(R.string.account_insecure2_trus);

                TextView btn_later = (TextView) findViewById(R.id.btn_later);
                btn_later.setText(R.string.later_trus);

                TextView btn_bind = (TextView) findViewById(R.id.btn_bind);
                btn_bind.setText(R.string.bind_now_trus);
            } else if (language_sdk.equals(CfgIsdk.getStringXML(R.string.language_thailand_iso_code))) {
                TextView text_account = (TextView) findViewById(R.id.text_account);
                text_account.setText(R.string.account_insecure2_thailand);

                TextView btn_later = (TextView) findViewById(R.id.btn_later);
                btn_later.setText(R.string.later_thailand);

                TextView btn_bind = (TextView) findViewById(R.id.btn_bind);
                btn_bind.setText(R.string.bind_now_thailand);
            } else if (language_sdk.equals(CfgIsdk.getStringXML(R.string.language_turkish_iso_code))) {
                TextView text_account = (TextView) findViewById(R.id.text_account);
                text_account.setText(R.string.account_insecure2_tur);

                TextView btn_later = (TextView) findViewById(R.id.btn_later);
                btn_later.setText(R.string.later_tur);

                TextView btn_bind = (TextView) findViewById(R.id.btn_bind);
                btn_bind.setText(R.string.bind_now_tur);
            } else if (language_sdk.equals(CfgIsdk.getStringXML(R.string.language_spanish_iso_code))) {
                TextView text_account = (TextView) findViewById(R.id.text_account);
                text_account.setText(R.string.account_insecure2_spa);

                TextView btn_later = (TextView) findViewById(R.id.btn_later);
                btn_later.setText(R.string.later_spa);

                TextView btn_bind = (TextView) findViewById(R.id.btn_bind);
                btn_bind.setText(R.string.bind_now_spa);
            } else if (language_sdk.equals(CfgIsdk.getStringXML(R.string.language_indonesian_iso_code))) {
                TextView text_account = (TextView) findViewById(R.id.text_account);
                text_account.setText(R.string.account_insecure2_ind);

                TextView btn_later = (TextView) findViewById(R.id.btn_later);
                btn_later.setText(R.string.later_ind);

                TextView btn_bind = (TextView) findViewById(R.id.btn_bind);
                btn_bind.setText(R.string.bind_now_ind);
            }
        } catch (Exception ex) {
        }

        // These lookups are outside the try, so every layout above must contain btn_later and
        // btn_bind or onCreate throws.
        final View btn_later = findViewById(R.id.btn_later);
        btn_later.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        final View btn_bind = findViewById(R.id.btn_bind);
        btn_bind.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The binding screen is started before this prompt finishes, with this activity as
                // the launcher and a null second argument.
                BindingAutorActivity.startActivity(AlertBindingActivity.this, null);
                onBackPressed();
            }
        });
    }
    /**
     * Unlike AlertActivity's launchers, this one has no empty-message check and always launches.
     */
    public static void startActivity(Activity Activity_,String str_msg) {
        Intent i = new Intent(Activity_, AlertBindingActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("extra", str_msg);
        Activity_.startActivity(i);
    }

    /**
     * Back always dismisses this prompt, with no force-close check as in AlertActivity.
     */
    public void onBackPressed() {
        super.onBackPressed();
    }
}
