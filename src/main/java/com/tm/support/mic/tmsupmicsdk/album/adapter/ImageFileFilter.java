/*
 * Filename filter used during a directory scan that accepts common image extensions. For each
 * match it appends a Photo to the adapter's photos list, carrying the next scanIndex, the full
 * path and the last-modified time.
 */
package com.tm.support.mic.tmsupmicsdk.album.adapter;

import com.tm.support.mic.tmsupmicsdk.album.mediastore.Photo;

import java.io.File;
import java.io.FilenameFilter;

import org.apache.commons.lang3.StringUtils;

class ImageFileFilter implements FilenameFilter {
	final BasePhotoAdapter adapter;

	ImageFileFilter(BasePhotoAdapter adapter) {
		this.adapter = adapter;
	}

	// Adds every accepted image file to the adapter's photo list while filtering
	@Override
	public boolean accept(File dir, String filename) {
		// Matching ignores case, so "IMG.JPG" is accepted, while a name such as "a.jpg.txt" is
		// rejected.
		if (!StringUtils.endsWithIgnoreCase(filename, ".jpg") && !StringUtils.endsWithIgnoreCase(filename, ".png") && !StringUtils.endsWithIgnoreCase(filename, ".jpeg") && !StringUtils.endsWithIgnoreCase(filename, ".bmp") && !StringUtils.endsWithIgnoreCase(filename, ".gif")) {
			return false;
		} else {
			File file = new File(dir + "/" + filename);
			BasePhotoAdapter photoAdapter = this.adapter;
			photoAdapter.photos.add(new Photo(photoAdapter.scanIndex, dir + "/" + filename, file.lastModified()));
			this.adapter.scanIndex++;
			return true;
		}
	}
}
