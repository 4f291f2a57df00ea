/*
 * Message listener for the adapter: onMessage does nothing, and onMessageWithCallback hands the
 * message to the adapter's handler, which redraws its row for the downloaded audio.
 */
package cn.pelmelix.adapter;

import android.os.Message;

import cn.pelmelix.listener.XyzMessageListener;
import cn.pelmelix.model.TMConstants;
import cn.pelmelix.model.TMXyzMessage;

class XyzMessageSenderCallback implements XyzMessageListener {
    final ChatMessageAdapter adapter;

    XyzMessageSenderCallback(final ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onMessage(TMXyzMessage xyzMessage) {

    }

    @Override
    public void onMessageWithCallback(final TMXyzMessage message, final ChatMessageAdapter.ViewHolder viewHolder, final String localFile) {
        // Only the message reaches the handler, under WHAT_UPDATE_AUDIO_MSG_AFTER_DOWNLOAD;
        // viewHolder and localFile are dropped.
        final Message obtainMessage = this.adapter.handler.obtainMessage();
        obtainMessage.what = TMConstants.WHAT_UPDATE_AUDIO_MSG_AFTER_DOWNLOAD;
        obtainMessage.obj = message;
        // The refresh runs on the handler's thread, whatever thread calls this.
        this.adapter.handler.sendMessage(obtainMessage);
    }
}
