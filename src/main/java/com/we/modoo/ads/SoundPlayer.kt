/*
 * Plays short raw sounds through one lazily built SoundPool with two streams. The first call for a
 * resource only starts loading it and caches its sample id, and the load listener plays it once
 * the load is done. Later calls play the cached sample at once.
 */
package com.we.modoo.ads

import android.content.Context
import android.media.SoundPool

/**
 * 短音效播放：每个 raw 资源只加载一次，加载完成后播放。
 */
object SoundPlayer {
    private val loaded = HashMap<Int, Int>()
    private val pool: SoundPool by lazy {
        SoundPool.Builder().setMaxStreams(2).build().apply {
            setOnLoadCompleteListener { pool, sampleId, status -> if (status == 0) pool.play(sampleId, 1f, 1f, 1, 0, 1f) }
        }
    }

    @JvmStatic
    fun play(context: Context, rawResId: Int) {
        val sampleId = loaded[rawResId]
        if (sampleId == null) {
            // The sound plays later from the load listener, not here; a load with a non-zero
            // status is skipped, yet its id stays cached.
            loaded[rawResId] = pool.load(context, rawResId, 1)
        } else {
            pool.play(sampleId, 1f, 1f, 1, 0, 1f)
        }
    }
}
