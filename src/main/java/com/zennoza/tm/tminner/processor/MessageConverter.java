/*
 * Every converter funnels into fill, which walks the destination's properties through
 * BeanInspector and copies values from same-named getters via convertValue. The public methods
 * then overwrite by hand the fields whose names differ, so those lines must come after fill. Each
 * entity has toX to build a row from a MessageInfo, toMessageInfo to read a row back, and fill,
 * copy or convert methods that write a server protobuf into an existing row. Many methods only
 * delegate to another. No state is kept; the logged-in user id is read from MTCoreData at call
 * time.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.mtcore.MTCoreData;

import com.alibaba.fastjson.JSON;
import com.google.protobuf.ProtocolMessageEnum;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;
import com.zennoza.tm.tminner.android.pojo.message.MTMessageType;
import com.zennoza.tm.tminner.android.pojo.message.MessageMeta;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.android.pojo.viewmodel.schedule.ScheduleTipMsg;
import com.zennoza.tm.tminner.beans.BeanInspector;
import com.zennoza.tm.tminner.beans.PropertyInfo;

import greendao.gen.Conversation;
import greendao.gen.DeviceMessage;
import greendao.gen.Friend;
import greendao.gen.Group;
import greendao.gen.GroupDivide;
import greendao.gen.GroupFileInfo;
import greendao.gen.GroupMessageDB;
import greendao.gen.GroupUser;
import greendao.gen.OfficialAccountMsg;
import greendao.gen.PersonMessage;
import greendao.gen.ScheduleInfo;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Converts between the protobuf messages, the stored entities and the MessageInfo the chat shows.
 * Properties of the same name are carried over (numbers widened or narrowed, enums as their
 * number, the message meta as its JSON text); what differs in name is set by hand. A person
 * message from the server carries its sender in userId; a stored person message keeps the
 * sender in friendUid and the recipient in toUserId.
 */
public final class MessageConverter {

    /**
     * Only static members; the private constructor keeps the class from being instantiated.
     */
    private MessageConverter() {
    }

    // ---- the person messages ----

    public static PersonMessage toPersonMessage(MessageInfo info) {
        PersonMessage p = new PersonMessage();
        // fill runs first, so the hand-set lines below override anything it copied under the same
        // names.
        fill(info, p);
        // rows belong to the logged-in user
        p.setUserId(MTCoreData.getDefault().getUserid());
        // MessageInfo names the text message and the row names it msg, so fill cannot match them
        // and the text is copied here.
        p.setMsg(info.getMessage());
        p.setFriendUid(info.getFromUserId());
        p.setToUserId(info.getToUserId());
        p.setFromEquipment(String.valueOf(info.getFromEquipment()));
        // Only SEND_STATUS_SUCCESS becomes true; a failed or any other status is stored as false.
        p.setSendStatus(info.getSendStatus() == MessageInfo.SEND_STATUS_SUCCESS);
        return p;
    }

    public static MessageInfo toMessageInfo(PersonMessage p) {
        MessageInfo info = new MessageInfo();
        fill(p, info);
        info.setMessage(p.getMsg());
        info.setFromUserId(p.getFriendUid());
        info.setToUserId(p.getToUserId());
        // Contact type 0 marks a person chat; group rows get 1 and device rows 4 below.
        info.setContactType(0);
        // A null stored status counts as success, so only an explicit false reads back as
        // SEND_STATUS_FAILED.
        info.setSendStatus(p.getSendStatus() == null || p.getSendStatus()
                ? MessageInfo.SEND_STATUS_SUCCESS : MessageInfo.SEND_STATUS_FAILED);
        return info;
    }

    /**
     * Alias of toMessageInfo(PersonMessage), as is toPersonMessageInfo below.
     */
    public static MessageInfo personMessageToInfo(PersonMessage p) {
        return toMessageInfo(p);
    }

    public static MessageInfo toPersonMessageInfo(PersonMessage p) {
        return toMessageInfo(p);
    }

    /**
     * A message the server sent: its userId is the sender; the recipient is the stored row's
     * userId (the logged-in user), set by the caller.
     */
    public static void fillPersonMessage(PersonMessage p, Messages.Message m) {
        fill(m, p);
        // friendUid takes the protobuf's userId after fill has copied the other properties.
        p.setFriendUid(m.getUserId());
        // toUserId is filled from the row's userId only while it is still unset and userId is
        // present; an existing toUserId is kept.
        if (p.getToUserId() == null && p.getUserId() != null) {
            p.setToUserId(p.getUserId());
        }
        // Rows filled from server messages are always marked as sent.
        p.setSendStatus(true);
    }

    public static void copyPersonMessage(PersonMessage p, Messages.Message m) {
        fillPersonMessage(p, m);
    }

    public static void convert(PersonMessage p, Messages.Message m) {
        fillPersonMessage(p, m);
    }

    // ---- the group messages ----

