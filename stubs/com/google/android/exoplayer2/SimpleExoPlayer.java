// Stand-in for ExoPlayer's SimpleExoPlayer (shrunk names): decodes nothing; reads the mp4's real duration and runs a clock.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.MovieHeaderBox;
import com.google.android.exoplayer2.source.MediaSource;
import com.googlecode.mp4parser.FileDataSourceImpl;

import java.io.FileInputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean playWhenReady;
    private int repeatMode, windowIndex, state = STATE_IDLE;
    private long durationMs, positionMs, anchorMs = SystemClock.uptimeMillis();
    private MediaSource mediaSource;

    public void a(boolean playWhenReady) { // play when ready
        settle();
        this.playWhenReady = playWhenReady;
    }

    public void a(int repeatMode) { // repeat mode
        this.repeatMode = repeatMode;
    }

    public void seekTo(long positionMs) {
        seekTo(windowIndex, positionMs);
    }

    public void seekTo(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
        anchorMs = SystemClock.uptimeMillis();
    }

    public void prepare(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        settle();
        state = STATE_BUFFERING;
        Runnable report;
        // Opens and parses the file on the calling thread and only posts the result, whereas
        // ExoPlayer returns at once and loads on its own playback thread.
        try (FileInputStream in = new ParcelFileDescriptor.AutoCloseInputStream(
                mediaSource.context.getContentResolver().openFileDescriptor(mediaSource.uri, "r"));
             IsoFile isoFile = new IsoFile(new FileDataSourceImpl(in.getChannel()))) {
            MovieHeaderBox header = isoFile.getMovieBox().getMovieHeaderBox();
            long duration = header.getDuration() * 1000 / header.getTimescale();
            report = () -> {
                settle();
                durationMs = duration;
                state = STATE_READY;
                listeners.forEach(listener -> listener.onPlayerStateChanged(playWhenReady, STATE_READY));
            };
        } catch (Exception e) {
            report = () -> {
                state = STATE_IDLE;
                listeners.forEach(listener -> listener.onPlayerError(new ExoPlaybackException(e)));
            };
        }
        mainHandler.post(report);
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    public long o() { // position in ms
        long position = positionMs;
        if (playWhenReady && state == STATE_READY) {
            position += SystemClock.uptimeMillis() - anchorMs;
            if (durationMs > 0) {
                // Only REPEAT_MODE_ALL wraps, so REPEAT_MODE_ONE stops at the end like OFF and the
                // state stays READY, while ExoPlayer loops the item for ONE and reports
                // STATE_ENDED when playback ends.
                position = repeatMode == REPEAT_MODE_ALL ? position % durationMs : Math.min(position, durationMs);
            }
        }
        return position;
    }

    public int k() { // window index
        return windowIndex;
    }

    public long n() { // duration in ms, 0 until ready
        return durationMs;
    }

    public void i() { // release
        settle();
        playWhenReady = false;
        state = STATE_IDLE;
        listeners.clear();
        mainHandler.removeCallbacksAndMessages(null);
    }

    public int getPlaybackState() {
        return state;
    }

    public MediaSource getMediaSource() {
        return mediaSource;
    }

    private void settle() {
        positionMs = o();
        anchorMs = SystemClock.uptimeMillis();
    }
}
