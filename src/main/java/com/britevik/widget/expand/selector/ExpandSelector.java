package com.britevik.widget.expand.selector;

/** Selection of a marked phrase in a text. */
public class ExpandSelector {

    public interface OnSelectListener {
        void onSelect(String selectedText);
    }
}
