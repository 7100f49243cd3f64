package com.we.modoo.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.we.modoo.entity.DramaInfo

@Dao
interface DramaInfoDao {

    /**
     * This is a blocking call, not a suspend function like deleteByDramaId, and it runs on the
     * caller's thread.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(dramaInfo: DramaInfo)

    @Query("delete from binge_drama_info where `dramaId`=:dramaId")
    suspend fun deleteByDramaId(dramaId: Long)

    /** The favourites, most recently changed first. */
    @Query("select * from binge_drama_info order by update_time desc limit :limit")
    fun queryBinge(limit: Int): LiveData<List<DramaInfo>>
}
