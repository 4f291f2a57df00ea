package com.tm.support.mic.tmsupmicsdk.album;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.album.adapter.PhotoPagerAdapter;
import com.tm.support.mic.tmsupmicsdk.album.view.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

/**
 * The folder's photos full size, opened at the tapped one (PhotoItemClickListener); the picker
 * shows it over the grid and pops it on back.
 */
public class PreviewInfo extends Fragment {
    ArrayList<String> pages = new ArrayList<>();
    /** The page that was tapped. */
    int currentIndex;
    /** The tapped page is the one in view. */
    boolean isCurrent = true;
    ViewPagerFixed pagerController;

    /**
     * screenLocation, width and height give the tapped cell, where an opening animation would
     * start; the preview opens without one.
     */
    public static PreviewInfo create(List<String> paths, int currentIndex, int[] screenLocation, int width, int height) {
        PreviewInfo preview = new PreviewInfo();
        Bundle args = new Bundle();
        args.putStringArrayList("PATHS", new ArrayList<>(paths));
        args.putInt("CURRENT_ITEM", currentIndex);
        preview.setArguments(args);
        return preview;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pages = getArguments().getStringArrayList("PATHS");
        currentIndex = getArguments().getInt("CURRENT_ITEM");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.tm_fragment_image_pager, container, false);
        pagerController = (ViewPagerFixed) root.findViewById(R.id.vp_show);
        pagerController.setAdapter(new PhotoPagerAdapter(Glide.with(this), pages));
        pagerController.setCurrentItem(currentIndex);
        pagerController.addOnPageChangeListener(new PreviewPageChangeListener(this));
        return root;
    }

    /**
     * Leaving the preview: endAction pops it (BackStackPopper).
     */
    public void setBackStackPopper(Runnable endAction) {
        endAction.run();
    }
}
