/*
 * Glide target for one pager page that puts the loaded drawable into that page's PhotoView. It
 * defines only the success callback, so this class changes nothing on the view when a load fails.
 */
package com.tm.support.mic.tmsupmicsdk.album.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import uk.co.senab.photoview.PhotoView;

class PagerImageTarget extends SimpleTarget<Drawable> {
	final PhotoPagerAdapter pagerAdapter;
	final PhotoView photoView;

	PagerImageTarget(PhotoPagerAdapter pagerAdapter, PhotoView photoView) {
		this.pagerAdapter = pagerAdapter;
		this.photoView = photoView;
	}

	@Override
	public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
		this.photoView.setImageDrawable(resource);
	}

}
