/*
 * Sets up logback once per process, so the root logger writes through one shared pattern encoder
 * to a date-rolled file and to logcat. A static flag makes later calls do nothing, so the first
 * folder, level and pattern stay in effect.
 */
package com.prirator.android.lib.util.log;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.core.rolling.RollingPolicy;
import ch.qos.logback.core.rolling.TimeBasedRollingPolicy;
import ch.qos.logback.core.util.StatusPrinter;

import org.slf4j.LoggerFactory;

public class LogConfigurer {

  private static boolean configured = false;

  private LogConfigurer() {

  }

  public static synchronized void configure(String folder, String name, Level level,
      int historySize, String layoutPattern) {
    if (configured) {
      return;
    }
    LoggerContext lc = (LoggerContext) LoggerFactory.getILoggerFactory();
    // Resetting drops any appenders and levels loaded earlier, so only the ones added below
    // remain.
    lc.reset();
    ch.qos.logback.core.rolling.RollingFileAppender fileAppender =
        new ch.qos.logback.core.rolling.RollingFileAppender<>();
    fileAppender.setAppend(true);
    fileAppender.setContext(lc);

    // For example, folder /x and name app give /x/app.log, with archives named /x/app.<date>.log.
    // historySize caps how many past periods are kept.
    fileAppender.setFile(folder + "/" + name + ".log");

    TimeBasedRollingPolicy rollingPolicy =
        new TimeBasedRollingPolicy();
    rollingPolicy.setFileNamePattern(folder + "/" + name + ".%d.log");
    rollingPolicy.setMaxHistory(historySize);
    // The policy is given its parent appender and context before start, and it is started before
    // being handed to the appender.
    rollingPolicy.setParent(fileAppender);
    rollingPolicy.setContext(lc);
    rollingPolicy.start();
    fileAppender.setRollingPolicy((RollingPolicy) rollingPolicy);

    ch.qos.logback.classic.encoder.PatternLayoutEncoder encoder =
        new ch.qos.logback.classic.encoder.PatternLayoutEncoder();

    encoder.setPattern(layoutPattern);
    encoder.setContext(lc);
    encoder.start();

    fileAppender.setEncoder(encoder);
    fileAppender.start();

    ch.qos.logback.classic.android.LogcatAppender asyncFileAppender =
        new ch.qos.logback.classic.android.LogcatAppender();
    asyncFileAppender.setEncoder(encoder);
    asyncFileAppender.start();

    ch.qos.logback.classic.Logger root = (ch.qos.logback.classic.Logger) LoggerFactory.getLogger("ROOT");
    root.setLevel(level);
    root.addAppender(fileAppender);
    root.addAppender(asyncFileAppender);
    StatusPrinter.print(lc);
    configured = true;
  }
}
