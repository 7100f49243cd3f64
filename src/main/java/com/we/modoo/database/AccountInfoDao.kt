package com.we.modoo.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.eltedor.video.db.entity.AccountInfo

@Dao
interface AccountInfoDao {

    /**
     * On a clash with a unique constraint, the existing row is replaced instead of the insert
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(infos: List<AccountInfo>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(info: AccountInfo)

    /**
     * Emits null when no row has this key, and emits again on any write to account_info.
     */
    @Query("select value from account_info where `key`=:key")
    fun observeValue(key: String): LiveData<String>

    @Query("select value from account_info where `key`=:key")
    suspend fun getValue(key: String): String?
}
