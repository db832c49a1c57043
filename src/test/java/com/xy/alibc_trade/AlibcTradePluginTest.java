/*
 * Tests the channel handlers as MainActivity wires them, by sending MethodCalls on the engine's
 * messenger and checking both the answers and the intents the activity recorded. Before each test
 * the splash intent is drained and a logout clears any session held in the AlibcLogin singleton.
 * The call helpers read the reply right after send, so they only see answers given during send.
 */
package com.xy.alibc_trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.xy.alibc_trade.trade.AlibcWebViewProxyActivity;
import com.xy.left.MainActivity;
import com.xy.left.SplashActivity;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** The channel jobs, through MainActivity's engine as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class AlibcTradePluginTest {
  /**
   * A fresh object that no handler can return, so notImplemented stays distinct from a success
   * with null.
   */
  private static final Object NOT_IMPLEMENTED = new Object();
  private static final String PAGES = "https://trade.stand-in.invalid/";

  private MainActivity activity;

  @Before
  public void launch() {
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    call(activity.getFlutterEngine().getDartExecutor(), "logout", null);
  }

  private static Object call(BinaryMessenger messenger, String method, Map<String, Object> arguments) {
    final Object[] reply = {null};
    messenger.send("alibc_trade", new MethodCall(method, arguments), new MethodChannel.Result() {
      @Override
      public void success(Object result) {
        reply[0] = result;
      }

      @Override
      public void notImplemented() {
        reply[0] = NOT_IMPLEMENTED;
      }
    });
    // Null both after success(null) and when no callback ran during send.
    return reply[0];
  }

  private Object call(String method, Map<String, Object> arguments) {
    return call(activity.getFlutterEngine().getDartExecutor(), method, arguments);
  }

  private Object openPage(String param, Integer pageType) {
    Map<String, Object> arguments = new HashMap<>();
    arguments.put("param", param);
    arguments.put("pageType", pageType);
    return call("openPage", arguments);
  }

  @Test
  public void appRegistersPluginOnItsEngineAndSplashClosesItself() {
    assertEquals("Android " + Build.VERSION.RELEASE, call("getPlatformVersion", null));
    Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    // SplashActivity posts finish after 1500 ms; idling the main looper for two seconds runs it.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertTrue(splash.isFinishing());
  }

  @Test
  public void initTradeSdkAnswersWhetherInitSucceeded() {
    assertEquals(true, call("initTradeSdk", null));
    // A second plugin instance on its own messenger, whose context gives no application context;
    // that is what makes its init answer false while the app's own init answers true.
    BinaryMessenger messenger = new BinaryMessenger();
    AlibcTradePlugin.registerWith(new PluginRegistry.Registrar() {
      public Activity activity() {
        return activity;
      }

      public Context context() {
        return new ContextWrapper(activity) {
          @Override
          public Context getApplicationContext() {
            return null;
          }
        };
      }

      public BinaryMessenger messenger() {
        return messenger;
      }
    });
    assertEquals(false, call(messenger, "initTradeSdk", null));
  }

  @Test
  public void loginAnswersTheSignedInSessionElseFailure() {
    // No account was entered, so the login screen reports cancellation.
    assertEquals(Map.of("success", false), call("login", null));
    AlibcLogin.getInstance().enterAccount("alice", "1001");
    Map<?, ?> session = (Map<?, ?>) call("login", null);
    // Eleven entries: success plus the ten Session fields.
    assertEquals(11, session.size());
    assertEquals(true, session.get("success"));
    assertEquals("alice", session.get("nick"));
    assertEquals("1001", session.get("userid"));
    // Tokens are random per sign-in, so the expected one comes from the live session.
    assertEquals(AlibcLogin.getInstance().getSession().topAccessToken, session.get("topAccessToken"));
  }

  @Test
  public void quickLoginAnswersTheCurrentSessionAndLogoutEndsIt() {
    assertEquals(Map.of("success", false), call("quickLogin", null));
    AlibcLogin.getInstance().enterAccount("bob", "1002");
    // quickLogin only reports a session; this login call is what signs bob in with the entered
    // account.
    call("login", null);
    assertEquals("bob", ((Map<?, ?>) call("quickLogin", null)).get("nick"));
    assertEquals(true, call("logout", null));
    assertEquals(Map.of("success", false), call("quickLogin", null));
  }

  @Test
  public void openPageOpensEachPageTypeInTheProxyScreen() {
    call("initTradeSdk", null);
    // Rows are param, pageType and the expected path after PAGES: type 2 reads param as an order
    // status, type 3 ignores it, and type 7 takes it as the whole URL.
    String[][] pages = {{"11", "0", "detail?itemId=11"}, {"12", "1", "shop?shopId=12"},
        {"1", "2", "orders?status=1&allOrder=false"}, {"x", "3", "cart"}, {"13", "4", "addcart?itemId=13"},
        {PAGES + "any", "7", "any"}};
    for (String[] page : pages) {
      assertEquals(true, openPage(page[0], Integer.valueOf(page[1])));
      Intent started = shadowOf(activity).getNextStartedActivity();
      assertEquals(PAGES + page[2], started.getStringExtra("paramId"));
      // Every type ends at pageType 5 with the page URL as paramId, the form AlibcTrade uses to
      // start the proxy screen.
      assertEquals(5, started.getIntExtra("pageType", 0));
      assertEquals(AlibcWebViewProxyActivity.class.getName(),
          activity.getPackageManager().resolveActivity(started, 0).activityInfo.name);
    }
  }

  @Test
  public void openPageAnswersFalseWhenItThrows() {
    call("initTradeSdk", null);
    // A null pageType and a non-numeric order status both throw inside the handler, which answers
    // false and starts nothing.
    assertEquals(false, openPage("11", null));
    assertEquals(false, openPage("abc", 2));
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void destroyStopsPagesUntilTheNextInit() {
    call("initTradeSdk", null);
    assertEquals(true, call("destroy", null));
    // After destroy the handler still answers true, but AlibcTrade reports the SDK not initialized
    // and starts nothing; the next init brings pages back.
    assertEquals(true, openPage("11", 0));
    assertNull(shadowOf(activity).getNextStartedActivity());
    call("initTradeSdk", null);
    openPage("11", 0);
    assertEquals(PAGES + "detail?itemId=11", shadowOf(activity).getNextStartedActivity().getStringExtra("paramId"));
  }

  @Test
  public void otherMethodsAreNotImplemented() {
    assertEquals(NOT_IMPLEMENTED, call("share", null));
  }
}
