/*
 * Shows a share screen. On creation it builds its Dagger component, registers the SharePresenter
 * and shows a waiting indicator while the presenter fetches the share page info. When the info
 * arrives, onSharePageInfoGet reads the APP_ID and APP_SECRET manifest metadata, adds WeChat
 * friend and Moments handlers to the Umeng social service, and loads the title, content, image and
 * target link into both share contents. The share button is wired only after that setup, so its
 * click opens the share panel on a configured controller; the title bar's left area finishes the
 * activity.
 */
package com.cymevio.igas.mvp;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.TitleMVPBaseActivity;
import com.cymevio.igas.data.model.ShareInfo;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import javax.inject.Inject;

public class ShareActivity extends TitleMVPBaseActivity implements View.OnClickListener, SharePresenter.View {

    /**
     * Filled by ShareComponent.inject inside initData and null before that.
     */
    @Inject
    public SharePresenter presenter;
    private Button shareButton;

    private WeiXinShareContent weixinContent;// 微信好友内容
    private CircleShareContent circleMedia;// 微信朋友圈内容
    private UMWXHandler wxHandler;//微信好友
    private UMWXHandler wxCircleHandler;//微信朋友圈
    private UMSocialService mController;//友盟分享控制器
    private SocializeListeners.SnsPostListener mSnsPostListener;
    private String appID;//微信appid
    private String appSecret;//微信appSecret

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        setTitle(getString(R.string.share));
        // No click listener is set here; onSharePageInfoGet sets it once mController exists, so a
        // tap before the info loads does nothing.
        shareButton = (Button) findViewById(R.id.shareButton);
        findViewById(R.id.topMenuLeftRL).setOnClickListener(this);
        initData();
    }

    private void initData() {
        // Injection must come before register and getSharePageInfo, since both use the presenter
        // field it fills; the module passes this activity in as the presenter's view.
        DaggerShareComponent.builder().repositoriesComponent(IGasApplication.getInstance().getRepositoriesComponent())
                .sharePresenterModule(new SharePresenterModule(this)).
                build().inject(this);
        register(presenter);
        showWaiting();
        presenter.getSharePageInfo("ST00001");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * The presenter arrives through field injection, so this View callback has nothing to store.
     */
    @Override
    public void setPresenter(SharePresenter presenter) {

    }

    @Override
    public void onSharePageInfoGet(ShareInfo sharePageInfo) {
        // Each value falls back to an empty string when the server value is null or empty, so the
        // share contents never receive null text or links.
        dismissWaiting();
        String lTitle = "";
        String lContent = "";
        String lImagelike = "";
        String lTargetlike = "";
        if (!TextUtils.isEmpty(sharePageInfo.getTitle()))
            lTitle = sharePageInfo.getTitle();
        if (!TextUtils.isEmpty(sharePageInfo.getContent()))
            lContent = sharePageInfo.getContent();
        if (!TextUtils.isEmpty(sharePageInfo.getImagelink()))
            lImagelike = sharePageInfo.getImagelink();
        if (!TextUtils.isEmpty(sharePageInfo.getTargetlink()))
            lTargetlike = sharePageInfo.getTargetlink();
        try {
            // Credentials come from manifest metadata; if the package lookup fails, both become
            // empty strings before the handlers are built.
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            appID = info.metaData.getString("APP_ID");
            appSecret = info.metaData.getString("APP_SECRET");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            appID = "";
            appSecret = "";
        }
        // 配置需要分享的相关平台
        mController = UMServiceFactory.getUMSocialService("com.umeng.share");
        wxHandler = new UMWXHandler(this, appID, appSecret);
        wxHandler.addToSocialSDK();

        // Both handlers use the same credentials; this second one is switched to Moments with
        // setToCircle before being added to the SDK.
        wxCircleHandler = new UMWXHandler(this, appID, appSecret);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();

        // 设置图片参数
        UMImage urlImage = null;
        urlImage = new UMImage(ShareActivity.this, lImagelike);

        // 微信图文分享必须设置一个URI
        weixinContent = new WeiXinShareContent();
        weixinContent.setShareContent(lContent);
        weixinContent.setTitle(lTitle);
        weixinContent.setTargetUrl(lTargetlike);
        weixinContent.setShareMedia(urlImage);
        mController.setShareMedia(weixinContent);

        // 朋友圈参数必须设置一个URI
        circleMedia = new CircleShareContent();
        circleMedia.setShareContent(lContent);
        circleMedia.setTitle(lTitle);
        circleMedia.setShareMedia(urlImage);
        circleMedia.setTargetUrl(lTargetlike);
        mController.setShareMedia(circleMedia);

        mController.setAppWebSite(SHARE_MEDIA.WEIXIN, lTargetlike);
        // Sina and Tencent are removed from the controller's platform list, so openShare leaves
        // them out of the panel.
        mController.getConfig().removePlatform(SHARE_MEDIA.SINA, SHARE_MEDIA.TENCENT);
        mSnsPostListener = new SocializeListeners.SnsPostListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
                // Status code 200 counts as success; any other code shows the failure toast.
                if (stCode == 200) {
                    showToast("分享成功");
                } else {
                    showToast("分享失败");
                }
            }
        };
        mController.registerListener(mSnsPostListener);
        // Wiring the button last keeps openShare from running before mController and both share
        // contents are set up.
        shareButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topMenuLeftRL:
                finish();
                break;
            case R.id.shareButton:
                mController.openShare(ShareActivity.this, mSnsPostListener);
                break;
            default:
                break;
        }
    }
}
