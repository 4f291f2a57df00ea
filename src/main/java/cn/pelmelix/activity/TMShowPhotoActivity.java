/*
 * Full-screen pager for image messages, built from the launching intent's extras. initViews finds
 * the page labels, pager and indicator. loadImages then needs those views to read the
 * imagePathList and picId extras, fill the labels and attach the adapter at the chosen page.
 * initListeners adds the page-indicator listener to the pager.
 */
package cn.pelmelix.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelmelix.R;
import cn.pelmelix.activity.base.BaseActivity2;
import cn.pelmelix.view.ViewPagerUtils;
import cn.pelmelix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于显示图片消息的详情，能够横向翻页查看其它的图片内容。
 */
public class TMShowPhotoActivity extends BaseActivity2 {

	/**
	 * These fields are package-visible, so other classes in this package can read and update the
	 * page state.
	 */
	TextView currentPageText;
	private TextView totalPageText;
	ViewPager pageView;
	private LinearLayout pageIndicator;
	List<String> imagePaths = null;
	int currentIndex = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutId(){
		return R.layout.kefu_tm_activity_showphoto;
	}

	@Override
	public void initViews(Context context, View rootView) {
		currentPageText = (TextView) findViewById(R.id.currentPage);
		totalPageText = (TextView) findViewById(R.id.totalPage);
		pageView = (ViewPager) findViewById(R.id.vp_show);
		pageIndicator = (LinearLayout) findViewById(R.id.page_ll);
	}

	@Override
	public void loadImages() {
		Bundle paras = getIntent().getExtras();
		// Starts as an empty list, so a missing extras bundle leaves imagePaths non-null and the
		// views untouched.
		imagePaths = new ArrayList<String>();
		if (paras == null) {
			return;
		}
		imagePaths = paras.getStringArrayList("imagePathList");
		// With no paths, the page indicator is hidden, a toast is shown and no adapter is
		// attached.
		if (null == imagePaths || imagePaths.isEmpty()) {
			pageIndicator.setVisibility(View.GONE);
			ToastUtils.showShortResToast(this, R.string.tm_pic_number_is_null);
			return;
		}
		try {
			// picId is a zero-based index stored as a string, so "2" gives index 2 and the label
			// 3. A missing or non-numeric value falls back to 0 without updating the label.
			currentIndex = Integer.parseInt(paras.getString("picId"));
			currentPageText.setText((currentIndex + 1) + "");
		} catch (Exception e) {
			currentIndex = 0;
		}
		totalPageText.setText(imagePaths.size() + "");
		PhotoPagerAdapter adapter = new PhotoPagerAdapter(TMShowPhotoActivity.this);
		pageView.setAdapter(adapter);
		pageView.setCurrentItem(currentIndex);
		ViewPagerUtils.configure(pageView);
	}
	
	@Override
	public void initListeners() {
		pageView.addOnPageChangeListener(new PageIndicatorListener(this));
	}
}
