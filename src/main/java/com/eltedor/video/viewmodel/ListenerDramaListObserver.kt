package com.eltedor.video.viewmodel

import android.util.Log
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.we.modoo.entity.DramaProgress
import kotlinx.coroutines.launch

class ListenerDramaListObserver<T> : Observer<T> {
    /**
     * Must be set before the first onChanged, or the access throws.
     */
    lateinit var viewModel:DramaMainViewModel
    override fun onChanged(newRecently: T) {
        // This is an unchecked cast, so T must be a list of DramaProgress. A null is passed on to
        // listenerDramaListTask as is.
        val dramaRecently = newRecently as List<DramaProgress>?
        if (dramaRecently == null) {
            Log.d("RichOXManage", "listenerDramaList newRecently == null")
        } else {
            Log.d("RichOXManage", "listenerDramaList size= " + dramaRecently.size)
        }
        viewModel.viewModelScope.launch{
            listenerDramaListTask(viewModel,dramaRecently)
        }
    }
}

/** Hands the recently watched list to the home feed's history row. */
fun listenerDramaListTask(viewModel: DramaMainViewModel, dramaRecently: List<DramaProgress>?) {
    dramaRecently?.let { viewModel.historyList.postValue(it) }
}
