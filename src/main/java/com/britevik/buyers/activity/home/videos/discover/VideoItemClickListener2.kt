/*
 * Opens a detail page when a video row is tapped. The row's item is read from the adapter, and its
 * video type, plus its related type for operated videos, chooses the page.
 */
package com.britevik.buyers.activity.home.videos.discover

import com.britevik.buyers.activity.module.home.VideoListItem
import com.britevik.components.video.VideoRelateType
import com.britevik.components.video.VideoType
import com.senierr.adapter.internal.ViewHolder

/**
 * 视频点击监听
 */
class VideoItemClickListener2(
    private val fragment: DiscoverVideosFragment
) : com.senierr.adapter.internal.ViewHolderWrapper.OnItemClickListener() {

    override fun onClick(viewHolder: ViewHolder?, position: Int) {
        val data = fragment.multiTypeAdapter.getDataList()
        val item = data[position] as VideoListItem
        // For example, an OPERATE item with relatedType COMPANY calls
        // openCompanyDetail(companyId), while any NORMAL item opens the product page by productId.
        when (VideoType.fromValue(item.videoType)) {
            VideoType.OPERATE -> {
                when (VideoRelateType.fromValue(item.relatedType)) {
                    VideoRelateType.PRODUCT -> fragment.openProductDetail(item.productId)
                    VideoRelateType.COMPANY -> fragment.openCompanyDetail(item.companyId)
                }
            }
            VideoType.NORMAL -> {
                fragment.openProductDetail(item.productId)
            }
        }
    }
}
