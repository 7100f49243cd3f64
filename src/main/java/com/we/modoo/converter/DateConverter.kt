/*
 * Room uses these two converters to store Date fields as epoch milliseconds, so a Date 1000 ms
 * after the epoch is stored as 1000.
 */
package com.we.modoo.converter

import androidx.room.TypeConverter
import java.util.Date

/**
 * Date 与毫秒时间戳互转；null 对应 null。
 */
class DateConverter {
    @TypeConverter
    fun toTimestamp(date: Date?): Long? = date?.time

    @TypeConverter
    fun toDate(timestamp: Long?): Date? = timestamp?.let { Date(it) }
}
