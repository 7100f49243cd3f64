/*
 * Immutable holder; abdes and variant names are non-null, but the variant list may be null.
 */
package com.eltedor.video.model

/** A/B 实验配置：实验描述与各分组及其比例。 */
data class ABConfigItem(val abdes: String, val variant: List<ABConfigVariantItem>?) {
    data class ABConfigVariantItem(val variant_name: String, val ratio: Int)
}
