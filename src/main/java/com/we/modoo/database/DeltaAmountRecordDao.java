package com.we.modoo.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.we.modoo.entity.DeltaAmountRecord;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface DeltaAmountRecordDao {

    /**
     * A row that clashes on a unique constraint is dropped silently, and the stored row is kept.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    Object insert(DeltaAmountRecord record, Continuation<? super Unit> continuation);
}
