package com.britevik.buyers.activity.company.advance;

/**
 * The company products list's load-more row: the same row as CustomLoadMoreView.
 */
public class ProductLoadMoreView extends CustomLoadMoreView {
}
