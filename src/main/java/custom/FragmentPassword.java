/*
 * Shows the forgot-password form. onCreateView_p chooses a layout from translation flags, relabels
 * the prompt, hint and submit button for the SDK language, and prefills the field from `email`,
 * which restore can set from a Bundle. Submit runs doSubmit, which reads and validates the field
 * and shows an alert on bad input. A valid address goes to AccountManager.doForgotPassword, whose
 * result either shows a localized confirmation or is forwarded to RequestListener_root. Back asks
 * the host, through InterfaceCallbackSdk_root, to return to the login form. initv2 takes both host
 * callbacks from a BoilerplateFragment, whereas init keeps the no-op defaults.
 */
package custom;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garvitia.android.R;
import com.garvitia.android.manager.AccountManager;
import com.garvitia.android.manager.listener.RequestListener;

public class FragmentPassword extends Fragment {

    View view;
    public Activity Activity_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Activity_ == null) {
            Activity_ = getActivity();
        }
    }

    private Bundle savedState = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        savedState = savedInstanceState;
        View view = null;
        view = onCreateView_p(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public View onCreateView_p(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int view_hw_resource = R.layout.fragment_password;

        // Later checks override earlier ones: the Thailand layout beats the Russian one, and the
        // Chinese layout beats both when f_cn_translation and either of its sub-flags is set.
        if (CfgIsdk.f_russian_translation_ifun) {
            view_hw_resource = R.layout.fragment_password_trus;
        }
        if (CfgIsdk.f_garvitia_thailand) {
            view_hw_resource = R.layout.fragment_password_thailand;
        }

        if (CfgIsdk.f_cn_translation) {
            if (CfgIsdk.f_cn_bt_logo) {
                view_hw_resource = R.layout.fragment_password_tcn;
            }
            if (CfgIsdk.f_ifun_cn_mode) {
                view_hw_resource = R.layout.fragment_password_tcn;
            }
        }

        // A null root means the XML root's layout params are not applied.
        view = inflater.inflate(view_hw_resource, null);

        // Relabeling depends on the runtime language code, not on the chosen layout. Any
        // exception, such as a null language (equals on null) or a missing view, is swallowed, and
        // the layout keeps its own texts.
        try {

            String lang = CfgIsdk.get_sdk_language();

            // Each branch compares against an ISO code read from string resources; a language
            // matching none of them leaves the layout's default labels.
            if (lang.equals(CfgIsdk.getStringXML(R.string.language_chinese_iso_code))) {
                ((TextView) view.findViewById(R.id.emailp)).setText(R.string.emailp_tcn);
                ((EditText) view.findViewById(R.id.email_textfield)).setHint(R.string.email_tcn);
                ((TextView) view.findViewById(R.id.btn_submit)).setText(R.string.submita_tcn);
            } else if (lang.equals(CfgIsdk.getStringXML(R.string.language_russian_iso_code))) {
                ((TextView) view.findViewById(R.id.emailp)).setText(R.string.emailp_trus);
                ((EditText) view.findViewById(R.id.email_textfield)).setHint(R.string.email_trus);
                ((TextView) view.findViewById(R.id.btn_submit)).setText(R.string.submita_trus);
            } else if (lang.equals(CfgIsdk.getStringXML(R.string.language_thailand_iso_code))) {
                ((TextView) view.findViewById(R.id.emailp)).setText(R.string.emailp_thailand);
                ((EditText) view.findViewById(R.id.email_textfield)).setHint(R.string.email_thailand);
                ((TextView) view.findViewById(R.id.btn_submit)).setText(R.string.submita_thailand);
            } else if (lang.equals(CfgIsdk.getStringXML(R.string.language_turkish_iso_code))) {
                ((TextView) view.findViewById(R.id.emailp)).setText(R.string.emailp_tur);
                ((EditText) view.findViewById(R.id.email_textfield)).setHint(R.string.emaila_tur);
                ((TextView) view.findViewById(R.id.btn_submit)).setText(R.string.submit_tur);
            } else if (lang.equals(CfgIsdk.getStringXML(R.string.language_spanish_iso_code))) {
                ((TextView) view.findViewById(R.id.emailp)).setText(R.string.emailp_spa);
                ((EditText) view.findViewById(R.id.email_textfield)).setHint(R.string.emaila_spa);
                ((TextView) view.findViewById(R.id.btn_submit)).setText(R.string.submit_spa);
            } else if (lang.equals(CfgIsdk.getStringXML(R.string.language_indonesian_iso_code))) {
                ((TextView) view.findViewById(R.id.emailp)).setText(R.string.emailp_ind);
                ((EditText) view.findViewById(R.id.email_textfield)).setHint(R.string.emaila_ind);
                ((TextView) view.findViewById(R.id.btn_submit)).setText(R.string.submit_ind);
            }
        } catch (Exception ex) {

        }

        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                boolean is_test = false;

                if (is_test) {
                    email = "test@123@gmail.coe.e";
                }

                // Besides validating, doSubmit copies the field's text into `email`, and that
                // value is what the request below sends.
                boolean isValid = doSubmit();
                if (is_test) {
                    isValid = true;
                }
                if (isValid) {
                    AccountManager.getInstance().doForgotPassword(Activity_, email, new RequestListener() {
                        @Override
                        public void onRequestComplete(int aErrorCode, String aMessage) {
                            // code 1: the mail was sent; any other result goes to the host's listener
                            if (aErrorCode != 1) {
                                RequestListener_root.onRequestComplete(aErrorCode, aMessage);
                                return;
                            }
                            // Later flags win here too, so Thailand overrides Russian, which
                            // overrides Chinese; with no flag set the default message is used.
                            int msg = R.string.forgot_password_has_been_sent;
                            if (CfgIsdk.f_cn_translation) {
                                msg = R.string.forgot_password_has_been_sent_cn;
                            }
                            if (CfgIsdk.f_russian_translation_ifun) {
                                msg = R.string.forgot_password_has_been_sent_trus;
                            }
                            if (CfgIsdk.f_garvitia_thailand) {
                                msg = R.string.forgot_password_has_been_sent_thailand;
                            }
                            // Activity_ must be non-null here and in doSubmit, since getString is
                            // called on it.
                            AlertActivity.startActivity(Activity_, String.valueOf(Activity_.getString(msg)));
                        }
                    });
                    // The field is cleared as soon as the request is issued, not when it
                    // completes; the `email` field still holds the submitted address.
                    emailText.setText("");
                }
            }
        });

        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BoilerplateMain data = new BoilerplateMain();
                data.flag = "toFragmentLoginGarvitia";
                InterfaceCallbackSdk_root.onCallbackSdk(data);
            }
        });

        // The submit handler, doSubmit and the save method all use emailText, so they rely on this
        // view having been created first.
        emailText = (EditText) view.findViewById(R.id.email_textfield);

        CfgIsdk.LogCfgIsdk("FragmentPassword email " + email);
        // Prefills with "" by default, or with whatever restore put into `email` before the view
        // was built.
        emailText.setText(email);

        return view;
    }

    /**
     * Snapshots the typed address into a new BoilerplateFragment. If the view was never created,
     * emailText is null; the resulting exception is caught and the snapshot is returned as init()
     * made it. The log shows the `email` field, not the text just read.
     */
    public BoilerplateFragment BoilerplateFragment_onSaveInstanceState() {

        BoilerplateFragment BoilerplateFragment_ = BoilerplateFragment.init();

        try {
            BoilerplateFragment_.email = emailText.getText().toString();
            CfgIsdk.LogCfgIsdk("BoilerplateFragment_onSaveInstanceState email " + email);
        } catch (Exception ex) {

        }

        return BoilerplateFragment_;
    }

    /**
     * Reads key "email_8x". A null Bundle throws and is caught, leaving `email` unchanged. The
     * value only reaches the screen if this runs before onCreateView, because the field is copied
     * into the EditText only there.
     */
    public void BoilerplateFragment_onRestoreInstanceState(Bundle data) {

        try {
            email = data.getString("email_8x");
            CfgIsdk.LogCfgIsdk("BoilerplateFragment_onRestoreInstanceState email " + email);
        } catch (Exception ex) {

        }
    }

    /**
     * Stays null until onCreateView_p runs.
     */
    EditText emailText = null;

    /**
     * Shared by restore, the prefill, doSubmit and the reset request.
     */
    String email = "";

    private boolean doSubmit() {
        boolean valid = false;

        email = emailText.getText().toString();

        // The text is not trimmed, so "  " is not empty; it falls through to the pattern check,
        // which rejects it.
        if (email.isEmpty()) {
            int msg = R.string.email_must_be_filled;
            if (CfgIsdk.f_cn_translation) {
                msg = R.string.email_must_be_filled_cn;
            }
            if (CfgIsdk.f_russian_translation_ifun) {
                msg = R.string.email_must_be_filled_trus;
            }
            if (CfgIsdk.f_garvitia_thailand) {
                msg = R.string.email_must_be_filled_thailand;
            }

            AlertActivity.startActivity(Activity_,
                                        String.valueOf(Activity_.getString(msg)));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            int msg = R.string.email_is_invalid;
            if (CfgIsdk.f_cn_translation) {
                msg = R.string.email_is_invalid_cn;
            }
            if (CfgIsdk.f_russian_translation_ifun) {
                msg = R.string.email_is_invalid_trus;
            }
            if (CfgIsdk.f_garvitia_thailand) {
                msg = R.string.email_is_invalid_thailand;
            }
            AlertActivity.startActivity(Activity_,
                                        String.valueOf(Activity_.getString(msg)));
        } else {
            valid = true;
        }

        return valid;
    }

    /**
     * The default ignores results, so any non-success result goes unseen unless the host replaces
     * this, for example through initv2.
     */
    public RequestListener RequestListener_root = new RequestListener() {
        @Override
        public void onRequestComplete(int aErrorCode, String aMessage) {

        }
    };

    public static FragmentPassword init(Activity activity) {

        FragmentPassword view = new FragmentPassword();
        view.Activity_ = activity;

        return view;
    }

    /**
     * BoilerplateFragment_ must be non-null. Its two callbacks replace the defaults, but its email
     * is not copied here; restore sets that separately.
     */
    public static FragmentPassword initv2(Activity activity,
                                          BoilerplateFragment BoilerplateFragment_) {

        FragmentPassword view = new FragmentPassword();
        view.Activity_ = activity;

        view.InterfaceCallbackSdk_root = BoilerplateFragment_.InterfaceCallbackSdk_;
        view.RequestListener_root = BoilerplateFragment_.RequestListener_;

        return view;
    }

    // Default no-op callback; the host replaces it to receive navigation requests.
    public InterfaceCallbackSdk InterfaceCallbackSdk_root = new InterfaceCallbackSdk() {
        @Override
        public void onFailureSdk(BoilerplateMain data) {
        }

        @Override
        public void onCallbackSdk(BoilerplateMain data) {
        }
    };

}
