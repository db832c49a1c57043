/*
 * Spots the authorization redirect in loaded pages and pulls out its code. It also opens the
 * authorization page through TradeMgr as a URL page.
 */
package com.xy.alibc_trade.trade;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

public class HandleAppRove {

    public static final String APP_ROVE_URL = "https://oauth.taobao.com/authorize?response_type=code&client_id=YOUR_APP_KEY&view=wap&redirect_uri=https://www.nasa.gov/2/";

    public static final String APP_ROVE_RESULT_URL = "https://www.nasa.gov/2/?code=";

    /**
     * 处理url是否代表跳转到授权结果页面，是则进行解析
     * @param url
     * @return 授权结果页url中的code参数；不是授权结果页时返回空字符串
     */
    public static String handleAppRove(String url) {
        if (TextUtils.isEmpty(url)){
            return "";
        }
        // A prefix match; if the code parameter is absent, Uri returns null, which the isEmpty
        // checks at the call sites treat like "".
        if (url.startsWith(APP_ROVE_RESULT_URL)) {
            return Uri.parse(url).getQueryParameter("code");
        }
        return "";
    }

    public static void appRove(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            // An empty address falls back to the default authorization address.
            url = APP_ROVE_URL;
        }
        TradeMgr.getInstance().openPage(context, url, TradePageFactory.PageType.UrlPage.ordinal());
    }
}
