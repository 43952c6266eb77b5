/*
 * Sends signed, asynchronous form or multipart POST requests to the server base address and hands
 * the results back on the Android main thread. Each public post builds a body, then
 * buildRequestHeader adds a timestamp-based sign plus version, client, project and user id
 * headers. If signing throws, the callback's onException runs on the calling thread and nothing is
 * sent. Otherwise asyncRequest checks connectivity and enqueues the call on a clone of the shared
 * OkHttpClient, then passes either the raw JSON or a result parsed into a given class to the
 * caller through mainHandler. init should run first so VERSION, logging and the fallback message
 * are set.
 */
package com.cymevio.igas.utils.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.data.model.User;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HttpUtil {
	
	/**
	 * Read once at class load from the igas.server system property, falling back to the default
	 * address.
	 */
	public static final String IP = System.getProperty("igas.server", "https://appserver.example/");
	/**
	 * Seconds, applied to both connect and read timeouts by the static block; changing it
	 * afterwards does not touch the shared client, because that block runs only once.
	 */
	public static int CONNECT_TIMEOUT = 30;
	/**
	 * NAME and PWD are inputs to TokenProvider for the sign header, and NAME is also sent as the
	 * name header.
	 */
	public static final String NAME = "YOUR_API_NAME";
	public static final String PWD = "YOUR_API_PASSWORD";

	/**
	 * Sent as the version header; it stays empty until init sets it.
	 */
	public static String VERSION = "";

	private static boolean isDisplayNetworkLog = false;

    /**
     * Fallback message for responses without one; null until init runs.
     */
    private static String commErr;
	/**
	 * Shared template client; each request is enqueued on a clone of it, which carries the
	 * timeouts set below.
	 */
	private static OkHttpClient okHttpClient = new OkHttpClient();

	/**
	 * Callbacks raised from OkHttp's background thread are posted through it, so callers can
	 * update the UI directly.
	 */
	private static Handler  mainHandler = new Handler(Looper.getMainLooper());// 主线程handler
	static {
		okHttpClient.setConnectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
		okHttpClient.setReadTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
	}

	/**
	 * Stores the version header value, turns request and response logging on or off, and loads the
	 * localized common error string from the application resources.
	 */
	public static void init(String ver, boolean isLogErrorEnabled) {
		VERSION = ver;
		isDisplayNetworkLog = isLogErrorEnabled;
        commErr = IGasApplication.getInstance().getString(R.string.common_error);
	}

	public interface BaseHttpCallBack {
		void onException(Exception ex);
	}

	/**
	 * Receives the whole response JSON with message filled in; the offline notice also arrives
	 * here as a JSON object holding only message.
	 */
	public interface HttpJSONCallBack extends BaseHttpCallBack {
		void onResponse(JSONObject jsonObject);
	}

	/**
	 * onSuccess gets the result field parsed into the requested class when responseCode is 100000;
	 * onFailed gets any other code with its message, or an empty code when offline.
	 */
	public interface HttpObjectCallBack extends BaseHttpCallBack {
		void onSuccess(Object obj);
		void onFailed(String code, String message);
	}


	/**
	 * Looks up the content type from the file name's extension through the JDK file name map, e.g.
	 * photo.png gives image/png, and falls back to application/octet-stream for unknown
	 * extensions.
	 */
	private static String guessMimeType(String path) {
		FileNameMap fileNameMap = URLConnection.getFileNameMap();
		String contentTypeFor = fileNameMap.getContentTypeFor(path);
		if (contentTypeFor == null) {
			contentTypeFor = "application/octet-stream";
		}
		return contentTypeFor;
	}

	/**
	 * 构建带签名请求头的POST请求，签名失败时返回null
	 */
	private static Request buildRequestHeader(final String url, RequestBody formBody, BaseHttpCallBack callBack) {
		// The same millisecond value is sent as the timeStap header and fed into the sign, so the
		// two always match.
		Date date = new Date();
		String timeStamp = String.valueOf(date.getTime());
		String versionCode = HttpUtil.VERSION;
		String clientType = "1";
		String projectType = "M0001";
        User userRelatedInfo = IGasApplication.getInstance().getUserRepository().getUser();
		// Without a logged-in user an empty userId is sent rather than leaving the header out; a
		// null id is also mapped to empty when the header is built.
		String userId = userRelatedInfo == null ? "" : userRelatedInfo.getUserId();
		String sign;

		// On failure the callback hears of it on the calling thread and null is returned; every
		// caller checks for null and skips sending.
		try {
			sign = TokenProvider.provide(NAME, PWD, timeStamp);
		} catch (Exception e) {
			e.printStackTrace();
			callBack.onException(e);

			return null;
		}

		// IP ends with "/": a path given with a leading "/" is joined without doubling it.
		Request request = new Request.Builder().url(IP + url.replaceFirst("^/", "")).header("sign", sign).header("name", NAME)
				.header("timeStap", timeStamp).header("version", versionCode)
				.header("clientType", clientType).header("projectType", projectType)
				.header("userId", userId == null ? "" : userId).post(formBody).build();
		return request;
	}

	/**
	 * Null keys or values become empty strings, and a null or empty map gives an empty form body.
	 * Returns null if signing failed.
	 */
	private static Request buildFormEncodingPost(final String url, Map<String, String> params, BaseHttpCallBack callBack) {

		if (isDisplayNetworkLog) {
			Log.e("请求地址---->", IP + url);
			Log.e("请求参数---->", params == null ? "" : params.toString());
		}

		// 参数body
		FormEncodingBuilder bodyBuilder = new FormEncodingBuilder();
		if (params != null && !params.isEmpty()) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				bodyBuilder.add(entry.getKey() == null ? "" : entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
			}
		}
		RequestBody formBody = bodyBuilder.build();

		// 构建请求
		Request request = buildRequestHeader(url, formBody, callBack);
		return request;
	}

	/**
	 * 异步call
	 *
	 * @param request
	 */
	private static void asyncRequest(final Request request, final HttpJSONCallBack callBack) {

		// The offline case is handled before enqueuing: instead of an exception, the caller gets
		// onResponse with a JSON object holding only a network-failure message, posted to the main
		// thread.
		boolean connected = NetUtils.isConnected(IGasApplication.getInstance());
		if (!connected) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("message","网络连接失败，请检查您的网络");
					callBack.onResponse(jsonObject);
				}
			});
			return;
		}

		OkHttpClient okHttpCli = okHttpClient.clone();
		okHttpCli.newCall(request).enqueue(new Callback() {

			@Override
			public void onFailure(Request request, IOException e) {
				sendException(e, callBack);
			}

			@Override
			public void onResponse(Response response) {
				try {
					// A response body can be read only once, so it is kept as a string for both
					// logging and parsing.
					final String responseBody = response.body().string();

					if (isDisplayNetworkLog) {
						Log.e("返回参数---->", responseBody);
					}

					// Only 2xx responses are parsed; others become an exception built from the
					// response description, and any parse failure also goes to onException.
					if (response.isSuccessful()) {
						try {
							final JSONObject jsonObject = JSON.parseObject(responseBody);
							String message = jsonObject.getString("message");
							// A missing or blank message is replaced with commErr, so callers can
							// display message without checking it.
							if (TextUtils.isEmpty(message)) {
								jsonObject.put("message", commErr);
							}
							mainHandler.post(new Runnable() {
								@Override
								public void run() {
									callBack.onResponse(jsonObject);
								}
							});
						} catch (final Exception ext) {
							sendException(ext, callBack);
						}
					} else {
						sendException(new Exception(response.toString()), callBack);
					}
				} catch (Exception e) {
					e.printStackTrace();
					sendException(e, callBack);
				}
			}
		});
	}

	private static void asyncRequest(final Request request, final Class clz, final HttpObjectCallBack callBack) {

		// Unlike the JSON variant, offline is reported through onFailed with an empty code, and it
		// is called directly on the calling thread rather than posted.
		boolean connected = NetUtils.isConnected(IGasApplication.getInstance());
		if (!connected) {
			callBack.onFailed("", "网络连接失败，请检查您的网络");
			return;
		}

		OkHttpClient okHttpCli = okHttpClient.clone();
		okHttpCli.newCall(request).enqueue(new Callback() {

			@Override
			public void onFailure(Request request, IOException e) {
				sendException(e, callBack);
			}

			@Override
			public void onResponse(Response response) {
				try {
					final String responseBody = response.body().string();

					if (isDisplayNetworkLog) {
						Log.e("返回参数---->", responseBody);
					}

					if (response.isSuccessful()) {
						try {
							final JSONObject jsonObject = JSON.parseObject(responseBody);

							final String responseCode = jsonObject.getString("responseCode");
							// Only 100000 counts as success, and the result field, read as a
							// string, is parsed into clz. Any other code, for example 100001 or a
							// missing one, goes to onFailed together with the message or commErr.
							if ("100000".equals(responseCode)) {
								String result = jsonObject.getString("result");
								final Object o = JSON.parseObject(result, clz);

								mainHandler.post(new Runnable() {
									@Override
									public void run() {
										callBack.onSuccess(o);
									}
								});
							} else {
								String message = jsonObject.getString("message");
								if (TextUtils.isEmpty(message)) {
									message = commErr;
								}
								// Copied into a final local so the posted Runnable can capture it.
								final String message0 = message;

								mainHandler.post(new Runnable() {
									@Override
									public void run() {
										callBack.onFailed(responseCode, message0);
									}
								});
							}
						} catch (final Exception ext) {
							sendException(ext, callBack);
						}
					} else {
						sendException(new Exception(response.toString()), callBack);
					}
				} catch (Exception e) {
					e.printStackTrace();
					sendException(e, callBack);
				}
			}
		});
	}

	/**
	 * Every network-side error reaches the caller on the main thread through this method.
	 */
	private static void sendException(final Exception e, final BaseHttpCallBack callBack) {

		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onException(e);
			}
		});
	}

	/**
	 * 异步FormEncodingBuilder请求
	 */
	public static void post(final String url, Map<String, String> params, final HttpJSONCallBack callBack) {

		// A null request means signing failed and onException has already been called.
		Request request = buildFormEncodingPost(url, params, callBack);
		if (request != null) {
			asyncRequest(request, callBack);
		}
	}

	/**
	 * 异步FormEncodingBuilder请求
	 */
	public static void post(final String url, Map<String, String> params, final Class clz, final HttpObjectCallBack callBack) {

		// Builds the request the same way as the JSON variant, but the response goes through the
		// responseCode check and is parsed into clz.
		Request request = buildFormEncodingPost(url, params, callBack);
		if (request != null) {
			asyncRequest(request, clz, callBack);
		}
	}

	/**
	 * 异步MultipartBuilder请求
	 *
	 * @param url
	 * @param params
	 *            String参数
	 * @param fileParameName
	 *            waitUploadFile的参数名
	 * @param waitUploadFile
	 *            待上传的文件
	 * @param callBack
	 */
	public static void post(final String url, Map<String, String> params, String fileParameName, File waitUploadFile, final HttpJSONCallBack callBack) {

		// params is dereferenced here and in the loop below without a null check, so callers must
		// pass a map, possibly empty.
		if (isDisplayNetworkLog) {
			Log.e("请求地址---->", IP + url);
			Log.e("请求参数---->", params.toString());
			Log.e("请求参数---->", fileParameName + " " + waitUploadFile);
		}

		MultipartBuilder bodyBuilder = new MultipartBuilder().type(MultipartBuilder.FORM);

		// 参数body
		for (Map.Entry<String, String> param : params.entrySet()) {
			// Each string parameter becomes its own form-data part with no content type.
			bodyBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + param.getKey() + "\""),
					RequestBody.create(null, param.getValue()));
		}

		// A null or nonexistent file is skipped, and the request still goes out with only the
		// string parts.
		if (waitUploadFile != null && waitUploadFile.exists()) {
			String fileName = waitUploadFile.getName();
			RequestBody fileBody = RequestBody.create(MediaType.parse(guessMimeType(fileName)), waitUploadFile);
			bodyBuilder.addPart(Headers.of("Content-Disposition",
					"form-data; name=\"" + fileParameName + "\"; filename=\"" + fileName + "\""), fileBody);
		}

		RequestBody formBody = bodyBuilder.build();

		// 构建请求
		Request request = buildRequestHeader(url, formBody, callBack);
		if (request != null) {
			asyncRequest(request, callBack);
		}
	}
}
