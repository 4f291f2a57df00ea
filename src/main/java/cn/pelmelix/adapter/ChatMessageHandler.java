/*
 * Dispatches the chat adapter's handler messages by code, turning each into a change on the list:
 * a row refresh, a full data refresh, a scroll, or an event-bus post. Other classes here feed it,
 * such as XyzMessageSenderCallback with WHAT_UPDATE_AUDIO_MSG_AFTER_DOWNLOAD and
 * FaqPromotionCallback with WHAT_LV_SCROLL_TO_BOTTOM. The no-argument Handler constructor binds it
 * to the Looper of the thread that creates it, so every view change here runs on that thread.
 * Codes with no case do nothing.
 */
package cn.pelmelix.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.AbsListView;

import cn.pelmelix.R;
import cn.pelmelix.model.TMConstants;
import cn.pelmelix.model.TMEventBusBean;
import cn.pelmelix.model.TMXyzMessage;
import cn.pelmelix.tm.TMEvent;
import cn.pelmelix.utils.AudioPlayerManager;

import org.greenrobot.eventbus.EventBus;

class ChatMessageHandler extends Handler {
    final ChatMessageAdapter adapter;

    ChatMessageHandler(final ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(final Message message) {
        super.handleMessage(message);
        switch (message.what) {
            // Sets the audio icon to its last frame and clears the adapter's reference, so a
            // second finish message finds null and does nothing.
            case TMConstants.WHAT_RECORD_ANIM_FINISH: {
                if (this.adapter.audioImage != null) {
                    this.adapter.audioImage.setImageResource(R.drawable.tm_send_audio_play_3);
                    this.adapter.audioImage = null;
                    return;
                }
                break;
            }
            case TMConstants.WHAT_UPDATE_MSG_STATUS: {
                this.adapter.notifyDataSetChanged();
                break;
            }
            case TMConstants.WHAT_UPDATE_FACE: {
                // obj must be an AudioAnimationInfo for this code; another type throws
                // ClassCastException, and a null obj throws when its message field is read.
                final AudioPlayerManager.AudioAnimationInfo audioAnimationInfo = (AudioPlayerManager.AudioAnimationInfo) message.obj;
                this.adapter.refreshItemView(audioAnimationInfo.message, TMConstants.WHAT_UPDATE_FACE, audioAnimationInfo, 0);
                break;
            }
            case TMConstants.WHAT_LV_SET_SELECTION: {
                // arg1 is a row index, and the row after it is selected: arg1 = 4 selects position
                // 5.
                final int arg1 = message.arg1;
                this.adapter.listView.setSelection(arg1 + 1);
                break;
            }
            case TMConstants.WHAT_UPDATE_URL_TO_GOODS_INFO: {
                // These two codes are ignored unless obj is a TMXyzMessage.
                if (message.obj != null && message.obj instanceof TMXyzMessage) {
                    final TMXyzMessage tmXyzMessage = (TMXyzMessage) message.obj;
                    if (tmXyzMessage != null) {
                        // The message and the code go to refreshItemView, which redraws that
                        // message's row.
                        this.adapter.refreshItemView(tmXyzMessage, TMConstants.WHAT_UPDATE_URL_TO_GOODS_INFO, null, 0);
                        return;
                    }
                    break;
                }
                break;
            }
            case TMConstants.WHAT_UPDATE_AUDIO_MSG_AFTER_DOWNLOAD: {
                if (message.obj != null && message.obj instanceof TMXyzMessage) {
                    final TMXyzMessage tmXyzMessage = (TMXyzMessage) message.obj;
                    if (tmXyzMessage != null) {
                        this.adapter.refreshItemView(tmXyzMessage, TMConstants.WHAT_UPDATE_AUDIO_MSG_AFTER_DOWNLOAD, null, 0);
                        return;
                    }
                    break;
                }
                break;
            }
            case TMConstants.WHAT_LV_SCROLL_TO_BOTTOM: {
                // The delayed post scrolls again once the new rows have laid out.
                this.adapter.listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                this.adapter.listView.setSelection(130);
                // The delayed runnable reads getCount() when it runs, so rows added during the 200
                // ms are reached.
                this.adapter.listView.postDelayed(new ScrollToBottomRunnable(this), 200L);
                break;
            }
            case TMConstants.WHAT_LV_KEEP_NORMAL: {
                // The list jumps to the bottom only if the last row was already visible, so a
                // reader scrolled up stays in place.
                this.adapter.listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
                if (this.adapter.isLastItemVisible()) {
                    this.adapter.listView.setSelection(130);
                    this.adapter.listView.postDelayed(new ScrollToBottomDelayedRunnable(this), 500L);
                } else {
                    this.adapter.listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
                }
                // The data refresh runs in both branches, after the transcript mode has been set.
                this.adapter.notifyDataSetChanged();
                break;
            }
            case TMConstants.WHAT_UPDATE_EVAL_UNRESOLVE: {
                if (message.what == TMConstants.WHAT_UPDATE_EVAL_UNRESOLVE) {
                    // Only posts TWO_NO_MATCH on the default EventBus; the adapter and list are
                    // not touched.
                    EventBus.getDefault().post(new TMEventBusBean(TMEvent.TWO_NO_MATCH));
                    return;
                }
                break;
            }
        }
    }
}
