/*
 * Handles a MicKeyRelieveLost response. The pending timeout entry keyed "MicKeyRelieveLostReq" is
 * cleared before parsing, so it is dropped even when the body fails to parse. Status 7 posts event
 * 919 with a map holding the status and both lost counts, status 8 posts event 920 with no data,
 * and any other status posts nothing. Exceptions are only printed.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.TimeoutChecker;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import java.util.HashMap;
import java.util.Map;

public class MicKeyRelieveLostProcessor extends BaseHandler {

	@Override
	public void onProtocol(TMProtocol tmProtocol) throws Throwable {
		try {
			TimeoutChecker.getInstance().remove("MicKeyRelieveLostReq");
			Messages.MicKeyRelieveLostRsp response = Messages.MicKeyRelieveLostRsp.parseFrom(tmProtocol.getBody());
			logHead(tmProtocol.getHead(), response);
			int status = response.getStatus().getNumber();
			int alreadyLostCount = response.getAlreadyLostCount();
			int availableLostCount = response.getAvailableLostCount();
			if (status == 7) {
				// The map keys are the field names subscribers read; for example status 7 with
				// counts 2 and 3 yields {status=7, alreadyLostCount=2, availableLostCount=3}.
				Map<String, Object> data = new HashMap<>();
				data.put("status", status);
				data.put("alreadyLostCount", alreadyLostCount);
				data.put("availableLostCount", availableLostCount);
				BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(919, data)));

			} else if (status == 8) {
				BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(920)));

			}

		} catch (Exception e) {
			e.printStackTrace();
		}


	}
}
