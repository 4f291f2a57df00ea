/*
 * Shows a supplier company's showroom page: a header with logo, name, member badges and a favorite
 * toggle, a tabbed ViewPager of company fragments, and a bottom bar for chat and mail inquiries.
 * The header is first laid out from the basic company data in the launching intent. The full
 * CompanyContent arrives later through the CompanyDetailView callbacks, which the activity hands
 * to CompanyFavouriteHelper in onCreate; showCompanyDetail then rebuilds the header and creates
 * the pager adapter. Favorite and chat clicks go through login when no user is signed in, and
 * resume in onActivityResult by request code. Chat reuses a cached ChatNowInfo or requests it,
 * then waits up to 10 seconds for the chat SDK's TCP link before opening the chat list. Share
 * actions and permission results are forwarded to a ShareManager created in onCreate and released
 * in onDestroy.
 */
package com.britevik.buyers.activity.company;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.account.login.LoginActivity;
import com.britevik.buyers.activity.application.BuyerApplication;
import com.britevik.buyers.activity.company.advance.CompanyProductsFragment;
import com.britevik.buyers.activity.company.search.CompanyProductSearchListActivity;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.buyers.activity.event.ActionAnalysis;
import com.britevik.buyers.activity.home.HomeActivity;
import com.britevik.buyers.activity.mail.send.MailSendActivity;
import com.britevik.buyers.activity.message.PopupHelper;
import com.britevik.buyers.activity.module.MailSendTarget;
import com.britevik.buyers.activity.module.showroom.CompanyContent;
import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.buyers.activity.search.SearchEntryActivity;
import com.britevik.common.SharedPrefs;
import com.britevik.common.log.StringUtils2;
import com.britevik.common.log.ToastUtil;
import com.britevik.common.permisson.easypermissions.EasyPermissions;
import com.britevik.components.action.SensorsTracker;
import com.britevik.components.action.VisitorChatManager;
import com.britevik.components.module.ChatNowInfo;
import com.britevik.components.module.SourceContent;
import com.britevik.components.share.ShareDialog;
import com.britevik.components.share.ShareManager;
import com.britevik.components.share.ShareResultCallback;
import com.britevik.components.share.ShareType;
import com.britevik.httpclient.HttpCallback;
import com.britevik.router.Router;
import com.britevik.videoplayer.JZVideoPlayer;
import com.britevik.videoplayer.VideoPlayerManager;
import com.britevik.widget.PagerSlidingTabStrip;
import com.britevik.widget.common.activity.BaseCompatActivity;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.common.analytics.UserSession;
import com.britevik.widget.common.callback.ContentCallback;
import com.britevik.widget.common.module.CompanyBasicContent;
import com.britevik.widget.common.module.LoginTarget;
import com.britevik.widget.common.util.ImageLoaderUtil;
import com.britevik.widget.common.util.LanguageUtil;
import com.britevik.widget.common.util.MemberTypeChecks;
import com.britevik.widget.common.view.BuyerPageEmptyView;
import com.britevik.widget.common.view.BuyerProgressBar;
import com.britevik.widget.dialog.LoadingDialog;
import com.tm.support.mic.tmsupmicsdk.activity.ChatListActivity;

import java.util.List;

/**
 * Besides CompanyDetailView, which carries loading, error, detail and favorite results, the other
 * interfaces bring scroll, share and permission callbacks into this activity.
 */
public class CompanyDetailActivity extends BaseCompatActivity implements CompanyDetailView, ContentStateListener, ShareResultCallback, ContentCallback, EasyPermissions.PermissionCallbacks {

	/**
	 * Request codes for startActivityForResult: 1 resumes a favorite toggle after login, 97
	 * resumes chat after login.
	 */
	private static final int LOGIN_REQUEST_SHOWROOM_ADD_FAVORITE = 1;
	private static final int LOGIN_REQUEST_CHAT_NOW = 97;
	/**
	 * Handler message code for the chat connection timeout; its value matches a request code
	 * above, but Handler codes and request codes are separate namespaces.
	 */
	private static final int MSG_CHAT_TCP_FAILED = 1;

	/**
	 * presenter.companyContent holds the fully loaded detail and stays null until it arrives; the
	 * favorite, share, product-search and mail actions return early while it is null.
	 */
	CompanyFavouriteHelper presenter;
	/**
	 * Basic company data from the "company" intent extra; onCreate, onResume, the chat code and
	 * the contact-supplier code read it without a null check, so the intent must carry it.
	 */
	CompanyBasicContent companyContent;
	private ShareManager shareHelper;

