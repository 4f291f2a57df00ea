/*
 * Keeps a greenDAO session and the WidgetStatusDao taken from it once, when the service is built.
 */
package com.zennoza.tm.tminner.greendao.dbImpl;

import greendao.gen.DaoSession;
import greendao.gen.WidgetStatusDao;

/**
 * The stored states of the chat's widgets.
 */
public class WidgetStatusService {

    DaoSession daoSession = null;

    WidgetStatusDao dao = null;

    public WidgetStatusService(DaoSession session) {
        super();
        this.daoSession = session;
        // The session must not be null, because the DAO is read from it right away.
        dao = session.getWidgetStatusDao();
    }
}
