/*
 * Static helpers for an Android app: they resolve storage directories, copy, measure and delete
 * files, read assets, hash strings, and adjust list views, dialogs and the soft keyboard. Each
 * directory getter builds its path on getStorageRoot, which picks external storage when it is
 * mounted and the app's internal files directory otherwise. Each getter then creates the directory
 * before returning it. ALBUM_DIR is read from a string resource through PELMELIXCore when the
 * class is initialized, so that singleton must already hold a context before any member here is
 * first touched. Besides its constants the class keeps no state.
 */
package cn.pelmelix.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Toast;

import cn.pelmelix.R;
import cn.pelmelix.PELMELIXCore;

import com.growingio.android.sdk.agent.VdsAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppFileUtils {

	public final static String EMPTY_STRING = "";

	public final static String PORTRAIT_DIR = "Portrait";
	
	public final static String CACHE_DIR = "Cache";

	public final static String AUDIO_DIR = "Audio";
	
	public final static String APK_DIR = "Apk";

	public final static String PICTURE_DIR = "Picture";

	public final static String IMAGE_REF_DIR = "ImageRef";
	
	public final static String LOG_DIR = "log";
	
	/**
	 * Resolved once, at class initialization, from the app's string resources, so the album folder
	 * name follows the locale active at that moment.
	 */
	public final static String ALBUM_DIR = PELMELIXCore.getInstance().getContext().getString(R.string.tm_album);

	/**
	 * Yields the empty string when storage is not mounted, so a caller must check the result
	 * before building a path on it.
	 */
	public static String getExternalStoragePath() {
		if (isExternalStorageMounted()) {
			return Environment.getExternalStorageDirectory().toString();
		}else{
			return EMPTY_STRING;
		}
	}

	public static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? true : false;
	}

	/**
	 * Unlike getExternalStoragePath, this falls back to the internal files directory, creating it
	 * if needed, so callers get a root either way.
	 */
	public static String getStorageRoot(Context context){
		File path = null;
		if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			path = new File(context.getFilesDir().getAbsolutePath());
			if (!path.exists()) {
				path.mkdirs();
			}
		}else{
			path = Environment.getExternalStorageDirectory();
		}
		if(path != null)	{
			return path.toString();
		} else {
			return EMPTY_STRING;
		}
	}

	public static String getApkDir(Context context) {
	
		// With a root of /storage/emulated/0 this gives /storage/emulated/0/xyz/Cache/Apk; the
		// sibling getters differ only in the last segment.
		String apkDir =  getStorageRoot(context) + "/xyz/" + CACHE_DIR + "/" + AppFileUtils.APK_DIR;
		AppFileUtils.createDirIfAbsent(apkDir);
		return apkDir;
	}

	public static String getAudioDir(Context context) {

		String audioDir = getStorageRoot(context) + "/xyz/" + CACHE_DIR + "/" + AppFileUtils.AUDIO_DIR;
		AppFileUtils.createDirIfAbsent(audioDir);
		return audioDir;
	}
	
	public static String getLogDir(Context context) {

		String logDir = getStorageRoot(context) + "/xyz/" + CACHE_DIR + "/" + AppFileUtils.LOG_DIR;
		AppFileUtils.createDirIfAbsent(logDir);
		return logDir;
	}

	public static String getAlbumDir(Context context) {

		// The album sits directly under the storage root, not under xyz/Cache like the other
		// directories.
		String alumDir =  getStorageRoot(context) + "/" + ALBUM_DIR;
		AppFileUtils.createDirIfAbsent(alumDir);
		return alumDir;
	}

	public static boolean isImageFile(String url) {
		// The check is case-sensitive, so "a.JPG" is false; the non-short-circuit | evaluates both
		// suffix tests.
		return url.endsWith(".jpg") | url.endsWith(".png");
	}

	public static String getImageRefDir(Context context) {
		String imageRefDir = getStorageRoot(context) + "/xyz/" + CACHE_DIR + "/" + IMAGE_REF_DIR;
		AppFileUtils.createDirIfAbsent(imageRefDir);
		return imageRefDir;
	}
	
	public static String getPictureDir(Context context) {
		String pictureDirDir = getStorageRoot(context) + "/xyz/" + CACHE_DIR + "/" + PICTURE_DIR;
		AppFileUtils.createDirIfAbsent(pictureDirDir);
		return pictureDirDir;
	}

	/**
	 * mkdirs also creates missing parents; its boolean result is ignored, so a failed create is
	 * not reported here.
	 */
	public static void createDirIfAbsent(String dir) {
		File newDir = new File(dir);
		if (!newDir.exists()) {
			newDir.mkdirs();
		}
	}

	/**
	 * The pattern is compiled on every call, and matches() needs the whole string to match: "abc"
	 * against "b" is false, against ".b." is true.
	 */
	public static boolean matchesPattern(String str, String pattern) {
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(str);
		return m.matches();
	}

	/**
	 * Children are removed before their directory, because a non-empty directory cannot be
	 * deleted.
	 */
	public static void deleteRecursively(File file) {

		if (file.exists()) {

			if (file.isFile())
				file.delete();
			else if (file.isDirectory()) {
				File[] files = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					deleteRecursively(files[i]);
				}
			}
			// For a plain file this second delete finds nothing left; for a directory it removes
			// the now empty folder.
			file.delete();
		}

	}

	/**
	 * Each row is built from the adapter and measured with a 0 spec, which is
	 * MeasureSpec.UNSPECIFIED, so it reports its natural height. Rows plus the gaps between them
	 * form the new height: three rows of 48px with a 2px divider give 144 + 2 * 2 = 148.
	 */
	public static void fitListViewHeight(ListView listView) {
		int totalHeight = 0;
		ListAdapter adapter = listView.getAdapter();
		int listViewItemCount = 0;
		if(adapter == null){return;}
		listViewItemCount = adapter.getCount();
		for (int i = 0; i < listViewItemCount; i++) {
			View listViewItem = adapter.getView(i, null, listView);
			listViewItem.measure(0, 0);
			totalHeight += listViewItem.getMeasuredHeight();

		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (adapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	/**
	 * Bytes are divided by 1024 * 1024 and shown with two decimals: 1572864 gives "1.50", 1048576
	 * gives "1.00".
	 */
	public static String formatMegabytes(Long bytes) {
		return new DecimalFormat("0.00")
				.format(((double) bytes + 0.0) / (1024 * 1024));
	}

	/**
	 * Returns true only after the channel transfer completes; a missing source or any exception
	 * gives false. An existing target is deleted and recreated before writing.
	 */
	public static boolean copyFile(String oldPath, String newPath) {
		File fromFile = new File(oldPath);
		File toFile = new File(newPath);
		FileChannel inChannel = null;
		FileChannel outChannel = null;
		try {
			if (fromFile.exists()) {
				if (toFile.exists()) {
					toFile.delete();
					toFile.createNewFile();
				}

				inChannel = new FileInputStream(fromFile).getChannel();
				outChannel = new FileOutputStream(toFile).getChannel();

				try {

					// One transferTo call copies from position 0 for the source's full size.
					inChannel.transferTo(0, inChannel.size(), outChannel);
					return true;

				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (inChannel != null)
						inChannel.close();
					if (outChannel != null)
						outChannel.close();
				}
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * The context must be an Activity, since it is cast to reach its WindowManager; the result is
	 * the default display's width in pixels.
	 */
	public static int getScreenWidth(Context activity) {
		WindowManager wm = ((Activity) activity).getWindowManager();
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);

		return dm.widthPixels;
	}

	/**
	 * readLine strips line endings and lines are appended with nothing between them, so an asset
	 * holding "a\nb" comes back as "ab". A missing asset or any read failure yields the empty
	 * string.
	 */
	public static String readAssetAsString(String path) {
		try {
			AssetManager am = PELMELIXCore.getInstance().getContext().getResources().getAssets();
			InputStream is = am.open(path);
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader br = new BufferedReader(isr);
			String line = "";
			StringBuffer sb = new StringBuffer();
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
			return sb.toString();
		} catch (Exception ex) {
			ex.printStackTrace();
			return EMPTY_STRING;
		}
	}


	/**
	 * 复制对象的属性值
	 * @param sourceObj
	 * @param targetObj
	 * @param clazz
	 * @throws Exception
	 */
	public static void copyFields(Object sourceObj, Object targetObj, Class<?> clazz) throws Exception {
		if (null == sourceObj || null == targetObj) {
			throw new Exception("sourceObj or targetObj is null");
		}
		// Copies only the fields declared on clazz, private and static ones included; inherited
		// fields are handled by the recursive call below. targetObj must be an instance of clazz,
		// or Field.set throws.
		Field[] originFields = clazz.getDeclaredFields();
		for (int i = 0; i < originFields.length; i++) {
			originFields[i].setAccessible(true);
			Object fieldValue = originFields[i].get(sourceObj);
			originFields[i].set(targetObj, fieldValue);
		}

		// 继承
		if (clazz.getSuperclass() == Object.class) {
			return ;
		}
		// Recursion climbs one superclass per call and stops once the next superclass is Object.
		copyFields(sourceObj, targetObj, clazz.getSuperclass());
	}

	/**
	 * A null path or a plain file gives 0, not the file's length.
	 */
	public static long getFolderSize(File folderPath) {
		long size = 0;

		if (folderPath == null) {
			return 0;
		}

		if (folderPath.isDirectory() == false) {
			return 0;
		}

		File[] sub_paths = folderPath.listFiles();
		for (File file : sub_paths) {
			if (file.isFile()) {
				size += file.length();
			} else if (file.isDirectory()) {
				// A subdirectory adds its own length() value as well as the sizes found inside it.
				size += file.length();
				size += getFolderSize(file);
			}
		}

		return size;
	}
	/**
	 * Focus is requested first; the runnable is posted to the view's queue, so it runs later on
	 * the UI thread.
	 */
	public static void focusView(View v) {
		v.requestFocus();
		v.post(new SoftInputShower(v));
	}

	/**
	 * The separator is passed to String.split, which drops trailing empty pieces: "a&&b&&" gives
	 * [a, b], while "" gives [""].
	 */
	public static ArrayList<String> splitToList(String str){
		String chunks[] = str.split("&&");
		ArrayList<String> chunkList = new ArrayList<String>();
		for(int i = 0; i < chunks.length;i++){
			chunkList.add(chunks[i]);
		}
		return chunkList;
	}

	/**
	 * Deletes every file in the tree but leaves the directories themselves in place. result holds
	 * the outcome of the last plain-file delete at this level; results from subdirectories are not
	 * combined into it.
	 */
	public static boolean deleteDirectoryContents(String path) {
		File dir = new File(path);
		if(!dir.exists())
			return false;
		if(!dir.isDirectory())
			return false;
		String[] tempList = dir.list();
		if(tempList == null)
			return false;
		File temp;
		boolean result = false;
		for(int i = 0; i < tempList.length; i++) {
			// Avoids a doubled separator: "/a/" + "x" and "/a" + "/" + "x" both give "/a/x".
			if(path.endsWith(File.separator))
				temp = new File(path + tempList[i]);
			else
				temp = new File(path + File.separator + tempList[i]);
			if (temp.isFile())
				result = temp.delete();
			else if(temp.isDirectory()) {
				deleteDirectoryContents(temp.getPath());
			}
		}
		return result;
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1. Neither stream is flushed or closed here,
	 * and any exception ends the copy without being reported.
	 */
	public static void copyStream(InputStream in,OutputStream out){
		try {
			byte b[]=new byte[1024];
			int count=-1;
			while((count=in.read(b,0,1024))!=-1){
				out.write(b,0,count);
			}

		} catch (Exception e) {

		}
	}

	/**
	 * Encodes each digest byte as two lowercase hex digits, high nibble first; any exception makes
	 * the method return null. The input bytes use the platform default charset.
	 */
	public static final String toDigestHex(String raw) {
		char hexDigits[] = { '0', '1', '2', '3', '4',
				'5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		try {
			byte[] btInput = raw.getBytes();
			MessageDigest mdInst = MessageDigest.getInstance("");
			mdInst.update(btInput);
			byte[] md = mdInst.digest();
			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// The byte is promoted to int with sign extension; for -1 that is 0xffffffff, >>>
				// 4 gives 0x0fffffff, and & 0xf keeps 15, so the digit is 'f'.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(str);
		}catch (Exception e) {

		}
		return null;
	}


	/**
	 * After the dialog is shown, at most one VdsAgent call runs: the tracked flag stops the checks
	 * at the first isRightClass match, tried in the order written.
	 */
	public static void showListDialog(Context context, String[] listString) {
		AlertDialog dialog = new AlertDialog.Builder(context).setItems(listString, new DialogClickListener()).create();
		dialog.show();
		boolean tracked = false;
		if (VdsAgent.isRightClass("android/app/AlertDialog", "show", "", "android/app/Dialog")) {
			VdsAgent.showDialog(dialog);
			tracked = true;
		}
		if (!tracked && VdsAgent.isRightClass("android/app/AlertDialog", "show", "", "android/widget/Toast")) {
			VdsAgent.showToast((Toast) (Object) dialog);
			tracked = true;
		}
		if (!tracked && VdsAgent.isRightClass("android/app/AlertDialog", "show", "", "android/app/TimePickerDialog")) {
			VdsAgent.showDialog((TimePickerDialog) dialog);
			tracked = true;
		}
		if (!tracked && VdsAgent.isRightClass("android/app/AlertDialog", "show", "", "android/widget/PopupMenu")) {
			VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
		}
	}

	/**
	 * hide keyboard
	 */
	public static void hideKeyboard(EditText editText){
		// Uses the core singleton's context rather than the EditText's, and hides whatever
		// keyboard is attached to the EditText's window token.
		InputMethodManager mInputMethodManager = (InputMethodManager)PELMELIXCore.getInstance().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		mInputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
}
