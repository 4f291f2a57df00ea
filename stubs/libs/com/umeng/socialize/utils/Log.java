/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), a vendor jar no registry serves: a plain stand-in
 * that lets the code run. No share platform client is reachable here, so a share reports an error.
 */
package com.umeng.socialize.utils;

/** The SDK's log switch. */
public class Log {
    public static boolean LOG = true;
}
