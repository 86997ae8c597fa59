/*
 * Shows a returning-user screen with the stored user id and a welcome line, and offers three
 * actions: continue with the stored login, choose another account, or open user settings. Callers
 * build it with init or initv2. onCreateView inflates a layout chosen from CfgIsdk flags,
 * localizes its texts by the SDK language and reads the stored user id and name. If that id is
 * empty, it at once asks the host through InterfaceCallbackSdk_root to show the switch-account
 * screen. Navigation requests travel as BoilerplateMain objects whose flag string names the
 * target, while the login result goes to LoginListener_root. A countdown started by
 * btn_continue_timer relabels the continue button each tick and calls btn_continue_process at
 * zero; each button handler stops it first.
 */
package custom;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvitia.android.Garvitia;
import com.garvitia.android.R;
import com.garvitia.android.manager.SharedPreferencesManager;
import com.garvitia.android.manager.listener.LoginListener;
import com.garvitia.android.model.Account;

public class FragmentLoginContinue extends Fragment {
    /**
     * Set by the init factories. Only btn_continue_process falls back to getActivity when it is
     * null; the preference reads, user settings and the countdown use it directly, so the fragment
     * should be created through init or initv2.
     */
    public Activity Activity_;
    TextView textview_id_user;
    TextView textview_welcome;
    View view;
    /**
     * Default host callback that only logs. initv2 replaces it, and every navigation request from
     * this screen (switch account, choose account, countdown ticks excepted) goes through whatever
     * object is held here.
     */
    public InterfaceCallbackSdk InterfaceCallbackSdk_root = new InterfaceCallbackSdk() {
        @Override
        public void onCallbackSdk(BoilerplateMain BoilerplateMain_) {
            CfgIsdk.LogCfgIsdk("btn_choose here 1");
        }

        @Override
        public void onFailureSdk(BoilerplateMain BoilerplateMain_) {

        }
    };
    /**
     * Default login listener that only logs the four values; initv2 swaps in the parent's listener
     * so btn_continue_process delivers the stored result there.
     */
    public LoginListener LoginListener_root = new LoginListener() {
        @Override
        public void onLoginComplete(int aErrorCode, String aMessage, Account aAccount) {
            CfgIsdk.LogCfgIsdk("FragmentSwitchAccount onLoginComplete ");
            CfgIsdk.LogCfgIsdk("aMessage " + aMessage);
            CfgIsdk.LogCfgIsdk("aAccount " + aAccount);
            CfgIsdk.LogCfgIsdk("aErrorCode " + aErrorCode);
        }
    };
    /**
     * Null until btn_continue_timer runs; each run creates a new task and overwrites this
     * reference, so btn_continue_timer_stop reaches only the latest task.
     */
    AsyncGetUni AsyncGetUni_;
    private Bundle Bundle_;

    /**
     * Android recreates fragments through this public no-argument constructor, and a fragment
     * rebuilt that way has a null Activity_ and the logging default callbacks, because the init
     * factories are not rerun.
     */
    public FragmentLoginContinue() {
    }

    public static FragmentLoginContinue init(Activity Activity_) {
        FragmentLoginContinue fragment = new FragmentLoginContinue();
        fragment.Activity_ = Activity_;
        return fragment;
    }

    /**
     * The fields are copied as they are from BoilerplateFragment_, so the parent's handlers
     * receive both the navigation requests and the login result instead of the logging defaults.
     */
    public static FragmentLoginContinue initv2(Activity Activity_, BoilerplateFragment BoilerplateFragment_) {
        FragmentLoginContinue fragment = new FragmentLoginContinue();
        fragment.Activity_ = Activity_;
        fragment.InterfaceCallbackSdk_root = BoilerplateFragment_.InterfaceCallbackSdk_;
        fragment.LoginListener_root = BoilerplateFragment_.LoginListener_;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle_ = savedInstanceState;
        View v = onCreateView_p(inflater, container, savedInstanceState);
        // This must run after onCreateView_p. setTextUser, called inside it, sets
        // is_jumpToSwitchAccount, and this call only reads that flag.
        jumpToSwitchAccount();
        return v;
    }

