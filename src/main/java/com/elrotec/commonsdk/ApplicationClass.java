/*
 * Before the base multidex setup runs, calls SavesRestoringPortable.DoSmth with this application;
 * after it, initialises the Garvitia SDK with this application.
 */
package com.elrotec.commonsdk;

import android.support.multidex.MultiDexApplication;

import com.garvitia.android.Garvitia;
import com.savegame.SavesRestoringPortable;

public class ApplicationClass extends MultiDexApplication {
    private static final String TAG = "GarvitiaSDK";

    public void onCreate() {
        SavesRestoringPortable.DoSmth(this);
        super.onCreate();
        Garvitia.InitApplication(this);
    }
}
