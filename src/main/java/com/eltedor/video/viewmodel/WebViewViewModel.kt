/*
 * Keeps the page address in a private MutableLiveData and exposes it read-only; setUrl must run on
 * the main thread.
 */
package com.eltedor.video.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Holds the address WebViewFragment shows. */
class WebViewViewModel : ViewModel() {
    private val urlLiveData = MutableLiveData<String?>()
    val url: LiveData<String?> = urlLiveData

    fun setUrl(url: String) {
        urlLiveData.value = url
    }
}
