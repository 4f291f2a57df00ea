/*
 * Static helpers with no shared state: vendor status bar dark icons, file copy, size, delete and
 * extension checks, bitmap saving, byte-width truncation, encoding sniffing, message search with
 * match positions, network, foreground and keyboard checks, cookie clearing and span highlighting.
 * isImageFile and isSupportedFile build on getFileExtension, truncateToWidth on isChineseChar,
 * searchMessage on findRegexMatch, and setStatusBarDarkMode on the two vendor setters. Several
 * methods swallow failures and return false, null or a default, while saveBitmap and
 * detectTextEncoding let exceptions reach the caller.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zennoza.tm.tminner.android.pojo.message.PictureExtend;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.verification.FileDowmloadCode;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.task.MessageType2;
import com.prirator.android.lib.util.StringUtils2;
import com.tm.support.mic.tmsupmicsdk.bean.RecordSearchInfoVm;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MicSdkUtils {

    /**
     * 设置状态栏深色浅色切换
     */
    public static int setStatusBarDarkMode(Activity activity) {

        // Tries MIUI, then Meizu, then the platform flag and stops at the first that works; the
        // result says which: 1 MIUI, 2 Meizu, 3 light status bar flag, 0 when none applied, as
        // below API 19 or on API 19 to 22 without either vendor hook.
        if (Build.VERSION.SDK_INT >= 19) {
            boolean isDarkFont = setMiuiStatusBarDarkMode(activity.getWindow(), true);
            if (isDarkFont) {
                return 1;
            }

            isDarkFont = setMeizuStatusBarDarkMode(activity.getWindow(), true);
            if (isDarkFont) {
                return 2;
            }
            //状态栏亮色且黑色字体
            if (Build.VERSION.SDK_INT >= 23) {
                // setSystemUiVisibility replaces the decor view's whole flag set, so system UI
                // flags set earlier are cleared here.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                return 3;
            }
        }
        return 0;
    }


    /**
     * Returns false when the source is missing or any step throws; otherwise makes the target's
     * parent folders, replaces any existing target with an empty file and copies the source with
     * one FileChannel.transferTo call from offset 0.
     */
    public static boolean copyFile(String fromPath, String toPath) {
        File fromFile = new File(fromPath);
        File toFile = new File(toPath);

        try {
            if (!fromFile.exists()) {
                return false;
            }
            if (!toFile.exists()) {
                File parentFile = toFile.getParentFile();
                if(!parentFile.exists()){
                    parentFile.mkdirs();
                }
                toFile.createNewFile();
            } else {
                toFile.delete();
                toFile.createNewFile();
            }
            FileChannel fi = new FileInputStream(fromFile).getChannel();
            FileChannel fo = new FileOutputStream(toFile).getChannel();
            FileChannel fromChannel = null;
            FileChannel toChannel = null;
            try {
                fromChannel = fi;
                toChannel = fo;
                fromChannel.transferTo(0, fromChannel.size(), toChannel);

            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } finally {
                if (fromChannel != null) {
                    fromChannel.close();
                }
                if (toChannel != null) {
                    toChannel.close();
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Resolves the MIUI-only LayoutParams class and its dark-mode constant by reflection and calls
     * the window's setExtraFlags; on other ROMs the lookup throws, the exception is swallowed and
     * false lets setStatusBarDarkMode fall through to Meizu.
     */
    public static boolean setMiuiStatusBarDarkMode(Window window, boolean enable) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                @SuppressLint("PrivateApi")
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The constant is static, so the object passed to getInt is ignored.
                int darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (enable) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    /**
     * Reads the static Meizu bit and this window's meizuFlags field by reflection, sets or clears
     * that bit, and writes the params back with setAttributes so the window applies them; false
     * when the fields are absent.
     */
    public static boolean setMeizuStatusBarDarkMode(Window window, boolean enable) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (enable) {
                    // e.g. flags 0b0100 with bit 0b0001 become 0b0101 when enabling and return to
                    // 0b0100 when disabling; other bits stay as they were.
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception ignored) {
            }
        }
        return result;
    }


    /**
     * 根据字符的字节长度截取字符串
     *
     * @param msg    要截取的字符串
     * @param maxLen 最大字节长度
     */
    public static String truncateToWidth(String msg, int maxLen) {
        // Counts 3 per Chinese char, its UTF-8 byte length, and 1 per other char, and cuts before
        // the first char that pushes the sum past maxLen; e.g. "ab中文" with maxLen 5 sums 1, 2, 5,
        // 8, so endIndex is 3 and "ab中" is returned.
        int tempLen = 0;
        int endIndex = 0;

        for (int i = 0; i < msg.length(); i++) {
            boolean isChinese = isChineseChar(msg.charAt(i));

            if (isChinese) {
                tempLen = tempLen + 3;
            } else {
                tempLen = tempLen + 1;
            }

            if (tempLen > maxLen) {
                endIndex = i;
                break;
            }
        }
        String retStr = msg;
        if (endIndex != 0) {
            retStr = msg.substring(0, endIndex);
        }
        return retStr;
    }

    /**
     * Only chars from 0x4E00 through 0x9FA5 inclusive count, so Chinese punctuation such as the
     * full-width comma weighs 1 in truncateToWidth.
     */
    public static boolean isChineseChar(char ch) {
        // 根据字节码判断
        if (ch >= 0x4E00 && ch <= 0x9FA5) {
            return true;
        }
        return false;
    }

    /**
     * 格式化文件的大小，字节换算MB
     */
    public static String formatFileSize(long fileSize) {
        // #.00 always prints two decimals with half-even rounding, e.g. 1536 bytes gives 1536 /
        // 1024 = 1.5 and "1.50KB"; each unit starts at the next power of 1024, so 1048576 is
        // "1.00MB".
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        String fileSizeString;
        if (StringUtils2.isEmpty(fileSize)) {
            return "0B";
        } else if (fileSize == 0) {
            return "0B";
        } else if (fileSize < 1024) {//1024
            fileSizeString = fileSize + "B";
        } else if (fileSize < 1048576) {//1048576
            fileSizeString = decimalFormat.format(((double) fileSize) / 1024) + "KB";
        } else if (fileSize < 1073741824) {
            fileSizeString = decimalFormat.format(((double) fileSize) / 1048576) + "MB";
        } else {
            fileSizeString = decimalFormat.format(((double) fileSize) / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * Writes bmp as a quality-100 JPEG to destDir/fileName, replacing any file there, then blocks
     * the calling thread for 500 ms and posts a BizMtNotice on BizRxBus. The notice goes out only
     * when writing threw nothing; errors are printed and the method returns normally.
     */
    public static void saveBitmapAndNotify(Bitmap bmp, String destDir, String fileName) {

        File dir = new File(destDir);
        if (!dir.exists()) {
            dir.mkdirs();// 创建文件夹
        }

        File bitFile = new File(destDir, fileName);
        if (bitFile.exists()) {
            bitFile.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(bitFile);
            // 第一个参数：图片格式，第二个参数：图片质量，100为最高，0为最差，第三个参数：保存文件的FileOutputStream对象
            bmp.compress(Bitmap.CompressFormat.JPEG, 100,
                    fos);
            fos.flush();
            fos.close();
            Thread.sleep(500);
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(1045)));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            // On success fos is already closed and a second close does nothing; this close matters
            // when an exception skipped the first one.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Compares the getFileExtension result with five lowercase names, case-sensitively, so "A.PNG"
     * is false; a name without an extension gets "unkonw" and is false too.
     */
    public static boolean isImageFile(String fileName) {
        String temp = getFileExtension(fileName);
        if (temp.equals("png") || temp.equals("gif") || temp.equals("bmp") ||
                temp.equals("jpg") || temp.equals("jpeg")) {
            return true;
        }
        return false;
    }

    /**
     * Unlike saveBitmapAndNotify, the file is named from TimeUtils.getCurrentTimeMillis() plus
     * ".jpg", quality is 80, no notice is posted and IOException reaches the caller.
     */
    public static void saveBitmap(Bitmap bmp, String destDir) throws IOException {
        File dir = new File(destDir);
        if (!dir.exists()) {
            dir.mkdirs();// 创建文件夹
        }
        BufferedOutputStream bos = new BufferedOutputStream(
                new FileOutputStream(new File(dir, TimeUtils.getCurrentTimeMillis() + ".jpg")));
// 第一个参数：图片格式，第二个参数：图片质量，100为最高，0为最差，第三个参数：保存文件的FileOutputStream对象
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
    }

    /**
     * Reads only the first two bytes, joins them big-endian into one int and maps four known
     * values to a name, with GBK for anything else. An empty file reads -1 twice, giving (-1 << 8)
     * + -1 = -257, which also ends as GBK; a missing file throws to the caller.
     */
    public static String detectTextEncoding(String filePath) throws Exception {
        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(filePath));
        int p = (bis.read() << 8) + bis.read();
        bis.close();
        String code = null;
        switch (p) {
            case 0x5c75:
                code = "ANSI|ASCII";
                break;
            case 0xefbb:
                code = "UTF-8";
                break;
            case 0xfffe:
                code = "Unicode";
                break;
            case 0xfeff:
                code = "UTF-16BE";
                break;
            default:
                code = "GBK";
        }
        return code;
    }


    /**
     * Returns the text after the last dot, keeping its case, or "unkonw" for null, empty, dotless
     * or dot-ending names; e.g. "a.tar.gz" gives "gz", ".bashrc" gives "bashrc" and "notes." gives
     * "unkonw".
     */
    public static String getFileExtension(String fileName) {
        String temp = "unkonw";
        if (fileName != null && fileName.length() > 0) {
            int i = fileName.lastIndexOf('.');
            if (i > -1 && i < fileName.length() - 1) {
                temp = fileName.substring(i + 1);
            }
        }
        return temp;
    }

    /**
     * Accepts the five image extensions of isImageFile plus spreadsheet, document, slide, pdf and
     * txt ones, with the same case-sensitive match.
     */
    public static boolean isSupportedFile(String fileName) {
        String temp = getFileExtension(fileName);
        if (temp.equals("png") || temp.equals("gif") || temp.equals("bmp") ||
                temp.equals("jpg") || temp.equals("jpeg")
                || temp.equals("xlsx") || temp.equals("xls")
                || temp.equals("docx") || temp.equals("doc")
                || temp.equals("pptx") || temp.equals("ppt") || temp.equals("pdf")
                || temp.equals("txt")) {
            return true;
        }
        return false;
    }

    /**
     * 获取下载状态的转换
     *
     * @param strCode 相应状态码
     * @return 供外界调用，获取传入状态吗相应的对应的下载状态的中文描述
     */
    public static String getDownloadStatusText(String strCode) {

        //默认为未下载
        String statusText = "未下载";

        // A code StringUtils2.isNotEmpty rejects keeps the default text; any other must parse as a
        // decimal int, or Integer.valueOf throws NumberFormatException to the caller.
        if (StringUtils2.isNotEmpty(strCode)) {

            int code = Integer.valueOf(strCode);

            // Codes are compared in this order and the first equal enum supplies the text; a code
            // matching none keeps the default.
            if (code == FileDowmloadCode.NOT_DOWNLOAD.getCode()) {

                statusText = FileDowmloadCode.NOT_DOWNLOAD.getInformation();

            } else if (code == FileDowmloadCode.DOWNLOADED.getCode()) {

                statusText = FileDowmloadCode.DOWNLOADED.getInformation();

            } else if (code == FileDowmloadCode.DOWNLOAD_PAUSE.getCode()) {

                statusText = FileDowmloadCode.DOWNLOAD_PAUSE.getInformation();

            } else if (code == FileDowmloadCode.DOWNLOADING.getCode()) {

                statusText = FileDowmloadCode.DOWNLOADING.getInformation();

            } else if (code == FileDowmloadCode.UPLOAD_COMPLETE.getCode()) {

                statusText = FileDowmloadCode.UPLOAD_COMPLETE.getInformation();

            } else if (code == FileDowmloadCode.SEND_COMPLETE.getCode()) {

                statusText = FileDowmloadCode.SEND_COMPLETE.getInformation();

            } else if (code == FileDowmloadCode.UPLOAD_SENDING.getCode()) {

                statusText = FileDowmloadCode.UPLOAD_SENDING.getInformation();
            } else if (code == FileDowmloadCode.UPLOAD_PAUSE.getCode()) {

                statusText = FileDowmloadCode.UPLOAD_PAUSE.getInformation();

            }

        }
        return statusText;
    }


    /**
     * 图片后缀名作转换
     */
    public static String getImageExtension(int type) {
        String suffix = "";
        // Only 1, 3 and 4 have their own suffix; every other value, including 0 and 2, yields
        // "jpg".
        switch (type) {
            case 1:
                suffix = "bmp";
                break;
            case 3:
                suffix = "png";
                break;
            case 4:
                suffix = "gif";
                break;
            default:
                suffix = "jpg";
                break;
        }
        return suffix;
    }

    /**
     * 通过文件类型转为为图片类型
     */
    public static PictureExtend toPictureExtend(String fileName) {
        // bmp, jpg, png and gif map to their enum; any other suffix from
        // ImageTypeUtil.getImageSuffix, such as "jpeg", falls back to JPG.
        String suffix = ImageTypeUtil.getImageSuffix(fileName);
        if (suffix.equals("bmp")) {
            return PictureExtend.BMP;
        } else {
            if (suffix.equals("jpg")) {
                return PictureExtend.JPG;
            }
            if (suffix.equals("png")) {
                return PictureExtend.PNG;
            }
            if (suffix.equals("gif")) {
                return PictureExtend.GIF;
            }
        }
        return PictureExtend.JPG;
    }

    /**
     * Only codes 2 and 3 get a label; 1 and any other code give an empty string, so the result is
     * never null.
     */
    public static String getEditStatusText(int ediStatusCode) {
        String statusStr = "";
        if (StringUtils2.isNotEmpty(ediStatusCode)) {
            if (ediStatusCode == 1) {
                statusStr = "";
            } else if (ediStatusCode == 2) {
                statusStr = "已修改";
            } else if (ediStatusCode == 3) {
                statusStr = "已取消";
            }
        }
        return statusStr;
    }


    /**
     * A missing file and an empty one both give 0, so the result cannot tell them apart.
     */
    public static long getFileSize(File f) {
        long size = 0;
        if (f.exists()) {
            size = f.length();
        }

        return size;
    }


    /*****
     * 搜索消息
     * ****/
    public static RecordSearchInfoVm searchMessage(RecordSearchInfoVm infoVm, String SearchKey) {
        // TextUtils.isEmpty is true for null too, so a null or empty key returns null, the same
        // result as no match.
        if (TextUtils.isEmpty(SearchKey)) {
            return null;
        } else {
            return findRegexMatch(infoVm, SearchKey);
        }
    }

    public static int indexOfString(String msg, String SearchKey) {
        return msg.indexOf(SearchKey);
    }

    /**
     * regex goes through Pattern.quote, so it matches as literal text, ignoring ASCII case only
     * since UNICODE_CASE is not set. On the first hit start and end (end exclusive) are stored
     * into infoVm itself and that same object is returned; e.g. content "Hello World" with key
     * "WORLD" sets 6 and 11. A key longer than the content skips matching and returns null.
     */
    public static RecordSearchInfoVm findRegexMatch(RecordSearchInfoVm infoVm, String regex) {
        if (regex.length() <= infoVm.getMsgContent().length()) {
            Pattern pattern = Pattern.compile(Pattern.quote(regex), Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(infoVm.getMsgContent());
            if (matcher.find()) {
                infoVm.setStart(matcher.start());
                infoVm.setEnd(matcher.end());
                return infoVm;
            }
        }
        return null;
    }

    /**
     * Here regex is a real, case-sensitive pattern; n counts from 1 and the loop stops on the n-th
     * find, whose start is returned, e.g. ("a-b-c", "-", 2) gives 3.
     */
    public static int findNthMatch(String str, String regex, int n) {
        Pattern pattern = Pattern.compile(regex);//regex是你要查找内容
        Matcher matcher = pattern.matcher(str);//str是原字符串
        int memory = 0;
        while (matcher.find()) {
            memory++;
            if (memory == n) {
                break;
            }
        }
        return matcher.start();
    }

    /**
     * 查询Wifi是否可用
     *
     * @return true/false
     */
    public static boolean isWifiAvailable(Context context) {
        // Only the type of the active network is checked, not whether it is connected, so this can
        // be true while isWifiConnected is false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 查看当前是否连接到wifi网络
     *
     * @return true/false
     */
    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network means no connection at all, so false; isMobileConnected below makes
        // the same check for TYPE_MOBILE.
        if (info == null) {
            return false;
        }
        return info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }


    /**
     * 查看当前是否连接到移动网络
     *
     * @return TRUE/ FALSE
     */
    public static boolean isMobileConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null) {
            return false;
        }
        return info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }


    /**
     * Looks only at the process named exactly as the package, the app's default process, and is
     * true only at IMPORTANCE_FOREGROUND; other processes of the app are ignored and no match
     * gives false.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager
                .getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                return appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * 显示键盘
     */
    public static void showKeyboard(Context context, EditText edit) {
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE; flags 0 asks for the
        // keyboard without SHOW_IMPLICIT or SHOW_FORCED.
        InputMethodManager localInputMethodManager = (InputMethodManager) context.getSystemService("input_method");
        localInputMethodManager.showSoftInput(edit, 0);
    }

    /**
     * 这里是清除cookies
     */
    public static void clearCookies(Context _context) {
        // createInstance must come first: CookieSyncManager.getInstance() in the sync call below
        // throws if no instance exists. setAcceptCookie(true) leaves cookies enabled after the
        // wipe.
        CookieSyncManager.createInstance(_context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        CookieManager.getInstance().removeAllCookie();
        CookieManager.getInstance().removeSessionCookie();
        CookieSyncManager.getInstance().sync();
    }

    public static void clearSessionCookies(Context context) {

        // Removes session, then all, then expired cookies; flush, which exists from API 21, writes
        // the emptied store to disk right away.
        CookieManager.getInstance().removeSessionCookie();
        CookieManager.getInstance().removeAllCookie();
        CookieManager.getInstance().removeExpiredCookie();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().flush();
        }
    }

    /**
     * 递归删除文件和文件夹
     *
     * @param file 要删除的根目录
     */
    public static void deleteRecursively(File file) {
        // Directories have their children deleted depth-first, so each directory is already empty
        // when its own delete() runs. A missing path does nothing and failed deletes are not
        // reported.
        if (file.exists()) {
            //如果是文件，直接删除。否则，找出所有的子文件递归删除
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]);
                }
            }
            file.delete();
        }
    }

    /****
     * 在获取的字符串中将指定字符串高亮显示
     * */
    public static void highlightText(Context context, TextView messageContent, int color, int start, int end) {
        if (messageContent == null)
            return;
        // The text is rebuilt from toString(), so any spans already on the view are dropped and
        // only this colour span remains. color is a colour resource id, and start to end, end
        // exclusive, must lie within the text.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(messageContent.getText().toString());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan
                (context.getResources().getColor(color));
        stringBuilder.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageContent.setText(stringBuilder);
    }


}
