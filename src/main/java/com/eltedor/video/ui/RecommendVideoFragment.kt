/*
 * Hosts a short-drama draw feed from DPSdk and overlays it with the drama info panel, an earnings
 * label, a withdraw button and a slot button. The draw listener's onDPVideoPlay writes the playing
 * drama's fields and refreshes the overlay. Those fields later build the DPDrama opened by the
 * enter button. The SDK's own enter delegate goes through the same path:
 * doUnlockAndOpenDramaDetail looks up or stores a progress record on the IO dispatcher, then
 * starts DramaDetailActivity. Today-info LiveData drives the slot button state, and the widget's
 * inner fragment receives this fragment's visibility and pause/resume callbacks.
 */
package com.eltedor.video.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.applog.tracker.Tracker
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPDramaDetailConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPDramaListener
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.IDPWidget
import com.eltedor.video.App
import com.eltedor.video.databinding.RecommendVideoFragmentBinding
import com.eltedor.video.db.entity.AccountInfo
import com.eltedor.video.model.RewardItem
import com.eltedor.video.ui.shortvideo.DramaDetailActivity
import com.eltedor.video.ui.dialog.SlotCanNotOpenHintDialog
import com.eltedor.video.ui.withdraw.WithdrawDialog
import com.eltedor.video.utils.AppUserInfoHelper
import com.eltedor.video.utils.RemoteConfig
import com.eltedor.video.utils.TodayInfoHelper
import com.eltedor.video.viewmodel.RecommendVideoViewModel
import com.we.modoo.ads.ViewHelper
import com.we.modoo.analytics.EventTracker
import com.we.modoo.source.DramaSource
import com.we.modoo.entity.DramaProgress
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import com.lf.mediation.jtt.R
import java.util.HashMap

private const val TAG = "RecommendVideoFragment"
/**
 * onAttach stores the context and onCreate fetches the view model, so both exist before
 * onCreateView and every later callback.
 */
class RecommendVideoFragment : BaseFragment() {

    /**
     * Assigned in onCreateView and cleared in onDestroyView, so every use goes through ?. and SDK
     * or coroutine callbacks that arrive with no view do nothing.
     */
    private var binding: RecommendVideoFragmentBinding? = null
    private lateinit var viewModel: RecommendVideoViewModel
    /**
     * Used to build the detail Intent; being lateinit, reading it before onAttach throws.
     */
    private lateinit var attachedContext: Context

    /**
     * Stays null until initDrawWidget runs with a non-null DPSdk factory, so the lifecycle
     * forwarders below are no-ops until then.
     */
    private var drawWidget: IDPWidget? = null


    /**
     * Last non-null today info; the slot click handler reads look_total_video from it.
     */
    private var todayInfo : AccountInfo.ToadyInfo? = null
    /**
     * Chosen by RemoteConfig in initBox; the slot click handler treats null as a reward_max_num of
     * 0.
     */
    private var rewardItem : RewardItem? = null

    //当前是否开启抽奖功能
    private var slotEnabled: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the host activity, so the view model outlives this fragment's view and is
        // shared with anything that requests it from the same activity.
        viewModel = ViewModelProvider(requireActivity()).get(RecommendVideoViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecommendVideoFragmentBinding.inflate(inflater, container, false)
        // binding was assigned on the line above, so the root returned here is the freshly
        // inflated layout.
        return binding!!.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A child fragment is not told when its parent is hidden or shown, so the change is passed
        // on by hand.
        drawWidget?.fragment?.onHiddenChanged(hidden)
    }

    override fun onDestroyView() {
        // The slot animation is stopped while the view reference still exists; after binding is
        // cleared it can no longer be reached.
        binding?.slotIv?.let(ViewHelper::stopAnimation)
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The widget and its child transaction are created only once the fragment reaches RESUMED,
        // on the fragment's lifecycle and not the view's.
        lifecycleScope.launchWhenResumed {
            initDrawWidget()
        }
        observeData()
        initListener()
    }

