/*
 * Pages through drama search results from DPSdk and accumulates them in one list exposed through
 * dramaLiveData. searchContent starts a new query by resetting the page, bumping the search
 * counter and clearing the results, then loadDramaData fetches one page; loadNextPage fetches the
 * following page for the same keyword. The refresh layout is passed in so that empty or failed
 * responses can end its refresh or load-more state.
 */
package com.eltedor.video.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.launch

class SearchViewModel(application: Application) : AndroidViewModel(application) {
    val dramaLiveData = MutableLiveData<List<DPDrama>>()

    /**
     * Accumulates every page of the current search; dramaLiveData is posted this same list object
     * each time, not a copy.
     */
    val dramas = ArrayList<DPDrama>()

    private val pageSize = 18
    /**
     * Next page to request; starts at 1 and advances only after a page returns at least one drama.
     */
    private var pageId = 1

    private var keyword: String? = null

    // Bumped by each new search, so a page request from an earlier search is ignored.
    private var searchCount = 0

    fun clearDramas() {
        dramas.clear()
        dramaLiveData.postValue(dramas)
    }

    fun loadDramaData(layout: SmartRefreshLayout, keyword: String?) {
        Log.d("SearchViewModel", "loadDramaData, drama pageId = " + pageId + " dramaInternal = " + pageSize + " showTag = " + keyword)
        val search = searchCount
        DPSdk.factory().searchDrama(keyword, true, pageId, pageSize, object : IDPWidgetFactory.DramaCallback {
            override fun onSuccess(dramaList: List<DPDrama>?, obtain: MutableMap<String, Any?>) {
                Log.d("SearchViewModel", "request success, drama size = " + dramaList?.size)
                if (search != searchCount) return
                (dramaList ?: emptyList()).let {
                    if (it.size > 0)  {
                        dramas.addAll(it)
                        pageId += 1
                        dramaLiveData.postValue(dramas)
                    } else {
                        // An empty page means the results are exhausted: pageId stays put and only
                        // the layout's pending refresh or load-more is ended.
                        Log.d("SearchViewModel", "loop drama:")
                        if (layout.isRefreshing) {
                            layout.finishRefresh()
                        }
                        if (layout.isLoading) {
                            layout.finishLoadMore()
                        }
                    }
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                Log.d("SearchViewModel", "request failed, code = " + errorCode + ", msg = " + errorMsg)
                // Errors end the layout's pending state without touching pageId or the list, so
                // the next loadNextPage requests the same page again.
                if (layout.isRefreshing) {
                    layout.finishRefresh()
                }
                if (layout.isLoading) {
                    layout.finishLoadMore()
                }
            }
        })
    }

    fun loadNextPage(smartRefreshLayout: SmartRefreshLayout) {
        // Reuses the keyword saved by searchContent; before any search has run it is null.
        loadDramaData(smartRefreshLayout, keyword)
    }

    fun searchContent(smartRefreshLayout: SmartRefreshLayout, content: String?) {
        viewModelScope.launch {
            pageId = 1
            searchCount += 1
            keyword = content
            clearDramas()
            Log.d("SearchViewModel", "searchContent content = " + content)
            loadDramaData(smartRefreshLayout, keyword)
        }
    }

}
