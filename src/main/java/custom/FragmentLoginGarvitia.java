/*
 * Shows a username and password login form. It picks its layout from CfgIsdk flags, relabels
 * buttons and hints for the SDK language, and swaps the logo based on the UI name. Saved
 * credentials are pre-filled, and the sign-in button validates both fields with doLogin before
 * passing them and LoginListener_root to AccountManager.doLogin. The register, forgot and back
 * buttons build BoilerplateMain requests with a navigation flag and hand them to
 * InterfaceCallbackSdk_root, whose default body is empty. The back target depends on the two
 * public booleans, which must be set before the button is clicked.
 */
package custom;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvitia.android.Garvitia;
import com.garvitia.android.R;
import com.garvitia.android.manager.AccountManager;
import com.garvitia.android.manager.SharedPreferencesManager;
import com.garvitia.android.manager.listener.LoginListener;
import com.garvitia.android.model.Account;

/**
 * Username and password login form. Activity_ is set through init, or taken from the host activity
 * when the view is created, because strings, alerts and the login call all use it.
 */
public class FragmentLoginGarvitia extends Fragment {

    public Activity Activity_;

    private Bundle Bundle_;
    /**
     * When true, the back button adds flag2 "iskeepFragmentSwitchAccount" to its request.
     */
    public boolean iskeepFragmentSwitchAccount = false;
    /**
     * When true, the back button's flag becomes "toFragmentMainLoginSDK", overriding the
     * switch-account flag.
     */
    public boolean isfromMainLoginSDK = false;

    View view;

    /**
     * Sets Activity_ up front. onCreateView fills it from getActivity when this factory was not
     * used.
     */
    public static FragmentLoginGarvitia init(Activity Activity_) {
        FragmentLoginGarvitia fragment = new FragmentLoginGarvitia();
        fragment.Activity_ = Activity_;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle_ = savedInstanceState;
        if (Activity_ == null) {
            Activity_ = getActivity();
        }
        View v = onCreateView_p(inflater, container, savedInstanceState);
        return v;
    }


