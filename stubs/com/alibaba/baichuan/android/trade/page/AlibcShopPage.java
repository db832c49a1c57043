// Stand-in for the trade SDK's shop page.
package com.alibaba.baichuan.android.trade.page;

public class AlibcShopPage extends AlibcBasePage {
    public AlibcShopPage(String shopId) {
        super("shop?shopId=" + shopId);
    }
}