	private boolean fromFavorite;    // true: started from the favorites

	// view
	BuyerProgressBar progressBar;
	BuyerPageEmptyView emptyPageView;

	ImageView navBack;
	TextView navSearch;
	TextView navTitle;
	ImageView navMore;
	ImageView logoView;
	TextView nameView;
	View memberInfoLayout;
	TextView locationView;
	TextView memberSinceView;
	LinearLayout memberSinceLayout;
	View goldMemberView;
	View diamondMemberView;
	View auditedSupplierView;
	View favoritesLayout;
	ImageView favoritesView;
	View productExtendToolbar;
	View modeView;
	TextView categoriesView;
	PagerSlidingTabStrip tabStrip;
	ViewPager viewPager;
	View bottomLayout;
	View chatView;
	View contactSupplierView;
	ImageView scrollTopView;
	CompanyPagerAdapter pagerAdapter;

	/**
	 * Reused by startChat while its tmUserId is non-empty; otherwise chat info is requested again.
	 */
	ChatNowInfo chatNowInfo;
	boolean contactPending; // shows a loading dialog while the chat info is requested

	/**
	 * Both objects are built with this activity: requestCallback takes the chat info response, and
	 * timeoutHandler takes the MSG_CHAT_TCP_FAILED message queued by startChatActivity.
	 */
	private HttpCallback requestCallback = new ChatNowCallback(this);
	private Handler timeoutHandler = new TmErrorHandler(this);

	/**
	 * Sets the static on or off icon from presenter.companyContent, replacing any animation
	 * drawable; before the full detail loads it does nothing.
	 */
	final void updateFavoriteIcon() {
		CompanyContent companyContent = presenter.companyContent;
		if (companyContent != null) {
			favoritesView.setImageResource(companyContent.isFavorite() ? R.drawable.ic_favorites_on4 : R.drawable.ic_favorites_white_detail);
		}
	}

	// toggles the favorite state of the loaded company
	private void finishFavoriteAction() {
		// Ignored until the full detail is loaded. RESULT_OK is set before the toggle is sent, so
		// an activity that opened this page from favorites gets RESULT_OK whatever the toggle's
		// outcome.
		if (presenter.companyContent != null) {
			if (fromFavorite) setResult(RESULT_OK);
			presenter.toggleFavourite();
		}
	}

	/**
	 * start chat if token valid, else request chat info first
	 */
	private void startChat() {
		// Any exception while building the analytics request is swallowed, including a
		// NullPointerException while presenter.companyContent is still null, so the chat flow
		// below still runs.
		try {
			AnalyticsTracker.INSTANCE.buildRequestFromPairs("200001", "T0006", presenter.companyContent.getCompanyId());
		} catch (Exception e) {
		}
		// A cached user id skips the network round trip, and contactPending is cleared because
		// this path needs no loading dialog.
		if (chatNowInfo != null && !StringUtils2.isEmpty(chatNowInfo.tmUserId)) {
			contactPending = false;
			startChatActivity(chatNowInfo.tmUserId, chatNowInfo.comStatus);
		} else {
			requestChatInfo();
		}
	}

	private void requestChatInfo() {
		// The request uses the intent company id. The blocking dialog appears only when
		// contactPending is true, which onChatClick sets.
		MemberApi.requestChatNowInfo(requestCallback, companyContent.getCompanyId(), "");
		if (contactPending) LoadingDialog.getInstance().showNotCancelable(this, "Loading...");
	}

	/**
	 * With end true the animation keeps running and StopLoadingRunnable is posted to stop it 1000
	 * ms later; with end false it stops at once and the static icon returns. A drawable that is
	 * not animated goes straight to the static icon.
	 */
	private void playFavoriteAnimation(boolean end) {
		Drawable drawable = favoritesView.getDrawable();
		if (drawable != null && drawable instanceof AnimationDrawable) {
			if (end) {
				favoritesView.postDelayed(new StopLoadingRunnable(this, drawable), 1000);
			} else {
				((AnimationDrawable) drawable).stop();
				updateFavoriteIcon();
			}
		} else {
			updateFavoriteIcon();
		}
	}

	/**
	 * The scroll-to-top button starts hidden; onStateChanged and updateScrollTopForTab show it
	 * later.
	 */
	private void initScrollTop() {
		scrollTopView.setVisibility(View.GONE);
		scrollTopView.setOnClickListener(new ScrollToTopClickListener(this));
	}

