package cn.pelmelix.utils;

import java.io.File;
import java.util.Comparator;

public class FileTimeComparator implements Comparator<File> {

	@Override
	public int compare(File file, File newFile) {
		// Orders newest first: a later lastModified gives -1; equal times compare equal.
		return Long.compare(newFile.lastModified(), file.lastModified());
	}
}
