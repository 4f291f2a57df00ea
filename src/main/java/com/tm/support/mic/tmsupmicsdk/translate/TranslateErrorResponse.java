/*
 * Maps the service's error_code and error_msg keys onto these fields through fastjson's JSONField
 * names; the code is kept as a String, so it compares as text, not as a number.
 */
package com.tm.support.mic.tmsupmicsdk.translate;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The translation service's error answer: {"error_code":"52001","error_msg":"..."}.
 */
public class TranslateErrorResponse {

    @JSONField(name = "error_code")
    private String errorCode;
    @JSONField(name = "error_msg")
    private String errorMsg;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
