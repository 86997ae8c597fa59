/*
 * Shows a chooser of payment vendors for one top-up and sends the chosen vendor into its payment
 * flow. Callers set the order and character fields through the setters, call init to inflate the
 * layout and wire its controls, then call onPush. onPush either re-checks a pending payment or
 * asks TopupManager for the vendor list. A single vendor other than "oppo" is dispatched directly,
 * while several vendors fill a RecyclerView grid whose taps reach vendorProcess. A vendor leads to
 * a rewarded ad, a "google" in-app top-up, the "vivo" or "oppo" payment calls, or a web payment
 * page, and results come back as popups, alert activities or toasts and through the TopupListener.
 */
package com.garvitia.android.controller;

import android.app.Activity;
import android.content.res.Configuration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.garvitia.android.Garvitia;
import com.garvitia.android.R;
import com.garvitia.android.common.ILog;
import com.garvitia.android.common.StringResourceReader;
import com.garvitia.android.controller.listener.PopupViewListener;
import com.garvitia.android.controller.listener.TopupListener;
import com.garvitia.android.manager.SharedPreferencesManager;
import com.garvitia.android.manager.TopupManager;
import com.garvitia.android.manager.listener.GoogleWalletTopupListener;
import com.garvitia.android.manager.listener.LoadVendorListener;
import com.garvitia.android.manager.net.RequestFactory;
import com.garvitia.android.model.Payment;
import com.garvitia.android.model.Vendor;

