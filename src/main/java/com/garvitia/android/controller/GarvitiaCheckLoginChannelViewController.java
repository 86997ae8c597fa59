/*
 * Receives the result of a login check and forwards an authenticated account to the listener,
 * warning first when the account is not secured. The class has no view of its own and init does
 * nothing. All the work happens in onCheckLoginComplete, which runs when this object is used as a
 * CheckLoginListener.
 */
package com.garvitia.android.controller;

import android.app.Activity;

import com.garvitia.android.R;
import com.garvitia.android.controller.listener.AuthenticationListener;
import com.garvitia.android.controller.listener.PopupViewListener;
import com.garvitia.android.manager.listener.CheckLoginListener;
import com.garvitia.android.model.Account;

import custom.AlertActivity;
import custom.CfgIsdk;

public class GarvitiaCheckLoginChannelViewController extends ViewController implements CheckLoginListener {
	private final String TAG = "Indo.ILCVC";
	private AuthenticationListener mListener;

	public GarvitiaCheckLoginChannelViewController(Activity aActivity) {
		super(aActivity);
	}

	public AuthenticationListener getAuthenticationListener() {
		return mListener;
	}

	public void setAuthenticationListener(AuthenticationListener aAuthenticationListener) {
		mListener = aAuthenticationListener;
	}

	@Override
	public void init() {

	}

	@Override
	public void onCheckLoginComplete(int aErrorCode, String aMessage, final Account aAccount) {
		if (aErrorCode == 1) {
			// An isSecured value of 0 delays onAuthenticated until the user dismisses the warning
			// popup; any other value reports at once. aAccount must be non-null whenever the code
			// is 1.
			if (aAccount.getIsSecured() == 0) {
				int stringid = R.string.account_insecure;
				if(CfgIsdk.f_cn_translation)
					stringid = R.string.account_insecure_cn;
				if(CfgIsdk.f_russian_translation_ifun)
					stringid = R.string.account_insecure_trus;
				if(CfgIsdk.f_garvitia_thailand)
					stringid = R.string.account_insecure_thailand;

				mNavigation.showStatusPopup(mActivity.getString(stringid), new PopupViewListener() {
					@Override
					public void onCallback() {
						if (mListener != null) {
							mListener.onAuthenticated(1, aAccount);
						}
					}
				});
			} else {
				if (mListener != null) {
					mListener.onAuthenticated(1, aAccount);
				}
			}
		} else {
			// Failures are only displayed; the listener is not called on this path.
			boolean isXmlOutput = true;
			if(CfgIsdk.f_alert_activity){
				AlertActivity.startActivity(mActivity, String.valueOf(aMessage));
				isXmlOutput = false;
			}
			if (isXmlOutput)
				mNavigation.showStatusPopup(aMessage, null);
		}
	}
}
