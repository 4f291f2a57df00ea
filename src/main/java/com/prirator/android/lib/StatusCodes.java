/*
 * Holds integer status codes as constants, plus an enum of two error kinds.
 */
package com.prirator.android.lib;

public class StatusCodes {
  public class Code {
    final static public int OK = 0;
    final static public int FAILED = 1;
    final static public int TOKEN_EXPIRED = 10005;
    final static public int UPGRADE_REQUIRED = 10011;
    final static public int TIMEOUT = 60000;
  }

  public enum ErrorType {
    TOKEN_INVALID,
    MUST_TO_UPGRADE
  }
}
