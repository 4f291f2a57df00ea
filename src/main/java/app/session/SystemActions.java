/*
 * Holds intent action strings: three Android system broadcasts and one custom action that boots
 * the chat core.
 */
package app.session;

public interface SystemActions {

    String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    String BOOT_COMPLETED_ACTION = "android.intent.action.BOOT_COMPLETED";
    String TIME_TICK_ACTION = "android.intent.action.TIME_TICK";

    String CHAT_CORE_BOOT_ACTION = "mt.service.chat.core.boot";

}
