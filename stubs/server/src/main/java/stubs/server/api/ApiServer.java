package stubs.server.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Stands in for the buyers' app backend (the main HTTP API that MemberApi, BusinessApi, RequestApi,
 * HomeDataRepository, ProductRequestManager, RfqRequests, PicSearchApi and TmManager call): a small
 * HTTP server on 127.0.0.1:18080 that keeps accounts, sessions and everything the app sends in
 * memory, and answers from that and from a seed catalog (seed.json). Form fields, query strings and
 * multipart uploads are read alike; every answer is JSON with a "code" ("0" = success) and "err".
 */
public final class ApiServer {

    public static final int PORT = 18080;
    /** Where the answers' pictures and clips are fetched from: full addresses, as the app loads them as they come. */
    static final String ADDRESS = "http://127.0.0.1:" + PORT + "/";
    static final String PICTURES = ADDRESS + "img/";
    static final String SESSION_COOKIE = "JSESSIONID";

    private static HttpServer server;

    /**
     * An error answer: the code and the message go to the app.
     */
    static final class ApiError extends Exception {
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An uploaded file part. */
    static final class Upload {
        String fileName;
        byte[] data;
    }

    interface Handler {
        JSONObject handle(Call call) throws ApiError;
    }

    /**
     * One request: its fields, files, and the account of its session.
     */
    static final class Call {
        final String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();
        String sessionId;
        final List<String> setCookies = new ArrayList<>();

        Call(String path) {
            this.path = path;
        }

        String str(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        int num(String key, int defaultValue) {
            try {
                return Integer.parseInt(str(key).trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }

        /** The logged-in account, or null. */
        JSONObject account() {
            return Store.get().accountOfSession(sessionId);
        }

        /** The logged-in account; an expired or taken-over session is an account error. */
        JSONObject need() throws ApiError {
            JSONObject account = account();
            if (account == null) {
                if (Store.get().isKickedOut(sessionId)) {
                    throw new ApiError("20003", "Your account has logged in on another device.");
                }
                throw new ApiError("20001", "Your session has expired, please log in again.");
            }
            return account;
        }

        /** Starts a session for the account and sends its cookie. */
        String login(JSONObject account) {
            sessionId = Store.get().openSession(account, UUID.randomUUID().toString().replace("-", ""));
            setCookies.add(SESSION_COOKIE + "=" + sessionId + "; Path=/; HttpOnly");
            return sessionId;
        }
    }

    private ApiServer() {
    }

    /**
     * Starts the server once per JVM, on daemon threads.
     */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        // The port may still be held for a while by another run on this machine.
        for (int attempt = 0; server == null; attempt++) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            } catch (IOException e) {
                if (attempt == 180) {
                    throw new IllegalStateException("Cannot listen on 127.0.0.1:" + PORT, e);
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException interrupted) {
                    throw new IllegalStateException(interrupted);
                }
            }
        }
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", ApiServer::serve);
        server.start();
    }

    /**
     * For the IM server replacement: the IM user id ("tm-" and the operator id, as buyer/getToken gives it) and full
     * name of the account with this email, when the password, as the app sends it, is the account's; else null.
     */
    public static String[] imAccount(String email, String password) {
        synchronized (Store.get()) {
            JSONObject account = Store.get().accounts.get(email.trim().toLowerCase(java.util.Locale.ROOT));
            if (account == null || !Routes.password(password).equals(account.getString("password"))) {
                return null;
            }
            JSONObject userInfo = account.getJSONObject("userInfo");
            return new String[] {"tm-" + userInfo.getString("operatorId"), userInfo.getString("fullName")};
        }
    }

    /** A seeded supplier quotes on a buyer's request, from the suppliers' side of the platform (not in the app). */
    public static void quote(String rfqId, String comId, String productName, String price, String minOrder) {
        synchronized (Store.get()) {
            JSONObject quotation = new JSONObject();
            quotation.put("id", Store.get().id("q"));
            quotation.put("comId", comId);
            quotation.put("quoteName", Store.get().company(comId).getString("contactPerson"));
            quotation.put("productName", productName);
            quotation.put("price", price);
            quotation.put("minOrder", minOrder);
            quotation.put("additionalInfo", "");
            quotation.put("quoteTime", String.valueOf(System.currentTimeMillis()));
            Store.find(Store.get().rfqs, "rfqId", rfqId).getJSONArray("quotations").add(quotation);
        }
    }

    /** Ends every open session, as the server does when sessions time out. */
    public static void expireSessions() {
        Store.get().expireSessions();
    }

    private static void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
            if (path.startsWith("files/")) {
                Upload file = Store.get().file(path.substring("files/".length()));
                send(exchange, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file.data);
                return;
            }
            if (path.startsWith("img/")) {
                byte[] png = Store.get().picture(path.substring("img/".length()));
                send(exchange, png == null ? 404 : 200, "image/png", png == null ? new byte[0] : png);
                return;
            }
            Handler handler = Routes.ROUTES.get(path);
            if (handler == null) {
                send(exchange, 404, "text/plain", ("No such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Call call = read(exchange, path);
            JSONObject answer;
            try {
                synchronized (Store.get()) {
                    answer = handler.handle(call);
                }
                if (!answer.containsKey("code")) {
                    answer.put("code", "0");
                }
                if (!answer.containsKey("err")) {
                    answer.put("err", "");
                }
            } catch (ApiError e) {
                answer = new JSONObject();
                answer.put("code", e.code);
                answer.put("err", e.getMessage());
            }
            for (String cookie : call.setCookies) {
                exchange.getResponseHeaders().add("Set-Cookie", cookie);
            }
            send(exchange, 200, "application/json; charset=utf-8", JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static Call read(HttpExchange exchange, String path) throws IOException {
        Call call = new Call(path);
        parseForm(exchange.getRequestURI().getRawQuery(), call.params);
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                String[] kv = cookie.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(SESSION_COOKIE)) {
                    call.sessionId = kv[1];
                }
            }
        }
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()), call);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), call.params);
        }
        return call;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Call call) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] data = new byte[next - 2 - (headersEnd + 4)];
            System.arraycopy(body, headersEnd + 4, data, 0, data.length);
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (fileName != null) {
                Upload upload = new Upload();
                upload.fileName = fileName;
                upload.data = data;
                call.files.put(name, upload);
            } else if (name != null) {
                call.params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String headerValue(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = headers.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
