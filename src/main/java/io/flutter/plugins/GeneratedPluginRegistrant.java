package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.shim.ShimPluginRegistry;

/**
 * Registers the app's plugins on an engine, as Flutter's tool writes it for v1 plugins.
 */
public final class GeneratedPluginRegistrant {
  public static void registerWith(FlutterEngine flutterEngine) {
    ShimPluginRegistry shimPluginRegistry = new ShimPluginRegistry(flutterEngine);
    com.xy.alibc_trade.AlibcTradePlugin.registerWith(shimPluginRegistry.registrarFor("com.xy.alibc_trade.AlibcTradePlugin"));
  }
}
