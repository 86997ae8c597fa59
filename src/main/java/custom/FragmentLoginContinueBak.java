/*
 * Shows a continue screen that fills two text views with a user id and a user name read from
 * preferences, and wires a continue button and a choose-account button. The continue path passes
 * the static values held in BoilerplateAutor to LoginListener_root and then calls onBackPressed on
 * Activity_. When btn_continue_timer is called, it reads a countdown from preferences and starts
 * an AsyncGetUni task. The task's callback rewrites the button label and runs the continue path
 * once the counter reaches zero. btn_continue_timer_stop sets the task's isStop flag and resets
 * the label, and both buttons call it before they act.
 */
package custom;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvitia.android.R;
import com.garvitia.android.manager.listener.LoginListener;
import com.garvitia.android.model.Account;

/**
 * Screen that shows the stored user id and a welcome text, with a continue button and a
 * choose-account button. Activity_ is set through init, or taken from the host activity in
 * onCreate, before the view is created, because onCreateView_p loads strings through it.
 */
public class FragmentLoginContinueBak extends Fragment {

    /**
     * Set by init, or from the host activity in onCreate when init was not called.
     * onCreateView_p and btn_continue_process both use it without a null check.
     */
    public Activity Activity_;

    private Bundle Bundle_;
    View view;

    /**
     * Target of the choose button's "toFragmentAccountChoose" request. This default only logs, and
     * the field is public so a host can replace it before the view is clicked.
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
     * Receives the values that btn_continue_process forwards. This default only logs the message,
     * account and error code.
     */
    public LoginListener LoginListener_root = new LoginListener() {
        @Override
        public void onLoginComplete(int aErrorCode, String aMessage, Account aAccount) {
            CfgIsdk.LogCfgIsdk("FragmentSwitchAccount onLoginComplete ");
            CfgIsdk.LogCfgIsdk("aMessage "+aMessage);
            CfgIsdk.LogCfgIsdk("aAccount "+aAccount);
            CfgIsdk.LogCfgIsdk("aErrorCode "+aErrorCode);

        }
    };

    /**
     * Factory that sets Activity_ before any lifecycle call. A fragment rebuilt by the system
     * skips this, which is why onCreate falls back to getActivity.
     */
    public static FragmentLoginContinueBak init(Activity Activity_) {
        FragmentLoginContinueBak fragment = new FragmentLoginContinueBak();
        fragment.Activity_ = Activity_;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Activity_ == null) {
            Activity_ = getActivity();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle_ = savedInstanceState;
        // All view setup is in onCreateView_p, so by the time this returns, Activity_ must already
        // be set and the label strings are loaded.
        View v = onCreateView_p(inflater, container, savedInstanceState);
        return v;
    }

    TextView btn_continue = null;
    TextView textview_id_user;
    TextView textview_welcome;
    boolean isStop = false;


    /**
     * The report is sent only when CfgIsdk.BoilerplateAutor_ is non-null, but its values come from
     * static BoilerplateAutor fields, not from that instance. onBackPressed runs in either case.
     */
    public void btn_continue_process() {
        if (CfgIsdk.BoilerplateAutor_ != null) {
            LoginListener_root.onLoginComplete(BoilerplateAutor.aErrorCode,
                    BoilerplateAutor.aMessage,
                    BoilerplateAutor.aAccount);
        }

        Activity_.onBackPressed();
    }

