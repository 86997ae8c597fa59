/*
 * Shows a sign-up form with username, password, confirm-password and email fields plus an
 * agreement checkbox, and either registers a new account or binds the current one, depending on
 * the "mode" intent extra. onCreate picks a layout, localises the labels, wires the views and
 * installs the click handlers. Pressing the main button runs doCreateGarvitia, which checks the
 * fields in a fixed order and copies them into instance fields. It then sends them to
 * AccountManager with one of the two listener fields. A success result raises other activities'
 * IsClose flags and leaves through onExitActivity; any other result shows the message through
 * AlertActivity.
 */
package custom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.garvitia.android.Garvitia;
import com.garvitia.android.R;
import com.garvitia.android.manager.AccountManager;
import com.garvitia.android.manager.SharedPreferencesManager;
import com.garvitia.android.manager.listener.LoginListener;
import com.garvitia.android.manager.listener.RequestListener;
import com.garvitia.android.model.Account;

/**
 * Keeps the form state in instance fields, so the listener fields and resetForm only work once
 * onCreate has run and assigned Activity_ and the views.
 */
public class RegisterarActivity extends AppCompatActivity{

    public final static String cname = "RegisterarActivity";

    /**
     * Assigned only in onCreate, after the localisation block; the listeners, resetForm and the
     * validation alerts all read it, so before onCreate it is null.
     */
    Activity Activity_;

    /**
     * The token and user-id fields start as empty strings and are copied into BoilerplateMain on
     * each main-button click; when CfgIsdk.f_userReadBugFixAutor is set, the click handler also
     * overwrites them from preferences.
     */
    public String userNameAlpha = "";
    public String tokenAlpha = "";
    public String userIdAlpha = "";

    /**
     * The four text fields stay null until onCreate binds them; doCreateGarvitia reads them and
     * resetForm clears them.
     */
    EditText usernameText = null;
    EditText passwordText = null;
    EditText confirmPasswordText = null;
    EditText emailText = null;

    CheckBox check_button = null;

    /**
     * Filled from the "mode" extra in onCreate, and "" when absent; only the exact value "binding"
     * switches both the labels and the request from register to bind.
     */
    String mode = "";

    /**
     * Result of the bind request. Error code 1 is the only success value; any other code passes
     * aMessage unchanged to AlertActivity. Both catch blocks swallow errors silently.
     */
    public RequestListener BindingRequestListener_root = new RequestListener() {
        @Override
        public void onRequestComplete(final int aErrorCode, final String aMessage) {
            try{
                CfgIsdk.LogCfgIsdk("RegisterarActivity RequestListener_root  "+aMessage+" ec "+aErrorCode  );
                // For example, (1, anything) shows the fixed success text, raises the two flags
                // and exits; (0, "taken") just shows "taken" and keeps the form open for another
                // try.
                if(aErrorCode== 1){

                    String str = "Account successfully bound";
                    AlertActivity.startActivity(Activity_, str);

                    // These static flags belong to the two other activity classes; this class only
                    // writes them.
                    BindingarActivity.IsClose = true;
                    ProfileSysActivity.IsClose = true;

                    onExitActivity();
                }
                else{
                    AlertActivity.startActivity(Activity_, aMessage);
                }
            }
            catch (final NullPointerException e){

            }
            catch (final Exception e){

            }
        }
    };


