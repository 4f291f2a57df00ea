package cn.pelmelix.model;

import java.util.List;

/**
 * A batch of messages for the chat list's observers: pos 0 goes before the shown messages
 * (history), pos 1 after them.
 */
public class TMXyzMsgListPos {
    private final int pos;
    private final List<TMXyzMessage> msgList;

    public TMXyzMsgListPos(int pos, List<TMXyzMessage> msgList) {
        this.pos = pos;
        this.msgList = msgList;
    }

    public int getPos() {
        return pos;
    }

    public List<TMXyzMessage> getMsgList() {
        return msgList;
    }
}
