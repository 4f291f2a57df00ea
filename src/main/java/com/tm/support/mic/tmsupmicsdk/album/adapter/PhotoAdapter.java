/*
 * Photo-grid adapter for the picker that can put a camera cell in front of the photos of the first
 * directory. Item count and positions come from getCurrentPhotos, shifted by one whenever
 * isCameraShown is true. Binding loads each thumbnail with Glide, copies the selection state onto
 * the cell and installs PhotoClickListener and CheckboxClickListener. Those listeners read the
 * package-private listener fields and directItemClick at click time.
 */
package com.tm.support.mic.tmsupmicsdk.album.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestManager;
import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.album.PhotoPickerActivity;
import com.tm.support.mic.tmsupmicsdk.album.listener.ItemClickListener;
import com.tm.support.mic.tmsupmicsdk.album.listener.OnPhotoClickListener;
import com.tm.support.mic.tmsupmicsdk.album.listener.PhotoSelectChecker;
import com.tm.support.mic.tmsupmicsdk.album.mediastore.Photo;
import com.tm.support.mic.tmsupmicsdk.album.mediastore.PhotoDirectory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends BasePhotoAdapter<PhotoAdapter.PhotoViewHolder> {
	public static final int TYPE_CAMERA = 100;
	public static final int TYPE_PHOTO = 101;
	private static final int DEFAULT_SPAN_COUNT = 4;
	/**
	 * Package-private so the click listener classes in this package can read them; each is
	 * optional and is checked for null before use.
	 */
	PhotoSelectChecker selectionChecker = null;
	ItemClickListener itemClickListener = null;
	View.OnClickListener cameraClickListener = null;
	OnPhotoClickListener selectionListener = null;
	private RequestManager requestManager;
	private LayoutInflater inflater;
	private boolean showCamera = true;
	/**
	 * When true, tapping a photo reports it through itemClickListener; when false, the tap is
	 * replayed as a checkbox tap.
	 */
	boolean directItemClick = true;
	private int spanCount = DEFAULT_SPAN_COUNT;
	private int itemWidth;

	public PhotoAdapter(Context context, RequestManager requestManager, List<PhotoDirectory> directories) {
		this.directories = directories;
		this.requestManager = requestManager;
		this.photos.clear();
		this.inflater = LayoutInflater.from(context);
		this.initSpanWidth(context, this.spanCount);
	}

	public PhotoAdapter(Context context, RequestManager requestManager, List<PhotoDirectory> directories, int spanCount) {
		// The delegated constructor already computed a width for the default span count; this call
		// replaces it with one for the given span count.
		this(context, requestManager, directories);
		this.photos.clear();
		this.initSpanWidth(context, spanCount);
	}

	public ArrayList<String> getSelectedPaths() {
		ArrayList<String> selectedPaths = new ArrayList<>(this.getSelectedCount());

		for (Photo photo : this.selectedPhotos) {
			selectedPaths.add(photo.getPath());
		}

		return selectedPaths;
	}

	public boolean isCameraShown() {
		// The camera cell is offered only for the first directory, index 0.
		return this.showCamera && this.currentIndex == 0;
	}

	@Override
	public int getItemCount() {
		// The empty check keeps getCurrentPhotos from indexing into no directories. Example: 20
		// photos in directory 0 with the camera on give 21 items.
		int count = this.directories.size() == 0 ? 0 : this.getCurrentPhotos().size();
		return this.isCameraShown() ? count + 1 : count;
	}

	@Override
	public int getItemViewType(int position) {
		return this.isCameraShown() && position == 0 ? TYPE_CAMERA : TYPE_PHOTO;
	}

	public void setShowCamera(boolean show) {
		this.showCamera = show;
	}

	@Override
	public PhotoAdapter.PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = this.inflater.inflate(R.layout.tm_item_picker_photo, parent, false);
		PhotoAdapter.PhotoViewHolder holder = new PhotoAdapter.PhotoViewHolder(itemView);
		if (viewType == TYPE_CAMERA) {
			// Camera cells get a centered icon and send clicks to CameraClickListener;
			// onBindViewHolder only sets their image.
			holder.checkbox.setVisibility(8);
			holder.photoView.setScaleType(ImageView.ScaleType.CENTER);
			holder.photoView.setOnClickListener(new CameraClickListener(this));
		}

		return holder;
	}

	private void initSpanWidth(Context context, int spanCount) {
		this.spanCount = spanCount;
		WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(outMetrics);
		// Integer division: 1080 pixels across 4 spans gives 270 per cell, which onBindViewHolder
		// passes as the thumbnail override.
		this.itemWidth = outMetrics.widthPixels / spanCount;
	}

	@Override
	public void onBindViewHolder(PhotoAdapter.PhotoViewHolder holder, int position) {
		if (this.getItemViewType(position) == TYPE_PHOTO) {
			List<Photo> photos = this.getCurrentPhotos();
			Photo photo;
			// Position 0 holds the camera, so grid position 5 maps to photos index 4.
			if (this.isCameraShown()) {
				photo = photos.get(position - 1);
			} else {
				photo = photos.get(position);
			}

			RequestOptions options = new RequestOptions();
			RequestOptions resizedOptions = options.dontAnimate().centerCrop().skipMemoryCache(false).dontAnimate();
			resizedOptions.override(this.itemWidth, this.itemWidth);

			this.requestManager.load(new File(photo.getPath()))
					.apply(options)
					.thumbnail(0.5F)
					.into(holder.photoView);

			// isSelected may pull a preselected path into selectedPhotos here, so the bound state
			// matches what the checkbox listener sees later.
			boolean selected = this.isSelected(photo);
			holder.checkbox.setSelected(selected);
			holder.photoView.setSelected(selected);
			if (selected) {
				holder.photoView.setColorFilter(Color.parseColor("#77000000"));
			} else {
				holder.photoView.setColorFilter(null);
			}

			// Listeners are rebuilt on every bind, and the checkbox listener captures this photo,
			// so they stay in step with the holder's current content.
			holder.photoView.setOnClickListener(new PhotoClickListener(this, holder));
			holder.checkboxDelegate.setOnClickListener(new CheckboxClickListener(this, holder, photo, selected));
		} else {
			holder.photoView.setImageResource(R.drawable.tm_assignment_reply_bt_camera_selector);
		}

	}

	void animateScale(View target) {
		// The keyframes grow from half size past full to 1.3 and settle back at 1.0, giving a
		// short bounce over 150 ms on both axes.
		float[] values = new float[]{0.5F, 0.6F, 0.7F, 0.8F, 0.9F, 1.0F, 1.1F, 1.2F, 1.3F, 1.25F, 1.2F, 1.15F, 1.1F, 1.0F};
		AnimatorSet set = new AnimatorSet();
		set.playTogether(ObjectAnimator.ofFloat(target, "scaleX", values), ObjectAnimator.ofFloat(target, "scaleY", values));
		set.setDuration(150L);
		set.start();
	}

	public void setSelectionChecker(PhotoSelectChecker selectionChecker) {
		this.selectionChecker = selectionChecker;
	}

	public void setItemClickListener(ItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public void setCameraClickListener(View.OnClickListener cameraClickListener) {
		this.cameraClickListener = cameraClickListener;
	}

	public void setSelectionListener(OnPhotoClickListener selectionListener) {
		this.selectionListener = selectionListener;
	}

	public void setDirectItemClick(boolean directItemClick) {
		this.directItemClick = directItemClick;
	}

	@Override
	public void onViewRecycled(PhotoAdapter.PhotoViewHolder holder) {

		// Cancels any pending Glide load for the view so a recycled cell does not receive an
		// earlier photo.
		this.requestManager.clear(holder.photoView);
		super.onViewRecycled(holder);
	}

	public static class PhotoViewHolder extends RecyclerView.ViewHolder {
		ImageView photoView;
		LinearLayout checkboxDelegate;
		ImageView checkbox;

		public PhotoViewHolder(View itemView) {
			super(itemView);
			this.photoView = (ImageView)itemView.findViewById(R.id.photo_iv);
			this.checkboxDelegate = (LinearLayout)itemView.findViewById(R.id.photo_checkbox_delegate_ll);
			this.checkbox = (ImageView)itemView.findViewById(R.id.photo_checkbox_iv);
			// The checkbox shows only when more than one photo may be picked; this reads a static
			// field on the activity, so that field must be set before holders are created.
			if (PhotoPickerActivity.maxCount > 1){
				this.checkbox.setVisibility(View.VISIBLE);
			}else{
				this.checkbox.setVisibility(View.GONE);
			}

		}
	}
}
