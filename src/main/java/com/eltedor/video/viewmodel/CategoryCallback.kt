/*
 * Takes the reply to a category page request from DramaMainViewModel.loadCategoryDramas. On error
 * it only stops whichever refresh or load-more animation the layout is running. On success it
 * converts each DPDrama with DramaEntity.createFrom, appends the result to the view model's shared
 * dramas list, pads that list with ad placeholders and posts it to dramaListData.
 */
package com.eltedor.video.viewmodel

import android.util.Log
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.we.modoo.model.DramaEntity

class CategoryCallback(
    private val layout : SmartRefreshLayout,
    private val viewModel: DramaMainViewModel,
    private val tag: String?
) : IDPWidgetFactory.DramaCallback {

    override fun onError(code: Int, msg: String?) {
        Log.d("DramaMainViewModel", "request failed, code = $code, msg = $msg")
        // The same callback serves both a pull-to-refresh and a load-more, so each indicator is
        // checked and finished on its own.
        if(layout.isRefreshing) {
            layout.finishRefresh()
        }
        if(layout.isLoading) {
            layout.finishLoadMore()
        }
    }

    override fun onSuccess(dramas: List<DPDrama>?, ext: Map<String?, Any?>?) {
        Log.d("DramaMainViewModel", "request success, drama size = " + dramas?.size)
        // A page of a category the user has left belongs to no list any more.
        if (tag != viewModel.showTag) return

        val list = ArrayList<DramaEntity>()
        if (dramas?.isNotEmpty() == true) {
            for (dramaInfo in dramas) {
                val drama = DramaEntity.createFrom(dramaInfo, 1)
                list.add(drama)
            }
        }

        // Only a non-empty page advances pageId, so after an empty reply the next load-more asks
        // for the same page again.
        if(list.size > 0) {
            viewModel.loadMode = 1
            viewModel.dramas.addAll(list)
            viewModel.pageId++

            viewModel.insertAdPlaceholders(viewModel.dramas)

            viewModel.dramaListData.postValue(viewModel.dramas)
        }else {
            Log.d("DramaMainViewModel", "empty drama:")
            viewModel.insertAdPlaceholders(viewModel.dramas)

            viewModel.dramaListData.postValue(viewModel.dramas)
        }

    }

}
