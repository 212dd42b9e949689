/*
 * Wraps the default EventBus so callers can register and unregister without checking state first.
 * Each call does nothing when the subscriber is already in the wanted state.
 */
package vip.zgzb.www.utils;

import org.greenrobot.eventbus.EventBus;

import vip.zgzb.www.bean.local.EventObj;

/**
 * EventBus 的注册、注销与发送
 */
public class EventBusUtil {

    /**
     * A subscriber registered already is not registered twice.
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * Posts on the default bus, reaching subscribers whose methods take EventObj.
     */
    public static void sendEvent(EventObj event) {
        EventBus.getDefault().post(event);
    }
}
