package com.we.modoo.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.eltedor.video.db.entity.AccountInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

@Dao
public interface AccountInfoDao {

    /**
     * On a clash with a unique constraint, the existing row is replaced instead of the insert
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertAll(List<AccountInfo> infos, Continuation<? super Unit> continuation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(AccountInfo info, Continuation<? super Unit> continuation);

    /**
     * Emits null when no row has this key, and emits again on any write to account_info.
     */
    @Query("select value from account_info where `key`=:key")
    LiveData<String> observeValue(String key);

    @Query("select value from account_info where `key`=:key")
    Object getValue(String key, Continuation<? super String> continuation);
}
