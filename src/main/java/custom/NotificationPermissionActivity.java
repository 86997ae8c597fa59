/*
 * Shows a web page in a full-screen WebView that the user can leave only through a confirm button.
 * onCreate sets orientation and full screen and builds the page address from a configured base
 * plus the game id. doActivity then wires the layout, the confirm button, the WebView clients and
 * the request headers before loading the page. The confirm handler stores a preference, notifies
 * Garvitia.ListenerConfirmButton_ if one is set, and sets isBackPress, which the onBackPressed
 * override checks before letting the Activity close.
 */
package custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.garvitia.android.Garvitia;
import com.garvitia.android.R;
import com.garvitia.android.common.StringResourceReader;
import com.garvitia.android.manager.net.RequestFactory;

import java.util.HashMap;
import java.util.Map;

public class NotificationPermissionActivity extends Activity {
	Activity Activity_;
    ProgressBar ProgressBar_;
    WebView WebView_;
    WebSettings WebSettings_;
	/**
	 * Page address built in onCreate. The WebViewClient methods below take their own url
	 * parameters, which hide this field inside them.
	 */
	String url = "";
	/**
	 * Set only by the confirm button. Until then onBackPressed ignores back presses.
	 */
	boolean isBackPress = false;
	String backto = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		CfgIsdk.screenorientation(this);
		getCfgIsdk();
		CfgIsdk.fullScreen(this);

		Activity_ = this;
        // The base address comes from CfgIsdk.strApiMakerWebview and the game id from string
        // resources. This id can differ from the gameid header built in doActivity, which comes
        // from a stored preference.
        url = CfgIsdk.strApiMakerWebview(RequestFactory.NOTIFICATION_TEXT_URL)
				+ StringResourceReader.getGameId(Activity_);

		doActivity(savedInstanceState);
	}

	public void doActivity(Bundle savedInstanceState) {
		int xml_layout = R.layout.notifpermit_activity;
		setContentView(xml_layout);

		// A static flag, set again each time the layout is built, that other code can read through
		// CfgIsdk.
		CfgIsdk.isBackNotificationPermissionActivity = true;

		View view_ = null;

		view_ = findViewById(R.id.confirmb);
		view_.setOnClickListener(new View.OnClickListener (){
				@Override
				public void onClick(View View_) {

					// Must be set before doBack, because onBackPressed closes the screen only when
					// this flag is true.
					isBackPress = true;

					CfgIsdk.setget_preference_str("1",
							Activity_, CfgIsdk.set_id,
							"is_notification342permit_show_clicked"
							);

					if (Garvitia.ListenerConfirmButton_ != null){
						Garvitia.ListenerConfirmButton_.onSuccess();
					}
					doBack();
				}
			});

        WebView_ = (WebView) findViewById(R.id.web_view);
        ProgressBar_ = (ProgressBar) findViewById(R.id.progress_bar);

        WebSettings_ = WebView_.getSettings();
        // JavaScript and file access are on for the loaded page. LOAD_DEFAULT uses valid cached
        // entries and the network otherwise.
        WebSettings_.setJavaScriptEnabled(true);
        WebSettings_.setSupportZoom(true);
        WebSettings_.setAllowFileAccess(true);
        WebSettings_.setCacheMode(WebSettings.LOAD_DEFAULT);

        WebView_.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                ProgressBar_.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView mView, String url) {
                // Returning true stops the WebView from loading a URL that was handed to another
                // app. Returning false lets the WebView load it.
                return handleUri(url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				String string = "Failed loading app!";
				// The flags are checked in order, so a later true flag overrides an earlier one.
				// Thailand keeps the English text.
				if (CfgIsdk.f_cn_translation){
					string = "加载失败！";
				}
				if (CfgIsdk.f_russian_translation_ifun){
					string = "Не удалось загрузить приложение!";
				}
				if (CfgIsdk.f_garvitia_thailand){
					string = "Failed loading app!";
				}
                Toast.makeText(Activity_.getApplicationContext(), string, Toast.LENGTH_SHORT).show();
            }

            // Hands app-specific schemes and links marked external over to the system
            boolean handleUri(final String url) {
                // Any failure inside is swallowed, for example ActivityNotFoundException when no
                // app can open the Intent. The method then returns false and the WebView loads the
                // URL itself.
                try{
                    // Matching is by substring anywhere in the URL, so an https link carrying
                    // "tel:" in its query is also handed off.
                    if (url.contains("market://")
                    ||  url.contains("mailto:")
                    ||  url.contains("play.google")
                    ||  url.contains("tel:")
                    ||  url.contains("vid:")
					||  url.contains("sms:")
					||  url.contains("whatsapp:")
					||  url.contains("fb-messenger:")
                    ||  url.contains("gojek:")
                    ||  url.contains("instagram:")
                    ||  url.contains("?target=external")
                    ){
                        // Every occurrence of the marker is removed before hand-off. For example,
                        // "page?target=external" becomes "page" and "page?target=external&a=1"
                        // becomes "page?a=1".
                        String s = url.replace("?target=external&", "?").replace("?target=external", "");
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                        Activity_.startActivity(i);
                        return true;
                    }
                }catch(NullPointerException e){
                }catch(Exception e){
                }
                return false;
            }
        });

        WebView_.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                ProgressBar_.setProgress(newProgress);
                if(newProgress == 100)
                    ProgressBar_.setVisibility(View.INVISIBLE);
            }
        });

        // resumeTimers acts on every WebView in the process, so timers paused elsewhere run again
        // before this page loads.
        WebView_.resumeTimers();

        Map<String, String> headers = new HashMap<>();
        headers.put("OS", "ANDROID");

		// The gameid header is the value read with CfgIsdk.get_id under this key. The confirm
		// handler writes through the same helper with CfgIsdk.set_id.
		String strk_loginLastCheck = CfgIsdk.setget_preference_str("",
				Activity_, CfgIsdk.get_id,
				"game_idCheck6675s2"
				);
		headers.put("gameid", strk_loginLastCheck);

		CfgIsdk.LogCfgIsdk("wvvc url strk_loginLastCheck " + strk_loginLastCheck);
		CfgIsdk.LogCfgIsdk("wvvc url init " + url);
		CfgIsdk.LogCfgIsdk("web view controller headers " + headers);

		WebView_.loadUrl(url, headers);
	}

	public void doBack(){
		onBackPressed();
	}

	public static void startActivity(Context Context_) {
		Intent i = new Intent(Context_,
				 NotificationPermissionActivity.class);
		// NEW_TASK lets callers pass a non-Activity Context such as an application Context.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Context_.startActivity(i);
	}

	public static CfgIsdk getCfgIsdk() {
		return CfgIsdk.CfgIsdk_;
	}

	// Back only closes the screen after the confirm button was pressed
	@Override
	public void onBackPressed() {
		if (isBackPress) {
			super.onBackPressed();
		}
	}
}
