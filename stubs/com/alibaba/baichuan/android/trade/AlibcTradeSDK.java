// Stand-in for the trade SDK's entry point (no registry serves it here): it only marks the SDK up or down.
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {
    static boolean initialized;
    static boolean shouldUseAlipay = true;

    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        if (application == null) {
            callback.onFailure(-1, "no application");
            return;
        }
        initialized = true;
        callback.onSuccess();
    }

    public static boolean setShouldUseAlipay(boolean useAlipay) {
        shouldUseAlipay = useAlipay;
        return true;
    }

    public static void destory() {
        initialized = false;
    }
}
