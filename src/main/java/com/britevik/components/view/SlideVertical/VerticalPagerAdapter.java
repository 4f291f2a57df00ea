/*
 * PagerAdapter over a list of views made beforehand. Each page's key object is the view itself: it
 * is added when the pager asks for it and removed when the pager lets it go.
 */
package com.britevik.components.view.SlideVertical;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Pages that are views made beforehand, shown in their order. */
public class VerticalPagerAdapter extends PagerAdapter {

    private List<View> pages = new ArrayList<>();

    /**
     * Swaps in the caller's list by reference and refreshes the pager; a null list fails in
     * getCount.
     */
    public void setPages(List<View> pages) {
        this.pages = pages;
        notifyDataSetChanged();
    }

    public List<View> getPages() {
        return pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
