/*
 * Base RecyclerView adapter for a photo grid that lists the image files of one directory at a time
 * and tracks which photos are selected. getCurrentPhotos reads the directory at currentIndex and
 * rescans only when it differs from the one last scanned. A rescan empties the shared photos list,
 * and ImageFileFilter then refills it and advances scanIndex. Selection lives in selectedPhotos,
 * which is seeded lazily from selectedPaths whenever isSelected meets a matching photo.
 */
package com.tm.support.mic.tmsupmicsdk.album.adapter;

import android.support.v7.widget.RecyclerView;

import com.tm.support.mic.tmsupmicsdk.album.listener.PhotoSelectionListener;
import com.tm.support.mic.tmsupmicsdk.album.mediastore.Photo;
import com.tm.support.mic.tmsupmicsdk.album.mediastore.PhotoDirectory;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class BasePhotoAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements PhotoSelectionListener {
	private static final String TAG = "j";
	protected ArrayList<String> selectedPaths = null;
	public String currentDirectory;
	public int currentIndex = 0;
	public String lastDirectory = "";
	int scanIndex = 0;
	protected List<PhotoDirectory> directories = new ArrayList();
	protected List<Photo> selectedPhotos = new ArrayList();
	public List<Photo> photos = new ArrayList();

	public List<String> getPhotoPaths() {
		List<String> photoPaths = new ArrayList<>(this.photos.size());

		for (Photo photo : this.photos) {
			photoPaths.add(photo.getPath());
		}

		return photoPaths;
	}

	public List<Photo> getCurrentPhotos() {
		// Throws if directories is empty or currentIndex is out of range, which is why
		// PhotoAdapter.getItemCount checks the list size first.
		this.currentDirectory = this.directories.get(this.currentIndex).getDir();
		if (this.lastDirectory.equals(this.currentDirectory)) {
			return this.photos;
		} else {
			this.photos.clear();
			this.lastDirectory = this.currentDirectory;
			return this.scanDirectory(this.directories.get(this.currentIndex));
		}
	}

	public List<Photo> getSelectedPhotos() {
		return this.selectedPhotos;
	}

	@Override
	public boolean isSelected(Photo photo) {
		// This query has a side effect: a photo whose path was preselected moves into
		// selectedPhotos the first time it is checked, and the contains guard keeps it from being
		// added twice.
		if (this.selectedPaths != null && this.selectedPaths.contains(photo.getPath()) && !this.selectedPhotos.contains(photo)) {
			this.selectedPhotos.add(photo);
		}

		return this.getSelectedPhotos().contains(photo);
	}

	@Override
	public void toggleSelection(Photo photo) {
		// Deselecting also drops the path from selectedPaths; otherwise the next isSelected call
		// would put the photo straight back.
		if (this.selectedPhotos.contains(photo)) {
			this.selectedPhotos.remove(photo);
			if (this.selectedPaths != null && this.selectedPaths.contains(photo.getPath())) {
				this.selectedPaths.remove(photo.getPath());
			}
		} else {
			this.selectedPhotos.add(photo);
		}

	}

	@Override
	public void onSelectionChanged() {
		// Only selectedPhotos is cleared, so any path still held in selectedPaths becomes selected
		// again on the next isSelected.
		this.selectedPhotos.clear();
	}

	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}

	private List<Photo> scanDirectory(PhotoDirectory dir) {
		File file = new File(dir.getDir());
		this.scanIndex = 0;
		file.list(new ImageFileFilter(this));
		// The sort is stable, so reversing first means photos with equal modified times end up in
		// reverse listing order.
		Collections.reverse(this.photos);
		Collections.sort(this.photos, new ModifiedTimeComparator());
		return this.photos;
	}

	@Override
	public int getSelectedCount() {
		return this.selectedPhotos.size();
	}

	/**
	 * Orders newest first: the larger modified time sorts earlier, so times 5 and 9 come out as 9
	 * then 5.
	 */
	class ModifiedTimeComparator implements Comparator<Photo> {
		@Override
		public int compare(Photo file1, Photo file2) {
			if (file1.getModifidTime() < file2.getModifidTime()) {
				return 1;
			} else {
				return file1.getModifidTime() == file2.getModifidTime() ? 0 : -1;
			}
		}
	}
}
