/*
 * Stand-in for the Umeng share / social sign-in SDK (com.umeng.umsdk:share-core, not served by
 * any registry). No platform app or server is contacted: sign-in answers for a stand-in account
 * of the chosen platform and sharing reports success for the chosen platform.
 */
package com.umeng.socialize.media;

import android.content.Context;

/** An image to share: a drawable resource or an image URL. */
public class UMImage {

    private final int resId;
    private final String url;

    public UMImage(Context context, int resId) {
        this.resId = resId;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.resId = 0;
        this.url = url;
    }

    /** The image URL, or null for a resource image. */
    public String toUrl() {
        return url;
    }
}
