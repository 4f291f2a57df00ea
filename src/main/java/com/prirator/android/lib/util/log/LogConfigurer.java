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

  /**
   * Runs once per process. The synchronized check of configured makes later calls return without
   * touching the setup.
   */
  public static synchronized void configure(String folder, String name, Level level,
      int historySize, String layoutPattern) {
    if (configured) {
      return;
    }
    LoggerContext lc = (LoggerContext) LoggerFactory.getILoggerFactory();
    lc.p();
    ch.qos.logback.core.rolling.RollingFileAppender fileAppender =
        new ch.qos.logback.core.rolling.RollingFileAppender<>();
    fileAppender.a(true);
    fileAppender.a(lc);

    // The current file is folder/name.log, e.g. logs/app.log for folder "logs" and name "app".
    fileAppender.f(folder + "/" + name + ".log");

    TimeBasedRollingPolicy rollingPolicy =
        new TimeBasedRollingPolicy();
    // The second pattern is e.g. logs/app.%d.log for the same folder and name.
    rollingPolicy.e(folder + "/" + name + ".%d.log");
    rollingPolicy.a(historySize);
    rollingPolicy.a(fileAppender);
    rollingPolicy.a(lc);
    rollingPolicy.start();
    fileAppender.a((RollingPolicy) rollingPolicy);

    ch.qos.logback.classic.encoder.PatternLayoutEncoder encoder =
        new ch.qos.logback.classic.encoder.PatternLayoutEncoder();

    encoder.e(layoutPattern);
    encoder.a(lc);
    encoder.start();

    fileAppender.a(encoder);
    fileAppender.start();

    ch.qos.logback.classic.android.LogcatAppender asyncFileAppender =
        new ch.qos.logback.classic.android.LogcatAppender();
    asyncFileAppender.a(encoder);
    asyncFileAppender.start();

    ch.qos.logback.classic.Logger root = (ch.qos.logback.classic.Logger) LoggerFactory.getLogger("ROOT");
    root.b(level);
    root.a(fileAppender);
    root.a(asyncFileAppender);
    StatusPrinter.a(lc);
    // Set last, so an exception partway leaves configured false and a later call starts over.
    configured = true;
  }
}
