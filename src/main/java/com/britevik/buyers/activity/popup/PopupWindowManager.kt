package com.britevik.buyers.activity.popup

/**
 * The popup helper under the name the video list's popups use.
 */
typealias PopupWindowManager = com.britevik.buyers.activity.message.PopupHelper
