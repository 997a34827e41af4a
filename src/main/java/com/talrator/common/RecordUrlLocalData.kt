package com.talrator.common

/**
 * 埋点记录：请求 URL 与响应 JSON，以逗号拼接。
 */
object RecordUrlLocalData {
    var urls: String = ""
}
