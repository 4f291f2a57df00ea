/*
 * Full-screen pager for a list of chat photos passed in the intent, opening at the photo that
 * matches the tapped image. onCreate sets up Glide, the dialog helper and the pager, subscribes to
 * MessageModel and TMessageEvent on the bus, and then reads the extras through loadPhotos, which
 * finds the start index and installs a PhotoPagerAdapter. The adapter reports back through the
 * MediaCallback methods: a save request opens a one-item menu, and a load error asks DataWatcher
 * for the original message. onDestroy disposes both subscriptions and detaches the adapter.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.TMessageEvent;
import com.zennoza.tm.tminner.util2.RxBus;
import com.zennoza.tm.tminner.util.ContextWrapperUtils;
import com.prirator.android.lib.util.StringUtils2;
import com.growingio.android.sdk.agent.VdsAgent;
import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.album.view.ViewPagerFixed;
import com.tm.support.mic.tmsupmicsdk.base2.DialogHelper;
import com.tm.support.mic.tmsupmicsdk.bean.ShowPhotoBean;
import com.tm.support.mic.tmsupmicsdk.chat.MediaCallback;
import com.tm.support.mic.tmsupmicsdk.chat.PhotoView2;
import com.tm.support.mic.tmsupmicsdk.chat.adapter.PhotoPagerAdapter;
import com.tm.support.mic.tmsupmicsdk.g.MessageEventHandler;
import com.tm.support.mic.tmsupmicsdk.util.DataWatcher;
import com.tm.support.mic.tmsupmicsdk.util.DisplaySettings;
import com.tm.support.mic.tmsupmicsdk.util.ImageLoader2;
import com.tm.support.mic.tmsupmicsdk.util.ListenerHolder;
import com.tm.support.mic.tmsupmicsdk.util.SystemUtil;
import com.tm.support.mic.tmsupmicsdk.view.chatView.TMActionBar;
import com.tm.support.mic.tmsupmicsdk.view.dialog.AlertDialog2;
import com.tm.support.mic.tmsupmicsdk.view.dialog.FilterDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ShowPhotoActivity extends Activity
		implements PhotoView2, ViewPager.OnPageChangeListener, MediaCallback {
	/**
	 * Null until loadPhotos runs; it is then replaced by the extras list, which is null if the
	 * "imagePathLists" extra is missing.
	 */
	public List<ShowPhotoBean> photos = null;
	private ViewPagerFixed pager;
	private PhotoPagerAdapter pagerAdapter;
	/**
	 * The start index chosen by loadPhotos.
	 */
	public int position = 0;
	public String currentPath = "";
	public TMActionBar actionBar;
	MessageEventHandler sessionManager;
	public final String tag = ShowPhotoActivity.class.getSimpleName();
	public DialogHelper uiHelper;
	public io.reactivex.disposables.Disposable msgSubscription;
	public io.reactivex.disposables.Disposable eventSubscription;
	protected com.bumptech.glide.RequestManager glide;
	/**
	 * Server message id of the page most recently selected in onPageSelected.
	 */
	String currentMsgId;
	private AlertDialog2 alertDialog;
	private FilterDialog selectDialog;

	/**
	 * Holds only the save label, added in initArguments, and is shared with the menu dialog.
	 */
	private List<String> menuItems = new ArrayList<>();
	private boolean loaded = false;


	/**
	 * Applies the settings locale, or the context's own locale, the same way the search screen
	 * does.
	 */
	@Override
	protected void attachBaseContext(Context newBase) {
		DisplaySettings settings = ListenerHolder.getInstance().getSettings();
		if (settings != null) {
            Locale targetLocale = settings.getLocale();
            super.attachBaseContext(ContextWrapperUtils.wrap(newBase, targetLocale));
		} else {
            super.attachBaseContext(ContextWrapperUtils.wrap(newBase, ContextWrapperUtils.getLocale(newBase)));
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (msgSubscription != null) {
			msgSubscription.dispose();
			msgSubscription = null;
		}
		if (this.eventSubscription != null) {
			eventSubscription.dispose();
			eventSubscription = null;
		}
		// Detaching the adapter is wrapped in a try block so an exception during teardown is only
		// printed.
		try {
			if (pager != null) {
				pager.setAdapter(null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getLayoutId() {
		return R.layout.tm_activity_showphoto;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The full-screen flag is set before setContentView; the pager must be found before
		// bindObservers adds the page listener, and both before initArguments installs the
		// adapter.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		glide = com.bumptech.glide.Glide.with(this);
		uiHelper = new DialogHelper(this);
		setContentView(getLayoutId());
		bindViews(this, null);
		bindObservers();
		initArguments();
		DisplaySettings settings = ListenerHolder.getInstance().getSettings();
		if (settings != null && Locale.CHINA.equals(settings.getLocale())) {
			SystemUtil.setKitKatStatusBarColor(this, getResources().getColor(R.color.tm_cn_status_bar));
		} else {
			SystemUtil.setKitKatStatusBarColor(this, getResources().getColor(R.color.tm_black));
		}

		super.onCreate(savedInstanceState);
	}

	public void initArguments() {
		sessionManager = ListenerHolder.getInstance().getSecondaryListener();
		if (getIntent() != null) {
			loadPhotos(getIntent().getExtras());
		}
		// Added after loadPhotos, so the menu list is filled before any save request can open the
		// dialog.
		menuItems.add(getString(R.string.tm_save_pic));
	}

	public void bindObservers() {
		pager.addOnPageChangeListener(this);
		msgSubscription = RxBus.getInstance().toObservable(MessageModel.class)
				.subscribe(new ShowPhotoRevokeConsumer(this));
		eventSubscription = RxBus.getInstance().toObservable(TMessageEvent.class)
				.subscribe(new ShowPhotoEventConsumer(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void bindViews(Context context, View view) {
		pager = (ViewPagerFixed) this.findViewById(R.id.vp_show);
	}

	public void loadPhotos(Bundle args) {
		this.photos = new ArrayList<>();
		if (args != null) {
			photos = args.getParcelableArrayList("imagePathLists");
			String msgId = args.getString("singleImageMsgId");
			// A missing or empty list shows a toast and leaves the pager without an adapter.
			if (photos == null || (photos != null && photos.isEmpty())) {
				showToast(R.string.tm_pic_number_is_null);
				return;
			}
			int index;
			try {
				this.currentPath = args.getString("singleImagePath");
				index = findPhotoIndex(photos, this.currentPath, msgId);
			} catch (Exception e) {
				index = 0;
			}
			this.position = index;
			showPhotos(photos, index);
		}
	}

	public void showAlertDialog(String message) {
		// Built once and reused; each call sets it non-cancelable again and rebinds the key and
		// confirm listeners to this activity.
		if (alertDialog == null) {
			alertDialog = new AlertDialog2(this, message, AlertDialog2.AlertDialogStyle.NO_TITLE_ONE);
		}
		alertDialog.setCancelable(false);
		alertDialog.setOnKeyListener(new ShowPhotoKeyListener(this));
		alertDialog.setPositiveClickListener(new ShowPhotoDialogConfirmListener(this));
		Dialog dialog = alertDialog;
		dialog.show();
		boolean tracked = false;
		// Reports the show to the analytics agent under the first class check that matches; the
		// tracked flag keeps it to one report.
		if (VdsAgent.isRightClass("com/tm/support/mic/tmsupmicsdk/view/dialog/TMAlertDialog", "show", "()V",
				"android/app/Dialog")) {
			VdsAgent.showDialog(dialog);
			tracked = true;
		}
		if (!tracked && VdsAgent.isRightClass("com/tm/support/mic/tmsupmicsdk/view/dialog/TMAlertDialog", "show", "()V",
				"android/widget/Toast")) {
			VdsAgent.showToast((Toast) (Object) dialog);
			tracked = true;
		}
		if (!tracked && VdsAgent.isRightClass("com/tm/support/mic/tmsupmicsdk/view/dialog/TMAlertDialog", "show", "()V",
				"android/app/TimePickerDialog")) {
			VdsAgent.showDialog((TimePickerDialog) dialog);
			tracked = true;
		}
		if (!tracked && VdsAgent.isRightClass("com/tm/support/mic/tmsupmicsdk/view/dialog/TMAlertDialog", "show", "()V",
				"android/widget/PopupMenu")) {
			VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
		}
		// Button text and outside-touch behaviour are set after the dialog is shown.
		alertDialog.setPositiveButtonText(getResources().getString(R.string.tm_sure));
		alertDialog.setCanceledOnTouchOutside(false);
	}

	public int findPhotoIndex(List<ShowPhotoBean> photos, String currentPath, String msgId) {
		// Removes every "_t" from the path first, so "abc_t.jpg" is matched as "abc.jpg".
		if (currentPath.contains("_t")) {
			currentPath = currentPath.replace("_t", "");
		}
		for (int i = 0; i < photos.size(); i++) {
			ShowPhotoBean bean = photos.get(i);
			String fileId = bean.getFileId();
			String localPath = bean.getLocalFilePath();
			String severMsgId = bean.getSeverMsgId();
			// With a file id, an entry matches if its file id contains the path, or if its local
			// path contains the path and msgId contains its server id.
			if (StringUtils2.isNotEmpty(fileId)) {
				if (fileId.contains(currentPath)) {
					return i;
				} else {
					if (StringUtils2.isNotEmpty(localPath)) {
						if (localPath.contains(currentPath)) {
							if (StringUtils2.isNotEmpty(msgId)) {
								if (msgId.contains(severMsgId)) {
									return i;
								}
							}
						}
					}
				}
			} else {
				// Without a file id, an entry matches if msgId contains its server id or its local
				// path contains the path.
				if (StringUtils2.isNotEmpty(msgId)) {
					if (msgId.contains(severMsgId)) {
						return i;
					}
				}
				if (localPath.contains(currentPath)) {
					return i;
				}
			}
		}
		// When no entry matches, the pager opens at the first photo.
		return 0;
	}

	@Override
	public void setLoading(boolean loading) {
	}

	@Override
	public void showPhotos(List<ShowPhotoBean> imagePathLists, int position) {
		// A new adapter is built on each call, with this activity as its MediaCallback.
		pagerAdapter = new PhotoPagerAdapter(this, glide, imagePathLists, this);
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(position);
		pager.setOffscreenPageLimit(0);

	}


	@Override
	public void setCurrentPosition(int index) {
		pager.setCurrentItem(index);
	}

	public void showToast(int stringRes) {
		uiHelper.showDelayed(stringRes);
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onImageSaved(final int id, final String title, final String uuid,
							 final int accountType, boolean isSave) {
		// A true isSave returns at once; otherwise the menu opens for the current image.
		if (isSave) {
			return;
		}
		if (selectDialog == null) {
			selectDialog = new FilterDialog(this, menuItems);
		}
		// The dialog is built once, but its callback is replaced on every call so the choice acts
		// on this image's title, uuid and account type.
		selectDialog.setCallback(new ShowPhotoDialogChoiceListener(this, title, uuid, accountType));
		Dialog dialog = selectDialog;
		dialog.show();
		boolean tracked = false;
		// Same single-report analytics chain as in showAlertDialog.
		if (VdsAgent.isRightClass("com/tm/support/mic/tmsupmicsdk/view/dialog/TMSelectListDialog", "show", "()V",
				"android/app/Dialog")) {
			VdsAgent.showDialog(dialog);
			tracked = true;
		}
		if (!tracked && VdsAgent.isRightClass("com/tm/support/mic/tmsupmicsdk/view/dialog/TMSelectListDialog", "show",
				"()V", "android/widget/Toast")) {
			VdsAgent.showToast((Toast) (Object) dialog);
			tracked = true;
		}
		if (!tracked && VdsAgent.isRightClass("com/tm/support/mic/tmsupmicsdk/view/dialog/TMSelectListDialog", "show",
				"()V", "android/app/TimePickerDialog")) {
			VdsAgent.showDialog((TimePickerDialog) dialog);
			tracked = true;
		}
		if (!tracked && VdsAgent.isRightClass("com/tm/support/mic/tmsupmicsdk/view/dialog/TMSelectListDialog", "show",
				"()V", "android/widget/PopupMenu")) {
			VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
		}
	}

	public void savePhoto(String uuid, String title, int accountType) {
        // The toast reports whether ImageLoader2 saved the image.
        if (ImageLoader2.getInstance().saveImage(uuid, title, accountType)) {
			showToast(R.string.tm_pic_has_save_to_local);
		} else {
			showToast(R.string.tm_pic_save_fail_and_retry);
		}
	}

    @Override
	public void onImageError(String msgId) {
		// A failed image asks DataWatcher to fetch the original message again.
		DataWatcher.getInstance().requestOriginalMsg(msgId);
	}

	public String getImageTitle() {
		return "";
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// The adapter is refreshed only when the newly selected page has already loaded.
		if (pagerAdapter.isLoaded(position)) {
			pagerAdapter.notifyDataSetChanged();
		}
		currentMsgId = photos.get(position).getSeverMsgId();
	}
}
