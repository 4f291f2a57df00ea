/*
 * Static helpers for the messaging client. They cover session data from AppFlags, text for file
 * sizes and download states, and active-network checks through ConnectivityManager. They also
 * cover friend presence from MTDtManager, a keyed view over AppConfig.cache, copies between
 * message entities and their "last message" counterparts, and a guess at a file's text encoding.
 * The cache helpers share one key scheme: type 1 prefixes "GROUP", 3 prefixes "OFFICIAL", 0
 * prefixes "PERSON", and any other type uses the bare uid. So putPlaceholder, containsInCache and
 * removeFromCache reach the same entry only when given the same type, and a null type throws
 * NullPointerException in each.
 */
package com.zennoza.tm.tminner.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zennoza.tm.tminner.AppFlags;
import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.FriendModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.verification.FileDowmloadCode;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.util2.EntityCopier;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.GroupMessageDB;
import greendao.gen.LastGroupMessage;
import greendao.gen.LastPersonMessage;
import greendao.gen.PersonMessage;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * 会话、网络及消息相关的工具方法
 */
public class MessageUtil {

	/** 判断sdk是否准备完毕 */
	public static boolean isSdkReady() {
		return AppFlags.isSdkReady();
	}

	/** 获取 当前用户登录信息 */
	public static AppFlags.SessionInfo2 getSessionInfo() {
		return AppFlags.getSessionInfo();
	}

	/** 获取 当前用户uid */
	public static String getCurrentUid() {
		String uid = AppFlags.getUid();
		// Callers get "" instead of null when no uid is set.
		return uid == null ? "" : uid;
	}

	/** 较短的展开阀值 */
	public static int getShortLimit() {
		return 14;
	}

	/** 较长的展开阀值 */
	public static int getLongLimit() {
		return 26;
	}

	/** 格式化文件大小 */
	public static String formatFileSize(long size) {// 作用，把字节数转换成其他单位的
		String result = "";
		// "#.00" always prints two decimals, so 1536 bytes becomes "1.50KB" and exactly 1048576
		// bytes becomes "1.00MB". Negative sizes fall into the byte branch unchanged, e.g. "-5B".
		DecimalFormat df = new DecimalFormat("#.00");
		if (size == 0) {
			result = "0B";
		} else if (size < 1024) {
			result = size + "B";
		} else if (size < 1024 * 1024) {
			result = df.format((double) size / 1024) + "KB";
		} else if (size < 1024 * 1024 * 1024) {
			result = df.format((double) size / (1024 * 1024)) + "MB";
		} else {
			result = df.format((double) size / (1024 * 1024 * 1024)) + "GB";
		}
		return result;
	}

	/** 下载状态转换 */
	public static String getDownloadStatusText(String flag) {// 下载的文件的状态码
		String txt = "未下载";
		if (StringUtils2.isNotEmpty(flag)) {
			// A non-numeric flag throws NumberFormatException, and a number matching none of the
			// codes below keeps the default "未下载" text.
			int code = Integer.valueOf(flag);
			if (code == FileDowmloadCode.NOT_DOWNLOAD.getCode()) {
				txt = FileDowmloadCode.NOT_DOWNLOAD.getInformation();// 未下载
			} else if (code == FileDowmloadCode.DOWNLOADED.getCode()) {
				txt = FileDowmloadCode.DOWNLOADED.getInformation();// 已下载
			} else if (code == FileDowmloadCode.DOWNLOAD_PAUSE.getCode()) {
				txt = FileDowmloadCode.DOWNLOAD_PAUSE.getInformation();// 下载已暂停
			} else if (code == FileDowmloadCode.DOWNLOADING.getCode()) {
				txt = FileDowmloadCode.DOWNLOADING.getInformation();//下载中
			} else if (code == FileDowmloadCode.UPLOAD_COMPLETE.getCode()) {
				txt = FileDowmloadCode.UPLOAD_COMPLETE.getInformation();//上传完成
			} 
		}
		return txt;
	}

	/** 判断当前网络是否为wifi */
	public static boolean isWifiAvailable(Context context) {
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Only the type of the active network is checked, not whether it is connected;
		// isWifiConnected below also requires isConnected.
		NetworkInfo activeInfo = connManager.getActiveNetworkInfo();
		if (activeInfo != null && activeInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			return true;
		} else {
			return false;
		}
	}

