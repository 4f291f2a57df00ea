/*
 * Maps horizontal scrolling onto the checker's vertical terms. "Bottom" means it cannot scroll
 * further right (direction 1), and "top" means it cannot scroll further left (direction -1).
 */
package cn.pelmelix.scroll;

import android.view.View;
import android.widget.HorizontalScrollView;

public class HorizontalScrollChecker implements ScrollEdgeChecker {

    protected final HorizontalScrollView scrollView;

    public HorizontalScrollChecker(HorizontalScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean isAtBottom() {
        return !scrollView.canScrollHorizontally(1);
    }

    @Override
    public boolean isAtTop() {
        return !scrollView.canScrollHorizontally(-1);
    }

    @Override
    public View getView() {
        return scrollView;
    }
}
