/*
 * Collects an email address and requests a password-reset mail through AccountManager. init picks
 * a layout by build flags, relabels the prompt, hint and send button for the configured SDK
 * language, and wires the close and send buttons. doForgotPassword validates the input and reports
 * the result through either an alert activity or a status popup. resize changes the frame height
 * only when f_disable_autoregis_white is set, and it is rerun on configuration change.
 */
package com.garvitia.android.controller;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvitia.android.R;
import com.garvitia.android.common.ILog;
import com.garvitia.android.manager.AccountManager;
import com.garvitia.android.manager.listener.RequestListener;

import custom.AlertActivity;
import custom.CfgIsdk;

public class ForgotPasswordViewController extends ViewController {
	private final String TAG = "Indo.FPVC";

	public ForgotPasswordViewController(Activity aActivity) {
		super(aActivity);
	}

	@Override
	public void init() {
		// Each later flag overrides the earlier choice. When f_oppo_sdk_permanen_disabled is
		// false, the white layout replaces all of them.
		int laylayout = R.layout.forgot_password_layout;
		if (CfgIsdk.f_cn_translation){
			laylayout = R.layout.forgot_password_layout_ifuncn;
		}
		if(CfgIsdk.f_russian_translation_ifun){
			laylayout = R.layout.forgot_password_trus;
		}
		if(CfgIsdk.f_garvitia_thailand){
			laylayout = R.layout.forgot_password_thailand;
		}

		if(!CfgIsdk.f_oppo_sdk_permanen_disabled)
			laylayout = R.layout.forgot_password_layout_white;

		mView = (FrameLayout) LayoutInflater.from(mActivity).inflate(laylayout, null);

		// Any exception while relabeling, such as a null language or an id missing from the chosen
		// layout, is swallowed and leaves the layout's own text.
		try{
			String DefLan = CfgIsdk.get_sdk_language();
			// The language is compared with ISO codes stored as string resources; a language that
			// matches none keeps the default labels.
			if (DefLan.equals(CfgIsdk.getStringXML(R.string.language_chinese_iso_code))){
				TextView fpasswordw = (TextView) mView.findViewById(R.id.fpasswordw);
				fpasswordw.setText(R.string.emailp_tcn);
				EditText emailtext = (EditText) mView.findViewById(R.id.email_textfield);
				emailtext.setHint(R.string.email_tcn);
				TextView sendb = (TextView) mView.findViewById(R.id.send_button);
				sendb.setText(R.string.continuea_tcn);
			}else if (DefLan.equals(CfgIsdk.getStringXML(R.string.language_russian_iso_code))){
				TextView fpasswordw = (TextView) mView.findViewById(R.id.fpasswordw);
				fpasswordw.setText(R.string.emailp_trus);
				EditText emailtext = (EditText) mView.findViewById(R.id.email_textfield);
				emailtext.setHint(R.string.email_trus);
				TextView sendb = (TextView) mView.findViewById(R.id.send_button);
				sendb.setText(R.string.continuea_trus);
			}else if (DefLan.equals(CfgIsdk.getStringXML(R.string.language_thailand_iso_code))){
				TextView fpasswordw = (TextView) mView.findViewById(R.id.fpasswordw);
				fpasswordw.setText(R.string.emailp_thailand);
				EditText emailtext = (EditText) mView.findViewById(R.id.email_textfield);
				emailtext.setHint(R.string.email_thailand);
				TextView sendb = (TextView) mView.findViewById(R.id.send_button);
				sendb.setText(R.string.continuea_thailand);
			}else if (DefLan.equals(CfgIsdk.getStringXML(R.string.language_spanish_iso_code))){
				TextView fpasswordw = (TextView) mView.findViewById(R.id.fpasswordw);
				fpasswordw.setText(R.string.emailp_spa);
				EditText emailtext = (EditText) mView.findViewById(R.id.email_textfield);
				emailtext.setHint(R.string.emaila_spa);
				TextView sendb = (TextView) mView.findViewById(R.id.send_button);
				sendb.setText(R.string.continuea_spa);
			}else if (DefLan.equals(CfgIsdk.getStringXML(R.string.language_turkish_iso_code))){
				TextView fpasswordw = (TextView) mView.findViewById(R.id.fpasswordw);
				fpasswordw.setText(R.string.emailp_tur);
				EditText emailtext = (EditText) mView.findViewById(R.id.email_textfield);
				emailtext.setHint(R.string.emaila_tur);
				TextView sendb = (TextView) mView.findViewById(R.id.send_button);
				sendb.setText(R.string.continuea_tur);
			}else if (DefLan.equals(CfgIsdk.getStringXML(R.string.language_indonesian_iso_code))){
				TextView fpasswordw = (TextView) mView.findViewById(R.id.fpasswordw);
				fpasswordw.setText(R.string.emailp_ind);
				EditText emailtext = (EditText) mView.findViewById(R.id.email_textfield);
				emailtext.setHint(R.string.emaila_ind);
				TextView sendb = (TextView) mView.findViewById(R.id.send_button);
				sendb.setText(R.string.continuea_ind);
			}
		}catch (Exception ex){}

		View xButton = mView.findViewById(R.id.x_button);
		xButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mNavigation.popViewController();
			}
		});

		// This is the same view relabeled above, and tapping it starts validation and the request.
		View sendButton = mView.findViewById(R.id.send_button);
		sendButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doForgotPassword();
			}
		});

		View backgroundView = mView.findViewById(R.id.backgroundForgot);
		backgroundView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// block any touch to the background
			}
		});

		resize();
    }

	/**
	 * Checks run in order: empty input, then a pattern mismatch, then the network request, so only
	 * one message is shown per tap.
	 */
	private void doForgotPassword() {
		EditText emailText = (EditText) mView.findViewById(R.id.email_textfield);
		String email = emailText.getText().toString();

		if (email.isEmpty()) {
			// The message id starts at the default and later flags override it, so Thailand wins
			// when several flags are set; the same pattern repeats below.
			int stringid = R.string.email_must_be_filled;
			if(CfgIsdk.f_cn_translation)
				stringid = R.string.email_must_be_filled_cn;
			if(CfgIsdk.f_russian_translation_ifun)
				stringid = R.string.email_must_be_filled_trus;
			if(CfgIsdk.f_garvitia_thailand)
				stringid = R.string.email_must_be_filled_thailand;

			boolean isXmlOutput = true;
			// With the alert-activity flag the message opens a separate activity; otherwise an
			// in-view popup with no callback is shown.
			if(CfgIsdk.f_alert_activity){
				AlertActivity.startActivity(mActivity, String.valueOf(mActivity.getString(stringid)));
				isXmlOutput = false;
			}
			if (isXmlOutput)
				mNavigation.showStatusPopup(mActivity.getString(stringid), null);
		} else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
			int stringid = R.string.email_is_invalid;
			if(CfgIsdk.f_cn_translation)
				stringid = R.string.email_is_invalid_cn;
			if(CfgIsdk.f_russian_translation_ifun)
				stringid = R.string.email_is_invalid_trus;
			if(CfgIsdk.f_garvitia_thailand)
				stringid = R.string.email_is_invalid_thailand;

			boolean isXmlOutput = true;
			if(CfgIsdk.f_alert_activity){
				AlertActivity.startActivity(mActivity, String.valueOf(mActivity.getString(stringid)));
				isXmlOutput = false;
			}
			if (isXmlOutput)
					mNavigation.showStatusPopup(mActivity.getString(stringid), null);
		} else{
			// The loading indicator stays up until the callback, which closes it before any
			// message is shown.
			mNavigation.showLoading();
			AccountManager.getInstance().doForgotPassword(mActivity, email, new RequestListener() {

				@Override
				public void onRequestComplete(int aErrorCode, String aMessage) {
					mNavigation.closeLoading();

					// Code 1 shows the localized sent message; any other code shows the server's
					// message as received.
					if (aErrorCode == 1) {
						int stringid= R.string.forgot_password_has_been_sent;
						if(CfgIsdk.f_cn_translation)
							stringid = R.string.forgot_password_has_been_sent_cn;
						if(CfgIsdk.f_russian_translation_ifun)
							stringid = R.string.forgot_password_has_been_sent_trus;
						if(CfgIsdk.f_garvitia_thailand)
							stringid = R.string.forgot_password_has_been_sent_thailand;

						boolean isXmlOutput = true;
						if(CfgIsdk.f_alert_activity){
							AlertActivity.startActivity(mActivity, String.valueOf(mActivity.getString(stringid)));
							isXmlOutput = false;
						}
						if (isXmlOutput)
							mNavigation.showStatusPopup(mActivity.getString(stringid), null);
					} else {
						boolean isXmlOutput = true;
						if(CfgIsdk.f_alert_activity){
							AlertActivity.startActivity(mActivity, String.valueOf(aMessage));
							isXmlOutput = false;
						}
						if (isXmlOutput)
							mNavigation.showStatusPopup(aMessage, null);
					}
				}
			});


		}

	}
	private void resize() {
		// Without the flag the frame keeps its layout height, so rotation leaves it unchanged.
		boolean shouldResize = false;
		if(CfgIsdk.f_disable_autoregis_white)
			shouldResize = true;

		if (shouldResize){
			DisplayMetrics displayMetrics = mActivity.getResources().getDisplayMetrics();

			FrameLayout popupMessageFrame = (FrameLayout) mView.findViewById(R.id.forgot_password_frame);
			FrameLayout.LayoutParams frameLayoutParam = (FrameLayout.LayoutParams) popupMessageFrame.getLayoutParams();

			int valheight = Math.round(mActivity.getResources().getDimension((R.dimen.forgot_password_frame_height)));
			// The target is the screen height less fab_margin at top and bottom. For example, a
			// 400px frame on a 360px screen with a 20px margin gets min(400, 320) = 320px.
			int targetheight = displayMetrics.heightPixels - Math.round(mActivity.getResources().getDimension(R.dimen.fab_margin)) * 2;

			ILog.d(TAG, "vHeight: "+valheight+", tHeight: "+targetheight);
			if (valheight > targetheight) {
				frameLayoutParam.height = targetheight;
			} else {
				frameLayoutParam.height = valheight;
			}
		}
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		resize();
	}

}
