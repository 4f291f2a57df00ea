/*
 * Item view for a special product. onFinishInflate looks up the child views, and setData fills the
 * banner, the title and one property row from a SpecialProduct. A tap on the tag icon opens a
 * popup that is built once and then reused. Its similar-products and favorite entries send their
 * clicks back into the same onClick, which dispatches by view id. setFragment and setPosition feed
 * the login flow when a logged-out user taps favorite, so they must be called before that tap.
 */
package com.britevik.buyers.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirator.common.widget.dialog.BaseDialog;
import com.prirator.common.widget.dialog.CommonDialog;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.account.login.LoginActivity_;
import com.britevik.buyers.activity.discover.SimilarProductListActivity_;
import com.britevik.buyers.manager.FavoriteManager;
import com.britevik.buyers.model.LoginTarget;
import com.britevik.buyers.model.special.SpecialProduct;
import com.britevik.buyers.preferences.SharedPreferenceManager;
import com.britevik.buyers.util.BuyerApplication;
import com.britevik.buyers.util.ImageUtil;

/**
 * The child view fields are only set in onFinishInflate, so this view must come from a layout
 * holding those ids before setData is called; the constructors alone leave them null.
 */
@SuppressLint("inflateParams")
public class SpecialProductItemView extends RelativeLayout implements View.OnClickListener {

	protected BaseDialog confirmDialog;
	Context context;
    private ImageView bannerView;
    private TextView titleView;
	private TextView propertyNameView;
	private TextView propertyValueView;
	private TextView propertyUnitView;
	/**
	 * Holds the value text colors from the layout so the min-order branch can restore them after a
	 * price bind has turned the text red.
	 */
	private ColorStateList defaultValueColors;

    SpecialProduct product;
	private LinearLayout contentLayout;
	/**
	 * Null until the first tag tap; togglePopup creates it then and reuses it afterwards.
	 */
	PopupWindow popupWindow;
	/**
	 * Measured once when the popup is built and used to offset it from the tag icon.
	 */
	private int popupWidth;
	private int popupHeight;

	public SpecialProductItemView(Context context) {
		super(context);
		this.context = context;
	}