    /**
     * Result of the register request. On code 1 it stores the account id, notifies the remote
     * interface if one is set, raises three other activities' IsClose flags and exits. Any other
     * code shows the message; String.valueOf turns a null message into the text "null".
     */
    public LoginListener LoginListener_root = new LoginListener() {
        @Override
        public void onLoginComplete(int aErrorCode, String aMessage, Account aAccount) {
            try{

                if(aErrorCode== 1){

                    // The same id string is written under two different preference keys through
                    // the set_id operation of setget_preference_str.
                    CfgIsdk.setget_preference_str( String.valueOf(aAccount.getId()), Activity_, CfgIsdk.set_id, "game_idCheck6675s2float" );
                    CfgIsdk.setget_preference_str( String.valueOf(aAccount.getId()), Activity_, CfgIsdk.set_id, "game_idCheck6675s2" );
                    CfgIsdk.LogCfgIsdk("CreateGarvitiaViewController Uber Alles "+aAccount.getIsSecured()+" aAccount.getId() "+aAccount.getId());

                    // Skips the callback when no remote interface has been set.
                    if(Garvitia.InterfaceActivityRemote_ != null){
                        Garvitia.InterfaceActivityRemote_.onAuthenticatedSdk(aErrorCode, aAccount);
                    }

                    LoginMainAccountActivity.IsClose = true;
                    SwitchAccountActivity.IsClose = true;
                    UserCenterActivity.IsClose = true;

                    onExitActivity();
                }
                else{
                    // If aAccount is null on the success branch, the getId call throws; the catch
                    // below then shows the "[E]" register-failed text instead of exiting.
                    AlertActivity.startActivity(Activity_, String.valueOf(aMessage));
                }
            }
            catch (final Exception e){

                String str = "[E] "+CfgIsdk.getStringXML(R.string.register_failed);
                AlertActivity.startActivity(Activity_, String.valueOf(str));
            }

        }
    };


