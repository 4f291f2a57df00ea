package com.tm.support.mic.tmsupmicsdk.bean;

import java.io.Serializable;

/**
 * One entry of the translation answer's trans_result: the source text and its translation.
 */
public class BaiduTransResult implements Serializable {

    private String src;
    private String dst;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getDst() {
        return dst;
    }

    public void setDst(String dst) {
        this.dst = dst;
    }
}
