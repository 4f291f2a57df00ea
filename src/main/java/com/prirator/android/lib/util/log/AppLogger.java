/*
 * Wraps an SLF4J logger so that each call first checks a process-wide enabled switch and then the
 * logger's own level, and returns quietly when either is off. The context variants build their
 * text with LogFormatter only after both checks pass, so a disabled level costs no formatting.
 */
package com.prirator.android.lib.util.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppLogger {

  private Logger logger;

  /**
   * Shared by all instances: setting it to false silences every AppLogger at once, whatever level
   * the backend allows.
   */
  public static boolean enabled = true;

  public AppLogger(String name) {
    this.logger = LoggerFactory.getLogger(name);
  }

  @SuppressWarnings("rawtypes")
  public AppLogger(Class clazz) {
    this.logger = LoggerFactory.getLogger(clazz);
  }

  public void debug(String msg) {
    if (enabled) {
      if (this.logger.isDebugEnabled()) {
        this.logger.debug(msg);
      }
    }
  }

  public void debugWithContext(LogFormatter.EventCode ec, LogFormatter.InvokePoint ip, String msg) {
    if (enabled) {
      if (this.logger.isDebugEnabled()) {
        String eMsg = LogFormatter.format(ec, ip, msg);
        this.logger.debug(eMsg);
      }
    }
  }

  /**
   * The ...Message methods are plain aliases for the matching level methods.
   */
  public void debugMessage(String msg) {
    this.debug(msg);
  }

  public void infoWithContext(LogFormatter.EventCode ec, LogFormatter.InvokePoint ip, String msg) {
    if (enabled) {
      if (this.logger.isInfoEnabled()) {
        String eMsg = LogFormatter.format(ec, ip, msg);
        this.logger.info(eMsg);
      }
    }
  }

  public void warnWithContext(LogFormatter.EventCode ec, LogFormatter.InvokePoint ip, String msg) {
    if (enabled) {
      if (this.logger.isWarnEnabled()) {
        String eMsg = LogFormatter.format(ec, ip, msg);
        this.logger.warn(eMsg);
      }
    }
  }

  public void info(String msg) {
    if (enabled) {
      if (this.logger.isInfoEnabled()) {
        this.logger.info(msg);
      }
    }
  }

  public void infoMessage(String msg) {
    this.info(msg);
  }

  public void warn(String msg) {
    if (enabled) {
      if (this.logger.isWarnEnabled()) {
        this.logger.warn(msg);
      }
    }
  }

  public void warnMessage(String msg) {
    this.warn(msg);
  }

  public void error(String msg) {
    if (enabled) {
      if (this.logger.isErrorEnabled()) {
        this.logger.error(msg);
      }
    }
  }

  public void errorWithThrowable(String msg, Throwable t) {
    if (enabled) {
      if (this.logger.isErrorEnabled()) {
        this.logger.error(msg, t);
      }
    }
  }

  public void errorWithContext(LogFormatter.EventCode ec, LogFormatter.InvokePoint ip, String msg) {
    if (enabled) {
      if (this.logger.isErrorEnabled()) {
        String eMsg = LogFormatter.format(ec, ip, msg);
        this.logger.error(eMsg);
      }
    }
  }

  public void errorMessage(String msg) {
    this.error(msg);
  }

  /**
   * Logs only the exception's message, not its stack trace; errorWithThrowable passes the
   * throwable itself and so keeps the trace.
   */
  public void logException(Exception e) {
    this.error(e.getMessage());
  }

  public void logThrowable(Throwable t) {
    this.error(t.getMessage());
  }

}
