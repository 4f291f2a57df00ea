/*
 * Holds a translation response: source and target language values plus the list of translated
 * entries.
 */
package com.tm.support.mic.tmsupmicsdk.bean;

import com.prirator.android.lib.util.StringUtils2;

import java.io.Serializable;
import java.util.List;

public class BaiduTranslateData  implements Serializable{

    private String from;
    private String to;
    private List<BaiduTransResult> trans_result;

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    /**
     * Reads only the first entry: its dst text, or its src text when dst is null or empty. A null
     * or empty list gives an empty string.
     */
    public String getTransResult() {
        if (trans_result != null && trans_result.size() > 0) {
            String result = trans_result.get(0).getDst();
            if (StringUtils2.isEmpty(result)) {
                return trans_result.get(0).getSrc();
            }
            return result;
        }
        return "";
    }

    public List<BaiduTransResult> getTrans_result() {
        return trans_result;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setTrans_result(List<BaiduTransResult> trans_result) {
        this.trans_result = trans_result;
    }
}
