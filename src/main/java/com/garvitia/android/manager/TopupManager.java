/*
 * Runs the topup flow: it loads vendor and in-app product lists from the web API and caches their
 * icons in internal storage, starts or resumes a Google Play purchase through GoogleWalletManager,
 * posts the purchase to the payment API, then consumes it and reports to a
 * GoogleWalletTopupListener. The singleton keeps shared state across calls: the current Payment,
 * the last purchase list, paymentState, and BoilerplateMain holders that carry the server
 * reference. Billing callbacks set the order of steps: onPurchasesUpdated fills the Payment and
 * calls processPayment, a 200 response triggers consumeAsync, and onConsumeFinished calls
 * finishPayment, which returns to idle. checkpayment instead parks a request that the next
 * onPurchasesUpdated hands back to it.
 */
package com.garvitia.android.manager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.garvitia.android.R;
import com.garvitia.android.common.ILog;
import com.garvitia.android.common.Util;
import com.garvitia.android.manager.listener.GoogleWalletTopupListener;
import com.garvitia.android.manager.listener.LoadInAppListener;
import com.garvitia.android.manager.listener.LoadVendorListener;
import com.garvitia.android.manager.net.RequestFactory;
import com.garvitia.android.manager.net.ResponseParser;
import com.garvitia.android.manager.net.response.BaseResponse;
import com.garvitia.android.manager.net.response.ErrorDataResponse;
import com.garvitia.android.manager.net.response.LoadInAppResponse;
import com.garvitia.android.manager.net.response.LoadVendorResponse;
import com.garvitia.android.manager.util.GoogleWalletManager;
import com.garvitia.android.model.InApp;
import com.garvitia.android.model.Payment;
import com.garvitia.android.model.Vendor;

import custom.AlertActivity;
import custom.ApiParse;
import custom.AsyncPaymentReset;
import custom.BoilerplateMain;
import custom.CfgIsdk;

import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Singleton that receives GoogleWalletManager's callbacks; since every billing result comes back
 * to one instance, the fields below decide which pending topup or checkpayment request a callback
 * belongs to.
 */
public class TopupManager implements GoogleWalletManager.GoogleWalletManagerListener {

	/**
	 * Idle: no topup in flight, so topup looks for a saved unconsumed payment or starts a new
	 * purchase.
	 */
	public static final int PAYMENT_STATE_IDLE = 0;
	/**
	 * Set once the Google purchase flow is launched and a purchase result is awaited; a topup call
	 * in this state goes to paymentResume instead.
	 */
	public static final int PAYMENT_STATE_PROCESSING_TRANSACTION = 1;
	/**
	 * Set when an existing purchase or saved payment is being posted again instead of bought anew;
	 * finishPayment is the one place that returns the state to idle.
	 */
	public static final int PAYMENT_STATE_REPROCESSING_TRANSACTION = 2;
	/**
	 * Created in the constructor with this object as its listener, so consume and purchase results
	 * arrive in onConsumeFinished and onPurchasesUpdated.
	 */
	private GoogleWalletManager mBillingManager;

	/**
	 * Lazily created by getInstance and kept for the process lifetime.
	 */
	private static TopupManager mSingletonInstance = null;

	/**
	 * The activity is used only on the first call, to build the billing manager; later calls
	 * return the existing instance and ignore the argument.
	 */
	public static TopupManager getInstance(Activity aActivity) {
		if (mSingletonInstance == null) {
			mSingletonInstance = new TopupManager(aActivity);
		}

		return mSingletonInstance;
	}

	private final String TAG = "Indo.TM";
	/**
	 * Activity used for preferences, toasts and alerts; assigned by checkpayment and by the
	 * new-purchase and resume branches of topup.
	 */
	private Activity mActivity;
	/**
	 * Payment being processed; built from topup arguments, a saved unconsumed payment, or JSON
	 * saved by onPurchasesUpdated, and completed with purchase fields before processPayment posts
	 * it.
	 */
	private Payment mPayment;
	private GoogleWalletTopupListener mListener;
	/**
	 * Last list received from onPurchasesUpdated; set back to null after each consumption result
	 * so the same purchase is not picked up twice.
	 */
	private List<Purchase> mPurchaseList;
	/**
	 * Counter shared by loadVendor and loadInApp; each resets it and counts icons found in storage
	 * or downloaded, reporting completion when it equals the list size.
	 */
	private int mDownloadedImageCount = 0;
	private int paymentState = PAYMENT_STATE_IDLE;
	/**
	 * Holds the reference parsed from the latest vendor response; processPayment attaches it to
	 * the Payment and onPurchasesUpdated saves its sReference under key "r".
	 */
	BoilerplateMain boilerplateTm;

	/**
	 * Private so instances come only from getInstance; registering this object with the billing
	 * manager links the two singletons.
	 */
	private TopupManager(Activity aActivity) {
		mBillingManager = GoogleWalletManager.getInstance(aActivity, this);
	}

	/**
	 * Non-null while a checkpayment request waits for the next onPurchasesUpdated, which routes
	 * the new purchase list here instead of the normal topup handling.
	 */
	BoilerplateMain boilerplateTc = null;

