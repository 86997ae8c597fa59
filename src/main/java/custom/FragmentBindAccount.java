/*
 * Lets a user bind the current account to other sign-in providers and shows whether each provider
 * is already bound. onCreateView_p picks and localizes a layout from CfgIsdk flags. It then wires
 * the buttons through the normal setup, or through onCreateView_str_bindingautor when flag is
 * "bindingautor". Clicks pack the Alpha credentials, or stored ones when userIdAlpha is empty,
 * into a BoilerplateMain for an AccountManager bind call or for InterfaceCallbackSdk_root. Bind
 * calls take RequestListener_root as their listener, and setButtonApi ends in setButton, which
 * redraws the buttons from the stored bound flags.
 */
package custom;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvitia.android.Garvitia;
import com.garvitia.android.R;
import com.garvitia.android.manager.AccountManager;
import com.garvitia.android.manager.SharedPreferencesManager;
import com.garvitia.android.manager.listener.LoginListener;
import com.garvitia.android.manager.listener.RequestListener;
import com.garvitia.android.model.Account;

import org.json.JSONObject;

/**
 * Shows a bind button for each provider. Each provider has a pair of views: the plain one is shown
 * while unbound, and the one ending in "d" is shown once the stored flag is "1". Activity_ is set
 * through init, or taken from the host activity in onCreate, before the view is created.
 */
public class FragmentBindAccount extends Fragment {
    /**
     * Context for every preference read and write, runOnUiThread post, alert, toast and bind call
     * in this class, so nothing here works until it is non-null.
     */
    public android.app.Activity Activity_;
    private Bundle Bundle_;
    /**
     * Root view inflated by onCreateView_p; setButtonVisibility looks its buttons up through this
     * field rather than the button fields, so it only needs the inflation to have happened.
     */
    View view;
    /**
     * Filled by findViewById during whichever setup runs, and null before that, which is why
     * setButtonVisibilityFBnGoogle checks each one. btn_garvitia's bound-state partner is
     * btn_indofund.
     */
    View btn_facebook;
    View btn_facebookd;
    View btn_google;
    View btn_googled;
    View btn_garvitia;
    View btn_indofund;
    /**
     * Credentials copied into every BoilerplateMain a click builds. The host may set them before
     * the view is created, the bindingautor setup overwrites them, and the click handlers refill
     * all three from preferences when userIdAlpha is empty, keeping the refilled values for later
     * clicks.
     */
    public String userNameAlpha = "";
    public String tokenAlpha = "";
    public String userIdAlpha = "";
    /**
     * Changes the back target to the bind alert and, with f_bind_now_fix, is forwarded on the
     * Garvitia register request.
     */
    public boolean is_fromBindAlert = false;
    boolean isBinding = false;

    String username = "";
    String password = "";
    String email = "";
    /**
     * Shared completion listener passed to the Google and Facebook bind calls and used by
     * InterfaceCallbackSdkOppoApi to report the btn_oppo result.
     */
    public RequestListener RequestListener_root = new RequestListener() {
        @Override
        public void onRequestComplete(int aErrorCode, String aMessage) {
            try {
                CfgIsdk.LogCfgIsdk(FragmentBindAccount.getClassName_() + " RequestListener_root  " + aMessage + " ec " + aErrorCode);
                // Only code -1 reaches the user, as an AlertActivity showing aMessage; any other
                // code, including the 1 sent on a successful btn_oppo bind, is only logged.
                if (aErrorCode == -1) {
                    AlertActivity.startActivity(Activity_, aMessage);
                }
            } catch (NullPointerException e) {
            } catch (Exception e) {
            }
        }
    };

    /**
     * Set by the host; only the normal setup's back button reads it, and is_fromBindAlert still
     * overrides it there.
     */
    public boolean isBackToOnBackPressed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps an activity already given through init and falls back to getActivity only when
        // none was. The fragment lifecycle runs onCreate before onCreateView, so Activity_ is set
        // before any view work starts.
        if (Activity_ == null) {
            Activity_ = getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle_ = savedInstanceState;
        // All layout, localization and listener work happens in onCreateView_p, which also keeps
        // the inflated root in the view field for later lookups.
        View v = onCreateView_p(inflater, container, savedInstanceState);
        return v;
    }

