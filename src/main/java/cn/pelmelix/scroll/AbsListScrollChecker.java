/*
 * Decides whether an AbsListView is at its top or bottom edge from its laid-out children and list
 * padding. A list with no children counts as being at neither edge.
 */
package cn.pelmelix.scroll;

import android.view.View;
import android.widget.AbsListView;

public class AbsListScrollChecker implements ScrollEdgeChecker {

    protected final AbsListView listView;

    public AbsListScrollChecker(AbsListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean isAtBottom() {
        // The child-count check must come first, because the helpers call getChildAt, which
        // returns null when there are no children.
        return listView.getChildCount() > 0 && !hasContentBelow();
    }

    @Override
    public boolean isAtTop() {
        return listView.getChildCount() > 0 && !hasContentAbove();
    }

    public boolean hasContentBelow() {

        final int children = listView.getChildCount();
        final int adapterCount = listView.getCount();
        // Gives the adapter position just past the last visible child. For example, first position
        // 10 with 8 children gives 18, so a list of 20 items still has content below.
        final int firstChild = listView.getFirstVisiblePosition() + children;
        final int lastChildBottom = listView.getChildAt(children - 1).getBottom();

        return (firstChild < adapterCount || lastChildBottom > listView.getHeight() - listView.getListPaddingBottom());

    }

    public boolean hasContentAbove() {
        final int firstChildTop = listView.getChildAt(0).getTop();
        return (listView.getFirstVisiblePosition() > 0 || firstChildTop < listView.getListPaddingTop());

    }

    @Override
    public View getView() {
        return listView;
    }

}
