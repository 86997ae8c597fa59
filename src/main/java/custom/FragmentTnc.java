/*
 * Shows a terms-and-conditions screen as an Android support-library fragment and reports the
 * user's acceptance. onCreateView_p chooses a layout from CfgIsdk build flags and sets the texts
 * of four views for the SDK language. It swaps the logo according to the UI name, then wires three
 * buttons. The agree button stores "1" under a preference key and sends a BoilerplateMain with
 * flag "toFragmentLoginContinue" and isTimer true to InterfaceCallbackSdk_root. The two link
 * buttons build a URL from a RequestFactory base plus the game id and open it in WebviewActivity.
 * Activity_ must be set, by a factory or by onCreate, before any button is clicked, and the root
 * callback does nothing unless initv2 supplies one.
 */
package custom;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvitia.android.Garvitia;
import com.garvitia.android.R;
import com.garvitia.android.common.StringResourceReader;
import com.garvitia.android.manager.net.RequestFactory;

public class FragmentTnc extends Fragment {
    /**
     * Bundle passed to the most recent onCreateView call; it is null on a first creation.
     */
    private Bundle Bundle_;
    /**
     * Root of the inflated layout, built again on every onCreateView_p call and returned to the
     * fragment manager.
     */
    View view;
    /**
     * Host activity, used as the context for the preference write, for the game-id lookup and for
     * starting the web view.
     */
    public Activity Activity_;
    /**
     * Builds the same continue payload as the agree button's click handler, but does not store the
     * acceptance preference; failures are ignored.
     */
    InterfaceCallbackSdk InterfaceCallbackSdk_btn_agree = new InterfaceCallbackSdk() {

        @Override
        public void onCallbackSdk(BoilerplateMain BoilerplateMain_) {
            BoilerplateMain BoilerplateMain_s;
            BoilerplateMain_s = BoilerplateMain.init();
            BoilerplateMain_s.flag="toFragmentLoginContinue";
            BoilerplateMain_s.isTimer=true;
            // The field is read when this method runs, not when the object is built, so a root
            // callback replaced by initv2 is the one that receives the payload.
            InterfaceCallbackSdk_root.onCallbackSdk(BoilerplateMain_s);
        }

        @Override
        public void onFailureSdk(BoilerplateMain BoilerplateMain_) {
        }
    };
    /**
     * Default root callback ignores both success and failure, so agree clicks go nowhere unless
     * initv2 gives a BoilerplateFragment callback.
     */
    InterfaceCallbackSdk InterfaceCallbackSdk_root = new InterfaceCallbackSdk() {

        @Override
        public void onCallbackSdk(BoilerplateMain BoilerplateMain_) {

        }

        @Override
        public void onFailureSdk(BoilerplateMain BoilerplateMain_) {
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps an activity supplied by a factory and only falls back to getActivity() when none
        // was given.
        if (Activity_ == null) {
            Activity_ = getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle_=savedInstanceState;

        View v;
        // All the work is in the public onCreateView_p, which returns the same view it stores in
        // the view field.
        v=onCreateView_p(inflater, container, savedInstanceState);
        return v;
    }

    /**
     * Example of the flag order: with f_cn_translation, f_cn_bt_logo and f_garvitia_thailand true
     * and every other flag false, the layout goes fragment_tnc, then fragment_tnc_tcn, then
     * fragment_tnc_thailand.
     */
    public View onCreateView_p(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // pick the layout by build flags; later flags win
        int v_id= R.layout.fragment_tnc;

        if (CfgIsdk.f_l3k_mode_autor){v_id= R.layout.fragment_tnc_ifun;}
        if (CfgIsdk.f_sdk_dynamic){v_id= R.layout.fragment_tnc_ifun;}
        if (CfgIsdk.f_playfun_autor){v_id= R.layout.fragment_tnc_pf;}
        if (CfgIsdk.f_cn_translation){
            // Within the Chinese block, fragment_tnc_ifun_tcn wins when both inner flags are true;
            // when neither is true, the layout chosen earlier stays.
            if (CfgIsdk.f_cn_bt_logo)v_id= R.layout.fragment_tnc_tcn;
            if (CfgIsdk.f_ifun_cn_mode)v_id= R.layout.fragment_tnc_ifun_tcn;
        }
        if (CfgIsdk.f_russian_translation_ifun){v_id= R.layout.fragment_tnc_trus;}
        if (CfgIsdk.f_garvitia_thailand){v_id= R.layout.fragment_tnc_thailand;}
        // f_sdk_dynamic is applied again here, so it beats the playfun, Chinese, Russian and
        // Thailand layouts set above. Only f_sdk_garvitia and a nonzero override can replace it.
        if (CfgIsdk.f_sdk_dynamic){v_id= R.layout.fragment_tnc_ifun;}
        if (CfgIsdk.f_sdk_garvitia){v_id= R.layout.fragment_tnc_garvitia;}

        // Zero means no override; any other value replaces every flag-based choice.
        if (CfgIsdk.getView_FragmentTnc()!=0)v_id=CfgIsdk.getView_FragmentTnc();

        // Inflating with a null parent leaves the view unattached here; the fragment manager adds
        // the returned view to its container.
        view=inflater.inflate(v_id,null);
        // The language is matched against six ISO-code strings in order, and only the first match
        // is applied. An unmatched language keeps the layout's own text. A null language, or a
        // layout missing one of the four ids, throws, and the empty catch leaves any views already
        // changed as they are.
        try{
            String str_language=CfgIsdk.get_sdk_language();
            if (str_language.equals(CfgIsdk.getStringXML(R.string.language_chinese_iso_code))){

                ((TextView)view.findViewById(R.id.tnc_wording)).setText(R.string.tnc_word_tcn);
                ((TextView)view.findViewById(R.id.btn_agree)).setText(R.string.tnc_agree_tcn);
                ((TextView)view.findViewById(R.id.btn_tnc)).setText(R.string.tnc_privacy_tcn);
                ((TextView)view.findViewById(R.id.btn_tos)).setText(R.string.tnc_tos_tcn);
            }
            else
            if (str_language.equals(CfgIsdk.getStringXML(R.string.language_russian_iso_code))){

                ((TextView)view.findViewById(R.id.tnc_wording)).setText(R.string.tnc_word_trus);
                ((TextView)view.findViewById(R.id.btn_agree)).setText(R.string.tnc_agree_trus);
                ((TextView)view.findViewById(R.id.btn_tnc)).setText(R.string.tnc_privacy_trus);
                ((TextView)view.findViewById(R.id.btn_tos)).setText(R.string.tnc_tos_trus);

            }
            else
            if (str_language.equals(CfgIsdk.getStringXML(R.string.language_thailand_iso_code))){

                ((TextView)view.findViewById(R.id.tnc_wording)).setText(R.string.tnc_word_thailand);
                ((TextView)view.findViewById(R.id.btn_agree)).setText(R.string.tnc_agree_thailand);
                ((TextView)view.findViewById(R.id.btn_tnc)).setText(R.string.tnc_privacy_thailand);
                ((TextView)view.findViewById(R.id.btn_tos)).setText(R.string.tnc_tos_thailand);

            }
            else
            if (str_language.equals(CfgIsdk.getStringXML(R.string.language_spanish_iso_code))){

                ((TextView)view.findViewById(R.id.tnc_wording)).setText(R.string.tnc_word_spa);
                ((TextView)view.findViewById(R.id.btn_agree)).setText(R.string.tnc_agree_spa);
                ((TextView)view.findViewById(R.id.btn_tnc)).setText(R.string.tnc_privacy_spa);
                ((TextView)view.findViewById(R.id.btn_tos)).setText(R.string.tnc_tos_spa);

            }
            else
            if (str_language.equals(CfgIsdk.getStringXML(R.string.language_turkish_iso_code))){

                ((TextView)view.findViewById(R.id.tnc_wording)).setText(R.string.tnc_word_tur);
                ((TextView)view.findViewById(R.id.btn_agree)).setText(R.string.tnc_agree_tur);
                ((TextView)view.findViewById(R.id.btn_tnc)).setText(R.string.tnc_privacy_tur);
                ((TextView)view.findViewById(R.id.btn_tos)).setText(R.string.tnc_tos_tur);

            }
            else
            if (str_language.equals(CfgIsdk.getStringXML(R.string.language_indonesian_iso_code))){
                ((TextView)view.findViewById(R.id.tnc_wording)).setText(R.string.tnc_word_ind);
                ((TextView)view.findViewById(R.id.btn_agree)).setText(R.string.tnc_agree_ind);
                ((TextView)view.findViewById(R.id.btn_tnc)).setText(R.string.tnc_privacy_ind);
                ((TextView)view.findViewById(R.id.btn_tos)).setText(R.string.tnc_tos_ind);

            }

        }catch (Exception e){}

        // The logo is replaced only when Garvitia.getUI matches one of two UI names, with the
        // herorush name checked first. Otherwise the layout's own image stays, and any exception
        // is swallowed.
        boolean IsB=true;
        try {
            boolean v_HeroRush=Garvitia.getUI(getContext()).equals(CfgIsdk.getStringXML(R.string.ui_activityuser_herorush));
            boolean v_Ifun=Garvitia.getUI(getContext()).equals(CfgIsdk.getStringXML(R.string.ui_activityuser_ifun));
            if(IsB&&v_HeroRush) {
                ((ImageView)view.findViewById(R.id.imageview_logo)).setImageResource(R.drawable.herorushlogo);
            }else if(IsB&&v_Ifun) {
                ((ImageView)view.findViewById(R.id.imageview_logo)).setImageResource(R.drawable.ifun_16oct19h);
            }

        }catch (Exception e){}

        // Unlike InterfaceCallbackSdk_btn_agree, this handler also writes the acceptance
        // preference before notifying the root callback.
        view.findViewById(R.id.btn_agree).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BoilerplateMain BoilerplateMain_s;
                BoilerplateMain_s = BoilerplateMain.init();
                BoilerplateMain_s.flag="toFragmentLoginContinue";
                BoilerplateMain_s.isTimer=true;
                // remember that the terms were accepted
                CfgIsdk.setget_preference_str("1", Activity_, CfgIsdk.set_id, "agree523f33btn");
                InterfaceCallbackSdk_root.onCallbackSdk(BoilerplateMain_s);

            }
        });

