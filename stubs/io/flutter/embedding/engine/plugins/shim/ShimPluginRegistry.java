// Stand-in for the Flutter embedding's ShimPluginRegistry: turns an engine into the Registrar that v1 plugins take.
package io.flutter.embedding.engine.plugins.shim;

import android.app.Activity;
import android.content.Context;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.PluginRegistry;

public class ShimPluginRegistry {
  private final FlutterEngine engine;

  public ShimPluginRegistry(FlutterEngine engine) {
    this.engine = engine;
  }

  /**
   * pluginKey is ignored here; Flutter's registry throws IllegalStateException for a key already
   * in use.
   */
  public PluginRegistry.Registrar registrarFor(String pluginKey) {
    return new PluginRegistry.Registrar() {
      @Override
      public Activity activity() {
        return engine.getActivity();
      }

      @Override
      public Context context() {
        return engine.getContext().getApplicationContext();
      }

      @Override
      public BinaryMessenger messenger() {
        return engine.getDartExecutor();
      }
    };
  }
}
