package com.prirator.android.lib.util.log;

import f.a.a.a.d_2;
import f.a.a.a.f_2;
import f.a.a.b.m.e_2;
import f.a.a.b.m.l_2;
import f.a.a.b.r.y;

import org.slf4j.LoggerFactory;

public class LogConfigurer {

  private static boolean configured = false;

  private LogConfigurer() {

  }

  /**
   * Runs once per process. The synchronized check of configured makes later calls return without
   * touching the setup.
   */
  public static synchronized void configure(String folder, String name, d_2 level,
      int historySize, String layoutPattern) {
    if (configured) {
      return;
    }
    f_2 lc = (f_2) LoggerFactory.getILoggerFactory();
    lc.p();
    f.a.a.b.m.d_2 fileAppender =
        new f.a.a.b.m.d_2<>();
    fileAppender.a(true);
    fileAppender.a(lc);

    // The current file is folder/name.log, e.g. logs/app.log for folder "logs" and name "app".
    fileAppender.f(folder + "/" + name + ".log");

    l_2 rollingPolicy =
        new l_2();
    // The second pattern is e.g. logs/app.%d.log for the same folder and name.
    rollingPolicy.e(folder + "/" + name + ".%d.log");
    rollingPolicy.a(historySize);
    rollingPolicy.a(fileAppender);
    rollingPolicy.a(lc);
    rollingPolicy.start();
    fileAppender.a((e_2) rollingPolicy);

    f.a.a.a.d.a_2 encoder =
        new f.a.a.a.d.a_2();

    encoder.e(layoutPattern);
    encoder.a(lc);
    encoder.start();

    fileAppender.a(encoder);
    fileAppender.start();

    f.a.a.a.a.d_2 asyncFileAppender =
        new f.a.a.a.a.d_2();
    asyncFileAppender.a(encoder);
    asyncFileAppender.start();

    f.a.a.a.e_2 root = (f.a.a.a.e_2) LoggerFactory.getLogger("ROOT");
    root.b(level);
    root.a(fileAppender);
    root.a(asyncFileAppender);
    y.a(lc);
    // Set last, so an exception partway leaves configured false and a later call starts over.
    configured = true;
  }
}
