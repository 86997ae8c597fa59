package com.garvitia.android.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.elrotec.apkxdownloader.ObbDownloaderActivity;
import com.elrotec.commonplugins.MainActivity;
import com.garvitia.android.Host;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the program as a player's device would, under Robolectric, and does the Unity host's
 * part: Host starts the backend stand-in on 127.0.0.1 (RequestFactory.BASE_URL points at it),
 * grants the storage permissions, starts ApplicationClass and the launcher, which finds the main
 * expansion file that Host put in place and starts MainActivity. Then it makes the
 * calls named in the system property sdk.calls ("Method json|Method json", as Unity's
 * AndroidJavaObject.Call would) on MainActivity. After the start and after each call it waits
 * for the network to settle and prints each activity that was started. UnitySendMessage lines
 * are printed by the Unity stand-in. Not a test: the README's start command runs it alone.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    /** How many of the stand-in's requests were printed so far. */
    private static int printed = 0;

    /** How many started screens were opened, as the device opens them; a bound against loops. */
    private static int opened = 0;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity activity = Host.start(backend -> {
            System.out.println("backend stand-in at " + backend.url());
            System.out.println("application " + app.getClass().getName());
            System.out.println("starting the launcher " + ObbDownloaderActivity.class.getName()
                    + " with the main expansion file in place");
        });
        System.out.println("started " + activity.getClass().getName());
        settle(app);

        for (String call : System.getProperty("sdk.calls", "").split("\\|")) {
            if (call.trim().isEmpty()) {
                continue;
            }
            String[] parts = call.trim().split(" ", 2);
            System.out.println("call " + parts[0] + " " + (parts.length > 1 ? parts[1] : ""));
            Object result = parts.length > 1
                    ? MainActivity.class.getMethod(parts[0], String.class).invoke(activity, parts[1])
                    : MainActivity.class.getMethod(parts[0]).invoke(activity);
            if (result != null) {
                System.out.println("returned " + result);
            }
            settle(app);
        }
        Host.backend.stop();
    }

    /**
     * Idles the main looper until the stand-in has seen no new request for half a second (at most
     * ten seconds), then prints the requests it got and the activities that were started.
     */
    private static void settle(Application app) throws Exception {
        int seen = -1;
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 10000;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 500) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Host.backend.requests.size() != seen) {
                seen = Host.backend.requests.size();
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (int k = printed; k < seen; k++) {
            System.out.println("request " + Host.backend.requests.get(k).method + " " + Host.backend.requests.get(k).path);
        }
        printed = seen;
        List<Intent> started = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            started.add(0, intent);
        }
        for (Intent next : started) {
            ComponentName screen = next.getComponent();
            System.out.println("started " + (screen != null ? screen.getClassName() : next.toString()));
            if (screen != null && opened++ < 10) {
                Robolectric.buildActivity(Class.forName(screen.getClassName()).asSubclass(Activity.class), next)
                        .setup();
                System.out.println("opened " + screen.getClassName());
            }
        }
        if (!started.isEmpty()) {
            settle(app);
        }
    }
}
