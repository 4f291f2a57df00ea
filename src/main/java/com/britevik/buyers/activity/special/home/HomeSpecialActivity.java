/*
 * Shows a special page. The page's ids come from the intent, a loading state is shown and
 * MemberApi fetches the detail, and HomeSpecialHttpCallback hands the result to renderDetail.
 * renderDetail builds one pager page per menu with a tab strip above it, and also lays the same
 * menus out as tappable views in a flow layout that slides down on demand. The pager, tab strip
 * and flow layout stay in step through setCurrentItem, highlightMenu and the page listeners. The
 * expand button's Boolean tag holds the panel's open state, shared by toggleMenu, collapseMenu,
 * expandMenu and dispatchTouchEvent.
 */
package com.britevik.buyers.activity.special.home;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.module.special.detail.SpecialDetail;
import com.britevik.buyers.activity.module.special.detail.SpecialDetailContent;
import com.britevik.buyers.activity.module.special.detail.SpecialDetailMenu;
import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.common.SharedPrefs;
import com.britevik.common.log.StringUtils2;
import com.britevik.components.view.SpecialMenuView;
import com.britevik.httpclient.HttpCallback;
import com.britevik.router.Router;
import com.britevik.widget.PagerSlidingTabStrip;
import com.britevik.widget.common.activity.BaseCompatActivity;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.common.module.ActionAnalysis;
import com.britevik.widget.common.util.CommonUtils;
import com.britevik.widget.common.util.ImageLoaderUtil;
import com.britevik.widget.common.util.LanguageUtil;
import com.britevik.widget.common.view.BuyerProgressBar;
import com.britevik.widget.common.view.DrawableCallback;
import com.britevik.widget.common.view.flowlayout.FlowLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class HomeSpecialActivity extends BaseCompatActivity implements View.OnClickListener, DrawableCallback {

    private ActionAnalysis                  actionAnalysis;
    /**
     * Created at field initialisation with this activity passed twice: once as the render target
     * and once as the base HttpCallback's Activity.
     */
    private HttpCallback httpCallback     = new HomeSpecialHttpCallback(this, this);
    private CollapsingToolbarLayout collapsingToolbar;
    private ImageView               bannerImage;
    private Toolbar                 toolbar;
    private ImageView               backButton;
    private TextView                titleView;
    private PagerSlidingTabStrip    tabStrip;
    private ViewPager               viewPager;
    private BuyerProgressBar        progressBar;
    private ImageView               postRfqButton;
    private ImageView               expandButton;
    /**
     * These fields are package-private so the page listeners in this package can read the flow
     * layout and the adapter.
     */
    TextView               pleaseSelectText;
    FlowLayout             menuFlowLayout;
    LinearLayout           expandTitleLayout;
    private RelativeLayout          tabLayout;
    /**
     * Null until the first renderDetail; its content backs both the pages and
     * MenuTrackPageListener's menu lookups.
     */
    SpecialPagerAdapter    pagerAdapter;
    private LinearLayout                    postRfqTip;
    /**
     * These ids are read from the intent extras in onCreate and sent with the detail request;
     * specialName is the title until the response supplies a non-empty activityName.
     */
    private String specialId;
    private String specialName;
    private String adsDiyId;
    private String tagCategoryCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_special);

        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        bannerImage = findViewById(R.id.special_detail_banner);
        toolbar = findViewById(R.id.toolbar);
        backButton = findViewById(R.id.common_title_back_button);
        backButton.setImageResource(R.drawable.ic_title_back);
        titleView = findViewById(R.id.common_title_name);
        tabStrip = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.vp_body);
        progressBar = findViewById(R.id.progressbar_layout);
        postRfqButton = findViewById(R.id.special_detail_postrfq);
        postRfqTip = findViewById(R.id.ll_special_detail_post_rfq_tip);
        expandButton = findViewById(R.id.special_expand_imageview);
        pleaseSelectText = findViewById(R.id.please_select);
        menuFlowLayout = findViewById(R.id.all_title_flowlayout);
        expandTitleLayout = findViewById(R.id.expand_title_layout);
        tabLayout = findViewById(R.id.special_tab_relativelayout);

        expandButton.setOnClickListener(this);
        // Analytics tracking is attached to the ViewPager here, while the listener that highlights
        // menus is set on the tab strip in renderDetail.
        viewPager.addOnPageChangeListener(new MenuTrackPageListener(this));

        Intent intent = getIntent();
        if (null != intent) {
            // On recreation the saved state, passed through pageExtras, is put back into the
            // intent before the extras below are read, so the request uses the same ids.
            if (null != savedInstanceState) {
                intent.putExtras(pageExtras(savedInstanceState));

                toolbar.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.color_f2f2f2, null));
            }
            specialId = intent.getStringExtra("specialId");
            specialName = intent.getStringExtra("specialName");
            adsDiyId = intent.getStringExtra("adsDiyId");
            tagCategoryCode = intent.getStringExtra("tagCategoryCode");
            actionAnalysis = intent.getParcelableExtra("actionAnalysis");
        }

        titleView.setText(specialName);
        backButton.setOnClickListener(this);
        postRfqButton.setOnClickListener(this);

        // shouldShowPostRfqTip also stores the shown flag, so the tip appears on the first open
        // only, and only when LanguageUtil.isGbr() holds.
        if (shouldShowPostRfqTip()) {
            postRfqTip.setVisibility(View.VISIBLE);
        } else {
            postRfqTip.setVisibility(View.GONE);
        }
        postRfqTip.setOnClickListener(this);

        // The loading state hides the banner, post-RFQ button, menu header and tabs. A failure
        // callback only hides the progress bar, so these stay hidden unless renderDetail runs.
        showLoading();

        // The request is asynchronous; the outcome arrives through httpCallback.
        MemberApi.getSpecialDetail(httpCallback, specialId, adsDiyId, tagCategoryCode);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Every intent extra is copied into the saved state so onCreate can read specialId and the
        // others again after the activity is recreated.
        super.onSaveInstanceState(outState);
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            outState.putAll(intent.getExtras());
        }
    }

    protected void showLoading() {
        bannerImage.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        postRfqButton.setVisibility(View.GONE);
        expandTitleLayout.setVisibility(View.INVISIBLE);
        tabLayout.setVisibility(View.GONE);
    }

    protected void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    protected void showError(String message) {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Called only with a non-null detail.detailContent, because HomeSpecialHttpCallback drops responses
     * without one. The first call builds and styles the adapter and tab strip; later calls only
     * swap the content.
     */
    void renderDetail(SpecialDetail detail) {
        progressBar.setVisibility(View.GONE);

        if (LanguageUtil.isGbr()) {
            postRfqButton.setVisibility(View.VISIBLE);
        } else {
            postRfqButton.setVisibility(View.GONE);
        }
        tabLayout.setVisibility(View.VISIBLE);
        // The title from the response replaces the intent's specialName only when it is non-empty.
        if (detail.detailContent != null && !TextUtils.isEmpty(detail.detailContent.activityName)) {
            titleView.setText(detail.detailContent.activityName);
        }

        if (pagerAdapter == null) {
            pagerAdapter = new SpecialPagerAdapter(getSupportFragmentManager(), detail.detailContent, actionAnalysis);
            viewPager.setAdapter(pagerAdapter);
            tabStrip.setIndicatorHeight(StringUtils2.dip2px(this, 2));
            tabStrip.setAllCaps(false);
            tabStrip.setIndicatorColorResource(R.color.color_e62e2e);
            tabStrip.setDividerColorResource(R.color.transparent);
            tabStrip.setTabPaddingLeftRight(StringUtils2.dip2px(this, 15));
            tabStrip.setTextColorResource(R.color.color_555555);
            tabStrip.setCurrentTabTextColorResource(R.color.color_e62e2e);
            tabStrip.setBackgroundColor(getResources().getColor(R.color.white));
            tabStrip.setViewPager(viewPager);
        } else {
            // getItemPosition returns POSITION_NONE, so this notify drops every page fragment and
            // recreates it from the new content.
            pagerAdapter.setContent(detail.detailContent);
            pagerAdapter.notifyDataSetChanged();
        }
        tabStrip.setViewPager(viewPager);
        // Page selections made through the tab strip reach highlightMenu through this listener.
        tabStrip.setOnPageChangeListener(new MenuPageChangeListener(this));
        // Without a URL the banner keeps the GONE state set by showLoading; with one,
        // onDrawableLoaded later sizes it from the loaded image.
        if (!StringUtils2.isEmpty(detail.detailContent.bannerPicUrl)) {
            bannerImage.setVisibility(View.VISIBLE);
            ImageLoaderUtil.INSTANCE.displayBannerImage(this, detail.detailContent.bannerPicUrl, bannerImage, this);
        }

        // The menus are rebuilt from the same content, so flow-layout child i matches pager page
        // i.
        renderMenus(detail.detailContent);
    }

    @Override
    public void onDrawableLoaded(Drawable drawable) {
        //根据图片尺寸设置banner的高度
        if (bannerImage.getLayoutParams() != null && bannerImage.getLayoutParams().height < 0) {
            // A negative height is MATCH_PARENT (-1) or WRAP_CONTENT (-2), so only such a height
            // is replaced by one scaled from the image's intrinsic size; an explicit height is
            // kept.
            bannerImage.getLayoutParams().height = CommonUtils.INSTANCE.getScaledHeight(this, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    private void renderMenus(SpecialDetailContent content) {
        // With no menus the existing flow-layout children are kept and nothing is highlighted.
        if (content == null || content.activityMenuList == null || content.activityMenuList.size() <= 0) {
            return;
        }

        // The old views are cleared so repeated renderDetail calls do not stack duplicate menus.
        menuFlowLayout.removeAllViews();
        for (int i = 0; i < content.activityMenuList.size(); i ++) {
            SpecialDetailMenu menu = content.activityMenuList.get(i);

            SpecialMenuView menuView = new SpecialMenuView(this);
            menuView.setText(menu.menuName);
            // The tag holds the page index that onClick passes to setCurrentItem.
            menuView.setTag(i);
            menuView.setOnClickListener(this);

            FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,
                    FlowLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(getResources().getDimensionPixelSize(R.dimen.special_expand_button_left),
                    getResources().getDimensionPixelSize(R.dimen.special_expand_button_top), 0, 0);
            menuView.setLayoutParams(lp);
            // Every menu view shares the id R.id.special_menu, which is how onClick routes all of
            // them to the menu case.
            menuView.setId(R.id.special_menu);

            menuView.setOnClickListener(this);
            menuView.setTag(i);
            menuFlowLayout.addView(menuView);
        }
        // The layout is parked one full height above its resting place, the collapsed position
        // expandMenu animates from; getHeight is whatever the last layout pass measured.
        menuFlowLayout.setTranslationY(-menuFlowLayout.getHeight());

        // The first menu is highlighted to match the pager's initial page 0; the early return
        // above guarantees child 0 exists.
        highlightMenu((SpecialMenuView) menuFlowLayout.getChildAt(0));
    }

    //handle click menu
    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.common_title_back_button:
                onBackPressed();
                break;
            case R.id.ll_special_detail_post_rfq_tip:
                postRfqTip.setVisibility(View.GONE);
                break;
            case R.id.special_detail_postrfq:
                Router.Companion.getInstance().build("PostSourcingRequestActivity").navigation(getActivity());
                break;
            // Tapping a menu closes the panel, moves the pager to the tagged index and highlights
            // the tapped view.
            case R.id.special_menu:
                collapseMenu();
                int menuIndex = (Integer) v.getTag();
                viewPager.setCurrentItem(menuIndex);
                highlightMenu((SpecialMenuView) v);
                break;
            case R.id.special_expand_imageview:
                toggleMenu();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void toggleMenu() {
        // The tag is the open flag: null (never toggled) or false means closed, true means open.
        Object tag = expandButton.getTag();
        boolean isOpened = tag != null && (boolean) tag;
        if (isOpened) {
            collapseMenu();
        } else {
            expandMenu();
        }
    }

    /**
     * Slides the panel up by its current height and fades the header's background. It then marks
     * the panel closed on the button tag and shows the down arrow.
     */
    private void collapseMenu() {
        //Menu View slide up
        ObjectAnimator collapseMenuAnimator = ObjectAnimator
                .ofFloat(menuFlowLayout, "translationY", 0, -menuFlowLayout.getHeight());
        collapseMenuAnimator.addListener(new ExpandAnimatorListener2(this));
        collapseMenuAnimator.start();
        //expand title note tip
        ObjectAnimator expandTitleTipAnimator = ObjectAnimator.ofInt(expandTitleLayout,
                "backgroundColor", 0x99, 0);
        // The alpha falls from 0x99 to 0. For example, fraction 0.5 gives round(153 + 0.5 × (0 −
        // 153)) = round(76.5) = 77 (0x4D), so the color is 0x4D222222.
        expandTitleTipAnimator.setEvaluator(new CollapseColorEvaluator(this));
        expandTitleTipAnimator.start();
        // The closed flag is set at once, while the slide-up animation is still running.
        expandButton.setTag(false);
        expandButton.setImageResource(R.drawable.special_arrow_down);
    }

    private void expandMenu() {
        //Menu View slide from down to up
        ObjectAnimator menuAnimator = ObjectAnimator
                .ofFloat(menuFlowLayout, "translationY", -menuFlowLayout.getHeight(), 0);
        menuAnimator.start();
        //expand title note tip
        ObjectAnimator tipAnimator = ObjectAnimator.ofInt(expandTitleLayout, "backgroundColor",
                0x00, 0x99);
        // The alpha rises from 0 to 0x99 (153), ending at 0x99222222 over the fixed base color.
        tipAnimator.setEvaluator(new ExpandColorEvaluator(this));
        tipAnimator.start();
        expandButton.setTag(true);
        expandButton.setImageResource(R.drawable.special_arrow_up);
        // The header and its prompt are made visible here, since showLoading left the header
        // INVISIBLE.
        pleaseSelectText.setVisibility(View.VISIBLE);
        expandTitleLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Selects the given view and clears the selection on every other child. The argument must be
     * non-null, because setSelected is called on it before the loop.
     */
    void highlightMenu(SpecialMenuView selectedMenuView) {
        int count = menuFlowLayout.getChildCount();
        selectedMenuView.setSelected(true);
        for (int i = 0; i < count; i++) {
            if (selectedMenuView != menuFlowLayout.getChildAt(i)) {
                menuFlowLayout.getChildAt(i).setSelected(false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.instance.trackPageView("P0005");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the panel is open, a press outside both the menu layout and the expand button
        // closes the panel and consumes the event, so the touch never reaches the views
        // underneath.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Object tag = expandButton.getTag();
            boolean isOpened = tag != null && (boolean) tag;
            if (isOpened) {
                Rect menuFlowLayoutRect = new Rect();
                Rect buttonRect = new Rect();
                menuFlowLayout.getGlobalVisibleRect(menuFlowLayoutRect);
                expandButton.getGlobalVisibleRect(buttonRect);
                // The button is excluded so a press on it goes on to onClick and toggles once,
                // instead of collapsing here first.
                if (!menuFlowLayoutRect.contains((int) ev.getX(), (int) ev.getY())
                        && !buttonRect.contains((int) ev.getX(), (int) ev.getY())) {
                    collapseMenu();
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void selectNextPage() {
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        // The index wraps around: with 3 pages, page 2 becomes 3, which is greater than 2, so it
        // resets to 0.
        int currentItem = viewPager.getCurrentItem();
        int count = adapter.getCount();
        currentItem++;
        if (currentItem > count - 1) {
            currentItem = 0;
        }

        viewPager.setCurrentItem(currentItem, true);
        // Paging forward also dismisses the post-RFQ tip if it is still showing.
        if (postRfqTip.getVisibility() == View.VISIBLE) {
            postRfqTip.setVisibility(View.GONE);
        }
    }

    public void selectPreviousPage() {
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        int currentItem = viewPager.getCurrentItem();
        // Unlike selectNextPage, this clamps instead of wrapping, so from page 0 it stays on 0.
        currentItem--;
        if (currentItem < 0) {
            currentItem = 0;
        }
        viewPager.setCurrentItem(currentItem, true);
    }

    //handle title color animator: the animated value is the alpha over a fixed 0x222222 color
    final int evaluateColor(float fraction, Object startValue, Object endValue) {
        int startInt = (Integer) startValue;
        // The alpha is interpolated linearly, rounded and shifted into the top byte. For example,
        // start 0, end 0x99 and fraction 0.25 give round(38.25) = 38 (0x26), so the color is
        // 0x26222222. The animators here stay within 0..0x99, so the alpha fits in one byte.
        return Math.round(startInt + fraction * ((Integer) endValue - startInt)) << 24 | 0x222222;
    }

    @Override
    public void onBackPressed() {
        AnalyticsTracker.instance.buildRequestFromPairs("40003");
        super.onBackPressed();
    }

    /**
     * Builds one fragment per menu. The page count and titles come from getAllMenuName, while
     * fragments read activityMenuList at the same index, so the two lists must line up.
     */
    static class SpecialPagerAdapter extends FragmentStatePagerAdapter {
        ActionAnalysis actionAnalysis;
        SpecialDetailContent content;

        public SpecialPagerAdapter(FragmentManager fm, SpecialDetailContent content, ActionAnalysis actionAnalysis) {
            super(fm);
            this.content = content;
            this.actionAnalysis = actionAnalysis;
        }

        /**
         * The caller must follow this with notifyDataSetChanged, as renderDetail does, or the
         * pages keep showing the old content.
         */
        public void setContent(SpecialDetailContent content) {
            this.content = content;
        }

        @Override
        public int getCount() {
            // content must be non-null here; the http callback's detailContent check ensures that
            // for every adapter it creates.
            return content.getAllMenuName().size();
        }

        @Override
        public Fragment getItem(int pos) {
            // Each page receives its menu's products plus its own index and the total page count.
            return ProductListFragment.newInstance(content.activityMenuList.get(pos).activityProductInfoList, pos, getCount(), actionAnalysis);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return (CharSequence) content.getAllMenuName().get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE marks every existing fragment as removed on notifyDataSetChanged, so
            // the state adapter recreates them instead of keeping stale pages.
            return PagerAdapter.POSITION_NONE;
        }
    }

    /**
     * 若 LanguageUtil.isGbr() 且没有提示过，则记录为已提示并返回true
     *
     * @return boolean
     */
    private boolean shouldShowPostRfqTip() {
        boolean showTip = false;
        // The flag is written during the check, so the tip counts as shown even if the user leaves
        // before seeing it.
        if (LanguageUtil.isGbr() && !SharedPrefs.getInstance().getBoolean("showed_bottom_post_rfq_tips", false)) {
            SharedPrefs prefs = SharedPrefs.getInstance();
            showTip = true;
            prefs.putBoolean("showed_bottom_post_rfq_tips", true);
        }
        return showTip;
    }
}
