/*
 * Shows a four-column grid of device photos for one bucket, or for the all-images bucket when
 * pickType is -1, and lets the user pick up to maxCount of them, counting picks carried in from
 * earlier screens. onStart starts LoadPhotoFoldersTask on a new thread unless folders are already
 * held. Package-visible helpers such as addFolders, scanScreenshots, getFolderName and
 * takeSpecialFolder build the shared folderMap and folders. The COMPLETE_LOADING_PHOTO_FOLDERS
 * event then feeds the bucket named by the title into the adapter. Taps go through toggleSelect,
 * which keeps selectedCount, selectedPaths and the adapter's selection in step. Leaving either
 * returns the picked paths to the caller or hands the folder list to TMPhotoFolderActivity, and
 * every finish runs ReleaseMemoryTask in the background.
 */
package cn.pelmelix.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.pelmelix.R;
import cn.pelmelix.activity.base.BaseActivity2;
import cn.pelmelix.adapter.PhotoGridAdapter;
import cn.pelmelix.model.TMEventBusBean;
import cn.pelmelix.model.TMMessageCacheData;
import cn.pelmelix.model.TMPhotoFolder;
import cn.pelmelix.model.TMPhotoImage;
import cn.pelmelix.tm.TMEvent;
import cn.pelmelix.utils.AlterDialogUtils;
import cn.pelmelix.utils.AppFileUtils;
import cn.pelmelix.utils.DensityUtils;
import cn.pelmelix.utils.LoadingOverlay;
import cn.pelmelix.utils.NativeImageLoader;
import cn.pelmelix.utils.PhotoFolderComparator;
import cn.pelmelix.utils.ToastUtils;
import cn.pelmelix.view.TMAutoLoadRecyclerView;
import cn.pelmelix.view.TMGridLayoutManager;

import app.bizcallback.util.Logger2;
import app.bizcallback.util.ThreadUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 相册界面
 */

public class TMNewPhotosActivity extends BaseActivity2 {

    private final static String TAG = "TMNewPhotosActivity";

    private String folderName;//要显示的文件夹名字
    /**
     * Read from the pic_selector_type extra with default 0; -1 also makes commit return the result
     * directly and makes the back path open TMPhotoFolderActivity.
     */
    private int pickType;//浏览相册类型  -1是所有图片  0是文件夹图片
    private int maxCount;//最大允许选择个数
    /**
     * Added to selectedCount for the displayed total and the max check, and written back into the
     * intent on leaving, so the next screen sees the count without this visit's picks.
     */
    private int initialCount;//进入时已选择的图片个数
    /**
     * Counts only picks made in this visit; the show and commit buttons are enabled by this value
     * alone, not by the total.
     */
    private int selectedCount = 0;
    /**
     * Paths in the order they were picked; deselecting removes the path again, and this list is
     * what show and commit pass on.
     */
    private ArrayList<String> selectedPaths;//保存已选择的图片
    private String rootPath;

    HashMap<String, List<TMPhotoImage>> folderMap;//用于保存文件夹下的图片列表，相册的两种模式皆会用到此变量
    ArrayList<TMPhotoFolder> folders;//用于保存文件夹列表
    String startFrom;//用于标识从哪里运行至此界面，值为 avatar 时隐藏底部工具栏
    /**
     * Only increased, in takeSpecialFolder, and never reset in this class, so its limit holds for
     * the whole life of the activity.
     */
    private int specialFolderCount = 0;// 特殊文件夹（截图、相机、Pictures）计数器

    private TMGridLayoutManager gridLayoutManager;
    private PhotoGridAdapter photoAdapter;
    private TMAutoLoadRecyclerView photoRecyclerView;
    private Button showButton;//点击浏览按钮
    private Button commitButton;//确定按钮

    @Override
    public int getLayoutId() {
        return R.layout.kefu_tm_activity_new_photos;
    }

