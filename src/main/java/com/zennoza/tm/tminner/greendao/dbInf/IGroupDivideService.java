/*
 * Declares the group-divide store operations: adding a divide, updating it whole or by one field,
 * deleting, listing a user's divides, getting the default one and listing divides within a divide,
 * and resetting the whole set.
 */
package com.zennoza.tm.tminner.greendao.dbInf;

import greendao.gen.GroupDivide;
import java.util.List;

/**
 * What GroupDivideService offers; the handlers reach the store through this.
 */
public interface IGroupDivideService {

    GroupDivide addGroupDivide(GroupDivide groupDivide);

    void addOrUpdateGroupDivide(String userId, GroupDivide mtGroupDivide);

    /**
     * This and the neighbouring overloads update one divide of the user, differing only in whether
     * they carry the whole entity, a type number or a name.
     */
    void addOrUpdateGroupDivide(String userId, String GroupDivideId, int GroupDivideType);

    void addOrUpdateGroupDivide(String userId, String GroupDivideId, String GroupDivideName);

    void delete(String userId, String GroupDivideId);

    List<GroupDivide> getAll(String userId);

    GroupDivide getDefaultGroupDivide(String userId);

    List<GroupDivide> getGroupDivideInGroupDivide(String userId, String GroupDivideId);

    void reset(final String userId, final List<GroupDivide> groupDivides);


}
