/*
 * Each send stamps its value with a number from one global AtomicLong and sets it on the key's
 * LiveData, which is created on demand and never removed. Each observer remembers the number
 * current at registration and forwards only higher ones, which drops the value LiveData replays to
 * new observers. Values are cast unchecked, so a type mismatch surfaces as ClassCastException when
 * the block receives the value.
 */
package com.talrator.common.ext

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * 事件总线：每个事件名一个 LiveData，观察者随 LifecycleOwner 生命周期（STARTED 时接收，DESTROYED 时移除），
 * 只接收注册之后发出的事件；不活跃期间错过的事件在重新活跃时收到最后一个。
 * 不带值发送时值为 ""，按 String 观察的事件也能收到
 */
private class Event(val seq: Long, val value: Any?)

private val eventSeq = AtomicLong()
private val eventBus = ConcurrentHashMap<String, MutableLiveData<Event>>()

private fun bus(key: String) = eventBus.getOrPut(key) { MutableLiveData<Event>() }

fun sendEvent(key: String, value: Any? = "") {
    val event = Event(eventSeq.incrementAndGet(), value)
    // setValue is main-thread only, so other threads post the update instead.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        bus(key).value = event
    } else {
        Handler(Looper.getMainLooper()).post { bus(key).value = event }
    }
}

@JvmName("sendEventFrom")
fun String.sendEvent(value: Any? = "") = sendEvent(this, value)

@Suppress("UNCHECKED_CAST")
fun <T> LifecycleOwner.observeEvent(tag: String, block: (T) -> Unit) {
    val live = bus(tag)
    var last = live.value?.seq ?: 0L
    live.observe(this) { event ->
        if (event.seq > last) {
            last = event.seq
            block(event.value as T)
        }
    }
}

//不关心事件值时的形式
@JvmName("observeEventAny")
fun LifecycleOwner.observeEvent(tag: String, block: (Any?) -> Unit) = observeEvent<Any?>(tag, block)
