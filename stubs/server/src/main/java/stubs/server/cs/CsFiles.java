package stubs.server.cs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stands in for the customer-service file server (HTTP 127.0.0.1:18101): POST /upload takes a
 * multipart form's file part and answers with the file's id; GET /file/ID gives the file back.
 * The service's other HTTP calls are under /cs/ (CsHttp).
 */
final class CsFiles implements HttpHandler {

    static final int PORT = 18101;

    final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
    private final AtomicLong ids = new AtomicLong();

    static CsFiles start(CsServer cs) throws IOException {
        CsFiles files = new CsFiles();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", files);
        server.createContext("/cs/", new CsHttp(cs));
        server.start();
        return files;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if ("POST".equals(ex.getRequestMethod()) && path.equals("/upload")) {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(ex.getRequestBody());
            byte[] file = filePart(body, type.substring(type.indexOf("boundary=") + 9));
            if (file == null) {
                reply(ex, 400, "no file part".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String id = "f" + ids.incrementAndGet();
            files.put(id, file);
            reply(ex, 200, id.getBytes(StandardCharsets.UTF_8));
        } else if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/file/") && files.containsKey(path.substring(6))) {
            reply(ex, 200, files.get(path.substring(6)));
        } else {
            reply(ex, 404, new byte[0]);
        }
    }

    /** The content of the part named "file" of a multipart body. */
    static byte[] filePart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        for (String part : text.split(java.util.regex.Pattern.quote(delimiter))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0 || !part.substring(0, headEnd).contains("name=\"file\"")) {
                continue;
            }
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            return content.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void reply(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}
