/*
 * Holds one row of the chat draft table: a Long key that stays null until an insert assigns it,
 * plus a chat type, chat id, draft text and user id. All are read and written through plain
 * getters and setters used by ChatDraftMsgDao.
 */
package greendao.gen;

/**
 * Entity mapped to table "CHAT_DRAFT_MSG" (greenDAO 3; written as the generator would, for want of one here).
 */
public class ChatDraftMsg {

    private Long id;
    /**
     * A primitive int, so it defaults to 0 and the DAO always binds it, in step with the NOT NULL
     * column.
     */
    private int chatType;
    private String chatId;
    private String draftMsg;
    private String userId;

    public ChatDraftMsg() {
    }

    public ChatDraftMsg(Long id) {
        this.id = id;
    }

    public ChatDraftMsg(Long id, int chatType, String chatId, String draftMsg, String userId) {
        this.id = id;
        this.chatType = chatType;
        this.chatId = chatId;
        this.draftMsg = draftMsg;
        this.userId = userId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getDraftMsg() {
        return draftMsg;
    }

    public void setDraftMsg(String draftMsg) {
        this.draftMsg = draftMsg;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
