/*
 * Hosts the sign-in and registration screens in one full-screen activity, showing one fragment at
 * a time in a single frame container. Each fragment is a field wired by the *_config methods to
 * the shared InterfaceCallbackSdk_, LoginListener_ and RequestListener_ objects. A fragment asks
 * for navigation by passing a BoilerplateMain whose flag, and sometimes flag2, names the next
 * screen, and the callback swaps fragments on the UI thread. Login results return through
 * LoginListener_, which saves the account, reports it to the static remote interface when one is
 * set and closes screens with back presses, while RequestListener_ handles binding results.
 * onCreate picks the first screen from intent extras and stored preference strings, and the static
 * startActivity builds the extras that onCreate reads.
 */
package custom;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.garvitia.android.Garvitia;
import com.garvitia.android.R;
import com.garvitia.android.manager.AccountManager;
import com.garvitia.android.manager.SharedPreferencesManager;
import com.garvitia.android.manager.listener.LoginListener;
import com.garvitia.android.manager.listener.RequestListener;
import com.garvitia.android.model.Account;

/**
 * Extends AppCompatActivity so that getSupportFragmentManager is available for the support-library
 * fragments swapped in replaceFragment.
 */
public class AutoRegisterActivityv2 extends AppCompatActivity {

    /**
     * Set to this in onCreate. The callbacks use it as the context for fragment init, alerts and
     * back presses, so they rely on onCreate having run first.
     */
    Activity Activity_;
    /**
     * The container looked up with id_FrameLayout_; if the layout lacks it, onCreate returns
     * before any screen is shown.
     */
    FrameLayout FrameLayout_;
    /**
     * True only when the isAutoRegisterTheme intent extra equals "1"; onCreate then opens the main
     * login fragment instead of the terms or continue screen.
     */
    public boolean isAutoRegisterTheme = false;

