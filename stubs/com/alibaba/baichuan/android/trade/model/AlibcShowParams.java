// Stand-in for the trade SDK's display settings: only the proxy WebView flag changes what the stand-in does;
// the other settings are accepted and not acted on.
package com.alibaba.baichuan.android.trade.model;

import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;

public class AlibcShowParams {
    private boolean proxyWebview;

    public AlibcShowParams() {
    }

    public AlibcShowParams(OpenType openType) {
    }

    public void setClientType(String clientType) {
    }

    public void setBackUrl(String backUrl) {
    }

    public void setNativeOpenFailedMode(AlibcFailModeType mode) {
    }

    public void setProxyWebview(boolean proxyWebview) {
        this.proxyWebview = proxyWebview;
    }

    public boolean isProxyWebview() {
        return proxyWebview;
    }
}
