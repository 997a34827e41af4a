/*
 * Shows a login dialog over a given activity and runs QQ, WeChat and tourist login from it. One
 * shared instance keeps the agreement flag, the current dialog and the caller's UI callback, so
 * each showLoginDialog call replaces the previous dialog and callback. Each login path builds its
 * request map from getLoginMap and sends it through CommonRetrofitManager.commonApi. A successful
 * LoginInfo goes to formationLoginJson, which stores it, closes the dialog, invokes the callback
 * and posts a LOGIN_SUCCESS event. The login buttons act only after the privacy toggle has set
 * isAgree.
 */
package com.talrator.common.util

import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.android.base.R
import com.android.base.databinding.DialogLoginLayoutBinding
import com.blankj.utilcode.util.AppUtils
import com.talrator.common.base.BaseActivity
import com.talrator.common.base.BaseApplication
import com.talrator.common.dialog.LoginDialog
import com.talrator.common.ext.isShow
import com.talrator.common.ext.request
import com.talrator.common.ext.sendEvent
import com.talrator.common.ext.showToast
import com.talrator.common.ext.toast
import com.talrator.common.model.LoginInfo
import com.talrator.common.model.QQData
import com.talrator.common.net.CommonRetrofitManager

class LoginDialogUtils {
    companion object {
        //懒加载单例。
        @get:JvmName("instanceOf")
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LoginDialogUtils() }

