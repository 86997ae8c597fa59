/*
 * Builds names and paths for the app's APK expansion (OBB) files from the package name and version
 * code. Init stores one Context in a static field, and every overload without a Context parameter
 * reads that field. Init must therefore be called first, or those overloads fail with a
 * NullPointerException. Overloads that take a Context ignore the stored one.
 */
package com.elrotec.commonplugins;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;

public class FileUtility {
    /**
     * Holds whatever Context Init was last given and is read by all the no-Context overloads.
     */
    private static Context s_Context = null;

    public static void Init( Context ctx)
    {
        s_Context = ctx;
    }

    /**
     * Returns 0 when the package lookup fails. On Android P and later it returns the long version
     * code, whose upper 32 bits hold the major version.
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

    public static long getVersionCode() {
        return getVersionCode(s_Context);
    }

    public static String getObbDir(Context context)
    {
        return context.getObbDir().getAbsolutePath();
    }

    public static String getObbDir()
    {
        return getObbDir(s_Context);
    }

    public static String getExpansionFileName(String packageName, long versionCode, boolean bMainFile)
    {
        String obbFileName = "";
        if( bMainFile ) {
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
     * The stored Context supplies only the package name, and the caller's version code is used as
     * is.
     */
    public static String getExpansionFileName(long versionCode, boolean bMainFile)
    {
        Context ctx = s_Context;
        String obbFileName = getExpansionFileName(ctx.getPackageName(), versionCode, bMainFile);
        return obbFileName;
    }

    public static String getExpansionFileName(boolean bMainFile)
    {
        Context ctx = s_Context;
        String obbFileName = getExpansionFileName(ctx.getPackageName(), getVersionCode(ctx), bMainFile);
        return obbFileName;
    }

    /**
     * Defaults to the main expansion file, for example main.12.com.example.game.obb for version
     * code 12.
     */
    public static String getExpansionFileName()
    {
        Context ctx = s_Context;
        String obbFileName = getExpansionFileName(ctx.getPackageName(), getVersionCode(ctx), true);
        return obbFileName;
    }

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

    public static String getExpansionFile(long versionCode, boolean bMainFile)
    {
        String obbFileName = getExpansionFile(s_Context, versionCode, bMainFile);
        return obbFileName;
    }

    public static String getExpansionFile(boolean bMainFile)
    {
        String obbFileName = getExpansionFile(s_Context, bMainFile);
        return obbFileName;
    }

    /**
     * Gives the full path of the main expansion file for the installed version, using the stored
     * Context.
     */
    public static String getExpansionFile()
    {
        String obbFileName = getExpansionFile(s_Context, true);
        return obbFileName;
    }
}
