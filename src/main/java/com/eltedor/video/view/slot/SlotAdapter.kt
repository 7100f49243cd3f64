/*
 * Drives a 3x3 prize grid in a RecyclerView: arrangeItems places up to eight prizes on the outer
 * cells, onBindViewHolder draws each cell, and the centre cell (position 4) is a blinking button
 * whose clicks go to the listener. selectAndSpin starts a spin by finding the chosen prize's cell
 * and aligning ringPos with the currently marked cell. startAnim then walks targetIndex clockwise
 * round ringPath, rebinding the grid at each step, and finally marks the chosen cell and reports
 * it through onResult. While a spin runs, clickable is false, which disables the button and makes
 * further startAnim calls return at once.
 */
package com.eltedor.video.view.slot

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.applog.tracker.Tracker
import com.eltedor.video.databinding.LayoutSlotItemBinding
import com.lf.mediation.jtt.R
import com.we.modoo.ads.AmountUtils.formatAmount
import com.we.modoo.ads.ViewHelper.startBlink
import com.we.modoo.ads.ViewHelper.stopBlink
import com.we.modoo.prefs.SharedPrefsHelper
import com.we.modoo.prize.PrizeItem
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Random

class SlotAdapter(
    private val context: Context,
    list: List<PrizeItem?>?
) : RecyclerView.Adapter<SlotAdapter.ViewHolder>() {
    var items: List<PrizeItem?>? = null
    var flashIndex: Int = 0
    /**
     * Grid position that shows the selection icon: the lit cell during a spin, and the won cell
     * afterwards.
     */
    var targetIndex: Int = 0
    /**
     * Width used to size cells in onCreateViewHolder; while it is 0 the inflated layout's own
     * height stands.
     */
    var gridWidth: Int = 0
    var highlightIndex: Int = -1
    /**
     * Cleared by the first step of a spin and set again when the spin ends; it enables the centre
     * button and gates startAnim.
     */
    var clickable: Boolean = true
    private var listener: SlotListener<out Any?>? = null

    fun setListener(listener: SlotListener<*>?) {
        this.listener = listener
    }

    private val random = Random()

    // All nine cells start out sharing one empty item
    private val slots = PrizeItem().let { empty ->
        MutableList<PrizeItem?>(9) {
            empty
        }
    }
    /**
     * Cell of the prize passed to selectAndSpin; it keeps its earlier value, starting at 1, when
     * that prize is not in items.
     */
    private var selectedPos = 1

    private val gridOrder = intArrayOf(1, 2, 3, 8, -1, 4, 7, 6, 5)

    private val lapCount = 5
    /**
     * Index into ringPath of the lit cell; -1 makes the first nextRingPosition call land on cell
     * 0.
     */
    private var ringPos = -1

    private val totalDuration = 3000

    // Clockwise order of the outer cells of the 3x3 grid; cell 4 is the centre button
    private val ringPath = intArrayOf(0, 1, 2, 5, 8, 7, 6, 3)

    class ViewHolder(val binding: LayoutSlotItemBinding) : RecyclerView.ViewHolder(binding.getRoot())

    /**
     * Without a list, items stays null and the grid shows no cells until update is called with
     * data.
     */
    init {
        if (list != null) {
            this.items = this.arrangeItems(list)
        }
    }

    // Spreads the given items over the outer cells of the grid, depending on how many there are
    fun arrangeItems(list: List<PrizeItem?>): List<PrizeItem?> {
        // Cell 4 is never written, so it still holds the shared empty item; refilling from it
        // keeps an earlier list's prizes out of cells this list leaves unset.
        slots.fill(slots[4])
        // Each count has a fixed layout; for example, three prizes go to cells 0, 2 and 6. An
        // empty list, or one of nine or more items, leaves every cell empty.
        when (list.size) {
            1 -> {
                slots[0] = list.get(0)
            }

            2 -> {
                slots[0] = list.get(0)
                slots[2] = list.get(1)
            }

            3 -> {
                slots[0] = list.get(0)
                slots[2] = list.get(1)
                slots[6] = list.get(2)
            }

            4 -> {
                slots[0] = list.get(0)
                slots[2] = list.get(1)
                slots[6] = list.get(2)
                slots[8] = list.get(3)
            }

            5 -> {
                slots[0] = list.get(0)
                slots[1] = list.get(1)
                slots[2] = list.get(2)
                slots[6] = list.get(3)
                slots[8] = list.get(4)
            }

            6 -> {
                slots[0] = list.get(0)
                slots[1] = list.get(1)
                slots[2] = list.get(2)
                slots[6] = list.get(3)
                slots[7] = list.get(4)
                slots[8] = list.get(5)
            }

            7 -> {
                slots[0] = list.get(0)
                slots[1] = list.get(1)
                slots[2] = list.get(2)
                slots[5] = list.get(3)
                slots[6] = list.get(4)
                slots[7] = list.get(5)
                slots[8] = list.get(6)
            }

            8 -> {
                slots[0] = list.get(0)
                slots[1] = list.get(1)
                slots[2] = list.get(2)
                slots[3] = list.get(3)
                slots[5] = list.get(4)
                slots[6] = list.get(5)
                slots[7] = list.get(6)
                slots[8] = list.get(7)
            }
        }

        // The returned list is slots itself, so items and slots are the same list and later calls
        // change it in place.
        return slots
    }

    /**
     * Maps a grid position to its place on the clockwise ring; the centre, or any position not on
     * the ring, maps to 0, the same as cell 0.
     */
    fun ringIndexOf(pos: Int): Int {
        for (i in ringPath.indices) {
            if (pos == ringPath.get(i)) return i
        }
        return 0
    }

    private fun nextRingPosition(): Int {
        // Wraps from ring index 7 back to 0, so the walk can go round any number of times.
        ringPos = if (ringPos < ringPath.size - 1) ringPos + 1 else 0
        return ringPath.get(ringPos)
    }

    override fun getItemCount(): Int {
        return if (this.items != null) this.items!!.size else 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setIsRecyclable(false)
        if (position == 4) {
            val binding = holder.binding
            binding.getRoot().setBackgroundResource(0)
            binding.llBottom.setVisibility(View.GONE)
            binding.itemSelectedIc.setVisibility(View.GONE)
            // The selection icon was just hidden, so this always shows the go button.
            binding.ivGo.setVisibility(if (binding.itemSelectedIc.getVisibility() == View.VISIBLE) View.GONE else View.VISIBLE)
            // The tip stays hidden while is_first_cash is true, which is also the value used when
            // the flag was never stored.
            if ((SharedPrefsHelper.getInstance()
                    .getBoolean("is_first_cash", true) == true)
            ) {
                binding.ivGoTips.setVisibility(View.GONE)
            } else {
                binding.ivGoTips.setVisibility(if (binding.itemSelectedIc.getVisibility() == View.VISIBLE) View.GONE else View.VISIBLE)
            }

            // Follows clickable, so the button is disabled during a spin; the state only changes
            // when this cell is rebound.
            binding.ivGo.setEnabled(this.clickable)
            startBlink(binding.ivGo)
            binding.ivGo.setOnClickListener(View.OnClickListener { v: View? ->
                Tracker.onClick(v)
                if (listener != null) listener!!.onGoClicked()
            })
            return
        }
        // Outer cells require a non-null item; arrangeItems fills unset cells with the shared
        // empty item.
        val item = items!!.get(position)
        val binding = holder.binding
        binding.getRoot().setBackgroundResource(R.drawable.slot_item_bg)
        binding.itemSelectedIc.setVisibility(if (this.targetIndex == position) View.VISIBLE else View.GONE)
        binding.ivGo.setVisibility(View.GONE)
        stopBlink(binding.ivGo)
        binding.ivGoTips.setVisibility(View.GONE)

        val text: String?
        when (item!!.type) {
            0 -> {
                text = "\u7ea2\u5305"
            }

            1 -> {
                // Type 1 shows the amount with two decimals and is the only type that shows
                // ivWechat instead of ivRedPkg; every other type shares one fixed label.
                text = "打款" + formatAmount(item.amount(), 2) + "元"
            }

            2 -> {
                text = "\u7ea2\u5305"
            }

            else -> {
                text = "\u7ea2\u5305"
            }
        }
        binding.tvTitle.setText(text)
        binding.llBottom.setVisibility(View.VISIBLE)
        binding.ivWechat.setVisibility(if (item.type == 1) View.VISIBLE else View.GONE)
        binding.ivRedPkg.setVisibility(if (binding.ivWechat.getVisibility() == View.VISIBLE) View.GONE else View.VISIBLE)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: LayoutSlotItemBinding = LayoutSlotItemBinding.inflate(LayoutInflater.from(context), parent, false)
        if (gridWidth != 0) {
            // Three rows share the width minus 32; for example, a gridWidth of 960 gives (960 -
            // 32) / 3 = 309 after integer division.
            binding.getRoot().getLayoutParams().height = (gridWidth - 2 * 16) / 3
        }
        return ViewHolder(binding)
    }

    /**
     * The argument is ignored; this only rebinds every cell.
     */
    fun refresh(clikSpec: String?) {
        notifyDataSetChanged()
    }

    fun selectAndSpin(selected: PrizeItem?) {
        for (i in items!!.indices) {
            // Matches by identity, so an equal but distinct PrizeItem is not found; with
            // duplicates, the last match wins.
            if (selected === items!!.get(i)) {
                selectedPos = i
            }
        }
        // The walk starts from the ring place of the currently marked cell, which the lap
        // arithmetic in startAnim relies on; if targetIndex is off the ring, ringPos keeps its
        // value.
        for (i in ringPath.indices) {
            if (targetIndex == ringPath.get(i)) {
                ringPos = i
                break
            }
        }

        startAnim(selectedPos, selected)
    }

    fun startAnim(index: Int, selected: PrizeItem?) {
        if (clickable == false) return
        highlightIndex = -1
        // Five laps plus the ring distance from the current cell to the target, and the loop runs
        // totalSteps - 1 times. From cell 0 to cell 8 this is 40 + 4 - 0 + 1 = 45, so 44 steps end
        // on ring index 4. From ring 7 to cell 0 it is 34, and 33 steps give (7 + 33) % 8 = 0.
        val totalSteps = 8 * lapCount + ringIndexOf(index) - ringIndexOf(targetIndex) + 1
        var delay = 10L
        // MainScope dispatches on the main thread, so notifyDataSetChanged runs on the UI thread.
        MainScope().launch {
            for (step in 1..<totalSteps) {
                // Slow down over the last few steps
                if (step >= totalSteps - 4) {
                    // With 45 total steps, the first 40 wait 10 ms each, and steps 41 to 44 wait
                    // 140, 270, 400 and 530 ms.
                    delay += 130
                }
                delay(delay)
                if (highlightIndex != step) {
                    highlightIndex = step
                    targetIndex = nextRingPosition()
                    clickable = false
                    notifyDataSetChanged()
                }
            }
            clickable = true
            flashIndex = 0
            // The won cell becomes the marked cell; after a full walk, the last step has already
            // lit it.
            targetIndex = index
            notifyDataSetChanged()
            // clickable is restored before this call, so a listener can start another spin from
            // inside onResult.
            if (listener != null) listener!!.onResult(selected)
        }
    }

    /**
     * Null data keeps the current items, but the grid is still rebound.
     */
    fun update(data: List<PrizeItem?>?) {
        if (data != null) {
            items = arrangeItems(data)
        }
        notifyDataSetChanged()
    }

    /**
     * Callbacks from the grid: onGoClicked for clicks on the centre button, and onResult with the
     * selected prize at the end of each spin.
     */
    interface SlotListener<T> {
        fun onResult(result: PrizeItem?)

        fun onGoClicked()
    }
}
