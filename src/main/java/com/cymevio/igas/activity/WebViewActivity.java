/*
 * Shows a web page whose title and URL come from the launching Intent, and for the invite flow
 * turns a link in that page into a WeChat share. onCreate picks a title from which_way, fetches
 * share text when which_way is 4, and loads link_url into a WebView. When the page requests
 * jkapp:inviteFriends, the red-packet activities are fetched and the share-type activity id is
 * stored. A share record is then added on the server, and only after that is the share panel built
 * and opened; a failed share removes the record again. The fields title, content, imagelink,
 * targetlink and activityId carry data between these network callbacks.
 */
package com.cymevio.igas.activity;

import android.content.SharedPreferences;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cymevio.igas.BaseActivity;
import com.cymevio.igas.R;
import com.cymevio.igas.enums.ActivityEnum;
import com.cymevio.igas.pojo.PopActivitiesGainPojo;
import com.cymevio.igas.utils.GoldUtil;
import com.cymevio.igas.utils.net.HttpUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 活动、使用帮助、推荐界面及邀请好友界面页面使用
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {
	private final String TAG = getClass().getSimpleName();
	String title;
	String content;
	String imagelink;
	String targetlink;

	private String appID;// 微信APP_ID
	private String appSecret;// 微信APP_SECRET
	private CircleShareContent circleMedia;
	private GoldUtil goldUtils;
	private UMSocialService mController;
	private SocializeListeners.SnsPostListener mSnsPostListener;
	private String shareId;
	private WeiXinShareContent weixinContent;
	private UMWXHandler wxCircleHandler;
	private UMWXHandler wxHandler;

	private WebView webView;
	private String defaultTitle;

	private LinearLayout errorPageLayout;

	/**
	 * Mode from the which_way extra: 1 to 3 use the passed title or a fallback string, 4 is the
	 * invite page, 5 and 6 use the passed title as is, and any other value ends onCreate early.
	 */
	private int whichway = 0;
	/**
	 * Filled from redpack/activity/get responses and never cleared, so each invite tap appends
	 * again and the first share-type entry found is the earliest one received.
	 */
	private List<PopActivitiesGainPojo> popActivitiesGainPojoList = new ArrayList<PopActivitiesGainPojo>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Reset so the invite link does nothing until handlerGetSharePage succeeds; MWebViewClient
		// checks targetlink for null.
		this.imagelink = null;
		this.targetlink = null;
		SharedPreferences share = getSharedPreferences("STATE", MODE_PRIVATE);
		// Restores the id saved by dealWithRedPacketPopup, so share history calls still have an id
		// if a later lookup finds no share-type activity; empty on first use.
		this.activityId = share.getString("activityId","");
		setContentView(R.layout.activity_goldrecommended);
		errorPageLayout = (LinearLayout) findViewById(R.id.errorPageLayout);

		whichway = getIntent().getIntExtra("which_way", 0);
		defaultTitle = getIntent().getStringExtra("title");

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
				// 邀请好友：获取分享页面内容
				initData();
				break;
			case 5:
				setTitle(getIntent().getStringExtra("title"));
				break;
			case 6:
				setTitle(getIntent().getStringExtra("title"));
				break;
			// After the toast the method returns before the WebView is set up or the back button
			// gets its listener.
			default:
				showToast("网络请求数据错误！");
				return;
		}

		String url = getIntent().getStringExtra("link_url");
		Log.e("urlurl", String.valueOf(url));
		// Without a link the webView field stays null, and loadUrl then does nothing.
		if (TextUtils.isEmpty(url)) {
			Log.i(TAG, "未获取到网页链接！");
		} else {
			webView = (WebView) findViewById(R.id.webview);
			WebSettings webSettings = webView.getSettings();
			// 设置是否允许访问文件数据
			webSettings.setAllowFileAccess(true);
			webSettings.setUseWideViewPort(true);
			webSettings.setLoadWithOverviewMode(true);
			webSettings.setBuiltInZoomControls(true);
			webSettings.setSupportZoom(true);

			webSettings.setJavaScriptEnabled(true);
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

			webSettings.setDefaultFontSize(16);

			// The custom client keeps navigation inside this view and intercepts the invite
			// scheme.
			webView.setWebViewClient(new MWebViewClient());
			loadUrl(url);
		}
		findViewById(R.id.topMenuLeftTv).setOnClickListener(this);
	}

	/**
	 * Sets the title only when the given text is non-empty and reports whether it did, so the
	 * caller can fall back to a string resource.
	 */
	private boolean setMyTitle(String defaultTitle) {
		boolean what = false;
		if (!TextUtils.isEmpty(defaultTitle)) {
			setTitle(defaultTitle);
			what = true;
		}
		return what;
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
			case R.id.topMenuLeftTv:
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

	// 邀请好友接口，传入分享主题编码
	private void initData(){
		// The progress dialog shown here is closed either by handlerGetSharePage or by the failure
		// callback.
		Map<String,String> property = new HashMap<String,String>();
		property.put("shareTopicCode","ST00002");
		showProgressDialog(getString(R.string.common_loading));
		HttpUtil.post("common/getSharePage", property, new HttpUtil.HttpJSONCallBack() {
			@Override
			public void onResponse(JSONObject result) {
				handlerGetSharePage(result);
			}

			@Override
			public void onException(Exception exp) {
				dismissProgerssDialog();
				showCommonErrToast();
			}
		});
	}

	/**
	 * Fills the share fields only when responseCode is 100000 and result is present; a missing
	 * field becomes an empty string, which still leaves targetlink non-null. Any other code shows
	 * the server message, and a missing result shows the common error.
	 */
	private void handlerGetSharePage(Object result) {
		dismissProgerssDialog();
		JSONObject object = (JSONObject) result;

		String responseCode = "";
		if(object.get("responseCode") == null){
			responseCode = "";
		}else{
			responseCode = object.get("responseCode").toString();
		}
		JSONObject jsonObject = (JSONObject) object.get("result");
		if (jsonObject == null) {
			showCommonErrToast();
		} else {
			if ("100000".equals(responseCode)) {
				title = jsonObject.get("title") == null ? "" : jsonObject.get("title").toString();
				content =jsonObject.get("content") == null ? "" : jsonObject.get("content").toString();
				imagelink = jsonObject.get("imagelink")== null ? "" : jsonObject.get("imagelink").toString();
				targetlink =jsonObject.get("targetlink")== null ? "" : jsonObject.get("targetlink").toString();
			}else{
				this.showToast(object.get("message")==null?"":object.get("message").toString());
			}
		}
	}

	/**
	 * Builds the share panel from the current title, content, imagelink and targetlink, so it must
	 * run after handlerAddShareHistory has appended the share parameters. The WeChat id and secret
	 * come from the manifest metadata keys APP_ID and APP_SECRET, with empty strings if the
	 * package lookup fails.
	 */
	private void initUmengShare() {
		String targetUrl = targetlink;
		try {
			ApplicationInfo info = getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
			appID = info.metaData.getString("APP_ID");
			appSecret = info.metaData.getString("APP_SECRET");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			appID = "";// 微信APP_ID
			appSecret = "";// 微信APP_SECRET
		}
		mController = UMServiceFactory.getUMSocialService("com.umeng.share");
		// 添加微信平台
		wxHandler = new UMWXHandler(WebViewActivity.this, appID, appSecret);
		wxHandler.addToSocialSDK();

		// 支持微信朋友圈
		wxCircleHandler = new UMWXHandler(WebViewActivity.this, appID, appSecret);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();

		// One image object serves both the friend content and the moments content.
		UMImage urlImage = new UMImage(WebViewActivity.this, imagelink);//网络图片

		// 设置微信好友分享内容
		weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(content);
		weixinContent.setTitle(title);
		weixinContent.setTargetUrl(targetUrl);
		// 设置图片
		weixinContent.setShareMedia(urlImage);
		mController.setShareMedia(weixinContent);

		// 设置朋友圈分享的内容
		circleMedia = new CircleShareContent();
		circleMedia.setShareContent(content);
		circleMedia.setTitle(title);
		circleMedia.setShareMedia(urlImage);
		circleMedia.setTargetUrl(targetlink);
		mController.setShareMedia(circleMedia);

		mController.setAppWebSite(SHARE_MEDIA.WEIXIN, targetUrl);

		mController.getConfig().removePlatform(SHARE_MEDIA.SINA, SHARE_MEDIA.TENCENT);

		mSnsPostListener = new SocializeListeners.SnsPostListener() {
			@Override
			public void onStart() {
			}
			
			@Override
			public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
				// Status 200 counts as success; any other code rolls back the share record that
				// was added before the panel opened.
				if (stCode == 200) {
					showToast("分享成功");
				} else {
					showToast("分享失败");
					// 分享失败，退回分享次数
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

	/**
	 * 分享失败时，移除分享历史
	 */
	private void removeShareHistory(){
		// Sends the same user id and activityId as addShareHistory, so the server can match the
		// record to remove.
		Map<String,String> property = new HashMap<String,String>();
		property.put("userId",myApplication.getUserRelatedInfo().getUserId());
		property.put("activityId",activityId);
		HttpUtil.post("redpack/activity/removeShareHistory", property, new HttpUtil.HttpJSONCallBack() {
			@Override
			public void onResponse(JSONObject result) {
				handlerRemoveShareHistory(result);
			}

			@Override
			public void onException(Exception exp) {
				showCommonErrToast();
			}
		});
	}

	private void addShareHistory(){
		Map<String,String> property = new HashMap<String,String>();
		property.put("userId",myApplication.getUserRelatedInfo().getUserId());
		property.put("activityId",activityId);
		HttpUtil.post("redpack/activity/addShareHistory", property, new HttpUtil.HttpJSONCallBack() {
			@Override
			public void onResponse(JSONObject result) {
				handlerAddShareHistory(result);
			}

			@Override
			public void onException(Exception exp) {
				showCommonErrToast();
			}
		});
	}

	/**
	 * The response is not read; only the progress dialog is closed.
	 */
	private void handlerRemoveShareHistory(Object result){
		dismissProgerssDialog();
	}

	private void handlerAddShareHistory(Object result){
		dismissProgerssDialog();
		JSONObject object = (JSONObject) result;
		String responseCode = "";
		if(object.get("responseCode") == null){
			responseCode = "";
		}else{
			responseCode = object.get("responseCode").toString();
		}
		// On success the returned shareId goes into targetlink before the share panel is built;
		// otherwise the server message is shown in a single-button dialog.
		if ("100000".equals(responseCode)) {
			JSONObject jsonObject = (JSONObject) object.get("result");
			shareId = jsonObject.get("shareId") == null?"":jsonObject.get("shareId").toString();
			// Strips earlier share parameters so repeated shares don't stack them:
			// page?sharerMobile=A&shareId=1 becomes page, then page?sharerMobile=B&shareId=2 with
			// the current phone and the new id.
			if (targetlink != null && targetlink.contains("?sharerMobile="))
				targetlink = targetlink.substring(0, targetlink.indexOf("?sharerMobile="));
			targetlink = targetlink+"?sharerMobile="+myApplication.getUserRelatedInfo().getPhone()+"&shareId="+shareId;
			initUmengShare();
			mController.openShare(this, mSnsPostListener);
		}else{
			showAlertSingleDialog(object.getString("message"), false);
		}
	}


	/**
	 * City and org codes are sent empty; the response handler goes on to addShareHistory whatever
	 * the result.
	 */
	public void getRedPacketPopup(){
		Map<String,String> property = new HashMap<String,String>();
		property.put("cityCode","");
		property.put("orgCode","");
		showProgressDialog(getString(R.string.common_loading));
		HttpUtil.post("redpack/activity/get", property, new HttpUtil.HttpJSONCallBack() {
			@Override
			public void onResponse(JSONObject result) {
				dealWithRedPacketPopup(result);
			}

			@Override
			public void onException(Exception exp) {
				dismissProgerssDialog();
				showCommonErrToast();
			}
		});
	}

	/**
	 * Id of the share-type red-packet activity, loaded from the STATE preferences in onCreate and
	 * replaced when a new one is found.
	 */
	private String activityId;
	// 处理红包接口
	private void dealWithRedPacketPopup(JSONObject result){
		dismissProgerssDialog();

		String responseCode = "";
		if(result.get("responseCode") == null){
			responseCode = "";
		}else{
			responseCode = result.get("responseCode").toString();
		}
		// Takes the first entry whose actType matches ActivityEnum.SHARERED; a non-empty actId
		// replaces activityId and is saved for later launches, while an empty one keeps the
		// previous id.
		if ("100000".equals(responseCode)) {
			JSONArray ja = (JSONArray) result.get("result");
			if(ja!=null&&!"".equals(ja.toJSONString())){
				for (int i = 0; i < ja.size(); i++) {
					JSONObject object = (JSONObject) ja.get(i);
					PopActivitiesGainPojo popActivitiesGainPojo = JSON.toJavaObject(object,PopActivitiesGainPojo.class);
					popActivitiesGainPojoList.add(popActivitiesGainPojo);
				}
				for (int i = 0; i < popActivitiesGainPojoList.size(); i++) {
					if(ActivityEnum.SHARERED.value().equals(popActivitiesGainPojoList.get(i).getActType())){
						if(!TextUtils.isEmpty(popActivitiesGainPojoList.get(i).getActId())){
							activityId = popActivitiesGainPojoList.get(i).getActId();

							SharedPreferences share = getSharedPreferences("STATE", MODE_PRIVATE);
							SharedPreferences.Editor edit = share.edit();
							edit.putString("activityId",activityId);
							edit.commit();
						}
						break;
					}
				}
			}
		}
		// Runs for every response, so a failed or empty lookup still records a share with the
		// previously stored activityId.
		addShareHistory();
	}

	/**
	 * 跳转Url处理
	 */
	private class MWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true stops the WebView from loading the invite scheme itself; every other
			// URL loads normally in this view.
			boolean flag = false;
			if("jkapp:inviteFriends".equals(url)){
				// targetlink is non-null only after the share page loaded, so in modes other than
				// 4 the invite link is consumed with no action.
				if (targetlink != null)
					getRedPacketPopup();
				flag = true;
			}else{
				flag = false;
			}
			return flag;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			dismissProgerssDialog();
			// An empty or about:blank URL counts as a failed page and shows the error layout; any
			// other URL hides it.
			if (!TextUtils.isEmpty(url) && !url.equals("about:blank")) {
				errorPageLayout.setVisibility(View.GONE);
			} else {
				errorPageLayout.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Only a toast is shown here; the error layout is decided in onPageFinished.
			super.onReceivedError(view, errorCode, description, failingUrl);
			dismissProgerssDialog();
			showToast("网络连接失败，请检查您的网络");
		}
	}
}
