// Stand-in for the trade SDK's page opener: loads a page's URL in the given WebView, or starts the app's proxy
// activity for it. It never reports a trade result itself: it keeps the callback of what it opened last, so that
// a test's or the example's own call plays the shop that reports one.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {
    /** The action that the app's manifest registers its proxy WebView activity for. */
    public static final String PROXY_ACTION = "com.alibaba.baichuan.trade.PROXY_WEBVIEW";

    public static AlibcTradeCallback lastCallback;

    public static int openByUrl(Activity activity, String identity, String url, WebView webView,
                                WebViewClient webViewClient, WebChromeClient webChromeClient,
                                AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                Map<String, String> exParams, AlibcTradeCallback callback) {
        if (!AlibcTradeSDK.initialized || TextUtils.isEmpty(url)) {
            callback.onFailure(-1, AlibcTradeSDK.initialized ? "no url" : "sdk not initialized");
            return -1;
        }
        lastCallback = callback;
        if (webView != null) {
            webView.setWebViewClient(webViewClient);
            webView.setWebChromeClient(webChromeClient);
            webView.loadUrl(url);
        } else if (showParams != null && showParams.isProxyWebview()) {
            activity.startActivity(new Intent(PROXY_ACTION).setPackage(activity.getPackageName())
                    .putExtra("paramId", url).putExtra("pageType", 5));
        } else {
            callback.onFailure(-2, "no webview");
            return -1;
        }
        return 0;
    }

    public static int openByBizCode(Activity activity, AlibcBasePage page, WebView webView,
                                    WebViewClient webViewClient, WebChromeClient webChromeClient,
                                    String bizCode, AlibcShowParams showParams,
                                    AlibcTaokeParams taokeParams, Map<String, String> exParams,
                                    AlibcTradeCallback callback) {
        return openByUrl(activity, bizCode, page == null ? null : page.getUrl(), webView,
                webViewClient, webChromeClient, showParams, taokeParams, exParams, callback);
    }
}
