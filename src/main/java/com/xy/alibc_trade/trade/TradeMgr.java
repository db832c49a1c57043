/*
 * Wraps the Baichuan trade SDK behind one shared instance that starts and stops the SDK, runs
 * login, session check and logout, and opens trade pages. Callers pass their own BaseCallback or
 * LoginCallback, and the SDK callbacks forward to these after a null check. openPage turns an
 * integer page id into a PageType and a bizCode. Ids 0 to 4 open a built page through
 * openByBizCode, and any other id treats the parameter as a URL and goes through openByUrl.
 * initSdk starts the SDK asynchronously and reports back through its callback.
 */
package com.xy.alibc_trade.trade;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.xy.alibc_trade.trade.callback.BaseCallback;
import com.xy.alibc_trade.trade.callback.LoginCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 电商交易流程管理
 */
public class TradeMgr {

    /**
     * Private so the only instance is the one held by ClassHolder.
     */
    private TradeMgr() {
    }

    /**
     * Holder class: the instance is built when getInstance first touches this class, not when
     * TradeMgr itself loads.
     */
    private static class ClassHolder {
        private static TradeMgr sTradeMgr = new TradeMgr();
    }

    /**
     * Returns the same instance on every call.
     */
    public static TradeMgr getInstance() {
        return ClassHolder.sTradeMgr;
    }

    /**
     * 初始化sdk
     *
     * @param context
     * @param baseCallback
     */
    public void initSdk(Application context, final BaseCallback baseCallback) {
        // Initialisation runs asynchronously, and the result arrives later through this callback,
        // which passes the code and message unchanged to the caller.
        AlibcTradeSDK.asyncInit(context, new AlibcTradeInitCallback() {
            @Override
            public void onFailure(int code, String msg) {
                // baseCallback may be null, in which case the outcome is dropped.
                if (baseCallback != null) {
                    baseCallback.onFailure(code, msg);
                }
            }

            @Override
            public void onSuccess() {
                if (baseCallback != null) {
                    baseCallback.onSuccess();
                }
            }
        });
        // Runs right after asyncInit is started rather than inside onSuccess, so it applies
        // whatever the init outcome.
        AlibcTradeSDK.setShouldUseAlipay(false);
    }

    /**
     * 注销sdk
     */
    public void destroy() {
        // Calls the SDK method as it is spelled there; the manager itself holds no state to reset.
        AlibcTradeSDK.destory();
    }

