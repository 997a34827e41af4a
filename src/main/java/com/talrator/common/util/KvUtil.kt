package com.talrator.common.util

/** 壳的开关项，存于 MMKV */
object KvUtil {
    //是否首次进入（未同意隐私协议）
    var isFirstCome: Boolean
        get() = MmkvUtil.getBoolean("isFirstCome", true)
        set(value) = MmkvUtil.put("isFirstCome", value)
}
