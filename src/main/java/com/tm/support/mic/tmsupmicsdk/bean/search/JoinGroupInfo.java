package com.tm.support.mic.tmsupmicsdk.bean.search;

import java.io.Serializable;

/** A group found by the contact search: its name and head image id. */
public class JoinGroupInfo implements Serializable {
    private String groupName;
    private String headId;

    public String getGroupName() {
        return groupName;
    }

    public String getHeadId() {
        return headId;
    }
}
