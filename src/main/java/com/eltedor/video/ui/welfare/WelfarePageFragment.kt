/*
 * Shows the rewards page: the user's id and avatar, cash earned, an experience level bar, a list
 * of daily tasks with claim buttons, and a slot entry. Data arrives through LiveData observers
 * registered in onViewCreated, from TodayInfoHelper, TaskAppViewModel and RichOXManager, and each
 * observer redraws its part of the binding. Task rows are inflated once by addTaskItem and
 * refreshed in place by bindTaskItem when today's info changes. A row's claim button calls
 * claimTaskReward, which runs a RichOX mission, logs events, updates today's counters and plays
 * the hongbao animation through showProfit. The fields todayInfo, rewardItem and slotOpened are
 * shared state: initBox and onTodayInfoChanged set them, and the task rows and the slot click read
 * them.
 */
package com.eltedor.video.ui.welfare

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.applog.tracker.Tracker
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.eltedor.video.App
import com.eltedor.video.api.RichOXManager
import com.eltedor.video.databinding.WelfarepagefragmentBinding
import com.eltedor.video.db.entity.AccountInfo
import com.eltedor.video.model.RewardItem
import com.eltedor.video.model.TaskAppItem
import com.eltedor.video.ui.BaseFragment
import com.eltedor.video.ui.MainFragment
import com.eltedor.video.ui.SlotFragment
import com.eltedor.video.ui.dialog.ExpDialog
import com.eltedor.video.ui.dialog.SlotCanNotOpenHintDialog
import com.eltedor.video.ui.withdraw.WithdrawDialog
import com.eltedor.video.utils.AppUserInfoHelper
import com.eltedor.video.utils.RemoteConfig
import com.eltedor.video.utils.TodayInfoHelper
import com.eltedor.video.utils.base.BaseActivity
import com.eltedor.video.viewmodel.MainViewModel
import com.eltedor.video.viewmodel.TaskAppViewModel
import com.lf.mediation.jtt.R
import com.richox.base.bean.user.ROXUserInfo
import com.richox.strategy.normal.bean.NormalAssetStock
import com.we.modoo.ads.SoundPlayer
import com.we.modoo.ads.ToastHelper
import com.we.modoo.ads.ViewHelper
import com.we.modoo.analytics.EventTracker
import com.we.modoo.asset.AssetIds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.blankj.utilcode.util.Utils
import com.we.modoo.prefs.SharedPrefsHelper
import java.util.Locale

class WelfarePageFragment : BaseFragment(){
    /**
     * Holds the view binding only between onCreateView and onDestroyView. Code that can run later,
     * such as posted runnables and coroutines, reads it through _bind with safe calls, so after
     * the view is gone it does nothing instead of throwing.
     */
    private var _bind: WelfarepagefragmentBinding? = null
    /**
     * Copies userId to the clipboard and shows a toast that contains it. userId is assigned only
     * in updateUserInfo, when a non-null user arrives, so until then the null value is what gets
     * copied and formatted.
     */
    fun copyUserId(){
        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData = ClipData.newPlainText("Label", userId)
        clipboard.setPrimaryClip(clip)
        ToastHelper.show(String.format(Locale.getDefault(),getString(R.string.user_id_copy),userId))
    }
    /**
     * Latest today info, written by both onTodayInfoChanged and initBox. bindTaskItem and
     * addTaskItem dereference it with !!, so they are reached only through onTodayInfoChanged,
     * after this field has been assigned.
     */
    var todayInfo: AccountInfo.ToadyInfo? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has cleared _bind.
     */
    private val binding get() = _bind!!
    /**
     * Activity-scoped and shared with other screens of the activity; it is assigned in onCreate,
     * before any view observer can read taskItems.
     */
    lateinit var mainViewModel: MainViewModel
    /**
     * Assigned in onAttach by a cast, so attaching this fragment to an activity that is not a
     * BaseActivity throws ClassCastException.
     */
    var baseActivity: BaseActivity? = null
    /**
     * Reward limits from RemoteConfig, computed in initBox. While it is null, the slot click
     * treats the daily maximum as 0.
     */
    var rewardItem: RewardItem? = null
    /**
     * True only while initBox finds more rewards available than bonus_num. The slot click opens
     * SlotFragment only in that state.
     */
    var slotOpened = false

