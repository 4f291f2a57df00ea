/*
 * Replaces the stored menus of one official account with those in a menus response. The old
 * top-level and sub menus are deleted first. Each top-level menu is then stored, and each of its
 * child menus is stored with the parent's menu id. A 716 notice for the account is posted after
 * all are saved.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.OfficialAccountSubMenu;
import greendao.gen.OfficialMenu;

import java.util.List;

/**
 * 获取公众号菜单返回<br>
 */
public class OfficialMenusProcessor extends BaseHandler {
    private final AppLogger logger = new AppLogger(OfficialMenusProcessor.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        try {
            Messages.OfficialMenusRsp rsp = Messages.OfficialMenusRsp.parseFrom(protocol.getBody());
            logHead(protocol.getHead(), rsp);
            List<Messages.OfficialMenu> officialMenuList = rsp.getMenusList();
            String officialid = rsp.getOfficialId();
            //先删除菜单和二级菜单
            getOfficialMenuService().deleteMenus(officialid);
            getSubMenuService().deleteOfficialSubMenu(officialid);
            for (Messages.OfficialMenu officialMenu : officialMenuList) {
                //一级菜单
                getOfficialMenuService().addOrUpdateMenu(toOfficialMenu(officialMenu, officialid));
                //二级菜单
                int num = officialMenu.getChildMenusCount();
                // Only one level of children is read; children of a child menu are not stored.
                if (num > 0) {//有二级菜单
                    List<Messages.OfficialMenu> menuslst = officialMenu.getChildMenusList();
                    for (Messages.OfficialMenu subOfficial : menuslst) {
                        getSubMenuService().addOrUpdate(toSubMenu(subOfficial, officialMenu.getMenuId(), officialid));
                    }
                }
            }
            //获取公众号菜单成功
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(rsp.getOfficialId(), 716)));
        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
    }

    /**
     * 转成菜单数据库格式
     */
    private OfficialMenu toOfficialMenu(Messages.OfficialMenu menu, String officialAccountId) {
        // Returns null for a null menu.
        if (menu != null) {
            OfficialMenu m = new OfficialMenu();
            m.setMenuId(menu.getMenuId());
            m.setMenuLink(menu.getMenuLink());
            m.setMenuName(menu.getMenuName());
            // The type is stored as its enum number in text, e.g. number 2 becomes "2".
            m.setMenuType(String.valueOf(menu.getMenuType().getNumber()));
            m.setOfficialAccountId(officialAccountId);
            m.setUserId(MTCoreData.getDefault().getUserid());
            // The index field holds the child-menu count as text, e.g. three children give "3".
            m.setIndex(String.valueOf(menu.getChildMenusCount()));
            return m;
        }

        return null;
    }

    /**
     * 子菜单转换格式
     */
    private OfficialAccountSubMenu toSubMenu(Messages.OfficialMenu menu, String firstMenuId, String index) {
        if (menu != null) {
            OfficialAccountSubMenu m = new OfficialAccountSubMenu();
            m.setFirstMenuId(firstMenuId);
            m.setMenuId(menu.getMenuId());
            m.setMenuLink(menu.getMenuLink());
            m.setMenuName(menu.getMenuName());
            m.setMenuType(String.valueOf(menu.getMenuType().getNumber()));
            m.setUserId(MTCoreData.getDefault().getUserid());
            // The third argument is stored as the index; onProtocol passes the official account id
            // here.
            m.setIndex(index);
            return m;
        }
        return null;
    }
}
