package com.britevik.buyers.activity.module.home

import com.britevik.buyers.home.module.video.VideoItem

/**
 * One page of videos.
 */
class VideoListContent : ArrayList<VideoItem>()
