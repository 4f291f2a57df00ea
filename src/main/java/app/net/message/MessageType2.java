/*
 * Lists the sync, heartbeat and fetch message kinds, each paired with the string name that
 * getValue returns.
 */
package app.net.message;

public enum MessageType2 {

  NTY_SYNC("SyncNotify"), HEARTBEAT("HeartBeat"), SYNC("Sync"), RSP_SYNC("SyncRsp"), REQ_FETCH_MESSAGE("FetchMessageReq"), RSP_FETCH_MESSAGE("FetchMessageRsp"), ;

  private String value;

  private MessageType2(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

}
