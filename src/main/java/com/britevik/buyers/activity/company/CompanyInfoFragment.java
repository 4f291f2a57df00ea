/*
 * Tab fragment that shows a company's profile inside a NestedScrollView. onCreate reads the
 * CompanyContent from the arguments, and onCreateView inflates the layout, looks up every field
 * view and then binds them through setupViews. The member type decides the layout. Free, active or
 * zombie members get a shorter profile, a tappable product line and a bottom bar with chat and
 * contact buttons. Other members get the full profile and their website. The small listener
 * classes call back into the package-private methods here, and those methods forward to the
 * hosting CompanyDetailActivity when one is attached.
 */
package com.britevik.buyers.activity.company;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.company.free.productlist.FreeSupplierProductListActivity;
import com.britevik.buyers.activity.module.showroom.CompanyContent;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.common.util.LanguageUtil;
import com.britevik.widget.common.util.MemberTypeChecks;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@Instrumented
public class CompanyInfoFragment extends Fragment implements ScrollableTab {
    /**
     * Root of the inflated layout; also used for scroll queries in canScrollUp and scrollToTop.
     */
    NestedScrollView scrollView;
    /**
     * Set in onCreate from the "company" argument and read by the bind methods and by the click
     * listeners in this package.
     */
    CompanyContent company;

    private TextView accountRegisteredIn;
    private TextView businessType;
    private TextView businessScope;
    private TextView mainProducts;
    private TextView trademark;
    private TextView annualTurnover;
    private TextView employeeNumber;
    private TextView lastLoginDate;
    private TextView lastLoginDateFree;

    private TextView contactPerson;
    private TextView position;
    private TextView department;
    private TextView telephone;
    private TextView mobile;
    private TextView faxNumber;
    private TextView zipCode;
    private TextView companyAddress;
    private TextView website;

    RelativeLayout imageContainer;
    private TextView description;
    private TextView viewAll;

    View bottomNavLayout;
    View navChat;
    View navContactSupplier;

    /**
     * Set through setListener from the ScrollableTab contract.
     */
    ContentStateListener listener;

    /**
     * Created only when the company has a picture or video; otherwise it stays null, which
     * releaseImages checks.
     */
    CompanyDetailImageView imageView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, and its root is the NestedScrollView itself,
        // which is returned as the fragment's view.
        scrollView = (NestedScrollView) inflater.inflate(R.layout.fragment_company_info, null);

        accountRegisteredIn = scrollView.findViewById(R.id.account_registered_in);
        businessType = scrollView.findViewById(R.id.business_type);
        businessScope = scrollView.findViewById(R.id.business_range);
        mainProducts = scrollView.findViewById(R.id.main_products);
        trademark = scrollView.findViewById(R.id.trade_mark);
        annualTurnover = scrollView.findViewById(R.id.annual_turnover);
        employeeNumber = scrollView.findViewById(R.id.employees);
        lastLoginDate = scrollView.findViewById(R.id.last_login_date);
        lastLoginDateFree = scrollView.findViewById(R.id.last_login_date_free);
        contactPerson = scrollView.findViewById(R.id.contact_person);
        position = scrollView.findViewById(R.id.position);
        department = scrollView.findViewById(R.id.department);
        telephone = scrollView.findViewById(R.id.telephone);
        mobile = scrollView.findViewById(R.id.mobile);
        faxNumber = scrollView.findViewById(R.id.fax_number);
        zipCode = scrollView.findViewById(R.id.zip_code);
        companyAddress = scrollView.findViewById(R.id.address);
        website = scrollView.findViewById(R.id.website);

        imageContainer = scrollView.findViewById(R.id.image_container);

        description = scrollView.findViewById(R.id.description);
        viewAll = scrollView.findViewById(R.id.view_all);

        bottomNavLayout = scrollView.findViewById(R.id.nav_bottom_layout);
        navChat = scrollView.findViewById(R.id.nav_chat);
        navContactSupplier = scrollView.findViewById(R.id.nav_contact_supplier);

        // Binding runs only after every view lookup above, because each bind method writes into
        // these fields.
        setupViews();

