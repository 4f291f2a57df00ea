/*
 * Fallback builder for unrecognised share kinds. It returns createContent's base content, with
 * platform, picture and link set and no platform text.
 */
package com.britevik.components.share.builder

import android.content.Context
import com.britevik.components.module.SourceContent
import com.britevik.socialshare.module.ShareContent
import com.umeng.socialize.bean.SHARE_MEDIA

class DefaultShareBuilder(context: Context?, oldContent: SourceContent, shareMedia: SHARE_MEDIA) : ShareBuilder(context, oldContent, shareMedia) {

    override fun build(): ShareContent {
        return createContent()
    }
}
