// Stand-in for ExoPlayer's TrackGroupArray: empty.
package com.google.android.exoplayer2.source;

public class TrackGroupArray {
}
