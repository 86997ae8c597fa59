// Stand-in for Unity's player (the engine is not rebuilt). UnitySendMessage is how the Android side talks to the
// game's scripts: here each message is printed on one line and kept, so that the start example and the tests can
// read what the game would have received. The player is the view the game draws in, as in Unity: SDK overlays are
// added over it.
package com.unity3d.player;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    public static final List<String[]> messages = new ArrayList<>();

    public UnityPlayer(Context context) {
        super(context);
    }

    public static synchronized void UnitySendMessage(String gameObject, String method, String message) {
        messages.add(new String[] {gameObject, method, message});
        System.out.println("UnitySendMessage " + gameObject + "." + method + " " + message);
    }

    public void quit() {
    }
}
