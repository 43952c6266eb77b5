/*
 * Immutable event carrying one int type; the value is fixed at construction and can only be read
 * afterwards.
 */
package com.cymevio.igas.event;

/**
 * EventBus 事件：回到首页，type 0 表示全部绑定成功
 */
public class GoToHomeEvent {

    private final int type;

    public GoToHomeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
