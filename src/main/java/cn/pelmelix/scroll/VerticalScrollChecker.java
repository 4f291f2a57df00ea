/*
 * Reports ScrollView edges through canScrollVertically: at the bottom when it cannot scroll down
 * (direction 1), and at the top when it cannot scroll up (-1). Content shorter than the view is at
 * both edges.
 */
package cn.pelmelix.scroll;

import android.view.View;
import android.widget.ScrollView;

public class VerticalScrollChecker implements ScrollEdgeChecker {

    protected final ScrollView scrollView;

    public VerticalScrollChecker(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean isAtBottom() {
        return !scrollView.canScrollVertically(1);
    }

    @Override
    public boolean isAtTop() {
        return !scrollView.canScrollVertically(-1);
    }

    @Override
    public View getView() {
        return scrollView;
    }
}
