/*
 * Shows a fixed six-part guide to enabling IMAP/SMTP in a webmail account. initView copies each
 * entry of texts into its own TextView, then passes five of those views to textRegularFilter with
 * a pattern to highlight; only the first view also gets a click callback, which opens WebAty on
 * the webmail address.
 */
package com.ixrotra.mmait.ui.tutorial

import android.content.Intent
import com.talrator.common.activity.WebAty
import com.talrator.common.base.BaseActivity
import com.talrator.common.base.BaseViewModel
import com.talrator.common.util.textRegularFilter
import com.ixrotra.mmait.R
import com.ixrotra.mmait.databinding.ActivityTutorialBinding

class TutorialActivity : BaseActivity<ActivityTutorialBinding, BaseViewModel>() {

    // 6段文字内容
    private val texts = listOf(
        "通过网页版邮箱设置(以网易邮箱为例，其他邮箱操 作逻辑一致",
        "1.打开手机或电脑浏览器，登录目标邮箱的网页版。例如网易邮箱，可访问官网:https://mail.163.com/",
        "2.在网页版界面中，找到并点击\"设置\"按钮。该按钮通常位于页面顶部导航栏或左侧侧边栏",
        "3.进入设置菜单后，查找与 \"POP3/SMTP/IMAP\" 相关的选项。不同邮箱的该选项位置可能不同，需仔细浏览菜单。",
        "4.进入协议设置页面，勾选 \"IMAP/SMTP 服务\" 。部分邮箱默认关闭该服务，需手动开启，勾选后保存当前设置。",
        "5.返回本应用的 \"添加邮箱\" 功能页，输入邮箱账号和密需输入对应的授权码，按码。若邮箱开启了安全验证，页面提示完成后续操作即可。"
    )

    /**
     * 初始化视图
     */
    override fun initView() {

        // 填充内容
        binding.tvTitle.text = texts[0]      // 第1段标题内容
        // The indices are fixed, so texts must keep exactly six entries in this order, or texts[5]
        // throws IndexOutOfBoundsException and each highlight below lands on the wrong paragraph.
        binding.tvContent1.text = texts[1]   // 第2段
        binding.tvContent2.text = texts[2]   // 第3段
        binding.tvContent3.text = texts[3]   // 第4段
        binding.tvContent4.text = texts[4]   // 第5段
        binding.tvContent5.text = texts[5]   // 第6段

        // 设置高亮与点击效果
        textRegularFilter(binding.tvContent1, Regex("https://mail.163.com/"), 13f, R.color.main_color, false, true, false) {
            // Runs when the matched address is tapped; the address reaches WebAty under the "url"
            // extra key.
            val intent = Intent(this, WebAty::class.java)
            intent.putExtra("url", "https://mail.163.com/")
            startActivity(intent)
        }
        // Each pattern is matched against the paragraph text set above, so changing a string in
        // texts without its Regex here loses the match.
        textRegularFilter(binding.tvContent2, Regex("设置"), 13f, R.color.main_color, false, false, false)
        textRegularFilter(binding.tvContent3, Regex("POP3/SMTP/IMAP"), 13f, R.color.main_color, false, false, false)
        textRegularFilter(binding.tvContent4, Regex("IMAP/SMTP 服务"), 13f, R.color.main_color, false, false, false)
        textRegularFilter(binding.tvContent5, Regex("添加邮箱"), 13f, R.color.main_color, false, false, false)


    }

    override fun initClick() {

    }
}
