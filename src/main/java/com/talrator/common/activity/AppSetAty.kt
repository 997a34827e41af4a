/*
 * Shows a fixed list of settings rows, each an icon and a title, and opens a web page when a row
 * is tapped. initView configures the list's row type, binding and click handling, and initData
 * then supplies the five SettingData rows, whose path holds the page address.
 */
package com.talrator.common.activity

import android.content.Intent
import com.android.base.R
import com.android.base.databinding.ActivityAppSetBinding
import com.android.base.databinding.ItemSettingLayoutBinding
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.talrator.common.base.BaseActivity
import com.talrator.common.base.BaseViewModel
import com.talrator.common.model.SettingData
import com.talrator.common.util.AppConfig

class AppSetAty : BaseActivity<ActivityAppSetBinding, BaseViewModel>() {


    override fun initView() {
        super.initView()
        binding.layoutTitle.setTitle("应用设置")
        // linear() gives the list a linear layout, and setup registers SettingData as the only row
        // type, so every model given to models must be a SettingData.
        binding.rvList.linear().setup {
            addType<SettingData>(R.layout.item_setting_layout)
            onBind {
                val model = getModel<SettingData>()
                val item = getBinding<ItemSettingLayoutBinding>()
                item.imgIcon.setImageResource(model.iconId)
                item.tvName.text = model.name
            }
            // The click is registered on the root_item view inside each row, and the tapped row's
            // path and name are sent to WebAty as the "url" and "title" extras.
            onClick(R.id.root_item) {
                val model = getModel<SettingData>()
                Intent(this@AppSetAty, WebAty::class.java).also {
                    it.putExtra("url",model.path)
                    it.putExtra("title",model.name)
                    startActivity(it)
                }

            }
        }
    }

    override fun initData() {
        super.initData()
        // Rows appear in the order they are added here, and models replaces the whole list each
        // time initData runs.
        mutableListOf<SettingData>().also {  list ->
            list.add(SettingData(R.mipmap.icon_set_1_bg,"隐私政策",AppConfig.URL_PRIVACY))
            list.add(SettingData(R.mipmap.icon_set_2_bg,"用户协议",AppConfig.URL_USER_AGREEMENT))
            list.add(SettingData(R.mipmap.icon_set_3_bg,"第三方SDK清单",AppConfig.THIRD_PARTY_SDK))
            list.add(SettingData(R.mipmap.icon_set_4_bg,"个人资料收集说明",AppConfig.PERSONAL_INFO_COLLECTION))
            list.add(SettingData(R.mipmap.icon_set_5_bg,"权限列表",AppConfig.PERMISSION_LIST))
            binding.rvList.models = list

        }

    }

}
