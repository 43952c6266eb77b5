package com.cymevio.igas;

/**
 * This specifies the contract between the view and the presenter.
 * View的基接口
 */
public interface BaseView<T> {
    /**
     * @param presenter 注入present对象
     */
    void setPresenter(T presenter);

    /**
     * 基本提示
     */
    void showCommonErrorToast();

    /**
     * 无网络提示
     */
    void showNetworkErrorToast();

    /**
     * @param message 提示内容
     */
    void showToast(String message);

    /**
     * 弹窗
     */
    void showWaiting();

    /**
     * 消失弹窗
     */
    void dismissWaiting();
}