        return scrollView;
    }

    private void setupViews() {
        bindBasicInfo();
        bindContactInfo();
        setupHeader();
        setupNavBar();

        // The scroll listener is attached last, after all content is bound.
        scrollView.setOnScrollChangeListener(new CompanyScrollListener(this));
    }

    private void setupNavBar() {
        // Only free, active or zombie members see the bottom bar; for all other member types it is
        // hidden and no nav listeners are attached.
        if (MemberTypeChecks.isFreeActiveOrZombie(company.getMemberType())) {
            bottomNavLayout.setVisibility(View.VISIBLE);

            // Within that bar, chat is visible only when LanguageUtil.isGbr() is true; contact
            // supplier is always shown.
            if (!LanguageUtil.isGbr()) {
                navChat.setVisibility(View.GONE);
            } else {
                navChat.setVisibility(View.VISIBLE);
            }

            //聊天
            navChat.setOnClickListener(new ChatNavClickListener(this));

            //联系供应商
            navContactSupplier.setOnClickListener(new ContactNavClickListener(this));
        } else {
            bottomNavLayout.setVisibility(View.GONE);
        }
    }

    private void setupHeader() {
        // The header container is filled only when there is a picture or video, so imageView is
        // null in the other case.
        if (company.hasPicOrVideo()) {
            imageView = new CompanyDetailImageView(imageContainer.getContext(), company);
            imageContainer.addView(imageView);

            imageContainer.setVisibility(View.VISIBLE);
        } else {
            imageContainer.setVisibility(View.GONE);
        }

        description.setText(company.description);
        // The description starts collapsed, so collapseDescription's "170004" event is also logged
        // once when the view is set up, not only on user taps.
        collapseDescription();
        ((ViewGroup) (viewAll.getParent())).setOnClickListener(new ToggleDescriptionClickListener(this));
    }

    private void bindContactInfo() {
        bindText(contactPerson, company.contactPerson);
        bindText(position, company.position);
        bindText(department, company.department);
        bindText(telephone, company.telephone);
        bindText(mobile, company.mobile);
        bindText(faxNumber, company.fax);
        bindText(zipCode, company.zipCode);
        bindText(companyAddress, company.companyAddress);

        // For free members the website view itself is hidden, rather than its parent block as
        // bindText does, and the homepage is not bound.
        if (MemberTypeChecks.isFreeActiveOrZombie(company.getMemberType())) {
            website.setVisibility(View.GONE);
        } else {
            bindText(website, company.homepage);
        }

        telephone.setSelected(true);
        mobile.setSelected(true);
        website.setSelected(true);

        // The listeners are attached even when a block is hidden; each listener checks for an
        // empty value before launching anything.
        telephone.setOnClickListener(new TelephoneClickListener(this));
        mobile.setOnClickListener(new MobileClickListener(this));
        website.setOnClickListener(new HomepageClickListener(this));
    }

    /**
     * Fields that are not bound for the current member type keep whatever visibility the layout
     * gives them.
     */
    private void bindBasicInfo() {
        bindText(businessType, company.businessType);
        bindText(mainProducts, company.mainProducts);

        if (MemberTypeChecks.isFreeActiveOrZombie(company.getMemberType())) {
            // For free members main products is capped at three lines ending in an ellipsis, and
            // tapping it opens the full product list.
            mainProducts.setSelected(true);
            mainProducts.setMaxLines(3);
            mainProducts.setEllipsize(TextUtils.TruncateAt.END);

            mainProducts.setOnClickListener(new ProductListClickListener(this));

            bindText(accountRegisteredIn, company.getMemberSince());
            bindText(lastLoginDateFree, company.lastLoginDate);
        } else {
            bindText(businessScope, company.businessScope);
            bindText(trademark, company.trademark);
            bindText(annualTurnover, company.annualTurnover);
            bindText(employeeNumber, company.employeeNumber);
            bindText(lastLoginDate, company.lastLoginDate);
        }
    }

    @Override
    public void setListener(ContentStateListener listener) {
        this.listener = listener;
    }

    /**
     * Binds a value or hides its block: an empty or null text hides the parent ViewGroup, so the
     * label and the value disappear together, while a present value makes the parent visible
     * again.
     */
    private void bindText(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            //hide whole block if value is not present
            ((ViewGroup) textView.getParent()).setVisibility(View.GONE);
            return;
        }
        ((ViewGroup) textView.getParent()).setVisibility(View.VISIBLE);
        textView.setText(text);
    }

    @Override
    public boolean canScrollUp() {
        // A negative direction asks whether the content can still scroll up, so this is true
        // whenever the view is not at its top.
        return scrollView.canScrollVertically(-1);
    }

    @Override
    public void scrollToTop() {
        scrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment expects arguments holding a serialized CompanyContent under "company";
        // without them company stays null, and the setup methods read it without a check.
        Bundle bundle = getArguments();
        if (bundle != null) {
            company = (CompanyContent) bundle.getSerializable("company");
        }
    }

    /**
     * Passes the same CompanyContent on under the "company" extra.
     */
    final void openProductList() {
        startActivity(
                new Intent(getActivity(), FreeSupplierProductListActivity.class)
                        .putExtra("company", company)
        );
    }

    final void onChatClicked() {
        // getActivity returns null when the fragment is detached, so taps in that state do
        // nothing.
        if (getActivity() == null) {
            return;
        }

        // Only a CompanyDetailActivity host receives the call; any other host ignores the tap.
        if (getActivity() instanceof CompanyDetailActivity) {
            ((CompanyDetailActivity) getActivity()).onChatClick();
        }
    }

    final void onContactSupplierClicked() {
        if (getActivity() == null) {
            return;
        }

        if (getActivity() instanceof CompanyDetailActivity) {
            ((CompanyDetailActivity) getActivity()).onContactSupplierClick();
        }
    }

    private void collapseDescription() {
        // Logs event "170004" with the company id under "T0006", then limits the description to
        // seven lines ending in an ellipsis.
        AnalyticsTracker.instance.buildRequestFromPairs("170004",
                "T0006", company.getCompanyId());
        viewAll.setText(R.string.view_all);
        description.setEllipsize(TextUtils.TruncateAt.END);
        description.setMaxLines(7);
    }

    private void expandDescription() {
        // Logs event "170003" with the company id, then removes the ellipsis and the line limit.
        AnalyticsTracker.instance.buildRequestFromPairs("170003",
                "T0006", company.getCompanyId());

        viewAll.setText(R.string.view_less);
        description.setEllipsize(null);
        description.setMaxLines(Integer.MAX_VALUE);
    }

    final void toggleDescription() {
        // viewAll's selected state is the expanded flag. It starts unselected, so the first tap
        // selects it and expands, and the second tap collapses again.
        viewAll.setSelected(!this.viewAll.isSelected());
        if (viewAll.isSelected()) {
            expandDescription();
        } else {
            collapseDescription();
        }
    }

    /**
     * Stops the header image view; does nothing when no header was created.
     */
    public void releaseImages() {
        if (imageView != null) {
            imageView.stop();
        }
    }

    /**
     * The lifecycle overrides below only forward each callback to the GrowingIO and Sensors Data
     * SDKs after the framework call.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
