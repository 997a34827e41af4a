package com.talrator.common.model

/**
 * 捷径链接上报体（无调用方）。
 */
class LinkRo
