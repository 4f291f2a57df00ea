package com.britevik.takephoto.model;

import android.graphics.Bitmap;
import android.view.View;

/**
 * A compressed photo: its file, size in bytes, bitmap and the view that shows it.
 */
public class CompressResult {
    public String path;
    public Long size;
    public Bitmap bitmap;
    public View view;
}