    public static GroupMessageDB toGroupMessage(MessageInfo info) {
        GroupMessageDB g = new GroupMessageDB();
        fill(info, g);
        g.setUserId(MTCoreData.getDefault().getUserid());
        g.setMsg(info.getMessage());
        // The target group becomes groupId and the sender becomes groupUserId, the names the group
        // row uses.
        g.setGroupId(info.getToGroupId());
        g.setGroupUserId(info.getFromUserId());
        g.setSendStatus(info.getSendStatus() == MessageInfo.SEND_STATUS_SUCCESS);
        return g;
    }

    public static MessageInfo toMessageInfo(GroupMessageDB g) {
        MessageInfo info = new MessageInfo();
        fill(g, info);
        info.setMessage(g.getMsg());
        info.setToGroupId(g.getGroupId());
        info.setFromUserId(g.getGroupUserId());
        info.setContactType(1);
        info.setSendStatus(g.getSendStatus() == null || g.getSendStatus()
                ? MessageInfo.SEND_STATUS_SUCCESS : MessageInfo.SEND_STATUS_FAILED);
        return info;
    }

    public static MessageInfo groupMessageToInfo(GroupMessageDB g) {
        return toMessageInfo(g);
    }

    public static MessageInfo toGroupMessageInfo(GroupMessageDB g) {
        return toMessageInfo(g);
    }

    public static void fillGroupMessage(GroupMessageDB g, Messages.GroupMessage m) {
        fill(m, g);
        g.setSendStatus(true);
    }

    public static void copyGroupMessage(GroupMessageDB g, Messages.GroupMessage m) {
        fillGroupMessage(g, m);
    }

    /**
     * Takes any source object and copies same-named properties only, without setting the send
     * status as fillGroupMessage does.
     */
    public static void fillGroupMessageDB(GroupMessageDB g, Object source) {
        fill(source, g);
    }

    // ---- the device messages ----

    public static DeviceMessage toDeviceMessage(MessageInfo info) {
        DeviceMessage d = new DeviceMessage();
        fill(info, d);
        d.setMsg(info.getMessage());
        // The meta is stored as JSON text, and toMessageInfo(DeviceMessage) parses it back.
        d.setMeta(JSON.toJSONString(info.getMsgMeta()));
        d.setFromEquipment(info.getFromEquipment());
        d.setToequipment(info.getToEquipment());
        d.setSendStatus(info.getSendStatus() == MessageInfo.SEND_STATUS_SUCCESS);
        return d;
    }

    public static MessageInfo toMessageInfo(DeviceMessage d) {
        MessageInfo info = new MessageInfo();
        fill(d, info);
        info.setMessage(d.getMsg());
        if (d.getMeta() != null) {
            // Parsed again after fill; a null meta leaves whatever fill set.
            info.setMsgMeta(JSON.parseObject(d.getMeta(), MessageMeta.class));
        }
        info.setContactType(4);
        info.setSendStatus(d.getSendStatus() == null || d.getSendStatus()
                ? MessageInfo.SEND_STATUS_SUCCESS : MessageInfo.SEND_STATUS_FAILED);
        return info;
    }

    public static MessageInfo toDeviceMessageInfo(DeviceMessage d) {
        return toMessageInfo(d);
    }

    public static void fillDeviceMessage(DeviceMessage d, Messages.DeviceMessage m) {
        fill(m, d);
        d.setSendStatus(true);
    }

    public static void copyDeviceMessage(DeviceMessage d, Messages.DeviceMessage m) {
        fillDeviceMessage(d, m);
    }

    /**
     * The newest of the fetched device messages into d.
     */
    public static void convert(DeviceMessage d, List<DeviceMessage> messages) {
        // A null or empty list leaves d unchanged; otherwise the last element is taken as the
        // newest, so the list must run oldest first.
        if (messages != null && !messages.isEmpty()) {
            fill(messages.get(messages.size() - 1), d);
        }
    }

    public static void convert(DeviceMessage d, Object source) {
        fill(source, d);
    }

    // ---- the official account messages ----

    public static OfficialAccountMsg toOfficialAccountMsg(String userId, MessageInfo info) {
        OfficialAccountMsg o = new OfficialAccountMsg();
        fill(info, o);
        // The user id comes from the caller here, not from MTCoreData as in the person and group
        // converters.
        o.setUserId(userId);
        o.setMsg(info.getMessage());
        return o;
    }

    public static MessageInfo toMessageInfo(OfficialAccountMsg o) {
        MessageInfo info = new MessageInfo();
        // Unlike the other readers, this one uses MessageInfo.parseFrom instead of fill.
        info.parseFrom(o);
        return info;
    }

    public static void fillOfficialAccountMsg(OfficialAccountMsg o, Messages.OfficialAccountMessage m) {
        fill(m, o);
    }

    public static void convert(OfficialAccountMsg o, Object m) {
        fill(m, o);
    }

    // ---- contacts, groups and the rest: same-named properties ----

    public static void fillFriend(Friend friend, Object rsp) {
        fill(rsp, friend);
    }

    public static void convert(Friend friend, Messages.UserInfoRsp rsp) {
        fill(rsp, friend);
        // friendUserId is set from the response's userId; fill has already copied userId under its
        // own name if Friend has such a property.
        friend.setFriendUserId(rsp.getUserId());
    }