    public View onCreateView_p(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = R.layout.fragment_login_continue;

        view = inflater.inflate(layout, null);

        btn_continue = view.findViewById(R.id.btn_continue);

        textview_id_user = view.findViewById(R.id.textview_id_user);
        textview_welcome = view.findViewById(R.id.textview_welcome);
        // Both labels are loaded here so the timer and stop paths can use them later.
        // auto_continue gets the remaining seconds appended, and auto_continue_s is shown once
        // counting stops or ends.
        auto_continue = Activity_.getString(R.string.auto_continue);
        auto_continue_s = Activity_.getString(R.string.auto_continue_s);

        // Stops the countdown first and then runs the same continue path that the countdown would
        // run at zero.
        view.findViewById(R.id.btn_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_continue_timer_stop();
                btn_continue_process();
            }
        });

        CfgIsdk.setget_preference_str("",
                Activity_, CfgIsdk.get_id, "token_6s8dfautor");

        // Goes on screen as "id : " plus this value even when the value is empty.
        String userId = CfgIsdk.setget_preference_str("",
                Activity_, CfgIsdk.get_id, "usesdfdsfrId_autor");

        String username = CfgIsdk.setget_preference_str("",
                Activity_, CfgIsdk.get_id, "usernsd4434ame_autor");

        if (CfgIsdk.f_auto_register_data) {
        }

        boolean bprocess = true;
        if (bprocess) {
            textview_id_user.setText("id : " + userId);

            String welcome = Activity_.getString(R.string.auto_welcome);
            // For example, a welcome string W with username "bob" gives "W bob". A null or empty
            // username leaves W as it is, because TextUtils.isEmpty accepts null.
            if (!TextUtils.isEmpty(username)) {
                welcome = welcome + " " + username;
            }
            textview_welcome.setText(welcome);
        }

        // Stops the countdown so it cannot run the continue path later, then asks
        // InterfaceCallbackSdk_root to move to account choice.
        view.findViewById(R.id.btn_choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean ischoose = true;
                if (ischoose) {
                    btn_continue_timer_stop();
                    CfgIsdk.LogCfgIsdk("btn_choose FragmentAccountChoose");
                    BoilerplateMain BoilerplateMain_ = new BoilerplateMain();
                    BoilerplateMain_.flag = "toFragmentAccountChoose";
                    InterfaceCallbackSdk_root.onCallbackSdk(BoilerplateMain_);
                }

            }
        });


        return view;
    }

    /**
     * Only flags AsyncGetUni_; whether the task stops depends on that class reading isStop. Any
     * exception is logged rather than rethrown, so the click handlers still go on.
     */
    public void btn_continue_timer_stop() {
        try {
            if (AsyncGetUni_ != null) {
                AsyncGetUni_.isStop = true;
            }

            if (btn_continue != null) {
                btn_continue.setText(auto_continue_s);
            }
        } catch (Exception e_) {
            CfgIsdk.LogCfgIsdk("AutoRegisterActivity onCreate E " + e_);
        }
    }

    AsyncGetUni AsyncGetUni_;
    String auto_continue = "";
    String auto_continue_s = "";

    /**
     * Must run after onCreateView_p, because it writes to btn_continue and uses the loaded label
     * strings and Activity_.
     */
    public void btn_continue_timer() {
        AsyncGetUni_ = new AsyncGetUni();
        BoilerplateMain BoilerplateMain_ = new BoilerplateMain();
        BoilerplateMain_.flag = "delay_textview";

        boolean b_test = false;
        if (b_test) {
            BoilerplateMain_.counter_ = 5;
        }

        // If the stored countdown is missing or is not an integer, parseInt throws, the exception
        // is swallowed, and counter_ keeps the value BoilerplateMain starts it with.
        try {
            final String str_auto_register_countdown = CfgIsdk.setget_preference_str("",
                    Activity_, CfgIsdk.get_id, "auto_register7389349countdown");

            CfgIsdk.LogCfgIsdk("str_auto_register_countdown " + str_auto_register_countdown);
            CfgIsdk.LogCfgIsdk("btn_continue_timer " + str_auto_register_countdown);
            BoilerplateMain_.counter_ = Integer.parseInt(str_auto_register_countdown);
        } catch (Exception e_) {

        }

        // With a zero countdown no task is started, and the button simply shows auto_continue_s.
        if (BoilerplateMain_.counter_ == 0) {
            btn_continue.setText(auto_continue_s);
        } else {
            // The callback may arrive off the main thread, so the view updates are posted through
            // runOnUiThread.
            BoilerplateMain_.InterfaceCallbackSdk_ = new InterfaceCallbackSdk() {
                @Override
                public void onCallbackSdk(final BoilerplateMain BoilerplateMain_) {
                    Activity_.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                int counter_ = BoilerplateMain_.counter_;

                                if (btn_continue != null) {
                                    // For example, auto_continue "Continue" with counter_ 3 gives
                                    // "Continue 3s".
                                    btn_continue.setText(auto_continue + " " + counter_+"s");

                                    // At zero the label goes back to auto_continue_s and the
                                    // continue path runs, which reports the result and leaves
                                    // through onBackPressed.
                                    if (counter_ == 0) {
                                        btn_continue.setText(auto_continue_s);
                                        btn_continue_process();
                                    }
                                }
                            } catch (Exception e_) {
                            }
                        }
                    });
                }

                @Override
                public void onFailureSdk(BoilerplateMain BoilerplateMain_) {

                }

            };
            // The settings and callback are attached before execute so the task sees them from its
            // start.
            AsyncGetUni_.BoilerplateMain_ = BoilerplateMain_;
            AsyncGetUni_.execute("");
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}
