// Stand-in for ExoPlayer 2.9, relocated (media engine; not rebuilt).
package com.pribefen.android.adx.thirdpart.exoplayer.hls;

import android.net.Uri;

import com.pribefen.android.adx.thirdpart.exoplayer.core.source.MediaSource;
import com.pribefen.android.adx.thirdpart.exoplayer.core.upstream.DataSource;

public final class HlsMediaSource implements MediaSource {
    public final Uri uri;

    HlsMediaSource(Uri uri) {
        this.uri = uri;
    }

    public static final class Factory {
        /**
         * The data source factory is ignored here, unlike ExoPlayer, which loads through it.
         */
        public Factory(DataSource.Factory dataSourceFactory) {
        }

        public HlsMediaSource createMediaSource(Uri uri) {
            return new HlsMediaSource(uri);
        }
    }
}
