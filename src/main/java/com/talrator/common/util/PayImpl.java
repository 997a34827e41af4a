/*
 * Holds one shared weChatPayListener that takes a Boolean result. Setting it replaces any earlier
 * listener, so only the latest caller is reached, and the getter returns null before any set.
 */
package com.talrator.common.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 微信支付结果：WXPayEntryActivity 收到结果后交给最近一次发起支付的监听
 */
public class PayImpl {
    public static final PayImpl instance = new PayImpl();

    private Function1<Boolean, Unit> weChatPayListener;

    public static PayImpl getInstance() {
        return instance;
    }

    public Function1<Boolean, Unit> getWeChatPayListener() {
        return weChatPayListener;
    }

    public void setWeChatPayListener(Function1<Boolean, Unit> weChatPayListener) {
        this.weChatPayListener = weChatPayListener;
    }
}
