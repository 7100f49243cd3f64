package com.eltedor.video.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.eltedor.video.App
import com.we.modoo.entity.DramaInfo

/**
 * The favourites (binge) list of the history page, from Room: one page first, one more page per
 * load-more. It follows the table, so a favourite added or removed shows at once.
 */
class DramaHistoryViewModel(application: Application) : AndroidViewModel(application) {
    private val limit = MutableLiveData<Int>()

    val historyList: LiveData<List<DramaInfo>> =
        Transformations.switchMap(limit) { App.getDatabase().dramaInfoDao().queryBinge(it) }

    fun loadHistory(owner: LifecycleOwner) {
        limit.value = PAGE_SIZE
    }

    /** offset: the rows already shown. */
    fun loadMore(offset: Int) {
        limit.value = offset + PAGE_SIZE
    }

    companion object {
        const val PAGE_SIZE = 18
    }
}