	private void initViews() {
		progressBar = (BuyerProgressBar) findViewById(R.id.progress_bar);
		emptyPageView = (BuyerPageEmptyView) findViewById(R.id.empty_page_view);
		navBack = (ImageView) findViewById(R.id.nav_back);
		navSearch = (TextView) findViewById(R.id.nav_search);
		navTitle = (TextView) findViewById(R.id.nav_title);
		navMore = (ImageView) findViewById(R.id.nav_more);
		bottomLayout = findViewById(R.id.nav_bottom_layout);
		chatView = findViewById(R.id.nav_chat);
		// The chat entry shows only for the GBR language setting; updateBottomBar applies the same
		// rule again once the member type is known.
		if (LanguageUtil.isGbr()) {
			chatView.setVisibility(View.VISIBLE);
		} else {
			chatView.setVisibility(View.GONE);
		}
		contactSupplierView = findViewById(R.id.nav_contact_supplier);
		logoView = (ImageView) findViewById(R.id.logo);
		nameView = (TextView) findViewById(R.id.name);
		memberInfoLayout = findViewById(R.id.member_info_layout);
		locationView = (TextView) findViewById(R.id.location);
		memberSinceView = (TextView) findViewById(R.id.member_since);
		memberSinceLayout = (LinearLayout) findViewById(R.id.member_since_ll);
		goldMemberView = findViewById(R.id.gold_member);
		diamondMemberView = findViewById(R.id.diamond_member);
		auditedSupplierView = findViewById(R.id.audited_supplier);
		favoritesLayout = findViewById(R.id.favorites_layout);
		favoritesView = (ImageView) findViewById(R.id.favorites);
		productExtendToolbar = findViewById(R.id.product_extend_toolbar);
		modeView = findViewById(R.id.mode);
		categoriesView = (TextView) findViewById(R.id.categories);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		tabStrip.setCurrentTabTextColorResource(R.color.color_e6e64545);
		tabStrip.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		viewPager = (ViewPager) findViewById(R.id.vp_body);
		scrollTopView = (ImageView) findViewById(R.id.scroll_top);

		initScrollTop();

		// Lays out the header at once from the intent data. presenter must already exist here,
		// because updateCompanyInfo can call updateFavoriteIcon, which reads
		// presenter.companyContent.
		if (companyContent != null) updateContent(companyContent);

		// update listener
		navBack.setOnClickListener(new BackClickListener(this));
		navMore.setOnClickListener(new ProductToggleMenuClickListener(this));
		modeView.setOnClickListener(new FragmentModeClickListener(this));
		categoriesView.setOnClickListener(new RefreshAdvanceClickListener(this));
		chatView.setOnClickListener(new ChatClickListener(this));
		contactSupplierView.setOnClickListener(new ContactSupplierClickListener(this));
		favoritesLayout.setOnClickListener(new FavoriteClickListener(this));
		// for emptyPageView
		emptyPageView.setButtonOnClickListener(new EmptyViewRetryListener(this));
		// ViewPager
		viewPager.addOnPageChangeListener(new PageChangeListener(this));
	}

	/**
	 * 显示搜索
	 */
	final void openSearch() {
		PopupHelper.getInstance().dismiss();
		Intent searchIntent = new Intent(this, SearchEntryActivity.class);
		startActivity(searchIntent);
		AnalyticsTracker.INSTANCE.buildRequestFromPairs("30001", "T0008", "search");
	}

	final void refreshAdvanceFragment() {
		// Opens the refine panel only when the current tab holds a CompanyProductsFragment; other
		// tabs ignore the click. pagerAdapter exists only after showCompanyDetail has run.
		Fragment fragment = pagerAdapter.getFragmentAt(viewPager, viewPager.getCurrentItem());
		if (fragment instanceof CompanyProductsFragment) {
			((CompanyProductsFragment) fragment).openRefine();
		}
	}

