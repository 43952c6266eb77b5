/*
 * Runs a sign-in screen that uses a phone number and an SMS code. On creation, a stored LoginState
 * of "1" sends the user straight to HomeActivity; otherwise the phone field is prefilled from the
 * application's user info. The code button posts the number to "sms/sendShortMessage", and
 * handlerShortMessage then starts a 60-second TimeCount whose ticks keep the button disabled
 * through isTimeFinished. The login button posts the phone and code to "user/userRegister", and
 * handlerRegist stores the login flag and user id before opening HomeActivity. Between onStart and
 * onStop, once READ_SMS is granted, a receiver copies a four-digit code from two fixed senders
 * into the code field.
 */
package com.cymevio.igas.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cymevio.igas.BaseActivity;
import com.cymevio.igas.R;
import com.cymevio.igas.pojo.UserRelatedInfoPojo;
import com.cymevio.igas.utils.AppPermissionUtil;
import com.cymevio.igas.utils.LimitUtil;
import com.cymevio.igas.utils.net.HttpUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private EditText loginPhoneEt, loginCheckwordEt; // 用户输入的电话和验证码
	private TextView loginGetCheckwordTv; // 获取验证码的textview
	private LinearLayout loginButtonLL, loginLL; // 登录linearlayout
	/**
	 * Counts back presses and is never reset here: the first press shows the exit hint and the
	 * second calls finishAll.
	 */
	private int recordBack; // 双击返回键计数
	/**
	 * Request code passed to AppPermissionUtil.getPermission and handed again to doNext in
	 * onRequestPermissionsResult; the two must agree for the receiver to be registered.
	 */
	private static final int READ_SMS_CODE = 1;

	private String userId; // 用户userId

	/**
	 * Holds whichever TimeCount was started last: the 60-second code countdown or the 3.5-second
	 * back-press timer.
	 */
	private TimeCount time;
	/**
	 * False while a TimeCount is ticking; both enable checks need it true, so editing the phone
	 * number cannot re-enable the code button mid-countdown.
	 */
	private boolean isTimeFinished = true;

	private smsBroadcastReceiver smsBR;
	private IntentFilter intentFilter;
	/**
	 * Matches exactly four digits with no digit on either side: "code 1234." yields "1234", while
	 * a run such as "12345" yields no match because the lookarounds reject digit neighbours.
	 */
	private String patternCoder = "(?<!\\d)\\d{4}(?!\\d)";

	private AppPermissionUtil.PermissionCallback permissionCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
		// The maximum priority asks to receive the SMS_RECEIVED broadcast ahead of lower-priority
		// receivers.
		intentFilter.setPriority(Integer.MAX_VALUE);
		loginPhoneEt = (EditText) findViewById(R.id.loginPhoneEt);
		loginCheckwordEt = (EditText) findViewById(R.id.loginCheckwordEt);
		loginGetCheckwordTv = (TextView) findViewById(R.id.loginGetCheckwordTv);
		loginButtonLL = (LinearLayout) findViewById(R.id.loginButtonLL);
		loginLL = (LinearLayout) findViewById(R.id.loginLL);
		// 登陆校验
		initLogin();
		// 验证码按钮状态判断，未输入或输入手机号不正确按钮不可点击，否则反之
		String phoneNum = loginPhoneEt.getText().toString();
		// The text watcher is attached only after initLogin has prefilled the phone, so it never
		// saw that text; this check sets the initial button state itself, enabling it only for a
		// valid number with no countdown running and otherwise greying it to rgb(227,226,226).
		if (LimitUtil.istelphonenum(phoneNum) && isTimeFinished) {
			loginGetCheckwordTv.setEnabled(true);
			loginGetCheckwordTv.setTextColor(ContextCompat.getColor(this, R.color.orange50));
		} else {
			loginGetCheckwordTv.setEnabled(false);
			loginGetCheckwordTv.setTextColor(Color.rgb(227, 226, 226));
		}
		// Clears any focus that initLogin just requested; the focus listener is attached
		// afterwards, so it does not react to this change.
		loginPhoneEt.clearFocus();
		loginPhoneEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				EditText et = (EditText) v;
				if (!hasFocus) {
					et.setHint(R.string.loginPhone);
				} else {
					et.setHint(null);
				}
			}
		});
		// 手机输入框添加输入监听器
		loginPhoneEt.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable editable) {
				// 手机输入框键盘按下，获取按钮状态判断
				String phoneNum = loginPhoneEt.getText().toString();
				if (LimitUtil.istelphonenum(phoneNum) && isTimeFinished) {
					loginGetCheckwordTv.setEnabled(true);
					loginGetCheckwordTv.setTextColor(ContextCompat.getColor(LoginActivity.this,
							R.color.orange50));
				} else {
					loginGetCheckwordTv.setEnabled(false);
					loginGetCheckwordTv.setTextColor(Color.rgb(227, 226, 226));
				}
			}
		});

		// The code field's hint is parked in the view tag when the field gains focus and restored
		// from the tag when it loses focus, so restoring relies on a focus gain having come first.
		loginCheckwordEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				EditText et = (EditText) v;
				if (!hasFocus) {
					et.setHint(et.getTag().toString());
				} else {
					String hint = et.getHint().toString();
					et.setTag(hint);
					et.setHint(null);
				}
			}
		});

		// 获取验证码按钮点击监听器
		loginGetCheckwordTv.setOnClickListener(this);
		// 登录按钮点击监听器
		loginButtonLL.setOnClickListener(this);
	}

	@Override
	@NonNull
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On each touch-down, the window token of the focused view is passed to hideSoftInput
		// before normal dispatch, so a tap anywhere closes the keyboard.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (v != null) {
				hideSoftInput(v.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 判断是否已登录
	 */
	private void initLogin() {
		// Reads the "STATE" preferences: LoginState "1" starts HomeActivity and finishes this
		// activity, but the method still goes on to prefill the phone field below.
		dismissProgerssDialog();
		SharedPreferences share = getSharedPreferences("STATE",
				Context.MODE_PRIVATE);
		String flag = share.getString("LoginState", "0");
		// MeterState, which defaults to -1, is read here only to be logged.
		int flag1 = share.getInt("MeterState", -1);
		Log.d("asdlasmdlasm", flag1 + "");
		if ("1".equals(flag)) {// 已登录状态
			MobclickAgent.onProfileSignIn("金管家（老用户）");
			// 进入主界面
			startActivity(new Intent(this, HomeActivity.class));
			finish();
		}
		UserRelatedInfoPojo un = myApplication.getUserRelatedInfo();
		if (un != null) { // 已有用户信息
			// 直接填入手机号
			loginPhoneEt.setText(un.getPhone());
		} else {
			// 第一次进入登录界面，让用户主动获取焦点
			loginPhoneEt.requestFocus();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 返回短信验证码
	 *
	 * @param object
	 */
	public void handlerShortMessage(Object object) {
		// Called from the HTTP callback in onClick. "100000" is the success code, also checked by
		// handlerRegist; a missing responseCode becomes "" and takes the failure branch.
		dismissProgerssDialog();
		JSONObject result = (JSONObject) object;
		String responseCode = result.get("responseCode") == null ? "" : result.get("responseCode").toString();
		if ("100000".equals(responseCode)) {
			showToast(getString(R.string.account_send_alread));
			loginPhoneEt.clearFocus();
			loginCheckwordEt.requestFocus();

			// Runs 60000 ms with a tick every 1000 ms; onTick shows whole seconds left by integer
			// division, e.g. 42300 ms shows 42, and onFinish re-enables the button.
			time = new TimeCount(60000, 1000);
			time.start();
		} else {
			// On failure the server message is shown, and the code button becomes enabled again
			// only when the dialog is confirmed; no timer was started, so isTimeFinished stays
			// true.
			showAlertSingleDialog(result.getString("message"), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					loginGetCheckwordTv.setTextColor(ContextCompat.getColor(LoginActivity.this,
							R.color.orange50));
					loginGetCheckwordTv.setEnabled(true);
					dialog.dismiss();
				}
			});
		}
	}


	/**
	 * 返回注册
	 *
	 * @param object
	 */
	public void handlerRegist(Object object) {
		// On success it writes LoginState "1", which makes initLogin skip this screen next time.
		// It then stores into the application a new UserRelatedInfoPojo that holds only the
		// userId, and opens HomeActivity.
		dismissProgerssDialog();
		JSONObject result = (JSONObject) object;
		String responseCode = result.get("responseCode") == null ? "" : result.get("responseCode").toString();
		if ("100000".equals(responseCode)) {
			// 存储登陆状态
			SharedPreferences share = getSharedPreferences("STATE", Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = share.edit();
			edit.putString("LoginState", "1");
			edit.commit();
			// 获取用户Id
			UserRelatedInfoPojo userRelatedInfo = new UserRelatedInfoPojo();
			// The response's "result" field is cast to a JSON object and its "userId" read as a
			// string.
			userId = ((JSONObject) result.get("result")).get("userId").toString();
			userRelatedInfo.setUserId(userId);
			myApplication.setUserRelatedInfo(userRelatedInfo);
			// 跳转到主界面
			MobclickAgent.onProfileSignIn("金管家（新用户）");
			startActivity(new Intent(this, HomeActivity.class));
			finish();
		} else {
			// On failure it shows the server message, or the common error when there is none, and
			// re-enables the login button that onClick disabled.
			showToast(result.get("message") == null ? getString(R.string.common_error) : result.get("message").toString());
			dismissProgerssDialog();
			loginButtonLL.setEnabled(true);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.loginGetCheckwordTv: // 获取验证码点击事件
				// 隐藏软键盘，获取电话号码
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				// getCurrentFocus() can be null if no view holds focus; the keyboard is hidden
				// only when one does.
				View focus = getCurrentFocus();
				if (focus != null) {
					imm.hideSoftInputFromWindow(focus.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
				String phoneNum = loginPhoneEt.getText().toString();
				// The number is checked again on click; on a pass, the request is sent first and
				// then the button is disabled and a progress dialog shown, and each callback
				// dismisses that dialog.
				if (LimitUtil.istelphonenum(phoneNum)) {
					Map<String, String> property = new HashMap<String, String>();
					property.put("mobileNo", phoneNum);
					HttpUtil.post("sms/sendShortMessage", property, new HttpUtil.HttpJSONCallBack() {
						@Override
						public void onResponse(JSONObject response) {
							handlerShortMessage(response);
						}

						@Override
						public void onException(Exception exp) {
							dismissProgerssDialog();
							// On a network exception the button is re-enabled only when the
							// generic error dialog is confirmed, the same as for a server-side
							// failure.
							showAlertSingleDialog(getString(R.string.common_error), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									loginGetCheckwordTv.setTextColor(ContextCompat.getColor(LoginActivity.this,
											R.color.orange50));
									loginGetCheckwordTv.setEnabled(true);
									dialog.dismiss();
								}
							});
						}
					});
					loginGetCheckwordTv.setTextColor(ContextCompat.getColor(this,
							R.color.orange50));
					// Stays disabled until a failure dialog is confirmed or a TimeCount's onFinish
					// runs.
					loginGetCheckwordTv.setEnabled(false);
					showProgressDialog(getString(R.string.common_loading));// 显示进度条
				} else { // 输入电话号码有误的提示
					showToast(getString(R.string.meter_phone_retry));
				}
				break;
			case R.id.loginButtonLL: // 用户登陆事件
				// 获取手机号码和验证码，并进行判断
				InputMethodManager imm2 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				View focus2 = getCurrentFocus();
				if (focus2 != null) {
					imm2.hideSoftInputFromWindow(focus2.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
				String phoneNum2 = loginPhoneEt.getText().toString();
				String validateCode = loginCheckwordEt.getText().toString();
				// Registration needs a code of length 4 according to LimitUtil.isnumlength and a
				// phone accepted by LimitUtil.istelphonenum; otherwise only a hint is shown.
				if (!LimitUtil.isnumlength(validateCode, 4) || !LimitUtil.istelphonenum(phoneNum2)) {
					// 输入电话号码或验证码为空，或不符合正则的提示
					showToast(getString(R.string.account_phone_validate_retry));
				} else {
					Map<String, String> property = new HashMap<String, String>();
					property.put("mobileNo", phoneNum2);
					property.put("validateCode", validateCode);
					HttpUtil.post("user/userRegister", property, new HttpUtil.HttpJSONCallBack() {
						@Override
						public void onResponse(JSONObject response) {
							handlerRegist(response);
						}

						@Override
						public void onException(Exception exp) {
							dismissProgerssDialog();
							loginButtonLL.setEnabled(true);
							showCommonErrToast();
						}
					});
					showProgressDialog(getString(R.string.common_loading));
					// Blocks repeat submits until handlerRegist's failure branch or onException
					// re-enables the button.
					loginButtonLL.setEnabled(false);
				}
				break;
		}
	}

	/**
	 * 监听返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back presses never reach the default handler: the count goes from 0 to 1 to show the
		// hint and start a 3500 ms TimeCount, and from 1 to 2 to call finishAll; both return
		// false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			recordBack += 1;
			if (recordBack == 2) {
				finishAll();
				return false;
			} else {
				showToast(getString(R.string.account_retry_to_exit));
				time = new TimeCount(3500, 1000);
				time.start();
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 获取验证码的计时器
	 */
	class TimeCount extends CountDownTimer {
		/**
		 * Both callbacks update the shared code button and isTimeFinished from the enclosing
		 * activity.
		 */
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() { // 计时结束时调用
			// Restores the orange, enabled button and its original label, and sets isTimeFinished
			// so the phone watcher may enable the button again.
			isTimeFinished = true;
			loginGetCheckwordTv.setTextColor(ContextCompat.getColor(getApplicationContext(),
					R.color.orange50));
			loginGetCheckwordTv.setEnabled(true);
			loginGetCheckwordTv.setText(R.string.loginGetCheckword);
		}

		@Override
		public void onTick(long millisUntilFinished) { // 计时过程显示
			// Each tick keeps the button grey and disabled, e.g. 9800 ms shows "剩余9秒".
			isTimeFinished = false;
			loginGetCheckwordTv.setTextColor(ContextCompat.getColor(getApplicationContext(),
					R.color.white400));
			loginGetCheckwordTv.setEnabled(false);
			loginGetCheckwordTv.setText("剩余" + millisUntilFinished / 1000 + "秒");
		}
	}

	/**
	 * 验证码捕获广播
	 */
	private class smsBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// "pdus" holds one raw PDU per message part. Each is parsed, and only bodies from the
			// two listed senders are searched; a body without a four-digit code passes null to
			// setText.
			Object[] objects = (Object[]) intent.getExtras().get("pdus");
			if (objects != null) {
				SmsMessage[] smsMessage = new SmsMessage[objects.length];
				for (int i = 0; i < objects.length; i++) {
					smsMessage[i] = SmsMessage.createFromPdu((byte[]) objects[i]);
					String fromNumber = smsMessage[i].getOriginatingAddress();
					String content = smsMessage[i].getMessageBody();
					if (fromNumber.equals("10690000000001") || fromNumber.equals("1069000000000002")) {
						loginCheckwordEt.setText(patternCode(content));
					}
				}
			}
		}
	}

	/**
	 * 获取系统短信验证码
	 *
	 * @param patternContent
	 * @return
	 */
	public String patternCode(String patternContent) {
		// Returns the first four-digit run in the text, or null when the text is null, empty or
		// has no match; the pattern is compiled on every call.
		String patternCode = null;
		if (!TextUtils.isEmpty(patternContent)) {
			Pattern p = Pattern.compile(patternCoder);
			Matcher matcher = p.matcher(patternContent);
			// 找到就返回
			if (matcher.find()) {
				patternCode = matcher.group();
			}
		}
		return patternCode;
	}

	/**
	 * onStart 申请读短信权限，成功后注册广播
	 */
	@Override
	protected void onStart() {
		// A fresh callback is set before each READ_SMS request; doNext in
		// onRequestPermissionsResult hands the result for READ_SMS_CODE to it, and a grant
		// registers a new receiver.
		super.onStart();
		permissionCallback = new AppPermissionUtil.PermissionCallback() {

			@Override
			public void onGetPermissionSuccess() {
				smsBR = new smsBroadcastReceiver();
				registerReceiver(smsBR, intentFilter);
			}

			@Override
			public void onGetPermissionFailed() {
			}
		};
		AppPermissionUtil.getPermission(this, new String[]{"android.permission.READ_SMS"}, READ_SMS_CODE);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		AppPermissionUtil.doNext(READ_SMS_CODE, requestCode, grantResults, permissionCallback);
	}

	@Override
	protected void onStop() {
		// smsBR is non-null only after a grant registered it; setting it to null lets the next
		// onStart register again and avoids a second unregister.
		super.onStop();
		//解除广播接收器（未获得权限时未注册）
		if (smsBR != null) {
			unregisterReceiver(smsBR);
			smsBR = null;
		}
	}
}
