/*
 * Logs the user out as soon as init runs, without showing a view.
 */
package com.garvitia.android.controller;

import android.app.Activity;

import com.garvitia.android.controller.listener.AuthenticationListener;
import com.garvitia.android.manager.AccountManager;
import com.garvitia.android.manager.listener.RequestListener;

import custom.CfgIsdk;

public class GarvitiaLogoutViewController extends ViewController {
	private final String TAG = "Indo.ILCVC";
	private AuthenticationListener mListener;

	public GarvitiaLogoutViewController(Activity aActivity) {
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
		// Whatever the error code, the callback stores "1" under a fixed preference key for the
		// configured id; the authentication listener is not invoked here.
		AccountManager.getInstance().doLogout(mActivity, new RequestListener() {

			@Override
			public void onRequestComplete(int aErrorCode, String aMessage) {
				CfgIsdk.setget_preference_str("1",mActivity, CfgIsdk.set_id,"is_playnow7867autor");
			}
		});
	}

}