    /**
     * 初始化界面相关的配置
     */
    @Override
    public void initData() {
        // Order matters: the lists must exist and the extras must be read before the title,
        // toolbar and adapter are set up, because those read folderName, startFrom and maxCount.
        initDataLists();
        readIntentExtras();
        titleText.setText(getTitleText());
        initToolbar();
        initRecycler();
        // getFolderName needs rootPath; until it is set here, getFolderName skips its special
        // naming and returns the parent directory name.
        rootPath = AppFileUtils.getExternalStoragePath();
    }

    @Override
    public void setupTitleBar() {
        super.setupTitleBar();
        rightText.setVisibility(View.VISIBLE);
        rightText.setBackgroundResource(0);
        rightText.setTextColor(Color.parseColor("#333333"));
        rightText.setTextSize(18);
        rightText.setText(R.string.tm_cancel);
    }

    @Override
    public void onViewAttached(Context context, View view) {

    }

    @Override
    public void onTitleRightClick() {

    }

    private void initDataLists() {
        selectedPaths = new ArrayList<>();
        folderMap = new HashMap<>();
        folders = new ArrayList<>();
    }

    private void initRecycler() {
        photoAdapter = new PhotoGridAdapter();
        // Avatar mode is single-purpose, so the grid shows no checkboxes.
        if ("avatar".equals(startFrom)) {
            photoAdapter.hideCheckBoxes();
        }
        int spacing = DensityUtils.dpToPx(this, 1);
        photoAdapter.setSpacing(spacing);
        // Every cell gets the same pixel size from getItemSize, so the four columns fill the
        // screen width.
        photoAdapter.setItemSize(getItemSize());
        photoAdapter.setClickListener(new NewPhotosItemClickListener(this));
        photoRecyclerView = (TMAutoLoadRecyclerView) findViewById(R.id.activity_new_photos_recycle_photos);
        photoRecyclerView.setHasFixedSize(true);
        gridLayoutManager = new TMGridLayoutManager(this, 4);
        photoRecyclerView.setLayoutManager(gridLayoutManager);
        photoRecyclerView.setLoadMoreListener(NativeImageLoader.getInstance(), true, true);
        photoRecyclerView.setAdapter(photoAdapter);
    }

    private void readIntentExtras() {
        startFrom = getIntent().getStringExtra("pic_selector_start_from");
        pickType = getIntent().getIntExtra("pic_selector_type", 0);
        // pickType -1 ignores any folder-name extra and uses the recent-pictures label, which is
        // also the key under which scanScreenshots files every screenshot.
        if (pickType == -1) { // 所有图片
            folderName = getString(R.string.tm_recent_pictures);
        } else {
            folderName = getIntent().getStringExtra("pic_selector_folder_name");
        }
        // The defaults of 4 and 0 match the ones TMPhotoFolderActivity uses when it forwards these
        // extras.
        maxCount = getIntent().getIntExtra("pic_selector_max_count", 4);
        initialCount = getIntent().getIntExtra("pic_selector_current_count", 0);
    }

    private void initToolbar() {
        RelativeLayout toolsLayout = (RelativeLayout) findViewById(R.id.activity_new_photos_rl_tools);
        // In avatar mode the buttons are never looked up, so showButton and commitButton stay
        // null.
        if ("avatar".equals(startFrom)) {
            toolsLayout.setVisibility(View.GONE);
        } else {
            LinearLayout recycleContainer = (LinearLayout) findViewById(R.id.activity_new_photos_ll_recycle_container);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // The 50dp bottom margin keeps the last grid row clear of the visible toolbar.
            params.setMargins(0, 0, 0, DensityUtils.dpToPx(this, 50));
            recycleContainer.setLayoutParams(params);
            toolsLayout.setVisibility(View.VISIBLE);
            showButton = (Button) findViewById(R.id.activity_new_photos_btn_show);
            showButton.setOnClickListener(this);
            commitButton = (Button) findViewById(R.id.activity_new_photos_btn_commit);
            commitButton.setOnClickListener(this);
            // Sets the initial text, showing the carried-in count against maxCount.
            updateConfirmText();
        }
    }

