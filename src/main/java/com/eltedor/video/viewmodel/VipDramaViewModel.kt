/*
 * Keeps a drama list and a page counter for a VIP drama screen. refreshHome resets the counter to
 * 1 and clears dramas inside a viewModelScope coroutine, then calls loadDramaData, which only logs
 * the request. Nothing in this class fills dramas or posts to dramaList.
 */
package com.eltedor.video.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.we.modoo.model.DramaEntity
import kotlinx.coroutines.launch

class VipDramaViewModel(application: Application) : AndroidViewModel(application) {

    val dramas = ArrayList<DramaEntity>()
    val dramaList: MutableLiveData<List<DramaEntity>> = MutableLiveData<List<DramaEntity>>()

    /**
     * Only reported in the load log.
     */
    private val pageSize = 18
    private var pageId = 1

    fun refreshHome(refreshLayout: SmartRefreshLayout,tag:String?) {
        viewModelScope.launch() {
            // Back to the first page; no code here advances pageId.
            pageId = 1
            dramas.clear()
            Log.d(
                "VipDramaViewModel", "refreshHome showTag = $tag"
            )
            // The tag is only logged above; null is passed on instead.
            loadDramaData(refreshLayout,null)
        }

    }

    fun loadFirstPage(refreshLayout: SmartRefreshLayout) {
        loadDramaData(refreshLayout,null)
    }

    // Page loading is not supported; the request is only logged.
    private fun loadDramaData(refreshLayout: SmartRefreshLayout,tag:String?) {
        Log.d(
            "VipDramaViewModel", "loadDramaData, drama pageId = " + pageId
                    + " dramaInternal = " + pageSize + " showTag = " + tag
        )

        Log.d("VipDramaViewModel", "mKSTubePage requestTube failed, do not support")

    }
}
