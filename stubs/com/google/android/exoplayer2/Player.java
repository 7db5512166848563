// Stand-in for ExoPlayer's Player interface: state and repeat constants and the event listener the app implements.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Only constants and the listener are here; the real Player also declares the playback methods,
 * such as getPlaybackState.
 */
public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;
    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;
    int REPEAT_MODE_ALL = 2;

    interface EventListener {
        void a(boolean isLoading);

        void a_(int repeatMode);

        void b(boolean shuffleModeEnabled);

        void onPlayerError(ExoPlaybackException error);

        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

        void onTimelineChanged(Timeline timeline, Object manifest, int reason);

        void onPlaybackParametersChanged(PlaybackParameters playbackParameters);

        void b(int reason);

        void a();

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);
    }
}