    fun initListener() {
        binding?.withdrawIv?.setOnClickListener { view ->
            Tracker.onClick(view)
            WithdrawDialog.show(parentFragmentManager)
        }

        binding?.enterDramaIv?.setOnClickListener { view ->
            Tracker.onClick(view)


            // Filled from the fields last written by onDPVideoPlay; before any video plays, they
            // keep their defaults (id 0, zero counts, empty strings).
            val drama = DPDrama().apply {
                id = dramaId
                title = dramaTitle
                coverImage = this@RecommendVideoFragment.coverImage
                status = dramaStatus
                index = episodeIndex
                total = totalEpisodes
                type = dramaType
                desc = dramaDesc
                scriptAuthor = this@RecommendVideoFragment.scriptAuthor
                scriptName = this@RecommendVideoFragment.scriptName

            }
            (MainScope() + SupervisorJob()).launch {
                withContext(Dispatchers.IO) {
                    doUnlockAndOpenDramaDetail(drama)
                }
            }


        }
    }

    private fun observeData() {
        // Null emissions are ignored, so the previous value stays available to the slot click
        // handler.
        TodayInfoHelper.currentTodayInfo.observe(viewLifecycleOwner) {
            if (it != null) {
                todayInfo = it
            }
        }

        // Tied to the view, so the observer added on each view creation goes with that view.
        viewModel.assetStock.observe(viewLifecycleOwner) {

            if (it != null) {
                // Amounts at or below 98.5, or at or above 100, use rmb_has_earn; only amounts
                // strictly between them use rmb_has_earn_3. For example, 99.0 takes the second
                // template, while 98.5 and 100 take the first.
                if( it.assetAmount <= 98.5 || it.assetAmount >= 100 ){

                    binding?.rmbEarnTv?.apply {
                        this.text = String.format(
                            this@RecommendVideoFragment.getText(R.string.rmb_has_earn).toString(),
                            viewModel.formatAmount(it.assetAmount)
                        )
                    }

                } else {

                    binding?.rmbEarnTv?.apply {
                        this.text = String.format(
                            this@RecommendVideoFragment.getText(R.string.rmb_has_earn_3).toString(),
                            viewModel.formatAmount(it.assetAmount)
                        )
                    }


                }



            }

        }

        // Registers the slot observer and click handler with the same viewLifecycleOwner, once per
        // view creation.
        initBox()

    }

