/*
 * Group header row of the scroll table, always reporting the group item type.
 */
package com.britevik.components.module.comparetable

data class ScrollTableDataGroup(
    var groupName: String = ""
    ): ScrollTableItemType {

    override fun getItemType(): Int {
        return ScrollTableItemType.TYPE_GROUP
    }
}
