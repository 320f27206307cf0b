package com.wellatro.ydknight.helper;

import com.wellatro.ydknight.model.PostedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus facade. Events travel as a PostedEvent flagged with the event name, which the
 * {@code @Subscribe onMessageEvent(PostedEvent)} methods test with getEvent(name).
 */
public class EventBusHelper {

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

    public static void post(String name) {
        EventBus.getDefault().post(new PostedEvent().putEvent(name));
    }
}
