/*
 * Callback for actions that succeed with no data; failures arrive via FailureCallback.
 */
package com.xy.alibc_trade.trade.callback;

public interface BaseCallback extends FailureCallback{

    void onSuccess();

}
