/*
 * Declares a per-user record of processed system notifies, each one keyed by a command string:
 * isProcessed asks and processed marks, at three levels of key, namely the command alone, with
 * contact type and id added, and with a related id added as well.
 */
package com.zennoza.tm.tminner.greendao.dbInf;

import greendao.gen.SystemNotify;

/**
 * What SystemNotifyService offers; the handlers reach the store through this.
 */
public interface ISystemNotifyService {

    /**
     * add stores a SystemNotify entity, and processed(SystemNotify) marks one given whole.
     */
    void add(SystemNotify systemNotify);

    boolean isProcessed(String userId, String cmd);

    void processed(String userId, String cmd);

    boolean isProcessed(String userId, String cmd, Long contactType, String contactId);

    void processed(String userId, String cmd, Long contactType, String contactId);

    boolean isProcessed(String userId, String cmd, Long contactType, String contactId, String relatedId);

    void processed(SystemNotify systemNotify);

    void processed(String userId, String cmd, Long contactType, String contactId, String relatedId);

}
