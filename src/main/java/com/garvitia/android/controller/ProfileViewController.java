/*
 * Builds and drives a profile screen: init inflates a frame and two swappable forms, one for
 * profile details and one for changing the password, relabels them from CfgIsdk flags and the SDK
 * language, and attaches the click handlers. onPush then reads the account and fills the profile
 * form through initializeField. The submit handlers check the form locally, call AccountManager
 * and report each outcome. They report through AlertActivity when CfgIsdk.f_alert_activity is set
 * and through the navigation status popup otherwise. The referral-code area is filled either from
 * the account data or from an SDK request whose reply reaches InterfaceCallbackSdkRC. init must
 * run before onPush, because every later lookup and callback relies on the views that init
 * attached under mView.
 */
package com.garvitia.android.controller;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.garvitia.android.R;
import com.garvitia.android.common.ILog;
import com.garvitia.android.controller.listener.PopupViewListener;
import com.garvitia.android.manager.AccountManager;
import com.garvitia.android.manager.SharedPreferencesManager;
import com.garvitia.android.manager.listener.LoginListener;
import com.garvitia.android.manager.listener.RequestListener;
import com.garvitia.android.model.Account;

import custom.AlertActivity;
import custom.BoilerplateAPI;
import custom.BoilerplateMain;
import custom.CfgIsdk;
import custom.InterfaceCallbackSdkAPI;
import custom.InterfaceExit;
import custom.WebApi;

import java.util.Calendar;

/**
 * Profile screen: lets the user update the profile, change the password
 * and generate or copy a referral code.
 */
public class ProfileViewController extends ViewController {
    /**
     * Log tag; in this class it is used only by resize to trace the chosen heights.
     */
    private final String TAG = "Indo.PVC";
    /**
     * Exit hook assigned from outside. The close button calls it only while
     * CfgIsdk.f_login_activity is true and the hook is non-null; otherwise closing falls back to
     * popping the navigation stack.
     */
    public InterfaceExit InterfaceExit_ = null;

    /**
     * Set only by a successful read in onPush, and set there even when the account is not secured.
     * Until then it is null, so the password tab shows the "only platform account" message instead
     * of opening.
     */
    private Account mAccount;
    /**
     * Profile-details form, inflated separately in init and then appended into the profile_body
     * container of mView. It starts visible.
     */
    private LinearLayout mUpdateProfileLayout;
    /**
     * Password-change form, appended after the profile form in the same container and starting
     * GONE. The two tab buttons toggle the pair so that only one shows at a time.
     */
    private LinearLayout mUpdatePasswordLayout;
    /**
     * Referral widgets captured in init, each only if its id exists in the inflated profile form.
     * If one is missing, the field stays null and referral_code_view fails inside its own try
     * instead of crashing.
     */
    TextView referral_code_tvw;
    View referral_copy_v;
    View referral_generate_v;
    /**
     * Default class constructor.
     *
     * @param aActivity host activity.
     */
    public ProfileViewController(Activity aActivity) {
        super(aActivity);
    }
    /**
     * Receives the reply to the referral-generate request started from the generate button's
     * handler. A success with a non-null payload goes straight to referral_code_view; a failure is
     * only logged.
     */
    public InterfaceCallbackSdkAPI InterfaceCallbackSdkRC = new InterfaceCallbackSdkAPI(){
        @Override
        public void onSuccessSdk(final BoilerplateAPI api)
        {
            // A null payload is ignored, which also keeps the api.raw read below from throwing.
            if (api == null)
                return;

            CfgIsdk.LogCfgIsdk("ProfileViewController onSuccessSdk  " + api.raw);
            // The code is passed on unchecked, so an empty or null code still hides the generate
            // button and reveals the copy button.
            referral_code_view(api.referral_code);

        }
        @Override
        public void onFailureSdk(final BoilerplateAPI api)
        {
            // Failure is logged and nothing else happens: the generate button stays visible so the
            // user can tap it again.
            if (api == null)
                return;

            CfgIsdk.LogCfgIsdk("ProfileViewController onFailureSdk  " + api);
        }
    };
    /**
     * Shows a referral code and swaps the generate button for the copy button. It is called from
     * the SDK callback and from initializeField, which runs inside a request listener.
     * runOnUiThread runs the body at once when the caller is already on the main thread and posts
     * it otherwise, so the views are always touched on the main thread.
     */
    public void referral_code_view(final String referralCode)
    {
        mActivity.runOnUiThread(new Runnable(){
            @Override
            public void run()
            {
                try
                {
                    // If init never found the referral_code view, this field is null. The call
                    // then throws, the catch below logs E1, and the buttons keep their previous
                    // state.
                    referral_code_tvw.setText(referralCode);
                    referral_code_tvw.setVisibility(View.VISIBLE);

                    referral_copy_v.setVisibility(View.VISIBLE);
                    // GONE rather than INVISIBLE, so the generate button also gives up its space
                    // once a code exists.
                    referral_generate_v.setVisibility(View.GONE);

                    CfgIsdk.LogCfgIsdk("ProfileViewController onSuccessSdk OK 1");
                }
                catch (Exception e)
                {
                    CfgIsdk.LogCfgIsdk("ProfileViewController onSuccessSdk E1 " + e);
                }
            }
        });
    }
    /**
     * An initialized view.
     */
    @Override
    public void init() {
        // Picks the frame layout in steps where a later match overrides an earlier one. The
        // default layout applies in landscape and the "p" variant in portrait. Then any set flag
        // replaces that choice whatever the orientation. The checks run Russian, then Thailand,
        // then Chinese, so with the Chinese and Thailand flags both set the Chinese layout wins.
        int layout = R.layout.profile_layout;
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            layout = R.layout.profile_layoutp;
        }
        if(CfgIsdk.f_russian_translation_ifun)
        {
            layout = R.layout.profile_layout_trus;
        }
        if(CfgIsdk.f_garvitia_thailand)
        {
            layout = R.layout.profile_layout_thailand;
        }
        if(CfgIsdk.f_cn_translation)
        {
            layout = R.layout.profile_layout_tcn;
        }
        // Inflated with no parent, so the root's own layout params are not applied here. resize
        // later sets the height of the inner profile_frame instead.
        mView = (FrameLayout) LayoutInflater.from(mActivity).inflate(layout, null);



        // Relabels the two tab buttons only when the SDK language matches one of the listed
        // ISO-code strings; any other language keeps the layout's text. If get_sdk_language
        // returns null or a button id is missing, the exception is swallowed, and any label
        // already set stays.
        try {
            // The language is re-read for each else-if branch, so for Indonesian get_sdk_language
            // is called six times before that branch matches.
            if (CfgIsdk.get_sdk_language().equals(CfgIsdk.getStringXML(R.string.language_chinese_iso_code))) {
                TextView profile_button_ = (TextView) mView.findViewById(R.id.profile_button);
                profile_button_.setText(R.string.profile_tcn);
                TextView password_button_ = (TextView) mView.findViewById(R.id.password_button);
                password_button_.setText(R.string.passworda_tcn);
            } else if (CfgIsdk.get_sdk_language().equals(CfgIsdk.getStringXML(R.string.language_russian_iso_code))) {
                TextView profile_button_ = (TextView) mView.findViewById(R.id.profile_button);
                profile_button_.setText(R.string.profile_trus);
                TextView password_button_ = (TextView) mView.findViewById(R.id.password_button);
                password_button_.setText(R.string.passworda_trus);
            } else if (CfgIsdk.get_sdk_language().equals(CfgIsdk.getStringXML(R.string.language_thailand_iso_code))) {

                TextView profile_button_ = (TextView) mView.findViewById(R.id.profile_button);
                profile_button_.setText(R.string.profile_thailand);
                TextView password_button_ = (TextView) mView.findViewById(R.id.password_button);
                password_button_.setText(R.string.passworda_thailand);
            }
            else if (CfgIsdk.get_sdk_language().equals(CfgIsdk.getStringXML(R.string.language_turkish_iso_code))) {
                TextView profile_button_ = (TextView) mView.findViewById(R.id.profile_button);
                profile_button_.setText(R.string.profilea_tur);
                TextView password_button_ = (TextView) mView.findViewById(R.id.password_button);
                password_button_.setText(R.string.passworda_tur);
            } else if (CfgIsdk.get_sdk_language().equals(CfgIsdk.getStringXML(R.string.language_spanish_iso_code))) {
                TextView profile_button_ = (TextView) mView.findViewById(R.id.profile_button);
                profile_button_.setText(R.string.profilea_spa);
                TextView password_button_ = (TextView) mView.findViewById(R.id.password_button);
                password_button_.setText(R.string.passworda_spa);
            }
            else if (CfgIsdk.get_sdk_language().equals(CfgIsdk.getStringXML(R.string.language_indonesian_iso_code))) {
                TextView profile_button_ = (TextView) mView.findViewById(R.id.profile_button);
                profile_button_.setText(R.string.profilea_ind);
                TextView password_button_ = (TextView) mView.findViewById(R.id.password_button);
                password_button_.setText(R.string.passworda_ind);
            }



        } catch (Exception ignored) {
        }




