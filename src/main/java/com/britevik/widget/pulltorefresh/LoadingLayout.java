/*
 * Builds the header or footer shown when the list is pulled: a drawable on the left, a main label,
 * and a last-updated label below it that stays hidden until it has text. The header flag picks the
 * pull and release strings; the refreshing string is shared. PullToRefreshBase calls
 * pullToRefresh, releaseToRefresh, refreshing and reset as its state changes, and reads
 * getContentSize as the height a pull must reach to allow release.
 */
package com.britevik.widget.pulltorefresh;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevik.widget.R;

/** Header or footer of a pull-to-refresh view: the state label and the last-updated label. */
class LoadingLayout extends LinearLayout implements ILoadingLayout {

    final ImageView image;
    final TextView label;
    final TextView subLabel;
    CharSequence pullLabel;
    CharSequence refreshingLabel;
    CharSequence releaseLabel;

    LoadingLayout(Context context, boolean header) {
        super(context);
        setGravity(Gravity.CENTER);
        // 16 dp converted to pixels, applied on every side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        image = new ImageView(context);
        addView(image);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        label = new TextView(context);
        subLabel = new TextView(context);
        // Hidden until setLastUpdatedLabel gives it non-empty text.
        subLabel.setVisibility(GONE);
        texts.addView(label);
        texts.addView(subLabel);
        addView(texts);
        pullLabel = context.getString(header ? R.string.pull_to_refresh_pull_label : R.string.pull_to_refresh_from_bottom_pull_label);
        refreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
        releaseLabel = context.getString(header ? R.string.pull_to_refresh_release_label : R.string.pull_to_refresh_from_bottom_release_label);
        label.setText(pullLabel);
    }

    int getContentSize() {
        // Measured with no constraints so the result is the natural height, whatever height the
        // parent currently gives this view.
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Never below 1, so a pull of zero pixels can never count as far enough to release.
        return Math.max(getMeasuredHeight(), 1);
    }

    void pullToRefresh() {
        label.setText(pullLabel);
    }

    void releaseToRefresh() {
        label.setText(releaseLabel);
    }

    void refreshing() {
        label.setText(refreshingLabel);
    }

    /**
     * Returns the label to the pull text, the same as pullToRefresh.
     */
    void reset() {
        label.setText(pullLabel);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence lastUpdated) {
        subLabel.setText(lastUpdated);
        // Null or empty text hides the label, so it takes no space.
        subLabel.setVisibility(TextUtils.isEmpty(lastUpdated) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setLoadingDrawable(Drawable drawable) {
        image.setImageDrawable(drawable);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
        // The pull text is shown at once; the refreshing and release texts below are only stored
        // until the matching state.
        label.setText(pullLabel);
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    @Override
    public void setTextTypeface(Typeface tf) {
        // Applies to the main label only.
        label.setTypeface(tf);
    }
}
