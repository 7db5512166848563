// Stand-in for the YouTube player support fragment (shrunk name d): a dark placeholder view with readable player state.
package com.google.android.a.a;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class d extends android.support.v4.app.Fragment {
    private String playlist;
    private boolean playing;
    private boolean released;

    public interface OnInitializedListener {
        void onInitializationSuccess(d player);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(Color.DKGRAY);
        return view;
    }

    public void initialize(String developerKey, OnInitializedListener listener) {
        released = false;
        // Succeeds at once on this thread and ignores the key, whereas the YouTube player reports
        // asynchronously and can fail.
        listener.onInitializationSuccess(this);
    }

    public void cuePlaylist(String playlistId) {
        playlist = playlistId;
        playing = false;
    }

    public void play() {
        playing = playlist != null && !released;
    }

    public void release() {
        released = true;
        playing = false;
    }

    public String getPlaylist() {
        return playlist;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isReleased() {
        return released;
    }
}