        // Picks the profile-form layout with the flag checks in a different order than the frame:
        // Chinese, then Russian, then Thailand. The last flag set wins, so with the Chinese and
        // Thailand flags both set this form uses the Thailand layout, while the frame used the
        // Chinese one.
        layout = R.layout.update_profile_layout;
        if(CfgIsdk.f_cn_translation)
        {
            layout = R.layout.update_profile_layout_ifuncn;
        }
        if(CfgIsdk.f_russian_translation_ifun)
        {
            layout = R.layout.update_profile_trus;
        }
        if(CfgIsdk.f_garvitia_thailand)
        {
            layout = R.layout.update_profile_thailand;
        }
        mUpdateProfileLayout = (LinearLayout) LayoutInflater.from(mActivity)
                .inflate(layout, null);


        // Localises every hint and label in the profile form for the six listed languages. Each
        // branch stops at the first view id the chosen layout lacks: the exception aborts the rest
        // of the block and is ignored, leaving the remaining views with their layout text.
        try {
            if (CfgIsdk.get_sdk_language().equals(CfgIsdk.getStringXML(R.string.language_chinese_iso_code))) {
                EditText fullnama_p_ = (EditText) mUpdateProfileLayout.findViewById(R.id.fullname_textfield);
                fullnama_p_.setHint(R.string.fullname_tcn);

                EditText usernama_p_ = (EditText) mUpdateProfileLayout.findViewById(R.id.username_textfield);
                usernama_p_.setHint(R.string.username_tcn);

                EditText eml_p_ = (EditText) mUpdateProfileLayout.findViewById(R.id.email_textfield);
                eml_p_.setHint(R.string.email_tcn);

                EditText city_p_ = (EditText) mUpdateProfileLayout.findViewById(R.id.city_textfield);
                city_p_.setHint(R.string.city_tcn);

                EditText mbl_pn_text_fld_p_ = (EditText) mUpdateProfileLayout.findViewById(R.id.mobile_phone_textfield);
                mbl_pn_text_fld_p_.setHint(R.string.mobilephone_tcn);


                EditText answere_p_ = (EditText) mUpdateProfileLayout.findViewById(R.id.answer_textfield);
                answere_p_.setHint(R.string.answer_tcn);

                EditText brthdt_text_fld_p_ = (EditText) mUpdateProfileLayout.findViewById(R.id.birthdate_picker);
                brthdt_text_fld_p_.setHint(R.string.ddmmyy_tcn);

                TextView gndr_t_ = (TextView) mUpdateProfileLayout.findViewById(R.id.text_gender);
                gndr_t_.setText(R.string.gender_tcn);
                TextView brthdt_t_ = (TextView) mUpdateProfileLayout.findViewById(R.id.birthdate_);
                brthdt_t_.setText(R.string.birthdate_tcn);


                RadioButton maleb_ = (RadioButton) mUpdateProfileLayout.findViewById(R.id.male);
                maleb_.setText(R.string.male_tcn);
                RadioButton femaleb_ = (RadioButton) mUpdateProfileLayout.findViewById(R.id.female);
                femaleb_.setText(R.string.female_tcn);


                TextView rcode_t_ = (TextView) mUpdateProfileLayout.findViewById(R.id.rcode);
                rcode_t_.setText(R.string.referral_code_tcn);

                TextView reg_t_ = (TextView) mUpdateProfileLayout.findViewById(R.id.referral_generate);
                reg_t_.setText(R.string.generaterefcode_tcn);


                TextView cpy_t_ = (TextView) mUpdateProfileLayout.findViewById(R.id.referral_copy);
                cpy_t_.setText(R.string.copy_tcn);


                TextView submitb_ = (TextView) mUpdateProfileLayout.findViewById(R.id.submit_button);
                submitb_.setText(R.string.submita_tcn);



            } else if (CfgIsdk.get_sdk_language().equals(CfgIsdk.getStringXML(R.string.language_russian_iso_code))) {
                EditText fullnama_p_ = (EditText) mUpdateProfileLayout.findViewById(R.id.fullname_textfield);
                fullnama_p_.setHint(R.string.fullname_trus);

                EditText usernama_p_ = (EditText) mUpdateProfileLayout.findViewById(R.id.username_textfield);
                usernama_p_.setHint(R.string.username_trus);

                EditText eml_p_ = (EditText) mUpdateProfileLayout.findViewById(R.id.email_textfield);
                eml_p_.setHint(R.string.email_trus);

                EditText city_p_ = (EditText) mUpdateProfileLayout.findViewById(R.id.city_textfield);
                city_p_.setHint(R.string.city_trus);

                EditText mbl_pn_text_fld_p_ = (EditText) mUpdateProfileLayout.findViewById(R.id.mobile_phone_textfield);
                mbl_pn_text_fld_p_.setHint(R.string.mobilephone_trus);


                EditText answere_p_ = (EditText) mUpdateProfileLayout.findViewById(R.id.answer_textfield);
                answere_p_.setHint(R.string.answer_trus);

                EditText brthdt_text_fld_p_ = (EditText) mUpdateProfileLayout.findViewById(R.id.birthdate_picker);
                brthdt_text_fld_p_.setHint(R.string.ddmmyy_trus);

                TextView gndr_t_ = (TextView) mUpdateProfileLayout.findViewById(R.id.text_gender);
                gndr_t_.setText(R.string.gender_trus);
                TextView brthdt_t_ = (TextView) mUpdateProfileLayout.findViewById(R.id.birthdate_);

                // setTextSize with one argument is in scaled pixels, so the Russian branch shrinks
                // the birthdate label to 14sp and both gender radio buttons to 10sp.
                brthdt_t_.setTextSize(14);
                brthdt_t_.setText(R.string.birthdate_trus);


                RadioButton maleb_ = (RadioButton) mUpdateProfileLayout.findViewById(R.id.male);
                maleb_.setTextSize(10);
                RadioButton femaleb_ = (RadioButton) mUpdateProfileLayout.findViewById(R.id.female);

                femaleb_.setTextSize(10);

                maleb_.setText(R.string.male_trus);
                femaleb_.setText(R.string.female_trus);


                TextView rcode_t_ = (TextView) mUpdateProfileLayout.findViewById(R.id.rcode);
                rcode_t_.setText(R.string.referral_code_trus);

                TextView reg_t_ = (TextView) mUpdateProfileLayout.findViewById(R.id.referral_generate);
                reg_t_.setText(R.string.generaterefcode_trus);


                TextView cpy_t_ = (TextView) mUpdateProfileLayout.findViewById(R.id.referral_copy);
                cpy_t_.setText(R.string.copy_trus);


                TextView submitb_ = (TextView) mUpdateProfileLayout.findViewById(R.id.submit_button);
                submitb_.setText(R.string.submita_trus);



            }else if (CfgIsdk.get_sdk_language().equals(CfgIsdk.getStringXML(R.string.language_thailand_iso_code))) {
                EditText fullnama_p_ = (EditText) mUpdateProfileLayout.findViewById(R.id.fullname_textfield);
                fullnama_p_.setHint(R.string.fullname_thailand);

                EditText usernama_p_ = (EditText) mUpdateProfileLayout.findViewById(R.id.username_textfield);
                usernama_p_.setHint(R.string.username_thailand);

                EditText eml_p_ = (EditText) mUpdateProfileLayout.findViewById(R.id.email_textfield);
                eml_p_.setHint(R.string.email_thailand);

                EditText city_p_ = (EditText) mUpdateProfileLayout.findViewById(R.id.city_textfield);
                city_p_.setHint(R.string.city_thailand);

                EditText mbl_pn_text_fld_p_ = (EditText) mUpdateProfileLayout.findViewById(R.id.mobile_phone_textfield);
                mbl_pn_text_fld_p_.setHint(R.string.mobilephone_thailand);


                EditText answere_p_ = (EditText) mUpdateProfileLayout.findViewById(R.id.answer_textfield);
                answere_p_.setHint(R.string.answer_thailand);

                EditText brthdt_text_fld_p_ = (EditText) mUpdateProfileLayout.findViewById(R.id.birthdate_picker);
                brthdt_text_fld_p_.setHint(R.string.ddmmyy_thailand);

                TextView gndr_t_ = (TextView) mUpdateProfileLayout.findViewById(R.id.text_gender);
                gndr_t_.setText(R.string.gender_thailand);
                TextView brthdt_t_ = (TextView) mUpdateProfileLayout.findViewById(R.id.birthdate_);
                brthdt_t_.setText(R.string.birthdate_thailand);


                RadioButton maleb_ = (RadioButton) mUpdateProfileLayout.findViewById(R.id.male);
                RadioButton femaleb_ = (RadioButton) mUpdateProfileLayout.findViewById(R.id.female);

                maleb_.setText(R.string.male_thailand);
                femaleb_.setText(R.string.female_thailand);


                TextView rcode_t_ = (TextView) mUpdateProfileLayout.findViewById(R.id.rcode);
                rcode_t_.setText(R.string.referral_code_thailand);

                TextView reg_t_ = (TextView) mUpdateProfileLayout.findViewById(R.id.referral_generate);
                reg_t_.setText(R.string.generaterefcode_thailand);


                TextView cpy_t_ = (TextView) mUpdateProfileLayout.findViewById(R.id.referral_copy);
                cpy_t_.setText(R.string.copy_thailand);


                TextView submitb_ = (TextView) mUpdateProfileLayout.findViewById(R.id.submit_button);
                submitb_.setText(R.string.submita_thailand);



            }
            else if (CfgIsdk.get_sdk_language().equals(CfgIsdk.getStringXML(R.string.language_spanish_iso_code))) {
                EditText fullnama_p_ = (EditText) mUpdateProfileLayout.findViewById(R.id.fullname_textfield);
                fullnama_p_.setHint(R.string.fullnamea_spa);

                EditText usernama_p_ = (EditText) mUpdateProfileLayout.findViewById(R.id.username_textfield);
                usernama_p_.setHint(R.string.usernamea_spa);

                EditText eml_p_ = (EditText) mUpdateProfileLayout.findViewById(R.id.email_textfield);
                eml_p_.setHint(R.string.emaila_spa);

                EditText city_p_ = (EditText) mUpdateProfileLayout.findViewById(R.id.city_textfield);
                city_p_.setHint(R.string.citya_spa);

                EditText mbl_pn_text_fld_p_ = (EditText) mUpdateProfileLayout.findViewById(R.id.mobile_phone_textfield);
                mbl_pn_text_fld_p_.setHint(R.string.mobilephone_spa);


                EditText answere_p_ = (EditText) mUpdateProfileLayout.findViewById(R.id.answer_textfield);
                answere_p_.setHint(R.string.answer_spa);

                EditText brthdt_text_fld_p_ = (EditText) mUpdateProfileLayout.findViewById(R.id.birthdate_picker);
                brthdt_text_fld_p_.setHint(R.string.ddmmyy_spa);

                TextView gndr_t_ = (TextView) mUpdateProfileLayout.findViewById(R.id.text_gender);
                gndr_t_.setText(R.string.gender_spa);
                TextView brthdt_t_ = (TextView) mUpdateProfileLayout.findViewById(R.id.birthdate_);
                brthdt_t_.setText(R.string.birthdate_spa);


                RadioButton maleb_ = (RadioButton) mUpdateProfileLayout.findViewById(R.id.male);
                RadioButton femaleb_ = (RadioButton) mUpdateProfileLayout.findViewById(R.id.female);

                maleb_.setText(R.string.male_spa);
                femaleb_.setText(R.string.female_spa);


                TextView rcode_t_ = (TextView) mUpdateProfileLayout.findViewById(R.id.rcode);
                rcode_t_.setText(R.string.referral_code_spa);

                TextView reg_t_ = (TextView) mUpdateProfileLayout.findViewById(R.id.referral_generate);
                reg_t_.setText(R.string.generaterefcode_spa);


                TextView cpy_t_ = (TextView) mUpdateProfileLayout.findViewById(R.id.referral_copy);
                cpy_t_.setText(R.string.copy_spa);


                TextView submitb_ = (TextView) mUpdateProfileLayout.findViewById(R.id.submit_button);
                submitb_.setText(R.string.submit_spa);



            }
            else if (CfgIsdk.get_sdk_language().equals(CfgIsdk.getStringXML(R.string.language_turkish_iso_code))) {
                EditText fullnama_p_ = (EditText) mUpdateProfileLayout.findViewById(R.id.fullname_textfield);
                fullnama_p_.setHint(R.string.fullnamea_tur);

                EditText usernama_p_ = (EditText) mUpdateProfileLayout.findViewById(R.id.username_textfield);
                usernama_p_.setHint(R.string.usernamea_tur);

                EditText eml_p_ = (EditText) mUpdateProfileLayout.findViewById(R.id.email_textfield);
                eml_p_.setHint(R.string.emaila_tur);

                EditText city_p_ = (EditText) mUpdateProfileLayout.findViewById(R.id.city_textfield);
                city_p_.setHint(R.string.citya_tur);

                EditText mbl_pn_text_fld_p_ = (EditText) mUpdateProfileLayout.findViewById(R.id.mobile_phone_textfield);
                mbl_pn_text_fld_p_.setHint(R.string.mobilephone_tur);


                EditText answere_p_ = (EditText) mUpdateProfileLayout.findViewById(R.id.answer_textfield);
                answere_p_.setHint(R.string.answer_tur);

                EditText brthdt_text_fld_p_ = (EditText) mUpdateProfileLayout.findViewById(R.id.birthdate_picker);
                brthdt_text_fld_p_.setHint(R.string.ddmmyy_tur);

                TextView gndr_t_ = (TextView) mUpdateProfileLayout.findViewById(R.id.text_gender);
                gndr_t_.setText(R.string.gender_tur);
                TextView brthdt_t_ = (TextView) mUpdateProfileLayout.findViewById(R.id.birthdate_);
                brthdt_t_.setText(R.string.birthdate_tur);


                RadioButton maleb_ = (RadioButton) mUpdateProfileLayout.findViewById(R.id.male);
                RadioButton femaleb_ = (RadioButton) mUpdateProfileLayout.findViewById(R.id.female);

                maleb_.setText(R.string.male_tur);
                femaleb_.setText(R.string.female_tur);


                TextView rcode_t_ = (TextView) mUpdateProfileLayout.findViewById(R.id.rcode);
                rcode_t_.setText(R.string.referral_code_tur);

                TextView reg_t_ = (TextView) mUpdateProfileLayout.findViewById(R.id.referral_generate);
                reg_t_.setText(R.string.generaterefcode_tur);


                TextView cpy_t_ = (TextView) mUpdateProfileLayout.findViewById(R.id.referral_copy);
                cpy_t_.setText(R.string.copy_tur);


                TextView submitb_ = (TextView) mUpdateProfileLayout.findViewById(R.id.submit_button);
                submitb_.setText(R.string.submit_tur);



            }
            else if (CfgIsdk.get_sdk_language().equals(CfgIsdk.getStringXML(R.string.language_indonesian_iso_code))) {
                EditText fullnama_p_ = (EditText) mUpdateProfileLayout.findViewById(R.id.fullname_textfield);
                fullnama_p_.setHint(R.string.fullnamea_ind);

                EditText usernama_p_ = (EditText) mUpdateProfileLayout.findViewById(R.id.username_textfield);
                usernama_p_.setHint(R.string.usernamea_ind);

                EditText eml_p_ = (EditText) mUpdateProfileLayout.findViewById(R.id.email_textfield);
                eml_p_.setHint(R.string.emaila_ind);

                EditText city_p_ = (EditText) mUpdateProfileLayout.findViewById(R.id.city_textfield);
                city_p_.setHint(R.string.citya_ind);

                EditText mbl_pn_text_fld_p_ = (EditText) mUpdateProfileLayout.findViewById(R.id.mobile_phone_textfield);
                mbl_pn_text_fld_p_.setHint(R.string.mobilephone_ind);


                EditText answere_p_ = (EditText) mUpdateProfileLayout.findViewById(R.id.answer_textfield);
                answere_p_.setHint(R.string.answer_ind);

                EditText brthdt_text_fld_p_ = (EditText) mUpdateProfileLayout.findViewById(R.id.birthdate_picker);
                brthdt_text_fld_p_.setHint(R.string.ddmmyy_ind);

                TextView gndr_t_ = (TextView) mUpdateProfileLayout.findViewById(R.id.text_gender);
                gndr_t_.setText(R.string.gender_ind);
                TextView brthdt_t_ = (TextView) mUpdateProfileLayout.findViewById(R.id.birthdate_);
                brthdt_t_.setText(R.string.birthdate_ind);


                RadioButton maleb_ = (RadioButton) mUpdateProfileLayout.findViewById(R.id.male);
                RadioButton femaleb_ = (RadioButton) mUpdateProfileLayout.findViewById(R.id.female);

                maleb_.setText(R.string.male_ind);
                femaleb_.setText(R.string.female_ind);


                TextView rcode_t_ = (TextView) mUpdateProfileLayout.findViewById(R.id.rcode);
                rcode_t_.setText(R.string.referral_code_ind);

                TextView reg_t_ = (TextView) mUpdateProfileLayout.findViewById(R.id.referral_generate);
                reg_t_.setText(R.string.generaterefcode_ind);


                TextView cpy_t_ = (TextView) mUpdateProfileLayout.findViewById(R.id.referral_copy);
                cpy_t_.setText(R.string.copy_ind);


                TextView submitb_ = (TextView) mUpdateProfileLayout.findViewById(R.id.submit_button);
                submitb_.setText(R.string.submit_ind);



            }



        } catch (Exception ignored) {
        }

