package stubs.server.cs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The customer-service server's HTTP calls (under /cs/ of CsFiles): a visitor's earlier history
 * page by page, evaluating a session, the leave-message form (cs-leave-form.json) and its submit.
 */
final class CsHttp implements HttpHandler {

    static final int PAGE_SIZE = 10;

    private final CsServer server;
    private final String form;

    CsHttp(CsServer server) throws IOException {
        this.server = server;
        InputStream in = CsHttp.class.getResourceAsStream("/cs-leave-form.json");
        this.form = new String(CsFiles.readAll(in), StandardCharsets.UTF_8);
        in.close();
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> params = params(ex.getRequestURI().getRawQuery());
        if ("POST".equals(ex.getRequestMethod())) {
            params.putAll(params(new String(CsFiles.readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
        }
        if (path.equals("/cs/history.json")) {
            history(ex, params);
        } else if (path.equals("/cs/evaluations.json") && "POST".equals(ex.getRequestMethod())) {
            evaluate(ex, params);
        } else if (path.equals("/cs/leaveMessage/form.json")) {
            json(ex, 200, form);
        } else if (path.equals("/cs/leaveMessage/submit.json") && "POST".equals(ex.getRequestMethod())) {
            leaveMessage(ex, params);
        } else {
            CsFiles.reply(ex, 404, new byte[0]);
        }
    }

    /** Page N (from 1) of the customer's messages from earlier sessions, newest first. */
    private void history(HttpExchange ex, Map<String, String> params) throws IOException {
        int page;
        try {
            page = Integer.parseInt(params.get("page"));
        } catch (NumberFormatException e) {
            page = 0;
        }
        String customer = params.get("customerId");
        if (page < 1 || customer == null) {
            json(ex, 400, "{\"error\":\"page and customerId are required\"}");
            return;
        }
        List<CsServer.Entry> all = server.earlierHistory(customer, String.valueOf(params.get("sessionId")));
        List<Map<String, Object>> messages = new ArrayList<Map<String, Object>>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            CsServer.Entry e = all.get(i);
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("type", e.type);
            m.put("message", e.message);
            m.put("addTime", e.addTime);
            m.put("flowType", e.flowType);
            m.put("svrMsgId", e.svrMsgId);
            messages.add(m);
        }
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        out.put("totalPage", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        out.put("chatMessages", messages);
        json(ex, 200, JSON.toJSONString(out));
    }

    /** One evaluation a session, of level 10, 20, 30, 40 or 50. */
    private void evaluate(HttpExchange ex, Map<String, String> params) throws IOException {
        String session = params.get("encSessionId");
        int level;
        try {
            level = Integer.parseInt(params.get("evaluationType"));
        } catch (NumberFormatException e) {
            level = 0;
        }
        if (session == null || !server.hasSession(session)) {
            json(ex, 404, "{\"error\":\"no such session\"}");
        } else if (level < 10 || level > 50 || level % 10 != 0) {
            json(ex, 400, "{\"error\":\"evaluationType must be 10, 20, 30, 40 or 50\"}");
        } else {
            synchronized (server) {
                if (server.evaluations.containsKey(session)) {
                    json(ex, 409, "{\"error\":\"already evaluated\"}");
                    return;
                }
                server.evaluations.put(session, level);
            }
            json(ex, 200, "{\"code\":0}");
        }
    }

    /** Keeps a left message when the fields the form marks notBlank, the email and the text are given. */
    private void leaveMessage(HttpExchange ex, Map<String, String> params) throws IOException {
        JSONObject show = JSON.parseObject(form).getJSONObject("showDto");
        List<String> missing = new ArrayList<String>();
        for (String field : show.keySet()) {
            Object rule = show.get(field);
            if (rule instanceof JSONObject && ((JSONObject) rule).getIntValue("notBlank") == 1 && isBlank(params.get(field))) {
                missing.add(field);
            }
        }
        for (String field : new String[] {"email", "content"}) {
            if (isBlank(params.get(field))) {
                missing.add(field);
            }
        }
        if (!missing.isEmpty()) {
            json(ex, 400, JSON.toJSONString(java.util.Collections.singletonMap("missing", missing)));
            return;
        }
        synchronized (server) {
            server.leftMessages.add(params);
        }
        json(ex, 200, "{\"code\":0}");
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static Map<String, String> params(String query) throws IOException {
        Map<String, String> out = new HashMap<String, String>();
        if (query == null || query.isEmpty()) {
            return out;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            out.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return out;
    }

    private static void json(HttpExchange ex, int code, String body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        CsFiles.reply(ex, code, body.getBytes(StandardCharsets.UTF_8));
    }
}
