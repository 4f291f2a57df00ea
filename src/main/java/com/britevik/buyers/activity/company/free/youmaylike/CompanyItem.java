/*
 * Grid entry for a company row. It has type TYPE_COMPANY and span 2, so it fills a whole row of
 * the two-column grid.
 */
package com.britevik.buyers.activity.company.free.youmaylike;

import com.britevik.buyers.activity.module.showroom.RecommendCompany;
import com.britevik.widget.common.module.CompanyBasicContent;

public class CompanyItem extends RecommendItem {
    public CompanyBasicContent companyContent;

    /**
     * A RecommendCompany is stored through its CompanyBasicContent type.
     */
    public CompanyItem(RecommendCompany companyContent) {
        super(TYPE_COMPANY, 2);
        this.companyContent = companyContent;
    }

    public CompanyItem(CompanyBasicContent companyContent) {
        super(TYPE_COMPANY, 2);
        this.companyContent = companyContent;
    }
}
