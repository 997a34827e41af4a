/*
 * Supplies the mine page's common-function rows as icon and label pairs, and routes each row's
 * click by its label text. update builds the list and submits it. It adds the logout and
 * account-deletion rows only when the user is logged in. init calls update once, so those rows
 * show the login state at construction until update is called again. A click either starts an
 * activity from the adapter's context, opens the customer-service web page, or asks through a
 * confirmation dialog before logging out or deleting the account.
 */
package com.ixrotra.mmait.ui.mine

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.talrator.common.activity.AppSetAty
import com.talrator.common.activity.FeedBackAty
import com.talrator.common.activity.WebAty
import com.talrator.common.base.BaseAdapter
import com.talrator.common.dialog.PublicTextDialog
import com.talrator.common.ext.onClick
import com.talrator.common.kefu.KeFuUtils
import com.talrator.common.logout.LoginManager
import com.talrator.common.util.AppConfig
import com.talrator.common.util.UserUtil
import com.ixrotra.mmait.R
import com.ixrotra.mmait.databinding.ListItemMineComFuncBinding

/**
 * 公共功能模块
 */
class MineComFuncAdapter : BaseAdapter<Pair<Int, String>, ListItemMineComFuncBinding>() {

    init {
        update()
    }

    override fun bindData(
        holder: VBViewHolder<ListItemMineComFuncBinding>, item: Pair<Int, String>?, position: Int
    ) {
        item?.let {
            holder.binding.apply {
                this.ivIcon.setImageResource(it.first)
                this.tvName.text = it.second
            }
        }
    }

    override fun initClick(
        holder: VBViewHolder<ListItemMineComFuncBinding>, item: Pair<Int, String>?, position: Int
    ) {
        item?.let {
            holder.binding.llContent.onClick {
                // Rows are matched by exact label text. If a label in update changes, it must
                // change here too, or that row's click does nothing.
                when (it.second) {
                    "关于我们" -> {
                        (context as? AppCompatActivity)?.let {
                            // If context is not an AppCompatActivity, the as? cast gives null and
                            // the click does nothing. The same holds for every row that starts an
                            // activity.
                            it.startActivity(Intent(it, AboutAty::class.java))
                        }
                    }

                    "实时客服" -> {
                        // 打开web页面 然后加载客服页面
                        KeFuUtils.intoWeb()
                    }

                    "应用设置" -> {
                        (context as? AppCompatActivity)?.let {
                            it.startActivity(Intent(it, AppSetAty::class.java))
                        }
                    }

                    "意见反馈" -> {
                        (context as? AppCompatActivity)?.let {
                            it.startActivity(Intent(it, FeedBackAty::class.java))
                        }
                    }

                    "注销账号" -> {
                        // logoff runs only from the dialog's confirm callback. Its completion
                        // lambda is empty, so this adapter does not rebuild its rows itself
                        // afterwards.
                        PublicTextDialog(context, "提示", "是否确认注销账户，注销后不可恢复") {
                            LoginManager.logoff {}
                        }.show()
                    }

                    "用户协议" -> {
                        (context as? AppCompatActivity)?.let {
                            // WebAty gets the page address and its title through the "url" and
                            // "title" extras. The privacy row below uses the same keys.
                            it.startActivity(Intent(it, WebAty::class.java).apply {
                                putExtras(
                                    bundleOf(
                                        "url" to AppConfig.URL_USER_AGREEMENT, "title" to "用户协议"
                                    )
                                )
                            })
                        }
                    }

                    "退出登录" -> {
                        PublicTextDialog(context, "提示", "是否确认退出当前用户") {
                            LoginManager.logout {}
                        }.show()
                    }

                    "隐私政策" -> {
                        (context as? AppCompatActivity)?.let {
                            it.startActivity(Intent(it, WebAty::class.java).apply {
                                putExtras(
                                    bundleOf(
                                        "url" to AppConfig.URL_PRIVACY, "title" to "隐私政策"
                                    )
                                )
                            })
                        }
                    }
                }
            }
        }
    }

    /**
     * @param other 外部传递的其他回调函数
     */
    fun update(other: (() -> Unit)? = null) {
        val newData = mutableListOf<Pair<Int, String>>(
            R.drawable.ic_mine_kefu to "实时客服",
            R.drawable.ic_mine_app_settings to "应用设置",
            R.drawable.ic_mine_privay to "隐私政策",
            R.drawable.ic_mine_user_url to "用户协议",
            R.drawable.ic_mine_feedback to "意见反馈",
            R.drawable.ic_mine_about_us to "关于我们"
        )
        // When logged out the list has 6 rows. When logged in it has 8, with logout and account
        // deletion last.
        if (UserUtil.isLogin()) { // 登录状态
            newData.add(R.drawable.ic_mine_logout to "退出登录")
            newData.add(R.drawable.ic_mine_logoff to "注销账号")
        }
        // other runs before submitList, so the caller's callback comes before the new list is
        // handed to the adapter.
        other?.invoke()
        submitList(newData)
    }
}
