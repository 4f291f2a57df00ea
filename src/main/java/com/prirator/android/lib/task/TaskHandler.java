/*
 * Defines a string-data handler with a start, stop and release lifecycle, a readiness check, and
 * logback-level configuration.
 */
package com.prirator.android.lib.task;

import ch.qos.logback.classic.Level;

public interface TaskHandler {
  void start();

  void stop();

  boolean isReady();

  void handle(String data);

  void release();

  void configure(String dir, String name, Level level, int count);

  String[] getKeys();
}