    public View onCreateView_p(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each later check overrides the earlier ones. A non-zero getView_FragmentLoginGarvitia
        // wins outright, then come f_ifun_cn_mode, the cn-with-logo pair, thailand, russian,
        // playfun and l3k. For example, with f_playfun_autor and f_garvitia_thailand both true,
        // the thailand layout is used.
        int layout = R.layout.fragment_login_garvitia;
        if (CfgIsdk.f_l3k_mode_autor) {
            // for l3k autor
            layout = R.layout.fragment_login_garvitia_ifun;
        }
        if (CfgIsdk.f_playfun_autor) {
            layout = R.layout.fragment_login_garvitia_pf;
        }

        if (CfgIsdk.f_russian_translation_ifun) {
            layout = R.layout.fragment_login_garvitia_ifun_trus;
        }

        if (CfgIsdk.f_garvitia_thailand) {
            layout = R.layout.fragment_login_garvitia_ifun_thailand;
        }

        if (CfgIsdk.f_cn_translation && CfgIsdk.f_cn_bt_logo) {
            layout = R.layout.fragment_login_garvitia_bt_tcn;
        }

        if (CfgIsdk.f_ifun_cn_mode) {
            layout = R.layout.fragment_login_garvitia_ifun_tcn;
        }

        if (CfgIsdk.getView_FragmentLoginGarvitia() != 0) {
            layout = CfgIsdk.getView_FragmentLoginGarvitia();
        }

        view = inflater.inflate(layout, null);

        try {
            // Only the first branch whose ISO code matches is applied, and an unmatched language
            // keeps the layout's own text. If lang is null or a view id is missing from the chosen
            // layout, the exception is swallowed and the rest of that branch is skipped.
            String lang = CfgIsdk.get_sdk_language();
            // The Russian branch also sets the register and forgot text sizes to 12, in scaled
            // pixels, which is the default unit of setTextSize(float).
            if (lang.equals(CfgIsdk.getStringXML(R.string.language_chinese_iso_code))) {
                // cn
                ((TextView) (view.findViewById(R.id.btn_forgot))).setText(R.string.fpassword_tcn);
                ((TextView) (view.findViewById(R.id.btn_register))).setText(R.string.register_tcn);
                ((TextView) (view.findViewById(R.id.btn_garvitia))).setText(R.string.signin_tcn);
                ((EditText) (view.findViewById(R.id.password_textfield))).setHint(R.string.passworda_tcn);
                ((EditText) (view.findViewById(R.id.username_textfield))).setHint(R.string.username_tcn);
            } else
            if (lang.equals(CfgIsdk.getStringXML(R.string.language_russian_iso_code))) {
                // rus
                ((TextView) (view.findViewById(R.id.btn_forgot))).setText(R.string.fpassword_trus);
                ((TextView) (view.findViewById(R.id.btn_register))).setTextSize(12);
                ((TextView) (view.findViewById(R.id.btn_forgot))).setTextSize(12);
                ((TextView) (view.findViewById(R.id.btn_register))).setText(R.string.register_trus);
                ((TextView) (view.findViewById(R.id.btn_garvitia))).setText(R.string.signin_trus);
                ((EditText) (view.findViewById(R.id.password_textfield))).setHint(R.string.passworda_trus);
                ((EditText) (view.findViewById(R.id.username_textfield))).setHint(R.string.username_trus);
            } else
            if (lang.equals(CfgIsdk.getStringXML(R.string.language_thailand_iso_code))) {
                // thai
                ((TextView) (view.findViewById(R.id.btn_forgot))).setText(R.string.fpassword_thailand);
                ((TextView) (view.findViewById(R.id.btn_register))).setText(R.string.register_thailand);
                ((TextView) (view.findViewById(R.id.btn_garvitia))).setText(R.string.signin_thailand);
                ((EditText) (view.findViewById(R.id.password_textfield))).setHint(R.string.passworda_thailand);
                ((EditText) (view.findViewById(R.id.username_textfield))).setHint(R.string.username_thailand);
            } else
            if (lang.equals(CfgIsdk.getStringXML(R.string.language_turkish_iso_code))) {
                // tur
                ((TextView) (view.findViewById(R.id.btn_forgot))).setText(R.string.fpassword_tur);
                ((TextView) (view.findViewById(R.id.btn_register))).setText(R.string.register_tur);
                ((TextView) (view.findViewById(R.id.btn_garvitia))).setText(R.string.signin_tur);
                ((EditText) (view.findViewById(R.id.password_textfield))).setHint(R.string.passworda_tur);
                ((EditText) (view.findViewById(R.id.username_textfield))).setHint(R.string.usernamea_tur);
            } else if (lang.equals(CfgIsdk.getStringXML(R.string.language_spanish_iso_code))) {
                // spa
                ((TextView) (view.findViewById(R.id.btn_forgot))).setText(R.string.fpassword_spa);
                ((TextView) (view.findViewById(R.id.btn_register))).setText(R.string.register_spa);
                ((TextView) (view.findViewById(R.id.btn_garvitia))).setText(R.string.signin_spa);
                ((EditText) (view.findViewById(R.id.password_textfield))).setHint(R.string.passworda_spa);
                ((EditText) (view.findViewById(R.id.username_textfield))).setHint(R.string.usernamea_spa);
            } else if (lang.equals(CfgIsdk.getStringXML(R.string.language_indonesian_iso_code))) {
                // ind
                ((TextView) (view.findViewById(R.id.btn_forgot))).setText(R.string.fpassword_ind);
                ((TextView) (view.findViewById(R.id.btn_register))).setText(R.string.register_ind);
                ((TextView) (view.findViewById(R.id.btn_garvitia))).setText(R.string.signin_ind);
                ((EditText) (view.findViewById(R.id.password_textfield))).setHint(R.string.passworda_ind);
                ((EditText) (view.findViewById(R.id.username_textfield))).setHint(R.string.usernamea_ind);
            }
        } catch (Exception e) {

        }

        // isB is always true, so the logo depends only on the getUI comparisons. Herorush is
        // checked first, and if neither name matches, the layout's own logo stays.
        boolean isB = true;
        try {
            boolean isUI = Garvitia.getUI(getContext()).equals(CfgIsdk.getStringXML(R.string.ui_activityuser_herorush));
            boolean isUIA = Garvitia.getUI(getContext()).equals(CfgIsdk.getStringXML(R.string.ui_activityuser_ifun));
            if (isB && isUI) {
                ((ImageView) (view.findViewById(R.id.imageview_logo))).setImageResource(R.drawable.herorushlogo);
            } else if (isB && isUIA) {
                ((ImageView) (view.findViewById(R.id.imageview_logo))).setImageResource(R.drawable.ifun_16oct19h);
            }
        } catch (Exception e) {

        }

        // The login call is made only when doLogin accepts both fields. doLogin also copies the
        // text into username and password, which are then passed with a new BoilerplateAPI and
        // LoginListener_root.
        view.findViewById(R.id.btn_garvitia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean is_test = false;
                if (is_test) {
                    username = "is_test";
                    password = "is_test";
                }

                boolean boolean_doLogin = doLogin();
                if (is_test) {
                    boolean_doLogin = true;
                }

                if (boolean_doLogin) {
                    BoilerplateAPI BoilerplateAPI_ = BoilerplateAPI.init();

                    if (CfgIsdk.f_registerReferalCodeGarvitia) {
                    }

                    AccountManager.getInstance().doLogin(
                            Activity_,
                            username,
                            password,
                            BoilerplateAPI_,
                            LoginListener_root
                    );
                }


            }
        });

        // test is false, so every click sends a "toFragmentRegister" request to
        // InterfaceCallbackSdk_root.
        view.findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean test = false;

                if (test) {
                    CfgIsdk.LogCfgIsdk("FragmentLoginGarvitia btn_register ");
                } else {
                    BoilerplateMain BoilerplateMain_ = new BoilerplateMain();
                    BoilerplateMain_.flag = "toFragmentRegister";
                    InterfaceCallbackSdk_root.onCallbackSdk(BoilerplateMain_);
                }
            }


        });

        // Sends a "toFragmentPassword" request. Like the other navigation buttons, it has no
        // effect unless InterfaceCallbackSdk_root is replaced.
        view.findViewById(R.id.btn_forgot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BoilerplateMain BoilerplateMain_ = new BoilerplateMain();
                BoilerplateMain_.flag = "toFragmentPassword";
                InterfaceCallbackSdk_root.onCallbackSdk(BoilerplateMain_);
            }
        });

        // The flag starts as "toFragmentSwitchAccount". For example, with both booleans true the
        // request carries flag "toFragmentMainLoginSDK" and still keeps flag2
        // "iskeepFragmentSwitchAccount".
        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BoilerplateMain BoilerplateMain_ = new BoilerplateMain();
                BoilerplateMain_.flag = "toFragmentSwitchAccount";
                if (iskeepFragmentSwitchAccount) {
                    BoilerplateMain_.flag = "toFragmentSwitchAccount";
                    BoilerplateMain_.flag2 = "iskeepFragmentSwitchAccount";
                }
                if (isfromMainLoginSDK) {
                    BoilerplateMain_.flag = "toFragmentMainLoginSDK";
                }
                InterfaceCallbackSdk_root.onCallbackSdk(BoilerplateMain_);
            }
        });

        // doLogin reads these fields, so they must be assigned before any click on btn_garvitia.
        usernameText = (EditText) view.findViewById(R.id.username_textfield);
        passwordText = (EditText) view.findViewById(R.id.password_textfield);

        // Fields are pre-filled only when both the saved username and the saved password are
        // non-empty, so a single saved value fills nothing. Exceptions are swallowed and leave the
        // fields blank.
        try {
            String lastPassword = SharedPreferencesManager.getInstance(Activity_).getLastPassword();
            String lastUsername = SharedPreferencesManager.getInstance(Activity_).getLastUsername();

            if (!TextUtils.isEmpty(lastPassword) && !TextUtils.isEmpty(lastUsername)) {
                usernameText.setText(lastUsername);
                passwordText.setText(lastPassword);
            }
        } catch (Exception e_) {

        }

        return view;
    }


    EditText usernameText;
    EditText passwordText;
    /**
     * Written by doLogin on every sign-in click, and read afterward by the AccountManager.doLogin
     * call.
     */
    String username = "";
    String password = "";

    /**
     * Returns true only when both fields are non-empty. The username is checked first, so at most
     * one alert is shown, and text made only of spaces counts as filled. In the alert text,
     * thailand overrides russian, which overrides cn; for example, with the cn and thailand flags
     * both set, the thailand string is shown.
     */
    private boolean doLogin() {
        boolean boolean_ = false;

        username = usernameText.getText().toString();
        password = passwordText.getText().toString();
        if (username.isEmpty()) {
            int string = R.string.username_must_be_filled;
            if (CfgIsdk.f_cn_translation) {
                string = R.string.username_must_be_filled_cn;
            }
            if (CfgIsdk.f_russian_translation_ifun) {
                string = R.string.username_must_be_filled_trus;
            }
            if (CfgIsdk.f_garvitia_thailand) {
                string = R.string.username_must_be_filled_thailand;
            }
            CharSequence text = Activity_.getString(string);
            AlertActivity.startActivity(Activity_, String.valueOf(text));
        } else if (password.isEmpty()) {
            int string = R.string.password_must_be_filled;
            if (CfgIsdk.f_cn_translation) {
                string = R.string.password_must_be_filled_cn;
            }
            if (CfgIsdk.f_russian_translation_ifun) {
                string = R.string.password_must_be_filled_trus;
            }
            if (CfgIsdk.f_garvitia_thailand) {
                string = R.string.password_must_be_filled_thailand;
            }

            CharSequence text = Activity_.getString(string);
            AlertActivity.startActivity(Activity_, String.valueOf(text));
        } else {
            boolean_ = true;
        }
        return boolean_;
    }

    /**
     * Passed to every login attempt. Its default body is empty, and it is public so a host can
     * supply its own listener.
     */
    public LoginListener LoginListener_root = new LoginListener() {
        @Override
        public void onLoginComplete(int aErrorCode, String aMessage, Account aAccount) {
        }
    };

    /**
     * Receives every navigation request from the register, forgot and back buttons. The default
     * body is empty, so those clicks do nothing until a host replaces this field.
     */
    public InterfaceCallbackSdk InterfaceCallbackSdk_root = new InterfaceCallbackSdk() {
        @Override
        public void onCallbackSdk(BoilerplateMain BoilerplateMain_) {

        }

        @Override
        public void onFailureSdk(BoilerplateMain BoilerplateMain_) {

        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}
