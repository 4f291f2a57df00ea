/*
 * Plain mutable bean for display preferences: a size, an index and a locale. Size and index start
 * at 0 and the locale starts at Locale.CHINA until they are set.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import java.util.Locale;

/**
 * 显示设置
 */
public class DisplaySettings {
    // display size
    private int size;
    // display index
    private int index;
    // display language
    private Locale locale = Locale.CHINA;

    public int getSize() {
        return size;
    }
    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public Locale getLocale() {
        return this.locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

}
