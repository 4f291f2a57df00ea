/*
 * Turns server results into the flat entry list that YouMayLikeCompanyAndProductAdapter shows.
 * toCompanyItems maps each company to one CompanyItem. toItems writes each recommended company as
 * a CompanyItem followed by one ProductItem per product.
 */
package com.britevik.buyers.activity.company.free.youmaylike;

import com.britevik.buyers.activity.module.showroom.RecommendCompany;
import com.britevik.widget.common.module.CompanyBasicContent;
import com.britevik.widget.common.module.search.SearchProduct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ItemFactory {
    public static List<RecommendItem> toCompanyItems(List<CompanyBasicContent> companyContents) {
        // Null and empty input both return the immutable empty list, so callers must not add to
        // the result.
        if (companyContents == null || companyContents.isEmpty()) {
            return Collections.emptyList();
        }

        List<RecommendItem> result = new ArrayList<>();
        for (CompanyBasicContent item : companyContents) {
            result.add(new CompanyItem(item));
        }

        return result;
    }

    public static List<RecommendItem> toItems(List<RecommendCompany> raw) {
        if (raw == null || raw.isEmpty()) {
            return Collections.emptyList();
        }

        // The capacity assumes about two products per company; for example, 4 companies reserve 12
        // slots. It only sizes the first allocation.
        List<RecommendItem> result = new ArrayList<>(raw.size() * 3);
        for (RecommendCompany item : raw) {
            // A company with no products is dropped entirely, including its header row. For input
            // [A with 2 products, B with none], the result is A, A1, A2.
            if (item.recommendProducts == null || item.recommendProducts.isEmpty()) {
                continue;
            }

            // 第一项是公司信息
            result.add(new CompanyItem(item));
            // 其他项是产品
            for (SearchProduct product : item.recommendProducts) {
                result.add(new ProductItem(item.getCompanyId(), product));
            }
        }

        return result;
    }
}