	final void onFavoriteClick() {
		// With no signed-in user, login starts with request code 1 and onActivityResult toggles
		// the favorite after it succeeds. Otherwise the add or remove event is logged from the
		// current state, and then the favorite is toggled.
		SensorsTracker.trackKeyClick("\u6536\u85cf", "\u5c55\u793a\u5385\u516c\u53f8\u8be6\u60c5\u9875");
		if (UserSession.INSTANCE.getCurrentUser() == null) {    // open login page if not login yet
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("loginTarget", LoginTarget.getValue(LoginTarget.ClickForFavorite));
			startActivityForResult(intent, LOGIN_REQUEST_SHOWROOM_ADD_FAVORITE);
		} else {
			CompanyContent companyDetail = presenter.companyContent;
			if (companyDetail != null) {
				if (companyDetail.isFavorite()) {
					AnalyticsTracker.INSTANCE.buildRequestFromPairs("120004"); // 取消 展示厅收藏/取消
				} else {
					AnalyticsTracker.INSTANCE.buildRequestFromPairs("120005"); // 添加 展示厅收藏/取消
				}
			}
			finishFavoriteAction();
		}
	}

	/**
	 * Opens the home page.
	 */
	final void openHome() {
		PopupHelper.getInstance().dismiss();
		Intent searchIntent = new Intent(this, HomeActivity.class).putExtra(ActionAnalysis.getActionName(ActionAnalysis.ChangeCurrentViewToSearch), false);
		startActivity(searchIntent);
		AnalyticsTracker.INSTANCE.buildRequestFromPairs("30001", "T0008", "home");
	}

	/**
	 * 顶部更多选项Share，Search以及Home
	 */
	final void showProductToggleMenu() {
		// Inflated with a null parent, then shown as a drop-down anchored to navMore, with 133 and
		// 145 dp sizes converted to pixels. The home, search and share rows each get a listener
		// built with this activity.
		View menuView = getLayoutInflater().inflate(R.layout.pop_product_faster_taggle, null);

		PopupHelper.getInstance().showDropDownAt(this, menuView, navMore, InputUtils.dpToPx(133.0F), InputUtils.dpToPx(145.0F), 0, 0);

		LinearLayout ll_home = (LinearLayout) menuView.findViewById(R.id.pp_faster_taggle_ll_home);
		LinearLayout ll_search = (LinearLayout) menuView.findViewById(R.id.pp_faster_taggle_ll_search);
		LinearLayout ll_share = (LinearLayout) menuView.findViewById(R.id.pp_faster_taggle_ll_share);

		ll_home.setOnClickListener(new ActionTwoClickListener(this));
		ll_search.setOnClickListener(new ActionThreeClickListener(this));
		ll_share.setOnClickListener(new ActionFourClickListener(this));
	}

	final void openProductSearch() {
		// Passes the full CompanyContent as the "company" extra, so clicks made before the detail
		// loads do nothing.
		if (presenter.companyContent != null) {
			SensorsTracker.INSTANCE.trackClickSearchBar("4", "\u5c55\u793a\u5385\u516c\u53f8\u8be6\u60c5\u9875", "", false, false); // 在展厅页内搜索商品
			Intent intent = new Intent(this, CompanyProductSearchListActivity.class).putExtra("company", presenter.companyContent);
			startActivity(intent);
		}
	}

	final void shareShowRoom() {
		// Builds the share payload from the loaded detail: the logo as image, the showroom URL as
		// link, and the main products and company name as text. A null or empty company id becomes
		// "" before setShareInfo.
		if (presenter.companyContent != null) {
			PopupHelper.getInstance().dismiss();
			SourceContent sourceContent = new SourceContent();
			sourceContent.picUri = presenter.companyContent.logo;
			sourceContent.webUri = presenter.companyContent.showRoomUrl;
			sourceContent.sourceTag = ShareType.SHOWROOM.toString();
			sourceContent.productName = presenter.companyContent.mainProducts;
			sourceContent.companyName = presenter.companyContent.getCompanyName();
			shareHelper.setShareInfo("", TextUtils.isEmpty(presenter.companyContent.getCompanyId()) ? "" : presenter.companyContent.getCompanyId(), sourceContent);
			ShareDialog shareDialog = new ShareDialog(this, this);
			shareDialog.show();
			AnalyticsTracker.INSTANCE.buildRequestFromPairs("30001", "T0008", "share");
		}
	}

	private void sendMail() {
		// Opens the mail composer addressed by company id with request code 99; onActivityResult
		// only forwards that result to the share manager. Both SharedPrefs flags are written
		// before the composer starts.
		if (presenter.companyContent != null) {
			Intent intent = new Intent(this, MailSendActivity.class);
			intent.putExtra("mailSendTarget", MailSendTarget.getValue(MailSendTarget.SendByCompanyId));
			intent.putExtra("subject", presenter.companyContent.getCompanyName());
			intent.putExtra("companyId", presenter.companyContent.getCompanyId());
			intent.putExtra("companyName", presenter.companyContent.getCompanyName());
			intent.putExtra("referrer", "\u5c55\u793a\u5385\u516c\u53f8\u8be6\u60c5\u9875");
			SharedPrefs.getInstance().putBoolean("isAddProductName", false);
			SharedPrefs.getInstance().putBoolean("isCompanyMail", true);
			startActivityForResult(intent, 99);
		}
	}


