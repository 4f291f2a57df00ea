/*
 * Full-screen pager that shows the paths passed in pre_photo, starting at the index extra, and
 * lets the user untick any photo before committing. Every page starts ticked. checkedMap keeps the
 * tick for each page index, onPageSelected loads it into currentChecked, and the right action
 * flips it. After each change, collectSelected rebuilds selectedList and selectedCount from the
 * map, and refreshCommitButton updates the commit button. Back answers RESULT_OK with a null
 * selectList, which PhotoPickerActivity reads as a signal to stay in the picker.
 */
package com.tm.support.mic.tmsupmicsdk.album;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.zennoza.tm.tminner.util.ContextWrapperUtils;
import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.album.adapter.PhotoPagerAdapter;
import com.tm.support.mic.tmsupmicsdk.album.view.ViewPagerFixed;
import com.tm.support.mic.tmsupmicsdk.base2.DialogHelper;
import com.tm.support.mic.tmsupmicsdk.util.DisplaySettings;
import com.tm.support.mic.tmsupmicsdk.util.ListenerHolder;
import com.tm.support.mic.tmsupmicsdk.view.chatView.TMActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 图片选择后，预览图片。
 */
public class PreViewPhotoActivity extends Activity implements ViewPager.OnPageChangeListener, TMActionBar.TMActionBarListener {
    private ViewPagerFixed viewPager;
    private PhotoPagerAdapter pagerAdapter;
    protected com.bumptech.glide.RequestManager glideManager;
    public DialogHelper baseGlideHelper;
    private TMActionBar actionBar;
    /**
     * 原始图片
     */
    public List<String> selectedPhotos = null;

    /**
     * 当前图片被点击的位置
     */
    public int currentIndex = 0;
    /**
     * 标题
     */
    public String title = "";
    public final String tag = PreViewPhotoActivity.class.getSimpleName();

    /**
     * Must still hold its initial true when initChecked runs, because that method copies it into
     * every page.
     */
    private boolean currentChecked = true;//当前项是否被选择
    private int currentPosition = 0;//当前页面滑动位置
    /**
     * Keys are page indexes into selectedPhotos.
     */
    private Map<Integer, Boolean> checkedMap = new HashMap<Integer, Boolean>();//记录每项是否勾选
    private int selectedCount = 0;//被勾选的数量
    private Button commitButton;

    @Override
    public void onRightClick() {
        if (currentChecked) {
            currentChecked = false;
            actionBar.setActionRightDrawable(R.drawable.pre_unchoose);

        } else {
            currentChecked = true;
            actionBar.setActionRightDrawable(R.drawable.pre_choose);

        }
        // The state must be stored, because onPageSelected reads it back from the map when the
        // user returns to this page.
        checkedMap.put(currentPosition, currentChecked);

        refreshCommitButton();//刷新底部文案

    }

    @Override
    public void onFinishClick() {

    }

    @Override
    public void onBackClick() {
        //返回空list代表返回选择页面
        setResult(RESULT_OK, getIntent().putStringArrayListExtra("selectList", null));
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Uses the same locale rule as PhotoPickerActivity: the shared DisplaySettings first, and
        // otherwise the incoming context's locale.
        DisplaySettings result = ListenerHolder.getInstance().getSettings();
        if (result != null) {
            super.attachBaseContext(ContextWrapperUtils.wrap(newBase, result.getLocale()));
        } else {
            super.attachBaseContext(ContextWrapperUtils.wrap(newBase,
                    ContextWrapperUtils.getLocale(newBase)));
        }
    }

    public int getLayoutId() {
        return R.layout.tm_activity_prephoto;
    }

    /**
     * 用于收集所有的选择结果
     */
    ArrayList<String> selectedList = new ArrayList<String>();

    public void collectSelected() {
        // The list and count are rebuilt from scratch on each call; with 3 pages and page 1
        // unticked, selectedList holds the paths of pages 0 and 2 and selectedCount is 2.
        selectedList.clear();
        selectedCount = 0;
        for (Map.Entry<Integer, Boolean> key : checkedMap.entrySet()) {
            if (key.getValue()) {
                // Map keys index into selectedPhotos, so the map and the list must describe the
                // same photos.
                selectedList.add(selectedPhotos.get(key.getKey()));
                selectedCount++;
            }
        }

    }


    /**
     * 读取传入的数据
     */
    public void readIntentData() {
        if (getIntent() != null) {
            readBundle(getIntent().getExtras());
        }
    }

