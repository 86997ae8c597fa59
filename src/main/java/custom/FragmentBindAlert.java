/*
 * Shows an alert that offers to bind the account just logged in, or to continue without binding.
 * Both paths read the login result kept in CfgIsdk.BoilerplateAutor_. Continue replays that result
 * into LoginListener_root and goes back. Bind copies the account's id, name and token into a
 * BoilerplateMain, sent to InterfaceCallbackSdk_root with flag2 "fromBindAlert". The two public
 * callback fields default to a logger and a no-op, so the host replaces them to act on either
 * choice.
 */
package custom;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.garvitia.android.R;
import com.garvitia.android.manager.listener.LoginListener;
import com.garvitia.android.model.Account;

public class FragmentBindAlert extends Fragment {

    public android.app.Activity Activity_;

    private android.os.Bundle Bundle_;
    android.view.View view;
    public FragmentBindAlert() {

    }
    @Override
    public void onCreate(android.os.Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }
    @Override
    public android.view.View onCreateView( android.view.LayoutInflater inflater,  android.view.ViewGroup container,  android.os.Bundle savedInstanceState) {
        Bundle_ = savedInstanceState;
        android.view.View v = onCreateView_p( inflater,  container,  savedInstanceState);
        return v;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
    public android.view.View onCreateView_p( android.view.LayoutInflater inflater,  android.view.ViewGroup container,  android.os.Bundle savedInstanceState) {
        int xml = R.layout.fragment_bind_alert;
        view = inflater.inflate(xml, null);


        view.findViewById(R.id.btn_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Continue with the stored login result without binding
                if (CfgIsdk.BoilerplateAutor_ != null) {
                    // The replay is skipped when no login result is stored, but going back below
                    // still happens.
                    LoginListener_root.onLoginComplete(CfgIsdk.BoilerplateAutor_.aErrorCode, CfgIsdk.BoilerplateAutor_.aMessage, CfgIsdk.BoilerplateAutor_.aAccount);
                }
                // Uses Activity_ from init, or the host activity when the system recreated this fragment.
                Activity activity = Activity_ != null ? Activity_ : getActivity();
                activity.onBackPressed();
            }
        });
        view.findViewById(R.id.btn_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BoilerplateMain BoilerplateMain_ = new BoilerplateMain();
                BoilerplateMain_.flag = "toFragmentBindAccount";

                // If no account is stored, the alpha fields keep their last values, which start as
                // empty strings. An exception during the copy is dropped, and fields already
                // copied keep their new values.
                try {
                    if (CfgIsdk.BoilerplateAutor_ != null) {
                        if (CfgIsdk.BoilerplateAutor_.aAccount != null) {
                            userIdAlpha = CfgIsdk.BoilerplateAutor_.aAccount.getId();
                            userNameAlpha = CfgIsdk.BoilerplateAutor_.aAccount.getUsername();
                            tokenAlpha = CfgIsdk.BoilerplateAutor_.aAccount.getToken();
                        }
                    }
                } catch (Exception e) {
                }

                BoilerplateMain_.username = userNameAlpha;
                BoilerplateMain_.userId = userIdAlpha;
                BoilerplateMain_.token = tokenAlpha;


                // Marks for the receiver that this bind request came from the alert.
                BoilerplateMain_.flag2 = "fromBindAlert";

                InterfaceCallbackSdk_root.onCallbackSdk(BoilerplateMain_);

            }
        });

        return view;
    }

    public void backButton(){

    }
    public static FragmentBindAlert init(final Activity Activity_ ) {
        final FragmentBindAlert fragment = new FragmentBindAlert( );
        fragment.Activity_= Activity_;
        return fragment ;
    }

    /**
     * Hold the account last read by the bind button; they are public, so their values are visible
     * to and settable by the host.
     */
    public String userNameAlpha = "";
    public String tokenAlpha = "";
    public String userIdAlpha = "";

    /**
     * The default only logs the replayed result; the host replaces it to act on Continue.
     */
    public LoginListener LoginListener_root = new LoginListener() {
        @Override
        public void onLoginComplete(int aErrorCode, String aMessage, Account aAccount) {
            CfgIsdk.LogCfgIsdk("FragmentSwitchAccount onLoginComplete ");
            CfgIsdk.LogCfgIsdk("aMessage "+aMessage+"");
            CfgIsdk.LogCfgIsdk("aAccount "+aAccount+"");
            CfgIsdk.LogCfgIsdk("aErrorCode "+aErrorCode+"");

        }
    };
    public InterfaceCallbackSdk InterfaceCallbackSdk_root = new InterfaceCallbackSdk() {
        @Override
        public void onCallbackSdk(BoilerplateMain BoilerplateMain_) {

        }
        @Override
        public void onFailureSdk(BoilerplateMain BoilerplateMain_) {
        }
    };

}