	public SpecialProductItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public SpecialProductItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	@Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bannerView = (ImageView) this.findViewById(R.id.special_banner);
        titleView = (TextView) this.findViewById(R.id.special_title);
	    propertyNameView = (TextView) this.findViewById(R.id.property_name);
	    propertyValueView = (TextView) this.findViewById(R.id.property_value);
	    // Read here, before any setData call can recolor the view.
	    defaultValueColors = propertyValueView.getTextColors();
	    propertyUnitView = (TextView) this.findViewById(R.id.property_value_unit);
        tagView = (ImageView) this.findViewById(R.id.iv_tag);
        contentLayout = (LinearLayout) this.findViewById(R.id.special_content_layout);
    }

    /**
     * Sent to the login screen as the favoriteposition extra.
     */
    private int position;
	private Fragment fragment;

	public PopupWindow getPopupWindow() {
		return popupWindow;
	}

	public void setFragment(Fragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Throws if product.image is null because of the trim. Only one property row is shown: unit
	 * price first, then minimum order, else the row is hidden.
	 */
	public void setData(SpecialProduct product) {
        this.product = product;
        loadImage(product.catCode, product.image.trim(), bannerView);
        titleView.setText(product.name);

        tagView.setOnClickListener(this);

	    if (!TextUtils.isEmpty(product.unitPrice)) {
		    contentLayout.setVisibility(View.VISIBLE);
		    propertyNameView.setText(R.string.fob_price);
		    if (product.unitPrice != null && product.unitPrice.contains("/")) {
			    // lastIndexOf splits at the final slash and the unit keeps it: "12.5/Piece" gives
			    // value "12.5" and unit "/Piece", and "1/2/Box" gives "1/2" and "/Box".
			    int split = product.unitPrice.lastIndexOf("/");
			    propertyValueView.setText(product.unitPrice.substring(0, split));
			    propertyValueView.setTextColor(getResources().getColor(com.britevik.focusshare.R.color.color_e62e2e));
			    propertyUnitView.setText(product.unitPrice.substring(split));
		    } else {
			    propertyValueView.setText(product.unitPrice);
			    propertyValueView.setTextColor(getResources().getColor(com.britevik.focusshare.R.color.color_e62e2e));
			    // Cleared so a reused view does not keep the unit from an earlier product.
			    propertyUnitView.setText("");
		    }
	    } else if (!TextUtils.isEmpty(product.minOrder)) {
		    contentLayout.setVisibility(View.VISIBLE);
		    propertyNameView.setText(R.string.min_order);
		    propertyValueView.setText(product.minOrder);
		    propertyValueView.setTextColor(defaultValueColors);
		    propertyUnitView.setText("");
	    } else {
		    contentLayout.setVisibility(View.GONE);
	    }
    }

    public void setPosition(int position) {
        this.position = position;
    }

	public void loadImage(String catCode, String imagePath, ImageView view) {
		// these two categories show a safe placeholder image unless the user turned it off
		if ("2201000000".equals(catCode) || "1713000000".equals(catCode)) {
			// Both flags default to true, and the first one is cleared right after, so the dialog
			// appears at most once while the placeholder is still enabled.
			if (SharedPreferenceManager.getInstance().getBoolean("isFirstScanUnsavedImage", true)
					&& SharedPreferenceManager.getInstance().getBoolean("isDisplaySafeImage", true)) {
				showSafeImageDialog();
				SharedPreferenceManager.getInstance().putBoolean("isFirstScanUnsavedImage", false);
			}
			// The right-button handler in showSafeImageDialog clears isDisplaySafeImage, so later
			// loads for these categories take the network branch.
			if (SharedPreferenceManager.getInstance().getBoolean("isDisplaySafeImage", true)) {
				view.setImageResource(R.drawable.product_fort_adult);
			} else {
				ImageUtil.getImageLoader().displayImage(imagePath, view, ImageUtil.getDisplayOptions());
			}
		} else {
			ImageUtil.getImageLoader().displayImage(imagePath, view, ImageUtil.getDisplayOptions());
		}
	}

	/**
	 * Builds a new 278-wide CommonDialog on each call; only the right-button handler has an
	 * effect, and it turns the placeholder preference off.
	 */
	protected void showSafeImageDialog() {
		confirmDialog = new CommonDialog(context);
		confirmDialog.setCancelBtnText(context.getString(R.string.cancel)).setConfirmBtnText(
				context.getString(R.string.confirm)).setDialogWidth(278).setDialogListener(new BaseDialog.DialogListener() {
			@Override
			public void onClick() {
			}

			@Override
			public void onClickRight() {
				SharedPreferenceManager.getInstance().putBoolean("isDisplaySafeImage", false);
			}
		}).showDialog(context.getString(R.string.safe_image_msg));
	}

	/**
	 * tag点击事件 展示操作弹窗
	 */
	@Override
	public void onClick(View v) {
		// The tag icon and both popup entries share this listener; clicks from any other id fall
		// through unhandled.
		switch (v.getId()) {
			case R.id.iv_tag:
				//展示popupWindow
				togglePopup(v);
				break;
			case R.id.tv_search_similar_product:
				//查看相关产品
				openSimilarProducts();
				break;
			case R.id.special_more_favorite_LinearLayout:
				//收藏 取消收藏
				toggleFavorite();
				break;
		}
	}

	/**
	 * 收藏
	 */
	private void toggleFavorite() {
		// With no logged-in user, the login screen starts from the fragment with request code 1,
		// so its result returns to that fragment, which must have been set.
		if (BuyerApplication.getInstance().getUser() == null) {
			Intent intent = new Intent(context, LoginActivity_.class);
			intent.putExtra("loginTarget", LoginTarget.Favorite_Special.name());
			intent.putExtra("favoriteposition", position);
			fragment.startActivityForResult(intent, 1);
		} else {
			// This branch runs only from a click inside the popup, so popupWindow already exists
			// here.
			ImageView imageView = (ImageView) popupWindow.getContentView().findViewById(R.id.special_more_favorite_icon_ImageView);
			// The current product.isFavorite() tells changeFavorite which way to switch; the icon
			// is redrawn only on success.
			FavoriteManager.getInstance().changeFavorite(context, imageView, FavoriteManager.FavoriteType.Special, product.productId, product.name, product.isFavorite(), new FavoriteManager.FavoriteListener() {
				@Override
				public void onSucceed() {
					updateFavoriteIcon();
				}

				@Override
				public void onError(String result) {
				}
			});
		}
	}

	/**
	 * 更新收藏view
	 */
	final void updateFavoriteIcon() {
		// Does nothing while the popup is hidden, because togglePopup redraws the icon each time
		// the popup opens.
		if (popupWindow != null && popupWindow.isShowing()) {
			ImageView imageView = (ImageView) popupWindow.getContentView().findViewById(R.id.special_more_favorite_icon_ImageView);
			imageView.setBackgroundDrawable(getResources().getDrawable(product.isFavorite() ? R.drawable.special_search_favorited : R
					.drawable.special_search_favorite));
		}
	}

	/**
	 * 查询相关产品
	 */
	@SuppressWarnings("ConstantConditions")
	private void openSimilarProducts() {
		// Opens the list of products similar to this one, then closes the popup so it is not left
		// over the list.
		Intent intent = new Intent(context, SimilarProductListActivity_.class);
		intent.putExtra("productId", product.productId);
		context.startActivity(intent);
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * Set in onFinishInflate; setData attaches this view's click handler to it on every bind.
	 */
	public ImageView tagView;

	/**
	 * The first call builds the popup and stores its size; later calls only refresh the favorite
	 * icon and then show or dismiss the popup.
	 */
	private void togglePopup(View view) {
		if (popupWindow == null) {
			//创建POPUP
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rootView = inflater.inflate(R.layout.special_more_operation, null, false);
			popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOutsideTouchable(true);
			popupWindow.setTouchable(true);
			popupWindow.setAnimationStyle(R.style.SpecialPopup);
			//点击pop外区域 关闭PopupWindoe
			popupWindow.setTouchInterceptor(new OnTouchListener() {

				public boolean onTouch(View v, MotionEvent event) {
					// Touches outside the popup dismiss it and are consumed; all other touches
					// return false so the popup's children still get their clicks.
					if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
						popupWindow.dismiss();
						return true;
					}
					// A down event outside the content bounds also counts as an outside tap.
					if (event.getAction() == MotionEvent.ACTION_DOWN && (event.getX() < 0 || event.getX() >= v.getWidth()
							|| event.getY() < 0 || event.getY() >= v.getHeight())) {
						popupWindow.dismiss();
						return true;
					}
					return false;
				}
			});
			//预算弹窗大小
			rootView.measure(0, 0);
			// measure(0, 0) passes unspecified specs, which gives the content's natural
			// wrap-content size before it has ever been shown.
			popupWidth = rootView.getMeasuredWidth();
			popupHeight = rootView.getMeasuredHeight();

			//初始化popup中的view
			View popupView = popupWindow.getContentView();
			//查询相关产品
			TextView similarProduct = (TextView) popupView.findViewById(R.id.tv_search_similar_product);
			//收藏 取消收藏
			LinearLayout favoriteLayout = (LinearLayout) popupView.findViewById(R.id.special_more_favorite_LinearLayout);
			ImageView special_more_favorite_icon_ImageView = (ImageView) popupView.findViewById(R.id.special_more_favorite_icon_ImageView);
			// The icon is kept as the content view's tag so each later toggle can fetch it without
			// another lookup.
			popupView.setTag(special_more_favorite_icon_ImageView);

			//点击事件监听
			similarProduct.setOnClickListener(this);
			// Both entries route to onClick, which dispatches on their ids.
			favoriteLayout.setOnClickListener(this);


		}
		//每次重新判断当前商品是否被收藏
		ImageView favoriteImageView = (ImageView) popupWindow.getContentView().getTag();
		// Redrawn on every toggle because the favorite state may have changed since the popup was
		// built.
		favoriteImageView.setBackgroundDrawable(getResources().getDrawable(product.isFavorite() ? R.drawable.special_search_favorited
				: R.drawable.special_search_favorite));
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else {
			int viewHeight = view.getHeight();
			// x offset -popupWidth puts the popup to the left of the icon, and the y offset
			// centers it vertically: with popupHeight 60 and viewHeight 40, yoff is -50, so the
			// popup's top sits 10 above the icon's top and both centers line up.
			popupWindow.showAsDropDown(view, -popupWidth, -(popupHeight + viewHeight) / 2);
		}
	}
}
