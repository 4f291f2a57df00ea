/*
 * Callback interface for a TMXyzMessage alone, or with a ChatMessageAdapter.ViewHolder and a local
 * file path.
 */
package cn.pelmelix.listener;

import cn.pelmelix.adapter.ChatMessageAdapter;
import cn.pelmelix.model.TMXyzMessage;

public interface XyzMessageListener {
    void onMessage(TMXyzMessage message);
    void onMessageWithCallback(TMXyzMessage message, ChatMessageAdapter.ViewHolder holder, String localFile);
}
