/*
 * Holds copies of a frame's head and body bytes, read with getBytes at absolute indices so the
 * source buffer's reader index does not move and the buffer can be released afterwards.
 */
package app.net.client.codec;

import io.netty.buffer.ByteBuf;

/**
 * 编码格式：1个字节 + 4个字节head长度 + 4个字节body长度 + 消息head + 消息body
 */
public class HeadBodyFrame {
    private final byte[] head;
    private final byte[] body;
    public HeadBodyFrame(ByteBuf in, int headIn, int bodyIn, int headerOffset, int bodyOffset) {
        // Example: headIn 3 at headerOffset 9 copies bytes 9 to 11; a head length of 0 gives an
        // empty array, which FrameHandler treats as a heartbeat.
        head = readHead(in, headIn, headerOffset);
        body = readBody(in, bodyIn, bodyOffset);
    }
    public byte[] getBody() {
        return body;
    }

    public byte[] getHead() {
        return head;
    }

    public boolean isHeadEmpty() {
        return head.length == 0;
    }

    private byte[] readBody(ByteBuf in, int length, int index) {
        byte[] body = new byte[length];
        in.getBytes(index, body);
        return body;
    }

    private byte[] readHead(ByteBuf in, int length, int index) {
        byte[] header = new byte[length];
        in.getBytes(index, header);
        return header;
    }
}
