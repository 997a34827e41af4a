/*
 * Reads and writes typed values under string keys in the default MMKV instance, which is looked up
 * again on every call. Strings, numbers, booleans, bytes and string sets map directly to MMKV
 * encode and decode. Lists and other objects are stored as JSON text through toJson and parsed
 * back with gson. A null list or object removes the key instead of storing anything.
 */
package com.talrator.common.util

import com.google.gson.reflect.TypeToken
import com.talrator.common.ext.gson
import com.talrator.common.ext.toJson
import com.tencent.mmkv.MMKV

object MmkvUtil {
    /**
     * MMKV must have been initialized before any of these helpers run.
     */
    fun mmkv(): MMKV = MMKV.defaultMMKV()

    // region String
    @JvmStatic
    fun put(key: String, value: String?) {
        // A null value is written as an empty string, so afterwards contains(key) is true and
        // getString returns that empty string instead of its default.
        mmkv().encode(key, value ?: "")
    }

    @JvmStatic
    fun getString(key: String, default: String = ""): String {
        // The default is returned when the key is absent.
        return mmkv().decodeString(key, default) ?: default
    }
    // endregion

    // region Int
    @JvmStatic
    fun put(key: String, value: Int) {
        mmkv().encode(key, value)
    }

    @JvmStatic
    fun getInt(key: String, defaultValue: Int = 0): Int {
        return mmkv().decodeInt(key, defaultValue)
    }
    // endregion

    // region Long
    @JvmStatic
    fun put(key: String, value: Long) {
        mmkv().encode(key, value)
    }

    @JvmStatic
    fun getLong(key: String, defaultValue: Long = 0): Long {
        return mmkv().decodeLong(key, defaultValue)
    }
    // endregion

    // region Float
    @JvmStatic
    fun put(key: String, value: Float) {
        mmkv().encode(key, value)
    }

    @JvmStatic
    fun getFloat(key: String, defaultValue: Float = 0F): Float {
        return mmkv().decodeFloat(key, defaultValue)
    }
    // endregion

    // region Double
    @JvmStatic
    fun put(key: String, value: Double) {
        mmkv().encode(key, value)
    }

    @JvmStatic
    fun getDouble(key: String, defaultValue: Double = 0.0): Double {
        return mmkv().decodeDouble(key, defaultValue)
    }
    // endregion

    // region Boolean
    @JvmStatic
    fun put(key: String, value: Boolean) {
        mmkv().encode(key, value)
    }

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return mmkv().decodeBool(key, defaultValue)
    }
    // endregion

    // region ByteArray
    @JvmStatic
    fun put(key: String, value: ByteArray?) {
        mmkv().encode(key, value)
    }

    @JvmStatic
    fun getBytes(key: String, def: ByteArray? = null): ByteArray? {
        return mmkv().decodeBytes(key, def)
    }

    // endregion

    // region StringSet
    @JvmStatic
    fun put(key: String, value: Set<String>?) {
        mmkv().encode(key, value)
    }

    @JvmStatic
    fun getStringSet(key: String, def: Set<String>? = null): Set<String>? {
        return mmkv().decodeStringSet(key, def)
    }
    // endregion

    // region List
    fun <T : Any?> putList(key: String, list: List<T>?) {
        if (list == null) {
            mmkv().removeValueForKey(key)
        } else {
            mmkv().encode(key, list.toJson())
        }
    }

    /**
     * Reified T lets the TypeToken carry the list's element type. A missing key gives an empty
     * string, which gson parses to null. A null parse or a parse exception falls back to the list
     * argument, and then to emptyList(), so the result is never null.
     */
    inline fun <reified T : Any?> getList(key: String, list: List<T>? = null): List<T>? {
        val json = mmkv().decodeString(key, "") ?: ""
        return try {
            gson.fromJson<List<T>>(json, object : TypeToken<List<T>>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: list ?: emptyList()
    }
    // endregion

    // region Entity
    fun <T : Any?> putObject(key: String, obj: T?) {
        if (obj == null) {
            mmkv().removeValueForKey(key)
        } else {
            mmkv().encode(key, obj.toJson())
        }
    }

    inline fun <reified T : Any?> getObject(
        key: String,
        default: T? = null,
    ): T? {
        // Blank text or the literal null text returns default at once, without parsing.
        val json = (mmkv().decodeString(key, "") ?: "").takeIf { it.isNotBlank() && it != "null" }
            ?: return default

        return try {
            // A parse exception is printed and treated like a null result, so default is returned.
            gson.fromJson<T>(json, T::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: default
    }
    // endregion

    // region Other

    @JvmStatic
    fun contains(key: String): Boolean {
        return mmkv().containsKey(key)
    }

    @JvmStatic
    fun remove(key: String) {
        mmkv().removeValueForKey(key)
    }

    @JvmStatic
    fun remove(vararg keys: String) {
        // All the given keys are removed in a single call.
        mmkv().removeValuesForKeys(keys)
    }

    @JvmStatic
    fun clear() {
        // Wipes every key in the default instance, including keys not written through this object.
        mmkv().clearAll()
    }
    // endregion
}
