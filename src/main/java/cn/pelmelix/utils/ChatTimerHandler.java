/*
 * Main-looper handler for the chat countdown: a reminder message adds a localized system notice to
 * the cached message observers, and a session-close message marks the service closed and then
 * either notifies and disconnects or wipes the cache. Other message codes are ignored.
 */
package cn.pelmelix.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.pelmelix.R;
import cn.pelmelix.PELMELIXCore;
import cn.pelmelix.model.TMConstants;
import cn.pelmelix.model.TMMessageCacheData;
import cn.pelmelix.model.TMXyzMessage;

class ChatTimerHandler extends Handler {

	final ChatTimer owner;

	ChatTimerHandler(ChatTimer owner, Looper looper) {
		super(looper);
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case ChatTimer.MSG_REMINDER: {
				TMXyzMessage xyzMessage = new TMXyzMessage(TMXyzMessage.MSG_TYPE_SYSTEM_NOTICE, PELMELIXCore.getInstance().getContext().getString(R.string.tm_system_notice_10_mins));
				TMMessageCacheData.getInstance().addXyzMsgToMemoryObserver(xyzMessage);
				break;
			}

			// CLOSED is set before the branch, so both paths leave that state; the notice and
			// connection close happen only while mChatActExist is set, otherwise memory and file
			// messages are deleted.
			case ChatTimer.MSG_SESSION_CLOSE:
				TMMessageCacheData.getInstance().mServiceState = TMConstants.SerState.CLOSED;
				if (TMMessageCacheData.getInstance().mChatActExist) {
					TMXyzMessage xyzMessage = new TMXyzMessage(TMXyzMessage.MSG_TYPE_SYSTEM_NOTICE, PELMELIXCore.getInstance().getContext().getString(R.string.tm_system_notice_15_mins));
					TMMessageCacheData.getInstance().addXyzMsgToMemoryObserver(xyzMessage);
					ChatUtils.closeConnection();
				} else {
					TMMessageCacheData.getInstance().deleteMemoryAndFile();
				}
				break;
		}
	}
}
