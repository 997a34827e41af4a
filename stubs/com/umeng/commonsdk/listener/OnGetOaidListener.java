// Stand-in for Umeng common SDK (the served package's bytecode fails verification under Robolectric): called members only.
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
