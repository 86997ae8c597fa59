/*
 * Shows a form that registers a new account or, in binding mode, binds an existing session to new
 * credentials. onCreateView picks a layout from the CfgIsdk flags and localizes hints and titles
 * by the SDK language. It then wires the buttons for either the standard path or, when flag_root
 * names BindingAutorActivity, the alternate binding screen. Every submit goes through
 * doCreateGarvitia, which copies the field texts into member strings and validates them before
 * AccountManager is asked to register or bind. Results and navigation leave through the three
 * listener fields, which initv2 can replace. Saved form values pass through
 * set_onSaveInstanceState and set_onRestoreInstanceState, which are not Fragment overrides, so
 * they run only when the host calls them.
 */
package custom;

import static custom.CfgIsdk.*;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvitia.android.R;
import com.garvitia.android.common.StringResourceReader;
import com.garvitia.android.manager.AccountManager;
import com.garvitia.android.manager.SharedPreferencesManager;
import com.garvitia.android.manager.listener.LoginListener;
import com.garvitia.android.manager.listener.RequestListener;
import com.garvitia.android.manager.net.RequestFactory;
import com.garvitia.android.model.Account;

/**
 * Form state lives in mutable public fields that the host or the factories set before the view is
 * built; Activity_ must be non-null by the time any click handler or resetForm runs.
 */
public class FragmentRegister extends Fragment {

    // call back method#:
    /*Interface Callback Sdk for all*/
    public InterfaceCallbackSdk InterfaceCallbackSdk_root = new InterfaceCallbackSdk() {
        @Override
        public void onCallbackSdk(BoilerplateMain BoilerplateMain_) {
        }

        @Override
        public void onFailureSdk(BoilerplateMain BoilerplateMain_) {
        }
    };
    /**
     * Receives the outcome of doBindWithGarvitia from both binding submit handlers; the default
     * ignores it.
     */
    public RequestListener RequestListener_root = new RequestListener() {
        @Override
        public void onRequestComplete(int aErrorCode, String aMessage) {
        }
    };
    /**
     * Context for preferences, strings, alerts and runOnUiThread; set by init or initv2, or filled
     * in onCreate when still null.
     */
    public Activity Activity_;
    public boolean isfromActivityLoginGarvitia = false;
    /**
     * Switches the standard path between registering (false) and binding (true). It changes the
     * title, keeps the referral row hidden and chooses the submit call. backButton clears it.
     */
    public boolean isBinding = false;
    /**
     * Agreement checkbox state, toggled by taps on the checkbox and required by doCreateGarvitia;
     * resetForm restores it from isAgree_default.
     */
    public boolean isAgree = true;
    public boolean isAgree_default = true;
    /**
     * Receives the outcome of doRegisterGarvitia on the standard register path; the default
     * ignores it.
     */
    public LoginListener LoginListener_root = new LoginListener() {
        @Override
        public void onLoginComplete(int aErrorCode, String aMessage, Account aAccount) {

        }
    };
    /**
     * Chooses the screen variant: a value equal to BindingAutorActivity.getClassName_() selects
     * the binding wiring, and any other value selects the standard one. init leaves it empty.
     */
    public String flag_root = "";
    /**
     * OnSaveInstanceState.
     */
    public BoilerplateOnRestoreInstanceState BoilerplateOnRestoreInstanceState_ = new BoilerplateOnRestoreInstanceState();
    /*for case successfull bind  user /password etc alpha*/
    public String userNameAlpha = "";
    public String tokenAlpha = "";
    public String userIdAlpha = "";
    /**
     * Set by the host; when the flag tested in backButton is also on, backButton adds flag2
     * "fromBindAlert" to its event.
     */
    public boolean is_fromBindAlert = false;

    ImageView check_button;
    EditText edittext_referral_code;
    View referral_code_view;

    /**
     * Copies of the field texts taken by doCreateGarvitia and set_onSaveInstanceState; the submit
     * handlers send these strings, not the EditText contents directly.
     */
    String username = "";
    String password = "";
    String email = "";
    String confirmPassword = "";
    EditText usernameText = null;
    EditText passwordText = null;
    EditText confirmPasswordText = null;
    EditText emailText = null;
    TextView title;
    /**
     * Inflated root from onCreateView_p; every findViewById in the class searches it, so nothing
     * here works before inflation.
     */
    View view;
    /**
     * Referral code text captured by doCreateGarvitia and sent only on the register path.
     */
    String edittext_referral_code_str = "";
    private Bundle Bundle_;

