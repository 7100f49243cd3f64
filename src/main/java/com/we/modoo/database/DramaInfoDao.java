package com.we.modoo.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.we.modoo.entity.DramaInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface DramaInfoDao {

    /**
     * This is a blocking call with no Continuation, unlike deleteByDramaId, and it runs on the
     * caller's thread.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(DramaInfo dramaInfo);

    @Query("delete from binge_drama_info where `dramaId`=:dramaId")
    Object deleteByDramaId(long dramaId, Continuation<? super Unit> continuation);
}
