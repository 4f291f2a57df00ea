/*
 * Maps numeric message type codes to named kinds of message. Each constant carries its code;
 * value() returns it and parse looks a constant up by it. The codes are not contiguous (0 to 23,
 * then 33, 34, 200, 201, 300 to 302 and 404). Declaration order does not follow code order, so
 * ordinal() does not give the code.
 */
package com.zennoza.tm.tminner.android.pojo.message;

public enum MTMessageType {
    /**
     * 文本消息
     */
    TEXT(0),
    /**
     * 多媒体消息
     */
    MULTI_MEDIA(1),
    /**
     * 用户常规入群
     */
    USER_ADD(2),
    /**
     * 用户退群
     */
    USER_QUIT(3),
    /**
     * 群长主动拉人加入群聊
     */
    INVITE_USER_JOIN(4),
    /**
     * 自动回复消息
     */
    AUTO_REPLY(5),
    /**
     * 添加好友消息
     */
    FRIEND_ADD(6),
    /**
     * 离线文件消息
     */
    OFFLINE_FILE(7),
    /**
     * 作业
     */
    WORK(8),
    /**
     * 通知
     */
    NOTICE(9),
    /**
     * 群聊
     */
    CHAT(10),
    /**
     * 课程
     */
    COURSE(11),
    /**
     * 群变注册
     */
    GROUP_TO_PUBLIC(12),
    /**
     * 群变暂时
     */
    GROUP_TO_PRIVATE(13),
    /**
     * 群长转让
     */
    GROUP_TRANSFER(14),
    /**
     * 委任群管理
     */
    GROUP_SET_ADMIN(15),
    /**
     * 撤销群管理
     */
    GROUP_CANCEL_ADMIN(16),
    /**
     * 解散群
     */
    GROUP_STOP(17),
    /**
     * 从群中删人
     */
    GROUP_DELETE_USER(18),

    GROUP_EXIT(19),
    /**
     * 群离线文件
     */
    GROUP_FILE(20),
    /**
     * 提醒
     */
    SHAKE(21),
    /**
     * 在线文件消息
     */
    ONLINE_FILE(22),
    /**
     * 在线文件夹消息
     */
    ONLINE_FOLDER(23),
    /**
     * 外部群欢迎新成员加入
     */
    DEPT_GROUP_WELCOME(33),
    /**
     * 日程消息
     */
    SCHEDULE_MESSAGE(34),
    /**
     * 自我撤回消息
     */
    SELF_REVOKE_MESSAGE(200),
    /**
     * 未解析成功的MessageMeta消息
     */
    ERROR_META_MESSAGE(404),
    /**
     * 撤回消息
     */
    REVOKE_MESSAGE(201),
    /**
     * 拓展类型消息
     */
    EXTEND_MESSAGE(300),
    /**
     * 商品类型消息
     */
    PRODUCT_MESSAGE(301),
    /**
     * 邮件提醒
     */
    EMAIL_TIP_MESSAGE(302);

    int type;

    MTMessageType(int type) {
        this.type = type;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose code matches. A
     * code with no constant, such as 24 or -1, falls back to TEXT instead of failing. So an
     * unknown code and a real 0 give the same result.
     */
    public static MTMessageType parse(int messageType) {
        MTMessageType result = TEXT;
        for (MTMessageType type : MTMessageType.values()) {
            if (type.value() == messageType) {
                result = type;
                break;
            }
        }
        return result;
    }

    public int value() {
        return type;
    }
}
