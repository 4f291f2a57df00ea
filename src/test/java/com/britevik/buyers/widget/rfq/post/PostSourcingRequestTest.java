package com.britevik.buyers.widget.rfq.post;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.buyers.widget.rfq.R;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQList;
import com.britevik.buyers.widget.rfq.post.result.PostSourcingRequestResultActivity;
import com.britevik.buyers.widget.rfq.request.RfqRequests;
import com.britevik.common.AppProperties;
import com.britevik.common.CommonConfig;
import com.britevik.httpclient.HttpCallback;
import com.britevik.httpclient.MicHttpClientConfig;
import com.britevik.widget.common.analytics.UserSession;
import com.britevik.widget.common.module.user.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import stubs.server.api.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: post a sourcing request, then the result screen; an empty field is refused. */
@RunWith(RobolectricTestRunner.class)
public class PostSourcingRequestTest {

    /** The app's start as far as posting needs it, and a buyer signed in as the login screen does. */
    @Before
    public void signIn() throws Exception {
        ApiServer.start();
        Application app = RuntimeEnvironment.getApplication();
        AppProperties properties = new AppProperties.Builder(app).setFileName("app.properties").build();
        CommonConfig.getInstance().setAppProperties(properties);
        MicHttpClientConfig.getInstance().setAppProperties(properties);
        String email = "rfq-" + System.nanoTime() + "@example.com";
        post("buyer/register", "email=" + email + "&password=secret&firstName=Ann");
        final User[] user = new User[1];
        MemberApi.login(email, "secret", new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                user[0] = (User) data;
            }
        });
        idleUntil(() -> user[0] != null);
        UserSession.setCurrentUser(user[0]);
    }

    @Test
    public void postsTheRequestAndOpensTheResult() throws Exception {
        PostSourcingRequestActivity screen = Robolectric.buildActivity(PostSourcingRequestActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.widget_rfq_post_product)).setText("LED bulb");
        ((EditText) screen.findViewById(R.id.widget_rfq_post_quantity_required)).setText("500");
        ((TextView) screen.findViewById(R.id.widget_rfq_post_unit)).setText("Pieces");
        ((EditText) screen.findViewById(R.id.widget_rfq_post_description_required)).setText("20W warm white bulbs, E27 base");
        screen.findViewById(R.id.common_complete_btn).performClick();

        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PostSourcingRequestResultActivity.class.getName(), next.getComponent().getClassName());

        // The server keeps it among the buyer's requests.
        final RFQList[] mine = new RFQList[1];
        RfqRequests.queryRfqListByStatus(new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                mine[0] = (RFQList) data;
            }
        }, "all", 1);
        idleUntil(() -> mine[0] != null);
        assertEquals("LED bulb", mine[0].content.dataList.get(0).subject);
        assertEquals("500", mine[0].content.dataList.get(0).estimatedQuantity);
    }

    @Test
    public void anEmptyQuantityIsRefused() throws Exception {
        PostSourcingRequestActivity screen = Robolectric.buildActivity(PostSourcingRequestActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.widget_rfq_post_product)).setText("LED bulb");
        ((EditText) screen.findViewById(R.id.widget_rfq_post_description_required)).setText("20W warm white bulbs, E27 base");
        screen.findViewById(R.id.common_complete_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.widget_rfq_post_quantity_error).getVisibility());
        assertNull(shadowOf(screen).peekNextStartedActivity());
    }

    private static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("in time", done.call());
    }

    private static void post(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:18080/" + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
    }
}
