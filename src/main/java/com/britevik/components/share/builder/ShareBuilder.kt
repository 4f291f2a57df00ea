/*
 * Base class for the share builders: it holds the context, source content and platform.
 * createContent starts every result with platform, picture URL and web link, which subclasses then
 * add to or overwrite.
 */
package com.britevik.components.share.builder

import android.content.Context
import com.britevik.components.module.SourceContent
import com.britevik.socialshare.module.ShareContent
import com.umeng.socialize.bean.SHARE_MEDIA

abstract class ShareBuilder(
        val context: Context?,
        val content: SourceContent,
        val platform: SHARE_MEDIA
) {

    fun createContent(): ShareContent{
        return ShareContent().apply {
            platform = this@ShareBuilder.platform


            picUrl = content.picUri
            linkUrl = content.webUri
        }
    }

    abstract fun build(): ShareContent
}
