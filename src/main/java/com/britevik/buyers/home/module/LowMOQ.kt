package com.britevik.buyers.home.module

/**
 * A low-MOQ category of the home feed.
 */
class LowMOQ(var cateCode: String? = null,
             var cateName: String? = null,
             var cateImage: String? = null,
             var fromOld: String? = null)
