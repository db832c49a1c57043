// Stand-in for the sign-in SDK's session.
package com.ali.auth.third.core.model;

public class Session {
    public String userid;
    public String nick;
    public String avatarUrl;
    public String openId;
    public String openSid;
    public String topAccessToken;
    public String topAuthCode;
    public Long topExpireTime;
    public String ssoToken;
    public String havanaSsoToken;
}
