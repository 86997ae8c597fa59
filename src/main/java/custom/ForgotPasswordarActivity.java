/*
 * Shows a full-screen password-reset screen. onCreate picks a layout, relabels the header and send
 * button for the SDK language, and wires the send and close buttons. A send click runs
 * doForgotPassword, which checks the typed email locally and only then hands it to AccountManager
 * with a listener that reports the outcome. Every message goes through AlertActivity, and only
 * while CfgIsdk.f_alert_activity is set; translation flags in CfgIsdk pick its text. Other code
 * opens the screen through the static startActivity.
 */
package custom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Pattern;

import com.garvitia.android.R;
import com.garvitia.android.manager.AccountManager;
import com.garvitia.android.manager.listener.RequestListener;

public class ForgotPasswordarActivity  extends AppCompatActivity{

     /**
      * Set to this activity in onCreate. doForgotPassword and its listener use it as the Context
      * for alerts and string lookups, so it is null before onCreate runs.
      */
     Activity Activity_;

    /**
     * Tag written into the log line of startActivity.
     */
    public static final String cname = "ForgotPasswordarActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // The title feature must be requested before setContentView, because Android rejects
        // window features requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int xml_layout = R.layout.activity_forgotpassar;
        // The layout depends on CfgIsdk.f_landscape_only. Both layouts must hold TV_HeaderTitle,
        // BTN_ForgotPassword, BTN_ClosePopup and ET_Email, since the code below looks up these
        // ids.
        if (CfgIsdk.f_landscape_only){
            xml_layout = R.layout.activity_forgotpassarold;
        }else{
            xml_layout = R.layout.activity_forgotpassaroldp;
        }
        setContentView(xml_layout);

        Activity_ = ForgotPasswordarActivity.this;

