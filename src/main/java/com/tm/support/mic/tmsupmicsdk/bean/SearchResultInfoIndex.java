package com.tm.support.mic.tmsupmicsdk.bean;

/**
 * A search hit and where the keyword matched in its name (start inclusive, end exclusive).
 */
public class SearchResultInfoIndex {
    private final SearchResultInfo info;
    private final int start;
    private final int end;

    public SearchResultInfoIndex(SearchResultInfo info, int start, int end) {
        this.info = info;
        this.start = start;
        this.end = end;
    }

    public SearchResultInfo getInfo() {
        return info;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
