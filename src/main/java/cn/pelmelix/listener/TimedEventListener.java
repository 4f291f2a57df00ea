/*
 * Single-method callback that receives a string sid and a long timedId.
 */
package cn.pelmelix.listener;

public interface TimedEventListener {
    void onTimedEvent(String sid, long timedId);
}
