/*
 * Immutable pairing of an Event type with a payload of any type T, both fixed at construction and
 * read by getters.
 */
package vip.zgzb.www.bean.local;

import vip.zgzb.www.constant.Event;

/**
 * EventBus 通知：事件类型 + 携带的数据
 */
public class EventObj<T> {
    private Event event;
    private T data;

    public EventObj(Event event, T data) {
        this.event = event;
        this.data = data;
    }

    public Event getEvent() {
        return event;
    }

    public T getData() {
        return data;
    }
}
