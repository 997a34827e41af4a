/*
 * Runs the mail home screen: a paginated, pull-to-refresh message list fed by MailVM, plus a side
 * drawer whose selection picks the folder shown. MailVM LiveData and app-wide events (login,
 * account deletion, outside state changes) push list contents and inbox/unread counts into the two
 * adapters. MailCacheManager supplies the current account and fallback counts while the view model
 * holds none. A drawer pick takes effect only when the drawer closes, and a calendar date filter
 * replaces the folder list until it is cleared.
 */
package com.ixrotra.mmait.ui.first

import android.content.Intent
import android.icu.util.Calendar
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talrator.common.base.BaseFragment
import com.talrator.common.base.BaseViewModel
import com.talrator.common.ext.bindLinearManagerAdapter
import com.talrator.common.ext.dp2px
import com.talrator.common.ext.observeEvent
import com.talrator.common.ext.onClick
import com.talrator.common.ext.showToast
import com.talrator.common.manager.ActivityManager
import com.ixrotra.mmait.IEventKey
import com.ixrotra.mmait.R
import com.ixrotra.mmait.databinding.DialogCalendarBinding
import com.ixrotra.mmait.databinding.FragmentHomeBinding
import com.ixrotra.mmait.databinding.LayoutEmptyHomeAddBinding
import com.ixrotra.mmait.databinding.PopMailItemDeleteBinding
import com.ixrotra.mmait.email.EmailMessage
import com.ixrotra.mmait.email.MailCacheManager
import com.ixrotra.mmait.email.MailClient
import com.ixrotra.mmait.email.MailFolderType
import com.ixrotra.mmait.model.SideMenuModel
import com.ixrotra.mmait.ui.adapter.HomeEmailAdapter
import com.ixrotra.mmait.ui.adapter.SideMenuAdapter
import com.ixrotra.mmait.ui.email.AddEmailAccountAty
import com.ixrotra.mmait.ui.email.EditActivity
import com.ixrotra.mmait.ui.search.SearchActivity
import com.ixrotra.mmait.ui.tutorial.TutorialActivity
import com.ixrotra.mmait.vm.ILoadState
import com.ixrotra.mmait.vm.MailVM
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader

/**
 * Typed with BaseViewModel for the base class; all mail work goes through mailVM instead.
 */
class HomeFragment : BaseFragment<FragmentHomeBinding, BaseViewModel>() {
    /**
     * Scoped to this fragment, so list, filter and paging state live as long as the fragment's
     * view model store.
     */
    private val mailVM by viewModels<MailVM>()

    private val emailAdapter by lazy { HomeEmailAdapter() }
    private val sideAdapter by lazy { SideMenuAdapter() }

    /**
     * Holds at most one open delete popup, so a new long-press or a tap on delete can dismiss the
     * previous one.
     */
    private var deletePop: PopupWindow? = null

    /**
     * Order must match the index mapping in onDrawerClosed (0 inbox, 1 unread, 2 starred, 3 sent,
     * 4 drafts, 5 deleted); reordering entries changes which folder each one opens.
     */
    private val sideMenuList = listOf(
        SideMenuModel(R.drawable.ds_side_menu_1, "收件箱"),
        SideMenuModel(R.drawable.ds_side_menu_2, "未读邮件"),
        SideMenuModel(R.drawable.ds_side_menu_3, "标星邮件"),
        SideMenuModel(R.drawable.ds_side_menu_4, "已发送"),
        SideMenuModel(R.drawable.ds_side_menu_5, "草稿箱"),
        SideMenuModel(R.drawable.ds_side_menu_6, "已删除")
    )

    override fun initView() {
        binding.pageRefresh.setRefreshHeader(ClassicsHeader(context))
        binding.pageRefresh.setRefreshFooter(ClassicsFooter(context))

        // 列表设置
        binding.rvHome.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = emailAdapter
        }
        emailAdapter.setEmptyViewEnable(true)
        // The empty view gives a shortcut to add an account; it launches from ActivityManager's
        // top activity, so nothing happens when that is null.
        emailAdapter.setEmptyView(LayoutEmptyHomeAddBinding.inflate(layoutInflater).apply {
            llAdd.onClick {
                ActivityManager.instance.topActivity?.let {
                    it.startActivity(Intent(it, AddEmailAccountAty::class.java))
                }
            }
        }.root)
        // Set after setEmptyView so the empty layout fills the list area instead of wrapping its
        // content.
        emailAdapter.emptyView?.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // 长按列表项显示删除弹窗
        emailAdapter.onItemLongClick = { message, view ->
            showDeletePop(view, message)
        }

