package com.talrator.common.baobei

import android.content.Intent
import android.net.Uri
import com.android.base.databinding.ActivityWordsBinding
import com.talrator.common.base.BaseActivity
import com.talrator.common.base.BaseViewModel
import com.talrator.common.ext.bindLinearManagerAdapter
import com.talrator.common.ext.onClick
import com.talrator.common.ext.request
import com.talrator.common.ext.toast
import com.talrator.common.net.CommonRetrofitManager
import com.talrator.common.util.AdUtils
import com.talrator.common.util.drawableShape

class WordsActivity : BaseActivity<ActivityWordsBinding, BaseViewModel>() {
    private var pageNum = 1
    val keywordAdapter: WordAdapter by lazy {
        WordAdapter()
    }

    val newsAdapter: NewsAdapter by lazy {
        NewsAdapter()
    }

    override fun initView() {
        binding.root.drawableShape {
            gradient(270,"#C2DDFF","#FFFFFF")
        }
        binding.tvSearch.drawableShape {
            corner(60f)
            solid("#5B75FF")
        }
    }

    override fun initData() {
        AdUtils.getInstance().insertAdFilters.addFilter { javaClass }
        initRv()
        getKeywords()
        getNews()

    }

    private fun getKeywords() {
        viewModel.request({ CommonRetrofitManager.commonApi.searchKeyword() })
            .success {
                if (!it.isNullOrEmpty())
                    keywordAdapter.submitList(it)
            }
            .noLoading()
            .launch()
    }

    private fun getNews() {
        viewModel.request({ CommonRetrofitManager.commonApi.getNewsList(
            mapOf("pageNum" to pageNum.toString(),
                "pageSize" to "5")
        ) })
            .success {
                // A null or empty page keeps the previous items on screen; past the first page it
                // starts again from page 1.
                if (!it.isNullOrEmpty())
                    newsAdapter.submitList(it)
                else if (pageNum > 1) {
                    pageNum = 1
                    getNews()
                }
            }
            .noLoading()
            .launch()
    }


    private fun initRv() {
        binding.rvList.bindLinearManagerAdapter(1, keywordAdapter, false)
        binding.rvListNews.bindLinearManagerAdapter(1, newsAdapter, false)

    }

    override fun initClick() {
        binding.tvUpdate.onClick {
            // The page number advances before the fetch, so each tap asks for the next five items,
            // and the new page replaces the list rather than adding to it. Past the last page it
            // wraps to page 1.
            pageNum++
            getNews()
        }
        binding.tvSearch.onClick {
            val search = binding.et.text.toString()
            // Only zero-length input is rejected here. Text made only of spaces still goes
            // through.
            if (search.isEmpty()){
                toast("搜索内容不能为空")
                return@onClick
            }

            BaobeiUtil.getInstance().setPosition()

            val intent = Intent(this@WordsActivity, SearchWebActivity::class.java)
            // Every "{word}" in the template is replaced with the typed text, URL-encoded.
            intent.putExtra("url", BaobeiUtil.getInstance().getBaobeiUrl().replace("{word}",Uri.encode(search)))
            startActivity(intent)
        }
    }

    override fun isShowWebView() = false

}
