/*
 * Login result callback: success yields the Session, failure a code and message.
 */
package com.xy.alibc_trade.trade.callback;

import com.ali.auth.third.core.model.Session;

public interface LoginCallback extends FailureCallback{

    void onSuccess(Session session);
}
