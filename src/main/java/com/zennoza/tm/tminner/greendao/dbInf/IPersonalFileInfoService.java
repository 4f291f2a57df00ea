package com.zennoza.tm.tminner.greendao.dbInf;

import greendao.gen.PersonalFileInfo;

/**
 * What PersonalFileInfoService offers; the handlers reach the store through this.
 */
public interface IPersonalFileInfoService {

    void addOrUpdate(String userId, String fileId, String svrMsgId, PersonalFileInfo info);

    void deleteOne(String userId, String fileId, String svrMsgId);

}
