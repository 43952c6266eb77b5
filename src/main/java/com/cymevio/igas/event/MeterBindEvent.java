/*
 * Immutable event pairing two independent flags. Both are set together in the constructor and read
 * back through two getters, and nothing ties one flag to the other.
 */
package com.cymevio.igas.event;

/**
 * EventBus 事件：绑表请求状态及表具列表是否需要刷新
 */
public class MeterBindEvent {

    /** 是否有绑表请求正在进行 */
    private final boolean resquesting;
    /** 表具列表是否需要刷新 */
    private final boolean meterRefresh;

    public MeterBindEvent(boolean resquesting, boolean meterRefresh) {
        this.resquesting = resquesting;
        this.meterRefresh = meterRefresh;
    }

    public boolean isResquesting() {
        return resquesting;
    }

    public boolean isMeterRefresh() {
        return meterRefresh;
    }
}
