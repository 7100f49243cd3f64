/*
 * Holds a response with an optional message, a success flag and CloudConfig entries.
 */
package com.we.modoo.model

import com.we.modoo.entity.CloudConfig

data class CloudListBean(
    var msg: String?,
    var success: Boolean,
    val data: List<CloudConfig>
)
