/*
 * Carries one chat event over EventBus: the TMEvent kind, an optional payload, and an int that
 * serves as either a list position or a result code.
 */
package cn.pelmelix.model;

import cn.pelmelix.tm.TMEvent;

/**
 * One EventBus event of the chat: what happened, with its data and list position where it has
 * them.
 */
public class TMEventBusBean {
    private final TMEvent event;
    private final Object data;
    private final int position;

    public TMEventBusBean(TMEvent event) {
        // -1 marks an event with no position.
        this(event, null, -1);
    }

    public TMEventBusBean(TMEvent event, Object data) {
        this(event, data, -1);
    }

    public TMEventBusBean(TMEvent event, Object data, int position) {
        this.event = event;
        this.data = data;
        this.position = position;
    }

    public TMEvent getEvent() {
        return event;
    }

    public Object getData() {
        return data;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Casts data unchecked, so a payload of another type throws ClassCastException; check getEvent
     * first to know which getter applies.
     */
    public TMXyzMessage getXyzMessage() {
        return (TMXyzMessage) data;
    }

    public com.prirator.tm.android.db.gen.Message getMessage() {
        return (com.prirator.tm.android.db.gen.Message) data;
    }

    /**
     * Shares the position slot, so an event that carries a code stores it there.
     */
    public int getCode() {
        return position;
    }
}
