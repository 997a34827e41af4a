/*
 * Stores and reads simple values in the private preferences file share_data. The typed accessor is
 * chosen by the runtime type of the value or the default. Any other type is saved and read back as
 * its toString text.
 */
package com.talrator.common.util

import android.content.Context
import com.talrator.common.base.BaseApplication

/**
 * SharedPreferences 存取，值的类型由默认值（读）或值本身（写）决定：String、Int、Long、Float、Boolean
 */
object SPUtils {
    private const val FILE_NAME = "share_data"

    private val sp get() = BaseApplication.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun setParam(key: String, value: Any) {
        sp.edit().apply {
            when (value) {
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                is Boolean -> putBoolean(key, value)
                else -> putString(key, value.toString())
            }
        }.apply()
    }

    @JvmStatic
    fun getParam(key: String, defaultValue: Any): Any = when (defaultValue) {
        is String -> sp.getString(key, defaultValue) ?: defaultValue
        is Int -> sp.getInt(key, defaultValue)
        is Long -> sp.getLong(key, defaultValue)
        is Float -> sp.getFloat(key, defaultValue)
        is Boolean -> sp.getBoolean(key, defaultValue)
        else -> sp.getString(key, defaultValue.toString()) ?: defaultValue
    }
}
