/*
 * Displays chat images at a size derived from the screen. initView computes imageWidth,
 * imageHeight and minWidth once, from the display width and density. Each setter then builds
 * LinearLayout parameters from those values or from the bitmap, so the view expects a LinearLayout
 * parent. Sent images are scaled by BitmapUtils to imageWidth and the view is sized to the result,
 * while other images sit in a minWidth square. Placeholders for loading or failed images get a box
 * sized from a resized bitmap and show a resource icon centred.
 */
package com.tm.support.mic.tmsupmicsdk.view.chatView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.util.BitmapUtils;
import com.tm.support.mic.tmsupmicsdk.util.DisplayUtil;

@SuppressLint("AppCompatCustomView")
public class MImageView extends ImageView {
	private static AppLogger logger =new AppLogger(MImageView.class.getSimpleName());
	/**
	 * Set to true by setGlideBitmap; nothing else in this class resets it.
	 */
	public boolean loaded = false;
	private Context context;
	/**
	 * Base width; initView derives imageHeight (three fifths of it) and minWidth (one quarter of
	 * it) from this value.
	 */
	private int imageWidth = 0;
	private int imageHeight = 0;
	private int minWidth = 0;
	private AnimationDrawable animationDrawable;

	public MImageView(Context context) {
		super(context);
		initView(context);
	}

	public MImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public MImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		//获取手机屏幕宽度
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(dm);
		int mobileWidth = dm.widthPixels;

		// A density of exactly 2.0 uses 55 percent of the DisplayUtil.pxToDp screen width; any
		// other density uses 46 percent. For a value of 360, density 2.0 gives 198, so imageHeight
		// is 118 and minWidth 49. Any other density gives 165, with 99 and 41.
		float density = MTSDKCore.getDefault().getAppContext().getResources().getDisplayMetrics().density;
		if (density == 2.0) {
			imageWidth = DisplayUtil.pxToDp(mobileWidth) * 55 / 100;
		} else {
			imageWidth = DisplayUtil.pxToDp(mobileWidth) * 46 / 100;
		}
		imageHeight = imageWidth * 3 / 5;
		minWidth = imageWidth / 4;
	}

	/**
	 * Requires the current drawable to be an AnimationDrawable. It is cached on the first call, so
	 * a drawable set later is not picked up. start is skipped while the animation is already
	 * running.
	 */
	public void startAnimation() {
		if (animationDrawable == null) {
			animationDrawable = (AnimationDrawable) getDrawable();
		}
		if (!animationDrawable.isRunning())
			animationDrawable.start();
	}

	@Override
	public void invalidate() {
		super.invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		// A null bitmap clears the image without touching the layout. Otherwise the view gets the
		// bitmap's exact pixel size and CENTER_CROP before the bitmap is set.
		if (bm == null) {
			super.setImageBitmap(bm);
			return;
		}
		int w = bm.getWidth();
		int h = bm.getHeight();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
		setLayoutParams(params);
		setScaleType(ScaleType.CENTER_CROP);
		invalidate();
		super.setImageBitmap(bm);
	}

	/**
	 * For a sent image, sentReadCount chooses between BitmapUtils.scaleWithinSize and
	 * scaleToMaxSize against imageWidth, and the overridden setImageBitmap then sizes the view to
	 * the scaled bitmap. Otherwise the view becomes a minWidth square, and super.setImageBitmap is
	 * called so that square is not replaced by the bitmap's own size.
	 */
	public void setScaledBitmap(Bitmap bm, boolean sent,
			boolean sentReadCount) {
		if (sent) {
			bm = sentReadCount ? BitmapUtils.scaleWithinSize(bm, imageWidth) : BitmapUtils
					.scaleToMaxSize(bm, imageWidth);
			setImageBitmap(bm);
		} else {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(minWidth, minWidth);
			setLayoutParams(params);
			invalidate();
			super.setImageBitmap(bm);

		}
	}

	/**
	 * Uses the same sizing as setScaledBitmap, but only the GIF's first frame is shown, as a still
	 * bitmap. loaded is set afterwards in both branches.
	 */
	public void setGlideBitmap(com.bumptech.glide.load.resource.gif.GifDrawable glideDrawable,
							   boolean sent, boolean sentReadCount) {
		Bitmap bitmap = glideDrawable.getFirstFrame();
		if (sent) {
			bitmap = sentReadCount ? BitmapUtils.scaleWithinSize(bitmap, imageWidth)
					: BitmapUtils.scaleToMaxSize(bitmap, imageWidth);
			setImageBitmap(bitmap);
		} else {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(minWidth, minWidth);
			setLayoutParams(params);
			invalidate();
			super.setImageBitmap(bitmap);
		}
		loaded = true;
	}

	public void setImageWithPlaceholder(int imageResId, Bitmap bm, boolean isForFailedImg, int resizeBitmapW, int resizeBitmapH) {
		// The width and height of the BitmapUtils.resizeBitmap result become the view's size. Only
		// those dimensions are used, and that bitmap is recycled at the end, after the placeholder
		// resource has been set.
		Bitmap bm_ = BitmapUtils.resizeBitmap(bm, resizeBitmapW, resizeBitmapH, imageWidth);
		if (isForFailedImg) {
			//加载失败图片使用
			if (StringUtils2.isEmpty((String) this.getTag(R.id.tm_file_id_path))) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(bm_.getWidth(), bm_.getHeight());
				setLayoutParams(params);

				invalidate();
			} else {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(bm_.getWidth(), bm_.getHeight());
				setLayoutParams(params);

				invalidate();
			}
			// A failed image also gets the tm_app_img_bg_color background behind the centred icon.
			// The loading branch leaves the background unchanged.
			super.setBackgroundColor(getResources().getColor(R.color.tm_app_img_bg_color));
			super.setImageResource(imageResId);
			setScaleType(ScaleType.CENTER);
		} else {
			//加载中图片使用
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(bm_.getWidth(), bm_.getHeight());
			setLayoutParams(params);

			invalidate();
			setScaleType(ScaleType.CENTER);
			super.setImageResource(imageResId);
		}
		bm_.recycle();
		System.gc();
	}

	/**
	 * Sets a box minWidth wide and imageWidth tall, for example 49 by 198 with the numbers traced
	 * in initView.
	 */
	public void updateLayoutSize() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(minWidth, imageWidth);
		setLayoutParams(params);
	}
}
