/*
 * Stand-in for the Umeng share SDK 4.x (com.umeng.socialize, not served): text, title, link and image of one share.
 */
package com.umeng.socialize.media;

public abstract class BaseShareContent implements UMediaObject {
    private String shareContent;
    private String title;
    private String targetUrl;
    private UMImage shareImage;

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setShareMedia(UMImage shareImage) {
        this.shareImage = shareImage;
    }
}
