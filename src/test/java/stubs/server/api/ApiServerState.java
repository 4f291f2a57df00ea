package stubs.server.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** What the API replacement keeps, for tests to check what the app sent that no answer shows. */
public final class ApiServerState {

    private ApiServerState() {
    }

    /** The push tokens the account of this email registered. */
    public static JSONArray pushTokens(String email) {
        JSONObject account = Store.get().accounts.get(email.toLowerCase());
        return account == null ? new JSONArray() : account.getJSONArray("pushTokens");
    }

    /** A value the account of this email keeps, such as its language "lan"; null if none. */
    public static String accountValue(String email, String key) {
        JSONObject account = Store.get().accounts.get(email.toLowerCase());
        return account == null ? null : account.getString(key);
    }

    /** The inquiry of this id as the supplier gets it (subject, content, productId, fileIds); null if none. */
    public static JSONObject mail(String mailId) {
        return Store.find(Store.get().mails, "mailId", mailId);
    }

    /** The last report of this type the app sent (feedback is "submitMessage"), with its parameters; null if none. */
    public static JSONObject lastReport(String type) {
        JSONObject last = null;
        for (Object report : Store.get().reports) {
            last = type.equals(((JSONObject) report).getString("type")) ? (JSONObject) report : last;
        }
        return last;
    }

    /** Runs the action while the API replacement holds back its answers: a call sent meanwhile is answered after it. */
    public static void holdingAnswers(Runnable action) {
        synchronized (Store.get()) {
            action.run();
        }
    }
}