    private fun initBox() {
        TodayInfoHelper.currentTodayInfo.observe(viewLifecycleOwner) {
            // Each emission waits until the fragment is resumed, so updates that arrive while
            // paused are applied in order after the next resume.
            lifecycleScope.launchWhenResumed {
                // Every update starts from a stopped animation; only the claimable branch below
                // starts it again.
                binding?.slotIv?.let(ViewHelper::stopAnimation)
                if (it == null) return@launchWhenResumed
                todayInfo = it
                Log.d("RichOXManage", "getCurrentTodayInfo todayInfo = ${it}")
                val todayHasReward = it.bonus_num
                val userInfo = AppUserInfoHelper.getAppUserInfoSync()!!
                // True when login_day is 0 or 1.
                val isFirstDay = userInfo.login_day <= 1
                // Picked from remote config by videos watched today, rewards already claimed and
                // the first-day flag; a null result leaves the slot views as they were.
                rewardItem = RemoteConfig.getRewardItem(it.look_total_video, todayHasReward, isFirstDay)

                // The full count applies only once look_total_video equals reward_max_num;
                // otherwise one fewer is available. Example: with count 3 and reward_max_num 10,
                // watching 10 videos gives 3 and watching 7 gives 2.
                rewardItem?.apply {

                    // 这个是今日可获得抽奖项目
                    val todayTotalReward =
                        if( it.look_total_video == this.reward_max_num )
                            this.count
                        else
                            this.count - 1

                    Log.d("RichOXManage", "todayHasReward = ${todayHasReward} todayTotalReward = ${todayTotalReward}")


                    binding?.slotIv?.isVisible = true
                    binding?.slotCountTv?.isVisible = true

                    // Claimable while the available total exceeds what has been claimed. Example:
                    // available 2 and bonus_num 1 starts the animation and sets slotEnabled, so a
                    // tap opens SlotFragment.
                    if (todayTotalReward > todayHasReward) {
                        binding?.slotIv?.let(ViewHelper::startAnimation)
                        binding?.slotCountTv?.text = "可领取"
                        slotEnabled = true
                    } else {
                        // 没有抽奖次数了
                        slotEnabled = false
                        // When nothing is claimable, the label shows the used-up text once claims
                        // exceed reward_max_num. Otherwise it shows progress such as "7/10" for 7
                        // videos out of 10.
                        if( todayHasReward > this.reward_max_num ){

                            binding?.slotIv?.let(ViewHelper::stopAnimation)
                            binding?.slotCountTv?.text = "已用完"

                        } else {
                            binding?.slotIv?.let(ViewHelper::stopAnimation)
                            binding?.slotCountTv?.text = "${it.look_total_video}/${this.reward_max_num}"
                        }
                    }
                }

            }
        }

        binding?.slotIv?.setOnClickListener { view ->
            Tracker.onClick(view)
            // Defaults to 0 when no today info has arrived yet; the same value is reported in the
            // enter event.
            val lookTotalVideo = todayInfo?.look_total_video ?: 0
            EventTracker.getInstance().track(
                "w_cashredpack_enter",
                mapOf("daily_draw_times" to lookTotalVideo.toString())
            )
            // Reflects the most recent initBox update. Before the first one it is false, so a tap
            // then takes the hint or toast path.
            if (slotEnabled) {
                SlotFragment.show(
                    parentFragmentManager,
                    customView = binding?.slotTargetIv,
                    container = binding?.root
                )
            } else {
                // Read from SharedPreferences with a default of 0 and only passed to the hint
                // dialog.
                val totalSlotNum = SPUtils.getInstance().getInt("total_slot_num_day", 0)
                val rewardMaxNum = rewardItem?.reward_max_num ?: 0
                // Example: with reward_max_num 10 and 7 videos watched, the hint dialog receives 3
                // remaining. With 10 or more watched, or with no rewardItem (max 0), the toast is
                // shown instead.
                if (lookTotalVideo < rewardMaxNum) {
                    SlotCanNotOpenHintDialog.show(
                        parentFragmentManager,
                        rewardMaxNum - lookTotalVideo,
                        totalSlotNum,
                        lookTotalVideo
                    )
                } else {
                    ToastUtils.showShort("今日抽奖次数已用完，请明日再来")
                }
            }
        }

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Keeps the embedded widget's visibility hint in step with this fragment's.
        drawWidget?.fragment?.setUserVisibleHint(isVisibleToUser)
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onPause")
        drawWidget?.fragment?.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Added on every resume so the screen stays on while the feed plays.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        Log.d(TAG, "onResume")
        // The widget's fragment follows this fragment's pause and resume, since it is driven by
        // hand here.
        drawWidget?.fragment?.onResume()
    }

    private fun initDrawWidget() {
        Log.d(TAG, "initDrawWidget in")
        // Opening a drama from the feed calls doUnlockAndOpenDramaDetail, on IO, instead of the
        // SDK's own navigation. The index argument is not used.
        val config = DPDramaDetailConfig.obtain("specific")
            .setEnterDelegate { context, drama, index ->

                (MainScope() + SupervisorJob()).launch {
                    withContext(Dispatchers.IO) {
                        doUnlockAndOpenDramaDetail(drama)
                    }
                }



            }
            .listener(dramaListener)
            .adListener(dramaAdListener)

        // With no factory, drawWidget stays null and the method returns below without adding a
        // child fragment.
        if (DPSdk.factory() != null) {

            drawWidget = DPSdk.factory().createDraw(
                DPWidgetDrawParams.obtain()
                    .adOffset(0)
                    .drawContentType(4)
                    .drawChannelType(1)
                    .hideClose(true, null)
                    .hideChannelName(true)
                    .hideDramaInfo(true)
                    .hideDramaEnter(true)
                    .dramaDetailConfig(config)
                    .listener(drawListener)
                    .adListener(drawAdListener)
            )

        }
        // Passes the current hint so the widget starts with the parent's visibility, before it is
        // attached.
        drawWidget?.fragment?.setUserVisibleHint(userVisibleHint)
        val fragment = drawWidget ?: return
        // Skips the transaction once the fragment is detached. commitNowAllowingStateLoss runs it
        // at once, even after state has been saved.
        if (!isAdded) return
        childFragmentManager.beginTransaction().replace(R.id.fragment_view, fragment.fragment)
            .commitNowAllowingStateLoss()
    }

    /**
     * Shared across calls; each call resets it to 1 before reading the stored record.
     */
    private var unlockIndex = 1