    public void isBinding() {
        isBinding = true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Asks AccountManager to recheck the bound state of the account and then redraws the buttons.
     * When both Alpha id and token are set, they travel in a BoilerplateMain. Otherwise
     * BoilerplateMain_ stays null and doCheckLoginAutor gets null as its last argument.
     */
    public void setButtonApi() {
        try {
            // Stored credentials of the bound account. When the Alpha pair is incomplete these
            // values are only used in the logs below.
            String token = CfgIsdk.setget_preference_str("", Activity_, CfgIsdk.get_id, "token_6s8dfautor");
            String userId = CfgIsdk.setget_preference_str("", Activity_, CfgIsdk.get_id, "usesdfdsfrId_autor");
            String username = CfgIsdk.setget_preference_str("", Activity_, CfgIsdk.get_id, "usernsd4434ame_autor");

            BoilerplateMain BoilerplateMain_ = null;
            // Both the id and the token must be non-empty. For example, userIdAlpha "42" with an
            // empty tokenAlpha keeps BoilerplateMain_ null. userNameAlpha may be empty and is
            // copied as it is.
            if (!TextUtils.isEmpty(userIdAlpha) && !TextUtils.isEmpty(tokenAlpha)) {
                token = tokenAlpha;
                userId = userIdAlpha;
                username = userNameAlpha;
                BoilerplateMain_ = BoilerplateMain.init();
                BoilerplateMain_.token = token;
                BoilerplateMain_.userId = userId;
                BoilerplateMain_.username = username;

            }

            if (CfgIsdk.f_bind_now_fix) {
                // Logging is gated by f_bind_now_fix; tokens are logged only as empty or present,
                // while user ids are logged in full.
                CfgIsdk.LogCfgIsdk("FragmentBindAccount tokenAlpha " + (TextUtils.isEmpty(tokenAlpha) ? "empty" : "present"));
                CfgIsdk.LogCfgIsdk("FragmentBindAccount userIdAlpha " + userIdAlpha);
                CfgIsdk.LogCfgIsdk("FragmentBindAccount token " + (TextUtils.isEmpty(token) ? "empty" : "present"));
                CfgIsdk.LogCfgIsdk("FragmentBindAccount userId " + userId);
                CfgIsdk.LogCfgIsdk("FragmentBindAccount setButtonApi Cheeki Breeki iv Damke");
            }
            AccountManager.getInstance().doCheckLoginAutor(Activity_, new LoginListener() {

                @Override
                public void onLoginComplete(int aErrorCode, String aMessage, Account aAccount) {
                    // The loading screen is stopped and the returned account stored before
                    // setButton runs, so the redraw reads the flags saved for this account.
                    // setButton posts its view changes through runOnUiThread, so this listener
                    // does not have to run on the main thread.
                    Loading2Activity.stopLoading();
                    CfgIsdk.setDataAccountAutorBound(aAccount, Activity_);
                    setButton();
                }
            }, BoilerplateMain_);

        } catch (NullPointerException e) {
        } catch (Exception e) {
        }

    }

    /**
     * Redraws the three button pairs from the stored bound flags and leaves the listeners alone.
     * It sets the Google and Facebook pairs regardless of f_oppo_sdk_permanen_disabled and does
     * not call setButtonVisibility or setButtonVisibilityFBnGoogle. The work is posted to the UI
     * thread because setButtonApi calls it from a request listener.
     */
    public void setButton() {
        CfgIsdk.LogCfgIsdk("FragmentBindAccount setButton DV");
        Activity_.runOnUiThread(new java.lang.Runnable() {
            @Override
            public void run() {
                try {
                    // A provider counts as bound only when its stored value equals "1" exactly; an
                    // empty value, "0" or "true" all show the unbound button.
                    String IsBoundToFacebook_autor = CfgIsdk.setget_preference_str("", Activity_, CfgIsdk.get_id, "IsBound6878658ToFacebook");
                    String IsBoundToGoogle_autor = CfgIsdk.setget_preference_str("", Activity_, CfgIsdk.get_id, "IsBoun23456dToGoogle");
                    String IsBoundToGarvitia_autor = CfgIsdk.setget_preference_str("", Activity_, CfgIsdk.get_id, "getIsBound5987987ToIndofun");

                    boolean isTest = false;
                    if (isTest) {
                        IsBoundToFacebook_autor = "1";
                        IsBoundToGoogle_autor =  "1";
                        IsBoundToGarvitia_autor =  "1";
                    }
                    if (IsBoundToGoogle_autor.equals("1")) {
                        btn_google.setVisibility(View.GONE);
                        btn_googled.setVisibility(View.VISIBLE);
                    } else {
                        btn_google.setVisibility(View.VISIBLE);
                        btn_googled.setVisibility(View.GONE);
                    }

                    if (IsBoundToFacebook_autor.equals("1")) {
                        btn_facebook.setVisibility(View.GONE);
                        btn_facebookd.setVisibility(View.VISIBLE);
                    } else {
                        btn_facebook.setVisibility(View.VISIBLE);
                        btn_facebookd.setVisibility(View.GONE);
                    }

                    if (IsBoundToGarvitia_autor.equals("1")) {
                        btn_garvitia.setVisibility(View.GONE);
                        btn_indofund.setVisibility(View.VISIBLE);
                    } else {
                        btn_garvitia.setVisibility(View.VISIBLE);
                        btn_indofund.setVisibility(View.GONE);
                    }
                } catch (NullPointerException e) {
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Returns a fixed literal rather than a reflected class name, so log prefixes and the stored
     * last-fragment value stay the same if the class is renamed.
     */
    public static String getClassName_() {
        return "FragmentBindAccount";
    }

    /**
     * Filled only by the bindingautor setup from the last session and then copied into tokenAlpha
     * and userIdAlpha.
     */
    String token = "";
    String id_2 = "";


    /**
     * Setup used when flag is "bindingautor". It loads the last session's credentials into the
     * Alpha fields. Its Google and Facebook clicks pass a null BoilerplateMain. Its Garvitia click
     * sends "toFragmentRegister" without credentials, and back calls Activity_.onBackPressed
     * directly instead of the callback.
     */
    public void onCreateView_str_bindingautor(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activity_.onBackPressed();
                }
            });
            btn_google = view.findViewById(R.id.btn_google);
            btn_facebook = view.findViewById(R.id.btn_facebook);
            btn_garvitia = view.findViewById(R.id.btn_garvitia);

            btn_googled = view.findViewById(R.id.btn_googled);
            btn_facebookd = view.findViewById(R.id.btn_facebookd);
            btn_indofund = view.findViewById(R.id.btn_indofund);

            // Picks which stored session to read: the last play-now session or the last regular
            // one. Each read has its own try, so a failed read leaves token and id_2 at their
            // previous values, which are empty on first use.
            boolean isLastUserPlayNow = SharedPreferencesManager.getInstance(Activity_).isLastUserPlayNow();

            boolean isModeReadFile = true;

            if (isModeReadFile) {
                if (isLastUserPlayNow) {
                    try {
                        token = SharedPreferencesManager.getInstance(Activity_).getLastPlayNowToken();
                        id_2 = SharedPreferencesManager.getInstance(Activity_).getLastPlayNowUserId();
                    } catch (Exception e) {
                    }
                } else {
                    try {
                        token = SharedPreferencesManager.getInstance(Activity_).getLastToken();
                        id_2 = SharedPreferencesManager.getInstance(Activity_).getLastUserId();
                    } catch (Exception e) {
                    }
                }
            }

            // These assignments run at view creation and replace any credentials the host put into
            // the Alpha fields beforehand.
            tokenAlpha = token;
            userIdAlpha = id_2;
            // The username always comes from getLastUsername, even when the token and id came from
            // the play-now session.
            userNameAlpha = SharedPreferencesManager.getInstance(Activity_).getLastUsername();
            CfgIsdk.LogCfgIsdk(getClassName_() + " isLastUserPlayNow " + isLastUserPlayNow);
            CfgIsdk.LogCfgIsdk(getClassName_() + " userNameAlpha " + userNameAlpha);
            CfgIsdk.LogCfgIsdk(getClassName_() + " token " + (TextUtils.isEmpty(tokenAlpha) ? "empty" : "present"));
            CfgIsdk.LogCfgIsdk(getClassName_() + " id " + userIdAlpha);

            // Unlike the normal setup, this path sets the Google and Facebook pairs from their
            // flags in every mode; setButtonVisibility below can still hide the unbound ones
            // afterwards.
            String IsBoundToFacebook_autor = CfgIsdk.setget_preference_str("", Activity_, CfgIsdk.get_id, "IsBound6878658ToFacebook");
            String IsBoundToGoogle_autor = CfgIsdk.setget_preference_str("", Activity_, CfgIsdk.get_id, "IsBoun23456dToGoogle");
            String IsBoundToGarvitia_autor = CfgIsdk.setget_preference_str("", Activity_, CfgIsdk.get_id, "getIsBound5987987ToIndofun");

            boolean isTest = false;
            if (isTest) {
                IsBoundToFacebook_autor = "1";
                IsBoundToGoogle_autor = "1";
                IsBoundToGarvitia_autor = "1";
            }
            if (IsBoundToGoogle_autor.equals("1")) {
                btn_google.setVisibility(View.GONE);
                btn_googled.setVisibility(View.VISIBLE);
            } else {
                btn_google.setVisibility(View.VISIBLE);
                btn_googled.setVisibility(View.GONE);
            }

            if (IsBoundToFacebook_autor.equals("1")) {
                btn_facebook.setVisibility(View.GONE);
                btn_facebookd.setVisibility(View.VISIBLE);
            } else {
                btn_facebook.setVisibility(View.VISIBLE);
                btn_facebookd.setVisibility(View.GONE);
            }

            if (IsBoundToGarvitia_autor.equals("1")) {
                btn_garvitia.setVisibility(View.GONE);
                btn_indofund.setVisibility(View.VISIBLE);
            } else {
                btn_garvitia.setVisibility(View.VISIBLE);
                btn_indofund.setVisibility(View.GONE);
            }

            btn_google.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AccountManager.getInstance().doBindWithGoogle(Activity_, null, RequestListener_root);
                }
            });
            btn_garvitia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BoilerplateMain BoilerplateMain_ = new BoilerplateMain();
                    BoilerplateMain_.flag = "toFragmentRegister";
                    InterfaceCallbackSdk_root.onCallbackSdk(BoilerplateMain_);
                }
            });
            btn_facebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AccountManager.getInstance().doBindWithFacebook(Activity_, null, RequestListener_root);
                }
            });
            // These run last so that configuration wins over the bound flags: setButtonVisibility
            // first hides unbound Google and Facebook buttons in its mode, then
            // setButtonVisibilityFBnGoogle hides both buttons of any provider switched off. This
            // path returns early from onCreateView_p, so it has to make these calls itself.
            setButtonVisibility();
            setButtonVisibilityFBnGoogle();
        } catch (NullPointerException e) {
        } catch (Exception e) {
        }

    }

    /**
     * Picks the layout, and later checks override earlier ones. For example, with f_playfun_autor
     * and f_garvitia_thailand both true, the thailand layout wins. Inside f_cn_translation,
     * f_ifun_cn_mode beats f_cn_bt_logo. A non-zero id from getView_FragmentBindAccount overrides
     * every flag.
     */
    public View onCreateView_p(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int id1 = R.layout.fragment_bind_account;
        if (CfgIsdk.f_l3k_mode_autor) id1 = R.layout.fragment_bind_account_ifun;
        if (CfgIsdk.f_ifun_thailand_autor) id1 = R.layout.fragment_bindacc_ifuntha;
        if (CfgIsdk.f_playfun_autor) id1 = R.layout.fragment_bind_account_pf;
        if (CfgIsdk.f_playfun_autor) id1 = R.layout.fragment_bind_account_pf;
        if (CfgIsdk.f_russian_translation_ifun) id1 = R.layout.fragment_bind_account_ifun_trus;
        if (CfgIsdk.f_garvitia_thailand) id1 = R.layout.fragment_bind_account_thailand;
        if (CfgIsdk.f_cn_translation) {
            if (CfgIsdk.f_cn_bt_logo) id1 = R.layout.fragment_bind_account_bt_tcn;
            if (CfgIsdk.f_ifun_cn_mode) id1 = R.layout.fragment_bind_account_ifun_tcn;
        }
        // Checked after the translation flags, so f_l3k_oppo_mode replaces even a thailand or cn
        // layout with the ifun one.
        if (CfgIsdk.f_l3k_oppo_mode) id1 = R.layout.fragment_bind_account_ifun;
        if (CfgIsdk.getView_FragmentBindAccount() != 0) {
            id1 = CfgIsdk.getView_FragmentBindAccount();
        }
        // Inflated with a null parent, so container is not used here; the fragment manager
        // attaches the view once onCreateView returns it.
        view = inflater.inflate(id1, null);

        try {
            String language = CfgIsdk.get_sdk_language();
            // Six language codes swap the label strings; any other code keeps the layout's own
            // text. Each label has a plain and a "2" TextView and both get the same string, so the
            // bound and unbound variants match. The Russian branch also sets the Facebook labels
            // to size 13, which setTextSize(float) reads as scaled pixels. All branches share one
            // try, so a layout missing one of these ids stops the remaining label changes but not
            // the setup below.
            if (language.equals(CfgIsdk.getStringXML(R.string.language_chinese_iso_code))) {
                ((TextView) view.findViewById(R.id.text_bacu)).setText(R.string.bacu_tcn);
                ((TextView) view.findViewById(R.id.text_bgl2)).setText(R.string.bgl_tcn);
                ((TextView) view.findViewById(R.id.text_bgl)).setText(R.string.bgl_tcn);
                ((TextView) view.findViewById(R.id.text_bfb2)).setText(R.string.bfb_tcn);
                ((TextView) view.findViewById(R.id.text_bfb)).setText(R.string.bfb_tcn);
                ((TextView) view.findViewById(R.id.text_bfun2)).setText(R.string.binding_tcn);
                ((TextView) view.findViewById(R.id.text_bfun)).setText(R.string.binding_tcn);
            } else if (language.equals(CfgIsdk.getStringXML(R.string.language_russian_iso_code))) {
                ((TextView) view.findViewById(R.id.text_bacu)).setText(R.string.bacu_trus);
                ((TextView) view.findViewById(R.id.text_bgl2)).setText(R.string.bgl_trus);
                ((TextView) view.findViewById(R.id.text_bgl)).setText(R.string.bgl_trus);
                ((TextView) view.findViewById(R.id.text_bfb2)).setTextSize(13);
                ((TextView) view.findViewById(R.id.text_bfb)).setTextSize(13);
                ((TextView) view.findViewById(R.id.text_bfb2)).setText(R.string.bfb_trus);
                ((TextView) view.findViewById(R.id.text_bfb)).setText(R.string.bfb_trus);
                ((TextView) view.findViewById(R.id.text_bfun2)).setText(R.string.binding_trus);
                ((TextView) view.findViewById(R.id.text_bfun)).setText(R.string.binding_trus);
            } else if (language.equals(CfgIsdk.getStringXML(R.string.language_thailand_iso_code))) {
                ((TextView) view.findViewById(R.id.text_bacu)).setText(R.string.bacu_thailand);
                ((TextView) view.findViewById(R.id.text_bgl2)).setText(R.string.bgl_thailand);
                ((TextView) view.findViewById(R.id.text_bgl)).setText(R.string.bgl_thailand);
                ((TextView) view.findViewById(R.id.text_bfb2)).setText(R.string.bfb_thailand);
                ((TextView) view.findViewById(R.id.text_bfb)).setText(R.string.bfb_thailand);
                ((TextView) view.findViewById(R.id.text_bfun2)).setText(R.string.binding_thailand);
                ((TextView) view.findViewById(R.id.text_bfun)).setText(R.string.binding_thailand);
            } else if (language.equals(CfgIsdk.getStringXML(R.string.language_turkish_iso_code))) {
                ((TextView) view.findViewById(R.id.text_bacu)).setText(R.string.bacu_tur);
                ((TextView) view.findViewById(R.id.text_bgl2)).setText(R.string.bgl_tur);
                ((TextView) view.findViewById(R.id.text_bgl)).setText(R.string.bgl_tur);
                ((TextView) view.findViewById(R.id.text_bfb2)).setText(R.string.bfb_tur);
                ((TextView) view.findViewById(R.id.text_bfb)).setText(R.string.bfb_tur);
                ((TextView) view.findViewById(R.id.text_bfun2)).setText(R.string.binding_tur);
                ((TextView) view.findViewById(R.id.text_bfun)).setText(R.string.binding_tur);
            } else if (language.equals(CfgIsdk.getStringXML(R.string.language_spanish_iso_code))) {
                ((TextView) view.findViewById(R.id.text_bacu)).setText(R.string.bacu_spa);
                ((TextView) view.findViewById(R.id.text_bgl2)).setText(R.string.bgl_spa);
                ((TextView) view.findViewById(R.id.text_bgl)).setText(R.string.bgl_spa);
                ((TextView) view.findViewById(R.id.text_bfb2)).setText(R.string.bfb_spa);
                ((TextView) view.findViewById(R.id.text_bfb)).setText(R.string.bfb_spa);
                ((TextView) view.findViewById(R.id.text_bfun2)).setText(R.string.binding_spa);
                ((TextView) view.findViewById(R.id.text_bfun)).setText(R.string.binding_spa);
            } else if (language.equals(CfgIsdk.getStringXML(R.string.language_indonesian_iso_code))) {
                ((TextView) view.findViewById(R.id.text_bacu)).setText(R.string.bacu_ind);
                ((TextView) view.findViewById(R.id.text_bgl2)).setText(R.string.bgl_ind);
                ((TextView) view.findViewById(R.id.text_bgl)).setText(R.string.bgl_ind);
                ((TextView) view.findViewById(R.id.text_bfb2)).setText(R.string.bfb_ind);
                ((TextView) view.findViewById(R.id.text_bfb)).setText(R.string.bfb_ind);
                ((TextView) view.findViewById(R.id.text_bfun2)).setText(R.string.binding_ind);
                ((TextView) view.findViewById(R.id.text_bfun)).setText(R.string.binding_ind);
            }

        } catch (Exception e) {
        }
        try {
            // Compares the UI name from Garvitia.getUI with two configured values. The herorush
            // match swaps three logos and sets both title TextViews to the bacc string. The ifun
            // match swaps the logos and restyles btn_garvitia, which must be a LinearLayout in
            // that layout or the cast throws and the block stops there.
            boolean isUI = Garvitia.getUI(getContext()).equals(CfgIsdk.getStringXML(R.string.ui_activityuser_herorush));
            boolean isUIA = Garvitia.getUI(getContext()).equals(CfgIsdk.getStringXML(R.string.ui_activityuser_ifun));
            boolean isB = true;
            if(isB && isUI){
                ((ImageView)view.findViewById(R.id.imageview_logo)).setImageResource(R.drawable.herorushlogo);
                ((ImageView)view.findViewById(R.id.imgview_login)).setImageResource(R.drawable.herorushlogo);
                ((ImageView)view.findViewById(R.id.imgview_loging)).setImageResource(R.drawable.herorushlogog);
                String bacc = CfgIsdk.getStringXML(R.string.bacc);
                ((TextView)view.findViewById(R.id.textg)).setText(bacc);
                ((TextView)view.findViewById(R.id.text)).setText(bacc);
            }
            else if(isB && isUIA){
                ((ImageView)view.findViewById(R.id.imageview_logo)).setImageResource(R.drawable.ifun_16oct19h);
                ((ImageView)view.findViewById(R.id.imgview_login)).setImageResource(R.drawable.ifun_ic1019s);
                ((ImageView)view.findViewById(R.id.imgview_loging)).setImageResource(R.drawable.ifun_ic1019sg);
                ((LinearLayout)view.findViewById(R.id.btn_garvitia)).setBackgroundResource(R.drawable.bg_rounded_corner_auto9);
                CfgIsdk.getStringXML(R.string.ifun_t);
            }
        } catch (Exception e) {
        }
        try {
            // flag comes from the BoilerplateFragment given to init and is empty otherwise. For
            // "bindingautor", the separate setup runs and this method returns at once, skipping
            // the last-fragment record and the visibility calls at the end.
            if (flag.equals("bindingautor")) {
                onCreateView_str_bindingautor(inflater, container, savedInstanceState);
                return view;
            }

            // Stores this fragment's name under a preference key; only the normal setup writes it.
            CfgIsdk.setget_preference_str(getClassName_(), Activity_, CfgIsdk.set_id, "last778675fragment");

            btn_google = view.findViewById(R.id.btn_google);
            btn_facebook = view.findViewById(R.id.btn_facebook);
            btn_garvitia = view.findViewById(R.id.btn_garvitia);

            btn_googled = view.findViewById(R.id.btn_googled);
            btn_facebookd = view.findViewById(R.id.btn_facebookd);
            btn_indofund = view.findViewById(R.id.btn_indofund);

            // Sends a register request to the host through InterfaceCallbackSdk_root with flag
            // "toFragmentRegister", isBinding set and the current credentials.
            btn_garvitia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CfgIsdk.LogCfgIsdk("FragmentBindAccount btn_garvitia");
                    BoilerplateMain BoilerplateMain_ = new BoilerplateMain();
                    BoilerplateMain_.flag = "toFragmentRegister";
                    BoilerplateMain_.isBinding = true;
                    // is_fromBindAlert is forwarded only when f_bind_now_fix is on; otherwise the
                    // BoilerplateMain keeps whatever default it was created with.
                    if (CfgIsdk.f_bind_now_fix) {
                        if (is_fromBindAlert) {
                            BoilerplateMain_.is_fromBindAlert = true;
                        }
                    }

                    // The credentials are copied before the empty check, so the fallback below has
                    // to overwrite all three fields on BoilerplateMain_ again.
                    BoilerplateMain_.userId = userIdAlpha;
                    BoilerplateMain_.username = userNameAlpha;
                    BoilerplateMain_.token = tokenAlpha;

                    // No user in memory: fall back to the stored bound account
                    if (userIdAlpha.equals("")) {
                        // Only an empty userIdAlpha triggers the reload, so a set id with an empty
                        // token is sent as it is. The reloaded values stay in the Alpha fields, so
                        // later clicks skip this block.
                        tokenAlpha = CfgIsdk.setget_preference_str("", Activity_, CfgIsdk.get_id, "token_6s8dfautor");
                        userIdAlpha = CfgIsdk.setget_preference_str("", Activity_, CfgIsdk.get_id, "usesdfdsfrId_autor");
                        userNameAlpha = CfgIsdk.setget_preference_str("", Activity_, CfgIsdk.get_id, "usernsd4434ame_autor");
                        BoilerplateMain_.token = tokenAlpha;
                        BoilerplateMain_.username = userNameAlpha;
                        BoilerplateMain_.userId = userIdAlpha;
                    }

                    InterfaceCallbackSdk_root.onCallbackSdk(BoilerplateMain_);
                }
            });

            String IsBoundToFacebook_autor = CfgIsdk.setget_preference_str("", Activity_, CfgIsdk.get_id, "IsBound6878658ToFacebook");
            String IsBoundToGoogle_autor = CfgIsdk.setget_preference_str("", Activity_, CfgIsdk.get_id, "IsBoun23456dToGoogle");
            String IsBoundToGarvitia_autor = CfgIsdk.setget_preference_str("", Activity_, CfgIsdk.get_id, "getIsBound5987987ToIndofun");

            boolean isTest = false;
            if (isTest) {
                IsBoundToFacebook_autor = "1";
                IsBoundToGoogle_autor = "1";
                IsBoundToGarvitia_autor = "1";
            }

            // isOppo is true whenever f_oppo_sdk_permanen_disabled is false. In that mode the
            // Google and Facebook bound-state logic is skipped, and setButtonVisibility hides
            // their unbound buttons. The Garvitia pair is always set from its flag.
            boolean isOppo = false;
            if (!CfgIsdk.f_oppo_sdk_permanen_disabled) isOppo = true;
            if (!isOppo) {
                if (IsBoundToGoogle_autor.equals("1")) {
                    btn_google.setVisibility(View.GONE);
                    btn_googled.setVisibility(View.VISIBLE);
                } else {
                    btn_google.setVisibility(View.VISIBLE);
                    btn_googled.setVisibility(View.GONE);
                }
            }
            if (!isOppo) {
                if (IsBoundToFacebook_autor.equals("1")) {
                    btn_facebook.setVisibility(View.GONE);
                    btn_facebookd.setVisibility(View.VISIBLE);
                } else {
                    btn_facebook.setVisibility(View.VISIBLE);
                    btn_facebookd.setVisibility(View.GONE);
                }
            }
            if (IsBoundToGarvitia_autor.equals("1")) {
                btn_garvitia.setVisibility(View.GONE);
                btn_indofund.setVisibility(View.VISIBLE);
            } else {
                btn_garvitia.setVisibility(View.VISIBLE);
                btn_indofund.setVisibility(View.GONE);
            }

            btn_google.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CfgIsdk.LogCfgIsdk("FragmentBindAccount btn_google");
                    CfgIsdk.LogCfgIsdk("FragmentBindAccount btn_google tokenAlpha " + (TextUtils.isEmpty(tokenAlpha) ? "empty" : "present"));
                    CfgIsdk.LogCfgIsdk("FragmentBindAccount btn_google userNameAlpha " + userNameAlpha);
                    CfgIsdk.LogCfgIsdk("FragmentBindAccount btn_google userId " + userIdAlpha);

                    // Same credential fallback as the btn_garvitia click. The request goes to
                    // doBindWithGoogle with RequestListener_root, so a result with code -1 opens
                    // an alert.
                    BoilerplateMain BoilerplateMain_ = BoilerplateMain.init();

                    BoilerplateMain_.token = tokenAlpha;
                    BoilerplateMain_.username = userNameAlpha;
                    BoilerplateMain_.userId = userIdAlpha;

                    if (userIdAlpha.equals("")) {
                        tokenAlpha = CfgIsdk.setget_preference_str("", Activity_, CfgIsdk.get_id, "token_6s8dfautor");
                        userIdAlpha = CfgIsdk.setget_preference_str("", Activity_, CfgIsdk.get_id, "usesdfdsfrId_autor");
                        userNameAlpha = CfgIsdk.setget_preference_str("", Activity_, CfgIsdk.get_id, "usernsd4434ame_autor");
                        BoilerplateMain_.token = tokenAlpha;
                        BoilerplateMain_.username = userNameAlpha;
                        BoilerplateMain_.userId = userIdAlpha;
                    }
                    AccountManager.getInstance().doBindWithGoogle(Activity_, BoilerplateMain_, RequestListener_root);
                }
            });
            btn_facebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CfgIsdk.LogCfgIsdk("FragmentBindAccount btn_facebook");
                    // Mirrors the btn_google handler without its extra logging and calls
                    // doBindWithFacebook instead.
                    BoilerplateMain BoilerplateMain_ = BoilerplateMain.init();
                    BoilerplateMain_.token = tokenAlpha;
                    BoilerplateMain_.username = userNameAlpha;
                    BoilerplateMain_.userId = userIdAlpha;
                    if (userIdAlpha.equals("")) {
                        tokenAlpha = CfgIsdk.setget_preference_str("", Activity_, CfgIsdk.get_id, "token_6s8dfautor");
                        userIdAlpha = CfgIsdk.setget_preference_str("", Activity_, CfgIsdk.get_id, "usesdfdsfrId_autor");
                        userNameAlpha = CfgIsdk.setget_preference_str("", Activity_, CfgIsdk.get_id, "usernsd4434ame_autor");
                        BoilerplateMain_.token = tokenAlpha;
                        BoilerplateMain_.username = userNameAlpha;
                        BoilerplateMain_.userId = userIdAlpha;
                    }
                    AccountManager.getInstance().doBindWithFacebook(Activity_, BoilerplateMain_, RequestListener_root);
                }
            });
            view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is decided by assignment order: "toFragmentAccountChoose" by
                    // default, replaced by "toOnBackPressed" when isBackToOnBackPressed is set,
                    // and then by "toFragmentBindAlert" when is_fromBindAlert is set. With both
                    // set, the bind alert target is sent.
                    BoilerplateMain BoilerplateMain_ = new BoilerplateMain();
                    BoilerplateMain_.flag = "toFragmentAccountChoose";
                    if (isBackToOnBackPressed) {
                        BoilerplateMain_.flag = "toOnBackPressed";
                    }
                    if (is_fromBindAlert) {
                        BoilerplateMain_.flag = "toFragmentBindAlert";
                    }
                    InterfaceCallbackSdk_root.onCallbackSdk(BoilerplateMain_);
                }
            });
        } catch (NullPointerException e) {
        } catch (Exception e) {
        }
        // Reached even when a step in the try above threw, so configuration-based hiding still
        // applies to whatever buttons were found; the bindingautor path returned before this
        // point.
        setButtonVisibility();
        setButtonVisibilityFBnGoogle();
        return view;
    }

    /**
     * Hides both the bound and the unbound button of a provider whose stored show value is exactly
     * "0". Any other value, including empty, leaves the visibility set earlier, so this method
     * never makes a button visible.
     */
    public void setButtonVisibilityFBnGoogle() {
        try {
            String fbShow = CfgIsdk.setget_preference_str("", Activity_, CfgIsdk.get_id, "is343fb_show");
            if (fbShow.equals("0")) {
                if (btn_facebook != null) btn_facebook.setVisibility(View.GONE);
                if (btn_facebookd != null) btn_facebookd.setVisibility(View.GONE);
            }

            String googleShow = CfgIsdk.setget_preference_str("", Activity_, CfgIsdk.get_id, "is_lo343go54le_show");
            if (googleShow.equals("0")) {
                if (btn_google != null) btn_google.setVisibility(View.GONE);
                if (btn_googled != null) btn_googled.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Acts only when f_oppo_sdk_permanen_disabled is false. In that case it hides the unbound
     * Google and Facebook buttons and leaves their bound partners alone. It also wires btn_oppo
     * and shows that button only when f_oppo_sdk is on. Each step has its own try, so a layout
     * lacking one of these ids skips just that step.
     */
    public void setButtonVisibility() {
        if (!CfgIsdk.f_oppo_sdk_permanen_disabled) {

            try {
                view.findViewById(R.id.btn_facebook).setVisibility(View.GONE);
            } catch (Exception egg) {
            }

            try {
                view.findViewById(R.id.btn_google).setVisibility(View.GONE);
            } catch (Exception egg) {
            }


            try {
                View btn_oppo = view.findViewById(R.id.btn_oppo);

                btn_oppo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // A stored value of "1" under this key means already bound, and the
                            // click only shows an alert. Otherwise it calls doOppoLoginComplete
                            // with a BoilerplateMain carrying Activity_ and
                            // InterfaceCallbackSdkOppo as its callback.
                            String binding = CfgIsdk.setget_preference_str("", Activity_, CfgIsdk.get_id, "binding73273oppo");
                            if (binding.equals("1")) {
                                AlertActivity.startActivity(Activity_, Activity_.getString(R.string.account_has_been_bound_to_oppo));
                            } else {
                                boolean bOppoPay = true;

                                boolean bOppoTestActivity = false;
                                if (bOppoTestActivity) bOppoPay = false;


                                if (bOppoPay) {
                                    BoilerplateMain BoilerplateMain_ = new BoilerplateMain();
                                    BoilerplateMain_.flag = "oppologin";
                                    BoilerplateMain_.Activity_ = Activity_;
                                    BoilerplateMain_.InterfaceCallbackSdk_ = InterfaceCallbackSdkOppo;
                                    Garvitia.getInstance(Activity_).doOppoLoginComplete(Activity_, BoilerplateMain_);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                });

                if (!CfgIsdk.f_oppo_sdk) btn_oppo.setVisibility(View.GONE);
                else btn_oppo.setVisibility(View.VISIBLE);
            } catch (Exception egg) {
            }

        }
    }


    /**
     * Called from the InterfaceCallbackSdkOppo step before the bind request; it uses the focused
     * view's window token, or null when no view has focus.
     */
    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager)
                Activity_.getSystemService(Context.INPUT_METHOD_SERVICE);

        inputManager.hideSoftInputFromWindow(Activity_.getCurrentFocus() == null ? null : Activity_.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Last step of the btn_oppo bind. The response body arrives in raw and the HTTP-style code in
     * responseCode. The body is parsed as JSON, with field s as the status and d.m as the message,
     * and the status is stored under the key the btn_oppo click checks. The outcome is reported
     * through RequestListener_root.
     */
    InterfaceCallbackSdk InterfaceCallbackSdkOppoApi = new InterfaceCallbackSdk() {
        @Override
        public void onFailureSdk(BoilerplateMain BoilerplateMain_) {

        }

        @Override
        public void onCallbackSdk(BoilerplateMain BoilerplateMain_) {
            Activity_.runOnUiThread(new java.lang.Runnable() {
                @Override
                public void run() {
                    CfgIsdk.LogCfgIsdk("InterfaceCallbackSdkOppoApi Stop  0");
                    byte[] aResponse = BoilerplateMain_.raw.getBytes();
                    int aStatusCode = BoilerplateMain_.responseCode;
                    CfgIsdk.LogCfgIsdk("InterfaceCallbackSdkOppoApi aResponse " + new String(aResponse));
                    CfgIsdk.LogCfgIsdk("InterfaceCallbackSdkOppoApi aStatusCode " + aStatusCode);
                    if (BoilerplateMain_ != null) {

                        aResponse = BoilerplateMain_.raw.getBytes();
                        aStatusCode = BoilerplateMain_.responseCode;
                        CfgIsdk.LogCfgIsdk("GarvitiaLoginChannelViewController InterfaceCallbackSdkOppoApi " + new String(aResponse));

                        String str = new String(aResponse);
                        JSONObject jsonParser_ = null;
                        String s = "";
                        String m = "";
                        try {
                            // A parse failure leaves s and m empty. For example, a non-JSON body
                            // gives s = "" and counts as a failed bind with an empty message. A
                            // missing d throws only after s is read, so s can still be "1".
                            jsonParser_ = new JSONObject(str);
                            s = jsonParser_.optString("s", "");
                            m = jsonParser_.optJSONObject("d").optString("m", "");
                        } catch (Exception e) {
                        }
                        String logAgain = "";
                        try {
                            // The raw status is written first and then overwritten below with "1"
                            // or empty. For example, s = "0" is stored as "0" and then cleared, so
                            // the key ends as "1" only on success.
                            logAgain = s;
                            CfgIsdk.setget_preference_str(logAgain, Activity_, CfgIsdk.set_id, "binding73273oppo");
                        } catch (Exception z) {
                        }
                        RequestListener aListener = RequestListener_root;
                        // c and str_ are what RequestListener_root receives. s = "1" gives c = 1
                        // and the fixed success text, which that listener only logs. s = "0" with
                        // m = "Invalid" gives c = -1 and "Invalid", which it shows in an alert.
                        int c = 1;
                        String str_ = "Account successfully bound to Oppo";
                        if (s.equals("1")) {
                            CfgIsdk.setget_preference_str("1", Activity_, CfgIsdk.set_id, "binding73273oppo");
                        } else {
                            CfgIsdk.setget_preference_str("", Activity_, CfgIsdk.set_id, "binding73273oppo");
                            str_ = m;
                            c = -1;
                        }

                        CfgIsdk.LogCfgIsdk("ULTRA123 " + c);
                        CfgIsdk.LogCfgIsdk("c " + c);
                        CfgIsdk.LogCfgIsdk("str " + str_);
                        // handleSimpleRequest reports a failure itself, so the result above is
                        // only reported when it returns true.
                        if (AccountManager.getInstance().handleSimpleRequest(aStatusCode, aResponse, null, Activity_, aListener)) {
                            aListener.onRequestComplete(c, str_);
                        }
                    }
                }
            });
        }
    };

    /**
     * Middle step of the btn_oppo bind, run on the UI thread. It hides the keyboard, adds the last
     * session's user id and token to the BoilerplateMain, and passes it to
     * WebApi.init().doOppoBind. Any exception in these steps shows a short toast whose text
     * depends on the translation flags.
     */
    InterfaceCallbackSdk InterfaceCallbackSdkOppo = new InterfaceCallbackSdk() {
        @Override
        public void onFailureSdk(BoilerplateMain BoilerplateMain_) {

        }

        @Override
        public void onCallbackSdk(BoilerplateMain BoilerplateMain_) {
            Activity_.runOnUiThread(new java.lang.Runnable() {
                @Override
                public void run() {
                    if (BoilerplateMain_ != null) {
                        // Called before username, ssoid and email are read from BoilerplateMain_
                        // below. It sits outside the try, so an exception from it does not produce
                        // the toast.
                        BoilerplateMain_.readOppoVariable();
                        try {
                            hideKeyboard();

                            if (flag.equals(BindingActivity.getClassName_())) {
                                boolean isReadFilePermanentMode = CfgIsdk.f_userReadBugFixAutor;
                                if (isReadFilePermanentMode) {

                                }
                            }

                            // Replaces the callback set by the btn_oppo click, so the
                            // BoilerplateMain handed to doOppoBind carries
                            // InterfaceCallbackSdkOppoApi instead of this callback.
                            BoilerplateMain_.InterfaceCallbackSdk_ = InterfaceCallbackSdkOppoApi;

                            String token = "";
                            String id = "";

                            boolean isModeReadFile = true;

                            if (isModeReadFile) {
                                // Same session choice as the bindingautor setup: the play-now
                                // token and id when the last user played now, else the regular
                                // ones. A failed read leaves both empty.
                                if (SharedPreferencesManager.getInstance(Activity_).isLastUserPlayNow()) {
                                    try {
                                        token = SharedPreferencesManager.getInstance(Activity_).getLastPlayNowToken();
                                        id = SharedPreferencesManager.getInstance(Activity_).getLastPlayNowUserId();
                                    } catch (Exception e) {
                                    }
                                } else {
                                    try {
                                        token = SharedPreferencesManager.getInstance(Activity_).getLastToken();
                                        id = SharedPreferencesManager.getInstance(Activity_).getLastUserId();
                                    } catch (Exception e) {
                                    }
                                }
                            }

                            BoilerplateMain_.userId = id;
                            // The session token goes into tokenUser, not token. The username,
                            // ssoid and email read below are used here only for logging.
                            BoilerplateMain_.tokenUser = token;
                            String username = BoilerplateMain_.username;
                            String ssoid = BoilerplateMain_.ssoid;
                            String email = BoilerplateMain_.email;

                            CfgIsdk.LogCfgIsdk("readOppoVariable token " + (TextUtils.isEmpty(token) ? "empty" : "present"));
                            CfgIsdk.LogCfgIsdk("readOppoVariable ssoid " + ssoid);
                            CfgIsdk.LogCfgIsdk("readOppoVariable username " + username);
                            CfgIsdk.LogCfgIsdk("readOppoVariable email " + email);
                            WebApi.init().doOppoBind(BoilerplateMain_);
                        } catch (Exception e) {
                            String message = "Can't login";
                            // The last matching translation flag wins. f_garvitia_thailand restores
                            // the English text even when another flag also matched.
                            if (CfgIsdk.f_cn_translation)
                                message = "\u65e0\u6cd5\u767b\u5f55";
                            if (CfgIsdk.f_russian_translation_ifun)
                                message = "\u041d\u0435 \u043c\u043e\u0433\u0443 \u0432\u043e\u0439\u0442\u0438";
                            if (CfgIsdk.f_garvitia_thailand)
                                message = "Can't login";
                            Toast.makeText(Activity_, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    };


    /**
     * The default body does nothing, so register clicks and normal back clicks have no effect
     * until the host assigns its own callback to this public field.
     */
    public InterfaceCallbackSdk InterfaceCallbackSdk_root = new InterfaceCallbackSdk() {
        @Override
        public void onCallbackSdk(BoilerplateMain BoilerplateMain_) {

        }

        @Override
        public void onFailureSdk(BoilerplateMain BoilerplateMain_) {

        }
    };

    /**
     * Empty unless set by the two-argument init. onCreateView_p compares it with "bindingautor",
     * and the btn_oppo flow compares it with BindingActivity.getClassName_().
     */
    String flag = "";

    /**
     * Leaves flag empty, so onCreateView_p runs the normal setup.
     */
    public static FragmentBindAccount init(Activity Activity_) {
        FragmentBindAccount fragment = new FragmentBindAccount();
        fragment.Activity_ = Activity_;
        return fragment;
    }

    /**
     * Copies only flag from BoilerplateFragment_. A null argument throws a NullPointerException on
     * that field access.
     */
    public static FragmentBindAccount init(Activity Activity_, BoilerplateFragment BoilerplateFragment_) {
        FragmentBindAccount fragment = new FragmentBindAccount();
        fragment.flag = BoilerplateFragment_.flag;
        fragment.Activity_ = Activity_;
        return fragment;
    }

}
