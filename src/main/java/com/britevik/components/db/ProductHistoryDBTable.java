/*
 * Declares an eighteen-column table schema as string constants and returns it through the DBTable
 * overrides. Every column is TEXT, the price, flag and time columns included. Comparing or sorting
 * them in SQL is therefore done by string, so "10" sorts before "9".
 */
package com.britevik.components.db;

import com.britevik.business.db.DBTable;

public class ProductHistoryDBTable extends DBTable {

    public final static String TABLE_NAME = "producthistory";

    public final static String CATEGORY_ID_ = "categoryId";

    /**
     * Constant names differ from their stored strings: CATEGORY_PRODUCT_ID_ is "productId" and
     * AS_FLAG_ is "as_". SQL must use the stored strings.
     */
    public final static String CATEGORY_PRODUCT_ID_ = "productId";

    public final static String NAME_ = "productName";

    public final static String PRODUCT_IMAGE_ = "productImageUrl";

    public final static String COMPANY_NAME_ = "companyName";

    public final static String UNIT_PRICE_ = "unitPrice";

    public final static String UNIT_TYPE_ = "unitType";

    public final static String MIN_ORDER_ = "minOrder";

    public final static String TRADE_TERM_ = "tradeTerms";

    public final static String GOLD_MEMBER_FLAG_ = "goldMember";

    public final static String AS_FLAG_ = "as_";

    public final static String FPRODUCT_FLAG_ = "fProduct";

    /**
     * The stored column is spelled "vistTime", and raw SQL must use that exact spelling.
     */
    public final static String VISIT_TIME_ = "vistTime";

    public final static String IS_FAVORITE_ = "isfavorite";

    public final static String PROD_KEYWORD = "prodKeyword";

    public final static String HAS_VIDEO = "hasVideo";

    public final static String LANGUAGE = "language";

    public final static String PRICE_INFO = "priceInfo";

    /**
     * The array order sets the column order, which differs from the order the constants are
     * declared in. The trailing comma adds no column.
     */
    @Override
    public String[] toColumns() {
        return new String[]{
                CATEGORY_PRODUCT_ID_ + " TEXT", NAME_ + " TEXT",
                COMPANY_NAME_ + " TEXT", PRODUCT_IMAGE_ + " TEXT",
                UNIT_PRICE_ + " TEXT", UNIT_TYPE_ + " TEXT", MIN_ORDER_ + " TEXT",
                TRADE_TERM_ + " TEXT",
                GOLD_MEMBER_FLAG_ + " TEXT", AS_FLAG_ + " TEXT",
                FPRODUCT_FLAG_ + " TEXT", CATEGORY_ID_ + " TEXT",
                VISIT_TIME_ + " TEXT", IS_FAVORITE_ + " TEXT", PROD_KEYWORD + " TEXT",
                HAS_VIDEO + " TEXT", LANGUAGE + " TEXT", PRICE_INFO + " TEXT",
        };
    }

    @Override
    public String tableName() {
        return TABLE_NAME;
    }

}
