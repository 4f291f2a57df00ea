/*
 * Single-method callback that passes a TMXyzMessage together with a boolean show flag.
 */
package cn.pelmelix.listener;

import cn.pelmelix.model.TMXyzMessage;

public interface XyzMessageFlagListener {
    void onMessageFlag(TMXyzMessage message, boolean isShow);
}
