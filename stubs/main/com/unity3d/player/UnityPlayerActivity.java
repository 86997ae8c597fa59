// Stand-in for Unity's engine host activity (Unity's classes.jar has no Maven artifact). It is a plain Activity
// that holds the player field MainActivity clears; the engine itself is not rebuilt.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;
}
