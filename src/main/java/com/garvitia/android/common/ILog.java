package com.garvitia.android.common;

import android.util.Log;

import custom.CfgIsdk;

/**
 * Log wrappers of the SDK. Debug lines are written only while CfgIsdk.f_show_logx is on (set when
 * the log switch file exists on external storage); errors are always written.
 */
public class ILog {

    public static void d(String aTag, String aMessage) {
        if (CfgIsdk.f_show_logx) {
            Log.d(aTag, aMessage);
        }
    }

    public static void e(String aTag, String aMessage) {
        Log.e(aTag, aMessage);
    }
}
