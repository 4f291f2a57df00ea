/*
 * Grid screen of the photo picker. It reads its launch options from the arguments written by
 * newInstance, builds a PhotoPickerPresenter2 and a PhotoAdapter, and lays the grid out as a
 * vertical staggered grid. It then wires four listener objects into the adapter. Taps, checks and
 * selection limits flow from the adapter through those listeners to the presenter and the hosting
 * PhotoPickerActivity. Presenter events come back through the PhotoDirView methods to refresh the
 * grid, the counter and the title. Every method that casts getActivity() expects the fragment to
 * be attached to a PhotoPickerActivity.
 */
package com.tm.support.mic.tmsupmicsdk.album;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.album.adapter.PhotoAdapter;
import com.tm.support.mic.tmsupmicsdk.album.view.GridSpacingItemDecoration;
import com.tm.support.mic.tmsupmicsdk.base2.BaseFragment;
import com.tm.support.mic.tmsupmicsdk.util.DisplayUtil;

import java.util.ArrayList;

public class PhotoPickerFragment extends
        BaseFragment<PhotoPickerPresenter2> implements
        PhotoDirView {

    public static final String KEY_PREVIEW_ENABLED = "PREVIEW_ENABLED";

    public static final String KEY_CAN_PREVIEW = "can_preview";

    private static final String KEY_GIF = "gif";

    private static final String KEY_CAMERA = "camera";

    private static final String KEY_COLUMN = "column";

    private static final String KEY_COUNT = "count";

    private static final String KEY_ORIGIN_COUNT = "origin_count";

    /**
     * Created in initListeners and null before that, which getSelectedPhotoPaths, refreshDirs and
     * updateSelectedCount check for.
     */
    PhotoAdapter adapter;

    /**
     * Vertical distance in pixels per scroll callback; above it, PhotoScrollListener pauses image
     * loading.
     */
    int scrollThreshold = 100;
    /**
     * Read from the arguments in initListeners. With a maximum of one, false makes a single check
     * confirm the selection at once.
     */
    boolean canPreview;

    /**
     * Assigned in initView, so initListeners and initData rely on initView having run first.
     */
    private RecyclerView recyclerView;

    /**
     * Each listener wraps this fragment and reaches back into its adapter, presenter and fields.
     */
    private void bindListeners() {
        adapter.setItemClickListener(new PhotoItemClickListener(this));
        adapter.setCameraClickListener(new ClickTrackingListener(this));
        adapter.setSelectionChecker(new PhotoSelectFilter(this));
        adapter.setSelectionListener(new PhotoCheckListener(this));
    }

    void confirmSelection() {
        ((PhotoPickerActivity)getActivity()).initNavigationBarHeight();
    }

    /**
     * Returns null, not an empty list, when called before initListeners has created the adapter.
     */
    public ArrayList<String> getSelectedPhotoPaths() {
        if (adapter != null) {
            return adapter.getSelectedPaths();
        }
        return null;
    }

    @Override
    public void refreshDirs() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData() {
        recyclerView.addOnScrollListener(new PhotoScrollListener(this));

    }

    @Override
    public String getName() {
        return getString(R.string.tm_photo_picker_name);
    }

    @Override
    public void onBackClick() {

    }

    @Override
    public void onFinishClick() {

    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void showDirName(String showStr) {
        ((PhotoPickerActivity)getActivity()).showDialog(showStr);
    }

    @Override
    public void initListeners() {
        presenter = new PhotoPickerPresenter2();
        presenter.attachView(this);
        // Defaults used when an argument is absent: origin count 0, maximum 1, 4 columns, camera
        // shown, direct preview on, canPreview off.
        int originCount = getArguments().getInt(KEY_ORIGIN_COUNT, 0);
        int count = getArguments().getInt(KEY_COUNT, 1);
        // setup runs before the adapter and listeners exist, because selection checks read the
        // maximum and origin count from the presenter.
        presenter.setup(getActivity(), count, originCount);
        int column = getArguments().getInt(KEY_COLUMN, 4);
        boolean showCamera = getArguments().getBoolean(KEY_CAMERA, true);
        boolean directShown = getArguments().getBoolean(KEY_PREVIEW_ENABLED, true);
        canPreview = getArguments().getBoolean(KEY_CAN_PREVIEW, false);
        adapter = new PhotoAdapter(getContext(), requestManager, ((PhotoPickerActivity)getActivity()).initKeyboardHeight(), column);
        adapter.setShowCamera(showCamera);
        adapter.setDirectItemClick(directShown);
        // The layout uses the same column count that was passed to the adapter.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(column, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);

        // 4 dp, converted to pixels, is used for both spacing arguments.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(DisplayUtil.dpToPx(4.0F), DisplayUtil.dpToPx(4.0F), false));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Listeners are bound last, once the adapter they attach to exists.
        bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView(Context context, View rootView) {

        recyclerView = (RecyclerView)rootView.findViewById(R.id.photo_picker_photos_rv);
    }

    @Override
    public int getLayoutId() {
        return R.layout.tm_fragment_photo_picker;
    }

    void notifyPositionChanged(int position) {
        PhotoPickerActivity pickerActivity = (PhotoPickerActivity)getActivity();
        pickerActivity.showTitleRes(position);
    }

    void updateActivityCount(int count) {
        PhotoPickerActivity pickerActivity = (PhotoPickerActivity)getActivity();
        pickerActivity.updateCount(count);
    }

    /**
     * Packs the options into the argument Bundle under this class's own keys, which initListeners
     * reads back; the GIF flag is stored along with the rest.
     */
    public static PhotoPickerFragment newInstance(boolean showGif, boolean showCamera, boolean directShown,
                                                  boolean canPreview, int column, int count, int originCount) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_GIF, showGif);                      // 是否显示GIF
        args.putBoolean(KEY_CAMERA, showCamera);                // 是否显示相机
        args.putBoolean(KEY_PREVIEW_ENABLED, directShown);      // 是否启用预览
        args.putBoolean(KEY_CAN_PREVIEW, canPreview);           //是否可以预览
        args.putInt(KEY_COLUMN, column);                        // 列数
        args.putInt(KEY_COUNT, count);                          // 最大数量
        args.putInt(KEY_ORIGIN_COUNT, originCount);
        PhotoPickerFragment fragment = new PhotoPickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void updateSelectedCount(int position) {
        if (adapter == null){
            return;
        }
        adapter.onSelectionChanged();
        adapter.setCurrentIndex(position);
        adapter.notifyDataSetChanged();
        updateActivityCount(adapter.getSelectedCount());
        notifyPositionChanged(position);
    }


}
