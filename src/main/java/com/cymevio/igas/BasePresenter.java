/*
 * Base class for presenters, in which each instance owns its own RemoteCallPool. Views call
 * destroy to release that pool and networkConnected to retry its requests after the network comes
 * back.
 */
package com.cymevio.igas;

import com.cymevio.igas.data.source.remote.RemoteCallPool;

/**
 * 抽象类，Presenter基类，被所有的presenter继承
 */
public abstract class BasePresenter {
    /**
     * Created per presenter instance, so requests are never shared between presenters.
     */
    RemoteCallPool retrofitCallPool = new RemoteCallPool();

    /**
     * presenter开始时调用
     */
    protected abstract void start();

    /**
     * presenter设置监听者
     */
    protected abstract void setupListeners();

    protected RemoteCallPool getRetrofitCallPool() {
        return retrofitCallPool;
    }

    /**
     * view销毁时，调用此方法，取消进行中的请求
     */
    protected void destroy() {
        retrofitCallPool.release();
    }

    /**
     * 断网重连后，调用此方法，重试请求
     */
    public void networkConnected() {
        retrofitCallPool.rerty();
    }


}
