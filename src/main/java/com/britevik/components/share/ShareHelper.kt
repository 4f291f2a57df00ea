/*
 * Builds platform-ready share content from a SourceContent by picking a builder from its
 * sourceTag. It also opens an app store page for a given package name.
 */
package com.britevik.components.share

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.britevik.components.module.SourceContent
import com.britevik.components.share.builder.AppShareBuilder
import com.britevik.components.share.builder.DefaultShareBuilder
import com.britevik.components.share.builder.ProductShareBuilder
import com.britevik.components.share.builder.ShowRoomShareBuilder
import com.britevik.components.share.builder.VideoShareBuilder
import com.britevik.socialshare.module.ShareContent
import com.umeng.socialize.bean.SHARE_MEDIA

object ShareHelper {
    @JvmStatic
    fun create(context: Context?, content: SourceContent, share_media: SHARE_MEDIA): ShareContent {
        // Any tag that is empty or matches no listed type, UNKNOWN included, falls through to
        // DefaultShareBuilder, which sets only platform, picture and link.
        val shareType = ShareType.fromValue(content.sourceTag)
        return when (shareType) {
            ShareType.SHOWROOM -> ShowRoomShareBuilder(context, content, share_media).build()
            ShareType.PRODUCT -> ProductShareBuilder(context, content, share_media).build()
            ShareType.AD -> VideoShareBuilder(context, content, share_media).build()
            ShareType.APP -> AppShareBuilder(context, content, share_media).build()
            else -> DefaultShareBuilder(context, content, share_media).build()
        }
    }


    @JvmStatic
    fun openMarket(context: Context?, packageName: String) {
        try {
            val url = "market://details?id=$packageName"
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            context?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }

    }
}
