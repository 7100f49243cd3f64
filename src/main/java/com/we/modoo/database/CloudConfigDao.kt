/*
 * Room access to the cloud_config table, where nameSpace and key together identify a row: bulk
 * upsert, whole-table or single-row delete, a live row count and a single-row lookup.
 */
package com.we.modoo.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.we.modoo.entity.CloudConfig

@Dao
interface CloudConfigDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(configs: List<CloudConfig>)

    @Query("delete from cloud_config")
    suspend fun deleteAll()

    @Query("delete from cloud_config where nameSpace=:nameSpace and `key`=:key")
    suspend fun delete(nameSpace: String?, key: String?)

    @Query("select count(*) from cloud_config")
    fun getCount(): LiveData<Int>

    /**
     * A null nameSpace or key matches no row, because SQL's = is never true against NULL, so the
     * result is null.
     */
    @Query("select * from cloud_config where  nameSpace=:nameSpace and `key`=:key")
    suspend fun getConfig(nameSpace: String?, key: String?): CloudConfig?
}
