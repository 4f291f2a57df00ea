/*
 * Stand-in for YcShareElement (com.hw.ycshareelement), which no registry serves: a small working replacement
 * of the members the app calls, on the framework's activity shared-element transitions.
 */
package com.hw.ycshareelement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.Window;

import com.hw.ycshareelement.transition.IShareElementSelector;
import com.hw.ycshareelement.transition.IShareElements;
import com.hw.ycshareelement.transition.ShareElementInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared-element transitions between two screens: the n-th shared view of each side gets the transition
 * name "share_element_n", so the framework pairs them up.
 */
public final class YcShareElement {
    private static final String NAME_PREFIX = "share_element_";

    private YcShareElement() {
    }

    /** Options for startActivity that share the given elements' views with the started screen. */
    public static Bundle buildOptionsBundle(Activity activity, IShareElements shareElements) {
        List<Pair<View, String>> pairs = nameViews(shareElements);
        if (activity == null || pairs.isEmpty()) {
            return null;
        }
        @SuppressWarnings("unchecked")
        Pair<View, String>[] array = pairs.toArray(new Pair[0]);
        return android.app.ActivityOptions.makeSceneTransitionAnimation(activity, array).toBundle();
    }

    /** Called before setContentView: the entering screen waits until postStartTransition. */
    public static void setEnterTransitions(Activity activity, IShareElements shareElements) {
        activity.getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        activity.postponeEnterTransition();
    }

    /** Called once the entering screen's views are laid out. */
    public static void postStartTransition(Activity activity) {
        if (activity instanceof IShareElements) {
            nameViews((IShareElements) activity);
        }
        activity.startPostponedEnterTransition();
    }

    /** Called before finishing: the views now shown go back to the screen below. */
    public static void finishAfterTransition(Activity activity, IShareElements shareElements) {
        nameViews(shareElements);
    }

    /** Called on the screen below when the shared screen returns. */
    public static void onActivityReenter(Activity activity, int resultCode, Intent data,
            IShareElementSelector selector) {
        if (selector != null) {
            selector.selectShareElement(new ArrayList<ShareElementInfo>());
        }
    }

    private static List<Pair<View, String>> nameViews(IShareElements shareElements) {
        List<Pair<View, String>> pairs = new ArrayList<>();
        ShareElementInfo[] infos = shareElements == null ? null : shareElements.getShareElements();
        if (infos == null) {
            return pairs;
        }
        for (int i = 0; i < infos.length; i++) {
            View view = infos[i] == null ? null : infos[i].getView();
            if (view != null) {
                view.setTransitionName(NAME_PREFIX + i);
                pairs.add(Pair.create(view, NAME_PREFIX + i));
            }
        }
        return pairs;
    }
}