    /**
     * Both methods have empty bodies, so a fragment given this callback has its navigation
     * requests ignored.
     */
    public InterfaceCallbackSdk InterfaceCallbackSdk_setFlag = new InterfaceCallbackSdk() {
        @Override
        public void onCallbackSdk(BoilerplateMain BoilerplateMain_f) {

        }

        @Override
        public void onFailureSdk(BoilerplateMain BoilerplateMain_f) {

        }
    };
    /**
     * The central navigator handed to every fragment as InterfaceCallbackSdk_root. Dispatch runs
     * inside runOnUiThread, so callers on any thread can request a screen change while fragment
     * transactions still happen on the main thread.
     */
    InterfaceCallbackSdk InterfaceCallbackSdk_ = new InterfaceCallbackSdk() {
        @Override
        public void onCallbackSdk(BoilerplateMain BoilerplateMain_f) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null message is ignored. flag is read for every message and must not be
                    // null; flag2 must not be null for the switch-account, bind and Garvitia login
                    // branches, since equals is called on it there.
                    if (BoilerplateMain_f != null) {

                        BoilerplateMain BoilerplateMain_ = BoilerplateMain_f;
                        if (BoilerplateMain_.flag.equals("toFragmentAccountChoose")) {

                            // A fresh instance on each visit, so nothing typed on an earlier
                            // account-choose screen carries over; it must be rewired because the
                            // wiring lives on the instance.
                            FragmentAccountChoose_ = FragmentAccountChoose.init(Activity_);
                            FragmentAccountChoose_config();
                            replaceFragment(FragmentAccountChoose_, id_FrameLayout_);

                        } else if (BoilerplateMain_.flag.equals("toFragmentSwitchAccount")) {

                            // iskeepFragmentSwitchAccount reuses the existing instance and its
                            // state; any other flag2 builds and wires a new one.
                            if (BoilerplateMain_.flag2.equals("iskeepFragmentSwitchAccount")) {
                                replaceFragment(FragmentSwitchAccount_, id_FrameLayout_);
                            } else {
                                FragmentSwitchAccount_ = FragmentSwitchAccount.init(Activity_);
                                FragmentSwitchAccount_config();
                                replaceFragment(FragmentSwitchAccount_, id_FrameLayout_);
                            }

                        } else if (BoilerplateMain_.flag.equals("toFragmentLoginContinue")) {
                            // Reuses the instance created with the activity; isTimer then starts
                            // the continue countdown when true or stops it when false.
                            replaceFragment(FragmentLoginContinue_, id_FrameLayout_);

                            FragmentAccountChoose_config_timer(BoilerplateMain_.isTimer);

                        } else if (BoilerplateMain_.flag.equals("toFragmentBindAccount")) {
                            // Copies user id, name and token from the message into a new bind
                            // fragment. flag2 fromOnBackPressed sets isBackToOnBackPressed;
                            // fromBindAlert sets is_fromBindAlert and copies the same three values
                            // again.
                            FragmentBindAccount_ = FragmentBindAccount.init(Activity_);
                            FragmentBindAccount_.userIdAlpha = BoilerplateMain_.userId;
                            FragmentBindAccount_.userNameAlpha = BoilerplateMain_.username;
                            FragmentBindAccount_.tokenAlpha = BoilerplateMain_.token;
                            if (BoilerplateMain_.flag2.equals("fromOnBackPressed")) {
                                FragmentBindAccount_.isBackToOnBackPressed = true;
                            } else if (BoilerplateMain_.flag2.equals("fromBindAlert")) {

                                FragmentBindAccount_.is_fromBindAlert = true;
                                if (CfgIsdk.f_bind_now_fix) {
                                    CfgIsdk.LogCfgIsdk("FragmentBindAccount setButtonApi 2202 Cheeki Breeki iv Damke BoilerplateMain_.username " + BoilerplateMain_.username);
                                }
                                FragmentBindAccount_.userNameAlpha = BoilerplateMain_.username;
                                FragmentBindAccount_.tokenAlpha = BoilerplateMain_.token;
                                FragmentBindAccount_.userIdAlpha = BoilerplateMain_.userId;
                            }
                            FragmentBindAccount_config();
                            replaceFragment(FragmentBindAccount_, id_FrameLayout_);

                        } else if (BoilerplateMain_.flag.equals("toFragmentMainLoginSDK")) {

                            // Builds and wires a new main-login fragment each time.
                            FragmentMainLoginSDK_init();
                            replaceFragment(FragmentMainLoginSDK_, id_FrameLayout_);

                        } else if (BoilerplateMain_.flag.equals("toFragmentBindAlert")) {

                            // FragmentBindAlert_config also creates the fragment, so each visit
                            // gets a new bind-alert instance.
                            FragmentBindAlert_config();
                            replaceFragment(FragmentBindAlert_, id_FrameLayout_);

                        } else if (BoilerplateMain_.flag.equals("toFragmentLoginGarvitia")) {

                            // Reuses the single Garvitia login instance. Its two flags are only
                            // ever set to true in this class, so once set they stay true for later
                            // visits to this instance.
                            FragmentLoginGarvitia_config();
                            if (BoilerplateMain_.flag2.equals("fromMainLoginSDK")) {
                                FragmentLoginGarvitia_.isfromMainLoginSDK = true;
                            }
                            if (BoilerplateMain_.flag2.equals("isBackExit")) {
                                FragmentLoginGarvitia_.iskeepFragmentSwitchAccount = true;
                            }
                            replaceFragment(FragmentLoginGarvitia_, id_FrameLayout_);

                        } else if (BoilerplateMain_.flag.equals("toFragmentRegister")) {

                            // isBinding is reset to false first, so a message without isBinding
                            // opens plain registration; with it, the bind-alert origin is copied
                            // too. The credentials are copied in both cases.
                            FragmentRegister_ = FragmentRegister.init(Activity_);
                            FragmentRegister_config();

                            FragmentRegister_.isBinding = false;
                            if (BoilerplateMain_.isBinding) {
                                FragmentRegister_.isBinding = true;
                                FragmentRegister_.is_fromBindAlert = BoilerplateMain_.is_fromBindAlert;
                            }
                            FragmentRegister_.userNameAlpha = BoilerplateMain_.username;
                            FragmentRegister_.tokenAlpha = BoilerplateMain_.token;
                            FragmentRegister_.userIdAlpha = BoilerplateMain_.userId;
                            replaceFragment(FragmentRegister_, id_FrameLayout_);

                        } else if (BoilerplateMain_.flag.equals("toFragmentPassword")) {

                            // The password fragment was wired in onCreate with the shared callback
                            // and RequestListener_.
                            replaceFragment(FragmentPassword_, id_FrameLayout_);

                        } else if (BoilerplateMain_.flag.equals("toLoginPlayNow")) {
                            // Starts the play-now login; playnow_login does not read its argument,
                            // so null is passed.
                            playnow_login(null);

                        } else if (BoilerplateMain_.flag.equals("toOnBackPressed")) {

                            // Posted as a separate runnable, so the back press runs after the
                            // current dispatch has returned.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    onBackPressed();
                                }
                            });

                        }


                    }
                }
            });


        }

        @Override
        public void onFailureSdk(BoilerplateMain BoilerplateMain_f) {

        }
    };
    /**
     * Shared result handler for logins started by the fragments. It stops the loading indicator,
     * treats error code 1 as success and otherwise shows aMessage in an alert. Any exception
     * thrown while handling the result ends in a generic failure alert.
     */
    public LoginListener LoginListener_ = new LoginListener() {
        @Override
        public void onLoginComplete(int aErrorCode, String aMessage, Account aAccount) {
            Loading2Activity.stopLoading();
            CfgIsdk.LogCfgIsdk("AutoRegisterActivity LoginListener_ onLoginComplete ");
            CfgIsdk.LogCfgIsdk("aMessage " + aMessage);
            CfgIsdk.LogCfgIsdk("aAccount " + aAccount);
            CfgIsdk.LogCfgIsdk("aErrorCode " + aErrorCode);
            // A null message becomes empty, so the failure alert never receives null.
            if (aMessage == null) {
                aMessage = "";
            }
            boolean flag_debug = CfgIsdk.f_login_activity;
            if (flag_debug) {

            }

            // Never reassigned, so every alert guarded by it is always opened.
            boolean flag_ = true;

            try {

                CfgIsdk.LogCfgIsdk("f_facebook_bind_error 2565 Activity_ Alpha " + Activity_);
                // Queued before the error code is checked, so this back press happens for both
                // success and failure results.
                Activity_.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Activity_.onBackPressed();
                    }
                });

                // A null account is logged as null here, so the error code is still checked.
                CfgIsdk.LogCfgIsdk("f_facebook_bind_error 1233 bug here " + (aAccount != null ? aAccount.getId() : null));
                // A null account with code 1 throws when its id is read; the catch block then
                // shows the generic failure text.
                if (aErrorCode == 1) {

                    // Stores the account id as a string under a preference key, then saves the
                    // whole account through setDataAccountAutor.
                    CfgIsdk.setget_preference_str(String.valueOf(aAccount.getId()), Activity_, CfgIsdk.set_id, "game_idCheck6675s2");
                    if (CfgIsdk.f_auto_register_data) {
                        CfgIsdk.LogCfgIsdk("f_auto_register_data 1233 bug here ");
                    }
                    CfgIsdk.setDataAccountAutor(aAccount, Activity_);

                    // An unsecured account first shows the insecure-account warning in an alert,
                    // then reports success to the host with code 1.
                    if (aAccount.getIsSecured() == 0) {
                        // The flags are checked in order and the last true one wins; for example,
                        // with both the Chinese and the Thailand flags set, the Thailand text is
                        // shown.
                        int account_insecure = R.string.account_insecure;
                        if (CfgIsdk.f_cn_translation) {
                            account_insecure = R.string.account_insecure_cn;
                        }
                        if (CfgIsdk.f_russian_translation_ifun) {
                            account_insecure = R.string.account_insecure_trus;
                        }
                        if (CfgIsdk.f_garvitia_thailand) {
                            account_insecure = R.string.account_insecure_thailand;
                        }

                        if (CfgIsdk.f_login_activity) {

                        }
                        if (flag_) {
                            AlertActivity.startActivity(Activity_, String.valueOf(Activity_.getString(account_insecure)));
                        }
                        // the remote interface is null once all activities have exited
                        if (Garvitia.InterfaceActivityRemote_ != null) {
                            Garvitia.InterfaceActivityRemote_.onAuthenticatedSdk(1, aAccount);
                        }
                        // Opens the user settings only when the stored setting flag is "1".
                        floating_show_autor();
                        CfgIsdk.LogCfgIsdk("f_facebook_bind_error 2565 Activity_ " + Activity_);
                        Activity_.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Activity_.onBackPressed();
                            }
                        });

                    } else {


                        // In this branch aErrorCode is 1, so secured and unsecured accounts both
                        // report code 1.
                        if (Garvitia.InterfaceActivityRemote_ != null) {
                            Garvitia.InterfaceActivityRemote_.onAuthenticatedSdk(aErrorCode, aAccount);
                        }
                        floating_show_autor();
                        Activity_.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Activity_.onBackPressed();
                            }
                        });
                    }
                    // With autoclose on, one more back press is queued after those above.
                    if (CfgIsdk.f_AutoRegisterActivity_autoclose) {
                        Activity_.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Activity_.onBackPressed();
                            }
                        });
                    }
                } else {

                    // Failure path: only aMessage is shown; nothing is saved and the remote
                    // interface is not called.
                    CfgIsdk.LogCfgIsdk("onLoginComplete " + "GarvitiaLoginChannelViewController" + " POP 1");


                    if (flag_) {
                        AlertActivity.startActivity(Activity_, String.valueOf(aMessage));
                    }

                }

            } catch (Exception eR) {

                // Fallback text chosen the same way as the resource strings above, where the last
                // true language flag wins.
                String f_auth_fail = "Login Failed";
                if (CfgIsdk.f_cn_translation) {
                    f_auth_fail = "登录失败";
                }
                if (CfgIsdk.f_russian_translation_ifun) {
                    f_auth_fail = "Не Удалось";
                }
                if (CfgIsdk.f_garvitia_thailand) {
                    f_auth_fail = "Login Failed";
                }

                CfgIsdk.LogCfgIsdk("onLoginComplete " + "GarvitiaLoginChannelViewController" + " POP 3");
                if (flag_) {
                    AlertActivity.startActivity(Activity_, String.valueOf(f_auth_fail));
                }
            }
        }
    };
    /**
     * Handles results of binding requests from the register, bind and password fragments. On code
     * 1, a register screen in binding mode runs backButton, the bind fragment runs setButtonApi,
     * and the binding-success text is shown; any other code shows aMessage unless
     * f_userReadBugFixAutor is set.
     */
    public RequestListener RequestListener_ = new RequestListener() {
        @Override
        public void onRequestComplete(int aErrorCode, String aMessage) {
            Loading2Activity.stopLoading();
            CfgIsdk.LogCfgIsdk("AutoRegisterActivity RequestListener DV");
            CfgIsdk.LogCfgIsdk("AutoRegisterActivity onRequestComplete ");
            CfgIsdk.LogCfgIsdk("aMessage " + aMessage);
            CfgIsdk.LogCfgIsdk("aErrorCode " + aErrorCode);

            if (aErrorCode == 1) {


                if (FragmentRegister_ != null) {

                    if (FragmentRegister_.isBinding) {
                        CfgIsdk.LogCfgIsdk("FragmentRegister_ OII userIdAlpha  " + FragmentRegister_.userIdAlpha);
                        CfgIsdk.LogCfgIsdk("FragmentRegister_ OII  userNameAlpha " + FragmentRegister_.userNameAlpha);
                        FragmentRegister_.backButton();
                    }

                }

                if (FragmentBindAccount_ != null) {
                    CfgIsdk.LogCfgIsdk("FragmentRegister_ OII userIdAlpha  " + FragmentBindAccount_.userIdAlpha);
                    CfgIsdk.LogCfgIsdk("FragmentRegister_ OII  userNameAlpha " + FragmentBindAccount_.userNameAlpha);

                    FragmentBindAccount_.setButtonApi();
                }


                // Same last-flag-wins choice as the insecure-account text.
                int str_TextSuccessChange_ = R.string.account_binding_successful;
                if (CfgIsdk.f_cn_translation) {
                    str_TextSuccessChange_ = R.string.account_binding_successful_cn;
                }
                if (CfgIsdk.f_russian_translation_ifun) {
                    str_TextSuccessChange_ = R.string.account_binding_successful_trus;
                }
                if (CfgIsdk.f_garvitia_thailand) {
                    str_TextSuccessChange_ = R.string.account_binding_successful_thailand;
                }

                AlertActivity.startActivity(Activity_, String.valueOf(Activity_.getString(str_TextSuccessChange_)));
            } else {

                // With f_userReadBugFixAutor set, a failed request shows no alert from this
                // handler.
                if (!CfgIsdk.f_userReadBugFixAutor) {
                    AlertActivity.startActivity(Activity_, String.valueOf(aMessage));
                }

            }
        }
    };
    /**
     * Field initializers run during construction, before onCreate, so these fragments exist but
     * are unwired until onCreate calls the config methods.
     */
    FragmentBindAccount FragmentBindAccount_ = FragmentBindAccount.init(this);
    /**
     * Stays null until FragmentBindAlert_config creates it.
     */
    FragmentBindAlert FragmentBindAlert_;
    FragmentPassword FragmentPassword_ = FragmentPassword.init(this);
    FragmentAccountChoose FragmentAccountChoose_ = FragmentAccountChoose.init(this);
    FragmentTnc FragmentTnc_ = FragmentTnc.init(this);
    FragmentRegister FragmentRegister_ = FragmentRegister.init(this);
    FragmentLoginContinue FragmentLoginContinue_ = FragmentLoginContinue.init(this);
    FragmentSwitchAccount FragmentSwitchAccount_ = FragmentSwitchAccount.init(this);
    FragmentLoginGarvitia FragmentLoginGarvitia_ = FragmentLoginGarvitia.init(this);
    /**
     * Used only by replaceFragment; each call overwrites both.
     */
    FragmentManager fragmentManagerG;
    FragmentTransaction fragmentTransactionG;
    /**
     * Stays null until FragmentMainLoginSDK_init runs.
     */
    FragmentMainLoginSDK FragmentMainLoginSDK_;
    /**
     * Zero until onCreate stores the container id, so a screen switch requested earlier would
     * target id 0 and fail inside replaceFragment.
     */
    int id_FrameLayout_ = 0;
    /**
     * Set from the bundle_isForcedLoginForm extra only when f_register_forced is on; it becomes
     * null if that extra is absent.
     */
    public String isForcedLoginForm = "";

    /**
     * Each config method points the current instance at the shared objects, so it must be called
     * again whenever the field is given a new instance.
     */
    void FragmentLoginGarvitia_config() {
        FragmentLoginGarvitia_.InterfaceCallbackSdk_root = InterfaceCallbackSdk_;
        FragmentLoginGarvitia_.LoginListener_root = LoginListener_;
    }

    void FragmentRegister_config() {
        FragmentRegister_.InterfaceCallbackSdk_root = InterfaceCallbackSdk_;
        FragmentRegister_.RequestListener_root = RequestListener_;
        FragmentRegister_.LoginListener_root = LoginListener_;
    }

    /**
     * The bind fragment gets the navigation callback and RequestListener_, but not LoginListener_.
     */
    void FragmentBindAccount_config() {
        FragmentBindAccount_.InterfaceCallbackSdk_root = InterfaceCallbackSdk_;
        FragmentBindAccount_.RequestListener_root = RequestListener_;
    }

    /**
     * Unlike the other config methods, this one also creates the fragment, so every call replaces
     * FragmentBindAlert_.
     */
    void FragmentBindAlert_config() {
        FragmentBindAlert_ = FragmentBindAlert.init(this);
        FragmentBindAlert_.InterfaceCallbackSdk_root = InterfaceCallbackSdk_;
        FragmentBindAlert_.LoginListener_root = LoginListener_;
    }

    void FragmentLoginContinue_config() {
        FragmentLoginContinue_.InterfaceCallbackSdk_root = InterfaceCallbackSdk_;
        FragmentLoginContinue_.LoginListener_root = LoginListener_;
    }

    void FragmentSwitchAccount_config() {
        FragmentSwitchAccount_.InterfaceCallbackSdk_root = InterfaceCallbackSdk_;
        FragmentSwitchAccount_.LoginListener_root = LoginListener_;
    }

    /**
     * Only the navigation callback is wired; this fragment gets no listeners.
     */
    void FragmentAccountChoose_config() {
        FragmentAccountChoose_.InterfaceCallbackSdk_root = InterfaceCallbackSdk_;
    }

    /**
     * Order matters here: Activity_ and the container id must be set before any fragment is wired
     * or shown, because the callbacks and replaceFragment read them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CfgIsdk.LogCfgIsdk("AutoRegisterActivity onCreate");

        // requestWindowFeature must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        int xml_layout = R.layout.activity_autoreg;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

        }
        setContentView(xml_layout);
        if (CfgIsdk.f_userReadBugFixAutor) {

        }

        Activity_ = this;
        id_FrameLayout_ = R.id.FrameLayout_;
        // Reads the launch extras. A missing isAutoRegisterTheme extra makes getStringExtra return
        // null, so equals throws, the catch logs it and the theme stays off.
        try {
            if (CfgIsdk.f_register_forced) {
                isForcedLoginForm = getIntent().getStringExtra("bundle_isForcedLoginForm");
            }
            String bundle_isAutoRegisterTheme_s = "";
            bundle_isAutoRegisterTheme_s = getIntent().getStringExtra("isAutoRegisterTheme");
            CfgIsdk.LogCfgIsdk("bundle_isAutoRegisterTheme_s " + bundle_isAutoRegisterTheme_s);
            if (bundle_isAutoRegisterTheme_s.equals("1")) {
                isAutoRegisterTheme = true;
            }
        } catch (Exception eR) {
            CfgIsdk.LogCfgIsdk("AutoRegisterActivity onCreate E " + eR);
        }

        try {
            // Without the container nothing can be shown, so onCreate stops here and leaves an
            // empty activity.
            FrameLayout_ = (FrameLayout) findViewById(id_FrameLayout_);
            if (FrameLayout_ == null) {
                return;
            }
            try {
                String strk_auto_register_countdown = CfgIsdk.setget_preference_str("", Activity_, CfgIsdk.get_id, "auto_register7389349countdown");
                CfgIsdk.LogCfgIsdk("AutoRegisterActivity str_auto_register_countdown " + strk_auto_register_countdown);


            } catch (Exception e) {

            }
            // Wires the fragments created at construction to the shared callback and listeners
            // before any of them can be shown.
            FragmentRegister_config();
            FragmentLoginGarvitia_config();
            FragmentBindAccount_config();
            FragmentTnc_.InterfaceCallbackSdk_root = InterfaceCallbackSdk_;
            FragmentPassword_.InterfaceCallbackSdk_root = InterfaceCallbackSdk_;
            FragmentTnc_.InterfaceCallbackSdk_root = InterfaceCallbackSdk_;


            FragmentPassword_.RequestListener_root = RequestListener_;


            FragmentAccountChoose_config();

            FragmentLoginContinue_config();
            boolean flag_register_forced = CfgIsdk.f_register_forced;

            CfgIsdk.LogCfgIsdk("bundle_isForcedLoginForm " + isForcedLoginForm);

            boolean flag_wh = false;
            CfgIsdk.LogCfgIsdk("AutoRegisterActivity wh 675");
            if (flag_wh && flag_register_forced && isForcedLoginForm.equals("1")) {
                FragmentSwitchAccount_ = FragmentSwitchAccount.init(Activity_);
                FragmentSwitchAccount_config();
                FragmentSwitchAccount_.isBackExit = true;

                replaceFragment(FragmentSwitchAccount_, id_FrameLayout_);


            } else {

                // resume the fragment stored as the last one shown
                String str_flag_resume = CfgIsdk.setget_preference_str("", this, CfgIsdk.get_id, "last778675fragment");
                // A stored value naming the bind or switch screen reopens that screen. Anything
                // else, including an empty value, clears the stored value and picks a start screen
                // below.
                if (str_flag_resume.equals("FragmentBindAccount")) {
                    FragmentBindAccount_config();
                    replaceFragment(FragmentBindAccount_, id_FrameLayout_);
                } else if (str_flag_resume.equals("FragmentSwitchAccount")) {
                    FragmentSwitchAccount_config();
                    replaceFragment(FragmentSwitchAccount_, id_FrameLayout_);
                } else {

                    CfgIsdk.setget_preference_str("", this, CfgIsdk.set_id, "last778675fragment");
                    boolean flag = true;
                    // The theme path creates the bind alert, shows the main login screen, and
                    // returns before the terms and continue logic.
                    if (flag && isAutoRegisterTheme) {

                        FragmentBindAlert_config();
                        FragmentMainLoginSDK_init();
                        replaceFragment(FragmentMainLoginSDK_, id_FrameLayout_);

                        return;
                    }

                    boolean flag_register_test = false;
                    if (flag_register_test) {
                        replaceFragment(FragmentRegister_, id_FrameLayout_);
                        return;
                    }

                    // The terms screen appears only when its show flag is "1" and the agree flag
                    // is not "1". For example, show "1" with agree "" gives the terms screen,
                    // while show "" gives the continue screen.
                    String strk_is_tnc_show_data = CfgIsdk.setget_preference_str("", Activity_.getApplicationContext(), CfgIsdk.get_id, "is_tnc67327432show");
                    boolean flag_tnc_show = false;
                    if (strk_is_tnc_show_data.equals("1")) {
                        String strk_agree_data = CfgIsdk.setget_preference_str("", Activity_.getApplicationContext(), CfgIsdk.get_id, "agree523f33btn");
                        if (!strk_agree_data.equals("1")) {
                            flag_tnc_show = true;
                        }
                    }
                    CfgIsdk.LogCfgIsdk("f_auto_regis_fix FragmentTnc_" + flag_tnc_show);
                    if (flag_tnc_show) {
                        replaceFragment(FragmentTnc_, id_FrameLayout_);
                    } else {
                        // The countdown preference is only logged; the continue screen's timer
                        // starts either way.
                        String strk_auto_register_countdown = CfgIsdk.setget_preference_str("", Activity_, CfgIsdk.get_id, "auto_register7389349countdown");
                        CfgIsdk.LogCfgIsdk("f_auto_regis_fix strk_auto_register_countdown  " + strk_auto_register_countdown);

                        CfgIsdk.LogCfgIsdk("f_auto_regis_fix FragmentLoginContinue_");
                        replaceFragment(FragmentLoginContinue_, id_FrameLayout_);
                        // Starts the continue countdown right after the replace is committed.
                        FragmentAccountChoose_config_timer(true);
                    }
                    return;
                }
            }


        } catch (Exception eS) {
            // Any failure while building the first screen closes the activity through a back
            // press.
            onBackPressed();
            CfgIsdk.LogCfgIsdk("AutoRegisterActivity onCreate E " + eS);
        }


    }

    /**
     * Acts on FragmentLoginContinue_: true starts its countdown, false stops it.
     */
    void FragmentAccountChoose_config_timer(boolean flag) {
        if (flag) {
            FragmentLoginContinue_.btn_continue_timer();
        } else {
            FragmentLoginContinue_.btn_continue_timer_stop();
        }

    }

    /**
     * Passes every activity result to the static remote interface when one is set; exceptions it
     * throws are swallowed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (Garvitia.InterfaceActivityRemote_ != null) {
                Garvitia.InterfaceActivityRemote_.onActivityResultSdk(requestCode, resultCode, data);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Opens the user settings only when the stored flag is "1"; an empty or missing value skips
     * them.
     */
    public void floating_show_autor() {
        String strk_is_usersetting_show = CfgIsdk.setget_preference_str("", this, CfgIsdk.get_id, "is34234userset4354show");
        CfgIsdk.LogCfgIsdk("4325 strk_is_usersetting_show " + strk_is_usersetting_show);
        if (strk_is_usersetting_show.equals("1")) {
            Garvitia.getInstance(this);
            Garvitia.doUserSetting(this);

        }
    }

    /**
     * Chooses between checking a stored play-now session and starting a new play-now login. The
     * session is checked only when both token and user id are non-empty; for example, a saved
     * token with an empty user id leads to a new play-now login. Either path stores the result in
     * CfgIsdk.BoilerplateAutor_ and then shows the bind alert, whatever the result code.
     */
    public void playnow_login(BoilerplateMain BoilerplateMain_f) {
        String token = "";
        String userId = "";
        // Always true, so the stored token and user id are always read.
        boolean isAutoLogin = true;

        if (CfgIsdk.f_disableReadFilePermanent) {

        }

        if (isAutoLogin) {
            token = SharedPreferencesManager.getInstance(this).getLastPlayNowToken();
            userId = SharedPreferencesManager.getInstance(this).getLastPlayNowUserId();
        }

        boolean isTokenNotEmpty = !TextUtils.isEmpty(token);
        boolean isUserIdNotEmpty = !TextUtils.isEmpty(userId);
        boolean isDoCheckLogin = false;

        if (isTokenNotEmpty && isUserIdNotEmpty) {
            isDoCheckLogin = true;
        }

        BoilerplateMain BoilerplateMain_ = BoilerplateMain.init();
        BoilerplateMain_.token = token;
        BoilerplateMain_.userId = userId;
        BoilerplateMain_.username = "";

        if (isDoCheckLogin) {
            AccountManager.getInstance().doCheckLoginAutor(this, new LoginListener() {
                @Override
                public void onLoginComplete(int ret, String msg, Account aAccount) {
                    Loading2Activity.stopLoading();

                    CfgIsdk.BoilerplateAutor_ = BoilerplateAutor.init();
                    CfgIsdk.BoilerplateAutor_.data(ret, msg, aAccount);
                    // Only the session-check path calls setDataAccountAutor here; the new play-now
                    // path stores just the result holder.
                    CfgIsdk.setDataAccountAutor(aAccount, AutoRegisterActivityv2.this);
                    toFragmentBindAlert();
                }
            }, BoilerplateMain_);
        } else {
            AccountManager.getInstance().doPlayNowLogin(this, new LoginListener() {
                @Override
                public void onLoginComplete(int ret, String msg, Account aAccount) {
                    Loading2Activity.stopLoading();

                    CfgIsdk.BoilerplateAutor_ = BoilerplateAutor.init();
                    CfgIsdk.BoilerplateAutor_.data(ret, msg, aAccount);
                    toFragmentBindAlert();
                }
            });
        }
    }

    /**
     * Goes through the navigator instead of replacing directly, so the switch still happens on the
     * UI thread when this is called from a login callback.
     */
    public void toFragmentBindAlert() {
        BoilerplateMain BoilerplateMain_ = new BoilerplateMain();
        BoilerplateMain_.flag = "toFragmentBindAlert";
        InterfaceCallbackSdk_.onCallbackSdk(BoilerplateMain_);
    }

    /**
     * Creates a new instance on each call and wires it to the same listener and callback.
     */
    private void FragmentMainLoginSDK_init() {
        FragmentMainLoginSDK_ = FragmentMainLoginSDK.init(this);
        FragmentMainLoginSDK_.LoginListener_root = LoginListener_;
        FragmentMainLoginSDK_.InterfaceCallbackSdk_root = InterfaceCallbackSdk_;
    }

    /**
     * commit is asynchronous, so the new screen is attached later, not on return. Nothing is added
     * to the back stack, so a back press closes the activity instead of returning to the previous
     * screen. A commit after the state is saved is still applied, though it may not survive a
     * state restore.
     */
    public void replaceFragment(Fragment replaceF, int id) {
        // Exceptions, such as the one from a zero container id, are swallowed, so a failed switch
        // leaves the current screen in place.
        try {
            fragmentManagerG = getSupportFragmentManager();
            fragmentTransactionG = fragmentManagerG.beginTransaction();
            fragmentTransactionG.replace(id, replaceF);
            fragmentTransactionG.commitAllowingStateLoss();
        } catch (Exception eRFa) {
        }
    }

    /**
     * Static entry point. It clears the stored last-screen value so that onCreate picks a start
     * screen, then passes the theme and forced-login strings as extras. FLAG_ACTIVITY_NEW_TASK is
     * needed because the activity is started from the base context rather than the activity. With
     * a null message, both extras are empty strings.
     */
    public static void startActivity(Activity Activity_f, BoilerplateMain BoilerplateMain_f) {

        try {


            CfgIsdk.setget_preference_str("", Activity_f, CfgIsdk.set_id, "last778675fragment");

            Intent intent = new Intent(Activity_f.getBaseContext(), AutoRegisterActivityv2.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            String bundle_isAutoRegisterTheme_ = "";

            if (BoilerplateMain_f != null) {
                bundle_isAutoRegisterTheme_ = BoilerplateMain_f.isAutoRegisterTheme;
            }


            String bundle_isForcedLoginForm    = "";
            if (CfgIsdk.f_register_forced) {
                CfgIsdk.LogCfgIsdk("AccountManager f_register_forced ");
                if (BoilerplateMain_f != null) {
                    bundle_isForcedLoginForm = BoilerplateMain_f.isAutoRegisterLogin;
                }

            }
            intent.putExtra("bundle_isForcedLoginForm", bundle_isForcedLoginForm);


            CfgIsdk.LogCfgIsdk("bundle_isAutoRegisterTheme_s startActivity bm  " + BoilerplateMain_f);

            CfgIsdk.LogCfgIsdk("bundle_isAutoRegisterTheme_s startActivity  " + bundle_isAutoRegisterTheme_);
            intent.putExtra("isAutoRegisterTheme", bundle_isAutoRegisterTheme_);

            Activity_f.startActivity(intent);


        } catch (Exception eR) {
            CfgIsdk.LogCfgIsdk("AutoRegisterActivity onCreate E " + eR);

        }
    }

    /**
     * Also stops the continue countdown on every back press, including the ones queued by the
     * login handler.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (FragmentLoginContinue_ != null) {
            FragmentLoginContinue_.btn_continue_timer_stop();
        }
    }
}
