/*
 * Holds a single int flag constant that means enabled, with the value 1.
 */
package com.zennoza.tm.tminner.constants;

public class ConnectFlags {

    public static final int FLAG_ENABLED = 1;
}
