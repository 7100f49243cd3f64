/*
 * Room insert for DeltaAmountRecord; with IGNORE, a record that breaks a key constraint is dropped
 * without error and the stored row stays.
 */
package com.we.modoo.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.we.modoo.entity.DeltaAmountRecord

@Dao
interface DeltaAmountRecordDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(record: DeltaAmountRecord)
}
