/*
 * Handles the reply to an official-account menu click by clearing its timeout and posting a notice
 * that matches the reply code: 714 for success, 707 when the menu changed, 708 when the account
 * was deleted.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.TimeoutChecker;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

/**
 * 公众号菜单点击返回<br>
 */
public class OfficialMenuClickProcessor extends BaseHandler {
    private final AppLogger logger = new AppLogger(OfficialMenuClickProcessor.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        // Removed before parsing, so the timeout check is cleared even when the body fails to
        // parse.
        TimeoutChecker.getInstance().remove("OfficialMenuClickReq");//移除监测
        try {
            Messages.OfficialMenuClickRsp rsp = Messages.OfficialMenuClickRsp.parseFrom(protocol.getBody());
            logHead(protocol.getHead(), rsp);
            String id = rsp.getOfficialId();//公众号id
            String menuId = rsp.getMenuId();//菜单id(父菜单或者子菜单id)
            // With no default branch, a code outside the three cases posts nothing, though the
            // timeout is already removed.
            switch (rsp.getCode()) {
                case OFFICIAL_OPTION_SUCCESS:
                    //公众号菜单点击成功
                    BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(id, 714)));
                    break;
                case OFFICIAL_MENU_CHANGED:
                    //公众号点击菜单的时候菜单改变
                    BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(id, 707)));
                    break;
                case OFFICIAL_ACCOUNT_DELETED:
                    //公众号已被删除
                    BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(id, 708)));
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
    }

}
