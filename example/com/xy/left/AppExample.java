/*
 * Replays a script of channel calls against the app's plugin wiring under Robolectric. After
 * MainActivity is built and the activity it launches first is drained, each non-blank line does
 * one of two things: it queues an account in the AlibcLogin singleton for the next login call, or
 * it becomes a MethodCall whose argument map comes from a JSON object and is sent over the
 * engine's messenger. After each call, the next intent the activity started, if any, is built into
 * its screen, and that screen's extras and WebView URL are printed.
 */
package com.xy.left;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.webkit.WebView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.xy.alibc_trade.R;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The app's start, under Robolectric (Android's host here): launches MainActivity, then plays the Dart side,
 * sending each line of the file named by -Dinput as a method call on the "alibc_trade" channel. A line
 * "signIn nick userid" plays the person who types that account into the SDK's next login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample {

  @Test
  public void run() throws Exception {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Dequeues the intent MainActivity starts on create, so the check after each call sees only
    // screens that call opened.
    System.out.println("started " + shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    BinaryMessenger messenger = activity.getFlutterEngine().getDartExecutor();
    for (String line : Files.readAllLines(Paths.get(System.getProperty("input")))) {
      // Limit 2 keeps spaces inside the JSON: a line like openPage {"param": "11"} splits into the
      // method name and one argument string.
      final String[] parts = line.trim().split("\\s+", 2);
      if (parts[0].isEmpty()) {
        continue;
      }
      if (parts[0].equals("signIn")) {
        // Needs both nick and userid; the account takes effect on the next login call, not here.
        String[] account = parts[1].split("\\s+");
        AlibcLogin.getInstance().enterAccount(account[0], account[1]);
        System.out.println("signIn " + parts[1]);
        continue;
      }
      Map<String, Object> arguments = new HashMap<>();
      if (parts.length > 1) {
        JSONObject json = new JSONObject(parts[1]);
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
          String key = keys.next();
          arguments.put(key, json.get(key));
        }
      }
      messenger.send("alibc_trade", new MethodCall(parts[0], arguments), new MethodChannel.Result() {
        @Override
        public void success(Object result) {
          System.out.println(line.trim() + " -> " + result);
        }

        @Override
        public void notImplemented() {
          System.out.println(line.trim() + " -> notImplemented");
        }
      });
      // Null when the call started nothing.
      Intent started = shadowOf(activity).getNextStartedActivity();
      if (started != null) {
        // The intent may name only an action, so the package manager resolves the class to build.
        ResolveInfo info = activity.getPackageManager().resolveActivity(started, 0);
        Activity screen = Robolectric.buildActivity(
            Class.forName(info.activityInfo.name).asSubclass(Activity.class), started).setup().get();
        WebView webView = screen.findViewById(R.id.proxy_web_view);
        System.out.println("  opened " + screen.getClass().getName() + " paramId=" + started.getStringExtra("paramId")
            + " pageType=" + started.getIntExtra("pageType", -1) + " loaded " + shadowOf(webView).getLastLoadedUrl());
      }
    }
  }
}
