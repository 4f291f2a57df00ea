/*
 * Holds one folder's path, shown name and photo list; MediaStoreHelper fills the list in place
 * through getPhotos, and the derived getters read it.
 */
package com.tm.support.mic.tmsupmicsdk.album.mediastore;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder that holds images: its path, the name shown, and its images newest first (the first is
 * the cover).
 */
public class PhotoDirectory {
    private String dir;
    private String name;
    private List<Photo> photos = new ArrayList<>();

    public PhotoDirectory(String dir, String name) {
        this.dir = dir;
        this.name = name;
    }

    public String getDir() {
        return dir;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    /**
     * The list may be replaced with null; the getters below treat null as empty.
     */
    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public List<String> getPhotoPaths() {
        List<String> paths = new ArrayList<>();
        // A null list yields an empty path list.
        if (photos != null) {
            for (Photo photo : photos) {
                paths.add(photo.getPath());
            }
        }
        return paths;
    }

    public String getCoverPath() {
        // Null when there are no photos, so callers must handle a folder without a cover.
        return photos == null || photos.isEmpty() ? null : photos.get(0).getPath();
    }

    public int getCount() {
        return photos == null ? 0 : photos.size();
    }
}
