// Stand-in for the trade SDK's page base: each page is an https address of the stand-in's own that carries its id.
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {
    private final String url;

    protected AlibcBasePage(String path) {
        this.url = "https://trade.stand-in.invalid/" + path;
    }

    public String getUrl() {
        return url;
    }
}