    /**
     * Runs on Dispatchers.IO in both callers, because the progress DAO is used directly here.
     */
    private suspend fun doUnlockAndOpenDramaDetail(drama: DPDrama) {

        unlockIndex = 1

        // Negative ids return before any database access or navigation.
        if (drama.id < 0) {
            return
        }
        // Progress is keyed by the drama id together with the TT source value.
        var record = App.getDatabase().progressDao().getProgress(
            drama.id, DramaSource.TT.value
        )
        // A stored record supplies the unlock count and overrides the episode index, so the detail
        // screen resumes where it left off. A new record is saved with an unlock count of 1 and
        // the drama's current index.
        if (record != null) {
            unlockIndex = record.unlock
            drama.index = record.current
        } else {
            record = DramaProgress(
                drama.id,
                drama.title,
                drama.coverImage,
                drama.status,
                drama.total,
                drama.index,
                drama.type,
                drama.desc,
                drama.scriptName,
                drama.scriptAuthor,
                unlockIndex
            )
            App.getDatabase().progressDao().insert(record)


        }



        // Any exception while opening the detail screen is caught and logged.
        try {

            drama?.apply {

                val intent = Intent(attachedContext, DramaDetailActivity::class.java)
                // The drama object goes through the static setter; the Intent itself carries only
                // the unlock index and the origin tag.
                DramaDetailActivity.setDrama(this)
                intent.putExtra(
                    "key_drama_unlock_index",
                    unlockIndex
                )

                intent.putExtra(
                    "key_drama_from",
                    "faxian"
                )
                // Started through the host activity with request code 2000, so the result goes to
                // the activity's onActivityResult and not to this fragment.
                this@RecommendVideoFragment.requireActivity()
                    .startActivityForResult(intent, 2000)
            }
        } catch (e: Exception) {
            Log.w(TAG, "open drama detail failed", e)
        }


    }

    /**
     * Written only by drawListener.onDPVideoPlay. The enter button and the completion event read
     * them.
     */
    private var dramaId = 0L
    private var totalEpisodes = 0
    private var episodeIndex = 0
    private var dramaStatus = 0
    private var dramaDesc = ""
    private var dramaTitle = ""
    private var coverImage = ""
    private var dramaType = ""
    private var scriptAuthor = ""
    private var scriptName = ""


    /**
     * Attached to the drama detail config; each callback calls the default implementation and
     * logs.
     */
    private val dramaListener: IDPDramaListener = object : IDPDramaListener() {
        override fun onDPClose() {
            super.onDPClose()
            Log.d(TAG, "onDPClose")
        }

        override fun onDPPageChange(index: Int, map: MutableMap<String, Any>?) {
            super.onDPPageChange(index, map)
            Log.d(TAG, "onDPPageChange:" + map?.toString())
        }

        override fun onDPRequestFail(code: Int, msg: String?, map: MutableMap<String, Any>?) {
            super.onDPRequestFail(code, msg, map)
            Log.d(TAG, "onDPRequestFail:" + map?.toString())
        }

        override fun onDPRequestStart(map: MutableMap<String, Any>?) {
            super.onDPRequestStart(map)
            Log.d(TAG, "onDPRequestStart:" + map?.toString())
        }

        override fun onDPRequestSuccess(list: MutableList<MutableMap<String, Any>>?) {
            super.onDPRequestSuccess(list)
            list?.forEach {
                Log.d(TAG, "onDPRequestSuccess:" + it)
            }
        }

        override fun onDPSeekTo(p: Int, d: Long) {
            super.onDPSeekTo(p, d)
            Log.d(TAG, "onDPSeekTo:")
        }

        override fun onDPVideoCompletion(map: MutableMap<String, Any>?) {
            super.onDPVideoCompletion(map)
            Log.d(TAG, "onDPVideoCompletion:" + map?.toString())
        }

        override fun onDPVideoContinue(map: MutableMap<String, Any>?) {
            super.onDPVideoContinue(map)
            Log.d(TAG, "onDPVideoContinue:" + map?.toString())
        }

        override fun onDPVideoOver(map: MutableMap<String, Any>?) {
            super.onDPVideoOver(map)
            Log.d(TAG, "onDPVideoOver:" + map?.toString())
        }

        override fun onDPVideoPause(map: MutableMap<String, Any>?) {
            super.onDPVideoPause(map)
            Log.d(TAG, "onDPVideoPause:" + map?.toString())
        }

        override fun onDPVideoPlay(map: MutableMap<String, Any>?) {
            super.onDPVideoPlay(map)
            Log.d(TAG, "onDPVideoPlay:" + map?.toString())
        }

        override fun onDramaSwitch(map: MutableMap<String, Any>?) {
            super.onDramaSwitch(map)
            Log.d(TAG, "onDramaSwitch:" + map?.toString())
        }
    }


