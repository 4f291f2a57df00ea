/*
 * Names of the subdirectories used to sort stored files into avatars, pictures, voice, online
 * files and temporary files.
 */
package com.zennoza.tm.tminner.util;

/**
 * 文件夹名称
 */
public interface FileDirectory {
    public static final String headDir = "head";// 头像
    public static final String pictureDir = "picture";// 图片
    public static final String voiceDir = "voice";// 语音
    public static final String onlineFileDir = "online_file";// 在线文件
    public static final String tempDir = "temp"; // 临时文件
}
