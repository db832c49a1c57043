/*
 * Tests the proxy WebView screen in its two launches. One launch uses the intent TradeMgr.openPage
 * gives, with the page URL as paramId and pageType 5; the other uses an intent built here with
 * paramId, pageType and strToast extras. The WebView's shadow exposes the clients the screen
 * installs, so tests fire page and title events by hand and read the last loaded URL. Trade
 * results are played through AlibcTrade.lastCallback, which holds only the callback of the latest
 * open, so each result must follow the open it is meant for.
 */
package com.xy.alibc_trade.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ali.auth.third.ui.context.CallbackContext;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.trade.biz.context.AlibcResultType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.xy.alibc_trade.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AlibcWebViewProxyActivityTest {
    private static final String PAGES = "https://trade.stand-in.invalid/";

    private Activity host;

    @Before
    public void initSdk() {
        // The SDK's up flag is static and shared across tests, so init runs before each one;
        // otherwise a destroy in another test would make opens fail.
        TradeMgr.getInstance().initSdk(RuntimeEnvironment.getApplication(), null);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * openPage only records an intent on the host; building the activity from that intent plays
     * Android's launch.
     */
    private static AlibcWebViewProxyActivity startFromTradeMgr(Activity host, String param, int pageType) {
        TradeMgr.getInstance().openPage(host, param, pageType);
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(AlibcWebViewProxyActivity.class, started).setup().get();
    }

    private static ActivityController<AlibcWebViewProxyActivity> open(String paramId, int pageType, String toast) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlibcWebViewProxyActivity.class)
                .putExtra("paramId", paramId).putExtra("pageType", pageType).putExtra("strToast", toast);
        // setup() runs create, start and resume, so the page is loaded on return; the controller
        // is returned for tests that drive later lifecycle steps.
        return Robolectric.buildActivity(AlibcWebViewProxyActivity.class, intent).setup();
    }

    private static WebView webView(Activity screen) {
        return screen.findViewById(R.id.proxy_web_view);
    }

    @Test
    public void loadsThePageThatTheTradeSdkStartedItFor() {
        AlibcWebViewProxyActivity screen = startFromTradeMgr(host, "42", 0);
        // Param 42 with pageType 0 becomes the detail URL, which the screen loads as given.
        assertEquals(PAGES + "detail?itemId=42", shadowOf(webView(screen)).getLastLoadedUrl());
    }

    @Test
    public void loadsTheFactoryPageOfItsExtras() {
        AlibcWebViewProxyActivity screen = open("7", 1, null).get();
        // Here the screen builds the page itself: pageType 1 maps 7 to a shop page.
        assertEquals(PAGES + "shop?shopId=7", shadowOf(webView(screen)).getLastLoadedUrl());
    }

    @Test
    public void backStepsThroughHistoryThenCloses() {
        AlibcWebViewProxyActivity screen = open("7", 0, null).get();
        // With history, the back button steps back once and the screen stays open.
        shadowOf(webView(screen)).setCanGoBack(true);
        screen.findViewById(R.id.proxy_back_iv).performClick();
        assertEquals(1, shadowOf(webView(screen)).getGoBackInvocations());
        assertFalse(screen.isFinishing());
        shadowOf(webView(screen)).setCanGoBack(false);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pageEventsDriveTitleOverlayAndToastOnce() {
        AlibcWebViewProxyActivity screen = open("7", 0, "welcome").get();
        WebView webView = webView(screen);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        View loading = screen.findViewById(R.id.loading_layout);
        TextView title = screen.findViewById(R.id.proxy_title_tv);

        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "Item");
        // An empty title is ignored, so the first title stays.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "");
        assertEquals("Item", title.getText().toString());

        client.onPageStarted(webView, PAGES + "detail?itemId=7", null);
        assertEquals(View.VISIBLE, loading.getVisibility());
        client.onPageFinished(webView, PAGES + "detail?itemId=7");
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals("welcome", ShadowToast.getTextOfLatestToast());
        // A second finished page shows no second toast: strToast is shown once per screen.
        client.onPageFinished(webView, PAGES + "detail?itemId=7");
        assertEquals(1, ShadowToast.shownToastCount());

        client.onPageStarted(webView, PAGES + "cart", null);
        // A page that starts but never finishes still has its overlay hidden within five seconds
        // of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void authorizationResultStopsLoading() {
        AlibcWebViewProxyActivity screen = startFromTradeMgr(host, HandleAppRove.APP_ROVE_URL, 5);
        final int[] stops = {0};
        // Counts stopLoading calls; the client gets this view in place of the screen's own.
        WebView view = new WebView(screen) {
            @Override
            public void stopLoading() {
                stops[0]++;
            }
        };
        WebViewClient client = shadowOf(webView(screen)).getWebViewClient();
        client.onPageStarted(view, HandleAppRove.APP_ROVE_URL, null);
        assertEquals(0, stops[0]);
        // Only a URL under the result prefix, here with code abc, stops loading; the authorization
        // page itself does not.
        client.onPageStarted(view, HandleAppRove.APP_ROVE_RESULT_URL + "abc", null);
        assertEquals(1, stops[0]);
    }

    private static void assertPaymentOpensOrdersAndCloses(AlibcWebViewProxyActivity screen) {
        // A result without a type leaves the screen open; only TYPEPAY opens orders at status 0
        // and finishes.
        AlibcTrade.lastCallback.onTradeSuccess(new AlibcTradeResult());
        assertFalse(screen.isFinishing());
        AlibcTradeResult payment = new AlibcTradeResult();
        payment.resultType = AlibcResultType.TYPEPAY;
        AlibcTrade.lastCallback.onTradeSuccess(payment);
        assertEquals(PAGES + "orders?status=0&allOrder=false", shadowOf(screen).getNextStartedActivity().getStringExtra("paramId"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void paymentOpensOrdersAndClosesInBothBranches() {
        assertPaymentOpensOrdersAndCloses(startFromTradeMgr(host, "42", 0));
        assertPaymentOpensOrdersAndCloses(open("42", 0, null).get());
    }

    @Test
    public void failureOpensOrdersAndClosesOnlyWhenOpenedAsOrders() {
        AlibcWebViewProxyActivity detail = open("42", 0, null).get();
        // On a detail screen a failure does nothing; a screen opened as orders (pageType 2)
        // reopens orders at status 0, not its own status 1, and finishes.
        AlibcTrade.lastCallback.onFailure(1, "failed");
        assertFalse(detail.isFinishing());
        assertNull(shadowOf(detail).getNextStartedActivity());

        AlibcWebViewProxyActivity orders = open("1", 2, null).get();
        AlibcTrade.lastCallback.onFailure(1, "failed");
        assertEquals(PAGES + "orders?status=0&allOrder=false", shadowOf(orders).getNextStartedActivity().getStringExtra("paramId"));
        assertTrue(orders.isFinishing());
    }

    @Test
    public void activityResultsGoToCallbackContextAndClosingKeepsTheSdkUp() {
        ActivityController<AlibcWebViewProxyActivity> controller = open("42", 0, null);
        Intent data = new Intent();
        // Called directly; the screen hands the result on to CallbackContext, which records it.
        controller.get().onActivityResult(7, Activity.RESULT_OK, data);
        assertEquals(7, CallbackContext.requestCode);
        assertSame(data, CallbackContext.data);

        // Destroying the screen must leave the SDK up: TradeMgr can still open a page afterwards.
        controller.pause().stop().destroy();
        TradeMgr.getInstance().openPage(host, "42", 0);
        assertEquals(PAGES + "detail?itemId=42", shadowOf(host).getNextStartedActivity().getStringExtra("paramId"));
    }
}
