/*
 * Fills product share content per platform on top of createContent's platform, picture and link.
 * Each branch picks a title, description or text from string resources, passing the product name,
 * company name or web address as arguments. Nothing is added when context is null or the platform
 * is not listed.
 */
package com.britevik.components.share.builder

import android.content.Context
import com.britevik.components.R
import com.britevik.components.module.SourceContent
import com.britevik.socialshare.module.ShareContent
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.bean.SHARE_MEDIA.*

class ProductShareBuilder(context: Context?, oldContent: SourceContent, shareMedia: SHARE_MEDIA) : ShareBuilder(context, oldContent, shareMedia) {
    override fun build(): ShareContent {
        return createContent().also {
            if (context != null) {
                when (platform) {
                    FACEBOOK -> {
                        it.apply {
                            // FACEBOOK uses the accessory fields only and leaves shareText unset.
                            accessoryTitle = context.getString(R.string.share_content1, content.productName)
                            accessoryDescription = context.getString(R.string.share_content2)
                        }
                    }

                    TWITTER -> {
                        it.apply {
                            // The TWITTER text carries the web address, unlike the LINKEDIN,
                            // GOOGLEPLUS and PINTEREST branches below.
                            shareText = context.resources.getString(R.string.twitterinfo, content.webUri)
                            accessoryTitle = context.getString(R.string.linkedindescription)
                        }
                    }
                    LINKEDIN -> {
                        it.apply {
                            // Each argument gets a colon prefix, so a product named Lamp passes
                            // ":Lamp". The empty second argument leaves the address out of this
                            // text.
                            shareText = context.getString(R.string.share_product_message_share_text, ":" + content.productName, "")
                            accessoryTitle = context.getString(R.string.linkedindescription)
                        }
                    }
                    GOOGLEPLUS -> {
                        it.apply {
                            shareText = context.getString(R.string.share_product_message_share_text, ":" + content.productName, "")
                        }
                    }
                    PINTEREST -> {
                        it.apply {
                            shareText = context.getString(R.string.share_product_message_share_text, ":" + content.productName, "")
                        }
                    }
                    WHATSAPP -> {
                        it.apply {
                            // Only WHATSAPP fills the second argument, so for Lamp at address u
                            // the arguments are ":Lamp" and ":u".
                            shareText = context.getString(R.string.share_product_message_share_text, ":" + content.productName, ":" + content.webUri)
                        }
                    }
                    WEIXIN -> {
                        it.apply {
                            // WEIXIN uses the bare product name as its title and the
                            // colon-prefixed text as its description.
                            accessoryTitle = content.productName
                            accessoryDescription = context.getString(R.string.share_product_message_share_text, ":" + content.productName, "")
                        }
                    }
                    EMAIL -> {
                        it.apply {
                            subject = context.getString(R.string.email_share_title_product)
                            // The email long text takes the product name, company name and web
                            // address, in that order.
                            shareLongText = context.getString(R.string.email_share_content, content.productName, content.companyName, content.webUri)
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