	/**
	 * Handles two flags: "is_reset_paylog" consumes the first known purchase, and
	 * "is_payment_resume" rebuilds the Payment from saved JSON and posts it again. It acts on the
	 * current mPurchaseList at once and is called again by onPurchasesUpdated with the same holder
	 * once a fresh list arrives.
	 */
	public void checkpayment(BoilerplateMain t) {

		if (t == null) {
			return;
		}

		CfgIsdk.LogCfgIsdk("TopupManager checkpayment ");
		try {

			// Activity and holder are stored before any branch so the later onPurchasesUpdated
			// call and preference reads have them.
			mActivity = t.Activity_;
			boilerplateTc = t;

			if (CfgIsdk.f_error_payment_9jl19_test) {
			}

			CfgIsdk.LogCfgIsdk("checkpayment falg  " + t.flag);

			// Only the first purchase is consumed; the outcome reaches onConsumeFinished, which
			// clears the saved payment and reports through finishPayment.
			if (t.flag.equals("is_reset_paylog")) {
				CfgIsdk.LogCfgIsdk("mPurchaseList  " + mPurchaseList);
				if (mPurchaseList != null && mPurchaseList.size() > 0) {
					Purchase purchase = mPurchaseList.get(0);
					// retrieve token to consume
					CfgIsdk.LogCfgIsdk("getPurchaseToken  " + purchase.getPurchaseToken());
					mBillingManager.consumeAsync(purchase.getPurchaseToken());
					CfgIsdk.LogCfgIsdk("str_is_reset_paylog complete  " + mPurchaseList);
				}

			}

			else if (t.flag.equals("is_payment_resume")) {

				// With no purchase available nothing is posted; the request waits for
				// onPurchasesUpdated to call again with a list.
				if (mPurchaseList != null && mPurchaseList.size() > 0) {

					Purchase purchase = mPurchaseList.get(0);

					Payment v = new Payment();
					mPayment = v;
					// Payment data saved by onPurchasesUpdated
					String ss3 = CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.get_id, "error_payment3w4343data");
					CfgIsdk.LogCfgIsdk("doPostPaymentRequestResume s " + ss3);
					CfgIsdk.LogCfgIsdk("pendingPurchase s " + purchase);

					if (!TextUtils.isEmpty(ss3)) {
						JSONObject kl = new JSONObject(ss3);

						final String UserId = kl.optString("UserId", "");
						final String GameOrderId = kl.optString("GameOrderId", "");
						final String ServerId = kl.optString("ServerId", "");
						final String ServerName = kl.optString("ServerName", "");
						final String CharacterLevel = kl.optString("CharacterLevel", "");
						final String CharacterId = kl.optString("CharacterId", "");
						final String InGameName = kl.optString("InGameName", "");
						final String GoodsId = kl.optString("GoodsId", "");
						final String GoodsName = kl.optString("GoodsName", "");
						final String CustomParameters = kl.optString("CustomParameters", "");
						final String VendorId = kl.optString("VendorId", "");
						// Saved purchase fields are read but not used, because the live purchase
						// below supplies sku, order ID, token and time.
						kl.optString("Sku", "");
						kl.optString("OrderId", "");
						kl.optString("PurchaseToken", "");
						kl.optString("PurchaseDate", "");
						final String r = kl.optString("r", "");

						mPayment.setVendorId(VendorId);
						mPayment.setUserId(UserId);
						mPayment.setGameOrderId(GameOrderId);
						mPayment.setServerId(ServerId);
						mPayment.setServerName(ServerName);
						mPayment.setCharacterLevel(CharacterLevel);
						mPayment.setCharacterId(CharacterId);
						mPayment.setInGameName(InGameName);
						mPayment.setGoodsId(GoodsId);
						mPayment.setGoodsName(GoodsName);
						mPayment.setCustomParameters(CustomParameters);
						// purchase details come from the pending Google purchase
						mPayment.setSku(purchase.getSku());
						mPayment.setOrderId(purchase.getOrderId());
						mPayment.setPurchaseToken(
								purchase.getPurchaseToken());
						mPayment.setPurchaseDate(
								purchase.getPurchaseTime() + "");
						CfgIsdk.LogCfgIsdk("TopupManager checkpayment pendingPayment X2  " + v);

						CfgIsdk.LogCfgIsdk("TopupManager checkpayment getInGameName X2  " + mPayment.getInGameName());

						// The state is set before posting, and the flag passed on makes
						// alert_finishPayment show a toast for this resume instead of finishing
						// the listener.
						paymentState = PAYMENT_STATE_REPROCESSING_TRANSACTION;
						BoilerplateMain bT = new BoilerplateMain();
						// The saved "r" reference travels in the new holder, so processPayment
						// posts it and checks it against the last posted reference.
						bT.sReference = r;
						bT.flag = "is_payment_resume";
						processPayment(bT);

						CfgIsdk.LogCfgIsdk("str_is_payment_resume complete  ");

					}

				}

			}

		} catch (Exception e2) {
			// Any failure, including a malformed saved JSON, is swallowed and only logged.
			CfgIsdk.LogCfgIsdk("str_is_reset_paylog complete  " + e2);

		}
	}

	/**
	 * Call the WebService API with goods ID as parameter, obtain list of
	 * vendors and load their icons.
	 *
	 * @param aGoodsId
	 *            Goods ID
	 */
	public void loadVendor(final String aGoodsId, final String aCharacterLevel, final Activity aActivity,
			final BoilerplateMain boilerplate, final LoadVendorListener aListener) {
		// The request uses the last user ID stored in preferences, not a caller-supplied one.
		String userId = SharedPreferencesManager.getInstance(aActivity).getLastUserId();

		RequestFactory.getInstance(aActivity).postLoadVendorRequest(userId,
				aGoodsId, aCharacterLevel,
				boilerplate, new RequestFactory.MOkHttpListener() {

					@Override
					public void OnOkComplete(int aStatusCode, byte[] aResponse) {

						ILog.d(TAG, "OnComplete - loadVendor");

						// A configured test string replaces the server's response bytes before any
						// parsing.
						if (!android.text.TextUtils.isEmpty(CfgIsdk.getStr_testtopup3())) {
							CfgIsdk.LogCfgIsdk("CfgIsdk.str_testtopup3  true " + CfgIsdk.getStr_testtopup3());
							aResponse = CfgIsdk.getStr_testtopup3().getBytes();
						}

						// Server error text is pulled out first; each generic "cantloadpayment"
						// failure below is replaced by it when it is non-empty.
						String messageError = ApiParse
								.doGetErrorMessage(new String(aResponse));

						CfgIsdk.LogCfgIsdk("sr aResponse PAY  " + aResponse);

						BoilerplateMain bT = new BoilerplateMain();
						bT.raw = new String(aResponse);

						int modstat = CfgIsdk.statusCode_mod(aStatusCode);
						// Suffix for the exception message, e.g. goods "G7" with modified status 5
						// gives " [G7.5]".
						String ErroP = " [" + aGoodsId + "." + modstat + "]";

						try {
							JSONArray jv = new JSONArray();
							try {
								// First parse replaces boilerplateTm with a fresh holder carrying
								// the response reference; if parsing fails, the previous holder
								// stays in place.
								JSONObject parsek = new JSONObject(
										new String(aResponse));

								String ri = "";
								ri = parsek.optString("reference");
								if (ri == null) {
									ri = "";
								}
								boilerplateTm = BoilerplateMain.init();
								boilerplateTm.sReference = ri;
							} catch (Exception e2) {
							}

							String rawt = "";
							try {
								// Second parse fills the callback's own holder with the same
								// reference and keeps the "data" array for pairing with vendors
								// below.
								JSONObject parsek = new JSONObject(
										new String(aResponse));

								String ri = "";
								ri = parsek.optString("reference");
								if (ri == null) {
									ri = "";
								}

								bT.sReference = ri;
								jv = parsek.optJSONArray("data");

								try {
									Log.v("/b/", "loadVendor data " + jv.length());
								} catch (Exception e1) {
								}

								int j = jv.length();

								// With exactly one data element its JSON is kept, to become the
								// holder's raw text when the vendor list also has one entry.
								if (j == 1) {
									rawt = jv.getJSONObject(0).toString();
								}

							} catch (Exception e2) {
							}
							final String rawf = rawt;

							// Validation runs after the holder is filled, so even failure
							// callbacks receive the raw response and reference.
							String errorMsg = Util.validateResponse(aActivity, aStatusCode, aResponse);
							if (errorMsg != null) {
								aListener.onLoadVendorComplete(-1, errorMsg, null, bT);
								return;
							}

							LoadVendorResponse loadVendorResponse = ResponseParser.ToResponse(aResponse,
									LoadVendorResponse.class);
							if (loadVendorResponse == null) {

								ILog.d(TAG, "loadVendorResponse is null");

								String ss = CfgIsdk.getStringXML(R.string.cantloadpayment);
								if (CfgIsdk.f_cn_translation) {
									ss = CfgIsdk.getStringXML(R.string.cantloadpayment_cn);
								}
								if (!android.text.TextUtils.isEmpty(messageError)) {
									ss = messageError;
								}

								aListener.onLoadVendorComplete(-1,
										ss, null, bT);
								return;
							}

							ILog.d(TAG,
									"loadVendorResponse::OnComplete - status: "
											+ loadVendorResponse.getStatus());

							// Status 0 is the API's failure signal; the error object's message is
							// preferred, then the fallback text.
							if (loadVendorResponse.getStatus() == 0) {

								ErrorDataResponse errorDataResponse = loadVendorResponse
										.getErrorDataResponse();
								if (errorDataResponse == null) {

									String ss = CfgIsdk.getStringXML(R.string.cantloadpayment);
									if (CfgIsdk.f_cn_translation) {
										ss = CfgIsdk.getStringXML(R.string.cantloadpayment_cn);
									}
									if (!android.text.TextUtils
											.isEmpty(messageError)) {
										ss = messageError;
									}

									aListener.onLoadVendorComplete(
											-1
											, ss
											, null, bT);
								} else {
									aListener.onLoadVendorComplete(
											-1,
											errorDataResponse.getMessage(),
											null, bT);
								}

								return;
							}

							List<Vendor> vendorList = loadVendorResponse
									.getVendorList();
							// An empty vendor list is treated as failure, so the completion checks
							// below never compare against a size of zero.
							if (vendorList == null || vendorList.isEmpty()) {

								String ss = CfgIsdk.getStringXML(R.string.cantloadpayment);
								if (CfgIsdk.f_cn_translation) {
									ss = CfgIsdk.getStringXML(R.string.cantloadpayment_cn);
								}
								if (!android.text.TextUtils.isEmpty(messageError)) {
									ss = messageError;
								}

								aListener.onLoadVendorComplete(-1,
										ss, null, bT);
								return;
							}

							ILog.d(TAG,
									"loadVendorResponse::OnComplete - downloading images...");

							// Reset right before counting because loadInApp shares the same
							// counter.
							mDownloadedImageCount = 0;

							int rc = -1;

							JSONObject jvo = new JSONObject();

							for (final Vendor vendor : vendorList) {
								// rc starts at -1 so the first vendor reads data element 0; each
								// vendor gets the JSON at its own position, and a missing element
								// is skipped by the catch.
								rc++;
								try {
									jvo = jv.getJSONObject(rc);

									String rawd = jvo.toString();

									vendor.setJSON(rawd);
								} catch (Exception e2) {
								}

								try {
									if (jv != null)
										if (CfgIsdk.setIsInitIronsource.equals("1")) {

											String i_ads = jv.getJSONObject(rc)
													.optString("is_ads", "");

											if (i_ads == null) {
												i_ads = "";
											}

											vendor.is_ads = i_ads;

											CfgIsdk.LogCfgIsdk(
													"GO TopupManager is_ads  711 " + i_ads);

										}

								} catch (Exception e2) {
								}

								int wl = vendorList.size();
								// For a single-vendor list the holder's raw text becomes just that
								// vendor's JSON instead of the full response.
								if (wl == 1) {
									bT.raw = rawf;
								}

								// Here we check local storage to see if the
								// image
								// exist
								String imageFilename = Util
										.getFileNameFromUrl(vendor.getIconUrl());
								Bitmap imgBitmap = Util.loadImageFromStorage(
										aActivity, imageFilename);
								// A stored icon counts as downloaded right away, so cached vendors
								// need no network call.
								if (imgBitmap != null) {
									ILog.d(TAG,
											"Image exist on internal storage. Skip download.");
									vendor.setImgBitmap(imgBitmap);
									mDownloadedImageCount++;
									continue;
								}

								ILog.d(TAG,
										"Image not exist on internal storage. proceed to download...");

								// Final copy so the anonymous download listener can pass the
								// holder to the completion call.
								final BoilerplateMain bTF = bT;

								RequestFactory
										.getInstance(aActivity)
										.getImageRequestPckg(
												vendor.getIconUrl(),
												new RequestFactory.MOkHttpListener() {

													@Override
													public void OnOkComplete(
															int aStatusCode,
															byte[] aResponse) {
														// Each finished download saves the icon for next
														// time and bumps the counter; the callback that
														// brings it to the list size reports success with
														// all vendors.
														Bitmap image = BitmapFactory
																.decodeByteArray(
																aResponse, 0,
																aResponse.length);
														Util.saveToInternalStorage(
																aActivity,
																imageFilename,
																image);
														vendor.setImgBitmap(image);
														mDownloadedImageCount++;

														if (mDownloadedImageCount == vendorList
																.size()) {

															aListener
																	.onLoadVendorComplete(
																	1,
																	null,
																	vendorList,
																	bTF);
														}
													}
												});

							}

							// Covers the case where every icon came from storage, so no download
							// callback would report completion; e.g. three cached vendors leave
							// the counter at 3 and success is reported here.
							if (mDownloadedImageCount == vendorList.size()) {
								ILog.d(TAG,
										"loadVendorResponse::All image has been downloaded");
								ILog.d(TAG,
										"loadVendorResponse::OnComplete - finishing");

								aListener.onLoadVendorComplete(1,
										null, vendorList, bT);
							}
						} catch (Exception e) {
							// Any exception in parsing or pairing ends with the generic message
							// plus the goods and status suffix built earlier.
							String ss = CfgIsdk.getStringXML(R.string.cantloadpayment);
							if (CfgIsdk.f_cn_translation) {
								ss = CfgIsdk.getStringXML(R.string.cantloadpayment_cn);
							}
							aListener.onLoadVendorComplete(-1,
									ss + ErroP, null, bT);

						}

					}

				});

	}

	/**
	 * Call the WebService API with vendor ID as parameter, and obtain list of
	 * in-app products of the vendor.
	 *
	 * @param aVendorId
	 *            Vendor ID
	 */
	public void loadInApp(final Activity aActivity, String aVendorId,
			final LoadInAppListener aListener) {

		// Like loadVendor, the user ID comes from preferences.
		String userId = SharedPreferencesManager.getInstance(aActivity)
				.getLastUserId();

		RequestFactory.getInstance(aActivity).postLoadInAppRequest(userId,
				aVendorId, new RequestFactory.MOkHttpListener() {

					@Override
					public void OnOkComplete(int aStatusCode, byte[] aResponse) {

						ILog.d(TAG, "OnComplete - loadInApp");

						// A non-null text from validateResponse means the HTTP result is unusable
						// and is passed on as the failure message.
						String errorMsg = Util.validateResponse(aActivity,
								aStatusCode, aResponse);
						if (errorMsg != null) {
							aListener.onLoadInAppComplete(-1,
									errorMsg, null);
							return;
						}

						LoadInAppResponse loadInAppResponse = ResponseParser
								.ToResponse(aResponse, LoadInAppResponse.class);

						if (loadInAppResponse == null) {

							ILog.d(TAG, "loadInAppResponse is null");
							// The message resource is picked by translation flags in order, so a
							// later true flag wins, e.g. the Thailand flag overrides both the
							// Chinese and Russian ones.
							int str = R.string.connection_failed;
							if (CfgIsdk.f_cn_translation)
								str = R.string.connection_failed_cn;
							if (CfgIsdk.f_russian_translation_ifun)
								str = R.string.connection_failed_trus;
							if (CfgIsdk.f_garvitia_thailand)
								str = R.string.connection_failed_thailand;
							aListener.onLoadInAppComplete(-1,
									aActivity.getString(str),
									null);
							return;
						}

						ILog.d(TAG, "loadInAppResponse::OnComplete - status: "
								+ loadInAppResponse.getStatus());

						// Status 0 means failure; the server's error message is used when present.
						if (loadInAppResponse.getStatus() == 0) {

							ErrorDataResponse errorDataResponse = loadInAppResponse
									.getErrorDataResponse();
							if (errorDataResponse == null) {
								int str = R.string.connection_failed;
								if (CfgIsdk.f_cn_translation)
									str = R.string.connection_failed_cn;
								if (CfgIsdk.f_russian_translation_ifun)
									str = R.string.connection_failed_trus;
								if (CfgIsdk.f_garvitia_thailand)
									str = R.string.connection_failed_thailand;
								aListener.onLoadInAppComplete(
										-1,
										aActivity
												.getString(str),
										null);
							} else {
								aListener.onLoadInAppComplete(-1,
										errorDataResponse.getMessage(), null);
							}

							return;
						}

						List<InApp> inAppList = loadInAppResponse
								.getInAppList();
						// Only a null list fails; an empty list skips the loop and succeeds at the
						// final check, since a counter of 0 equals a size of 0.
						if (inAppList == null) {

							int str = R.string.connection_failed;
							if (CfgIsdk.f_cn_translation)
								str = R.string.connection_failed_cn;
							if (CfgIsdk.f_russian_translation_ifun)
								str = R.string.connection_failed_trus;
							if (CfgIsdk.f_garvitia_thailand)
								str = R.string.connection_failed_thailand;
							aListener
									.onLoadInAppComplete(
									-1,
									aActivity
											.getString(str),
									null);
							return;
						}

						ILog.d(TAG,
								"loadInAppResponse::OnComplete - downloading images...");

						// Reset here because loadVendor uses the same counter; running both loads
						// at once would mix their counts.
						mDownloadedImageCount = 0;

						for (final InApp inApp : inAppList) {

							// Here we check local storage to see if the image
							// exist
							String imageFilename = Util.getFileNameFromUrl(inApp
									.getIconUrl());
							Bitmap imgBitmap = Util.loadImageFromStorage(
									aActivity, imageFilename);
							// A cached icon is attached and counted without a download.
							if (imgBitmap != null) {
								ILog.d(TAG,
										"Image exist on internal storage. Skip download.");
								inApp.setImgBitmap(imgBitmap);
								mDownloadedImageCount++;
								continue;
							}

							ILog.d(TAG,
									"Image not exist on internal storage. proceed to download...");

							RequestFactory
									.getInstance(aActivity)
									.getImageRequestPckg(inApp.getIconUrl(),
											new RequestFactory.MOkHttpListener() {

												@Override
												public void OnOkComplete(
														int aStatusCode,
														byte[] aResponse) {

													ILog.d(TAG,
															"loadInAppResponse::Download image "
																	+ inApp.getIconUrl()
																	+ " finished");

													ILog.d(TAG, "image.length: "
															+ aResponse.length);

													// Decoded icon is saved under the file name taken
													// from its URL, so the next load finds it in
													// storage.
													Bitmap image = BitmapFactory
															.decodeByteArray(
																	aResponse,
																	0, aResponse.length);
													Util.saveToInternalStorage(
															aActivity,
															imageFilename,
															image);
													inApp.setImgBitmap(image);
													mDownloadedImageCount++;

													// Only the callback that brings the counter to the
													// list size reports success.
													if (mDownloadedImageCount == inAppList
															.size()) {

														ILog.d(TAG,
																"loadInAppResponse::All image has been downloaded");
														ILog.d(TAG,
																"loadInAppResponse::OnComplete - finishing");
														aListener
																.onLoadInAppComplete(
																		1,
																		null,
																		inAppList);
													}
												}
											});
						}

						// Reports success when no download was needed, e.g. all icons cached or an
						// empty list.
						if (mDownloadedImageCount == inAppList.size()) {
							ILog.d(TAG,
									"loadInAppResponse::All image has been downloaded");
							ILog.d(TAG,
									"loadInAppResponse::OnComplete - finishing");
							aListener.onLoadInAppComplete(1,
									null, inAppList);
						}
					}
				});

	}

	/**
	 * Start a Google Play purchase, or resume a pending one.
	 *
	 * @param aSku
	 *            Selected item SKU.
	 */
	public void topup(final Activity aActivity, final String aSku,
			final String aVendorId, final String aUserId,
			final String aOrderId, final String aServerId,
			final String aServerName, final String aCharacterLevel,
			final String aCharacterId, final String aInGameName,
			final String aGoodsId, final String aGoodsName,
			final String aCustomParameters, GoogleWalletTopupListener aListener) {

		// Stored so finishPayment can report the result; finishPayment calls it at most once and
		// then drops it.
		mListener = aListener;

		CfgIsdk.LogCfgIsdk("f_google_pay_check mPurchaseList DMN  " + mPurchaseList);

		try {
			ILog.d(TAG, "Topup::SKU: " + aSku + ", paymentState: "
					+ paymentState);
			String str_payment_mod = "";
			// Stores an empty value under the key that onConsumeFinished reads as a result
			// override, so a new topup starts without one.
			CfgIsdk.setget_preference_str(str_payment_mod, aActivity, CfgIsdk.set_id, "tes2423ror_payment");

			// Only an idle manager starts work; otherwise the call is treated as a retry and goes
			// to paymentResume.
			if (paymentState == PAYMENT_STATE_IDLE) {

				// Check whether there's any pending payment
				Payment pendingPayment = SharedPreferencesManager.getInstance(
						aActivity).getUnconsumedPayment();

				ILog.d(TAG, "Topup::Pending Payment: " + pendingPayment);

				// A payment saved by processPayment but never consumed is posted again before any
				// new purchase, with its saved holder as the reference source.
				if (pendingPayment != null) {
					ILog.d(TAG,
							"Execute pending transaction: "
									+ pendingPayment.getSku());
					paymentState = PAYMENT_STATE_REPROCESSING_TRANSACTION;
					mPayment = pendingPayment;

					boilerplateTm = pendingPayment.BoilerplateMain_;

					processPayment();
				} else {

					CfgIsdk.LogCfgIsdk("tm t IDL pp v nl bp");

					mActivity = aActivity;
					// Pending payment does not exist. start new
					// transaction.
					mPayment = new Payment();
					mPayment.setVendorId(aVendorId);
					mPayment.setUserId(aUserId);
					mPayment.setGameOrderId(aOrderId);
					mPayment.setServerId(aServerId);
					mPayment.setServerName(aServerName);
					mPayment.setCharacterLevel(aCharacterLevel);
					mPayment.setCharacterId(aCharacterId);
					mPayment.setInGameName(aInGameName);
					mPayment.setGoodsId(aGoodsId);
					mPayment.setGoodsName(aGoodsName);
					mPayment.setCustomParameters(aCustomParameters);
					mPayment.setSku(aSku);

					CfgIsdk.LogCfgIsdk("f_google_pay_check mPurchaseList ZS  " + mPurchaseList);
					// A purchase already reported by billing but not yet consumed is posted with
					// the new order details instead of starting another purchase; its sku replaces
					// the requested one.
					if (mPurchaseList != null && mPurchaseList.size() > 0) {

						CfgIsdk.LogCfgIsdk("tm t IDL pp v nl bp1 " + "");

						Purchase p = mPurchaseList.get(0);
						mPayment.setSku(p.getSku());
						mPayment.setOrderId(p.getOrderId());
						mPayment.setPurchaseToken(p.getPurchaseToken());
						mPayment.setPurchaseDate(p.getPurchaseTime() + "");

						paymentState = PAYMENT_STATE_REPROCESSING_TRANSACTION;
						if (CfgIsdk.f_google_pay_check_test) {

						}
						processPayment();
					} else {

						CfgIsdk.LogCfgIsdk("tm t IDL pp v nl bp2");

						// The state changes before launching the flow because the result arrives
						// later in onPurchasesUpdated, which checks it.
						paymentState = PAYMENT_STATE_PROCESSING_TRANSACTION;
						mBillingManager.initiatePurchaseFlow(aSku);
					}

				}
			} else if (paymentState == PAYMENT_STATE_PROCESSING_TRANSACTION) {
				mActivity = aActivity;
				paymentResume();
			} else if (paymentState == PAYMENT_STATE_REPROCESSING_TRANSACTION) {
				mActivity = aActivity;
				paymentResume();
			}
		} catch (Exception e) {
			// Any exception is reported as failure with the text for the active translation flag.
			String str = "Can't topup";
			if (CfgIsdk.f_cn_translation)
				str = "无法充值";
			if (CfgIsdk.f_russian_translation_ifun)
				str = "Не могу пополнить";
			if (CfgIsdk.f_garvitia_thailand)
				str = "Can't topup";
			mListener.onTopupComplete(-1, str, null);
		}
	}

	/**
	 * Central end of a topup: returns to idle and notifies the listener once, then clears it so
	 * later callbacks for the same topup stay silent.
	 */
	private void finishPayment(int aError, String aMessage, Payment aPayment) {

		paymentState = PAYMENT_STATE_IDLE;

		if (mListener != null) {
			mListener.onTopupComplete(aError, aMessage, aPayment);
			mListener = null;
		}
	}

	/**
	 * Posts without a flag, so its failures go straight through finishPayment.
	 */
	private void processPayment() {
		processPayment(null);
	}

	public static CfgIsdk getConfig() {
		return CfgIsdk.CfgIsdk_;
	}

	/**
	 * Posts mPayment to the payment API after saving it as unconsumed. On a 200 response the
	 * purchase is consumed, and success is reported later by onConsumeFinished; this method
	 * reports only failures, plus the resume toast.
	 */
	private void processPayment(BoilerplateMain aBoilerplateMain) {

		if (CfgIsdk.f_payment_error_test) {

			try {
				mBillingManager.consumeAsync("");
				CfgIsdk.LogCfgIsdk(
						"f_payment_error_test start here  ");
			} catch (Exception e1) {
			}
		}

		// Carries only the caller's flag; alert_finishPayment uses it to pick between a toast and
		// finishPayment.
		final BoilerplateMain boilerplateL = new BoilerplateMain();

		if (aBoilerplateMain != null) {
			boilerplateL.flag = aBoilerplateMain.flag;
		}

		try {
			// Attaches the vendor reference holder; if boilerplateTm is null, setting Activity_
			// throws, the exception is swallowed and the Payment keeps a null holder.
			mPayment.BoilerplateMain_ = boilerplateTm;

			mPayment.BoilerplateMain_.Activity_ = mActivity;
		} catch (Exception e) {
		}

		try {
			// A caller-supplied holder, as from checkpayment's resume, replaces the vendor one so
			// its reference is posted.
			if (aBoilerplateMain != null) {

				mPayment.BoilerplateMain_ = aBoilerplateMain;
			}

			// Saved before the request so that, if consumption never completes, topup and
			// onPurchasesUpdated can find it and post it again.
			SharedPreferencesManager.getInstance(mActivity)
					.setUnconsumedPayment(mPayment);

			// When true, both duplicate checks below are forced to match, so the alert path runs.
			final boolean f_reference_trigger_test = false;

			// Refuse to resend a reference or game order ID that was already
			// posted
			try {
				getConfig();
				// Compares with the parameters of the last posted request, e.g. a last "r" of
				// "abc" and a current sReference of "abc" show an alert and return without
				// posting; the same applies to "go" and the game order ID.
				LinkedHashMap<String, String> o_map = CfgIsdk
						.getParameter_postPaymentRequest();

				if (o_map != null) {

					String oldR = o_map.get("r");
					if (!android.text.TextUtils.isEmpty(oldR)) {
						if (mPayment != null) {
							if (mPayment.BoilerplateMain_ != null) {
								String rt = mPayment.BoilerplateMain_.sReference;
								if (f_reference_trigger_test) {
									rt = oldR;
								}

								if (oldR.equals(rt)) {
									AlertActivity.startActivity(mActivity,
											"Topup failed finish confirmation. Reference error");
									return;

								}
							}
						}
					}

					String oldgo = o_map.get("go");

					if (!android.text.TextUtils.isEmpty(oldgo)) {
						if (mPayment != null) {
							String go = mPayment.getGameOrderId();

							if (f_reference_trigger_test) {
								go = oldgo;
							}

							if (oldgo.equals(go)) {
								AlertActivity.startActivity(mActivity,
										"Topup failed finish confirmation. 'go' order ID error");
								return;

							}
						}
					}

				}

			} catch (Exception e2) {
			}

			String sps = mPayment.getPurchaseToken();
			// The alert for an empty token does not stop the request below.
			if (android.text.TextUtils.isEmpty(sps)) {
				AlertActivity.startActivity(mActivity,
						"Topup failed finish confirmation. Empty Topup Token.Please contact to customer support");

			}

			RequestFactory
					.getInstance(mActivity)
					.postPaymentRequest(mPayment.getUserId(),
							mPayment.getGameOrderId(), mPayment.getServerId(),
							mPayment.getServerName(),
							mPayment.getCharacterLevel(),
							mPayment.getCharacterId(),
							mPayment.getInGameName(), mPayment.getGoodsId(),
							mPayment.getGoodsName(),
							mPayment.getCustomParameters(),

							mPayment.getVendorId(), mPayment.getSku(),
							mPayment.getOrderId(),
							mPayment.getPurchaseToken(),
							mPayment.getPurchaseDate(),
							mPayment.BoilerplateMain_,

							new RequestFactory.MOkHttpListener() {

								@Override
								public void OnOkComplete(int aStatusCode,
										byte[] aResponse) {

									// On a non-200 response only an alert is shown; the payment
									// stays saved as unconsumed, the purchase is not consumed and
									// paymentState is unchanged.
									if (aStatusCode != 200) {
										AlertActivity
												.startActivity(
														mActivity,
														"["
																+ aStatusCode
																+ "]Topup failed finish confirmation. Please contact to customer support");

										return;
									}

									// Runs on every 200 response, before the body is checked or
									// the purchase consumed.
									AsyncPaymentReset asyncPaymentReset = new AsyncPaymentReset();
									asyncPaymentReset.execute(new String[] {
											"",
									});

									// Test branch: consumes an empty token and reports a fixed
									// result straight to the listener, skipping the normal
									// handling.
									if (CfgIsdk.f_payment_error_test) {

										try {
											mBillingManager.consumeAsync("");
											CfgIsdk.LogCfgIsdk(
													"f_payment_error_test start here  ");

											CfgIsdk.LogCfgIsdk(
													"f_payment_error_test mListener  "
															+ mListener);
											mListener
													.onTopupComplete(
															12123, "oyo", null);

											return;
										} catch (Exception e1) {
											CfgIsdk.LogCfgIsdk(
													"f_payment_error_test e "
															+ e1);
										}

									}

									String str1 = "";

									int modstat = CfgIsdk.statusCode_mod(aStatusCode);

									try {
										String pToken = "";

										if (mPayment != null) {

											if (!TextUtils.isEmpty(mPayment
													.getPurchaseToken())) {

												pToken = mPayment
														.getPurchaseToken();
											}
										}

										// Consumption is skipped only when f_google_pay_check_test
										// is set; otherwise the token is consumed on any 200, even
										// when the body later shows failure.
										boolean CfgIsdk_f_google_pay_check_test_f = true;

										if (CfgIsdk.f_google_pay_check_test) {
											CfgIsdk_f_google_pay_check_test_f = !CfgIsdk.f_google_pay_check_test;
										}

										if (CfgIsdk_f_google_pay_check_test_f)
											mBillingManager
													.consumeAsync(pToken);
									} catch (Exception e1) {
										// A consume exception is kept as text and included in the
										// message suffix below.
										str1 = "e1 "
												+ e1;
									}

									String mErroP = str1;

									try {

										// Suffix for the catch below, e.g. no consume error, goods
										// "G7" and modified status 5 give " [  - G7.5]".
										mErroP = " [ "
												+ str1
												+ " - "
												+ mPayment.getGoodsId()
												+ "." + modstat + "]";
										ILog.d(TAG,
												"OnComplete - processPayment");

										// Failures from here on go through alert_finishPayment,
										// which shows only a toast for a resumed payment.
										String errorMsg = Util.validateResponse(
												mActivity, aStatusCode,
												aResponse);
										if (errorMsg != null) {
											alert_finishPayment(-1,
													errorMsg, null, boilerplateL);
											return;
										}

										BaseResponse paymentResponse = ResponseParser
												.ToResponse(aResponse,
														BaseResponse.class);

										if (paymentResponse == null) {

											String str = "Payment Failed";
											if (CfgIsdk.f_cn_translation)
												str = "支付失败";
											if (CfgIsdk.f_russian_translation_ifun)
												str = "Платеж не прошел";
											if (CfgIsdk.f_garvitia_thailand)
												str = "Continue to Application";

											alert_finishPayment(
													-1,
													str,
													null, boilerplateL);
											return;
										}

										ILog.d(TAG,
												"paymentResponse::OnComplete - status: "
														+ paymentResponse
																.getStatus());

										// Status 0 is failure; any other status falls through
										// without a report here, leaving success to
										// onConsumeFinished.
										if (paymentResponse.getStatus() == 0) {

											ErrorDataResponse errorDataResponse = paymentResponse
													.getErrorDataResponse();
											if (errorDataResponse == null) {

												String str = "Payment Failed";
												if (CfgIsdk.f_cn_translation)
													str = "支付失败";
												if (CfgIsdk.f_russian_translation_ifun)
													str = "Платеж не прошел";
												if (CfgIsdk.f_garvitia_thailand)
													str = "Continue to Application";
												alert_finishPayment(
														-1,
														str,
														null, boilerplateL);

												return;
											}

											alert_finishPayment(
													-1,
													errorDataResponse
															.getMessage(),
													null,
													boilerplateL);

											return;
										}
									} catch (Exception e) {
										String str = "Topup failed process to web API, Please contact your customer support";
										if (CfgIsdk.f_cn_translation)
											str = "API有误，充值失败。请联系客服";
										if (CfgIsdk.f_russian_translation_ifun)
											str = "Пополнение не удалось в веб-API, Обратитесь в службу поддержки клиентов";
										if (CfgIsdk.f_garvitia_thailand)
											str = "Topup failed process to web API, Please contact your customer support";
										alert_finishPayment(
												-1,
												str
												+ " [" + e + " e " + mErroP
												+ "]",
												null, boilerplateL);

										return;
									}

								}
							});

			// For a resume, the success toast runs as soon as postPaymentRequest returns, without
			// waiting for its listener.
			if (boilerplateL != null) {
				if (boilerplateL.flag
						.equals("is_payment_resume")) {

					String str = "Resume topupsuccess !";
					if (CfgIsdk.f_cn_translation)
						str = "重新充值成功！";
					if (CfgIsdk.f_russian_translation_ifun)
						str = "Возобновить пополнение успеха!";
					if (CfgIsdk.f_garvitia_thailand)
						str = "Resume topupsuccess !";
					alert_finishPayment(0, str,
							null, boilerplateL);
				}
			}

		} catch (Exception e) {
			String str = "Topup failed process to web API, Please contact your customer support";
			if (CfgIsdk.f_cn_translation)
				str = "API有误，充值失败。请联系客服";
			if (CfgIsdk.f_russian_translation_ifun)
				str = "Пополнение не удалось в веб-API, Обратитесь в службу поддержки клиентов";
			if (CfgIsdk.f_garvitia_thailand)
				str = "Topup failed process to web API, Please contact your customer support";
			alert_finishPayment(-1, str
					+ " [" + e + "]", null,
					boilerplateL);

		}
	}

	/**
	 * A null holder finishes directly. With a holder, a resume flag shows only a toast, leaving
	 * paymentState and the listener as they are; any other flag finishes. Nothing happens when
	 * mActivity is null.
	 */
	public void alert_finishPayment(int aError, String aMessage, Payment aPayment,
			BoilerplateMain aBoilerplateMain) {

		if (aBoilerplateMain == null) {
			finishPayment(aError, aMessage, aPayment);
		} else {

			if (mActivity != null) {
				if (aBoilerplateMain != null) {
					// A resumed payment only shows a toast
					if (aBoilerplateMain.flag
							.equals("is_payment_resume")) {
						Toast.makeText(mActivity,
								String.valueOf(aMessage), Toast.LENGTH_LONG)
								.show();
					} else
						finishPayment(aError, aMessage, aPayment);

				}
			}

		}

	}

	/**
	 * Setup completion needs no action here.
	 */
	@Override
	public void onBillingClientSetupFinished() {
	}

	/**
	 * Final step of a topup: turns the consume result into success or failure, clears the saved
	 * unconsumed payment and the purchase list in both cases, and ends through finishPayment.
	 */
	@Override
	public void onConsumeFinished(String token, int result) {

		ILog.d(TAG, "Consumption finished. Purchase token: " + token
				+ ", result: " + result);

		// Test switch that forces result 8 before the overrides below.
		if (CfgIsdk.f_payment_error_testA) {
			result = 8;
		}

		CfgIsdk.LogCfgIsdk("TopupManager TEST mActivity  "
				+ mActivity);

		// A stored result code overrides the billing result
		String str_payment_mod = CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.get_id, "tes2423ror_payment");
		CfgIsdk.LogCfgIsdk("TopupManager TEST str_payment_mod  "
				+ str_payment_mod);

		if (!TextUtils.isEmpty(str_payment_mod)) {
			try {
				result = Integer.valueOf(str_payment_mod);
				CfgIsdk.LogCfgIsdk("TopupManager TEST result  " + result);
			} catch (Exception e2) {
			}

		}

		// The stored value is emptied right after reading, so the override applies to a single
		// consumption.
		str_payment_mod = "";
		CfgIsdk.setget_preference_str(str_payment_mod, mActivity, CfgIsdk.get_id, "tes2423ror_payment");

		// Any CfgIsdk.payment_state other than -1223 also overrides the result and is then set
		// back to -1223, so it too applies once; it is applied after the stored value and wins
		// over it.
		if (CfgIsdk.payment_state != -1223) {

			result = CfgIsdk.payment_state;
			CfgIsdk.payment_state = -1223;

		}
		CfgIsdk.LogCfgIsdk("TopupManager TEST result  " + result);

		// Result 0 is success: the saved payment is cleared and the listener gets code 1 with the
		// completed Payment.
		if (result == 0) {
			ILog.d(TAG, "Consumption successful. Provisioning.");
			SharedPreferencesManager.getInstance(mActivity)
					.clearUnconsumedPayment();

			mPurchaseList = null;

			finishPayment(1, "", mPayment);

			ILog.d(TAG, "End consumption flow.");
		} else {

			String rs = "";

			// Known codes get a label, e.g. 7 gives "[7] Item Already Owned "; any unlisted code
			// such as 12 gives just "[12]".
			if (result == 7) {
				rs = "[" + result + "] " + "Item Already Owned" + " ";
			} else if (result == 8) {
				rs = "[" + result + "] " + "Item not Owned" + " ";
			} else if (result == 6) {
				rs = "[" + result + "] " + "Error" + " ";
			} else if (result == 5) {
				rs = "[" + result + "] " + "Developer error" + " ";
			} else if (result == 4) {
				rs = "[" + result + "] " + "Item unavalaible" + " ";
			} else if (result == 3) {
				rs = "[" + result + "] " + "Billing unavalaible" + " ";
			} else if (result == 2) {
				rs = "[" + result + "] " + "Service unavalaible" + " ";
			} else if (result == 1) {
				rs = "[" + result + "] " + "User canceled" + "  ";
			} else if (result == -1) {
				rs = "[" + result + "] " + "Service disconnected" + " ";
			} else {
				rs = "[" + result + "]";
			}

			ILog.d(TAG, "Consumption failed.");
			// Google Wallet payment failed

			String str = "Google Wallet consumption failed";
			if (CfgIsdk.f_cn_translation)
				str = "Google钱包支付失败";
			if (CfgIsdk.f_russian_translation_ifun)
				str = "Сбой в использовании Google кошелька";
			if (CfgIsdk.f_garvitia_thailand)
				str = "Google Wallet consumption failed";

			String ee_msg = str + " " + rs;

			// We need to clear for either failed or success
			// transaction.

			SharedPreferencesManager.getInstance(mActivity)
					.clearUnconsumedPayment();

			mPurchaseList = null;

			// The sku is appended, e.g. "Google Wallet consumption failed [7] Item Already Owned ,
			// sku1", before the support text is added.
			if (mPayment != null) {
				try {
					String ix = mPayment.getSku();
					ee_msg += ", " + ix;
				} catch (Exception e) {
				}

			}

			// Failure is reported with code 401 together with the Payment, unlike the -1 codes
			// used elsewhere.
			finishPayment(401, ee_msg
					+ ", "
					+ "Please contact your customer support.", mPayment);
		}
	}

	/**
	 * Retry path for a busy manager: a test-saved payment shows a toast and sets the reprocessing
	 * state, then every purchase in the list is consumed, each result arriving in
	 * onConsumeFinished.
	 */
	public void paymentResume() {

		CfgIsdk.LogCfgIsdk("paymentResume SZ");

		try {

			Payment pendingPayment = SharedPreferencesManager.getInstance(
					mActivity).getUnconsumedPaymentTest();

			if (pendingPayment != null) {

				// Global flag set only when getUnconsumedPaymentTest returns a payment.
				CfgIsdk.topupRepaired = true;

				if (mActivity != null) {
					Toast.makeText(mActivity, "Close and  try again",
							Toast.LENGTH_SHORT).show();
				}
				paymentState = PAYMENT_STATE_REPROCESSING_TRANSACTION;
			}

			if (mPurchaseList != null && mPurchaseList.size() > 0) {

				// Unlike checkpayment's reset, every purchase in the list is consumed, not just
				// the first.
				for (int i = 0; i < mPurchaseList.size(); i++) {

					Purchase purchase = mPurchaseList.get(i);

					// retrieve token to consume
					CfgIsdk.LogCfgIsdk("getPurchaseToken  "
							+ purchase.getPurchaseToken());
					mBillingManager.consumeAsync(purchase.getPurchaseToken());
					CfgIsdk.LogCfgIsdk("str_is_reset_paylog complete  "
							+ mPurchaseList);
				}
			}

		} catch (Exception e3) {

			// Exceptions are only logged; state stays as it was.
			CfgIsdk.LogCfgIsdk("paymentResume S");

		}

	}

	/**
	 * Billing result entry point: a waiting checkpayment request takes the list first; otherwise
	 * code 0 completes and posts the payment, and the other codes end the topup with a matching
	 * message.
	 */
	@Override
	public void onPurchasesUpdated(int aBillingResultCode,
			List<Purchase> aPurchaseList) {

		Purchase aPurchase = null;

		CfgIsdk.LogCfgIsdk("TopupManager onPurchasesUpdated ");

		if (CfgIsdk.f_error_payment_9jl19_test) {
		}

		try {
			if (boilerplateTc != null) {

				// Stored before the call because checkpayment reads mPurchaseList rather than a
				// parameter.
				mPurchaseList = aPurchaseList;
				checkpayment(boilerplateTc);
				// Cleared after the call because checkpayment assigns the same holder again;
				// clearing earlier would leave it set.
				boilerplateTc = null;

				return;
			}

		} catch (Exception e) {
		}

		try {

			boolean CfgIsdk_f_resume_payment_v = true;

			if (aBillingResultCode == 0) {

				mPurchaseList = aPurchaseList;

				CfgIsdk.LogCfgIsdk("pendingPayment mPurchaseList "
						+ mPurchaseList);

				if (CfgIsdk_f_resume_payment_v) {

					if (aPurchaseList != null
							&& aPurchaseList.size() != 0) {
						// Of several purchases the last one in the list is used.
						aPurchase = aPurchaseList.get(
								aPurchaseList.size() - 1);
					}

					CfgIsdk.LogCfgIsdk(
							"tm opu mPayment " + mPayment);

					// Save the payment so that checkpayment can resume it
					try {

						CfgIsdk.LogCfgIsdk(
								"EP123 purchaseList " + aPurchaseList);
						CfgIsdk.LogCfgIsdk(
								"EP123 purchase " + aPurchase);

						// Saves the order details and reference for checkpayment's resume. The
						// purchase fields are written before the new purchase's values are copied
						// in below, and a null mPayment or boilerplateTm skips the save through
						// the catch.
						JSONObject kl = new JSONObject();
						kl.put("UserId", String.valueOf(mPayment
								.getUserId()));
						kl.put("GameOrderId",
								String.valueOf(mPayment.getGameOrderId()));

						kl.put("ServerId", String.valueOf(mPayment
								.getServerId()));
						kl.put("ServerName", String
								.valueOf(mPayment.getServerName()));

						kl.put("CharacterLevel",
								String.valueOf(mPayment
										.getCharacterLevel()));
						kl.put("CharacterId", String
								.valueOf(mPayment.getCharacterId()));

						kl.put("InGameName",
								String.valueOf(mPayment
										.getInGameName()));
						kl.put("GoodsId", String.valueOf(mPayment
								.getGoodsId()));

						kl.put("GoodsName", String
								.valueOf(mPayment.getGoodsName()));

						kl.put("CustomParameters", String
								.valueOf(mPayment.getCustomParameters()));
						kl.put("VendorId", String
								.valueOf(mPayment.getVendorId()));
						kl.put("Sku", String
								.valueOf(mPayment.getSku()));

						kl.put("OrderId", String
								.valueOf(mPayment.getOrderId()));
						kl.put("PurchaseToken", String
								.valueOf(mPayment.getPurchaseToken()));
						kl.put("PurchaseDate", String
								.valueOf(mPayment.getPurchaseDate()));

						kl.put("r", boilerplateTm.sReference);

						String st9 = kl.toString();

						CfgIsdk.setget_preference_str(st9,
								mActivity, CfgIsdk.set_id, "error_payment3w4343data");

					} catch (Exception e2) {
					}

					// Test switch that forces the no-purchase failure branch.
					if (CfgIsdk.f_google_pay_check_test) {
						aPurchase = null;
					}

					if (aPurchase != null) {

						// Else, the transaction is not pending. Let's check
						// again whether the
						// transaction has already been consumed.
						if (paymentState == PAYMENT_STATE_IDLE) {

							Payment pendingPayment = SharedPreferencesManager
									.getInstance(mActivity)
									.getUnconsumedPayment();

							if (pendingPayment != null) {

								paymentState = PAYMENT_STATE_REPROCESSING_TRANSACTION;
								mPayment = pendingPayment;

								boilerplateTm = pendingPayment.BoilerplateMain_;

								processPayment();
							}

						}

						else {
							mPayment.setOrderId(aPurchase.getOrderId());
							mPayment.setSku(aPurchase.getSku());
							mPayment.setPurchaseDate(
									aPurchase.getPurchaseTime() + "");
							mPayment.setPurchaseToken(
									aPurchase.getPurchaseToken());

							processPayment();
						}
					} else {

						CfgIsdk.LogCfgIsdk("f_resume_payment_v DBL  ");

						// Message includes the purchase and state, e.g. "Transaction failed
						// [purchase null ps 1].  Please contact customer service now and restart
						// application."
						String str = "Transaction failed [purchase";
						String str2 = "].  Please contact customer service now and restart application.";
						if (CfgIsdk.f_cn_translation) {
							str = "交易失败【购买";
							str2 = "】。请联系客服，重新申请。";
						}
						if (CfgIsdk.f_russian_translation_ifun) {
							str = "Транзакция не удалась  [покупка ";
							str2 = "]. Пожалуйста, свяжитесь со службой поддержки клиентов прямо сейчас и перезапустите приложение";
						}
						if (CfgIsdk.f_garvitia_thailand) {
							str = "Transaction failed [purchase";
							str2 = "].  Please contact customer service now and restart application.";
						}

						finishPayment(-1,
								str
								+ " "
								+ aPurchase
								+ " ps "
								+ paymentState
								+ str2
						, null);
					}
				}

			} else if (aBillingResultCode == 1) {

				// Code 1 is reported as -2 with an empty message, unlike the -1 failures of the
				// other codes.
				finishPayment(

						-2,
						"",
						null);
			} else if (aBillingResultCode == 4) {

				String str = "Item ";
				String str2 = " is not available for purchase. [A]";
				if (CfgIsdk.f_cn_translation) {
					str = "商品 ";
					str2 = " 无法购买。【A】";
				}
				if (CfgIsdk.f_russian_translation_ifun) {
					str = "Товар ";
					str2 = " не доступен для покупки [A]";
				}
				if (CfgIsdk.f_garvitia_thailand) {
					str = "Item ";
					str2 = " is not available for purchase. [A]";
				}
				// Needs mPayment for the sku; if it is null the exception goes to the catch below.
				finishPayment(-1,
						str + mPayment.getSku() + str2

						, null);

			} else if (aBillingResultCode == 5) {

				String str = "Developer error. Please contact customer service [A]";
				if (CfgIsdk.f_cn_translation)
					str = "开发者错误。请联系客服【A】";
				if (CfgIsdk.f_russian_translation_ifun)
					str = "Ошибка разработчика. Пожалуйста, свяжитесь со службой поддержки [A]";
				if (CfgIsdk.f_garvitia_thailand)
					str = "Developer error. Please contact customer service [A]";
				finishPayment(-1,
						str
						, null);
			} else if (aBillingResultCode == 7) {

				String str = "Item ";
				String str2 = " has been purchased before [A]";
				if (CfgIsdk.f_cn_translation) {
					str = "商品 ";
					str2 = " 已购买过【A】";
				}
				if (CfgIsdk.f_russian_translation_ifun) {
					str = "Товар ";
					str2 = " был приобретен ранее [A]";
				}
				if (CfgIsdk.f_garvitia_thailand) {
					str = "Item ";
					str2 = " has been purchased before [A]";
				}
				finishPayment(-1,
						str + mPayment.getSku() + str2

						, null);
			} else {

				// Any other code is a generic failure.
				String str = "Transaction failed. Unknown billing response. ";
				if (CfgIsdk.f_cn_translation)
					str = "交易失败。充值订单反馈有误。";
				if (CfgIsdk.f_russian_translation_ifun)
					str = "Транзакция не удалась. Неизвестный платежный ответ.";
				if (CfgIsdk.f_garvitia_thailand)
					str = "Transaction failed. Unknown billing response. ";
				finishPayment(-1,
						str
						, null);
			}
		} catch (Exception e) {
			String str = "Transaction failed [ ";
			String str2 = " ] .  Please contact customer service now";
			if (CfgIsdk.f_cn_translation) {
				str = "交易失败【 ";
				str2 = " 】。请联系客服";
			}
			if (CfgIsdk.f_russian_translation_ifun) {
				str = "Транзакция не удалась [ ";
				str2 = " ] .  Пожалуйста, свяжитесь со службой поддержки сейчас";
			}
			if (CfgIsdk.f_garvitia_thailand) {
				str = "Transaction failed [ ";
				str2 = " ] .  Please contact customer service now";
			}

			String ssx = str + e + str2

			;
			finishPayment(-1,
					ssx
					, null);

		}
	}
}
