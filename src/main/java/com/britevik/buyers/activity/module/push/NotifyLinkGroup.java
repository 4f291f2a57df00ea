/*
 * Sorts every push MessageType into one of four groups and ties each group to a NotifyChannel
 * through a static EnumMap filled once when the enum class loads. getGroupByLink scans the groups
 * in declaration order and returns the first one listing the type. The usual path is from a link
 * to its group, then through the map to a channel.
 */
package com.britevik.buyers.activity.module.push;

import com.britevik.common.NotifyChannel;

import java.util.EnumMap;
import java.util.Map;

/**
 * The groups of push links that share a notification channel.
 */
public enum NotifyLinkGroup {
    MESSAGE(MessageType.MAIL_DETAIL, MessageType.RFQ_REEDIT, MessageType.QUOTATION_LIST, MessageType.GET_QUOTATION,
            MessageType.MESSAGE_NOTIFICATION_DETAIL, MessageType.MY_ACCOUNT),
    PROMOTION(MessageType.WEB_URL, MessageType.HOME, MessageType.SPECIAL_DETAIL, MessageType.BUYER_REGISTER,
            MessageType.BUYER_LOGIN, MessageType.BUYER_POST_RFQ, MessageType.BUYER_VIDEOS, MessageType.BUYER_CONTACT_US),
    SUBSCRIPTION(MessageType.SUBSCRIPTION, MessageType.BUYER_PERSONAL_RECOMMEND),
    CHAT(MessageType.TM_CHAT, MessageType.TM_APPLY_ADDRESS_LIST, MessageType.CUSTOMER_SERVICE);

    /**
     * All four groups are put in the map, so looking up any non-null group gives a channel.
     */
    public static final Map<NotifyLinkGroup, NotifyChannel> LinkGroupToChannelMap = new EnumMap<>(NotifyLinkGroup.class);

    static {
        LinkGroupToChannelMap.put(MESSAGE, NotifyChannel.MESSAGE);
        LinkGroupToChannelMap.put(PROMOTION, NotifyChannel.PROMOTION);
        LinkGroupToChannelMap.put(SUBSCRIPTION, NotifyChannel.SUBSCRIPTION);
        LinkGroupToChannelMap.put(CHAT, NotifyChannel.CHAT);
    }

    /**
     * The varargs array each constant passes to the constructor, kept as given.
     */
    private final MessageType[] links;

    NotifyLinkGroup(MessageType... links) {
        this.links = links;
    }

    /** The group of a link; null for a null link. */
    public static NotifyLinkGroup getGroupByLink(MessageType link) {
        // For example, TM_CHAT is not listed under MESSAGE, PROMOTION or SUBSCRIPTION, so the scan
        // reaches CHAT and returns it. Every MessageType constant is listed exactly once, so a
        // non-null link always finds a group.
        for (NotifyLinkGroup group : values()) {
            for (MessageType type : group.links) {
                if (type == link) {
                    return group;
                }
            }
        }
        return null;
    }
}
