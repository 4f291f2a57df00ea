/*
 * Serves the translate endpoint on the JDK's built-in HTTP server. start loads the accounts and
 * word pairs once, then binds the port, retrying each second if the bind fails. Each request's
 * query is decoded in serve, answered by translate and written back by send as JSON with status
 * 200.
 */
package stubs.server.translate;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the machine-translation service the chat screen calls (GET
 * /api/trans/vip/translate on http://127.0.0.1:18110, tm.translateUrl in mt-sdk-*.conf). It checks
 * the request's sign (md5 of appid + q + salt + secret) against the accounts of
 * translate-words.txt and translates word by word from that file's small word list. Text with
 * words the list lacks is not guessed at: the answer is error 52002 naming them.
 */
public final class TranslateServer {

    public static final int PORT = 18110;

    private static HttpServer server;
    private static final Map<String, String> secrets = new HashMap<>();
    /** "from>to" to word to translation. */
    private static final Map<String, Map<String, String>> words = new HashMap<>();

    private TranslateServer() {
    }

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        load();
        for (int attempt = 0; server == null; attempt++) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            } catch (IOException e) {
                if (attempt == 180) {
                    throw e;
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException interrupted) {
                    throw new IOException(interrupted);
                }
            }
        }
        server.createContext("/api/trans/vip/translate", TranslateServer::serve);
        server.start();
    }

    private static void load() throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                TranslateServer.class.getResourceAsStream("/translate-words.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                String[] f = line.trim().split("\\s+");
                if (line.startsWith("#") || f.length < 3) {
                    continue;
                }
                if (f[0].equals("app")) {
                    secrets.put(f[1], f[2]);
                } else if (f.length == 4) {
                    pair(f[0], f[1]).put(f[2].toLowerCase(Locale.ROOT), f[3]);
                    pair(f[1], f[0]).put(f[3].toLowerCase(Locale.ROOT), f[2]);
                }
            }
        }
    }

    private static Map<String, String> pair(String from, String to) {
        return words.computeIfAbsent(from + ">" + to, k -> new HashMap<>());
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String kv : query.split("&")) {
                String[] f = kv.split("=", 2);
                p.put(URLDecoder.decode(f[0], "UTF-8"), f.length > 1 ? URLDecoder.decode(f[1], "UTF-8") : "");
            }
        }
        send(exchange, JSON.toJSONString(translate(p)));
    }

    static JSONObject translate(Map<String, String> p) {
        String q = p.get("q");
        String appId = p.get("appid");
        if (q == null || q.isEmpty() || p.get("from") == null || p.get("to") == null || p.get("salt") == null) {
            return error("54000", "missing parameter");
        }
        if (appId == null || !secrets.containsKey(appId)) {
            return error("52003", "unauthorized user");
        }
        if (!md5(appId + q + p.get("salt") + secrets.get(appId)).equalsIgnoreCase(p.get("sign"))) {
            return error("54001", "invalid sign");
        }
        // With from=auto, only two outcomes exist: zh when the text holds a CJK ideograph, en
        // otherwise. The service being imitated detects many more languages.
        String from = p.get("from").equals("auto") ? (q.matches(".*[\\u4e00-\\u9fa5].*") ? "zh" : "en") : p.get("from");
        String to = p.get("to");
        Map<String, String> list = words.get(from + ">" + to);
        String dst;
        List<String> unknown = new ArrayList<>();
        if (from.equals(to)) {
            dst = q;
        } else {
            StringBuilder out = new StringBuilder();
            boolean toChinese = to.equals("zh");
            // Chinese source text is split at each known entry, other text at spaces and punctuation.
            for (String token : tokens(q, from.equals("zh") && list != null ? list.keySet() : null)) {
                String t = list == null ? null : list.get(token.toLowerCase(Locale.ROOT));
                if (token.matches("[\\p{Punct}\\s，。！？、]+")) {
                    out.append(toChinese ? token.trim() : token);
                    continue;
                }
                if (t == null) {
                    unknown.add(token);
                    continue;
                }
                if (!toChinese && out.length() > 0 && !Character.isWhitespace(out.charAt(out.length() - 1))) {
                    out.append(' ');
                }
                out.append(t);
            }
            dst = out.toString().trim();
        }
        if (!unknown.isEmpty()) {
            return error("52002", "no translation from " + from + " to " + to + " for: " + String.join(" ", unknown));
        }
        JSONObject answer = new JSONObject();
        answer.put("from", from);
        answer.put("to", to);
        JSONArray result = new JSONArray();
        JSONObject entry = new JSONObject();
        entry.put("src", q);
        entry.put("dst", dst);
        result.add(entry);
        answer.put("trans_result", result);
        return answer;
    }

    private static List<String> tokens(String q, Iterable<String> chineseWords) {
        List<String> tokens = new ArrayList<>();
        if (chineseWords == null) {
            for (String t : q.split("(?<=[\\p{Punct}\\s])|(?=[\\p{Punct}\\s])")) {
                if (!t.isEmpty()) {
                    tokens.add(t);
                }
            }
            return tokens;
        }
        int i = 0;
        while (i < q.length()) {
            String best = null;
            for (String w : chineseWords) {
                if (q.startsWith(w, i) && (best == null || w.length() > best.length())) {
                    best = w;
                }
            }
            if (best == null) {
                int j = i + 1;
                tokens.add(q.substring(i, j));
                i = j;
            } else {
                tokens.add(best);
                i += best.length();
            }
        }
        return tokens;
    }

    private static JSONObject error(String code, String message) {
        JSONObject answer = new JSONObject();
        answer.put("error_code", code);
        answer.put("error_msg", message);
        return answer;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
