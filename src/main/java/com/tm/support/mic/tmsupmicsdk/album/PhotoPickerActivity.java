/*
 * Hosts the photo picking flow, with a folder list fragment, a photo grid fragment and a stacked
 * preview fragment sharing one frame container, plus a bottom toolbar with preview and commit
 * buttons. On setup it creates and attaches a PhotoPickerPresenter, starts the media store folder
 * scan with a DirectorySortCallback and adds the folder fragment. The grid fragment is built from
 * intent extras the first time a folder is tapped. The presenter sets the title, toolbar
 * visibility and button states through PhotoPickerPresenterView. Chosen paths go back to the
 * caller under SELECTED_PHOTOS, either from the commit button or after the preview activity
 * answers request 1000.
 */
package com.tm.support.mic.tmsupmicsdk.album;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennoza.tm.tminner.util.ContextWrapperUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.album.mediastore.MediaOptions;
import com.tm.support.mic.tmsupmicsdk.album.mediastore.MediaStoreHelper;
import com.tm.support.mic.tmsupmicsdk.album.mediastore.NameMap;
import com.tm.support.mic.tmsupmicsdk.album.mediastore.PhotoDirectory;
import com.tm.support.mic.tmsupmicsdk.base2.BaseActivity;
import com.tm.support.mic.tmsupmicsdk.util.DisplaySettings;
import com.tm.support.mic.tmsupmicsdk.util.ListenerHolder;
import com.tm.support.mic.tmsupmicsdk.view.dialog.AlertDialog2;

import java.util.ArrayList;

/**
 * 照片选择
 */
public class PhotoPickerActivity extends BaseActivity<PhotoPickerPresenter> implements View.OnClickListener, PhotoPickerPresenterView {
    private TextView previewButton;
    private Button commitButton;
    private FrameLayout frameContainer;
    private RelativeLayout bottomToolbar;
    private PhotoDirFragment dirsFragment;
    private PhotoPickerFragment pickerFragment;
    /**
     * Set only by showPreviewFragment; onBackClick checks it first, so a visible preview takes
     * priority over the other two fragments.
     */
    private PreviewInfo previewFragment;
    private boolean showGif;
    /**
     * Starts at 1 and is only overwritten when showPickerFragment builds the grid fragment, so
     * before the first folder tap it still reads 1 or the value an earlier instance left.
     */
    public static int maxCount = 1;

    @Override
    public void onBackClick() {

        // Back checks the fragments in the order preview, grid, folders, and does nothing when
        // none of them is visible; onBackPressed routes the hardware key here too, so the system
        // default back never runs.
        if (null != previewFragment && previewFragment.isVisible()) {
            // The preview fragment is handed a BackStackPopper bound to this activity, and this
            // method does not pop the back stack itself.
            previewFragment.setBackStackPopper(new BackStackPopper(this));
        } else if (null != pickerFragment && pickerFragment.isVisible()) {
            // Leaving the grid hides the back arrow again, matching the hidden arrow set in
            // initListeners for the folder screen.
            actionBar.setActionLeftVisible(View.GONE);
            showPhotoDirFragment();
        } else if (null != dirsFragment && dirsFragment.isVisible()) {
            // On the folder screen, back cancels the whole pick: initActionBar sets
            // RESULT_CANCELED and finishes.
            initActionBar();
        }

    }

    @Override
    public void initView(Context context, View view) {
        frameContainer = (FrameLayout) findViewById(R.id.frame_container);
        bottomToolbar = (RelativeLayout) findViewById(R.id.bottom_toolbar_rl);
        previewButton = (TextView) findViewById(R.id.preview_btn);
        commitButton = (Button) findViewById(R.id.commit_btn);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped with the locale from the shared DisplaySettings when one is
        // registered, and otherwise with the incoming context's locale, so this activity's
        // getString calls resolve in that locale.
        DisplaySettings result = ListenerHolder.getInstance().getSettings();
        if (result != null) {
            super.attachBaseContext(ContextWrapperUtils.wrap(newBase, result.getLocale()));
        } else {
            super.attachBaseContext(ContextWrapperUtils.wrap(newBase,
                    ContextWrapperUtils.getLocale(newBase)));
        }
    }

