/*
 * Fills a profile form from a JSON string, relabels it for the SDK language, and sends edits
 * through AccountManager. onCreateView inflates the layout, hooks the update and bind buttons, and
 * then calls init. init looks up the fields, sets labels for the current language and fills the
 * fields from json_api. doUpdateProfile validates email and then username before sending, and it
 * reports problems and the server reply through AlertActivity only when CfgIsdk.f_alert_activity
 * is on.
 */
package custom;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.garvitia.android.R;
import com.garvitia.android.manager.AccountManager;
import com.garvitia.android.manager.listener.RequestListener;

import org.json.JSONObject;

public class ProfileFragment extends Fragment {
	View v;

	/**
	 * Must be set before the view is created, because init reads it once during onCreateView and
	 * later changes are not shown. An empty or invalid string makes the JSONObject constructor
	 * throw, which leaves every field empty.
	 */
	public String json_api = "";
    Activity Activity_;

	EditText ET_ID = null;
	EditText ET_Name = null;
	EditText ET_Username = null;

	EditText ET_Email = null;
	EditText ET_Phone = null;

	RadioButton maleButton = null;
	RadioButton femaleButton = null;

	Button BTNUpdateProfile;
	Button BTNBindAccount;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		// Inflated without attaching, because the Fragment framework adds the returned view to the
		// container itself.
		v = inflater.inflate(R.layout.fragment_profile, container, false);

		// Kept for the click handlers and the request callback, which use it after onCreateView
		// returns.
		Activity_ = this.getActivity();

