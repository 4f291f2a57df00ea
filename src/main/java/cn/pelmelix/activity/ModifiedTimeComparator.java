package cn.pelmelix.activity;

import cn.pelmelix.model.TMPhotoImage;

import java.util.Comparator;

class ModifiedTimeComparator implements Comparator<TMPhotoImage> {

    private final TMNewPhotosActivity activity;

    ModifiedTimeComparator(TMNewPhotosActivity activity) {
        this.activity = activity;
    }

    /**
     * Orders images newest first: larger last-modified times come before smaller ones.
     */
    @Override
    public int compare(TMPhotoImage lhs, TMPhotoImage rhs) {
        if (lhs.getLastModified() > rhs.getLastModified()) {
            return -1;
        }
        return 1;
    }
}
