/*
 * Connects one tutorial item to a YouTube player. play() places a fresh HelperFragment in the
 * item's frame and starts initializing it with the app's key, with this object as the listener.
 * The success callback then cues and plays the stored playlist. release() reaches the player only
 * through the fragment field, which stays null until it is assigned, so a release before that does
 * nothing.
 */
package com.calmelix.kapwing.ui.activity;

import android.support.v7.app.AppCompatActivity;

import com.aalsiapps.video.R;
import com.google.android.a.a.d;

/**
 * Holds the YouTube player of one tutorial item: puts a HelperFragment into the item's frame and
 * cues and plays the playlist there. HelperFragment links itself in through {@link #fragment}.
 */
public class Helper implements d.OnInitializedListener {

    HelperFragment fragment;

    private final AppCompatActivity activity;

    private final int frameId;

    private final String playlist;

    Helper(AppCompatActivity activity, int frameId, String playlist) {
        this.activity = activity;
        this.frameId = frameId;
        this.playlist = playlist;
    }

    void play() {
        HelperFragment player = HelperFragment.newInstance();
        player.setHelper(this);
        // Each play() puts a new fragment under the tag "tutorial" into the same frame.
        activity.getSupportFragmentManager().beginTransaction()
                .a(frameId, player, "tutorial")
                .d();
        player.initialize(activity.getString(R.string.youtube_key), this);
    }

    @Override
    public void onInitializationSuccess(d player) {
        player.cuePlaylist(playlist);
        player.play();
    }

    void release() {
        if (fragment != null) fragment.release();
    }
}