    public void setListeners() {
        viewPager.addOnPageChangeListener(this);
        actionBar.setTMActionBarListener(this);
        commitButton.setOnClickListener(new DoneClickListener(this));
    }

    /**
     * 初始化界面元素
     */
    public void initViews() {
        actionBar = (TMActionBar) findViewById(R.id.sf_header);
        viewPager = (ViewPagerFixed) findViewById(R.id.vp_show);
        actionBar.setActionRightVisible(View.VISIBLE);
        actionBar.setActionLeftVisible(View.VISIBLE);
        actionBar.setActionLeftDrawable(R.drawable.tm_back);
        actionBar.setActionRightDrawable(R.drawable.pre_choose);
        actionBar.setRightActionMarginRight(15);
        actionBar.getAction_container().setBackgroundColor(getResources().getColor(R.color.tm_black));
        actionBar.getAction_container().setAlpha(0.75f);
        actionBar.hideHeaderDivider();
        commitButton = (Button) findViewById(R.id.commit_btn);

    }

    public void refreshCommitButton() {
        //刷新底部文案
        collectSelected();
        // Zero ticked photos disables commit, and the label shows the count either way; for
        // example, 2 of 3 ticked fills the format with 2.
        if (selectedCount == 0) {
            commitButton.setEnabled(false);
            commitButton.setText(String.format(Locale.getDefault(), getResources().getString(R.string.tm_photo_commit), selectedCount));
        } else {
            commitButton.setEnabled(true);
            commitButton.setText(String.format(Locale.getDefault(), getResources().getString(R.string.tm_photo_commit), selectedCount));
        }
    }

    @Override
    public void onBackPressed() {
        onBackClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Glide and the dialog helper are created first because setupPager, reached through
        // readIntentData, builds the adapter with glideManager.
        glideManager = com.bumptech.glide.Glide.with(this);
        baseGlideHelper = new DialogHelper(this);
        // Views are bound and listeners set before the intent is read, because readBundle ends in
        // setupPager and refreshCommitButton, which use viewPager and commitButton.
        setContentView(getLayoutId());
        initViews();
        setListeners();
        readIntentData();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The adapter is detached from the pager on destroy, and any exception is printed
            // rather than rethrown.
            if (null != viewPager) {
                viewPager.setAdapter(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        //判断当前图片是否勾选
        if (checkedMap.containsKey(currentPosition)) {
            currentChecked = checkedMap.get(currentPosition);
        } else {
            currentChecked = true;
        }
        if (currentChecked) {
            actionBar.setActionRightDrawable(R.drawable.pre_choose);
        } else {
            actionBar.setActionRightDrawable(R.drawable.pre_unchoose);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    public void readBundle(Bundle data) {
        // selectedPhotos stays an empty list when there is no bundle and becomes null when the
        // bundle lacks pre_photo; in those cases, and for an empty list, the pager is never set
        // up.
        selectedPhotos = new ArrayList<String>();
        if (data != null) {
            selectedPhotos = data.getStringArrayList("pre_photo");
            if (selectedPhotos == null || selectedPhotos.isEmpty()) {
                return;
            }
            try {
                // getInt yields 0 when index is absent, and the catch also falls back to 0.
                currentIndex = data.getInt("index");
            } catch (Exception e) {
                currentIndex = 0;
            }
            // selectedCount starts at the full list size and is recomputed by refreshCommitButton
            // at the end of setupPager.
            selectedCount = selectedPhotos.size();
            initChecked(selectedPhotos);
            setupPager(selectedPhotos, currentIndex);

        }
    }

    /**
     * 默认全选选中状态
     */
    public void initChecked(List<String> result) {
        for (int i = 0; i < result.size(); i++) {
            // currentChecked is still its initial true here, so every page starts ticked.
            checkedMap.put(i, currentChecked);//默认全选
        }
    }

    /**
     * 初始化图片列表
     *
     * @param photos       当前呈现图片
     * @param currentIndex 当前图片角标
     */
    public void setupPager(List<String> photos, int currentIndex) {
        pagerAdapter = new PhotoPagerAdapter(glideManager, photos);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentIndex);
        viewPager.setOffscreenPageLimit(0);
        // Runs last so the commit label reflects the freshly filled map.
        refreshCommitButton();

    }

    public String getName() {
        return "";
    }

}
