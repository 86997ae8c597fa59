package com.garvitia.android.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.garvitia.android.R;

import custom.CfgIsdk;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Helpers shared by the managers: permissions, reply checks, MD5, the copy of the preferences kept
 * on external storage, and the icon cache in internal storage.
 */
public class Util {
    private static final String TAG = "Indo.Util";

    /**
     * Folder of the cached vendor and item icons, inside the app's private storage.
     */
    private static final String IMAGE_DIR = "imageDir";

    public static boolean isPermissionGranted(Context aContext, String aPermission) {
        return ContextCompat.checkSelfPermission(aContext, aPermission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the external storage permissions. The answer comes back to the activity's
     * onRequestPermissionsResult with aRequestCode.
     */
    public static void askingForStoragePermissions(Activity aActivity, int aRequestCode) {
        askingForPermissions(aActivity, new String[] {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        }, aRequestCode);
    }

    public static void askingForPermissions(Activity aActivity, String[] aPermissions, int aRequestCode) {
        ActivityCompat.requestPermissions(aActivity, aPermissions, aRequestCode);
    }

    /**
     * Checks the HTTP result of a request. RequestFactory gives the code -1 when no reply came.
     *
     * @return null when the reply is HTTP 200, otherwise the connection error message for the user
     */
    public static String validateResponse(Context aContext, int aStatusCode, byte[] aResponse) {
        if (aStatusCode == HttpURLConnection.HTTP_OK) {
            return null;
        }

        ILog.d(TAG, "validateResponse - status code: " + aStatusCode);
        int errResId = R.string.connection_failed;
        if (CfgIsdk.f_cn_translation) {
            errResId = R.string.connection_failed_cn;
        }

        if (CfgIsdk.f_russian_translation_ifun) {
            errResId = R.string.connection_failed_trus;
        }

        if (CfgIsdk.f_garvitia_thailand) {
            errResId = R.string.connection_failed_thailand;
        }

        return aContext.getString(errResId);
    }

    /**
     * @return the MD5 of the UTF-8 bytes of aText as 32 lower-case hex digits
     */
    public static String MD5(String aText) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(aText.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            ILog.e(TAG, "MD5 not available: " + e.getMessage());
            return "";
        }
    }

    /**
     * Reads a file written by saveToExternalStorage, unless CfgIsdk.f_disableReadFilePermanent
     * turns reading these files off.
     *
     * @return the file's text, or null when there is none
     */
    public static String loadFromExternalStorage(Context aContext, String aFileName) {
        if (CfgIsdk.f_disableReadFilePermanent) {
            return null;
        }
        return loadFromExternalStorageByPass(aContext, aFileName);
    }

    /**
     * Reads a file written by saveToExternalStorage, even when CfgIsdk.f_disableReadFilePermanent
     * is set, so that data saved before can still be taken over.
     *
     * @return the file's text, or null when there is none
     */
    public static String loadFromExternalStorageByPass(Context aContext, String aFileName) {
        File file = getExternalStorageFile(aContext, aFileName);
        try {
            FileInputStream in = new FileInputStream(file);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                in.close();
            }
        } catch (FileNotFoundException e) {
            return null;
        } catch (IOException e) {
            ILog.e(TAG, "Failed to read " + file + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * Writes aData to the file aFileName in the folder named after the package at the external
     * storage root. The file outlives a reinstall of the app.
     *
     * @param aAppend true to add to the end of the file, false to replace it
     */
    public static void saveToExternalStorage(Context aContext, String aFileName, String aData, boolean aAppend) {
        File file = getExternalStorageFile(aContext, aFileName);
        try {
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file, aAppend);
            try {
                out.write(aData.getBytes(StandardCharsets.UTF_8));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            ILog.e(TAG, "Failed to write " + file + ": " + e.getMessage());
        }
    }

    private static File getExternalStorageFile(Context aContext, String aFileName) {
        File dir = new File(Environment.getExternalStorageDirectory(), aContext.getPackageName());
        return new File(dir, aFileName);
    }

    /**
     * @return the cached image, or null when it is not in the cache
     */
    public static Bitmap loadImageFromStorage(Context aContext, String aFileName) {
        File file = new File(aContext.getDir(IMAGE_DIR, Context.MODE_PRIVATE), aFileName);
        try {
            FileInputStream in = new FileInputStream(file);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Stores an image in the cache as PNG under aFileName.
     */
    public static void saveToInternalStorage(Context aContext, String aFileName, Bitmap aBitmap) {
        File file = new File(aContext.getDir(IMAGE_DIR, Context.MODE_PRIVATE), aFileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                aBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            ILog.e(TAG, "Failed to save " + file + ": " + e.getMessage());
        }
    }

    /**
     * @return the last path segment of aUrl, used as the cache file name of an icon
     */
    public static String getFileNameFromUrl(String aUrl) {
        return aUrl.substring(aUrl.lastIndexOf('/') + 1);
    }
}
