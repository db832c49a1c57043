package com.xy.left;

import android.app.Activity;
import android.os.Bundle;

import com.xy.alibc_trade.R;

/**
 * Placeholder splash screen over the Flutter screen; it closes itself after a short time.
 */
public class SplashActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    getWindow().getDecorView().postDelayed(new Runnable() {
      @Override
      public void run() {
        finish();
      }
    }, 1500);
  }
}
