package com.britevik.buyers.activity.customerservice;

import android.text.TextUtils;

import com.britevik.components.db.BuyerDBManager;
import com.britevik.components.module.db.SearchRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * What the home screen recommends from: the user's recent product searches.
 */
public class Util {

    /** The recent product keywords, the latest first, joined by commas; "" when there are none. */
    public static String getRecommendProductSearchWord() {
        List<String> words = new ArrayList<>();
        for (SearchRecord record : BuyerDBManager.getInstance().refreshRecentKeywordsList("ProductsStatus")) {
            words.add(record.recentKeywords);
        }
        return TextUtils.join(",", words);
    }
}