        // Localise the header and button for the SDK language
        try {
            // Each branch compares the SDK language with an ISO code string resource. On the first
            // match it puts the same localized text on both the header and the send button. For a
            // language with no branch, the layout's own text stays. Any exception here, such as a
            // null language making equals throw, is dropped and leaves the labels as inflated.
            String sdk_language = CfgIsdk.get_sdk_language();
            if (sdk_language.equals(CfgIsdk.getStringXML(R.string.language_chinese_iso_code))) {
                TextView TV_HeaderTitle = ((TextView) findViewById(R.id.TV_HeaderTitle));
                TV_HeaderTitle.setText(R.string.fpassword_tcn);
                Button BTN_ForgotPassword = ((Button) findViewById(R.id.BTN_ForgotPassword));
                BTN_ForgotPassword.setText(R.string.fpassword_tcn);
            }else{
                if (sdk_language.equals(CfgIsdk.getStringXML(R.string.language_english_iso_code))) {

                    TextView TV_HeaderTitle = ((TextView) findViewById(R.id.TV_HeaderTitle));
                    TV_HeaderTitle.setText(R.string.fpassword);
                    Button BTN_ForgotPassword = ((Button) findViewById(R.id.BTN_ForgotPassword));
                    BTN_ForgotPassword.setText(R.string.fpassword);

                }else{
                    if (sdk_language.equals(CfgIsdk.getStringXML(R.string.language_russian_iso_code))) {
                        TextView TV_HeaderTitle = ((TextView) findViewById(R.id.TV_HeaderTitle));
                        TV_HeaderTitle.setText(R.string.fpassword_trus);
                        Button BTN_ForgotPassword = ((Button) findViewById(R.id.BTN_ForgotPassword));
                        BTN_ForgotPassword.setText(R.string.fpassword_trus);
                    } else {
                        if (sdk_language.equals(CfgIsdk.getStringXML(R.string.language_thailand_iso_code))) {

                            TextView TV_HeaderTitle = ((TextView) findViewById(R.id.TV_HeaderTitle));
                            TV_HeaderTitle.setText(R.string.fpassword_thailand);
                            Button BTN_ForgotPassword = ((Button) findViewById(R.id.BTN_ForgotPassword));
                            BTN_ForgotPassword.setText(R.string.fpassword_thailand);
                        } else {
                            if (sdk_language.equals(CfgIsdk.getStringXML(R.string.language_spanish_iso_code))) {

                                TextView TV_HeaderTitle = ((TextView) findViewById(R.id.TV_HeaderTitle));
                                TV_HeaderTitle.setText(R.string.fpassword_spa);
                                Button BTN_ForgotPassword = ((Button) findViewById(R.id.BTN_ForgotPassword));
                                BTN_ForgotPassword.setText(R.string.fpassword_spa);

                            } else {
                                if (sdk_language.equals(CfgIsdk.getStringXML(R.string.language_turkish_iso_code))) {

                                    TextView TV_HeaderTitle = ((TextView) findViewById(R.id.TV_HeaderTitle));
                                    TV_HeaderTitle.setText(R.string.fpassword_tur);
                                    Button BTN_ForgotPassword = ((Button) findViewById(R.id.BTN_ForgotPassword));
                                    BTN_ForgotPassword.setText(R.string.fpassword_tur);

                                } else {
                                    if (sdk_language.equals(CfgIsdk.getStringXML(R.string.language_indonesian_iso_code))) {

                                        TextView TV_HeaderTitle = ((TextView) findViewById(R.id.TV_HeaderTitle));
                                        TV_HeaderTitle.setText(R.string.fpassword_ind);
                                        Button BTN_ForgotPassword = ((Button) findViewById(R.id.BTN_ForgotPassword));
                                        BTN_ForgotPassword.setText(R.string.fpassword_ind);

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }catch (Exception e){}
        // This lookup is outside the try, so the layout must contain BTN_ForgotPassword; a null
        // lookup here throws and aborts onCreate.
        final View sendButton = findViewById(R.id.BTN_ForgotPassword);
        sendButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(final View view) {
                doForgotPassword();
            }
        });

        final View BTN_ClosePopup = findViewById(R.id.BTN_ClosePopup);
        BTN_ClosePopup.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(final View view) {
                // Close is routed through onBackPressed, which by default finishes this activity.
                onBackPressed();
            }
        });

    }

    /**
     * Runs two checks before any network call: empty input, then the email pattern. Each failure
     * shows a message and returns early, so AccountManager only ever sees text that passed both.
     */
    private void doForgotPassword(){
        final EditText EmailEditText = (EditText)findViewById(R.id.ET_Email);
        final String aEmail = EmailEditText.getText().toString();

        if(aEmail.isEmpty()){
            // The translation flags are tested in sequence, and a later true flag overrides an
            // earlier one. For example, with both f_cn_translation and f_garvitia_thailand set,
            // the Thai text is used.
            int myid = R.string.email_must_be_filled;
            if (CfgIsdk.f_cn_translation){
                myid = R.string.email_must_be_filled_cn;
            }
            if (CfgIsdk.f_russian_translation_ifun){
                myid = R.string.email_must_be_filled_trus;
            }
            if (CfgIsdk.f_garvitia_thailand){
                myid = R.string.email_must_be_filled_thailand;
            }
            // When f_alert_activity is false, the method returns with no visible feedback.
            if (CfgIsdk.f_alert_activity) AlertActivity.startActivity(ForgotPasswordarActivity.this.Activity_, ""+ForgotPasswordarActivity.this.Activity_.getString(myid)+"");
            return;
        }

        final Pattern pattern = Patterns.EMAIL_ADDRESS;
        if(!pattern.matcher(aEmail).matches()){
            int myid = R.string.email_is_invalid;
            if (CfgIsdk.f_cn_translation){
                myid = R.string.email_is_invalid_cn;
            }
            if (CfgIsdk.f_russian_translation_ifun){
                myid = R.string.email_is_invalid_trus;
            }
            if (CfgIsdk.f_garvitia_thailand){
                myid = R.string.email_is_invalid_thailand;
            }
            if (CfgIsdk.f_alert_activity) AlertActivity.startActivity(ForgotPasswordarActivity.this.Activity_, ""+ForgotPasswordarActivity.this.Activity_.getString(myid)+"");
            return;
        }

        // Called when AccountManager reports the result. It reads the translation flags at that
        // moment, not at the time of the click.
        final RequestListener listener = new RequestListener(){

            @Override
            public void onRequestComplete(final int aErrorCode, final String aMessage) {
                // error code 1 means the reset mail was sent
                if(aErrorCode == 1){
                    int myid = R.string.forgot_password_has_been_sent;
                    if (CfgIsdk.f_cn_translation){
                        myid = R.string.forgot_password_has_been_sent_cn;
                    }
                    if (CfgIsdk.f_russian_translation_ifun){
                        myid = R.string.forgot_password_has_been_sent_trus;
                    }
                    if (CfgIsdk.f_garvitia_thailand){
                        myid = R.string.forgot_password_has_been_sent_thailand;
                    }
                    if (CfgIsdk.f_alert_activity) AlertActivity.startActivity(ForgotPasswordarActivity.this.Activity_, ""+ForgotPasswordarActivity.this.Activity_.getString(myid)+"");
                }else{
                    // Any other code shows the server's aMessage as given; string concatenation
                    // turns a null message into the text "null".
                    if (CfgIsdk.f_alert_activity) AlertActivity.startActivity(ForgotPasswordarActivity.this.Activity_, ""+aMessage+"");
                }
            }
        };
        // Activity_ serves as the context, and the email is sent exactly as typed.
        AccountManager.getInstance().doForgotPassword(ForgotPasswordarActivity.this.Activity_, aEmail, listener);

    }

    /**
     * Logs the call, then starts this screen from the given activity. setFlags replaces any flags
     * on the intent with FLAG_ACTIVITY_NEW_TASK alone.
     */
    public static void startActivity(final Activity Activity_, final BoilerplateMain aBoilerplateMain) {
        CfgIsdk.LogCfgIsdk(""+cname+" startActivity");

        final Intent intent = new Intent(Activity_, ForgotPasswordarActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity_.startActivity(intent);
    }


    /**
     * Kept as a plain pass-through; the close button relies on it finishing the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
