/*
 * Builds the short-drama home screen: a category tab row, a paged drama list, a recent-history
 * strip, an earnings label, the user's avatar and a daily reward box. The view binding is inflated
 * in onCreateView, and onViewCreated calls initData, which attaches the adapters and registers
 * LiveData observers tied to viewLifecycleOwner. Data enters through those observers and leaves
 * through the adapters and binding views. The box state (todayInfo, reward, slotClaimable) is
 * written by refreshBox and read by onSlotClick, so a click acts on the last refreshed values. The
 * new-pack dialog, daily coin claim, box refresh and cold-launch interstitial all wait for the
 * resumed state before running.
 */
package com.eltedor.video.ui.shortvideo

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.google.android.material.tabs.TabLayout
import com.eltedor.video.App
import com.eltedor.video.api.RichOXManager
import com.eltedor.video.databinding.FragmentDramaMainBinding
import com.eltedor.video.db.entity.AccountInfo
import com.eltedor.video.model.RewardItem
import com.eltedor.video.ui.BaseFragment
import com.eltedor.video.ui.MainActivity
import com.eltedor.video.ui.SlotFragment
import com.eltedor.video.ui.dialog.NewHongbaoGetDialog
import com.eltedor.video.ui.dialog.RedPkgRewardDialog
import com.eltedor.video.ui.dialog.SlotCanNotOpenHintDialog
import com.eltedor.video.ui.withdraw.WithdrawDialog
import com.eltedor.video.utils.AppUserInfoHelper
import com.eltedor.video.utils.RemoteConfig
import com.eltedor.video.utils.TodayInfoHelper
import com.eltedor.video.viewmodel.DramaMainViewModel
import com.lf.mediation.jtt.R
import com.richox.base.bean.user.ROXUserInfo
import com.richox.strategy.normal.bean.NormalAssetStock
import com.we.modoo.adcallback.AdConfig
import com.we.modoo.adcallback.AdManager
import com.we.modoo.ad.InterstitialAdCallback
import com.we.modoo.analytics.EventTracker
import com.we.modoo.source.DramaSource
import com.we.modoo.entity.DramaProgress
import com.we.modoo.model.DramaEntity
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.we.modoo.ads.ForegroundListener
import com.we.modoo.ads.ViewHelper
import com.pribefen.android.core.inter.YFAdInterstitialAds
import com.pribefen.android.model.YFAdError
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext

class DramaMainFragment : BaseFragment() {
    private lateinit var mContext: Context
    /**
     * Non-null only between onCreateView and onDestroyView, which is why most view access goes
     * through safe calls.
     */
    private var binding: FragmentDramaMainBinding? = null
    private lateinit var viewModel: DramaMainViewModel
    /**
     * Last non-null value passed to refreshBox; onSlotClick reads look_total_video from it and
     * uses 0 before the first refresh.
     */
    private var todayInfo : AccountInfo.ToadyInfo? = null
    /**
     * RewardItem chosen by RemoteConfig.getRewardItem in refreshBox, and it may be null.
     * onSlotClick treats a null item as a daily maximum of 0.
     */
    private var reward: RewardItem? = null
    /**
     * Only refreshBox writes this, and it sets it to true exactly when the box shows "可领取".
     */
    private var slotClaimable: Boolean = false
    /**
     * Only the new-pack button action sets this to true, and nothing in this class sets it back to
     * false.
     */
    private var guideShown = false // 防止重复触发引导
    val TAG = DramaMainFragment::class.java.simpleName

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 与宿主 Activity 共享 ViewModel
        viewModel = ViewModelProvider(requireActivity()).get(DramaMainViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDramaMainBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        //清楚动画
        binding?.ivBox?.let { ViewHelper.stopAnimation(it) }
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // 取消屏幕常亮
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        activity?.let { BarUtils.setStatusBarLightMode(it, true) }
        Log.d(TAG,"onResume")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventTracker.getInstance().onEvent("home_page_show")
        // Runs here and not in onCreate, because every observer in initData needs
        // viewLifecycleOwner, which exists only after onCreateView.
        initData()
    }

