/*
 * String constants that the file's description calls activity route targets, each value being the
 * constant's own name with its first letter capitalized. Because they are const val, Kotlin and
 * Java callers get the string inlined at compile time, so a changed value only reaches callers
 * that are rebuilt against it. Each value must stay exactly as written, since a call site sees
 * only the string and a lookup by name fails on any spelling difference.
 */
package com.britevik.widget.common.route

/**
 * Description: Activity 路由目标名称
 */
object ActivityNames {
    const val productDetailActivity = "ProductDetailActivity"
    const val chooseCategoriesActivity = "ChooseCategoriesActivity"
    const val contactUsActivity = "ContactUsActivity"
    const val contactUsDetailActivity = "ContactUsDetailActivity"
    const val sendResultActivity = "SendResultActivity"
    const val loginActivity = "LoginActivity"
    const val registerActivity = "RegisterActivity"
    const val mailSendActivity = "MailSendActivity"
    const val companyDetailActivity = "CompanyDetailActivity"
    const val postSourcingRequestActivity= "PostSourcingRequestActivity"
    const val postCustomizedSourcingRequestActivity= "PostCustomizedSourcingRequestActivity"
    const val homeActivity= "HomeActivity"
    const val searchEntryActivity = "SearchEntryActivity"
    const val chattingActivity = "ChattingActivity"
    const val searchResultActivity = "SearchResultActivity"
    const val categoryEntryIndicateActivity = "CategoryEntryIndicateActivity"
    const val homeSpecialActivity = "HomeSpecialActivity"
    const val mostPopularProductsActivity = "MostPopularProductsActivity"
    const val lowMoqSpecialActivity = "LowMoqSpecialActivity"
    const val picSearchActivity = "PicSearchActivity"
    const val leafletsActivity = "LeafletsActivity"


}
