/*
 * A data-less row standing for the home feed's menu.
 */
package com.britevik.buyers.home.module.adapter

class Menu : MainAdapterType {
    override fun getItemType() = MainAdapterType.MENU
}
