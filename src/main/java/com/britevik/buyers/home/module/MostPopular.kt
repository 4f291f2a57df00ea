package com.britevik.buyers.home.module

/**
 * A most-popular category of one country.
 */
class MostPopular(var cateCode: String? = null,
                  var cateName: String? = null,
                  var cateImage: String? = null)
