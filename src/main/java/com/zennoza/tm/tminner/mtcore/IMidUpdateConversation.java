package com.zennoza.tm.tminner.mtcore;

/**
 * Told when a contact or group changed, so the conversation list can redraw its entry.
 */
public interface IMidUpdateConversation {

    /**
     * type: 0 a person, 1 a group.
     */
    void updateConversation(int type, String recentId);

    /**
     * The chat of this conversation was opened or closed on screen.
     */
    void setConversationWindowOpen(Integer type, String recentId, boolean open);
}
