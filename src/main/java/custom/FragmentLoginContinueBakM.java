/*
 * A reduced form of the continue screen that inflates the same layout but wires only the
 * choose-account button. The continue, timer and timer-stop methods have empty bodies, so a choose
 * click only builds a "toFragmentAccountChoose" request for InterfaceCallbackSdk_root, whose
 * default only logs. Activity_ is set only through init, because onCreate does not fall back to
 * getActivity.
 */
package custom;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvitia.android.R;
import com.garvitia.android.manager.listener.LoginListener;
import com.garvitia.android.model.Account;

public class FragmentLoginContinueBakM extends Fragment {

    public Activity Activity_;

    private Bundle Bundle_;
    View view;

    /**
     * Receives the choose request. It is public so a host can replace the logging default.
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
     * Default listener with an empty body. Nothing in this class calls it.
     */
    public LoginListener LoginListener_root = new LoginListener() {
        @Override
        public void onLoginComplete(int aErrorCode, String aMessage, Account aAccount) {
        }
    };

    /**
     * Stores the activity on a new instance. This is the only place Activity_ is assigned.
     */
    public static FragmentLoginContinueBakM init(Activity Activity_) {
        FragmentLoginContinueBakM fragment = new FragmentLoginContinueBakM();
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
        View v = onCreateView_p(inflater, container, savedInstanceState);
        return v;
    }

    TextView btn_continue = null;
    TextView textview_id_user;
    TextView textview_welcome;
    boolean isStop = false;


    /**
     * Empty, so nothing here reports a login result or closes the screen.
     */
    public void btn_continue_process() {
    }

    public View onCreateView_p(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = R.layout.fragment_login_continue;

        // Only btn_choose gets a listener, so the continue button in this layout does nothing when
        // clicked.
        view = inflater.inflate(layout, null);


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
     * Empty, so the stop call made by the choose handler has no effect.
     */
    public void btn_continue_timer_stop() {
    }

    AsyncGetUni AsyncGetUni_;
    String auto_continue = "";
    String auto_continue_s = "";

    /**
     * Empty, so no countdown is ever started and AsyncGetUni_ stays null.
     */
    public void btn_continue_timer() {
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}