        /**
         * 获取唯一实例。
         */
        fun getInstance() = instance
    }

    /**
     * Gates every login button. The privacy icon flips it, and the dismiss listener resets it to
     * false, so a reopened dialog needs agreement again.
     */
    var isAgree: Boolean = false

    /**
     * Replaced on each showLoginDialog call. It is invoked only after a successful login, with
     * whether the stored user is a tourist.
     */
    private var updateUIListener: ((Boolean) -> Unit)? = null

    /**
     * Kept so formationLoginJson can close the dialog once an asynchronous login returns.
     */
    private var dialog: LoginDialog? = null

    fun showLoginDialog(
        context: BaseActivity<*, *>,
        mustLoginStr: String = "",
        drawableShape: ((dialogBinding: DialogLoginLayoutBinding) -> Unit)? = null,
        updateUI: ((Boolean) -> Unit)? = null
    ) {
        updateUIListener = updateUI
        val dialogBinding =
            DialogLoginLayoutBinding.inflate(LayoutInflater.from(context))
        dialog = LoginDialog.getInstance()()
        dialog?.builder {
            LoginDialogBuilder(context).transitionAnim(false)
                .setViews {
                    dialogBinding.root
                }
        }?.setDismissListener {
            isAgree = false
        }?.show { _, dialog ->
            if (drawableShape == null) {
                dialogBinding.layoutBg.drawableShape {
                    corner(
                        topLeftRadius = 16f,
                        topRightRadius = 16f,
                        bottomLeftRadius = 0f,
                        bottomRightRadius = 0f
                    )
                    gradient(
                        270,
                        R.color.main_color,
                        R.color.white,
                        R.color.white
                    )
                }
                dialogBinding.llLoginQq.drawableShape(
                    cornerRadius = 180f,
                    solidColor = R.color.main_color
                )
                dialogBinding.llLogin.drawableShape(
                    cornerRadius = 180f,
                    solidColor = R.color.main_color
                )
            } else {
                drawableShape(dialogBinding)
            }
            /**
             * QQ登录
             */
            dialogBinding.llLoginQq.isShow(AppConfig.QQ_APP_ID.isNotEmpty())
            /**
             * 微信登录
             */
            dialogBinding.llLogin.isShow(
                AppConfig.WECHAT_APP_ID.isNotEmpty() && AppConfig.WECHAT_APP_SECRET.isNotEmpty()
            )

            /**
             * QQ登录
             */
            dialogBinding.llLoginQq.setOnClickListener {
                // Agreement is checked before the install check, so a user who has not agreed sees
                // the agreement toast even without QQ installed.
                if (!isAgree) {
                    showToast("请先同意用户协议与隐私协议")
                } else {
                    if (!AppChecker.isQQInstalled(context)) {
                        showToast("请先安装QQ")
                    } else {
                        // On success the QQData goes to qqLogin. The second callback does nothing
                        // here.
                        TencentLoginUtils.getInstance().login(
                            context,
                            { qqLogin(it, context) },
                            { })
                    }

                }
            }

            /**
             * 微信登录
             */
            dialogBinding.llLogin.setOnClickListener {
                if (!isAgree) {
                    showToast("请先同意用户协议与隐私协议")
                } else {
                    if (!AppChecker.isWeChatInstalled(context)) {
                        showToast("请先安装微信")
                    } else {
                        // The authorization code returned by WeChat goes to weChatLogin.
                        WeChatUtils.getInstance()
                            .login { code ->
                                weChatLogin(code, context)
                            }
                    }
                }
            }
            dialogBinding.tvContent.text = "请阅读并同意用户协议与隐私协议"
            // Matches both agreement phrases in the text set just above. Tapping one passes the
            // matched text to textLinkCallback.
            dialogBinding.tvContent.textRegularFilter(
                Regex("用户协议|隐私协议"),
                12f,
                R.color.black,
                color = true,
                click = { textLinkCallback(context, it) }
            )
            dialogBinding.imgCloseDialog.setOnClickListener {
                // A non-empty mustLoginStr stops this button from closing the dialog. For example,
                // showLoginDialog(ctx, "Log in first") shows that text on each tap and leaves the
                // dialog open.
                if (mustLoginStr.isNotEmpty()) {
                    toast(mustLoginStr)
                } else {
                    dialog?.dismissSmooth()
                }

            }

            dialogBinding.imgPrivacy.setOnClickListener {
                // The icon is updated together with the flag. The dismiss listener resets only the
                // flag, and the icon is rebuilt with each new binding.
                isAgree = !isAgree
                dialogBinding.imgPrivacy.setImageResource(
                    if (isAgree) R.mipmap.icon_check_privacy_bg else R.mipmap.icon_normal_privacy_bg
                )
            }
            dialogBinding.tvTouristLogin.setOnClickListener {
                if (!isAgree) {
                    showToast("请先同意用户协议与隐私协议")
                } else {
                    touristLogin(context)
                }
            }

            // For a user who is already a tourist, the buttons read as binding actions and the
            // tourist button is hidden.
            dialogBinding.tvWechartLogin.text =
                if (UserUtil.isTourists()) "绑定微信" else "微信登录"
            dialogBinding.tvQqLogin.text =
                if (UserUtil.isTourists()) "绑定QQ" else "QQ登录"
            dialogBinding.tvTouristLogin.isVisible = !UserUtil.isTourists()
        }
    }

    //微信登录
    private fun weChatLogin(code: String, context: BaseActivity<*, *>) {

        context.launchNetwork(
            {
                val sMap = getLoginMap()
                // A tourist replaces the default "0" userId with the stored id, or with an empty
                // string if none is stored.
                if (UserUtil.isTourists()) {
                    sMap["userId"] = UserUtil.getUserInfo()?.user?.userId ?: ""
                }
                sMap["code"] = code
                CommonRetrofitManager.commonApi.wechatLogin(
                    sMap
                )
            }, {
                it.success {
                    formationLoginJson(it)
                }.launch()
            })
    }

    //游客登录
    private fun touristLogin(
        context: BaseActivity<*, *>
    ) {
        // Unlike the other two paths, this one goes through the activity's baseViewModel.request
        // and sends a read-only copy of the map.
        context.baseViewModel.request {
            CommonRetrofitManager.commonApi.touristLogin(
                getLoginMap().toMap()
            )
        }.success {
            formationLoginJson(it)
        }.launch()
    }

    //QQ登录
    fun qqLogin(
        qqData: QQData?,
        context: BaseActivity<*, *>
    ) {
        val map = getLoginMap()
        if (UserUtil.isTourists()) {
            map["userId"] = UserUtil.getUserInfo()?.user?.userId ?: ""
        }
        // Missing QQ fields are sent as empty strings. Sex falls back to "0" when gender_type is
        // null.
        map["avator"] = qqData?.figureurl ?: ""
        map["openId"] = qqData?.openId ?: ""
        map["city"] = qqData?.city ?: ""
        map["province"] = qqData?.province ?: ""
        map["nickName"] = qqData?.nickname ?: ""
        map["sex"] = qqData?.gender_type?.toString() ?: "0"
        context.launchNetwork(
            {
                CommonRetrofitManager.commonApi.qqLogin(map)
            },
            {
                it.success {
                    formationLoginJson(it)
                }.launch()
            })
    }


    /**
     * 登录成功 数据处理
     */
    private fun formationLoginJson(loginInfo: LoginInfo?) {
        // A null LoginInfo does nothing: the dialog stays open, and no callback or event fires.
        loginInfo?.let {
            UserUtil.setUserInfo(it)
            dialog?.dismissSmooth()
            // Runs after setUserInfo, so isTourists reflects the user that was just stored.
            updateUIListener?.invoke(UserUtil.isTourists())
            try {
                // Any exception thrown while posting the event is caught here and not rethrown.
                sendEvent("LOGIN_SUCCESS")
            } catch (e: Exception) {
                e.fillInStackTrace()
            }
        }
    }

    /**
     * Builds a fresh mutable map on each call, so callers can add keys or overwrite them, such as
     * userId, which defaults to "0".
     */
    private fun getLoginMap(): MutableMap<String, String> {
        return mutableMapOf<String, String>().apply {
            this["channel"] = AppConfig.channel
            this["appId"] = AppConfig.APP_ID
            // Joins the app name and the channel with no separator. For example, name "Foo" and
            // channel "abc" give "Fooabc".
            this["mjName"] = "${BaseApplication.context.getString(R.string.app_name)}${AppConfig.channel}"
            this["packageName"] = AppUtils.getAppPackageName()
            this["oaid"] = AppConfig.oaid
            this["userId"] = "0"
        }
    }

}
