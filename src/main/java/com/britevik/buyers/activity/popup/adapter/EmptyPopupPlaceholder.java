/*
 * Declares an empty package-private class with no members.
 */
package com.britevik.buyers.activity.popup.adapter;

class EmptyPopupPlaceholder {
}