    /**
     * Builds the screen. The order matters: window features come first, then the layout, then the
     * mode, labels, views and handlers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android requires requestWindowFeature to run before setContentView, or the framework
        // throws; that is why this precedes the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        int activity_registerar = R.layout.activity_registerar;
        // The landscape-only flag selects one of two layouts; both must contain every view id
        // looked up below.
        int xml_layout = (CfgIsdk.f_landscape_only)?R.layout.activity_registerarold:R.layout.activity_registeraroldp;
        setContentView(xml_layout);

        // Read before the language block because every branch there checks mode to choose between
        // register and binding labels.
        mode = getExtraStr("mode");

        // Any exception in this block leaves the layout's own texts in place. A null language
        // throws on the first equals and is caught. An unmatched language runs no branch at all.
        try{

            String language = CfgIsdk.get_sdk_language();

            if(language.equals(CfgIsdk.getStringXML(R.string.language_chinese_iso_code)))
            {
                ((TextView) findViewById(R.id.TV_HeaderTitle)).setText(R.string.register_tcn);
                ((Button) findViewById(R.id.BTN_RegisterMainAccount)).setText(R.string.register_tcn);

                // Each branch first sets the register title and button text, then overwrites both
                // with the binding text when mode is "binding".
                if(mode.equals("binding")){
                    ((TextView) findViewById(R.id.TV_HeaderTitle)).setText(R.string.binding_tcn);
                    ((Button) findViewById(R.id.BTN_RegisterMainAccount)).setText(R.string.binding_tcn);
                }

                ((TextInputLayout) findViewById(R.id.ET_UsernameTI)).setHint(CfgIsdk.getStringXML(R.string.username_tcn));;
                ((TextInputLayout) findViewById(R.id.TIL_Password)).setHint(CfgIsdk.getStringXML(R.string.passworda_tcn));
                ((TextInputLayout) findViewById(R.id.TIL_ConfirmPassword)).setHint(CfgIsdk.getStringXML(R.string.cpassworda_tcn));

                ((CheckBox) findViewById(R.id.checkbox_visibility)).setText(R.string.iagree_tcn);
            }
            else if(language.equals(CfgIsdk.getStringXML(R.string.language_english_iso_code)) || TextUtils.isEmpty(language)){
                ((TextView) findViewById(R.id.TV_HeaderTitle)).setText(R.string.register);
                ((Button) findViewById(R.id.BTN_RegisterMainAccount)).setText(R.string.register);

                if(mode.equals("binding")){
                    ((TextView) findViewById(R.id.TV_HeaderTitle)).setText(R.string.binding);
                    ((Button) findViewById(R.id.BTN_RegisterMainAccount)).setText(R.string.binding);
                }

                ((TextInputLayout) findViewById(R.id.ET_UsernameTI)).setHint(CfgIsdk.getStringXML(R.string.usernamea));;
                ((TextInputLayout) findViewById(R.id.TIL_Password)).setHint(CfgIsdk.getStringXML(R.string.passworda));
                ((TextInputLayout) findViewById(R.id.TIL_ConfirmPassword)).setHint(CfgIsdk.getStringXML(R.string.cpassworda));

                ((CheckBox) findViewById(R.id.checkbox_visibility)).setText(R.string.iagree);

            }
            else if(language.equals(CfgIsdk.getStringXML(R.string.language_russian_iso_code))){
                ((TextView) findViewById(R.id.TV_HeaderTitle)).setText(R.string.register_trus);
                ((Button) findViewById(R.id.BTN_RegisterMainAccount)).setText(R.string.register_trus);

                if(mode.equals("binding")){
                    ((TextView) findViewById(R.id.TV_HeaderTitle)).setText(R.string.binding_trus);
                    ((Button) findViewById(R.id.BTN_RegisterMainAccount)).setText(R.string.binding_trus);
                }

                ((TextInputLayout) findViewById(R.id.ET_UsernameTI)).setHint(CfgIsdk.getStringXML(R.string.username_trus));;
                ((TextInputLayout) findViewById(R.id.TIL_Password)).setHint(CfgIsdk.getStringXML(R.string.passworda_trus));
                ((TextInputLayout) findViewById(R.id.TIL_ConfirmPassword)).setHint(CfgIsdk.getStringXML(R.string.cpassworda_trus));

                ((CheckBox) findViewById(R.id.checkbox_visibility)).setText(R.string.iagree_trus);

            }
            else if(language.equals(CfgIsdk.getStringXML(R.string.language_thailand_iso_code))){
                ((TextView) findViewById(R.id.TV_HeaderTitle)).setText(R.string.register_thailand);
                ((Button) findViewById(R.id.BTN_RegisterMainAccount)).setText(R.string.register_thailand);

                if(mode.equals("binding")){
                    ((TextView) findViewById(R.id.TV_HeaderTitle)).setText(R.string.binding_thailand);
                    ((Button) findViewById(R.id.BTN_RegisterMainAccount)).setText(R.string.binding_thailand);
                }

                ((TextInputLayout) findViewById(R.id.ET_UsernameTI)).setHint(CfgIsdk.getStringXML(R.string.username_thailand));;
                ((TextInputLayout) findViewById(R.id.TIL_Password)).setHint(CfgIsdk.getStringXML(R.string.passworda_thailand));
                ((TextInputLayout) findViewById(R.id.TIL_ConfirmPassword)).setHint(CfgIsdk.getStringXML(R.string.cpassworda_thailand));

                ((CheckBox) findViewById(R.id.checkbox_visibility)).setText(R.string.iagree_thailand);
            }
            else if(language.equals(CfgIsdk.getStringXML(R.string.language_spanish_iso_code))){
                ((TextView) findViewById(R.id.TV_HeaderTitle)).setText(R.string.register_spa);
                ((Button) findViewById(R.id.BTN_RegisterMainAccount)).setText(R.string.register_spa);

                if(mode.equals("binding")){
                    ((TextView) findViewById(R.id.TV_HeaderTitle)).setText(R.string.binding_spa);
                    ((Button) findViewById(R.id.BTN_RegisterMainAccount)).setText(R.string.binding_spa);
                }

                ((TextInputLayout) findViewById(R.id.ET_UsernameTI)).setHint(CfgIsdk.getStringXML(R.string.usernamea_spa));;
                ((TextInputLayout) findViewById(R.id.TIL_Password)).setHint(CfgIsdk.getStringXML(R.string.passworda_spa));
                ((TextInputLayout) findViewById(R.id.TIL_ConfirmPassword)).setHint(CfgIsdk.getStringXML(R.string.cpassworda_spa));

                ((CheckBox) findViewById(R.id.checkbox_visibility)).setText(R.string.iagree_spa);
            }

            else if(language.equals(CfgIsdk.getStringXML(R.string.language_turkish_iso_code))){
                ((TextView) findViewById(R.id.TV_HeaderTitle)).setText(R.string.register_tur);
                ((Button) findViewById(R.id.BTN_RegisterMainAccount)).setText(R.string.register_tur);

                if(mode.equals("binding")){
                    ((TextView) findViewById(R.id.TV_HeaderTitle)).setText(R.string.binding_tur);
                    ((Button) findViewById(R.id.BTN_RegisterMainAccount)).setText(R.string.binding_tur);
                }

                ((TextInputLayout) findViewById(R.id.ET_UsernameTI)).setHint(CfgIsdk.getStringXML(R.string.usernamea_tur));;
                ((TextInputLayout) findViewById(R.id.TIL_Password)).setHint(CfgIsdk.getStringXML(R.string.passworda_tur));
                ((TextInputLayout) findViewById(R.id.TIL_ConfirmPassword)).setHint(CfgIsdk.getStringXML(R.string.cpassworda_tur));

                ((CheckBox) findViewById(R.id.checkbox_visibility)).setText(R.string.iagree_tur);
            }
            else if(language.equals(CfgIsdk.getStringXML(R.string.language_indonesian_iso_code))){
                ((TextView) findViewById(R.id.TV_HeaderTitle)).setText(R.string.register_ind);
                ((Button) findViewById(R.id.BTN_RegisterMainAccount)).setText(R.string.register_ind);

                if(mode.equals("binding")){
                    ((TextView) findViewById(R.id.TV_HeaderTitle)).setText(R.string.register_ind);
                    ((Button) findViewById(R.id.BTN_RegisterMainAccount)).setText(R.string.register_ind);
                }

                ((TextInputLayout) findViewById(R.id.ET_UsernameTI)).setHint(CfgIsdk.getStringXML(R.string.usernameap2_ind));;
                ((TextInputLayout) findViewById(R.id.TIL_Password)).setHint(CfgIsdk.getStringXML(R.string.passworda_ind));
                ((TextInputLayout) findViewById(R.id.TIL_ConfirmPassword)).setHint(CfgIsdk.getStringXML(R.string.cpassworda_ind));

                ((CheckBox) findViewById(R.id.checkbox_visibility)).setText(R.string.iagree_ind);
            }

        }
        catch (final Exception e){

        }
        // Assigned after the localisation block, so nothing above may use Activity_.
        Activity_ = this;
        check_button = ((CheckBox) findViewById(R.id.checkbox_visibility));
        // Pushes the default isAgree (true) into the checkbox before the listener is attached, so
        // this first setChecked does not reach the listener.
        check_button();

        // Keeps isAgree in step with the user's toggles; doCreateGarvitia reads isAgree, not the
        // checkbox.
        check_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgree = isChecked;
            }
        });

        usernameText = findViewById(R.id.ET_Username);
        passwordText = findViewById(R.id.ET_Password);
        confirmPasswordText = findViewById(R.id.ET_ConfirmPassword);
        emailText = findViewById(R.id.ET_Email);

        // The close button goes through onBackPressed, the same path onExitActivity uses.
        View v = findViewById(R.id.BTN_ClosePopup);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Main button: validate, prepare BoilerplateMain, send either the bind or the register
        // request, then clear the form.
        v = findViewById(R.id.BTN_RegisterMainAccount);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isdoCreateGarvitia = doCreateGarvitia();
                if(isdoCreateGarvitia){

                    // The token and user id are first copied from the fields as they stand. On a
                    // first click those are still "" unless an earlier click with the preference
                    // flag reloaded them.
                    BoilerplateMain BoilerplateMain_ = BoilerplateMain.init();

                    BoilerplateMain_.token  = tokenAlpha;
                    BoilerplateMain_.userId = userIdAlpha;

                    // With the flag set, both values are reloaded from preferences through get_id.
                    // The stored last user id (play-now or regular, as isLastUserPlayNow decides)
                    // then chooses the outcome. When that id is empty, the reloaded values are
                    // copied; otherwise both are cleared. For example, a stored last id of "42"
                    // yields token "" and userId "".
                    if(CfgIsdk.f_userReadBugFixAutor){
                        tokenAlpha = CfgIsdk.setget_preference_str("", Activity_, CfgIsdk.get_id, "token_6s8dfautor" );
                        userIdAlpha = CfgIsdk.setget_preference_str("", Activity_, CfgIsdk.get_id, "usesdfdsfrId_autor" );

                        boolean b1 = true;

                        if(CfgIsdk.f_disableReadFilePermanent){}

                        String id = null;

                        if(b1){
                            if(SharedPreferencesManager.getInstance(Activity_).isLastUserPlayNow()){
                                SharedPreferencesManager.getInstance(Activity_).getLastPlayNowToken();
                                id = SharedPreferencesManager.getInstance(Activity_).getLastPlayNowUserId();
                            }
                            else{
                                SharedPreferencesManager.getInstance(Activity_).getLastToken();
                                id = SharedPreferencesManager.getInstance(Activity_).getLastUserId();
                            }
                        }

                        if(TextUtils.isEmpty(id)){
                            BoilerplateMain_.token  = tokenAlpha;
                            BoilerplateMain_.userId = userIdAlpha;
                        }else{
                            BoilerplateMain_.token  = "";
                            BoilerplateMain_.userId = "";
                        }

                    }

                    boolean b = true;

                    // In binding mode the bind call gets the validated username, password and
                    // email with a null fourth argument, and b=false blocks the register call.
                    // BoilerplateAPI_ is built in both modes but only passed to register.
                    if(mode.equals("binding")){
                        AccountManager.getInstance().doBindWithGarvitia(Activity_, username, password, email, null, BindingRequestListener_root);
                        b = false;
                    }

                    BoilerplateAPI BoilerplateAPI_ = new BoilerplateAPI();

                    if(b){
                        AccountManager.getInstance().doRegisterGarvitia(Activity_, username, password, email, BoilerplateAPI_, LoginListener_root);
                    }

                    // Runs right after the request is issued, not after its reply. The arguments
                    // were already passed as strings, so clearing the text boxes does not change
                    // them.
                    resetForm();
                }
            }
        });

    }

    /**
     * Builds a runnable that calls onBackPressed and swallows any exception. It runs the runnable
     * at once on the calling thread and also posts it, so onBackPressed runs now and again when
     * the posted copy is dispatched. new Handler() with no argument binds to the calling thread's
     * Looper, so the caller's thread must have one, as the main thread does, or the constructor
     * throws outside the try.
     */
    public void onExitActivity() {

        Runnable Runnable_ = new Runnable() {
            @Override
            public void run() {
                try{
                    onBackPressed();
                }
                catch (final NullPointerException e){

                }
                catch (final Exception e){

                }
            }
        };

        final Handler mHandler = new Handler();
        mHandler.post(Runnable_);
        Runnable_.run();
    }

