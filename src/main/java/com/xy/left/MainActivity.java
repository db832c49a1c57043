/*
 * Flutter host activity that registers the generated plugins when the engine is configured, logs
 * that step, then starts SplashActivity.
 */
package com.xy.left;

import android.content.Intent;
import android.util.Log;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;

public class MainActivity extends FlutterActivity {

  @Override
  public void configureFlutterEngine(FlutterEngine flutterEngine) {
    GeneratedPluginRegistrant.registerWith(flutterEngine);
    Log.e("devtag", "MainActivity configureFlutterEngine");
    // Runs on each engine configuration, launching SplashActivity on top of this activity.
    startActivity(new Intent(this, SplashActivity.class));
  }

}