	private void startFavoriteAnimation() {
		// Only an AnimationDrawable is started; updateFavoriteState sets one just before calling
		// this.
		Drawable drawable = favoritesView.getDrawable();
		if (drawable != null && drawable instanceof AnimationDrawable) {
			((AnimationDrawable) drawable).start();
		}
	}

	final void toggleFragmentMode() {
		// The selected state of modeView is the toggle. The products fragment is looked up at the
		// fixed index 1 and gets the inverse, for example unselected becoming selected calls
		// switchLayout(false).
		modeView.setSelected(!modeView.isSelected());
		Fragment fragment = pagerAdapter.getFragmentAt(viewPager, 1);
		if (fragment instanceof CompanyProductsFragment) {
			((CompanyProductsFragment) fragment).switchLayout(!modeView.isSelected());
		}
	}

	@Override
	public void updateFavoriteState() {
		// Picks the animation that leads away from the current state: a favorite gets the off
		// animation and a non-favorite the on animation. With no detail loaded, the current
		// drawable is kept and is started only if it is already animated.
		CompanyContent companyContent = presenter.companyContent;
		if (companyContent != null)
			favoritesView.setImageResource(companyContent.isFavorite() ? R.drawable.anim_favorite_off : R.drawable.anim_favorite_on);
		startFavoriteAnimation();
	}

	/**
	 * isFavorite and isVip both report false until the full detail is loaded.
	 */
	public boolean isFavorite() {
		return presenter.companyContent == null ? false : presenter.companyContent.isFavorite();
	}

	public boolean isVip() {
		return presenter.companyContent == null ? false : presenter.companyContent.isVIP();
	}

	public void resetFavoriteIcon() {
		updateFavoriteIcon();
	}

	public void onChatClick() {
		SensorsTracker.trackKeyClick("TM", "\u5c55\u793a\u5385\u516c\u53f8\u8be6\u60c5\u9875");
		// Set before the session check so that a later chat info request shows the loading dialog.
		// Without a session, the dialog's first callback starts login through the router with
		// request code 97, and the second calls startChat directly.
		contactPending = true;
		if (UserSession.INSTANCE.getCurrentUser() == null) {
			VisitorChatManager.showVisitorLoginDialog(this, () -> {
				Router.Companion.getInstance().build("LoginActivity").putExtra("loginTarget", "ChatNow").startForResult(CompanyDetailActivity.this, LOGIN_REQUEST_CHAT_NOW);
				return null;
			}, () -> {
					startChat();
				return null;
			});
		} else {
			startChat();
		}
	}

	public void onContactSupplierClick() {
		SensorsTracker.INSTANCE.trackPostInquiry("\u5c55\u793a\u5385\u516c\u53f8\u8be6\u60c5\u9875", "\u516c\u53f8\u8be2\u76d8", "Contact Supplier");
		// The tracking calls and the final analytics call read the intent company id, while
		// sendMail does nothing until the full detail is loaded.
		SensorsTracker.INSTANCE.trackPostInquiryDetail("\u5c55\u793a\u5385\u516c\u53f8\u8be6\u60c5\u9875", "\u516c\u53f8\u8be2\u76d8", "", companyContent.getCompanyId());
		SensorsTracker.trackKeyClick("\u8be2\u76d8", "\u5c55\u793a\u5385\u516c\u53f8\u8be6\u60c5\u9875");
		sendMail();
		AnalyticsTracker.INSTANCE.buildRequestFromPairs("130002", "T0006", companyContent.getCompanyId());
	}

	public void adjustScrollTopMargin() {
		// Gives the scroll-to-top button a 53 dp bottom margin; updateBottomBar calls this after
		// hiding the bottom bar.
		InputUtils.setMargins(scrollTopView, 0, 0, 0, InputUtils.dpToPx(53.0F));
	}

