/*
 * Shows a full-screen hint that the draw is not open yet, with how many videos are still needed,
 * today's watched count and the daily draw count. show sets these before the dialog appears, and
 * the OK button only closes it.
 */
package com.eltedor.video.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.bytedance.applog.tracker.Tracker
import com.eltedor.video.databinding.DialogExpBinding
import com.eltedor.video.utils.base.BaseDialogFragment

/**
 * 抽奖尚未开启：提示还需再看几个视频，以及今日已看的视频数和每日抽奖次数。
 */
class SlotCanNotOpenHintDialog : BaseDialogFragment() {
    private var binding: DialogExpBinding? = null
    private var videosLeft = 0
    private var totalSlotNumDay = 0
    private var watchedToday = 0

    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogExpBinding.inflate(inflater, container, false)
        return binding!!.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // Built once when the view is created, so values changed after showing are not
            // displayed. Note the order in show: show(fm, 3, 2, 5) asks for 3 more videos, says 5
            // were watched today and allows 2 draws a day.
            tvExp.text = "再看${videosLeft}个视频即可抽奖\n今日已看${watchedToday}个视频，每日可抽${totalSlotNumDay}次"
            ivOk.setOnClickListener {
                Tracker.onClick(it)
                safeDismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        fun show(manager: FragmentManager, videosLeft: Int, totalSlotNumDay: Int, watchedToday: Int) {
            val dialog = SlotCanNotOpenHintDialog()
            dialog.videosLeft = videosLeft
            dialog.totalSlotNumDay = totalSlotNumDay
            dialog.watchedToday = watchedToday
            dialog.show(manager, "SlotCanNotOpenHintDialog")
        }
    }
}
