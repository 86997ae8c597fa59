/*
 * Shows a change-password form, labels its fields for the current SDK language, and on submit
 * checks the inputs before asking AccountManager to change the password. Validation runs in order:
 * new password filled, confirmation filled, the two equal; only the first failure is reported.
 * Each message picks a resource by translation flags, and alerts appear only when
 * CfgIsdk.f_alert_activity is set, so with it off every outcome is silent. The server reply
 * decides between a success message and the server's own text.
 */
package custom;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.garvitia.android.R;
import com.garvitia.android.manager.AccountManager;
import com.garvitia.android.manager.listener.RequestListener;

public class ChangePasswordFragment extends Fragment {
    /**
     * Kept from onCreateView so doChangePassword can look up the input fields later; calling that
     * before the view exists would fail.
     */
    View rootView;
    Button BTNChangePassword;
    /**
     * Host activity captured at view creation and used for alerts and the password request.
     */
    Activity activity;
    /**
     * Builds the view, wires the submit button and relabels the fields; the view is returned even
     * if relabeling throws.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment system adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_changepassword, container, false);
        activity = getActivity();

        View.OnClickListener butChangePassword = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard, then validates and submits the current field contents.
                CfgIsdk.hideKeyboard(activity);
                doChangePassword();
            }
        };
        View vBTNChangePassword = rootView.findViewById(R.id.BTN_ChangePassword);
        vBTNChangePassword.setOnClickListener(butChangePassword);

        // The language code is compared with each ISO code string from resources; the first match
        // sets the three hints and the button label, and an unmatched code leaves the layout's own
        // text.
        try {
            // Any exception here, such as a null language code, is swallowed so the view is still
            // returned with its default labels.
            String languageCode = CfgIsdk.get_sdk_language();

            // Hints are set from strings resolved through CfgIsdk.getStringXML, while the button
            // label is set by resource id.
            if (languageCode.equals(CfgIsdk.getStringXML(R.string.language_chinese_iso_code))) {
                ((TextInputLayout) rootView.findViewById(R.id.TIL_NewPassword)).setHint(CfgIsdk.getStringXML(R.string.newpassword_tcn));
                ((TextInputLayout) rootView.findViewById(R.id.TIL_ConfirmPassword)).setHint(CfgIsdk.getStringXML(R.string.cpassworda_tcn));
                ((TextInputLayout) rootView.findViewById(R.id.TIL_CurrentPassword)).setHint(CfgIsdk.getStringXML(R.string.changepassworda_tcn));
                ((Button)rootView.findViewById(R.id.BTN_ChangePassword)).setText(R.string.submita_tcn);
            }
            else if (languageCode.equals(CfgIsdk.getStringXML(R.string.language_english_iso_code))) {
                ((TextInputLayout) rootView.findViewById(R.id.TIL_NewPassword)).setHint(CfgIsdk.getStringXML(R.string.newpassword));
                ((TextInputLayout) rootView.findViewById(R.id.TIL_ConfirmPassword)).setHint(CfgIsdk.getStringXML(R.string.cpassworda));
                ((TextInputLayout) rootView.findViewById(R.id.TIL_CurrentPassword)).setHint(CfgIsdk.getStringXML(R.string.changepassworda));
                ((Button)rootView.findViewById(R.id.BTN_ChangePassword)).setText(R.string.submita);
            }
            else if (languageCode.equals(CfgIsdk.getStringXML(R.string.language_russian_iso_code))) {
                ((TextInputLayout) rootView.findViewById(R.id.TIL_NewPassword)).setHint(CfgIsdk.getStringXML(R.string.newpassword_trus));
                ((TextInputLayout) rootView.findViewById(R.id.TIL_ConfirmPassword)).setHint(CfgIsdk.getStringXML(R.string.cpassworda_trus));
                ((TextInputLayout) rootView.findViewById(R.id.TIL_CurrentPassword)).setHint(CfgIsdk.getStringXML(R.string.changepassworda_trus));
                ((Button)rootView.findViewById(R.id.BTN_ChangePassword)).setText(R.string.submita_trus);
            }
            else if (languageCode.equals(CfgIsdk.getStringXML(R.string.language_thailand_iso_code))) {
                ((TextInputLayout) rootView.findViewById(R.id.TIL_NewPassword)).setHint(CfgIsdk.getStringXML(R.string.newpassword_thailand));
                ((TextInputLayout) rootView.findViewById(R.id.TIL_ConfirmPassword)).setHint(CfgIsdk.getStringXML(R.string.cpassworda_thailand));
                ((TextInputLayout) rootView.findViewById(R.id.TIL_CurrentPassword)).setHint(CfgIsdk.getStringXML(R.string.changepassworda_thailand));
                ((Button)rootView.findViewById(R.id.BTN_ChangePassword)).setText(R.string.submita_thailand);
            }
            else if (languageCode.equals(CfgIsdk.getStringXML(R.string.language_spanish_iso_code))) {
                ((TextInputLayout) rootView.findViewById(R.id.TIL_NewPassword)).setHint(CfgIsdk.getStringXML(R.string.newpassword_spa));
                ((TextInputLayout) rootView.findViewById(R.id.TIL_ConfirmPassword)).setHint(CfgIsdk.getStringXML(R.string.cpassworda_spa));
                ((TextInputLayout) rootView.findViewById(R.id.TIL_CurrentPassword)).setHint(CfgIsdk.getStringXML(R.string.changepassworda_spa));
                ((Button)rootView.findViewById(R.id.BTN_ChangePassword)).setText(R.string.submit_spa);
            }
            else if (languageCode.equals(CfgIsdk.getStringXML(R.string.language_turkish_iso_code))) {
                ((TextInputLayout) rootView.findViewById(R.id.TIL_NewPassword)).setHint(CfgIsdk.getStringXML(R.string.newpassword_tur));
                ((TextInputLayout) rootView.findViewById(R.id.TIL_ConfirmPassword)).setHint(CfgIsdk.getStringXML(R.string.cpassworda_tur));
                ((TextInputLayout) rootView.findViewById(R.id.TIL_CurrentPassword)).setHint(CfgIsdk.getStringXML(R.string.changepassworda_tur));
                ((Button)rootView.findViewById(R.id.BTN_ChangePassword)).setText(R.string.submit_tur);
            }
            else if (languageCode.equals(CfgIsdk.getStringXML(R.string.language_indonesian_iso_code))) {
                ((TextInputLayout) rootView.findViewById(R.id.TIL_NewPassword)).setHint(CfgIsdk.getStringXML(R.string.newpassword_ind));
                ((TextInputLayout) rootView.findViewById(R.id.TIL_ConfirmPassword)).setHint(CfgIsdk.getStringXML(R.string.cpassworda_ind));
                ((TextInputLayout) rootView.findViewById(R.id.TIL_CurrentPassword)).setHint(CfgIsdk.getStringXML(R.string.changepassworda_ind));
                ((Button)rootView.findViewById(R.id.BTN_ChangePassword)).setText(R.string.submit_ind);
            }
        }
        catch (Exception e){

        }
        return rootView;
    }

    /**
     * Reads the three fields, reports the first failing check, and only when all pass sends the
     * current and new password to AccountManager.
     */
    private void doChangePassword() {
        // Fields are looked up from rootView on each submit rather than held in fields.
        final EditText vCurrentPassword = (EditText) rootView.findViewById(R.id.ET_CurrentPassword);
        final EditText vNewPassword = (EditText) rootView.findViewById(R.id.ET_NewPassword);
        final EditText vConfirmPassword = (EditText) rootView.findViewById(R.id.ET_ConfirmPassword);

        // Current password is passed on as typed; only the new and confirmation fields are checked
        // here.
        String lCurrentPassword = vCurrentPassword.getText().toString();
        String lNewPassword = vNewPassword.getText().toString();
        String lConfirmPassword = vConfirmPassword.getText().toString();

        // Empty new password is checked first, so with both fields empty only this message is
        // shown.
        if (lNewPassword.isEmpty()) {
            // Starts from the default message resource; each flag below may replace it.
            int string_new_password_must_be_filled = R.string.new_password_must_be_filled;
            // Flags are checked in turn and a later one overwrites an earlier choice, so if both
            // the Chinese and Thailand flags are on, the Thailand text wins.
            if (CfgIsdk.f_cn_translation) {
                string_new_password_must_be_filled = R.string.new_password_must_be_filled_cn;
            }
            if (CfgIsdk.f_russian_translation_ifun) {
                string_new_password_must_be_filled = R.string.new_password_must_be_filled_trus;
            }
            if (CfgIsdk.f_garvitia_thailand) {
                string_new_password_must_be_filled = R.string.new_password_must_be_filled_thailand;
            }
            // With f_alert_activity off, nothing is shown and the tap appears to do nothing.
            if(CfgIsdk.f_alert_activity) {
                AlertActivity.startActivity(activity, String.valueOf(activity.getString(string_new_password_must_be_filled)));
            }
        }
        else if (lConfirmPassword.isEmpty()) {
            // Reached only when the new password is filled; the same flag order picks the message.
            int string_confirm_password_must_be_filled = R.string.confirm_password_must_be_filled;
            if (CfgIsdk.f_cn_translation) {
                string_confirm_password_must_be_filled = R.string.confirm_password_must_be_filled_cn;
            }
            if (CfgIsdk.f_russian_translation_ifun) {
                string_confirm_password_must_be_filled = R.string.confirm_password_must_be_filled_trus;
            }
            if (CfgIsdk.f_garvitia_thailand) {
                string_confirm_password_must_be_filled = R.string.confirm_password_must_be_filled_thailand;
            }
            if(CfgIsdk.f_alert_activity) {
                AlertActivity.startActivity(activity, String.valueOf(activity.getString(string_confirm_password_must_be_filled)));
            }
        }
        else if (!lNewPassword.equals(lConfirmPassword)) {
            int string_confirm_password_is_incorrect = R.string.confirm_password_is_incorrect;
            if (CfgIsdk.f_cn_translation) {
                string_confirm_password_is_incorrect = R.string.confirm_password_is_incorrect_cn;
            }
            if (CfgIsdk.f_russian_translation_ifun) {
                string_confirm_password_is_incorrect = R.string.confirm_password_is_incorrect_trus;
            }
            if (CfgIsdk.f_garvitia_thailand) {
                string_confirm_password_is_incorrect = R.string.confirm_password_is_incorrect_thailand;
            }
            if(CfgIsdk.f_alert_activity) {
                AlertActivity.startActivity(activity, String.valueOf(activity.getString(string_confirm_password_is_incorrect)));
            }
        }
        else {
            // Only reached when both new fields are filled and equal; the reply arrives through
            // the listener below.
            AccountManager.getInstance().doChangePassword(activity, lCurrentPassword, lNewPassword, new RequestListener() {
                @Override
                public void onRequestComplete(int aErrorCode, String aMessage) {
                    // Error code 1 means success and shows a localized message; any other code
                    // shows the server's message text instead.
                    if (aErrorCode == 1) {
                        // Same flag precedence as the validation messages: Thailand over Russian
                        // over Chinese over the default.
                        int string_change_password_is_successful = R.string.change_password_is_successful;
                        if (CfgIsdk.f_cn_translation) {
                            string_change_password_is_successful = R.string.change_password_is_successful_cn;
                        }
                        if (CfgIsdk.f_russian_translation_ifun) {
                            string_change_password_is_successful = R.string.change_password_is_successful_trus;
                        }
                        if (CfgIsdk.f_garvitia_thailand) {
                            string_change_password_is_successful = R.string.change_password_is_successful_thailand;
                        }
                        if(CfgIsdk.f_alert_activity) {
                            AlertActivity.startActivity(activity, String.valueOf(activity.getString(string_change_password_is_successful)));
                        }
                    }
                    else if(CfgIsdk.f_alert_activity) {
                        // String.valueOf turns a null message into the text null rather than
                        // failing.
                        AlertActivity.startActivity(activity, String.valueOf(aMessage));
                    }
                }
            });
        }
    }
}
