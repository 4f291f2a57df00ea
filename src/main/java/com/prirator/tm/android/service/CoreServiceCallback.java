/*
 * Adapts the binder interface IBizInvokeCallback to typed hooks: each privateX method that arrives
 * through the generated Stub forwards straight to a matching abstract onX that a subclass
 * implements. Enum values cross the binder as their names, so privateNetworkChanged and
 * privateOperationTimeout rebuild them with valueOf before forwarding; NetworkChangedTask is one
 * sender, passing NetworkType.name().
 */
package com.prirator.tm.android.service;

import android.os.RemoteException;

import app.bizcallback.AppConfig.NetworkType;
import app.bizcallback.IBizInvokeCallback;

/**
 * the stub of core service callback
 */
public abstract class CoreServiceCallback extends IBizInvokeCallback.Stub {

  @Override
  public void privateConfigurationComplete() throws RemoteException {
    onConfigurationComplete();
  }

  @Override
  public void privateConnected() throws RemoteException {
    onConnected();
  }

  @Override
  public void privateDisconnected() throws RemoteException {
    onDisconnected();
  }

  @Override
  public void privateKickout(final String reason) throws RemoteException {
    onKickout(reason);
  }

  @Override
  public void privateNetworkChanged(String typeName) throws RemoteException {
    // valueOf needs the exact constant name: an unknown name throws IllegalArgumentException and
    // null throws NullPointerException, so onNetworkChanged never receives null.
    onNetworkChanged(NetworkType.valueOf(typeName));
  }

  @Override
  public void privateOperationTimeout(String cmd, String errtxt)
      throws RemoteException {
    // cmd must be the exact name of a ServiceCommand constant, under the same valueOf rules as
    // above.
    onOperationTimeout(ServiceCommand.valueOf(cmd), errtxt);
  }

  @Override
  public void privateReconnecting() throws RemoteException {
    onReconnecting();
  }

  /**
   * 网络变化
   */
  protected abstract void onNetworkChanged(NetworkType networkType)
      throws RemoteException;

  /**
   * 连接就绪
   */
  protected abstract void onConfigurationComplete() throws RemoteException;

  /**
   * 连接成功
   */
  protected abstract void onConnected() throws RemoteException;

  /**
   * 连接断开
   */
  protected abstract void onDisconnected() throws RemoteException;

  /**
   * 踢出
   */
  protected abstract void onKickout(String reason) throws RemoteException;

  /**
   * 请求操作超时
   */
  protected abstract void onOperationTimeout(ServiceCommand cmd, String message)
      throws RemoteException;

  /**
   * 正在重连
   */
  protected abstract void onReconnecting() throws RemoteException;

}
