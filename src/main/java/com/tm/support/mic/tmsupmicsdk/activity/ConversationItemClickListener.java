package com.tm.support.mic.tmsupmicsdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zennoza.tm.tminner.AppFlags;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.util.AppConfig;
import com.prirator.android.lib.util.StringUtils2;
import com.talvino.tm_mid_transform_lib.viewmodel.conversation.ConversationVm;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tm.support.mic.tmsupmicsdk.util.DataWatcher;
import com.tm.support.mic.tmsupmicsdk.util.TimeUtils;

import greendao.gen.ChatDraftMsg;

class ConversationItemClickListener implements AdapterView.OnItemClickListener {
    final ConversationFragment owner;

    ConversationItemClickListener(ConversationFragment owner) {
        this.owner = owner;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // List positions run one ahead of adapter indices: position 1 reads adapter item 0.
        ConversationVm vm = (ConversationVm) owner.adapter.getItem(position - 1);

        // With no view model or conversation, nothing opens, but the click is still recorded by
        // the final trackListView call.
        if (vm != null && vm.getConversation() != null) {
            int type = vm.getConversation().getRecentContactType();

            // Conversations of this type never open a chat. They are marked read, stamped with the
            // current time, and the list is redrawn.
            if (type == AppConfig.SIZE_LIMIT_LARGE) {
                if (owner.searchController != null) {

                    // Code tracking and onSystemMessageClick are exclusive. When tracking is on,
                    // only trackClick runs.
                    if(AppFlags.isCodeTrackingEnabled()){
                        owner.searchController.showToastArgs("200020", new String[0]);
                    } else {
                        owner.searchController.showSuccess();
                    }

                }

                // Unread is cleared and the last time is stored before setupContent, so the redraw
                // already shows the conversation as read.
                long time = TimeUtils.getCurrentTimeMillis();
                vm.setUnread(0);
                MTCoreData.getDefault().addOrUpdateLastTime(DataWatcher.getInstance().getCurrentUserId(),
                        vm.getConversation().getRecentId(), type, time);
                owner.setupContent();

                // Every early return has to record the click itself, because it skips the call at
                // the end of the method.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                return;
            } else if (type == AppConfig.SIZE_LIMIT_XL) {
                String userid = MTCoreData.getDefault().getUserid();
                ChatDraftMsg dbMsg = MTCoreData.getDefault().findChatDraftMsgFromDB(
                        userid, vm.getConversation().getRecentContactType(),
                        vm.getConversation().getRecentId());

                if (StringUtils2.isNotNull(dbMsg)) {
                    int chatType = dbMsg.getChatType();

                    if (!(chatType == 3)) {

                        if (owner.searchController != null) {
                            String iDToClick = vm.getConversation().getRecentId();
                            if(StringUtils2.isNotNull((Object) iDToClick)){

                                if(AppFlags.isCodeTrackingEnabled()){
                                    owner.searchController.showToastArgs("200001", "T0006", iDToClick);
                                }else {
                                    owner.searchController.showSuccessText(iDToClick);
                                }
                            }
                        }

                        Bundle bundle = new Bundle();
                        // This is the draft's chat type, so it can differ from the contact type
                        // sent on the common path.
                        bundle.putInt("chat_type_key", chatType);
                        bundle.putString("chat_id_key", vm.getConversation().getRecentId());
                        bundle.putString("chat_default_name", vm.getConversationName());

                        bundle.putString("companyId", vm.getCompanyId());
                        bundle.putString("companyName", vm.companyNameToJumpChatlist());
                        bundle.putString("companyStatus", vm.getCompanyStatus());

                        Intent intent = new Intent(owner.getActivity(), ChatListActivity.class);
                        // CLEAR_TOP reuses a ChatListActivity already in the task and closes the
                        // activities above it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtras(bundle);
                        owner.startActivity(intent);

                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                }

            }

            // Common path for every other type and for fall-throughs from the branch above.
            if (owner.searchController != null) {
                String iDToClick = vm.getConversation().getRecentId();
                if(StringUtils2.isNotNull((Object) iDToClick)){

                    if(AppFlags.isCodeTrackingEnabled()){
                    owner.searchController.showToastArgs("200001", "T0006", iDToClick);
                    }else {
                        owner.searchController.showSuccessText(iDToClick);
                    }
                }
            }

            Bundle bundle = new Bundle();
            bundle.putInt("chat_type_key", vm.getConversation().getRecentContactType());
            bundle.putString("chat_id_key", vm.getConversation().getRecentId());
            bundle.putString("chat_default_name", vm.getConversationName());

            bundle.putString("companyId", vm.getCompanyId());
            bundle.putString("companyName",vm.companyNameToJumpChatlist());
            bundle.putString("companyStatus", vm.getCompanyStatus());

            Intent intent = new Intent(owner.getActivity(), ChatListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(bundle);
            owner.startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }
}
