/*
 * Lists the photo folders passed in the pic_folder_list extra. Tapping one opens
 * TMNewPhotosActivity for that bucket, forwarding the start-from, current-count and max-count
 * extras. The picked result is relayed upward: RESULT_OK copies the result extras into this
 * activity's intent and returns RESULT_OK, RESULT_FIRST_USER rereads the list, and 2 returns
 * RESULT_OK. Every finish clears the shared folder list and runs PhotoFolderGcTask in the
 * background.
 */
package cn.pelmelix.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.pelmelix.R;
import cn.pelmelix.PELMELIXCore;
import cn.pelmelix.activity.base.BaseActivity2;
import cn.pelmelix.adapter.PhotoFolderAdapter;
import cn.pelmelix.model.TMConstants;
import cn.pelmelix.model.TMEventBusBean;
import cn.pelmelix.model.TMPhotoFolder;
import cn.pelmelix.tm.TMEvent;

import app.bizcallback.util.Logger2;
import app.bizcallback.util.ThreadUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 管理文件夹
 */
public class TMPhotoFolderActivity extends BaseActivity2 implements AdapterView.OnItemClickListener {

	private final String TAG=TMPhotoFolderActivity.class.getSimpleName();

	private PhotoFolderAdapter folderAdapter;
	private List<TMPhotoFolder> folders;
	/**
	 * Set in onStop and consumed in onRestart to redraw the list once after another screen has
	 * covered this one.
	 */
	private boolean needRefresh = false;

	/**
	 * 初始化界面
	 */
	@Override
	public void initData() {
		// The folders must be read before the list is built, because the adapter is given this
		// exact list object.
		readFolders();
		initFolderList();
	}

	@Override
	public void setupTitleBar() {
		super.setupTitleBar();
		titleText.setText(R.string.tm_personal_photo);
		leftBtn.setVisibility(View.GONE);
		leftBtn.setVisibility(View.GONE);
		rightText.setVisibility(View.VISIBLE);
		rightText.setBackgroundResource(0);
		rightText.setTextColor(Color.parseColor("#333333"));
		rightText.setTextSize(18);
		rightText.setText(R.string.tm_cancel);
	}

	@Override
	public int getLayoutId() {
		return R.layout.kefu_tm_activity_photofolder;
	}

	@Override
	public void onViewAttached(Context context, View view) {

	}

	@Override
	public void onTitleRightClick() {

	}

	/**
	 * 取消整个选择图片的过程并退出
	 */
	private void finishWithCancel() {
		// Returns RESULT_CANCELED with this activity's own intent, extras included.
		setResult(RESULT_CANCELED, getIntent());
		finish();
	}

	/**
	 * 读文件夹内容一览列表
	 */
	private void readFolders() {
		if (getIntent().getExtras() != null) {
			// The list comes from this activity's own intent; TMNewPhotosActivity puts it there
			// before starting this screen.
			folders = getIntent().getExtras().getParcelableArrayList("pic_folder_list");
		}
		// A missing extras bundle or key falls back to an empty list, so the adapter and
		// onItemClick never see null.
		if (folders == null) {
			folders = new ArrayList<>();
		}
	}

	/**
	 * 初始化文件夹列表
	 */
	private void initFolderList() {
		if (folders != null) {
			Logger2.debug(TAG, "Folder.size = " + String.valueOf(folders.size()));
			ListView folderList = (ListView) findViewById(R.id.lv_folder);
			folderAdapter = new PhotoFolderAdapter(this, folders);
			folderList.setAdapter(folderAdapter);
			folderList.setOnItemClickListener(this);
		}
	}

	/**
	 * 清空文件夹列表并通知适配器，然后在后台执行收尾任务
	 */
	private void reloadFolders() {
		// The adapter holds this same list, so clearing it empties the displayed rows too.
		folders.clear();
		folderAdapter.notifyDataSetInvalidated();
		ThreadUtils.execute(new PhotoFolderGcTask(this));
	}

	private void refreshAdapter() {
		if (folderAdapter != null && folders != null) {
			// Hands the adapter the list object reread by readFolders, which may differ from the
			// one it was built with.
			folderAdapter.setFolders(folders);
		}
	}

	@Override
	public void finish() {
		// The list is cleared before finishing, on every path: back, cancel, result handling and
		// the finish event.
		reloadFolders();
		super.finish();
	}

	@Override
	@Instrumented
	@SensorsDataInstrumented
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		VdsAgent.onItemClick(this, parent, view, position, id);
		Intent intent = new Intent();
		intent.setClass(this, TMNewPhotosActivity.class);
		// Type 0 because a single bucket is being opened.
		intent.putExtra("pic_selector_type", 0);
		intent.putExtra("pic_selector_folder_name", folders.get(position).getBucketName());
		intent.putExtra("pic_selector_start_from", getIntent().getStringExtra("pic_selector_start_from"));
		// These defaults match those in TMNewPhotosActivity.readIntentExtras.
		intent.putExtra("pic_selector_current_count", getIntent().getIntExtra("pic_selector_current_count", 0));
		intent.putExtra("pic_selector_max_count", getIntent().getIntExtra("pic_selector_max_count", 4));
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		folderAdapter.notifyDataSetInvalidated();
		// The request code is not checked in onActivityResult; only the result code decides what
		// happens.
		startActivityForResult(intent, TMConstants.REQUEST_CODE_FOLDER_TO_PICTURES);
		SensorsDataAutoTrackHelper.trackListView(parent, view, position);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
			case RESULT_OK:
				Logger2.info(TAG, "onActivityResult, RESULT_OK");
				// The child's result extras, such as imagePathList and the count, are copied into
				// this intent so they reach this activity's caller.
				Bundle extras = data.getExtras();
				getIntent().putExtras(extras);
				setResult(RESULT_OK, getIntent());
				finish();
				break;
			case RESULT_FIRST_USER://重新读取文件夹列表并刷新
				// Rereads from this activity's own intent, not from data.
				readFolders();
				refreshAdapter();
				break;
			case 2:
				// Code 2 maps to RESULT_OK without copying the child's result data.
				setResult(RESULT_OK, getIntent());
				finish();
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		finishWithCancel();
	}

	/**
	 * 响应界面中元素的点击事件
	 */
	@Override
	@Instrumented
	@SensorsDataInstrumented
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		if (view.getId() == R.id.comm_header_rightbtn) {
			// Posting the finish event also closes TMNewPhotosActivity if it is still open.
			EventBus.getDefault().post(new TMEventBusBean(TMEvent.ALBUM_PIC_ACTIVITY_FINISH));
			finish();
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	/**
	 * 事件处理
	 * @param event
	 */
	@Override
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(TMEventBusBean event) {
		switch (event.getEvent()) {

			case ALBUM_PIC_ACTIVITY_FINISH:
				finish();
				break;

			default:
				break;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (needRefresh) {
			if (folderAdapter != null) {
				folderAdapter.notifyDataSetChanged();
			}
			needRefresh = false;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Refresh is marked only when the stop happens while the app is in the foreground, as
		// isAppInBackground reports it.
		if (!PELMELIXCore.isAppInBackground(this)) {
			needRefresh = true;
		}
	}
}
