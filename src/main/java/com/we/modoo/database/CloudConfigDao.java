package com.we.modoo.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.we.modoo.entity.CloudConfig;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

@Dao
public interface CloudConfigDao {
    /**
     * A row that clashes on a unique constraint replaces the stored one instead of failing the
     * batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertAll(List<CloudConfig> configs, Continuation<? super Unit> continuation);

    @Query("delete from cloud_config")
    Object deleteAll(Continuation<? super Unit> continuation);

    /**
     * Passing null for either argument deletes nothing, because SQL equality with NULL is never
     * true.
     */
    @Query("delete from cloud_config where nameSpace=:nameSpace and `key`=:key")
    Object delete(String nameSpace, String key, Continuation<? super Unit> continuation);

    /**
     * Emits again on every write to cloud_config.
     */
    @Query("select count(*) from cloud_config")
    LiveData<Integer> getCount();

    @Query("select * from cloud_config where  nameSpace=:nameSpace and `key`=:key")
    Object getConfig(String nameSpace, String key, Continuation<? super CloudConfig> continuation);
}