        // Everything referral-related sits in one try. An exception at any step, such as a null
        // preference value, skips every step after it, so the copy and generate buttons may end up
        // without click handlers.
        CfgIsdk.LogCfgIsdk("ProfileViewController referral_code copy");
        try
        {
            // Reads a string preference scoped by CfgIsdk.get_id. Only the exact value "1" reveals
            // the referral_code_view block; any other value leaves its visibility as the layout
            // defines it.
            String refflag_ = CfgIsdk.setget_preference_str("",mActivity,CfgIsdk.get_id,"is_referral6756code");
            if(refflag_.equals("1"))
            {
                if (CfgIsdk.isViewNotNull(R.id.referral_code_view, mUpdateProfileLayout))
                    mUpdateProfileLayout.findViewById(R.id.referral_code_view).setVisibility(View.VISIBLE);
            }
            // Each lookup is guarded by isViewNotNull, so layouts that omit a referral view just
            // leave the matching field null.
            if (CfgIsdk.isViewNotNull(R.id.referral_code, mUpdateProfileLayout))
                referral_code_tvw = (TextView) mUpdateProfileLayout.findViewById(R.id.referral_code);
            if (CfgIsdk.isViewNotNull(R.id.referral_copy, mUpdateProfileLayout))
            {
                // The copy button is kept in a field so that referral_code_view can make it
                // visible once a code is known.
                referral_copy_v =  mUpdateProfileLayout.findViewById(R.id.referral_copy);
                mUpdateProfileLayout.findViewById(R.id.referral_copy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        try
                        {
                            CfgIsdk.LogCfgIsdk("referral_code copy");
                            // Uses CfgIsdk.getActivity() rather than mActivity for the clipboard
                            // service and the toast, so copying depends on that activity being
                            // available when tapped.
                            ClipboardManager clipboard = (ClipboardManager) CfgIsdk.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            // Copies whatever the code view shows at tap time, with an empty clip
                            // label. Before any code is shown, that is the layout's initial text.
                            ClipData clip = ClipData.newPlainText("", referral_code_tvw.getText() );
                            clipboard.setPrimaryClip(clip);
                            // The toast text follows the flags with later checks overriding:
                            // Russian, then Thailand, then Chinese. With all three set, the
                            // Chinese message is shown.
                            int messageId = R.string.copied_str12;
                            if (CfgIsdk.f_russian_translation_ifun == true)
                            {
                                messageId = R.string.copied_trus;
                            }
                            if (CfgIsdk.f_garvitia_thailand == true)
                                messageId = R.string.copied_thailand;
                            if (CfgIsdk.f_cn_translation == true)
                                messageId = R.string.copied_tcn;
                            Toast.makeText(CfgIsdk.getActivity(), CfgIsdk.getStringXML(messageId), Toast.LENGTH_SHORT).show();
                        }
                        catch (Exception ignored)
                        {

                        }
                    }
                });
            }


            if (CfgIsdk.isViewNotNull(R.id.referral_generate, mUpdateProfileLayout))
            {
                // Kept in a field so that referral_code_view can hide this button after a code
                // arrives.
                referral_generate_v =  mUpdateProfileLayout.findViewById(R.id.referral_generate);
                mUpdateProfileLayout.findViewById(R.id.referral_generate).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        // The "please wait" toast is chosen with the same override order as the
                        // copy toast, and it appears on every tap. Repeated taps each start a new
                        // request.
                        int messageId = R.string.pleasewait_str12;
                        if (CfgIsdk.f_russian_translation_ifun == true)
                        {
                            messageId = R.string.pleasewait_trus;
                        }
                        if (CfgIsdk.f_garvitia_thailand == true)
                            messageId = R.string.pleasewait_thailand;
                        if (CfgIsdk.f_cn_translation == true)
                            messageId = R.string.pleasewait_tcn;
                        Toast.makeText(CfgIsdk.getActivity(), CfgIsdk.getStringXML(messageId), Toast.LENGTH_SHORT).show();

                        CfgIsdk.LogCfgIsdk("referral_generate");
                        // Takes the instance from BoilerplateMain.init(), points its SDK callback
                        // at InterfaceCallbackSdkRC and gives it the current activity. Both
                        // assignments come before the two generate calls, so any reply they
                        // trigger is delivered to this controller.
                        BoilerplateMain bp_ = BoilerplateMain.init();
                        bp_.InterfaceCallbackSdkAPI_ = InterfaceCallbackSdkRC;
                        bp_.Activity_ = CfgIsdk.getActivity();
                        bp_.doGenerateReferralCode();
                        WebApi.init().doGenerateReferralCode(bp_);
                    }
                });
            }

        }
        catch (Exception e)
        {
            // Logs the exception and carries on, so the password form below is still built when
            // the referral setup fails.
            CfgIsdk.LogCfgIsdk("ProfileViewController referral_code copy " + e);
        }










        // Picks the password-form layout in the same order as the profile form: Chinese, then
        // Russian, then Thailand, with the last flag set winning.
        layout = R.layout.update_password_layout;
        if(CfgIsdk.f_cn_translation)
        {
            layout = R.layout.update_password_layout_ifuncn;
        }
        if(CfgIsdk.f_russian_translation_ifun)
        {
            layout = R.layout.update_password_layout_trus;
        }
        if(CfgIsdk.f_garvitia_thailand)
        {
            layout = R.layout.update_password_layout_thailand;
        }
        mUpdatePasswordLayout = (LinearLayout) LayoutInflater.from(mActivity)
                .inflate(layout, null);


        // Localises the password form's title, three hints and submit label for the six listed
        // languages. A missing view id or a null language ends the block early, and the exception
        // is ignored.
        try {
            if (CfgIsdk.get_sdk_language().equals(CfgIsdk.getStringXML(R.string.language_chinese_iso_code))) {
        TextView chngpwd_t_ = (TextView) mUpdatePasswordLayout.findViewById(R.id.changepassword);
        chngpwd_t_.setText(R.string.changepassword_tcn);

        EditText oldpwd_tf_ = (EditText) mUpdatePasswordLayout.findViewById(R.id.old_password_textfield);
        oldpwd_tf_.setHint(R.string.changepassworda_tcn);

        EditText newpwd_tf_ = (EditText) mUpdatePasswordLayout.findViewById(R.id.new_password_textfield);
        newpwd_tf_.setHint(R.string.newpassword_tcn);

        EditText confpwd_tf_ = (EditText) mUpdatePasswordLayout.findViewById(R.id.password_confirm_textfield);
        confpwd_tf_.setHint(R.string.repassword_tcn);

        TextView submit_ = (TextView) mUpdatePasswordLayout.findViewById(R.id.submit_password_button);
                submit_.setText(R.string.submita_tcn);



    } else if (CfgIsdk.get_sdk_language().equals(CfgIsdk.getStringXML(R.string.language_russian_iso_code))) {
                TextView chngpwd_t_ = (TextView) mUpdatePasswordLayout.findViewById(R.id.changepassword);
                chngpwd_t_.setText(R.string.changepassword_trus);

                EditText oldpwd_tf_ = (EditText) mUpdatePasswordLayout.findViewById(R.id.old_password_textfield);
                oldpwd_tf_.setHint(R.string.changepassworda_trus);

                EditText newpwd_tf_ = (EditText) mUpdatePasswordLayout.findViewById(R.id.new_password_textfield);
                newpwd_tf_.setHint(R.string.newpassword_trus);

                EditText confpwd_tf_ = (EditText) mUpdatePasswordLayout.findViewById(R.id.password_confirm_textfield);
                confpwd_tf_.setHint(R.string.repassword_trus);

                TextView submit_ = (TextView) mUpdatePasswordLayout.findViewById(R.id.submit_password_button);
                submit_.setText(R.string.submita_trus);



            }  else if (CfgIsdk.get_sdk_language().equals(CfgIsdk.getStringXML(R.string.language_thailand_iso_code))) {
        TextView chngpwd_t_ = (TextView) mUpdatePasswordLayout.findViewById(R.id.changepassword);
        chngpwd_t_.setText(R.string.changepassword_thailand);

        EditText oldpwd_tf_ = (EditText) mUpdatePasswordLayout.findViewById(R.id.old_password_textfield);
        oldpwd_tf_.setHint(R.string.changepassworda_thailand);

        EditText newpwd_tf_ = (EditText) mUpdatePasswordLayout.findViewById(R.id.new_password_textfield);
        newpwd_tf_.setHint(R.string.newpassword_thailand);

        EditText confpwd_tf_ = (EditText) mUpdatePasswordLayout.findViewById(R.id.password_confirm_textfield);
        confpwd_tf_.setHint(R.string.repassword_thailand);

        TextView submit_ = (TextView) mUpdatePasswordLayout.findViewById(R.id.submit_password_button);
                submit_.setText(R.string.submita_thailand);



    }
            else if (CfgIsdk.get_sdk_language().equals(CfgIsdk.getStringXML(R.string.language_turkish_iso_code))) {
                TextView chngpwd_t_ = (TextView) mUpdatePasswordLayout.findViewById(R.id.changepassword);
                chngpwd_t_.setText(R.string.changepassword_tur);

                EditText oldpwd_tf_ = (EditText) mUpdatePasswordLayout.findViewById(R.id.old_password_textfield);
                oldpwd_tf_.setHint(R.string.changepassworda_tur);

                EditText newpwd_tf_ = (EditText) mUpdatePasswordLayout.findViewById(R.id.new_password_textfield);
                newpwd_tf_.setHint(R.string.newpassword_tur);

                EditText confpwd_tf_ = (EditText) mUpdatePasswordLayout.findViewById(R.id.password_confirm_textfield);
                confpwd_tf_.setHint(R.string.repassword_tur);

                TextView submit_ = (TextView) mUpdatePasswordLayout.findViewById(R.id.submit_password_button);
                submit_.setText(R.string.submit_tur);



            }
            else if (CfgIsdk.get_sdk_language().equals(CfgIsdk.getStringXML(R.string.language_spanish_iso_code))) {
                TextView chngpwd_t_ = (TextView) mUpdatePasswordLayout.findViewById(R.id.changepassword);
                chngpwd_t_.setText(R.string.changepassword_spa);

                EditText oldpwd_tf_ = (EditText) mUpdatePasswordLayout.findViewById(R.id.old_password_textfield);
                oldpwd_tf_.setHint(R.string.changepassworda_spa);

                EditText newpwd_tf_ = (EditText) mUpdatePasswordLayout.findViewById(R.id.new_password_textfield);
                newpwd_tf_.setHint(R.string.newpassword_spa);

                EditText confpwd_tf_ = (EditText) mUpdatePasswordLayout.findViewById(R.id.password_confirm_textfield);
                confpwd_tf_.setHint(R.string.repassword_spa);

                TextView submit_ = (TextView) mUpdatePasswordLayout.findViewById(R.id.submit_password_button);
                submit_.setText(R.string.submit_spa);



            }
            else if (CfgIsdk.get_sdk_language().equals(CfgIsdk.getStringXML(R.string.language_indonesian_iso_code))) {
                TextView chngpwd_t_ = (TextView) mUpdatePasswordLayout.findViewById(R.id.changepassword);
                chngpwd_t_.setText(R.string.changepassword_ind);

                EditText oldpwd_tf_ = (EditText) mUpdatePasswordLayout.findViewById(R.id.old_password_textfield);
                oldpwd_tf_.setHint(R.string.changepassworda_ind);

                EditText newpwd_tf_ = (EditText) mUpdatePasswordLayout.findViewById(R.id.new_password_textfield);
                newpwd_tf_.setHint(R.string.newpassword_ind);

                EditText confpwd_tf_ = (EditText) mUpdatePasswordLayout.findViewById(R.id.password_confirm_textfield);
                confpwd_tf_.setHint(R.string.repassword_ind);

                TextView submit_ = (TextView) mUpdatePasswordLayout.findViewById(R.id.submit_password_button);
                submit_.setText(R.string.submit_ind);



            }

        } catch (Exception ignored) {
        }


        // Appending both forms into mView is what lets every later mView.findViewById call, here
        // and in the submit methods, reach views that were inflated into separate layouts. Profile
        // comes first and password second.
        LinearLayout profileBody = (LinearLayout) mView.findViewById(R.id.profile_body);
        profileBody.addView(mUpdateProfileLayout);
        profileBody.addView(mUpdatePasswordLayout);

        // Shows the profile form and hides the password form at start, the same state the profile
        // tab button restores.
        mUpdateProfileLayout.setVisibility(View.VISIBLE);
        mUpdatePasswordLayout.setVisibility(View.GONE);

        try {
            // With the test flag set, CfgIsdk.crashtest is called before any listener is attached.
            // An exception from it lands in the catch at the end of init, which logs it and shows
            // the generic alert.
            if (CfgIsdk.f_something_wrong_fb_login_test == true)
            {
                CfgIsdk.LogCfgIsdk("f_something_wrong_fb_login_test ProfileViewController");
                CfgIsdk.crashtest();
            }
            ImageButton closeButton = (ImageButton) mView.findViewById(R.id.x_button);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Uses the exit hook only in login-activity mode with a hook set. Otherwise it
                    // pops the navigation stack, and does nothing when mNavigation is null.
                    if (CfgIsdk.f_login_activity && InterfaceExit_ != null) {
                        InterfaceExit_.onExitActivity();
                    } else if (mNavigation != null) {
                        mNavigation.popViewController();
                    }
                }
            });

            Button profileButton = (Button) mView.findViewById(R.id.profile_button);
            Button passwordButton = (Button) mView.findViewById(R.id.password_button);

            // This runs after the language relabelling above, so in this mode the fixed tab texts
            // replace whatever that step set.
            if (CfgIsdk.f_ifun_cn_mode)
            {
                profileButton.setText("资料");
                passwordButton.setText("密码");
            }

            // Profile tab: shows the details form and hides the password form. No account check is
            // made.
            profileButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mUpdateProfileLayout.setVisibility(View.VISIBLE);
                    mUpdatePasswordLayout.setVisibility(View.GONE);
                }
            });

            passwordButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {

                    // The password form opens only for a loaded account whose bound flag is
                    // exactly 1. A null account, meaning onPush's read has not succeeded yet, or
                    // any other value falls through to the message.
                    if (mAccount != null && mAccount.getIsBoundToGarvitia() == 1) {
                        mUpdateProfileLayout.setVisibility(View.GONE);
                        mUpdatePasswordLayout.setVisibility(View.VISIBLE);

                    }
                    else {


                        // The message id follows the flags in the order Chinese, then Russian,
                        // then Thailand, with later checks overriding earlier ones.
                        int messageId = R.string.only_platform_account_can_change_password;

                        if (CfgIsdk.f_cn_translation == true)
                        {
                            messageId = R.string.only_platform_account_can_change_password_cn;
                        }

                        if(CfgIsdk.f_russian_translation_ifun)
                        {
                            messageId = R.string.only_platform_account_can_change_password_trus;
                        }

                        if(CfgIsdk.f_garvitia_thailand)
                        {
                            messageId = R.string.only_platform_account_can_change_password_thailand;
                        }


                        // Same reporting pattern as the rest of the class: with f_alert_activity
                        // set, the text opens AlertActivity and the popup is skipped. Otherwise it
                        // goes to the status popup with no callback, so the screen stays open.
                        boolean showPopup = true;

                        if(CfgIsdk.f_alert_activity == true)
                        {
                            String message_popup = String.valueOf(mActivity.getString(messageId));
                            AlertActivity.startActivity(mActivity,message_popup);
                            showPopup = false;
                        }

                        if (showPopup)
                            mNavigation.showStatusPopup(mActivity.getString(messageId), null);
                    }
                }
            });

            // Looked up under mView after the forms were appended. It is final because the date
            // listener below writes into it after init returns.
            final EditText birthdateText = (EditText) mView.findViewById(R.id.birthdate_picker);
            ImageButton datePickerButton = (ImageButton) mView.findViewById(R.id.date_picker_button);
            datePickerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog opens on today's date each time, not on the birthdate already in
                    // the field.
                    Calendar c = Calendar.getInstance();
                    int year = c.get(Calendar.YEAR);
                    int month = c.get(Calendar.MONTH);
                    int day = c.get(Calendar.DAY_OF_MONTH);

                    // The picked date is written as day/month/year with no zero padding. For
                    // example, picking 5 March 1990 gives aMonth 2, so the field reads "5/3/1990".
                    DatePickerDialog datePicker = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int aYear, int aMonth, int aDay) {
                            // DatePicker months are zero-based
                            birthdateText.setText(new StringBuilder().append(aDay).append('/').append(aMonth + 1).append('/').append(aYear));
                        }
                    }, year, month, day);
                    datePicker.show();
                }
            });

            View submitButton = mView.findViewById(R.id.submit_button);
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both submit buttons close the soft keyboard before running their checks, so
                    // any popup or alert is not covered by it.
                    hideKeyboard();
                    doUpdateProfile();
                }
            });

            View submitPasswordButton = mView.findViewById(R.id.submit_password_button);
            submitPasswordButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    doChangePassword();
                }
            });

            // The question list is set in two passes. First the flags choose an array in the order
            // Chinese, then Russian, then Thailand. Then a matching SDK language overrides that
            // choice, including Turkish, Spanish and Indonesian, which have no flag.
            Spinner spinner = (Spinner) mView.findViewById(R.id.secret_question_spinner);
            int questionsArray = R.array.security_questions_array;

            if(CfgIsdk.f_cn_translation)
            {
                questionsArray = R.array.security_questions_array_cn;
            }
            if(CfgIsdk.f_russian_translation_ifun)
            {
                questionsArray = R.array.security_questions_array_trus;
            }
            if(CfgIsdk.f_garvitia_thailand)
            {
                questionsArray = R.array.security_questions_array_thailand;
            }

            // If reading the language throws, the flag-based array from the first pass is kept.
            try
            {
                if (CfgIsdk.get_sdk_language().equals(CfgIsdk.getStringXML(R.string.language_chinese_iso_code)))
                {
                    questionsArray = R.array.security_questions_array_cn;
                }
                else if (CfgIsdk.get_sdk_language().equals(CfgIsdk.getStringXML(R.string.language_russian_iso_code)))
                {
                    questionsArray = R.array.security_questions_array_trus;
                }
                else if (CfgIsdk.get_sdk_language().equals(CfgIsdk.getStringXML(R.string.language_thailand_iso_code)))
                {
                    questionsArray = R.array.security_questions_array_thailand;
                }
                else if (CfgIsdk.get_sdk_language().equals(CfgIsdk.getStringXML(R.string.language_turkish_iso_code)))
                {
                    questionsArray = R.array.security_questions_array_tur;
                }
                else if (CfgIsdk.get_sdk_language().equals(CfgIsdk.getStringXML(R.string.language_spanish_iso_code)))
                {
                    questionsArray = R.array.security_questions_array_spa;
                }
                else if (CfgIsdk.get_sdk_language().equals(CfgIsdk.getStringXML(R.string.language_indonesian_iso_code)))
                {
                    questionsArray = R.array.security_questions_array_ind;
                }
            } catch (Exception ignored) {

            }



            // Only the list order matters to the server: doUpdateProfile sends the selected
            // position plus one, so every array variant must list its questions in the same order.
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(mActivity, questionsArray, R.layout.simple_spinner_item_mod);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);

            // Swallow clicks on the background
            View backgroundView = mView.findViewById(R.id.backgroundProfile);
            // An empty click listener makes the background clickable, so taps on it are consumed
            // there and do not pass through to whatever lies behind the screen.
            backgroundView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // Sets the initial frame height. onConfigurationChanged repeats this later with the
            // new display metrics.
            resize();
        } catch (Exception e) {
            // Any exception in the wiring block above lands here. Handlers after the failing step
            // are never attached, and a generic alert opens as long as mActivity exists.
            CfgIsdk.LogCfgIsdk("ProfileViewController init Exception " + e);

            if(mActivity != null)
            {
                // The text follows the flags with later checks winning. The Thailand flag sets the
                // same English text as the default.
                String message_popup = "Something Wrong!";
                if(CfgIsdk.f_cn_translation == true)
                    message_popup = "报错！";
                if (CfgIsdk.f_russian_translation_ifun == true)
                    message_popup = "Что-То Не Так！";
                if(CfgIsdk.f_garvitia_thailand)
                    message_popup = "Something Wrong!";
                AlertActivity.startActivity(mActivity,message_popup);
            }
        }
    }

    /**
     *
     * Set form.
     *
     */
    private void initializeField(Account aAccount) {
        // Reads from mView, so it needs the forms that init appended. Since this is called from
        // onPush's listener, it must not run before init.
        EditText usernameText = (EditText) mView.findViewById(R.id.username_textfield);
        EditText fullnameText = (EditText) mView.findViewById(R.id.fullname_textfield);
        EditText emailText = (EditText) mView.findViewById(R.id.email_textfield);
        EditText cityText = (EditText) mView.findViewById(R.id.city_textfield);
        EditText mobilePhoneText = (EditText) mView.findViewById(R.id.mobile_phone_textfield);
        Spinner secretQuestionSpinner = (Spinner) mView.findViewById(R.id.secret_question_spinner);
        EditText secretAnswerText = (EditText) mView.findViewById(R.id.answer_textfield);
        EditText birthdateText = (EditText) mView.findViewById(R.id.birthdate_picker);
        RadioButton maleButton = (RadioButton) mView.findViewById(R.id.male);
        RadioButton femaleButton = (RadioButton) mView.findViewById(R.id.female);

        // Copies the account's values as they are. Note that the city field is filled from
        // getCountry.
        usernameText.setText(aAccount.getUsername());
        fullnameText.setText(aAccount.getName());
        emailText.setText(aAccount.getEmail());
        cityText.setText(aAccount.getCountry());
        mobilePhoneText.setText(aAccount.getPhoneNumber());
        birthdateText.setText(aAccount.getBirthdate());

        // A null or empty gender leaves both radio buttons as they were. Otherwise a value
        // starting with F or f checks female, and anything else, for example "Male" or "x", checks
        // male.
        if (aAccount.getGender() != null && !aAccount.getGender().isEmpty()) {
            if (aAccount.getGender().startsWith("F") || aAccount.getGender().startsWith("f")) {
                femaleButton.setChecked(true);
            } else {
                maleButton.setChecked(true);
            }
        }


        try {
            // Pulls the referral code out of the account's raw data. Only a non-empty result is
            // shown; otherwise the generate button stays visible.
            String referral_code_ = CfgIsdk.getReferralCode(aAccount.raw);
            if (!(TextUtils.isEmpty(referral_code_)))
            {
                referral_code_view(referral_code_);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Do update profile with data from the form.
     */
    private void doUpdateProfile() {
        // Reads every field from mView at tap time, so any edits made since initializeField are
        // included.
        EditText fullnameText = (EditText) mView.findViewById(R.id.fullname_textfield);
        EditText emailText = (EditText) mView.findViewById(R.id.email_textfield);
        EditText cityText = (EditText) mView.findViewById(R.id.city_textfield);
        EditText mobilePhoneText = (EditText) mView.findViewById(R.id.mobile_phone_textfield);
        Spinner secretQuestionSpinner = (Spinner) mView.findViewById(R.id.secret_question_spinner);
        EditText secretAnswerText = (EditText) mView.findViewById(R.id.answer_textfield);
        EditText birthdateText = (EditText) mView.findViewById(R.id.birthdate_picker);
        RadioButton maleButton = (RadioButton) mView.findViewById(R.id.male);
        RadioButton femaleButton = (RadioButton) mView.findViewById(R.id.female);

        String fullname = fullnameText.getText().toString();
        String email = emailText.getText().toString();
        String city = cityText.getText().toString();
        String mobilePhone = mobilePhoneText.getText().toString();
        // The question goes out as a 1-based index string. For example, the first spinner entry,
        // at position 0, is sent as "1". With nothing selected the position is -1, so "0" is sent.
        String secretQuestion = "" + (secretQuestionSpinner.getSelectedItemPosition() + 1);
        String secretAnswer = secretAnswerText.getText().toString();
        String birthdate = birthdateText.getText().toString();
        String gender;
        // Female only when that button is checked; with neither button checked the profile is sent
        // as "M".
        if (femaleButton.isChecked()) gender = "F";
        else gender = "M";

        final EditText usernameText = (EditText) mView.findViewById(R.id.username_textfield);
        final String username = usernameText.getText().toString();
        // Checks run in order: username empty, then email empty, then email format, and only the
        // first failure is reported. Values are not trimmed, so a username of one space passes.
        if (username.isEmpty()) {

            int messageId = R.string.username_must_be_filled;


            boolean showPopup = true;

            // Alert mode sends the message to AlertActivity and skips the popup. Otherwise the
            // status popup shows it with no follow-up.
            if(CfgIsdk.f_alert_activity == true)
            {
                String message_popup = String.valueOf(mActivity.getString(messageId));
                AlertActivity.startActivity(mActivity,message_popup);
                showPopup = false;
            }

            if (showPopup)
                mNavigation.showStatusPopup(mActivity.getString(messageId), null);
        } else if (email.isEmpty()) {

            // The email message id is chosen with the order Chinese, then Russian, then Thailand,
            // so a later set flag overrides an earlier one.
            int messageId = R.string.email_must_be_filled;

            if (CfgIsdk.f_cn_translation == true)
            {
                messageId = R.string.email_must_be_filled_cn;
            }

            if(CfgIsdk.f_russian_translation_ifun)
            {
                messageId = R.string.email_must_be_filled_trus;
            }
            if(CfgIsdk.f_garvitia_thailand)
            {
                messageId = R.string.email_must_be_filled_thailand;
            }

            boolean showPopup = true;

            if(CfgIsdk.f_alert_activity == true)
            {
                String message_popup = String.valueOf(mActivity.getString(messageId));
                AlertActivity.startActivity(mActivity,message_popup);
                showPopup = false;
            }

            if (showPopup)
                mNavigation.showStatusPopup(mActivity.getString(messageId), null);
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {

            // Reached only when the email is non-empty but fails the Patterns.EMAIL_ADDRESS match.
            // For example, "name@host" passes this check, while "name" alone does not.
            int messageId = R.string.email_is_invalid;

            if (CfgIsdk.f_cn_translation == true)
            {
                messageId = R.string.email_is_invalid_cn;
            }

            if(CfgIsdk.f_russian_translation_ifun)
            {
                messageId = R.string.email_is_invalid_trus;
            }
            if(CfgIsdk.f_garvitia_thailand)
            {
                messageId = R.string.email_is_invalid_thailand;
            }

            boolean showPopup = true;

            if(CfgIsdk.f_alert_activity == true)
            {
                String message_popup = String.valueOf(mActivity.getString(messageId));
                AlertActivity.startActivity(mActivity,message_popup);
                showPopup = false;
            }

            if (showPopup)
                mNavigation.showStatusPopup(mActivity.getString(messageId), null);
        } else {
            // The loading indicator opened here is closed first thing in the listener, whatever
            // the result.
            mNavigation.showLoading();
            AccountManager.getInstance().doUpdateProfile(mActivity, fullname, email, mobilePhone, gender, city, birthdate,
                    secretQuestion, secretAnswer, username, new RequestListener() {
                        @Override
                        public void onRequestComplete(int aErrorCode, String aMessage) {
                            mNavigation.closeLoading();
                            // A code of 1 is treated as success and shows a localised success
                            // message. Any other code shows the message text returned with the
                            // result as it is.
                            if (aErrorCode == 1) {
                                int messageId = R.string.update_profile_successful;

                                if (CfgIsdk.f_cn_translation == true)
                                    messageId = R.string.update_profile_successful_cn;
                                if (CfgIsdk.f_russian_translation_ifun)
                                    messageId = R.string.update_profile_successful_trus;
                                if (CfgIsdk.f_garvitia_thailand)
                                    messageId = R.string.update_profile_successful_thailand;

                                boolean showPopup = true;

                                if(CfgIsdk.f_alert_activity == true)
                                {
                                    String message_popup = String.valueOf(mActivity.getString(messageId));
                                    AlertActivity.startActivity(mActivity,message_popup);
                                    showPopup = false;
                                }

                                if (showPopup)
                                    mNavigation.showStatusPopup(mActivity.getString(messageId), null);
                            } else {

                                boolean showPopup = true;

                                if(CfgIsdk.f_alert_activity == true)
                                {
                                    // String.valueOf turns a null server message into the text
                                    // "null" for the alert, while the popup path below passes the
                                    // raw value.
                                    String message_popup = String.valueOf(aMessage);
                                    AlertActivity.startActivity(mActivity,message_popup);
                                    showPopup = false;
                                }

                                if (showPopup)
                                    mNavigation.showStatusPopup(aMessage, null);
                            }
                        }
                    });
        }
    }

    /**
     * Do process change password.
     */
    private void doChangePassword() {
        // Like doUpdateProfile, this reads from mView and depends on init having appended the
        // password form there.
        EditText oldPasswordText = (EditText) mView.findViewById(R.id.old_password_textfield);
        EditText newPasswordText = (EditText) mView.findViewById(R.id.new_password_textfield);
        EditText confirmPasswordText = (EditText) mView.findViewById(R.id.password_confirm_textfield);

        String oldPassword = oldPasswordText.getText().toString();
        String newPassword = newPasswordText.getText().toString();
        String confirmPassword = confirmPasswordText.getText().toString();

        // Checks run in order: old password empty, new empty, confirmation empty, new and
        // confirmation different. Only the first failure is shown, and nothing else is checked, so
        // a new password equal to the old one is still sent.
        if (oldPassword.isEmpty()) {

            int messageId = R.string.old_password_must_be_filled;

            if (CfgIsdk.f_cn_translation == true)
            {
                messageId = R.string.old_password_must_be_filled_cn;
            }

            if(CfgIsdk.f_russian_translation_ifun)
            {
                messageId = R.string.old_password_must_be_filled_trus;
            }
            if(CfgIsdk.f_garvitia_thailand)
            {
                messageId = R.string.old_password_must_be_filled_thailand;
            }

            boolean showPopup = true;

            if(CfgIsdk.f_alert_activity == true)
            {
                String message_popup = String.valueOf(mActivity.getString(messageId));
                AlertActivity.startActivity(mActivity,message_popup);
                showPopup = false;
            }

            if (showPopup)
                mNavigation.showStatusPopup(mActivity.getString(messageId), null);
        } else if (newPassword.isEmpty()) {

            int messageId = R.string.new_password_must_be_filled;

            if (CfgIsdk.f_cn_translation == true)
            {
                messageId = R.string.new_password_must_be_filled_cn;
            }

            if(CfgIsdk.f_russian_translation_ifun)
            {
                messageId = R.string.new_password_must_be_filled_trus;
            }
            if(CfgIsdk.f_garvitia_thailand)
            {
                messageId = R.string.new_password_must_be_filled_thailand;
            }

            boolean showPopup = true;

            if(CfgIsdk.f_alert_activity == true)
            {
                String message_popup = String.valueOf(mActivity.getString(messageId));
                AlertActivity.startActivity(mActivity,message_popup);
                showPopup = false;
            }

            if (showPopup)
                mNavigation.showStatusPopup(mActivity.getString(messageId), null);
        } else if (confirmPassword.isEmpty()) {

            int messageId = R.string.confirm_password_must_be_filled;

            if (CfgIsdk.f_cn_translation == true)
            {
                messageId = R.string.confirm_password_must_be_filled_cn;
            }

            if(CfgIsdk.f_russian_translation_ifun)
            {
                messageId = R.string.confirm_password_must_be_filled_trus;
            }
            if(CfgIsdk.f_garvitia_thailand)
            {
                messageId = R.string.confirm_password_must_be_filled_thailand;
            }

            boolean showPopup = true;

            if(CfgIsdk.f_alert_activity == true)
            {
                String message_popup = String.valueOf(mActivity.getString(messageId));
                AlertActivity.startActivity(mActivity,message_popup);
                showPopup = false;
            }


            if (showPopup)
                mNavigation.showStatusPopup(mActivity.getString(messageId), null);
        } else if (!newPassword.equals(confirmPassword)) {

            // The match is exact and case-sensitive with no trimming, so "abc" against "abc "
            // fails here.
            int messageId = R.string.confirm_password_is_incorrect;

            if (CfgIsdk.f_cn_translation == true)
            {
                messageId = R.string.confirm_password_is_incorrect_cn;
            }

            if(CfgIsdk.f_russian_translation_ifun)
            {
                messageId = R.string.confirm_password_is_incorrect_trus;
            }
            if(CfgIsdk.f_garvitia_thailand)
            {
                messageId = R.string.confirm_password_is_incorrect_thailand;
            }

            boolean showPopup = true;

            if(CfgIsdk.f_alert_activity == true)
            {
                String message_popup = String.valueOf(mActivity.getString(messageId));
                AlertActivity.startActivity(mActivity,message_popup);
                showPopup = false;
            }


            if (showPopup)
                mNavigation.showStatusPopup(mActivity.getString(messageId), null);
        } else {
            // Only the old and new passwords are sent; the confirmation is used only for the local
            // check above.
            mNavigation.showLoading();
            AccountManager.getInstance().doChangePassword(mActivity, oldPassword, newPassword, new RequestListener() {
                @Override
                public void onRequestComplete(int aErrorCode, String aMessage) {
                    mNavigation.closeLoading();
                    // A code of 1 shows the localised success text. Any other code shows the
                    // message returned with the result, through whichever channel f_alert_activity
                    // selects.
                    if (aErrorCode == 1) {
                        int messageId = R.string.change_password_is_successful;

                        if (CfgIsdk.f_cn_translation == true) messageId = R.string.change_password_is_successful_cn;

                        if (CfgIsdk.f_russian_translation_ifun) messageId = R.string.change_password_is_successful_trus;

                        if (CfgIsdk.f_garvitia_thailand) messageId = R.string.change_password_is_successful_thailand;

                        boolean showPopup = true;

                        if(CfgIsdk.f_alert_activity == true)
                        {
                            String message_popup = String.valueOf(mActivity.getString(messageId));
                            AlertActivity.startActivity(mActivity,message_popup);
                            showPopup = false;
                        }


                        if (showPopup)
                            mNavigation.showStatusPopup(mActivity.getString(messageId), null);
                    } else {

                        boolean showPopup = true;

                        if(CfgIsdk.f_alert_activity == true)
                        {
                            String message_popup = String.valueOf(aMessage);
                            AlertActivity.startActivity(mActivity,message_popup);
                            showPopup = false;
                        }


                        if (showPopup)
                            mNavigation.showStatusPopup(aMessage, null);
                    }
                }
            });
        }
    }

    /**
     * Fit the frame height to the screen height.
     */
    private void resize() {
        try {

            // Recomputed on every call, so after a rotation the limit uses the new screen height.
            DisplayMetrics displayMetrics = mActivity.getResources().getDisplayMetrics();

            FrameLayout container = (FrameLayout) mView.findViewById(R.id.profile_frame);
            // The cast assumes profile_frame sits directly in a FrameLayout. A missing view or a
            // different parent type throws, and the empty catch leaves the height unchanged.
            FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) container.getLayoutParams();

            // Preferred height
            int vHeight = Math.round(mActivity.getResources().getDimension(R.dimen.profile_frame_height));

            // Max height available on screen
            int tHeight = displayMetrics.heightPixels - Math.round(mActivity.getResources().getDimension(R.dimen.fab_margin)) * 2;

            ILog.d(TAG, "vHeight: " + vHeight + ", tHeight: " + tHeight);

            // Uses the smaller of the preferred and available heights. For example, with
            // heightPixels 720 and a margin of 16px, tHeight is 720 − 32 = 688, so a preferred 800
            // becomes 688 and a preferred 600 stays 600.
            if (vHeight > tHeight) containerParams.height = tHeight;
            else containerParams.height = vHeight;
        } catch (Exception ignored) {
        }
    }

    /**
     * Request user information to server.
     */
    @Override
    public void onPush() {
        // Loading is shown before the token check, so the early-exit path below closes it first.
        mNavigation.showLoading();

        // If not login
        String lastToken = SharedPreferencesManager.getInstance(mActivity).getLastToken();
        // A null or empty stored token ends the screen before any request. In popup mode,
        // dismissing the popup pops this controller; in alert mode the controller stays on the
        // stack.
        if (lastToken == null || lastToken.isEmpty()) {
            mNavigation.closeLoading();

            int messageId = R.string.account_insecure_before_update_profile;

            if (CfgIsdk.f_cn_translation == true)
            {
                messageId = R.string.account_insecure_before_update_profile_cn;
            }

            if(CfgIsdk.f_russian_translation_ifun)
            {
                messageId = R.string.account_insecure_before_update_profile_trus;
            }
            if(CfgIsdk.f_garvitia_thailand)
            {
                messageId = R.string.account_insecure_before_update_profile_thailand;
            }

            boolean showPopup = true;

            if(CfgIsdk.f_alert_activity == true)
            {
                String message_popup = String.valueOf(mActivity.getString(messageId));
                AlertActivity.startActivity(mActivity,message_popup);
                showPopup = false;
            }

            // Only the popup path can leave the screen, through its callback. The AlertActivity
            // path has no such step.
            if (showPopup)
                mNavigation.showStatusPopup(mActivity.getString(messageId), new PopupViewListener() {
                @Override
                public void onCallback() {
                    mNavigation.popViewController();
                }
            });
            // Returning here means doReadUserData is never called and mAccount stays null.
            return;
        }

        // If logged in
        AccountManager.getInstance().doReadUserData(mActivity, false, new LoginListener() {
            @Override
            public void onLoginComplete(int aErrorCode, String aMessage, Account aAccount) {
                // Loading is closed before branching, so every outcome below leaves the screen
                // without the indicator.
                mNavigation.closeLoading();
                if (aErrorCode == 1) {
                    // Stored before the secured check, so the password tab's bound-account test
                    // can pass even for an account that is not secured.
                    mAccount = aAccount;
                    // Only an account whose secured flag is exactly 1 gets its values copied into
                    // the form. Any other value shows the insecure-account message and, in popup
                    // mode, leaves the screen when the popup is dismissed.
                    if (aAccount.getIsSecured() == 1) {
                        initializeField(aAccount);
                    } else {
                        int messageId = R.string.account_insecure_before_update_profile;

                        if (CfgIsdk.f_cn_translation == true)
                        {
                            messageId = R.string.account_insecure_before_update_profile_cn;
                        }

                        if(CfgIsdk.f_russian_translation_ifun)
                        {
                            messageId = R.string.account_insecure_before_update_profile_trus;
                        }
                        if(CfgIsdk.f_garvitia_thailand)
                        {
                            messageId = R.string.account_insecure_before_update_profile_thailand;
                        }

                        boolean showPopup = true;

                        if(CfgIsdk.f_alert_activity == true)
                        {
                            String message_popup = String.valueOf(mActivity.getString(messageId));
                            AlertActivity.startActivity(mActivity,message_popup);
                            showPopup = false;
                        }

                        if (showPopup)
                            mNavigation.showStatusPopup(mActivity.getString(messageId), new PopupViewListener() {
                            @Override
                            public void onCallback() {
                                mNavigation.popViewController();
                            }
                        });
                    }
                } else {

                    // A failed read shows the returned message. In popup mode, dismissing it pops
                    // this controller, the same as the other failure paths in onPush.
                    boolean showPopup = true;

                    if(CfgIsdk.f_alert_activity == true)
                    {
                        String message_popup = String.valueOf(aMessage);
                        AlertActivity.startActivity(mActivity,message_popup);
                        showPopup = false;
                    }


                    if (showPopup)
                        mNavigation.showStatusPopup(aMessage, new PopupViewListener() {
                        @Override
                        public void onCallback() {
                            mNavigation.popViewController();
                        }
                    });
                }
            }
        });
    }

    /**
     * Resize after a configuration change.
     *
     * @param aNewConfig new configuration
     */
    @Override
    public void onConfigurationChanged(Configuration aNewConfig) {
        // Only the frame height is updated here. The layouts chosen in init by orientation are not
        // inflated again, so after a rotation the earlier portrait or landscape layout stays in
        // place.
        super.onConfigurationChanged(aNewConfig);
        resize();
    }
}
