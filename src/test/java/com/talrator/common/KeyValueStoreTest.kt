/*
 * Round-trips strings, ints, longs, doubles, byte arrays, string sets and lists of data-class
 * objects through MmkvUtil, plus the KvUtil first-run flag, across a second MMKV.initialize on the
 * same application. It also checks that a removed key is gone and that reading a key as the wrong
 * type gives the caller's default.
 */
package com.talrator.common

import android.app.Application
import com.talrator.common.util.KvUtil
import com.talrator.common.util.MmkvUtil
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KeyValueStoreTest {
    /**
     * A data class, so the list read back compares equal by field values, not by identity.
     */
    data class Account(val mail: String, val port: Int)

    @Test
    fun typedValuesSurviveANewInstance() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        /**
         * Read before anything writes the flag, so this checks its unwritten value.
         */
        assertTrue(KvUtil.isFirstCome)
        KvUtil.isFirstCome = false
        MmkvUtil.put("s", "text")
        MmkvUtil.put("i", 7)
        MmkvUtil.put("l", 8L)
        MmkvUtil.put("d", 1.5)
        MmkvUtil.put("b", byteArrayOf(1, 2))
        MmkvUtil.put("set", setOf("x", "y"))
        MmkvUtil.putList("list", listOf(Account("a@x.com", 993)))
        MmkvUtil.put("gone", 1)
        MmkvUtil.remove("gone")

        MMKV.initialize(app) // a new instance reads the stored file
        assertFalse(KvUtil.isFirstCome)
        assertEquals("text", MmkvUtil.getString("s"))
        assertEquals(7, MmkvUtil.getInt("i"))
        assertEquals(8L, MmkvUtil.getLong("l"))
        /**
         * Delta 0.0 demands an exact match, which holds because 1.5 is exact in binary.
         */
        assertEquals(1.5, MmkvUtil.getDouble("d"), 0.0)
        assertArrayEquals(byteArrayOf(1, 2), MmkvUtil.getBytes("b"))
        assertEquals(setOf("x", "y"), MmkvUtil.getStringSet("set"))
        assertEquals(listOf(Account("a@x.com", 993)), MmkvUtil.getList<Account>("list"))
        assertFalse(MmkvUtil.contains("gone"))
        // a value read as another type falls back to the default
        assertEquals(3, MmkvUtil.getInt("s", 3))
    }
}
