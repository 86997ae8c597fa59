/*
 * Reads the game id, SDK key and Google web client id from string resources, and the version name
 * and code from the package info of the app's own package, fetched with flags 0.
 */
package com.garvitia.android.common;

import android.content.Context;
import android.content.pm.PackageManager;

import com.garvitia.android.R;

/**
 * Reads the game's settings from its resources and package info.
 */
public class StringResourceReader {

    public static String getGameId(Context aContext) {
        return aContext.getString(R.string.game_id);
    }

    public static String getSdkKey(Context aContext) {
        return aContext.getString(R.string.sdk_key);
    }

    public static String getGoogleWebClientId(Context aContext) {
        return aContext.getString(R.string.google_web_client_id);
    }

    public static String getGameVersionName(Context aContext) throws PackageManager.NameNotFoundException {
        // The caller must handle PackageManager.NameNotFoundException, which this method passes on
        // instead of catching.
        return aContext.getPackageManager().getPackageInfo(aContext.getPackageName(), 0).versionName;
    }

    public static int getGameVersionCode(Context aContext) throws PackageManager.NameNotFoundException {
        // Reads the int versionCode field.
        return aContext.getPackageManager().getPackageInfo(aContext.getPackageName(), 0).versionCode;
    }
}
