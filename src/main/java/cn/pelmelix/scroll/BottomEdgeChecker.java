package cn.pelmelix.scroll;

import android.view.View;

/**
 * A checker that always returns true for {@link #isAtBottom()} and false for {@link #isAtTop()} to indicate
 * that only the bottom of the view is 'at an edge'.
 */
public class BottomEdgeChecker implements ScrollEdgeChecker{

    private View view;

    public BottomEdgeChecker(View view) {
        this.view = view;
    }

    @Override
    public View getView() {
        return view;
    }

    /**
     * Fixed answers; the view's scroll state is never consulted, so callers see only the bottom
     * edge.
     */
    @Override
    public boolean isAtBottom() {
        return true;
    }

    @Override
    public boolean isAtTop() {
        return false;
    }
}
