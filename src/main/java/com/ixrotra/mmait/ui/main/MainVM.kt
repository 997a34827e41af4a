/*
 * Holds the latest position in curCityInfoLiveData, posted so updateCurCity can be called off the
 * main thread.
 */
package com.ixrotra.mmait.ui.main

import androidx.lifecycle.MutableLiveData
import com.talrator.common.base.BaseMainVM

class MainVM:BaseMainVM() {
    /**
     * 当前城市的信息
     */
    val curCityInfoLiveData = MutableLiveData<Int>()

    fun updateCurCity( position:Int) {
        curCityInfoLiveData.postValue(position)
    }
}
