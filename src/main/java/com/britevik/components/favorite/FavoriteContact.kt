/*
 * Contract for favorites: the view receives updated or error results, and presenters add or remove
 * favorites, sharing one updateFavoriteState that each of the four callbacks calls on success.
 */
package com.britevik.components.favorite

import android.content.ContentValues
import android.widget.ImageView
import com.britevik.common.context.ContextHolder
import com.britevik.common.context.ContextSource
import com.britevik.components.db.BuyerDBHelper

/**
 * <p>Title:     FavoriteContact</p>
 */
interface FavoriteContact {

    interface View: ContextSource {
        fun onFavoriteUpdated(isFavorite: Boolean, view: ImageView?)

        fun onFavoriteError(code: String?, message: String?)
    }

    abstract class Presenter: ContextHolder() {

        abstract fun addFavorite(id: String?, remark: String?, view: ImageView?)

        abstract fun removeFavorite(id: String?, view: ImageView?)

        /**
         * Stores the flag as the text "true" or "false" in producthistory rows whose productId
         * matches; a null id becomes an empty string.
         */
        open fun updateFavoriteState(isFavorite: Boolean, id: String?) {
            val contentValues = ContentValues()
            contentValues.put("isfavorite", isFavorite.toString())
            BuyerDBHelper.getInstance().update("producthistory", contentValues,
                    "productId=?", arrayOf(id ?: ""))
        }
    }
}
