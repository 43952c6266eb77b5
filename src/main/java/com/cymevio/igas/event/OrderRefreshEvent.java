/*
 * Immutable event carrying one boolean, which the constructor stores once and a single getter
 * exposes.
 */
package com.cymevio.igas.event;

/**
 * EventBus 事件：订单列表是否需要刷新
 */
public class OrderRefreshEvent {

    private final boolean needRefreshOrders;

    public OrderRefreshEvent(boolean needRefreshOrders) {
        this.needRefreshOrders = needRefreshOrders;
    }

    public boolean isNeedRefreshOrders() {
        return needRefreshOrders;
    }
}
