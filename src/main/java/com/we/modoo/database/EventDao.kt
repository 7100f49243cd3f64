/*
 * Room access to the event table: appends events and finds the newest event of one key whose date
 * is strictly later than a given time, or null.
 */
package com.we.modoo.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.we.modoo.entity.Event

@Dao
interface EventDao {
    @Insert
    suspend fun insert(event: Event)

    @Query("select * from event where `key`=:key and date>:time order by date desc limit 1")
    suspend fun getLatestEvent(key: String, time: Long): Event?
}
