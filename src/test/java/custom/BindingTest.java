/*
 * Each test starts the program, waits for the automatic guest login, then opens a binding screen
 * through one of the SDK's static entry points and fills in its form. The guest is read back from
 * the backend, so its bound flags, name, password and email show what the bind request changed.
 * Screens that another screen starts are found with Host.started, and Robolectric builds them when
 * a test needs their lifecycle; for example, BindingarActivity is paused and resumed to see
 * whether it closes. The IsClose flags on two activities are static, so they are reset after each
 * test.
 */
package custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elrotec.commonplugins.MainActivity;
import com.facebook.FacebookActivity;
import com.garvitia.android.Garvitia;
import com.garvitia.android.Host;
import com.garvitia.android.R;
import com.garvitia.android.manager.SharedPreferencesManager;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.Account;

/**
 * Binding the guest that the start logs in: to a new main account from each screen that offers
 * it, and to Google or Facebook, whose sign-in the libraries take over.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    /**
     * The first account in the backend's map, which is the guest that the start logged in.
     */
    private static Account guest() {
        return Host.backend.accounts.values().iterator().next();
    }

    /** A bind sets these for screens that are not resumed again here; the next test starts clean. */
    @After
    public void clearCloseFlags() {
        ProfileSysActivity.IsClose = false;
        BindingarActivity.IsClose = false;
    }

    @Test
    public void bindingScreenBindsTheGuestToANewMainAccount() throws Exception {
        MainActivity main = Host.start();
        Host.waitForUnity("LoginSuccess");
        Garvitia.bindAccountStatic(main); // the bind action of the user settings and floating menus
        BindingActivity bind = Host.open(BindingActivity.class);
        bind.findViewById(R.id.garvitia_bind_button).performClick();
        // Host.type takes pairs of a view id and its text and fills each field in turn.
        Host.type(bind, R.id.username_textfield, "hero", R.id.password_textfield, "secret1",
                R.id.password_confirm_textfield, "secret1", R.id.email_textfield, "hero@example.com");
        bind.findViewById(R.id.check_eula_button).performClick();
        bind.findViewById(R.id.submit_button).performClick();

        // The alert and the guest's fields show that the bind request reached the backend with
        // every typed value.
        assertEquals("Binding account successful!", Host.alert());
        Account a = guest();
        assertTrue(a.boundMain);
        assertEquals("hero", a.username);
        assertEquals("secret1", a.password);
        assertEquals("hero@example.com", a.email);

        // The form is closed and the bind button pressed again on the same screen, which now
        // reports the account as already bound.
        bind.findViewById(R.id.x_button).performClick();
        bind.findViewById(R.id.garvitia_bind_button).performClick();
        assertEquals(main.getString(R.string.account_has_been_bound), Host.alert());
    }

    @Test
    public void profileBindBindsThroughTheRegisterFormInBindingMode() throws Exception {
        MainActivity main = Host.start();
        Host.waitForUnity("LoginSuccess");
        Garvitia.profile(main);
        ProfileSysActivity profile = Host.open(ProfileSysActivity.class);
        // The profile adds its buttons later, so the test waits until the bind button exists.
        Host.waitFor(() -> profile.findViewById(R.id.BTN_BindAccount) != null);
        profile.findViewById(R.id.BTN_BindAccount).performClick();
        // Built with a controller instead of Host.open so it can be paused and resumed after the
        // bind.
        ActivityController<BindingarActivity> bindar =
                Robolectric.buildActivity(BindingarActivity.class, Host.started(BindingarActivity.class)).setup();
        bindar.get().findViewById(R.id.BTN_LoginWithMainAccount).performClick();
        Intent form = Host.started(RegisterarActivity.class);
        // The binding mode makes the register form bind the current guest, which the checks below
        // confirm, instead of creating a separate account.
        assertEquals("binding", form.getStringExtra("mode"));
        RegisterarActivity register = Robolectric.buildActivity(RegisterarActivity.class, form).setup().get();
        Host.type(register, R.id.ET_Username, "hero", R.id.ET_Password, "secret1",
                R.id.ET_ConfirmPassword, "secret1", R.id.ET_Email, "hero@example.com");
        register.findViewById(R.id.BTN_RegisterMainAccount).performClick();

        assertEquals("Account successfully bound", Host.alert());
        assertTrue(guest().boundMain);
        assertEquals("secret1", guest().password);
        // The bind is also recorded in SharedPreferencesManager as the last user being bound.
        assertTrue(SharedPreferencesManager.getInstance(main).isLastUserBoundWithGarvitia());
        assertTrue(register.isFinishing());
        // BindingarActivity acts on the finished bind only when it resumes, so it finishes only
        // after this pause and resume.
        bindar.pause().resume();
        assertTrue(bindar.get().isFinishing());
    }

    @Test
    public void googleAndFacebookHandOverToTheirSignInAndACancelIsTold() throws Exception {
        MainActivity main = Host.start();
        Host.waitForUnity("LoginSuccess");
        BindingarActivity.startActivity(main, null);
        BindingarActivity bindar = Host.open(BindingarActivity.class);

        bindar.findViewById(R.id.BTN_LoginWithGoogle).performClick();
        // Only the start of the Google sign-in is checked; nothing answers it.
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", Host.started(SignInHubActivity.class).getAction());

        bindar.findViewById(R.id.BTN_LoginWithFacebook).performClick();
        Intent facebook = Host.started(FacebookActivity.class);
        // A canceled result is delivered straight to the screen, as when the user leaves the
        // Facebook sign-in.
        shadowOf(bindar).receiveResult(facebook, Activity.RESULT_CANCELED, null);
        assertEquals("Facebook login canceled", Host.alert());
        assertFalse(guest().boundFacebook);
    }

    @Test
    public void bindNowAfterPlayNowBindsAndTheBindScreenShowsItBound() throws Exception {
        MainActivity main = Host.start();
        Host.waitForUnity("LoginSuccess");
        AlertBindingActivity.startActivity(main, ""); // as the login-continue screen offers it
        AlertBindingActivity prompt = Host.open(AlertBindingActivity.class);
        prompt.findViewById(R.id.btn_bind).performClick();
        // The prompt closes itself after opening BindingAutorActivity.
        assertTrue(prompt.isFinishing());
        BindingAutorActivity bind = Host.open(BindingAutorActivity.class);
        bind.findViewById(R.id.btn_garvitia).performClick();
        // The form appears after a delay, so the test waits for its submit button.
        Host.waitFor(() -> bind.findViewById(R.id.btn_submit) != null);
        Host.type(bind, R.id.username_textfield, "hero", R.id.password_textfield, "secret1",
                R.id.password_confirm_textfield, "secret1", R.id.email_textfield, "hero@example.com");
        bind.findViewById(R.id.btn_submit).performClick();

        assertEquals(main.getString(R.string.account_binding_successful), Host.alert());
        assertTrue(guest().boundMain);
        // The bound state reaches preferences as "1" asynchronously, so the test waits for it
        // before going back.
        Host.waitFor(() -> "1".equals(CfgIsdk.setget_preference_str("", main, CfgIsdk.get_id, "getIsBound5987987ToIndofun")));
        bind.findViewById(R.id.btn_back).performClick();
        Host.waitFor(() -> bind.findViewById(R.id.btn_indofund) != null);
        // After going back, the chooser shows the bound button and hides the button for binding a
        // main account.
        assertEquals(View.VISIBLE, bind.findViewById(R.id.btn_indofund).getVisibility());
        assertEquals(View.GONE, bind.findViewById(R.id.btn_garvitia).getVisibility());
    }

    @Test
    public void playNowLoginOnTheBindScreenOffersTheBindAlert() throws Exception {
        MainActivity main = Host.start();
        Host.waitForUnity("LoginSuccess");
        BindingAutorActivity.startActivity(main, null);
        BindingAutorActivity bind = Host.open(BindingAutorActivity.class);
        // Called directly with a null view, as its button would call it; once the continue button
        // appears, the guest's account is the one held in BoilerplateAutor_.
        bind.playnow_login(null);
        Host.waitFor(() -> bind.findViewById(R.id.btn_continue) != null);
        assertEquals(guest().id, CfgIsdk.BoilerplateAutor_.aAccount.getId());
    }

    @Test
    public void mismatchIsRefusedBeforeAnyRequestAndATakenNameIsToldUnbound() throws Exception {
        MainActivity main = Host.start();
        Host.waitForUnity("LoginSuccess");
        // A second account whose username the bind below collides with.
        Account other = new Account();
        other.id = "77";
        other.username = "taken";
        Host.backend.accounts.put(other.id, other);
        // The mode object carries "binding", the same value the profile path passes as the mode
        // extra.
        BoilerplateMain mode = BoilerplateMain.init();
        mode.mode = "binding";
        RegisterarActivity.startActivity(main, mode); // as the binding popup's main-account button
        RegisterarActivity register = Host.open(RegisterarActivity.class);

        Host.type(register, R.id.ET_Username, "hero", R.id.ET_Password, "secret1",
                R.id.ET_ConfirmPassword, "secret2", R.id.ET_Email, "hero@example.com");
        register.findViewById(R.id.BTN_RegisterMainAccount).performClick();
        // Mismatched passwords are refused without any bindGarvitia request reaching the backend.
        assertEquals(main.getString(R.string.confirm_password_is_incorrect), Host.alert());
        assertNull(Host.backend.last("bindGarvitia"));

        Host.type(register, R.id.ET_Username, "taken", R.id.ET_Password, "secret1",
                R.id.ET_ConfirmPassword, "secret1", R.id.ET_Email, "hero@example.com");
        register.findViewById(R.id.BTN_RegisterMainAccount).performClick();
        // A taken name does reach the server, whose error is shown, and the u field sent is the
        // typed name.
        assertEquals("Username already exists", Host.alert());
        assertEquals("taken", Host.backend.last("bindGarvitia").form.get("u"));
        // The refused bind leaves the guest unbound, the preference unset and the form open for
        // another try.
        assertFalse(guest().boundMain);
        assertFalse(SharedPreferencesManager.getInstance(main).isLastUserBoundWithGarvitia());
        assertFalse(register.isFinishing());
    }
}
