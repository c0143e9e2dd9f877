package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * Stand-in for the Unity engine's player, which is not rebuilt here. It is the View that the
 * activity shows, and it writes each message that the game would receive, and each focus, resume
 * and pause, as one log line with the tag "Unity".
 */
public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
    }

    /**
     * Only logs in this stub; Unity calls the named method on the named GameObject.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", "UnitySendMessage " + gameObject + " " + method + " " + message);
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.i("Unity", "windowFocusChanged " + hasFocus);
    }

    public void resume() {
        Log.i("Unity", "resume");
    }

    public void pause() {
        Log.i("Unity", "pause");
    }
}
