/*
 * Parses a group-member removal notice, which may remove the current user or other members, and
 * logs it. It then hands the parsed response, the current user id, the group-user entries and the
 * removed user ids to a DeleteGroupUserTask through CmdWorker.runAsync.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.CmdWorker;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import java.util.List;

/**
 *
 * 群成员移除通知:有自己被移除，也有别人被移除 <br>
 *
 */
public class DeleteGroupUserProcessor2 extends BaseHandler {
	final AppLogger logger = new AppLogger(DeleteGroupUserProcessor2.class.getSimpleName());



	@Override
	public void onProtocol(TMProtocol protocol) throws Throwable {

		try {
			final Messages.DeleteGroupUserRsp rsp = Messages.DeleteGroupUserRsp.parseFrom(protocol.getBody());
			this.logHead(protocol.getHead(), rsp);
			
			final String userId = getSelfUserId();
			// The group-user entries are passed on as the failed-removal list, and the task casts
			// them to DeleteFailedGroupUser.
			final List failedUsers = rsp.getGroupUsersList();
			final List userIds = rsp.getUserIdsList();

			CmdWorker.runAsync(new DeleteGroupUserTask(this, rsp, userId, failedUsers,userIds, protocol));

		} catch (Exception e) {
			// Parse and lookup errors are printed and logged, not rethrown.
			e.printStackTrace();
			logger.logException(e);
		}

	}
}
