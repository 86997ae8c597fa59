/*
 * Builds and runs a sign-up form. init picks a layout from CfgIsdk flags, localizes hints, wires
 * the close, password-eye, agreement and submit controls, and then sizes the frame. Submitting
 * goes through doCreateGarvitia, which validates the fields in a fixed order and stops with a
 * message at the first failure. It then calls AccountManager to either register or bind, depending
 * on mIsBindAccountMode, and the callbacks close the loading indicator, clear the fields on
 * success and report through a popup or AlertActivity. Fields such as passwordText, isAgree and
 * check_button are set in init and read later by the click handlers and the submit path, so init
 * must run first.
 */
package com.garvitia.android.controller;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvitia.android.Garvitia;
import com.garvitia.android.R;
import com.garvitia.android.common.ILog;
import com.garvitia.android.controller.listener.AuthenticationListener;
import com.garvitia.android.controller.listener.PopupViewListener;
import com.garvitia.android.manager.AccountManager;
import com.garvitia.android.manager.listener.LoginListener;
import com.garvitia.android.manager.listener.RequestListener;
import com.garvitia.android.model.Account;

import custom.AlertActivity;
import custom.BoilerplateAPI;
import custom.CfgIsdk;
import custom.Loading2Activity;

/**
 * Sign-up screen for an Garvitia account. In bind mode the same form binds the current account
 * through doBindWithGarvitia instead of registering a new one, and the referral field is neither
 * shown nor sent.
 */
public class CreateGarvitiaViewController extends ViewController {

  /**
   * Log tag used by resize when it prints the measured heights.
   */
  private final String TAG = "Indo.CIVC";

  /**
   * Read in init to decide whether the referral field is set up, and in doCreateGarvitia to choose
   * between register and bind, so set it before init runs.
   */
  private boolean mIsBindAccountMode = false;
  /**
   * Receives onAuthenticated(1, account) after a successful registration; the bind branch never
   * calls it. May be null, which each call site checks.
   */
  private AuthenticationListener mListener;

  /**
   * Assigned only outside bind mode when the stored referral flag is "1" and the view exists;
   * otherwise it stays null and no referral code is sent.
   */
  EditText edittext_referral_code ;
  /**
   * Looked up on each submit rather than in init, so resetEditText must tolerate them being null.
   */
  EditText emailText, usernameText ;
  EditText passwordText ;
  EditText confirmPasswordText ;

  /**
   * Per-field eye state: true means the text is shown unmasked with the deye icon, false means
   * masked with deyec.
   */
  boolean isEye_eye_password_confirm_textfield = false;
  boolean isEye_eye_password_textfield = false;
  ImageView ImageView_eye_password_confirm_textfield;
  ImageView ImageView_eye_password_textfield;
  /**
   * Drawables for the shown (deye) and masked (deyec) states of both eye icons.
   */
  int deye = R.drawable.eye;
  int deyec =  R.drawable.eyec;
  /**
   * Input type copied from the textmask view in init and restored when an eye toggle masks a field
   * again; remains 0 if the layout has no textmask view.
   */
  int int_text_hidden = 0;

  /**
   * Stored referral flag read in init; only the exact value "1" enables the referral field and its
   * submission.
   */
  String is_referral_code = "";
  /**
   * Agreement state toggled by check_button; it starts true, so the box is drawn checked until
   * tapped.
   */
  public boolean isAgree = true;

  public CreateGarvitiaViewController(Activity aActivity) {
    super(aActivity);
  }

  public void setIsBindAccountMode(boolean aIsBindAccountMode) {
    mIsBindAccountMode = aIsBindAccountMode;
  }

  public AuthenticationListener getAuthenticationListener() {
    return mListener;
  }

  public void setAuthenticationListener(AuthenticationListener aListener) {
    mListener = aListener;
  }

