/*
 * Declares the verification store operations: adding or updating, listing a user's verifications,
 * getting the newest one, finding a valid one by source user or by uuid, and setting a status.
 */
package com.zennoza.tm.tminner.greendao.dbInf;

import greendao.gen.Verification;
import java.util.List;

/**
 * What VerificationService offers; the handlers reach the store through this.
 */
public interface IVerificationService {

    void addOrUpdate(String userId, Verification update);

    List<Verification> getAll(String userId);

    Verification getNewVerification(String userId);

    Verification getVaildVerification(String userId, String srcUserId);

    Verification getVaildVerificationByUuid(String userId, String uuid);

    /**
     * Like getVaildVerification, updateStatus finds the verification by its source user id.
     */
    void updateStatus(String userId, String srcUserId, int status);

}
