package com.ixrotra.mmait.ui.guide

import androidx.lifecycle.MutableLiveData
import com.talrator.common.base.BaseViewModel

class GuideVM : BaseViewModel() {
    /**
     * The value is always null. Only the event matters.
     */
    var nextLV = MutableLiveData<Nothing?>()
    fun next() {
        // postValue delivers on the main thread. Posts made before delivery merge into one, so
        // quick repeated taps may advance only one page.
        nextLV.postValue(null)
    }
}
