/*
 * Bridges the Flutter method channel "alibc_trade" to the TradeMgr singleton on Android.
 * registerWith creates the plugin instance, keeps its registrar and installs it as the channel's
 * handler. onMethodCall then sends each method name to TradeMgr and turns the manager's success
 * and failure callbacks into channel replies. Failures come back as an ordinary successful reply
 * carrying false, or a map with success set to false, rather than as channel errors, so Dart
 * callers must check the value. Login replies flatten the SDK Session into a string-keyed map
 * through convert.
 */
package com.xy.alibc_trade;

import android.app.Application;
import android.os.Build;

import com.ali.auth.third.core.model.Session;
import com.xy.alibc_trade.trade.TradeMgr;
import com.xy.alibc_trade.trade.callback.BaseCallback;
import com.xy.alibc_trade.trade.callback.LoginCallback;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.HashMap;
import java.util.Map;

public class AlibcTradePlugin implements MethodChannel.MethodCallHandler {
  /**
   * Holds the instance made by the most recent registerWith; each registration replaces it.
   */
  private static AlibcTradePlugin sTradePlugin;
  /**
   * The registrar supplies the application context for SDK init and the current activity for
   * openPage.
   */
  private PluginRegistry.Registrar mRegistrar;

  private AlibcTradePlugin(PluginRegistry.Registrar registrar){
    this.mRegistrar = registrar;
  }

  public AlibcTradePlugin getInstance(){
    return sTradePlugin;
  }

  /** Plugin registration. */
  public static void registerWith(PluginRegistry.Registrar registrar) {
    sTradePlugin = new AlibcTradePlugin(registrar);

    // The channel name has to match the one used on the Dart side, or no calls arrive here.
    final MethodChannel channel = new MethodChannel(registrar.messenger(), "alibc_trade");
    channel.setMethodCallHandler(sTradePlugin);
  }

  @Override
  public void onMethodCall(MethodCall call, final MethodChannel.Result result) {
    switch (call.method) {
      case "getPlatformVersion":
        result.success("Android " + Build.VERSION.RELEASE);
        break;
      case "initTradeSdk":
        // The reply is sent later, from whichever callback TradeMgr fires, not before this case
        // returns.
        TradeMgr.getInstance().initSdk((Application) mRegistrar.context().getApplicationContext(), new BaseCallback() {
          @Override
          public void onSuccess() {
            result.success(true);
          }

          @Override
          public void onFailure(int code, String msg) {
            // The error code and message are dropped; Dart only sees false.
            result.success(false);
          }
        });
        break;

      case "login":
        TradeMgr.getInstance().login( new LoginCallback() {
                                        @Override
                                        public void onSuccess(Session session) {
                                          // convert always returns a new map, so adding the flag
                                          // is allowed; a null session yields a map holding only
                                          // success=true.
                                          Map<String, Object> sessionMap = convert(session);
                                          sessionMap.put("success", true);
                                          result.success(sessionMap);
                                        }

                                        @Override
                                        public void onFailure(int code, String msg) {
                                          // The failure map carries only the success flag and no
                                          // session keys.
                                          Map<String, Object> sessionMap = new HashMap<>();
                                          sessionMap.put("success", false);
                                          result.success(sessionMap);
                                        }
                                      }
        );
        break;

      case "quickLogin":
        // Produces the same reply shape as "login", so Dart can treat both calls alike.
        TradeMgr.getInstance().quickLogin( new LoginCallback() {
                                        @Override
                                        public void onSuccess(Session session) {
                                          Map<String, Object> sessionMap = convert(session);
                                          sessionMap.put("success", true);
                                          result.success(sessionMap);
                                        }

                                        @Override
                                        public void onFailure(int code, String msg) {
                                          Map<String, Object> sessionMap = new HashMap<>();
                                          sessionMap.put("success", false);
                                          result.success(sessionMap);
                                        }
                                      }
        );
        break;

      case "logout":
        TradeMgr.getInstance().logout( new BaseCallback() {
                                        @Override
                                        public void onSuccess() {
                                          result.success(true);
                                        }

                                        @Override
                                        public void onFailure(int code, String msg) {
                                          result.success(false);
                                        }
                                      }
        );
        break;

      case "openPage":
        try {
          // A missing or null pageType makes the unboxing into int throw NullPointerException, and
          // a wrong type throws ClassCastException; the catch turns both into a false reply.
          String param = call.argument("param");
          int pageType = call.argument("pageType");
          TradeMgr.getInstance().openPage(mRegistrar.activity(), param, pageType);
          // True means only that openPage returned without throwing, not that the page has loaded.
          result.success(true);
        } catch (Exception e) {
          result.success(false);
        }
        break;

      case "destroy":
        TradeMgr.getInstance().destroy();
        result.success(true);
        break;

      default:
        // Unknown method names surface on the Dart side as a MissingPluginException.
        result.notImplemented();
    }
  }

  /**
   * Copies the Session fields under keys of the same names; a null session gives an empty map, so
   * callers still get a map they can add to.
   */
  private Map<String, Object> convert(Session session){
    Map<String, Object> sessionMap = new HashMap<>();
    if(session == null){
      return sessionMap;
    }

    sessionMap.put("userid", session.userid);
    sessionMap.put("nick", session.nick);
    sessionMap.put("avatarUrl", session.avatarUrl);
    sessionMap.put("openId", session.openId);
    sessionMap.put("openSid", session.openSid);
    sessionMap.put("topAccessToken", session.topAccessToken);
    sessionMap.put("topAuthCode", session.topAuthCode);
    sessionMap.put("topExpireTime", session.topExpireTime);
    sessionMap.put("ssoToken", session.ssoToken);
    sessionMap.put("havanaSsoToken", session.havanaSsoToken);

    return sessionMap;
  }
}
