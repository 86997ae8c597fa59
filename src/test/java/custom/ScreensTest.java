/*
 * Opens every SDK activity and view controller under Robolectric and checks that its layout
 * appears, collecting failures instead of stopping at the first one. opens() drains previously
 * started intents, runs the starting call, builds the activity from the next started intent and
 * waits for a given view to be shown. shows() initialises a controller, pushes it on a fresh
 * NavigationController over MainActivity and dismisses it afterwards. Both record the screen's
 * simple name and exception in failed, and each test ends by asserting that failed is empty, using
 * the list as the message. The second test also changes two CfgIsdk flags, which restoreFlags
 * resets after every test.
 */
package custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.elrotec.commonplugins.MainActivity;
import com.garvitia.android.Garvitia;
import com.garvitia.android.Host;
import com.garvitia.android.R;
import com.garvitia.android.controller.ChooseBindAccountViewController;
import com.garvitia.android.controller.ChooseInAppItemViewController;
import com.garvitia.android.controller.ChooseVendorViewController;
import com.garvitia.android.controller.CreateGarvitiaViewController;
import com.garvitia.android.controller.ForgotPasswordViewController;
import com.garvitia.android.controller.GarvitiaLoginChannelViewController;
import com.garvitia.android.controller.NavigationController;
import com.garvitia.android.controller.ProfileViewController;
import com.garvitia.android.controller.ViewController;
import com.garvitia.android.controller.WebViewViewController;
import com.garvitia.android.model.Vendor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Every screen the SDK offers opens on its own layout, started (from the game's own call where it has
 * one) or pushed as the program does it: a missing view, a wrong cast or a missing resource throws or
 * leaves the screen closed. Each screen that fails is listed with its exception.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Captured in field initialisers, before any test body runs, so restoreFlags can restore the
     * static flags. JUnit creates a new instance for each test.
     */
    private final boolean buttonDisabled = CfgIsdk.f_floating_button_disabled;
    private final boolean floatingService = CfgIsdk.f_floating_service;
    /**
     * Each entry is "SimpleName exception" for a screen that failed to show.
     */
    private final List<String> failed = new ArrayList<>();
    private MainActivity main;

    @After
    public void restoreFlags() {
        CfgIsdk.f_floating_button_disabled = buttonDisabled;
        CfgIsdk.f_floating_service = floatingService;
    }

    /**
     * True only if the view exists and isShown, which is false when the view or any ancestor is
     * hidden or detached from a window.
     */
    private static boolean shown(View root, int id) {
        View view = root.findViewById(id);
        return view != null && view.isShown();
    }

    /** Runs the starter, opens the activity it started and waits for the view on screen. */
    private void opens(Class<? extends Activity> screen, int id, Runnable starter) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Empties the queue of started intents, so the intent taken after starter.run() is the one
        // the starter produced.
        while (app.getNextStartedActivity() != null) {
        }
        try {
            starter.run();
            // If the starter started nothing, intent is null and getComponent throws a
            // NullPointerException, which the catch records like any other failure.
            Intent intent = app.getNextStartedActivity();
            assertEquals(screen.getName(), intent.getComponent().getClassName());
            // Robolectric does not launch started intents by itself, so the activity is built from
            // the captured intent and run through setup's lifecycle steps.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            View window = activity.getWindow().getDecorView();
            // A child in android.R.id.content shows the activity actually set a content view.
            assertTrue(((ViewGroup) window.findViewById(android.R.id.content)).getChildCount() > 0);
            Host.waitFor(() -> shown(window, id));
            // The activity must not have finished itself while starting.
            assertFalse(activity.isFinishing());
        } catch (Throwable e) {
            e.printStackTrace();
            failed.add(screen.getSimpleName() + " " + e);
        }
    }

    /** Inits the controller, pushes it on a new navigation over the game and waits for its view. */
    private void shows(ViewController controller, int id) {
        try {
            NavigationController nav = new NavigationController(main);
            controller.init();
            nav.pushViewController(controller);
            // Waits on the controller's own view. dismissView then removes it so the next
            // controller starts on a clear game window.
            Host.waitFor(() -> shown(controller.getView(), id));
            nav.dismissView();
        } catch (Throwable e) {
            e.printStackTrace();
            failed.add(controller.getClass().getSimpleName() + " " + e);
        }
    }

    @Test
    public void everyActivityOpensOnItsLayout() throws Exception {
        main = Host.start();
        Host.waitForUnity("LoginSuccess");
        // Passing this BoilerplateMain with mode "binding" makes the second RegisterarActivity
        // start open that screen's binding path alongside the plain one.
        BoilerplateMain binding = new BoilerplateMain();
        binding.mode = "binding";
        opens(LoginActivity.class, R.id.backgroundLogin, () -> LoginActivity.startActivity(main, null));
        opens(LoginMainAccountActivity.class, R.id.TV_Register, () -> LoginMainAccountActivity.startActivity(main, null));
        opens(RegisterarActivity.class, R.id.BTN_RegisterMainAccount, () -> RegisterarActivity.startActivity(main, null));
        opens(RegisterarActivity.class, R.id.BTN_RegisterMainAccount, () -> RegisterarActivity.startActivity(main, binding));
        opens(ForgotPasswordarActivity.class, R.id.BTN_ForgotPassword, () -> ForgotPasswordarActivity.startActivity(main, null));
        // The switcher is opened through the game's own call with an empty JSON argument.
        opens(SwitchAccountActivity.class, R.id.BTN_LoginWithPlaynow, () -> main.GameSDKChangeAccount("{}"));
        // The terms are not agreed yet, so the auto-login hosts open on them.
        opens(AutoRegisterActivity.class, R.id.btn_agree, () -> AutoRegisterActivity.startActivity(main, null));
        opens(AutoRegisterActivityv2.class, R.id.btn_agree, () -> AutoRegisterActivityv2.startActivity(main, null));
        opens(BindingAutorActivity.class, R.id.text_bacu, () -> BindingAutorActivity.startActivity(main, null));
        opens(BindingActivity.class, R.id.backgroundBind, () -> Garvitia.bindAccountStatic(main));
        opens(BindingarActivity.class, R.id.BTN_LoginWithGoogle, () -> BindingarActivity.startActivity(main, null));
        opens(AlertBindingActivity.class, R.id.btn_bind, () -> AlertBindingActivity.startActivity(main, null));
        opens(AlertActivity.class, R.id.popup_text, () -> AlertActivity.startActivity(main, "message"));
        opens(AlertActivity.class, R.id.try_again, () -> AlertActivity.startActivityAndForceClose(main, "message"));
        // Closed as a config answer closes it: a blocking alert is kept in statics.
        AlertActivity.forceExit();
        // forceExit's effect arrives asynchronously, so the test waits until the static
        // AlertActivity_ is cleared before opening the next screen.
        Host.waitFor(() -> AlertActivity.AlertActivity_ == null);
        opens(ProfileSysActivity.class, R.id.ET_ID, () -> Garvitia.profile(main));
        opens(ProfileActivity.class, R.id.backgroundProfile, () -> Garvitia.openProfileStatic(main));
        opens(UserCenterActivity.class, R.id.CV_ViewProfile, () -> main.GameSDKPresentUserCenterView("{}"));
        opens(UserSettingActivity.class, R.id.button_bind, () -> Garvitia.doUserSetting(main));
        // The purchase JSON uses unquoted keys and values, which org.json's lenient parser
        // accepts.
        opens(TopupActivity.class, R.id.backgroundVendor, () -> main.GameSDKPurchase("{cpOrderId:o1,serverId:s1,"
                + "serverName:server,roleLevel:10,roleId:c1,roleName:hero,goodsCode:g1,goodsName:gems,extraParam:''}"));
        opens(WebviewActivity.class, R.id.web_view, () -> main.GameSDKOpenCustomerServices("{}"));
        opens(NotificationPermissionActivity.class, R.id.confirmb, () -> NotificationPermissionActivity.startActivity(main));
        // Loading2Activity only needs to show some content, so the content frame itself is the
        // awaited view.
        opens(Loading2Activity.class, android.R.id.content, () -> Loading2Activity.startActivity(main, null));
        // LoadingActivity.startActivity starts nothing: the screen is started directly.
        opens(LoadingActivity.class, R.id.progressBar, () -> main.startActivity(new Intent(main, LoadingActivity.class)));
        opens(TncAutoActivity.class, R.id.popup_text, () -> TncAutoActivity.startActivity(main, "terms"));
        opens(DevActivity.class, R.id.result_text, () -> DevActivity.startActivity(main, null));
        // failed.toString() as the message lists every screen that failed, not just the first.
        assertTrue(failed.toString(), failed.isEmpty());
    }

    @Test
    public void everyViewControllerAndTheFloatingButtonShowOverTheGame() throws Exception {
        main = Host.start();
        Host.waitForUnity("LoginSuccess");
        // The game's decor view is where popups and pushed controllers attach, so all checks below
        // search from it.
        View game = main.getWindow().getDecorView();
        NavigationController popups = new NavigationController(main);
        // Each status popup is shown and closed in turn, so its background must be visible while
        // it is up.
        popups.showStatusPopup("message", null);
        assertTrue(shown(game, R.id.backgroundPopup));
        popups.closeStatusPopup();
        popups.showStatusPopupBind("message", null);
        assertTrue(shown(game, R.id.backgroundPopupBind));
        popups.closeStatusPopupBind();

        GarvitiaLoginChannelViewController login = new GarvitiaLoginChannelViewController(main);
        // A no-op listener is enough, because only the layout is checked.
        login.setAuthenticationListener((code, account) -> { });
        shows(login, R.id.backgroundLogin);
        shows(new ForgotPasswordViewController(main), R.id.backgroundForgot);
        CreateGarvitiaViewController create = new CreateGarvitiaViewController(main);
        create.setAuthenticationListener((code, account) -> { });
        shows(create, R.id.backgroundCreate);
        shows(new ChooseBindAccountViewController(main), R.id.backgroundBind);
        ChooseVendorViewController vendors = new ChooseVendorViewController(main);
        // The vendor chooser is given a BoilerplateMain_ from init, a listener and all five order
        // values before shows() calls init on it.
        vendors.BoilerplateMain_ = BoilerplateMain.init();
        vendors.setTopupListener((code, payment) -> { });
        vendors.setOrderId("o1");
        vendors.setServerId("s1");
        vendors.setCharacterLevel("10");
        vendors.setCharacterId("c1");
        vendors.setGoodsId("g1");
        shows(vendors, R.id.backgroundVendor);
        ChooseInAppItemViewController items = new ChooseInAppItemViewController(main);
        Vendor vendor = new Vendor();
        vendor.setId("1");
        // The in-app item chooser needs a Vendor, here one with id "1".
        items.setVendor(vendor);
        shows(items, R.id.backgroundInapp);
        shows(new ProfileViewController(main), R.id.backgroundProfile);
        WebViewViewController web = new WebViewViewController(main);
        // The web view loads a page from Host.backend's own URL, so no outside server is needed.
        web.setUrl(Host.backend.url() + "page");
        shows(web, R.id.web_view);
        assertTrue(failed.toString(), failed.isEmpty());

        // The floating button, off in this build, is for a player the login screen above let in.
        Host.waitFor(() -> !CfgIsdk.setget_preference_str("", main, CfgIsdk.get_id, "game_idCheck6675s2").isEmpty());
        // With the disabled flag cleared, the button must appear collapsed, with main_action shown
        // and view_action hidden; a click on main_action must then reveal action_profile.
        CfgIsdk.f_floating_button_disabled = false;
        Garvitia.getInstance(main).showFloatingAction(main);
        assertTrue(shown(game, R.id.main_action));
        assertFalse(shown(game, R.id.view_action));
        game.findViewById(R.id.main_action).performClick();
        assertTrue(shown(game, R.id.action_profile));

        // With f_floating_service on, showFloatingAction starts FloatingActionService. The test
        // builds the service from the started intent and checks that its button is attached to a
        // window and that its action view holds action_profile.
        CfgIsdk.f_floating_service = true;
        Garvitia.getInstance(main).showFloatingAction(main);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        FloatingActionService service = Robolectric.buildService(FloatingActionService.class, intent).create().get();
        assertTrue(service.ImageButton_main_action.isAttachedToWindow());
        assertNotNull(service.view_action.findViewById(R.id.action_profile));
    }
}
