/*
 * Binds supplier search results to list rows, reusing each row's views through a holder kept in
 * the row's tag. Each bound row shows the name, badges, join year, location and a three-column
 * grid of main products. A row is recolored when its id is in the visited list, gets a
 * CompanyClickListener, and reports an exposure event. Callers feed rows through clearCompanies
 * and addCompanies and set keyword, relateIndex and resultNum beforehand, because both binding and
 * the click listener read those values for tracking.
 */
package com.britevik.buyers.activity.search.result.companyproduct;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.buyers.activity.module.search.SearchCompany;
import com.britevik.buyers.activity.module.search.SearchCompanyProduct;
import com.britevik.buyers.activity.search.adapter.GridSpacingDecoration;
import com.britevik.components.action.SensorsTracker;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.common.util.MemberTypeChecks;

import java.util.ArrayList;

public class SupplierResultAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, resolve strings and colors, and start the detail screen from
     * CompanyClickListener.
     */
    Context context;
    /**
     * Held by reference, not copied. Its order defines row positions and the page numbers sent to
     * tracking.
     */
    ArrayList<SearchCompany> companies;
    /**
     * Reassigned on every getView call, so it refers only to the row currently being bound.
     */
    private ViewHolder holder;
    /**
     * Ids of companies the user has opened. Duplicates are kept, and any id present gives that
     * company's name the visited color.
     */
    public ArrayList<String> selectedIds;
    String keyword = "";
    String relateIndex = "";

    /**
     * Total result count sent with exposure and click events; it stays 0 until setResultNum is
     * called.
     */
    int resultNum = 0;

    public SupplierResultAdapter(Context context, ArrayList<SearchCompany> companies) {
        this.context = context;
        this.companies = companies;
        this.selectedIds = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return companies.size();
    }

    @Override
    public Object getItem(int position) {
        return companies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View contentView = convertView;
        // A null convertView means there is no row to recycle, so a new row is inflated and its
        // views are looked up once and cached in the tag.
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.company_list_item, null);
            holder = new ViewHolder();
            holder.wholeLayout = (LinearLayout) contentView.findViewById(R.id.whole_ll);
            holder.nameView = (TextView) contentView.findViewById(R.id.companyname_textview);
            holder.locationView = (TextView) contentView
                    .findViewById(R.id.company_location_textview);
            holder.dateView = (TextView) contentView.findViewById(R.id.company_date_textview);

            holder.productList = (RecyclerView) contentView.findViewById(R.id.company_product_info_rv);
            holder.locationLayout = contentView.findViewById(R.id.company_location_layout);
            holder.dateLayout = contentView.findViewById(R.id.company_date_layout);
            holder.memberTypeLayout = contentView.findViewById(R.id.membertype_linearlayout);
            holder.goldMemberLayout = contentView.findViewById(R.id.gold_member_linearlayout);
            holder.diamondMemberLayout = contentView.findViewById(R.id.diamond_member_linearlayout);
            holder.auditLayout = contentView.findViewById(R.id.audit_supplier_linearlayout);

            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }

        SearchCompany company = companies.get(position);
        holder.nameView.setText(company.getCompanyName());
        // The advanced check runs first, so a member type matching both checks shows only the gold
        // badge.
        if (MemberTypeChecks.isAdvanced(company.getMemberType().trim())) {

            holder.goldMemberLayout.setVisibility(View.VISIBLE);
            holder.diamondMemberLayout.setVisibility(View.GONE);
        } else if (MemberTypeChecks.isDiamondMember(company.getMemberType().trim())) {
            holder.goldMemberLayout.setVisibility(View.GONE);
            holder.diamondMemberLayout.setVisibility(View.VISIBLE);
        } else {
            holder.goldMemberLayout.setVisibility(View.GONE);
            holder.diamondMemberLayout.setVisibility(View.GONE);
        }

        if (MemberTypeChecks.isAuditSupplier(company.getAuditType())) {
            holder.auditLayout.setVisibility(View.VISIBLE);
        } else {
            holder.auditLayout.setVisibility(View.GONE);
        }

        // An empty or null year hides the whole date row instead of showing a blank member-since
        // text.
        if (TextUtils.isEmpty(company.companyQualificaYear)) {
            holder.dateLayout.setVisibility(View.GONE);
        } else {
            holder.dateLayout.setVisibility(View.VISIBLE);
            holder.dateView.setText(context.getString(R.string.member_since, company.companyQualificaYear));
        }

        // This runs after the four visibilities above are set, so the badge strip collapses only
        // when no badge, audit mark or year is shown.
        if (holder.goldMemberLayout.getVisibility() == View.GONE
                && holder.diamondMemberLayout.getVisibility() == View.GONE
                && holder.auditLayout.getVisibility() == View.GONE
                && holder.dateLayout.getVisibility() == View.GONE) {
            holder.memberTypeLayout.setVisibility(View.GONE);
        } else {
            holder.memberTypeLayout.setVisibility(View.VISIBLE);
        }

        holder.locationLayout.setVisibility(View.VISIBLE);
        holder.locationView.setText(company.getLocation());

        ArrayList<SearchCompanyProduct> companyProducts = company.mainProduct;
        // A new product adapter is built on every bind; a null or empty product list hides the
        // grid.
        if (companyProducts != null && companyProducts.size() > 0) {
            holder.productList.setVisibility(View.VISIBLE);
            CompanyProductAdapter adapter = new CompanyProductAdapter(context, company.mainProduct);
            holder.productList.setNestedScrollingEnabled(false);
            holder.productList.setLayoutManager(new GridLayoutManager(holder.productList.getContext(), 3));
            // Recycled rows keep their decorations, so spacing is added only when the grid has
            // none; adding it on each bind would stack the gaps.
            if (holder.productList.getItemDecorationCount() == 0) {
                holder.productList.addItemDecoration(new GridSpacingDecoration(InputUtils.dip2px(holder.productList.getContext(), 10f), 3));
            }
            holder.productList.setAdapter(adapter);
        } else {
            holder.productList.setVisibility(View.GONE);
        }


        setCompanyNameColor(contentView, holder.nameView, company);
        if (company != null) {
            AnalyticsTracker.INSTANCE.buildRequestFromPairs("170001",
                    "T0022", String.valueOf(position), "T0006", company.getCompanyId());
        }

        // A new listener is attached on each bind, so a recycled row opens the company now at this
        // position rather than the one it showed before.
        holder.wholeLayout.setOnClickListener(new CompanyClickListener(this, company));
        // Sent on every bind, so a row scrolled back into view is reported again. The page number
        // uses the same index / 20 + 1 rule as the click event.
        SensorsTracker.INSTANCE.trackSearchResultProductExposure(
                "1",
                "suppliers",
                keyword,
                "",
                getEffectiveKeyword(),
                "",
                resultNum,
                relateIndex,
                "",
                company.getCompanyId(),
                (companies.indexOf(company) / 20) + 1,
                20,
                companies.indexOf(company)
        );
        return contentView;
    }

    public void setResultNum(int resultNum) {
        this.resultNum = resultNum;
    }

    /**
     * A null or empty list is ignored and causes no redraw.
     */
    public void addSelectedIds(ArrayList<String> selectedIds) {
        if (selectedIds != null && selectedIds.size() != 0) {
            this.selectedIds.addAll(selectedIds);
            notifyDataSetChanged();
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Does not notify the list; the change shows on the next notifying call, such as addCompanies.
     */
    public void clearCompanies() {
        companies.clear();
    }

    /**
     * Appends rather than replaces, so a fresh result set needs clearCompanies first.
     */
    public void addCompanies(ArrayList<SearchCompany> companies) {
        this.companies.addAll(companies);
        notifyDataSetChanged();
    }

    // The keyword is only reported when a relate index is set
    final String getEffectiveKeyword() {
        if (TextUtils.isEmpty(relateIndex)) {
            return "";
        }
        return keyword;
    }

    /**
     * Per-row view cache stored in the row's tag and filled once, when the row is inflated.
     */
    static class ViewHolder {
        LinearLayout wholeLayout;
        TextView nameView;
        TextView locationView;
        TextView dateView;
        RecyclerView productList;
        LinearLayout locationLayout;
        LinearLayout dateLayout;
        LinearLayout memberTypeLayout;
        LinearLayout goldMemberLayout;
        LinearLayout diamondMemberLayout;
        LinearLayout auditLayout;
    }

    /**
     * Both branches set a color, so a recycled row never keeps the previous company's name color.
     */
    private void setCompanyNameColor(View view, TextView companyNameView, SearchCompany company) {
        if (selectedIds.contains(company.getCompanyId())) {
            companyNameView.setTextColor(context.getResources().getColor(R.color.table_line));
        } else {
            companyNameView.setTextColor(context.getResources().getColor(R.color.color_1470cc));
        }
    }

    public void setRelateIndex(String relateIndex) {
        this.relateIndex = relateIndex;
    }

    /**
     * Always redraws, so a visited name changes color at once; the same id may be added more than
     * once.
     */
    public void addSelectedId(String id) {
        selectedIds.add(id);
        notifyDataSetChanged();
    }
}
