/*
 * Maps each message type string, whether a server request, response, notification or local task
 * name, to one handler object, and resolves an incoming string to its constant. Each constant
 * builds its handler once, when the enum class is initialized, and that same instance is then
 * shared by everyone who reads it through getHandler. Both fromValue and guard pass through
 * isDisabled, which reads the current SdkConfig and sends any type belonging to a switched-off
 * feature (schedules, groups, official accounts, device messages) to UNKNOWN. The name arrays
 * after the constants define those feature groupings, and the setters can replace a constant's
 * value or handler at runtime, which changes every later lookup.
 */
package com.zennoza.tm.tminner.task;

import com.zennoza.tm.tminner.SdkConfig;
import com.zennoza.tm.tminner.serverinfo.ServerInfoProcessor;
import com.zennoza.tm.tminner.core.task.messageload.ActivateAccountTask;
import com.zennoza.tm.tminner.messageload.AudioPlayProcessor;
import com.zennoza.tm.tminner.messageload.ConversationRefreshProcessor;
import com.zennoza.tm.tminner.messageload.DraftMsgProcessor;
import com.zennoza.tm.tminner.core.task.messageload.FetchMessageMonitorTask;
import com.zennoza.tm.tminner.messageload.FetchMessageTask;
import com.zennoza.tm.tminner.messageload.FriendGroupsHandler;
import com.zennoza.tm.tminner.messageload.GroupDivideTask;
import com.zennoza.tm.tminner.messageload.GroupUserTask;
import com.zennoza.tm.tminner.messageload.LoadConversationsTask;
import com.zennoza.tm.tminner.messageload.LoadMessageHandler;
import com.zennoza.tm.tminner.messageload.SearchMessageHandler;
import com.zennoza.tm.tminner.messageload.SendMessageProcessor;
import com.zennoza.tm.tminner.messageload.UnreadCountTask;
import com.zennoza.tm.tminner.messageload.UpdateFileMsgProcessor;
import com.zennoza.tm.tminner.core.task.messageload.UpdateUserCompanyInfoTask;
import com.zennoza.tm.tminner.messageload.UploadFileResetProcessor;
import com.zennoza.tm.tminner.sync.handler.GroupMessageHandler;
import com.zennoza.tm.tminner.sync.handler.KeyboardInputHandler;
import com.zennoza.tm.tminner.sync.handler.PersonMessageHandler;
import com.zennoza.tm.tminner.a.a.receive.ActiveStatusChangeHandler;
import com.zennoza.tm.tminner.a.a.receive.AddFriendAnswerSysHandler;
import com.zennoza.tm.tminner.a.a.receive.AddFriendFailSysHandler;
import com.zennoza.tm.tminner.a.a.receive.AddFriendSucceededSysHandler;
import com.zennoza.tm.tminner.a.a.receive.AddFriendSysHandler;
import com.zennoza.tm.tminner.a.a.receive.AddFriendWithoutValidateSysHandler;
import com.zennoza.tm.tminner.a.a.receive.AddedFriendSucceededSysHandler;
import com.zennoza.tm.tminner.a.a.receive.AddedGroupUserInfosSysHandler;
import com.zennoza.tm.tminner.a.a.receive.DeleteFriendHandler;
import com.zennoza.tm.tminner.a.a.receive.DisableGroupHandler;
import com.zennoza.tm.tminner.a.a.receive.DoneScheduleHandler;
import com.zennoza.tm.tminner.a.a.receive.GroupFileAddedHandler;
import com.zennoza.tm.tminner.a.a.receive.GroupFileDeletedHandler;
import com.zennoza.tm.tminner.a.a.receive.KickoutNtyHandler;
import com.zennoza.tm.tminner.a.a.receive.MessageReadHandler;
import com.zennoza.tm.tminner.a.a.receive.MicKeyStatusHandler;
import com.zennoza.tm.tminner.a.a.receive.NewSysNtyHandler;
import com.zennoza.tm.tminner.a.a.receive.ReceptNtyHandler;
import com.zennoza.tm.tminner.a.a.receive.ScheduleCanceledHandler;
import com.zennoza.tm.tminner.a.a.receive.ScheduleInfoHandler;
import com.zennoza.tm.tminner.a.a.receive.TransferGroupHandler;
import com.zennoza.tm.tminner.a.a.receive.UpdateUserStatusHandler;
import com.zennoza.tm.tminner.a.a.receive.UserHeadHandler;
import com.zennoza.tm.tminner.a.a.receive.UserInfoHandler;
import com.zennoza.tm.tminner.a.a.receive.UserPendantHandler;
import com.zennoza.tm.tminner.a.a.receive.UserSignatureHandler;
import com.zennoza.tm.tminner.a.a.request.AddFriendProcessor;
import com.zennoza.tm.tminner.a.a.request.CancelScheduleProcessor;
import com.zennoza.tm.tminner.a.a.request.ConversationReadProcessor;
import com.zennoza.tm.tminner.a.a.request.ConversationStrangerFetcher;
import com.zennoza.tm.tminner.a.a.request.CreateGroupRequest;
import com.zennoza.tm.tminner.a.a.request.CreateScheduleRequest;
import com.zennoza.tm.tminner.a.a.request.DeleteConversationRequest;
import com.zennoza.tm.tminner.a.a.request.DeleteFriendRequest;
import com.zennoza.tm.tminner.a.a.request.DeleteScheduleRequest;
import com.zennoza.tm.tminner.a.a.request.DisableGroupRequest;
import com.zennoza.tm.tminner.a.a.request.DomainUserInfoRequest;
import com.zennoza.tm.tminner.a.a.request.DoneScheduleRequest;
import com.zennoza.tm.tminner.a.a.request.EnableMicKeyRequest;
import com.zennoza.tm.tminner.a.a.request.EnableMicKeyTokenRequest;
import com.zennoza.tm.tminner.a.a.request.ExitGroupRequest;
import com.zennoza.tm.tminner.a.a.request.FetchDeviceMessagesRequest;
import com.zennoza.tm.tminner.a.a.request.FetchMessageRequest;
import com.zennoza.tm.tminner.a.a.request.FetchMessagesRequest;
import com.zennoza.tm.tminner.a.a.request.ForwardMessageRequest;
import com.zennoza.tm.tminner.a.a.request.FriendGroupsRequest;
import com.zennoza.tm.tminner.a.a.request.FriendNoDisturbRequest;
import com.zennoza.tm.tminner.a.a.request.FriendRuleRequest;
import com.zennoza.tm.tminner.a.a.request.FriendsRequest;
import com.zennoza.tm.tminner.a.a.request.GetLastChatTimeRequest;
import com.zennoza.tm.tminner.a.a.request.GetOfficialLastChatTimeRequest;
import com.zennoza.tm.tminner.a.a.request.GetScheduleInfoRequest;
import com.zennoza.tm.tminner.a.a.request.GetSysNtyRequest;
import com.zennoza.tm.tminner.a.a.request.GetUserInfoRequest;
import com.zennoza.tm.tminner.a.a.request.GroupDividesRequest;
import com.zennoza.tm.tminner.a.a.request.GroupFileDownloadCompleteRequest;
import com.zennoza.tm.tminner.a.a.request.GroupFileOperateRequest;
import com.zennoza.tm.tminner.a.a.request.GroupFilesRequest;
import com.zennoza.tm.tminner.a.a.request.GroupInfoRequest;
import com.zennoza.tm.tminner.a.a.request.GroupSingleUserInfoRequest;
import com.zennoza.tm.tminner.a.a.request.GroupUserIdsRequest;
import com.zennoza.tm.tminner.a.a.request.GroupUserInfoRequest;
import com.zennoza.tm.tminner.a.a.request.GroupsRequest;
import com.zennoza.tm.tminner.a.a.request.InviteReqProcessor;
import com.zennoza.tm.tminner.a.a.request.InviteUserJoinGroupRequest;
import com.zennoza.tm.tminner.a.a.request.LogoutProcessor;
import com.zennoza.tm.tminner.a.a.request.MicKeyQrCodeRequest;
import com.zennoza.tm.tminner.a.a.request.MicKeyRelieveLostRequest;
import com.zennoza.tm.tminner.a.a.request.OfficialAccountMessageFetcher;
import com.zennoza.tm.tminner.a.a.request.OfficialHttpRequest;
import com.zennoza.tm.tminner.a.a.request.ReconnectRequest;
import com.zennoza.tm.tminner.a.a.request.RecentContactsProcessor;
import com.zennoza.tm.tminner.a.a.request.RevokeMessageRequest;
import com.zennoza.tm.tminner.a.a.request.ScheduleTipMessageFetcher;
import com.zennoza.tm.tminner.a.a.request.ScheduleTipReadRequest;
import com.zennoza.tm.tminner.a.a.request.SchedulesRequest;
import com.zennoza.tm.tminner.a.a.request.TokenLoginProcessor;
import com.zennoza.tm.tminner.a.a.request.TransferGroupRequest;
import com.zennoza.tm.tminner.a.a.request.TransferToQueryRequest;
import com.zennoza.tm.tminner.a.a.request.UpdateFriendRemarkRequest;
import com.zennoza.tm.tminner.a.a.request.UpdateGroupInfoRequest;
import com.zennoza.tm.tminner.a.a.request.UpdateGroupNickNameRequest;
import com.zennoza.tm.tminner.a.a.request.UpdateGroupRemarkRequest;
import com.zennoza.tm.tminner.a.a.request.UpdateScheduleRequest;
import com.zennoza.tm.tminner.a.a.request.UpdateUserHeadRequest;
import com.zennoza.tm.tminner.a.a.request.UpdateUserSignatureRequest;
import com.zennoza.tm.tminner.a.a.request.UpdateUserStatusRequest;
import com.zennoza.tm.tminner.a.a.request.UserInfoRequest;
import com.zennoza.tm.tminner.a.a.request.UserSettingRequest;
import com.zennoza.tm.tminner.a.a.request.VerificationCodeRequest;
import com.zennoza.tm.tminner.processor.AddGroupDivideProcessor;
import com.zennoza.tm.tminner.processor.AlreadyFriendProcessor;
import com.zennoza.tm.tminner.processor.ChatMessageHandler;
import com.zennoza.tm.tminner.processor.CreateGroupProcessor;
import com.zennoza.tm.tminner.processor.DeleteFriendProcessor;
import com.zennoza.tm.tminner.processor.DeleteGroupDivideProcessor;
import com.zennoza.tm.tminner.processor.DeleteRecentContactProcessor;
import com.zennoza.tm.tminner.processor.DeleteScheduleProcessor;
import com.zennoza.tm.tminner.processor.DomainUserInfoHandler;
import com.zennoza.tm.tminner.processor.EmployeeIdHandler;
import com.zennoza.tm.tminner.processor.EnableMicKeyHandler;
import com.zennoza.tm.tminner.processor.EnableMicKeyTokenHandler;
import com.zennoza.tm.tminner.processor.ExitGroupProcessor;
import com.zennoza.tm.tminner.processor.FriendGroupNameHandler;
import com.zennoza.tm.tminner.processor.FriendGroupOrderHandler;
import com.zennoza.tm.tminner.processor.FriendGroupsProcessor;
import com.zennoza.tm.tminner.processor.FriendInfoEndHandler;
import com.zennoza.tm.tminner.processor.FriendNoDisturbProcessor;
import com.zennoza.tm.tminner.processor.FriendRemarkProcessor;
import com.zennoza.tm.tminner.processor.FriendRuleHandler;
import com.zennoza.tm.tminner.processor.GroupDivideNameProcessor;
import com.zennoza.tm.tminner.processor.GroupDividesProcessor;
import com.zennoza.tm.tminner.processor.GroupFilesProcessor;
import com.zennoza.tm.tminner.processor.GroupInfoProcessor;
import com.zennoza.tm.tminner.processor.GroupMessageProcessor;
import com.zennoza.tm.tminner.processor.GroupMessageSyncHandler;
import com.zennoza.tm.tminner.processor.GroupUserIdsProcessor;
import com.zennoza.tm.tminner.processor.GroupUserInfoProcessor;
import com.zennoza.tm.tminner.processor.GroupUserInfosProcessor;
import com.zennoza.tm.tminner.processor.GroupUserSettingProcessor;
import com.zennoza.tm.tminner.processor.GroupsInfoProcessor;
import com.zennoza.tm.tminner.processor.GroupsProcessor;
import com.zennoza.tm.tminner.processor.LastChatTimeProcessor;
import com.zennoza.tm.tminner.processor.LogUploadTask;
import com.zennoza.tm.tminner.processor.LoginRspProcessor;
import com.zennoza.tm.tminner.processor.MessageReadProcessor;
import com.zennoza.tm.tminner.processor.MicKeyQrCodeProcessor;
import com.zennoza.tm.tminner.processor.MicKeyRelieveLostProcessor;
import com.zennoza.tm.tminner.processor.MoveGroupProcessor;
import com.zennoza.tm.tminner.processor.OfficialAccountFetchProcessor;
import com.zennoza.tm.tminner.processor.OfficialAccountMessageProcessor;
import com.zennoza.tm.tminner.processor.OfficialAccountSettingProcessor;
import com.zennoza.tm.tminner.processor.OfficialHttpContentHandler;
import com.zennoza.tm.tminner.processor.OfficialHttpHandler;
import com.zennoza.tm.tminner.processor.PersonMessageFetchProcessor;
import com.zennoza.tm.tminner.processor.ReconnectHandler;
import com.zennoza.tm.tminner.processor.RecentContactsHandler;
import com.zennoza.tm.tminner.processor.RevokeMessageHandler;
import com.zennoza.tm.tminner.processor.ScheduleProcessor;
import com.zennoza.tm.tminner.processor.ScheduleRspProcessor;
import com.zennoza.tm.tminner.processor.ScheduleTipProcessor;
import com.zennoza.tm.tminner.processor.SystemMsgProcessedProcessor;
import com.zennoza.tm.tminner.processor.TransferGroupProcessor;
import com.zennoza.tm.tminner.processor.UpdateGroupDivideOrderProcessor;
import com.zennoza.tm.tminner.processor.UpdateGroupNickNameProcessor;
import com.zennoza.tm.tminner.processor.UpdateGroupRemarkProcessor;
import com.zennoza.tm.tminner.processor.UpdateGroupUserSettingProcessor;
import com.zennoza.tm.tminner.processor.UserInfoProcessor;
import com.zennoza.tm.tminner.processor.UserSettingProcessor;
import com.zennoza.tm.tminner.sync.notice.PullLogNoticeHandler;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Constants are declared in feature blocks, and declaration order matters: fromValue returns the
 * first constant whose value matches, and several values are shared by more than one constant.
 */
