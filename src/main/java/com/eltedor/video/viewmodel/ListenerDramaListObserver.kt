package com.eltedor.video.viewmodel

import android.util.Log
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.we.modoo.entity.RecentlyItem
import kotlinx.coroutines.launch

class ListenerDramaListObserver<T> : Observer<T> {
    /**
     * Must be set before the first onChanged, or the access throws.
     */
    lateinit var viewModel:DramaMainViewModel
    override fun onChanged(newRecently: T) {
        // This is an unchecked cast, so T must be a list of RecentlyItem. A null is passed on to
        // listenerDramaListTask as is.
        val dramaRecently = newRecently as List<RecentlyItem>?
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