  @Override
  public void init() {
    // Layout choice goes by the flags in order, and the last true flag wins. With both
    // f_garvitia_thailand and f_russian_translation_ifun set, the Russian layout is used.
    int create_garvitia_layout = R.layout.create_garvitia_layout;

    if(!CfgIsdk.f_oppo_sdk_permanen_disabled){
      create_garvitia_layout = R.layout.create_garvitia_layout_white;
    }
    if(CfgIsdk.f_create_garvitia_layout_noeye ){
      create_garvitia_layout = R.layout.create_garvitia_layout_noeye;
    }
    if(CfgIsdk.f_ifun_cn_mode  || CfgIsdk.f_cn_bt_logo ){
      create_garvitia_layout = R.layout.create_garvitia_layout_tcn;
    }

    if(CfgIsdk.f_garvitia_thailand ){
      create_garvitia_layout = R.layout.create_garvitia_thailand;
    }
    if(CfgIsdk.f_russian_translation_ifun ){
      create_garvitia_layout = R.layout.create_garvitia_trus;
    }

    // Inflated without a parent; mView is cast to FrameLayout, so each candidate layout must have
    // a FrameLayout root.
    mView = (FrameLayout) LayoutInflater.from(mActivity).inflate(create_garvitia_layout, null);

    // Overrides hints and button labels only when the SDK language matches one of five ISO codes;
    // any other language keeps the layout's own text. Any exception, such as a null language or a
    // missing view, is swallowed, leaving whatever texts were set so far.
    try{
      String s= CfgIsdk.get_sdk_language();
      if(s.equals(CfgIsdk.getStringXML(R.string.language_chinese_iso_code))){
        ((EditText) mView.findViewById(R.id.username_textfield )).setHint(R.string.username_tcn);
        ((EditText) mView.findViewById(R.id.password_textfield   )).setHint(R.string.passworda_tcn);
        ((EditText) mView.findViewById(R.id.password_confirm_textfield )).setHint(R.string.cpassworda_tcn);
        ((EditText) mView.findViewById(R.id.email_textfield  )).setHint(R.string.email_tcn);
        ((EditText) mView.findViewById(R.id.referral_code  )).setHint(R.string.referral_code_tcn);
        ((TextView) mView.findViewById(R.id.eula_button  )).setText(R.string.iagree_tcn);
        ((TextView) mView.findViewById(R.id.submit_button  )).setText(R.string.continuea_tcn);
      }else  if(s.equals(CfgIsdk.getStringXML(R.string.language_russian_iso_code))){
        ((EditText) mView.findViewById(R.id.username_textfield )).setHint(R.string.username_trus);
        ((EditText) mView.findViewById(R.id.password_textfield   )).setHint(R.string.passworda_trus);
        ((EditText) mView.findViewById(R.id.password_confirm_textfield )).setHint(R.string.cpassworda_trus);
        ((EditText) mView.findViewById(R.id.email_textfield  )).setHint(R.string.email_trus);
        ((EditText) mView.findViewById(R.id.referral_code  )).setHint(R.string.referral_code_trus);
        ((TextView) mView.findViewById(R.id.eula_button  )).setText(R.string.iagree_trus);
        ((TextView) mView.findViewById(R.id.submit_button  )).setText(R.string.continuea_trus);
      }else  if(s.equals(CfgIsdk.getStringXML(R.string.language_thailand_iso_code))){
        ((EditText) mView.findViewById(R.id.username_textfield )).setHint(R.string.username_thailand);
        ((EditText) mView.findViewById(R.id.password_textfield   )).setHint(R.string.passworda_thailand);
        ((EditText) mView.findViewById(R.id.password_confirm_textfield )).setHint(R.string.cpassworda_thailand);
        ((EditText) mView.findViewById(R.id.email_textfield  )).setHint(R.string.email_thailand);
        ((EditText) mView.findViewById(R.id.referral_code  )).setHint(R.string.referral_code_thailand);
        ((TextView) mView.findViewById(R.id.eula_button  )).setText(R.string.iagree_thailand);
        ((TextView) mView.findViewById(R.id.submit_button  )).setText(R.string.continuea_thailand);
      }else  if(s.equals(CfgIsdk.getStringXML(R.string.language_turkish_iso_code))){
        ((EditText) mView.findViewById(R.id.username_textfield )).setHint(R.string.usernamea_tur);
        ((EditText) mView.findViewById(R.id.password_textfield   )).setHint(R.string.passworda_tur);
        ((EditText) mView.findViewById(R.id.password_confirm_textfield )).setHint(R.string.cpassworda_tur);
        ((EditText) mView.findViewById(R.id.email_textfield  )).setHint(R.string.emaila_tur);
        ((EditText) mView.findViewById(R.id.referral_code  )).setHint(R.string.referral_code_tur);
        ((TextView) mView.findViewById(R.id.eula_button  )).setText(R.string.iagree_tur);
        ((TextView) mView.findViewById(R.id.submit_button  )).setText(R.string.continuea_tur);
      }else   if(s.equals(CfgIsdk.getStringXML(R.string.language_indonesian_iso_code))){
        ((EditText) mView.findViewById(R.id.username_textfield )).setHint(R.string.usernamea_ind);
        ((EditText) mView.findViewById(R.id.password_textfield   )).setHint(R.string.passworda_ind);
        ((EditText) mView.findViewById(R.id.password_confirm_textfield )).setHint(R.string.cpassworda_ind);
        ((EditText) mView.findViewById(R.id.email_textfield  )).setHint(R.string.emaila_ind);
        ((EditText) mView.findViewById(R.id.referral_code  )).setHint(R.string.referral_code_ind);
        ((TextView) mView.findViewById(R.id.eula_button  )).setText(R.string.iagree_ind);
        ((TextView) mView.findViewById(R.id.submit_button  )).setText(R.string.continuea_ind);
      }
    }catch (Exception e){}

    if(CfgIsdk.f_registerReferalCodeGarvitia){
    }

    // Read before the bind-mode check because doCreateGarvitia also tests is_referral_code when
    // deciding whether to send a code.
    is_referral_code = CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.get_id, "is_referral6756code" );

