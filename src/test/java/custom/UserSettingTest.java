/*
 * Robolectric test of the user settings menu, reached from the SDK's login entry. It goes through
 * the auto-register screen: the player agrees, waits for the continue button, then presses it. The
 * test then collects every activity intent the main activity starts until both the settings menu
 * and the binding alert have appeared. Robolectric does not run a started activity, so the
 * settings screen is built from its captured intent. Each of its buttons is then clicked and
 * checked by the activity it starts, ending with the close button.
 */
package custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elrotec.commonplugins.MainActivity;
import com.garvitia.android.Garvitia;
import com.garvitia.android.Host;
import com.garvitia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * The user settings menu, which this build offers in place of the floating button (GameTEST sets
 * f_floating_button_disabled, and f_floating_service is off): the auto-register screen opens it
 * after a login when the config's is_user_setting_show is 1, and each of its buttons opens its
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSettingTest {

    @Test
    public void continuingAfterTheAutoRegisterLoginOpensUserSettingsWhoseButtonsOpenTheirScreens() throws Exception {
        MainActivity main = Host.start();
        Host.waitForUnity("LoginSuccess");
        // The SDK's login entry (Garvitia.login, DevActivity); the config has auto-register on.
        main.runOnUiThread(() -> Garvitia.getInstance(main).logincore(main, (code, account) -> { }));
        // The backend's default config has is_auto_register "1", which is what sends this login to
        // the auto-register screen.
        AutoRegisterActivity autoRegister = Host.open(AutoRegisterActivity.class);
        autoRegister.findViewById(R.id.btn_agree).performClick();
        // The continue button appears only after agreement, so the test polls for it before
        // clicking.
        Host.waitFor(() -> autoRegister.findViewById(R.id.btn_continue) != null);
        autoRegister.findViewById(R.id.btn_continue).performClick();

        // Keyed by class name; putIfAbsent keeps the first intent of each class when one is
        // started more than once.
        Map<String, Intent> opened = new HashMap<>();
        Host.waitFor(() -> {
            Intent i;
            // getNextStartedActivity removes each intent it returns, so every poll drains the
            // queue and the intents are kept in opened.
            while ((i = shadowOf(main).getNextStartedActivity()) != null) {
                opened.putIfAbsent(i.getComponent().getClassName(), i);
            }
            return opened.containsKey(UserSettingActivity.class.getName())
                    && opened.containsKey(AlertBindingActivity.class.getName());
        });
        // setup() takes the activity through create, start and resume with the captured intent, so
        // the screen sees the extras the SDK put on it.
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class,
                opened.get(UserSettingActivity.class.getName())).setup().get();
        String pages = Host.backend.url() + "/v2.3/url/";

        settings.findViewById(R.id.button_bind).performClick();
        Host.started(BindingActivity.class);
        settings.findViewById(R.id.button_profile).performClick();
        Host.started(ProfileActivity.class);
        settings.findViewById(R.id.button_cs).performClick();
        Intent cs = Host.started(WebviewActivity.class);
        // The customer-service and event buttons open the same web pages as the user center, under
        // the backend's "/v2.3/url/" prefix.
        assertEquals(pages + "cs/" + main.getString(R.string.game_id), cs.getStringExtra("url"));
        settings.findViewById(R.id.button_event).performClick();
        Intent event = Host.started(WebviewActivity.class);
        assertEquals(pages + "event/" + main.getString(R.string.game_id), event.getStringExtra("url"));
        settings.findViewById(R.id.x_button).performClick();
        // The close button only finishes the menu; no other screen is checked for.
        assertTrue(settings.isFinishing());
    }
}
