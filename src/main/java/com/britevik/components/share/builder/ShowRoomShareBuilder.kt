/*
 * Fills showroom share content per platform on top of createContent's base fields, building titles
 * and texts around the company name and web address. Branches run only with a non-null context,
 * and unlisted platforms keep the base content.
 */
package com.britevik.components.share.builder

import android.content.Context
import com.britevik.components.R
import com.britevik.components.module.SourceContent
import com.britevik.socialshare.module.ShareContent
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.bean.SHARE_MEDIA.*

class ShowRoomShareBuilder(context: Context?, oldContent: SourceContent, shareMedia: SHARE_MEDIA) : ShareBuilder(context, oldContent, shareMedia) {
    override fun build(): ShareContent {
        return createContent().also {

            if (context != null) {
                when (platform) {
                    FACEBOOK -> {
                        it.apply {
                            // The FACEBOOK title embeds the company name; its description takes no
                            // argument.
                            accessoryTitle = context.getString(R.string.share_showRoom_title_content, content.companyName)
                            accessoryDescription = context.getString(R.string.share_showRoom_contents)
                        }
                    }

                    TWITTER -> {

                        it.apply {
                            // TWITTER uses its own string with the web address, while its title
                            // reuses the LinkedIn description string.
                            shareText = context.resources.getString(R.string.twitterinfosupplier, content.webUri)
                            accessoryTitle = context.getString(R.string.linkedindescription)
                        }
                    }
                    LINKEDIN -> {
                        it.apply {
                            // The single argument is an empty string here, so the LINKEDIN and
                            // GOOGLEPLUS texts carry no address.
                            shareText = context.getString(R.string.share_showRoom_share_text, "")
                            accessoryTitle = context.getString(R.string.linkedindescription)
                        }
                    }
                    GOOGLEPLUS -> {
                        it.apply {
                            shareText = context.getString(R.string.share_showRoom_share_text, "")
                        }
                    }
                    PINTEREST -> {
                        it.apply {
                            // PINTEREST and WHATSAPP pass the address with a colon prefix, so an
                            // address u becomes ":u".
                            shareText = context.getString(R.string.share_showRoom_share_text, ":" + content.webUri)
                        }
                    }
                    WHATSAPP -> {
                        it.apply {
                            shareText = context.getString(R.string.share_showRoom_share_text, ":" + content.webUri)
                        }
                    }
                    WEIXIN -> {
                        it.apply {
                            // WEIXIN titles the share with the bare company name and uses the
                            // address-free text as its description.
                            accessoryTitle = content.companyName
                            accessoryDescription = context.getString(R.string.share_showRoom_share_text, "")
                        }
                    }
                    EMAIL -> {
                        it.apply {
                            subject = context.getString(R.string.email_share_title)
                            // The email long text takes the company name and then the product
                            // name, with no web address.
                            shareLongText = context.getString(R.string.email_share_showroom, content.companyName, content.productName)
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
