/*
 * Builds the account-choice screen of a login flow. It inflates a layout chosen from CfgIsdk
 * flags, relabels texts for the SDK language, sets a logo from the configured UI, and wires three
 * buttons. No button does work itself: each sends a BoilerplateMain carrying a navigation flag to
 * InterfaceCallbackSdk_root. That field's default does nothing, so the host must assign it for the
 * buttons to have any effect. Hosts create the fragment through init, which stores the activity.
 */
package custom;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.garvitia.android.Garvitia;
import com.garvitia.android.R;

public class FragmentAccountChoose extends Fragment {

    /**
     * Set only by init. Android recreates fragments through the no-argument constructor, so after
     * such a restore this stays null.
     */
    public android.app.Activity Activity_;

    private android.os.Bundle Bundle_;
    /**
     * The inflated root, which the label, logo and listener code below all work on.
     */
    android.view.View view;
    public FragmentAccountChoose() {

    }
    @Override
    public void onCreate(android.os.Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }
    @Override
    public android.view.View onCreateView( android.view.LayoutInflater inflater,  android.view.ViewGroup container,  android.os.Bundle savedInstanceState) {
        Bundle_ = savedInstanceState;
        // Delegates to the public onCreateView_p, which does all the building.
        android.view.View v = onCreateView_p( inflater,  container,  savedInstanceState);
        return v;
    }
    public android.view.View onCreateView_p( android.view.LayoutInflater inflater,  android.view.ViewGroup container,  android.os.Bundle savedInstanceState) {
        // The layout is chosen by a chain of independent ifs, so the last true flag wins, and a
        // non-zero id from getView_FragmentAccountChoose overrides them all. For example, with
        // f_playfun_autor and f_garvitia_thailand both set, the Thai layout is used, unless
        // getView_FragmentAccountChoose returns a non-zero id. Any chosen layout must hold
        // btn_switch, btn_bind and btn_back, because their listeners are set outside any try.
        int xml = R.layout.fragment_account_choose;
        if (CfgIsdk.f_l3k_mode_autor) xml = R.layout.fragment_account_choose_ifun;
        if (CfgIsdk.f_playfun_autor) xml = R.layout.fragment_account_choose_pf;

        if (CfgIsdk.f_russian_translation_ifun) xml = R.layout.fragment_account_choose_ifun_trus;
        if (CfgIsdk.f_garvitia_thailand) xml = R.layout.fragment_account_choose_thailand;
        if (CfgIsdk.f_cn_translation&&CfgIsdk.f_cn_bt_logo) xml = R.layout.fragment_account_choose_bt_tcn;
        if (CfgIsdk.f_ifun_cn_mode) xml = R.layout.fragment_account_choose_ifun_tcn;

        if (CfgIsdk.getView_FragmentAccountChoose()!=0) xml = CfgIsdk.getView_FragmentAccountChoose();
        // With a null parent, the root's XML layout parameters are not applied; the fragment
        // manager attaches the returned view to the container itself.
        view = inflater.inflate(xml, null);

        // Localise the labels for the SDK language
        try {
            // The first matching language sets the three guest-login labels and both buttons.
            // English matches no branch, so English and other languages keep the layout's text. A
            // failure, such as a label id absent from the chosen layout, is logged and stops
            // relabeling at that point; labels already changed stay changed.
            String sdk_language = CfgIsdk.get_sdk_language();
            if (sdk_language.equals(CfgIsdk.getStringXML(R.string.language_chinese_iso_code))) {
                ((TextView)view.findViewById(R.id.logas_guess)).setText(R.string.logas_guess_tcn);
                ((TextView)view.findViewById(R.id.logas_guess2)).setText(R.string.logas_guess2_tcn);
                ((TextView)view.findViewById(R.id.logas_guess3)).setText(R.string.logas_guess3_tcn);

                ((TextView)view.findViewById(R.id.btn_switch)).setText(R.string.sacc_tcn);
                ((TextView)view.findViewById(R.id.btn_bind)).setText(R.string.bacc_tcn);

            }else{
                if (sdk_language.equals(CfgIsdk.getStringXML(R.string.language_russian_iso_code))) {

                    ((TextView)view.findViewById(R.id.logas_guess)).setText(R.string.logas_guess_trus);
                    ((TextView)view.findViewById(R.id.logas_guess2)).setText(R.string.logas_guess2_trus);
                    ((TextView)view.findViewById(R.id.logas_guess3)).setText(R.string.logas_guess3_trus);

                    ((TextView)view.findViewById(R.id.btn_switch)).setText(R.string.sacc_trus);
                    ((TextView)view.findViewById(R.id.btn_bind)).setText(R.string.bacc_trus);

                }else{
                    if (sdk_language.equals(CfgIsdk.getStringXML(R.string.language_thailand_iso_code))) {

                        ((TextView) view.findViewById(R.id.logas_guess)).setText(R.string.logas_guess_thailand);
                        ((TextView) view.findViewById(R.id.logas_guess2)).setText(R.string.logas_guess2_thailand);
                        ((TextView) view.findViewById(R.id.logas_guess3)).setText(R.string.logas_guess3_thailand);

                        ((TextView) view.findViewById(R.id.btn_switch)).setText(R.string.sacc_thailand);
                        ((TextView) view.findViewById(R.id.btn_bind)).setText(R.string.bacc_thailand);

                    }else{
                        if (sdk_language.equals(CfgIsdk.getStringXML(R.string.language_turkish_iso_code))) {

                            ((TextView) view.findViewById(R.id.logas_guess)).setText(R.string.logas_guess_tur);
                            ((TextView) view.findViewById(R.id.logas_guess2)).setText(R.string.logas_guess2_tur);
                            ((TextView) view.findViewById(R.id.logas_guess3)).setText(R.string.logas_guess3_tur);

                            ((TextView) view.findViewById(R.id.btn_switch)).setText(R.string.sacc_tur);
                            ((TextView) view.findViewById(R.id.btn_bind)).setText(R.string.bacc_tur);

                        }else{
                            if (sdk_language.equals(CfgIsdk.getStringXML(R.string.language_spanish_iso_code))) {

                                ((TextView) view.findViewById(R.id.logas_guess)).setText(R.string.logas_guess_spa);
                                ((TextView) view.findViewById(R.id.logas_guess2)).setText(R.string.logas_guess2_spa);
                                ((TextView) view.findViewById(R.id.logas_guess3)).setText(R.string.logas_guess3_spa);

                                ((TextView) view.findViewById(R.id.btn_switch)).setText(R.string.sacc_spa);
                                ((TextView) view.findViewById(R.id.btn_bind)).setText(R.string.bacc_spa);

                            }else{
                                if (sdk_language.equals(CfgIsdk.getStringXML(R.string.language_indonesian_iso_code))) {

                                    ((TextView) view.findViewById(R.id.logas_guess)).setText(R.string.logas_guess_ind);
                                    ((TextView) view.findViewById(R.id.logas_guess2)).setText(R.string.logas_guess2_ind);
                                    ((TextView) view.findViewById(R.id.logas_guess3)).setText(R.string.logas_guess3_ind);

                                    ((TextView) view.findViewById(R.id.btn_switch)).setText(R.string.sacc_ind);
                                    ((TextView) view.findViewById(R.id.btn_bind)).setText(R.string.bacc_ind);

                                }
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            CfgIsdk.LogCfgIsdk(""+e+"");
        }



        // Pick the logo that matches the configured UI
        try {
            // Herorush is tested first. When neither UI string matches, or anything throws, the
            // layout's own logo stays.
            boolean isHerorush = Garvitia.getUI(getContext()).equals(CfgIsdk.getStringXML(R.string.ui_activityuser_herorush));
            boolean isIfun = Garvitia.getUI(getContext()).equals(CfgIsdk.getStringXML(R.string.ui_activityuser_ifun));
            if (true && isHerorush) {
                ((android.widget.ImageView) view.findViewById(R.id.imageview_logo)).setImageResource(R.drawable.herorushlogo);
            } else if (true && isIfun) {
                ((android.widget.ImageView) view.findViewById(R.id.imageview_logo)).setImageResource(R.drawable.ifun_16oct19h);
            }
        }catch (Exception e){

        }



        // The handler is read from InterfaceCallbackSdk_root at click time, so a host may replace
        // the field even after the view is built. The flag string is the only data sent, and the
        // receiver must recognise it exactly.
        view.findViewById(R.id.btn_switch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BoilerplateMain BoilerplateMain_ = new BoilerplateMain();
                BoilerplateMain_.flag = "toFragmentSwitchAccount";
                InterfaceCallbackSdk_root.onCallbackSdk(BoilerplateMain_);

            }
        });
        view.findViewById(R.id.btn_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BoilerplateMain BoilerplateMain_ = new BoilerplateMain();
                BoilerplateMain_.flag = "toFragmentBindAccount";
                InterfaceCallbackSdk_root.onCallbackSdk(BoilerplateMain_);

            }
        });
        // Back does not pop anything itself; it asks the host to move to the login-continue
        // screen.
        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BoilerplateMain BoilerplateMain_ = new BoilerplateMain();
                BoilerplateMain_.flag = "toFragmentLoginContinue";
                InterfaceCallbackSdk_root.onCallbackSdk(BoilerplateMain_);

            }
        });

        return view;
    }

    /**
     * Creates the fragment and stores the activity in a plain field, which is lost if Android
     * recreates the fragment.
     */
    public static FragmentAccountChoose init( final Activity Activity_ ) {
        final FragmentAccountChoose fragment = new FragmentAccountChoose( );
        fragment.Activity_= Activity_;
        return fragment ;
    }
    /**
     * Default no-op handler; both methods ignore their input until the host replaces this field.
     */
    public InterfaceCallbackSdk InterfaceCallbackSdk_root = new InterfaceCallbackSdk() {
        @Override
        public void onCallbackSdk(BoilerplateMain BoilerplateMain_) {

        }
        @Override
        public void onFailureSdk(BoilerplateMain BoilerplateMain_) {
        }
    };

}
