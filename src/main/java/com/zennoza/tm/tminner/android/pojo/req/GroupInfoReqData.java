package com.zennoza.tm.tminner.android.pojo.req;

/**
 * A request to update a group's information (MTSDKService.asyncUpdateGroupInfo takes it and does
 * nothing with it: groups are updated through UpdateGroupInfoRequest).
 */
public class GroupInfoReqData {
}
