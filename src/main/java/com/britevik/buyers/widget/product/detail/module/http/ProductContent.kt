/*
 * Holds one product's detail data and passes it between Android components as a Parcelable, while
 * also serving as the overview block of the product detail list. CREATOR builds an empty instance
 * and fills it through readFrom, which must read fields in the same order that writeToParcel
 * writes them. isCompared and isCustomize turn flags that arrive as the string "1" into booleans.
 */
package com.britevik.buyers.widget.product.detail.module.http

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.britevik.buyers.widget.product.detail.module.adapter.ProductDetailAdapterType
import com.britevik.widget.common.module.CompanyBasicContent

class ProductContent :Parcelable,ProductDetailAdapterType{
    var productId:String? = null
    var productName:String? = null
    var productImage:ArrayList<String>? = null
    var azurePlayUrl: String? = null
    var playUrl:String? = null
    var detailUrl:String? = null
    var categoryCode: String? = null
    var webAddress:String? = null
    var mainProduct = false
    var oemTagExist:String? = null
    var favorite = false
    var tradeInfo: ProductTradeInfo? = null
    var productProperty:ArrayList<ProductProperty>? = null
    var activityInfo: ProductSampleActivityInfo? = null
    var companyInfo: CompanyBasicContent? = null
    var priceInfo: String? = null
    var prodKeyword: String? = null

    var hasVideo:Int = 0

    /**
     * compared starts as an empty string, so isCompared is false until the value "1" is set. A
     * null value also gives false, because TextUtils.equals treats null as unequal to "1".
     */
    var compared :String? = ""
    fun isCompared()= TextUtils.equals(compared,"1")
    fun isCustomize() =  TextUtils.equals("1",oemTagExist)

    constructor()
    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding, removing or
     * reordering a field must change both methods together. A function rather than a second
     * constructor: the JSON reader (fastjson) builds a Kotlin class by its no-argument constructor
     * only when that is its only one.
     */
    private fun readFrom(parcel: Parcel) = apply {
        productId = parcel.readString()
        productName = parcel.readString()
        productImage = parcel.createStringArrayList()
        azurePlayUrl = parcel.readString()
        playUrl = parcel.readString()
        detailUrl = parcel.readString()
        categoryCode = parcel.readString()
        webAddress = parcel.readString()
        // Each boolean travels as one byte: writeToParcel writes 1 or 0, and any non-zero byte
        // reads back as true.
        mainProduct = parcel.readByte() != 0.toByte()
        oemTagExist = parcel.readString()
        favorite = parcel.readByte() != 0.toByte()
        // The nested type's class loader is passed so the framework can find its CREATOR when it
        // rebuilds the object.
        tradeInfo = parcel.readParcelable(ProductTradeInfo::class.java.classLoader)
        // The ProductProperty companion serves as the Creator here. A null list written by
        // writeTypedList comes back as null, not as an empty list.
        productProperty = parcel.createTypedArrayList(ProductProperty)
        activityInfo = parcel.readParcelable(ProductSampleActivityInfo::class.java.classLoader)
        prodKeyword = parcel.readString()
        hasVideo = parcel.readInt()
        compared = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(productName)
        parcel.writeStringList(productImage)
        parcel.writeString(azurePlayUrl)
        parcel.writeString(playUrl)
        parcel.writeString(detailUrl)
        parcel.writeString(categoryCode)
        parcel.writeString(webAddress)
        parcel.writeByte(if (mainProduct) 1 else 0)
        parcel.writeString(oemTagExist)
        parcel.writeByte(if (favorite) 1 else 0)
        parcel.writeParcelable(tradeInfo, flags)
        parcel.writeTypedList(productProperty)
        parcel.writeParcelable(activityInfo, flags)
        parcel.writeString(prodKeyword)
        parcel.writeInt(hasVideo)
        parcel.writeString(compared)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every ProductContent is shown as the overview block, which is type 0 in
     * ProductDetailAdapterType.
     */
    override fun getItemType(): Int {
       return ProductDetailAdapterType.overview
    }

    companion object CREATOR : Parcelable.Creator<ProductContent> {
        override fun createFromParcel(parcel: Parcel): ProductContent {
            return ProductContent().readFrom(parcel)
        }

        /**
         * Only allocates the slots; each element stays null until it is filled by
         * createFromParcel.
         */
        override fun newArray(size: Int): Array<ProductContent?> {
            return arrayOfNulls(size)
        }
    }
}
