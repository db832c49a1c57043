// Stand-in for the trade SDK's my-orders page.
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyOrdersPage extends AlibcBasePage {
    public AlibcMyOrdersPage(int status, boolean allOrder) {
        super("orders?status=" + status + "&allOrder=" + allOrder);
    }
}
