/*
 * Stand-in for the Umeng share / social sign-in SDK (com.umeng.umsdk:share-core, not served by
 * any registry). No platform app or server is contacted: sign-in answers for a stand-in account
 * of the chosen platform and sharing reports success for the chosen platform.
 */
package com.umeng.socialize.media;

/** A web page to share. */
public class UMWeb {

    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public String toUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