        View submitButton = v.findViewById(R.id.BTN_UpdateProfile);
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
				CfgIsdk.hideKeyboard(Activity_);
                doUpdateProfile();
            }
        });

		View bindButton = v.findViewById(R.id.BTN_BindAccount);
		bindButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// With a single login vendor, binding reuses the registration screen with mode
				// "binding". Otherwise the binding screen opens with null parameters.
				if (CfgIsdk.f_onlyOneLoginVendor){
					BoilerplateMain BoilerplateMain_ = BoilerplateMain.init();
					BoilerplateMain_.mode = "binding";
					RegisterarActivity.startActivity(Activity_, BoilerplateMain_);
				}
				else{
					BindingarActivity.startActivity(Activity_, null);
				}
			}
		});

		init();

		return v;
    }

	private void init(){
        //Initializing Xml Variable
		try{
			// Views are found once and kept in fields. doUpdateProfile reads these fields later,
			// so it relies on init having run.
			ET_ID 			= (EditText)v.findViewById(R.id.ET_ID);

			ET_Name 		= (EditText)v.findViewById(R.id.ET_Name);
			ET_Username 	= (EditText)v.findViewById(R.id.ET_Username);

			ET_Email	 	= (EditText)v.findViewById(R.id.ET_Email);
			ET_Phone 		= (EditText)v.findViewById(R.id.ET_Phone);

			maleButton			= (RadioButton)v.findViewById(R.id.RB_GenderMale);

			// Has its own try block, so a failed lookup, such as a null language from
			// get_sdk_language, only skips relabelling and the fields below are still filled.
			try{
				String s = CfgIsdk.get_sdk_language();
                // Each branch sets the same seven labels from the matching language's strings. A
                // language with no branch keeps the layout's own texts.
                if (s.equals(CfgIsdk.getStringXML(R.string.language_chinese_iso_code))) {
                    ((TextInputLayout)v.findViewById(R.id.ET_NameTI)).setHint(CfgIsdk.getStringXML(R.string.fullname_tcn));
					((TextInputLayout)v.findViewById(R.id.ET_UsernameTI)).setHint(CfgIsdk.getStringXML(R.string.username_tcn));
					((TextInputLayout)v.findViewById(R.id.ET_PhoneTI)).setHint(CfgIsdk.getStringXML(R.string.mobilephone_tcn));
					((Button)v.findViewById(R.id.BTN_UpdateProfile)).setText(R.string.submita_tcn);
					((Button)v.findViewById(R.id.BTN_BindAccount)).setText(R.string.binding_tcn);
					((RadioButton)v.findViewById(R.id.RB_GenderMale)).setText(R.string.male_tcn);
					((RadioButton)v.findViewById(R.id.RB_GenderFemale)).setText(R.string.female_tcn);
                } else if (s.equals(CfgIsdk.getStringXML(R.string.language_english_iso_code))) {
                    ((TextInputLayout)v.findViewById(R.id.ET_NameTI)).setHint(CfgIsdk.getStringXML(R.string.nameb));
					((TextInputLayout)v.findViewById(R.id.ET_UsernameTI)).setHint(CfgIsdk.getStringXML(R.string.usernamea));
					((TextInputLayout)v.findViewById(R.id.ET_PhoneTI)).setHint(CfgIsdk.getStringXML(R.string.phonea));
					((Button)v.findViewById(R.id.BTN_UpdateProfile)).setText(R.string.submita);
					((Button)v.findViewById(R.id.BTN_BindAccount)).setText(R.string.binding);
					((RadioButton)v.findViewById(R.id.RB_GenderMale)).setText(R.string.male);
					((RadioButton)v.findViewById(R.id.RB_GenderFemale)).setText(R.string.female);
                } else if (s.equals(CfgIsdk.getStringXML(R.string.language_russian_iso_code))) {
					((TextInputLayout)v.findViewById(R.id.ET_NameTI)).setHint(CfgIsdk.getStringXML(R.string.fullname_trus));
					((TextInputLayout)v.findViewById(R.id.ET_UsernameTI)).setHint(CfgIsdk.getStringXML(R.string.username_trus));
					((TextInputLayout)v.findViewById(R.id.ET_PhoneTI)).setHint(CfgIsdk.getStringXML(R.string.mobilephone_trus));
					((Button)v.findViewById(R.id.BTN_UpdateProfile)).setText(R.string.submita_trus);
					((Button)v.findViewById(R.id.BTN_BindAccount)).setText(R.string.binding_trus);
					((RadioButton)v.findViewById(R.id.RB_GenderMale)).setText(R.string.male_trus);
					((RadioButton)v.findViewById(R.id.RB_GenderFemale)).setText(R.string.female_trus);
				} else if (s.equals(CfgIsdk.getStringXML(R.string.language_thailand_iso_code))) {
					((TextInputLayout)v.findViewById(R.id.ET_NameTI)).setHint(CfgIsdk.getStringXML(R.string.fullname_thailand));
					((TextInputLayout)v.findViewById(R.id.ET_UsernameTI)).setHint(CfgIsdk.getStringXML(R.string.username_thailand));
					((TextInputLayout)v.findViewById(R.id.ET_PhoneTI)).setHint(CfgIsdk.getStringXML(R.string.mobilephone_thailand));
					((Button)v.findViewById(R.id.BTN_UpdateProfile)).setText(R.string.submita_thailand);
					((Button)v.findViewById(R.id.BTN_BindAccount)).setText(R.string.binding_thailand);
					((RadioButton)v.findViewById(R.id.RB_GenderMale)).setText(R.string.male_thailand);
					((RadioButton)v.findViewById(R.id.RB_GenderFemale)).setText(R.string.female_thailand);
				} else if (s.equals(CfgIsdk.getStringXML(R.string.language_spanish_iso_code))) {
					((TextInputLayout)v.findViewById(R.id.ET_NameTI)).setHint(CfgIsdk.getStringXML(R.string.fullnamea_spa));
					((TextInputLayout)v.findViewById(R.id.ET_UsernameTI)).setHint(CfgIsdk.getStringXML(R.string.usernamea_spa));
					((TextInputLayout)v.findViewById(R.id.ET_PhoneTI)).setHint(CfgIsdk.getStringXML(R.string.mobilephone_spa));
					((Button)v.findViewById(R.id.BTN_UpdateProfile)).setText(R.string.submit_spa);
					((Button)v.findViewById(R.id.BTN_BindAccount)).setText(R.string.binding_spa);
					((RadioButton)v.findViewById(R.id.RB_GenderMale)).setText(R.string.male_spa);
					((RadioButton)v.findViewById(R.id.RB_GenderFemale)).setText(R.string.female_spa);
				} else if (s.equals(CfgIsdk.getStringXML(R.string.language_turkish_iso_code))) {
					((TextInputLayout)v.findViewById(R.id.ET_NameTI)).setHint(CfgIsdk.getStringXML(R.string.fullnamea_tur));
					((TextInputLayout)v.findViewById(R.id.ET_UsernameTI)).setHint(CfgIsdk.getStringXML(R.string.usernamea_tur));
					((TextInputLayout)v.findViewById(R.id.ET_PhoneTI)).setHint(CfgIsdk.getStringXML(R.string.mobilephone_tur));
					((Button)v.findViewById(R.id.BTN_UpdateProfile)).setText(R.string.submit_tur);
					((Button)v.findViewById(R.id.BTN_BindAccount)).setText(R.string.binding_tur);
					((RadioButton) v.findViewById(R.id.RB_GenderMale)).setText(R.string.male_tur);
					((RadioButton) v.findViewById(R.id.RB_GenderFemale)).setText(R.string.female_tur);
                }  else if (s.equals(CfgIsdk.getStringXML(R.string.language_indonesian_iso_code))) {
					((TextInputLayout)v.findViewById(R.id.ET_NameTI)).setHint(CfgIsdk.getStringXML(R.string.fullnamea_ind));
					((TextInputLayout)v.findViewById(R.id.ET_UsernameTI)).setHint(CfgIsdk.getStringXML(R.string.usernamea_ind));
					((TextInputLayout)v.findViewById(R.id.ET_PhoneTI)).setHint(CfgIsdk.getStringXML(R.string.mobilephone_ind));
					((Button)v.findViewById(R.id.BTN_UpdateProfile)).setText(R.string.submit_ind);
					((Button)v.findViewById(R.id.BTN_BindAccount)).setText(R.string.binding_ind);
					((RadioButton)v.findViewById(R.id.RB_GenderMale)).setText(R.string.male_ind);
					((RadioButton)v.findViewById(R.id.RB_GenderFemale)).setText(R.string.female_ind);
                }
			}catch (Exception err){}

			// Looked up after the labels but before JSON parsing, so it is set even when the JSON
			// is bad.
			femaleButton		= (RadioButton)v.findViewById(R.id.RB_GenderFemale);

			// From here on, any JSON or view error goes to the outer handler, and fields after the
			// failing step stay unfilled.
			JSONObject JSONObject_ = new JSONObject(json_api);
			
			// Each key is read with optString and an empty default, so a missing key leaves its
			// field blank instead of throwing.
			String s = JSONObject_.optString("i", "");
			ET_ID.setText(s);
			// The ID is shown but cannot be edited, and doUpdateProfile does not read it.
			ET_ID.setEnabled(false);

			s = JSONObject_.optString("n", "");
			ET_Name.setText(s);

			s = JSONObject_.optString("u", "");
			ET_Username.setText(s);

			s = JSONObject_.optString("e", "");
			ET_Email.setText(s);

			s = JSONObject_.optString("ph", "");
			ET_Phone.setText(s);

			// Matching ignores case: "F" or "f" checks female, "M" or "m" checks male, and any
			// other value, including a missing key, clears both.
			s = JSONObject_.optString("gd", "").toLowerCase();
			if (s.equals("m")) {
				maleButton.setChecked(true);
				femaleButton.setChecked(false);
			}else
				if (s.equals("f")) {
					femaleButton.setChecked(true);
					maleButton.setChecked(false);
				}else{
					maleButton.setChecked(false);
					femaleButton.setChecked(false);
				}
		}catch (Exception err){};
    }

	 private void doUpdateProfile(){
		// Male is the default, so a form with neither button checked is sent as "M".
		String gender = "M";

		if(femaleButton.isChecked()){
			gender = "F";
		}

		String email = ET_Email.getText().toString();
		// Checks run in this order: email empty, email format, username empty. The first failure
		// shows its alert and nothing is sent.
		if (email.isEmpty()) {
			int str = R.string.email_must_be_filled;
			// Later flags win. With both the Chinese and Thailand flags on, the Thailand text is
			// used.
			if (CfgIsdk.f_cn_translation){
				str = R.string.email_must_be_filled_cn;
			}
			if (CfgIsdk.f_russian_translation_ifun){
				str = R.string.email_must_be_filled_trus;
			}
			if (CfgIsdk.f_garvitia_thailand){
				str = R.string.email_must_be_filled_thailand;
			}
			// When f_alert_activity is off, a failed check gives no feedback and the method simply
			// returns.
			if (CfgIsdk.f_alert_activity) {
				AlertActivity.startActivity(Activity_, Activity_.getString(str));
			}
		}else
		if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
			int str = R.string.email_is_invalid;
			if (CfgIsdk.f_cn_translation){
				str = R.string.email_is_invalid_cn;
			}
			if (CfgIsdk.f_russian_translation_ifun){
				str = R.string.email_is_invalid_trus;
			}
			if (CfgIsdk.f_garvitia_thailand){
				str = R.string.email_is_invalid_thailand;
			}
			if (CfgIsdk.f_alert_activity) {
				AlertActivity.startActivity(Activity_, Activity_.getString(str));
			}
		}
		else{
			String username = ET_Username.getText().toString();

			if (username.isEmpty()) {
				// This message has no translated variant, so every language gets the same string
				// resource.
				int str = R.string.username_must_be_filled;
				if (CfgIsdk.f_alert_activity) {
					AlertActivity.startActivity(Activity_, Activity_.getString(str));
				}
			}
			else{
				String phone = ET_Phone.getText().toString();
				String name = ET_Name.getText().toString();

				// The four empty strings fill parameters that this form does not collect. Name and
				// phone are sent even when empty.
				AccountManager.getInstance().doUpdateProfile(Activity_, name, email, phone ,gender, "", "", "","", username,
					new RequestListener(){
						@Override
						public void onRequestComplete(final int aErrorCode, final String aMessage) {
							// An error code of 1 counts as success. Any other code shows the
							// server message, and String.valueOf shows a null message as the text
							// "null".
							if (aErrorCode == 1) {
								int str = R.string.update_profile_successful;

								if (CfgIsdk.f_cn_translation){
									str = R.string.update_profile_successful_cn;
								}
								if (CfgIsdk.f_russian_translation_ifun){
									str = R.string.update_profile_successful_trus;
								}
								if (CfgIsdk.f_garvitia_thailand){
									str = R.string.update_profile_successful_thailand;
								}
								if (CfgIsdk.f_alert_activity) {
									// The success text follows the same flag order as the
									// validation alerts, with Thailand checked last.
									AlertActivity.startActivity(Activity_, Activity_.getString(str));
								}
							} else {
								if (CfgIsdk.f_alert_activity) {
									AlertActivity.startActivity(Activity_, String.valueOf(aMessage));
								}
							}
						}
					}
				);
			}
		}
    }
}
