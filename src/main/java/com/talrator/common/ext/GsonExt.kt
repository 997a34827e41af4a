package com.talrator.common.ext

import com.google.gson.Gson

/** 全局 Gson（另见 getGson()） */
val gson: Gson = Gson()

fun Any?.toJson(): String = gson.toJson(this)
