// Stand-in for Hyphenate IM's EMCallBack (the IM cloud is not reachable here).
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    default void onProgress(int progress, String status) {
    }
}
