package com.garvitia.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.elrotec.apkxdownloader.ObbDownloaderActivity;
import com.elrotec.apkxdownloader.ObbUtils;
import com.elrotec.commonplugins.MainActivity;
import com.garvitia.android.manager.net.RequestFactory;
import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.provider.FirebaseInitProvider;
import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.Account;
import backend.BackendServer;
import custom.AlertActivity;

/**
 * What the device and the Unity host do before the game's code runs, for the tests and the start
 * example: the backend stand-in on 127.0.0.1 with RequestFactory.BASE_URL pointed at it, a fresh
 * process (the SDK's singletons are per process, Robolectric's JVM is not), the manifest's init
 * providers (Robolectric creates none in tests), the storage permissions a player grants, then
 * the launcher, which starts MainActivity.
 */
public final class Host {

    /** The backend stand-in of the current start; a new one for each start. */
    public static BackendServer backend;

    private static final String[] SINGLETONS = {
            "com.garvitia.android.Garvitia",
            "com.garvitia.android.manager.AccountManager",
            "com.garvitia.android.manager.TopupManager",
            "com.garvitia.android.manager.LogManager",
            "com.garvitia.android.manager.SharedPreferencesManager",
            "com.garvitia.android.manager.net.RequestFactory",
            "com.garvitia.android.manager.util.GGUtils",
            "com.garvitia.android.manager.util.GoogleWalletManager",
    };

    private Host() {
    }

    public static void newProcess() throws Exception {
        if (backend != null) {
            settle(backend);
            backend.stop();
        }
        backend = BackendServer.start();
        RequestFactory.BASE_URL = backend.url();
        for (String name : SINGLETONS) {
            Field field = Class.forName(name).getDeclaredField("mSingletonInstance");
            field.setAccessible(true);
            field.set(null, null);
        }
        UnityPlayer.messages.clear();
        Robolectric.buildContentProvider(FacebookInitProvider.class)
                .create("com.garvitia.android.FacebookInitProvider");
        Robolectric.buildContentProvider(FirebaseInitProvider.class)
                .create("com.garvitia.android.firebaseinitprovider");
    }

    /**
     * Lets the requests of the last start answer and their callbacks run (stale work of an ended
     * process: what it throws is dropped), so that none of it lands in the next start.
     */
    private static void settle(BackendServer last) throws InterruptedException {
        int seen = -1;
        for (int round = 0; round < 10 && last.requests.size() != seen; round++) {
            seen = last.requests.size();
            Thread.sleep(300);
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException stale) {
                // belongs to the ended process
            }
        }
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // started by the ended process
        }
    }

    public static MainActivity start() throws Exception {
        return start(backend -> { });
    }

    /** As start(), with a chance to set up the new backend stand-in (its config, accounts) first. */
    public static MainActivity start(Consumer<BackendServer> prepare) throws Exception {
        newProcess();
        prepare.accept(backend);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch(new Intent())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Opens the launcher as the device does, with the given intent's extras (an opened push has
     * some) and the main expansion file in place as a store install has it; gives the intent it
     * starts MainActivity with.
     */
    public static Intent launch(Intent extras) throws Exception {
        if (RuntimeEnvironment.getApplication().getObbDir() == null) {
            ShadowEnvironment.addExternalDir("sdcard"); // the device's shared storage, where expansion files live
        }
        File obb = new File(ObbUtils.getExpansionFile(RuntimeEnvironment.getApplication(), true));
        obb.getParentFile().mkdirs();
        obb.createNewFile();
        Robolectric.buildActivity(ObbDownloaderActivity.class, extras).setup();
        return started(MainActivity.class);
    }

    /**
     * Runs the main looper until the condition holds: the SDK's requests answer on OkHttp's
     * threads and post their results back. Fails after ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** The content of the last SendSDKMessage of that type sent to Unity, or null. */
    public static String unityMessage(String messageType) {
        String content = null;
        synchronized (UnityPlayer.class) {
            for (String[] message : UnityPlayer.messages) {
                if (message[1].equals("SendSDKMessage")) {
                    try {
                        org.json.JSONObject json = new org.json.JSONObject(message[2]);
                        if (json.getString("messageType").equals(messageType)) {
                            content = json.getString("content");
                        }
                    } catch (org.json.JSONException e) {
                        throw new AssertionError("not a SendSDKMessage: " + message[2], e);
                    }
                }
            }
        }
        return content;
    }

    /** Waits (as waitFor) for a SendSDKMessage of that type and gives its content. */
    public static String waitForUnity(String messageType) throws InterruptedException {
        waitFor(() -> unityMessage(messageType) != null);
        return unityMessage(messageType);
    }

    /**
     * Waits (as waitFor) until an activity of that class has been started and gives the latest one;
     * the started activities seen meanwhile are all taken off Robolectric's list.
     */
    public static Intent started(Class<? extends Activity> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            // getNextStartedActivity gives the latest first
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (found[0] == null && next.getComponent() != null
                        && next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits (as started) for an activity of that class and shows it as Android would. */
    public static <T extends Activity> T open(Class<T> type) throws InterruptedException {
        T activity = Robolectric.buildActivity(type, started(type)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Waits (as started) for an AlertActivity and gives the text it shows. */
    public static String alert() throws InterruptedException {
        return started(AlertActivity.class).getStringExtra("extra");
    }

    /** Types each text into the field of the id before it, as a player would. */
    public static void type(Activity screen, Object... idAndText) {
        for (int k = 0; k < idAndText.length; k += 2) {
            ((TextView) screen.findViewById((Integer) idAndText[k])).setText((String) idAndText[k + 1]);
        }
    }

    /** Taps the view of that id and lets the main looper run what the tap posted. */
    public static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Puts a registered main account (secured, with its security token) into the stand-in. */
    public static Consumer<BackendServer> mainAccount(String id, String username, String password, String email) {
        return backend -> {
            Account a = new Account();
            a.id = id;
            a.username = username;
            a.password = password;
            a.email = email;
            a.securityToken = "sk-" + id;
            a.secured = true;
            a.boundMain = true;
            backend.accounts.put(a.id, a);
        };
    }
}
