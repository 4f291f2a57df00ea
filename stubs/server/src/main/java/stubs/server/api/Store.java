package stubs.server.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The replacement server's data: the seed catalog, and the accounts, sessions, uploads, inquiries,
 * sourcing requests and reports the app sends, all kept in memory.
 */
final class Store {

    private static Store instance;

    static final long SESSION_IDLE_MILLIS = 30 * 60 * 1000L;

    final JSONObject seed;
    final Map<String, JSONObject> accounts = new HashMap<>();
    private final Map<String, JSONObject> sessions = new HashMap<>();
    private final Map<String, ApiServer.Upload> files = new HashMap<>();
    final JSONArray mails = new JSONArray();
    final JSONArray rfqs = new JSONArray();
    /** What devices report: push bindings, referrers, crash logs, feedback, clicks, records. */
    final JSONArray reports = new JSONArray();
    private int nextId = 1000;

    static synchronized Store get() {
        if (instance == null) {
            instance = new Store();
        }
        return instance;
    }

    private Store() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            seed = JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read seed.json", e);
        }
        for (Object o : seed.getJSONArray("otherRfqs")) {
            JSONObject rfq = (JSONObject) o;
            rfq.put("rfqId", id("r"));
            rfq.put("status", "approved");
            rfq.put("addTime", String.valueOf(System.currentTimeMillis()));
            for (Object q : rfq.getJSONArray("quotations")) {
                ((JSONObject) q).put("id", id("q"));
                ((JSONObject) q).put("quoteTime", String.valueOf(System.currentTimeMillis()));
            }
            rfqs.add(rfq);
        }
    }

    synchronized String id(String prefix) {
        return prefix + (nextId++);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- sessions ----

    synchronized String openSession(JSONObject account, String sessionId) {
        // A new login takes the account over: its older sessions are kicked out.
        for (JSONObject session : sessions.values()) {
            if (account.getString("email").equals(session.getString("email"))) {
                session.put("kicked", true);
            }
        }
        JSONObject session = new JSONObject();
        session.put("email", account.getString("email"));
        session.put("lastSeen", System.currentTimeMillis());
        sessions.put(sessionId, session);
        return sessionId;
    }

    synchronized JSONObject accountOfSession(String sessionId) {
        JSONObject session = sessionId == null ? null : sessions.get(sessionId);
        if (session == null || session.getBooleanValue("kicked")) {
            return null;
        }
        long now = System.currentTimeMillis();
        if (now - session.getLongValue("lastSeen") > SESSION_IDLE_MILLIS) {
            sessions.remove(sessionId);
            return null;
        }
        session.put("lastSeen", now);
        return accounts.get(session.getString("email"));
    }

    synchronized boolean isKickedOut(String sessionId) {
        JSONObject session = sessionId == null ? null : sessions.get(sessionId);
        return session != null && session.getBooleanValue("kicked");
    }

    synchronized void closeSession(String sessionId) {
        if (sessionId != null) {
            sessions.remove(sessionId);
        }
    }

    synchronized void expireSessions() {
        Iterator<JSONObject> it = sessions.values().iterator();
        while (it.hasNext()) {
            if (!it.next().getBooleanValue("kicked")) {
                it.remove();
            }
        }
    }

    // ---- uploads ----

    synchronized String saveFile(ApiServer.Upload upload) {
        String fileId = id("f");
        files.put(fileId, upload);
        return fileId;
    }

    synchronized ApiServer.Upload file(String fileId) {
        return files.get(fileId);
    }

    // ---- pictures ----

    /**
     * A catalog picture (img/NAME.png): a plain square in the colour its product has in the seed,
     * grey for the other pictures (logos, categories, specials). Null for no picture.
     */
    byte[] picture(String name) {
        if (!name.endsWith(".png")) {
            return null;
        }
        JSONObject product = product(name.substring(0, name.length() - ".png".length()));
        int rgb = product == null ? 0xB0B0B0 : Integer.parseInt(product.getString("color").substring(1), 16);
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---- catalog lookups ----

    JSONObject product(String productId) {
        return find(seed.getJSONArray("products"), "productId", productId);
    }

    JSONObject company(String companyId) {
        return find(seed.getJSONArray("companies"), "companyId", companyId);
    }

    JSONObject category(String catCode) {
        return find(seed.getJSONArray("categories"), "catCode", catCode);
    }

    static JSONObject find(JSONArray array, String key, String value) {
        for (Object o : array) {
            if (value != null && value.equals(((JSONObject) o).getString(key))) {
                return (JSONObject) o;
            }
        }
        return null;
    }
}
