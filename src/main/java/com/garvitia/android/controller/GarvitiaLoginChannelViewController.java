/*
 * Shows a login screen that offers several sign-in routes: username and password, guest play-now,
 * Facebook, Google, and Oppo or vivo SDK logins. init picks a layout from static CfgIsdk flags,
 * inflates it into mView, sets localized labels and wires the button listeners. It must run before
 * any other method that reads mView. Each login route ends in AccountManager, which reports back
 * through onLoginComplete on this controller. That method closes the loading indicator, saves the
 * account id, may show a bind popup, then dismisses the screen and notifies the
 * AuthenticationListener. The Oppo route runs in two callback stages that share one
 * BoilerplateMain object.
 */
package com.garvitia.android.controller;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvitia.android.Garvitia;
import com.garvitia.android.R;
import com.garvitia.android.common.ILog;
import com.garvitia.android.controller.listener.AuthenticationListener;
import com.garvitia.android.controller.listener.PopupViewListener;
import com.garvitia.android.manager.AccountManager;
import com.garvitia.android.manager.SharedPreferencesManager;
import com.garvitia.android.manager.listener.LoginListener;
import com.garvitia.android.model.Account;

import custom.AlertActivity;
import custom.BoilerplateAPI;
import custom.BoilerplateMain;
import custom.CfgIsdk;
import custom.InterfaceCallbackSdk;
import custom.InterfaceExit;
import custom.LibVivo;
import custom.WebApi;

/**
 * Uses the inherited mActivity, mView and mNavigation. Implements LoginListener so that every
 * AccountManager login call made here, which passes this object, returns its result to
 * onLoginComplete.
 */
public class GarvitiaLoginChannelViewController extends ViewController implements LoginListener {

    //======================================
    // Constants
    //======================================

    private final String TAG = "Indo.ILCVC";

    //======================================
    // Static Variables
    //======================================
    public static boolean isBePotrait = false;

    //======================================
    // Private Variables
    //======================================

    private AuthenticationListener mListener;

    //======================================
    // Public Variables
    //======================================
    public InterfaceExit InterfaceExit_;
    public boolean isFreshPermission = false;

