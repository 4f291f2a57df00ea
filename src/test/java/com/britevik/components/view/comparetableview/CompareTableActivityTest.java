package com.britevik.components.view.comparetableview;

import android.os.Looper;
import android.view.View;

import com.britevik.components.R;
import com.britevik.components.module.comparetable.CompareTableResonse;
import com.britevik.httpclient.cookie.CookiesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.Headers;
import okhttp3.HttpUrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: the compare table shows the products the buyer compares, from the server. */
@RunWith(RobolectricTestRunner.class)
public class CompareTableActivityTest {

    @Test
    public void showsTheComparedProducts() throws Exception {
        signUp("compare-" + System.nanoTime() + "@example.com");

        // The server compares the products the buyer has looked at.
        post("buyer/product/detail", "productId=p1001");

        CompareTableActivity screen = Robolectric.buildActivity(CompareTableActivity.class).setup().get();
        for (int i = 0; i < 300 && screen.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("table shown", screen.getAdapter());
        List<CompareTableResonse.ContentBean.ProdHeadInfoBean> heads = screen.getAdapter().getTopData();
        assertEquals("p1001", heads.get(0).getProdId());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fl_content).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.broadcast_page_status).getVisibility());
    }

    /** Registers at the server, and keeps its session cookie as the app's cookie store does. */
    private static void signUp(String email) throws Exception {
        HttpURLConnection connection = post("buyer/register", "email=" + email + "&password=secret&firstName=Ann");
        URL url = connection.getURL();
        List<String> setCookies = connection.getHeaderFields().get("Set-cookie");
        HttpUrl httpUrl = HttpUrl.get(url.toString());
        Headers.Builder headers = new Headers.Builder();
        for (String value : setCookies) {
            headers.add("Set-Cookie", value);
        }
        CookiesManager.getInstance().saveFromResponse(httpUrl, Cookie.parseAll(httpUrl, headers.build()));
    }

    private static HttpURLConnection post(String path, String form) throws Exception {
        URL url = new URL("http://127.0.0.1:18080/" + path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setDoOutput(true);
        List<Cookie> cookies = CookiesManager.getInstance().getCookies();
        if (!cookies.isEmpty()) {
            connection.setRequestProperty("Cookie", cookies.get(0).name() + "=" + cookies.get(0).value());
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
        return connection;
    }
}
