/*
 * Declares the store of per-user timestamps, each keyed by a long type number and optionally a
 * contact id, with reads, an existence check, a multi-type list read and two ways of writing.
 */
package com.zennoza.tm.tminner.greendao.dbInf;

import greendao.gen.LastTimestamp;
import java.util.List;

/**
 * What LastTimestampService offers; the handlers reach the store through this.
 */
public interface ILastTimestampService {

    void addOrUpdate(LastTimestamp lastTimestamp);

    long getDataTimestamp( String userId, long type);

    long getDataTimestampByType( String userId, long type);

    boolean getDataTimestampExit( String userId, long type);

    /**
     * Varargs: one call may ask for several type numbers, or for none.
     */
    List<LastTimestamp> getDataTimestampList( String userId, long... type);

    long getDataTimestamp( String userId,String contactId, long type);

    void addOrUpdate(String userId, String contactId, long type, long timestamp);

}
