/*
 * Groups the RFQ widget's shared values in one object, so every caller compares and passes the
 * same strings and numbers: argument and storage keys, RFQ status strings, activity request codes,
 * validity periods, retry and upload-size limits.
 */
package com.britevik.buyers.widget.rfq.constant

object RfqConstants {
    const val PORT_NAME_KEY = "port_name"

    // RFQ Status
    const val STATUS_PENDING = "pending"
    const val STATUS_REJECTED = "rejected"
    const val STATUS_REEDIT = "reedit"
    const val STATUS_STOPPED = "stopped"
    const val STATUS_CLOSED = "closed"
    const val STATUS_APPROVED = "approved"
    const val STATUS_PROCESSING = "processing"
    const val STATUS_RESPONDING = "responding"
    const val STATUS_QUOTED = "quoted"
    /**
     * Unlike the other statuses, this value contains a space, so it must be compared as this exact
     * string.
     */
    const val STATUS_NO_RESULT = "no result"

    const val REQUEST_CODE_FIRST = 100;
    const val REQUEST_CODE_SECOND = 101;
    const val REQUEST_CODE_THIRD = 102;

    const val PORT_NAME_TIMESTAMP_KEY = "port_name_timestamp"
    const val LATEST_QUANTITY_UNIT_KEY = "latestQuantityUnit"
    const val VALIDITY_DAYS_SHORT = 7
    const val VALIDITY_DAYS_LONG = 45

    const val REQUEST_CODE_UPLOAD = 101

    const val RETRY_COUNT = 3//默认重试次数
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes; the L suffix makes the constant a Long, so it compares
     * directly with File.length().
     */
    const val MAX_FILE_SIZE_BYTES = 5 * 1024 * 1024L//文件上传大小

    // 是否要刷新Rfq列表
    const val IS_NEED_REFRESH_KEY = "isNeedRefresh"


}
