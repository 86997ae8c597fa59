/*
 * Stops an activity's window from laying content into the display cutout area on Android P and
 * later. On older versions the call does nothing.
 */
package com.elrotec.commonplugins;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

public class AlienScreenUtils {
    public static void DisableDisplayCutout(Activity act)
    {
        // This check keeps the API 28 field from being touched on older devices, since @TargetApi
        // only silences lint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            DisableAndroidPDisplayCutout(act);
        }
    }
    @TargetApi(Build.VERSION_CODES.P)
    private static void DisableAndroidPDisplayCutout(Activity act)
    {
        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
        act.getWindow().setAttributes(lp);
    }
}