import custom.AdapterRView;
import custom.AlertActivity;
import custom.BoilerplateAPI;
import custom.BoilerplateItemRView;
import custom.BoilerplateMain;
import custom.BoilerplateResponse;
import custom.CfgIsdk;
import custom.InterfaceClick;
import custom.LibVivo;
import custom.TopupActivity;
import custom.WebviewActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChooseVendorViewController extends ViewController {

    public ChooseVendorViewController(Activity aActivity) {
        super(aActivity);
    }

    /**
     * Chooses how the screen closes and whether onPush shows the loading indicator. When true,
     * closing goes through the activity's back press and no loading indicator is shown. When
     * false, the view controller is popped from mNavigation and loading is shown while vendors
     * load.
     */
    public boolean is_activity_mode = false;

    private boolean mIsBindAccountMode = false;
    public void setIsBindAccountMode(boolean isBindAccountMode) {
        this.mIsBindAccountMode = isBindAccountMode;
    }

    /**
     * Notified with code 1 and the Payment after a successful "google" top-up. In popup mode it is
     * called only after the user closes the success popup. In close-activity mode it is called
     * right away.
     */
    private TopupListener mListener;
    public TopupListener getTopupListener() {
        return mListener;
    }
    public void setTopupListener(TopupListener listener) {
        this.mListener = listener;
    }

    /**
     * This and the following identity fields are copied into the "google" top-up call, the ad
     * request in MyAdsA and the web payment URL. Set them before onPush, because loadVendor also
     * reads mGoodsId and mCharacterLevel.
     */
    private String mOrderId;
    public void setOrderId(String aOrderId) {
        this.mOrderId = aOrderId;
    }

    private String mServerId;
    public void setServerId(String aServerId) {
        this.mServerId = aServerId;
    }

    private String mServerName;
    public void setServerName(String aServerName) {
        this.mServerName = aServerName;
    }

    private String mCharacterLevel;
    public void setCharacterLevel(String aCharacterLevel) {
        this.mCharacterLevel = aCharacterLevel;
    }

    private String mCharacterId;
    public void setCharacterId(String aCharacterId) {
        this.mCharacterId = aCharacterId;
    }

    private String mCharacterName;
    public void setCharacterName(String aCharacterName) {
        this.mCharacterName = aCharacterName;
    }

    private String mGoodsId;
    public void setGoodsId(String aGoodsId) {
        this.mGoodsId = aGoodsId;
    }

    private String mGoodsName;
    public void setGoodsName(String aGoodsName) {
        this.mGoodsName = aGoodsName;
    }

    private String mCustomParameters;
    public void setCustomParameters(String aCustomParameters) {
        this.mCustomParameters = aCustomParameters;
    }

    /**
     * Called by both close buttons. Activity mode closes through the hosting activity, while
     * navigation mode removes this controller from the navigation stack.
     */
    public void closeButton() {
        if (is_activity_mode) {
            mActivity.onBackPressed();
        } else {
            mNavigation.popViewController();
        }
    }

    /**
     * Picks the layout resource and inflates it into mView. It must run before any findViewById
     * call on mView.
     */
    public void init_setlayout() {
        int choose_vendor_layout = R.layout.choose_vendor_layout;
       int layoutId =  R.layout.choose_vendor_topup;
        // A landscape screen, where the height is less than the width, gets the horizontal layout
        // unless a language flag below replaces it.
        if (CfgIsdk.getScreenHeight(mActivity) < CfgIsdk.getScreenWidth(mActivity)) {
            layoutId = R.layout.choose_vendor_topup_horizontal;
        }

        // The flags are checked in turn and the last true one wins. With both
        // f_russian_translation_ifun and f_cn_translation set, the result is the tcn layout,
        // whatever the orientation.
        if (CfgIsdk.f_russian_translation_ifun) {
            layoutId = R.layout.choose_vendor_layout_trus;
        }
        if (CfgIsdk.f_garvitia_thailand) {
            layoutId = R.layout.choose_vendor_layout_thailand;
        }

        if (CfgIsdk.f_cn_translation) {
            layoutId = R.layout.choose_vendor_layout_tcn;
        }
        // The root is inflated with no parent and cast to FrameLayout, so every layout chosen
        // above needs a FrameLayout root, or the cast throws.
        mView = (FrameLayout) LayoutInflater.from(mActivity).inflate(layoutId, null);

    }

  /**
   * Shows the grid for a vendor list the caller already has, skipping the TopupManager load. init
   * must have run first so that mView exists.
   */
  public void   createMultiplePayment(BoilerplateMain BoilerplateMain_f,List<Vendor> ListVendor) {
        showPayment(false,true);

        // In close-activity mode, onResume_remoteActivity is false while the chooser is on screen.
        // It becomes true again when a flow ends.
        if (CfgIsdk.f_topup_activity_close) {
            onResume_remoteActivity = false;
        }


        mView.setVisibility(View.VISIBLE);

            generateVendorImageView(ListVendor,BoilerplateMain_f,null);
    }
    /**
     * Builds the view and wires it, then leaves it hidden until onPush or createMultiplePayment
     * decides what to show. x_button and backgroundVendor are looked up without a try, so every
     * layout must contain them.
     */
    @Override
    public void init() {
        init_setlayout();
        ImageButton xButton = (ImageButton)mView.findViewById(R.id.x_button);
        xButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeButton();
            }
        });

        // x_button2 exists only in some layouts. A lookup that returns null throws inside this
        // try, which is ignored, and only the first close button stays wired.
        try {
            ImageButton x_button2 = (ImageButton)mView.findViewById(R.id.x_button2);
            x_button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeButton();
                }
            });
        } catch (Exception e) {

        }

        // A stored preference of "0" hides the terms text. Any other value, including an empty
        // one, shows it.
        String is_show_tos_payment = CfgIsdk.setget_preference_str("",mActivity,CfgIsdk.get_id, "is_show4324tos_payment");
        if (is_show_tos_payment.equals("0")) {
            try {
                TextView TextView_ = (TextView)mView.findViewById(R.id.text);
                TextView_.setVisibility(View.GONE);
            } catch (Exception e) {

            }
        } else {
         // The default terms text is HTML: a blue title followed by white content, both taken from
         // string resources.
         tos =("<font color='#1f9eee'>" + CfgIsdk.getStringXML(R.string.tostitle) +
                    "</font> " +
                    "<font color='#ffffff'>" +
                    CfgIsdk.getStringXML(R.string.toscontent) +
                    "</font> ");
            // A non-empty stored terms string replaces the default HTML whole, so a
            // server-provided text wins over the resources.
            String tos_payment = CfgIsdk.setget_preference_str("",mActivity,CfgIsdk.get_id, "tos_pt54534ayment");
            if (!TextUtils.isEmpty(tos_payment)) {
                tos = tos_payment;
            }
            try {
            TextView TextView_ = (TextView)mView.findViewById(R.id.text);
            TextView_.setText(Html.fromHtml(tos));
            // Tapping the terms opens a WebviewActivity at the terms-of-payment URL with the game
            // id appended.
            TextView_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BoilerplateMain BoilerplateMain_ = BoilerplateMain.init();
                    BoilerplateMain_.url_api =  CfgIsdk.strApiMakerWebview(RequestFactory.TOSPAYMENT_URL)+StringResourceReader.getGameId(mActivity);
                    WebviewActivity.startActivity(mActivity, BoilerplateMain_);
                }
            });
        }catch (Exception e) {

            }
        }

        if (CfgIsdk.f_topup_activity) {

        }
        // The empty click listener makes the background clickable, so taps on it are consumed here
        // and do not fall through to views behind the chooser.
        View backgroundVendor = mView.findViewById(R.id.backgroundVendor);
        backgroundVendor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        if (CfgIsdk.f_topup_activity) {

        }
        // The view starts hidden and is shown only when a vendor grid or the oppo single panel is
        // displayed.
        mView.setVisibility(View.GONE);
    }

    /**
     * If set, this activity is closed before the ad path and the toast path hand control
     * elsewhere.
     */
    public TopupActivity TopupActivity_;
    AdapterRView AdapterRView_;
    /**
     * BoilerplateMain_ is passed to loadVendor, and its sInGameName becomes the "vivo" role name.
     * When BoilerplateMainTc is set, onPush runs a payment check with it and loads no vendors.
     */
    public BoilerplateMain BoilerplateMain_, BoilerplateMainTc;
    /**
     * Builds the top-up request from the values set through the setters. It stores the request on
     * the shared Garvitia instance before showAds, so the request is in place before the ad starts.
     * reference is copied only when BoilerplateMain_f is non-null.
     */
    public void MyAdsA(Vendor vendor,BoilerplateMain BoilerplateMain_f) {

        CfgIsdk.LogCfgIsdk("ChooseVendorViewController generateVendorImageView 2  " );
        BoilerplateAPI ba = new BoilerplateAPI();
        ba.sku = vendor.getGoodsCode();
        ba.vendorId =vendor.getCode();
        // The user id is read from SharedPreferencesManager at call time, not from a setter. The
        // ad request therefore carries whichever user logged in last.
        ba.userId = SharedPreferencesManager.getInstance(mActivity).getLastUserId();
        ba.orderId = mOrderId;
        ba.serverId = mServerId;
        ba.serverName = mServerName;
        ba.characterLevel = mCharacterLevel;
        ba.characterId = mCharacterId;
        ba.inGameName = mCharacterName;
        ba.goodsId = mGoodsId;
        ba.goodsName = mGoodsName;
        ba.customParameters = mCustomParameters;



        if (null!=BoilerplateMain_f) {
            ba.reference = BoilerplateMain_f.sReference;
        }


        Garvitia.getInstance(CfgIsdk.getActivity()).BoilerplateAPI_TopupVideoAdRewarded =ba;
        // The top-up activity is closed before showAds, so the ad does not open on top of the
        // chooser.
        if (null!=TopupActivity_) {
            TopupActivity_.onBackPressed();
        }
        Garvitia.showAds(Garvitia.getInstance(CfgIsdk.getActivity()).InterfaceCallbackSdkAds_);
    }

    /**
     * These are flipped only when CfgIsdk.f_topup_activity_close is true. onResume_remoteActivity
     * is cleared while a chooser is visible and set when a flow ends with a result or error.
     * onTopupComplete_remoteActivity is set on a successful "google" top-up in onPush.
     */
    public boolean onResume_remoteActivity = false;
    public boolean onTopupComplete_remoteActivity = false;
    /**
     * Runs when the controller is shown. There are two exclusive paths: a pending-payment check
     * when BoilerplateMainTc is set, otherwise a vendor load whose callback picks the UI or
     * payment flow.
     */
    @Override
    public void onPush() {
        // A failure in checkpayment is only logged, so the screen stays hidden because mView is
        // never made visible on this path.
        if (null!= BoilerplateMainTc) {

            CfgIsdk.LogCfgIsdk("ChooseVendorViewController onPush XX " + BoilerplateMainTc.flag);
            CfgIsdk.LogCfgIsdk("ChooseVendorViewController Activity_ XX " + BoilerplateMainTc.Activity_);
            try {
                TopupManager.getInstance(BoilerplateMainTc.Activity_).checkpayment(BoilerplateMainTc);
            } catch (Exception e) {
                CfgIsdk.LogCfgIsdk("ChooseVendorViewController Activity_ XS " + e);
            }
        } else {


            // In activity mode there is no navigation loading indicator. The final copy lets the
            // callback close the indicator only if it opened one.
            boolean s_loading = true;
            if (is_activity_mode) {
                s_loading = false;
            }
            final boolean s_loadingf = s_loading;
            if (s_loading) {
                mNavigation.showLoading();
            }

            // The callback receives an error code, a message, the vendor list and a
            // BoilerplateMain whose sReference is forwarded to the ad, toast, "vivo" and "oppo"
            // paths.
            TopupManager.getInstance(mActivity)
                    .loadVendor(mGoodsId, mCharacterLevel, mActivity, BoilerplateMain_, new LoadVendorListener() {
                        @Override
                        public void onLoadVendorComplete(int aErrorCode, String aMessage, List<Vendor> aVendorList, BoilerplateMain BoilerplateMain_f) {
                            if (CfgIsdk.f_topup_activity_close) {
                                onResume_remoteActivity = true;
                            }

                            if (s_loadingf) {
                                mNavigation.closeLoading();
                            }
                                if (CfgIsdk.f_topup_activity_close) {

                                }
                     try {

                            // Code 1 means the vendor list loaded. Any other code goes to the
                            // error branch at the end.
                            if (aErrorCode == 1) {
                                // With more than one vendor, for example three, the multi-vendor
                                // panel is shown and the grid gets one cell per vendor.
                                if (aVendorList.size() > 1) {
                                    showPayment(false,true);
                                    if (CfgIsdk.f_topup_activity_close) {
                                        onResume_remoteActivity = false;
                                    }

                                    mView.setVisibility(View.VISIBLE);
                                    generateVendorImageView(aVendorList,BoilerplateMain_f,null);
                                } else {
                                    // Exactly one vendor is handled without user choice. An empty
                                    // list makes get(0) throw, the outer catch absorbs it, and
                                    // nothing further is shown.
                                    Vendor vendor = aVendorList.get(0);



                             try
                            {
                                Log.v("/b/","loadVendor onPush " + vendor.getCode());
                            } catch (Exception e) {

                            }


                             try {
                                 // When ads are initialised and the vendor is an ad vendor ("1"
                                 // for both), the purchase is replaced by a rewarded ad and no
                                 // payment flow runs.
                                 if (CfgIsdk.setIsInitIronsource.equals("1") && vendor.is_ads.equals("1")) {
                                     MyAdsA(vendor,BoilerplateMain_f);
                                     return;
                                 }
                            } catch (Exception e) {

                            }

                        try {
                            // In toast mode, an ad vendor is reported as an immediate success
                            // through InterfaceCallbackSdkAds_topup2, carrying only the reference.
                            // A null BoilerplateMain_f throws here and falls through to the
                            // vendor-code checks.
                            if (CfgIsdk.isToastTopup() && vendor.is_ads.equals("1")) {

                                if (null!=TopupActivity_) {
                                    TopupActivity_.onBackPressed();
                                }
                                BoilerplateResponse BoilerplateResponse_ = BoilerplateResponse.init();
                                BoilerplateResponse_.reference = BoilerplateMain_f.sReference;
                            Garvitia.InterfaceCallbackSdkAds_topup2.onSuccessSdk(BoilerplateResponse_);
                            return;
                            }

                        } catch (Exception e) {

                        }

                                    // The vendor code is compared exactly with "google". The later
                                    // "vivo" and "oppo" checks lower-case the code first.
                                    if (vendor.getCode().equals("google")) {
                                        mNavigation.showLoading();

                                        TopupManager.getInstance(mActivity)
                                                .topup(mActivity,
                                                        vendor.getGoodsCode(),
                                                        vendor.getCode(),
                                                        SharedPreferencesManager.getInstance(mActivity).getLastUserId(),
                                                        mOrderId,
                                                        mServerId,
                                                        mServerName,
                                                        mCharacterLevel,
                                                        mCharacterId,
                                                        mCharacterName,
                                                        mGoodsId,
                                                        mGoodsName,
                                                        mCustomParameters,
                                                        new GoogleWalletTopupListener() {
                                                            @Override
                                                            public void onTopupComplete(int aErrorCode, String aMessage, Payment aPayment) {
                                                                // 401 closes the loading indicator, shows the
                                                                // message and returns.
                                                                if (aErrorCode == 401) {
                                                                    CfgIsdk.LogCfgIsdk("ChooseVendorViewController Gop Stop  ");
                                                                    CfgIsdk.LogCfgIsdk("ChooseVendorViewController aPayment " + aPayment);
                                                                    mNavigation.closeLoading();
                                                    mNavigation.showStatusPopup(aMessage,null);
                                                                    return;
                                                                }
                                                                // Every code other than 401 closes the loading
                                                                // indicator before the result is examined.
                                                                mNavigation.closeLoading();
                                                                try  {

                                                                    // The success message is picked by flags in order,
                                                                    // and the last true flag wins. For example, with the
                                                                    // cn and thailand flags both set, the thailand
                                                                    // string is used.
                                                                    if (aErrorCode == 1) {
                                                                        int str = R.string.topup_successful;
                                                                        if (CfgIsdk.f_cn_translation) {
                                                                            str = R.string.topup_successful_cn;
                                                                        }
                                                                        if (CfgIsdk.f_russian_translation_ifun) {
                                                                            str = R.string.topup_successful_trus;
                                                                        }
                                                                        if (CfgIsdk.f_garvitia_thailand) {
                                                                            str =R.string.topup_successful_thailand;
                                                                        }

                                                                        // topupRepaired overrides every translation. It is
                                                                        // reset here, so only the next success shows the
                                                                        // repaired message.
                                                                        if (CfgIsdk.topupRepaired) {
                                                                            CfgIsdk.topupRepaired = false;
                                                                            str = R.string.topup_repaired;
                                                                        }
                                                                        // Close-activity mode notifies the listener at once
                                                                        // and then shows the message in an AlertActivity,
                                                                        // instead of an in-view popup.
                                                                        if (CfgIsdk.f_topup_activity_close) {
                                                                            onTopupComplete_remoteActivity = true;
                                                                            CfgIsdk.LogCfgIsdk("ChooseVendorViewController onTopupComplete  mListener 1 " + String.valueOf(mListener));
                                                                            if (null != mListener) {
                                                                                mListener.onTopupComplete(1, aPayment);
                                                                            }
                                                                            onResume_remoteActivity = true;

                                                                            int str3 = str;
                                                                            AlertActivity.startActivity(mActivity, mActivity.getString(str3));

                                                                        } else {
                                                                            // In popup mode the listener fires only after the
                                                                            // user dismisses the success popup, and the
                                                                            // dismissal closes this view first.
                                                                            mNavigation.showStatusPopup(mActivity.getString(str), new PopupViewListener() {
                                                                                @Override
                                                                                public void onCallback() {
                                                                                    mNavigation.dismissView();
                                                                                    if (null != mListener) {
                                                                                        mListener.onTopupComplete(1, aPayment);
                                                                                    }
                                                                                }
                                                                            });
                                                                        }
                                                                    } else if (aMessage != null && !aMessage.isEmpty()) {
                                                                        // A failure with a non-empty message is shown. A
                                                                        // failure with a null or empty message shows nothing
                                                                        // beyond the closed loading indicator.
                                                                        if (CfgIsdk.f_topup_activity_close) {
                                                                            onResume_remoteActivity = true;
                                                                        }
                                                                        // The AlertActivity is used when f_alert_activity is
                                                                        // set, otherwise the in-view status popup. The two
                                                                        // are never both shown.
                                                                        boolean f_google_pay_show_alert_none_open_activity = true;
                                                                        if (CfgIsdk.f_alert_activity) {
                                                                            AlertActivity.startActivity(mActivity, String.valueOf(aMessage));
                                                                            f_google_pay_show_alert_none_open_activity = false;
                                                                        }
                                                                        if (f_google_pay_show_alert_none_open_activity) {
                                                                            mNavigation.showStatusPopup(aMessage, null);
                                                                        }
                                                                    }
                                                                } catch (Exception e) {
                                                                    // Any exception while presenting the result ends
                                                                    // with a fixed support message. It is shown in the
                                                                    // same way, as an AlertActivity or as a popup.
                                                                    String aMessageCheck  = "Topup failed, please contact your customer support";
                                                                    boolean f_google_pay_show_alert_none_open_activity = true;
                                                                    if (CfgIsdk.f_alert_activity) {
                                                                        if (CfgIsdk.f_topup_activity_close) {
                                                                            onResume_remoteActivity = true;
                                                                        }
                                                                        AlertActivity.startActivity(mActivity, String.valueOf(aMessageCheck));
                                                                        f_google_pay_show_alert_none_open_activity = false;
                                                                    }
                                                                    if (f_google_pay_show_alert_none_open_activity) {
                                                                        mNavigation.showStatusPopup(aMessageCheck, null);
                                                                    }

                                                                }
                                                            }
                                                        });
                                    }

                          else if (vendor.getCode().toLowerCase().equals("vivo")) {
                                        // The vendor's JSON and the reference are loaded into a
                                        // new BoilerplateMain for the "vivo" payment call.
                                        BoilerplateMain BoilerplateMainTopup = BoilerplateMain.init();
                                        BoilerplateMainTopup.sReference = BoilerplateMain_f.sReference;
                                        BoilerplateMainTopup.doVivoPay(vendor.getJson());
                                        BoilerplateMainTopup.roleName = BoilerplateMain_.sInGameName;
                                        LibVivo.init().pay(BoilerplateMainTopup,mActivity);
                                    }


                                    else
                                    if (vendor.getCode().toLowerCase().equals("oppo")) {
                                        // The oppo vendor is not paid for at once. The
                                        // single-vendor panel is shown, and the grid lists this
                                        // one vendor, so a tap goes through vendorProcess to
                                        // oppopay.
                                        showPayment(true,false);
                                        if (CfgIsdk.f_topup_activity_close) {
                                            onResume_remoteActivity = false;
                                        }


                                        mView.setVisibility(View.VISIBLE);
                                        generateVendorImageView(aVendorList,BoilerplateMain_f,vendor);
                                    }

                                    else {
                                        // Any other vendor code is paid for on a web page whose
                                        // URL carries the order and character fields and the
                                        // vendor id.
                                        String url = RequestFactory.getWebPaymentUrl(mActivity, mOrderId, mServerId, mServerName, mCharacterLevel, mCharacterId, mCharacterName, mGoodsId, mGoodsName, mCustomParameters, vendor.getId());

                                        // f_login_activity opens the page in a separate
                                        // WebviewActivity. Otherwise a WebViewViewController is
                                        // pushed onto the same navigation stack.
                                        if (CfgIsdk.f_login_activity) {
                                            BoilerplateMain BoilerplateMain_ = new BoilerplateMain();
                                            BoilerplateMain_.url_api = url;
                                            WebviewActivity.startActivity(mActivity, BoilerplateMain_);
                                        } else {
                                            WebViewViewController controller = new WebViewViewController(mActivity);
                                            controller.setNavigationController(mNavigation);
                                            controller.setUrl(url);
                                            controller.init();
                                            mNavigation.pushViewController(controller);
                                        }

                                    }
                                }
                            } else {
                                // A load failure shows aMessage in an AlertActivity or in a status
                                // popup whose callback dismisses this view.
                                boolean f_show_alert_none_open_activity = true;
                                String aMessages = aMessage;
                                if (CfgIsdk.f_alert_activity) {
                                    AlertActivity.startActivity(mActivity, String.valueOf(aMessages));

                                    f_show_alert_none_open_activity = false;
                                }

                                if (CfgIsdk.f_topup_activity_close) {
                                    onResume_remoteActivity = true;
                                }
                                if (f_show_alert_none_open_activity) {
                                    mNavigation.showStatusPopup(aMessage, new PopupViewListener() {
                                        @Override
                                        public void onCallback() {
                                            mNavigation.dismissView();
                                        }
                                    });
                                }
                                }
                            } catch (Exception e) {

                            }
                        }
                    });

        }
    }

    public boolean is_f_google_pay_check = false;
    public boolean isPaymentOppoReady = false;
    /**
     * Returns the static CfgIsdk_ field of CfgIsdk, with no other logic.
     */
    public static CfgIsdk getCfgIsdk() {
        return CfgIsdk.CfgIsdk_;
    }
    /**
     * Starts an "oppo" payment from the BoilerplateMain_f JSON in raw and its reference. A missing
     * permission only shows a toast and does not stop the payment.
     */
    public void oppopay(BoilerplateMain BoilerplateMain_f , boolean isFromOppo) {

            // The permission check uses CfgIsdk's activity rather than mActivity, so both must be
            // valid at this point.
            boolean isAllowedPermission = CfgIsdk.CheckPermission_oppo(CfgIsdk.getActivity());
            if (!isAllowedPermission) {
                String txt = CfgIsdk.getStringXML(R.string.palpermission);
                boolean f_line_tw = false;
                try {
                    String cc = CfgIsdk.get_sdk_language();
                    f_line_tw = cc.equals(CfgIsdk.getStringXML(R.string.language_chinese_iso_code));
                } catch (Exception e) {

                }
                Toast.makeText(CfgIsdk.getActivity(), txt, Toast.LENGTH_LONG).show();
            }

        try {
       // When called with isFromOppo true, an AlertActivity with a fixed message is opened before
       // the payment starts.
       if (isFromOppo) {
           AlertActivity.startActivity(mActivity,"Continue to Application");
       }


            boolean f_oppo_payment_fix = true;
            // A null BoilerplateMain_f skips the payment entirely, with no message to the user.
            if (BoilerplateMain_f == null) {
                f_oppo_payment_fix  =false;
            }


            if (f_oppo_payment_fix) {

                CfgIsdk.LogCfgIsdk("ChooseVendorViewController f_oppo_payment_fix BoilerplateMain_f raw " + BoilerplateMain_f.raw);
                CfgIsdk.LogCfgIsdk("ChooseVendorViewController f_oppo_payment_fix BoilerplateMain_f sReference " + BoilerplateMain_f.sReference);
                BoilerplateMain BoilerplateMain0 = new BoilerplateMain();
                String product_name="", desc="", price="", country_code = "", currency_code = "";
                try {
                    // The price, description, product name, country and currency come from the
                    // vendor JSON. A parse error leaves all of them as empty strings, and the
                    // payment is still sent.
                    JSONObject JSONObject_ = new JSONObject(BoilerplateMain_f.raw);
                    price = JSONObject_.optString("price", "");
                    desc = JSONObject_.optString("goods_code", "");
                    product_name = JSONObject_.optString("name_product", "");
                    country_code = JSONObject_.optString("country_code", "");
                    currency_code = JSONObject_.optString("currency_code", "");
                } catch (Exception e) {

                }


               // The callback URL is read from a stored preference, not from the vendor JSON.
               String callbackUrl =  CfgIsdk.setget_preference_str("",mActivity,CfgIsdk.get_id,"callback3253oppo");
         BoilerplateMain0.setAmount(price);
       BoilerplateMain0.description =   desc;
            BoilerplateMain0.sReference = BoilerplateMain_f.sReference;
            BoilerplateMain0.currency_code =  currency_code;
            BoilerplateMain0.country_code = country_code;
            BoilerplateMain0.sProductName =  product_name;
            BoilerplateMain0.callbackUrl = callbackUrl;
            // Everything after this call is handled by Garvitia.doOppoPay, and any exception on
            // the way is only logged.
            Garvitia.getInstance(mActivity).doOppoPay(mActivity, BoilerplateMain0);
        }

        } catch (Exception e) {
            CfgIsdk.LogCfgIsdk("oppopay e "+e);
        }
    }

    /**
     * Holds the terms HTML, or the stored override, that init builds for the terms text view.
     */
    String tos = "";
    /**
     * Backs the grid adapter. It is cleared and refilled for each new vendor list, so item i
     * always matches vendor i of the latest list.
     */
    private List<BoilerplateItemRView> List_ = new ArrayList<>();
    /**
     * Builds the vendor grid. A click on cell i processes vendor i of aVendorList. Any exception
     * leaves the grid as it was.
     */
    private void generateVendorImageViewGrid(List<Vendor> aVendorList, BoilerplateMain BoilerplateMain_f, Vendor Vendor_) {
        try {
            // The anonymous InterfaceClick keeps its own copy of the list reference through init,
            // so clicks index the list this grid was built from.
            InterfaceClick InterfaceClick_ = new InterfaceClick() {
           List<Vendor> ListVendor;
            public InterfaceClick init(List<Vendor> ListVendor) {
                this.ListVendor = ListVendor;
                return this;
            }

            @Override
            public void onClick(int i) {
                try {

                    // An out-of-range index or a failure in vendorProcess is ignored, and the tap
                    // does nothing.
                    vendorProcess(ListVendor.get(i),BoilerplateMain_f);
                } catch (Exception ex) {
                }
             }

        }.init(aVendorList);


            try {
                int iew = R.id.TextView_vip;
                TextView TextView_ = (TextView)mView.findViewById(iew);

                // The VIP link is shown only when the stored preference equals "1". It opens the
                // VIP page with the game id in a WebviewActivity.
                String showVipButton = CfgIsdk.setget_preference_str("",mActivity,CfgIsdk.get_id, "is_button_532532534vip_payment");
                if (showVipButton.equals("1")) {
                    TextView_.setVisibility(View.VISIBLE);
                    TextView_.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BoilerplateMain BoilerplateMain_ = new BoilerplateMain();
                            String url = CfgIsdk.strApiMakerWebview(RequestFactory.VIP_URL+ StringResourceReader.getGameId(mActivity));
                            BoilerplateMain_.url_api = url;
                            WebviewActivity.startActivity(mActivity, BoilerplateMain_);
                        }
                    });
                } else {
                    TextView_.setVisibility(View.GONE);
                }

            } catch (Exception e) {

            }


            // A new adapter is attached on every call, replacing any adapter from an earlier list.
            int iew = R.id.RecyclerView;
            RecyclerView RecyclerView_ = (RecyclerView)mView.findViewById(iew);
            Activity context = this.mActivity;
            AdapterRView_ = new AdapterRView(mActivity,context, List_,RecyclerView_);
            AdapterRView_.InterfaceClick_ = InterfaceClick_;


            float img_size =  CfgIsdk.getXMLDimen(R.dimen.img_rview_topup_artificial);
            float img_gap_size =  CfgIsdk.getXMLDimen(R.dimen.paymentmarginartificial);
            Activity ac = this.mActivity;
            // The column count comes from the icon size and the gap dimension, so wider screens
            // fit more vendor icons per row.
            int spanCount = CfgIsdk.getGridLayoutSpanCount(ac, 1,  img_size,  img_gap_size);
            GridLayoutManager GridLayoutManager_ = new GridLayoutManager( mActivity, spanCount,  GridLayoutManager.VERTICAL,  false);
            RecyclerView_.setLayoutManager(GridLayoutManager_);

        RecyclerView_.setAdapter(AdapterRView_);

        // Each cell is type 12 and carries the vendor's icon URL, in list order.
        List_.clear();
        for (Vendor info : aVendorList) {
            BoilerplateItemRView BoilerplateItemRView_ = BoilerplateItemRView.init();
                BoilerplateItemRView_.setType(12);
                BoilerplateItemRView_.setUrl(info.getIconUrl());
            List_.add(BoilerplateItemRView_);
        }


        // The adapter is notified after the list is refilled, because the adapter was attached
        // before the items were added.
        AdapterRView_.notifyDataSetChanged();
        } catch (Exception e) {

        }



    }

    /**
     * Handles a tap on one vendor and runs on the UI thread. It is reached from the grid and from
     * VendorClickListener. It repeats onPush's single-vendor checks, but sends "oppo" straight to
     * oppopay.
     */
    public void vendorProcess(Vendor vendor, BoilerplateMain BoilerplateMain_f) {
        Activity activity = this.mActivity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String is_ads_i = vendor.is_ads;

                try {
                    // Ad vendors with ads initialised go to MyAdsA, and nothing else runs.
                    if (CfgIsdk.setIsInitIronsource.equals("1") && is_ads_i.equals("1")) {
                        MyAdsA(vendor,BoilerplateMain_f);
                        return;
                    }
                } catch (Exception e) {

                }



                try {
                    // Toast mode reports an ad vendor as a success at once, without any payment.
                    if (CfgIsdk.isToastTopup() && is_ads_i.equals("1")) {
                        if (null!=TopupActivity_) {
                            TopupActivity_.onBackPressed();
                        }

                        BoilerplateResponse BoilerplateResponse_ = BoilerplateResponse.init();
                        BoilerplateResponse_.reference = BoilerplateMain_f.sReference;
                        Garvitia.InterfaceCallbackSdkAds_topup2.onSuccessSdk(BoilerplateResponse_);
                        return;
                    }

                } catch (Exception e) {

                }


            // Unlike the onPush version, this listener has no 401 branch and only the cn
            // translation flag changes the success message.
            if (vendor.getCode().equals("google")) {

                mNavigation.showLoading();
                TopupManager.getInstance(mActivity)
                        .topup(mActivity,
                                vendor.getGoodsCode(),
                                vendor.getCode(),
                                SharedPreferencesManager.getInstance(mActivity).getLastUserId(),
                                mOrderId,
                                mServerId,
                                mServerName,
                                mCharacterLevel,
                                mCharacterId,
                                mCharacterName,
                                mGoodsId,
                                mGoodsName,
                                mCustomParameters,
                                new GoogleWalletTopupListener() {
                                    @Override
                                    public void onTopupComplete(int aErrorCode, String aMessage, Payment aPayment) {
                                        mNavigation.closeLoading();
                                        // Code 1 is success. A failure with a non-empty message is
                                        // shown. A failure without a message shows nothing.
                                        if (aErrorCode == 1) {
                                            int str = R.string.topup_successful;
                                            if (CfgIsdk.f_cn_translation) {
                                                str = R.string.topup_successful_cn;
                                            }
                                            if (CfgIsdk.topupRepaired) {
                                                CfgIsdk.topupRepaired = false;
                                                str = R.string.topup_repaired;
                                            }

                                            // Order here: listener first, then the toast, then a
                                            // 400 ms delay posted to the UI thread, then onBackPressed
                                            // closes the screen.
                                            if (CfgIsdk.f_topup_activity_close) {
                                                // In close-activity mode the listener is notified
                                                // before anything is shown, so callers get the
                                                // result even if the UI steps fail.
                                                CfgIsdk.LogCfgIsdk("ChooseVendorViewController 2322 generateVendorImageView  " + String.valueOf(mListener));
                                                        if (null != mListener) {
                                                            mListener.onTopupComplete(1, aPayment);
                                                        }

                                                int str3 = str;

                                                try {
                                                    if (null!=mActivity) {
                                                        // The toast appears on the UI thread. The back press
                                                        // is posted 400 ms later on the decor view, so the
                                                        // message shows before the screen closes.
                                                        mActivity.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                Toast.makeText(mActivity, mActivity.getString(str3), Toast.LENGTH_LONG).show();
                                                                mActivity.getWindow().getDecorView().postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        mActivity.onBackPressed();
                                                                    }
                                                                }, 400);
                                                            }
                                                        });
                                                    }
                                                } catch (Exception ex) {
                                                    // If the mActivity path throws, the toast is shown
                                                    // on CfgIsdk's activity instead, and no back press
                                                    // is made.
                                                    try {
                                                        if (null!=CfgIsdk.getActivity()) {
                                                            CfgIsdk.getActivity().runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    Toast.makeText(CfgIsdk.getActivity(), CfgIsdk.getActivity().getString(str3), Toast.LENGTH_LONG).show();
                                                                }
                                                            });
                                                        }

                                                    } catch (Exception exp) {

                                                    }
                                                }

                                            } else {
                                                // The success popup notifies the listener only after
                                                // the user closes it.
                                                mNavigation.showStatusPopup(mActivity.getString(str), new PopupViewListener() {
                                                    @Override
                                                    public void onCallback() {
                                                        mNavigation.dismissView();
                                                        if (null != mListener) {
                                                            mListener.onTopupComplete(1, aPayment);
                                                        }
                                                    }
                                                });
                                            }
                                        } else if (aMessage != null && !aMessage.isEmpty()) {
                                            // The failure message goes to an AlertActivity when
                                            // f_alert_activity is set, otherwise to a status popup
                                            // with no callback.
                                            String aMessages = aMessage;

                                            boolean f_show_alert_none_open_activity = true;
                                            if (CfgIsdk.f_alert_activity) {
                                                AlertActivity.startActivity(mActivity, String.valueOf(aMessages));

                                                f_show_alert_none_open_activity = false;
                                            }

                                            if (f_show_alert_none_open_activity) {
                                                mNavigation.showStatusPopup(aMessage, null);
                                            }
                                        }
                                    }
                                });
                    } else if (vendor.getCode().toLowerCase().equals("oppo")) {
                        // The vendor's JSON becomes raw, which oppopay parses for price and
                        // product fields. A null BoilerplateMain_f throws here, and the tap does
                        // nothing.
                        try {
                            BoilerplateMain BoilerplateMain_ =  BoilerplateMain.init();
                            BoilerplateMain_.raw = vendor.getJson();
                            BoilerplateMain_.sReference =  BoilerplateMain_f.sReference;
                            oppopay(BoilerplateMain_,false);
                        } catch (Exception e) {

                        }
                    }else if (vendor.getCode().toLowerCase().equals("vivo")) {
                        // Here roleName is set before doVivoPay, while onPush sets it after. A
                        // null BoilerplateMain_f or BoilerplateMain_ ends the tap silently.
                        try {
                            BoilerplateMain BoilerplateMainTopup = BoilerplateMain.init();
                            BoilerplateMainTopup.sReference = BoilerplateMain_f.sReference;
                            BoilerplateMainTopup.roleName = BoilerplateMain_.sInGameName;
                            BoilerplateMainTopup.doVivoPay(vendor.getJson());
                            LibVivo.init().pay(BoilerplateMainTopup,mActivity);
                        } catch (Exception e) {

                        }
                    }
                else {
                    // Same web payment routing as onPush: a WebviewActivity when f_login_activity
                    // is set, otherwise a pushed WebViewViewController.
                    String url = RequestFactory.getWebPaymentUrl(mActivity, mOrderId, mServerId, mServerName, mCharacterLevel, mCharacterId, mCharacterName, mGoodsId, mGoodsName, mCustomParameters, vendor.getId());

                    if (CfgIsdk.f_login_activity) {
                        BoilerplateMain BoilerplateMain_ = new BoilerplateMain();
                        BoilerplateMain_.url_api = url;
                        WebviewActivity.startActivity(mActivity, BoilerplateMain_);
                    } else {
                        WebViewViewController controller = new WebViewViewController(mActivity);
                        controller.setNavigationController(mNavigation);
                        controller.setUrl(url);
                        controller.init();

                        mNavigation.pushViewController(controller);
                    }

                }

            }
        });

    }


    /**
     * Forwards straight to the grid builder, so every vendor list is shown as a grid.
     */
    private void generateVendorImageView(List<Vendor> aVendorList, BoilerplateMain BoilerplateMain_f,Vendor Vendor_) {
        generateVendorImageViewGrid(aVendorList,BoilerplateMain_f,Vendor_);
    }

    /**
     * Switches between the multi-vendor frame and the single-vendor panel. When both flags are
     * true, isMultiple wins because it is applied last. When both are false, nothing changes.
     */
    private void showPayment(boolean oppo,boolean isMultiple){
        try {
            View cpcf = mView.findViewById(R.id.choose_payment_channel_frame);
            View cpcs = mView.findViewById(R.id.choose_payment_channel_single);
            if (oppo) {
                cpcs.setVisibility(View.VISIBLE);
                cpcf.setVisibility(View.GONE);
            }
            if (isMultiple) {
                cpcf.setVisibility(View.VISIBLE);
                cpcs.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            CfgIsdk.LogCfgIsdk("showPayment " + e);
        }

    }

    /**
     * Computes a height for the payment channel frame: the design height capped to the screen
     * height minus two margins. This value is written into the frame's layout params.
     */
    private void resize() {
        DisplayMetrics metrics = mActivity.getResources().getDisplayMetrics();
        FrameLayout frame = (FrameLayout)mView.findViewById(R.id.choose_payment_channel_frame);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)frame.getLayoutParams();
        final int vHeight = Math.round(mActivity.getResources().getDimension(R.dimen.choose_payment_channel_frame_height));
        // Example: heightPixels 1080 with a fab_margin of 16 px gives tHeight 1048. A design
        // height of 1200 is then capped to 1048, while 900 is kept.
        final int tHeight = metrics.heightPixels - (2 * Math.round(mActivity.getResources().getDimension(R.dimen.fab_margin)));

        ILog.d(TAG, "vHeight: " + vHeight + ", tHeight: " + tHeight);

        if (vHeight > tHeight) {
            params.height = tHeight;
        } else {
            params.height = vHeight;
        }
    }

    /**
     * On every configuration change, such as rotation, the frame height is computed again against
     * the new screen height.
     */
    @Override
    public void onConfigurationChanged(Configuration aNewConfig) {
        super.onConfigurationChanged(aNewConfig);

        resize();
    }

    /**
     * Log tag for the ILog height message in resize.
     */
    private final String TAG = "Indo.CPCVC";
}
