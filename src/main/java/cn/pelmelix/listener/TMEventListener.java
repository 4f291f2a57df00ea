/*
 * Single-method callback that receives an event identifier typed as Enum of TMEvent.
 */
package cn.pelmelix.listener;

import cn.pelmelix.tm.TMEvent;

public interface TMEventListener {
    void onEvent(Enum<TMEvent> eventId);
}
