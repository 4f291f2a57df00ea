/*
 * Shows the ratios in a single-choice dialog. setRatios fills the list before the dialog is shown,
 * and onSaveInstanceState stores the list and the choice. onCreateDialog restores them when the
 * fragment is recreated empty. A click passes ratios.get(which) to the activity and dismisses the
 * dialog.
 */
package com.britevik.takephoto.camera;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the camera's aspect ratios with the current one checked; the host activity, when it is a
 * Listener, gets the chosen one.
 */
public class AspectRatioFragment extends DialogFragment {

    public interface Listener {
        void onAspectRatioSelected(AspectRatio ratio);
    }

    private final List<AspectRatio> ratios = new ArrayList<>();
    private AspectRatio current;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A fragment made anew after a turn gets its ratios and choice back from the saved state.
        if (savedInstanceState != null && ratios.isEmpty()) {
            ratios.addAll((ArrayList<AspectRatio>) savedInstanceState.getSerializable("ratios"));
            current = (AspectRatio) savedInstanceState.getSerializable("current");
        }
        // Labels follow the list order, so a clicked index maps back to the same ratio.
        String[] items = new String[ratios.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = ratios.get(i).toString();
        }
        // indexOf gives -1 when current is null or not in the list, which leaves no item checked.
        return new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(items, ratios.indexOf(current), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (getActivity() instanceof Listener) {
                            ((Listener) getActivity()).onAspectRatioSelected(ratios.get(which));
                        }
                        dismiss();
                    }
                })
                .create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copied into an ArrayList, which is Serializable, so it can go into the Bundle and be
        // read back with the cast in onCreateDialog.
        outState.putSerializable("ratios", new ArrayList<>(ratios));
        outState.putSerializable("current", current);
    }

    void setRatios(Iterable<AspectRatio> ratios, AspectRatio current) {
        // Appends rather than replaces, so calling this twice lists every ratio twice.
        for (AspectRatio ratio : ratios) {
            this.ratios.add(ratio);
        }
        this.current = current;
    }
}
