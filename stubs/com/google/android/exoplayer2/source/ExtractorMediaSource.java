// Stand-in for ExoPlayer's ExtractorMediaSource: its Factory makes a MediaSource for a Uri.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public class ExtractorMediaSource {
    public static class Factory {
        private final DefaultDataSourceFactory dataSourceFactory;

        public Factory(DefaultDataSourceFactory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public MediaSource createMediaSource(Uri uri) {
            // Only records the context and Uri; nothing is opened or extracted here, unlike
            // ExoPlayer.
            return new MediaSource(dataSourceFactory.context, uri);
        }
    }
}
