/*
 * Immutable event holding one refresh flag, which is set once in the constructor and only read
 * afterwards.
 */
package com.cymevio.igas.event;

/**
 * EventBus 事件：首页（及我的）是否需要刷新
 */
public class HomeRefreshEvent {

    private final boolean needRefresh;

    public HomeRefreshEvent(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }
}