    // In bind mode the referral views are left as the layout declares them and
    // edittext_referral_code stays null.
    if(!mIsBindAccountMode){
      // sdxc becomes "1" only for a stored flag of exactly "1"; any other value, including empty,
      // leaves it empty, and it is passed as is to viewVisible for both the field and its
      // underline.
      String sdxc = "";
      if(is_referral_code.equals("1")){
        sdxc = "1";
      }

      CfgIsdk.viewVisible(  R.id.referral_code_garis, mView , sdxc );
      CfgIsdk.viewVisible(  R.id.referral_code, mView , sdxc );

      if(sdxc.equals("1")){
        // Guarded because some layouts lack the field; when present it is prefilled with the
        // previously stored referral code.
        if(CfgIsdk.isViewNotNull( R.id.referral_code , mView) ) {
          edittext_referral_code = (EditText) mView.findViewById( R.id.referral_code  );
          edittext_referral_code.setText(  CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.get_id, "referral6756code" ));
        }
      }
    }

    // Held in fields because the eye handlers and doCreateGarvitia read them later, unlike the
    // username and email fields, which are looked up on submit.
    passwordText = (EditText) mView.findViewById(R.id.password_textfield);
    confirmPasswordText = (EditText) mView.findViewById(R.id.password_confirm_textfield);

    // Closing hides the keyboard first, then pops this controller off the navigation stack.
    View xButton = mView.findViewById(R.id.x_button);
    xButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View aView) {
        hideKeyboard();
        mNavigation.popViewController();
      }
    });
    {
      // The textmask view serves only as the source of the masked input type and is read once
      // here.
      View v = mView.findViewById(R.id.textmask);
      if (v != null) {  // v is permitted to be unset
        EditText e = (EditText) v;
        int_text_hidden = e.getInputType();
      }
      // Both fields start masked, so the icons below are first drawn with deyec.
      isEye_eye_password_confirm_textfield = false;
      isEye_eye_password_textfield = false;
    }

    View v = mView.findViewById(R.id.eye_password_confirm_textfield);
    if (v != null) {  // v is permitted to be unset
      ImageView_eye_password_confirm_textfield = (ImageView) v;
      if (isEye_eye_password_confirm_textfield) {
        ImageView_eye_password_confirm_textfield.setImageResource(deye);
      } else {
        ImageView_eye_password_confirm_textfield.setImageResource(deyec);
      }
      // Each tap flips the state: showing switches to a visible-password text type, hiding
      // restores int_text_hidden, and the icon follows.
      ImageView_eye_password_confirm_textfield.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          EditText e = confirmPasswordText;
          isEye_eye_password_confirm_textfield = !isEye_eye_password_confirm_textfield;
          if (isEye_eye_password_confirm_textfield) {
            // The visible password variation shows the typed text unmasked.
            e.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ImageView_eye_password_confirm_textfield.setImageResource(deye);
          } else {
            e.setInputType(int_text_hidden);
            ImageView_eye_password_confirm_textfield.setImageResource(deyec);
          }

        }
      });
    }

    View v2 = mView.findViewById(R.id.eye_password_textfield);
    if (v2 != null) {  // v is permitted to be unset
      ImageView_eye_password_textfield = (ImageView) v2;
      if (isEye_eye_password_textfield) {
        ImageView_eye_password_textfield.setImageResource(deye);
      } else {
        ImageView_eye_password_textfield.setImageResource(deyec);
      }
      // Same toggle as the confirm field, but acting on passwordText with its own flag, so the two
      // fields are shown or masked independently.
      ImageView_eye_password_textfield.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          isEye_eye_password_textfield = !isEye_eye_password_textfield;
          EditText e = passwordText;
          if (isEye_eye_password_textfield) {
            e.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ImageView_eye_password_textfield.setImageResource(deye);
          } else {
            e.setInputType(int_text_hidden);
            ImageView_eye_password_textfield.setImageResource( deyec    );
          }

        }
      });
    }

    // Opens the agreement text; it does not change isAgree.
    View eulaButton = mView.findViewById(R.id.eula_button);
    eulaButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View aView) {
        hideKeyboard();
        Garvitia.getInstance(mActivity).openEula(mActivity);
      }
    });
    // All validation and the network call happen in doCreateGarvitia, after the keyboard is
    // hidden.
    View submitButton = mView.findViewById(R.id.submit_button);
    submitButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View aView) {
        hideKeyboard();
        doCreateGarvitia();
      }
    });
    // A listener with an empty body makes the backdrop clickable, so taps on it are consumed here
    // instead of reaching views underneath.
    View backgroundView = mView.findViewById(R.id.backgroundCreate);
    backgroundView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View aView) {
        // do nothing
      }
    });

    // Reset before lookup, so a layout without check_button leaves it null, and doCreateGarvitia
    // then takes agreement from the CheckBox or a default instead of isAgree.
    check_button = null;
    try{
      check_button = (ImageView) mView.findViewById(R.id.check_button);
      if(check_button != null){
        check_button();
        check_button.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {
            isAgree = !isAgree;
            check_button();
          }
        });
      }
    }catch (Exception e){}

    // Runs last, after the views are set up, since it looks up the frame inside mView.
    resize();
  }
  ImageView check_button ;
  /**
   * Redraws the agreement icon from isAgree: the checked drawable when true, no drawable when
   * false. Does nothing when the layout has no check_button.
   */
  public void check_button(){

    try{
      if(check_button != null){
        CfgIsdk.LogCfgIsdk("check_button isAgree "+isAgree);
        if(isAgree){
          check_button.setImageDrawable(mActivity.getResources().getDrawable( R.drawable.check_autor ));
        }else{
          check_button.setImageDrawable(null );
        }
      }
    }catch (NullPointerException e){

    }catch (Exception e){

    }
  }

  /**
   * Clears every field after a successful register or bind; the null checks cover fields that were
   * never looked up, such as the referral field in bind mode.
   */
  private void resetEditText() {
    if (passwordText != null) {
      passwordText.setText("");
    }
    if (confirmPasswordText != null) {
      confirmPasswordText.setText("");
    } 
    if (usernameText != null) {
      usernameText.setText("");
    }
    
    if (emailText != null) {
      emailText.setText("");
    }
    if (edittext_referral_code != null) {
      edittext_referral_code.setText("");
    }
  }

  /**
   * Reads the form, validates it unless CfgIsdk.f_binding_test is set, shows the loading indicator
   * and calls AccountManager. Each failed check shows its message and returns before any request
   * is sent.
   */
  private void doCreateGarvitia() {
    usernameText = (EditText) mView.findViewById(R.id.username_textfield);
    emailText = (EditText) mView.findViewById(R.id.email_textfield);
    // The CheckBox is optional; a failed lookup or cast leaves eulaCheck null.
    CheckBox eulaCheck = null;
    try{
      eulaCheck = (CheckBox) mView.findViewById(R.id.check_eula_button);
    }catch (Exception e){}
    String username = usernameText.getText().toString();
    String password = passwordText.getText().toString();
    String confirmPassword = confirmPasswordText.getText().toString();
    String email = emailText.getText().toString();
    boolean pass = true;
    // With f_binding_test set, every check below is skipped, so even empty fields go straight to
    // the request.
    if(CfgIsdk.f_binding_test){
      pass = false;
    }
    if(pass ){
      // Checks run in this order and stop at the first failure: username, password, confirmation,
      // match, email present, email format, agreement. For example, an empty password with a
      // filled username reports only the password message.
      if (username.isEmpty()) {
        // The message id is chosen by flags in order, so the last true flag wins; with
        // f_cn_translation and f_garvitia_thailand both set, the Thailand text is shown.
        int str = R.string.username_must_be_filled;

        if(CfgIsdk.f_cn_translation)str = R.string.username_must_be_filled_cn;
        if(CfgIsdk.f_russian_translation_ifun)str = R.string.username_must_be_filled_trus;
        if(CfgIsdk.f_garvitia_thailand)str = R.string.username_must_be_filled_thailand;
        boolean b = true;
        // With f_alert_activity the message opens in AlertActivity and the status popup is
        // skipped; the same either-or pattern repeats for each message below.
        if(CfgIsdk.f_alert_activity ){
          AlertActivity.startActivity(mActivity,    String.valueOf( mActivity.getString(str) ) );
          b= false;
        }
        if (b) {
          mNavigation.showStatusPopup(mActivity.getString(str), null);
        }
        return;
      }
      if (password.isEmpty()) {
        int str = R.string.password_must_be_filled;
        if(CfgIsdk.f_cn_translation)str = R.string.password_must_be_filled_cn;
        if(CfgIsdk.f_russian_translation_ifun)str = R.string.password_must_be_filled_trus;
        if(CfgIsdk.f_garvitia_thailand)str = R.string.password_must_be_filled_thailand;
        boolean b = true;
        if(CfgIsdk.f_alert_activity ){
          AlertActivity.startActivity(mActivity,    String.valueOf( mActivity.getString(str) ) );
          b= false;
        }
        if ( b) {
          mNavigation.showStatusPopup(mActivity.getString(str), null);
        }
        return;
      }
      if (confirmPassword.isEmpty()) {
        int str = R.string.confirm_password_must_be_filled;
        if(CfgIsdk.f_cn_translation)str = R.string.confirm_password_must_be_filled_cn;
        if(CfgIsdk.f_russian_translation_ifun)str = R.string.confirm_password_must_be_filled_trus;
        if(CfgIsdk.f_garvitia_thailand)str = R.string.confirm_password_must_be_filled_thailand;
        boolean b = true;
        if(CfgIsdk.f_alert_activity ){
          AlertActivity.startActivity(mActivity,    String.valueOf( mActivity.getString(str) ) );
          b= false;
        }
        if ( b) {
          mNavigation.showStatusPopup(mActivity.getString(str), null);
        }
        return;
      }
      // Compared exactly, so a trailing space in only one field counts as a mismatch.
      if (!password.equals(confirmPassword)) {
        int str = R.string.confirm_password_is_incorrect;
        if(CfgIsdk.f_cn_translation)str = R.string.confirm_password_is_incorrect_cn;
        if(CfgIsdk.f_russian_translation_ifun)str = R.string.confirm_password_is_incorrect_trus;
        if(CfgIsdk.f_garvitia_thailand)str = R.string.confirm_password_is_incorrect_thailand;
        boolean b = true;
        if(CfgIsdk.f_alert_activity ){
          AlertActivity.startActivity(mActivity,    String.valueOf( mActivity.getString(str) ) );
          b= false;
        }
        if ( b) {
          mNavigation.showStatusPopup(mActivity.getString(str), null);
        }
        return;
      }
      if (email.isEmpty()) {
        int str = R.string.email_must_be_filled;
        if(CfgIsdk.f_cn_translation)str = R.string.email_must_be_filled_cn;
        // Here the Russian flag is tested after the Thailand flag, so with both set the Russian
        // message wins, unlike the checks above.
        if(CfgIsdk.f_garvitia_thailand)str = R.string.email_must_be_filled_thailand;
        if(CfgIsdk.f_russian_translation_ifun)str = R.string.email_must_be_filled_trus;
        boolean b = true;
        if(CfgIsdk.f_alert_activity ){
          AlertActivity.startActivity(mActivity,    String.valueOf( mActivity.getString(str) ) );
          b= false;
        }
        if ( b) {
          mNavigation.showStatusPopup(mActivity.getString(str), null);
        }
        return;
      }
      // The format is checked only after the empty check, so an empty email never reaches this
      // message.
      if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
        int str = R.string.email_is_invalid;
        if(CfgIsdk.f_cn_translation)str = R.string.email_is_invalid_cn;
        if(CfgIsdk.f_garvitia_thailand)str = R.string.email_is_invalid_thailand;
        if(CfgIsdk.f_russian_translation_ifun)str = R.string.email_is_invalid_trus;
        boolean b = true;
        if(CfgIsdk.f_alert_activity ){
          AlertActivity.startActivity(mActivity,    String.valueOf( mActivity.getString(str) ) );
          b= false;
        }
        if ( b) {
          mNavigation.showStatusPopup(mActivity.getString(str), null);
        }
        return;
      }
      // Agreement comes from isAgree when check_button exists, otherwise from the CheckBox,
      // otherwise it is treated as given. For example, a layout with both uses isAgree and ignores
      // the CheckBox.
      boolean b_isChecked = true;
      if(eulaCheck != null){
        b_isChecked = eulaCheck.isChecked();
      }
      if(check_button != null){
        b_isChecked = isAgree;
      }
      if (!b_isChecked) {
        int str = R.string.eula_is_unchecked;
        if(CfgIsdk.f_cn_translation)str = R.string.eula_is_unchecked_cn;
        if(CfgIsdk.f_russian_translation_ifun)str = R.string.eula_is_unchecked_trus;
        if(CfgIsdk.f_garvitia_thailand)str = R.string.eula_is_unchecked_thailand;
        boolean b = true;
        if(CfgIsdk.f_alert_activity ){
          AlertActivity.startActivity(mActivity,    String.valueOf( mActivity.getString(str) ) );
          b= false;
        }
        if ( b) {
          mNavigation.showStatusPopup(mActivity.getString(str), null);
        }
        return;
        
      }
    }
    
    // When f_noLoading_binding is set, no loading view is shown here, and the callbacks call
    // Loading2Activity.stopLoading as well.
    if(!CfgIsdk.f_noLoading_binding){
      mNavigation.showLoading();
    }

    if (!mIsBindAccountMode) { 

      // Carries the referral code only when the feature flag, the stored flag "1" and the field
      // all line up; otherwise its referral_code is left untouched.
      BoilerplateAPI BoilerplateAPI_ = new BoilerplateAPI();
      if(CfgIsdk.f_registerReferalCodeGarvitia){

        if(is_referral_code.equals("1"))  {
          if(edittext_referral_code != null  ){
            BoilerplateAPI_.referral_code = edittext_referral_code.getText().toString();
          }
        }
      }

      AccountManager.getInstance().doRegisterGarvitia(mActivity,
        username,
        password,
        email,
        BoilerplateAPI_,
        new LoginListener() {
          @Override
          public void onLoginComplete(int aErrorCode, String aMessage, Account aAccount) {
            // Loading is closed before branching, so it disappears on both success and failure.
            mNavigation.closeLoading();
            if(CfgIsdk.f_noLoading_binding){
              Loading2Activity.stopLoading();
            }
            // Error code 1 is the success case; any other code shows aMessage as returned.
            if (aErrorCode == 1) {
              resetEditText();
              // For an account whose isSecured is 0, the insecure-account popup always shows here
              // regardless of f_alert_activity, and the listener is called only from the popup's
              // callback.
              if (aAccount.getIsSecured() == 0) {
                 int str = R.string.account_insecure;
                if(CfgIsdk.f_cn_translation)str = R.string.account_insecure_cn;
                if(CfgIsdk.f_russian_translation_ifun)str = R.string.account_insecure_trus;
                if(CfgIsdk.f_garvitia_thailand)str = R.string.account_insecure_thailand;
                mNavigation.showStatusPopup(  mActivity.getString(str) , new PopupViewListener() {
                  @Override
                  public void onCallback() {
                    mNavigation.dismissView();
                    if (mListener != null) {
                      mListener.onAuthenticated(1, aAccount);
                    }
                  }
                });
              } else {
                // The account id is stored as a string under two preference keys before the
                // floating controller is shown.
                CfgIsdk.setget_preference_str(
                  String.valueOf(aAccount.getId()), mActivity, CfgIsdk.set_id,
                  "game_idCheck6675s2float"   );
                CfgIsdk.setget_preference_str(
                        String.valueOf(aAccount.getId()), mActivity, CfgIsdk.set_id,
                        "game_idCheck6675s2"   );
                CfgIsdk.LogCfgIsdk( "CreateGarvitiaViewController Uber Alles "+ aAccount.getIsSecured() +" aAccount.getId() "+aAccount.getId()  );
                Garvitia.getInstance(mActivity).showFloatingController();
                // The view is dismissed first, so onAuthenticated is called after this screen is
                // closed.
                mNavigation.dismissView();
                
                if (mListener != null) {
                  mListener.onAuthenticated(1, aAccount);
                }
              }
            } else { 
              boolean b = true;
              if(CfgIsdk.f_alert_activity ){
                AlertActivity.startActivity(mActivity,    String.valueOf( aMessage ) );
                b= false;
              }
              if ( b) {
                mNavigation.showStatusPopup(aMessage, null);
              }
            }
          }
        });
    } else {
      // Bind passes null where register passes the BoilerplateAPI object, so no referral code is
      // sent in bind mode.
      AccountManager.getInstance().doBindWithGarvitia(mActivity,
        username,
        password,
        email, null,
        new RequestListener() {
          @Override
          public void onRequestComplete(int aErrorCode, String aMessage) {
            mNavigation.closeLoading();
            if(CfgIsdk.f_noLoading_binding){
              Loading2Activity.stopLoading();
            }
            // On success the message comes from literal strings chosen by flags, the last true
            // flag winning; the listener is not called in this branch.
            if (aErrorCode == 1) { 
              resetEditText();

              String str ="Binding account successful!";
              if(CfgIsdk.f_cn_translation)str ="账号绑定成功！";
              if(CfgIsdk.f_russian_translation_ifun)str ="Обязательный аккаунт успешно!"; 
              if(CfgIsdk.f_garvitia_thailand)str ="Binding account successful!";  
 
              boolean b = true;
              if(CfgIsdk.f_alert_activity ){
                AlertActivity.startActivity(mActivity,    String.valueOf( str ) );
                b = false;
              }
                    
              if (b ) {
                  // Only this popup's callback dismisses the view, so when f_alert_activity is set
                  // the form stays open after a successful bind.
                  mNavigation.showStatusPopup(str, new PopupViewListener() {
                    @Override
                    public void onCallback() {
                      mNavigation.dismissView();
                    }
                  });
              }
               if(CfgIsdk.f_noLoading_binding){

               }
            } else {
              boolean b = true;
              if(CfgIsdk.f_alert_activity ){
                AlertActivity.startActivity(mActivity,    String.valueOf( aMessage ) );
                b = false;
              }

              if (b ) {
                mNavigation.showStatusPopup(aMessage, null);
              }
            }
          }
      });
    }
  }

  /**
   * Only when f_disable_autoregis_white is set, clamps the frame height to the smaller of its
   * dimension resource and the screen height minus two fab_margin values. For example, a 600px
   * frame on a 1000px screen with 16px margins gives a limit of 968, so 600 is kept; on a 500px
   * screen the limit is 468 and that is used. Any exception is swallowed.
   */
  private void resize() {
    try {
      boolean b_f_disable_autoregis_white = false;
      if(CfgIsdk.f_disable_autoregis_white ){
        b_f_disable_autoregis_white = true;
      }
      if(b_f_disable_autoregis_white ){
        DisplayMetrics metrics = mActivity.getResources().getDisplayMetrics();
        FrameLayout frame = (FrameLayout) mView.findViewById(R.id.create_garvitia_frame);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) frame.getLayoutParams();
        int vHeight = Math.round(mActivity.getResources().getDimension(R.dimen.create_garvitia_frame_height));
        int tHeight = metrics.heightPixels - 2 * Math.round(mActivity.getResources().getDimension(R.dimen.fab_margin));
        ILog.d(TAG, "vHeight: " + vHeight + ", tHeight: " + tHeight);
        if (vHeight > tHeight) {
          params.height = tHeight;
        } else {
          params.height = vHeight;
        }
      }
    } catch (Exception e) {

    }
  }

  /**
   * Runs resize again so the clamp uses the new screen height, for example after rotation.
   */
  @Override
  public void onConfigurationChanged(Configuration aNewConfig) {
    super.onConfigurationChanged(aNewConfig);
    resize();
  }

}
