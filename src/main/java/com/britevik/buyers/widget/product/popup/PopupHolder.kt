/*
 * Declares an empty singleton object with no members or state.
 */
package com.britevik.buyers.widget.product.popup

object PopupHolder