        // Opens TNC_URL with the game id appended and passed through strApiMakerWebview. Any
        // exception is swallowed, so a failed tap simply does nothing.
        view.findViewById(R.id.btn_tos).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    String strlink=CfgIsdk.strApiMakerWebview(RequestFactory.TNC_URL+StringResourceReader.getGameId(Activity_));
                    openWebView(Activity_,strlink);
                }
                catch(Exception e)
                {
                }

            }
        });

        // btn_tnc opens the privacy-policy address, not the terms address, which belongs to
        // btn_tos.
        view.findViewById(R.id.btn_tnc).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    String strlink=CfgIsdk.strApiMakerWebview(RequestFactory.PRIVACY_POLICY_URL+StringResourceReader.getGameId(Activity_));
                    openWebView(Activity_,strlink);
                }
                catch(Exception e)
                {
                }



            }
        });


        return view;
    }



    /**
     * Wraps the URL in a fresh BoilerplateMain as url_api and asks WebviewActivity to start with
     * it; errors are swallowed.
     */
    public void openWebView(Context aActivity,String paramString){
        try {
            BoilerplateMain BoilerplateMain_=new BoilerplateMain();

            BoilerplateMain_.url_api=paramString;
            WebviewActivity.startActivity(aActivity, BoilerplateMain_);

        } catch (Exception e) {
        }
    }


    /**
     * Activity_ is set by these factories. A fragment the system recreates through the
     * no-argument constructor takes Activity_ from the host activity in onCreate and keeps the
     * no-op root callback.
     */
    public static FragmentTnc init(Activity Activity_) {
        FragmentTnc FragmentTnc_=new FragmentTnc();
        FragmentTnc_.Activity_=Activity_;
        return FragmentTnc_;
    }

    /**
     * A null BoilerplateFragment leaves the do-nothing root callback in place, exactly as init
     * does.
     */
    public static FragmentTnc initv2(Activity Activity_,BoilerplateFragment BoilerplateFragment_) {
        FragmentTnc FragmentTnc_=new FragmentTnc();
        FragmentTnc_.Activity_=Activity_;
        if(BoilerplateFragment_!=null)
            FragmentTnc_.InterfaceCallbackSdk_root=BoilerplateFragment_.InterfaceCallbackSdk_;
        return FragmentTnc_;
    }

}
