package com.talrator.common.ext

//Int.dp2px 的函数写法；放在不同文件，避免 JVM 签名冲突
fun Int.getDp2px(): Int = dp2px
