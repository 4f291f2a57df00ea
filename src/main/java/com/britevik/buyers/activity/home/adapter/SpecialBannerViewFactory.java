/*
 * Supplies the views for a CirculateBanner2 of SpecialContent items. makeView creates an image
 * view that stretches its picture to fill the bounds. bindView loads the item's picture into that
 * view with rounded corners and attaches a click listener that opens the item.
 */
package com.britevik.buyers.activity.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.britevik.buyers.activity.R;
import com.britevik.components.module.specail.SpecialContent;
import com.britevik.widget.circulatebanner.CirculateBanner2;
import com.britevik.widget.common.util.ImageLoaderUtil;
import com.britevik.widget.common.view.DrawableCallback;

public class SpecialBannerViewFactory implements CirculateBanner2.ViewFactory<SpecialContent> {

    private ImageView imageView;
    private DrawableCallback displayOptions;

    public SpecialBannerViewFactory(DrawableCallback displayOptions) {
        this.displayOptions = displayOptions;
    }

    @Override
    public View makeView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }


    @Override
    public void bindView(Context context, int viewId, SpecialContent item) {
        // Binds the image view stored by the most recent makeView call, not a view passed in, so a
        // bind acts on whichever view was made last.
        imageView.setId(viewId);
        // The corner radius comes from a dimension resource, and the callback is the one given to
        // the constructor.
        ImageLoaderUtil.INSTANCE.displayCornerBannerImage(context, item.adsContent.contentPic, imageView,
                context.getResources().getDimensionPixelSize(R.dimen.widget_home_banner_corner), displayOptions);
        imageView.setOnClickListener(new BannerClickListener(this, item, context));
    }

}
