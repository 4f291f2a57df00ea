/*
 * Makes the ratio-choice dialog, handing it the ratios and the current choice.
 */
package com.britevik.takephoto.camera;

import android.support.v4.app.DialogFragment;

import java.util.Collections;
import java.util.Set;

public class AspectRatioDialogFactory {

    public static DialogFragment createDialog(Set<AspectRatio> ratios, AspectRatio current) {
        AspectRatioFragment fragment = new AspectRatioFragment();
        // A null set becomes an empty one, so setRatios never iterates null.
        fragment.setRatios(ratios == null ? Collections.<AspectRatio>emptySet() : ratios, current);
        return fragment;
    }
}