    /**
     * Only true has an effect. The ad waits for the resumed state so it is loaded with a live host
     * activity. This does not touch the slotClaimable field, which refreshBox owns.
     */
    fun setIsColdLaunch(coldLaunch: Boolean) {
        if (coldLaunch) {
            lifecycleScope.launchWhenResumed {
                showInterstitialAd()
            }
        }
    }

    private fun showInterstitialAd() {
        val hostActivity = activity
        // Skips loading if the fragment is detached or MainActivity already reports an
        // interstitial on screen. InterstitialAdListener sets and clears that flag.
        if (hostActivity != null && !MainActivity.isInterstitialShowing) {
            AdManager.loadInterstitial(AdConfig.interstitialAdId, hostActivity, InterstitialAdListener())
        }
    }

    private fun getCurrentTodayInfo(){
        // Each emission goes to refreshBox, which itself waits for the resumed state, so updates
        // that arrive while paused are applied on resume.
        TodayInfoHelper.currentTodayInfo.observe(viewLifecycleOwner){
            refreshBox(it)
        }
        binding?.lCash?.setOnClickListener(this::onBoxClick)
    }

    private fun onBoxClick(view: View) {
        onSlotClick()
    }

    /**
     * Called for every user-info emission. It returns early for a null user, for login_day of 1 or
     * less, or when the stored flag is already true. Otherwise it sends a "daycoin" mission
     * request. Success stores the flag, so later emissions skip the request. Any other result code
     * leaves the flag unset, so the next emission tries again.
     */
    private fun claimDayCoin(userInfo: AccountInfo.AppUserInfo?) {
        lifecycleScope.launchWhenResumed {
            // 1) 拿用户信息
            val user = userInfo ?: return@launchWhenResumed

            // For example, login_day 3 with the flag false goes on to the request, but login_day 1
            // or 0 stops here.
            val loginDay = user.login_day
            val isFirstDay = loginDay <=1

            // 3) 已领取就不再请求
            val key = "has_get_day_coin_today"
            val hasClaimed = SPUtils.getInstance().getBoolean(key, false)

            if (isFirstDay || hasClaimed) {
                return@launchWhenResumed
            }

            // 4) 上报“发起领取”事件
            EventTracker.getInstance().onEvent("get_day_coin_reward")

            // 5) 调用后端
            val res = RichOXManager.doMissionSimple("daycoin", true)

            // 6) 根据结果打点 + 持久化标记
            if (res.isSuccess) {
                SPUtils.getInstance().put(key, true)

                EventTracker.getInstance().onEvent("day_coin_success")
            } else {
                when (res.code) {
                    // These three codes count as claimed: the flag is stored as on success, but
                    // the day_coin_success_double event is reported instead.
                    5405,5406, 5407 -> {
                        SPUtils.getInstance().put(key, true)
                        EventTracker.getInstance().onEvent("day_coin_success_double")
                    }
                    else -> {
                        val err = mutableMapOf<String, String>()
                        err["from"] = res.code.toString()
                        // The reason entry is added only when the response carries a message; the
                        // code is always sent as "from".
                        res.msg?.let { err["reason"] = it.toString() }
                        EventTracker.getInstance().onEvent("day_coin_error", err)
                        android.util.Log.d("RichOXManage", "${res.msg}: ${res.code}")
                    }
                }
            }
        }
    }

