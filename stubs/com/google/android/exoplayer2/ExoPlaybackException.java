// Stand-in for ExoPlayer's ExoPlaybackException: wraps the failure of reading a source.
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {
    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
