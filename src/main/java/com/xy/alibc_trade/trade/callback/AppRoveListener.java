/*
 * Reports a single approved-or-not result as a boolean.
 */
package com.xy.alibc_trade.trade.callback;

public interface AppRoveListener {

    void appRoveResult(boolean approved);
}
