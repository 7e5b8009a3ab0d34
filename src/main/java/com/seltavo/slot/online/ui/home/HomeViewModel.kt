/*
 * Holds the home address as LiveData, and setUrl uses setValue, so it must run on the main thread.
 */
package com.seltavo.slot.online.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class HomeViewModel : ViewModel() {

    val url = MutableLiveData<String>()

    fun setUrl(url: String) {
        this.url.value = url
    }
}
