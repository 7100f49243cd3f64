package com.we.modoo.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.we.modoo.entity.Event;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface EventDao {
    @Insert
    Object insert(Event event, Continuation<? super Unit> continuation);

    /**
     * Returns the newest event for this key whose date is strictly after time, or null when there
     * is none.
     */
    @Query("select * from event where `key`=:key and date>:time order by date desc limit 1")
    Object getLatestEvent(String key, long time, Continuation<? super Event> continuation);
}
