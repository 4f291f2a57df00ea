/*
 * Calls reconnectIfNeeded on the receiver's TcpConnection from a ThreadUtils worker instead of the
 * broadcast thread.
 */
package com.prirator.tm.android.receiver;

class NetworkAvailableTask implements Runnable {
  final ConnectivityReceiver receiver;

  NetworkAvailableTask(ConnectivityReceiver receiver) {
    this.receiver = receiver;
  }

  @Override
  public void run() {
    receiver.listener.reconnectIfNeeded();
  }

}
