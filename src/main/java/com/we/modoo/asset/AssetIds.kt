package com.we.modoo.asset

/**
 * RichOX 资产名：金币 coin、红包余额 redpack（单位分）、等级经验 exp。
 */
object AssetIds {
    @JvmStatic fun coin() = "coin"

    @JvmStatic fun redPack() = "redpack"

    @JvmStatic fun exp() = "exp"
}
