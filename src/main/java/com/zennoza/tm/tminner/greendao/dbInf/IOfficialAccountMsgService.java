package com.zennoza.tm.tminner.greendao.dbInf;

import greendao.gen.OfficialAccountMsg;

/**
 * What OfficialAccountMsgService offers; the handlers reach the store through this.
 */
public interface IOfficialAccountMsgService {

    OfficialAccountMsg addOrUpdate(OfficialAccountMsg msg);

    boolean insert(OfficialAccountMsg msg);

    boolean isExist(String userId, String msgId);

}
