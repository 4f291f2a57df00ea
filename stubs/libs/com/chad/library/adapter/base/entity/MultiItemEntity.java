/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves here: a small
 * working replacement of the members the app calls.
 */
package com.chad.library.adapter.base.entity;

/** An item that says which of a multi-type adapter's layouts shows it. */
public interface MultiItemEntity {
    int getItemType();
}
