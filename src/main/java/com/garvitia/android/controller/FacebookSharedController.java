/*
 * Shares a single image file through the Facebook share dialog as soon as the controller is
 * initialised. setFilename must be called before init, which decodes the file, builds a one-photo
 * share content and shows the dialog when the SDK reports it can. Otherwise init opens the
 * Facebook app's store listing and shows a localized install hint. A missing file produces a toast
 * naming the path.
 */
package com.garvitia.android.controller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.Toast;

import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.garvitia.android.R;
import com.garvitia.android.controller.listener.AuthenticationListener;

import custom.CfgIsdk;

import java.io.File;

public class FacebookSharedController extends ViewController {
	private final String TAG = "Indo.ILCVC";
	private AuthenticationListener mListener;
	/**
	 * Path of the image to share, read by init; a null path makes new File throw.
	 */
	private String aFilename;

	public FacebookSharedController(Activity aActivity) {
		super(aActivity);
	}

	public AuthenticationListener getAuthenticationListener() {
		return mListener;
	}

	public void setAuthenticationListener(AuthenticationListener aAuthenticationListener) {
		mListener = aAuthenticationListener;
	}

	public void setFilename(final String aFilename) {
		this.aFilename = aFilename;
	}

	@Override
	public void init() {
		File filename = new File(aFilename);
		if(filename.exists()) {
			Bitmap image = BitmapFactory.decodeFile(filename.getAbsolutePath());

			SharePhoto photo = new SharePhoto.Builder()
					.setBitmap(image)
					.build();

			SharePhotoContent content = new SharePhotoContent.Builder()
					.addPhoto(photo)
					.build();

			ShareDialog shareDialog = new ShareDialog(mActivity);
			// When the dialog cannot present photo content, the user is sent to the app's store
			// page instead of sharing.
			boolean canShow = ShareDialog.canShow(SharePhotoContent.class);
			if(canShow) {
				shareDialog.show(content);
			} else {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.facebook.katana"));
				mActivity.startActivity(intent);

				// The flags are checked in order, the first one set picks the install message, and
				// the default string is used when none is set.
				if (CfgIsdk.f_garvitia_thailand)
					Toast.makeText(mActivity,R.string.facebook_installation_thailand,Toast.LENGTH_LONG).show();
				else if(CfgIsdk.f_russian_translation_ifun)
					Toast.makeText(mActivity,R.string.facebook_installation_trus,Toast.LENGTH_LONG).show();
				else if(CfgIsdk.f_cn_translation)
					Toast.makeText(mActivity,R.string.facebook_installation_cn,Toast.LENGTH_LONG).show();
				else
					Toast.makeText(mActivity,R.string.facebook_installation,Toast.LENGTH_LONG).show();
			}
		}else {
            // Later flags override earlier ones, so the Thailand flag wins over the others and
            // yields the English text.
            String textdisplay = "not found";
            if(CfgIsdk.f_cn_translation)
                textdisplay ="未发现";

			if(CfgIsdk.f_russian_translation_ifun)
				textdisplay = "не найдено";

			if(CfgIsdk.f_garvitia_thailand)
				textdisplay = "not found";

			Toast.makeText(mActivity,aFilename+" "+textdisplay,Toast.LENGTH_LONG).show();
		}
	}

}
