package com.britevik.takephoto

/** The picture search's name for the pickers' callback. */
typealias PhotoCallback = TakePhotoCallback