    /**
     * 登录
     */
    public void login(LoginCallback loginCallback) {
        // Declared final so the anonymous callback can read the session from this same login
        // object once login completes.
        final AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int code, String s, String s1) {
                // Success is forwarded only when the SDK reports code 2; any other success code is
                // ignored and the caller hears nothing.
                if (loginCallback != null && code == 2) {
                    loginCallback.onSuccess(alibcLogin.getSession());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (loginCallback != null) {
                    loginCallback.onFailure(code, msg);
                }
            }
        });
    }

    /**
     * 检查过sessionid
     *
     * @param loginCallback
     */
    public void quickLogin(LoginCallback loginCallback) {
        // Reads the existing login state without showing any login UI and answers synchronously.
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        if (alibcLogin.isLogin()) {
            // loginCallback is called here without a null check, so callers must pass one.
            loginCallback.onSuccess(alibcLogin.getSession());
        } else {
            // A missing login is reported as code -1 with an empty message.
            loginCallback.onFailure(-1, "");
        }
    }

    /**
     * 注销
     */
    public void logout(BaseCallback logoutCallback) {
        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int code, String s, String s1) {
                // Only code 3 counts as a completed logout; other success codes are not forwarded.
                if (logoutCallback != null && code == 3) {
                    logoutCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (logoutCallback != null) {
                    logoutCallback.onFailure(code, msg);
                }
            }
        });
    }

    /**
     * Ids 0 to 4 give DetailPage through AddCartPage in enum order, so the returned ordinal equals
     * the id. UrlPage is never returned, and any other id yields null.
     */
    private TradePageFactory.PageType convertPageType(int pageTypeId) {
        switch (pageTypeId) {
            case 0:
                return TradePageFactory.PageType.DetailPage;
            case 1:
                return TradePageFactory.PageType.ShopPage;
            case 2:
                return TradePageFactory.PageType.MyOrderPage;
            case 3:
                return TradePageFactory.PageType.MyCartsPage;
            case 4:
                return TradePageFactory.PageType.AddCartPage;
            default:
                return null;
        }
    }

    /**
     * 打开交易页面
     *
     * @param pageTypeId
     */
    public void openPage(Context context, String parameter, int pageTypeId) {
        // Both branches share these show params: the back URL, the fallback mode when the native
        // app cannot open, and proxying through a WebView.
        AlibcShowParams showParams = new AlibcShowParams();
        showParams.setBackUrl("alisdk://");
        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD);
        showParams.setProxyWebview(true);
        // Extra parameters sent with every trade request.
        Map<String, String> exParams = new HashMap<>();
        //传入自己的ISV Code
        exParams.put("isv_code", "appisvcode");

        //1.导航到阿里百川交易页面
        TradePageFactory.PageType pageType = convertPageType(pageTypeId);
        // A null page type, for example pageTypeId 5 or -1, sends the parameter as a URL with no
        // taoke params. Both branches cast context, so it must be an Activity.
        if (pageType == null) {
            this.openPage((Activity) context, parameter, null, showParams, null, exParams);
        } else {
            // Because convertPageType keeps ids and ordinals aligned, pageType.ordinal() equals
            // pageTypeId here; for example, 3 gives MyCartsPage with ordinal 3.
            AlibcBasePage alibcPage = TradePageFactory.getPage(parameter, pageType.ordinal());

            //2.构造淘客参数
            String taokeId = "YOUR_TAOKE_PID";
            // Taoke params carry only the PID; the other two fields are empty strings.
            AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams(taokeId, "", "");
            //3.构造发起交易参数
            String bizCode = convertBizCode(pageTypeId);
            //4.发起交易
            this.openPage((Activity) context, alibcPage, null, bizCode, showParams, alibcTaokeParams, exParams);
        }
    }

    /**
     * URL branch: opens param through openByUrl with the "trade" code, passing clients whose
     * overrides only call super, so page loading keeps the default behaviour. webView is null as
     * passed by openPage.
     */
    private void openPage(Activity activity, String param, WebView webView,
                          AlibcShowParams showParams, AlibcTaokeParams alibcTaokeParams,
                          Map<String, String> exParams) {
        AlibcTrade.openByUrl(
                activity,
                "trade",
                param,
                webView,
                new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                        super.onPageStarted(webView, url, bitmap);
                    }

                    @Override
                    public void onPageFinished(WebView webView, String url) {
                        super.onPageFinished(webView, url);
                    }
                },
                new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView webView, String title) {
                        super.onReceivedTitle(webView, title);
                    }
                },
                showParams,
                alibcTaokeParams,
                exParams,
                new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                }
        );
    }

    /**
     * Page branch: hands the built page and bizCode to openByBizCode with default WebView clients;
     * openPage passes webview as null.
     */
    private void openPage(Activity activity, AlibcBasePage page, WebView webview, String bizCode,
                          AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                          Map<String, String> exParams) {
        AlibcTrade.openByBizCode(
                activity,
                page,
                webview,
                new WebViewClient(),
                new WebChromeClient(),
                bizCode,
                showParams,
                taokeParams,
                exParams,
                new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {

                    }
                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
    }

    /**
     * Maps page ids to SDK biz codes: 0 detail, 1 shop, 2 order, 3 cart. Id 4 (AddCartPage) and
     * any other id return an empty string.
     */
    private String convertBizCode(int pageTypeId) {
        String bizCode = "";
        switch (pageTypeId) {
            case 0:
                bizCode = "detail";
                break;
            case 1:
                bizCode = "shop";
                break;
            case 2:
                bizCode = "order";
                break;
            case 3:
                bizCode = "cart";
                break;
            default:
                break;
        }
        return bizCode;
    }
}
