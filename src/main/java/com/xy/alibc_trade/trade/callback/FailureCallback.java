/*
 * Shared failure hook carrying a numeric code and a message.
 */
package com.xy.alibc_trade.trade.callback;

public interface FailureCallback {
    void onFailure(int code, String msg);
}
