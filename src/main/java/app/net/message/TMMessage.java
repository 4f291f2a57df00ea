/*
 * Holds one protocol frame as a protobuf head plus raw body bytes.
 */
package app.net.message;

import com.prirator.tm.open.sdk.messages.micProtobuf.Head;

public class TMMessage {

  private static final byte[] EMPTY_BODY = new byte[0];

  private Head.TMHeadMessage head;
  /**
   * Starts as a shared empty array, so a message built without setBody still has a non-null body.
   */
  private byte[] body = EMPTY_BODY;

  public void setHead(Head.TMHeadMessage head) {
    this.head = head;
  }

  public Head.TMHeadMessage getHead() {
    return head;
  }

  public byte[] getBody() {
    return body;
  }

  public void setBody(byte[] body) {
    this.body = body;
  }

  /**
   * Decodes the body with the platform default charset.
   */
  @Override
  public String toString() {
    return "TMMessage{" +
        "head=" + head +
        ", body=" + new String(body) +
        '}';
  }
}
