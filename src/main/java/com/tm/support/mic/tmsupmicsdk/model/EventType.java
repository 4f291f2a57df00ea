package com.tm.support.mic.tmsupmicsdk.model;

/**
 * des:事件类型
 */
public enum EventType {
    /**
     * Inserting or reordering entries shifts ordinal() values, so add new events at the end if
     * ordinals are stored or compared.
     */
    HAS_NEW_VERSION,//跟易新版本
    LOGOUT_SUCCESS,
    LOGOUT_OUT_TIME,
    NETWORK_ENABLE,
    NETWORK_DISABLE,
    FRIEND_GROUP_UPDATE, // 更新分组
    FRIEND_SELF_INFO,    // 请求个人信息
    FRIEND_DETAIL_INFO,  // 请求好友详细信息
    FRIEND_REMARK_UPDATE,  // 更新好友备注信息
    FRIEND_REMARK_UPDATE_TIME_OUT,
    UPDATE_USER_SIGNATURE_TIME_OUT,
    FRIEND_SELF_HEAD_UPDATE,
    UPDATE_HEAD_FAILED,
    UPDATE_HEAD_FAILED_TIME_OUT,
    GROUP_DIVIDE_GROUPS_UPDATE,// 更新分割群组
    GROUP_DIVIDE_GROUP_SETTING, //  保存心有灵犀群组配置
    GROUP_USER_SETTING_TIME_OUT,
    GROUP_SETTING_SINGLE,//查询当前人在群中的所有的个人设置
    GROUP_USER_INFO_SINGLE,//查询当前人在群中的个人信息
    GROUP_USER_INFO,//批量查询当前群中人员信息
    //获取图库列表成功
    LOAD_PHOTO_DIRECTORIES_SUCCESS,
    //刷新会话列表
    CONVERSATION_LIST_UPDATE,
    //更新陌生人通知信息
    STRANGER_INFO_UPDATE,
    //刷新通知列表 某种条件 黄点显示关闭
    REFRESH_INFO_MSG,
}
