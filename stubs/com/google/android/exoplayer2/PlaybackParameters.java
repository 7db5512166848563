// Stand-in for ExoPlayer's PlaybackParameters: empty.
package com.google.android.exoplayer2;

public class PlaybackParameters {
}
