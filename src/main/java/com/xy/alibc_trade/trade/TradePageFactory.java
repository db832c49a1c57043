/*
 * Builds the Baichuan page object for a page type given by its enum ordinal, passing the caller's
 * string parameter where the page takes one.
 */
package com.xy.alibc_trade.trade;

import com.alibaba.baichuan.android.trade.page.AlibcAddCartPage;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.alibaba.baichuan.android.trade.page.AlibcShopPage;

/**
 * 根据不同的页面跳转到不同的页面
 */
public class TradePageFactory {

    /**
     * Declaration order fixes the ordinals 0 to 5 that callers pass as type.
     */
    public enum PageType {
        DetailPage,
        ShopPage,
        MyOrderPage,
        MyCartsPage,
        AddCartPage,
        UrlPage,
    }

    /**
     * Compares type with each ordinal in turn. MyOrderPage parses param as an int, so a
     * non-numeric value makes parseInt throw. MyCartsPage ignores param, and UrlPage or unknown
     * types return null.
     */
    public static AlibcBasePage getPage(String param, int type) {
        AlibcBasePage page = null;
        if (type == TradePageFactory.PageType.DetailPage.ordinal()) {
            page = new AlibcDetailPage(param);
        } else if (type == TradePageFactory.PageType.ShopPage.ordinal()) {
            page = new AlibcShopPage(param);
        } else if (type == TradePageFactory.PageType.MyOrderPage.ordinal()) {
            page = new AlibcMyOrdersPage(Integer.parseInt(param), false);
        } else if (type == TradePageFactory.PageType.MyCartsPage.ordinal()) {
            page = new AlibcMyCartsPage();
        } else if (type == TradePageFactory.PageType.AddCartPage.ordinal()) {
            page = new AlibcAddCartPage(param);

        }
        return page;
    }
}
