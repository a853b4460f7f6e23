/*
 * Stand-in for the Umeng share / social sign-in SDK (com.umeng.umsdk:share-core, not served by
 * any registry). No platform app or server is contacted: sign-in answers for a stand-in account
 * of the chosen platform and sharing reports success for the chosen platform.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {
    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