    /**
     * Ad callbacks for the drama detail config, used only for logging.
     */
    private val dramaAdListener: IDPAdListener = object : IDPAdListener {
        override fun onDPAdClicked(map: Map<String, Any>) {
            Log.d(TAG, "onDPAdClicked map = $map")
        }

        override fun onDPAdFillFail(map: Map<String, Any>) {
            Log.d(TAG, "onDPAdFillFail map = $map")
        }

        override fun onDPAdPlayComplete(map: Map<String, Any>) {
            Log.d(TAG, "onDPAdPlayComplete map = $map")
        }

        override fun onDPAdPlayContinue(map: Map<String, Any>) {
            Log.d(TAG, "onDPAdPlayContinue map = $map")
        }

        override fun onDPAdPlayPause(map: Map<String, Any>) {
            Log.d(TAG, "onDPAdPlayPause map = $map")
        }

        override fun onDPAdPlayStart(map: Map<String, Any>) {
            Log.d(TAG, "onDPAdPlayStart: map = $map")
        }

        override fun onDPAdRequest(map: Map<String, Any>) {
            Log.d(TAG, "onDPAdRequest map =  $map")
        }

        override fun onDPAdRequestFail(
            code: Int,
            msg: String?,
            map: Map<String, Any>
        ) {
            Log.d(TAG, "onDPAdRequestFail map = $map")
        }

        override fun onDPAdRequestSuccess(map: Map<String, Any>) {
            Log.d(TAG, "onDPAdRequestSuccess map = $map")
        }

        override fun onDPAdShow(map: Map<String, Any>) {
            Log.d(TAG, "onDPAdShow map = $map")
        }

        override fun onRewardVerify(map: MutableMap<String, Any>?) {
            Log.d(TAG, "onRewardVerify map = $map")

        }

        override fun onSkippedVideo(map: MutableMap<String, Any>?) {
            Log.d(TAG, "onSkippedVideo map = $map")
        }
    }


