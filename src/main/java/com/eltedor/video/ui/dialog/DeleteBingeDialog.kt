/*
 * Asks the user to confirm removing a drama, identified by the dramaId argument, from the local
 * database. The dialog cannot be cancelled by back or an outside touch, so only its two buttons
 * close it. Confirm logs an event, deletes the rows and logs a line on the IO dispatcher, then
 * dismisses at once without waiting. Cancel only dismisses.
 */
package com.eltedor.video.ui.dialog

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.applog.tracker.Tracker
import com.eltedor.video.App
import com.eltedor.video.databinding.DeleteBingeDialogBinding
import com.eltedor.video.utils.base.BaseDialogFragment
import com.we.modoo.util.AppLog2
import com.we.modoo.analytics.EventTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext

class DeleteBingeDialog : BaseDialogFragment() {

    private var binding: DeleteBingeDialogBinding? = null
    /**
     * Width, height and gravity are fixed here and read by the base class through the getters
     * below.
     */
    private var width = -1
    private var height = -1
    private var gravity = Gravity.CENTER
    /**
     * Zero means no drama; the confirm button then deletes nothing.
     */
    private var dramaId: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getLong gives 0 for a missing key, and missing arguments also give 0.
        dramaId = arguments?.getLong("dramaId") ?: 0L
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DeleteBingeDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventTracker.getInstance().logEvent("delete_binge_show")
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        binding?.apply {
            ivConfirm.setOnClickListener {
                Tracker.onClick(it)
                (MainScope() + SupervisorJob()).launch {
                    // The database call runs off the main thread.
                    withContext(Dispatchers.IO) {
                        // With a zero id, neither the event nor the delete happens.
                        if (dramaId != 0L) {
                            EventTracker.getInstance().logEvent(
                                "my_favor_cancel_click",
                                hashMapOf(
                                    Pair("", dramaId.toString()),
                                    Pair("from", "dialog")
                                )
                            )
                            App.getDatabase().dramaInfoDao().deleteByDramaId(dramaId)
                            Log.d(
                                "RichOXManage",
                                "deleteDramaInfo id = $dramaId"
                            )
                            AppLog2.log("")
                        }
                    }
                }
                // Called right after launch, before the delete finishes; dismissAllowingStateLoss
                // also works after the state has been saved.
                dismissAllowingStateLoss()
            }
            ivCancel.setOnClickListener {
                Tracker.onClick(it)
                dismissAllowingStateLoss()
            }
        }
    }


    override fun getGravity(): Int {
        return gravity
    }

    override fun getHeight(): Int {
        return height
    }

    override fun getWidth(): Int {
        return width
    }

    companion object
}
