package com.tm.support.mic.tmsupmicsdk.album.mediastore;

/**
 * One image file of a folder, as the grid lists it (ImageFileFilter numbers them in listing order).
 */
public class Photo {
    private int id;
    private String path;
    private long modifidTime;

    public Photo(int id, String path, long modifidTime) {
        this.id = id;
        this.path = path;
        this.modifidTime = modifidTime;
    }

    public String getPath() {
        return path;
    }

    public long getModifidTime() {
        return modifidTime;
    }

    /**
     * The same file is the same photo: a folder listed again makes new objects, and the selection
     * keeps the old ones.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Photo && path != null && path.equals(((Photo) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