    public static void convert(Conversation conversation, Object contact) {
        fill(contact, conversation);
    }

    public static void fillGroup(Group group, Object rsp) {
        fill(rsp, group);
    }

    public static void convert(Group group, Object rsp) {
        fill(rsp, group);
    }

    public static void fillGroupUser(GroupUser groupUser, Object rsp) {
        fill(rsp, groupUser);
    }

    public static void convert(GroupUser groupUser, Object rsp) {
        fill(rsp, groupUser);
    }

    public static void fillGroupDivide(GroupDivide groupDivide, Object rsp) {
        fill(rsp, groupDivide);
    }

    public static void fillScheduleTipMsg(ScheduleTipMsg tip, Object message) {
        fill(message, tip);
    }

    public static void convert(ScheduleTipMsg tip, Messages.ScheduleTipMessage message) {
        fill(message, tip);
    }

    public static ScheduleInfo toScheduleInfo(Object source) {
        // A fresh entity: properties with no same-named source property keep their defaults.
        ScheduleInfo info = new ScheduleInfo();
        fill(source, info);
        return info;
    }

    public static GroupFileInfo toGroupFileInfo(Object source) {
        GroupFileInfo info = new GroupFileInfo();
        fill(source, info);
        return info;
    }

    /**
     * Sets on dest every property src has under the same name, converted to the setter's type.
     * The row id is left alone; values that do not convert are skipped.
     */
    static void fill(Object src, Object dest) {
        // Null on either side does nothing.
        if (src == null || dest == null) {
            return;
        }
        // The source properties are read once; each destination setter then scans them for a
        // getter of the same name.
        PropertyInfo[] from = BeanInspector.getPropertyInfos(src.getClass());
        for (PropertyInfo to : BeanInspector.getPropertyInfos(dest.getClass())) {
            Method setter = to.getSetter();
            // Properties without a setter, and id, are skipped, so a row's primary key is never
            // taken from the source.
            if (setter == null || "id".equals(to.getName())) {
                continue;
            }
            for (PropertyInfo pi : from) {
                if (pi.getGetter() == null || !pi.getName().equals(to.getName())) {
                    continue;
                }
                try {
                    Object value = convertValue(pi.getGetter().invoke(src), setter.getParameterTypes()[0]);
                    // A null result is not set, so a missing or unconvertible value keeps dest's
                    // current value instead of clearing it.
                    if (value != null) {
                        setter.invoke(dest, value);
                    }
                } catch (ReflectiveOperationException | RuntimeException e) {
                    // a property of another shape under the same name: left as it is
                }
                // Stops at the first getter whose name matches, whether or not its value was set.
                break;
            }
        }
    }

    /**
     * Order matters: enums become their number first, so a protobuf enum with number 2 going to a
     * long setter gives 2L, and going to a String setter gives "2".
     */
    private static Object convertValue(Object value, Class<?> type) {
        if (value == null) {
            return null;
        }
        if (value instanceof ProtocolMessageEnum) {
            value = ((ProtocolMessageEnum) value).getNumber();
        } else if (value instanceof MTMessageType) {
            value = ((MTMessageType) value).value();
        }
        // An int.class parameter is never isInstance of a boxed value, so an Integer going to an
        // int setter falls through to the number branch below.
        if (type.isInstance(value)) {
            return value;
        }
        if (type == MTMessageType.class && value instanceof Number) {
            return MTMessageType.parse(((Number) value).intValue());
        }
        if (type == MessageMeta.class && value instanceof String) {
            // An empty string gives null, so fill keeps dest's meta.
            return ((String) value).isEmpty() ? null : JSON.parseObject((String) value, MessageMeta.class);
        }
        if (type == String.class) {
            // Anything can go to a String: a MessageMeta becomes JSON text, anything else goes
            // through String.valueOf, so 12L becomes "12".
            return value instanceof MessageMeta ? JSON.toJSONString(value) : String.valueOf(value);
        }
        // Numbers are narrowed or widened: 5000000000L sent to an int setter overflows to
        // 705032704, and any non-zero number becomes true for a boolean setter.
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == int.class || type == Integer.class) {
                return n.intValue();
            }
            if (type == long.class || type == Long.class) {
                return n.longValue();
            }
            if (type == boolean.class || type == Boolean.class) {
                return n.intValue() != 0;
            }
        }
        // Non-empty strings are parsed, and "12a" throws NumberFormatException, which fill
        // catches; an empty string falls through to null.
        if (value instanceof String && !((String) value).isEmpty()) {
            String s = (String) value;
            if (type == int.class || type == Integer.class) {
                return Integer.valueOf(s);
            }
            if (type == long.class || type == Long.class) {
                return Long.valueOf(s);
            }
        }
        // A Boolean going to a Boolean setter already passed the isInstance check; this covers the
        // primitive boolean setter.
        if (value instanceof Boolean && (type == boolean.class)) {
            return value;
        }
        // Anything not matched, such as a String going to a boolean setter, gives null, so fill
        // leaves that property alone.
        return null;
    }
}
