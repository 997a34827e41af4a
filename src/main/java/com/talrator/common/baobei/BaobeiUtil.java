/*
 * Reads the ad list entry named 报备开关 to decide whether report info is enabled, pick one of its
 * '|'-separated URLs, and get its remark image. A counter saved under the key baobei picks the
 * URL, and setPosition advances it so the next call moves to the following entry.
 */
package com.talrator.common.baobei;

import com.talrator.common.ad.model.AdData;
import com.talrator.common.manager.AdManager;
import com.talrator.common.util.SPUtils;

import java.util.List;

public class BaobeiUtil {

    private static BaobeiUtil instance;

    public static BaobeiUtil getInstance() {
        if (instance == null) {
            instance = new BaobeiUtil();
        }
        return instance;
    }

    //判断有没有报备信息
    public boolean isBaobei() {
        // A null list means disabled. Otherwise the first entry with that name decides, and it
        // counts as enabled only when both its app status and its status equal 1.
        List<AdData> adList = AdManager.Companion.getInstance().getAdList();
        if (adList == null) {
            return false;
        }
        for (AdData adData : AdManager.Companion.getInstance().getAdList()) {
            if (adData.getName().equals("报备开关")) {
                return adData.getAppStatus() == 1 && adData.getStatus() == 1;
            }
        }
        return false;
    }

    public String getBaobeiUrl() {
        String aisubao = AdManager.Companion.getInstance().getPlacementId("报备开关");
        String[] split = aisubao.split("\\|");
        // The saved count is taken modulo the number of parts; for example, three URLs and a count
        // of 7 give index 1.
        int baobei = ((Integer) SPUtils.getParam("baobei", 0)) % split.length;
        return split[baobei];
    }

    public String getBaobeiImage() {
        return AdManager.Companion.getInstance().findAdListRemake("报备开关");
    }

    public void setPosition() {
        int baobei = (Integer) SPUtils.getParam("baobei", 0);
        // The counter grows without wrapping, and getBaobeiUrl applies the modulo when it reads
        // it.
        baobei = baobei + 1;
        SPUtils.setParam("baobei", baobei);
    }

}
