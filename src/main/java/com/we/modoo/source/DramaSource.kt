package com.we.modoo.source

/**
 * 剧集来源。value 与 DramaEntity.sourceFrom、数据库 source_from 列中的值一致。
 */
enum class DramaSource(val value: String) {
    TT("tt");

    fun sourceName(): String = value
}
