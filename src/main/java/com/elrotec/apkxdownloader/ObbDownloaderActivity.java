package com.elrotec.apkxdownloader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.garvitia.android.R;

import java.io.File;

/**
 * The launcher. It starts the main activity once the main expansion file is in place (or the
 * meta-data skips the download); else it starts ObbDownloaderService and tells the player that
 * the game's data is being downloaded.
 */
public class ObbDownloaderActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ObbUtils.setPublicKeyFlag(this);

        File obb = new File(ObbUtils.getExpansionFile(this, true));
        long size = ObbUtils.getObbFileSize(this);
        if (ObbUtils.shouldSkipObbDownloader(this) || (obb.exists() && (size == 0 || obb.length() == size))) {
            Class mainActivityClass = ObbUtils.getMainActivityClass(this);
            if (mainActivityClass != null) {
                startActivity(new Intent(this, mainActivityClass).putExtras(getIntent()));
            }
            finish();
            return;
        }

        startService(new Intent(this, ObbDownloaderService.class));
        TextView text = new TextView(this);
        text.setText(R.string.obb_downloading);
        setContentView(text);
    }
}
