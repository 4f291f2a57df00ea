package cn.pelmelix.activity;

import cn.pelmelix.model.TMPhotoImage;

import java.util.Comparator;

class ModifiedTimeComparator implements Comparator<TMPhotoImage> {

    private final TMNewPhotosActivity activity;

    ModifiedTimeComparator(TMNewPhotosActivity activity) {
        this.activity = activity;
    }

    /**
     * Orders images newest first: larger last-modified times come before smaller ones; equal
     * times compare equal.
     */
    @Override
    public int compare(TMPhotoImage lhs, TMPhotoImage rhs) {
        return Long.compare(rhs.getLastModified(), lhs.getLastModified());
    }
}
