/*
 * Remote config mapped by Gson: a list of percents, a list of keys, and a map from strings to
 * string lists.
 */
package com.we.modoo.model

import com.google.gson.annotations.SerializedName

data class ProductListRemoteConfig(
    @SerializedName("percents") val percents: List<Int>,
    @SerializedName("keys") val keys: List<String>,
    @SerializedName("valuesMap") val valuesMap: HashMap<String, List<String>>
)