        // 侧边菜单设置
        binding.sideMenu.rvMenu.bindLinearManagerAdapter(RecyclerView.VERTICAL, sideAdapter)
        sideAdapter.submitList(sideMenuList)

        // 侧边菜单项点击事件
        sideAdapter.onItemAction = { _, _ ->
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }

    }

    /**
     * Reads cached account and counts once at start; later changes arrive through the observers
     * registered in initObserver.
     */
    override fun initData() {
        // 尝试自动登录
        mailVM.tryAutoLogin()
        
        // 初始化时立即更新邮箱信息
        updateEmailInfo()

        // 更新侧边菜单的邮件数量统计
        updateSideMenuCounts()
    }

    override fun initObserver() {
        // 登录成功后刷新数据
        observeEvent<String>(tag = IEventKey.EMAIL_LOGIN_SUCCESS) {
            // 触发刷新
            mailVM.refresh()
            // 更新邮箱信息
            updateEmailInfo()
        }

        // 邮箱账户删除事件
        observeEvent<String>(tag = IEventKey.EMAIL_ACCOUNT_DELETED) { deletedAccount ->
            // 检查删除的账户是否为当前账户
            val currentAccount = MailCacheManager.getCurrentAccount()
            // A null current account is handled like deleting the current one, so state is cleared
            // when no account remains.
            if (currentAccount == null || currentAccount == deletedAccount) {
                // 清理缓存
                mailVM.onAccountRemoved()

                // 刷新邮箱信息（多账户系统）
                updateEmailInfo()

                // 更新侧边菜单统计
                updateSideMenuCounts()
            }
        }

        observeEvent<String>(tag = IEventKey.EMAIL_STATE_CHANGED) {
            // 外部改变了邮件列表，刷新统计数据、列表数据和邮箱信息
            mailVM.refreshInboxStats()
            // With a date filter active the list shows date results, so it is left alone and only
            // the stats refresh runs.
            if (mailVM.selectedDateLV.value == null) {
                // 只刷新当前的邮箱列表
                emailAdapter.submitList(MailCacheManager.getCachedEmailsByTypeCurrent(mailVM.curMailType).toMutableList())
                updateSideMenuCounts()
                updateEmailInfo()
            }
        }

        // 邮件列表数据变化（增量刷新，区分下拉刷新和上拉加载）
        mailVM.mailsLV.observe(this) { messages ->
            when (mailVM.curLoadState) {
                // REFRESH replaces the list and LOAD_MORE appends to it; any other load state
                // ignores the emission, though counts below are still updated.
                ILoadState.REFRESH -> {
                    // 下拉刷新：清空列表后添加新数据
                    emailAdapter.submitList(messages.toMutableList())
                    binding.pageRefresh.finishRefresh()
                }

                ILoadState.LOAD_MORE -> {
                    // 上拉加载更多：追加数据
                    emailAdapter.addAll(messages.toMutableList())
                    binding.pageRefresh.finishLoadMore()
                }

                else -> {}
            }

            // 更新侧边菜单数量
            updateSideMenuCounts()
        }

        mailVM.selectedDateLV.observe(this) { date ->
            if (date != null) {
                val cal = Calendar.getInstance().apply { time = date }
                // Calendar.MONTH is zero-based, hence +1; a date of March 7 gives "03-07".
                binding.tvCalendar.text = String.format("%02d-%02d", cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH))
            } else {
                binding.tvCalendar.text = "日历"
            }
        }

        // 分页状态监听相关操作
        mailVM.pagingStateLV.observe(this) { (isSuccess, hasMoreData) ->
            if (isSuccess) {
                // The pair is (isSuccess, hasMoreData); resetting the no-more flag lets loading
                // more work again after it was exhausted, while setNoMoreData(true) stops further
                // load-more calls.
                if (hasMoreData) {
                    binding.pageRefresh.resetNoMoreData()
                    binding.pageRefresh.finishLoadMore()
                } else {
                    // 没有更多数据
                    binding.pageRefresh.finishLoadMore()
                    binding.pageRefresh.setNoMoreData(true)
                }
            } else {
                // 加载失败
                binding.pageRefresh.finishRefresh(false)
                // On failure both refresh and load-more are ended as unsuccessful, since either
                // could be in progress.
                binding.pageRefresh.finishLoadMore(false)
            }
        }

        // Either count changing rebuilds both drawer numbers through updateSideMenuCounts.
        mailVM.inboxTotalLV.observe(this) {
            updateSideMenuCounts()
        }

        mailVM.unreadTotalLV.observe(this) {
            updateSideMenuCounts()
        }
    }

    override fun initClick() {
        binding.ivSide.onClick {
            binding.drawerLayout.openDrawer(GravityCompat.START)
            // 每次打开侧边栏时再次确保数据是新的
            updateEmailInfo()
        }
        binding.tvTutorial.onClick {
            ActivityManager.instance.topActivity?.let {
                it.startActivity(Intent(it, TutorialActivity::class.java))
            }
        }
        binding.tvSearch.onClick {
            ActivityManager.instance.topActivity?.let {
                it.startActivity(Intent(it, SearchActivity::class.java))
            }
        }
        // With a filter active the tap offers re-pick or clear; otherwise it opens the date picker
        // directly.
        binding.tvCalendar.onClick {
            if (mailVM.selectedDateLV.value != null) {
                showCalendarOptions()
            } else {
                showCalendar()
            }
        }
        binding.ivEdit.onClick {
            // Without a logged-in client the pencil leads to adding an account instead of the
            // composer.
            if (!MailClient.isLoggedIn()) {
                ActivityManager.instance.topActivity?.let {
                    it.startActivity(Intent(it, AddEmailAccountAty::class.java))
                }
                return@onClick
            }
            ActivityManager.instance.topActivity?.let {
                it.startActivity(Intent(it, EditActivity::class.java))
            }
        }

        // 刷新监听
        binding.pageRefresh.onRefresh {
            mailVM.refresh()
        }

        // 加载更多监听
        binding.pageRefresh.onLoadMore {
            mailVM.loadMore()
        }

        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                Log.d("jack", "onDrawerSlide")
            }

            override fun onDrawerOpened(drawerView: View) {
                Log.d("jack", "onDrawerOpened")
            }

            // Runs on every close, even if the selection did not change, so checkMailType is
            // called each time; showInsertAd is called first whenever index 0 is selected.
            override fun onDrawerClosed(drawerView: View) {
                if (sideAdapter.selectedIndex == 0) {
                    showInsertAd()
                }
                // Any index outside 0..5 falls back to INBOX.
                val type = when (sideAdapter.selectedIndex) {
                    0 -> MailFolderType.INBOX
                    1 -> MailFolderType.UNREAD
                    2 -> MailFolderType.FLAGGED
                    3 -> MailFolderType.SENT
                    4 -> MailFolderType.DRAFTS
                    5 -> MailFolderType.DELETED
                    else -> MailFolderType.INBOX
                }
                mailVM.checkMailType(type)

            }

            override fun onDrawerStateChanged(newState: Int) {
                Log.d("jack", "onDrawerStateChanged")
            }

        })
    }

    /**
     * 更新侧边菜单的邮件数量统计
     */
    private fun updateSideMenuCounts() {
        // Prefers the view model's totals and falls back to MailCacheManager's count for the
        // current account while a LiveData is still null.
        val totalCount = mailVM.inboxTotalLV.value ?: MailCacheManager.getCurrentEmailCount(MailFolderType.INBOX)
        val unreadCount = mailVM.unreadTotalLV.value ?: MailCacheManager.getCurrentEmailCount(MailFolderType.UNREAD)
        sideAdapter.setCount(totalCount, unreadCount)
    }

    /**
     * 更新侧边菜单的邮箱用户信息（多账户）
     */
    private fun updateEmailInfo() {
        // Shows the display name when it is not blank, else the part of the address before "@".
        val account = MailCacheManager.getCurrentCachedAccount()
        if (account != null) {
            binding.sideMenu.tvAccount.text = account.displayName?.takeIf { it.isNotBlank() } ?: getUsernameFromEmail(account.account)
            binding.sideMenu.tvDesc.text = account.account
        } else {
            binding.sideMenu.tvAccount.text = "邮箱账号"
            binding.sideMenu.tvDesc.text = "请先添加邮箱"
        }

        // 每次切换账号后，立即刷新一下统计
        val totalCount = mailVM.inboxTotalLV.value ?: MailCacheManager.getEmailCount(type = MailFolderType.INBOX)
        // Same preference as updateSideMenuCounts, but the fallback comes from
        // MailCacheManager.getEmailCount instead of getCurrentEmailCount.
        val unreadCount = mailVM.unreadTotalLV.value ?: MailCacheManager.getEmailCount(type = MailFolderType.UNREAD)
        sideAdapter.setCount(totalCount, unreadCount)
    }

    /**
     * 从邮箱地址中提取用户名
     *
     * @param email 邮箱地址
     * @return 用户名部分
     */
    fun getUsernameFromEmail(email: String?): String {
        // Cuts at the first "@", so "a@b@c" gives "a"; text with no "@" or blank text is returned
        // as is, and null gives "".
        return if (!email.isNullOrBlank() && email.contains("@")) {
            email.substringBefore("@")
        } else {
            email ?: ""
        }
    }

    private fun showDeletePop(anchor: View, message: EmailMessage) {
        deletePop?.dismiss()
        val popBinding = PopMailItemDeleteBinding.inflate(layoutInflater)
        // The popup is closed before the login check, so a refused delete still dismisses it.
        popBinding.tvDelete.onClick {
            deletePop?.dismiss()
            deletePop = null
            if (!MailClient.isLoggedIn()) {
                showToast("请先登录绑定邮箱")
                return@onClick
            }
            deleteEmail(message)
        }
        val popupView = popBinding.root
        deletePop = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            isOutsideTouchable = true
            elevation = 6.dp2px.toFloat()
            // The popup view is not laid out yet, so it is measured unconstrained to learn its
            // size before positioning.
            popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val popupWidth = popupView.measuredWidth
            val popupHeight = popupView.measuredHeight
            // x puts the popup's right edge 8dp inside the anchor's right edge; y lifts it from
            // below the anchor to 8dp above it. With an anchor 300x80 px, a popup 100x40 px and
            // 8dp as 24 px: x = 300-100-24 = 176, y = -(80+40+24) = -144.
            showAsDropDown(anchor, anchor.width - popupWidth - 8.dp2px, -(anchor.height + popupHeight + 8.dp2px))
        }
    }

    /**
     * The server delete runs first; cache, list and counts are touched only in the callback after
     * success.
     */
    private fun deleteEmail(message: EmailMessage) {
        MailClient.deleteMessage(
            message.folderName,
            message.uid
        ) { success, msg ->
            if (success) {
                MailCacheManager.removeEmailFromCache(message.folderName, message.uid)

                // Matches by messageId when the deleted message has one, otherwise by folder name
                // plus uid; a miss leaves the list unchanged.
                val index = emailAdapter.items.indexOfFirst {
                    if (message.messageId != null && it.messageId == message.messageId) true
                    else it.folderName == message.folderName && it.uid == message.uid
                }
                if (index >= 0) {
                    emailAdapter.removeAt(index)
                }

                // 触发统计数据更新，改变侧边栏数字
                mailVM.refreshInboxStats()
                updateSideMenuCounts()
            }

            // Shown for success and failure alike, with the message the client returned.
            showToast(msg)
        }
    }

    private fun showCalendarOptions() {
        val items = arrayOf("重新选择日期", "清除筛选")
        AlertDialog.Builder(requireContext())
            .setItems(items) { _, which ->
                when (which) {
                    0 -> showCalendar()
                    1 -> {
                        // Clearing the filter alone does not reload; refresh() then refills the
                        // list for the current folder.
                        mailVM.clearDateFilter()
                        mailVM.refresh()
                    }
                }
            }.show()
    }

    private fun showCalendar() {
        val bottomSheetDialog = BottomSheetDialog(requireContext())
        val dialogBinding = DialogCalendarBinding.inflate(bottomSheetDialog.layoutInflater)
        val calendarView = dialogBinding.calendarView
        
        // Selectable range runs from now back five years.
        calendarView.maxDate = Calendar.getInstance().timeInMillis
        val minCal = Calendar.getInstance().apply {
            add(Calendar.YEAR, -5)
        }
        calendarView.minDate = minCal.timeInMillis

        calendarView.setOnDateChangeListener { _, year, month, dayOfMonth ->
            val cal = Calendar.getInstance()
            // CalendarView months are zero-based like Calendar's, so they pass straight through;
            // the time is set to local midnight, but milliseconds from getInstance are kept.
            cal.set(year, month, dayOfMonth, 0, 0, 0)
            // The selectedDateLV observer then updates the calendar label, and the sheet closes
            // right after the first pick.
            mailVM.fetchMailsByDate(cal.time)
            bottomSheetDialog.dismiss()
        }
        
        bottomSheetDialog.setContentView(dialogBinding.root)
        bottomSheetDialog.show()
    }
}
