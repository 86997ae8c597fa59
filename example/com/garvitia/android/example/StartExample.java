package com.garvitia.android.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.elrotec.commonplugins.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the program as a player's device would, under Robolectric, and does the Unity host's
 * part: it makes the calls named in the system property sdk.calls ("Method json|Method json", as
 * Unity's AndroidJavaObject.Call would) on MainActivity, and prints each activity that was
 * started. UnitySendMessage lines are printed by the Unity stand-in. Not a test: the README's
 * start command runs it alone.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("MainActivity started");
        printStarted(app);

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
            shadowOf(Looper.getMainLooper()).idle();
            printStarted(app);
        }
    }

    private static void printStarted(Application app) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            System.out.println("started " + (intent.getComponent() != null
                    ? intent.getComponent().getClassName() : intent.toString()));
        }
    }
}