    /**
     * Returns a fixed literal used as a prefix in log lines.
     */
    public static String getClassName_() {
        return "FragmentRegister";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps an Activity_ given by init or initv2 and falls back to the host activity only when
        // none was supplied.
        if (Activity_ == null) {
            Activity_ = getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Bundle_ = savedInstanceState;
        View v = null;
        // All building happens in onCreateView_p, so the binding variant can reuse the view
        // inflated there.
        v = onCreateView_p(inflater, container, savedInstanceState);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Redraws the checkbox from isAgree: the check drawable when true, no image when false. Does
     * nothing before the checkbox is found, and swallows any exception, such as one from a null
     * Activity_.
     */
    public void check_button() {
        try {
            if (check_button != null) {
                LogCfgIsdk("check_button isAgree " + isAgree);
                if (isAgree) {
                    check_button.setImageDrawable(Activity_.getResources().getDrawable(R.drawable.check_autor));
                } else {
                    check_button.setImageDrawable(null);
                }
            }
        }catch (NullPointerException E){
        }catch (Exception E){

        }
    }

    /**
     * Replaces the title with the binding text for the SDK language; a language without a branch
     * leaves the title as it is. If view is not inflated yet, the exception is swallowed and
     * nothing changes.
     */
    public void setTitleBinding() {
        try {
            String s = get_sdk_language();
            if (s.equals(getStringXML(R.string.language_chinese_iso_code)) == true) {
                ((TextView) view.findViewById(R.id.title)).setText(R.string.binding_tcn);
            } else if (s.equals(getStringXML(R.string.language_russian_iso_code)) == true) {
                ((TextView) view.findViewById(R.id.title)).setText(R.string.binding_trus);
            } else if (s.equals(getStringXML(R.string.language_thailand_iso_code)) == true) {
                ((TextView) view.findViewById(R.id.title)).setText(R.string.binding_thailand);
            } else if (s.equals(getStringXML(R.string.language_turkish_iso_code)) == true) {
                ((TextView) view.findViewById(R.id.title)).setText(R.string.binding_tur);
            } else if (s.equals(getStringXML(R.string.language_spanish_iso_code)) == true) {
                ((TextView) view.findViewById(R.id.title)).setText(R.string.binding_spa);
            } else if (s.equals(getStringXML(R.string.language_indonesian_iso_code)) == true) {
                ((TextView) view.findViewById(R.id.title)).setText(R.string.binding_ind);
            }
        } catch (Exception E) {

        }
    }

    /**
     * Wiring for the binding screen chosen when flag_root names BindingAutorActivity. It relies on
     * onCreateView_p having inflated view. It never sets the registration title, so the title
     * comes from the layout, the language block in onCreateView_p or setTitleBinding.
     */
    public void onCreateView_pBindingAutorActivity(LayoutInflater inflater, @Nullable ViewGroup container,
                                                   @Nullable Bundle savedInstanceState) {


        setTitleBinding();

        view.findViewById(R.id.btn_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back on this screen always goes to the bind-account screen; unlike backButton,
                // it neither resets the form nor clears isBinding.
                InterfaceCallbackSdk_root.onCallbackSdk(
                        BoilerplateMain.init().setFlag("toFragmentBindAccount"));
            }
        });

        // The checkbox image is not redrawn here until a restore or a tap, so the layout's own
        // image shows at first.
        check_button = (ImageView) view.findViewById(R.id.check_button);
        usernameText = (EditText) view.findViewById(R.id.username_textfield);
        passwordText = (EditText) view.findViewById(R.id.password_textfield);
        confirmPasswordText = (EditText) view.findViewById(R.id.password_confirm_textfield);
        emailText = (EditText) view.findViewById(R.id.email_textfield);

        // Each tap flips isAgree and redraws, so two taps return to the starting state.
        check_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isAgree = !isAgree;
                check_button();
            }
        });

        view.findViewById(R.id.btn_eula).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The EULA address is the base URL with the game id appended, passed through
                    // strApiMakerWebview; any failure is ignored, so a tap then does nothing.
                    String url = strApiMakerWebview(RequestFactory.EULA_URL +
                            StringResourceReader.getGameId(Activity_));
                    openWebView(Activity_, url);
                } catch (Exception e) {

                }
            }
        });

        // This submit always binds, whatever isBinding holds, and the binding screen never offers
        // registration.
        view.findViewById(R.id.btn_submit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // doCreateGarvitia() also copies the field texts into username, password and email.
                // Those members are what the bind call below sends.
                boolean isdoCreateGarvitia = doCreateGarvitia();
                if (isdoCreateGarvitia) {
                    // Starts with the in-memory alpha credentials; the block below may replace
                    // them.
                    BoilerplateMain BoilerplateMain_ = BoilerplateMain.init();
                    BoilerplateMain_.token = tokenAlpha;
                    BoilerplateMain_.userId = userIdAlpha;

                    // When this flag is on, the alpha values are reread from preferences and the
                    // stored last user decides what is sent. With a last user id present, token
                    // and userId go out empty; with none, the freshly read values go out. Example:
                    // last user id empty and stored token T1, so the request carries T1.
                    if (f_userReadBugFixAutor) {
                        tokenAlpha = setget_preference_str("", Activity_,
                                get_id, "token_6s8dfautor");
                        userIdAlpha = setget_preference_str("", Activity_, get_id,
                                "usesdfdsfrId_autor");

                        String lastUserId = null;
                        boolean readLastUser = true;
                        if (f_disableReadFilePermanent) {
                        }
                        if (readLastUser) {
                            // Play-now sessions keep their last user id separately, so the source
                            // depends on isLastUserPlayNow; only the user id feeds the decision
                            // below.
                            if (SharedPreferencesManager.getInstance(Activity_).isLastUserPlayNow()) {
                                SharedPreferencesManager.getInstance(Activity_).getLastPlayNowToken();
                                lastUserId = SharedPreferencesManager.getInstance(Activity_).getLastPlayNowUserId();
                            } else {
                                SharedPreferencesManager.getInstance(Activity_).getLastToken();
                                lastUserId = SharedPreferencesManager.getInstance(Activity_).getLastUserId();
                            }
                        }


                        if (TextUtils.isEmpty(lastUserId)) {
                            // no last user stored: use the alpha token and user id
                            BoilerplateMain_.token = tokenAlpha;
                            BoilerplateMain_.userId = userIdAlpha;
                        } else {
                            //is empty the current user data (userAlpha)
                            BoilerplateMain_.token = "";
                            BoilerplateMain_.userId = "";
                        }
                    }

                    // Sent with the member strings filled by doCreateGarvitia; resetForm runs
                    // right after the call and does not wait for RequestListener_root.
                    AccountManager.getInstance().doBindWithGarvitia(Activity_, username, password, email, BoilerplateMain_, RequestListener_root);
                    //have set liststener  refer frament register init above
                    resetForm();
                }
            }
        });

        // When a restore was recorded, the saved texts and agreement replace the freshly found
        // fields, and the checkbox is redrawn to match.
        BoilerplateOnRestoreInstanceState_.cek_FragmentRegister();
        if (BoilerplateOnRestoreInstanceState_.isOnRestoreInstanceState) {
            usernameText.setText(BoilerplateOnRestoreInstanceState_.username);
            passwordText.setText(BoilerplateOnRestoreInstanceState_.password);
            confirmPasswordText.setText(BoilerplateOnRestoreInstanceState_.confirmPassword);
            emailText.setText(BoilerplateOnRestoreInstanceState_.email);
            isAgree = BoilerplateOnRestoreInstanceState_.isAgree;
            check_button();
        }
    }

    /**
     * Builds the view. The layout flags are applied in order, so later ones win. For example, if
     * f_cn_translation, f_cn_bt_logo and f_garvitia_thailand are all true,
     * fragment_register_thailand is used.
     */
    public View onCreateView_p(LayoutInflater inflater, @Nullable ViewGroup container,
                               @Nullable Bundle savedInstanceState) {


        int id1 = R.layout.fragment_register;
        if (f_cn_translation) {
            if (f_cn_bt_logo) {
                id1 = R.layout.fragment_register_tcn;
            }
            if (f_ifun_cn_mode) {
                id1 = R.layout.fragment_register_tcn;
            }
        }
        if (f_russian_translation_ifun) {
            id1 = R.layout.fragment_register_trus;
        }
        if (f_garvitia_thailand) id1 = R.layout.fragment_register_thailand;
        // Inflated without a parent, so the layout params on the XML root are not resolved against
        // container.
        view = inflater.inflate(id1, null);


        // change there string with xml only
        try {
            // Hints, buttons and title switch to the SDK language only when it equals one of six
            // ISO code strings from resources; other languages keep the layout's texts. A view
            // missing from the chosen layout throws, and the rest of that branch is skipped.
            String s = get_sdk_language();
            if (s.equals(getStringXML(R.string.language_chinese_iso_code)) == true) {
                ((EditText) view.findViewById(R.id.username_textfield)).setHint(R.string.username_tcn);
                ((EditText) view.findViewById(R.id.password_textfield)).setHint(R.string.passworda_tcn);
                ((EditText) view.findViewById(R.id.password_confirm_textfield)).setHint(R.string.cpassworda_tcn);
                ((EditText) view.findViewById(R.id.email_textfield)).setHint(R.string.email_tcn);
                ((EditText) view.findViewById(R.id.referral_code)).setHint(R.string.referral_code_tcn);
                ((TextView) view.findViewById(R.id.btn_eula)).setText(R.string.iagree_tcn);
                ((TextView) view.findViewById(R.id.btn_submit)).setText(R.string.continuea_tcn);
                ((TextView) view.findViewById(R.id.title)).setText(R.string.register_tcn);

            } else if (s.equals(getStringXML(R.string.language_russian_iso_code)) == true) {
                ((EditText) view.findViewById(R.id.username_textfield)).setHint(R.string.username_trus);
                ((EditText) view.findViewById(R.id.password_textfield)).setHint(R.string.passworda_trus);
                ((EditText) view.findViewById(R.id.password_confirm_textfield)).setHint(R.string.cpassworda_trus);
                ((EditText) view.findViewById(R.id.email_textfield)).setHint(R.string.email_trus);
                ((EditText) view.findViewById(R.id.referral_code)).setHint(R.string.referral_code_trus);
                ((TextView) view.findViewById(R.id.btn_eula)).setText(R.string.iagree_trus);
                ((TextView) view.findViewById(R.id.btn_submit)).setText(R.string.continuea_trus);
                ((TextView) view.findViewById(R.id.title)).setText(R.string.register_trus);
            } else if (s.equals(getStringXML(R.string.language_thailand_iso_code)) == true) {
                ((EditText) view.findViewById(R.id.username_textfield)).setHint(R.string.username_thailand);
                ((EditText) view.findViewById(R.id.password_textfield)).setHint(R.string.passworda_thailand);
                ((EditText) view.findViewById(R.id.password_confirm_textfield)).setHint(R.string.cpassworda_thailand);
                ((EditText) view.findViewById(R.id.email_textfield)).setHint(R.string.email_thailand);
                ((EditText) view.findViewById(R.id.referral_code)).setHint(R.string.referral_code_thailand);
                ((TextView) view.findViewById(R.id.btn_eula)).setText(R.string.iagree_thailand);
                ((TextView) view.findViewById(R.id.btn_submit)).setText(R.string.continuea_thailand);
                ((TextView) view.findViewById(R.id.title)).setText(R.string.register_thailand);
            } else if (s.equals(getStringXML(R.string.language_turkish_iso_code)) == true) {
                ((EditText) view.findViewById(R.id.username_textfield)).setHint(R.string.usernamea_tur);
                ((EditText) view.findViewById(R.id.password_textfield)).setHint(R.string.passworda_tur);
                ((EditText) view.findViewById(R.id.password_confirm_textfield)).setHint(R.string.cpassworda_tur);
                ((EditText) view.findViewById(R.id.email_textfield)).setHint(R.string.emaila_tur);
                ((EditText) view.findViewById(R.id.referral_code)).setHint(R.string.referral_code_tur);
                ((TextView) view.findViewById(R.id.btn_eula)).setText(R.string.iagree_tur);
                ((TextView) view.findViewById(R.id.btn_submit)).setText(R.string.continuea_tur);
                ((TextView) view.findViewById(R.id.title)).setText(R.string.register_tur);
            } else if (s.equals(getStringXML(R.string.language_spanish_iso_code)) == true) {
                ((EditText) view.findViewById(R.id.username_textfield)).setHint(R.string.usernamea_spa);
                ((EditText) view.findViewById(R.id.password_textfield)).setHint(R.string.passworda_spa);
                ((EditText) view.findViewById(R.id.password_confirm_textfield)).setHint(R.string.cpassworda_spa);
                ((EditText) view.findViewById(R.id.email_textfield)).setHint(R.string.emaila_spa);
                ((EditText) view.findViewById(R.id.referral_code)).setHint(R.string.referral_code_spa);
                ((TextView) view.findViewById(R.id.btn_eula)).setText(R.string.iagree_spa);
                ((TextView) view.findViewById(R.id.btn_submit)).setText(R.string.continuea_spa);
                ((TextView) view.findViewById(R.id.title)).setText(R.string.register_spa);

            } else if (s.equals(getStringXML(R.string.language_indonesian_iso_code)) == true) {
                ((EditText) view.findViewById(R.id.username_textfield)).setHint(R.string.usernamea_ind);
                ((EditText) view.findViewById(R.id.password_textfield)).setHint(R.string.passworda_ind);
                ((EditText) view.findViewById(R.id.password_confirm_textfield)).setHint(R.string.cpassworda_ind);
                ((EditText) view.findViewById(R.id.email_textfield)).setHint(R.string.emaila_ind);
                ((EditText) view.findViewById(R.id.referral_code)).setHint(R.string.referral_code_ind);
                ((TextView) view.findViewById(R.id.btn_eula)).setText(R.string.iagree_ind);
                ((TextView) view.findViewById(R.id.btn_submit)).setText(R.string.continuea_ind);
                ((TextView) view.findViewById(R.id.title)).setText(R.string.register_ind);

            }
        } catch (Exception E) {

        }

        try {
            referral_code_view = view.findViewById(R.id.referral_code_view);
            edittext_referral_code = (EditText) view.findViewById(R.id.referral_code);

            // The referral row is shown only when the feature flag is on, this is not a binding,
            // and the stored preference equals "1"; otherwise it keeps the layout's default
            // visibility.
            if (f_registerReferalCodeGarvitia && !isBinding) {
                if (setget_preference_str("", Activity_, get_id, "is_referral6756code")
                        .equals("1")) referral_code_view.setVisibility(View.VISIBLE);
            }

        } catch (Exception E) {

        }


        // The binding variant gets its own listeners and returns early, so nothing below runs for
        // it.
        if (flag_root.equals(BindingAutorActivity.getClassName_())) {

            onCreateView_pBindingAutorActivity(inflater, container, savedInstanceState);
            return view;
        }

        try {
            // Registration title per SDK language; when isBinding is set, the binding block
            // further down replaces it.
            String s = get_sdk_language();
            if (s.equals(getStringXML(R.string.language_chinese_iso_code)) == true) {
                ((TextView) view.findViewById(R.id.title)).setText(R.string.register_tcn);
            } else if (s.equals(getStringXML(R.string.language_russian_iso_code)) == true) {
                ((TextView) view.findViewById(R.id.title)).setText(R.string.register_trus);
            } else if (s.equals(getStringXML(R.string.language_thailand_iso_code)) == true) {
                ((TextView) view.findViewById(R.id.title)).setText(R.string.register_thailand);
            } else if (s.equals(getStringXML(R.string.language_turkish_iso_code)) == true) {
                ((TextView) view.findViewById(R.id.title)).setText(R.string.register_tur);
            } else if (s.equals(getStringXML(R.string.language_spanish_iso_code)) == true) {
                ((TextView) view.findViewById(R.id.title)).setText(R.string.register_spa);
            } else if (s.equals(getStringXML(R.string.language_indonesian_iso_code)) == true) {
                ((TextView) view.findViewById(R.id.title)).setText(R.string.register_ind);
            }
        } catch (Exception E) {

        }

        // Draws the current agreement before the first tap, so the checkbox matches isAgree on
        // entry.
        check_button = (ImageView) view.findViewById(R.id.check_button);
        check_button();
        check_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isAgree = !isAgree;
                check_button();
            }
        });

        view.findViewById(R.id.btn_submit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean istest = false;
                if (istest) {
                    username = "123123123";
                    password = "123123123";
                    email = "tester@mail.example";
                }

                // Validation also copies the field texts into the member strings sent below; false
                // means an alert was shown or an exception occurred, and nothing is sent.
                boolean isdoCreateGarvitia = doCreateGarvitia();
                if (istest) {
                    isdoCreateGarvitia = true;
                }

                if (isdoCreateGarvitia) {
                    // Binding sends the alpha session with the new credentials and clears the form
                    // at once; registration keeps the form filled and reports only through
                    // LoginListener_root.
                    if (isBinding) {
                        BoilerplateMain BoilerplateMain_ = BoilerplateMain.init();
                        BoilerplateMain_.token = tokenAlpha;
                        BoilerplateMain_.userId = userIdAlpha;
                        AccountManager.getInstance().doBindWithGarvitia(Activity_, username, password, email, BoilerplateMain_, RequestListener_root);
                        //have set liststener  refer frament register init above
                        resetForm();

                    } else {
                        BoilerplateAPI BoilerplateAPI_ = new BoilerplateAPI();
                        if (f_registerReferalCodeGarvitia) {
                        }
                        // edittext_referral_code_str was filled by doCreateGarvitia(). It is sent
                        // even when the referral row is hidden or the feature flag is off.
                        BoilerplateAPI_.referral_code = edittext_referral_code_str;
                        AccountManager.getInstance().doRegisterGarvitia(Activity_, username, password, email, BoilerplateAPI_, LoginListener_root);
                    }
                }
            }
        });

        view.findViewById(R.id.btn_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backButton();
            }
        });

        title = (TextView) view.findViewById(R.id.title);
        // Binding title: the flags are applied in the same order as the layout choice, then
        // setTitleBinding may override by SDK language. Example: f_russian_translation_ifun on and
        // SDK language Thai gives binding_trus first, then binding_thailand.
        if (isBinding) {

            String binding = getStringXML(R.string.binding);
            if (f_cn_translation) {
                if (f_cn_bt_logo) {
                    binding = getStringXML(R.string.binding_tcn);
                }
                if (f_ifun_cn_mode) {
                    binding = getStringXML(R.string.binding_tcn);
                }
            }
            if (f_russian_translation_ifun) {
                binding = getStringXML(R.string.binding_trus);
            }
            if (f_garvitia_thailand) binding = getStringXML(R.string.binding_thailand);


            title.setText(binding);
            setTitleBinding();

        }

        // Found after the submit listener is attached; that order works because the listener reads
        // them only when clicked.
        usernameText = (EditText) view.findViewById(R.id.username_textfield);
        passwordText = (EditText) view.findViewById(R.id.password_textfield);
        confirmPasswordText = (EditText) view.findViewById(R.id.password_confirm_textfield);
        emailText = (EditText) view.findViewById(R.id.email_textfield);

        view.findViewById(R.id.btn_eula).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String url = strApiMakerWebview(RequestFactory.EULA_URL +
                            StringResourceReader.getGameId(Activity_));
                    openWebView(Activity_, url);

                } catch (Exception e) {
                }
            }
        });
        return view;
    }

    /**
     * Clears the form and sends a navigation event: to the login screen after registering, or to
     * the bind-account screen after binding, carrying the alpha user id, name and token. isBinding
     * is reset, so reusing this fragment starts in register mode.
     */
    public void backButton() {
        resetForm();
        BoilerplateMain BoilerplateMain_ = new BoilerplateMain();
        BoilerplateMain_.flag = "toFragmentLoginGarvitia";

        if (isBinding) {
            isBinding = false;
            BoilerplateMain_.flag = "toFragmentBindAccount";

            // flag2 is added only when both this flag and is_fromBindAlert are true.
            if (f_bind_now_fix) {
                if (is_fromBindAlert) {
                    BoilerplateMain_.flag2 = "fromBindAlert";
                }
            }

            BoilerplateMain_.userId = userIdAlpha;
            BoilerplateMain_.username = userNameAlpha;
            BoilerplateMain_.token = tokenAlpha;
        }
        InterfaceCallbackSdk_root.onCallbackSdk(BoilerplateMain_);

    }

    /**
     * Opens WebviewActivity with the address in url_api; any exception is dropped, so a failure
     * shows nothing.
     */
    public void openWebView(Context aActivity, String url) {
        try {
            BoilerplateMain BoilerplateMain_ = new BoilerplateMain();
            BoilerplateMain_.url_api = url;
            WebviewActivity.startActivity(aActivity, BoilerplateMain_);
        } catch (Exception e) {
        }
    }

    /**
     * Activity_ is set through init or initv2, or taken from the host activity in onCreate. The
     * call sits outside the try, so a null Activity_ throws to the caller. runOnUiThread runs the block at once on the UI thread and
     * queues it otherwise.
     */
    public void resetForm() {

        LogCfgIsdk("FragmentRegister resetForm ");

        Activity_.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                try {

                    // Agreement returns to isAgree_default, which is true unless a caller changed
                    // it.
                    isAgree = isAgree_default;
                    check_button();

                    // If any field is null, as before the view is built, the exception is caught
                    // and logged, and the fields after it stay as they were.
                    usernameText.setText("");
                    passwordText.setText("");
                    confirmPasswordText.setText("");
                    emailText.setText("");

                    LogCfgIsdk("FragmentRegister resetForm succ");
                } catch (Exception e) {
                    LogCfgIsdk("FragmentRegister resetForm E " + e);
                }
            }
        });

    }

    /**
     * Copies every field into the member strings first, then checks them in a fixed order:
     * username, password, confirmation, match, email present, email format, agreement. The first
     * failure shows a localized alert and returns false. If all pass, or f_binding_test turns the
     * checks off, it returns true. Any exception while reading or checking returns false without
     * an alert.
     */
    private boolean doCreateGarvitia() {

        boolean isExecute = false;

        try {

            edittext_referral_code_str = edittext_referral_code.getText().toString();

            username = usernameText.getText().toString();
            password = passwordText.getText().toString();
            confirmPassword = confirmPasswordText.getText().toString();
            email = emailText.getText().toString();

            boolean isValidateEmailEnable = true;
            if (f_binding_test) {
                isValidateEmailEnable = false;
            }

            // For each message the flags are tried as Chinese, then Russian, then Thailand, so the
            // last flag that is on wins.
            if (isValidateEmailEnable) {
                if (username.isEmpty()) {

                    int id = R.string.username_must_be_filled;
                    if (f_cn_translation) {
                        id = R.string.username_must_be_filled_cn;
                    }
                    if (f_russian_translation_ifun) {
                        id = R.string.username_must_be_filled_trus;
                    }
                    if (f_garvitia_thailand) id = R.string.username_must_be_filled_thailand;
                    AlertActivity.startActivity(Activity_,
                            Activity_.getString(id));
                    return isExecute;
                }
                if (password.isEmpty()) {
                    int id = R.string.password_must_be_filled;
                    if (f_cn_translation) {
                        id = R.string.password_must_be_filled_cn;
                    }
                    if (f_russian_translation_ifun) {
                        id = R.string.password_must_be_filled_trus;
                    }
                    if (f_garvitia_thailand) id = R.string.password_must_be_filled_thailand;
                    // Only this check's alert depends on f_alert_activity; without it, an empty
                    // password returns false with no message.
                    if (f_alert_activity) {
                        AlertActivity.startActivity(Activity_,
                                Activity_.getString(id));
                    }
                    return isExecute;
                }
                if (confirmPassword.isEmpty()) {
                    int id = R.string.confirm_password_must_be_filled;
                    if (f_cn_translation) {
                        id = R.string.confirm_password_must_be_filled_cn;
                    }
                    if (f_russian_translation_ifun) {
                        id = R.string.confirm_password_must_be_filled_trus;
                    }
                    if (f_garvitia_thailand) id = R.string.confirm_password_must_be_filled_thailand;
                    AlertActivity.startActivity(Activity_,
                            Activity_.getString(id));
                    return isExecute;
                }
                // Exact, case-sensitive comparison: "abc123" against "abc124" fails here. In this
                // branch Russian is checked after Thailand, so Russian wins when both are on.
                if (!password.equals(confirmPassword)) {
                    int id = R.string.confirm_password_is_incorrect;
                    if (f_cn_translation) {
                        id = R.string.confirm_password_is_incorrect_cn;
                    }
                    if (f_garvitia_thailand) id = R.string.confirm_password_is_incorrect_thailand;
                    if (f_russian_translation_ifun) {
                        id = R.string.confirm_password_is_incorrect_trus;
                    }

                    AlertActivity.startActivity(Activity_,
                            Activity_.getString(id));
                    return isExecute;
                }
                if (email.isEmpty()) {
                    int id = R.string.email_must_be_filled;
                    if (f_cn_translation) {
                        id = R.string.email_must_be_filled_cn;
                    }
                    if (f_russian_translation_ifun) {
                        id = R.string.email_must_be_filled_trus;
                    }
                    if (f_garvitia_thailand) id = R.string.email_must_be_filled_thailand;

                    AlertActivity.startActivity(Activity_,
                            Activity_.getString(id));
                    return isExecute;
                }
                // Uses the platform's EMAIL_ADDRESS pattern, which needs a dot-separated domain
                // after the @; a value such as "name@host" fails.
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    int id = R.string.email_is_invalid;
                    if (f_cn_translation) {
                        id = R.string.email_is_invalid_cn;
                    }
                    if (f_russian_translation_ifun) {
                        id = R.string.email_is_invalid_trus;
                    }
                    if (f_garvitia_thailand) id = R.string.email_is_invalid_thailand;

                    if (f_russian_translation_ifun) {
                        id = R.string.email_is_invalid_trus;
                    }
                    AlertActivity.startActivity(Activity_,
                            Activity_.getString(id));
                    return isExecute;
                }
                // Agreement is checked last, so a form with an earlier problem reports that
                // problem first.
                if (!isAgree) {
                    int id = R.string.eula_is_unchecked;
                    if (f_cn_translation) {
                        id = R.string.eula_is_unchecked_cn;
                    }
                    if (f_russian_translation_ifun) {
                        id = R.string.eula_is_unchecked_trus;
                    }
                    if (f_garvitia_thailand) id = R.string.eula_is_unchecked_thailand;


                    AlertActivity.startActivity(Activity_,
                            Activity_.getString(id));
                    return isExecute;
                }
            }
            // Reached only when every check passed or the checks were turned off.
            isExecute = true;
        } catch (Exception E) {

        }
        return isExecute;
    }

    //SDK CORE *******OnSaveInstanceState*********************


    public Bundle set_onSaveInstanceState(Bundle Bundle_) {

        // Reads the widgets directly, so it must be called only after the view exists; it also
        // overwrites the member strings. isAgree is stored as "1" for true and as an empty string
        // for false.
        username = usernameText.getText().toString();
        password = passwordText.getText().toString();
        confirmPassword = confirmPasswordText.getText().toString();
        email = emailText.getText().toString();
        String isAgreeMy = "";
        if (isAgree) isAgreeMy = "1";

        Bundle_.putString("username", username);
        Bundle_.putString("password", password);
        Bundle_.putString("confirmPassword", confirmPassword);
        Bundle_.putString("email", email);
        Bundle_.putString("isAgree", isAgreeMy);

        return Bundle_;
    }


    /*copies the saved form values into BoilerplateOnRestoreInstanceState_ and marks it as restored*/
    public void set_onRestoreInstanceState(Bundle Bundle_) {

        // A null bundle leaves the restore marker as it was. Otherwise the marker is set before
        // the reads, so a failure partway still counts as restored, with the unread fields keeping
        // their old values. Missing keys come back as null from Bundle.getString.
        if (Bundle_ != null) {
            try {
                BoilerplateOnRestoreInstanceState_.isOnRestoreInstanceState = true;
                LogCfgIsdk(getClassName_() + " set_onRestoreInstanceState " + " BoilerplateOnRestoreInstanceState_." +
                        "isOnRestoreInstanceState  " + BoilerplateOnRestoreInstanceState_.isOnRestoreInstanceState);
                BoilerplateOnRestoreInstanceState_.username = Bundle_.getString("username");
                BoilerplateOnRestoreInstanceState_.setIsAgree(Bundle_.getString("isAgree"));
                LogCfgIsdk(getClassName_() + " username " + Bundle_.getString("username"));
                BoilerplateOnRestoreInstanceState_.password = Bundle_.getString("password");
                BoilerplateOnRestoreInstanceState_.confirmPassword = Bundle_.getString("confirmPassword");
                BoilerplateOnRestoreInstanceState_.email = Bundle_.getString("email");
            } catch (Exception E) {
                LogCfgIsdk(getClassName_() + " set_onRestoreInstanceState " + " Exception  " + E);
            }
        }

    }

    /**
     * Minimal factory: it sets only Activity_, so flag_root stays empty and the no-op listeners
     * stay in place, giving the standard path with no callbacks.
     */
    public static FragmentRegister init(Activity Activity_) {

        FragmentRegister fragment = new FragmentRegister();
        fragment.Activity_ = Activity_;
        return fragment;
    }


    /**
     * Copies the context, screen flag and any non-null listeners from the BoilerplateFragment. A
     * null argument is replaced with a new default instance, and null listeners keep the no-op
     * defaults.
     */
    public static FragmentRegister initv2(Activity Activity_, BoilerplateFragment BoilerplateFragment_) {

        FragmentRegister fragment = new FragmentRegister();
        if (BoilerplateFragment_ == null) {
            BoilerplateFragment_ = new BoilerplateFragment();
        }

        fragment.Activity_ = Activity_;

        fragment.flag_root = BoilerplateFragment_.flag;
        if (BoilerplateFragment_.InterfaceCallbackSdk_ != null) {
            fragment.InterfaceCallbackSdk_root = BoilerplateFragment_.InterfaceCallbackSdk_;
        }
        if (BoilerplateFragment_.LoginListener_ != null) {
            fragment.LoginListener_root = BoilerplateFragment_.LoginListener_;
        }
        if (BoilerplateFragment_.RequestListener_ != null) {
            fragment.RequestListener_root = BoilerplateFragment_.RequestListener_;
        }

        return fragment;
    }

}