public enum MessageType3 {

    /**
     * The friend and user-info block that starts here is covered by none of the four lists
     * isDisabled reads, so these types resolve by value whatever the SdkConfig flags say.
     */
    LOCAL_LOADFRIENDGROUPS("loadLocalFriendGroups",new FriendGroupsHandler()),
    RSP_FriendInfoEnd("FriendInfoEndRsp",new FriendInfoEndHandler()),
    RSP_DeleteFriendGroup("DeleteFriendGroupRsp",new com.zennoza.tm.tminner.processor.DeleteFriendGroupProcessor()),
    RSP_DELETEFRIEND("DeleteFriendRsp",new DeleteFriendProcessor()),
    RSP_FriendGroup("FriendGroupRsp",new com.zennoza.tm.tminner.processor.FriendGroupProcessor()),
    RSP_MoveFriendTo("MoveFriendToRsp",new com.zennoza.tm.tminner.processor.MoveFriendProcessor()),
    RSP_FriendGroups("FriendGroupsRsp",new FriendGroupsProcessor()),
    RSP_UpdateFriendGroupName("UpdateFriendGroupNameRsp",new FriendGroupNameHandler()),
    RSP_UpdateFriendGroupOrder("UpdateFriendGroupOrderRsp",new FriendGroupOrderHandler()),
    RSP_UPDATE_FRIEND_REMARK("UpdateFriendRemarkRsp",new FriendRemarkProcessor()),
    NTY_FRIENDINFO("FriendInfoNty",new com.zennoza.tm.tminner.a.a.receive.FriendInfoHandler()),
    NTY_UPDATE_USER_STATUS("UpdateUserStatusNty",new UpdateUserStatusHandler()),
    NTY_DELETEFRIEND("DeleteFriendNty",new DeleteFriendHandler()),

