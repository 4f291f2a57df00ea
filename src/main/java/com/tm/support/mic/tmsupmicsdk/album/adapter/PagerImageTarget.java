package com.tm.support.mic.tmsupmicsdk.album.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.g.a.o;
import com.bumptech.glide.g.b.f_2;

import uk.co.senab.photoview.PhotoView;

/**
 * Puts the loaded drawable straight on the PhotoView; the transition argument is ignored, so no
 * animation runs.
 */
class PagerImageTarget extends o<Drawable> {
	final PhotoPagerAdapter pagerAdapter;
	final PhotoView photoView;

	PagerImageTarget(PhotoPagerAdapter pagerAdapter, PhotoView photoView) {
		this.pagerAdapter = pagerAdapter;
		this.photoView = photoView;
	}

	@Override
	public void a(@NonNull Drawable resource, @Nullable f_2<? super Drawable> transition) {
		this.photoView.setImageDrawable(resource);
	}

}