    /**
     * 控制底部Toolbar出现和消失
     */
    @Override
    public void setBottomToolbarVisible(boolean visible) {
        bottomToolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showDialog(String content) {
        // Nothing is shown if progressDialog has not been created.
        if (progressDialog != null) {
            progressDialog.showConfirmWithTitle(content, AlertDialog2.AlertDialogStyle.NO_TITLE_ONE, getString(R.string.tm_photo_sure));
        }
    }

    @Override
    public void initData() {
        commitButton.setOnClickListener(this);
        previewButton.setOnClickListener(this);
    }

    @Override
    public void setTitle(String name) {
        actionBar.setActionTextTitle(name);
    }

    /**
     * 展示目录名
     */
    public void showTitleRes(int resId) {
        // The presenter treats this argument as an index into its directory list, and an index at
        // or past the list size leaves the title as it is.
        presenter.showDirTitle(resId);
    }

    @Override
    public void initListeners() {
        // The presenter must be attached before setPreviewTitle below, and before
        // showPickerFragment calls initCount, which returns early when no view is attached.
        presenter = new PhotoPickerPresenter(true);
        presenter.attachView(this);
        actionBar.setActionRightVisible(View.VISIBLE);
        actionBar.setActionLeftVisible(View.INVISIBLE);
        actionBar.setActionLeftDrawable(R.drawable.tm_back);
        actionBar.setActionRightTxt(getString(R.string.tm_cancel));
        actionBar.setRightActionTextColor(getResources().getColor(R.color.tm_white));
        actionBar.setRightActionMarginRight(15);

        // SHOW_GIF is read before the scan because loadPhotoDirectories copies isShowGif into the
        // query bundle.
        setShowGif(getIntent().getBooleanExtra("SHOW_GIF", false));
        loadPhotoDirectories();
        presenter.setPreviewTitle(getString(R.string.tm_photo_pictures));

        // A fragment already tagged mDirs, such as one the fragment manager restored, is reused so
        // that a second copy is not added.
        dirsFragment = (PhotoDirFragment) getSupportFragmentManager()
                .findFragmentByTag("mDirs");
        if (dirsFragment == null) {
            dirsFragment = new PhotoDirFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_container, dirsFragment, "mDirs")
                    .commit();
            // executePendingTransactions attaches the folder fragment now, so it is in place when
            // this method returns.
            getSupportFragmentManager().executePendingTransactions();

        }

    }

    /**
     * 检索所有照片
     */
    private void loadPhotoDirectories() {
        // MediaOptions is built on this bundle, and the bundle then goes to MediaStoreHelper; the
        // folders come back through DirectorySortCallback, not as a return value.
        Bundle bundle = new Bundle();
        bundle.putBoolean("SHOW_GIF", isShowGif());
        MediaOptions.builder(bundle)
                .showPhotoDirAll(false, getString(R.string.tm_recent_pictures))//是否展示全部照片
                .nameDisplay(false//目录名称是否按照用户传入的名称显示
                        , new NameMap(MediaOptions.SYS_DIR_DCIM, getString(R.string.tm_folder_name_dcim))
                        , new NameMap(MediaOptions.SYS_DIR_PIC, getString(R.string.tm_folder_name_screenshots))
                        , new NameMap(MediaOptions.SYS_DIR_DOWNLOADS, getString(R.string.tm_folder_name_download)));
        MediaStoreHelper.getPhotoDirs(this, bundle, new DirectorySortCallback(this));
    }

    /**
     * 取消选择并关闭页面
     */
    void initActionBar() {
        // Used by the right action and by back on the folder screen, and in both cases the caller
        // receives RESULT_CANCELED with no data.
        setResult(RESULT_CANCELED);
        this.finish();
    }

