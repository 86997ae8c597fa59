/*
 * Shows a fullscreen web page inside an activity, handing the page to a WebViewViewController that
 * is pushed onto a NavigationController. onCreate picks the URL: a default built from the
 * customer-service base and the game id, replaced by a non-empty "url" intent extra. The static
 * startActivity launcher fills that extra and clears the static close flag that onResume checks.
 * onExitActivity closes the screen through onBackPressed.
 */
package custom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.garvitia.android.R;
import com.garvitia.android.common.StringResourceReader;
import com.garvitia.android.controller.NavigationController;
import com.garvitia.android.controller.WebViewViewController;
import com.garvitia.android.manager.net.RequestFactory;

public class WebviewActivity extends Activity implements InterfaceExit {
    /**
     * Static, so it is shared by every instance. When true, the next onResume clears it and closes
     * the activity. startActivity resets it before each launch.
     */
    public static boolean isCloseOnResume = false;
    WebViewViewController viewController;

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (CfgIsdk.f_landscape_only) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            int xml_layout = R.layout.activity_login;
            setContentView(xml_layout);
            CfgIsdk.LogCfgIsdk(" onCreate  WebviewActivity ");

            NavigationController nav = new NavigationController(this);
            viewController = new WebViewViewController(this);
            viewController.Bundle_ = savedInstanceState;
            viewController.InterfaceExit_ = this;
            String url = CfgIsdk.strApiMakerWebview(RequestFactory.CUSTOMER_SERVICE_URL + StringResourceReader.getGameId(this));


            try {
                String url_intent = getIntent().getStringExtra("url");
                // A missing or empty extra keeps the default URL.
                if (!TextUtils.isEmpty(url_intent)) url = url_intent;
            } catch (Exception ignored) {
            }

            viewController.setUrl(url);
            viewController.init();
            nav.pushViewController(viewController);

        } catch (Exception err) {
            // Any exception during setup closes the activity through the back-press path.
            onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Web view state is saved only in testWebview mode. The cache flag set here stays true
        // until startActivity resets it.
        if (CfgIsdk.testWebview) {
            try {
                CfgIsdk.testWebview_cache = true;
                viewController.mWebView.saveState(bundle);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isCloseOnResume) {
            // The flag is cleared before exiting, so one request closes only one resume.
            isCloseOnResume = false;
            onExitActivity();
        }

    }

    public static void startActivity(Context context, BoilerplateMain boilerplateMain) {
        isCloseOnResume = false;
        if (CfgIsdk.testWebview) CfgIsdk.testWebview_cache = false;
        // A null argument is replaced by a default BoilerplateMain. If its url_api is empty,
        // onCreate falls back to the default URL.
        if (boilerplateMain == null) boilerplateMain = new BoilerplateMain();
        Intent intent = new Intent(context, WebviewActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as an application context,
        // start this activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (CfgIsdk.testWebview) {
        }
        intent.putExtra("url", boilerplateMain.url_api);
        // case new activity
        context.startActivity(intent);
    }

    @Override
    public void onBackPressedReset() {
    }

    @Override
    public void onCreateExit() {
    }

    @Override
    public void activityClose() {
    }

    @Override
    public void onExitActivity() {
        // Closes the activity both through the handler queue and immediately
        Runnable callableFragment = new Runnable() {
            @Override
            public void run() {
                try {
                    onBackPressed();
                } catch (Exception ignored) {
                }
            }
        };
        // The Handler uses the calling thread's looper. Because run() is also called directly,
        // onBackPressed runs now and again when the posted copy executes. Exceptions from either
        // call are ignored.
        Handler mHandler = new Handler();
        mHandler.post(callableFragment);
        callableFragment.run();
    }
}
