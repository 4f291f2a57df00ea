package com.britevik.business.modle;

/** Kinds of feedback messages a buyer submits. */
public class Msg {
    public static final String TYPE_TEXT = "0";
}
