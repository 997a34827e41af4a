/*
 * A shared Gson instance; toJson of null returns the text null.
 */
package com.talrator.common.ext

import com.google.gson.Gson

/** 全局 Gson */
val gson: Gson = Gson()

fun Any?.toJson(): String = gson.toJson(this)
