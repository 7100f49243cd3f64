/*
 * Shows a grid of dramas from a view model shared with the host activity, and opens a detail
 * screen when one is tapped. The list LiveData feeds the adapter and also ends any pull-to-refresh
 * or load-more animation that is still running. Setup happens in onViewCreated because the view
 * must exist first: the adapter and listeners are attached, then the list is observed and a first
 * refresh starts. A tap reads or creates the drama's saved progress in the database off the main
 * thread, logs an analytics event and, for one source kind, launches the detail activity with the
 * unlock index and an origin label.
 */
package com.eltedor.video.ui.shortvideo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.eltedor.video.App
import com.eltedor.video.databinding.FragmentDramaVipBinding
import com.eltedor.video.ui.BaseFragment
import com.eltedor.video.viewmodel.VipDramaViewModel
import com.we.modoo.ads.SystemBars
import com.we.modoo.analytics.EventTracker
import com.we.modoo.source.DramaSource
import com.we.modoo.entity.DramaProgress
import com.we.modoo.model.DramaEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext

class VipFragment : BaseFragment() {

    private var dramaFrom: String? = null

    /**
     * Set in onAttach so the click coroutine can build its Intent; it is lateinit, so reading it
     * before attach throws.
     */
    private lateinit var mContext: Context

    private val logTag = "DramaMainFragment"

    /**
     * Non-null only between onCreateView and onDestroyView; each !! below relies on that window.
     */
    private var binding: FragmentDramaVipBinding? = null

    /**
     * Taken from requireActivity(), so the list outlives view recreation, and any fragment that
     * asks the same activity gets this same instance.
     */
    private lateinit var viewModel: VipDramaViewModel

    private val adapter = DramaGridAdapter()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity())[VipDramaViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDramaVipBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding frees the old view while the fragment lives on; later callbacks see
        // null and skip their work.
        binding = null
    }

    override fun onResume() {
        super.onResume()

        val window = activity?.window
        // Runs on every resume, so the screen may time out on this page even if the window kept
        // the flag from earlier.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        activity?.let { SystemBars.applyWindow(it, true) }
        Log.d(logTag, "onResume")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventTracker.instance.logEvent("home_page_show")
        initViews()
    }

    private fun onDramaListChanged(dramaList: List<DramaEntity>) {
        // One list update can answer either gesture, so both indicators are checked and only the
        // active one is finished.
        if (binding?.swipeRefreshLayout?.isRefreshing == true) {
            binding!!.swipeRefreshLayout.finishRefresh()
        }
        if (binding?.swipeRefreshLayout?.isLoading == true) {
            binding!!.swipeRefreshLayout.finishLoadMore()
        }
        adapter.setData(dramaList, 3)
    }

    private fun onRefresh() {
        binding?.swipeRefreshLayout?.let { viewModel.refreshHome(it, dramaFrom) }
    }

    private fun onLoadMore() {
        binding?.swipeRefreshLayout?.let { viewModel.loadFirstPage(it) }
    }

    private fun initViews() {
        initRecycleView()
        observeDramas()
    }

    private fun observeDramas() {
        // Tied to viewLifecycleOwner, so the observer goes away with the view and a new view does
        // not add a duplicate.
        viewModel.dramaList.observe(viewLifecycleOwner) { dramaList ->
            onDramaListChanged(dramaList)
        }
        binding?.swipeRefreshLayout?.let {
            // The first load passes null as the origin, unlike a pull-to-refresh, which passes
            // dramaFrom.
            viewModel.refreshHome(it, null)
        }
    }

    private fun initRecycleView() {
        binding?.listRecyclerView?.adapter = adapter

        binding?.swipeRefreshLayout
            ?.setOnRefreshListener { onRefresh() }
        binding?.swipeRefreshLayout
            ?.setOnLoadMoreListener { onLoadMore() }

        // Load-more fires only on an explicit pull-up, and it is still allowed when a short list
        // does not fill the screen.
        binding?.swipeRefreshLayout?.setEnableAutoLoadMore(false)
        binding?.swipeRefreshLayout?.setEnableOverScrollBounce(false)
        binding?.swipeRefreshLayout?.setEnableLoadMoreWhenContentNotFull(true)

        // Each click gets its own scope with a SupervisorJob that is not bound to the fragment, so
        // the work continues after the view is gone.
        adapter.onItemClickListener = { dramaEntity, position, tab ->
            (MainScope() + SupervisorJob())
                .launch {
                    withContext(Dispatchers.IO) {
                        // Local to this click; an unseen drama starts with unlock index 1.
                        var unlockIndex = 1
                        // Entities with an id of 0 or below skip progress, analytics and
                        // navigation entirely.
                        if (dramaEntity.dramaId > 0) {
                            val progressDao = App.getDatabase().progressDao()
                            val dramaProgress = progressDao.getProgress(
                                dramaEntity.dramaId,
                                dramaEntity.sourceFrom
                            )
                            // Example: a saved row with unlock 5 and current 3 sends unlock index
                            // 5; with no row, current becomes 1 and index 1 is sent.
                            if (dramaProgress != null) {
                                unlockIndex = dramaProgress.unlock
                                dramaEntity.current = dramaProgress.current
                            } else {
                                dramaEntity.current = 1
                                // The new row stores unlock 1, so the next tap on this drama reads
                                // it back instead of inserting again.
                                val newProgress = DramaProgress.createFrom(dramaEntity, unlockIndex)
                                App.getDatabase().progressDao().insert(newProgress)
                            }

                            val param = hashMapOf<String, String>()
                            if (tab == 3) {
                                param["from"] = "vip"
                            }
                            EventTracker.instance.logEvent("home_video_click", param)

                            try {
                                // Only this source opens the detail screen; other sources still
                                // get their progress row and the click event.
                                if (dramaEntity.sourceFrom == DramaSource.TT.value) {
                                    val intent =
                                        Intent(mContext, DramaDetailActivity::class.java)

                                    // The drama reaches the activity through a static setter, not
                                    // the Intent, so it must be set before the start call.
                                    DramaDetailActivity.setDrama(
                                        DramaEntity.try2GenerateDPDrama(
                                            dramaEntity
                                        )
                                    )
                                    intent.putExtra(
                                        "key_drama_unlock_index",
                                        unlockIndex
                                    )
                                    // Tabs 1, 2 and 3 map to the origin labels; any other tab
                                    // value sends no origin extra.
                                    if (tab == 1) {
                                        intent.putExtra(
                                            "key_drama_from",
                                            "home_hot"
                                        )
                                    } else if (tab == 2) {
                                        intent.putExtra(
                                            "key_drama_from",
                                            "juchang"
                                        )
                                    } else if (tab == 3) {
                                        intent.putExtra(
                                            "key_drama_from",
                                            "home_history"
                                        )
                                    }
                                    // Started from the activity, so result code 2000 reaches the
                                    // activity's onActivityResult, not this fragment.
                                    requireActivity().startActivityForResult(intent, 2000)
                                }
                            } catch (e: Exception) {
                                // A failure here is only logged; the progress row written above
                                // stays in the database.
                                Log.w(logTag, "open drama detail failed", e)
                            }
                        }
                    }
                }
        }
    }
}
