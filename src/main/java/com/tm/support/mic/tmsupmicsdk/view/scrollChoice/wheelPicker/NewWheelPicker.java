/*
 * Lists the caller's items as single-choice rows and turns a row click into a callback carrying
 * the picked object and its index. setData gives the same list to the adapter and to the lookup in
 * onItemClick, so it must come before a selection is set or a click is reported.
 */
package com.tm.support.mic.tmsupmicsdk.view.scrollChoice.wheelPicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A single-choice list of items (the translation panel's language wheels); the listener hears the
 * item the user picks.
 */
public class NewWheelPicker extends ListView implements AdapterView.OnItemClickListener {

    public interface ItemSelectListener {
        void onItemSelected(NewWheelPicker picker, Object data, int position);
    }

    private List data = new ArrayList();
    private ItemSelectListener listener;

    public NewWheelPicker(Context context) {
        this(context, null);
    }

    public NewWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener(this);
    }

    public void setData(List data) {
        this.data = data;
        setAdapter(new ArrayAdapter<Object>(getContext(), android.R.layout.simple_list_item_single_choice, data));
    }

    public void setSelectedItemPosition(int position) {
        // Marks the row checked and scrolls it into view without calling the listener, which hears
        // only user clicks.
        setItemChecked(position, true);
        setSelection(position);
    }

    public void setOnItemSelectedListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            // The position indexes the list given to setData directly, as no header rows are added
            // here.
            listener.onItemSelected(this, data.get(position), position);
        }
    }
}
