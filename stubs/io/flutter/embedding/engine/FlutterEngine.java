// Stand-in for the Flutter engine (a host no registry serves here): it runs no Dart; it holds the messenger
// that the app's channels are set on and the activity it is attached to.
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;

public class FlutterEngine {
  private final Context context;
  private final BinaryMessenger dartExecutor = new BinaryMessenger();

  public FlutterEngine(Context context) {
    this.context = context;
  }

  public BinaryMessenger getDartExecutor() {
    return dartExecutor;
  }

  public Context getContext() {
    return context;
  }

  public Activity getActivity() {
    return context instanceof Activity ? (Activity) context : null;
  }
}