	/** wifi是否连接 */
	public static boolean isWifiConnected(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
		// The conditional binds looser than &&, so a non-null network must be both connected and
		// of Wi-Fi type.
		return (networkInfo == null) ? false : networkInfo.isConnected()
				&& networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/** 移动数据是否连接 */
	public static boolean isMobileConnected(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// Same rule as isWifiConnected, applied to the mobile type.
		return (networkInfo == null) ? false : networkInfo.isConnected()
				&& networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	/** 对方是否在线 */
	public static boolean isFriendOnline(String groupUid) {
		// Any device in ONLINE, BUSY or LEAVE status sets the result to true. A PC or WEB device
		// also ends the loop at once, while a mobile device lets the scan continue without
		// changing the outcome. Other equipment types and statuses never count.
		FriendModel friendModel = MTDtManager.getDefault().findFriendModelByFriendUid(groupUid);
		boolean result = false;
		if (StringUtils2.isNotEmpty(friendModel)) {
			if (StringUtils2.isNotBlank(friendModel.getStatusList().toString())) {
				result = false;
				for (Messages.EquipmentStatus equipmentStatus : friendModel.getStatusList()) {
					if (equipmentStatus.getStatus() == Messages.Status.ONLINE
							|| equipmentStatus.getStatus() == Messages.Status.BUSY
							|| equipmentStatus.getStatus() == Messages.Status.LEAVE) {
						if (equipmentStatus.getEquipment() == Messages.Equipment.PC
								|| equipmentStatus.getEquipment() == Messages.Equipment.WEB) {
							result = true;
							break;
						} else if (equipmentStatus.getEquipment() == Messages.Equipment.MOBILE_ANDROID
								|| equipmentStatus.getEquipment() == Messages.Equipment.MOBILE_IOS) {
							result = true;
						}
					}
				}
			}
		}
		return result;
	}

	public static void putPlaceholder(String uid, Integer type) {
		if (type.equals(1)) {
			// The value stored is null, and containsInCache tests only the key.
			AppConfig.cache.put("GROUP" + uid, null);
		} else if (type.equals(3)) {
			AppConfig.cache.put("OFFICIAL" + uid, null);
		} else if (type.equals(0)) {
			AppConfig.cache.put("PERSON" + uid, null);
		} else {
			AppConfig.cache.put(uid, null);
		}
	}

	/**
	 * 获取字符长度，中文字符按3计
	 */
	public static int countChars(String content) {
		// Characters from U+4E00 to U+9FA5 add 3 and every other character adds 1, so "ab中" counts
		// 5.
		String regex = "[\u4e00-\u9fa5]";
		Pattern p = Pattern.compile(regex);
		int count = 0;
		String[] contentArray = content.split("");
		for (int i = 0; i < contentArray.length; i++) {
			// Empty elements of the split array are never counted.
			if (!contentArray[i].isEmpty()) {
				if (p.matcher(contentArray[i]).matches()) {
					count += 3;
				} else {
					count += 1;
				}
			}
		}
		return count;
	}

	public static boolean containsInCache(String uid, Integer type) {
		if (type.equals(1)) {
			return AppConfig.cache.containsKey("GROUP" + uid);
		} else if (type.equals(3)) {
			return AppConfig.cache.containsKey("OFFICIAL" + uid);
		} else if (type.equals(0)) {
			return AppConfig.cache.containsKey("PERSON" + uid);
		} else {
			return AppConfig.cache.containsKey(uid);
		}
	}

	public static void clearCache() {
		AppConfig.cache.clear();
	}

	public static void removeFromCache(String uid, Integer type) {
		if (type.equals(1)) {
			AppConfig.cache.remove("GROUP" + uid);
		} else if (type.equals(3)) {
			AppConfig.cache.remove("OFFICIAL" + uid);
		} else if (type.equals(0)) {
			AppConfig.cache.remove("PERSON" + uid);
		} else {
			AppConfig.cache.remove(uid);
		}
	}

	/** 将 PersonMessage 类 转换成 LastPersonMessage 类 */
	public static LastPersonMessage toLastPersonMessage(PersonMessage personMessage) {
		// After EntityCopier fills the result from the source, the copied id is cleared so the new
		// object does not carry the source row's key, and a null msg becomes "". The three
		// converters below follow the same steps.
		LastPersonMessage result = new LastPersonMessage();
		EntityCopier.copy(personMessage, result);
		result.setId(null);
		if (result.getMsg() == null) {
			result.setMsg("");
		}
		return result;
	}

	/** 将 LastPersonMessage 类 转换成 PersonMessage 类 */
	public static PersonMessage toPersonMessage(LastPersonMessage lastPersonMessage) {
		PersonMessage result = new PersonMessage();
		EntityCopier.copy(lastPersonMessage, result);
		result.setId(null);
		if (result.getMsg() == null) {
			result.setMsg("");
		}
		return result;
	}

	/** 将 GroupMessageDB 类 转换成 LastGroupMessage 类 */
	public static LastGroupMessage toLastGroupMessage(GroupMessageDB groupMessage) {
		LastGroupMessage result = new LastGroupMessage();
		EntityCopier.copy(groupMessage, result);
		result.setId(null);
		if (result.getMsg() == null) {
			result.setMsg("");
		}
		return result;
	}

	/** 将 LastGroupMessage 类 转换成 GroupMessageDB 类 */
	public static GroupMessageDB toGroupMessageDB(LastGroupMessage lastGroupMessageDB) {
		GroupMessageDB result = new GroupMessageDB();
		EntityCopier.copy(lastGroupMessageDB, result);
		result.setId(null);
		if (result.getMsg() == null) {
			result.setMsg("");
		}
		return result;
	}

	/** 根据字符流来判断文件编码 */
	public static String detectFileEncoding(String filePath) throws Exception {
		BufferedInputStream inputStreamReder = new BufferedInputStream(new FileInputStream(filePath));
		int p;
		try {
			// The first byte becomes the high 8 bits and the second the low 8 bits, so bytes 0xFE
			// 0xFF give 0xfeff and "UTF-16BE".
			p = (inputStreamReder.read() << 8) + inputStreamReder.read();
		} finally {
			// Closing in finally releases the file even if a read throws.
			inputStreamReder.close();
		}
		String code = null;
		switch (p) {
		case 0xefbb:
			code = "UTF-8";
			break;
		case 0xfffe:
			code = "Unicode";
			break;
		case 0xfeff:
			code = "UTF-16BE";
			break;
		case 0x5c75:
			code = "ANSI|ASCII";
			break;
		default:
			// Any unmatched value lands here, including an empty file, where both reads return -1
			// and the sum is -257.
			code = "GBK";
		}
		return code;
	}

}
