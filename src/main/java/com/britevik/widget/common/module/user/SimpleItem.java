/*
 * Plain pair of strings; SectionParamsResponse carries a list of these.
 */
package com.britevik.widget.common.module.user;

public class SimpleItem {

    public String key;
    public String value;
}
