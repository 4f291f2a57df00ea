package cn.pelmelix.model;

import java.util.List;

/**
 * One page of the history answer: the page count and the messages, newest first.
 */
public class TMMSGData {
    private long totalPage;
    private List<ChatMessage> chatMessages;

    public long getTotalPage() {
        return totalPage;
    }

    public List<ChatMessage> getChatMessages() {
        return chatMessages;
    }

    /**
     * type 0 text, 1 picture, 2 file, 3 voice, 4 the user's question, 5 a robot answer; flowType 0
     * sent by the customer, 1 received.
     */
    public static class ChatMessage {
        private int type;
        private String message;
        private long addTime;
        private String meta;
        private int flowType;
        private String svrMsgId;

        public int getType() {
            return type;
        }

        public String getMessage() {
            return message;
        }

        public long getAddTime() {
            return addTime;
        }

        public String getMeta() {
            return meta;
        }

        public int getFlowType() {
            return flowType;
        }

        public String getSvrMsgId() {
            return svrMsgId;
        }
    }
}
