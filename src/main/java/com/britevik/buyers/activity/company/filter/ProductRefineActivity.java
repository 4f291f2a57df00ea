/*
 * Lets the user pick one product group, or one of its child groups, and returns that choice to the
 * screen that opened this one. onCreate reads the extras and wires the list taps to choose, which
 * calls finishWith at once for an open group. For an encrypted group, choose stores the group's
 * level in pendingLevel and opens a ProductGroupLockDialog. The answer to the password then
 * arrives through showError or showProductGroup, and showProductGroup finishes with the level
 * stored earlier. When no group list came with the intent, the list is loaded from MemberApi.
 */
package com.britevik.buyers.activity.company.filter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.module.showroom.ProductGroup;
import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.widget.common.activity.BaseCompatActivity;
import com.britevik.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Refines a showroom's product list by product group ("companyId", "productGroup",
 * "selectedGroup", "selectedVideo" extras). An encrypted group asks for its password first and a
 * wrong one is refused. The choice goes back as the filter map ("siftMap") and the chosen group.
 */
public class ProductRefineActivity extends BaseCompatActivity implements ProductRefineContact.View {

    /**
     * Null when the opener passed no "productGroup" extra, which makes onCreate fetch the groups.
     * Both click listeners index into this list by position.
     */
    ArrayList<ProductGroup> productGroups;
    /**
     * Stays null until the first encrypted group is chosen, so showError has no dialog to write to
     * before then. Each encrypted choice replaces it with a new dialog.
     */
    ProductGroupLockDialog lockDialog;
    final ProductRefinePresenter passwordChecker = new ProductRefinePresenter(this);
    /**
     * Handed to the adapter along with the groups. It is not changed here, since the group
     * returned is the one just chosen.
     */
    private ProductGroup selectedGroup;
    private String companyId;
    private ExpandableListView groupListView;
    private View loadingView;
    private ImageView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_refine);
        ((TextView) findViewById(R.id.common_title_name)).setText(R.string.product_refine_title);
        // Finishing without setResult gives the opener RESULT_CANCELED, so its current filter
        // stays as it was.
        findViewById(R.id.common_title_back_button).setOnClickListener(v -> finish());
        groupListView = findViewById(R.id.product_group_list);
        loadingView = findViewById(R.id.progress_bar);
        emptyView = findViewById(R.id.empty_view);
        Intent intent = getIntent();
        companyId = intent.getStringExtra("companyId");
        productGroups = intent.getParcelableArrayListExtra("productGroup");
        selectedGroup = intent.getParcelableExtra("selectedGroup");
        // A group with children returns false, which lets ExpandableListView expand or collapse it
        // itself. A group without children counts as a choice at level "1".
        groupListView.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            ProductGroup group = productGroups.get(groupPosition);
            if (group.isHaveChild()) {
                return false;
            }
            choose(group, "1");
            return true;
        });
        // Only groups with children have child rows, so childGroup is always present here, and a
        // child is chosen at level "2".
        groupListView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            choose(productGroups.get(groupPosition).childGroup.get(childPosition), "2");
            return true;
        });
        // Three cases: no list was passed, so show the spinner and fetch by companyId; an empty
        // list shows the empty image; otherwise the list is bound straight away.
        if (productGroups == null) {
            loadingView.setVisibility(View.VISIBLE);
            MemberApi.fetchGroups(new ProductGroupsResponseHandler(this), companyId);
        } else if (productGroups.isEmpty()) {
            showEmptyGroups();
        } else {
            showProductGroups();
        }
    }

    void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    void showEmptyGroups() {
        groupListView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    void showProductGroups() {
        emptyView.setVisibility(View.GONE);
        groupListView.setVisibility(View.VISIBLE);
        groupListView.setAdapter(new ProductGroupAdapter(this, productGroups, selectedGroup));
    }

    /**
     * Remembers the level of the encrypted group waiting for its password, so showProductGroup can
     * put the right "groupLevel" in the result.
     */
    private String pendingLevel;

    /**
     * An encrypted group is chosen only once its password is accepted.
     */
    private void choose(ProductGroup group, String level) {
        if (group.isEncryptGroup()) {
            pendingLevel = level;
            lockDialog = new ProductGroupLockDialog(this, new EncryptGroupPasswordListener(this, group));
            lockDialog.show();
        } else {
            finishWith(group, level);
        }
    }

    @Override
    public void showError(String err) {
        LoadingDialog.getInstance().dismiss();
        if (lockDialog != null) {
            lockDialog.showError(TextUtils.isEmpty(err) ? getString(R.string.product_group_encrypt_error) : err);
        }
    }

    @Override
    public void showProductGroup(ProductGroup group, boolean isGroup) {
        LoadingDialog.getInstance().dismiss();
        // A reply that is not a group counts as a refused password. showError(null) then shows the
        // default message, and the lock dialog stays open for another try.
        if (!isGroup) {
            showError(null);
            return;
        }
        if (lockDialog != null) {
            lockDialog.dismiss();
        }
        // pendingLevel was set by the choose call that opened this dialog, so a top-level group
        // returns "1" and a child returns "2".
        finishWith(group, pendingLevel);
    }

    private void finishWith(ProductGroup group, String level) {
        // For example, child group "g7" chosen through the lock dialog gives siftMap {keyword:"",
        // groupId:"g7", groupLevel:"2"}. The chosen group goes back too, with selectedVideo set to
        // false.
        HashMap<String, String> siftMap = new HashMap<>();
        siftMap.put("keyword", "");
        siftMap.put("groupId", group.groupId);
        siftMap.put("groupLevel", level);
        Intent data = new Intent();
        data.putExtra("siftMap", siftMap);
        data.putExtra("selectedGroup", group);
        data.putExtra("selectedVideo", false);
        setResult(RESULT_OK, data);
        finish();
    }
}
