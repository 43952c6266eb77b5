/*
 * Shows a web page in a WebView and, on the invite screen, runs a share flow through the
 * presenter. onCreate picks the title from the "which_way" extra and loads "link_url"; way 4 also
 * fetches share page info, which sets pagelink. When the page navigates to "jkapp:inviteFriends"
 * and pagelink is set, the activity requests red packet activities, records a share history for
 * the matching activity id, builds the share link and opens the Umeng share panel. A failed share
 * removes that history entry again.
 */
package com.cymevio.igas.mvp;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.TitleMVPBaseActivity;
import com.cymevio.igas.data.model.AddShareHistoryResult;
import com.cymevio.igas.data.model.RedPacketPopActivity;
import com.cymevio.igas.data.model.ShareInfo;
import com.cymevio.igas.enums.ActivityEnum;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.List;

import javax.inject.Inject;

public class WebViewActivity extends TitleMVPBaseActivity implements View.OnClickListener, WebViewPresenter.View {

    private final String TAG = this.getClass().getSimpleName();

    private WebView webView;

    private UMSocialService mController;
    private UMWXHandler wxHandler;
    private UMWXHandler wxCircleHandler;
    private WeiXinShareContent weixinContent;
    private CircleShareContent circleMedia;

    /**
     * Share fields filled by onSharePageInfoGet; targetlink is later rebuilt with the sharer's
     * phone and share id, while pagelink keeps the bare link so each rebuild starts from it.
     */
    String title;
    String content;
    String imagelink;
    String targetlink;
    String pagelink;

    private LinearLayout errorPageLayout;

    /**
     * Screen mode from the "which_way" extra; it is 0 when the extra is absent, which takes the
     * default branch in onCreate.
     */
    private int whichway = 0;


    @Inject
    public WebViewPresenter presenter;

    private SocializeListeners.SnsPostListener mSnsPostListener;
    /**
     * Activity id for share history calls; it starts from the "activityId" key in the "STATE"
     * preferences and is replaced when a red packet activity supplies one.
     */
    private String activityId;
    private String defaultTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerWebViewComponent.builder()
                .repositoriesComponent(IGasApplication.getInstance().getRepositoriesComponent())
                .webViewPresenterModule(new WebViewPresenterModule(this))
                .build()
                .inject(this);
        register(presenter);

        imagelink = null;
        targetlink = null;
        activityId = getSharedPreferences("STATE", MODE_PRIVATE).getString("activityId", "");

        setContentView(R.layout.activity_goldrecommended);

        errorPageLayout = (LinearLayout) findViewById(R.id.errorPageLayout);

        whichway = getIntent().getIntExtra("which_way", 0);//1是广告，2是积金精选
        defaultTitle = getIntent().getStringExtra("title");

        // Ways 1 to 3 prefer a non-empty "title" extra and fall back to a fixed string; 4 uses a
        // fixed title and starts the share info request; 5 and 6 use the extra as is. Any other
        // value, including a missing extra, shows a toast and returns before the page is loaded or
        // the back button is wired.
        switch (whichway) {
            case 1:
                if (!setMyTitle(defaultTitle))
                    setTitle(getString(R.string.advertisement));
                break;
            case 2:
                if (!setMyTitle(defaultTitle))
                    setTitle(getString(R.string.recommend));
                break;
            case 3:
                if (!setMyTitle(defaultTitle))
                    setTitle(getString(R.string.useHelp));
                break;
            case 4:
                setTitle(getString(R.string.invite));
                initData();
                break;
            case 5:
                setTitle(getIntent().getStringExtra("title"));
                break;
            case 6:
                setTitle(getIntent().getStringExtra("title"));
                break;
            default:
                showToast("网络请求数据错误！");
                return;
        }

        // webView stays null when the link is empty, so loadUrl does nothing for the rest of this
        // screen's life.
        String url = getIntent().getStringExtra("link_url");
        if (TextUtils.isEmpty(url)) {
            Log.i(TAG, "未获取到网页链接！");
        } else {
            webView = (WebView) findViewById(R.id.webview);
            WebSettings webSettings = webView.getSettings();
            webSettings.setAllowFileAccess(true);
            //设置自适应屏幕，两者合用
            webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
            webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
            //缩放操作
            webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件
            webSettings.setSupportZoom(true); //设置是否支持变焦
            // 设置支持javascript
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setDefaultFontSize(16);

            webView.setWebViewClient(new MWebViewClient());

            loadUrl(url);
        }

