/*
 * Opens an ad link. A native Intent URI is tried first and is used only if it parses, names no
 * other app's component and resolves to an activity; otherwise the web link goes to
 * WebViewActivity with link_url, which_way and title extras. The caller's extras are added to
 * whichever intent wins, and the current activity is finished only after startActivity succeeds.
 */
package com.cymevio.igas.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cymevio.igas.mvp.WebViewActivity;

import java.net.URISyntaxException;

/**
 * 广告/推荐位的链接跳转：有能打开的本地链接（nativeUrl）时打开本地页面，否则用 WebViewActivity 打开网页链接
 */
public class WebLinksUtil {

    /** WebViewActivity 的 which_way：1 = 广告 */
    private static final int WHICH_WAY_AD = 1;

    /**
     * @param activity      发起跳转的页面
     * @param finishCurrent 跳转后是否关闭 activity
     * @param extras        附加给目标页面的参数，可为 null
     * @param nativeUrl     本地页面链接（Intent URI，如 "igas://..." 或 "intent:...;end"），可为空
     * @param linkUrl       网页链接，可为空
     * @param title         网页标题，为空时 WebViewActivity 用“广告”
     * @return 是否发生了跳转（两个链接都为空或都打不开时为 false）
     */
    public static boolean judgeNetworkLinkAndJump(Activity activity, boolean finishCurrent, Bundle extras,
                                                  String nativeUrl, String linkUrl, String title) {
        if (activity == null) {
            return false;
        }
        Intent intent = null;
        if (!TextUtils.isEmpty(nativeUrl)) {
            intent = nativeIntent(activity, nativeUrl.trim());
        }
        // The web link is the fallback for every native failure, not just for an empty nativeUrl.
        if (intent == null && !TextUtils.isEmpty(linkUrl)) {
            intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("link_url", linkUrl.trim());
            intent.putExtra("which_way", WHICH_WAY_AD);
            intent.putExtra("title", title);
        }
        if (intent == null) {
            return false;
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            return false;
        }
        if (finishCurrent) {
            activity.finish();
        }
        return true;
    }

    /**
     * 本地链接（如 "intent:#Intent;component=com.cymevio.igas/.mvp.XxxActivity;end" 或带 scheme 的 URI）
     * 解析成 Intent，且本机有页面能处理时返回，否则返回 null
     */
    private static Intent nativeIntent(Activity activity, String nativeUrl) {
        try {
            // URI_INTENT_SCHEME accepts both "intent:...;end" strings and plain scheme URIs, which
            // become view intents carrying that data.
            Intent intent = Intent.parseUri(nativeUrl, Intent.URI_INTENT_SCHEME);
            // Dropping any selector from the URI makes resolution and launch use this intent's own
            // component and filters.
            intent.setSelector(null);
            // 指名的页面只能是本应用的
            if (intent.getComponent() != null
                    && !activity.getPackageName().equals(intent.getComponent().getPackageName())) {
                return null;
            }
            // Implicit intents pass the package check, so this is the step that rejects a URI no
            // installed activity handles.
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                return null;
            }
            return intent;
        } catch (URISyntaxException e) {
            return null;
        }
    }
}