    private void updateConfirmText() {
        // For example, initialCount 1 and two picks with maxCount 4 format as 3 and 4.
        commitButton.setText(String.format(getString(R.string.tm_sure_format), getSelectedCount(), maxCount));
    }

    /**
     * 开始加载图片到适配器
     */
    private void startLoadImages() {
        Logger2.info(TAG, "loadImages()");
        // The overlay is dismissed only in the COMPLETE_LOADING_PHOTO_FOLDERS branch of
        // onEventMainThread.
        LoadingOverlay.showLoadingResId(R.string.tm_photo_preparing, this);
        new Thread(new LoadPhotoFoldersTask(this)).start();
    }

    /**
     * 判断是否已有文件夹数据
     */
    private boolean hasFolders() {
        // onStart uses this to skip reloading, and putFolderList uses it to skip attaching an
        // empty list.
        return folderMap != null && folders != null && folderMap.size() > 0 && folders.size() > 0;
    }

    /**
     * 获取标题文字内容
     */
    public String getTitleText() {
        // The same string is the folderMap key used to pick the bucket to show when loading
        // completes.
        return folderName == null ? getString(R.string.tm_recent_pictures) : folderName;
    }

    /**
     * 清理掉所有列表，就差置为NULL了
     */
    private void clearAdapter() {
        // The count is read before clearing, so the removal notice covers every row the adapter
        // held.
        int count = photoAdapter.getItemCount();
        photoAdapter.clearSelected();
        photoAdapter.notifyItemRangeRemoved(0, count);
        gridLayoutManager.onItemsRemoved(photoRecyclerView, 0, count);
    }

    private int getItemSize() {
        int screenWidth = DensityUtils.getScreenWidth(this);
        int px = 3 * DensityUtils.dpToPx(this, 4);//4列之间的3个间距
        // For example, a 1080 px screen at density 3 gives 4 dp = 12 px and 3 × 12 = 36, so (1080
        // − 36) / 4 = 261 px per cell.
        return (screenWidth - px) / 4;
    }

    /**
     * 返回已经选择的图片数量
     */
    private int getSelectedCount() {
        // The total across visits, which the confirm text, the max check and the commit result all
        // use.
        return selectedCount + initialCount;
    }

    /**
     * 判断字符串非空
     */
    final boolean isNotEmpty(String text) {
        return text != null && !text.equals("");
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish path, including event-driven ones, schedules ReleaseMemoryTask after the
        // activity is finishing.
        stopScan();
    }

