package com.elrotec.apkxdownloader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Alarm receiver named by ObbDownloaderService.getAlarmReceiverClassName. Restarts the download
 * service, handing it the alarm's extras.
 */
public class ObbDownloaderAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, ObbDownloaderService.class);
        serviceIntent.putExtras(intent);
        context.startService(serviceIntent);
    }
}
