package com.britevik.tm.module;

/** Posted when contacts' info has come in, so chat views show the new names. */
public class UserInfoEvent {
}
