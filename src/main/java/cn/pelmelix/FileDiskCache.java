/*
 * Disk cache for the image loader that stores nothing: it only reports the directory it was given,
 * every lookup returns null, every save or remove returns false, and close and clear do nothing.
 */
package cn.pelmelix;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

// 不做磁盘缓存的空实现
final class FileDiskCache implements DiskCache {
	final File directory;

	FileDiskCache(File dir) {
		this.directory = dir;
	}

	@Override
	public File getDirectory() {
		return directory;
	}

	@Override
	public File get(String imageUri) {
		// For the image loader a null file is a cache miss, so each image is fetched again.
		return null;
	}

	@Override
	public boolean save(String imageUri, Bitmap bitmap) throws IOException {
		return false;
	}

	@Override
	public boolean save(String imageUri, InputStream imageStream,
			IoUtils.CopyListener listener) throws IOException {
		return false;
	}

	@Override
	public boolean remove(String imageUri) {
		return false;
	}

	@Override
	public void close() {
	}

	@Override
	public void clear() {
	}
}
