/*
 * A Room entity holding one asset change per row; todayString produces the day value in the
 * yyyy-MM-dd form the rows use.
 */
package com.we.modoo.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 资产变动记录：资产名、日期（yyyy-MM-dd）与变动数额。id 为 0 时由数据库分配。
 */
@Entity(tableName = "delta_amount_record")
data class DeltaAmountRecord(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val assetName: String?,
    val day: String?,
    val deltaAmount: Double
) {
    companion object {
        /**
         * It is formatted anew on each read with the device locale and time zone, so it follows
         * the clock past midnight.
         */
        val todayString: String
            get() = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
    }
}
