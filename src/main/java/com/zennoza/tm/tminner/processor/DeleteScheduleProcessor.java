/*
 * Handles the reply to deleting a schedule by clearing the pending timeout check and then acting
 * on the numeric result. Result 0 marks the schedule deleted locally, drops its show dates and
 * posts 1019, plus 1004 with the schedule id when the equipment number is 4. Result 1 posts 1007
 * with the id, only for equipment 4, and any other result does nothing. Unlike the other handlers
 * here, exceptions are not caught and leave onProtocol.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.ScheduleTypeEnum;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.TimeoutChecker;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

/**
 *
 * 日程中心注销日程RSP <br>
 *
 */
public class DeleteScheduleProcessor extends BaseHandler {

	@Override
	public void onProtocol(TMProtocol protocol) throws Throwable {

		Messages.DeleteScheduleRsp rsp = Messages.DeleteScheduleRsp.parseFrom(protocol.getBody());
		this.logHead(protocol.getHead(), rsp);

		// This is cleared only after parsing succeeds; a parse failure throws before this line and
		// leaves the check in place.
		TimeoutChecker.getInstance().remove("deleteScheduleReqCheck");

			String scheduleId = rsp.getId();

			Messages.Equipment deleteScheduleEquipment = rsp.getEquipment();


			int myResult = rsp.getResult().getNumber();
			if (myResult == 0) {
				deleteScheduleLocal(scheduleId, String.valueOf(ScheduleTypeEnum.TypeDelete.value()));// 将日程更新为已删除.
				if (deleteScheduleEquipment.getNumber() == 4) {
					BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,new MessageModel(scheduleId, 1004)));
				}
				
				BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,new MessageModel(1019)));
				
				
			} else if (myResult == 1) {
				if (deleteScheduleEquipment.getNumber() == 4) {
					BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,new MessageModel(scheduleId, 1007)));

				}
			}


	}

	/**
	 * Both the schedule status update and the show-date deletion use the current user id from
	 * MTCoreData.
	 */
	private void deleteScheduleLocal(String scheduleId,  String responseType) {
		DBHelper.getDefault().getScheduleInfoService().UpdateSchedule(MTCoreData.getDefault().getUserid(), scheduleId, responseType);

        DBHelper.getDefault().getScheduleShowDateService().deleteScheduleShowDateById(MTCoreData.getDefault().getUserid(), scheduleId);

    }

}
