package com.we.modoo.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.TypeConverters
import com.we.modoo.converter.DateConverter
import java.util.Date

/**
 * 云控配置的一行：命名空间、键、值与更新时间。
 */
@Entity(tableName = "cloud_config", primaryKeys = ["nameSpace", "key"])
@TypeConverters(DateConverter::class)
data class CloudConfig(
    @ColumnInfo(name = "nameSpace") val ns: String?,
    @ColumnInfo(name = "key") val k: String?,
    @ColumnInfo(name = "value") val v: String?,
    @ColumnInfo(name = "updateTs") val updateTs: Date?
)
