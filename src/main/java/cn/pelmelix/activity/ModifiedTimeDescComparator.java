/*
 * Orders photo images newest first by comparing the arguments swapped, e.g. times 2000 and 1000
 * put the 2000 image ahead.
 */
package cn.pelmelix.activity;

import cn.pelmelix.model.TMPhotoImage;

import java.util.Comparator;

class ModifiedTimeDescComparator implements Comparator<TMPhotoImage> {

    private final TMNewPhotosActivity activity;

    ModifiedTimeDescComparator(TMNewPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(TMPhotoImage lhs, TMPhotoImage rhs) {
        return Long.compare(rhs.getLastModified(), lhs.getLastModified());
    }
}
