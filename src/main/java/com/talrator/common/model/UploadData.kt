package com.talrator.common.model

/**
 * 上传结果：文件地址。
 */
data class UploadData(val url: String?)