    //======================================
    // Interfaces
    //======================================
    InterfaceCallbackSdk InterfaceCallbackSdkOppoApi = new InterfaceCallbackSdk() {

        @Override
        public void onFailureSdk(final BoilerplateMain BoilerplateMain_) {

        }

        @Override
        public void onCallbackSdk(final BoilerplateMain BoilerplateMain_) {
            // Switches to the UI thread because it touches the navigation views, and the SDK
            // callback is not known to arrive on the main thread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Closes the indicator opened by the first stage before handleLoginRequest
                    // runs; onLoginComplete calls closeLoading again.
                    mNavigation.closeLoading();
                    if (null != BoilerplateMain_) {
                        // The raw reply text is turned into bytes with the platform default
                        // charset, because handleLoginRequest takes a byte array along with the
                        // status code.
                        byte[] aResponse = BoilerplateMain_.raw.getBytes();
                        int aStatusCode = BoilerplateMain_.responseCode;
                        CfgIsdk.LogCfgIsdk("GarvitiaLoginChannelViewController InterfaceCallbackSdkOppoApi " + aResponse.toString());
                        AccountManager.getInstance().handleLoginRequest(aStatusCode, aResponse, null, mActivity, GarvitiaLoginChannelViewController.this);
                    }
                }
            });

        }
    };

    /**
     * First stage of the Oppo login, attached by startOppoLogin. When the SDK answers, the same
     * BoilerplateMain is reused for the web call, with its callback swapped to the second stage.
     */
    InterfaceCallbackSdk InterfaceCallbackSdkOppo = new InterfaceCallbackSdk() {

        @Override
        public void onFailureSdk(final BoilerplateMain BoilerplateMain_) {

        }

        @Override
        public void onCallbackSdk(final BoilerplateMain BoilerplateMain_) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null != BoilerplateMain_) {
                        // Runs before the callback swap and doOppoLogin, so whatever
                        // readOppoVariable sets on the object is in place when the web call is
                        // made.
                        BoilerplateMain_.readOppoVariable();
                        try {
                            hideKeyboard();
                            mNavigation.showLoading();
                            // Must be swapped before doOppoLogin; otherwise the web reply would
                            // come back into this first stage instead of reaching
                            // handleLoginRequest.
                            BoilerplateMain_.InterfaceCallbackSdk_ = InterfaceCallbackSdkOppoApi;
                            CfgIsdk.LogCfgIsdk("f_oppo_binding InterfaceCallbackSdkOppo " + InterfaceCallbackSdkOppo);
                            WebApi.init().doOppoLogin(BoilerplateMain_);
                        } catch (Exception e) {
                            // Closes the indicator opened just above, so a failed call does not
                            // leave the loading view on screen.
                            mNavigation.closeLoading();
                            // Later flags override earlier ones. With both the CN and Russian
                            // flags on, the Russian text wins; the Thailand flag resets the text
                            // to English even if the others are on.
                            String errorMsg = "Can't login";
                            if (CfgIsdk.f_cn_translation) {
                                errorMsg = "无法登录";
                            }
                            if (CfgIsdk.f_russian_translation_ifun) {
                                errorMsg = "Не могу войти";
                            }

                            if (CfgIsdk.f_garvitia_thailand) {
                                errorMsg = "Can't login";
                            }

                            Toast.makeText(mActivity, errorMsg, Toast.LENGTH_SHORT).show();
                        }

                    }

                }
            });

        }
    };

    //======================================
    // Initialization
    //======================================
    public GarvitiaLoginChannelViewController(Activity aActivity) {
        super(aActivity);
    }

    //======================================
    // Getters
    //======================================
    public AuthenticationListener getAuthenticationListener() {
        return mListener;
    }

    //======================================
    // Setters
    //======================================
    public void setAuthenticationListener(AuthenticationListener aListener) {
        this.mListener = aListener;
    }


    /**
     * Builds a BoilerplateMain tagged "oppologin" that carries the activity and the first-stage
     * callback, then passes it to doOppoLoginComplete. Any exception is only logged, so a failed
     * start gives the user no message.
     */
    public void startOppoLogin() {
        boolean startLogin = true;
        boolean oppoTestActivity = false;
        try {
            if (CfgIsdk.f_oppo_sdk) {
            }

            if (oppoTestActivity) {
                startLogin = false;
            }

            if (startLogin) {

                BoilerplateMain BoilerplateMain_ = new BoilerplateMain();
                BoilerplateMain_.flag = "oppologin";
                BoilerplateMain_.Activity_ = mActivity;
                BoilerplateMain_.InterfaceCallbackSdk_ = InterfaceCallbackSdkOppo;

                Garvitia.getInstance(mActivity).doOppoLoginComplete(mActivity, BoilerplateMain_);

            }
        } catch (Exception e) {
            CfgIsdk.LogCfgIsdk("Error oppo " + e);
        }
    }

    //======================================
    // Override Methods
    //======================================
    public static String getClassName_() {
        // Returns a fixed literal, used as the prefix of a log line in init.
        return "GarvitiaLoginChannelViewController";
    }

    /**
     * Builds the screen in a fixed order: analytics event, auto-login check, layout choice,
     * inflation, localization, logo, then button wiring chosen by flags. Most view lookups are
     * unguarded, so the chosen layout must contain the ids each branch uses, or init throws.
     */
    @Override
    public void init() {

        // Failures in this block are swallowed by the empty catch, so analytics trouble never
        // stops the screen from being built.
        if (CfgIsdk.f_adjust_login_open) {
            try {
                String adjustExt = mActivity.getApplication().getString(R.string.adjust_event_open_login_ui);
                if (!TextUtils.isEmpty(adjustExt)) {
                    boolean adjustExt_ = true;
                    // With the fresh-user flag on, the event is sent only when the stored
                    // preference reads exactly "1"; otherwise adjustExt_ stays false.
                    if (CfgIsdk.f_adjust_login_fresh_user) {
                        adjustExt_ = false;
                        // Only a fresh user triggers the event; the flag is cleared afterwards
                        String sdkCheck = CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.get_id, "adjust_login678377fresh_user");
                        if (sdkCheck.equals("1")) {
                            adjustExt_ = true;
                            CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.set_id, "adjust_login678377fresh_user");
                        }

                    }

                    if (adjustExt_) {
                        CfgIsdk.LogCfgIsdk("Garvitia.AdjustEvent(s); Send " + adjustExt);
                        Garvitia.AdjustEvent(adjustExt);
                    }
                    CfgIsdk.LogCfgIsdk("GarvitiaLoginChannelViewController init val adjust_event_open_login_ui " + " call");
                } else {
                    CfgIsdk.LogCfgIsdk("GarvitiaLoginChannelViewController init val adjust_event_open_login_ui " + "(not) call");
                }
            } catch (Exception e) {

            }
        }
        boolean is_autologin = true;

        boolean fn_check_autologin = true;

        // Only the stored value "0" turns auto-login off. "1", an unset value, or any other text
        // leaves is_autologin true. For example, "2" still triggers doCheckLogin.
        String strk_is_autologin = CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.get_id, "is_autologin2112");
        CfgIsdk.LogCfgIsdk("f_is_autologin val  " + strk_is_autologin);

        if (strk_is_autologin.equals("0")) {
            is_autologin = false;
        } else if (strk_is_autologin.equals("1")) {
            is_autologin = true;
        }

        if (CfgIsdk.f_test_auto_register) {
        }

        if (is_autologin && fn_check_autologin) {
            // Called before the layout is inflated below; its result comes back through
            // onLoginComplete like a manual login.
            AccountManager.getInstance().doCheckLogin(mActivity, this);
        }

        // Each flag below overrides the choice made before it, so the last matching flag decides
        // the layout. Example: portrait, not landscape-only, Thailand on gives
        // garvitia_login_thailand; if f_l3k_mode is also on, the l3k portrait layout replaces it.
        int i_layout = R.layout.garvitia_login_channel_layout;

        if (CfgIsdk.f_oppo_sdk_minimalist) {
            i_layout = R.layout.garvitia_login_channel_layout_op1;
        }

        if (CfgIsdk.f_oppo_sdk) {
            i_layout = R.layout.garvitia_login_channel_layout_op;
        }

        boolean is_Potrait_mode = false;
        // Besides choosing the layout, is_Potrait_mode later decides, together with other flags,
        // whether the btn_login group of listeners is wired.
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            is_Potrait_mode = true;
            isBePotrait = true;
            i_layout = R.layout.garvitia_login_channel_layout_p;
            if (CfgIsdk.f_oppo_sdk) {
                i_layout = R.layout.garvitia_login_channel_layout_p_oppo;
            }
        }

        // Applies in any orientation, so it replaces both the landscape and portrait Oppo choices
        // made above.
        if (!CfgIsdk.f_landscape_only) {
            i_layout = R.layout.garvitia_login_channel_layout_p;
            if (CfgIsdk.f_garvitia_thailand) {
                i_layout = R.layout.garvitia_login_thailand;
            }
        }

        if (CfgIsdk.f_l3k_mode) {
            i_layout = R.layout.garvitia_login_channel_layout_ltk;

            // Checks orientation again so the l3k mode gets its own portrait variant.
            if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                i_layout = R.layout.garvitia_login_channel_layoutp_ltk;
            }
        }

        // CN BT Logo screen
        if (CfgIsdk.f_cn_bt_logo) {
            i_layout = R.layout.garvitia_login_channel_layout_bt;
        }

        if (CfgIsdk.f_russian_translation_ifun) {
            i_layout = R.layout.login_layout_ltk_rus;
        }

        if (CfgIsdk.f_sf_mode) {
            // The sf modes clear the portrait mark, so orientation alone no longer enables the
            // btn_login listener group.
            is_Potrait_mode = false;
            i_layout = R.layout.garvitia_login_channel_layout_sf;
        }

        if (CfgIsdk.f_sf_oppo_mode) {
            is_Potrait_mode = false;
            CfgIsdk.LogCfgIsdk("b12a 2 is_auto_login " + is_autologin);
            i_layout = R.layout.garvitia_login_channel_layout_sf_oppo;
        }


        if (CfgIsdk.f_ifun_cn_mode) {
            i_layout = R.layout.garvitia_login_channel_layout_ifuncn;
        }

        if (CfgIsdk.f_l3kw_mode) {
            i_layout = R.layout.garvitia_login_channel_layout_ltkw;
        }

        if (CfgIsdk.f_fun_arena_mode) {
            i_layout = R.layout.garvitia_login_channel_layout_funarena;
        }

        if (CfgIsdk.f_russian_translation_ifun) {

        }


        if (CfgIsdk.f_oppo_sdk) {
        }

        // Both test layouts take a short path: they are only inflated. None of the localization,
        // logo or listener code in the else branch runs for them.
        if (CfgIsdk.f_oppo_sdk_layout_test) {
            i_layout = R.layout.garvitia_login_channel_layout_op2;
            mView = (FrameLayout) LayoutInflater.from(mActivity).inflate(i_layout, null);
        } else if (CfgIsdk.f_oppo_sdk_layout_test2) {
            // l3k Oppo version
            i_layout = R.layout.garvitia_login_channel_layout_ltk_oppo;
            mView = (FrameLayout) LayoutInflater.from(mActivity).inflate(i_layout, null);
        } else {

            // If l3k_oppo_mode
            if (CfgIsdk.f_l3k_oppo_mode) {
                // The l3k Oppo choice can still be replaced by the oppo-only, dynamic, custom-id
                // and vivo checks that follow.
                i_layout = R.layout.garvitia_login_channel_layout_ltk_oppo;

                if (!CfgIsdk.f_landscape_only) {
                    i_layout = R.layout.garvitia_login_channel_layout_ltk_oppop;
                }
            }

            if (CfgIsdk.f_oppo_sdk_only) {
                i_layout = R.layout.login_oppo_only;
            }

            if (CfgIsdk.f_sdk_dynamic) {
                if (!CfgIsdk.f_landscape_only) {
                    i_layout = R.layout.garvitia_login_dyna_p;
                    if (CfgIsdk.f_oppo_sdk) {
                        i_layout = R.layout.login_oppo;
                    }

                    if (CfgIsdk.f_oppo_sdk_only) {
                        i_layout = R.layout.login_oppo_only;
                    }
                }
            }


            // A non-zero layout id from CfgIsdk replaces every choice above except the vivo one
            // that follows.
            if (CfgIsdk.getView_GarvitiaLoginChannelViewController() != 0) {
                i_layout = CfgIsdk.getView_GarvitiaLoginChannelViewController();
            }

            // CfgIsdk.f_vivo_active
            if (CfgIsdk.f_vivo_active) {
                // Checked last, so vivo always gets its layout, even over a custom id.
                i_layout = R.layout.login_vivo_only;
            }
            // Inflated with no parent and cast to FrameLayout, so the root view of every
            // selectable layout must be a FrameLayout, or a ClassCastException is thrown.
            mView = (FrameLayout) LayoutInflater.from(mActivity).inflate(i_layout, null);

            try {
                // Matches the SDK language against the ISO-code strings and relabels the four
                // views. If a view is missing, the exception is caught and the remaining labels
                // are left as they are. For example, with no btn_forgot_password, the two hints
                // change but the sign-in label does not.
                String userLanguage = CfgIsdk.get_sdk_language();
                if (userLanguage.equals(CfgIsdk.getStringXML(R.string.language_chinese_iso_code))) {

                    EditText username = (EditText) mView.findViewById(R.id.username_textfield);
                    username.setHint(R.string.username_tcn);

                    EditText password = (EditText) mView.findViewById(R.id.password_textfield);
                    password.setHint(R.string.passworda_tcn);

                    TextView forgot_password = (TextView) mView.findViewById(R.id.btn_forgot_password);
                    forgot_password.setText(R.string.fpassword_tcn);

                    TextView signin = (TextView) mView.findViewById(R.id.btn_login);
                    signin.setText(R.string.signin_tcn);


                } else if (userLanguage.equals(CfgIsdk.getStringXML(R.string.language_russian_iso_code))) {
                    EditText username = (EditText) mView.findViewById(R.id.username_textfield);
                    username.setHint(R.string.username_trus);

                    EditText password = (EditText) mView.findViewById(R.id.password_textfield);
                    password.setHint(R.string.passworda_trus);

                    TextView forgot_password = (TextView) mView.findViewById(R.id.btn_forgot_password);
                    forgot_password.setText(R.string.fpassword_trus);

                    TextView signin = (TextView) mView.findViewById(R.id.btn_login);
                    signin.setText(R.string.signin_trus);


                } else if (userLanguage.equals(CfgIsdk.getStringXML(R.string.language_thailand_iso_code))) {

                    EditText username = (EditText) mView.findViewById(R.id.username_textfield);
                    username.setHint(R.string.username_thailand);

                    EditText password = (EditText) mView.findViewById(R.id.password_textfield);
                    password.setHint(R.string.passworda_thailand);

                    TextView forgot_password = (TextView) mView.findViewById(R.id.btn_forgot_password);
                    forgot_password.setText(R.string.fpassword_thailand);

                    TextView signin = (TextView) mView.findViewById(R.id.btn_login);
                    signin.setText(R.string.signin_thailand);


                } else if (userLanguage.equals(CfgIsdk.getStringXML(R.string.language_spanish_iso_code))) {

                    EditText username = (EditText) mView.findViewById(R.id.username_textfield);
                    username.setHint(R.string.usernamea_spa);

                    EditText password = (EditText) mView.findViewById(R.id.password_textfield);
                    password.setHint(R.string.passworda_spa);

                    TextView forgot_password = (TextView) mView.findViewById(R.id.btn_forgot_password);
                    forgot_password.setText(R.string.fpassword_spa);

                    TextView signin = (TextView) mView.findViewById(R.id.btn_login);
                    signin.setText(R.string.signin_spa);


                } else if (userLanguage.equals(CfgIsdk.getStringXML(R.string.language_turkish_iso_code))) {
                    EditText username = (EditText) mView.findViewById(R.id.username_textfield);
                    username.setHint(R.string.usernamea_tur);

                    EditText password = (EditText) mView.findViewById(R.id.password_textfield);
                    password.setHint(R.string.passworda_tur);

                    TextView forgot_password = (TextView) mView.findViewById(R.id.btn_forgot_password);
                    forgot_password.setText(R.string.fpassword_tur);

                    TextView signin = (TextView) mView.findViewById(R.id.btn_login);
                    signin.setText(R.string.signin_tur);


                } else if (userLanguage.equals(CfgIsdk.getStringXML(R.string.language_indonesian_iso_code))) {

                    EditText username = (EditText) mView.findViewById(R.id.username_textfield);
                    username.setHint(R.string.usernamea_ind);

                    EditText password = (EditText) mView.findViewById(R.id.password_textfield);
                    password.setHint(R.string.passworda_ind);

                    TextView forgot_password = (TextView) mView.findViewById(R.id.btn_forgot_password);
                    forgot_password.setText(R.string.fpassword_ind);

                    TextView signin = (TextView) mView.findViewById(R.id.btn_login);
                    signin.setText(R.string.signin_ind);


                }
            } catch (Exception e) {

            }


            // is_sg_mode is fixed to true here, so the logo depends only on which UI string
            // Garvitia.getUI returns. If it returns neither string, the layout's own logo stays.
            boolean is_sg_mode = true;
            try {
                boolean is_herorush = (Garvitia.getUI(mActivity.getApplicationContext()).equals(CfgIsdk.getStringXML(R.string.ui_activityuser_herorush)));
                boolean is_allaccount = (Garvitia.getUI(mActivity.getApplicationContext()).equals(CfgIsdk.getStringXML(R.string.ui_activityuser_ifun)));

                if (is_sg_mode && is_herorush) {
                    ImageView imageViewLogo = (ImageView) mView.findViewById(R.id.imageview_logo);
                    imageViewLogo.setImageResource(R.drawable.herorushlogo);
                } else if (is_sg_mode && is_allaccount) {
                    ImageView imageViewLogo = (ImageView) mView.findViewById(R.id.imageview_logo);
                    imageViewLogo.setImageResource(R.drawable.ifun_16oct19p);
                }
            } catch (Exception e) {

            }


            // The oppo-only flag turns on the Oppo button even when f_oppo_sdk is off.
            boolean is_oppo = CfgIsdk.f_oppo_sdk;

            if (CfgIsdk.f_oppo_sdk_only) {
                is_oppo = true;
            }

            if (is_oppo) {

                View btnOppo = mView.findViewById(R.id.create_oppo_button);

                if (CfgIsdk.f_oppo_sdk_only) {
                    if (null != btnOppo) {

                        String userLanguage = CfgIsdk.get_sdk_language();
                        String oppo = "OPPO";
                        // The default and Russian labels put a space before "OPPO"; the other
                        // languages are joined directly. For example, the default gives the signin
                        // string, then a space, then OPPO.
                        String signin = CfgIsdk.getStringXML(R.string.signin) + " " + oppo;
                        if (userLanguage.equals(CfgIsdk.getStringXML(R.string.language_chinese_iso_code))) {
                            signin = CfgIsdk.getStringXML(R.string.signin_tcn) + oppo;
                        } else if (userLanguage.equals(CfgIsdk.getStringXML(R.string.language_russian_iso_code))) {
                            signin = CfgIsdk.getStringXML(R.string.signin_trus) + " " + oppo;
                        } else if (userLanguage.equals(CfgIsdk.getStringXML(R.string.language_thailand_iso_code))) {
                            signin = CfgIsdk.getStringXML(R.string.signin_thailand) + oppo;
                        } else if (userLanguage.equals(CfgIsdk.getStringXML(R.string.language_turkish_iso_code))) {
                            signin = CfgIsdk.getStringXML(R.string.signin_tur) + oppo;

                        } else if (userLanguage.equals(CfgIsdk.getStringXML(R.string.language_spanish_iso_code))) {
                            signin = CfgIsdk.getStringXML(R.string.signin_spa) + oppo;
                        } else if (userLanguage.equals(CfgIsdk.getStringXML(R.string.language_indonesian_iso_code))) {
                            signin = CfgIsdk.getStringXML(R.string.signin_ind) + oppo;
                        }

                        TextView textv = (TextView) mView.findViewById(R.id.create_oppo_button);
                        textv.setText(signin);
                    }
                }

                // Not null-checked or caught: whenever is_oppo is true, the inflated layout must
                // contain create_oppo_button, or init throws here.
                btnOppo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startOppoLogin();
                    }
                });
            }


            // Exactly one of three wiring sets applies. Oppo-only wires just the close button;
            // vivo wires its login and close buttons; every other layout gets the full set below.
            if (CfgIsdk.f_oppo_sdk_only) {
                try {
                    View btnX = mView.findViewById(R.id.x_button);
                    btnX.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The exit hook wins when present; otherwise the controller's own back
                            // handling closes the screen.
                            if (null != InterfaceExit_) {
                                InterfaceExit_.onExitActivity();
                            } else {
                                GarvitiaLoginChannelViewController.this.onBackPressed();
                            }
                        }
                    });
                } catch (Exception e) {

                }

            } else if (CfgIsdk.f_vivo_active) {
                // vivo reuses the create_oppo_button id. Its reply goes straight to the
                // second-stage callback, which closes loading and forwards the response. No
                // loading is shown before the call.
                View btnOppo = mView.findViewById(R.id.create_oppo_button);

                btnOppo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            LibVivo.login(mActivity,InterfaceCallbackSdkOppoApi);
                        } catch (Exception e) {
                            CfgIsdk.LogCfgIsdk("Error oppo " + e);
                        }
                    }
                });

                View btnX = mView.findViewById(R.id.x_button);
                btnX.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != InterfaceExit_) {
                            InterfaceExit_.onExitActivity();
                        } else {
                            GarvitiaLoginChannelViewController.this.onBackPressed();
                        }

                    }
                });
            } else {

                // Oppo
                if (!CfgIsdk.f_oppo_sdk_permanen_disabled) {
                    // Shows either the enabled or the disabled Oppo button, depending on is_oppo.
                    // A layout missing either id only causes a log entry.
                    try {

                        // Dynamic disable
                        View btnOppo_d = mView.findViewById(R.id.create_oppo_button_d);
                        View btnOppo_e = mView.findViewById(R.id.create_oppo_button);

                        if (is_oppo) {
                            btnOppo_d.setVisibility(View.GONE);
                            btnOppo_e.setVisibility(View.VISIBLE);
                        } else {
                            btnOppo_e.setVisibility(View.GONE);
                            btnOppo_d.setVisibility(View.VISIBLE);
                        }

                    } catch (Exception e) {
                        CfgIsdk.LogCfgIsdk("Error oppo " + e);
                    }
                }

                // fn_bll is true only when Oppo is permanently disabled, which is the only case
                // where the btn_login group below is wired.
                boolean fn_bll = false;
                if (CfgIsdk.f_oppo_sdk_permanen_disabled) {
                    fn_bll = true;
                }


                // This group uses ids such as btn_login and facebook_login_button. When it
                // applies, the login_button group further down is still wired too, so both sets of
                // ids must exist in those layouts.
                if (CfgIsdk.f_fun_arena_mode || CfgIsdk.f_l3k_mode ||
                        CfgIsdk.f_l3kw_mode || CfgIsdk.f_ifun_cn_mode ||
                        is_Potrait_mode || CfgIsdk.f_russian_translation_ifun || CfgIsdk.f_cn_bt_logo) {

                    if (fn_bll) {
                        View btnLogin = mView.findViewById(R.id.btn_login);
                        btnLogin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    hideKeyboard();
                                    // doLogin checks the fields and starts the request. Any
                                    // exception it throws becomes the short toast below.
                                    doLogin();
                                } catch (Exception e) {

                                    String errorMsg = "Can't login";
                                    if (CfgIsdk.f_cn_translation) {
                                        errorMsg = "无法登录";
                                    }

                                    if (CfgIsdk.f_russian_translation_ifun) {
                                        errorMsg = "Не могу войти";
                                    }

                                    if (CfgIsdk.f_garvitia_thailand) {
                                        errorMsg = "Can't login";
                                    }
                                    Toast.makeText(mActivity, errorMsg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                        View btnForgotPassword = mView.findViewById(R.id.btn_forgot_password);
                        btnForgotPassword.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    hideKeyboard();
                                    ForgotPasswordViewController forgotPasswordViewController = new ForgotPasswordViewController(mActivity);
                                    forgotPasswordViewController.init();
                                    // The forgot-password screen gets no authentication listener;
                                    // only the create-account screen is given mListener.
                                    mNavigation.pushViewController(forgotPasswordViewController);
                                } catch (Exception e) {
                                    String errorMsg = "Can't open forgot password";
                                    if (CfgIsdk.f_cn_translation) {
                                        errorMsg = "无法启用\"忘记密码\"功能";
                                    }

                                    if (CfgIsdk.f_russian_translation_ifun) {
                                        errorMsg = "Не могу открыть забыл пароль";
                                    }

                                    if (CfgIsdk.f_garvitia_thailand) {
                                        errorMsg = "Can't open forgot password";
                                    }
                                    Toast.makeText(mActivity, errorMsg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                        View btnCreateGarvitiaAccount = mView.findViewById(R.id.garvitia_login_button);
                        btnCreateGarvitiaAccount.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    hideKeyboard();
                                    CreateGarvitiaViewController createGarvitiaViewController = new CreateGarvitiaViewController(mActivity);
                                    // Passes mListener before init, so a login made on the
                                    // create-account screen reports to the same listener.
                                    createGarvitiaViewController.setAuthenticationListener(mListener);
                                    createGarvitiaViewController.init();
                                    mNavigation.pushViewController(createGarvitiaViewController);
                                } catch (Exception e) {
                                    String errorMsg = "Can't open create account";
                                    if (CfgIsdk.f_cn_translation) {
                                        errorMsg = "无法启用\"创建账号\"功能";
                                    }

                                    if (CfgIsdk.f_russian_translation_ifun) {
                                        errorMsg = "Не могу открыть создать аккаунт";
                                    }

                                    if (CfgIsdk.f_garvitia_thailand) {
                                        errorMsg = "Can't open create account";
                                    }
                                    Toast.makeText(mActivity, errorMsg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                        View btnPlayNow = mView.findViewById(R.id.playnow_login_button);
                        btnPlayNow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    hideKeyboard();
                                    // Shown before the guest request; onLoginComplete closes it on
                                    // a reply, and the catch closes it if the call throws.
                                    mNavigation.showLoading();
                                    AccountManager.getInstance().doPlayNowLogin(mActivity, GarvitiaLoginChannelViewController.this);
                                } catch (Exception e) {
                                    mNavigation.closeLoading();
                                    String errorMsg = "Can't sign in as guest";
                                    if (CfgIsdk.f_cn_translation) {
                                        errorMsg = "无法以游客登录";
                                    }

                                    if (CfgIsdk.f_russian_translation_ifun) {
                                        errorMsg = "Не могу войти как гость";
                                    }

                                    if (CfgIsdk.f_garvitia_thailand) {
                                        errorMsg = "Can't sign in as guest";
                                    }
                                    Toast.makeText(mActivity, errorMsg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                        View btnFacebook = mView.findViewById(R.id.facebook_login_button);

                        btnFacebook.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    hideKeyboard();
                                    mNavigation.showLoading();
                                    BoilerplateAPI BoilerplateAPI_ = BoilerplateAPI.init();
                                    AccountManager.getInstance().doFacebookLogin(mActivity, BoilerplateAPI_, GarvitiaLoginChannelViewController.this);
                                } catch (Exception e) {
                                    mNavigation.closeLoading();
                                    String errorMsg = "Can't login";
                                    if (CfgIsdk.f_cn_translation) {
                                        errorMsg = "无法登录";
                                    }

                                    if (CfgIsdk.f_russian_translation_ifun) {
                                        errorMsg = "Не могу войти";
                                    }

                                    if (CfgIsdk.f_garvitia_thailand) {
                                        errorMsg = "Can't login";
                                    }
                                    Toast.makeText(mActivity, errorMsg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                        View btnGoogle = mView.findViewById(R.id.google_login_button);

                        btnGoogle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    hideKeyboard();
                                    BoilerplateAPI BoilerplateAPI_ = BoilerplateAPI.init();
                                    // No loading indicator is opened on this path, unlike the
                                    // Facebook button; onLoginComplete still calls closeLoading
                                    // when the result arrives.
                                    AccountManager.getInstance().doGoogleLogin(mActivity, BoilerplateAPI_, GarvitiaLoginChannelViewController.this);
                                } catch (Exception e) {
                                    String errorMsg = "Can't login";
                                    if (CfgIsdk.f_cn_translation) {
                                        errorMsg = "无法登录";
                                    }

                                    if (CfgIsdk.f_russian_translation_ifun) {
                                        errorMsg = "Не могу войти";
                                    }

                                    if (CfgIsdk.f_garvitia_thailand) {
                                        errorMsg = "Can't login";
                                    }
                                    Toast.makeText(mActivity, errorMsg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }

                // A layout without x_button is tolerated because the lookup and wiring sit inside
                // this try.
                try {
                    View btnX = mView.findViewById(R.id.x_button);
                    btnX.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != InterfaceExit_) {
                                InterfaceExit_.onExitActivity();
                            } else {
                                GarvitiaLoginChannelViewController.this.onBackPressed();
                            }
                        }
                    });
                } catch (Exception e) {

                }


                if (CfgIsdk.f_sf_mode) {

                }

                // From here on the lookups are not guarded, so every layout reaching this branch
                // needs login_button, forgot_password_button, create_garvitia_button,
                // playnow_login_button, backgroundLogin and both text fields.
                View btnLogin = mView.findViewById(R.id.login_button);
                btnLogin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            hideKeyboard();
                            doLogin();
                        } catch (Exception e) {
                            String errorMsg = "Can't login";
                            if (CfgIsdk.f_cn_translation) {
                                errorMsg = "无法登录";
                            }
                            if (CfgIsdk.f_russian_translation_ifun) {
                                errorMsg = "Не могу войти";
                            }
                            if (CfgIsdk.f_garvitia_thailand) {
                                errorMsg = "Can't login";
                            }
                            Toast.makeText(mActivity, errorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                View btnForgotPassword = mView.findViewById(R.id.forgot_password_button);
                btnForgotPassword.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            hideKeyboard();
                            ForgotPasswordViewController forgotPasswordViewController = new ForgotPasswordViewController(mActivity);
                            forgotPasswordViewController.init();
                            mNavigation.pushViewController(forgotPasswordViewController);
                        } catch (Exception e) {
                            String errorMsg = "Can't open forgot password";
                            if (CfgIsdk.f_cn_translation) {
                                errorMsg = "无法启用\"忘记密码\"功能";
                            }

                            if (CfgIsdk.f_russian_translation_ifun) {
                                errorMsg = "Не могу открыть забыл пароль";
                            }

                            if (CfgIsdk.f_garvitia_thailand) {
                                errorMsg = "Can't open forgot password";
                            }
                            Toast.makeText(mActivity, errorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                View btnCreateGarvitiaAccount = mView.findViewById(R.id.create_garvitia_button);
                btnCreateGarvitiaAccount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            hideKeyboard();
                            CreateGarvitiaViewController createGarvitiaViewController = new CreateGarvitiaViewController(mActivity);
                            createGarvitiaViewController.setAuthenticationListener(mListener);
                            createGarvitiaViewController.init();
                            mNavigation.pushViewController(createGarvitiaViewController);
                        } catch (Exception e) {
                            String errorMsg = "Can't open create account";
                            if (CfgIsdk.f_cn_translation) {
                                errorMsg = "无法启用\"创建账号\"功能";
                            }

                            if (CfgIsdk.f_russian_translation_ifun) {
                                errorMsg = "Не могу открыть создать аккаунт";
                            }

                            if (CfgIsdk.f_garvitia_thailand) {
                                errorMsg = "Can't open create account";
                            }
                            Toast.makeText(mActivity, errorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                View btnPlayNow = mView.findViewById(R.id.playnow_login_button);
                btnPlayNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            hideKeyboard();
                            mNavigation.showLoading();
                            AccountManager.getInstance().doPlayNowLogin(mActivity, GarvitiaLoginChannelViewController.this);
                        } catch (Exception e) {
                            mNavigation.closeLoading();
                            String errorMsg = "Can't sign in as guest";
                            if (CfgIsdk.f_cn_translation) {
                                errorMsg = "无法以游客登录";
                            }

                            if (CfgIsdk.f_russian_translation_ifun) {
                                errorMsg = "Не могу войти как гость";
                            }

                            if (CfgIsdk.f_garvitia_thailand) {
                                errorMsg = "Can't sign in as guest";
                            }
                            Toast.makeText(mActivity, errorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                // The create_* social buttons are wired only when Oppo is permanently disabled;
                // otherwise they are left without listeners.
                boolean createFacebookButton = true;
                if (!CfgIsdk.f_oppo_sdk_permanen_disabled) {
                    createFacebookButton = false;
                }

                if (createFacebookButton) {
                    View btnFacebook = mView.findViewById(R.id.create_facebook_button);

                    btnFacebook.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                hideKeyboard();
                                mNavigation.showLoading();
                                BoilerplateAPI BoilerplateAPI_ = BoilerplateAPI.init();
                                AccountManager.getInstance().doFacebookLogin(mActivity, BoilerplateAPI_, GarvitiaLoginChannelViewController.this);
                            } catch (Exception e) {
                                mNavigation.closeLoading();
                                String errorMsg = "Can't login";
                                if (CfgIsdk.f_cn_translation) {
                                    errorMsg = "无法登录";
                                }

                                if (CfgIsdk.f_russian_translation_ifun) {
                                    errorMsg = "Не могу войти";
                                }

                                if (CfgIsdk.f_garvitia_thailand) {
                                    errorMsg = "Can't login";
                                }
                                Toast.makeText(mActivity, errorMsg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }


                boolean createGoogleButton = true;
                if (!CfgIsdk.f_oppo_sdk_permanen_disabled) {
                    createGoogleButton = false;
                }
                if (createGoogleButton) {
                    View btnGoogle = mView.findViewById(R.id.create_google_button);
                    btnGoogle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                hideKeyboard();
                                BoilerplateAPI BoilerplateAPI_ = BoilerplateAPI.init();
                                AccountManager.getInstance().doGoogleLogin(mActivity, BoilerplateAPI_, GarvitiaLoginChannelViewController.this);
                            } catch (Exception e) {
                                String errorMsg = "Can't login";
                                if (CfgIsdk.f_cn_translation) {
                                    errorMsg = "无法登录";
                                }

                                if (CfgIsdk.f_russian_translation_ifun) {
                                    errorMsg = "Не могу войти";
                                }

                                if (CfgIsdk.f_garvitia_thailand) {
                                    errorMsg = "Can't login";
                                }
                                Toast.makeText(mActivity, errorMsg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }


                // Swallow clicks on the background
                View btnBackgroundLogin = mView.findViewById(R.id.backgroundLogin);
                // Giving the background a listener makes it clickable, so taps on it are consumed
                // and do not reach views behind the login frame.
                btnBackgroundLogin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                EditText usernameText = (EditText) mView.findViewById(R.id.username_textfield);
                EditText passwordText = (EditText) mView.findViewById(R.id.password_textfield);

                if (CfgIsdk.f_auto_register_logoutin) {

                }

                // Pre-fills the fields with the username and password saved from the last login,
                // so a returning user can press login straight away.
                usernameText.setText(SharedPreferencesManager.getInstance(mActivity).getLastUsername());
                passwordText.setText(SharedPreferencesManager.getInstance(mActivity).getLastPassword());

                CfgIsdk.LogCfgIsdk(getClassName_() + " init   Unblocked  ");

                // Runs after the listeners are in place. resize adjusts the frame height, then the
                // social buttons may be hidden according to the stored preferences.
                resize();

                setButtonVisibilityFBnGoogle();
            }

        }
    }

    /**
     * Hides facebook_login_button or google_login_button when its preference reads exactly "0";
     * any other value leaves it as laid out. Layouts without these ids are skipped by the null
     * checks. The create_* buttons are not touched.
     */
    public void setButtonVisibilityFBnGoogle() {
        try {

            String fn_show_fb_button = "";
            String fn_show_google_button = "";

            View btnFacebook = mView.findViewById(R.id.facebook_login_button);

            fn_show_fb_button = CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.get_id, "is343fb_show");
            //Hide Facebook login
            if (fn_show_fb_button.equals("0")) {
                if (null != btnFacebook) {
                    btnFacebook.setVisibility(View.GONE);
                }
            }


            View btnGoogle = mView.findViewById(R.id.google_login_button);
            fn_show_google_button = CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.get_id, "is_lo343go54le_show");
            //Hide Google login
            if (fn_show_google_button.equals("0")) {
                if (null != btnGoogle) {
                    btnGoogle.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            CfgIsdk.LogCfgIsdk("");
        }
    }


    /**
     * Reads both fields from mView, so it needs init to have inflated a layout holding
     * username_textfield and password_textfield.
     */
    private void doLogin() {
        EditText usernameText = (EditText) mView.findViewById(R.id.username_textfield);
        EditText passwordText = (EditText) mView.findViewById(R.id.password_textfield);

        String username = usernameText.getText().toString();
        String password = passwordText.getText().toString();

        // The username is checked before the password, and only one message is shown per press.
        // isEmpty does not trim, so a username of only spaces passes and is sent.
        if (username.isEmpty()) {
            int stringId = R.string.username_must_be_filled;
            if (CfgIsdk.f_cn_translation) {
                stringId = R.string.username_must_be_filled_cn;
            }

            if (CfgIsdk.f_russian_translation_ifun) {
                stringId = R.string.username_must_be_filled_trus;
            }

            if (CfgIsdk.f_garvitia_thailand) {
                stringId = R.string.username_must_be_filled_thailand;
            }

            boolean showDialog = true;
            // With this flag, the message is shown in a separate AlertActivity instead of the
            // in-view popup; exactly one of the two is used.
            if (CfgIsdk.f_alert_activity) {
                AlertActivity.startActivity(mActivity,String.valueOf(mActivity.getString(stringId)));
                showDialog = false;
            }

            if (showDialog) {
                mNavigation.showStatusPopup(mActivity.getString(stringId), null);
            }
        } else if (password.isEmpty()) {
            int stringId = R.string.password_must_be_filled;
            if (CfgIsdk.f_cn_translation) {
                stringId = R.string.password_must_be_filled_cn;
            }

            if (CfgIsdk.f_russian_translation_ifun) {
                stringId = R.string.password_must_be_filled_trus;
            }


            if (CfgIsdk.f_garvitia_thailand) {
                stringId = R.string.password_must_be_filled_thailand;
            }

            boolean showDialog = true;
            if (CfgIsdk.f_alert_activity) {
                AlertActivity.startActivity(mActivity,String.valueOf(mActivity.getString(stringId)));
                showDialog = false;
            }

            if (showDialog) {
                mNavigation.showStatusPopup(mActivity.getString(stringId), null);
            }
        } else {

            // The loading view opened here is closed in onLoginComplete once AccountManager
            // reports back to this controller.
            mNavigation.showLoading();
            BoilerplateAPI BoilerplateAPI_ = BoilerplateAPI.init();
            AccountManager.getInstance().doLogin(mActivity, username, password, BoilerplateAPI_, this);
        }
    }

    /**
     * Shared end point for the manual, guest, Facebook, Google, auto-login and Oppo paths. A
     * status of 1 means success; any other status shows the given message.
     */
    @Override
    public void onLoginComplete(int status_code, String message, final Account account) {
        boolean isGuestUnbound = true;
        // Closed first, whatever the outcome, because most login paths open a loading view before
        // their request.
        mNavigation.closeLoading();
        String tmp = "";

        if (CfgIsdk.f_test_auto_register) {
            CfgIsdk.LogCfgIsdk("GarvitiaLoginChannelViewController onLoginComplete RAVE");
        }

        if (CfgIsdk.f_login_activity) {
        }

        CfgIsdk.LogCfgIsdk("GarvitiaLoginChannelViewController onLoginComplete stop here  ");

        CfgIsdk.LogCfgIsdk("GarvitiaLoginChannelViewController onLoginCompletea Message  " + message);

        try {

            if (status_code == 1) {
                // Stores the account id under two keys. If account is null here, the exception
                // falls to the catch and "Login Failed" is shown.
                CfgIsdk.setget_preference_str(String.valueOf(account.getId()), mActivity, CfgIsdk.set_id, "game_idCheck6675s2float");

                CfgIsdk.setget_preference_str(String.valueOf(account.getId()), mActivity, CfgIsdk.set_id, "game_idCheck6675s2");

                Garvitia.getInstance(mActivity).showFloatingController();

                // An account marked as not secured (0) may get a bind prompt before the listener
                // is told. Any other value dismisses the screen and notifies at once.
                if (account.getIsSecured() == 0) {
                    int stringId = R.string.account_insecure;

                    if (CfgIsdk.f_cn_translation) {
                        stringId = R.string.account_insecure_cn;
                    }

                    if (CfgIsdk.f_russian_translation_ifun) {
                        stringId = R.string.account_insecure_trus;
                    }

                    if (CfgIsdk.f_garvitia_thailand) {
                        stringId = R.string.account_insecure_thailand;
                    }

                    if (CfgIsdk.f_login_activity) {
                    }

                    CfgIsdk.LogCfgIsdk("onLoginComplete GarvitiaLoginChannelViewController POP 2");

                    // A guest account already bound to another login skips the bind popup
                    boolean showBindPopup = true;
                    try {
                        SharedPreferencesManager s2 = SharedPreferencesManager.getInstance(mActivity);

                        // Only a guest (play-now) user can skip the popup. Example: a guest
                        // already bound to Google gets no popup, while a non-guest insecure
                        // account, or any failure reading preferences, still gets it.
                        if (s2.isLastUserPlayNow()) {
                            if (s2.isLastUserBoundWithFacebook() || s2.isLastUserBoundWithGoogle() || s2.isLastUserBoundWithGarvitia()) {
                                isGuestUnbound = false;
                            }
                            if (isGuestUnbound) {
                                showBindPopup = true;
                            } else {
                                showBindPopup = false;
                            }
                        }
                    } catch (Exception e) {

                    }


                    if (showBindPopup) {
                        // The listener is only told after the user answers the popup, whose
                        // callback dismisses the view first.
                        mNavigation.showStatusPopupBind(mActivity.getString(stringId), new PopupViewListener() {
                            @Override
                            public void onCallback() {
                                mNavigation.dismissView();
                                if (null != mListener) {
                                    mListener.onAuthenticated(1, account);

                                }
                            }
                        });
                    } else {
                        mNavigation.dismissView();
                        if (null != mListener) {
                            mListener.onAuthenticated(1, account);
                        }
                    }

                } else {
                    mNavigation.dismissView();
                    if (null != mListener) {
                        mListener.onAuthenticated(1, account);
                    }
                }


                if (CfgIsdk.f_sf_mode) {
                }

            } else {

                CfgIsdk.LogCfgIsdk("onLoginComplete GarvitiaLoginChannelViewController POP 1");

                // On failure the server message is shown as it is; no localized text is chosen
                // here.
                boolean showDialog = true;
                if (CfgIsdk.f_alert_activity) {
                    AlertActivity.startActivity(mActivity,String.valueOf(message));
                    showDialog = false;
                }

                if (showDialog) {
                    mNavigation.showStatusPopup(message, null);
                }
            }

        } catch (Exception e) {
            // Used when anything in the success or failure handling throws; later flags override
            // earlier ones, as in the other messages.
            tmp = "Login Failed";
            if (CfgIsdk.f_cn_translation) {
                tmp = "登录失败";
            }
            if (CfgIsdk.f_russian_translation_ifun) {
                tmp = "Не Удался";
            }
            if (CfgIsdk.f_garvitia_thailand) {
                tmp = "Login Failed";
            }
            CfgIsdk.LogCfgIsdk("onLoginComplete GarvitiaLoginChannelViewController POP 3");

            boolean showDialog = true;
            if (CfgIsdk.f_alert_activity) {
                AlertActivity.startActivity(mActivity,String.valueOf(tmp));
                showDialog = false;
            }

            if (showDialog) {
                mNavigation.showStatusPopup(tmp, null);
            }
        }
    }

    /**
     * Applies only when Oppo is permanently disabled and none of the mode flags is on. The frame
     * height becomes the smaller of the dimension and the screen height minus two margins.
     * Example: height 720, margin 16 gives 688; a 800 dimension is clamped to 688.
     */
    private void resize() {
        try {
            boolean fn_bll = true;
            if (CfgIsdk.f_fun_arena_mode || CfgIsdk.f_l3k_mode ||
                    CfgIsdk.f_l3kw_mode || CfgIsdk.f_ifun_cn_mode || CfgIsdk.f_cn_bt_logo) {
                fn_bll = false;
            }

            if (!CfgIsdk.f_oppo_sdk_permanen_disabled) {
                fn_bll = false;
            }

            if (fn_bll) {
                DisplayMetrics displayMetrics = mActivity.getResources().getDisplayMetrics();

                FrameLayout frameLayout = (FrameLayout) mView.findViewById(R.id.garvitia_login_channel_frame);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) frameLayout.getLayoutParams();

                int vHeight = Math.round(
                        mActivity.getResources().getDimension(R.dimen.garvitia_login_channel_frame_height));

                // The margin is rounded before doubling, so a 16.4px margin takes away 32px, not
                // 33px.
                int tHeight = (displayMetrics.heightPixels)
                        - Math.round(mActivity.getResources().getDimension(R.dimen.fab_margin)) * 2;

                ILog.d(TAG, "vHeight: " + vHeight + ", tHeight: " + tHeight);

                if (vHeight > tHeight) {

                    layoutParams.height = tHeight;

                } else {

                    layoutParams.height = vHeight;
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Re-runs only the height clamp when the configuration changes, because heightPixels differ
     * after rotation. The layout is not re-inflated, so the layout chosen in init stays.
     */
    @Override
    public void onConfigurationChanged(Configuration aNewConfig) {
        super.onConfigurationChanged(aNewConfig);
        resize();
    }
}