    /**
     * Stops the box animation first, so every branch below starts from a still box. A null info
     * returns right after that.
     */
    private fun refreshBox(newInfo: AccountInfo.ToadyInfo?) {
        lifecycleScope.launchWhenResumed {
            //清楚动画
            binding?.ivBox?.let { ViewHelper.stopAnimation(it) }
            val info = newInfo ?: return@launchWhenResumed
            Log.d("RichOXManage", "getCurrentTodayInfo todayInfo = $info")
            todayInfo = info
            val todayHasReward = info.bonus_num
            // Uses the same first-day rule as claimDayCoin, login_day of 1 or less. That flag,
            // together with the watched-video count and the bonus count, picks the RewardItem.
            val user = AppUserInfoHelper.getAppUserInfoSync()!!
            val loginDay = user.login_day
            val isFirstDay = loginDay <=1
            val duiHuaNum = RemoteConfig.getRewardItem(info.look_total_video,todayHasReward,isFirstDay)
            reward = duiHuaNum
            // With no matching RewardItem, the box keeps its previous visibility and text, and
            // slotClaimable keeps its previous value.
            if (duiHuaNum != null) {
                // Worked example with count 3 and reward_max_num 10: look_total_video 10 gives 3,
                // while look_total_video 7 gives 2.
                val todayTotalReward = if (duiHuaNum.reward_max_num == info.look_total_video) duiHuaNum.count else duiHuaNum.count - 1
                android.util.Log.d("RichOXManage","todayHasReward = $todayHasReward todayTotalReward = $todayTotalReward")
                binding!!.lCash.visibility = View.VISIBLE
                // Continuing the example: with bonus_num 2, the total of 3 is greater, so the box
                // becomes claimable. A total of 2 is not greater, so the else branch runs.
                if (todayTotalReward > todayHasReward) {
                    // A claimable draw makes onSlotClick open SlotFragment.
                    slotClaimable = true
                    binding?.ivBox?.let { ViewHelper.startAnimation(it) }
                    binding?.tvBoxProgress?.text = "可领取"
                } else {
                    slotClaimable = false
                    // Only a bonus count above reward_max_num shows "已用完". With bonus 2 and max
                    // 10, the text becomes the progress "7/10" instead.
                    if (todayHasReward > duiHuaNum.reward_max_num){
                        binding?.ivBox?.let { ViewHelper.stopAnimation(it) }
                        binding?.tvBoxProgress?.text = "已用完"
                        return@launchWhenResumed
                    }
                    val text = "${info.look_total_video}/${duiHuaNum.reward_max_num}"
                    binding?.ivBox?.let { ViewHelper.stopAnimation(it) }
                    binding?.tvBoxProgress?.text = text
                }
            }
        }
    }

    private fun onSlotClick(){
        // Sends the daily draw count in the analytics event; before any refresh the count is 0.
        val lookTotalVideo = todayInfo?.look_total_video ?: 0
        EventTracker.getInstance().onEvent("w_cashredpack_enter", mapOf("daily_draw_times" to  lookTotalVideo.toString()))

        if (slotClaimable){
            // Opens SlotFragment with ivHongbao and the root view passed in as its customView and
            // container.
            SlotFragment.show(
                parentFragmentManager,
                customView = binding?.ivHongbao,
                container = binding?.root
            )

        }else{
            val totalSlotNumDay =  SPUtils.getInstance().getInt("total_slot_num_day",0)
            val dayNum = reward?.reward_max_num ?: 0
            val todayTotalReward =  lookTotalVideo
            // Example: max 10 and 7 watched opens the hint with 3 remaining. A null reward gives
            // max 0, so this path always shows the "used up" toast.
            if (todayTotalReward < dayNum){
                SlotCanNotOpenHintDialog.show(parentFragmentManager, dayNum - todayTotalReward, totalSlotNumDay, todayTotalReward)
            }else{
                ToastUtils.showShort("今日抽奖次数已用完，请明日再来")
            }
        }
    }

    /**
     * Lazy, so activity is read on first use from initRefreshAndList, while the fragment is
     * attached. The adapter keeps it only through a WeakReference.
     */
    private val dramaAdapter: DramaListAdapter by lazy {
        DramaListAdapter(WeakReference(activity))
    }

    /**
     * Created with the fragment instance and not with the view, so a recreated view reattaches the
     * same adapter.
     */
    private val historyAdapter: HisDramaListAdapter = HisDramaListAdapter()
    
    // 当前选中的分类
    private var selectedCategory: String? = null

    private fun observeUserInfo(){
        AppUserInfoHelper.getAppUserInfo().observe(viewLifecycleOwner){
            claimDayCoin(it)
        }
    }

