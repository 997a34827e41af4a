package com.ixrotra.mmait.ui.guide

import androidx.lifecycle.MutableLiveData
import com.talrator.common.base.BaseViewModel

class GuideVM : BaseViewModel() {
    /**
     * True is a pending event; the observer sets it back to false once handled, so a recreated
     * screen is not handed the same event again.
     */
    var nextLV = MutableLiveData<Boolean>()
    fun next() {
        // postValue delivers on the main thread. Posts made before delivery merge into one, so
        // quick repeated taps may advance only one page.
        nextLV.postValue(true)
    }
}