    //no stored user id: skip this screen and jump to the switch account fragment
    public void jumpToSwitchAccount() {
        try {
            if (is_jumpToSwitchAccount) {
                // The countdown is stopped before leaving so it cannot reach zero later and run
                // btn_continue_process on a screen that was skipped.
                btn_continue_timer_stop();
                BoilerplateMain BoilerplateMain_ = new BoilerplateMain();
                // Unlike the choose-account request, this one sets isbackExitSwitchAccount, which
                // lets the host tell an automatic skip apart from a user choice.
                BoilerplateMain_.isbackExitSwitchAccount = true;
                BoilerplateMain_.flag = "toFragmentSwitchAccount";
                InterfaceCallbackSdk_root.onCallbackSdk(BoilerplateMain_);
            }
        } catch (Exception e) {
        }
    }

    /**
     * This reports the stored login result, may open the binding prompt, then closes this screen
     * with onBackPressed. If BoilerplateAutor_ is null, the listener is not called but the screen
     * still closes. A null Activity_ is taken from the host activity; any exception is logged,
     * and the screen stays open.
     */
    public void btn_continue_process() {
        try {
            if (Activity_ == null) {
                Activity_ = getActivity();
            }
            if (CfgIsdk.BoilerplateAutor_ != null) {
                LoginListener_root.onLoginComplete(CfgIsdk.BoilerplateAutor_.aErrorCode, CfgIsdk.BoilerplateAutor_.aMessage, CfgIsdk.BoilerplateAutor_.aAccount);
            }
            if (CfgIsdk.f_binding_after_playnow) {
                SharedPreferencesManager s = SharedPreferencesManager.getInstance(Activity_);
                boolean isPlayNow = s.isLastUserPlayNow();
                // isNotBound is true only when none of the three bindings is recorded for the last
                // user; one binding is enough to make it false.
                boolean isNotBound = (!s.isLastUserBoundWithFacebook() && !s.isLastUserBoundWithGoogle() && !s.isLastUserBoundWithGarvitia()) ? true : false;
                // The binding prompt is started only for a play-now user with no binding, and the
                // back press below still runs afterwards, so this screen closes behind the prompt.
                if (isPlayNow && isNotBound) {

                    AlertBindingActivity.startActivity(Activity_, "");
                }
            }
            Activity_.onBackPressed();
        } catch (NullPointerException e) {
            CfgIsdk.LogCfgIsdk("FragmentLoginContinue btn_continue_process " + e);
        } catch (Exception e) {
            CfgIsdk.LogCfgIsdk("FragmentLoginContinue btn_continue_process " + e);
        }
    }