    /**
     * Restores isAgree to isAgree_default, re-syncs the checkbox and empties all four fields.
     * runOnUiThread runs it at once on the UI thread, or posts it from any other thread. Failures
     * are only logged.
     */
    public void resetForm() {
        CfgIsdk.LogCfgIsdk("FragmentRegister resetForm ");
        Activity_.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    isAgree = isAgree_default;
                    // setChecked here fires the checkbox listener, which writes the same value
                    // back into isAgree, so the two stay equal.
                    check_button();
                    usernameText.setText("");
                    passwordText.setText("");
                    confirmPasswordText.setText("");
                    emailText.setText("");

                    CfgIsdk.LogCfgIsdk("FragmentRegister resetForm succ");
                }
                catch (final Exception e){
                    CfgIsdk.LogCfgIsdk("FragmentRegister resetForm E "+e);
                }

            }
        });

    }

    public boolean isBinding = false;
    /**
     * Both start true, so the agreement box is pre-checked and a reset re-checks it.
     */
    public boolean isAgree = true;
    public boolean isAgree_default = true;

    /**
     * Copies isAgree into the checkbox. The null test makes calls made before onCreate binds the
     * box do nothing.
     */
    public void check_button() {
        try{

            if(check_button != null){
                CfgIsdk.LogCfgIsdk("check_button isAgree "+isAgree);
                if(isAgree){
                    check_button.setChecked(true);
                }else{
                    check_button.setChecked(false);
                }
            }
        }
        catch (final NullPointerException e){

        }
        catch (final Exception e){

        }
    }

    /**
     * Returns the string extra for key, or "" when it is missing or empty. An intent without
     * extras makes getExtras() return null; the resulting exception is caught and "" is returned.
     */
    public String getExtraStr(String key) {
        try{
            String activation_code = getIntent().getExtras().getString(key);
            if(!TextUtils.isEmpty(activation_code)){
                return activation_code;
            }
            return "";
        }
        catch (final Exception e){

        }
        return "";
    }

    /**
     * Written by doCreateGarvitia from the text boxes and read by the click handler when it builds
     * the request.
     */
    String confirmPassword = "";
    String username = "";
    String password = "";
    String email    = "";
    String edittext_referral_code_str = "";

    /**
     * Checks run in this order: username, password, confirm password, match, email present, email
     * format, agreement. The first failure shows a localised message and returns false. Among the
     * translation flags, the check tested last wins. For example, with both the Chinese and
     * Thailand flags set, an empty username gives the Thailand string.
     */
    private boolean doCreateGarvitia() {
        try{


            edittext_referral_code_str = "";
            username = usernameText.getText().toString();
            password = passwordText.getText().toString();
            confirmPassword = confirmPasswordText.getText().toString();
            email = emailText.getText().toString();

            boolean pass = true;

            // With f_binding_test set, every check is skipped and the method returns true even for
            // empty fields.
            if(CfgIsdk.f_binding_test){
                pass = false;
            }

            if(pass){

                if(username.isEmpty()){

                    int str = R.string.username_must_be_filled;

                    if(CfgIsdk.f_cn_translation){
                        str = R.string.username_must_be_filled_cn;
                    }

                    if(CfgIsdk.f_russian_translation_ifun){
                        str = R.string.username_must_be_filled_trus;
                    }

                    if(CfgIsdk.f_garvitia_thailand){
                        str = R.string.username_must_be_filled_thailand;
                    }

                    AlertActivity.startActivity(Activity_, String.valueOf(Activity_.getString(str)));

                    return false;
                }

                if(password.isEmpty()){

                    int str = R.string.password_must_be_filled;

                    if(CfgIsdk.f_cn_translation){
                        str = R.string.password_must_be_filled_cn;
                    }

                    if(CfgIsdk.f_russian_translation_ifun){
                        str = R.string.password_must_be_filled_trus;
                    }

                    if(CfgIsdk.f_garvitia_thailand){
                        str = R.string.password_must_be_filled_thailand;
                    }

                    // An empty password is reported only when f_alert_activity is set; otherwise
                    // the method still returns false, but without any message.
                    if(CfgIsdk.f_alert_activity){
                        AlertActivity.startActivity(Activity_, String.valueOf(Activity_.getString(str)));
                    }

                    return false;
                }

                if(confirmPassword.isEmpty()){

                    int str = R.string.confirm_password_must_be_filled;

                    if(CfgIsdk.f_cn_translation){
                        str = R.string.confirm_password_must_be_filled_cn;
                    }

                    if(CfgIsdk.f_russian_translation_ifun){
                        str = R.string.confirm_password_must_be_filled_trus;
                    }

                    if(CfgIsdk.f_garvitia_thailand){
                        str = R.string.confirm_password_must_be_filled_thailand;
                    }

                    AlertActivity.startActivity(Activity_, String.valueOf(Activity_.getString(str)));

                    return false;
                }


                // Exact, case-sensitive comparison: "abc" and "ABC" count as different.
                if(!password.equals(confirmPassword)){

                    int str = R.string.confirm_password_is_incorrect;

                    if(CfgIsdk.f_cn_translation){
                        str = R.string.confirm_password_is_incorrect_cn;
                    }

                    // Here the Russian flag is tested after the Thailand one, so it wins when both
                    // are set, unlike the other checks.
                    if(CfgIsdk.f_garvitia_thailand){
                        str = R.string.confirm_password_is_incorrect_thailand;
                    }

                    if(CfgIsdk.f_russian_translation_ifun){
                        str = R.string.confirm_password_is_incorrect_trus;
                    }

                    AlertActivity.startActivity(Activity_, String.valueOf(Activity_.getString(str)));

                    return false;
                }

                if(email.isEmpty()){

                    int str = R.string.email_must_be_filled;

                    if(CfgIsdk.f_cn_translation){
                        str = R.string.email_must_be_filled_cn;
                    }

                    if(CfgIsdk.f_russian_translation_ifun){
                        str = R.string.email_must_be_filled_trus;
                    }

                    if(CfgIsdk.f_garvitia_thailand){
                        str = R.string.email_must_be_filled_thailand;
                    }

                    AlertActivity.startActivity(Activity_, String.valueOf(Activity_.getString(str)));

                    return false;
                }

                // Android's EMAIL_ADDRESS pattern needs text before the @ and at least one
                // dot-separated label after the domain name, so a bare host after the @ fails.
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()){


                    int str = R.string.email_is_invalid;

                    if(CfgIsdk.f_cn_translation){
                        str = R.string.email_is_invalid_cn;
                    }

                    if(CfgIsdk.f_russian_translation_ifun){
                        str = R.string.email_is_invalid_trus;
                    }

                    if(CfgIsdk.f_garvitia_thailand){
                        str = R.string.email_is_invalid_thailand;
                    }

                    if(CfgIsdk.f_russian_translation_ifun){
                        str = R.string.email_is_invalid_trus;
                    }

                    AlertActivity.startActivity(Activity_, String.valueOf(Activity_.getString(str)));

                    return false;
                }

                // Reads isAgree, which the checkbox listener and resetForm maintain, rather than
                // the checkbox itself.
                if(!isAgree){

                    int str = R.string.eula_is_unchecked;

                    if(CfgIsdk.f_cn_translation){
                        str = R.string.eula_is_unchecked_cn;
                    }

                    if(CfgIsdk.f_russian_translation_ifun){
                        str = R.string.eula_is_unchecked_trus;
                    }

                    if(CfgIsdk.f_garvitia_thailand){
                        str = R.string.eula_is_unchecked_thailand;
                    }

                    AlertActivity.startActivity(Activity_, String.valueOf(Activity_.getString(str)));

                    return false;
                }

            }
            return true;
        }
        catch (final Exception e){

        }
        // Reached when something above throws, for example unbound text fields. It returns false
        // with no message.
        return false;
    }

    /**
     * Static entry point. It sets FLAG_ACTIVITY_NEW_TASK and copies BoilerplateMain_.mode into the
     * "mode" extra. With a null BoilerplateMain_, no extra is set, getExtraStr returns "" and the
     * screen runs in register mode.
     */
    public static void startActivity(Activity Activity_, BoilerplateMain BoilerplateMain_) {
        CfgIsdk.LogCfgIsdk("RegisterarActivity startActivity");
        Intent i = new Intent(Activity_, RegisterarActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if(BoilerplateMain_ !=null){
            i.putExtra("mode",BoilerplateMain_.mode);
        }
        Activity_.startActivity(i);
    }

    /**
     * Only delegates to the default back handling; the close button and onExitActivity both end
     * the screen through here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
