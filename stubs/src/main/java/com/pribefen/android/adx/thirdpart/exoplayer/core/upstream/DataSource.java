// Stand-in for ExoPlayer 2.9, relocated (media engine; not rebuilt).
package com.pribefen.android.adx.thirdpart.exoplayer.core.upstream;

public interface DataSource {

    interface Factory {
    }
}
