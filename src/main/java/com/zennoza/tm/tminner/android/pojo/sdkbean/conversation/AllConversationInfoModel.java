package com.zennoza.tm.tminner.android.pojo.sdkbean.conversation;

import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.util.AppConfig;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;

import greendao.gen.Conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class AllConversationInfoModel {
    private AppLogger logger = new AppLogger(AllConversationInfoModel.class.getSimpleName());
    private List<ConversationInfoModel> conversations = Collections.synchronizedList(new ArrayList<ConversationInfoModel>());
    private List<ConversationsObserver> observers = new ArrayList<ConversationsObserver>();

    public void addConversation(ConversationInfoModel model) {
        synchronized (conversations) {
            logger.debug("add conversation for conversation id：" + model.getConversation().getRecentId() + " type:" + model.getConversation().getRecentContactType());
            for (ConversationInfoModel conversationInfo : conversations) {
                if (conversationInfo.getConversation().equals(model.getConversation())) {
                    conversationInfo.setUnread(conversationInfo.getUnread());
                    return;
                }
            }
            model.updateConversionModel();
            conversations.add(0, model);
            sort(null);
        }
    }

    public void addConversationVerilication(ConversationInfoModel model) {
        synchronized (conversations) {
            logger.debug("addConversationVerilication：" + model.getConversation().getRecentId() + " type:" + model.getConversation().getRecentContactType());
            for (ConversationInfoModel conversationInfo : conversations) {
                if (conversationInfo.getConversation().getRecentContactType().intValue() == AppConfig.VERIFICATION_CONTACT_TYPE) {
                    conversationInfo.setUnread(1);// 设置未读标志位为有未读验证信息
                    sort(null);
                    return;
                }
            }
            conversations.add(0, model);
            sort(null);
        }
    }

    public int allUnreadCount() {
        int count = 0;
        synchronized (conversations) {
            for (ConversationInfoModel item : conversations) {
                if (item.getConversation().getRecentContactType().intValue() != AppConfig.VERIFICATION_CONTACT_TYPE && !item.isShowNotify()) {// 验证信息未读个数不计入总未读个数
                    count = count + item.getUnread();
                }
            }
        }
        return count;
    }

    /**
     * 获取除指定会话外的所有未读个数（总个数剔除特定对象）
     *
     * @param conversationType 被剔除会话的 recentId
     */
    public int allUnreadCountExceptOne(String conversationType) {
        int count = 0;
        synchronized (conversations) {
            for (ConversationInfoModel item : conversations) {
                if (item.getConversation().getRecentContactType().intValue() == AppConfig.VERIFICATION_CONTACT_TYPE) {

                } else if (item.getConversation().getRecentId().equals(conversationType)) {
                } else if (!item.isShowNotify()) {// 验证信息未读个数不计入总未读个数
                    count = count + item.getUnread();
                }
            }
        }
        return count;
    }


    public boolean deleteConversionModel(String recentId, Integer type) {
        synchronized (conversations) {
            Iterator<ConversationInfoModel> it = conversations.iterator();
            while (it.hasNext()) {
                ConversationInfoModel next = it.next();
                Conversation item = next.getConversation();
                if (item.getRecentContactType().equals(type) && recentId.equals(item.getRecentId())) {
                    it.remove();
                    return true;
                }
            }
            return false;
        }
    }

    public List<ConversationInfoModel> getConversationList() {
        return conversations;
    }

    public ConversationInfoModel getConversionVmByType(Integer type) {
        synchronized (conversations) {
            for (ConversationInfoModel item : conversations) {
                if (item.getConversation().getRecentContactType().equals(type)) {
                    return item;
                }
            }
            return null;
        }
    }

    public boolean isExitsConversionModel(String sessionObjId, Integer type) {
        synchronized (conversations) {
            Iterator<ConversationInfoModel> it = conversations.iterator();
            while (it.hasNext()) {
                ConversationInfoModel next = it.next();
                Conversation item = next.getConversation();
                if (item.getRecentContactType().equals(type) && sessionObjId.equals(item.getRecentId())) {
                    return true;
                }
            }
        }
        return false;
    }

    public synchronized void notifyDataChanged(List<ConversationInfoModel> conversationInfos) {
        Iterator<ConversationsObserver> iterator = observers.iterator();
        while (iterator.hasNext()) {
            ConversationsObserver item = iterator.next();
            item.onUpdateConversation(conversationInfos);
        }
    }

    public synchronized void registerObserver(ConversationsObserver observer, boolean enabled) {
        if (observer == null) {
            return;
        }

        if (enabled) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    public void setConversationInfos(List<ConversationInfoModel> conversations) {
        this.conversations = conversations;
        notifyDataChanged(conversations);
    }

    public void sort(Comparator<ConversationInfoModel> comparator) {
        synchronized (conversations) {
            if (StringUtils2.isEmpty(comparator)) {
                comparator = new ConversationComparator();
            }
            Collections.sort(conversations, comparator);
        }
    }

    public void sync2server(List<ConversationInfoModel> conversations) {
        try {
            synchronized (this.conversations) {
                List<ConversationInfoModel> oldData = new ArrayList<ConversationInfoModel>(this.conversations);
                this.conversations = Collections.synchronizedList(new ArrayList<ConversationInfoModel>(conversations));
                for (ConversationInfoModel newData : this.conversations) {
                    for (ConversationInfoModel oldItem : oldData) {
                        if (newData.getConversation().equals(oldItem.getConversation())) {
                            newData.setUnread(oldItem.getUnread());
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新指定会话的最新消息，找不到时返回 null
     *
     * @param sessionType
     * @param sessionObjId
     * @param lastedMessageVm
     * @param unreadCount
     * @param isOffLine
     */
    public ConversationInfoModel updateConversation(Integer sessionType, String sessionObjId, MessageInfo lastedMessageVm,
                                                    long unreadCount, boolean isOffLine) {
        synchronized (conversations) {
            Iterator<ConversationInfoModel> it = conversations.iterator();
            while (it.hasNext()) {
                ConversationInfoModel model = it.next();
                Conversation conversationModel = model.getConversation();
                if (conversationModel.getRecentContactType().equals(sessionType)
                        && conversationModel.getRecentId().equals(sessionObjId)) {
                    model.updateConversation(lastedMessageVm, unreadCount, isOffLine);
                    model.setOffline(isOffLine);
                    if (!isOffLine) { //仅在非离线时移到顶部
                        it.remove();
                        conversations.add(0, model);
                    }
                    return model;
                }
            }
            return null;
        }
    }
}
