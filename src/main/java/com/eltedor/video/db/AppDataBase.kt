/*
 * Declares the Room database over six entity tables with five DAO getters, plus a factory that
 * opens the file named by NAME.
 */
package com.eltedor.video.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.eltedor.video.db.entity.AccountInfo
import com.we.modoo.database.AccountInfoDao
import com.we.modoo.database.CloudConfigDao
import com.we.modoo.database.DeltaAmountRecordDao
import com.we.modoo.database.DramaInfoDao
import com.we.modoo.database.DramaProgressDao
import com.we.modoo.entity.CloudConfig
import com.we.modoo.entity.DeltaAmountRecord
import com.we.modoo.entity.DramaInfo
import com.we.modoo.entity.DramaProgress
import com.we.modoo.entity.Event

/**
 * 应用数据库。实现类 AppDataBase_Impl 与各 DaoImpl 一样是手写的“生成代码”；
 * 版本变化时直接重建表。
 */
@Database(
    entities = [AccountInfo::class, CloudConfig::class, DeltaAmountRecord::class, DramaInfo::class, Event::class, DramaProgress::class],
    version = 1,
    exportSchema = false
)
/**
 * Room finds the implementation of this abstract class when build() runs, by taking its name with
 * an _Impl suffix in the same package.
 */
abstract class AppDataBase : RoomDatabase() {
    abstract fun accountInfoDao(): AccountInfoDao

    abstract fun cloudConfigDao(): CloudConfigDao

    abstract fun deltaAmountRecordDao(): DeltaAmountRecordDao

    abstract fun dramaInfoDao(): DramaInfoDao

    abstract fun progressDao(): DramaProgressDao

    companion object {
        const val NAME = "jtt_app.db"

        /**
         * Each call returns a new database object over the same file, with its own open helper and
         * invalidation tracker.
         */
        @JvmStatic
        fun create(context: Context): AppDataBase =
            Room.databaseBuilder(context, AppDataBase::class.java, NAME)
                .fallbackToDestructiveMigration()
                .build()
    }
}
