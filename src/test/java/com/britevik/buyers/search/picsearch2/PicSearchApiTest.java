package com.britevik.buyers.search.picsearch2;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.britevik.business.AppConfig;
import com.britevik.buyers.search.module.pic.PicSearchResultContent;
import com.britevik.buyers.search.picsearch.result.PicSearchResultContact;
import com.britevik.buyers.search.picsearch.result.PicSearchResultPresenter;
import com.britevik.common.AppProperties;
import com.britevik.common.CommonConfig;
import com.britevik.httpclient.MicHttpClientConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import stubs.server.api.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Picture search through the result screen's presenter and PicSearchApi: the server finds the
 * products whose pictures look like the one sent, and pages by the picture's id and feature.
 */
@RunWith(RobolectricTestRunner.class)
public class PicSearchApiTest {

    /** The result screen as the presenter sees it: records what it is told to show. */
    static class ResultView implements PicSearchResultContact.View {
        final List<Object> shown = new ArrayList<>();

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void showContent(PicSearchResultContent content) {
            shown.add(content);
        }

        @Override
        public void showHint(String message) {
            shown.add("hint " + message);
        }

        @Override
        public void showError(String message) {
            shown.add("error " + message);
        }
    }

    private final ResultView view = new ResultView();
    private final PicSearchResultPresenter presenter = new PicSearchResultPresenter();

    @Before
    public void setUp() {
        ApiServer.start();
        Application app = RuntimeEnvironment.getApplication();
        AppProperties properties = new AppProperties.Builder(app).setFileName("app.properties").build();
        AppConfig.getInstance().setAppProperties(properties);
        CommonConfig.getInstance().setAppProperties(properties);
        MicHttpClientConfig.getInstance().setAppProperties(properties);
        presenter.setContext(view);
    }

    private Object next() throws InterruptedException {
        for (int i = 0; i < 500 && view.shown.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return view.shown.remove(0);
    }

    private PicSearchResultContent nextContent() throws InterruptedException {
        Object shown = next();
        assertTrue(String.valueOf(shown), shown instanceof PicSearchResultContent);
        return (PicSearchResultContent) shown;
    }

    private static String ids(PicSearchResultContent content) {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < content.getProducts().size(); i++) {
            ids.append(i == 0 ? "" : ",").append(content.getProducts().get(i).getProductId());
        }
        return ids.toString();
    }

    @Test
    public void aPhotoFindsTheProductsThatLookLikeItAndPagesByItsFeature() throws Exception {
        // A photo of a warm yellow lamp (near the LED bulb's picture, #FFD54F).
        BufferedImage photo = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 30; y++) {
                photo.setRGB(x, y, y < 15 ? 0xFFD850 : 0xFBCF4A);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lamp.png");
        ImageIO.write(photo, "png", file);

        presenter.startSearch(file.getPath());
        PicSearchResultContent first = nextContent();
        assertEquals("p2001,p2003", ids(first));
        assertEquals("2", first.getTotalNum());
        assertEquals(1, first.getCategory().size());
        assertEquals("02", first.getCategory().get(0).getCode());
        assertEquals("2", first.getCategory().get(0).getNum());
        assertEquals("LED Bulb 9W E27", first.getProducts().get(0).getName());

        // The category tab asks again by the picture's id and feature; another category finds none.
        presenter.startSearch("0201", first.getImgId(), first.getImgFeature(), true);
        assertEquals("p2001,p2003", ids(nextContent()));
        presenter.startSearch("03", first.getImgId(), first.getImgFeature(), true);
        assertEquals("", ids(nextContent()));

        presenter.startSearch("02", "f-unknown", "", true);
        assertEquals("hint The picture is no longer available.", next());

        File notAPicture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.png");
        java.nio.file.Files.write(notAPicture.toPath(), "no picture".getBytes("UTF-8"));
        presenter.startSearch(notAPicture.getPath());
        assertEquals("hint The picture cannot be read.", next());
    }
}
