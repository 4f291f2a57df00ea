package com.britevik.buyers.activity.module;

/**
 * Server codes the video like calls answer with; toString gives the code as the response carries it.
 */
public enum ResponseCode {
    CODE_30001("30001"),
    CODE_30002("30002"),
    CODE_30003("30003");

    private String code;

    private ResponseCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return code;
    }
}
