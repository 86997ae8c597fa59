/*
 * Reads the app's own package data and manifest meta-data to locate and configure the APK
 * expansion (OBB) download. Expansion file paths are the OBB directory plus a name built from the
 * package name and version code, and some overloads look the version code up from the Context. The
 * only mutable state is the static publicKeyFlag, which setPublicKeyFlag overwrites from meta-data
 * and getPublicKeyFlag hands to the downloader service. Every meta-data reader catches its own
 * errors and falls back to a default instead of throwing.
 */
package com.elrotec.apkxdownloader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.io.File;

public class ObbUtils {
    private static final String LOG_TAG = "ObbUtils";
    private static final String MAIN_ACTIVITY_CLASS_KEY = "com.elrotec.mainActivityClass";
    private static final String PUBLIC_KEY_FLAG_KEY = "com.elrotec.publicKeyFlag";
    private static final String DEFAULT_MAIN_ACTIVITY_CLASS = "com.elrotec.commonplugins.MainActivity";
    private static final String SKIP_DOWNLOADER_KEY = "com.elrotec.skipObbDownloader";
    private static final String OBB_FILE_SIZE_KEY = "com.elrotec.obbFileSize";

    /**
     * This is the default until setPublicKeyFlag finds a non-empty meta-data value, and it is
     * shared by all callers in the process.
     */
    private static String publicKeyFlag = "odin";

    /**
     * Returns 0 when the package lookup fails. On Android P and later the long form is used, which
     * also carries the major version in its upper 32 bits.
     */
    public static long getVersionCode(Context context) {
        long versionCode = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                versionCode = pInfo.getLongVersionCode();
            } else {
                versionCode = pInfo.versionCode;
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getObbDir(Context context)
    {
        return context.getObbDir().getAbsolutePath();
    }

    public static String getExpansionFileName(String packageName, long versionCode, boolean bMainFile)
    {
        String obbFileName = "";
        if( bMainFile ) {
            // For example, version code 12 and package com.example.game give
            // main.12.com.example.game.obb. The patch branch gives the same name with a patch
            // prefix.
            obbFileName = "main." + versionCode + "." + packageName + ".obb";
        }
        else {
            obbFileName = "patch." + versionCode + "." + packageName + ".obb";
        }
        return obbFileName;
    }

    public static String getExpansionFileName(Context context, boolean bMainFile)
    {
        Context ctx = context;
        String obbFileName = getExpansionFileName(ctx.getPackageName(), getVersionCode(ctx), bMainFile);
        return obbFileName;
    }

    /**
     * The version code is used as given, so this can name the file for a version other than the
     * installed one.
     */
    public static String getExpansionFile(Context context, long versionCode, boolean bMainFile)
    {
        String obbFileName = getObbDir(context) + File.separator + getExpansionFileName(context.getPackageName(), versionCode, bMainFile);
        return obbFileName;
    }

    public static String getExpansionFile(Context context,boolean bMainFile)
    {
        String obbFileName = getExpansionFile(context, getVersionCode(context), bMainFile);
        return obbFileName;
    }

    /**
     * A non-empty meta-data value replaces the stored flag. A missing key, a missing meta-data
     * bundle or a lookup error keeps whatever value was there before, so repeated calls never
     * reset it to the default. Returns the value now held.
     */
    public static String setPublicKeyFlag(Context context) {
        String flag = null;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            flag = ai.metaData.getString(PUBLIC_KEY_FLAG_KEY);
        }
        catch (Exception exp) {
            Log.d(LOG_TAG, "setPublicKeyFlag() get metaData failed, will fallback to default value.");
        }

        if( flag == null || flag.equals("") )
        {
            Log.d(LOG_TAG, "get meta data of " + PUBLIC_KEY_FLAG_KEY + " failed, use last flag : " + publicKeyFlag);
        }
        else {
            publicKeyFlag = flag;
        }
        return publicKeyFlag;
    }

    public static String getPublicKeyFlag() {
        return publicKeyFlag;
    }

    /**
     * Falls back to the default class name when the meta-data entry is missing or empty. Returns
     * null if Class.forName cannot load the resulting name, so callers must handle null.
     */
    public static Class getMainActivityClass(Context context)
    {
        String mainActivityClassName = null;

        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            mainActivityClassName = ai.metaData.getString(MAIN_ACTIVITY_CLASS_KEY);
        } catch (Exception exp) {
            Log.d(LOG_TAG, "getMainActivityClass() get metaData failed, will fallback to default value.");
        }

        if( mainActivityClassName == null || mainActivityClassName.equals("") )
        {
            Log.d(LOG_TAG, "Use default main activity class name:" + DEFAULT_MAIN_ACTIVITY_CLASS);
            mainActivityClassName = DEFAULT_MAIN_ACTIVITY_CLASS;
        }

        Class mainActivityClass = null;
        try{
            mainActivityClass  = Class.forName(mainActivityClassName);
        }
        catch (Exception error) {
            Log.e(LOG_TAG, "Can't find main activity class for name :" + mainActivityClassName + ", error is :" + error.toString());
        }

        return mainActivityClass;
    }

    public static boolean shouldSkipObbDownloader(Context context)
    {
        boolean shouldSkip = false;

        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // getBoolean yields false when the key is absent, and a lookup failure also leaves
            // false, so the downloader is skipped only on an explicit true.
            shouldSkip = ai.metaData.getBoolean(SKIP_DOWNLOADER_KEY);
        } catch (Exception exp) {
            Log.d(LOG_TAG, "shouldSkipObbDownloader() get metaData failed, will fallback to default value.");
        }

        return shouldSkip;
    }

    /**
     * return obb file size from meta data
     */
    public static long getObbFileSize(Context context)
    {
        long fileSize = 0;

        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String val = ai.metaData.getString(OBB_FILE_SIZE_KEY);
            if( val != null ) {
                // The first character of the string is dropped before parsing, so "s2048" gives
                // 2048. A value that is too short or not numeric after that throws, which the
                // catch below turns into 0.
                fileSize = Long.valueOf(val.substring(1)).longValue();
            }
        } catch (Exception exp) {
            Log.w(LOG_TAG, "getObbFileSize() get metaData failed, Obb downloader may not start loading operations." );
        }

        return fileSize;
    }
}
