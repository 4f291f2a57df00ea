package com.zennoza.tm.tminner.greendao.dbInf;

import greendao.gen.UserRelationShip;
import java.util.List;

/**
 * What UserRelationShipService offers; the handlers reach the store through this.
 */
public interface IUserRelationShipService {

    void addOrUpdate(String userId, UserRelationShip update);

    List<UserRelationShip> getAllUserRelationShip(String userId);

    UserRelationShip getUserRelationShipByUserName(String userName, String domain);

}
