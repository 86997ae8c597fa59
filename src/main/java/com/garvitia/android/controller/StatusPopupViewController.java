/*
 * Builds the plain status popup for NavigationController.showStatusPopup. It inflates a layout
 * chosen by orientation, sets the message text, wires an x button that closes the popup and caps
 * the frame height to the screen. setPopupMessage must run before init, which reads the message.
 * The callback is only stored here; NavigationController fires it after removing the popup.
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

import custom.AlertActivity;
import custom.CfgIsdk;

public class StatusPopupViewController extends ViewController {
	
	@SuppressWarnings("unused")
	private final String TAG = "Indo.SPVC";

	private String mPopupMessage;
	private PopupViewListener mCallback;

	public StatusPopupViewController(Activity aActivity) {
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
		int i_layout = R.layout.popup_layout;

		if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			i_layout = R.layout.popup_layoutp;
		}

		mView = (FrameLayout)LayoutInflater.from(mActivity).inflate(i_layout, null);

		TextView popupMessage = (TextView)mView.findViewById(R.id.popup_text);
		popupMessage.setText(mPopupMessage);
		
		ImageButton xButton = (ImageButton)mView.findViewById(R.id.x_button);
		xButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If closing throws, the user is sent to AlertActivity with a restart message, and
				// the last of these flags that is true decides the text.
				try {
					mNavigation.closeStatusPopup();
				} catch (Exception e){
				 	if(mActivity != null){
						String string_aMsg = "Please restart your application";
						if(CfgIsdk.f_cn_translation) string_aMsg = "请重新开启APP";
						if(CfgIsdk.f_russian_translation_ifun) string_aMsg = "Пожалуйста, перезапустите приложение";
						if(CfgIsdk.f_garvitia_thailand) string_aMsg = "Something wrong. Please restart your application";
						AlertActivity.startActivity(mActivity, string_aMsg);
					}
				}
			}
		});

		View backgroundView = mView.findViewById(R.id.backgroundPopup);
		// The clickable backdrop uses up taps, so they never reach the views under the popup.
		backgroundView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		resize();
	}

	/**
	 * Uses the same cap as the bind popup: min(preferred height, screen height - 2 * fab_margin).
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
		resize();
	}
}
