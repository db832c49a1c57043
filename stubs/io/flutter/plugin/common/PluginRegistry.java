// Stand-in for the Flutter embedding's PluginRegistry: what a v1 plugin is registered with.
package io.flutter.plugin.common;

import android.app.Activity;
import android.content.Context;

public interface PluginRegistry {
  interface Registrar {
    Activity activity();

    Context context();

    BinaryMessenger messenger();
  }
}
