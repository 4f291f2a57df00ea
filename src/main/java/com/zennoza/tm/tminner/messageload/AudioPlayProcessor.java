/*
 * Marks one voice message as played in the group or the person message store.
 */
package com.zennoza.tm.tminner.messageload;

import com.zennoza.tm.tminner.android.pojo.message.AudioPlayer;
import com.zennoza.tm.tminner.task.BaseHandler;

/**
 * Marks a voice message as played.
 */
public class AudioPlayProcessor extends BaseHandler<AudioPlayer, Void> {

    @Override
    public Void handle(AudioPlayer audio) {
        // Type 1 goes to the group message store and any other type to the person store, both
        // keyed by the logged-in user and the server message id.
        if (audio.getType() == 1) {
            getGroupMessageService().setMsgPlay(getSelfUserId(), audio.getSvrMsgId());
        } else {
            getPersonMessageService().setMsgPlay(getSelfUserId(), audio.getSvrMsgId());
        }
        return null;
    }
}
