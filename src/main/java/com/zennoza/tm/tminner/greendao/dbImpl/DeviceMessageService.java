package com.zennoza.tm.tminner.greendao.dbImpl;

import com.zennoza.tm.tminner.android.pojo.message.MTMessageType;
import com.zennoza.tm.tminner.util2.EntityCopier;
import com.prirator.android.lib.util.StringUtils2;

import greendao.gen.DaoSession;
import greendao.gen.DeviceMessage;
import greendao.gen.DeviceMessageDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 消息表的操作接口
 */
public class DeviceMessageService {
    private DeviceMessageDao dao = null;

    public DeviceMessageService(DaoSession session) throws Exception {
        if (session == null) {
            throw new Exception(
                    "PersonMessageService can't creat by invalid session");
        }
        dao = session.getDeviceMessageDao();
    }

    /**
     * 单条添加消息
     */
    public boolean add(DeviceMessage message) {
        // A message with the same user and SvrMsgId is not stored twice; add returns false
        // instead.
        if (isExist(message.getUserId(), message.getSvrMsgId())) {
            return false;
        }
        dao.queryBuilder();
        // insert returns the new row id, and only a positive id counts as success.
        if (dao.insert(message) > 0) {
            return true;
        }
        return false;
    }

    /**
     * 添加或者更新消息
     */
    public DeviceMessage addOrUpdate(DeviceMessage message) {
        // A null message returns null without touching the table.
        if (StringUtils2.isNull(message)) {
            return null;
        }
        DeviceMessage DeviceMessage = findMessage(message.getUserId(), message.getSvrMsgId());
        if (DeviceMessage != null) {
            EntityCopier.copy(message, DeviceMessage);
            message = DeviceMessage;
        }
        dao.insertOrReplace(message);
        return message;
    }

    public DeviceMessage findMessage(String myUid, String svrMsgId) {
        QueryBuilder<DeviceMessage> qb = dao.queryBuilder();
        qb.where(
        		DeviceMessageDao.Properties.UserId.eq(myUid),
        		DeviceMessageDao.Properties.SvrMsgId.eq(svrMsgId));
        // Returns null when no row matches and throws when several share user and SvrMsgId.
        return qb.build().forCurrentThread().unique();
    }

    public DeviceMessage getLastDeviceMsg(String myUid) {
        QueryBuilder<DeviceMessage> qb = dao.queryBuilder();
        qb.where(DeviceMessageDao.Properties.UserId.eq(myUid),
                DeviceMessageDao.Properties.MsgType.in(MTMessageType.TEXT.value(), MTMessageType.MULTI_MEDIA.value(), MTMessageType.OFFLINE_FILE.value(), MTMessageType.ONLINE_FILE.value(), MTMessageType.ONLINE_FOLDER.value(), MTMessageType.SCHEDULE_MESSAGE.value(), MTMessageType.SELF_REVOKE_MESSAGE.value(), MTMessageType.REVOKE_MESSAGE.value()));
        qb.orderDesc(DeviceMessageDao.Properties.Timestamp);
        return qb.limit(1).build().forCurrentThread().unique();
    }

    public List<DeviceMessage> getMessages(String myId, Integer ChatType, Integer limit) {
        QueryBuilder<DeviceMessage> qb = dao.queryBuilder();
        qb.where(DeviceMessageDao.Properties.UserId.eq(myId),
                DeviceMessageDao.Properties.ChatType.eq(ChatType),
                DeviceMessageDao.Properties.MsgType.in(MTMessageType.TEXT.value(), MTMessageType.MULTI_MEDIA.value(), MTMessageType.OFFLINE_FILE.value(), MTMessageType.ONLINE_FILE.value(), MTMessageType.ONLINE_FOLDER.value(), MTMessageType.SCHEDULE_MESSAGE.value(), MTMessageType.SELF_REVOKE_MESSAGE.value(), MTMessageType.REVOKE_MESSAGE.value()));
        qb.orderDesc(DeviceMessageDao.Properties.Timestamp);
        // limit is unboxed, so a null limit throws.
        qb.limit(limit);
        return qb.build().list();
    }

    /**
     * 根据时间戳获取消息
     *
     * @param limit 分页
     */
    public List<DeviceMessage> getMessagesByTime(String myId, long timestamp, Integer limit) {
        QueryBuilder<DeviceMessage> qb = dao.queryBuilder();
        qb.where(DeviceMessageDao.Properties.UserId.eq(myId),
                DeviceMessageDao.Properties.Timestamp.lt(timestamp),
                DeviceMessageDao.Properties.MsgType.in(MTMessageType.TEXT.value(), MTMessageType.MULTI_MEDIA.value(), MTMessageType.OFFLINE_FILE.value(), MTMessageType.ONLINE_FILE.value(), MTMessageType.ONLINE_FOLDER.value(), MTMessageType.SCHEDULE_MESSAGE.value()));
        qb.orderDesc(DeviceMessageDao.Properties.Timestamp);
        qb.limit(limit);
        return qb.build().list();
    }

    /**
     * 消息是否已经存在
     *
     * @return true 存在 false 不存在
     */
    public boolean isExist(String mySvrId, String svrMsgId) {
        QueryBuilder<DeviceMessage> qb = dao.queryBuilder();
        qb.where(DeviceMessageDao.Properties.UserId.eq(mySvrId),
        		DeviceMessageDao.Properties.SvrMsgId.eq(svrMsgId));
        return qb.count() > 0;
    }

    /**
     * function：已读已播
     */
    public void setMsgPlay(String myUid, String svrMsg) {
        QueryBuilder<DeviceMessage> qb = dao.queryBuilder();
        qb.where(DeviceMessageDao.Properties.UserId.eq(myUid),
        		DeviceMessageDao.Properties.SvrMsgId.eq(svrMsg));
        // When no row matches, nothing is written.
        DeviceMessage msg = qb.build().forCurrentThread().unique();
        if (msg != null) {
            msg.setPlay(true);
            dao.update(msg);
        }
    }

    /**
     * 查询指定联系人聊天未读消息数量
     */
    public int unReadCount(String myUid, String contactId, long timestamp) {
        QueryBuilder<DeviceMessage> qb = dao.queryBuilder();
        qb.where(DeviceMessageDao.Properties.UserId.eq(myUid),
            	DeviceMessageDao.Properties.FromEquipment.in(contactId),
                DeviceMessageDao.Properties.Timestamp.gt(timestamp),
                DeviceMessageDao.Properties.MsgType.in(0, 1, 7));
        return (int) qb.count();
    }

    /**
     * update message
     *
     * @param message
     */
    public void update(DeviceMessage message) {
        QueryBuilder<DeviceMessage> qb = dao.queryBuilder();
        qb.where(DeviceMessageDao.Properties.UserId.eq(message.getUserId()),
        		DeviceMessageDao.Properties.SvrMsgId.eq(message.getSvrMsgId()));

        // Only an existing row is changed. Unlike addOrUpdate, a message with no stored row is not
        // inserted.
        DeviceMessage oldMessage = qb.build().forCurrentThread().unique();
        if (StringUtils2.isNotNull(oldMessage)) {
            EntityCopier.copy(message, oldMessage);
            dao.update(oldMessage);
        }
    }

}
