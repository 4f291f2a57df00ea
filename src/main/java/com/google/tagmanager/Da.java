/*
 * HTTP transport built on Apache HttpClient, with 20-second connect and socket timeouts. A status
 * of 200 yields the response body, 404 raises FileNotFoundException, and any other status raises
 * IOException. A GET keeps its client in the field so the returned stream stays usable until
 * close() shuts that client down. A POST uses its own client and shuts it down before returning,
 * whether or not the request succeeds.
 */
package com.google.tagmanager;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

class Da implements Ua {
    /**
     * The client of the most recent GET; close() acts on it.
     */
    private HttpClient a;

    @Override
    public InputStream a(String url) throws IOException {
        // Stored in the field because the returned stream reads from this client's connection.
        this.a = this.a();
        HttpResponse response = this.a.execute(new HttpGet(url));
        return this.a(this.a, response);
    }

    @com.google.android.gms.common.util.D
    HttpPost b(String url, byte[] data) {
        HttpPost post = new HttpPost(url);
        post.setEntity(new ByteArrayEntity(data));
        return post;
    }

    @Override
    public void close() {
        // Shutting down also ends the stream returned by the last GET; with no prior GET, the null
        // field makes this a no-op.
        this.a(this.a);
    }

    @Override
    public void a(String url, byte[] data) throws IOException {
        HttpClient client = this.a();
        try {
            HttpResponse response = client.execute(this.b(url, data));
            // Called only for its status check; the returned stream is ignored.
            this.a(client, response);
        } finally {
            // Runs even when execute or the status check throws, so the POST client's connections
            // are always released.
            this.a(client);
        }
    }

    private void a(HttpClient client) {
        // The null checks let close() be called before any GET.
        if (client != null && client.getConnectionManager() != null) {
            client.getConnectionManager().shutdown();
        }

    }

    private InputStream a(HttpClient client, HttpResponse response) throws IOException {
        int code = response.getStatusLine().getStatusCode();
        // Only 200 counts as success; other 2xx codes also raise IOException.
        if (code == 200) {
            Qa.d("Success response");
            return response.getEntity().getContent();
        } else {
            String error = "Bad response: " + code;
            // 404 gets a separate exception type so callers can tell a missing resource apart from
            // other failures.
            if (code == 404) {
                throw new FileNotFoundException(error);
            } else {
                throw new IOException(error);
            }
        }
    }

    @com.google.android.gms.common.util.D
    HttpClient a() {
        BasicHttpParams params = new BasicHttpParams();
        // Both values are in milliseconds.
        HttpConnectionParams.setConnectionTimeout(params, 20000);
        HttpConnectionParams.setSoTimeout(params, 20000);
        return new DefaultHttpClient(params);
    }
}
