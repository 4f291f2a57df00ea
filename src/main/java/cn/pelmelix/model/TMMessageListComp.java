/*
 * Orders chat messages by timestamp, newest first when built with true and oldest first with
 * false; equal timestamps fall back to comparing server ids as strings.
 */
package cn.pelmelix.model;

import java.util.Comparator;

/** 消息排序比较器 */
public class TMMessageListComp implements Comparator<TMXyzMessage> {

    private boolean sequence = true;

    /**
     * 传入true按时间倒序，false按时间正序
     */
    public TMMessageListComp(boolean sequence) {
        this.sequence = sequence;
    }

    private int myCompare(TMXyzMessage o1, TMXyzMessage o2) {
        long t1 = o1.getTimeStamp();
        long t2 = o2.getTimeStamp();

        // With t1=100 and t2=200 this returns 1, putting o1 after o2. A tie returns 0 when either
        // server id is null.
        if (t1 < t2)
            return 1;
        else if (t1 > t2)
            return -1;
        else if (t1 == t2) {

            String msgid1 = o1.getSvrMsgId();
            String msgid2 = o2.getSvrMsgId();
            if (msgid1 != null && msgid2 != null)
                return msgid1.compareTo(msgid2);

        }

        return 0;

    }

    public int compare(TMXyzMessage o1, TMXyzMessage o2) {

        // Negating the result also reverses the order of server ids on ties.
        if (sequence)
            return myCompare(o1, o2);// 时间倒序
        else
            return -myCompare(o1, o2);// 时间正序

    }

}
