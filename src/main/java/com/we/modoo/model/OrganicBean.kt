/*
 * Holds two nullable strings, m and c.
 */
package com.we.modoo.model

data class OrganicBean(
    val m: String?,
    val c: String?
)
