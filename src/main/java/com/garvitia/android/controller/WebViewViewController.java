/*
 * Hosts a web page in a WebView, inflated from a layout with a close button, loaded with custom
 * request headers, and hands chosen links to other apps. init builds the view and wires a
 * WebViewClient and a WebChromeClient, which share the progress bar and the pending file-chooser
 * callbacks with this class. A file pick goes out as an activity request with code 1102 and comes
 * back through onActivityResult, which answers whichever callback is pending. setUrl must be
 * called before init, and destroyWebView releases the WebView that init created.
 */
package com.garvitia.android.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.garvitia.android.R;
import com.garvitia.android.common.ILog;

import custom.CfgIsdk;
import custom.InterfaceExit;
import custom.WebviewActivity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class WebViewViewController extends ViewController {

    private final String TAG = "Indo.WVVC";

    private String mUrl;
    public WebView mWebView;
    public WebSettings mWebSettings;
    private ProgressBar mProgressBar;
    /**
     * File-chooser callback waiting on Lollipop and later; it is answered and cleared in
     * onActivityResult.
     */
    private ValueCallback<Uri[]> mUMA;
    /**
     * Single-Uri callback waiting on the older openFileChooser path; it is answered only in the
     * pre-Lollipop branch of onActivityResult.
     */
    private ValueCallback<Uri> mUploadMessage;

    /**
     * Saved WebView state that init restores instead of loading the URL, when both test flags are
     * set.
     */
    public Bundle Bundle_;
    /**
     * Called by the close button when CfgIsdk.f_login_activity is set; if it is null, the button
     * does nothing in that mode.
     */
    public  InterfaceExit InterfaceExit_;

    /**
     * Constructor.
     *
     * @param aActivity
     */
    public WebViewViewController(Activity aActivity) {
        super(aActivity);
    }

    /**
     * Sets the URL to load.
     *
     * @param aUrl URL of web view.
     */
    public void setUrl(String aUrl) {
        mUrl = aUrl;
    }

    private static boolean isExternalUri(String uri, boolean includeYoutube) {
        Uri parsed = Uri.parse(uri);
        String scheme = parsed.getScheme();
        if (scheme == null) {
            return false;
        }
        scheme = scheme.toLowerCase(Locale.ROOT);
        String[] appSchemes = {"market", "mailto", "tel", "vid", "sms", "whatsapp", "fb-messenger", "gojek", "instagram"};
        for (String appScheme : appSchemes) {
            if (appScheme.equals(scheme)) {
                return true;
            }
        }
        if (!"http".equals(scheme) && !"https".equals(scheme)) {
            return false;
        }
        String host = parsed.getHost() == null ? "" : parsed.getHost().toLowerCase(Locale.ROOT);
        return host.contains("play.google")
                || (includeYoutube && host.contains("youtube"))
                || uri.contains("?target=external");
    }


    @SuppressLint({"SetJavaScriptEnabled", "WrongViewCast"})
    @Override
    public void init() {
        try {
        
        mView = (FrameLayout) LayoutInflater.from(mActivity).inflate(R.layout.web_view_layout, null);

        ImageButton xButton = (ImageButton) mView.findViewById(R.id.x_button);
        xButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // In login-activity mode the exit callback closes the screen; otherwise the
                // controller is popped from mNavigation, if one is set.
                if(CfgIsdk.f_login_activity)
                {
                              if (InterfaceExit_ != null)
                                  InterfaceExit_.onExitActivity();
                }
                else
                {
                        if (mNavigation != null) mNavigation.popViewController();
                }
			
            }
        });


        mWebView = (WebView) mView.findViewById(R.id.web_view);
        mProgressBar = (ProgressBar) mView.findViewById(R.id.progress_bar);

        mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Final local alias of mWebView, used for the remaining settings calls.
        final WebView webView = mWebView;
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);       

        if(CfgIsdk.testWebview)
        {
        }
        // Hardware Acceleration
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
				mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                                
			} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
			
			

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL because another app has
                // taken it.
                return handleUri(url);
            }
            
            @Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			    // The flags are checked in order and a later flag overrides an earlier one, so
			    // with both the Chinese and Russian flags set the Russian text is shown, and the
			    // Thailand flag resets it to English.
			    String errorMessage = "Failed loading app!";
                    if (CfgIsdk.f_cn_translation == true) {
                       errorMessage = "加载失败！";
                       }
                    if (CfgIsdk.f_russian_translation_ifun == true) {
                       errorMessage = "Не удалось загрузить приложение!";
                       }
                    if (CfgIsdk.f_garvitia_thailand == true) {
                       errorMessage = "Failed loading app!";
                       }
			    Toast.makeText(mActivity.getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
        
			 }

            // Opens external links with ACTION_VIEW and returns true; any other URI, or a launch
            // that throws (for example ActivityNotFoundException when no app handles "tel:"),
            // returns false so the WebView loads it itself.
            boolean handleUri(String uri) {
                try {
                    // Store links, app schemes and "?target=external" links are opened outside the WebView
                    if (isExternalUri(uri, false)) {
                        boolean isExternalBrowser = false;
						if(uri.contains("?target=external")) {
							isExternalBrowser = true;
						}

						uri = uri.replace("?target=external&", "?").replace("?target=external", "");


                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                        mActivity.startActivity(intent);
                        if (isExternalBrowser) {
                        	// The static flag is set only for links that carried
                        	// "?target=external", not for store links or app schemes.
                        	WebviewActivity.isCloseOnResume = true;
						}
                        return true; //'true' if the host application wants to leave the current WebView and handle the url itself, otherwise return 'false'
                    }
                    
                } catch (NullPointerException | ActivityNotFoundException e) {
                } catch (Exception e) {
                }

                return false;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {

                ILog.d(TAG, "onShowFileChooser 5.0+");
                // A callback still pending from an earlier chooser is answered with null first, so
                // the page's earlier request ends as cancelled instead of being dropped
                // unanswered.
                if (mUMA != null) {
                    mUMA.onReceiveValue(null);
                }

                mUMA = filePathCallback;
                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                contentSelectionIntent.setType("*/*");

                // An empty array means the chooser offers only the apps that match the
                // ACTION_GET_CONTENT intent.
                Intent[] intentArray = new Intent[0];

                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

                // Request code 1102 is the code that onActivityResult checks before it answers
                // mUMA.
                mActivity.startActivityForResult(chooserIntent, 1102);
                return true;

            }

            // For Android < 3.0
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                ILog.d(TAG, "openFileChooser magic method");
                // acceptType and capture are ignored on these older paths, so the picker always
                // asks for images.
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                mActivity.startActivityForResult(Intent.createChooser(i,"File Chooser"), 1102);
            }

            // For Android 3.0+, above method not supported in some android 3+ versions, in such case we use this
            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                ILog.d(TAG, "openFileChooser 3.0+");
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                mActivity.startActivityForResult(Intent.createChooser(i, "File Browser"), 1102);
            }

            //For Android 4.1+
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                ILog.d(TAG, "openFileChooser 4.1");
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                mActivity.startActivityForResult(Intent.createChooser(i, "File Chooser"), 1102);
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                mProgressBar.setProgress(progress);
                // The bar is hidden at 100 and shown again by onPageStarted when the next page
                // begins.
                if (progress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }

            // Differs from the WebViewClient version: YouTube hosts also count as external,
            // exceptions are not caught, and WebviewActivity.isCloseOnResume is left unchanged.
            boolean handleUri(String uri) {
                boolean handled;
                if (!isExternalUri(uri, true)) {
                    handled = false;
                } else {
                    uri = uri.replace("?target=external&", "?").replace("?target=external", "");

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    mActivity.startActivity(intent);
                    handled = true;
                }
                return handled;
            }
        });

          mWebView.resumeTimers();
          
            
        /*
            Note: Reload page after minimizing the app and then
                    again maximizing it if the page just refreshes instead of loading
                    the content into it, then it means that currently while in background
                    android has destroyed webview process, In such case do call resumeTimers.
         */


        if(CfgIsdk.f_test_header_webview){
        	   mUrl = "http://test-server.example/test_mods/rest_api/process.php";
        }

        // loadUrl sends these headers only with the first request; links followed inside the page
        // do not carry them.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("OS", "ANDROID");
        // The value returned by CfgIsdk.setget_preference_str is sent as the gameid header.
        String strk_loginLastCheck = CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.get_id, "game_idCheck6675s2");
        headers.put("gameid", strk_loginLastCheck);
        CfgIsdk.LogCfgIsdk("wvvc mUrl strk_loginLastCheck " + strk_loginLastCheck);
        CfgIsdk.LogCfgIsdk("wvvc mUrl init " + mUrl);
        CfgIsdk.LogCfgIsdk("web view controller headers " + headers);
        
        if (CfgIsdk.testWebview)
        {
	            try
	            {
		
			   		// The cache flag is cleared before restoring, so the restore happens once and
			   		// the next init loads the URL; the return skips loadUrl. If restoreState
			   		// throws, the inner catch lets init fall through to a normal load.
			   		if(CfgIsdk.testWebview_cache){
			   			CfgIsdk.testWebview_cache = false;
			   			
						mWebView.restoreState(Bundle_);
						
						resize();
						return;
			   		}
		   
	   		}
		   		catch(Exception ex1)
		   		{
		   		}
		 
      }
        
      mWebView.loadUrl(mUrl, headers);  

	    // An exception anywhere above ends init through the outer catch without being rethrown, so
	    // the view can be left only partly set up.
	    resize();
        }
         
        catch(Exception ex1)
 		{
        }
    }

    private void resize() {
    }

    /**
	 * View controller that changes orientation.
	 *
	 * @param aNewConfig New configuration.
	 */
	@Override
	public void onConfigurationChanged(Configuration aNewConfig) {
		super.onConfigurationChanged(aNewConfig);
		resize();
	}
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only request code 1102, which every chooser above uses, is handled here.
		if (requestCode == 1102) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Uri[] results = null;
                if (resultCode == Activity.RESULT_OK) {
                    if (mUMA == null) {
                        return;
                    }
                    if (intent != null) {
                        String dataString = intent.getDataString();
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                }
                ILog.d(TAG, "results: " + results);
                // mUMA is cleared after answering, so a later chooser starts with no pending
                // callback.
                if (mUMA != null) mUMA.onReceiveValue(results);
                mUMA = null;
            } else {
                if (mUploadMessage == null) {
                    return;
                }

                Uri result = null;

                if (intent != null && resultCode == Activity.RESULT_OK) {
                    result = intent.getData();
                }
                ILog.d(TAG, "results: " + result);
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }
	}

	@Override
	public boolean onBackPressed() {
		super.onBackPressed();
		// Returns true on every call once the WebView is torn down.
		destroyWebView();
		return  true;
	}

	public void destroyWebView() {
        /**
         * should free up webviews to avoid memory leaks
         */

        mView.removeAllViews();
        // Steps run in this order: history and cache are cleared, the page is blanked, and the
        // WebView is paused before destroy() is called on Jelly Bean MR1 and later.
        mWebView.clearHistory();
        mWebView.clearCache(true);
        mWebView.loadUrl("about:blank");
        mWebView.onPause();
        mWebView.removeAllViews();
        mWebView.destroyDrawingCache();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mWebView.destroy();
        }
        // Must run at most once for each init, because it uses mWebView and then sets it to null.
        mWebView = null;
    }


}
