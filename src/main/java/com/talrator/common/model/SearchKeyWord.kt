/*
 * The outer class has no members and only groups KeywordData.
 */
package com.talrator.common.model

/**
 * 报备搜索关键词。
 */
class SearchKeyWord {
    data class KeywordData(val keyword: String)
}
