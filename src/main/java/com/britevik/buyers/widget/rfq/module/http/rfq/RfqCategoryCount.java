/*
 * Counts of RFQs for each status, each held as a string: all, approved, closed, expired, pending,
 * processing, rejected and stopped.
 */
package com.britevik.buyers.widget.rfq.module.http.rfq;

public class RfqCategoryCount {
    /**
     * rfq的总数
     */
    public String all;
    /**
     * 审核通过的rfq总数
     */
    public String approved;
    /**
     * 关闭的rfq总数
     */
    public String closed;
    /**
     * 过期的rfq总数
     */
    public String expired;
    /**
     * 待审核的rfq总数
     */
    public String pending;
    /**
     * 处理中的rfq总数
     */
    public String processing;
    /**
     * 审核被拒绝的rfq总数
     */
    public String rejected;
    /**
     * 停止了的
     */
    public String stopped;
}
