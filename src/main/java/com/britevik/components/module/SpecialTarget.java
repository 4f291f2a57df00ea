package com.britevik.components.module;

/**
 * What a banner or special entry opens, from its targetType tag.
 */
public enum SpecialTarget {
    ProductDetail("product"),
    Showroom("showroom"),
    WebAddress("url"),
    SpecialDetail("special"),
    Unknown("");

    private String value;

    SpecialTarget(String value) {
        this.value = value;
    }

    /**
     * Null or unknown tags give Unknown, which opens nothing.
     */
    public static SpecialTarget getValueByTag(String value) {
        for (SpecialTarget type : SpecialTarget.values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return Unknown;
    }
}
