package com.garvitia.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.elrotec.commonplugins.MainActivity;
import com.garvitia.android.manager.net.RequestFactory;
import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.provider.FirebaseInitProvider;
import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import backend.BackendServer;

/**
 * What the device and the Unity host do before the game's code runs, for the tests and the start
 * example: the backend stand-in on 127.0.0.1 with RequestFactory.BASE_URL pointed at it, a fresh
 * process (the SDK's singletons are per process, Robolectric's JVM is not), the manifest's init
 * providers (Robolectric creates none in tests), the storage permissions a player grants, then
 * MainActivity.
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

    public static MainActivity start() throws Exception {
        newProcess();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
