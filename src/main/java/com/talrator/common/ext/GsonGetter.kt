package com.talrator.common.ext

import com.google.gson.Gson

//与属性 gson 是同一个对象；两种写法放在不同文件，避免 JVM 签名冲突
fun getGson(): Gson = gson