	@Override
	public void onStateChanged(boolean showScrollTop) {
		scrollTopView.setVisibility(showScrollTop ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result, cancelled ones included, goes to the share manager first. Only RESULT_OK
		// then resumes the favorite toggle or the chat that waited for login.
		shareHelper.onActivityResult(this, requestCode, resultCode, data);
		if (resultCode != RESULT_OK) return;

		switch (requestCode) {
			case LOGIN_REQUEST_SHOWROOM_ADD_FAVORITE:    // login success, add showroom to favorites
				finishFavoriteAction();
				break;
			case LOGIN_REQUEST_CHAT_NOW:
				startChat();
				break;
			default:
		}
	}

	@Override
	public void onBackPressed() {
		// When the current video player reports screen state 2, back is handled by the player and
		// the activity stays open.
		if (VideoPlayerManager.getCurrentPlayer() != null && VideoPlayerManager.getCurrentPlayer().getCurrentScreen() == 2) {
			JZVideoPlayer.backPress();
			return;
		}
		super.onBackPressed();
	}

	@Override
	public void onCancel() {
		// Logs the cancelled share with the share manager's current title and URL.
		AnalyticsTracker.INSTANCE.buildRequestFromPairs("210005", "T0017", shareHelper.getTitle(), "T0006", shareHelper.getUrl(), "T0055", "1.00.00");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_company_detail);
		// Order matters: the intent data and presenter must exist before initViews, since that
		// path lays out the header from companyContent and can read presenter.companyContent.
		companyContent = (CompanyBasicContent) getIntent().getSerializableExtra("company");
		fromFavorite = getIntent().getBooleanExtra("fromFavorite", false);
		presenter = new CompanyFavouriteHelper(this, companyContent);
		initViews();
		presenter.cancelRequests();
		shareHelper = new ShareManager(this);
		// Advanced or diamond members log one page id; every other member type logs the other.
		AnalyticsTracker.INSTANCE.trackPageView(MemberTypeChecks.isAdvanced(companyContent.getMemberType())||MemberTypeChecks.isDiamondMember(companyContent.getMemberType())? "P0060" : "P0061");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the share manager created in onCreate.
		shareHelper.release(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops any favorite animation at once and shows the static icon instead of waiting for
		// the delayed stop.
		playFavoriteAnimation(false);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// EasyPermissions reports the outcome through onPermissionsGranted or onPermissionsDenied.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SensorsTracker.INSTANCE.trackViewDetail("\u5c55\u793a\u5385\u516c\u53f8\u8be6\u60c5\u9875", "", companyContent.getCompanyId());
		// The favorite icon is refreshed so that changes made while another screen was shown
		// appear here, and a loading dialog left by requestChatInfo or startChatActivity is
		// closed.
		updateFavoriteIcon();
		if (LoadingDialog.getInstance().isShowing()) LoadingDialog.getInstance().dismiss();
	}

	private void updateCategories(CompanyBasicContent basicContent) {
		// Lays out the tabs for position 0. Free, active or zombie members get neither the
		// categories button nor its divider.
		updateTabsForMember(0, basicContent);
		if (MemberTypeChecks.isFreeActiveOrZombie(basicContent.getMemberType())) {
			findViewById(R.id.categories_divider).setVisibility(View.GONE);
			categoriesView.setVisibility(View.GONE);
		} else {
			findViewById(R.id.categories_divider).setVisibility(View.VISIBLE);
			categoriesView.setVisibility(View.VISIBLE);
		}
	}

	private void updateNavTitle(CompanyBasicContent basicContent) {
		// Operator precedence reads this as (data present and free member) or a non-GBR language.
		// A non-GBR language always shows the plain title, while GBR shows the search field for
		// paid members or null data; for example, GBR with null data shows search.
		if (basicContent != null && MemberTypeChecks.isFreeActiveOrZombie(basicContent.getMemberType())
				|| !LanguageUtil.isGbr()) {
			navTitle.setVisibility(View.VISIBLE);
			navSearch.setVisibility(View.GONE);
		} else {
			navTitle.setVisibility(View.GONE);
			navSearch.setVisibility(View.VISIBLE);
			navSearch.setOnClickListener(new ActionOneClickListener(this));
		}
	}

	final void updateScrollTopForTab(int position) {
		// The button is hidden only for a ScrollableTab that cannot scroll up; any other fragment,
		// including null, keeps it visible.
		Fragment fragment = pagerAdapter.getFragmentAt(viewPager, position);
		if (fragment instanceof ScrollableTab && !((ScrollableTab) fragment).canScrollUp()) {
			scrollTopView.setVisibility(View.GONE);
		} else {
			scrollTopView.setVisibility(View.VISIBLE);
		}
	}

	final void refreshTabFragment(int position) {
		// Leaving the first tab releases the images of the CompanyInfoFragment at index 0;
		// selecting position 0 does nothing here.
		if (position != 0) {
			Fragment fragment = pagerAdapter.getFragmentAt(viewPager, 0);
			if (fragment instanceof CompanyInfoFragment) {
				((CompanyInfoFragment) fragment).releaseImages();
			}
		}
	}

	final void startChatActivity(String userId, String comStatus){
		// If the chat SDK's TCP link is down, a non-cancelable dialog is shown and
		// MSG_CHAT_TCP_FAILED is queued for 10000 ms; onExpandedChanged cancels it and retries
		// once the link is up. Otherwise chatNowInfo must be non-null, because the name and
		// company id extras come from it.
		if (!MTSDKCore.getDefault().onTcpConnectStatus()) {
			LoadingDialog.getInstance().showNotCancelable(this, this.getString(R.string.loading));
			timeoutHandler.sendEmptyMessageDelayed(MSG_CHAT_TCP_FAILED, 10000L);
		} else {
			Intent chatIntent = new Intent(this, ChatListActivity.class);
			chatIntent.putExtra("chat_type_key", 0);
			chatIntent.putExtra("chat_id_key", userId);
			chatIntent.putExtra("chat_default_name", chatNowInfo.fullName);
			chatIntent.putExtra("companyStatus", comStatus);
			chatIntent.putExtra("companyId", chatNowInfo.companyId);
			chatIntent.putExtra("companyName", companyContent.getCompanyName());
			startActivity(chatIntent);
		}
	}

	@Override
	public void showNetworkError(String errCode, String errMsg) {
		// Shows the empty view in network-error mode with the given message; its retry button goes
		// to EmptyViewRetryListener.
		emptyPageView.setVisibility(View.VISIBLE);
		emptyPageView.setMode(BuyerPageEmptyView.Status.NetworkError);
		emptyPageView.setErrorTip(errMsg);
	}

	@Override
	public void onExpandedChanged(boolean collapsing) {
		// Acts only when collapsing is true, the TCP link is up and a timeout is still pending. It
		// then dismisses the dialog, cancels the timeout and opens chat with the cached
		// chatNowInfo.
		if (collapsing && MTSDKCore.getDefault().onTcpConnectStatus()) {
			if (timeoutHandler.hasMessages(MSG_CHAT_TCP_FAILED)) {
				LoadingDialog.getInstance().dismiss();
				timeoutHandler.removeMessages(MSG_CHAT_TCP_FAILED);
				startChatActivity(chatNowInfo.tmUserId, chatNowInfo.comStatus);
			}
		}
	}

	@Override
	public boolean isPageFinished() {
		// Reports isFinishing(), so callers can tell that the activity is closing.
		return isFinishing();
	}

	@Override
	public void onFavoriteChanged(boolean result) {
		// A true result shows the added toast and false shows the removed toast; in both cases the
		// animation plays for one more second before the static icon returns.
		playFavoriteAnimation(true);
		if (result) {
			ToastUtil.showLongToastRes(this, R.string.favorite_add_success);
		} else {
			ToastUtil.showLongToastRes(this, R.string.favorite_del_success);
		}
	}

	private void updateContent(CompanyBasicContent basicContent) {
		updateNavTitle(basicContent);
		updateCategories(basicContent);
		updateBottomBar(basicContent);
		updateCompanyInfo(basicContent);
	}

	private void updateCompanyInfo(CompanyBasicContent basicContent) {
		// The logo and favorite icon need the full CompanyContent; basic intent data fills only
		// the name and member details.
		if (basicContent instanceof CompanyContent) {
			CompanyContent companyContent = (CompanyContent) basicContent;
			ImageLoaderUtil.INSTANCE.displaySafeImage(this, companyContent.logo, logoView);
			updateFavoriteIcon();
		}
		nameView.setText(basicContent.getCompanyName());

		// Free, active or zombie members hide the whole member block, including location,
		// member-since date and badges.
		if (MemberTypeChecks.isFreeActiveOrZombie(basicContent.getMemberType())) {
			memberInfoLayout.setVisibility(View.GONE);
		} else {
			memberInfoLayout.setVisibility(View.VISIBLE);
			locationView.setText(basicContent.getLocation());
			// Shows the member-since row only when the date is present, formatted through the
			// member_since string.
			if (TextUtils.isEmpty(basicContent.getMemberSince())) {
				memberSinceLayout.setVisibility(View.GONE);
			} else {
				memberSinceLayout.setVisibility(View.VISIBLE);
				memberSinceView.setText(getString(R.string.member_since, basicContent.getMemberSince()));
			}
			// The gold and diamond badges never both show, and advanced is checked first. The
			// audited badge needs an audit type together with one of those two member levels.
			if (MemberTypeChecks.isAdvanced(basicContent.getMemberType())) {
				goldMemberView.setVisibility(View.VISIBLE);
				diamondMemberView.setVisibility(View.GONE);
			} else if (MemberTypeChecks.isDiamondMember(basicContent.getMemberType())) {
				goldMemberView.setVisibility(View.GONE);
				diamondMemberView.setVisibility(View.VISIBLE);
			} else {
				goldMemberView.setVisibility(View.GONE);
				diamondMemberView.setVisibility(View.GONE);
			}
			if (MemberTypeChecks.isAuditSupplier(basicContent.getAuditType()) &&
					(MemberTypeChecks.isAdvanced(basicContent.getMemberType()) || MemberTypeChecks.isDiamondMember(basicContent.getMemberType()))) {
				auditedSupplierView.setVisibility(View.VISIBLE);
			} else {
				auditedSupplierView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void showFavoriteError(String code, String msg) {
		playFavoriteAnimation(true);
		// Code "10013" shows the server's own message, and every other code gets the generic error
		// string. Both toasts use the application context.
		if ("10013".equals(code)) {
			ToastUtil.showLongToast(BuyerApplication.getAppContext(), msg);
		} else {
			ToastUtil.showLongToastRes(BuyerApplication.getAppContext(), R.string.favorite_operate_error);
		}
	}

	final void updateTabsForMember(int position, CompanyBasicContent basicContent) {
		// Free members get expanded tabs and no product toolbar. For other members the toolbar
		// shows on every tab except position 0; for example, position 1 shows it.
		if (MemberTypeChecks.isFreeActiveOrZombie(basicContent.getMemberType())) {
			tabStrip.setShouldExpand(true);
			productExtendToolbar.setVisibility(View.GONE);
		} else {
			tabStrip.setShouldExpand(false);
			if (position == 0) {
				productExtendToolbar.setVisibility(View.GONE);
			} else {
				productExtendToolbar.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		// Ends the share manager's loading state without sharing when the permission is refused.
		shareHelper.finishLoading(false);
	}

	@Override
	public void showLoading() {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideLoading() {
		progressBar.setVisibility(View.GONE);
	}

	private void setBottomMargin(View view, int bottomMargin) {
		// Mutates the layout params of the view's parent, not the view's own, and requires those
		// params to be CoordinatorLayout.LayoutParams or the cast fails.
		CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((ViewGroup) view.getParent()).getLayoutParams();
		params.bottomMargin = bottomMargin;
	}

	private void updateBottomBar(CompanyBasicContent basicContent) {
		// Null data is treated like a paid member, so the bar stays visible. For free members the
		// bottom margins of the parents of both views go to 0, the bar is hidden, and the
		// scroll-to-top button then gets its own 53 dp margin.
		if (basicContent == null || !MemberTypeChecks.isFreeActiveOrZombie(basicContent.getMemberType())) {
			bottomLayout.setVisibility(View.VISIBLE);
			if (!LanguageUtil.isGbr()) {
				chatView.setVisibility(View.GONE);
			} else {
				chatView.setVisibility(View.VISIBLE);
			}
		} else {
			setBottomMargin(viewPager, 0);
			setBottomMargin(scrollTopView, 0);
			bottomLayout.setVisibility(View.GONE);
			adjustScrollTopMargin();
		}
	}

	@Override
	public void showCompanyDetail(CompanyContent companyContent) {
		// Each call builds a new CompanyPagerAdapter from the full detail and rebinds the tab
		// strip; the fragment lookups in this class rely on this having run.
		emptyPageView.setVisibility(View.GONE);
		updateContent(companyContent);
		pagerAdapter = new CompanyPagerAdapter(getSupportFragmentManager(), this, companyContent);
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
	}

	@Override
	public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA share_media) {
		// Passes the chosen share platform to the share manager.
		shareHelper.share(share_media);
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
		// Passes the granted request code on to the share manager.
		shareHelper.onStoragePermissionGranted(requestCode);
	}

	@Override
	public void onDismiss() {
	}

}
