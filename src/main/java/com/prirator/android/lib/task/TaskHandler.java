package com.prirator.android.lib.task;

import f.a.a.a.d_2;

/**
 * Work handler that can be started, fed data strings, stopped and released.
 */
public interface TaskHandler {
  void start();

  void stop();

  boolean isReady();

  void handle(String data);

  void release();

  void configure(String dir, String name, d_2 level, int count);

  String[] getKeys();
}