    /**
     * The layout checks run in order and each later match overrides the ones before it. The second
     * f_garvitia_thailand check overrides both Chinese modes, and a nonzero id from
     * getView_FragmentLoginContinue overrides everything.
     */
    public View onCreateView_p(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = R.layout.fragment_login_continue;
        if (CfgIsdk.f_l3k_mode_autor) {
            layoutId = R.layout.fragment_login_continue_ifun;
        }
        if (CfgIsdk.f_playfun_autor) {
            layoutId = R.layout.fragment_login_continue_pf;
        }
        if (CfgIsdk.f_russian_translation_ifun) {
            layoutId = R.layout.fragment_login_continue_trus;
        }
        if (CfgIsdk.f_garvitia_thailand) {
            layoutId = R.layout.fragment_login_continue_thailand;
        }

        if (CfgIsdk.f_cn_translation && CfgIsdk.f_cn_bt_logo) {
            layoutId = R.layout.fragment_login_continue_bt_tcn;
        }
        if (CfgIsdk.f_ifun_cn_mode) {
            layoutId = R.layout.fragment_login_continue_ifun_tcn;
        }
        if (CfgIsdk.f_garvitia_thailand) {
            layoutId = R.layout.frag_login_continue_thailand;
        }
        if (CfgIsdk.getView_FragmentLoginContinue() != 0) {
            layoutId = CfgIsdk.getView_FragmentLoginContinue();
        }
        // Inflating with a null parent returns an unattached root, and the layout parameters
        // declared on that root are not applied against the container.
        view = inflater.inflate(layoutId, null);

        //new language setter
        try {
            // A null language makes equals throw, which is caught and logged below; a language
            // matching no branch leaves the texts and icon from the inflated layout unchanged.
            String s = CfgIsdk.get_sdk_language();
            if (s.equals(CfgIsdk.getStringXML(R.string.language_chinese_iso_code))) {
                ((TextView) view.findViewById(R.id.textview_welcome)).setText(R.string.auto_welcome_tcn);
                ((TextView) view.findViewById(R.id.btn_continue)).setText(R.string.auto_continue_s_tcn);
                ((TextView) view.findViewById(R.id.text_asign)).setText(R.string.auto_sign_in_tcn);
                ((TextView) view.findViewById(R.id.btn_choose)).setText(R.string.auto_choose_tcn);
                ((ImageView) view.findViewById(R.id.view_usercenter)).setImageResource(R.drawable.icon_usercenter_tcn);
            } else if (s.equals(CfgIsdk.getStringXML(R.string.language_russian_iso_code))) {
                ((TextView) view.findViewById(R.id.textview_welcome)).setText(R.string.auto_welcome_trus);
                ((TextView) view.findViewById(R.id.btn_continue)).setText(R.string.auto_continue_s_trus);
                ((TextView) view.findViewById(R.id.text_asign)).setText(R.string.auto_sign_in_trus);
                ((TextView) view.findViewById(R.id.btn_choose)).setText(R.string.auto_choose_trus);
                ((ImageView) view.findViewById(R.id.view_usercenter)).setImageResource(R.drawable.icon_usercenter_trus);
            } else if (s.equals(CfgIsdk.getStringXML(R.string.language_thailand_iso_code))) {
                ((TextView) view.findViewById(R.id.textview_welcome)).setText(R.string.auto_welcome_thailand);
                ((TextView) view.findViewById(R.id.btn_continue)).setText(R.string.auto_continue_s_thailand);
                ((TextView) view.findViewById(R.id.text_asign)).setText(R.string.auto_sign_in_thailand);
                ((TextView) view.findViewById(R.id.btn_choose)).setText(R.string.auto_choose_thailand);
                ((ImageView) view.findViewById(R.id.view_usercenter)).setImageResource(R.drawable.icon_usercenter_thailand);
            } else if (s.equals(CfgIsdk.getStringXML(R.string.language_turkish_iso_code))) {
                ((TextView) view.findViewById(R.id.textview_welcome)).setText(R.string.auto_welcome_tur);
                ((TextView) view.findViewById(R.id.btn_continue)).setText(R.string.auto_continue_s_tur);
                ((TextView) view.findViewById(R.id.text_asign)).setText(R.string.auto_sign_in_tur);
                ((TextView) view.findViewById(R.id.btn_choose)).setText(R.string.auto_choose_tur);
                ((ImageView) view.findViewById(R.id.view_usercenter)).setImageResource(R.drawable.icon_usercenter_tur);
            } else if (s.equals(CfgIsdk.getStringXML(R.string.language_spanish_iso_code))) {
                ((TextView) view.findViewById(R.id.textview_welcome)).setText(R.string.auto_welcome_spa);
                ((TextView) view.findViewById(R.id.btn_continue)).setText(R.string.auto_continue_s_spa);
                ((TextView) view.findViewById(R.id.text_asign)).setText(R.string.auto_sign_in_spa);
                ((TextView) view.findViewById(R.id.btn_choose)).setText(R.string.auto_choose_spa);
                ((ImageView) view.findViewById(R.id.view_usercenter)).setImageResource(R.drawable.icon_usercenter_spa);
            } else if (s.equals(CfgIsdk.getStringXML(R.string.language_indonesian_iso_code))) {
                ((TextView) view.findViewById(R.id.textview_welcome)).setText(R.string.auto_welcome_ind);
                ((TextView) view.findViewById(R.id.btn_continue)).setText(R.string.auto_continue_s_ind);
                ((TextView) view.findViewById(R.id.text_asign)).setText(R.string.auto_sign_in_ind);
                ((TextView) view.findViewById(R.id.btn_choose)).setText(R.string.auto_choose_ind);
                ((ImageView) view.findViewById(R.id.view_usercenter)).setImageResource(R.drawable.icon_usercenter_ind);
            }

        } catch (Exception e) {
            // A missing view id in the chosen layout also ends up here, and any texts already set
            // before the failing line keep their new values.
            CfgIsdk.LogCfgIsdk("" + e);
        }

        //dynamic logo setter
        boolean isBranded = true;
        String ui = "";
        boolean isUI = false;
        boolean isUIA = false;
        try {
            // A null UI string throws on equals and is swallowed silently, leaving the logo from
            // the layout; when neither UI name matches, the logo is also left as it is.
            ui = Garvitia.getUI(getContext());
            isUI = ui.equals(CfgIsdk.getStringXML(R.string.ui_activityuser_herorush));
            isUIA = ui.equals(CfgIsdk.getStringXML(R.string.ui_activityuser_ifun));
            if (isBranded && isUI) {
                ((ImageView) view.findViewById(R.id.imageview_logo)).setImageResource(R.drawable.herorushlogo);
            } else if (isBranded && isUIA) {
                ((ImageView) view.findViewById(R.id.imageview_logo)).setImageResource(R.drawable.ifun_16oct19h);
            }
        } catch (Exception e) {
        }
        try {
            // Called in set_id mode with the value FragmentSwitchAccount, while the reads further
            // down use get_id and keep the return value.
            CfgIsdk.setget_preference_str("FragmentSwitchAccount", Activity_, CfgIsdk.set_id, "last778675fragment");
            //btn continue
            btn_continue = (TextView) view.findViewById(R.id.btn_continue);
            textview_id_user = (TextView) view.findViewById(R.id.textview_id_user);
            textview_welcome = (TextView) view.findViewById(R.id.textview_welcome);
            // auto_continue is the countdown prefix and auto_continue_s the plain label. The flag
            // checks run first, with the last match winning, and the language block below then
            // overrides them when the language matches.
            auto_continue = CfgIsdk.getStringXML(R.string.auto_continue);
            auto_continue_s = CfgIsdk.getStringXML(R.string.auto_continue_s);
            if (CfgIsdk.f_russian_translation_ifun) {
                auto_continue = CfgIsdk.getStringXML(R.string.auto_continue_in_trus);
                auto_continue_s = CfgIsdk.getStringXML(R.string.auto_continue_s_trus);
            }
            if (CfgIsdk.f_garvitia_thailand) {
                auto_continue = CfgIsdk.getStringXML(R.string.auto_continue_in_thailand);
                auto_continue_s = CfgIsdk.getStringXML(R.string.auto_continue_s_thailand);
            }
            if (CfgIsdk.f_cn_translation) {
                auto_continue = CfgIsdk.getStringXML(R.string.auto_continue_in_tcn);
                auto_continue_s = CfgIsdk.getStringXML(R.string.auto_continue_s_tcn);
            }
            //new language setter
            try {
                String s = CfgIsdk.get_sdk_language();
                if (s.equals(CfgIsdk.getStringXML(R.string.language_chinese_iso_code))) {
                    auto_continue = CfgIsdk.getStringXML(R.string.auto_continue_in_tcn);
                    auto_continue_s = CfgIsdk.getStringXML(R.string.auto_continue_s_tcn);
                } else if (s.equals(CfgIsdk.getStringXML(R.string.language_russian_iso_code))) {
                    auto_continue = CfgIsdk.getStringXML(R.string.auto_continue_in_trus);
                    auto_continue_s = CfgIsdk.getStringXML(R.string.auto_continue_s_trus);
                } else if (s.equals(CfgIsdk.getStringXML(R.string.language_thailand_iso_code))) {
                    auto_continue = CfgIsdk.getStringXML(R.string.auto_continue_in_thailand);
                    auto_continue_s = CfgIsdk.getStringXML(R.string.auto_continue_s_thailand);
                } else if (s.equals(CfgIsdk.getStringXML(R.string.language_turkish_iso_code))) {
                    auto_continue = CfgIsdk.getStringXML(R.string.auto_continue_tur);
                    auto_continue_s = CfgIsdk.getStringXML(R.string.auto_continue_s_tur);
                } else if (s.equals(CfgIsdk.getStringXML(R.string.language_spanish_iso_code))) {
                    auto_continue = CfgIsdk.getStringXML(R.string.auto_continue_spa);
                    auto_continue_s = CfgIsdk.getStringXML(R.string.auto_continue_s_spa);
                } else if (s.equals(CfgIsdk.getStringXML(R.string.language_indonesian_iso_code))) {
                    auto_continue = CfgIsdk.getStringXML(R.string.auto_continue_ind);
                    auto_continue_s = CfgIsdk.getStringXML(R.string.auto_continue_s_ind);
                }
            } catch (Exception e) {
            }
            // Stops the countdown before opening user settings, so an auto-continue cannot close
            // the screen while settings are shown.
            view.findViewById(R.id.view_usercenter).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btn_continue_timer_stop();
                    Garvitia.getInstance(Activity_);
                    Garvitia.doUserSetting(Activity_);

                }
            });
            // The timer is stopped before btn_continue_process, so a pending tick cannot run the
            // process a second time.
            view.findViewById(R.id.btn_continue).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btn_continue_timer_stop();
                    btn_continue_process();
                }
            });
            view.findViewById(R.id.btn_choose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // to_doSwitchAccount is always true, so each click stops the timer and sends
                    // the toFragmentAccountChoose request without the exit flag that
                    // jumpToSwitchAccount sets.
                    boolean to_doSwitchAccount = true;
                    if (to_doSwitchAccount) {
                        btn_continue_timer_stop();
                        CfgIsdk.LogCfgIsdk("btn_choose FragmentAccountChoose");
                        BoilerplateMain BoilerplateMain_ = new BoilerplateMain();
                        BoilerplateMain_.flag = "toFragmentAccountChoose";
                        InterfaceCallbackSdk_root.onCallbackSdk(BoilerplateMain_);
                    }

                }
            });

            CfgIsdk.setget_preference_str("", Activity_, CfgIsdk.get_id, "token_6s8dfautor");
            // The stored id decides whether the screen is shown at all: setTextUser marks an empty
            // id for the jump to the switch-account screen that onCreateView performs afterwards.
            String userId = CfgIsdk.setget_preference_str("", Activity_, CfgIsdk.get_id, "usesdfdsfrId_autor");
            String username = CfgIsdk.setget_preference_str("", Activity_, CfgIsdk.get_id, "usernsd4434ame_autor");
            boolean bprocess = true;
            if (CfgIsdk.f_userReadBugFixAutor) {


            }
            CfgIsdk.LogCfgIsdk("FragmentLoginContinue alpha userId " + userId);
            if (bprocess) {
                // If an exception is thrown before this call, is_jumpToSwitchAccount keeps its
                // previous value (false on a fresh fragment), and the screen stays.
                setTextUser(userId, username);
                // Hiding happens after setTextUser, so the jump flag is still set from the id even
                // when the texts are not shown.
                if (CfgIsdk.isHideFragmentLoginContinue) {
                    setTextUser2("", "");
                }
            }
            // isNoText has to be set before the view is created; it is read only here.
            if (isNoText) {
                setTextUser2("", "");
            }
        } catch (NullPointerException e) {
        } catch (Exception e) {
            CfgIsdk.LogCfgIsdk("FragmentLoginContinue Error Apa " + e);
        }
        return view;
    }

    /**
     * Builds the id label as "id : " plus userId, and the welcome line from a base string plus the
     * username after a space, for example base Welcome and username sam give "Welcome sam". Here
     * the language check runs first and the Russian and Chinese translation flags run after it, so
     * those flags win, the opposite order to the button labels in onCreateView_p.
     */
    public void setTextUser(String userId, String username) {
        try {
            textview_id_user.setText("id : " + userId);
            String str = CfgIsdk.getStringXML(R.string.auto_welcome);
            try {
                String s = CfgIsdk.get_sdk_language();
                if (s.equals(CfgIsdk.getStringXML(R.string.language_chinese_iso_code))) {
                    str = CfgIsdk.getStringXML(R.string.auto_welcome_tcn);
                } else if (s.equals(CfgIsdk.getStringXML(R.string.language_russian_iso_code))) {
                    str = CfgIsdk.getStringXML(R.string.auto_welcome_trus);
                } else if (s.equals(CfgIsdk.getStringXML(R.string.language_thailand_iso_code))) {
                    str = CfgIsdk.getStringXML(R.string.auto_welcome_thailand);
                } else if (s.equals(CfgIsdk.getStringXML(R.string.language_turkish_iso_code))) {
                    str = CfgIsdk.getStringXML(R.string.auto_welcome_tur);
                } else if (s.equals(CfgIsdk.getStringXML(R.string.language_spanish_iso_code))) {
                    str = CfgIsdk.getStringXML(R.string.auto_welcome_spa);
                } else if (s.equals(CfgIsdk.getStringXML(R.string.language_indonesian_iso_code))) {
                    str = CfgIsdk.getStringXML(R.string.auto_welcome_ind);
                }
            } catch (Exception e) {
            }
            if (CfgIsdk.f_russian_translation_ifun) {
                str = CfgIsdk.getStringXML(R.string.auto_welcome_trus);
            }
            if (CfgIsdk.f_cn_translation) {
                str = CfgIsdk.getStringXML(R.string.auto_welcome_tcn);
            }
            if (!TextUtils.isEmpty(username)) {
                str = str + " " + username;
            }
            textview_welcome.setText(str);
            // Null and empty ids both count as missing; this assignment comes after the setText
            // calls, so a null text view leaves the flag unchanged.
            if (TextUtils.isEmpty(userId)) {
                is_jumpToSwitchAccount = true;
            } else {
                is_jumpToSwitchAccount = false;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Both arguments are ignored. The views are looked up again from view and set to GONE, so they
     * take no space in the layout.
     */
    public void setTextUser2(String userId, String username) {
        try {
            textview_id_user = (TextView) view.findViewById(R.id.textview_id_user);
            textview_welcome = (TextView) view.findViewById(R.id.textview_welcome);
            textview_welcome.setVisibility(View.GONE);
            textview_id_user.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    TextView btn_continue = null;

    /**
     * Safe to call before any countdown starts or before the view exists: both references are
     * checked for null, and the label goes back to auto_continue_s without the seconds.
     */
    public void btn_continue_timer_stop() {
        try {
            if (AsyncGetUni_ != null) {
                AsyncGetUni_.isStop = true;
            }
            if (btn_continue != null) {
                btn_continue.setText(auto_continue_s);
            }
        } catch (NullPointerException e) {

        } catch (Exception e) {
            CfgIsdk.LogCfgIsdk("FragmentLoginContinue btn_continue_timer_stop onCreate E " + e);
        }
    }

    boolean isStop = false;

    /**
     * Reads the countdown length in seconds from preferences; a null, empty or non-numeric value
     * fails to parse and falls back to 0. With 0 the plain label is set and no task starts, so no
     * auto-continue happens. Otherwise each tick the task reports runs on the UI thread, shows
     * auto_continue plus the counter, for example 3 gives "Continue 3s" when auto_continue is
     * Continue, and at 0 resets the label and calls btn_continue_process.
     */
    public void btn_continue_timer() {
        try {
            try {
                AsyncGetUni_ = new AsyncGetUni();
                BoilerplateMain BoilerplateMain_ = new BoilerplateMain();
                BoilerplateMain_.flag = "delay_textview";
                boolean b_test = false;
                if (b_test) {
                    BoilerplateMain_.counter_ = 5;
                }
                try {
                    String str_auto_register_countdown = CfgIsdk.setget_preference_str("", Activity_, CfgIsdk.get_id, "auto_register7389349countdown");
                    CfgIsdk.LogCfgIsdk("str_auto_register_countdown " + str_auto_register_countdown);
                    CfgIsdk.LogCfgIsdk("btn_continue_timer " + str_auto_register_countdown);
                    BoilerplateMain_.counter_ = Integer.parseInt(str_auto_register_countdown);
                } catch (Exception e) {
                    BoilerplateMain_.counter_ = 0;
                }
                CfgIsdk.LogCfgIsdk("FragmentLoginContinue btn_continue x" + btn_continue);
                CfgIsdk.LogCfgIsdk("FragmentLoginContinue btn_continue_timer auto_continue" + auto_continue);
                CfgIsdk.LogCfgIsdk("FragmentLoginContinue btn_continue_timer auto_continue_s" + auto_continue_s);
                if (BoilerplateMain_.counter_ == 0) {
                    btn_continue.setText(auto_continue_s);
                } else {
                    CfgIsdk.LogCfgIsdk("FragmentLoginContinue btn_continue_timer BoilerplateMain_.counter_" + BoilerplateMain_.counter_);
                    BoilerplateMain_.InterfaceCallbackSdk_ = new InterfaceCallbackSdk() {
                        @Override
                        public void onCallbackSdk(BoilerplateMain BoilerplateMain_) {
                            Activity_.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        int i = BoilerplateMain_.counter_;
                                        if (btn_continue != null) {
                                            btn_continue.setText(auto_continue + " " + i + "s");
                                            if (i == 0) {
                                                btn_continue.setText(auto_continue_s);
                                                //auto continue
                                                btn_continue_process();
                                            }
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailureSdk(BoilerplateMain BoilerplateMain_) {

                        }
                    };
                    // The task gets the object holding both the starting counter and this tick
                    // callback before execute starts it.
                    AsyncGetUni_.BoilerplateMain_ = BoilerplateMain_;
                    AsyncGetUni_.execute("");
                }
            } catch (NullPointerException e) {

            }
        } catch (Exception e) {
            CfgIsdk.LogCfgIsdk("btn_continue_timer Exception " + e);
        }

    }

    /**
     * Written by setTextUser during view creation and read right afterwards by
     * jumpToSwitchAccount; it stays false until a view has been built.
     */
    boolean is_jumpToSwitchAccount = false;
    public boolean isNoText = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Both labels stay empty until onCreateView_p fills them, so stopping the timer before then
     * sets an empty button text.
     */
    String auto_continue = "";
    String auto_continue_s = "";
}