    /**
     * onDPVideoPlay and onDPVideoCompletion are the only callbacks here that do more than log;
     * onDPVideoPlay is the only one that changes state.
     */
    private val drawListener = object : IDPDrawListener {

        override fun onDPClickAuthorName(data: Map<String, Any>) {
            Log.d(TAG, "onDPClickAuthorName: $data")

        }

        override fun onDPClickAvatar(data: Map<String, Any>) {
            Log.d(TAG, "onDPClickAvatar: $data")

        }

        override fun onDPClickComment(data: Map<String, Any>) {
            Log.d(TAG, "onDPClickComment: $data")
        }

        override fun onDPClickLike(isLike: Boolean, data: Map<String, Any>) {
            Log.d(TAG, "onDPClickLike: isLike = $isLike, map = $data")
        }

        override fun onDPClickShare(data: MutableMap<String, Any>?) {
            Log.d(TAG, "onDPClickShare $data")
        }

        override fun onDPClose() {
            Log.d(TAG, "onDPClose")
        }

        override fun onDPPageChange(position: Int) {
            Log.d(TAG, "onDPPageChange: $position")
        }

        override fun onDPRefreshFinish() {
            Log.d(TAG, "onDPRefreshFinish")
        }

        override fun onDPRequestFail(code: Int, msg: String, data: Map<String, Any>?) {
            Log.d(TAG, "onDPRequestFail: code = $code, msg = $msg, map = $data")
        }

        override fun onDPRequestStart(data: Map<String, Any>?) {
            Log.d(TAG, "onDPRequestStart: $data")
        }

        override fun onDPRequestSuccess(data: List<Map<String, Any>>) {
            Log.d(TAG, "onDPRequestSuccess: $data")
        }

        override fun onDPVideoCompletion(data: Map<String, Any>) {
            Log.d(TAG, "onDPVideoCompletion: $data")
            // Reports the drama id and episode captured by the most recent onDPVideoPlay, not
            // values taken from this callback's data.
            EventTracker.getInstance().track("w_video_end", HashMap<String, String>().apply {
                this["channel"] = "faxian"
                this["name"] = dramaId.toString()
                this["number"] = episodeIndex.toString()
            })
        }

        override fun onDPVideoContinue(data: Map<String, Any>) {
            Log.d(TAG, "onDPVideoContinue: $data")
        }

        override fun onDPVideoOver(data: Map<String, Any>) {
            Log.d(TAG, "onDPVideoOver: $data")

        }

        override fun onDPVideoPause(data: Map<String, Any>) {
            Log.d(TAG, "onDPVideoPause: $data")
        }

        override fun onDPVideoPlay(data: Map<String, Any>) {
            Log.d(TAG, "onDPVideoPlay: $data")
            // Each key must be present with exactly this type; a missing key or another boxed type
            // makes the cast throw before any field after it is written.
            dramaId = data["drama_id"] as Long
            totalEpisodes = data["total"] as Int
            dramaDesc = data["desc"] as String
            episodeIndex = data["index"] as Int
            dramaTitle = data["title"] as String
            dramaStatus = data["status"] as Int
            coverImage = data["cover_image"] as String
            dramaType = data["type"] as String
            scriptAuthor = data["script_author"] as String
            scriptName = data["script_name"] as String
            EventTracker.getInstance().track("w_start_video", HashMap<String, String>().apply {
                this["channel"] = "faxian"
                this["name"] = dramaId.toString()
                this["number"] = episodeIndex.toString()
            } )




            // The coin amount is twice the episode count (for example, 40 episodes gives 80),
            // formatted into finish_drama_coin and parsed as HTML.
            binding?.finishCoinTv?.text = Html.fromHtml(
                String.format(
                    Utils.getApp().getString(R.string.finish_drama_coin),
                    totalEpisodes * 2
                )
            )
            binding?.dramaInfoLayout?.visibility = View.VISIBLE

            // An empty description hides its view, so no blank row is left in the panel.
            if (dramaDesc.isNullOrEmpty()) {
                binding?.dramaDescTv?.visibility = View.GONE
            } else {
                binding?.dramaDescTv?.visibility = View.VISIBLE
                binding?.dramaDescTv?.text = dramaDesc
            }

            binding?.dramaTitleTv?.text = dramaTitle

            // Status 0 selects the first label and any other value the second; both append the
            // total episode count.
            if (dramaStatus == 0) {
                binding?.dramaStatusTv?.text = "已完结" + "共${totalEpisodes}集"
            } else {
                binding?.dramaStatusTv?.text = "未完结" + "共${totalEpisodes}集"
            }


        }

    }

    /**
     * Ad callbacks for the draw feed itself, used only for logging.
     */
    private val drawAdListener: IDPAdListener = object : IDPAdListener {
        override fun onDPAdClicked(map: Map<String, Any>) {
            Log.d(TAG, "onDPAdClicked map = $map")
        }

        override fun onDPAdFillFail(map: Map<String, Any>) {
            Log.d(TAG, "onDPAdFillFail map = $map")
        }

        override fun onDPAdPlayComplete(map: Map<String, Any>) {
            Log.d(TAG, "onDPAdPlayComplete map = $map")
        }

        override fun onDPAdPlayContinue(map: Map<String, Any>) {
            Log.d(TAG, "onDPAdPlayContinue map = $map")
        }

        override fun onDPAdPlayPause(map: Map<String, Any>) {
            Log.d(TAG, "onDPAdPlayPause map = $map")
        }

        override fun onDPAdPlayStart(map: Map<String, Any>) {
            Log.d(TAG, "onDPAdPlayStart: map = $map")
        }

        override fun onDPAdRequest(map: Map<String, Any>) {
            Log.d(TAG, "onDPAdRequest map =  $map")
        }

        override fun onDPAdRequestFail(
            code: Int,
            msg: String?,
            map: Map<String, Any>
        ) {
            Log.d(TAG, "onDPAdRequestFail map = $map")
        }

        override fun onDPAdRequestSuccess(map: Map<String, Any>) {
            Log.d(TAG, "onDPAdRequestSuccess map = $map")
        }

        override fun onDPAdShow(map: Map<String, Any>) {
            Log.d(TAG, "onDPAdShow map = $map")
        }
    }

}
