package com.britevik.buyers.activity.home.home.hotproducts

/**
 * The hot categories come with the intent, so the page asks the server nothing; the presenter
 * only holds the page while it lives.
 */
class HotProductsByCategoriesPresenter : HotProductsByCategoriesContract.Presenter()
