/*
 * Converts drama records between a Gson-serialized data class and the DPDrama type. createFrom
 * copies a DPDrama into a new entity tagged with the TT source name. try2GenerateDPDrama converts
 * back, but only for entities that carry that same tag. Fields with no DPDrama counterpart keep
 * their defaults on the way in and are dropped on the way out.
 */
package com.we.modoo.model

import com.bytedance.sdk.dp.DPDrama
import com.google.gson.annotations.SerializedName

/**
 * updateTime defaults to the moment the entity is built. Every field has a default, so an ad slot
 * can be built from sourceFrom alone.
 */
data class DramaEntity(
    @SerializedName("dramaId") val dramaId: Long = 0,
    @SerializedName("title") val title: String? = null,
    @SerializedName("coverImage") val coverImage: String? = null,
    @SerializedName("status") var status: Int = -1,
    @SerializedName("total") var total: Int = 0,
    @SerializedName("current") var current: Int = 0,
    @SerializedName("type") val type: String? = null,
    @SerializedName("desc") val desc: String? = null,
    @SerializedName("scriptName") val scriptName: String? = null,
    @SerializedName("scriptAuthor") val scriptAuthor: String? = null,
    @SerializedName("unlock") var unlock: Int = 3,
    @SerializedName("progress") var progress: Float = 0f,
    @SerializedName("hasGet") var hasGet: Int = 0,
    @SerializedName("update_time") val updateTime: Long = System.currentTimeMillis(),
    @SerializedName("source_from") val sourceFrom: String = "tt",
    @SerializedName("ks_innerDataStr") val ks_innerDataStr: String = "",
    @SerializedName("hot_num") var hotNum: Int = 0
) {
    companion object {
        /**
         * DPDrama.index becomes current, and the caller supplies unlock. The progress, hasGet and
         * hotNum fields stay at 0.
         */
        fun createFrom(dpDrama: DPDrama, unlock: Int): DramaEntity {
            return dpDrama.run {
                DramaEntity(
                    this.id,
                    this.title,
                    this.coverImage,
                    this.status,
                    this.total,
                    this.index,
                    this.type,
                    this.desc,
                    this.scriptName,
                    this.scriptAuthor,
                    unlock,
                    sourceFrom = com.we.modoo.source.DramaSource.TT.sourceName(),
                    ks_innerDataStr = ""
                )
            }
        }
        /**
         * Returns null if the entity is null or its sourceFrom is not the TT source name. The
         * unlock, progress, hasGet, updateTime, sourceFrom and hotNum fields are not carried over.
         */
        fun try2GenerateDPDrama(entity: DramaEntity?): DPDrama? {
            return entity?.let {
                if (it.sourceFrom == com.we.modoo.source.DramaSource.TT.sourceName()) {
                    DPDrama().apply {
                        this.id = entity.dramaId
                        this.title = entity.title
                        this.coverImage = entity.coverImage
                        this.status = entity.status
                        // Mirrors createFrom, where index was stored as current.
                        this.index = entity.current
                        this.total = entity.total
                        this.type = entity.type
                        this.desc = entity.desc
                        this.scriptAuthor = entity.scriptAuthor
                        this.scriptName = entity.scriptName
                    }
                } else {
                    // This return leaves try2GenerateDPDrama itself, not only the let block.
                    return null
                }
            }
        }
    }
}