    private fun initData() {
        // The new-pack check waits for resume. The list adapter and refresh listeners are attached
        // before initObservers, so the first list emission lands on an attached adapter.
        loadNewPackReward()
        initRefreshAndList()

        initObservers()
    }

    private fun initObservers() {
        // Runs first among the observers because it styles the tab row and starts the category
        // request.
        loadCategories()

        // 监听数据变化
        viewModel.dramaListData.observe(viewLifecycleOwner) { list ->
            //停止刷新
            binding?.swipeRefreshLayout?.let {
                if (it.isRefreshing) {
                    it.finishRefresh()   // 停止刷新
                }
                if (it.isLoading) {
                    it.finishLoadMore()  // 停止加载更多
                }
            }

            dramaAdapter.updateData(list, viewModel.loadMode)
        }
        viewModel.assetStock.observe(viewLifecycleOwner) { stock ->
            updateEarnAmount(stock)
        }
        RichOXManager.userInfoLiveData.observe(viewLifecycleOwner) {
            updateAvatar(it)
        }

        binding?.layoutHongbao?.setOnClickListener(this::onWithdrawClick)

        binding?.lHead?.setOnClickListener(this::onMyClick)

        binding?.imgHomeSearch?.setOnClickListener(this::onSearchClick)

        initHistoryList()
        getCurrentTodayInfo()

        observeUserInfo()
    }

    /**
     * A null stock leaves the current text unchanged.
     */
    private fun updateEarnAmount(stock: NormalAssetStock?) {
        if (stock != null) {
            val amount = stock.assetAmount.toDouble()
            // Amounts strictly between 98.5 and 100.0 (for example 99.0) use rmb_has_earn_3.
            // Others, such as 98.5 or 100.0, use rmb_has_earn. Both formats are filled by
            // getAssetValue(amount).
            if (amount <= 98.5 || amount >= 100.0) {
                binding?.tvEarnAmount?.text =
                    String.format(getText(R.string.rmb_has_earn).toString(), viewModel.getAssetValue(amount))
            } else {
                binding?.tvEarnAmount?.text =
                    String.format(getText(R.string.rmb_has_earn_3).toString(), viewModel.getAssetValue(amount))
            }
        }
    }

    /**
     * Glide.with(this) ties each image load to this fragment's lifecycle.
     */
    private fun updateAvatar(u: ROXUserInfo?) {
       binding?.ivHead?.also {
           if (u == null) {
               it.setImageDrawable(it.resources.getDrawable(R.drawable.default_head))
           }else if (u.getWechatInfo() != null) {
               // If WeChat info exists but its avatar is empty, the image view keeps whatever it
               // already shows.
               if (!TextUtils.isEmpty(u.getWechatInfo().avatar)) {
                   com.bumptech.glide.Glide.with(this)
                       .load(u.getWechatInfo().avatar)
                       .placeholder(R.drawable.default_head)
                       .transform(com.bumptech.glide.load.resource.bitmap.CircleCrop())
                       .into(it)
               }
           } else {
               com.bumptech.glide.Glide.with(this)
                   .load(u.getAvatar())
                   .transform(com.bumptech.glide.load.resource.bitmap.CircleCrop())
                   .placeholder(R.drawable.default_head)
                   .into(it)
           }
       }
    }

    private fun loadNewPackReward() {
        lifecycleScope.launchWhenResumed {
            // Returns for good once "first_hongbao_open" is true; this method only reads that key
            // and never writes it.
            val hasGet = SPUtils.getInstance().getBoolean("first_hongbao_open",false)
            if (hasGet) return@launchWhenResumed
            val newPackPageNum = RemoteConfig.getNewPackPageNum()
            // For example, a page number of 5 gives a redCoin of 500.0, which is passed to
            // RedPkgRewardDialog as the amount.
            val redCoin = newPackPageNum.toDouble() * 100
            android.util.Log.d("RichOXManage","getNewPackReward redCoin = $redCoin")
            NewHongbaoGetDialog.show(
                manager = parentFragmentManager,
                newPackNum = newPackPageNum,
                callback = object : ForegroundListener {
                    override fun onForegroundChanged(isForeground: Boolean) {
                        // The reward dialog opens only when the callback reports the foreground
                        // state; a false value does nothing.
                        if (isForeground){
                            RedPkgRewardDialog.show(
                                parentFragmentManager = parentFragmentManager,
                                amount = redCoin,
                                fromView = binding?.ivHongbao,
                                parent = binding?.root,
                                buttonAction = {
                                    android.util.Log.d("profit","showGuide")
                                    val isFirstCash = SPUtils.getInstance().getBoolean("is_first_cash", true)
                                    if (isFirstCash && !guideShown) {
                                        guideShown = true
                                        binding?.lCash?.let { showGuide(it) }
                                    }
                                }
                            )
                        }
                    }
                })
        }
    }