    /**
     * Ties the visibility of an animated view to its translation. The view appears when the
     * animation starts and is set to GONE when it ends, so the hongbao images show only while they
     * are in flight.
     */
    private class CoinAnimationListener constructor(
        private val view: View
    ) : Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation) {
            Log.d("profit", "COIN ANIM animation start")
            view.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animation) {
            Log.d("profit", "COIN ANIM animation end")
            view.visibility = View.GONE
        }

        override fun onAnimationRepeat(animation: Animation) {
        }

    }
    /**
     * Loaded when the fragment is resumed, by the coroutine started in onViewCreated.
     */
    var appUserInfo: AccountInfo.AppUserInfo? = null
    /**
     * Copied from appUserInfo.look_video and passed to RemoteConfig when a reward is computed. It
     * stays 0 until that load finishes.
     */
    var lookVideo:Long = 0
    /**
     * Flies every view in views from the from image toward the to image. Both end points are
     * window coordinates shifted a quarter of each image's size toward its centre. For example, a
     * from image at (100, 400) that is 80×80 starts the flight at (120, 420). TranslateAnimation
     * applies these values as offsets from the animated view's own layout position.
     */
    fun playCoinOrCashAnimate(from: ImageView, to: ImageView, views: List<View>) {
        Log.d("profit", "playCoinOrCashAnimate")
        val fromLocation = IntArray(2)
        val toLocation = IntArray(2)
        to.getLocationInWindow(toLocation)
        toLocation[0] += to.width/4
        toLocation[1] += to.height/4
        from.getLocationInWindow(fromLocation)
        fromLocation[0] += from.width/4
        fromLocation[1] += from.height/4
        for (i in 0..(views.size - 1)) {
            val view = views[i]
            val animation = TranslateAnimation(
                fromLocation[0].toFloat(),
                toLocation[0].toFloat(),
                fromLocation[1].toFloat(),
                toLocation[1].toFloat()
            )
            // Each flight lasts 500 ms.
            animation.setDuration(500)
            animation.setAnimationListener(CoinAnimationListener(view))
            // Staggers the flights 100 ms apart. With five views they start at 0, 100, 200, 300
            // and 400 ms, so the last one lands at 900 ms.
            animation.setStartOffset(100L * i)
            view.startAnimation(animation)
            Log.d("profit", "ANIM animation startAnimation")
        }
    }
    /**
     * Hongbao images currently attached to the root for the animation. Each call to
     * playHongbaoAnimate removes and replaces them.
     */
    private val hongbaoViews: MutableList<View> = ArrayList()
    fun playHongbaoAnimate(from: ImageView) {
        SoundPlayer.play(App.requireInstance(), R.raw.hongbao)
        // Five new hongbao views are added to the root on every call, after the ones from the
        // previous call are removed.
        hongbaoViews.forEach { binding.root.removeView(it) }
        hongbaoViews.clear()
        if (hongbaoViews.size == 0) {
            repeat(5) {
                // Each image starts as GONE. CoinAnimationListener makes it visible only while its
                // flight runs.
                val view = ImageView(context)
                view.setImageResource(R.drawable.img_unlock_hongbao)
                view.visibility = View.GONE
                hongbaoViews.add(view)
                binding.root.addView(view)
            }
        }
        // Every image flies from the given source toward ivHongbao. The !! throws if the view has
        // already been destroyed.
        playCoinOrCashAnimate(from, _bind?.ivHongbao!!, hongbaoViews)
    }
    var userId:String? = null
    /**
     * Inflates one row per task through addTaskItem, skipping null and empty lists. Rows are
     * appended to lAllTask without clearing it first, and tasks that are already claimed get no
     * row.
     */
    private fun onTaskListChanged(list: List<TaskAppItem>?) {
        if(list == null || list.isEmpty()) return
        for (i in 0..(list.size-1)){
            addTaskItem(list[i])
        }
    }
    /**
     * Null input is ignored. When task_num exceeds 12, the overflow layout replaces the task list:
     * 13 shows the overflow, 12 still shows the list. Otherwise, if rows already exist, each one
     * is rebound from its tag. If there are no rows yet, subscribing to taskItems delivers the
     * list to onTaskListChanged, which inflates them.
     */
    private fun onTodayInfoChanged(todayInfo: AccountInfo.ToadyInfo?) {
        if(todayInfo !=null){
            this.todayInfo = todayInfo
            if(todayInfo.task_num > 12){
                binding.taskOverflowLayout?.visibility = View.VISIBLE
                binding.lAllTask?.visibility = View.GONE
            }else{
                // Rebinding hides rows that are now claimed and refreshes the counts and buttons
                // of the others.
                if (binding.lAllTask.childCount > 0) {
                    for (i in 0..(binding.lAllTask.childCount-1)){
                        val taskView:View = binding.lAllTask.getChildAt(i)
                        bindTaskItem(taskView)
                    }
                }else{
                    // Replaces the observer an earlier update added, so only one is registered.
                    mainViewModel.taskItems.removeObservers(viewLifecycleOwner)
                    mainViewModel.taskItems.observe(viewLifecycleOwner) { luckArry ->
                        onTaskListChanged(luckArry)
                    }
                }
            }
        }
    }
    /**
     * Logs withdraw_page_show with from=task_page and opens WithdrawDialog. onWithdrawEntryClick
     * does exactly the same for the second entry point.
     */
    private fun onWithdrawClick(view: View?) {
        Tracker.onClick(view)
        val params = HashMap<String, String>()
        params["from"] = "task_page"
        EventTracker.getInstance().logEvent("withdraw_page_show", params)
        WithdrawDialog.show(parentFragmentManager)
    }

    private fun onWithdrawEntryClick(view: View) {
        Tracker.onClick(view)
        val params = HashMap<String, String>()
        params["from"] = "task_page"
        EventTracker.getInstance().logEvent("withdraw_page_show", params)
        WithdrawDialog.show(parentFragmentManager)
    }

    /**
     * Shows the hongbao layer and always hides it again 1500 ms later. Only a positive delta plays
     * the animation and sets the text, so with a zero or negative delta the layer shows whatever
     * profit text it held before. The shown value is delta / 100.
     */
    private fun showProfit(delta: Double) {
        _bind?.hongbaoLayer?.visibility = View.VISIBLE
        if(delta>0){
            _bind?.ivProfit?.setImageDrawable(
                resources.getDrawable(R.drawable.img_unlock_hongbao)
            )
            // The profit image is the starting point of the flying hongbao images.
            playHongbaoAnimate(_bind?.ivProfit!!)
            // Chooses the text resource from the displayed value. Below 0.099 uses rmb_has_earn_3.
            // Values in bands about 0.01 wide just at each tenth from 0.1 to 0.9 use
            // rmb_has_earn_1. Anything else uses rmb_has_earn. For example, delta 5 gives 0.05 and
            // rmb_has_earn_3; delta 30 gives 0.30, inside [0.299, 0.310), and rmb_has_earn_1;
            // delta 15 gives 0.15, in no band, and rmb_has_earn.
            val getRewardShow = delta / 100
            if (getRewardShow < 0.099) {
                _bind?.profitText?.text = String.format(getText(R.string.rmb_has_earn_3).toString(), getRewardShow)
            } else if (getRewardShow >= 0.099 && getRewardShow < 0.110) {
                _bind?.profitText?.text = String.format(getText(R.string.rmb_has_earn_1).toString(), getRewardShow)
            } else if (getRewardShow >= 0.199 && getRewardShow < 0.210) {
                _bind?.profitText?.text = String.format(getText(R.string.rmb_has_earn_1).toString(), getRewardShow)
            } else if (getRewardShow >= 0.299 && getRewardShow < 0.310) {
                _bind?.profitText?.text = String.format(getText(R.string.rmb_has_earn_1).toString(), getRewardShow)
            } else if (getRewardShow >= 0.399 && getRewardShow < 0.410) {
                _bind?.profitText?.text = String.format(getText(R.string.rmb_has_earn_1).toString(), getRewardShow)
            } else if (getRewardShow >= 0.499 && getRewardShow < 0.510) {
                _bind?.profitText?.text = String.format(getText(R.string.rmb_has_earn_1).toString(), getRewardShow)
            } else if (getRewardShow >= 0.599 && getRewardShow < 0.610) {
                _bind?.profitText?.text = String.format(getText(R.string.rmb_has_earn_1).toString(), getRewardShow)
            } else if (getRewardShow >= 0.699 && getRewardShow < 0.710) {
                _bind?.profitText?.text = String.format(getText(R.string.rmb_has_earn_1).toString(), getRewardShow)
            } else if (getRewardShow >= 0.799 && getRewardShow < 0.810) {
                _bind?.profitText?.text = String.format(getText(R.string.rmb_has_earn_1).toString(), getRewardShow)
            } else if (getRewardShow >= 0.899 && getRewardShow < 0.910) {
                _bind?.profitText?.text = String.format(getText(R.string.rmb_has_earn_1).toString(), getRewardShow)
            } else {
                _bind?.profitText?.text = String.format(getText(R.string.rmb_has_earn).toString(), getRewardShow)
            }
        }
        // If the binding is already null, nothing is posted. The actual hiding is also deferred
        // until the fragment is resumed.
        _bind?.root?.postDelayed({
            hideProfitLayer()
        }, 1500)
    }
    /**
     * launchWhenResumed suspends while the fragment is paused, so a layer shown just before
     * leaving the page stays visible until the user returns. INVISIBLE keeps the layer's layout
     * space.
     */
    private fun hideProfitLayer() {
        lifecycleScope.launchWhenResumed {
            _bind?.hongbaoLayer?.visibility = View.INVISIBLE
        }
    }
    /**
     * A null user resets the avatar to the default and shows id "0", but leaves the nickname
     * untouched. A real user's id is stored in userId for copying, and getString fills it into the
     * prefix resource.
     */
    private fun updateUserInfo(userinfo: ROXUserInfo?) {
        if (userinfo == null) {
            binding.avatarImage.setImageDrawable(
                resources.getDrawable(R.drawable.default_head)
            )
            binding.userIdText.text = String.format(getString(R.string.user_id_prefix, "0"))
        } else {
            userId = userinfo.id
            binding.userIdText.text = String.format(getString(R.string.user_id_prefix, userinfo.id))
            if (userinfo.wechatInfo != null) {
                // A WeChat avatar is used only when it is non-empty. Otherwise the current avatar
                // image stays as it is.
                if (!TextUtils.isEmpty(userinfo.wechatInfo.getAvatar())) {
                    Glide.with(this)
                        .load(userinfo.wechatInfo.getAvatar())
                        .placeholder(R.drawable.default_head)
                        .transform(CircleCrop())
                        .into(binding.avatarImage)
                }
                binding.nicknameText.text = userinfo.wechatInfo.getNickName()
            } else {
                // Without WeChat info, the account's own avatar is loaded and the nickname text is
                // left unchanged.
                Glide.with(this)
                    .load(userinfo.avatar)
                    .transform(CircleCrop())
                    .placeholder(R.drawable.default_head)
                    .into(binding.avatarImage)
            }
        }
    }
    /**
     * Last computed level and the experience still needed to reach its cap. ExpDialog receives
     * them, and both stay at 1 until the first experience stock arrives.
     */
    private var progressLevel:Int = 1
    private var remainingProgress:Int = 1
    private fun onLevelClick(view: View?) {
        Tracker.onClick(view)
        ExpDialog.show(parentFragmentManager, progressLevel, remainingProgress)
    }
    /**
     * Maps the experience amount, truncated to Int, onto nine levels with caps 5, 15, 60, 250,
     * 1000, 4000, 16000, 65000 and 250000. The bar shows the absolute experience against the cap,
     * not progress from the previous level. For example, exp 40 gives level 3, cap 60, remaining
     * 20, and percent 40*100/60 = 66 by integer division. A null stock changes nothing. Above
     * 250000, remaining becomes negative and percent exceeds 100.
     */
    private fun updateLevelProgress(assetStock: NormalAssetStock?) {
        val exp: Int? = if (assetStock == null) null else assetStock.getAssetAmount().toInt()
        if (exp != null) {
            var maxLevelProgress: Int
            when (exp){
                in Int.MIN_VALUE..5 -> {
                    progressLevel = 1
                    maxLevelProgress = 5
                }
                in 6..15 -> {
                    progressLevel = 2
                    maxLevelProgress = 15
                }
                in 16..60 -> {
                    progressLevel = 3
                    maxLevelProgress = 60
                }
                in 61..250 -> {
                    progressLevel = 4
                    maxLevelProgress = 250
                }
                in 251..1000 -> {
                    progressLevel = 5
                    maxLevelProgress = 1000
                }
                in 1001..4000 -> {
                    progressLevel = 6
                    maxLevelProgress = 4000
                }
                in 4001..16000 -> {
                    progressLevel = 7
                    maxLevelProgress = 16000
                }
                in 16001..65000 -> {
                    progressLevel = 8
                    maxLevelProgress = 65000
                }
                else -> {
                    progressLevel = 9
                    maxLevelProgress = 250000
                }
            }
            binding.levelProgress?.max = maxLevelProgress
            binding.levelProgress?.progress = exp
            remainingProgress = maxLevelProgress-exp
            binding.levelText?.text = progressLevel.toString()
            val percent: Int = exp * 100 / maxLevelProgress
            binding.levelPercentText?.text = "$percent%升级进度"
        }
    }
    /**
     * Fragment-scoped view model. The JvmName gives its getter a JVM name that does not clash with
     * the private getTaskViewModel() method.
     */
    @get:JvmName("taskAppViewModel") private val taskViewModel: TaskAppViewModel by viewModels()
    /**
     * Refreshes an existing row from the TaskAppItem that addTaskItem stored in its tag, so it
     * must only get rows built by addTaskItem. A claimed task's row is hidden and the method
     * returns. Type 1 counts look_total_video, type 2 counts look_drama_num, and any other type
     * keeps a count of 0.
     */
    fun bindTaskItem(view: View) {
        val item = view.tag as TaskAppItem
        var hasNum = 0
        if(todayInfo!!.has_get_task.isNotEmpty()){
            if(todayInfo!!.has_get_task.contains(item.id)){
                view.visibility = View.GONE
                return
            }
        }
        val editor = StringBuilder()
        if (item.type == 1) {
            // For example, with num 10 and 4 videos watched, the title is formatted with 6
            // remaining, the ring shows 4 of 10 and the button is the blue go-to-task one. At 10
            // or more, the title becomes "已解锁" and the button turns green.
            hasNum = todayInfo!!.look_total_video
            editor.append(String.format(
                Utils.getApp().getString(R.string.get_unlock_finish_title), item.num - todayInfo!!.look_total_video))
            view.findViewById<TextView>(R.id.tv_title_2).text = Html.fromHtml(
                editor.toString()
            )
            // As in addTaskItem, a reached target shows fixed text instead of the remaining count.
            if (hasNum >= item.num) view.findViewById<TextView>(R.id.tv_title_2).text = "已解锁"
            view.findViewById<ImageView>(R.id.ivTask).setImageResource(R.drawable.img_task_unlock)
        } else if (item.type == 2) {
            hasNum = todayInfo!!.look_drama_num
            view.findViewById<TextView>(R.id.tv_title_2).text =
                getString(R.string.get_look_finish_title, item.num - todayInfo!!.look_drama_num)
            if (hasNum >= item.num) view.findViewById<TextView>(R.id.tv_title_2).text = "已解锁"
            view.findViewById<ImageView>(R.id.ivTask).setImageResource(R.drawable.img_task_video)
        }
        view.findViewById<TextView>(R.id.tvCoin).text = getString(R.string.get_coin_max, item.coin)
        if (todayInfo!!.has_get_task.isNotEmpty()) {
            if (todayInfo!!.has_get_task.contains(item.id)) {
                view.findViewById<TextView>(R.id.tv_bt).setBackgroundResource(R.drawable.bg_item_bt_unuse)
                view.findViewById<TextView>(R.id.tv_bt).text = getString(R.string.finish_reward)
                view.findViewById<TextView>(R.id.tv_bt).setTextColor(Color.parseColor("#F6E4E4"))
            } else {
                if (hasNum >= item.num) {
                    view.findViewById<TextView>(R.id.tv_bt).setBackgroundResource(R.drawable.bg_item_bt_green)
                    view.findViewById<TextView>(R.id.tv_bt).text = getString(R.string.get_reward)
                    view.findViewById<TextView>(R.id.tv_bt).setTextColor(Color.WHITE)
                } else {
                    view.findViewById<TextView>(R.id.tv_bt).setBackgroundResource(R.drawable.bg_item_bt_bule)
                    view.findViewById<TextView>(R.id.tv_bt).text = getString(R.string.go_to_task)
                    view.findViewById<TextView>(R.id.tv_bt).setTextColor(Color.WHITE)
                }
            }
        } else {
            if (hasNum >= item.num) {
                view.findViewById<TextView>(R.id.tv_bt).setBackgroundResource(R.drawable.bg_item_bt_green)
                view.findViewById<TextView>(R.id.tv_bt).text = getString(R.string.get_reward)
                view.findViewById<TextView>(R.id.tv_bt).setTextColor(Color.WHITE)
            } else {
                view.findViewById<TextView>(R.id.tv_bt).setBackgroundResource(R.drawable.bg_item_bt_bule)
                view.findViewById<TextView>(R.id.tv_bt).text = getString(R.string.go_to_task)
                view.findViewById<TextView>(R.id.tv_bt).setTextColor(Color.WHITE)
            }
        }
        // The progress ring uses the task target as its maximum, so the count is shown out of
        // item.num.
        view.findViewById<CircularProgressIndicator>(R.id.progress_task_bar).max = item.num
        view.findViewById<CircularProgressIndicator>(R.id.progress_task_bar).progress = hasNum
        // progress_tip is formatted with the count and the target, and then parsed as HTML.
        view.findViewById<TextView>(R.id.tvDayProgress).text = Html.fromHtml(String.format(getString(R.string.progress_tip),hasNum,item.num))
        view.tag = item
        // The listener captures hasNum from this binding pass. Each rebind sets a new listener
        // with fresh counts. A reached target claims the reward, unless has_get_task already lists
        // the task at click time. Otherwise the click jumps to the home tab.
        view.findViewById<TextView>(R.id.tv_bt).setOnClickListener {
                Tracker.onClick(it)
                if(hasNum>=item.num){
                if(todayInfo!!.has_get_task.isEmpty()||
                    !todayInfo!!.has_get_task.contains(item.id)){
                        val params = HashMap<String, String>()
                        params.put("from", item.reward)
                        EventTracker.getInstance().logEvent("task_get_click", params)
                        if (item.type == 1) {
                            EventTracker.getInstance()
                                .logEvent("task_unlock_times_reward_get")
                        } else if (item.type == 2) {
                            EventTracker.getInstance()
                                .logEvent("task_video_ep_reward_get")
                        }
                        claimTaskReward(item.reward, item.id,false)
                    }else{
                    MainFragment.navigateToTab(this, R.id.tab_home)
                    }
                }else{
                    MainFragment.navigateToTab(this, R.id.tab_home)
                }
            }
    }
    /**
     * Builds a row for one unclaimed task; claimed tasks are skipped and get no row. It fills the
     * row the same way bindTaskItem does, except that the title is set once, either to the
     * remaining count or to "已解锁". It stores the item in the row's tag so that bindTaskItem can
     * refresh the row later.
     */
    fun addTaskItem(item: TaskAppItem) {
        if (todayInfo!!.has_get_task.isNotEmpty()) {
            if (todayInfo!!.has_get_task.contains(item.id)) {
                return
            }
        }
        val inflater = LayoutInflater.from(context)
        // Inflating without attaching lets lAllTask supply the layout params. The row is added
        // only at the end, after it is fully bound.
        val view: View = inflater.inflate(R.layout.welfare_task_item, binding.lAllTask, false)
        var hasNum = 0
        val editor = StringBuilder()
        if (item.type == 1) {
            hasNum = todayInfo!!.look_total_video
            if(hasNum >= item.num){
                view.findViewById<TextView>(R.id.tv_title_2).text = "已解锁"
            }else{
                editor.append(String.format(
                    Utils.getApp().getString(R.string.get_unlock_finish_title), item.num - todayInfo!!.look_total_video))
                view.findViewById<TextView>(R.id.tv_title_2).text = Html.fromHtml(
                    editor.toString()
                )
            }
            view.findViewById<ImageView>(R.id.ivTask).setImageResource(R.drawable.img_task_unlock)
        } else if (item.type == 2) {
            hasNum = todayInfo!!.look_drama_num
            if(hasNum >= item.num){
                view.findViewById<TextView>(R.id.tv_title_2).text = "已解锁"
            }else{
                editor.append(String.format(
                    Utils.getApp().getString(R.string.get_look_finish_title), item.num - todayInfo!!.look_drama_num))
                view.findViewById<TextView>(R.id.tv_title_2).text = Html.fromHtml(
                    editor.toString()
                )
            }
            view.findViewById<ImageView>(R.id.ivTask).setImageResource(R.drawable.img_task_video)
        }
        view.findViewById<TextView>(R.id.tvCoin).text = getString(R.string.get_coin_max, item.coin)
        if (todayInfo!!.has_get_task.isNotEmpty()) {
            if (todayInfo!!.has_get_task.contains(item.id)) {
                view.findViewById<TextView>(R.id.tv_bt).setBackgroundResource(R.drawable.bg_item_bt_unuse)
                view.findViewById<TextView>(R.id.tv_bt).text = getString(R.string.finish_reward)
                view.findViewById<TextView>(R.id.tv_bt).setTextColor(Color.parseColor("#F6E4E4"))
            } else {
                if (hasNum >= item.num) {
                    view.findViewById<TextView>(R.id.tv_bt).setBackgroundResource(R.drawable.bg_item_bt_green)
                    view.findViewById<TextView>(R.id.tv_bt).text = getString(R.string.get_reward)
                    view.findViewById<TextView>(R.id.tv_bt).setTextColor(Color.WHITE)
                } else {
                    view.findViewById<TextView>(R.id.tv_bt).setBackgroundResource(R.drawable.bg_item_bt_bule)
                    view.findViewById<TextView>(R.id.tv_bt).text = getString(R.string.go_to_task)
                    view.findViewById<TextView>(R.id.tv_bt).setTextColor(Color.WHITE)
                }
            }
        } else {
            if (hasNum >= item.num) {
                view.findViewById<TextView>(R.id.tv_bt).setBackgroundResource(R.drawable.bg_item_bt_green)
                view.findViewById<TextView>(R.id.tv_bt).text = getString(R.string.get_reward)
                view.findViewById<TextView>(R.id.tv_bt).setTextColor(Color.WHITE)
            } else {
                view.findViewById<TextView>(R.id.tv_bt).setBackgroundResource(R.drawable.bg_item_bt_bule)
                view.findViewById<TextView>(R.id.tv_bt).text = getString(R.string.go_to_task)
                view.findViewById<TextView>(R.id.tv_bt).setTextColor(Color.WHITE)
            }
        }
        view.findViewById<CircularProgressIndicator>(R.id.progress_task_bar).max = item.num
        view.findViewById<CircularProgressIndicator>(R.id.progress_task_bar).progress = hasNum
        view.findViewById<TextView>(R.id.tvDayProgress).text = Html.fromHtml(String.format(getString(R.string.progress_tip),hasNum,item.num))
        view.tag = item
        // The click handling is identical to bindTaskItem's and uses the count captured when the
        // row was built.
        view.findViewById<TextView>(R.id.tv_bt).setOnClickListener {
                Tracker.onClick(it)
                if(hasNum>=item.num){
                if(todayInfo!!.has_get_task.isEmpty()||
                    !todayInfo!!.has_get_task.contains(item.id)){
                    val params = HashMap<String, String>()
                    params.put("from", item.reward)
                    EventTracker.getInstance().logEvent("task_get_click", params)
                    if (item.type == 1) {
                        EventTracker.getInstance()
                            .logEvent("task_unlock_times_reward_get")
                    } else if (item.type == 2) {
                        EventTracker.getInstance()
                            .logEvent("task_video_ep_reward_get")
                    }
                    claimTaskReward(item.reward, item.id,false)
                }else{
                    MainFragment.navigateToTab(this, R.id.tab_home)
                }
            }else{
                MainFragment.navigateToTab(this, R.id.tab_home)
            }
        }
        // Rows are appended in list order, so the task order on screen follows the order of
        // taskItems.
        binding.lAllTask.addView(view)
    }
    /**
     * Amounts strictly between 98.5 and 100 use rmb_has_earn_3, and all others use rmb_has_earn,
     * after taskViewModel.convertAmount formats the value. For example, 99 uses _3, while exactly
     * 98.5 or 100 uses rmb_has_earn. A null stock leaves the text unchanged.
     */
    private fun updateEarnText(earnsAmount: NormalAssetStock?) {
        if (earnsAmount != null) {
            val doubleValue: Double = earnsAmount.getAssetAmount()
            if(doubleValue<=98.5 || doubleValue>=100){
                binding.earnText.text = String.format(getText(R.string.rmb_has_earn).toString(), taskViewModel.convertAmount(doubleValue))
            }else{
                binding.earnText.text = String.format(getText(R.string.rmb_has_earn_3).toString(),taskViewModel.convertAmount(doubleValue))
            }
        }
    }
    /**
     * Suspends while it reads the red pack asset amount from RichOX. It then lets RemoteConfig
     * derive the reward from that amount and the lookVideo count, truncated to Int. It is called
     * only from claimTaskReward's coroutine.
     */
    suspend fun culRedPkgNumberRewardOnce():Double{
        val hasRollAmount =  RichOXManager.instance.getAssetAmount(AssetIds.redPack())
        val lookVideoCount = lookVideo.toInt()
        val redpkgNumberReward:Double = RemoteConfig.getHongbaoNum(
            hasRollAmount, lookVideoCount
        )
        Log.d("RichOXManage", "culRedPkgNumberRewardOnce = $redpkgNumberReward")
        return redpkgNumberReward
    }
    /**
     * Waits until the fragment is resumed, computes the amount, and runs the "normalredpack"
     * mission. On success it logs w_asset_acquired with the prize delta, the total and the user
     * id, which falls back to "unknow_userid" when no user info is loaded. A non-empty taskId also
     * logs task_get_success and records the task through TodayInfoHelper. Finally it shows the
     * profit. Failures only show a toast.
     */
    fun claimTaskReward(type: String, taskId:String,immediate:Boolean) {
        lifecycleScope.launchWhenResumed {
            Log.d("RichOXManage", "WelfarePageFragment getReward")
            val currentRedpkgNum = culRedPkgNumberRewardOnce()
            val result = RichOXManager.instance.doMission("normalredpack", currentRedpkgNum)
        if (result.isSuccess) {
            val userId: String = RichOXManager.instance.getUserInfoLiveData().value?.id?:"unknow_userid"
            val params = HashMap<String, String>()
            // These !! reads require a successful result to carry a non-null result object.
            params["value"] = result.result!!.mPrizeDelta.toString()
            params["amount"] = result.result!!.mPrizeTotal.toString()
            params["source"] = "normalredpack"
            params["type"] = "redpack"
            params["role_id"] = userId
            EventTracker.getInstance().logEvent("w_asset_acquired", params)
            if (taskId.isNotEmpty()) {
                val params = HashMap<String, String>()
                params.put("from", "normalredpack")
                EventTracker.getInstance().logEvent("task_get_success", params)
                // The task id is recorded with the first of the two today-info updates.
                TodayInfoHelper.instance.updateToadyInfo(6, taskId)
                TodayInfoHelper.instance.updateToadyInfo(1)
            }
            // deltaAmount, not mPrizeDelta, is what drives the profit text and animation.
            val delta: Double = result.result!!.deltaAmount
            showProfit(delta)
        } else {
            // These three result codes show the duplicate-claim warning. Every other failure is
            // logged with its message and shows a network-error toast.
            if (result.code == 5405 || result.code == 5406 || result.code == 5407) {
                ToastHelper.show("请不要重复获取!")
            } else {
                Log.d("RichOXManage", result.msg + ": " + result.code)
                ToastHelper.show("网络错误，领取失败")
            }
        }
        }
    }
    private fun getTaskViewModel(): TaskAppViewModel {
        return taskViewModel
    }
    /**
     * The cast throws when the host is not a BaseActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        baseActivity = context as BaseActivity
    }
    /**
     * Logs task_page_show once per fragment creation, not once per view. It binds mainViewModel to
     * the activity's ViewModelStore, so the fragment shares the activity's instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventTracker.getInstance().logEvent("task_page_show")
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _bind = WelfarepagefragmentBinding.inflate(inflater, container, false)
        if(context == null) return binding.root
        return binding.root
    }
    /**
     * Stops the slot animation while the binding still exists. Clearing _bind afterwards makes
     * pending safe-call code a no-op once the view is gone.
     */
    override fun onDestroyView() {
        _bind?.ivSlot?.let { ViewHelper.stopAnimation(it) }
        super.onDestroyView()
        _bind = null
    }
    override fun onResume() {
        super.onResume()
    }
    /**
     * Every observer is tied to viewLifecycleOwner, so it is removed with the view and registered
     * again when the view is recreated. Today's info is observed twice: here for the task list,
     * and in initSlotView for the slot.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bind = binding
        TodayInfoHelper.instance.getCurrentTodayInfo().observe(viewLifecycleOwner) { todayInfo ->
            onTodayInfoChanged(todayInfo)
        }
        getTaskViewModel().getCashStock().observe(viewLifecycleOwner) { assetStock ->
            updateEarnText(assetStock)
        }
        val richOXManager = RichOXManager.instance
        richOXManager.getUserInfoLiveData().observe(viewLifecycleOwner) { userInfo ->
            updateUserInfo(userInfo)
        }
        getTaskViewModel().getExpStock().observe(viewLifecycleOwner) { exp ->
            updateLevelProgress(exp)
        }
        // Runs only once the fragment is resumed. lookVideo stays 0 until this load completes, and
        // a null app user info leaves it unchanged.
        lifecycleScope.launchWhenResumed {
            appUserInfo = AppUserInfoHelper.getAppUserInfoSync()
            appUserInfo?.let {
                lookVideo = it.look_video
            }
        }
        bind.withdrawButton.setOnClickListener {
            onWithdrawClick(it)
        }
        bind.withdrawEntry.setOnClickListener {
            onWithdrawEntryClick(it)
        }
        bind.levelLayout?.setOnClickListener {
            onLevelClick(it)
        }
        bind.userIdText.setOnClickListener{
            onUserIdClick(it)
        }
        bind.ivSettings?.setOnClickListener {
            onSettingsClick(it)
        }
        // Called last, after the other listeners are set, because it registers the second
        // today-info observer and the slot click listener.
        initSlotView()
    }

    /**
     * Logs the click and navigates to the settings destination.
     */
    private fun onSettingsClick(it: View?) {
        Tracker.onClick(it)
        findNavController().navigate(R.id.settingFragment)
    }

    private fun onUserIdClick(view: View?) {
        Tracker.onClick(view)
        copyUserId()
    }
    /**
     * A second today-info observer drives initBox. A slot click logs w_cashredpack_enter with the
     * videos watched so far. When slotOpened is true it opens SlotFragment, with ivHongbao as the
     * animation target and the root as its container. Otherwise, if watched videos are below
     * reward_max_num, it opens the hint dialog; if not, it shows a toast that today's draws are
     * used up.
     */
    fun initSlotView(){
        TodayInfoHelper.instance.getCurrentTodayInfo().observe(viewLifecycleOwner) { todayInfo ->
            initBox(todayInfo)
        }
        _bind?.ivSlot?.setOnClickListener {
            Tracker.onClick(it)
            // Counts as 0 before any today info has arrived.
            val lookTotalVideo = todayInfo?.look_total_video?:0
            EventTracker.getInstance().logEvent("w_cashredpack_enter",
                mapOf("daily_draw_times" to "${lookTotalVideo}"))

             if(slotOpened){
                    SlotFragment.show(
                        parentFragmentManager,
                        customView = _bind?.ivHongbao,
                        container = _bind?.root
                    )
             }else{
                 // Read from shared preferences with a default of 0 and passed to the hint dialog
                 // unchanged.
                 val totalNum = SharedPrefsHelper.getInstance().getInt("total_slot_num_day", 0)
                 val todayTotalNum = rewardItem?.reward_max_num?:0
                 // For example, a maximum of 10 with 3 watched gives 7 left and opens the hint
                 // dialog. With no rewardItem the maximum is 0, so the used-up toast is shown.
                 val todayLeftNum = todayTotalNum - lookTotalVideo
                 if(lookTotalVideo < todayTotalNum){
                     SlotCanNotOpenHintDialog.show(parentFragmentManager, todayLeftNum,totalNum, lookTotalVideo)
                 }else{
                     ToastUtils.showShort("今日抽奖次数已用完，请明日再来")
                 }

            }
        }
    }
    /**
     * Runs when resumed. It stops the slot animation first, so the animation runs only if this
     * pass restarts it. Null info leaves the slot stopped and slotOpened unchanged. Otherwise it
     * stores the info and fetches rewardItem from RemoteConfig, using the watched count, the
     * claimed bonus_num and whether the user is new.
     */
    private fun initBox(todayInfo: AccountInfo.ToadyInfo?) {
        lifecycleScope.launchWhenResumed {
            _bind?.ivSlot?.let {
                ViewHelper.stopAnimation(it)
            }
            if (todayInfo == null) return@launchWhenResumed
            Log.d("RichOXManage", "getCurrentTodayInfo todayInfo = " + todayInfo)
            this@WelfarePageFragment.todayInfo = todayInfo
            val todayHasReward = todayInfo.bonus_num
            val getAppUserInfo = AppUserInfoHelper.getAppUserInfoSync()
            // A user counts as new when login_day is 1 or less. The !! throws if no app user info
            // is available.
            val isNewUser:Boolean = getAppUserInfo!!.login_day<=1
            this@WelfarePageFragment.rewardItem = RemoteConfig.getRewardItem(todayInfo.look_total_video, todayHasReward, isNewUser)
            // With a null rewardItem, the slot views keep whatever visibility and text they had.
            rewardItem?.let {
                // Once the daily maximum is reached, the last reward counts as available too
                val todayTotalReward = if(it.reward_max_num == todayInfo.look_total_video) {
                    it.count
                } else it.count -1
                Log.d("RichOXManage", "todayHasReward = $todayHasReward" +
                        " todayTotalReward = $todayTotalReward")
                _bind?.ivSlot?.visibility = View.VISIBLE
                _bind?.lookVideoText?.visibility = View.VISIBLE
                // For example, count 3, maximum 10, 6 watched and bonus_num 1 give a total of 2,
                // which is above 1, so the slot opens. With bonus_num 2 it stays closed and shows
                // "6/10". At exactly 10 watched the total becomes 3, so bonus_num 2 opens it
                // again.
                if(todayTotalReward>todayHasReward) {
                    _bind?.ivSlot?.let { ViewHelper.startAnimation(it) }
                    _bind?.lookVideoText?.text = "可领取"
                    slotOpened = true
                } else
                {
                    slotOpened =false
                    // "已用完" appears only when bonus_num exceeds reward_max_num. Otherwise the
                    // closed slot shows watched/maximum.
                    if(todayHasReward>it.reward_max_num) _bind?.lookVideoText?.text = "已用完"
                    else  _bind?.lookVideoText?.text =
                        "${todayInfo.look_total_video}/${rewardItem!!.reward_max_num}"
                }
            }
        }
    }

}