        findViewById(R.id.topMenuLeftRL).setOnClickListener(this);
    }


    /**
     * Applies myTitle only when it is non-empty and then returns true, so callers can fall back to
     * a default; for example null returns false and leaves the title unchanged.
     */
    private boolean setMyTitle(String myTitle) {
        boolean isChanged = false;
        if (!TextUtils.isEmpty(myTitle)) {
            setTitle(myTitle);
            isChanged = true;
        }
        return isChanged;
    }


    /**
     * Intercepts the invite link, hides the waiting indicator when a page finishes or fails, and
     * toggles the error layout.
     */
    private class MWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean hasOtherWork = false;
            // Returning true keeps the WebView from trying to load this custom link; every other
            // URL returns false and loads normally. pagelink is set only in onSharePageInfoGet, so
            // the link does nothing until share info has arrived, which only way 4 requests.
            if ("jkapp:inviteFriends".equals(url)) {
                hasOtherWork = true;
                if (pagelink != null)
                    getRedPacketPopup();
            }

            return hasOtherWork;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dismissWaiting();
            // An empty or "about:blank" URL counts as a failed load and shows the error layout;
            // any other finished page hides it.
            if (TextUtils.isEmpty(url) || url.equals("about:blank")) {
                errorPageLayout.setVisibility(View.VISIBLE);
            } else {
                errorPageLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            dismissWaiting();
            showToast("网络连接失败，请检查您的网络");
        }
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.topMenuLeftRL:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 获取分享页面数据
     */
    private void initData() {
        showWaiting();
        presenter.getSharePageInfo("ST00002");
    }


    /**
     * Passes empty city and org codes; the list comes back in onRedPacktPopActivityGet.
     */
    public void getRedPacketPopup() {
        showWaiting();
        presenter.getRedPacketPopup("", "");
    }

    /**
     * umeng开始分享的设置
     */

    private void initUmengShare() {
        String APP_ID = "";
        String APP_SECRET = "";
        try {
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            APP_ID = appInfo.metaData.getString("APP_ID");
            APP_SECRET = appInfo.metaData.getString("APP_SECRET");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        mController = UMServiceFactory.getUMSocialService("com.umeng.share");
        wxHandler = new UMWXHandler(this, APP_ID, APP_SECRET);
        wxHandler.addToSocialSDK();
        wxCircleHandler = new UMWXHandler(this, APP_ID, APP_SECRET);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();

        UMImage urlImage = new UMImage(this, imagelink);

        //微信分享的内容
        weixinContent = new WeiXinShareContent();
        weixinContent.setShareContent(content);
        weixinContent.setTitle(title);
        weixinContent.setTargetUrl(targetlink);
        weixinContent.setShareMedia(urlImage);
        mController.setShareMedia(weixinContent);

        //微信朋友圈分享的内容
        circleMedia = new CircleShareContent();
        circleMedia.setShareContent(content);
        //设置朋友圈title
        circleMedia.setTitle(title);
        circleMedia.setShareMedia(urlImage);
        circleMedia.setTargetUrl(targetlink);
        mController.setShareMedia(circleMedia);
        mController.setAppWebSite(SHARE_MEDIA.WEIXIN, targetlink);//微信平台
        //去掉不集成的平台
        mController.getConfig().removePlatform(SHARE_MEDIA.SINA, SHARE_MEDIA.TENCENT);
        /** 分享结果的回调监听*/
        mSnsPostListener = new SocializeListeners.SnsPostListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
                String showText;
                // Status 200 counts as success; any other code shows a failure toast and removes
                // the share history recorded before the panel opened.
                if (stCode == 200) {
                    showText = "分享成功";
                    showToast(showText);
                } else {
                    showText = "分享失败";
                    showToast(showText);
                    removeShareHistory();
                }
            }
        };
        mController.registerListener(mSnsPostListener);
    }

    public void loadUrl(String url) {
        if (webView != null)
            webView.loadUrl(url);
    }

    private void removeShareHistory() {
        presenter.removeShareHistory(activityId);
    }

    private void addShareHistory(){
        presenter.addShareHistory(activityId);
    }

    @Override
    public void setPresenter(WebViewPresenter presenter) {

    }

    @Override
    public void onSharePageInfoGet(ShareInfo result) {
        title = TextUtils.isEmpty(result.getTitle()) ? "" : result.getTitle();
        content = TextUtils.isEmpty(result.getContent()) ? "" : result.getContent();
        imagelink = TextUtils.isEmpty(result.getImagelink()) ? "" : result.getImagelink();
        targetlink = TextUtils.isEmpty(result.getTargetlink()) ? "" : result.getTargetlink();
        pagelink = targetlink;
    }

    @Override
    public void onAddShareHistoryDone(AddShareHistoryResult result) {
        // With pagelink P, phone N and shareId 42, targetlink becomes P?sharerMobile=N&shareId=42;
        // an empty id leaves "shareId=" with nothing after it. Building from pagelink instead of
        // targetlink stops query strings piling up over repeated shares.
        String shareId = TextUtils.isEmpty(result.getShareId()) ? "" : result.getShareId();
        targetlink = pagelink + "?sharerMobile=" + presenter.getPhone() + "&shareId=" + shareId;
        initUmengShare();
        mController.openShare(this, mSnsPostListener);
    }

    @Override
    public void onRedPacktPopActivityGet(List<RedPacketPopActivity> activities) {
        // Takes the first activity whose type equals SHARERED and stores its id, also saving it
        // under "activityId" in "STATE"; a match with an empty id keeps the previous activityId.
        // Any non-empty list goes on to addShareHistory, even with no match, using the current
        // activityId; a null or empty list ends the flow.
        if (activities != null && activities.size() > 0) {
            for (int i = 0; i < activities.size(); i++) {
                if (ActivityEnum.SHARERED.value().equals(activities.get(i).getActType())) {
                    if (!TextUtils.isEmpty(activities.get(i).getActId())) {
                        activityId = activities.get(i).getActId();
                        presenter.saveActivityId("STATE", "activityId", activityId);
                    }
                    break;
                }
            }
            addShareHistory();
        }
    }

}
