/*
 * Shows a full-screen red packet dialog that announces an amount. show sets the amount, the view
 * to fly to, its container and a follow-up action before the dialog appears. Pressing OK sends a
 * packet image from the container's middle to the target view, dismisses the dialog and then runs
 * the action. The binding exists only between onCreateView and onDestroyView.
 */
package com.eltedor.video.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.bytedance.applog.tracker.Tracker
import com.eltedor.video.databinding.DialogExpBinding
import com.eltedor.video.utils.base.BaseDialogFragment
import com.lf.mediation.jtt.R

/**
 * 红包到账：显示本次获得的金额（红包资产按 100 折算为元）；收下后一个红包从弹窗中心飞向 fromView，再执行 buttonAction。
 */
class RedPkgRewardDialog : BaseDialogFragment() {
    private var binding: DialogExpBinding? = null
    /**
     * Raw asset amount: the text divides it by 100, so 250.0 passes 2.5 to the rmb_has_earn
     * format.
     */
    private var amount = 0.0
    private var fromView: View? = null
    private var parent: ViewGroup? = null
    private var buttonAction: (() -> Unit)? = null

    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogExpBinding.inflate(inflater, container, false)
        return binding!!.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches do not close it; only the OK button does.
        dialog?.setCancelable(false)
        binding?.apply {
            tvExp.text = "恭喜获得红包\n" + String.format(getString(R.string.rmb_has_earn), amount / 100)
            ivOk.setOnClickListener {
                Tracker.onClick(it)
                // Started before the dismiss because the image goes into parent, not the dialog,
                // so the animation outlives the dialog window.
                flyToTarget()
                safeDismiss()
                buttonAction?.invoke()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun flyToTarget() {
        val target = fromView ?: return
        val root = parent ?: return
        // Both positions are window coordinates, and their difference places the target inside
        // root: root at (0, 200) and target at (40, 260) move the image to (40, 60).
        val rootLocation = IntArray(2).also { root.getLocationInWindow(it) }
        val targetLocation = IntArray(2).also { target.getLocationInWindow(it) }
        val hongbao = ImageView(root.context)
        hongbao.setImageResource(R.drawable.img_unlock_hongbao)
        root.addView(hongbao)
        // The middle point becomes the image's top-left corner; the image is not centred on it.
        hongbao.x = root.width / 2f
        hongbao.y = root.height / 2f
        // The image removes itself from root after 500 ms, so repeated rewards leave no views
        // behind.
        hongbao.animate().x((targetLocation[0] - rootLocation[0]).toFloat()).y((targetLocation[1] - rootLocation[1]).toFloat())
            .setDuration(500).withEndAction { root.removeView(hongbao) }
    }

    companion object {
        /**
         * Same dialog with an empty follow-up action.
         */
        fun show(fm: FragmentManager, rewardNumber: Double, customView: View?, container: ViewGroup?) {
            show(parentFragmentManager = fm, amount = rewardNumber, fromView = customView, parent = container, buttonAction = {})
        }

        fun show(parentFragmentManager: FragmentManager, amount: Double, fromView: View?, parent: ViewGroup?, buttonAction: () -> Unit) {
            val dialog = RedPkgRewardDialog()
            dialog.amount = amount
            dialog.fromView = fromView
            dialog.parent = parent
            dialog.buttonAction = buttonAction
            dialog.show(parentFragmentManager, "RedPkgRewardDialog")
        }
    }
}
