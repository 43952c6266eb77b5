/*
 * Keeps every added RemoteCall so that release can cancel them together. Through each call's
 * listener it also tracks the calls that reported a network error, so that rerty can resend them
 * as clones with their original callbacks.
 */
package com.cymevio.igas.data.source.remote;

import com.cymevio.igas.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求池
 */
public class RemoteCallPool {


    /**
     * Holds every call added, retry clones included; release cancels these calls but leaves them
     * in the list.
     */
    List<RemoteCall> calls = new ArrayList<>();
    /**
     * A call enters this list when it reports a network error, and leaves it when it gets an HTTP
     * response of any status or is retried.
     */
    List<RemoteCall> errCalls = new ArrayList<>();


    public void add(final RemoteCall call) {
        call.setRemoteCallListener(new RemoteCall.RemoteCallListener() {
            @Override
            public void onResponse() {
                if (errCalls.contains(call)) {
                    errCalls.remove(call);
                }
            }

            @Override
            public void onNetworkError() {
                errCalls.add(call);
            }
        });
        calls.add(call);
    }

    /**
     * 取消池中所有未取消的请求
     */
    public void release() {
        errCalls.clear();
        for (RemoteCall call : calls) {
            if (!call.isCanceled()) {
                call.cancel();
                LogUtil.e("RemoteCallPool", call.request().url() + " canceled");
            }
        }
    }

    /**
     * 重试
     */
    public void rerty() {
        RemoteCall rc;
        RemoteCall rcclone;
        // Iterates over a copy, because errCalls.remove inside the loop would otherwise break the
        // iteration.
        for (RemoteCall call : new ArrayList<>(errCalls)) {
            rc = call;
            // A fresh clone is needed because a Retrofit call that has already executed cannot be
            // enqueued again.
            rcclone = rc.clone();
            rcclone.enqueue(rc.getCallback());
            add(rcclone);
            LogUtil.e("RemoteCallPool", rcclone.request().url() + " rerty");
            // The failed original is cancelled and removed from both lists, so from here on the
            // pool tracks only the clone.
            rc.cancel();
            calls.remove(rc);
            errCalls.remove(rc);
        }
    }
}
