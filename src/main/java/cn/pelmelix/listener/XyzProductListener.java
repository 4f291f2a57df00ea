/*
 * Callback interface for a TMXyzMessage alone, or with its ChatMessageAdapter.ViewHolder and one
 * TMIMXYZData.Product.
 */
package cn.pelmelix.listener;

import cn.pelmelix.adapter.ChatMessageAdapter;
import cn.pelmelix.model.TMIMXYZData;
import cn.pelmelix.model.TMXyzMessage;

public interface XyzProductListener {
    void onProductMessage(TMXyzMessage message, ChatMessageAdapter.ViewHolder holder, TMIMXYZData.Product product);
    void onMessage(TMXyzMessage message);
}
