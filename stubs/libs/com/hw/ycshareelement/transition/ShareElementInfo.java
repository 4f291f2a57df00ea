/*
 * Stand-in for YcShareElement (com.hw.ycshareelement), which no registry serves: a small working replacement
 * of the members the app calls, on the framework's activity shared-element transitions.
 */
package com.hw.ycshareelement.transition;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/** A shared view and the data it shows; only the data crosses between screens. */
public class ShareElementInfo<T> implements Parcelable {
    private transient View view;
    private T data;

    public ShareElementInfo(View view, T data) {
        this.view = view;
        this.data = data;
    }

    @SuppressWarnings("unchecked")
    protected ShareElementInfo(Parcel in) {
        data = (T) in.readValue(getClass().getClassLoader());
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public T getData() {
        return data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
