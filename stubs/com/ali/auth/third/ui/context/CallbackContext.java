// Stand-in for the sign-in SDK's CallbackContext: it keeps the last activity result handed to it and does no more.
package com.ali.auth.third.ui.context;

import android.content.Intent;

public class CallbackContext {
    public static int requestCode;
    public static int resultCode;
    public static Intent data;

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        CallbackContext.requestCode = requestCode;
        CallbackContext.resultCode = resultCode;
        CallbackContext.data = data;
    }
}
