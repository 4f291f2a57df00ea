/*
 * Shows three fixed text pages in a ViewPager, one string resource from PAGES on each page. The
 * title's back arrow and the skip button share one click handler, and that handler closes the
 * screen. The page listener changes the skip button's label: it reads "done" on the last page and
 * "skip" on any earlier page. Pages are inflated when the pager asks for them and removed when it
 * lets them go.
 */
package com.britevik.buyers.activity.account.setting;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.widget.common.activity.BaseCompatActivity;

/**
 * The app's guide: a page a feature, swiped through; skip or the last page's button closes it.
 */
public class GuideActivity extends BaseCompatActivity implements View.OnClickListener {

    /**
     * The order of this array is the order of the pages, and its length sets both the page count
     * and which index counts as the last page.
     */
    private static final int[] PAGES = {R.string.guide_page_search, R.string.guide_page_inquiry, R.string.guide_page_chat};

    private ViewPager guidePager;
    private Button skipButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ImageView backButton = (ImageView) findViewById(R.id.common_title_back_button);
        backButton.setImageResource(R.drawable.ic_title_back);
        backButton.setOnClickListener(this);
        ((TextView) findViewById(R.id.common_title_name)).setText(R.string.guide_title);
        skipButton = (Button) findViewById(R.id.btn_guide_skip);
        skipButton.setOnClickListener(this);
        guidePager = (ViewPager) findViewById(R.id.guide_viewpager);
        guidePager.setAdapter(new GuidePagerAdapter());
        // Example: with three entries, selecting position 2 sets the label to "done", and swiping
        // back to 1 or 0 sets "skip" again.
        guidePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                skipButton.setText(position == PAGES.length - 1 ? R.string.done : R.string.guide_skip);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Every click routed here closes the screen, whether it comes from the back arrow or from
        // the skip/done button.
        finish();
    }

    private class GuidePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return PAGES.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with attachToRoot false and then added by hand, so that the returned page
            // is the same object that isViewFromObject compares and destroyItem removes.
            TextView page = (TextView) LayoutInflater.from(container.getContext())
                    .inflate(R.layout.item_guide_page, container, false);
            page.setText(PAGES[position]);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
