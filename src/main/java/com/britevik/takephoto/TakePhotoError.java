package com.britevik.takephoto;

/**
 * 拍照错误
 */
public enum  TakePhotoError {

    //无效的 activity
    ACTIVITY_NOT_FOUND,

    //找不到路径
    FILE_NOT_FOUND,

    //内存溢出
    OUT_OF_MEMORY,

    //内存卡不存在
    SDCARD_NOT_FOUND,

    //压缩失败
    COMPRESS_FAILED,
}