    NTY_UserHead("UserHeadNty",new UserHeadHandler()),
    NTY_UserSignature("UserSignatureNty",new UserSignatureHandler()),
    REQ_UPDATE_FRIEND_REMARK("UpdateFriendRemarkReq",new UpdateFriendRemarkRequest()),
    REQ_UPDATE_USER_SIGNATURE("UpdateUserSignatureReq",new UpdateUserSignatureRequest()),
    REQ_UPDATE_USER_HEAD("UserHeadReq",new UpdateUserHeadRequest()),
    REQ_USER_INFO("UserInfoReq",new UserInfoRequest()),
    /**
     * Shares the value UserInfoReq with REQ_USER_INFO on the line above. Because fromValue stops
     * at the first match, looking up "UserInfoReq" gives REQ_USER_INFO while the values are
     * unchanged, so this GetUserInfoRequest constant is selected by its constant name, not by
     * string.
     */
    REQ_MIC_USER_INFO("UserInfoReq",new GetUserInfoRequest()),

    REQ_GETFRIENDGROUPS("FriendGroupsReq",new FriendGroupsRequest()),
    REQ_FRIENDS("FriendsReq",new FriendsRequest()),
    RSP_FriendInfo("FriendInfoRsp",new com.zennoza.tm.tminner.processor.FriendInfoHandler()),
    REQ_UPDATEUSERSTATUS("UpdateUserStatusReq",new UpdateUserStatusRequest()),
    REQ_FETCHSTRANGER("fetchStranger",new ConversationStrangerFetcher()),
    REQ_DOMAIN_USER_INFO("DomainUserInfoReq",new DomainUserInfoRequest()),
    RSP_DOMAIN_USER_INFO("DomainUserInfoRsp",new DomainUserInfoHandler()),
    RSP_ALREADY_FRIEND("AlreadyFriendRsp",new AlreadyFriendProcessor()),

    RSP_UPDATE_FRIEND_NO_DISTURB("UpdateFriendNoDisturbRsp",new FriendNoDisturbProcessor()),
    REQ_MOVE_FRIEND_TO("MoveFriendToReq",new com.zennoza.tm.tminner.a.a.request.MoveFriendProcessor()),
    REQ_FRIEND_NO_DISTURB("UpdateFriendNoDisturbReq",new FriendNoDisturbRequest()),
    LOCAL_UPDADTE_USER_COMPANY_INFO("updateLocalFriendGroups",new UpdateUserCompanyInfoTask()),

    /**
     * Holds its own FriendGroupsHandler instance, separate from the one held by
     * LOCAL_LOADFRIENDGROUPS, so instance fields of the two handlers are not shared even though
     * the class is the same.
     */
    LOCAL_LOAD_MIC_FRIENDINFO_GROUPS("loadLocalMicFriendGroups",new FriendGroupsHandler()),
    REQ_GET_EMPLOYEEID("EmployeeIdReq",new com.zennoza.tm.tminner.a.a.request.EmployeeIdRequest()),
    RSP_GET_EMPLOYEEID("EmployeeIdRsp",new EmployeeIdHandler()),
    REQ_TRANSFER_TO_QUERY("Transfer2queryReq",new TransferToQueryRequest()),
    NTY_USERINFO("UserInfoNty",new UserInfoHandler()),

    /**
     * localGroups is listed in groupMessageNames, so this local task is gated by groupEnabled just
     * like the group requests and responses that follow.
     */
    LOCAL_GROUPSINFO("localGroups",new GroupDivideTask()),

