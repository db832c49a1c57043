/*
 * Hosts a WebView in which the trade SDK opens one page chosen by extras in the launching Intent.
 * onCreate inflates the layout and wires the views. initParams then reads the extras and builds
 * the ISV, taoke and show parameters, and openPage chooses between opening a raw URL and opening a
 * business page built by TradePageFactory. Both branches install nearly identical clients that
 * drive a loading overlay, a one-time toast and the title bar. Their trade callbacks react to a
 * payment result, or to a failure on the order page, by reopening the order list through TradeMgr
 * and closing this screen.
 */
package com.xy.alibc_trade.trade;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.auth.third.ui.context.CallbackContext;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcResultType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.xy.alibc_trade.R;

import java.util.HashMap;
import java.util.Map;

public class AlibcWebViewProxyActivity extends Activity {

    private WebView webView;
    private AlibcBasePage alibcBasePage;

    /**
     * Message from the launching Intent, shown once after the first page finishes and then
     * cleared, so later page loads in the same WebView do not repeat it.
     */
    private String strToast = null;
    private String paramId;
    /**
     * Ordinal of TradePageFactory.PageType taken from the pageType extra, 0 when absent; every
     * branch compares against ordinals, so reordering that enum changes which branch runs.
     */
    private int page;
    /**
     * Kept so the WebView callbacks can read further extras after onCreate has returned.
     */
    private Intent intent;
    private TextView titleView;
    private ImageView backView;
    //isv code
    private Map<String, String> exParams = new HashMap<>();
    //打开方式相关设置参数
    private AlibcShowParams alibcShowParams;
    //淘客相关参数
    private AlibcTaokeParams taokeParams;
    /**
     * Overlay shown at each page start and hidden on finish or after a timeout.
     */
    private RelativeLayout loadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_proxy);
        // initView must come first: initParams ends by calling openPage, whose callbacks use
        // webView, loadingLayout and titleView.
        initView();
        initParams();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        webView = findViewById(R.id.proxy_web_view);
        backView = findViewById(R.id.proxy_back_iv);
        titleView = findViewById(R.id.proxy_title_tv);
        loadingLayout = findViewById(R.id.loading_layout);
        // Pages loaded by the SDK run with JavaScript enabled; the lint warning for this is
        // suppressed on the method.
        webView.getSettings().setJavaScriptEnabled(true);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon follows the same path as the hardware back key, stepping back
                // through WebView history before closing.
                onBackPressed();
            }
        });
    }

    private void initParams() {
        // These extra params go to both open calls in openPage.
        exParams.put("isv_code", "appisvcode");

        // Taoke params reach only the business-page branch; the URL branch passes null in their
        // place.
        taokeParams = new AlibcTaokeParams("", "", "");
        //设置pid
        taokeParams.setPid("");
        taokeParams.extraParams.put("taokeAppkey", "xxxxx");
        taokeParams.extraParams.put("sellerId", "xxxxx");

        intent = getIntent();
        strToast = intent.getStringExtra("strToast");
        paramId = intent.getStringExtra("paramId");
        page = intent.getIntExtra("pageType", 0);

        // The same show params are shared by both open branches.
        alibcShowParams = new AlibcShowParams(OpenType.Auto);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl("alisdk://");
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD);

        // Called last so that every field above is set before any SDK callback can read it.
        openPage();
    }

    private void openPage() {
        // In the UrlPage case, paramId is used as the address to load instead of as an id for the
        // factory.
        if (page == TradePageFactory.PageType.UrlPage.ordinal()) {
            AlibcTrade.openByUrl(AlibcWebViewProxyActivity.this, "", paramId, webView, new WebViewClient() {
                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap bitmap) {
                            super.onPageStarted(view, url, bitmap);
                            // The overlay appears at every page start and a delayed task hides it
                            // after 5000 ms, so it clears even if onPageFinished never fires.
                            loadingLayout.setVisibility(View.VISIBLE);
                            loadingLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadingLayout.setVisibility(View.GONE);
                                }
                            }, 5000);
                            //handle url
                            String resultCode = HandleAppRove.handleAppRove(url);
                            // handleAppRove returns the code parameter only for the authorization
                            // result address; a non-empty code stops the load so the redirect
                            // target is not shown.
                            if (!TextUtils.isEmpty(resultCode)) {
                                view.stopLoading();

                                //TODO 用户code获取
                                int activityCode = intent.getIntExtra("activityCode", 0);
                            }
                        }

                        @Override
                        public void onPageFinished(WebView webView, String url) {
                            super.onPageFinished(webView, url);
                            loadingLayout.setVisibility(View.GONE);
                            // Clearing strToast after showing it keeps the toast to a single
                            // appearance per screen.
                            if (strToast != null) {
                                Toast toast = Toast.makeText(getApplicationContext(), strToast, Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                strToast = null;
                            }
                        }
                    }, new WebChromeClient() {
                        @Override
                        public void onReceivedTitle(WebView webView, String title) {
                            // Empty titles are ignored, so the previous title stays in the bar.
                            if (!TextUtils.isEmpty(title)) titleView.setText(title);
                        }
                    }, alibcShowParams, null, exParams, new AlibcTradeCallback() {
                        @Override
                        public void onTradeSuccess(AlibcTradeResult tradeResult) {
                            // Only a TYPEPAY result acts here; the order list is opened through
                            // TradeMgr with id "0" before this screen finishes, so the user lands
                            // on it.
                            if (tradeResult != null && tradeResult.resultType == AlibcResultType.TYPEPAY) {//支付成功才会有此回调
                                TradeMgr.getInstance().openPage(AlibcWebViewProxyActivity.this, "0", TradePageFactory.PageType.MyOrderPage.ordinal());
                                finish();
                            }
                        }

                        //失败方法，提供失败错误码以及错误信息
                        @Override
                        public void onFailure(int code, String msg) {
                            // A failure leads anywhere only when this screen was itself the order
                            // page; on other pages it is ignored and the screen stays open.
                            if (page == TradePageFactory.PageType.MyOrderPage.ordinal()) {
                                TradeMgr.getInstance().openPage(AlibcWebViewProxyActivity.this, "0", TradePageFactory.PageType.MyOrderPage.ordinal());
                                finish();
                            }
                        }
                    }
            );
        } else {
            // All non-URL page types are built by the factory from paramId and the page ordinal.
            alibcBasePage = TradePageFactory.getPage(paramId, page);
            AlibcTrade.openByBizCode(AlibcWebViewProxyActivity.this, alibcBasePage, webView, new WebViewClient() {
                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap bitmap) {
                            // Same overlay, auth-code and toast handling as the URL branch; a
                            // change to either copy must be mirrored in the other.
                            super.onPageStarted(view, url, bitmap);
                            loadingLayout.setVisibility(View.VISIBLE);
                            loadingLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadingLayout.setVisibility(View.GONE);
                                }
                            }, 5000);
                            //handle url
                            String resultCode = HandleAppRove.handleAppRove(url);
                            if (!TextUtils.isEmpty(resultCode)) {
                                view.stopLoading();

                                //TODO 用户code获取
                                int activityCode = intent.getIntExtra("activityCode", 0);
                            }
                        }

                        @Override
                        public void onPageFinished(WebView webView, String url) {
                            super.onPageFinished(webView, url);
                            loadingLayout.setVisibility(View.GONE);
                            if (strToast != null) {
                                Toast toast = Toast.makeText(getApplicationContext(), strToast, Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                strToast = null;
                            }
                        }
                    }, new WebChromeClient() {
                        @Override
                        public void onReceivedTitle(WebView webView, String title) {
                            if (!TextUtils.isEmpty(title)) titleView.setText(title);
                        }
                    }, "",
                    alibcShowParams, taokeParams, exParams, new AlibcTradeCallback() {

                        @Override
                        public void onTradeSuccess(AlibcTradeResult tradeResult) {
                            // Same rule as the URL branch: only a payment result redirects to the
                            // order list.
                            if (tradeResult != null
                                    && tradeResult.resultType == AlibcResultType.TYPEPAY) {//支付成功才会有此回调
                                TradeMgr.getInstance().openPage(AlibcWebViewProxyActivity.this, "0", TradePageFactory.PageType.MyOrderPage.ordinal());
                                finish();
                            }
                        }

                        //失败方法，提供失败错误码以及错误信息
                        @Override
                        public void onFailure(int code, String msg) {
                            // As in the URL branch, a failure redirects only when the current page
                            // is the order page.
                            if (page == TradePageFactory.PageType.MyOrderPage.ordinal()) {
                                TradeMgr.getInstance().openPage(AlibcWebViewProxyActivity.this, "0", TradePageFactory.PageType.MyOrderPage.ordinal());
                                finish();
                            }
                        }
                    }
            );
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards results to the auth library's CallbackContext so that screens it launched from
        // this activity can deliver their outcome.
        CallbackContext.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // History is consumed first; the activity closes only once the WebView has nothing left to
        // go back to.
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // The trade SDK behind TradeMgr is shared: the next page and later plugin calls still need
        // it, so only the plugin's "destroy" call tears it down.
        super.onDestroy();
    }
}
