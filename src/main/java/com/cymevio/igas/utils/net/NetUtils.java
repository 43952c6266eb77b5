/*
 * Network checks and a file downloader. download runs a blocking OkHttp call on a new thread and
 * writes the body to the file in 8 KB chunks. It hands progress, completion and errors to the
 * callback through a Handler on the main looper, so callback methods run on the UI thread while
 * the copy continues in the background.
 */
package com.cymevio.igas.utils.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络状态与文件下载
 */
public class NetUtils {

    public interface HttpDownloadCallBack {
        void onDownloading(long bytesRead, long contentLength, boolean isDone);

        void onException(Exception ex);
    }

    /**
     * Bound to the main looper, so it can be created from any thread and delivers its runnables on
     * the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as disconnected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 后台线程下载到file，进度与结果在主线程回调
     */
    public static void download(final String url, final File file, final HttpDownloadCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                    if (!response.isSuccessful()) {
                        // A non-2xx reply is turned into an exception so it reaches onException
                        // like a network failure.
                        throw new Exception(response.toString());
                    }
                    // contentLength is -1 when the server sends no length, so total must be
                    // checked before it is used as a divisor.
                    final long total = response.body().contentLength();
                    InputStream in = response.body().byteStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buf = new byte[8192];
                    long read = 0;
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        read += n;
                        // One onDownloading call with false per chunk; these are queued, so they
                        // reach the UI after the bytes are written, and the final call with true
                        // is queued after them.
                        post(read, total, false, callBack);
                    }
                    out.close();
                    in.close();
                    post(read, total, true, callBack);
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onException(e);
                        }
                    });
                }
            }
        }).start();
    }

    private static void post(final long read, final long total, final boolean done, final HttpDownloadCallBack callBack) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onDownloading(read, total, done);
            }
        });
    }
}
