package com.prirator.android.lib.network.download.callback.upload;

/**
 * One text field of a multipart upload form.
 */
public class FormField {
    private final String name;
    private final String value;

    public FormField(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