    RSP_GROUPSINFO("GroupsInfoRsp",new GroupsInfoProcessor()),
    RSP_GROUPS("GroupsRsp",new GroupsProcessor()),
    RSP_GROUP_UPDATE_REMARK("UpdateGroupRemarkRsp",new UpdateGroupRemarkProcessor()),
    NTY_DisableGroup("DisableGroupNty",new DisableGroupHandler()),
    RSP_AddGroupDivide("AddGroupDivideRsp",new AddGroupDivideProcessor()),
    RSP_DeleteGroupDivide("DeleteGroupDivideRsp",new DeleteGroupDivideProcessor()),
    RSP_GROUP_DELETE_USER("DeleteGroupUserRsp",new com.zennoza.tm.tminner.processor.DeleteGroupUserProcessor()),
    RSP_GROUP_USER_EXIT("ExitGroupRsp",new ExitGroupProcessor()),
    RSP_MoveGroupTo("MoveGroupToRsp",new MoveGroupProcessor()),
    RSP_MyGroupInfo("MyGroupInfoRsp",new com.zennoza.tm.tminner.processor.GroupInfoProcessor2()),
    RSP_GROUPINFO_SINGLE("GroupInfoRsp",new GroupInfoProcessor()),
    RSP_UpdateGroupDivideName("UpdateGroupDivideNameRsp",new GroupDivideNameProcessor()),
    RSP_UpdateGroupDivideOrder("UpdateGroupDivideOrderRsp",new UpdateGroupDivideOrderProcessor()),
    RSP_GroupUserInfo("GroupUserInfosRsp",new GroupUserInfosProcessor()),
    NTY_ADDED_GROUP_USER_INFOS("AddedGroupUserInfosNty",new AddedGroupUserInfosSysHandler()),
    RSP_GROUP_SET_ADMIN("SetGroupAdminRsp",new com.zennoza.tm.tminner.processor.SetGroupAdminProcessor()),
    NTY_TransferGroup("TransferGroupNty",new TransferGroupHandler()),
    RSP_GROUP_UPDATE_NICKNAME("UpdateGroupNickNameRsp",new UpdateGroupNickNameProcessor()),
    REQ_JOIN_GROUP("JoinGroupReq",new com.zennoza.tm.tminner.a.a.request.JoinGroupProcessor()),
    REQ_CREATE_GROUP("CreateGroupReq",new CreateGroupRequest()),
    RSP_CREATE_GROUP("CreateGroupRsp",new CreateGroupProcessor()),
    REQ_INVITE_USER_JOIN_GROUP("InviteUserJoinGroupReq",new InviteUserJoinGroupRequest()),

    REQ_DELETE_GROUP_USER("DeleteGroupUserReq",new com.zennoza.tm.tminner.a.a.request.DeleteGroupUserRequest()),
    REQ_UpdateGroupUserSetting("UpdateGroupUserSettingReq",new com.zennoza.tm.tminner.a.a.request.UpdateGroupSettingRequest()),
    RSP_GROUP_UPDATE_USER_SETTING("UpdateGroupUserSettingRsp",new UpdateGroupUserSettingProcessor()),
    REQ_UPDATE_GROUP_INFO("UpdateGroupInfoReq",new UpdateGroupInfoRequest()),
    REQ_GROUPUSER_IDS("GroupUserIdsReq",new GroupUserIdsRequest()),
    RSP_GROUP_USERIDS("GroupUserIdsRsp",new GroupUserIdsProcessor()),
    RSP_JOIN_GROUP("JoinGroupRsp",new com.zennoza.tm.tminner.processor.JoinGroupProcessor()),
    REQ_UPDATE_GROUP_REMARK("UpdateGroupRemarkReq",new UpdateGroupRemarkRequest()),
    Rsp_GroupDivides("GroupDividesRsp",new GroupDividesProcessor()),
    RSP_GroupUserSetting("GroupUserSettingRsp",new GroupUserSettingProcessor()),
    RSP_SIGNLEGROUPINFO("GroupUserInfoRsp",new GroupUserInfoProcessor()),

    REQ_GroupInfo("GroupInfoReq",new GroupInfoRequest()),
    REQ_GroupDivides("GroupDividesReq",new GroupDividesRequest()),
    REQ_GroupUserInfo("GroupUserInfoReq",new GroupUserInfoRequest()),
    REQ_GroupSingleUserInfo("GroupSingleUserInfoReq",new GroupSingleUserInfoRequest()),
    REQ_Groups("GroupsReq",new GroupsRequest()),
    REQ_UpdateGroupNickName("UpdateGroupNickNameReq",new UpdateGroupNickNameRequest()),
    REQ_EXIT_GROUP("ExitGroupReq",new ExitGroupRequest()),
    REQ_DISABLE_GROUP("DisableGroupReq",new DisableGroupRequest()),
    /**
     * The value ResetGroupAdminReq does not follow the constant name, and it is the string
     * fromValue must receive to pick this constant; groupMessageNames lists it, so it is switched
     * off with groups.
     */
    REQ_ADD_GROUP_ADMIN("ResetGroupAdminReq",new com.zennoza.tm.tminner.a.a.request.SetGroupAdminProcessor()),
    REQ_TRANSFER_GROUP("TransferGroupReq",new TransferGroupRequest()),
    RSP_TRANSFER_GROUP("TransferGroupRsp",new TransferGroupProcessor()),

    REQ_OPERATE_GROUP_FILE("GroupFileOperatedReq",new GroupFileOperateRequest()),
    REQ_NOTIFY_GROUP_FILE_DOWNLOAD("GroupFileDownloadComplete",new GroupFileDownloadCompleteRequest()),
    NTY_GROUPFILEADD("GroupFileAddedNty", new GroupFileAddedHandler()),
    NTY_GROUPFILEDELETED("GroupFileDeletedNty",new GroupFileDeletedHandler()),
    REQ_GROUP_FILES("GroupFilesReq", new GroupFilesRequest()),
    RSP_GROUP_FILES("GroupFilesRsp", new GroupFilesProcessor()),

    REQ_INVITE("InviteReq",new InviteReqProcessor()),
    /**
     * REQ_INVITE and REQ_FOLDERHANDLE have distinct values, but each holds its own
     * InviteReqProcessor, so both strings end up in the same handler class through two separate
     * objects.
     */
    REQ_FOLDERHANDLE("FolderHandleReq",new InviteReqProcessor()),

    NTY_AddFriendWithoutValidateSucceeded("AddFriendWithoutValidateSucceededSysNty",new AddFriendWithoutValidateSysHandler()),
    NTY_AddFriendSucceededSys("AddFriendSucceededSysNty",new AddFriendSucceededSysHandler()),

    NTY_AddFriendFailSys("AddFriendFailSysNty",new AddFriendFailSysHandler()),
    NTY_AddedFriendSucceededSys("AddedFriendSucceededSysNty",new AddedFriendSucceededSysHandler()),
    NTY_AddFriendSys("AddFriendSysNty",new AddFriendSysHandler()),
    NTY_AddFriendSAnswerSys("AddFriendAnswerSysNty",new AddFriendAnswerSysHandler()),

