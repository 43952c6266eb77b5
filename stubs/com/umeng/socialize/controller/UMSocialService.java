/*
 * Stand-in for the Umeng share SDK 4.x (com.umeng.socialize, not served): holds what to share per platform and
 * opens the share panel. The panel shares to the first WeChat platform added (UMWXHandler), not removed and given
 * content; it answers 200 only when WeChat is installed (UMWXHandler.weixinInstalled), otherwise 40000.
 */
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class UMSocialService {
    public static final int NOT_SHARED = 40000;
    private final String descriptor;
    private final SocializeConfig config = new SocializeConfig();
    private final Map<SHARE_MEDIA, UMediaObject> media = new EnumMap<>(SHARE_MEDIA.class);
    private final Map<SHARE_MEDIA, String> appWebSites = new EnumMap<>(SHARE_MEDIA.class);
    private final Set<SocializeListeners.SnsPostListener> listeners = new LinkedHashSet<>();

    UMSocialService(String descriptor) {
        this.descriptor = descriptor;
    }

    public void setShareMedia(UMediaObject content) {
        if (content instanceof CircleShareContent) {
            media.put(SHARE_MEDIA.WEIXIN_CIRCLE, content);
        } else if (content instanceof WeiXinShareContent) {
            media.put(SHARE_MEDIA.WEIXIN, content);
        }
    }

    public void setAppWebSite(SHARE_MEDIA platform, String url) {
        appWebSites.put(platform, url);
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void registerListener(SocializeListeners.SnsPostListener listener) {
        listeners.add(listener);
    }

    public void openShare(Activity activity, SocializeListeners.SnsPostListener listener) {
        // This share's listener, or the registered ones when the caller gives none.
        Set<SocializeListeners.SnsPostListener> told = listener != null
                ? Collections.singleton(listener) : listeners;
        SHARE_MEDIA platform = null;
        for (SHARE_MEDIA candidate : media.keySet()) {
            if (UMWXHandler.isAdded(candidate) && !config.isRemoved(candidate)) {
                platform = candidate;
                break;
            }
        }
        int stCode = platform != null && UMWXHandler.weixinInstalled ? 200 : NOT_SHARED;
        SocializeEntity entity = new SocializeEntity(descriptor);
        for (SocializeListeners.SnsPostListener each : told) {
            each.onStart();
            each.onComplete(platform, stCode, entity);
        }
    }
}
