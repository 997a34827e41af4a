/*
 * Holds app-wide configuration strings. Most are read from string resources through
 * BaseApplication.context when the object is first accessed, so that context must be ready before
 * any member is touched. The channel, oaid and wxPayId values start empty and are assigned
 * elsewhere. GROMORE_ID stays empty until loadGroMoreId copies it from AdManager. A private flag
 * with a setter and getter records a privacy-or-user choice.
 */
package com.talrator.common.util

import com.android.base.R
import com.talrator.common.base.BaseApplication
import com.talrator.common.manager.AdManager

/**
 * App信息管理
 */
object AppConfig {
    var APP_NAME: String = getString(R.string.app_name)

    var channel: String = ""
    var oaid: String = ""
    var wxPayId: String = ""

    var UMENG_KEY: String = getString(R.string.umeng_key)

    var APP_ID: String = getString(R.string.app_id)

    var ALIYUN_KEY: String = getString(R.string.aliyun_key)

    var WECHAT_APP_ID: String = getString(R.string.wx_id)

    var WECHAT_APP_SECRET: String = getString(R.string.wx_secret)

    var QQ_APP_ID: String = getString(R.string.qq_app_id)

    /** 隐私协议*/
    var URL_PRIVACY: String = getString(R.string.privacy_agreement)

    /**使用协议*/
    var URL_USER_AGREEMENT: String = getString(R.string.user_agreement)

    /**会员协议*/
    var URL_VIP_SERVICE: String = getString(R.string.vip_agreement)

    /**第三方sdk*/
    var THIRD_PARTY_SDK: String = getString(R.string.third_party_sdk)

    /**个人信息收集清单*/
    var PERSONAL_INFO_COLLECTION: String = getString(R.string.personal_info_collection)

    /**权限清单*/
    var PERMISSION_LIST: String = getString(R.string.permission_list)

    /**公司名称*/
    var COMPANY_NAME: String = getString(R.string.company_name)

    /**ICP备案号*/
    var RECORD_NUMBER: String = getString(R.string.record_number)

/****************以下key值为广告相关**********************/

    /**Taku聚合账号id*/
    var TAKU_ID: String = getString(R.string.taku_app_id)

    /**gromore聚合Id*/
    var GROMORE_ID: String = ""

    /**Taku聚合账号key*/
    var TAKU_KEY: String = getString(R.string.taku_app_key)

    /**穿山甲ID*/
    var CSJ_ID: String = getString(R.string.csj_id)

    /**
     * Resolves a resource id through the application context. The property initializers above call
     * it, so it runs during object initialization.
     */
    private fun getString(resId : Int) : String{
        return BaseApplication.context.getString(resId)
    }

    /**
     * Starts false and changes only through setPrivacyOrUser.
     */
    private var isPrivacyOrUser = false

    fun setPrivacyOrUser(isPrivacy: Boolean) {
        isPrivacyOrUser = isPrivacy
    }

    fun isPrivacyOrUser(): Boolean {
        return isPrivacyOrUser
    }

    /**
     * Overwrites GROMORE_ID with AdManager's current value on each call.
     */
    fun loadGroMoreId(){
        GROMORE_ID = AdManager.instance.gromoreId
    }
}
