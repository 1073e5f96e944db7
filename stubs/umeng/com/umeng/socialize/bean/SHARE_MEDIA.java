// Stand-in for Umeng share (not served here): a plain stand-in that lets the code run; it calls nothing outside.
package com.umeng.socialize.bean;

/** The share targets, each with the name the app keys its records by. */
public enum SHARE_MEDIA {
    WEIXIN("wxsession"), WEIXIN_CIRCLE("wxtimeline"), QQ("qq"), QZONE("qzone"), SINA("sina");

    private final String name;

    SHARE_MEDIA(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
