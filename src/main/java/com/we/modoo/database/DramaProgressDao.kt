/*
 * Declares the Room queries on drama_progress that DramaProgressDaoImpl carries out, where dramaId
 * and source_from together identify a row.
 */
package com.we.modoo.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.we.modoo.entity.DramaProgress

@Dao
interface DramaProgressDao {

    /**
     * Both key columns are matched, so the result is at most one row, or null when nothing
     * matches.
     */
    @Query("select * from drama_progress where dramaId=:dramaId and source_from=:sourceFrom")
    suspend fun getProgress(dramaId: Long, sourceFrom: String): DramaProgress?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(progress: DramaProgress)

    /** The most recently played dramas first. */
    @Query("select * from drama_progress order by update_time desc limit :limit")
    fun queryRecently(limit: Int): LiveData<List<DramaProgress>>
}
