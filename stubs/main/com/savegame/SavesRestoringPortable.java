// Stand-in for an outside save-restoring tool that the application calls first on start (no registry serves it).
// It restores nothing: DoSmth does nothing, so it reads, writes and changes nothing.
package com.savegame;

import android.content.Context;

public class SavesRestoringPortable {
    public static void DoSmth(Context context) {
    }
}
