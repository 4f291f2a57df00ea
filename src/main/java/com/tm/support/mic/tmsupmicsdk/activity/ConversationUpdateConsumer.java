/*
 * Applies bus events to the shared conversation view model from ConversationVmHolder, picking the
 * update by event type and passing the event's param through. Avatar, public icon, name and info
 * updates take a first argument of 0 or 1 (3 for type 10551). Types 1063 and 1064 change the send
 * status. Types 3002 and 1059 read a Conversation or ConversationInfoModel out of the param, and
 * 603 applies only while the host fragment is resumed. Null events and unlisted types change
 * nothing.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import greendao.gen.Conversation;
import com.zennoza.tm.tminner.android.pojo.sdkbean.conversation.ConversationInfoModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.talvino.tm_mid_transform_lib.holder.ConversationVmHolder;
import com.talvino.tm_mid_transform_lib.viewmodel.conversation.AllConversationVm;

class ConversationUpdateConsumer implements io.reactivex.functions.Consumer<MessageModel> {
    final ConversationFragment host;

    ConversationUpdateConsumer(ConversationFragment host) {
        this.host = host;
    }

    @Override
    public void accept(MessageModel event) throws Exception {
        if (event != null) {
            // vm is read once, before the switch, and used only by the 1063 and 1064 cases; the
            // other cases fetch the view model from the holder again.
            AllConversationVm vm = ConversationVmHolder.getInstance().getConversationVm();
            switch (event.getType()) {
                case 1056:
                    ConversationVmHolder.getInstance().getConversationVm()
                            .updateConversationAvator(0, event.getParam());
                    // no break: 1056 also runs the 1057 update
                case 1057:
                    ConversationVmHolder.getInstance().getConversationVm()
                            .updateConversationAvator(0, event.getParam());
                    break;
                case 1058:
                    ConversationVmHolder.getInstance().getConversationVm()
                            .updateConversationAvator(1, event.getParam());
                    break;
                case 1060:
                    ConversationVmHolder.getInstance().getConversationVm()
                            .updateConversationPublicIcon(1, event.getParam());
                    // return instead of break; nothing follows the switch, so the effect is the
                    // same.
                    return;
                case 1061:
                    ConversationVmHolder.getInstance().getConversationVm()
                            .updateConversationName(1, event.getParam());
                    break;
                case 1062:
                    ConversationVmHolder.getInstance().getConversationVm()
                            .updateConversationName(0, event.getParam());
                    break;
                case 10551:
                    ConversationVmHolder.getInstance().getConversationVm()
                            .updateConversationInfo(3, event.getParam());
                    break;
                case 1064:
                    vm.updateConversationSendStatus(1, event.getParam());
                    break;
                case 1063:
                    vm.updateConversationSendStatus(0, event.getParam());
                    break;
                case 3002:
                    ConversationVmHolder vmHolder = ConversationVmHolder.getInstance();
                    // The param must be a Conversation; its recent contact type and recent id pick
                    // the conversation whose unread state is updated.
                    vmHolder.getConversationVm()
                            .updateConversationUnread(((Conversation) event.getParam()).getRecentContactType(),
                                    ((Conversation) event.getParam()).getRecentId()
                            );
                    break;
                case 1059:
                    // The param must be a ConversationInfoModel. Its conversation's type and id
                    // and its offline flag are passed together with the event's message and last
                    // unread timestamp.
                    ConversationVmHolder.getInstance().getConversationVm()
                            .updateConversation(((ConversationInfoModel) event.getParam()).getConversation().getRecentContactType(),
                                    ((ConversationInfoModel) event.getParam()).getConversation().getRecentId(), event.getMessage(), event.getLastUnreadTimeStamp(), ((ConversationInfoModel) event.getParam()).isOffline());
                    break;
                case 603:
                    // Type 603 events that arrive while the fragment is not resumed are dropped,
                    // not kept for later.
                    if (host.resumed) {
                        host.logger.infoMessage("WHAT_STRANGER_RSP, type:");
                        ConversationVmHolder.getInstance().getConversationVm()
                                .updateConversationInfoForStrangePerson(0,
                                        event.getParam());
                    }
                    break;
            }
        }
    }
}
