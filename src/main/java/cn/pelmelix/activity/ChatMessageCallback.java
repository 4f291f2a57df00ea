/*
 * Turns footprint selections into outgoing chat messages. Each message handler builds a Message
 * through ChatUtils and wraps it in a TMXyzMessage marked as sent and still sending. It then
 * stores the message in the activity's in-memory cache, appends it to the chat adapter, clears the
 * robot input box and refreshes the list. URL taps are passed to the activity's static URL opener
 * when one is registered.
 */
package cn.pelmelix.activity;

import android.content.Context;
import android.text.TextUtils;

import cn.pelmelix.listener.FootprintListener;
import cn.pelmelix.listener.UrlOpenListener;
import cn.pelmelix.model.TMFootprintItemInfo;
import cn.pelmelix.model.TMXyzMessage;
import cn.pelmelix.utils.ChatUtils;

import com.prirator.tm.android.db.gen.Message;

class ChatMessageCallback implements FootprintListener {
    final cn.pelmelix.activity.TMChatListActivity activity;

    ChatMessageCallback(cn.pelmelix.activity.TMChatListActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Item selections are ignored by this callback.
     */
    @Override
    public void onFootprintItem(Context context, TMFootprintItemInfo info) {
    }

    @Override
    public void onFootprint(Context context, int type, String textData, String imgData) {
        // Nothing happens without image data. With it, the input is cleared and the list refreshed
        // even when ChatUtils could not build a message.
        if (!TextUtils.isEmpty(imgData)) {
            Message rec = ChatUtils.createTextMessageToRec(imgData, type, textData);
            if(rec != null){
                TMXyzMessage msg = new TMXyzMessage(rec);
                msg.setMsgSendFlag(TMXyzMessage.FALG_SEND);
                msg.setSendState(TMXyzMessage.SENDING);
                // Only this path turns on the robot flag for the outgoing message.
                msg.setEnableRotbot(true);
                activity.messageCache.addXyzMsgToMemory(msg);
                activity.chatAdapter.appendMessage(msg);
            }
            activity.rotbotEditText.setText("");
            activity.refreshList();
        }
        return;
    }

    @Override
    public void onFootprintUrl(Context context, String url) {
        UrlOpenListener listener = TMChatListActivity.urlOpenListener;
        // With no opener registered, the URL is dropped.
        if (listener != null) {
            listener.onOpenUrl(context, url);
        }
    }

    @Override
    public void onFootprintWithFlag(Context context, int serviceId, String url, String message, boolean isMenu) {
        if (!TextUtils.isEmpty(url)) {
            Message rec = null;
            // Builder choice: a menu tap sends a FAQ message; otherwise a non-empty message text
            // is sent along with the URL; otherwise the service id goes in a one-element array.
            // For example, isMenu false, an empty message and serviceId 3 lead to
            // createRecTextMessage(url, {3}).
            if (isMenu) {
                rec = ChatUtils.sendFaqTextMessage(url, serviceId);
            } else if (!TextUtils.isEmpty(message)) {
                rec = ChatUtils.createTextMessageToRec(url, serviceId, message);
            } else {
                rec = ChatUtils.createRecTextMessage(url, new long[]{(long)serviceId});
            }
            if(rec != null){
                TMXyzMessage msg = new TMXyzMessage(rec);
                msg.setMsgSendFlag(TMXyzMessage.FALG_SEND);
                msg.setSendState(TMXyzMessage.SENDING);
                activity.messageCache.addXyzMsgToMemory(msg);
                activity.chatAdapter.appendMessage(msg);
            }
            activity.rotbotEditText.setText("");
            activity.refreshList();
        }
        return;
    }
}
