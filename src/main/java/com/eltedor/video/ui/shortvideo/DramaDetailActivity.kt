/*
 * Plays a short drama inside a DPSdk drama-detail widget and locks every episode past unlockIndex
 * until a rewarded video is watched. The drama comes from the static holder set by setDrama before
 * launch. dramaListener drives the flow: isNeedBlock decides the lock, and showAdIfNeeded opens
 * LookVideoDialog, whose RewardCallback raises unlockIndex by unlockLimit. onDPVideoPlay records
 * currentEpisode, refreshes the labels, sends analytics and saves favorite and progress rows
 * through LoadDramaInfo on the IO dispatcher. An episode picker overlay pages episodeNumbers in
 * blocks of pageSize through two adapters, and the daily red-packet state from TodayInfoHelper
 * drives the slot button.
 */
package com.eltedor.video.ui.shortvideo

import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.bytedance.applog.tracker.Tracker
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPDramaDetailConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPDramaListener
import com.bytedance.sdk.dp.IDPWidget
import com.eltedor.video.App
import com.eltedor.video.api.RichOXManager
import com.eltedor.video.databinding.ActivityDramaDetailBinding
import com.eltedor.video.db.entity.AccountInfo
import com.eltedor.video.model.RewardItem
import com.eltedor.video.ui.SlotFragment
import com.eltedor.video.ui.dialog.LookVideoDialog
import com.eltedor.video.ui.dialog.SlotCanNotOpenHintDialog
import com.eltedor.video.ui.withdraw.WithdrawDialog
import com.eltedor.video.utils.AppUserInfoHelper
import com.eltedor.video.utils.RemoteConfig
import com.eltedor.video.utils.TodayInfoHelper
import com.eltedor.video.utils.base.BaseActivity
import com.eltedor.video.viewmodel.DramaDetailViewModel
import com.lf.mediation.jtt.R
import com.richox.strategy.normal.bean.NormalAssetStock
import com.we.modoo.ads.SoundPlayer
import com.we.modoo.ads.ViewHelper
import com.we.modoo.analytics.EventTracker
import com.we.modoo.asset.AssetIds
import com.we.modoo.entity.DramaInfo
import com.we.modoo.entity.DramaProgress
import com.we.modoo.prefs.SharedPrefsHelper
import com.we.modoo.source.DramaSource
import com.we.modoo.util.AppLog2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DramaDetailActivity : BaseActivity() {
    /**
     * Only a positive amount reaches playCoinProfitAnim. RewardCallback calls this once the
     * activity is resumed and a reward arrives.
     */
    open fun playProfitAnimate(hongbao: Double) {
        if (hongbao > 0) {
            playCoinProfitAnim()
        }
    }

    open fun requestUserInfo() {
    }

    open fun playCoinProfitAnim() {
    }

    /**
     * Ties a moving view's visibility to its animation: the view is shown when the animation
     * starts and set to GONE when it ends, so the red-packet views that playCoinOrCashAnimate
     * moves can only be seen while they fly.
     */
    class CoinAnimListener(private val coinProfitView: View) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            Log.d("profit", "COIN ANIM animation start")
            coinProfitView.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animation) {
            Log.d("profit", "COIN ANIM animation end")
            coinProfitView.visibility = View.GONE
        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    }

    /**
     * Writes playback state to the database on the IO dispatcher. If the drama is a favorite, its
     * DramaInfo row is written again with the current episode and unlock bound. The progress row
     * always keeps the highest episode reached so far. Example: a stored progress of 3.0 and a
     * current episode of 5 store 5.0 and call requestUserInfo; a current episode of 2 keeps 3.0.
     */
    class LoadDramaInfo(private val activity: DramaDetailActivity) {
        suspend fun run() {
            withContext(Dispatchers.IO) {
                // The favorite row is rewritten on every play, so its current and unlock fields
                // follow playback. A drama that is not a favorite gets no DramaInfo row from this
                // path.
                if (activity.favorite) {
                    val dramaInfo = activity.drama?.let {
                        DramaInfo(
                            dramaId = it.id,
                            title = it.title,
                            coverImage = it.coverImage,
                            status = it.status,
                            total = it.total,
                            current = activity.currentEpisode,
                            type = it.type,
                            desc = it.desc,
                            scriptName = it.scriptName,
                            scriptAuthor = it.scriptAuthor,
                            unlock = activity.unlockIndex
                        )
                    }
                    dramaInfo?.let { App.getDatabase().dramaInfoDao().insert(it) }
                }
                activity.drama?.run {
                    val currentProgress = activity.currentEpisode.toFloat()
                    // The progress row is looked up by drama id together with the TT source value.
                    // A null result means this drama has never been saved, and the current episode
                    // becomes its first progress value.
                    val dramaInfo = App.getDatabase().progressDao().getProgress(id, DramaSource.TT.value)
                    Log.d(
                        activity.logTag,
                        "current = ${activity.currentEpisode} progress = $currentProgress dramaInfo = $dramaInfo"
                    )
                    val progress = if (dramaInfo != null) {
                        if (currentProgress > dramaInfo.progress) {
                            // This runs only when playback has gone past the stored high-water
                            // mark, not when an earlier episode is replayed.
                            activity.requestUserInfo()
                            currentProgress
                        } else {
                            dramaInfo.progress
                        }
                    } else {
                        currentProgress
                    }
                    var newDramaInfo = DramaProgress(
                        dramaId = id,
                        title = title,
                        coverImage = coverImage,
                        status = status,
                        total = total,
                        current = activity.currentEpisode,
                        type = type,
                        desc = desc,
                        scriptName = scriptName,
                        scriptAuthor = scriptAuthor,
                        unlock = activity.unlockIndex,
                        progress = progress
                    )
                    // Reaching the last episode (currentEpisode equal to total) marks the row with
                    // hasGet = 1. copy keeps every other field as it is.
                    if (activity.currentEpisode == newDramaInfo.total) {
                        newDramaInfo = newDramaInfo.copy(hasGet = 1)
                    }
                    App.getDatabase().progressDao().insert(newDramaInfo)
                }

            }
        }
    }

    // 关联播放详情和广告事件
    class RewardCallback(
        private val activity: DramaDetailActivity,
        private val callback: IDPDramaListener.Callback?,
        private val widget: IDPWidget,
    ) : com.we.modoo.ads.RewardCallback {
        /**
         * When isFull is false this is the reward path. It schedules the profit animation for when
         * the activity resumes, counts the watched video, widens the unlock bound and notifies the
         * widget. With the defaults, unlockIndex goes from 2 to 4. When isFull is true, the source
         * tag is cleared and the widget is sent to page unlockIndex - 1, for example page 1 when
         * unlockIndex is 2. If setCurrentPage returns false, the activity finishes.
         */
        override fun onResult(isFull: Boolean, hasReward: Double, hongbao: Double) {
            if (!isFull) {
                Log.d("RichOXManage", "hasReward = $hasReward hongbao = $hongbao")
                activity.lifecycleScope.launchWhenResumed {

                    // The animation needs both a reward and a positive red-packet amount.
                    // playProfitAnimate then checks the amount again.
                    if (hasReward > 0 && hongbao > 0) {
                        activity.playProfitAnimate(hongbao)
                    }
                }
                activity.lookVideoCount += 1
                // unlockIndex is raised before onDramaRewardArrived, so any isNeedBlock check made
                // after the callback already sees the larger bound.
                activity.unlockIndex += activity.unlockLimit
                callback?.onDramaRewardArrived()
            } else {
                activity.fromSource = ""
                if (!widget.setCurrentPage(activity.unlockIndex - 1)) {
                    activity.finish()
                }
                Log.d(
                    activity.logTag,
                    "showAdIfNeeded widget.currentDramaIndex = ${widget.currentDramaIndex}" +
                            "unlockIndex = ${activity.unlockIndex}"
                )
            }
        }
    }


    /**
     * Runs on the caller's thread; onFavoriteClick wraps it in the IO dispatcher. Unlike
     * LoadDramaInfo, the current field here is the drama's launch index, not currentEpisode. When
     * the drama is null, nothing is written.
     */
    class InsertDramaCoroutine(private val activity: DramaDetailActivity) {
        fun run() {
            val dramaInfo = activity.drama?.let {
                DramaInfo(
                    dramaId = it.id,
                    title = it.title,
                    coverImage = it.coverImage,
                    status = it.status,
                    total = it.total,
                    current = it.index,
                    type = it.type,
                    desc = it.desc,
                    scriptName = it.scriptName,
                    scriptAuthor = it.scriptAuthor,
                    unlock = activity.unlockIndex
                )
            }
            if (dramaInfo != null) {
                App.getDatabase().dramaInfoDao().insert(dramaInfo)
                Log.d("RichOXManage", "insertDramaInfo dramaInfo = $dramaInfo")
            }
            AppLog2.log("")
        }
    }

    /**
     * Removes the favorite rows for the current drama id. The early return skips the database when
     * no drama was set.
     */
    class DeleteDramaCoroutine(private val activity: DramaDetailActivity) {
        suspend fun run() {
            val drama = activity.drama ?: return
            val id = drama.id
            App.getDatabase().dramaInfoDao().deleteByDramaId(id)
            Log.d("RichOXManage", "deleteDramaInfo id = $id")
            AppLog2.log("")
        }
    }

    /**
     * Forwards a fixed argument to TodayInfoHelper.updateToadyInfo. It is started from
     * loadUserInfo on the lifecycle scope.
     */
    class LookDramaCountCoroutine {
        fun run() {
            Log.d("RichOXManage", "LOOK_DRAMA_NUM Add")
            TodayInfoHelper.instance.updateToadyInfo(4)
        }
    }


    /**
     * Stays null until initDramaWidget runs with a started SDK and a non-null drama. Every use of
     * it is null-safe, so without the SDK the screen simply has no player.
     */
    private var widget: IDPWidget? = null

    /**
     * Set after the first attempt, even a failed one, so initDramaWidget never builds a second
     * widget or retries.
     */
    private var initialized: Boolean = false

    //剧集信息
    private var drama: DPDrama? = null

    //是否已经追剧
    private var favorite: Boolean = false

    /**
     * Null until onCreate inflates the layout; most view updates go through ?. to tolerate that.
     */
    private var binding: ActivityDramaDetailBinding? = null

    private lateinit var viewModel: DramaDetailViewModel

    /**
     * Filled by onTodayInfoChanged. openLuckySlot treats a missing value as zero draws today.
     */
    private var todayInfo: AccountInfo.ToadyInfo? = null
    /**
     * The reward tier from RemoteConfig for today's counters. onTodayInfoChanged and openLuckySlot
     * both compare against its reward_max_num.
     */
    var rewardItem: RewardItem? = null

    //是否可以拆红包
    var slotUnlocked: Boolean = false

    //剧集播放时长
    var currentDuration = 0
    /**
     * Seeded from the stored user info when the activity first resumes. It goes up by one per
     * reward and is passed to LookVideoDialog as rewardAmount.
     */
    var lookVideoCount: Long = 0L
    /**
     * Read only once, when the widget config is built, so later changes have no effect on the
     * running widget.
     */
    var hideLeftTopTips = false

    private var userInfo: AccountInfo.AppUserInfo? = null


    private val logTag = "DramaDetailActivity"

    /**
     * 今日红包数量
     */
    private fun onTodayInfoChanged(toadyInfo: AccountInfo.ToadyInfo?) {
        // Runs only while resumed. k is hidden first and only shown again when a claim is
        // available, so a null update leaves it hidden. Example: count 3, reward_max_num 5,
        // look_total_video 4 gives todayTotalReward 2. With bonus_num 1 the slot unlocks and shows
        // "可领取". With bonus_num 2 it stays locked and shows "4/5".
        lifecycleScope.launchWhenResumed {
            binding?.k?.let { ViewHelper.hide(it) }
            if(toadyInfo == null){
                return@launchWhenResumed
            }
            Log.d("RichOXManage", "getCurrentTodayInfo todayInfo = " + toadyInfo)
            todayInfo = toadyInfo
            val todayHasReward = toadyInfo.bonus_num
            // The !! means a missing user record throws here instead of skipping the update.
            val userInfo = AppUserInfoHelper.getAppUserInfoSync()
            rewardItem = RemoteConfig.getRewardItem(
                toadyInfo.look_total_video, todayHasReward,
                userInfo!!.login_day <= 1
            )

            rewardItem?.let {
                val todayTotalReward =
                    if (it.reward_max_num == toadyInfo.look_total_video) it.count else it.count - 1
                Log.d(
                    "RichOXManage",
                    "todayHasReward = $todayHasReward todayTotalReward = $todayTotalReward"
                )
                // The slot button stays hidden until a reward tier exists.
                binding!!.q.visibility = View.VISIBLE
                if (todayTotalReward > todayHasReward) {
                    binding?.k?.let { ViewHelper.show(it) }
                    binding?.x?.text = "可领取"
                    slotUnlocked = true
                } else {
                    slotUnlocked = false
                    // "已用完" shows only when claims already exceed the tier maximum. Otherwise the
                    // label shows videos watched against that maximum.
                    if (todayHasReward > it.reward_max_num) {
                        binding?.k?.let { ViewHelper.hide(it) }
                        binding?.x?.text = "已用完"
                    } else {
                        binding?.k?.let { ViewHelper.hide(it) }
                        binding?.x?.text =
                            "${toadyInfo.look_total_video}/${it.reward_max_num}"
                    }
                }
            }
        }
    }

    private fun onSlotClick(view: View) {
        Tracker.onClick(view)
        openLuckySlot()
    }

    /**
     * Toggles the favorite state, switches the icon and sends the matching event before the
     * database write. The write runs in a standalone scope, not the lifecycle scope, so it still
     * finishes if the activity is destroyed. With no drama, the ID value is the string "null".
     */
    private fun onFavoriteClick(view: View) {
        Tracker.onClick(view)
        if (!favorite) {
            val map = mutableMapOf<String, String?>()
            map["ID"] = drama?.id.toString()
            map["type"] = "tt"
            EventTracker.getInstance().onEvent("my_favor_click", map)
            binding?.n?.setImageResource(R.drawable.ic_video_has_binge)
            favorite = true
            CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {
                withContext(Dispatchers.IO) {
                    InsertDramaCoroutine(this@DramaDetailActivity).run()
                }
            }
        } else {
            val map = mutableMapOf<String, String?>()
            map["ID"] = drama?.id.toString()
            map["from"] = "detail"
            map["type"] = "tt"
            EventTracker.getInstance().onEvent("my_favor_cancel_click", map)
            binding?.n?.setImageResource(R.drawable.ic_video_binge)
            favorite = false
            CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {
                withContext(Dispatchers.IO) {
                    DeleteDramaCoroutine(this@DramaDetailActivity).run()
                }
            }
        }
    }

    /**
     * Opens the picker overlay d. Its header reads title·total集, then 全 when status is 0 and 未全
     * otherwise, then the current episode. The withdraw progress is refreshed, and the grid loads
     * the first page: for 95 episodes and pageSize 40, that is episodes 1–40.
     */
    private fun onShowAllEpisodesClick(binding: ActivityDramaDetailBinding, view: View) {
        Tracker.onClick(view)
        val map = mutableMapOf<String, String?>()
        map["name"] = drama?.id.toString()
        map["number"] = currentEpisode.toString()
        map["type"] = "tt"
        EventTracker.getInstance().onEvent(
            "all_video_show", map
        )

        binding.d.visibility = View.VISIBLE

        binding.C?.let {
            it.text = "${drama?.title}·${drama?.total}集"
        }
        if (drama?.status == 0) {
            binding.C?.let {
                it.text = "${it.text}全(第${currentEpisode}集)"
            }
        } else {
            binding.C?.let {
                it.text = "${it.text}未全(第${currentEpisode}集)"
            }
        }
        updateWithdrawProgress()
        episodeListAdapter.setEpisodes(episodeRanges)

        val list = mutableListOf<Int>()
        // Short dramas fit on one page; subList(0, size) copies them all and gives an empty page
        // when episodeNumbers is empty.
        if (episodeNumbers.size > pageSize) {
            list.addAll(episodeNumbers.subList(0, pageSize))
        } else {
            list.addAll(episodeNumbers.subList(0, episodeNumbers.size))
        }
        Log.d(logTag, "clVideo list = $list")
        drama?.coverImage?.let {
            episodeGridAdapter.setCoverImage(it)
        }
        // The grid receives unlockIndex along with each refresh, so its view of which episodes are
        // open follows the latest unlock.
        episodeGridAdapter.setVisibleCount(unlockIndex)
        episodeGridAdapter.setEpisodes(list)
    }

    private fun onCloseAllEpisodesClick(binding: ActivityDramaDetailBinding, view: View) {
        Tracker.onClick(view)
        val map = mutableMapOf<String, String?>()
        map["name"] = drama?.id.toString()
        map["number"] = currentEpisode.toString()
        map["type"] = "tt"
        EventTracker.getInstance().onEvent(
            "all_video_close", map
        )
        binding.d.visibility = View.GONE
    }

    private fun onWithdrawClick(view: View) {
        Tracker.onClick(view)
        WithdrawDialog.show(supportFragmentManager)
    }

    private fun onWatchAllClick(view: View) {
        Tracker.onClick(view)
        val map = mutableMapOf<String, String?>()
        map["from"] = "all_video"
        map["type"] = "tt"
        EventTracker.getInstance().onEvent("video_play_watch_all_enter_click", map)
        WithdrawDialog.show(supportFragmentManager)
    }

    /**
     * 选集点击：未解锁的集数跳到下一个待解锁的集数
     */
    private fun onEpisodeGridItemClick(entity: Int?, pos: Int) {
        // entity is the episode number. An open episode is played directly. A locked one sends the
        // widget to the first locked episode, unlockIndex + 1, where isNeedBlock starts the unlock
        // flow. Example: with unlockIndex 4, tapping 10 plays index 5. Setting fromSource to
        // "xuanji" makes the next onDPVideoPlay report the picker as its source.
        entity?.let {
            binding?.d?.visibility = View.GONE
            Log.d(logTag, "episodeGridAdapter entity = $entity")
            fromSource = "xuanji"
            val map = mutableMapOf<String, String?>()
            if (it <= unlockIndex) {
                widget?.setCurrentDramaIndex(it)
                map["from"] = "lock"
            } else {
                widget?.setCurrentDramaIndex(unlockIndex + 1)
                map["from"] = "unlock"
            }
            map["type"] = "tt"
            EventTracker.getInstance().onEvent("any_other_video_click", map)
        }
    }

    /**
     * pos is the page chosen in the range list. For 95 episodes, pos 2 shows subList(80, 95),
     * which is episodes 81–95. The grid scrolls back to the top so the new page starts at its
     * first cell.
     */
    private fun onEpisodeListItemClick(entity: String?, pos: Int) {
        entity?.let {
            val list = mutableListOf<Int>()
            if (episodeNumbers.size > pageSize * (pos + 1)) {
                list.addAll(episodeNumbers.subList(pos * pageSize, pageSize * (pos + 1)))
            } else {
                list.addAll(episodeNumbers.subList(pos * pageSize, episodeNumbers.size))
            }
            Log.d(logTag, "clVideo click list = $list")
            episodeGridAdapter.setEpisodes(list)
            binding?.t?.scrollToPosition(0)
        }
    }

    /**
     * 显示已赚取的金额
     */
    private fun onAssetStockChanged(normalAssetStock: NormalAssetStock?) {
        normalAssetStock?.let {
            val rmb: Double = it.assetAmount
            // Amounts strictly between 98.5 and 100 use the rmb_has_earn_3 format. All other
            // amounts use rmb_has_earn. Both receive the view model's formatted value.
            if (rmb <= 98.5 || rmb >= 100) {
                binding?.y?.let { tvRmbHasEarn ->
                    tvRmbHasEarn.text =
                        String.format(getText(R.string.rmb_has_earn).toString(), viewModel.formatAmount(rmb))
                }
            } else {
                binding?.y?.let { tvRmbHasEarn ->
                    tvRmbHasEarn.text =
                        String.format(getText(R.string.rmb_has_earn_3).toString(), viewModel.formatAmount(rmb))
                }
            }
        }
    }

    private fun hideProfitView() {
        lifecycleScope.launchWhenResumed {
            binding?.r?.visibility = View.INVISIBLE
        }
    }

    /**
     * 开红包
     */
    private fun openLuckySlot() {
        // The daily draw count is logged before any check. If the slot is unlocked, SlotFragment
        // opens and is anchored to l inside the root. Otherwise the hint dialog gets the draws
        // still needed, for example reward_max_num 5 minus 3 drawn gives 2. When today's count has
        // reached the maximum, or no reward tier has loaded (maximum 0), a toast is shown instead.
        val map = mutableMapOf<String, String?>()
        val todayTotalEnvelopeCount = todayInfo?.look_total_video ?: 0
        map["daily_draw_times"] = "${todayTotalEnvelopeCount}"
        EventTracker.getInstance().onEvent("w_cashredpack_enter", map)

        if (slotUnlocked) {
            SlotFragment.show(
                supportFragmentManager,
                customView = binding?.l,
                container = binding?.root
            )
        } else {
            val totalSlotNum =
                SharedPrefsHelper.getInstance().getInt("total_slot_num_day", 0)
            val rewardMaxNum = rewardItem?.reward_max_num ?: 0
            if (todayTotalEnvelopeCount < rewardMaxNum) {
                SlotCanNotOpenHintDialog.show(
                    supportFragmentManager,
                    rewardMaxNum - todayTotalEnvelopeCount,
                    totalSlotNum,
                    todayTotalEnvelopeCount
                )
            } else {
                ToastUtils.showShort("今日抽奖次数已用完，请明日再来")
            }
        }
    }

    private fun observeTodayInfo() {         //收益信息监听
        // The observer is bound to this activity's lifecycle, so updates stop on destroy;
        // onTodayInfoChanged also waits for the resumed state.
        TodayInfoHelper.currentTodayInfo.observe(this, { toadyInfo ->
            onTodayInfoChanged(toadyInfo)
        })

        binding?.q?.setOnClickListener {
            onSlotClick(it)
        }
    }


    private fun initClickListeners() {
        binding?.apply {
            //追剧
            n.setOnClickListener {
                onFavoriteClick(it)
            }
            //全部选集展示
            c.setOnClickListener {
                onShowAllEpisodesClick(this@apply, it)
            }
            //选集详情隐藏
            d.setOnClickListener {
                onCloseAllEpisodesClick(this@apply, it)
            }
            //提现
            z.setOnClickListener {
                onWithdrawClick(it)
            }
            //看完全剧
            b.setOnClickListener {
                onWatchAllClick(it)
            }

            drama?.let {
                // The coin figure is twice the episode count, for example 160 for an 80-episode
                // drama. Html.fromHtml lets the string resource carry markup.
                f.text = Html.fromHtml(
                    String.format(
                        Utils.getApp().getString(R.string.finish_drama_coin),
                        it.total * 2
                    )
                )
            }
        }
    }

    /**
     * h holds the horizontal list of range labels and t holds the episode grid. Both adapters stay
     * empty until initEpisodeRanges fills the backing lists and the picker is opened.
     */
    private fun initEpisodeLists() {
        binding?.h?.let {
            it.adapter = episodeListAdapter
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        }

        episodeListAdapter.setClickListener { entity, pos ->
            onEpisodeListItemClick(entity, pos)
        }

        binding?.t?.adapter = episodeGridAdapter

        episodeGridAdapter.setClickListener { entity, pos ->
            onEpisodeGridItemClick(entity, pos)
        }
    }

    /**
     * Builds the page labels and the full list of episode numbers from the total. size = total /
     * pageSize, and the loop goes up to size inclusive. Example: 95 episodes give size 2 and the
     * labels 1～40, 41～80 and 81～95. For 80 episodes, the third pass has start 81, which is past
     * the total, so it stops after two labels. Both lists are appended to without clearing, so
     * this must run only once; with a null drama both stay empty.
     */
    private fun initEpisodeRanges() {
        drama?.apply {
            val size = total / pageSize

            Log.d(logTag, "initRecycleViewData size = $size drama = $this")
            var i = 0
            while (i <= size) {
                var start = i * pageSize + 1
                var end = i * pageSize + pageSize
                if (end >= total) {
                    end = total
                }
                if (start > total) {
                    break
                } else {
                    val content = "${start}～${end}"
                    Log.d(logTag, "initRecycleViewData content = $content")
                    episodeRanges.add(content)
                }
                i++
            }

            i = 1
            while (i < total + 1) {
                episodeNumbers.add(i)
                i++
            }
        }
    }

    private fun observeAssetStock() {
        viewModel.assetStockLiveData.observe(this, { normalAssetStock ->
            onAssetStockChanged(normalAssetStock)
        })
    }


    /**
     * Builds the widget once, from a "specific" detail config that carries both listeners. It
     * starts at the drama's launch index and at currentDuration. The widget's fragment replaces
     * fl_container with commitNowAllowingStateLoss, so it is attached at once even if state was
     * already saved. A null drama or null SDK factory leaves widget null.
     */
    private fun initDramaWidget() {
        if (initialized) {
            return
        }

        drama?.let { drama ->
            DPSdk.factory()?.let { dpsdkFactory ->
                widget = dpsdkFactory.createDramaDetail(
                    DPWidgetDramaDetailParams.obtain()
                        .detailConfig(
                            DPDramaDetailConfig.obtain("specific")
                                .bottomOffset(20)
                                .infiniteScrollEnabled(infiniteScrollEnabled)
                                .scriptTipsTopMargin(-1)
                                .hideLeftTopTips(hideLeftTopTips, null)
                                .showCellularToast(true)
                                .hideMore(hideMore)
                                .listener(dramaListener)
                                .adListener(adListener)
                        ).id(drama.id)
                        .index(drama.index)
                        .currentDuration(currentDuration)
                )
            }
        }

        widget?.let { widget ->
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, widget.fragment).commitNowAllowingStateLoss()
        }

        initialized = true
    }

    //已解锁到的集数
    private var unlockIndex: Int = 2

    //字节解锁集数
    private var unlockLimit: Int = 2

    //播放来源，用于埋点
    private var fromSource = "undefined"

    /**
     * Updated from the "index" field in onDPVideoPlay; until then it stays at 1.
     */
    private var currentEpisode = 1

    private fun loadUserInfo() {
        lifecycleScope.launch {
            LookDramaCountCoroutine().run()
        }
    }

    private val episodeListAdapter = EpisodeListAdapter()

    private val episodeGridAdapter = EpisodeGridAdapter()

    /**
     * Episodes per picker page; it is the step size for both the range labels and the grid slices.
     */
    private var pageSize = 40

    private val episodeRanges = arrayListOf<String>()

    private val episodeNumbers = arrayListOf<Int>()

    //滑动到最后一集时是否跳转到第一集
    private val infiniteScrollEnabled = true

    private val hideMore = true


    /**
     * Only logs the widget's ad events; no state changes here.
     */
    val adListener = object : IDPAdListener {
        override fun onDPAdPlayStart(map: Map<String, Any>) {
            Log.d(logTag, "onDPAdPlayStart: map = $map")
        }

        override fun onDPAdPlayPause(map: Map<String, Any>) {
            Log.d(logTag, "onDPAdPlayPause map = $map")
        }

        override fun onDPAdPlayContinue(map: Map<String, Any>) {
            Log.d(logTag, "onDPAdPlayContinue map = $map")
        }

        override fun onDPAdPlayComplete(map: Map<String, Any>) {
            Log.d(logTag, "onDPAdPlayComplete map = $map")
        }

        override fun onDPAdRequest(map: Map<String, Any>) {
            Log.d(logTag, "onDPAdRequest map =  $map")
        }

        override fun onDPAdRequestSuccess(map: Map<String, Any>) {
            Log.d(logTag, "onDPAdRequestSuccess map = $map")
        }

        override fun onDPAdRequestFail(i1: Int, s: String, map: Map<String, Any>) {
            Log.d(logTag, "onDPAdRequestFail map = $map")
        }

        override fun onDPAdFillFail(map: Map<String, Any>) {
            Log.d(logTag, "onDPAdFillFail map = $map")
        }

        override fun onDPAdShow(map: Map<String, Any>) {
            Log.d(logTag, "onDPAdShow map = $map")
        }

        override fun onDPAdClicked(map: Map<String, Any>) {
            Log.d(logTag, "onDPAdClicked map = $map")
        }
    }
    var dramaListener: IDPDramaListener = object : IDPDramaListener() {
        override fun onUnlockDialogAction(s: String, map: Map<String, Any>?) {
            super.onUnlockDialogAction(s, map)
            map?.let {
                Log.d(logTag, "onUnlockDialogAction: action=$s map=$map")
            }
        }

        // Example: with unlockIndex 4, episode 4 plays and episode 5 is blocked. The value is read
        // live, so each reward widens the range at once.
        override fun isNeedBlock(drama: DPDrama, index: Int, map: Map<String, Any>): Boolean {
            Log.d(logTag, "isNeedBlock index = $index unlockIndex = $unlockIndex")
            return index > unlockIndex
        }


        // The dialog opens only when both the widget and the drama are present. If either is
        // missing, the callback is never used here and the episode stays locked.
        override fun showAdIfNeeded(
            drama: DPDrama?,
            callback: IDPDramaListener.Callback?,
            map: Map<String, Any>?
        ) {
            super.showAdIfNeeded(drama, callback, map)
            Log.d(logTag, "showAdIfNeeded")
            widget?.let { widget ->
                drama?.let {
                    val rewardCallback = RewardCallback(this@DramaDetailActivity, callback, widget)
                    LookVideoDialog.show(
                        manager = supportFragmentManager,
                        numberToUnlock = unlockLimit,
                        dramaId = "${it.id}",
                        episodeNumber = currentEpisode,
                        rewardAmount = lookVideoCount,
                        type = "tt",
                        rewardCallback = rewardCallback
                    )
                }
            }
        }

        override fun onDPRequestStart(map: Map<String, Any>?) {
            super.onDPRequestStart(map)
            Log.d(logTag, "onDPRequestStart:$map")
        }

        override fun onDPRequestFail(i: Int, s: String, map: Map<String, Any>?) {
            super.onDPRequestFail(i, s, map)
            Log.d(logTag, "onDPRequestFail:$map")
        }

        override fun onDPRequestSuccess(list: List<Map<String, Any>>?) {
            super.onDPRequestSuccess(list)
            list?.let {
                for (i in it) {
                    Log.d(logTag, "onDPRequestSuccess:$i")
                }
            }
        }

        // The episode index is read with a safe cast, so a missing or non-Int value keeps the
        // previous currentEpisode. After that, the g and B labels are rebuilt, the source tag is
        // sent once and cleared, and LoadDramaInfo saves the progress in a standalone scope that
        // outlives the activity.
        override fun onDPVideoPlay(maps: Map<String, Any>) {
            super.onDPVideoPlay(maps)
            Log.d(logTag, "onDPVideoPlay:$maps")
            (maps["index"] as? Int)?.let {
                currentEpisode = it
            }
            // The description is appended after the episode number only when the drama has one.
            if (drama?.desc == null) {
                binding?.g?.let { textView ->
                    textView.text = "第${currentEpisode}集"
                }
            } else {
                binding?.g?.let { textView ->
                    textView.text = "第${currentEpisode}集 | ${drama?.desc}"
                }
            }
            binding?.B?.let { tvDramaSourceFrom ->
                tvDramaSourceFrom.text = "${drama?.title}·${drama?.total}集"
            }
            if (drama?.status == 0) {
                binding?.B?.let { tvDramaSourceFrom ->
                    tvDramaSourceFrom.text = "${tvDramaSourceFrom.text}全"
                }
            } else {
                binding?.B?.let {  tvDramaSourceFrom ->
                    tvDramaSourceFrom.text = "${tvDramaSourceFrom.text}未全"
                }
            }

            val map = mutableMapOf<String, String?>()
            // Once cleared to "", later plays send the event without a source key until a new
            // source is set.
            if (fromSource.isNotEmpty()) {
                map["source"] = fromSource
                fromSource = ""
            }
            map["channel"] = "juchang"
            map["name"] = "${drama?.id}"
            map["number"] = "${currentEpisode}"
            map["type"] = "tt"
            EventTracker.getInstance().onEvent("w_start_video", map)
            CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {
                LoadDramaInfo(
                    this@DramaDetailActivity
                ).run()
            }
        }

        override fun onDPVideoPause(map: Map<String, Any>?) {
            super.onDPVideoPause(map)
            Log.d(logTag, "onDPVideoPause:$map")
        }

        override fun onDPVideoContinue(map: Map<String, Any>?) {
            super.onDPVideoContinue(map)
            Log.d(logTag, "onDPVideoContinue:$map")
        }

        override fun onDPVideoCompletion(map: Map<String, Any>?) {
            super.onDPVideoCompletion(map)
            Log.d(logTag, "onDPVideoCompletion:$map")

            val bytesMap = mutableMapOf<String, String?>()
            bytesMap["channel"] = "juchang"
            bytesMap["name"] = "${drama?.id}"
            bytesMap["number"] = "${currentEpisode}"
            bytesMap["type"] = "tt"
            EventTracker.getInstance().onEvent("w_video_end", bytesMap)
        }

        override fun onDPVideoOver(map: Map<String, Any>?) {
            super.onDPVideoOver(map)
            Log.d(logTag, "onDPVideoOver:$map")
        }

        override fun onDPSeekTo(i: Int, j: Long) {
            super.onDPSeekTo(i, j)
            Log.d(logTag, "onDPSeekTo:")
        }

        // The widget's page change is only logged, and only when the map is not null;
        // currentEpisode changes through onDPVideoPlay.
        override fun onDPPageChange(index: Int, map: Map<String, Any>?) {
            map?.let {
                Log.d(
                    logTag,
                    "onDPPageChange: $index, widget.currentDramaIndex = ${widget?.currentDramaIndex}"
                )
            }
        }

        override fun onDPClose() {
            super.onDPClose()
            Log.d(logTag, "onDPClose")
        }

        override fun onDramaSwitch(map: Map<String, Any>?) {
            super.onDramaSwitch(map)
            Log.d(logTag, "onDramaSwitch:$map")
        }

        override fun onRewardDialogShow(map: Map<String, Any>?) {
            super.onRewardDialogShow(map)
            map?.let {
                Log.d(logTag, "onRewardDialogShow: $it")
            }
        }

        override fun onDramaGalleryShow(map: Map<String, Any>?) {
            super.onDramaGalleryShow(map)
            map?.let {
                Log.d(logTag, "onDramaGalleryShow: $it")
            }
        }

        override fun onDramaGalleryClick(map: Map<String, Any>?) {
            super.onDramaGalleryClick(map)
            map?.let {
                Log.d(logTag, "onDramaGalleryClick: $it")
            }
        }
    }

    private val hongbaoViews = arrayListOf<View>()

    /**
     * The order here matters. drama comes from the static holder, and the widget, the finish-coin
     * text and the episode ranges all read it. unlockIndex and fromSource come from the intent
     * before the widget is built. Without a started SDK no widget is created. The stored
     * look_video count is loaded once the activity resumes. The episode ranges are filled last,
     * which is safe because the adapters only read them when the picker is opened.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDramaDetailBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        viewModel = ViewModelProvider(this).get(DramaDetailViewModel::class.java)

        drama = currentDrama
        Log.d(logTag, "onCreate drama = $drama")

        unlockIndex =
            intent.getIntExtra("key_drama_unlock_index", unlockIndex)
        fromSource = intent.getStringExtra("key_drama_from") + ""
        Log.d(logTag, "onCreate unlockIndex = $unlockIndex")

        val map = mutableMapOf<String, String?>()
        map["from"] = fromSource
        map["type"] = "tt"
        EventTracker.getInstance().onEvent("video_page_show", map)

        observeAssetStock()

        if (DPSdk.isStartSuccess()) {
            initDramaWidget()
        }

        lifecycleScope.launchWhenResumed {
            userInfo = AppUserInfoHelper.getAppUserInfoSync()
            userInfo?.let {
                lookVideoCount = it.look_video
            }
        }

        initClickListeners()
        observeTodayInfo()
        initEpisodeLists()
        initEpisodeRanges()
    }

    override fun onDestroy() {
        // The widget is destroyed before super.onDestroy, while its fragment is still attached.
        widget?.destroy()
        binding?.k?.let { ViewHelper.hide(it) }

        super.onDestroy()
    }

    /**
     * The start point is a quarter of the way into view and the target a quarter into dstLocation,
     * both in window coordinates; the target's vertical offset also uses its width. Each mover
     * translates for 500 ms and starts 100 ms after the one before. With five views, the start
     * times are 0, 100, 200, 300 and 400 ms.
     */
    private fun playCoinOrCashAnimate(view: ImageView, dstLocation: ImageView, imgList: List<View>) {
        Log.d("profit", "playCoinOrCashAnimate")

        //金币收入动画
        val dstLocationXY = IntArray(2)
        dstLocation.getLocationInWindow(dstLocationXY)
        dstLocationXY[0] = dstLocationXY[0] + dstLocation.width / 4
        dstLocationXY[1] = dstLocationXY[1] + dstLocation.width / 4

        val currentIconLocationXY = IntArray(2)
        view.getLocationInWindow(currentIconLocationXY)
        currentIconLocationXY[0] = currentIconLocationXY[0] + view.width / 4
        currentIconLocationXY[1] = currentIconLocationXY[1] + view.height / 4
        for (i in 0..imgList.size - 1) {
            val mover = imgList[i]
            val mTranslateAnimation = TranslateAnimation(
                currentIconLocationXY[0].toFloat(), dstLocationXY[0]
                    .toFloat(),
                currentIconLocationXY[1].toFloat(), dstLocationXY[1].toFloat()
            );
            mTranslateAnimation.duration = 500;
            mTranslateAnimation.setAnimationListener(
                CoinAnimListener(mover)
            );
            mTranslateAnimation.setStartOffset((i * 100).toLong())
            mover.startAnimation(mTranslateAnimation);
            Log.d("profit", "ANIM animation startAnimation")

        }
    }

    /**
     * Plays the sound, then creates five new red-packet ImageViews and adds them to the root on
     * every call (i counts 1 to 5 and the loop breaks after the fifth). They start GONE, and
     * CoinAnimListener shows them while they fly toward l.
     */
    public fun playHongbaoAnimation(view: ImageView) {
        SoundPlayer.play(App.requireInstance(), R.raw.hongbao)
        hongbaoViews.clear()
        if (hongbaoViews.size == 0) {
            var i = 0
            while (true) {
                i++
                val imageView = ImageView(this)
                imageView.setBackgroundResource(R.drawable.img_unlock_hongbao)
                imageView.visibility = View.GONE
                hongbaoViews.add(imageView)
                binding!!.root.addView(imageView)
                if (i > 4) break;
            }
        }
        playCoinOrCashAnimate(view, binding!!.l, hongbaoViews)
    }


    /**
     * The reward is divided by 100 before it is shown. Example: 30 gives 0.3, which is in [0.299,
     * 0.31) and uses rmb_has_earn_1. 5 gives 0.05, which uses rmb_has_earn_3. 15 gives 0.15, which
     * is in no band and uses rmb_has_earn. The profit view is hidden 1500 ms later, once the
     * activity is resumed.
     */
    private fun showProfit(reward: Double) {
        binding?.r?.visibility = View.VISIBLE
        binding?.m?.setImageDrawable(getResources().getDrawable(R.drawable.img_unlock_hongbao));
        playHongbaoAnimation(binding!!.m)

        val num = reward / 100
        Log.d("RichOXManage", "playOneAnimate hongbao = $reward num = $num")
        if (num < 0.099) {
            binding?.A?.text =
                String.format(getText(R.string.rmb_has_earn_3).toString(), num)
        } else if (num >= 0.099 && num < 0.11) {
            binding?.A?.text =
                String.format(getText(R.string.rmb_has_earn_1).toString(), num)
        } else if (num >= 0.199 && num < 0.21) {
            binding?.A?.text =
                String.format(getText(R.string.rmb_has_earn_1).toString(), num)
        } else if (num >= 0.299 && num < 0.31) {
            binding?.A?.text =
                String.format(getText(R.string.rmb_has_earn_1).toString(), num)
        } else if (num >= 0.399 && num < 0.41) {
            binding?.A?.text =
                String.format(getText(R.string.rmb_has_earn_1).toString(), num)
        } else if (num >= 0.499 && num < 0.51) {
            binding?.A?.text =
                String.format(getText(R.string.rmb_has_earn_1).toString(), num)
        } else if (num >= 0.599 && num < 0.61) {
            binding?.A?.text =
                String.format(getText(R.string.rmb_has_earn_1).toString(), num)
        } else if (num >= 0.699 && num < 0.71) {
            binding?.A?.text =
                String.format(getText(R.string.rmb_has_earn_1).toString(), num)
        } else if (num >= 0.799 && num < 0.81) {
            binding?.A?.text =
                String.format(getText(R.string.rmb_has_earn_1).toString(), num)
        } else if (num >= 0.899 && num < 0.91) {
            binding?.A?.text =
                String.format(getText(R.string.rmb_has_earn_1).toString(), num)
        } else {
            binding?.A?.text =
                String.format(getText(R.string.rmb_has_earn).toString(), num)
        }

        binding?.root?.postDelayed({
            hideProfitView()
        }, 1500)
    }

    /**
     * 设置提现进度
     */

    private fun updateWithdrawProgress() {
        val assetName = AssetIds.redPack()
        val assetAmount = RichOXManager.getAssetAmount(assetName)

        binding?.b?.visibility = View.VISIBLE
        var goal = 0
        if (assetAmount > 0 && assetAmount <= 10000) goal = 10000
        if (assetAmount > 10000 && assetAmount <= 15000) goal = 15000
        if (assetAmount > 15000 && assetAmount <= 20000) goal = 20000
        if (assetAmount > 20000 && assetAmount <= 30000) goal = 30000

        if (assetAmount > 30000) {
            binding?.b?.visibility = View.GONE
        }


        if (goal == 10000) binding?.j?.setImageResource(R.drawable.img_drama_withdraw_100)
        if (goal == 15000) binding?.j?.setImageResource(R.drawable.img_drama_withdraw_150)
        if (goal == 20000) binding?.j?.setImageResource(R.drawable.img_drama_withdraw_200)
        if (goal == 30000) binding?.j?.setImageResource(R.drawable.img_drama_withdraw_300)


        val goalr = (goal / 100)
        val hasEarn = assetAmount / 100

        //目标
        binding?.u?.setMax(goalr)
        //当前进度
        binding?.u?.setProgress(hasEarn.toInt())
        //还差
        var lackOf = ((goalr - hasEarn))
        var strLackOf: String
        // A remaining amount above 1 is shown as a whole number of yuan. Otherwise it goes through
        // the rmb_has_earn format, so fractions stay visible.
        if (lackOf > 1) strLackOf = "${lackOf.toInt()}元"
        else {
            strLackOf = String.format(getText(R.string.rmb_has_earn).toString(), lackOf)
        }

        binding?.D?.let {
            it.text = Html.fromHtml(
                String.format(
                    Utils.getApp()
                        .getString(R.string.get_drama_reward_tip),
                    hasEarn.toInt(),
                    goalr
                )
            )
        }

        binding?.w?.let {
            it.text = Html.fromHtml(
                String.format(
                    Utils.getApp().getString(R.string.get_reward_tip),
                    strLackOf,
                    goalr
                )
            )
        }
    }

    /**
     * Holds the drama in process-wide static state between the caller and this activity. setDrama
     * must run before launch, and the value stays set after the activity ends.
     */
    companion object {
        private var currentDrama: DPDrama? = null

        @JvmStatic
        fun setDrama(drama: DPDrama?) {
            currentDrama = drama
        }
    }
}
