/*
 * Runs a drama search screen where a keyword from the button or the keyboard's search action goes
 * through search(), which hides the keyboard, stores the keyword and asks the activity-scoped
 * SearchViewModel to search using the refresh layout. Results come back through dramaLiveData into
 * onDramaListLoaded, which stops any refresh or load-more animation and fills the adapter.
 * Pull-to-refresh repeats the stored keyword, and load-more asks the view model for the next page.
 * Tapping a result reads or creates its saved progress in the local database, logs a click event
 * and opens DramaDetailActivity.
 */
package com.eltedor.video.ui.shortvideo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.KeyboardUtils
import com.bytedance.applog.tracker.Tracker
import com.bytedance.sdk.dp.DPDrama
import com.eltedor.video.App
import com.eltedor.video.databinding.SearchFragmentBinding
import com.eltedor.video.ui.BaseNavFragment
import com.eltedor.video.viewmodel.SearchViewModel
import com.we.modoo.ads.ToastHelper
import com.we.modoo.source.DramaSource
import com.we.modoo.entity.DramaProgress
import com.we.modoo.analytics.EventTracker
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext

class SearchFragment : BaseNavFragment() {

    private lateinit var mContext: Context
    private var binding: SearchFragmentBinding? = null
    lateinit var viewModel: SearchViewModel
    private var keyword: String? = null
    private val adapter = SearchDramaListAdapter()
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the same instance and its data outlive this fragment's view
        // and are shared with other fragments of that activity.
        viewModel = ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SearchFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Posting waits until the edit text has been laid out before requesting the soft keyboard.
        binding?.searchEditText?.post {
            showSearchKeyboard()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.backButton.setOnClickListener { view -> onBackClick(view) }
            it.searchEditText.setOnEditorActionListener { textView, actionId, event ->
                onSearchEditorAction(it, textView, actionId, event)
            }
            it.searchButton.setOnClickListener { view -> onSearchButtonClick(it, view) }

        }
        initRecycleView()
        observeViewModel()
    }

    private fun observeViewModel() {
        // Called before the observer is attached, because the activity-scoped model may still hold
        // results from an earlier visit to this screen.
        viewModel.clearDramas()
        viewModel.dramaLiveData.observe(viewLifecycleOwner) { items ->
            onDramaListLoaded(items)
        }
    }

    private fun initRecycleView() {
        binding?.recyclerView?.adapter = adapter
        binding?.refreshLayout?.setOnRefreshListener { onRefresh(it) }
        binding?.refreshLayout?.setOnLoadMoreListener { onLoadMore(it) }
        // Load-more fires only on an explicit pull-up; the next setting still allows it when a
        // short result list doesn't fill the screen.
        binding?.refreshLayout?.setEnableAutoLoadMore(false)
        binding?.refreshLayout?.setEnableOverScrollBounce(false)
        binding?.refreshLayout?.setEnableLoadMoreWhenContentNotFull(true)

        adapter.setClickListener { item: DPDrama?, position: Int ->
            onDramaClick(
                item,
                position
            )
        }

    }

    /**
     * Both callers pass trimmed text; an empty keyword shows a toast and sends no request. The
     * field is rewritten only when its trimmed content differs from k, so "  cat " with k "cat" is
     * left alone, and a rewrite puts the cursor at the end.
     */
    private fun search(k: String) {
        if (TextUtils.isEmpty(k)) {
            ToastHelper.show("")
            return
        }
        binding?.searchEditText?.let {
            KeyboardUtils.hideSoftInput(it)
            val text = it.text.toString()
            if (!TextUtils.equals(k, text.trim())) {
                it.setText(k)
                it.setSelection(k.length)
            }
        }
        // Kept so onRefresh can repeat the same query.
        keyword = k
        binding?.let {
            binding?.refreshLayout?.let {
                viewModel.searchContent(it, k)
            }
        }

    }

    private fun onSearchButtonClick(searchBinding: SearchFragmentBinding, view: View) {
        Tracker.onClick(view)
        val k = searchBinding.searchEditText.text.toString()
        search(k.trim())
    }

    private fun onSearchEditorAction(
        searchBinding: SearchFragmentBinding,
        textView: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Any other editor action is ignored.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val k = searchBinding.searchEditText.text.toString()
            search(k.trim())
        }
        // Returning false leaves the event unconsumed, so the default editor handling still runs.
        return false
    }

    fun onBackClick(view: View) {
        Tracker.onClick(view)
        val controller = findNavController()
        controller.popBackStack()
    }

    private fun showSearchKeyboard() {
        KeyboardUtils.showSoftInput(binding?.searchEditText!!)
    }

    /**
     * Repeats the last search with the stored keyword, which is null if no search has run yet; the
     * layout from the binding is passed, not the parameter.
     */
    fun onRefresh(refreshLayout: RefreshLayout) {
        binding?.let {
            binding?.refreshLayout?.let {
                viewModel.searchContent(it, keyword)
            }
        }

    }

    /**
     * Paging position is held by the view model, so this depends on an earlier searchContent call.
     */
    fun onLoadMore(refreshLayout: RefreshLayout) {
        binding?.let {
            binding?.refreshLayout?.let {
                viewModel.loadNextPage(it)
            }
        }
    }

    /**
     * Finishes whichever indicator is active, so both refresh and load-more end on the same
     * update; a null list leaves the adapter unchanged.
     */
    private fun onDramaListLoaded(items: List<DPDrama>?) {
        if (binding?.refreshLayout?.isRefreshing == true) {
            binding!!.refreshLayout.finishRefresh()
        }
        if (binding?.refreshLayout?.isLoading == true) {
            binding!!.refreshLayout.finishLoadMore()
        }
        items?.let {
            adapter.setItems(it)
        }

    }

    /**
     * Progress is looked up by drama id together with the TT source. With a stored record showing
     * unlock 5 and current 3, the detail screen opens at episode 3 with unlock index 5. With no
     * record, both start at 1 and a new record with those values is saved first. Any exception
     * from starting the activity is caught and ignored.
     */
    private fun onDramaClick(item: DPDrama?, position: Int) {
        item?.let {
            (MainScope() + SupervisorJob()).launch {
                withContext(Dispatchers.IO) {
                    val dramaId = it.id
                    // Negative ids stop here, with no database write, event or navigation.
                    if (dramaId < 0) {
                        return@withContext
                    }
                    val db = App.getDatabase()
                    val infoDB = db.progressDao().getProgress(dramaId, DramaSource.TT.value)
                    var currentUnlockIndex = 1
                    if (infoDB != null) {
                        currentUnlockIndex = infoDB.unlock
                        it.index = infoDB.current
                    } else {
                        it.index = 1
                        val si = DramaProgress(
                            dramaId,
                            it.title,
                            it.coverImage,
                            it.status,
                            it.total,
                            1,
                            it.type,
                            it.desc,
                            it.scriptName,
                            it.scriptAuthor,
                            currentUnlockIndex
                        )
                        App.getDatabase().progressDao().insert(si)
                    }
                    val map = HashMap<String, String>()
                    map["from"] = "search"
                    EventTracker.getInstance().onEvent("home_video_click", map)
                    try {
                        val intent = Intent(mContext, DramaDetailActivity::class.java)
                        // The drama goes through a static setter rather than the intent, so it
                        // must be set before the activity starts.
                        DramaDetailActivity.setDrama(it)
                        intent.putExtra("key_drama_unlock_index", currentUnlockIndex)
                        intent.putExtra("key_drama_from", " search")
                        // Started from the host activity with request code 2000, so its result
                        // goes to that activity.
                        requireActivity().startActivityForResult(intent, 2000)
                    } catch (_: Exception) {

                    }
                }
            }
        }
    }
}
