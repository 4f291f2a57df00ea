/*
 * Serializable message descriptor in which an int type says which payload matters. Each
 * constructor sets the type together with one payload: text, a key, a View, a View with a
 * MessageInfo, or an extras map. Fields that a constructor does not set stay null until a setter
 * fills them, so readers should look only at the payload that matches the type. Nothing ties the
 * type constants to the payloads, and setType can change the type after construction without
 * touching the payload.
 */
package com.tm.support.mic.tmsupmicsdk.model;

import android.view.View;

import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;

import java.io.Serializable;
import java.util.HashMap;

public class MessageParams implements Serializable {
    public static final int MESSAGE_TYPE_1 = 1;//type = string
    public static final int MESSAGE_TYPE_2 = 2;//type = view
    public static final int MESSAGE_TYPE_3 = 3;//type = key

    public static final int MESSAGE_TYPE_4 = 4;//action_confirm_copy
    public static final int MESSAGE_TYPE_5 = 5;//action_confirm_agree
    public static final int MESSAGE_TYPE_6 = 6;//action_confirm_transfer_pre
    public static final int MESSAGE_TYPE_7 = 7;//action_confirm_transfer_after
    public static final int MESSAGE_TYPE_8 = 8;//action_confirm_reject

    public static final int MESSAGE_TYPE_9 = 9;//IM_EVENT_TYPE_2
    public static final int MESSAGE_TYPE_10 = 10;//info_content
    public static final int MESSAGE_TYPE_11 = 11;//updataSchedule

    private String text;
    private int type;
    private String key;
    /**
     * This is kept as the same map the caller passed, not a copy, so later changes to that map
     * show through getExtras.
     */
    private HashMap<String, String> extras;
    private MessageInfo messageInfo;
    private View view;

    public MessageParams(int type) {
        this.type = type;
    }

    public void setMessageInfo(MessageInfo messageInfo) {
        this.messageInfo = messageInfo;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public HashMap<String, String> getExtras() {
        return extras;
    }

    public MessageInfo getMessageInfo() {
        return messageInfo;
    }

    public String getKey() {
        return key;
    }

    public String getText() {
        return text;
    }

    public View getView() {
        return view;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MessageParams(int type, String text) {
        this.type = type;
        this.text = text;
    }

    /**
     * Here the string goes to key, while the (int, String) constructor puts it in text, so
     * argument order alone decides which field is set.
     */
    public MessageParams(String key, int type) {
        this.type = type;
        this.key = key;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setExtras(HashMap<String, String> extras) {
        this.extras = extras;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public MessageParams(int type, View view) {
        this.type = type;
        this.view = view;
    }

    public MessageParams(int type, View view, MessageInfo messageInfo) {
        this.type = type;
        this.view = view;
        this.messageInfo = messageInfo;
    }

    public MessageParams(int type, HashMap<String, String> extras) {
        this.type = type;
        this.extras = extras;
    }
}
