/*
 * Notified by TcpConnection when its client connects or begins reconnecting.
 */
package app.net.tcp;

public interface ConnectionListener {

  void onConnected();

  void onDisconnected();
}
