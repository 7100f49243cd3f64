/*
 * A RecyclerView fixed to a three-column grid, with its adapter created alongside it. Each public
 * call forwards to that adapter, so the prize list, the button listener and the winning prize are
 * all handled there.
 */
package com.eltedor.video.view.slot

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.we.modoo.prize.PrizeItem

/**
 * 3x3 抽奖格：奖品铺在外圈，中间是开始按钮；setWin 让高亮转到命中的奖品上。
 */
class SlotRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {
    private val slotAdapter = SlotAdapter(context, null)

    init {
        layoutManager = GridLayoutManager(context, 3)
        adapter = slotAdapter
    }

    fun setPrizeList(list: List<PrizeItem>?) {
        slotAdapter.update(list)
    }

    fun setOnBtnClickListener(listener: SlotAdapter.SlotListener<*>) {
        slotAdapter.setListener(listener)
    }

    fun setWin(prize: PrizeItem?) {
        slotAdapter.selectAndSpin(prize)
    }
}
