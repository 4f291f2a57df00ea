/*
 * Routes each MessageModel from the SDK to the chat presenter or its view, chosen by the model's
 * numeric type. Each case reads its input from the model's message or param and casts param to the
 * type that case expects. It then calls one or more presenter or view methods. Some cases check
 * that a view is attached first, while others call the view directly. Unknown types and 302 do
 * nothing.
 */
package com.tm.support.mic.tmsupmicsdk.chat;

import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.FriendModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.prirator.android.lib.util.StringUtils2;
import com.talvino.tm_mid_transform_lib.mapper.ModelToVmMapper;
import com.talvino.tm_mid_transform_lib.viewmodel.friend.FriendInfoVM;
import com.tm.support.mic.tmsupmicsdk.model.EventType;
import com.tm.support.mic.tmsupmicsdk.model.FriendInfoWrapper;
import com.tm.support.mic.tmsupmicsdk.util.DataWatcher;
import com.tm.support.mic.tmsupmicsdk.util.TimeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class MessageModelConsumer implements Consumer<MessageModel> {
  final ChatListPresenter presenter;

  MessageModelConsumer(ChatListPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void accept(@NonNull MessageModel messageModel) throws Exception {
    if (messageModel != null) {
      int actionTag = messageModel.getType();
      switch (actionTag) {
        case 104:
          // Hands the message to DataWatcher observers without touching the view.
          DataWatcher.getInstance().postObserverMessage(messageModel.getMessage());
          break;

        case 103:
          if (presenter.view != null) {
            presenter.view.markMessagesRead();
          }
          MessageInfo mMessageInfo = messageModel.getMessage();
          if (mMessageInfo != null && !mMessageInfo.getFromUserId().equals(presenter.getCurrentUid())) {
            presenter.processStrangerStatus();
          }
          presenter.processStrangerStatus();
          // The message read above is posted after the view has been marked read; it may be null
          // here.
          DataWatcher.getInstance().postMessage(mMessageInfo);
          break;

        // Both fetch-end types, 3001 and 3003, lead to the same friend info handling.
        case 3001:
          presenter.processFriendInfoByFetchEnd();
          break;
        case 3003:
          presenter.processFriendInfoByFetchEnd();
          break;
        case 3019:
          presenter.refreshContactStatus();
          break;

        case 306:
          // Reloads the open chat up to the current network time. chatType 4 reads device
          // messages, 0 a person chat and 1 a group chat. Any other chatType shows the empty list
          // created here.
          List<MessageInfo> messageList = new ArrayList<>();
          if (presenter.chatType == 4) {
            messageList = MTCoreData.getDefault()
                .findDeviceMsg(MTCoreData.getDefault().getUserid(), TimeUtils.getNetworkTimeMillis());
          } else if (presenter.chatType == 0) {
            messageList = MTCoreData.getDefault()
                .findPersonMsg(MTCoreData.getDefault().getUserid(), presenter.chatId, TimeUtils.getNetworkTimeMillis());
          } else if (presenter.chatType == 1) {
            messageList = MTCoreData.getDefault()
                .findGroupMsg(MTCoreData.getDefault().getUserid(), presenter.chatId, TimeUtils.getNetworkTimeMillis());
          }
          presenter.view.showMessages(messageList);
          break;

        case 604:
          // Param must be a String holding JSON, which is passed unchanged to the view.
          String json = (String) messageModel.getParam();
          presenter.view.showUrlMessage(json);
          break;

        case 1067:
          // An empty map does nothing. Otherwise only the list under the first key the iterator
          // yields reaches the view, and only if a view is attached.
          Map<String, List<MessageInfo>> currentMap = (Map<String, List<MessageInfo>>) messageModel.getParam();
          if (!currentMap.isEmpty()) {
            Iterator iterator = currentMap.keySet().iterator();
            if (iterator.hasNext()) {
              String fixKey = iterator.next().toString(); // 一次只会滚动到一个key中的消息位置
              List<MessageInfo> currentList = currentMap.get(fixKey);
              if (presenter.view != null) {
                presenter.logger
                    .info("WHAT_ADD_MSG_LIST_TO_FIRST_FOR_LOCLASEARCH map key:" + fixKey + ", msgList size:" + currentList.size());
                presenter.view.addMessagesToFirst(currentList, fixKey);
              }
            }
          }
          break;

        case 115:
          presenter.onEventMainThread(EventType.STRANGER_INFO_UPDATE);
          break;

        case 121:
          // With refreshing disabled, type 121 returns before any of its updates, including the
          // stranger update.
          if (!presenter.refreshEnabled) {
            return;
          }
          // Only an event whose param equals chatId reloads the open chat's info. The stranger
          // update below runs for any id.
          if (messageModel.getParam().equals(presenter.chatId)) {
            presenter.processInfoByTypeAndIdOnly(presenter.chatType, presenter.chatId);
            presenter.notifyFriendInfo(presenter.chatType, presenter.chatId);
          }
          presenter.onEventMainThread(EventType.STRANGER_INFO_UPDATE);
          break;
        case 124:
          presenter.onEventMainThread(EventType.STRANGER_INFO_UPDATE);
          break;
        case 122:
          // Types 122, 123 and 126 convert the FriendModel param to a FriendInfoVM and wrap it
          // with operation codes 2, 4 and 3 respectively.
          FriendInfoVM friendInfo124 = ModelToVmMapper.toFriendInfoVm((FriendModel) messageModel.getParam());
          presenter.onFriendOperationEvent(new FriendInfoWrapper(2, friendInfo124));
          break;
        case 123:
          FriendInfoVM friendInfo125 = ModelToVmMapper.toFriendInfoVm((FriendModel) messageModel.getParam());
          presenter.onFriendOperationEvent(new FriendInfoWrapper(4, friendInfo125));
          break;
        case 126:
          FriendInfoVM friendInfo126 = ModelToVmMapper.toFriendInfoVm((FriendModel) messageModel.getParam());
          presenter.onFriendOperationEvent(new FriendInfoWrapper(3, friendInfo126));
          break;

        case 302:
          break;

        case 704:
          presenter.view.clearMessages();
          break;

        case 1034:
          presenter.view.updateMessage(messageModel.getMessage());
          break;

        // 1025 saves the draft. 1026 and 1027 both close the dialog, and 1026 also refreshes the
        // title.
        case 1025:
          presenter.saveDraft();
          break;
        case 1026:
          presenter.view.dismissDialog();
          presenter.view.refreshTitle();
          break;
        case 1027:
          presenter.view.dismissDialog();
          break;
        case 1028:
          // Shows the image only when the param path string is non-empty.
          if (StringUtils2.isNotEmpty((String) messageModel.getParam())) {
            presenter.view.showImageFile((String) messageModel.getParam());
          }
          break;

        default:
          break;
      }
    }
  }
}
