/*
 * Holds one company's listing data, including its keywords and products, and passes it between
 * Android components as a Parcelable. Status fields are stored as code strings and read through
 * small predicate helpers, and setFavorite writes the same "1"/"0" form that favorited reads. The
 * Parcel constructor and writeToParcel must keep one field order, and CREATOR exposes that
 * constructor to the platform.
 */
package com.britevik.buyers.home.module.discover

import android.os.Parcel
import android.os.Parcelable

data class SupplierInfo(var companyName: String = "",
                        var comId: String = "",
                        var relationTag: String = "",
                        var keyWords: List<String> = mutableListOf(),
                        var favoFlag: String = "0",
                        var csLevel: String = "0",
                        var auditType: String = "0",
                        var memberSince: String = "",
                        var prodList: List<Product> = mutableListOf()) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so swapping two reads would
     * put values into the wrong properties.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.createStringArrayList(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.createTypedArrayList(Product.CREATOR)
    )

    fun isGoldMember() = csLevel == "30"

    fun isDiamondMember() = csLevel == "50"

    fun hasAudit() = auditType == "1"

    fun favorited() = favoFlag == "1"

    /**
     * Stores the flag in the string form favorited() compares against, so setFavorite(true) makes
     * favorited() return true.
     */
    fun setFavorite(favorite: Boolean) {
        this.favoFlag = if (favorite) "1" else "0"
    }

    /**
     * Compares only the id and the name, unlike the generated equals, which also compares the
     * tags, flags and products.
     */
    fun sameCompany(other: SupplierInfo): Boolean {
        return this.comId == other.comId && this.companyName == other.companyName
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(companyName)
        writeString(comId)
        writeString(relationTag)
        writeStringList(keyWords)
        writeString(favoFlag)
        writeString(csLevel)
        writeString(auditType)
        writeString(memberSince)
        writeTypedList(prodList)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SupplierInfo> = object : Parcelable.Creator<SupplierInfo> {
            override fun createFromParcel(source: Parcel): SupplierInfo = SupplierInfo(source)
            override fun newArray(size: Int): Array<SupplierInfo?> = arrayOfNulls(size)
        }
    }
}
