/*
 * Immutable event carrying one count, which the constructor stores as given with no range check.
 */
package com.cymevio.igas.event;

/**
 * EventBus 事件：已完成订单数变化
 */
public class OrderCompleteCountEvent {

    private final int completeOrders;

    public OrderCompleteCountEvent(int completeOrders) {
        this.completeOrders = completeOrders;
    }

    public int getCompleteOrders() {
        return completeOrders;
    }
}
