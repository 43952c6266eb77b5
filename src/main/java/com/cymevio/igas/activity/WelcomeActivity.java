/*
 * Runs the splash screen: it requests storage permissions, fetches a start-page advertisement
 * image, checks the app version, and then counts down before opening the first-use guide or the
 * login screen. The permission result triggers getAdvertisementImage, whose response or failure
 * triggers checkVersion. The version handler either starts the countdown or hands off to
 * UpdateManager, which reports back through mHandler message 0. The is_first flag in the
 * IS_FIRST_USE preferences picks the next screen and is cleared when leaving on first use, by the
 * countdown or by the skip button.
 */
package com.cymevio.igas.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cymevio.igas.BaseActivity;
import com.cymevio.igas.R;
import com.cymevio.igas.lib.UpdateManager;
import com.cymevio.igas.utils.AppPermissionUtil;
import com.cymevio.igas.utils.net.HttpUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/*
 * 欢迎页
 */
public class WelcomeActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The first tick fires at once and shows 3, then 2, 1 and 0 follow a second apart, and the
	 * tick showing 0 navigates away about three seconds after start.
	 */
	private int times = 3;
	private TextView timeLeft;
	private FrameLayout skip;
	private Timer timer;

	protected MyHandler mHandler;
	// 是否为第一次使用app
	private boolean is_first;

	private ImageView advertisementImage;
	/**
	 * Passed to UpdateManager.checkUpdate.
	 */
	private boolean isGetPermission;

	private int STORAGE_CODE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		timeLeft = (TextView) findViewById(R.id.timeLeft);
		skip = (FrameLayout) findViewById(R.id.skip);
		advertisementImage = (ImageView) findViewById(R.id.advertisementImage);
		skip.setOnClickListener(this);
		mHandler = new MyHandler();
		// This timer is never scheduled; startTimer cancels and replaces it.
		timer = new Timer();
		SharedPreferences share = getSharedPreferences("IS_FIRST_USE", MODE_PRIVATE);
		
		is_first = share.getBoolean("is_first", true);
		myApplication.pubshEnable();

		permissionCallback = new AppPermissionUtil.PermissionCallback() {
			@Override
			public void onGetPermissionFailed() {
				// 拒绝了，获取不了权限！
				isGetPermission = false;
				getAdvertisementImage();
			}

			@Override
			public void onGetPermissionSuccess() {
				getAdvertisementImage();
				isGetPermission = true;
			}
		};
		// The result comes back through onRequestPermissionsResult into permissionCallback, and
		// either outcome goes on to the advertisement request.
		AppPermissionUtil.getPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS}, STORAGE_CODE);
	}

	private void checkVersion() {
		final String versionName = UpdateManager.getVersionName(this);
		Map<String, String> property = new HashMap<String, String>();
		property.put("appVersion", versionName);
		// 判断是否需要更新
		HttpUtil.post("common/getVersions", property, new HttpUtil.HttpJSONCallBack() {
			@Override
			public void onResponse(JSONObject result) {
				handlerCheckVersion(result);
			}

			@Override
			public void onException(Exception exp) {
				startTimer();
			}
		});
	}

	/**
	 * Reached from MyHandler after UpdateManager finishes; the countdown starts only for a
	 * non-null result other than the string error.
	 */
	private void handlerGetVersion(Object response) {
		if (response != null && !"error".equals(response))
		startTimer();
	}

	private void handlerCheckVersion(JSONObject result) {

		dismissProgerssDialog();
		try {
			String responseCode = "";
			if(result.get("responseCode") == null){
				responseCode = "";
			}else{
				responseCode = result.get("responseCode").toString();
			}
			JSONObject jsonObject = (JSONObject) result.get("result");
			String updateString = null;
			List<String> tempList = new ArrayList<String>();
			if (!"100000".equals(responseCode)) {
				startTimer();
			} else {

				if(jsonObject!=null){
					updateString = jsonObject.get("isupdate")==null?"":jsonObject.get("isupdate").toString();
					String remark = jsonObject.get("remark")==null?"":jsonObject.get("remark").toString();
					// Remark lines are separated by &&; empty pieces are dropped but the numbering
					// keeps their position, so a&&&&b gives 1.a and 3.b.
					String remarks[] = remark.split("&&");
					for (int i = 0;i<remarks.length;i++){
						if (!TextUtils.isEmpty(remarks[i])) {
							tempList.add((i + 1) + "." + remarks[i]);
						}
					}
				}else{
					showCommonErrDialog();
					startTimer();
				}

				UpdateManager update = new UpdateManager(this);
				// If "result" is null, updateString stays null and no branch runs; the countdown
				// was already started beside the error dialog.
				if (updateString != null) {
					skip.setVisibility(View.VISIBLE);
					switch (updateString) {
						case "0":
							// Codes 0 and 1 both go to UpdateManager and differ only in the third
							// argument; codes 2, 3 and any other value just start the countdown.
							update.checkUpdate(WelcomeActivity.this, myApplication, true, mHandler, 0, isGetPermission, tempList);
							break;
						case "1":
							update.checkUpdate(WelcomeActivity.this, myApplication, false, mHandler, 0, isGetPermission, tempList);
							break;
						case "2":
							startTimer();
							break;
						case "3":
							startTimer();
							break;
						default:// 其他情况
							startTimer();
							break;
					}
				}
			}
		} catch (Exception e) {
			// Any exception while parsing falls back to the countdown, so the splash screen still
			// moves on.
			startTimer();
		}
	}

	private void stopTimer() {
		if (timer != null) {
			timer.cancel();
		}
		// Clearing the field makes a later call, such as from onDestroy after the countdown ended,
		// skip the cancel.
		timer = null;
	}

	private void startTimer() {
		// times is not reset here, so a second start continues from the current count.
		stopTimer();
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Ticks run on the timer's thread, so the view update and the navigation are
				// posted to the UI thread.
				WelcomeActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						times--;
						timeLeft.setText("" + (times+1));
						// times drops below zero on the fourth tick, when the display reads 0.
						if (times < 0) {
							stopTimer();
							if (is_first) {
								SharedPreferences share = WelcomeActivity.this.getSharedPreferences("IS_FIRST_USE", MODE_PRIVATE);
								SharedPreferences.Editor edit = share.edit();
								edit.putBoolean("is_first", false);
								edit.commit();
								WelcomeActivity.this.startActivity(new Intent(WelcomeActivity.this, BootPageActivity.class));
							} else {
								WelcomeActivity.this.startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
							}
							WelcomeActivity.this.finish();
						}
					}
				});
			}
		}, 0, 1000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.skip:
			// Matches the countdown's ending: on first use it clears is_first and opens the guide,
			// otherwise it opens login.
			if (is_first) {
				SharedPreferences share = getSharedPreferences("IS_FIRST_USE", MODE_PRIVATE);
				SharedPreferences.Editor edit = share.edit();
				edit.putBoolean("is_first", false);
				edit.commit();
				startActivity(new Intent(this, BootPageActivity.class));
			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}
			stopTimer();
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 获取广告图片
	 */
	public void getAdvertisementImage() {

		// Both the response and the failure path go on to checkVersion.
		Map<String, String> property = new HashMap<String, String>();
		// 判断是否有欢迎页广告图片
		HttpUtil.post("common/startpage", property, new HttpUtil.HttpJSONCallBack() {
			@Override
			public void onResponse(JSONObject result) {
				handlerGetAdvertisementImage(result);
			}

			@Override
			public void onException(Exception exp) {
				checkVersion();
			}
		});
	}

	private void handlerGetAdvertisementImage(Object object) {
		// Called before parsing, so the version check runs even if reading the advertisement
		// fails.
		checkVersion();
		dismissProgerssDialog();
		JSONObject result = (JSONObject) object;

		String responseCode = "";
		if(result.get("responseCode") == null){
			responseCode = "";
		}else{
			responseCode = result.get("responseCode").toString();
		}
		if ("100000".equals(responseCode)) {
			try {
				JSONObject jsonObject = (JSONObject) result.get("result");
				String img = null;
				String status = null;
				if(jsonObject!=null){
					img = jsonObject.get("img")==null?"":jsonObject.get("img").toString();
					status = jsonObject.get("status")==null?"":jsonObject.get("status").toString();
					// The image is shown only when status is 0; while it loads or if it fails, the
					// area stays transparent.
					if ("0".equals(status)) {
						Picasso.with(this).load(img).placeholder(R.color.transparent).error(R.color.transparent).into(advertisementImage);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onDestroy() {
		stopTimer();
		super.onDestroy();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Every request code is passed on; doNext compares it with STORAGE_CODE.
		AppPermissionUtil.doNext(STORAGE_CODE, requestCode, grantResults,
				permissionCallback);
	}
	private AppPermissionUtil.PermissionCallback permissionCallback;


	@SuppressLint("HandlerLeak")
	protected class MyHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only what 0 is handled; other messages are ignored.
			switch (msg.what){
				case 0:
					handlerGetVersion(msg.obj);
					break;
			}
		}
	}

}
