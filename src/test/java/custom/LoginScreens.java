package custom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.garvitia.android.Host;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** What the login screen tests share: following the screens the program starts, reading Unity's messages. */
final class LoginScreens {

    /** Activities the program started that a test has not asked for yet, in this test's application. */
    private static final List<Intent> started = new ArrayList<Intent>();
    private static Application application;

    private LoginScreens() {
    }

    /** Waits until the program starts an activity of this type, then shows it as Android would. */
    static <T extends Activity> T open(Class<T> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        Host.waitFor(() -> (found[0] = started(type)) != null);
        T activity = Robolectric.buildActivity(type, found[0]).setup().get();
        Host.waitFor(() -> true);
        return activity;
    }

    /** The last started intent for this type, or null; the others stay until asked for. */
    static Intent started(Class<?> type) {
        if (application != RuntimeEnvironment.getApplication()) {
            application = RuntimeEnvironment.getApplication();
            started.clear();
        }
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            started.add(next);
        }
        for (int k = started.size() - 1; k >= 0; k--) {
            Intent i = started.get(k);
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                return started.remove(k);
            }
        }
        return null;
    }

    /** The text of the last AlertActivity started, or null. */
    static String alert() {
        Intent i = started(AlertActivity.class);
        return i == null ? null : i.getStringExtra("extra");
    }

    /** Host.unityMessage, for use in a wait. */
    static String unity(String messageType) {
        try {
            return Host.unityMessage(messageType);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