    REQ_ADDED_FRIEND("AddFriendAnswerReq",new com.zennoza.tm.tminner.a.a.request.AddFriendAnswerProcessor()),
    REQ_ADD_FRIEND("AddFriendReq",new AddFriendProcessor()),
    RSP_GET_FRIENDS_RULE("GetFriendRuleRsp",new FriendRuleHandler()),
    REQ_GETFriendRule("GetFriendRuleReq",new FriendRuleRequest()),
    REQ_DELFRIEND("DeleteFriendReq",new DeleteFriendRequest()),
    RSP_ADD_FRIEND_ANSWER_PROCESSED("AddFriendAnswerProcessedRsp",new com.zennoza.tm.tminner.processor.AddFriendAnswerProcessor()),

    LOCAL_ACTIVATEACCOUNT("localActivateAccount",new ActivateAccountTask()),

    /**
     * This constant and several others further down (LOCAL_SAVE_DRAFT_MESSAGE, LOCAL_SET_MSG_PLAY,
     * LOCAL_GET_GROUP_USER, LOCAL_REFRESH_UPLOAD_FILE, UPDATE_FILE_MSG, UPDATE_FILE_MSG_FAIL,
     * UP_LOAD_LOG) share the same value. A string lookup can therefore return at most one of them,
     * the earliest in declaration order, and the rest are selected by constant.
     */
    FETCHNOTIMPORTINFO("",new FetchMessageTask()),
    LOCAL_EARLY_MESSAGE("LoaclLoadMoreMessage",new LoadMessageHandler()),
    LOCAL_SEARCH_MESSAGE("LocalLoadSearchMessage",new SearchMessageHandler()),
    LOCAL_SAVE_DRAFT_MESSAGE("",new DraftMsgProcessor()),
    LOCAL_SET_MSG_PLAY("",new AudioPlayProcessor()),
    LOCAL_GET_GROUP_USER("",new GroupUserTask()),
    LOCAL_REFRESH_UPLOAD_FILE("",new UploadFileResetProcessor()),


    LOCAL_CONVERSATION("localConversation",new LoadConversationsTask()),
    LOCAL_CONVERSATION_UNREAD("localConversationUnread",new UnreadCountTask()),
    LOCAL_REFRESHCONVERSATION("refreshconversation",new ConversationRefreshProcessor()),

    LOCAL_FETCHMESSAGEMONITOR("localMonitorFetchMessage",new FetchMessageMonitorTask()),

    REQ_RecentContacts("RecentContactsReq",new RecentContactsProcessor()),
    REQ_DELETEConverstaion("DeleteRecentContactReq",new DeleteConversationRequest()),
    RSP_RecentContacts("RecentContactsRsp",new RecentContactsHandler()),
    RSP_DeleteRecentContact("DeleteRecentContactRsp",new DeleteRecentContactProcessor()),

    /**
     * The values from ServerInfo through KickoutNty and the FetchMessageReq below appear in none
     * of the feature lists, so isDisabled never maps these login, session and fetch types to
     * UNKNOWN.
     */
    INFO_SERVERINFO("ServerInfo",new ServerInfoProcessor()),
    REQ_LOGIN("LoginReq",new com.zennoza.tm.tminner.a.a.request.LoginProcessor()),
    /**
     * LoginReq is also REQ_LOGIN's value on the line above, and REQ_LOGIN wins in fromValue; the
     * TokenLoginProcessor constant is picked by name rather than by string lookup.
     */
    REQ_LOGIN_WITH_TOKEN("LoginReq",new TokenLoginProcessor()),

    REQ_LOGOUT("LogoutReq",new LogoutProcessor()),
    REQ_RECONNECT("ReconnectReq",new ReconnectRequest()),
    RSP_RECONNECT("ReconnectRsp",new ReconnectHandler()),
    REQ_USERSETTING("UserSettingReq",new UserSettingRequest()),
    REQ_GETLASTCHATTIME("GetLastChatTimeReq",new GetLastChatTimeRequest()),
    /**
     * Same value as REQ_GETLASTCHATTIME above, which fromValue reaches first, so
     * "GetLastChatTimeReq" never resolves to this official-account variant.
     */
    REQ_GET_OFFICIAL_LASTCHATTIME("GetLastChatTimeReq",new GetOfficialLastChatTimeRequest()),
    REQ_SEND_SHORT_MSG("VerificationCodeReq",new VerificationCodeRequest()),
    RSP_LOGIN("LoginRsp",new LoginRspProcessor()),
    RSP_USERINFO("UserInfoRsp",new UserInfoProcessor()),
    RSP_USERSETTING("UserSettingRsp",new UserSettingProcessor()),
    RSP_GetLastChatTime("GetLastChatTimeRsp",new LastChatTimeProcessor()),

    NTY_KICKOUT("KickoutNty",new KickoutNtyHandler()),
    /**
     * First of three constants with the value FetchMessageReq (REQ_FETCHMESSAGES and
     * REQ_FETCH_DEVICE_MESSAGES follow). fromValue("FetchMessageReq") therefore returns this one,
     * and the later two are chosen by constant.
     */
    REQ_FECTH_FRIEND_MSG_FROM_SEVER("FetchMessageReq",new FetchMessageRequest()),

    REQ_SENDMessage("Message",new ChatMessageHandler()),
    /**
     * GroupMessage is in groupMessageNames, so when groupEnabled is false an incoming group chat
     * message resolves to UNKNOWN and its handler is skipped.
     */
    GROUP_MESSAGE("GroupMessage",new GroupMessageProcessor()),
    OFFICIAL_ACCOUNT_MESSAGE("OfficialAccountMessage", new OfficialAccountMessageProcessor()),
    REQ_FETCHMESSAGES("FetchMessageReq",new FetchMessagesRequest()),
    REQ_FETCH_OFFICIAL_ACCOUNT("FetchOfficialAccountMessageReq", new OfficialAccountMessageFetcher()),

    REQ_FETCH_DEVICE_MESSAGES("FetchMessageReq",new FetchDeviceMessagesRequest()),
    REQ_SEND_DEVICE_MESSAGES("DeviceMessage",new com.zennoza.tm.tminner.processor.DeviceMessageHandler()),
    REQ_REVOKEMESSAGE("RevokeMessageReq",new RevokeMessageRequest()),


    RSP_FetchMessag("FetchMessageRsp",new PersonMessageFetchProcessor()),
    RSP_FetchGroupMessage("FetchGroupMessageRsp",new GroupMessageSyncHandler()),
    RSP_FetchOfficialMessage("FetchOfficialAccountMessageRsp",new OfficialAccountFetchProcessor()),

