/*
 * Immutable event carrying one count, which the constructor stores as given without any range
 * check.
 */
package com.cymevio.igas.event;

/**
 * EventBus 事件：未完成订单数变化
 */
public class OrderInCompleteCountEvent {

    private final int incompleteOrders;

    public OrderInCompleteCountEvent(int incompleteOrders) {
        this.incompleteOrders = incompleteOrders;
    }

    public int getIncompleteOrders() {
        return incompleteOrders;
    }
}
