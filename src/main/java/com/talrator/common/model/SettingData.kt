/*
 * Mutable icon id, name and path; each defaults to zero or empty.
 */
package com.talrator.common.model

data class SettingData(var iconId:Int = 0,
                       var name:String = "",
                       var path:String = "")