    /**
     * 更新选中照片数量回调
     */
    public void updateCount(int count) {
        // The presenter adds this count to the original photo count to decide whether commit is
        // enabled.
        presenter.updateSelectedCount(count);
    }

    /**
     * 返回照片list的
     */
    public ArrayList<PhotoDirectory> initKeyboardHeight() {
        // Returns the presenter's own list, and after onDestroy has released the directories it
        // returns null.
        return presenter.getPhotoDirectories();
    }

    /**
     * 模拟点击提交按钮
     */
    public void initNavigationBarHeight() {
        // performClick runs onClick as though the commit button were tapped, so the same
        // result-and-finish path is used.
        commitButton.performClick();
    }

    public boolean isShowGif() {
        return showGif;
    }

    /**
     * 显示dirs fragment
     */
    public void showPhotoDirFragment() {
        // The null branch also hides pickerFragment; onBackClick, its only caller here, reaches it
        // only while the grid is visible, so pickerFragment is set at that point.
        if (dirsFragment == null) {
            dirsFragment = new PhotoDirFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_container, dirsFragment, "mDirs")
                    .hide(pickerFragment)
                    .show(dirsFragment)
                    .commit();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .hide(pickerFragment)
                    .show(dirsFragment)
                    .commit();
        }
        // setPreviewTitle hides the bottom toolbar and restores the pictures title, so the folder
        // screen shows no preview or commit buttons.
        presenter.setPreviewTitle(getString(R.string.tm_photo_pictures));
    }

    /**
     * 显示 picker fragment
     */
    public void showPickerFragment() {
        actionBar.setActionLeftVisible(View.VISIBLE);
        // The first call builds the grid from the intent extras, and later calls only swap
        // visibility and let the presenter restore the title and toolbar.
        if (pickerFragment == null) {
            // When an extra is absent the defaults are: no camera, no GIF, preview on, can_preview
            // off, PhotoPicker.DEFAULT_COLUMN_COUNT columns, at most 6 photos and 0 original
            // photos.
            boolean showCamera = getIntent().getBooleanExtra("SHOW_CAMERA", false);
            boolean showGif = getIntent().getBooleanExtra("SHOW_GIF", false);
            boolean previewEnabled = getIntent().getBooleanExtra("PREVIEW_ENABLED", true);
            boolean canPreview = getIntent().getBooleanExtra("can_preview", false);
            int column = getIntent().getIntExtra("column", PhotoPicker.DEFAULT_COLUMN_COUNT);
            // maxCount is static, so every instance shares it. It holds the last MAX_COUNT read.
            PhotoPickerActivity.maxCount = 1;
            int maxCount = getIntent().getIntExtra("MAX_COUNT", 6);
            PhotoPickerActivity.maxCount = maxCount;
            int originalPhotos = getIntent().getIntExtra("ORIGINAL_PHOTOS_COUNT", 0);
            setShowGif(showGif);
            // initCount runs before the fragment exists, so the buttons and toolbar are set from
            // maxCount and canPreview first; with MAX_COUNT 1 and can_preview false the toolbar
            // stays hidden.
            presenter.initCount(getResources(), originalPhotos, maxCount, canPreview);
            // A fragment already tagged mPicker is shown again instead of adding a duplicate.
            pickerFragment = (PhotoPickerFragment) getSupportFragmentManager()
                    .findFragmentByTag("mPicker");
            if (pickerFragment == null) {
                pickerFragment = PhotoPickerFragment.newInstance(showGif, showCamera, previewEnabled, canPreview, column, maxCount, originalPhotos);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.frame_container, pickerFragment, "mPicker")
                        .commit();
            } else {
                getSupportFragmentManager().beginTransaction()
                        .show(pickerFragment)
                        .commit();
            }
            // Committing now means pickerFragment is attached before PhotoDirFragment posts its
            // PositionHolder event right after this call returns.
            getSupportFragmentManager().executePendingTransactions();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .show(pickerFragment)
                    .hide(dirsFragment)
                    .commit();
            // refreshCommit restores the saved title and reapplies the toolbar rule from
            // initCount, because setPreviewTitle hid the toolbar on the folder screen.
            presenter.refreshCommit();
        }
    }

    public void showPreviewFragment(PreviewInfo fragment) {
        this.previewFragment = fragment;
        // replace together with addToBackStack lets popping the preview bring back what the
        // container held before it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_container, previewFragment)
                .addToBackStack(null)
                .commit();
        // The current title is saved in the presenter before the preview title replaces it, so
        // refreshCommit or refreshPreview can put it back later.
        presenter.showPreviewTitle(actionBar.getActionTextTitle());
    }

    @Override
    public void updateCommitButton(boolean result, String commitText) {
        commitButton.setEnabled(result);
        commitButton.setText(commitText);
    }

    @Override
    public void updatePreviewButton(boolean visible, boolean result) {
        previewButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        previewButton.setEnabled(result);
        // An enabled preview button uses the blue title colour, and a disabled one uses the pop
        // text colour.
        if (result) {
            previewButton.setTextColor(getResources().getColor(R.color.tm_title_bule));
        } else {
            previewButton.setTextColor(getResources().getColor(R.color.tm_color_pop_text));
        }
    }

    /**
     * 设置是否显示Gif
     *
     * @param result true or false 是否显示
     */
    public void setShowGif(boolean result) {
        this.showGif = result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code used when the preview button starts PreViewPhotoActivity.
        if (requestCode == 1000) {
            //如果是确定按钮，则回传list
            ArrayList<String> selectList = null == data ? null : data.getStringArrayListExtra("selectList");
            // A null list, which PreViewPhotoActivity sends on back, keeps the user in the picker;
            // any non-null list, even an empty one, is returned as SELECTED_PHOTOS with RESULT_OK.
            if (null == selectList) {
                return;
            } else {
                Intent i = new Intent();
                i.putStringArrayListExtra("SELECTED_PHOTOS", selectList);
                setResult(RESULT_OK, i);
                finish();
            }

        }

    }

    @Override
    public void onBackPressed() {
        onBackClick();
    }

    @Override
    public void onRightClick() {
        this.initActionBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.tm_activity_photo_picker;
    }

    @Override
    public String getName() {
        return getString(R.string.tm_module_album);
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.preview_btn) {
            // Preview opens only when at least one photo is selected, and it starts at index 0 of
            // the selection.
            if (null != pickerFragment.getSelectedPhotoPaths() && 0 < pickerFragment.getSelectedPhotoPaths().size()) {
                Intent intent = new Intent(this, PreViewPhotoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("pre_photo", pickerFragment.getSelectedPhotoPaths());
                bundle.putInt("index", 0);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1000);
            }
        } else if (id == R.id.commit_btn) {
            // With no grid fragment yet, as on the folder screen, a commit tap does nothing.
            if (null != pickerFragment) {
                if (null != pickerFragment.getSelectedPhotoPaths() && 0 < pickerFragment.getSelectedPhotoPaths().size()) {

                    // The result reuses the launching intent with SELECTED_PHOTOS added, so the
                    // caller also gets back the extras it sent.
                    setResult(RESULT_OK, getIntent().putStringArrayListExtra("SELECTED_PHOTOS",
                            pickerFragment.getSelectedPhotoPaths()));
                    finish();
                } else {
                    // An empty selection finishes with RESULT_CANCELED rather than returning an
                    // empty list.
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            // Empties the photo lists of each directory and drops the presenter's list, so
            // initKeyboardHeight returns null afterwards.
            presenter.releaseDirs();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The bottom exit animation is applied on every finish path, including cancel, commit and
        // the preview result.
        overridePendingTransition(0, R.anim.dialog_exit_to_bottom);
    }

}
