/*
 * Builds the bind-warning popup for NavigationController.showStatusPopupBind. It inflates a layout
 * chosen by orientation and configuration flags, sets the message, wires the buttons and caps the
 * frame height. The message and callback must be set before init. NavigationController reads the
 * callback back and fires it after closeStatusPopupBind removes the popup.
 */
package com.garvitia.android.controller;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garvitia.android.R;
import com.garvitia.android.controller.listener.PopupViewListener;

import custom.CfgIsdk;

public class StatusPopupBindViewController extends ViewController {
	
	@SuppressWarnings("unused")
	private final String TAG = "Indo.SPVC";

	private String mPopupMessage;
	private PopupViewListener mCallback;

	public StatusPopupBindViewController(Activity aActivity) {
		super(aActivity);
	}

	public void setPopupMessage(String aPopupMessage) {
		mPopupMessage = aPopupMessage;
	}

	public void setCallback(PopupViewListener aCallback) {
		mCallback = aCallback;
	}

	
	public PopupViewListener getCallback() {
		return mCallback;
	}
	
	@Override
	public void init() {
		int i_layout = 	R.layout.popup_bind_warning_layout;

		// Later matches win: the landscape layout is the default, portrait picks its own variant,
		// the cn layout overrides orientation, and the Russian layout overrides all of them.
		if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			 i_layout = R.layout.popup_bind_warning_layoutp;
		}

		if(CfgIsdk.f_ifun_cn_mode){
		}
		if(CfgIsdk.f_cn_translation){
			i_layout = 	R.layout.popup_bind_warning_layout_ifuncn;
		}

		if(CfgIsdk.f_russian_translation_ifun){
			i_layout = R.layout.popup_bind_warning_layout_trus;
		}

		if(CfgIsdk.f_garvitia_thailand){
		}

		mView = (FrameLayout)LayoutInflater.from(mActivity).inflate(i_layout, null);

		TextView popupMessage = (TextView)mView.findViewById(R.id.popup_text);
		popupMessage.setText(mPopupMessage);
		
		ImageButton xButton = (ImageButton)mView.findViewById(R.id.x_button);
		// The x and bind-later buttons both close through mNavigation, so setNavigationController
		// must have run before any tap.
		xButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mNavigation.closeStatusPopupBind();
			}
		});

		//close button
		ImageButton bindLaterButton = (ImageButton)mView.findViewById(R.id.bind_later_button);
		bindLaterButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mNavigation.closeStatusPopupBind();
			}
		});

		ImageButton bindNowButton = (ImageButton)mView.findViewById(R.id.bind_now_button);
		bindNowButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(CfgIsdk.f_disable_binding_profile_old){
				}
			}
		});
		
		View backgroundView = mView.findViewById(R.id.backgroundPopupBind);
		// A click listener makes the backdrop clickable, so taps on it are used up instead of
		// reaching views under the popup.
		backgroundView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		resize();
	}

	/**
	 * Sets the frame height to whichever is smaller: the preferred height, or the screen height
	 * minus fab_margin twice. With a 600px preference, a 1080px screen and 32px margins, the
	 * height is 600. On a 540px screen the cap of 540 - 64 = 476 wins.
	 */
	private void resize() {
		DisplayMetrics metrics = mActivity.getResources().getDisplayMetrics();

		FrameLayout frame = (FrameLayout)mView.findViewById(R.id.popup_frame);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)frame.getLayoutParams();
		int vHeight = Math.round(mActivity.getResources().getDimension(R.dimen.popup_preferred_frame_height));
		int tHeight = metrics.heightPixels - (Math.round(mActivity.getResources().getDimension(R.dimen.fab_margin))*2);
		if(vHeight > tHeight) {
			params.height = tHeight;
		} else {
			params.height = vHeight;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration aNewConfig) {
		super.onConfigurationChanged(aNewConfig);
		// Applies the cap again, because heightPixels changes when the configuration changes.
		resize();
	}
}