    RSP_MESSAGE_HAS_BEEN_READ("MessageHasBeenReadRsp",new MessageReadProcessor()),
    REQ_FORWARD_MESSAGES("ForwardMessage",new ForwardMessageRequest()),
    REQ_MSGHASBEENREAD("MessageHasBeenReadReq", new ConversationReadProcessor()),
    RSP_REVOKE_MESSAGE("RevokeMessageRsp", new RevokeMessageHandler()),
    RSP_FETCH_DEVICE_MESSAGE("FetchDeviceMessageRsp",new com.zennoza.tm.tminner.processor.DeviceMessageHandler2()),

    NTY_MessageHasBeenRead("MessageHasBeenReadNty",new MessageReadHandler()),

    MESSAGE_SYNC("MessageSync",new PersonMessageHandler()),
    MESSAGE_GROUP_SYNC("GroupMessageSync",new GroupMessageHandler()),
    /**
     * DeviceMessageSync is one of the three values in deviceMessageNames. With
     * deviceMessageEnabled false, fromValue("DeviceMessageSync") returns UNKNOWN instead of this
     * constant.
     */
    MESSAGE_DEVICE_SYNC("DeviceMessageSync",new com.zennoza.tm.tminner.sync.handler.DeviceMessageHandler()),


    UPDATE_FILE_MSG("",new UpdateFileMsgProcessor()),
    UPDATE_FILE_MSG_FAIL("",new SendMessageProcessor()),

    /**
     * localOfficialAccounts is listed in officialAccountNames, so with officialAccountEnabled
     * false the local account loader is switched off together with the remote official-account
     * types below.
     */
    LOCAL_OFFICIALACCOUNTS("localOfficialAccounts",new com.zennoza.tm.tminner.messageload.OfficialAccountsHandler()),

    REQ_OFFICIAL_ACCOUNTS("OfficialAccountsReq",new com.zennoza.tm.tminner.a.a.request.OfficialAccountsProcessor()),
    REQ_OFFICIAL_SINGLE_ACCOUNT("OfficialAccountReq",new com.zennoza.tm.tminner.a.a.request.OfficialAccountProcessor()),
    REQ_OFFICIAL_MENUS("OfficialMenusReq",new com.zennoza.tm.tminner.a.a.request.OfficialMenusProcessor()),
    REQ_UPDATE_OFFICIALACCOUNTUSER_SETTING("UpdateOfficialAccountUserSettingReq",new com.zennoza.tm.tminner.a.a.request.UpdateOfficialAccountSettingRequest()),
    REQ_OFFICIAL_MENU_CLICK("OfficialMenuClickReq",new com.zennoza.tm.tminner.a.a.request.OfficialMenuClickProcessor()),
    REQ_OFFICIAL_HTTP_REQ("OfficialHttpReq",new OfficialHttpRequest()),
    REQ_OFFICIAL_HTTP_CONTENT_REQ("OfficialHttpContentReq",new com.zennoza.tm.tminner.a.a.request.OfficialHttpContentRequest()),
    REQ_OFFICIAL_MSG_RECEIVE("OfficialMsgReceivedReq",new com.zennoza.tm.tminner.a.a.request.OfficialMsgReceivedProcessor()),
    RSP_OFFICIAL_ACCOUNTS("OfficialAccountsRsp", new com.zennoza.tm.tminner.processor.OfficialAccountsHandler()),
    RSP_OFFICIAL_SINGLE_ACCOUNTS("OfficialAccountRsp",new com.zennoza.tm.tminner.processor.OfficialAccountProcessor()),
    RSP_OFFICIAL_MENUS("OfficialMenusRsp",new com.zennoza.tm.tminner.processor.OfficialMenusProcessor()),

    RSP_OFFICIAL_MENU_CLICK("OfficialMenuClickRsp",new com.zennoza.tm.tminner.processor.OfficialMenuClickProcessor()),
    RSP_OFFICIAL_ACCOUNT_USERSETTING("UpdateOfficialAccountUserSettingRsp",new OfficialAccountSettingProcessor()),
    RSP_OFFICIAL_HTTP_GET("OfficialHttpRsp",new OfficialHttpHandler()),
    RSP_OFFICIAL_HTTP_CONTENT_GET("OfficialHttpContentRsp",new OfficialHttpContentHandler()),

    /**
     * Every value from here down to REQ_CHANGE_HEAD_PENDANT, including the MicKey and pendant
     * types, is in scheduleMessageNames. The whole block is therefore gated by scheduleEnabled.
     */
    REQ_CREATE_SCHEDULE("CreateScheduleReq",new CreateScheduleRequest()),
    REQ_DELETE_SCHEDULE("DeleteScheduleReq",new DeleteScheduleRequest()),
    REQ_DONE_SCHEDULE("DoneScheduleReq",new DoneScheduleRequest()),
    REQ_CANCEL_SCHEDULE("CancelScheduleReq",new CancelScheduleProcessor()),
    REQ_UPDATE_SCHEDULE("UpdateScheduleReq",new UpdateScheduleRequest()),
    REQ_GET_SCHEDULE_INFO("ScheduleReq",new GetScheduleInfoRequest()),
    REQ_SCHEDULES("SchedulesReq",new SchedulesRequest()),
    REQ_FETCH_MESSAGE_SCHEDULE_TIP("FetchScheduleTipMessageReq",new ScheduleTipMessageFetcher()),

    REQ_MESSAGE_SCHEDULE_TIP_HAS_READ ("ScheduleTipMessageReadReq",new ScheduleTipReadRequest()),
    RSP_SCHEDULE_DELETE("DeleteScheduleRsp",new DeleteScheduleProcessor()),
    RSP_SCHEDULE_GET("ScheduleRsp",new ScheduleProcessor()),
    RSP_SCHEDULES("SchedulesRsp",new ScheduleRspProcessor()),
    RSP_FETCH_SCHEDULE_TIP_MSG("FetchScheduleTipMessageRsp",new com.zennoza.tm.tminner.processor.ScheduleTipProcessor2()),
    RSP_SCHEDULE_TIP_MSG("ScheduleTipMessage",new ScheduleTipProcessor()),

    NTY_CREATESCHEDULE("ScheduleInfoNty",new ScheduleInfoHandler()),
    NTY_DONESCHEDULE("DoneScheduleNty",new DoneScheduleHandler()),
    NTY_CANCELSCHEDULE("ScheduleCanceledNty",new ScheduleCanceledHandler()),
    NTY_USERPENDANT("UserPendantNty",new UserPendantHandler()),
    REQ_SEND_MICKEY_QRCODE("MicKeyQrCodeReq",new MicKeyQrCodeRequest()),
    REQ_SEND_ENABLE_MICKEY_TOKEN("EnableMicKeyTokenReq",new EnableMicKeyTokenRequest()),
    REQ_SEND_ENABLE_MICKEY("EnableMicKeyReq",new EnableMicKeyRequest()),
    REQ_SEND_RELIEVE_LOST("MicKeyRelieveLostReq",new MicKeyRelieveLostRequest()),