    /**
     * 在后台线程执行收尾任务
     */
    private void stopScan() {
        ThreadUtils.execute(new ReleaseMemoryTask(this));
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        int id = view.getId();
        // The header's left button behaves exactly like the back key.
        if (id == R.id.comm_header_leftbtn) {
            finishWithResult(RESULT_FIRST_USER);
        } else if (id == R.id.comm_header_rightbtn) {
            // Both activities in this picker finish on this event, so cancelling closes the whole
            // picker rather than just this screen.
            EventBus.getDefault().post(new TMEventBusBean(TMEvent.ALBUM_PIC_ACTIVITY_FINISH));
            finish();
        } else if (id == R.id.activity_new_photos_btn_show) {
            Intent showIntent = new Intent();
            Bundle showBundle = new Bundle();
            // Previews the current selection in TMShowPhotoActivity without leaving this screen.
            showBundle.putStringArrayList("imagePathList", selectedPaths);
            showIntent.putExtras(showBundle);
            showIntent.setClass(this, TMShowPhotoActivity.class);
            startActivity(showIntent);
        } else if (id == R.id.activity_new_photos_btn_commit) {
            Intent commitIntent = new Intent();
            Bundle commitBundle = new Bundle();
            commitBundle.putStringArrayList("imagePathList", selectedPaths);
            // The result carries the total count, including picks from earlier visits.
            commitBundle.putInt("pic_selector_current_count", getSelectedCount());
            commitIntent.putExtras(commitBundle);
            // For -1 the paths go straight back to the caller. Otherwise they are also appended to
            // the TMMessageCacheData singleton, and the result intent is tagged with
            // TMChatListActivity; setResult only stores that intent and does not start it.
            if (pickType == -1) {
                setResult(RESULT_OK, commitIntent);
            } else {
                TMMessageCacheData.getInstance().addSelectPathList(selectedPaths);
                commitIntent.setClass(this, TMChatListActivity.class);
                setResult(RESULT_OK, commitIntent);
            }
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 按下返回键要做的事
     */
    @Override
    public void onBackPressed() {
        finishWithResult(RESULT_FIRST_USER);
    }

    /**
     * 退出此界面时候要做的事，在左上角按钮或 onBackPressed() 方法中被调用
     */
    private void finishWithResult(int resultCode) {
        // The count is reset to its value on entry, so picks undone by leaving are not counted by
        // the next screen.
        getIntent().putExtra("pic_selector_current_count", initialCount);
        clearAdapter();
        switch (resultCode) {
            case RESULT_FIRST_USER:
                if (pickType == -1) {// 所有图片时进入文件夹列表界面
                    // The folder list is put on this activity's own intent, and that intent is
                    // reused to start the folder screen, so max count, start-from and the reset
                    // count carry over.
                    putFolderList();
                    startActivity(getIntent().setClass(this, TMPhotoFolderActivity.class));
                } else if (pickType == 0) {
                    putFolderList();
                    // For a folder opened from TMPhotoFolderActivity, this returns
                    // RESULT_FIRST_USER, which that screen handles by rereading and refreshing its
                    // list.
                    setResult(RESULT_FIRST_USER, getIntent());
                }
                break;
            // Result code 2 also drops any paths already cached in TMMessageCacheData.
            case 2:// 清除缓存中已选择的图片路径
                TMMessageCacheData.getInstance().clearSelectedPathList();
                setResult(2, getIntent());
                break;
        }
        finish();
    }

    private void putFolderList() {
        // An empty or missing folder list is not attached at all.
        if (hasFolders()) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("pic_folder_list", folders);
            getIntent().putExtras(bundle);
        }
    }


    /**
     * @param position 图片在适配器中的位置
     */
    void toggleSelect(View view, int position) {
        ImageView iv_photo = (ImageView) view.findViewById(R.id.iv_photo);
        ImageView iv_selector = (ImageView) view.findViewById(R.id.iv_selector);
        // Disabled cells ignore taps completely, with no count change and no UI refresh.
        if (!iv_photo.isEnabled()) return;
        if (!photoAdapter.isSelected(position)) {//此时选中
            // The count is raised first so that isMaxCountReached checks the total as it would be
            // after this pick.
            selectedCount++;
            // For example, with maxCount 4, initialCount 1 and selectedCount 3, the count becomes
            // 4, the total 5 exceeds 4, so the count is rolled back and the dialog shown.
            if (isMaxCountReached()) {// 超过可选数
                selectedCount--;
                AlterDialogUtils.showAlterDialog(this, R.string.kefu_tm_photo_max_count, 0, R.string.tm_i_know);
            } else if (isOversized(photoAdapter.getItem(position).getImagePath())) {
                selectedCount--;
                ToastUtils.showShortResToast(this, R.string.tm_photo_max_length);
            } else {
                photoAdapter.addSelected(position);
                iv_photo.setColorFilter(Color.parseColor("#77000000"));
                iv_selector.setImageResource(R.drawable.tm_album_radiobt_selected);
                animateSelect(iv_selector);
                selectedPaths.add(photoAdapter.getItem(position).getImagePath());
            }
        } else {
            // Deselecting removes the first path equal to this one from selectedPaths.
            photoAdapter.removeSelected(position);
            iv_photo.setColorFilter(null);
            iv_selector.setImageResource(R.drawable.tm_album_radiobt_unselected);
            selectedPaths.remove(photoAdapter.getItem(position).getImagePath());
            selectedCount--;
        }
        // Both refreshes run after every branch, including rejected picks.
        updateConfirmText();
        updateButtonStyle();
    }

    /**
     * 大于10M的图片不允许为选择状态
     *
     * @param ImagePath 图片路径
     */
    private boolean isOversized(String ImagePath) {
        File file = new File(ImagePath);
        // For example, exactly 10485760 bytes gives 10 whole MB with remainder 0 and is allowed,
        // while 10485761 bytes gives remainder 1 and is rejected; this is the same as a length
        // above 10 × 1024 × 1024.
        long wholeMegabytes = file.length() / (1024 * 1024);
        long remainderBytes = file.length() % (1024 * 1024);
        return (wholeMegabytes == 10 && remainderBytes > 0) || wholeMegabytes > 10;
    }

    private void animateSelect(View view) {
    }

    /**
     * 选中后的背景状态
     */
    private void updateButtonStyle() {
        // Only this visit's picks are counted here, so with carried-in picks and none new both
        // buttons are disabled.
        if (isNoneSelected()) {// 一个图片都没选
            showButton.setTextColor(getResources().getColor(R.color.kefu_tm_color_10_000000));
            commitButton.setTextColor(getResources().getColor(R.color.kefu_tm_color_10_000000));
            showButton.setEnabled(false);
            commitButton.setEnabled(false);
        } else {
            showButton.setTextColor(getResources().getColor(R.color.kefu_tm_color_404743));
            commitButton.setTextColor(getResources().getColor(R.color.kefu_tm_white));
            showButton.setEnabled(true);
            commitButton.setEnabled(true);
        }
    }

    private boolean isNoneSelected() {
        return selectedCount == 0;
    }

    private boolean isMaxCountReached() {
        // Strictly greater, so a total equal to maxCount is allowed.
        return getSelectedCount() > maxCount;
    }

    /**
     * 图片长按的事件
     *
     * @param view
     * @param position
     */
    private void onPhotoLongClick(View view, int position) {

    }

    /**
     * 向适配器里增加一组图片
     */
    private void addPhotos(ArrayList<TMPhotoImage> photos) {
        // A null or empty list, for example a bucket missing from folderMap, leaves the adapter
        // untouched.
        if (photos != null && photos.size() > 0) {
            // The photos replace the adapter's data and are announced as inserted from position 0,
            // matching clearAdapter's removal from 0.
            photoAdapter.setPhotos(photos);
            photoAdapter.notifyItemRangeInserted(0, photos.size());
            gridLayoutManager.onItemsAdded(photoRecyclerView, 0, photos.size());
        }
    }

    /**
     * 增加文件夹
     */
    final void addFolders(HashMap<String, List<TMPhotoImage>> folderMap) {
        // An empty map adds nothing; each list must hold at least one image, because its first one
        // becomes the cover.
        if (folderMap.size() == 0) return;
        // HashMap iteration order is unspecified, so the resulting folder order is arbitrary until
        // sortFolders is applied.
        for (Map.Entry<String, List<TMPhotoImage>> entry : folderMap.entrySet()) {
            TMPhotoFolder folder = new TMPhotoFolder();
            folder.setBucketName(entry.getKey());
            folder.setCount(entry.getValue().size());
            folder.setFirstImagePath(entry.getValue().get(0).getImagePath());
            folders.add(folder);
        }
    }

    /**
     * 对文件夹列表排序
     */
    final void sortFolders(List<TMPhotoFolder> folders) {
        // Sorts the given list in place; the order comes entirely from PhotoFolderComparator.
        Collections.sort(folders, new PhotoFolderComparator(this));
    }


    /**
     * 从路径中提取文件夹名字
     */
    final String getFolderName(String path) {
        // Default answer: the name of the file's parent directory.
        String folderName = new File(path).getParentFile().getName();
        // Only paths under the storage root get special names; any other path gets the parent
        // name.
        if (rootPath != null && path.startsWith(rootPath)) {
            if (path.length() > rootPath.length()) {
                // For example, with root /sdcard, /sdcard/DCIM/Screenshots/a.png gives [DCIM,
                // Screenshots, a.png], which maps to the screenshots label.
                String folder = path.substring(rootPath.length() + 1);
                String[] folders = folder.split(File.separator);
                // A file directly in the root, such as /sdcard/a.jpg, gives one part and so an
                // empty name.
                if (folders.length == 1) {//如果目录一和根目录相同，不需要显示图片名字，跳过
                    return "";
                } else if (folders.length > 1) {
                    // Top-level names are matched case-sensitively here, unlike the Tencent check.
                    if (folders[0].equals("Download")) {
                        return getString(R.string.tm_folder_name_download);
                    } else if (folders[0].equals("Camera")) {
                        return getString(R.string.tm_folder_name_dcim);
                    } else if (folders[0].equals("DCIM")) {
                        // More than two parts are needed because the last part is the file name,
                        // so Screenshots must be a real directory.
                        if (folders.length > 2 && folders[1].equals("Screenshots")) {
                            return getString(R.string.tm_folder_name_screenshots);
                        } else {
                            return getString(R.string.tm_folder_name_dcim);
                        }
                    } else if (folders[0].equals("Pictures")) {
                        if (folders.length > 2 && folders[1].equals("Screenshots")) {
                            return getString(R.string.tm_folder_name_screenshots);
                        } else {
                            return folderName;
                        }
                    } else if (folders[0].equalsIgnoreCase("Tencent")) {
                        if (folders.length > 2 && folders[1].equalsIgnoreCase("QQfile_recv")) {
                            return getString(R.string.tm_folder_name_qqfile_recv);
                        }
                    } else if (folders.length > 2) {
                        // Only middle directories are checked; the last part is the file name. For
                        // example, /sdcard/foo/img/x.jpg returns foo.
                        for (int i = 1; i < folders.length - 1; i++) {//第一级不匹配，不算
                            /**
                             * 中间目录为img,pic,image,picture等图片文件夹时，以第一级目录名为文件夹名
                             */
                            if (isImageFolderName(folders[i])) {
                                return folders[0];
                            }
                        }
                        // With no match, as in /sdcard/foo/bar/x.jpg, the result is null, so
                        // callers must handle both null and an empty name.
                        return null;
                    }
                }
            }
        }
        // Two-part paths under an unlisted top directory, such as /sdcard/foo/x.jpg, also end here
        // and return foo.
        return folderName;
    }

    private boolean isImageFolderName(String folderName) {
        // Matched ignoring case, so IMG and Pictures also count.
        return folderName.equalsIgnoreCase("img") || folderName.equalsIgnoreCase("pic") || folderName.equalsIgnoreCase("image")
                || folderName.equalsIgnoreCase("picture") || folderName.equalsIgnoreCase("images") || folderName.equalsIgnoreCase("pictures");
    }

    /**
     * 扫描 Photo/Screenshots 目录下的图片，加入截图和最近图片两个分组
     */
    void scanScreenshots(HashMap<String, List<TMPhotoImage>> folderMap) {
        // Without an external storage path, nothing is added.
        String privatePath = AppFileUtils.getExternalStoragePath();
        if (privatePath == null) {
            return;
        }
        // Only the Photo/Screenshots directory under the storage path is scanned, and only files
        // directly inside it.
        File screenshotsDir = new File(privatePath + "/Photo/" + "Screenshots/");
        if (!screenshotsDir.exists() || !screenshotsDir.isDirectory()) {
            return;
        }
        TMPhotoImage item;
        for (File file : screenshotsDir.listFiles()) {
            if (file.isFile()) {
                String itemName = file.getName();
                // The extension check is case-sensitive, so a file ending in .JPG is skipped.
                if (itemName.endsWith(".jpg") || itemName.endsWith(".jpeg") || itemName.endsWith(".png") || itemName.endsWith(".gif")) {
                    item = new TMPhotoImage();
                    item.setImagePath(file.getAbsolutePath());
                    item.setLastModified(file.lastModified());
                    // The same item object goes into both the screenshots list and the recent
                    // list.
                    if (folderMap.get(getString(R.string.tm_folder_name_screenshots)) != null) {
                        folderMap.get(getString(R.string.tm_folder_name_screenshots)).add(item);
                    } else {
                        List<TMPhotoImage> list = new ArrayList<>();
                        list.add(item);
                        folderMap.put(getString(R.string.tm_folder_name_screenshots), list);
                    }
                    if (folderMap.get(getString(R.string.tm_recent_pictures)) != null) {
                        folderMap.get(getString(R.string.tm_recent_pictures)).add(item);
                    } else {
                        List<TMPhotoImage> list = new ArrayList<>();
                        list.add(item);
                        folderMap.put(getString(R.string.tm_recent_pictures), list);
                    }
                }
            }
        }
        List<TMPhotoImage> screenshotsList = folderMap.get(getString(R.string.tm_folder_name_screenshots));
        if (screenshotsList != null && screenshotsList.size() > 0) {
            // Sorted with ModifiedTimeComparator before the cover is chosen, so the cover is
            // whichever image that comparator puts first.
            Collections.sort(screenshotsList, new ModifiedTimeComparator(this));
            TMPhotoFolder folder = new TMPhotoFolder();
            folder.setBucketName(getString(R.string.tm_folder_name_screenshots));
            folder.setCount(screenshotsList.size());
            folder.setFirstImagePath(screenshotsList.get(0).getImagePath());
            // Any entry equal to the new one is removed first, so the appended entry, with its
            // updated count and cover, replaces it at the end of the list.
            if (folders.contains(folder)) {
                folders.remove(folder);
            }
            folders.add(folder);
        }
        List<TMPhotoImage> recentList = folderMap.get(getString(R.string.tm_recent_pictures));
        if (recentList != null && recentList.size() > 0) {
            // The recent list is sorted with ModifiedTimeDescComparator, so its cover is the first
            // image under that ordering.
            Collections.sort(recentList, new ModifiedTimeDescComparator(this));
            TMPhotoFolder folder = new TMPhotoFolder();
            folder.setBucketName(getString(R.string.tm_recent_pictures));
            folder.setCount(recentList.size());
            folder.setFirstImagePath(recentList.get(0).getImagePath());
            if (folders.contains(folder)) {
                folders.remove(folder);
            }
            folders.add(folder);
        }
    }


    /**
     * 判断是否为截图、相机或 Pictures 目录，且计数未达到上限，是则计数加一
     *
     * @param folderName 目录名
     * @param takeCount  计数上限
     */
    final boolean takeSpecialFolder(String folderName, int takeCount) {
        // For example, with takeCount 3 the first three matching names return true and every later
        // one returns false; Pictures is matched ignoring case, but the localized labels must
        // match exactly.
        if (folderName != null && specialFolderCount < takeCount && (folderName.equals(getString(R.string.tm_folder_name_screenshots))
                || folderName.equals(getString(R.string.tm_folder_name_dcim)) || folderName.equalsIgnoreCase("Pictures"))) {
            specialFolderCount++;
            return true;
        }
        return false;
    }

    /**
     * 事件处理
     * @param event
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TMEventBusBean event) {
        switch (event.getEvent()) {
            case COMPLETE_LOADING_PHOTO_FOLDERS:
                LoadingOverlay.dismissLoading();
                // Nothing is added if loading produced no folders, but the overlay is still
                // dismissed.
                if(folders!=null && folderMap!=null && folders.size()>0 && folderMap.size()>0) {
                    Logger2.debug(TAG,"specialHandler async firstInsertData folders.size=" + folders.size() + ",mFolderMap.size" + folderMap.size());
                    // The key is the title text, so a missing bucket yields null, which addPhotos
                    // ignores; the stored list must be an ArrayList for this cast to work.
                    addPhotos((ArrayList<TMPhotoImage>)folderMap.get(getTitleText()));
                }
                break;
            case ALBUM_PIC_ACTIVITY_FINISH:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to this screen, for example from TMShowPhotoActivity, and
        // this check avoids rescanning once folders are held.
        if (!hasFolders()) {
            startLoadImages();
        }
    }

}
