/*
 * Wraps a Retrofit Call so that its result reaches the caller through the executor given at
 * construction, split three ways. A 2xx response goes to onResponse. Any other HTTP status goes to
 * onFailure, with the status code as the exception message. An IOException from an uncancelled
 * call goes to onNetworkError. An optional RemoteCallListener, installed by RemoteCallPool.add, is
 * told of responses and network errors after the callback has run, and the pool uses this to track
 * which calls to retry.
 */
package com.cymevio.igas.data.source.remote;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 自定义 Call，修改了 callback
 * 增加了 {@link com.cymevio.igas.data.source.remote.RemoteCall.RemoteCallListener}
 */
public class RemoteCall<T> {

    /**
     * The wrapped Retrofit call; execution state, cancellation, cloning and the request all
     * delegate to it.
     */
    private Call<T> call;
    private Executor callbackExecutor;
    /**
     * Set by enqueue and read by RemoteCallPool.rerty to re-enqueue a clone with the same
     * callback; it stays null until enqueue runs.
     */
    private RemoteCallback callback;
    /**
     * Stays null unless the call was added to a RemoteCallPool, in which case the pool's listener
     * is stored here.
     */
    private RemoteCallListener remoteCallListener;

    public RemoteCall(Call<T> call, Executor callbackExecutor) {
        this.call = call;
        this.callbackExecutor = callbackExecutor;
    }

    /**
     * 添加到 {@link RemoteCallPool}
     *
     * @param pool 请求池
     */
    public void addToPool(RemoteCallPool pool) {
        pool.add(this);
    }

    /**
     * 请求列队
     *
     * @param callback 回调
     */
    public void enqueue(final RemoteCallback<T> callback) {
        this.callback = callback;
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(final Call<T> call, final Response<T> response) {
                // Moves delivery onto the callback executor, so both the callback and the listener
                // run there rather than on the thread Retrofit reports on.
                callbackExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        int code = response.code();
                        // Retrofit calls onResponse for statuses such as 404 or 500 as well. Those
                        // are turned into onFailure here, so a 500 arrives as new
                        // Exception("500").
                        if (code >= 200 && code < 300) {
                            callback.onResponse(call, response);
                        } else {
                            callback.onFailure(call, new Exception(String.valueOf(code)));
                        }
                        // Runs for every HTTP status, 2xx or not, so a pooled call that got any
                        // reply is taken off the pool's retry list.
                        if (remoteCallListener != null) {
                            remoteCallListener.onResponse();
                        }
                    }
                });
            }

            @Override
            public void onFailure(final Call<T> call, final Throwable t) {
                t.printStackTrace();
                // An IOException (OkHttp's failed connection) on a call that was not cancelled goes
                // to onNetworkError and marks the call for retry. Every other Throwable, including
                // one from a cancelled call, goes to onFailure, and the listener is not told.
                if (t instanceof IOException && !call.isCanceled()) {
                    callbackExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onNetworkError(call, (IOException) t);
                            if (remoteCallListener != null) {
                                remoteCallListener.onNetworkError();
                            }
                        }
                    });
                } else {
                    callbackExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(call, t);
                        }
                    });
                }
            }
        });
    }

    public boolean isExecuted() {
        return call.isExecuted();
    }

    public void cancel() {
        call.cancel();
    }

    public boolean isCanceled() {
        return call.isCanceled();
    }

    @SuppressWarnings("CloneDoesntCallSuperClone") // Performing deep clone.
    @Override public RemoteCall<T> clone() {
        return new RemoteCall<>(call.clone(), callbackExecutor);
    }


    public Request request() {
        return call.request();
    }

    public void setRemoteCallListener(RemoteCallListener remoteCallListener) {
        this.remoteCallListener = remoteCallListener;
    }

    /**
     * Returned raw because the field does not keep the type argument T.
     */
    public RemoteCallback getCallback() {
        return callback;
    }

    public interface RemoteCallListener {
        void onResponse();

        void onNetworkError();
    }
}
