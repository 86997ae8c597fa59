/*
 * Shows a popup listing the purchasable in-app items of one vendor inside the navigation stack
 * supplied by ViewController. init inflates the layout, wires the close button and a background
 * that swallows clicks, and sizes the frame. onPush then asks TopupManager for the vendor's items
 * and shows a loading indicator until the callback either adds one image button per item or
 * reports the error. The setters must run before onPush, since mVendor is read there. onPop
 * reports code -2 to the listener only when exit-on-close is set.
 */
package com.garvitia.android.controller;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.garvitia.android.R;
import com.garvitia.android.common.ILog;
import com.garvitia.android.controller.listener.PopupViewListener;
import com.garvitia.android.controller.listener.TopupListener;
import com.garvitia.android.manager.TopupManager;
import com.garvitia.android.manager.listener.LoadInAppListener;
import com.garvitia.android.model.InApp;
import com.garvitia.android.model.Vendor;

import custom.AlertActivity;
import custom.CfgIsdk;

import java.util.List;

public class ChooseInAppItemViewController extends ViewController {
    private final String TAG = "Indo.CPCVC";
    private boolean mIsBindAccountMode = false;
    /**
     * When true, popping this controller also dismisses the whole navigation view and reports -2
     * with a null payload to the listener.
     */
    private boolean mIsExitOnClose = false;

    private TopupListener mListener;
    private Vendor mVendor;

    private String mServerId;
    private String mCharacterId;
    private String mInGameName;

    public ChooseInAppItemViewController(Activity aActivity) {
        super(aActivity);
    }

    public void setIsBindAccountMode(boolean aIsBindAccountMode) {
        mIsBindAccountMode = aIsBindAccountMode;
    }

    public void setTopupListener(TopupListener aListener) {
        mListener = aListener;
    }

    public void setVendor(Vendor aVendor) {
        mVendor = aVendor;
    }

    public void setServerId(String aServerId) {
        mServerId = aServerId;
    }

    public void setCharacterId(String aCharacterId) {
        mCharacterId = aCharacterId;
    }

    public void setInGameName(String aInGameName) {
        mInGameName = aInGameName;
    }

    public void setExitOnClose(boolean aIsExitOnClose) {
        mIsExitOnClose = aIsExitOnClose;
    }

    @Override
    public void init() {
        // init must run before onPush and resize, because both look up children of this inflated
        // view.
        mView = (FrameLayout) LayoutInflater.from(mActivity).inflate(R.layout.choose_inapp_item_layout, null);

        ImageButton xButton = (ImageButton) mView.findViewById(R.id.x_button);
        xButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNavigation.popViewController();
            }
        });

        View backgroundView = mView.findViewById(R.id.backgroundInapp);
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // block any touch to the background
            }
        });

        resize();
    }

    @Override
    public void onPush() {
        // Every path through the callback closes the indicator first, on success and on error
        // alike.
        mNavigation.showLoading();
        TopupManager.getInstance(mActivity).loadInApp(
                mActivity,
                mVendor.getId(),
                new LoadInAppListener() {
                    @Override
                    public void onLoadInAppComplete(int aErrorCode, String aMessage, List<InApp> aInAppList) {
                        mNavigation.closeLoading();

                        // Error code 1 means the list arrived; any other value takes the error
                        // branch and shows the server's message.
                        if (aErrorCode == 1) {
                            generateInAppImageView(aInAppList);
                        } else {
                            boolean isXmlOutput = true;
                            // With the alert-activity flag set, the message opens a separate
                            // activity and the in-view popup is skipped. Otherwise a status popup
                            // is shown, and its callback closes the whole navigation view.
                            if (CfgIsdk.f_alert_activity) {
                                AlertActivity.startActivity(mActivity, String.valueOf(aMessage));
                                isXmlOutput = false;
                            }
                            if (isXmlOutput)
                                mNavigation.showStatusPopup(aMessage, new PopupViewListener() {
                                    @Override
                                    public void onCallback() {
                                        mNavigation.dismissView();
                                    }
                                });
                        }
                    }
                }
        );
    }

    @Override
    public void onPop() {
        // When exit-on-close is false, popping does nothing here and the listener hears nothing.
        if (mIsExitOnClose) {
            mNavigation.dismissView();
            if (mListener != null) {
                mListener.onTopupComplete(-2, null);
            }
        }
    }

    /**
     * Appends one image button per item to the list layout, in list order, then recomputes the
     * frame height. An empty list adds no buttons but still runs resize.
     */
    private void generateInAppImageView(List<InApp> aInAppList) {
        LinearLayout itemListLayout = (LinearLayout)
                mView.findViewById(R.id.in_app_list_layout);

        for (final InApp inApp : aInAppList) {
            ILog.d(TAG, "generating in app: " + inApp.getName());

            Bitmap inAppBitmap = inApp.getImgBitmap();
            ImageButton inAppButton = new ImageButton(mActivity);
            inAppButton.setImageBitmap(inAppBitmap);

            // Height, width and margin come from dimension resources rounded to whole pixels, and
            // the margin is applied equally on all four sides.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

            // Get size dimensions of the topup item
            int dimenPx = Math.round(mActivity.getResources().getDimension(R.dimen.topup_item_height));
            params.height = dimenPx;

            dimenPx = Math.round(mActivity.getResources().getDimension(R.dimen.topup_item_width));
            params.width = dimenPx;

            dimenPx = Math.round(mActivity.getResources().getDimension(R.dimen.topup_item_padding));
            params.setMargins(dimenPx, dimenPx, dimenPx, dimenPx);

            inAppButton.setLayoutParams(params);
            inAppButton.setBackgroundColor(Color.TRANSPARENT);
            // CENTER draws the bitmap at its own size without scaling, so an image larger than the
            // fixed button size is clipped.
            inAppButton.setScaleType(ImageButton.ScaleType.CENTER);
            inAppButton.setAdjustViewBounds(true);

            // Add onclick listener for topup item
            inAppButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            itemListLayout.addView(inAppButton);
        }

        resize();
    }

    /**
     * Caps the frame height at the screen height minus twice fab_margin. For example, a 600px
     * design height on a 480px-tall screen with a 16px margin gets 480 − 32 = 448px, while on a
     * 1000px screen it keeps 600px.
     */
    private void resize() {
        DisplayMetrics displayMetrics = mActivity.getResources().getDisplayMetrics();

        FrameLayout itemViewFrame = (FrameLayout) mView.findViewById(R.id.choose_inapp_item_frame);
        FrameLayout.LayoutParams frameLayoutParam = (FrameLayout.LayoutParams) itemViewFrame.getLayoutParams();

        int vHeight = Math.round(mActivity.getResources().getDimension((R.dimen.choose_payment_channel_frame_height)));
        int tHeight = displayMetrics.heightPixels - Math.round(mActivity.getResources().getDimension(R.dimen.fab_margin)) * 2;

        ILog.d(TAG, "vHeight: " + vHeight + ", tHeight: " + tHeight);
        if (vHeight > tHeight) {
            frameLayoutParam.height = tHeight;
        } else {
            frameLayoutParam.height = vHeight;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        resize();
    }
}
