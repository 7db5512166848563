// Stand-in for ExoPlayer's MediaSource: the Uri to play and the context to open it with.
package com.google.android.exoplayer2.source;

import android.content.Context;
import android.net.Uri;

/**
 * ExoPlayer's MediaSource is an interface, not this class.
 */
public class MediaSource {
    public final Context context;
    public final Uri uri;

    public MediaSource(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }
}
