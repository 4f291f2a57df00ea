package com.britevik.components.module.comparetable

/**
 * One compared property: its name and a value per product. With type "0" a value is a list of
 * lines, with type "1" one text.
 */
data class ScrollTableData(
    var propName: String? = "",
    var propValue: List<Any?> = emptyList(),
    var type: String? = "1"
) : ScrollTableItemType {
    override fun getItemType(): Int {
        return ScrollTableItemType.TYPE_ITEM
    }
}
