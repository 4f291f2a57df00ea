package cn.pelmelix.scroll;

import android.view.View;

/**
 * A checker that always returns true for {@link #isAtBottom()} and {@link #isAtTop()}, without
 * determining the edges of the view.
 */
public class BothEdgesChecker implements ScrollEdgeChecker {

    protected final View view;

    public BothEdgesChecker(View view) {
        this.view = view;
    }

    /**
     * The view is only returned, never measured; both answers stay true whatever it shows.
     */
    @Override
    public View getView() {
        return view;
    }

    @Override
    public boolean isAtBottom() {
        return true;
    }

    @Override
    public boolean isAtTop() {
        return true;
    }
}
