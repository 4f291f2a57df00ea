/*
 * Groups fixed tracking code strings into nested interfaces for errors, transactions and pages.
 * Their fields are implicitly public static final, so callers use them as, for example,
 * TrackingCodes.TransactionCodes.TRANSACTION_CODE_1.
 */
package com.britevik.tm.codes;

/**
 * 跟踪码常量
 */
public interface TrackingCodes {

    /**
     * Values are strings, so matching a received code needs equals on the exact text. The first
     * group has six digits and the second five.
     */
    interface ErrorCodes {
        String ERROR_CODE_1 = "130002";
        String ERROR_CODE_2 = "200001";
        String ERROR_CODE_3 = "200003";
        String ERROR_CODE_4 = "200005";
        String ERROR_CODE_5 = "200006";
        String ERROR_CODE_6 = "200007";
        String ERROR_CODE_7 = "200009";


        String ERROR_CODE_8 = "19013";
        String ERROR_CODE_9 = "19014";
        String ERROR_CODE_10 = "19017";
        String ERROR_CODE_11 = "19018";
        String ERROR_CODE_12 = "19019";
        String ERROR_CODE_13 = "19020";
        String ERROR_CODE_14 = "20500";

    }

    /**
     * 业务交易代码
     */
    interface TransactionCodes {
        /**
         * Up to TRANSACTION_CODE_26, each constant's suffix matches the number in its value; for
         * example, TRANSACTION_CODE_12 is "T0012".
         */
        String TRANSACTION_CODE_1 = "T0001";
        String TRANSACTION_CODE_2 = "T0002";
        String TRANSACTION_CODE_3 = "T0003";
        String TRANSACTION_CODE_4 = "T0004";
        String TRANSACTION_CODE_5 = "T0005";
        String TRANSACTION_CODE_6 = "T0006";

        String TRANSACTION_CODE_7 = "T0007";
        String TRANSACTION_CODE_8 = "T0008";
        String TRANSACTION_CODE_9 = "T0009";
        String TRANSACTION_CODE_10 = "T0010";
        String TRANSACTION_CODE_11 = "T0011";
        String TRANSACTION_CODE_12 = "T0012";
        String TRANSACTION_CODE_13 = "T0013";
        String TRANSACTION_CODE_14 = "T0014";
        String TRANSACTION_CODE_16 = "T0016";
        String TRANSACTION_CODE_17 = "T0017";
        String TRANSACTION_CODE_18 = "T0018";
        String TRANSACTION_CODE_19 = "T0019";
        String TRANSACTION_CODE_20 = "T0020";
        String TRANSACTION_CODE_21 = "T0021";
        String TRANSACTION_CODE_22 = "T0022";
        String TRANSACTION_CODE_23 = "T0023";
        String TRANSACTION_CODE_24 = "T0024";
        String TRANSACTION_CODE_25 = "T0025";
        String TRANSACTION_CODE_26 = "T0026";
        /**
         * These two names break that pattern: TRANSACTION_CODE_27 holds "T0029" and
         * TRANSACTION_CODE_27_ holds "T0027", so choose by value, not by name.
         */
        String TRANSACTION_CODE_27 = "T0029";
        String TRANSACTION_CODE_27_ = "T0027";

    }

    /**
     * The name suffixes do not appear in the values: PAGE_CODE_1 is "P0013" and PAGE_CODE_2 is
     * "P0113".
     */
    interface PageCodes {
        String PAGE_CODE_1 = "P0013";

        String PAGE_CODE_2 = "P0113";

    }



}
