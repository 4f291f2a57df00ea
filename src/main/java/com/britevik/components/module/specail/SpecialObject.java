package com.britevik.components.module.specail;

/**
 * Three ads shown together: one on the left, two stacked on the right.
 */
public class SpecialObject {
    public SpecialContent left;
    public SpecialContent rightUp;
    public SpecialContent rightDown;
}
