/*
 * Drives a search screen that swaps between a wrapping list of past keywords and a list of
 * results. Typing runs a search on each edit without saving the keyword. The keyboard search
 * action or a tap on a history item runs a saved search and then reloads history. The view model's
 * history and result LiveData feed the two adapters. showHistory reads the current history value,
 * so the history panel stays hidden while that value is null or empty.
 */
package com.ixrotra.mmait.ui.search

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.talrator.common.base.BaseActivity
import com.talrator.common.ext.onClick
import com.talrator.common.util.KeyboardHelper
import com.ixrotra.mmait.databinding.ActivitySearchBinding
import com.ixrotra.mmait.ui.adapter.HomeEmailAdapter
import com.ixrotra.mmait.ui.adapter.SearchHistoryAdapter
import com.ixrotra.mmait.vm.SearchVM

/**
 * 搜索页：历史关键字（FlexboxLayout 自动折行）+ 搜索结果列表
 */
class SearchActivity : BaseActivity<ActivitySearchBinding, SearchVM>() {

    /**
     * Tapping an item fills the box and moves the cursor to the end. setText also fires
     * afterTextChanged, so an unsaved search runs just before this saved one.
     */
    private val historyAdapter by lazy {
        SearchHistoryAdapter(
            onItemClick = { keyword ->
                binding.etSearch.setText(keyword)
                binding.etSearch.setSelection(keyword.length)
                viewModel.doSearch(keyword, saveHistory = true)
                viewModel.loadHistory()
                KeyboardHelper.hideKeyboard(this)
            }
        )
    }
    private val resultAdapter by lazy { HomeEmailAdapter() }

    override fun initView() {
        // FlexboxLayout 配置：横向排列、自动折行、居中对齐
        binding.rvHistory.apply {
            layoutManager = FlexboxLayoutManager(this@SearchActivity).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
                justifyContent = JustifyContent.FLEX_START
                alignItems = AlignItems.CENTER
            }
            adapter = historyAdapter
        }
        binding.rvSearch.apply {
            layoutManager = LinearLayoutManager(this@SearchActivity)
            adapter = resultAdapter
        }

        // 搜索框监听：输入后实时搜索，回车也触发
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only input counts as empty: "  " trims to "", which shows history and
                // clears the results instead of searching.
                val keyword = s?.toString()?.trim().orEmpty()
                if (keyword.isEmpty()) {
                    showHistory(true)
                    resultAdapter.submitList(mutableListOf())
                } else {
                    showHistory(false)
                    viewModel.doSearch(keyword, saveHistory = false)
                }
            }
        })

        // Returning true consumes only the search action, and other editor actions fall through.
        // The keyboard is hidden even when the trimmed keyword is blank and no search runs.
        binding.etSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val keyword = v.text.toString().trim()
                if (keyword.isNotBlank()) {
                    viewModel.doSearch(keyword, saveHistory = true)
                    viewModel.loadHistory()
                }
                KeyboardHelper.hideKeyboard(this)
                true
            } else false
        }
    }

    override fun initObserver() {
        // History that arrives after the user has typed only updates the adapter, so the results
        // list stays on screen.
        viewModel.historyLV.observe(this) {
            historyAdapter.submitList(it.toMutableList())
            // 仅当搜索框为空时显示历史
            if (binding.etSearch.text.isNullOrEmpty()) showHistory(true)
        }
        viewModel.resultLV.observe(this) {
            resultAdapter.submitList(it.toMutableList())
        }
    }

    override fun initData() {
        viewModel.loadHistory()
    }

    override fun initClick() {
        binding.ivBack.onClick { finish() }
        // 一键清空历史
        binding.ivClear.onClick {
            viewModel.clearHistory()
        }
    }

    /** 切换「历史」与「搜索结果」显示 */
    private fun showHistory(show: Boolean) {
        // A null value counts as no history, so the panel stays gone until historyLV emits a
        // non-empty list.
        val hasHistory = viewModel.historyLV.value?.isNotEmpty() == true
        binding.clHistory.visibility = if (show && hasHistory) View.VISIBLE else View.GONE
        // Results are hidden whenever history mode is asked for, even when the panel is also gone
        // for lack of history, leaving both views hidden.
        binding.rvSearch.visibility = if (show) View.GONE else View.VISIBLE
    }
}
