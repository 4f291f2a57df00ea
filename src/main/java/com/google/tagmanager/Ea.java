/*
 * HTTP transport built on HttpURLConnection, with 20-second read and connect timeouts. A GET keeps
 * its connection in the field so the returned stream stays open until close() disconnects it. A
 * POST sets Content-Length from the payload size, writes the body, checks the status and then
 * disconnects in every case. A status of 200 succeeds, 404 raises FileNotFoundException and any
 * other status raises IOException.
 */
package com.google.tagmanager;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class Ea implements Ua {
    /**
     * Connection of the most recent GET, disconnected by close().
     */
    private HttpURLConnection a;

    private InputStream b(HttpURLConnection connection) throws IOException {
        int responseCode = connection.getResponseCode();
        if (responseCode == 200) {
            return connection.getInputStream();
        } else {
            String error = "Bad response: " + responseCode;
            if (responseCode == 404) {
                throw new FileNotFoundException(error);
            } else {
                throw new IOException(error);
            }
        }
    }

    @Override
    public InputStream a(String url) throws IOException {
        // The connection is opened and its status checked here; a non-200 status throws before a
        // stream is returned.
        this.a = this.b(url);
        return this.b(this.a);
    }

    @Override
    public void close() {
        this.a(this.a);
    }

    @Override
    public void a(String url, byte[] content) throws IOException {
        HttpURLConnection connection = this.b(url);

        try {
            // These settings must come before connect(); the connection rejects changes once it is
            // connected.
            connection.setRequestProperty("Content-Length", Integer.toString(content.length));
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.connect();
            OutputStream output = connection.getOutputStream();

            try {
                output.write(content);
                output.flush();
            } finally {
                // The output stream is closed even if the write fails.
                output.close();
            }

            // Reading the status code completes the request; a non-200 status throws here.
            this.b(connection);
        } finally {
            // Disconnects after both success and failure.
            this.a(connection);
        }

    }

    @com.google.android.gms.common.util.D
    HttpURLConnection b(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) (new URL(url)).openConnection();
        // Both values are in milliseconds.
        connection.setReadTimeout(20000);
        connection.setConnectTimeout(20000);
        return connection;
    }

    private void a(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }

    }
}
