package com.britevik.buyers.activity.special.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.home.module.adapter.Banner;
import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.buyers.testing.Tap;
import com.britevik.components.action.ActionLauncher;
import com.britevik.components.module.specail.SpecialContent;
import com.britevik.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.senierr.adapter.internal.MultiTypeAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.britevik.buyers.testing.BuyerSession.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A home feed banner opens its special topic, a product tab per menu. */
@RunWith(RobolectricTestRunner.class)
public class HomeSpecialTest {

    private final OpenedScreens screens = new OpenedScreens();

    @After
    public void close() {
        screens.closeAll();
    }

    /** The products the shown tab lists. */
    private static int shownProducts(HomeSpecialActivity screen, int tab) {
        // The pager can keep more than one tab's fragment alive at once, so the "index" argument
        // picks the requested tab. Fragments whose view is not yet created are skipped.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProductListFragment && fragment.getView() != null
                    && fragment.getArguments().getInt("index") == tab) {
                PullToRefreshRecyclerView list = fragment.getView().findViewById(R.id.rv_product_list);
                // The count is the size of the adapter's data list, not the number of rows laid
                // out, so rows that are off screen still count.
                return ((MultiTypeAdapter) list.getRefreshableView().getAdapter()).getDataList().size();
            }
        }
        // -1 means the tab's fragment or view does not exist yet. The callers' idleUntil checks
        // against 3 or 1 therefore keep waiting instead of failing.
        return -1;
    }

    @Test
    public void aBannerOpensItsSpecialWithAProductTabPerMenu() throws Exception {
        // The feed's first banner, as the server gives it; a tap opens it through the launcher.
        SpecialContent banner = JSON.parseObject(post("buyer/home/getBanners"), Banner.class).getContent().get(0);
        // A bare activity is enough as the launching context. Robolectric records the started
        // activity rather than running it, and getNextStartedActivity hands that Intent back.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActionLauncher.openSpecialWithAnalysis(home, banner, true);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeSpecialActivity.class.getName(), opened.getComponent().getClassName());

        HomeSpecialActivity screen = screens.open(HomeSpecialActivity.class, opened);
        // pagerAdapter is null until the screen has its tabs, so this wait must come before
        // getCount is read.
        idleUntil(() -> screen.pagerAdapter != null);
        assertEquals("Machines for Packaging", ((TextView) screen.findViewById(R.id.common_title_name)).getText().toString());
        // One tab per sub-category of packaging: its machines, then its pumps.
        assertEquals(2, screen.pagerAdapter.getCount());
        idleUntil(() -> shownProducts(screen, 0) == 3);

        // The arrow opens the menus; the second one shows its tab.
        Tap.on(screen.findViewById(R.id.special_expand_imageview));
        // The flow layout's children follow the tab order: tapping child 1 is expected to select
        // pager item 1, the second tab.
        ViewGroup menus = screen.findViewById(R.id.all_title_flowlayout);
        Tap.on(menus.getChildAt(1));
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.vp_body)).getCurrentItem());
        idleUntil(() -> shownProducts(screen, 1) == 1);
    }

    /**
     * Sends an empty POST and returns the body decoded as UTF-8. HttpURLConnection.getInputStream
     * throws on an error status, which fails the test instead of parsing an error page.
     */
    private static String post(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:18080/" + path).openConnection();
        connection.setRequestMethod("POST");
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Each read copies only the n bytes it filled, until read returns -1 at end of stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
