/*
 * Fills share content that promotes the app itself. Every platform gets a link tagged with utm
 * query parameters. Known platforms also get title and text strings that embed the plain web
 * address. The tracked link replaces the one createContent copied from webUri, while the
 * per-platform strings are set only when a context is present.
 */
package com.britevik.components.share.builder

import android.content.Context
import com.britevik.common.log.MobileUtils
import com.britevik.components.R
import com.britevik.components.module.SourceContent
import com.britevik.socialshare.module.ShareContent
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.bean.SHARE_MEDIA.*

/**
 * App share content.
 */
class AppShareBuilder(context: Context?, oldContent: SourceContent, shareMedia: SHARE_MEDIA) : ShareBuilder(context, oldContent, shareMedia) {

    // Appends four utm parameters to webUri in a fixed order. A webUri of u yields
    // u?utm_source=<platform text,
    // lower-cased>&utm_medium=social&utm_campaign=buyerappshare&utm_content=<MobileUtils.getUtmContent()>.
    private fun buildTrackingUrl(): String {
        var shareUrl = "" + content.webUri + "?"
        shareUrl += "utm_source="
        // Uses the SHARE_MEDIA value's string form, lower-cased, as the source tag.
        shareUrl += "$platform".toLowerCase()
        shareUrl += "&"
        shareUrl += "utm_medium=social"
        shareUrl += "&"
        shareUrl += "utm_campaign=buyerappshare"
        shareUrl += "&"
        shareUrl += "utm_content="
        shareUrl += MobileUtils.getUtmContent()
        return shareUrl
    }

    override fun build(): ShareContent {

        return createContent().also {
            // Set before the context check, so the tracked link is kept even when context is null
            // and no text is filled.
            it.linkUrl = buildTrackingUrl()
            if (context != null) {
                // The texts embed content.webUri rather than the tracked link, so only linkUrl
                // carries the utm parameters. Platforms not listed here keep just the base fields.
                when (platform) {
                    FACEBOOK -> {
                        it.apply {
                            accessoryTitle = context.getString(R.string.share_app_title)
                            accessoryDescription = context.getString(R.string.share_app_content, content.webUri)
                        }
                    }
                    TWITTER -> {
                        it.apply {
                            accessoryTitle = context.getString(R.string.share_app_title)
                            shareText = context.getString(R.string.share_app_content, content.webUri)
                        }
                    }
                    LINKEDIN -> {
                        it.apply {
                            accessoryTitle = context.getString(R.string.share_app_title)
                            shareText = context.getString(R.string.share_app_content, content.webUri)
                        }
                    }
                    GOOGLEPLUS -> {
                        it.apply {
                            shareText = context.getString(R.string.share_app_content, content.webUri)
                        }
                    }
                    PINTEREST -> {
                        it.apply {
                            shareText = context.getString(R.string.share_app_content, content.webUri)
                        }
                    }
                    WHATSAPP -> {
                        it.apply {
                            shareText = context.getString(R.string.share_app_content, content.webUri)
                        }
                    }
                    WEIXIN -> {
                        it.apply {
                            accessoryTitle = context.getString(R.string.share_app_title)
                            accessoryDescription = context.getString(R.string.share_app_content, content.webUri)
                        }
                    }
                    // EMAIL gets a subject and a long text instead of shareText. Both draw on the
                    // same title and content strings that the other platforms use.
                    EMAIL -> {
                        it.apply {
                            subject = context.getString(R.string.share_app_title)
                            shareLongText = context.getString(R.string.share_app_content, content.webUri)
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
