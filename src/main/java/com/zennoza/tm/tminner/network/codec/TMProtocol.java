/*
 * Pairs a protobuf head, parsed from its own byte array, with an opaque body byte array for one
 * decoded frame. The constructor throws InvalidProtocolBufferException when the head bytes fail to
 * parse, so no instance is built without one.
 */
package com.zennoza.tm.tminner.network.codec;

import com.prirator.tm.open.sdk.messages.protobuf.Head;

import com.google.protobuf.InvalidProtocolBufferException;

public class TMProtocol {

    private Head.TMHeadMessage head;

    private byte[] body = null;

    public TMProtocol(byte[] data, byte[] body) throws InvalidProtocolBufferException {
        this.head = Head.TMHeadMessage.parseFrom(data);
        this.body = body;
    }


    public byte[] getBody() {
        return body;
    }


    /**
     * Falls back to an empty command when no head is set, matching the zero that getSyncSeqid
     * returns in the same case.
     */
    public String getCmd() {
        if (this.head != null)
            return this.head.getCmd();
        return "";
    }

    public Head.TMHeadMessage getHead() {
        return head;
    }

    /**
     * 同步请求序列化id
     */
    public long getSyncSeqid() {
        if (this.head != null)
            return this.head.getSeqId();
        return 0;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

}
