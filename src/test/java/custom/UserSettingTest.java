package custom;

import static custom.BindingTest.open;
import static custom.BindingTest.started;
import static custom.BindingTest.startAsGuest;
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
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/**
 * The user settings menu, which this build offers in place of the floating button (GameTEST sets
 * f_floating_button_disabled, and f_floating_service is off): the auto-register screen opens it
 * after a login when the config's is_user_setting_show is 1, and each of its buttons opens its
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSettingTest {

    @Test
    public void continuingAfterTheAutoRegisterLoginOpensUserSettingsAndOffersBinding() throws Exception {
        MainActivity main = startAsGuest();
        // The SDK's login entry (Garvitia.login, DevActivity); the config has auto-register on.
        main.runOnUiThread(() -> Garvitia.getInstance(main).logincore(main, (code, account) -> { }));
        AutoRegisterActivity autoRegister = open(AutoRegisterActivity.class);
        autoRegister.findViewById(R.id.btn_agree).performClick();
        Host.waitFor(() -> autoRegister.findViewById(R.id.btn_continue) != null);
        autoRegister.findViewById(R.id.btn_continue).performClick();

        Set<String> opened = new HashSet<>();
        Host.waitFor(() -> {
            Intent i;
            while ((i = shadowOf(main).getNextStartedActivity()) != null) {
                opened.add(i.getComponent().getClassName());
            }
            return opened.contains(UserSettingActivity.class.getName())
                    && opened.contains(AlertBindingActivity.class.getName());
        });
    }

    @Test
    public void eachUserSettingOpensItsScreen() throws Exception {
        MainActivity main = startAsGuest();
        UserSettingActivity.startActivity(main, null); // as Garvitia.doUserSetting opens it
        UserSettingActivity settings = open(UserSettingActivity.class);
        String pages = Host.backend.url() + "/v2.3/url/";

        settings.findViewById(R.id.button_bind).performClick();
        started(BindingActivity.class);
        settings.findViewById(R.id.button_profile).performClick();
        started(ProfileActivity.class);
        settings.findViewById(R.id.button_cs).performClick();
        Intent cs = started(WebviewActivity.class);
        assertEquals(pages + "cs/" + main.getString(R.string.game_id), cs.getStringExtra("url"));
        settings.findViewById(R.id.button_event).performClick();
        Intent event = started(WebviewActivity.class);
        assertEquals(pages + "event/" + main.getString(R.string.game_id), event.getStringExtra("url"));
        settings.findViewById(R.id.x_button).performClick();
        assertTrue(settings.isFinishing());
    }
}
