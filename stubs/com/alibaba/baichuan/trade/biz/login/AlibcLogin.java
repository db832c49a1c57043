// Stand-in for the sign-in SDK: it signs nobody in by itself. Its login screen signs in only the account that a
// test or the example entered through enterAccount, playing the person at that screen.
package com.alibaba.baichuan.trade.biz.login;

import com.ali.auth.third.core.model.Session;

import java.util.UUID;

public class AlibcLogin {
    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private Session entered;
    private Session session;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    /** Plays the person who types this account into the next login screen. */
    public void enterAccount(String nick, String userid) {
        entered = new Session();
        entered.nick = nick;
        entered.userid = userid;
    }

    /** The login screen: success code 2 when an account was entered, else the person left it. */
    public void showLogin(AlibcLoginCallback callback) {
        if (entered == null) {
            callback.onFailure(-1, "login cancelled");
            return;
        }
        Session signedIn = entered;
        entered = null;
        signedIn.openId = UUID.randomUUID().toString();
        signedIn.openSid = UUID.randomUUID().toString();
        signedIn.topAccessToken = UUID.randomUUID().toString();
        signedIn.topAuthCode = UUID.randomUUID().toString();
        signedIn.topExpireTime = System.currentTimeMillis() / 1000 + 86400;
        signedIn.ssoToken = UUID.randomUUID().toString();
        signedIn.havanaSsoToken = UUID.randomUUID().toString();
        session = signedIn;
        callback.onSuccess(2, signedIn.userid, signedIn.nick);
    }

    public boolean isLogin() {
        return session != null;
    }

    public Session getSession() {
        return session;
    }

    /** Signs out and answers success code 3. */
    public void logout(AlibcLoginCallback callback) {
        session = null;
        callback.onSuccess(3, null, null);
    }
}
