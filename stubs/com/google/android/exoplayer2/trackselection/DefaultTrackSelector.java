// Stand-in for ExoPlayer's DefaultTrackSelector: empty.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
}