    RSP_MIC_KEY_QRCODE("MicKeyQrCodeRsp",new MicKeyQrCodeProcessor()),
    RSP_MIC_KEY_RELIEVELOST("MicKeyRelieveLostRsp",new MicKeyRelieveLostProcessor()),
    RSP_ENABLE_MIC_KEY("EnableMicKeyRsp",new EnableMicKeyHandler()),
    RSP_ENABLE_MIC_KEY_TOKEN("EnableMicKeyTokenRsp",new EnableMicKeyTokenHandler()),

    NTY_MICKEYSTATUS("MicKeyStatusNty",new MicKeyStatusHandler()),
    REQ_CHANGE_HEAD_PENDANT("UpdatePendantReq",new com.zennoza.tm.tminner.a.a.request.ChangeHeadPendantProcessor()),



    /**
     * PullLogSysNty and the values after it, through GetSysNtyReq, belong to no feature list, so
     * no SdkConfig flag turns them into UNKNOWN.
     */
    SYS_NTY_PULL_LOG("PullLogSysNty", new PullLogNoticeHandler()),
    MESSAGE_KEYBOARDINPUT("KeyboardInputMessage",new KeyboardInputHandler()),
    NTY_ACTIVE_STATUS_CHANGE("ActiveStatusChangeNty",new ActiveStatusChangeHandler()),
    UP_LOAD_LOG("",new LogUploadTask()),


    RSP_SYSTEM_MSG_PROCESSED("SystemMsgProcessedRsp",new SystemMsgProcessedProcessor()),

    NTY_RECEPT("ReceptNty",new ReceptNtyHandler()),
    NTY_NEWSYSNTY("NewSysNty",new NewSysNtyHandler()),
    REQ_GETSYSNTY("GetSysNtyReq",new GetSysNtyRequest()),
    /**
     * Same value and same handler class as REQ_GETSYSNTY. fromValue returns REQ_GETSYSNTY, while
     * this constant keeps a separate GetSysNtyRequest instance.
     */
    REQ_GET_SYS_NTY("GetSysNtyReq",new GetSysNtyRequest()),


    /**
     * Fallback that fromValue returns for unmatched or disabled strings and that guard returns for
     * disabled constants. Its own value is matched case-insensitively too, so fromValue("unknown")
     * also yields it.
     */
    UNKNOWN("UnKnown",new DefaultHandler2());

    /**
     * Friend and user-info values, including requests such as UserInfoReq, FriendsReq and
     * DomainUserInfoReq. The entries are exact strings, so any set or equality test against them
     * depends on matching the casing used in the constant values.
     */
    public static String[] friendLookupNames = new String[] {"loadLocalFriendGroups","FriendInfoEndRsp","FriendGroupRsp","FriendGroupsRsp","FriendInfoNty",
            "UpdateUserStatusNty","UserHeadReq","UserInfoReq","FriendGroupsReq","FriendsReq","FriendInfoRsp","UpdateUserStatusReq","fetchStranger",
            "DomainUserInfoReq","DomainUserInfoRsp","AlreadyFriendRsp","UpdateFriendNoDisturbRsp","UpdateFriendNoDisturbReq","Transfer2queryReq","EmployeeIdRsp","EmployeeIdReq",
            "UserInfoNty"
    };

    /**
     * Overlaps friendLookupNames in the core friend-group values and adds the add-friend,
     * delete-friend, remark, signature, head, friend-group edit and local reload values. It does
     * not list UserInfoReq, FriendInfoRsp or the DomainUserInfo pair.
     */
    public static String[] friendMessageNames = new String[] {"loadLocalFriendGroups","FriendInfoEndRsp","FriendGroupRsp","FriendGroupsRsp","FriendInfoNty",
            "UpdateUserStatusNty","UserHeadReq","FriendGroupsReq","FriendsReq",
            "UpdateUserStatusReq","fetchStranger","UserSignatureNty","UpdateFriendRemarkReq","UpdateUserSignatureReq",
            "UpdateUserSignatureReq","UserHeadNty","DeleteFriendGroupRsp","MoveFriendToRsp","UpdateFriendGroupNameRsp",
            "UpdateFriendGroupOrderRsp","UpdateFriendRemarkRsp","DeleteFriendRsp", "DeleteFriendNty","AddFriendWithoutValidateSucceededSysNty",
            "AddFriendSucceededSysNty","AddFriendFailSysNty","AddedFriendSucceededSysNty","AddFriendSysNty","AddFriendAnswerSysNty","AddFriendAnswerReq",
            "AddFriendReq","GetFriendRuleRsp","GetFriendRuleReq","DeleteFriendReq","AddFriendAnswerProcessedRsp","MoveFriendToReq",
            "updateLocalFriendGroups","loadLocalMicFriendGroups"

    };

    /**
     * Read by isDisabled only when groupEnabled is false. Besides group management it covers group
     * files, invitations, FetchGroupMessageRsp and GroupMessageSync, so one flag removes the whole
     * group surface from lookup.
     */
    public static String[] groupMessageNames = new String[] {"localGroups","GroupsInfoRsp","GroupsRsp","UpdateGroupRemarkRsp","DisableGroupNty",
            "AddGroupDivideRsp","DeleteGroupDivideRsp","DeleteGroupUserRsp","ExitGroupRsp","MoveGroupToRsp","MyGroupInfoRsp","GroupInfoRsp",
            "UpdateGroupDivideNameRsp","UpdateGroupDivideOrderRsp","GroupUserInfosRsp","AddedGroupUserInfosNty","SetGroupAdminRsp",
            "TransferGroupNty","UpdateGroupNickNameRsp","JoinGroupReq","CreateGroupReq","CreateGroupRsp","InviteUserJoinGroupReq","DeleteGroupUserReq",
            "UpdateGroupUserSettingReq","UpdateGroupUserSettingRsp","UpdateGroupInfoReq","GroupHeadNty","GroupUserIdsReq","GroupUserIdsRsp","JoinGroupRsp",
            "UpdateGroupRemarkReq","GroupDividesRsp","GroupUserSettingRsp","GroupInfoReq",
            "GroupUserInfoRsp","GroupDividesReq","GroupUserInfoReq","GroupSingleUserInfoReq","GroupsReq","GroupFileOperatedReq","GroupFileDownloadComplete",
            "GroupFileAddedNty","GroupFileDeletedNty","GroupFilesReq","GroupFilesRsp","InviteReq","FolderHandleReq","GroupMessage","FetchGroupMessageRsp","GroupMessageSync",
            "UpdateGroupNickNameReq","ExitGroupReq","DisableGroupReq","SetGroupAdminReq","TransferGroupReq","TransferGroupRsp","ResetGroupAdminReq"
    };

