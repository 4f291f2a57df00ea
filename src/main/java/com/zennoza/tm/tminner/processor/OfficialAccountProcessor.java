/*
 * Handles a single official-account reply. The account is converted to a stored
 * OfficialAccountInfo, merged into the official account model held by MTCoreData, and announced
 * before it is written to the database. Enabled accounts also get their menus fetched through an
 * OfficialMenuTask run by CmdWorker.runAsync. Parse and processing errors are logged and swallowed
 * in onProtocol.
 */
package com.zennoza.tm.tminner.processor;

import com.prirator.android.lib.util.StringUtils2;

import com.zennoza.tm.tminner.android.pojo.sdkbean.official.AllOfficialInfoModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.official.OfficialInfoModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.DataModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.CmdWorker;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.IMidBizNotice;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.OfficialAccountInfo;

/**
 *
 * 说明:公众号单独查询   <br>
 *
 */
public class OfficialAccountProcessor extends BaseHandler {
	private final AppLogger logger = new AppLogger(OfficialAccountProcessor.class.getSimpleName());

	private void saveOfficialAccount(Messages.OfficialAccountRsp rsp) {
        Messages.OfficialAccountInfo accountInfo = rsp.getOfficialAccountInfo();
        AllOfficialInfoModel allOfficialInfoModel = MTCoreData.getDefault().getAllOfficialInfoModel();

        // Nothing is cached, announced or stored when StringUtils2 reports the account info as
        // empty.
        if (StringUtils2.isNotEmpty(accountInfo)) {
            OfficialAccountInfo officialAccountInfo = this.convertOfficialAccountInfo(accountInfo);
            OfficialInfoModel officialInfoModel = new OfficialInfoModel();
            officialInfoModel.setOfficialAccountInfo(officialAccountInfo);
            allOfficialInfoModel.addOrUpdateOfficialAcc(officialInfoModel);

            // convertOfficialAccountInfo stores status as the enum's number in string form, so it
            // is compared with the string of OFFICIAL_ACCOUNT_ENABLE's number rather than with the
            // enum.
            if (String.valueOf(Messages.OfficialAccountStatus.OFFICIAL_ACCOUNT_ENABLE.getNumber()).equals(officialAccountInfo.getStatus())) {
                //获取公众号菜单
                CmdWorker.runAsync(new OfficialMenuTask(this, officialInfoModel));
            }

            allOfficialInfoModel.setOfficialInfoModels(allOfficialInfoModel.getOfficialInfoModels());


            // The updated model is written back into MTCoreData before the listener and BizRxBus
            // consumers read it.
            MTCoreData.getDefault().setAllOfficialInfoModel(allOfficialInfoModel);

            IMidBizNotice midBizNotice = MTDtManager.getDefault().getMidBizNotice();
            if (midBizNotice != null) {
                midBizNotice.onPostAllOfficialDivide(allOfficialInfoModel);
            }

            // DataModel 2002 carries the whole official account model, and the later 10551 notice
            // carries only the account id.
            DataModel dataModel = new DataModel(2002,allOfficialInfoModel);
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,dataModel));

            logger.debug("RspOfficialAccountSingleProcessor");

            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,new MessageModel(accountInfo.getOfficialAccountId(), 10551)));
            // The database write comes last, after all notices have been posted.
            getOfficialAccountInfoService().addOrUpdateAccount(officialAccountInfo);
        }
	}

	@Override
	public void onProtocol(TMProtocol protocol) throws Throwable {
		try {
			Messages.OfficialAccountRsp rsp = Messages.OfficialAccountRsp.parseFrom(protocol.getBody());
			this.logHead(protocol.getHead(), rsp);
			this.saveOfficialAccount(rsp);
		} catch (Exception e) {
			e.printStackTrace();
			logger.logException(e);
		}

	}

	/**
	 * 转化消息
	 */
	private OfficialAccountInfo convertOfficialAccountInfo(com.prirator.tm.open.sdk.messages.protobuf.Messages.OfficialAccountInfo info) {
		// Returns null for a null input. Otherwise it copies each field, storing focused, message
		// setting, status and show type as strings (enums as their numbers), and takes the user id
		// from MTCoreData rather than from the message.
		if (info != null) {

			OfficialAccountInfo ref = new OfficialAccountInfo();
			ref.setHeadId(info.getHeadId());
			ref.setFocused(String.valueOf(info.getFocused()));
			ref.setOfficialAccountId(info.getOfficialAccountId());
			ref.setNickName(info.getNickname());
			ref.setMessageSetting(String.valueOf(info.getMessageSetting().getNumber()));
			ref.setTimestamp(info.getTimestamp());
			ref.setStatus(String.valueOf(info.getStatus().getNumber()));
			ref.setShowType(String.valueOf(info.getShowType().getNumber()));
			ref.setSignature(info.getSignature());
			ref.setUserId(MTCoreData.getDefault().getUserid());

			return ref;

		}

		return null;
	}



}
