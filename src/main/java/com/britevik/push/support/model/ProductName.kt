package com.britevik.push.support.model

/**
 * The products that share the push and chat services; app.properties names this app's one.
 */
enum class ProductName {
    BUYER, BUYER_OLD, SUPPLIER
}
