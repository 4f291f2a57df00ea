package com.britevik.buyers.activity.special.home

/**
 * The special topic's product tab and its pager adapter, under the names the home lists use.
 */
typealias HomeSpecialFragment = ProductListFragment

typealias HomeSpecialFragmentPagerAdapter = SpecialDetailPagerAdapter
