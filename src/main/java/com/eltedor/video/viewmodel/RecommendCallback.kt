/*
 * Takes the reply to a recommend feed request from DramaMainViewModel.loadRecommendDramas. Errors
 * only stop the refresh or load-more animation; a success converts each DPDrama with
 * DramaEntity.createFrom and hands the list to onDramaListLoaded, which does the merging, paging
 * and posting.
 */
package com.eltedor.video.viewmodel

import android.util.Log
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.we.modoo.model.DramaEntity

class RecommendCallback(
    private val layout : SmartRefreshLayout,
    private val viewModel: DramaMainViewModel
) : IDPWidgetFactory.DramaCallback {

    override fun onError(code: Int, msg: String?) {
        Log.d("DramaMainViewModel", "request failed, code = $code, msg = $msg")
        if(layout.isRefreshing) {
            layout.finishRefresh()
        }
        if(layout.isLoading) {
            layout.finishLoadMore()
        }
    }

    override fun onSuccess(dramas: List<DPDrama>?, ext: Map<String?, Any?>?) {
        Log.d("DramaMainViewModel", "request success, drama size = " + dramas?.size)
        val list = ArrayList<DramaEntity>()
        if (dramas?.isNotEmpty() == true) {
            for (dramaInfo in dramas) {
                val drama = DramaEntity.createFrom(dramaInfo, 1)
                list.add(drama)
            }
        }
        Log.d("DramaMainViewModel", "mKSTubePage requestTube failed, do not support")

        // Called even with an empty list, since onDramaListLoaded is what stops the indicators in
        // that case; no showTag check is made on this path.
        viewModel.onDramaListLoaded(list, layout)
    }

}
