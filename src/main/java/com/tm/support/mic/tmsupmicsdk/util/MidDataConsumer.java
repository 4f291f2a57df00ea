/*
 * Dispatches MidDataModel bus events by type. Type 101 stores the carried friend groups in
 * DataWatcher, and 103 stores the conversations. Each case logs before storing; null models and
 * other types are dropped.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import com.talvino.tm_mid_transform_lib.RxBusBiu.MidDataModel;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class MidDataConsumer implements Consumer<MidDataModel> {
    final RxEventHub hub;

    MidDataConsumer(RxEventHub hub) {
        this.hub = hub;
    }

    @Override
    public void accept(@NonNull MidDataModel midDataModel) throws Exception {
        if (midDataModel != null) {
            switch (midDataModel.getType()) {
                case 101:
                    hub.logger.info("accept: receive all friendgroups end");
                    // Same effect as AllGroupsConsumer, for friend groups that arrive wrapped in a
                    // MidDataModel.
                    hub.sessionManager.setFriendGroups(midDataModel.getAllFriendGroupsVM());
                    break;
                case  103:
                    hub.logger.info("已收到会话数据");
                    hub.sessionManager.setConversations(midDataModel.getAllConversationVm());
                    break;
            }
        }
    }

}
