/*
 * Callback contract: implementers receive StringCallback events through onEvent.
 */
package com.zennoza.tm.tminner.util;

public interface EventListener {
    public void onEvent(StringCallback event);
}