    private fun initHistoryList() {
        binding?.historyList?.adapter = historyAdapter
        binding?.historyList?.layoutManager = LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false)
        historyAdapter.setClickListener { drama, _ ->
            if (drama != null && drama.sourceFrom == DramaSource.TT.value){
                val intent = Intent(mContext, DramaDetailActivity::class.java)
                val dpDrama = DPDrama().apply {
                    id = drama.dramaId
                    title = drama.title
                    coverImage = drama.coverImage
                    status = drama.status
                    // The detail screen starts at the saved current episode, and the unlock value
                    // is passed as an extra.
                    index = drama.current
                    total = drama.total
                    type = drama.type
                    desc = drama.desc
                    scriptAuthor = drama.scriptAuthor
                    scriptName = drama.scriptName
                }
                DramaDetailActivity.setDrama(dpDrama)
                intent.putExtra("key_drama_unlock_index", drama.unlock)
                intent.putExtra("key_drama_from", "recent")
                // Started through the activity with request code 2000, so the result goes to the
                // activity and not to this fragment.
                requireActivity().startActivityForResult(intent, 2000)
            }
        }
        viewModel.loadHistory(viewLifecycleOwner, 10)
        viewModel.historyList.observe(viewLifecycleOwner) { value: List<DramaProgress> ->
           // 更新 UI
            updateHistory(value)
        }
    }

    private fun updateHistory(it: List<DramaProgress>){
        // An empty list hides the history section and leaves the adapter's previous data
        // unchanged.
        val list = if (it.isEmpty()) null else it
        if (list != null){
            binding?.cHis?.visibility = View.VISIBLE
            historyAdapter.refreshDataList(list)
        }else{
            binding?.cHis?.visibility = View.GONE
        }
    }

    private fun onMyClick(view: View){
        findNavController().navigate(R.id.myFragment)
    }

    private fun onSearchClick(view: View){
        findNavController().navigate(R.id.searchFragment)
    }

    private fun onWithdrawClick(view: View){
        val map = mutableMapOf<String, String>()
        map["from"] = "home_page"
        EventTracker.getInstance().onEvent("withdraw_page_show",map)
        WithdrawDialog.show(parentFragmentManager)
    }

    private fun initRefreshAndList() {
        binding?.listRecyclerView?.adapter = dramaAdapter
        binding?.swipeRefreshLayout?.apply {
            // 下拉刷新
            setOnRefreshListener {
                // A refresh reloads the list for the current category; load more passes only the
                // refresh layout.
                binding?.swipeRefreshLayout?.let { viewModel.refreshHome(it, selectedCategory) }
            }
            
            // 加载更多
            setOnLoadMoreListener {
                binding?.swipeRefreshLayout?.let { viewModel.loadNextPage(it) }
            }

            // Automatic load more is off, so the next page loads only when the user pulls up. Load
            // more is still allowed when the list does not fill the screen.
            setEnableAutoLoadMore(false)
            setEnableOverScrollBounce(false)
            setEnableLoadMoreWhenContentNotFull(true)
        }

        dramaAdapter.setItemClickListener { drama, _, viewType ->
            (MainScope() + SupervisorJob()).launch {
                withContext(Dispatchers.IO) {
                    DramaClickCoroutine(drama, viewType).invokeSuspend()
                }
            }
        }

        binding?.ivClose?.setOnClickListener(this::onCloseContinueClick)

        binding?.tvHistoryAll?.setOnClickListener(this::onHistoryClick)
    }

    private fun onCloseContinueClick(view: View) {
        EventTracker.getInstance().onEvent("video_play_continue_close")
        binding?.clVideo?.visibility = View.GONE
    }

    private fun onHistoryClick(view: View) {
        findNavController().navigate(R.id.historyFragment)
    }

    /**
     * Restores saved progress for one click or creates it, reports the click, and opens the detail
     * screen for TT-sourced dramas. index selects the analytics "from" value: 1 for home_other, 2
     * for home_all, and none for other values. It also selects the intent's "from" extra: 1 for
     * home_hot, 2 for juchang, and 3 for home_history.
     */
    inner class DramaClickCoroutine(val drama: DramaEntity, val index: Int) {
    suspend fun invokeSuspend() {
        // Local to this click, so another click's coroutine cannot overwrite it.
        var unlockIndex = 1

        val dramaId = drama.dramaId
        // A dramaId of 0 or less returns before any database access or event.
        if (dramaId <= 0) return

        // 尝试恢复进度
        val savedPlaySession =
            App.getDatabase().progressDao().getProgress(drama.dramaId, drama.sourceFrom)

        // A saved session supplies both the unlock index and the current episode. Without one, the
        // drama starts at episode 1, and a new progress row is stored with unlock index 1.
        if (savedPlaySession != null) {
             unlockIndex = savedPlaySession.unlock
          drama.current = savedPlaySession.current
        } else {
            drama.current = 1
            val playSession = DramaProgress.createFrom(drama,unlockIndex)
            App.getDatabase().progressDao().insert(playSession)
        }

        val map = mutableMapOf<String, String>()
        if (index == 1) map["from"] = "home_other" else if (index == 2) map["from"] = "home_all"
        EventTracker.getInstance().onEvent("home_video_click", map)
            // Any exception while opening the detail screen is logged, and the click then ends
            // silently.
            try {
                if (null == mContext) return
                val sourceFrom = drama.sourceFrom
                if (sourceFrom == DramaSource.TT.value) {
                    val intent = Intent(mContext, DramaDetailActivity::class.java)
                    val dpDrama = DramaEntity.try2GenerateDPDrama(drama)
                    DramaDetailActivity.setDrama(dpDrama)
                    intent.putExtra("key_drama_unlock_index", unlockIndex)
                    when (index) {
                        1 -> intent.putExtra("key_drama_from", "home_hot")
                        2 -> intent.putExtra("key_drama_from", "juchang")
                        3 -> intent.putExtra("key_drama_from", "home_history")
                    }
                    requireActivity().startActivityForResult(intent, 2000)
                }
            } catch (e: Exception) {
                Log.w(TAG, "open drama detail failed", e)
            }
        }
    }
    
    /**
     * 加载分类列表
     */
    private fun loadCategories() {
        // Without a tab layout, nothing is set up, not even the click on the first tab.
        val tab = binding?.tabLayout ?: return
        
        // 设置TabLayout样式
        tab.setSelectedTabIndicatorHeight(0)
        // The built-in indicator is removed, because each tab shows its own line view instead.
        tab.setSelectedTabIndicator(null)
        
        try {
            // The category request is sent only when DPSdk started successfully and has a factory.
            // Otherwise the row has only the tvTabFirst label from the layout.
            if (DPSdk.isStartSuccess() && (DPSdk.factory() != null)) {
                DPSdk.factory().requestDramaCategoryList(object : IDPWidgetFactory.DramaCategoryCallback {
                    override fun onSuccess(list: MutableList<String>?) {
                        Log.d("RichOXManage", "requestDramaCategoryList request success, list = $list")
                        // 默认添加"全部"选项
                        list?.add(0, "全部")
                        
                        // A one-element array shared with CategoryTabListener, which writes into
                        // it the line view of the tab it last handled.
                        val tempLine = arrayOf<ImageView?>(null)
                        list?.forEachIndexed { index, category ->
                            if (index == 0) {
                                // 首个tab使用自定义UI
                                binding?.tvTabFirst?.text = category
                                binding?.tvTabLineFirst?.visibility = View.VISIBLE
                                updateTabStyle(binding?.tvTabFirst, true)
                            } else {
                                // 剩余tab
                                val tabHolder  = tab.newTab().setCustomView(R.layout.main_top_item)
                                tab.addTab(tabHolder)
                                val titleTv: TextView? =
                                    tabHolder.customView?.findViewById(R.id.tabTitleTv)
                                tempLine[0] = tabHolder.customView?.findViewById(R.id.tabLineTv)
                                tempLine[0]?.visibility = View.GONE
                                titleTv?.text = category
                                updateTabStyle(titleTv, false)
                            }
                        }
                        // Clears the TabLayout's selection so that only tvTabFirst looks selected.
                        // The listener is registered after the tabs are added, so the first tab's
                        // automatic selection does not reach it.
                        tab.selectTab(null)
                        tab.addOnTabSelectedListener(CategoryTabListener(tempLine))

                    }

                    override fun onError(code: Int, msg: String?) {
                        Log.d("RichOXManage", "requestDramaCategoryList request failed, code = $code, msg = $msg")
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Set whether or not the category request runs, so tapping tvTabFirst always reselects it.
        binding?.tvTabFirst?.setOnClickListener { onAllCategoryClick(tab) }
    }

    private fun onAllCategoryClick(tab: TabLayout) {
        binding?.tvTabLineFirst?.visibility = View.VISIBLE
        // Styling tvTabFirst as selected reloads the list. Clearing the TabLayout selection then
        // fires onTabUnselected, which restyles the previous tab as normal.
        updateTabStyle(binding?.tvTabFirst, true)
        tab.selectTab(null)
    }

    /**
     * Switches the highlight between TabLayout tabs and tvTabFirst. Only the tab being selected is
     * styled as selected, so each selection reloads the list once; reselecting a tab does nothing.
     */
    inner class CategoryTabListener(val line: Array<ImageView?>) : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tabHolder: TabLayout.Tab) {
            line[0] = tabHolder.customView?.findViewById(R.id.tabLineTv)
            line[0]?.visibility = View.VISIBLE
            val titleTv: TextView? =
                tabHolder.customView?.findViewById(R.id.tabTitleTv)
            updateTabStyle(titleTv, true)
            binding?.tvTabLineFirst?.visibility = View.GONE
            updateTabStyle(binding?.tvTabFirst, false)
        }

        override fun onTabUnselected(tabHolder: TabLayout.Tab) {
            line[0] = tabHolder.customView?.findViewById(R.id.tabLineTv)
            line[0]?.visibility = View.GONE
            val titleTv: TextView? =
                tabHolder.customView?.findViewById(R.id.tabTitleTv)
            updateTabStyle(titleTv, false)
        }

        override fun onTabReselected(tabHolder: TabLayout.Tab) {
        }

    }
    
    /**
     * 更新Tab样式
     */
    private fun updateTabStyle(tabTv: TextView?, isSelected: Boolean) {
        // Only a selection stores the category and reloads the list. If DPSdk has not started, the
        // category is still stored, but a toast is shown instead of the reload.
        if (isSelected) {
            val category = tabTv?.text?.toString()
            selectedCategory = category
            if (DPSdk.isStartSuccess()) {
                binding?.swipeRefreshLayout?.let {viewModel.refreshHome(it,selectedCategory) }
            } else {
                Toast.makeText(mContext, "sdk还未初始化", Toast.LENGTH_SHORT).show()
            }
        }
        val style = if (isSelected) Typeface.BOLD else Typeface.NORMAL
        tabTv?.typeface = Typeface.defaultFromStyle(style)
        // Selected titles are 18sp bold; all others are 16sp normal.
        tabTv?.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (isSelected) 18f else 16f)
    }

    /**
     * Shows the interstitial as soon as it loads, and keeps MainActivity.isInterstitialShowing in
     * step with show and close. A failed load leaves the flag unchanged. As a nested, non-inner
     * class, it keeps no reference to the fragment.
     */
    private class InterstitialAdListener : InterstitialAdCallback() {
        override fun onAdClosed(ad: YFAdInterstitialAds?) {
            super.onAdClosed(ad)
            MainActivity.isInterstitialShowing = false
        }

        override fun onAdShow(ad: YFAdInterstitialAds?) {
            super.onAdShow(ad)
            MainActivity.isInterstitialShowing = true
        }

        override fun onAdFailed(error: YFAdError?, ad: YFAdInterstitialAds?) {
            super.onAdFailed(error, ad)
        }

        override fun onAdLoaded(ad: YFAdInterstitialAds?) {
            super.onAdLoaded(ad)
            ad?.showAds()
        }
    }

    /**
     * Kept so that a click on the highlight can remove the guide before it opens the slot flow.
     */
    private var guideController: com.app.hubert.guide.core.Controller? =
        null
    private var guideView: ImageView? = null
    /**
     * Dims the screen around the given view with a rounded highlight and a hand image below it.
     * Tapping outside does not dismiss it; only the highlight click removes it and calls
     * onSlotClick. The label together with setShowCounts(1) tells the library how many times this
     * guide may be shown.
     */
    private fun showGuide(view: View) {
        android.util.Log.d("RichOXManage","getCurrentTodayInfo showGuide")
        val customParent =
            com.app.hubert.guide.model.HighlightOptions.Builder()
                .setOnClickListener { v ->
                    guideController?.remove()
                    onSlotClick()
                }
                .setRelativeGuide(GuideMarginCallback(view))
                .build()

        // 2. 使用自定义高亮配置
        val highlight =
            com.app.hubert.guide.model.GuidePage.newInstance()
                .setBackgroundColor(Color.parseColor("#B3000000")) // 半透明黑色
                .setEverywhereCancelable(false)

        // 4. 添加大圆角高亮view
        highlight.addHighLightWithOptions(
            view,
            com.app.hubert.guide.model.HighLight.Shape.ROUND_RECTANGLE,
            SizeUtils.dp2px(10f),
            SizeUtils.dp2px(2f),
            customParent
        )

        guideController = com.app.hubert.guide.NewbieGuide.with(this)
                .setLabel("new_user_guide_grade1")
                .setShowCounts(1)
            .addGuidePage(
                highlight
            )
            .setOnGuideChangedListener(
                object :
                    com.app.hubert.guide.listener.OnGuideChangedListener {
                    override fun onShowed(controller: com.app.hubert.guide.core.Controller) {
                        // guideView is set from the inflated hand layout, and the null check keeps
                        // the blink calls harmless if that layout has not been inflated.
                        guideView?.let {  ViewHelper.startBlink(it) }
                    }

                    override fun onRemoved(controller: com.app.hubert.guide.core.Controller) {
                        guideView?.let {  ViewHelper.stopBlink(it) }
                    }
                })
            .show()
    }

    /**
     * Places the hand layout below the highlighted view. this.view is that view, while the view
     * parameter of offsetMargin is a different one.
     */
    private inner class GuideMarginCallback(val view: View) :
        com.app.hubert.guide.model.RelativeGuide(
            R.layout.guide_hands_grade1,
            Gravity.BOTTOM,
            0
        ) {
        override fun offsetMargin(
            marginInfo: com.app.hubert.guide.model.RelativeGuide.MarginInfo,
            customView: ViewGroup,
            view: View
        ) {
            // Example at density 3 with a view 300px wide: leftMargin drops by 300 − 36 = 264px,
            // and topMargin drops by 48px.
            marginInfo.leftMargin = (marginInfo.leftMargin - this.view.width + SizeUtils.dp2px(12f))
            marginInfo.topMargin = (marginInfo.topMargin - SizeUtils.dp2px(16f))
        }

        override fun onLayoutInflated(view: View) {
            super.onLayoutInflated(view)
            guideView = view.findViewById(R.id.iv_hands)
        }
    }
}
