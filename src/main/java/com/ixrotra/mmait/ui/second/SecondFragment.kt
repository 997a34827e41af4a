/*
 * Shows saved mail accounts in a vertical list backed by EmailAccountAdapter, with an empty-state
 * view whose button, like the add icon, opens AddEmailAccountAty from the top activity.
 * EmailVM.loadSavedAccounts runs on view setup, on the login-success event and each time the
 * fragment becomes visible, and the observers of savedAccountsLV and currentAccountLV push the
 * results into the adapter. Tapping a row switches account unless it is already current. Tapping a
 * row's more icon stores its index in deleteIndex and shows a lazily built popup, and clicking the
 * popup removes the account at that index.
 */
package com.ixrotra.mmait.ui.second

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.PopupWindowCompat
import androidx.recyclerview.widget.RecyclerView
import com.talrator.common.base.BaseFragment
import com.talrator.common.ext.bindLinearManagerAdapter
import com.talrator.common.ext.dp2px
import com.talrator.common.ext.observeEvent
import com.talrator.common.ext.onClick
import com.talrator.common.ext.showToast
import com.talrator.common.manager.ActivityManager
import com.ixrotra.mmait.IEventKey
import com.ixrotra.mmait.databinding.FragmentSecondBinding
import com.ixrotra.mmait.databinding.LayoutEmptySecondListBinding
import com.ixrotra.mmait.ui.email.AddEmailAccountAty
import com.ixrotra.mmait.vm.EmailVM

class SecondFragment : BaseFragment<FragmentSecondBinding, EmailVM>() {

    private val accountAdapter = EmailAccountAdapter()
    /**
     * Inflated once and used both as the adapter's empty view and for its add-mail click.
     */
    private val emptyBinding by lazy { LayoutEmptySecondListBinding.inflate(layoutInflater) }

    /**
     * Written by the delete listener just before the popup shows and read when the popup is
     * clicked; starts at 0.
     */
    private var deleteIndex = 0

    /**
     * Built on the first showDeletePop call; requireContext needs the fragment to be attached by
     * then.
     */
    private val mPop by lazy {
        PopupWindow(
            WRAP_CONTENT,
            WRAP_CONTENT
        ).apply {
            contentView = AppCompatTextView(requireContext()).apply {
                text = "删除"
                val drawable = GradientDrawable()
                // 设置形状
                drawable.shape = GradientDrawable.RECTANGLE
                // 设置背景颜色
                drawable.setColor(Color.parseColor("#FFECEC"))
                // 设置圆角半径
                drawable.cornerRadius = 5.dp2px.toFloat()
                textSize = 14f
                setTextColor(Color.parseColor("#EF4444"))
                setBackgroundDrawable(drawable)
                setPadding(15.dp2px, 10.dp2px, 15.dp2px, 10.dp2px)
                onClick {
                    // A null item skips the removal, but the popup is still dismissed.
                    val cachedAccount = accountAdapter.getItem(deleteIndex)
                    if (cachedAccount != null) {
                        viewModel.removeAccount(cachedAccount.account)
                    }
                    dismiss()
                }
            }
            // A non-null background together with outside touch lets taps outside the popup
            // dismiss it.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true
            isFocusable = true
            // Lets the popup extend past the screen edges instead of being shifted inside them.
            setClippingEnabled(false)
        }
    }


    override fun initView() {
        // Vertical linear layout with the shared adapter.
        binding.rvList.bindLinearManagerAdapter(RecyclerView.VERTICAL, accountAdapter)

        //adapter 添加空View
        with(accountAdapter) {
            setEmptyViewEnable(true)
            setEmptyView(emptyBinding.root)
        }

        // 加载已保存的邮箱账号
        viewModel.loadSavedAccounts()
    }

    override fun initObserver() {
        // 监听邮箱登录成功事件，刷新列表
        observeEvent<String>(IEventKey.EMAIL_LOGIN_SUCCESS) {
            viewModel.loadSavedAccounts()
        }
    }
    
    override fun onVisible() {
        // 页面可见时刷新邮箱账号列表
        viewModel.loadSavedAccounts()
    }

    override fun initData() {
        // 观察已保存账号列表
        viewModel.savedAccountsLV.observe(viewLifecycleOwner) { accounts ->
            accountAdapter.apply {
                // The current account is read at submission so the usage labels match the new
                // list.
                currentAccount = viewModel.currentAccountLV.value
                submitList(accounts)
            }
        }
        
        // 观察当前账号变化
        viewModel.currentAccountLV.observe(viewLifecycleOwner) { currentAccount ->
            accountAdapter.apply {
                this.currentAccount = currentAccount
                // A full rebind makes every row recompute its usage text and selected style.
                notifyDataSetChanged()
            }
        }
    }

    override fun initClick() {
        // 添加邮箱账号
        binding.ivAdd.onClick {
            // If there is no top activity, nothing is launched.
            ActivityManager.getInstance().topActivity?.let {
                it.startActivity(Intent(it, AddEmailAccountAty::class.java))
            }
        }
        
        emptyBinding.tvAddMail.onClick {
            ActivityManager.getInstance().topActivity?.let {
                it.startActivity(Intent(it, AddEmailAccountAty::class.java))
            }
        }

        // Item点击切换账号
        accountAdapter.onItemListener = { _, index ->
            accountAdapter.getItem(index)?.let { cachedAccount ->
                if (cachedAccount.account == viewModel.currentAccountLV.value) {
                    // Compared against the LiveData value; when it is null, any tap goes to
                    // switchAccount.
                    showToast("已是当前账号")
                } else {
                    // 切换账号
                    viewModel.switchAccount(cachedAccount.account)
                }
            }
        }

        // 删除按钮点击
        accountAdapter.onDeleteListener = { view, _, index ->
            deleteIndex = index
            showDeletePop(view)
        }
    }

    private fun showDeletePop(view: View) {
        // The offsets -30 and 10 are passed as raw pixels rather than through dp2px, and the popup
        // is aligned to the anchor's start edge.
        PopupWindowCompat.showAsDropDown(
            mPop,
            view,
            -30,
            10,
            Gravity.START
        )
    }
}