    /**
     * Covers account, menu, setting and HTTP types as well as OfficialAccountMessage and its fetch
     * request and response. A type that is missing here stays resolvable when
     * officialAccountEnabled is false.
     */
    public static String[] officialAccountNames = new String[] {"localOfficialAccounts","OfficialAccountsReq","OfficialAccountReq","OfficialMenusReq","UpdateOfficialAccountUserSettingReq",
            "OfficialMenuClickReq","OfficialHttpReq","OfficialHttpContentReq","OfficialMsgReceivedReq","OfficialAccountsRsp","OfficialAccountRsp",
            "OfficialMenusRsp","OfficialMenuClickRsp","UpdateOfficialAccountUserSettingRsp","OfficialHttpRsp","OfficialHttpContentRsp","OfficialAccountMessage","FetchOfficialAccountMessageReq",
            "FetchOfficialAccountMessageRsp"};

    /**
     * Read only when scheduleEnabled is false. Membership is tested against the raw incoming
     * string, so every schedule, MicKey and pendant value that must be disabled needs an entry
     * here spelled exactly like the constant's value.
     */
    public static String[] scheduleMessageNames = new String[] {"CreateScheduleReq","DeleteScheduleReq","DoneScheduleReq","CancelScheduleReq","UpdateScheduleReq",
            "ScheduleReq","SchedulesReq","FetchScheduleTipMessageReq","ScheduleTipMessageReadReq","DeleteScheduleRsp","ScheduleRsp","SchedulesRsp",
            "FetchScheduleTipMessageRsp","ScheduleTipMessage","ScheduleInfoNty","DoneScheduleNty","ScheduleCanceledNty","UserPendantNty",
            "MicKeyQrCodeReq","EnableMicKeyTokenReq","EnableMicKeyReq","MicKeyRelieveLostReq","MicKeyQrCodeRsp","MicKeyRelieveLostRsp",
            "EnableMicKeyRsp","EnableMicKeyTokenRsp","MicKeyStatusNty","UpdatePendantReq"};

    /**
     * deviceMessageEnabled gates exactly these three strings and nothing else.
     */
    public static String[] deviceMessageNames = new String[] {"FetchDeviceMessageRsp","DeviceMessage","DeviceMessageSync"};

    public static String[] noNames = new String[0];

    /**
     * The type string compared during lookup, case-insensitively by fromValue and exactly by
     * isDisabled. It is not final: setValue replaces it on the shared constant for everyone.
     */
    private String value;
    /**
     * Created once per constant during class initialization and shared by every caller. setHandler
     * swaps it for all later getHandler calls.
     */
    private MessageHandler handler;

    /**
     * Runs once per constant, in declaration order, while the enum class initializes, so every
     * handler constructor executes at that moment. A handler constructor that throws makes
     * initialization of the whole enum fail.
     */
    MessageType3(String value, MessageHandler handler){
        this.value=value;
        this.handler=handler;
    }

    /**
     * Resolves a string in two steps: the feature gate first, then a linear scan of all constants.
     * Example: with groupEnabled false, "GroupsRsp" is in groupMessageNames, so UNKNOWN is
     * returned before RSP_GROUPS is considered. With the flag on, the scan stops at RSP_GROUPS.
     */
    public static MessageType3 fromValue(String value){
        // Stays UNKNOWN when nothing matches. A null value reaches the scan and matches no
        // constant, because equalsIgnoreCase returns false for a null argument.
        MessageType3 type=UNKNOWN;
        // Gate membership is exact and case-sensitive, unlike the scan below, so the gate only
        // catches strings spelled with the same casing as the list entries.
        if(isDisabled(value)){
            return type;
        }
        // values() returns a fresh array in declaration order on each call, and that order decides
        // which constant wins among shared values such as FetchMessageReq, LoginReq or
        // UserInfoReq.
        for(MessageType3 a:values()){
            // getValue is dereferenced for each constant visited, so a constant whose value was
            // set to null through setValue would throw here if the scan reached it.
            if(a.getValue().equalsIgnoreCase(value)){
                type= a;
                // Stopping at the first match is what keeps later constants with a repeated value
                // out of reach of string lookup.
                break;
            }
        }
        return type;
    }

    // true when the type belongs to a feature that the SDK config has switched off
    public static boolean isDisabled(String msgTypeVal) {
        // The config is fetched on every call, so a changed feature flag takes effect on the very
        // next lookup; nothing here caches the result.
        SdkConfig sdkConfig = MTDtManager.getDefault().getSdkConfig();

        // Each check builds a new HashSet from its array before testing membership. The &&
        // short-circuit means a set is built only when that feature's flag is off. Checks run
        // schedule, group, official account, device, and the first hit returns true.
        if(!sdkConfig.scheduleEnabled && new HashSet<>(Arrays.asList(scheduleMessageNames)).contains(msgTypeVal)){
            return true;
        }

        // Example: with groupEnabled false, "GroupMessage" returns true here even when every other
        // flag is on.
        if(!sdkConfig.groupEnabled && new HashSet<>(Arrays.asList(groupMessageNames)).contains(msgTypeVal)){
            return true;
        }

        // With officialAccountEnabled false, every officialAccountNames value,
        // OfficialAccountMessage included, reports disabled.
        if(!sdkConfig.officialAccountEnabled && new HashSet<>(Arrays.asList(officialAccountNames)).contains(msgTypeVal)){
            return true;
        }

        // Example: with deviceMessageEnabled false, "DeviceMessage" returns true, so fromValue
        // yields UNKNOWN instead of REQ_SEND_DEVICE_MESSAGES.
        if(!sdkConfig.deviceMessageEnabled && new HashSet<>(Arrays.asList(deviceMessageNames)).contains(msgTypeVal)){
            return true;
        }

        // Reached when no switched-off feature lists the value, including strings that appear in
        // no list at all, such as LoginReq or the friend types.
        return false;
    }

    /**
     * Replaces the handler on the single shared constant, so every later getHandler call for this
     * type, from any caller, returns the new object.
     */
    public void setHandler(MessageHandler handler) {
        this.handler = handler;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns the shared instance itself, so any state it keeps is common to all callers handling
     * this type.
     */
    public MessageHandler getHandler() {
        return handler;
    }

    /**
     * Renaming a constant changes which strings fromValue matches. It also changes which string
     * guard tests against the feature lists, for all later calls.
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Applies the same gate as fromValue to a constant already in hand, using its current value.
     * Example: guard(REQ_CREATE_SCHEDULE) with scheduleEnabled false returns UNKNOWN; with the
     * flag on it returns REQ_CREATE_SCHEDULE.
     */
    public static MessageType3 guard(MessageType3 type) {
        // A null type throws NullPointerException here rather than falling back to UNKNOWN.
        if(isDisabled(type.getValue())){
            return UNKNOWN;
        }else{
            return type;
        }
    }
}
