package cn.pelmelix.scroll;

import android.view.View;

/**
 * A checker that always returns true for {@link #isAtTop()} and false for {@link #isAtBottom()} to indicate that
 * only the top of the view is 'at an edge'.
 */
public class TopEdgeChecker implements ScrollEdgeChecker {

    private View view;

    public TopEdgeChecker(View view) {
        this.view = view;
    }

    @Override
    public View getView() {
        return view;
    }

    /**
     * Fixed answers; the view is never inspected, so callers see only the top edge.
     */
    @Override
    public boolean isAtBottom() {
        return false;
    }

    @Override
    public boolean isAtTop() {
        return true;
    }
}
