/*
 * Stand-in for the Umeng share / social sign-in SDK (com.umeng.umsdk:share-core, not served by
 * any registry). No platform app or server is contacted: sign-in answers for a stand-in account
 * of the chosen platform and sharing reports success for the chosen platform.
 */
package com.umeng.socialize.bean;

/** The platforms the app shares to or signs in with. */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    WEIXIN_FAVORITE,
    SINA,
    QQ,
    QZONE
}
