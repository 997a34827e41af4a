/*
 * Shows the current user's nickname and account ID on a profile screen, above a vertical list of
 * common functions. initView attaches the list adapter and fills the header through updateUI, and
 * initObserver re-runs updateUI on the "LOGIN_SUCCESS" and "LOGIN_UPDATE" events, so the header
 * follows login changes. The click handlers start login or open RegisterActivity. The fragment
 * keeps no login state of its own: updateUI reads it from UserUtil each time.
 */
package com.ixrotra.mmait.ui.mine

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talrator.common.base.BaseFragment
import com.talrator.common.ext.bindLinearManagerAdapter
import com.talrator.common.ext.observeEvent
import com.talrator.common.ext.onClick
import com.talrator.common.logout.LoginManager
import com.talrator.common.manager.ActivityManager
import com.talrator.common.util.UserUtil
import com.ixrotra.mmait.databinding.FragmentMineBinding
import com.ixrotra.mmait.ui.email.RegisterActivity

class MineFragment: BaseFragment<FragmentMineBinding, MineVM>() {
    // data
    private val mineAdapter = MineComFuncAdapter()

    override fun initView() {
        binding.apply {
            // Attaches the same adapter instance that updateUI later refreshes, so no new adapter
            // is made per update.
            rvComFunc.bindLinearManagerAdapter(type = RecyclerView.VERTICAL, adapter = mineAdapter)
        }
        // init data
        updateUI()
    }

    override fun initClick() {
        binding.apply {
            // Starts login only when no user is logged in; when someone is logged in, a header tap
            // does nothing.
            clLogin.onClick {
                if (!UserUtil.isLogin()) {
                    LoginManager.login()
                }
            }
            // Calls login with no state check; updateUI shows this entry only for tourist
            // accounts.
            tvBindingAccount.onClick {
                LoginManager.login()
            }
            ivFunc1.onClick {
                // Starts the activity from the top activity tracked by ActivityManager; if that is
                // null, the tap does nothing.
                ActivityManager.instance.topActivity?.let {
                    it.startActivity(Intent(it, RegisterActivity::class.java))
                }
            }
            // Opens the same RegisterActivity as ivFunc1.
            ivFunc2.onClick {
                ActivityManager.instance.topActivity?.let {
                    it.startActivity(Intent(it, RegisterActivity::class.java))
                }
            }
        }
    }

    override fun initObserver() {
        // event bus
        observeEvent("LOGIN_SUCCESS") {
            // initView fills the header only once, so these events are what keep it current after
            // a login.
            updateUI()
        }
        observeEvent("LOGIN_UPDATE") {
            updateUI()
        }
    }

    private fun updateUI() {
        // If logged in but userInfo is null, the nickname and ID keep their previous text, while
        // the binding entry's visibility is still updated.
        if (UserUtil.isLogin()) {
            // get nickname
            UserUtil.userInfo?.let {
                binding.tvNickname.text = it.user.nickName
                binding.tvAccountID.text = it.user.userId
            }
            // binding entry is shown only for tourist accounts
            binding.tvBindingAccount.visibility = if (UserUtil.isTourists()) View.VISIBLE else View.GONE
        } else {
            // Logged-out header: a prompt in place of the nickname, an empty ID and a hidden
            // binding entry.
            binding.tvNickname.text = "点击登录"
            binding.tvAccountID.text = ""
            binding.tvBindingAccount.visibility = View.GONE
        }

        // update status
        mineAdapter.update {

        }
    }

}
