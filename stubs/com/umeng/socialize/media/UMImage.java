/*
 * Stand-in for the Umeng share SDK 4.x (com.umeng.socialize, not served): an image given by its address.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage implements UMediaObject {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
