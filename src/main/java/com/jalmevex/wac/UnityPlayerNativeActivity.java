/*
 * A base activity that owns one UnityPlayer view for its lifetime, making it early and attaching
 * and focusing it late.
 */
package com.jalmevex.wac;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * Hosts the Unity player. The player is made in onCreate, so UnityPlayer.currentActivity is set
 * before the subclass goes on; it becomes the content only in onPostCreate, after the subclass's
 * onCreate has requested its window features.
 */
public class UnityPlayerNativeActivity extends Activity {
    /**
     * Null until onCreate has run.
     */
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setContentView(mUnityPlayer);
        // Asked after setContentView, when the player is already in the window's view tree and can
        // take focus.
        mUnityPlayer.requestFocus();
    }
}
