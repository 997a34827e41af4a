/*
 * onCreate does not call initThirdParty, initWebViewSet or initAd; they are separate public hooks.
 * initWebViewSet must run before the process creates any WebView, because setDataDirectorySuffix
 * fails once one exists.
 */
package com.talrator.common.base;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.blankj.utilcode.util.Utils;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kongzue.dialogx.DialogX;
import com.talrator.common.ad.util.TTAdManagerHolder;
import com.talrator.common.manager.ActivityManager;
import com.talrator.common.util.CommonUtils;
import com.tencent.mmkv.MMKV;

/**
 * 应用基类：保存全局 context，启动壳需要的存储、页面栈；第三方、WebView 与广告 SDK 由启动页在同意隐私后调用
 */
public class BaseApplication extends Application {

    @SuppressLint("StaticFieldLeak")
    public static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The field is null until this line, so getContext returns null to code that runs earlier,
        // such as a ContentProvider's onCreate.
        context = this;
        Utils.init(this);
        MMKV.initialize(this);
        ActivityManager.Companion.getInstance().init(this);
        CommonUtils.getInstance().setApplication(this);
    }

    //同意隐私协议后初始化的三方库
    public void initThirdParty() {
        DialogX.init(this);
    }

    //多进程时 WebView 数据目录按进程区分
    public void initWebViewSet() {
        // getProcessName needs API 28, so older devices get no suffix. Only non-main processes get
        // a suffix, which is their process name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    //初始化穿山甲广告 SDK，结果交给 callback
    public void initAd(TTAdSdk.Callback callback) {
        TTAdManagerHolder.init(this, callback);
    }
}
