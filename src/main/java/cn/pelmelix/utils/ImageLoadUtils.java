/*
 * Wraps Universal Image Loader: most methods build a DisplayImageOptions (placeholder and failure
 * drawables, bitmap config, memory and disk caching) and hand a URI with a view or listener to the
 * ImageLoader singleton, which must be initialized before any call. The adaptive methods ask
 * getFileSize for the image's bytes and compare them with SIZE_THRESHOLD to choose color depth and
 * subsampling. Instance methods keep the caller's Context in a field that later saves use for
 * media scanning, and save or copy outcomes go out as EventBus success or failure events.
 */
package cn.pelmelix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import app.bizcallback.util.Logger2;
import cn.pelmelix.R;
import cn.pelmelix.PELMELIXCore;
import cn.pelmelix.listener.ImageScaleProcessor;
import cn.pelmelix.model.TMEventBusBean;
import cn.pelmelix.tm.TMEvent;
import cn.pelmelix.view.TMMImageView;
import cn.pelmelix.view.roundImagView.TMRoundedImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.greenrobot.eventbus.EventBus;

/**
 * 基于 Universal Image Loader 的图片加载、显示与保存工具
 */
public class ImageLoadUtils {
	/**
	 * Log tag used by getFileSize.
	 */
	private static final String TAG = "C";
	/**
	 * Set by saveMicImage, downloadImage and displayWithContext; read by copyFileAndNotify and
	 * saveBitmapFile for media scanning, so saves use whichever context was stored last and one of
	 * those setters has to run first.
	 */
	private Context context;
	
	/**
	 * 524288 bytes, public and not final, so callers can move it. Sizes strictly below it decode
	 * without subsampling: a 300 KB file gets NONE_SAFE, a 600 KB file gets RGB_565 with
	 * IN_SAMPLE_INT. A size of 0, returned when nothing is found, also counts as small.
	 */
	public static long SIZE_THRESHOLD = 512 * 1024;// 512KB
	
	
	private byte[] compressBitmap(Bitmap bitmap) {
		return new byte[0];
	}
	
	
	/**
	 * Copies an existing local image into the album directory and returns true only if the copy
	 * succeeded. An empty path returns false with no event; a path with no file behind it posts
	 * the failure event and returns false.
	 */
	public boolean saveMicImage(Context context, String path){
		this.context = context;
		// The target directory comes from the core context, not the argument; the argument is only
		// kept for the later media scan.
		String filePath = AppFileUtils.getAlbumDir(PELMELIXCore.getInstance().getContext()) + File.separator;
		String fileName = System.currentTimeMillis() + "";
		
		boolean flag = false;
		if(StringUtil.isEmpty(path)){
			return flag;
		}else{
			File file = new File(path);
			if (file.exists()) {
				// The copy is always named TM_MIC_<current millis>.jpg, whatever the source
				// format.
				flag = copyFileAndNotify(path, filePath + "TM_MIC_" + fileName + ".jpg");
			} else {
				TMEventBusBean eventBusBean = new TMEventBusBean(TMEvent.NOTICE_IMAGES_DOWNLOAG_FAIL);
				EventBus.getDefault().post(eventBusBean);
			}
		}
		return flag;
		
	}
	
	
	/**
	 * Returns AppFileUtils.copyFile's result. On success it posts the success event and passes the
	 * new file to BitmapFileUtils.scanFile with the stored context; on failure it posts the
	 * failure event.
	 */
	private boolean copyFileAndNotify(String fromPath,String toPath){
		boolean flag = false;
		if (AppFileUtils.copyFile(fromPath, toPath)) {
			TMEventBusBean eventBusBean = new TMEventBusBean(TMEvent.NOTICE_IMAGES_DOWNLOAG_SUCCESS);
			EventBus.getDefault().post(eventBusBean);
			BitmapFileUtils.scanFile(context, new File(toPath));
			flag = true;
		} else {
			TMEventBusBean eventBusBean = new TMEventBusBean(TMEvent.NOTICE_IMAGES_DOWNLOAG_FAIL);
			EventBus.getDefault().post(eventBusBean);
			
		}
		return flag;
	}
	

	/**
	 * Nothing is computed here: the result is whatever FileTypeDetector.getExtensionFromUrl
	 * returns for this context and path.
	 */
	public String getCachedPath(Context context, String picPath) {
		FileTypeDetector unityDetector = new FileTypeDetector(context, picPath);
		return unityDetector.getExtensionFromUrl();
	}

	/**
	 * 下载图片，结果交给 ImageDownloadListener 处理
	 */
	  public void downloadImage(Context context,String pic_url, boolean isCache, final String imgType) {
		// Fetches the image without a target view, so the bitmap reaches only
		// ImageDownloadListener. Memory caching follows isCache, the disk cache is always used,
		// and the context is stored for later saves.
		Logger2.d("url_downLoadImage", pic_url);
		this.context = context;
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.tm_img_load_fail_icon).showImageForEmptyUri(R.drawable.tm_img_load_fail_icon)// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.tm_img_load_fail_icon)// 设置图片加载/解码过程中错误时候显示的图片
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.cacheInMemory(isCache)// 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
				.build();// 创建配置过的DisplayImageOption对象
		ImageLoader.getInstance().loadImage(pic_url, options, new ImageDownloadListener(this, imgType,context, pic_url));

	}

	  /**
		 * 加载图片，结果通过监听回调
		 */
		public static void loadImage(String uri, final TMMImageView imageView, SimpleImageLoadingListener simpleImageLoadingListener) {
			// Fetches into memory and disk cache without binding to a view; the bitmap is
			// delivered only to the listener.
			Logger2.d("url_load", uri);
			// 使用DisplayImageOptions.Builder()创建DisplayImageOptions
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.tm_img_load_fail_icon) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.tm_img_load_fail_icon) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.tm_img_load_fail_icon) // 设置图片加载/解码过程中错误时候显示的图片
				.bitmapConfig(Bitmap.Config.ARGB_8888) // 图片对象的config
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
				.build(); // 创建配置过的DisplayImageOption对象
		ImageLoader.getInstance().loadImage(uri, options, simpleImageLoadingListener);
			
		}


		/**
		 * 图片显示至ImageView，并由 ScaleImageLoadingListener 处理加载结果
		 */
		public void displayWithContext(Context context, String uri, final ImageView imageView, boolean inMemCached) {
			// Binds the image to the view and routes the result through a
			// ScaleImageLoadingListener holding this instance and the view; the stored context is
			// what later saves through this instance scan with.
			Logger2.d("url_loadA8", uri);
			this.context = context;
			// 使用DisplayImageOptions.Builder()创建DisplayImageOptions
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.tm_img_load_fail_icon) // 设置图片下载期间显示的图片
					.showImageForEmptyUri(R.drawable.tm_img_load_fail_icon) // 设置图片Uri为空或是错误的时候显示的图片
					.showImageOnFail(R.drawable.tm_img_load_fail_icon) // 设置图片加载/解码过程中错误时候显示的图片
					.bitmapConfig(Bitmap.Config.ARGB_8888) // 图片对象的config
					.cacheInMemory(inMemCached) // 设置下载的图片是否缓存在内存中
					.cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
					.build(); // 创建配置过的DisplayImageOption对象
			ImageLoader.getInstance().displayImage(uri, imageView, options, new ScaleImageLoadingListener(this,imageView));
			
		}


		/**
		 * Same options as loadImage: caches in memory and on disk and hands the bitmap to the
		 * listener without binding it to a view, so a later display of the same URI can find it in
		 * the disk cache.
		 */
		public static void preloadImage(String imageUri, final ImageView imageView,
				 SimpleImageLoadingListener simpleImageLoadingListener) {
			Logger2.d("url_load", imageUri);
			// 使用DisplayImageOptions.Builder()创建DisplayImageOptions
				DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.tm_img_load_fail_icon) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.tm_img_load_fail_icon) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.tm_img_load_fail_icon) // 设置图片加载/解码过程中错误时候显示的图片
				.bitmapConfig(Bitmap.Config.ARGB_8888) // 图片对象的config
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
				.build(); // 创建配置过的DisplayImageOption对象
			
			ImageLoader.getInstance().loadImage(imageUri, options, simpleImageLoadingListener);
		}
		
		/**
		 * Plain display with ARGB_8888 and no listener; memory caching follows inMemCached, the
		 * disk cache is always used.
		 */
		public static void displayImage(String uri, ImageView imageView, boolean inMemCached) {
			Logger2.d("url_display", uri);
			// 使用DisplayImageOptions.Builder()创建DisplayImageOptions
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.tm_img_load_fail_icon) // 设置图片下载期间显示的图片
					.showImageForEmptyUri(R.drawable.tm_img_load_fail_icon) // 设置图片Uri为空或是错误的时候显示的图片
					.showImageOnFail(R.drawable.tm_img_load_fail_icon) // 设置图片加载/解码过程中错误时候显示的图片
					.bitmapConfig(Bitmap.Config.ARGB_8888) // 图片对象的config
					.cacheInMemory(inMemCached) // 设置下载的图片是否缓存在内存中
					.cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
					.build(); // 创建配置过的DisplayImageOption对象
			ImageLoader.getInstance().displayImage(uri, imageView, options);
			
		}

		/**
		 * The URI is used as given, so it has to carry its own scheme, unlike
		 * displayFileWithFallback, which prepends file:/. No loading placeholder is set,
		 * failUnknownID covers both empty URI and failure, and loading starts after a 100 ms
		 * delay.
		 */
		public static void displayFileFallback(String imageUri, int failEmptyOnLoadID, int failUnknownID, ImageView imageView,
				Bitmap.Config colorMode,ImageScaleType imgScaleType,SimpleImageLoadingListener listener) {
			Logger2.d("url_display", "file:/" + imageUri);

			DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(null) 					// 设置图片下载期间显示的图片
					.showImageForEmptyUri(failUnknownID) 	// 设置图片Uri为空或是错误的时候显示的图片
					.showImageOnFail(failUnknownID) 		// 设置图片加载/解码过程中错误时候显示的图片
					.bitmapConfig(colorMode) 				// 图片对象的config
					.delayBeforeLoading(100)
					.imageScaleType(imgScaleType) 			// 设置ImageView的scaleType
					.cacheInMemory(true) 					// 设置下载的图片是否缓存在内存中
					.cacheOnDisk(true) 						// 设置下载的图片是否缓存在SD卡中
					.build(); 								// 创建配置过的DisplayImageOption对象
			// Passing true to ImageViewAware makes the loader use the view's actual measured size
			// when choosing the decode size.
			ImageLoader.getInstance().displayImage(imageUri, new ImageViewAware(imageView, true), options, listener);
		}

		/**
		 * Display with the shared failure drawable for every state, full ARGB_8888 and both caches
		 * on; load events go to the listener.
		 */
		public static void displayWithSimpleListener(String uri, ImageView imageView, SimpleImageLoadingListener listener) {
			Logger2.d("url_display", uri);
			// 使用DisplayImageOptions.Builder()创建DisplayImageOptions
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.tm_img_load_fail_icon) 					// 设置图片下载期间显示的图片
					.showImageForEmptyUri(R.drawable.tm_img_load_fail_icon) 	// 设置图片Uri为空或是错误的时候显示的图片
					.showImageOnFail(R.drawable.tm_img_load_fail_icon) 		// 设置图片加载/解码过程中错误时候显示的图片
					.bitmapConfig(Bitmap.Config.ARGB_8888) 				// 图片对象的config
					.cacheInMemory(true) 					// 设置下载的图片是否缓存在内存中
					.cacheOnDisk(true) 						// 设置下载的图片是否缓存在SD卡中
					.build(); 								// 创建配置过的DisplayImageOption对象
			ImageLoader.getInstance().displayImage(uri, imageView, options, listener);
		}

		/**
		 * ARGB_4444 uses 2 bytes per pixel instead of the 4 of ARGB_8888, so a 1000x1000 thumbnail
		 * takes about 2 MB instead of 4 MB.
		 */
		public static void displayThumbnail(String pic_url,ImageView pic_iv, boolean inMemCached) {
			Logger2.d("url_displayTask", pic_url);

			DisplayImageOptions builder = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.tm_img_load_fail_icon) 					// 设置图片下载期间显示的图片
					.showImageForEmptyUri(R.drawable.tm_img_load_fail_icon) 	// 设置图片Uri为空或是错误的时候显示的图片
					.showImageOnFail(R.drawable.tm_img_load_fail_icon) 		// 设置图片加载/解码过程中错误时候显示的图片
					.bitmapConfig(Bitmap.Config.ARGB_4444) 				// 图片对象的config
					.cacheInMemory(inMemCached) 					// 设置下载的图片是否缓存在内存中
					.cacheOnDisk(true) 						// 设置下载的图片是否缓存在SD卡中
					.build(); // 创建配置过的DisplayImageOption对象

			ImageLoader.getInstance().displayImage(pic_url, pic_iv, builder);

		}
		
		/**
		 * Prepends file:/ to the path and turns both caches off, so each call decodes the file
		 * again at the caller's color mode and scale type after a 100 ms delay.
		 */
		public static void displayFile(String filePath, ImageView imageView,
				Bitmap.Config colorMode,ImageScaleType imgScaleType) {
			Logger2.d("url_display", "file:/" + filePath);

			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.tm_img_load_fail_icon) 					// 设置图片下载期间显示的图片
					.showImageForEmptyUri(R.drawable.tm_img_load_fail_icon) 	// 设置图片Uri为空或是错误的时候显示的图片
					.showImageOnFail(R.drawable.tm_img_load_fail_icon) 		// 设置图片加载/解码过程中错误时候显示的图片
					.bitmapConfig(colorMode) 				// 图片对象的config
					.delayBeforeLoading(100)
					.imageScaleType(imgScaleType) 			// 设置ImageView的scaleType
					.cacheInMemory(false) 					// 设置下载的图片是否缓存在内存中
					.cacheOnDisk(false) 						// 设置下载的图片是否缓存在SD卡中
					.build(); 								// 创建配置过的DisplayImageOption对象
			ImageLoader.getInstance().displayImage("file:/" + filePath, new ImageViewAware(imageView, true), options);
		}
		
		/**
		 * Chooses decoding by size, then passes the decoded bitmap through an ImageScaleProcessor
		 * for this view before it is shown; load events go to the given listener.
		 */
		public static void displayAdaptiveWithListener(String imageUri, ImageView imageView,
				boolean inMemCached, ImageLoadingListener imageLoaderListener) {
			Logger2.d("url_displayTask", imageUri);

			// An http(s) URL not yet in the disk cache yields 0, so a first remote load always
			// takes the small-image path.
			long fileSize = getFileSize(imageUri);

	        final BitmapFactory.Options options = new BitmapFactory.Options();

	        options.inDither = false;

	        // 小于阈值的图片按原尺寸解码，否则降低色深并采样
	        options.inPreferredConfig = fileSize < SIZE_THRESHOLD ? Bitmap.Config.ARGB_4444 : Bitmap.Config.RGB_565;
			// Example: 400 KB gives ARGB_4444 with NONE_SAFE; 1 MB gives RGB_565 with
			// IN_SAMPLE_INT, where the loader subsamples by a whole-number factor toward the
			// target size.
			ImageScaleType imgScaleType = fileSize < SIZE_THRESHOLD ? ImageScaleType.NONE_SAFE : ImageScaleType.IN_SAMPLE_INT;
			
			
			DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.tm_img_load_fail_icon) 					// 设置图片下载期间显示的图片
					.showImageForEmptyUri(R.drawable.tm_img_load_fail_icon) 	// 设置图片Uri为空或是错误的时候显示的图片
					.showImageOnFail(R.drawable.tm_img_load_fail_icon) 		// 设置图片加载/解码过程中错误时候显示的图片
					.decodingOptions(options)
					.cacheInMemory(inMemCached) 					// 设置下载的图片是否缓存在内存中
					.postProcessor(new ImageScaleProcessor(imageView))
					.imageScaleType(imgScaleType) 			// 设置ImageView的scaleType
					.cacheOnDisk(true) 						// 设置下载的图片是否缓存在SD卡中
					.build(); // 创建配置过的DisplayImageOption对象
			
			ImageLoader.getInstance().displayImage(imageUri, imageView, displayOptions, imageLoaderListener);
		}

		/**
		 * 保存图片至本地相册
		 *
		 * @param bitmap 图片src
		 * @param newFileName 文件名（不含扩展名）
		 * @param imgType 图片类型，png 保存为 PNG，其余保存为 JPEG
		 */
	  public void saveBitmapFile(Bitmap bitmap, String newFileName, String imgType) {
			// Writes the bitmap into the album directory, creating it if needed, and replaces any
			// file of the same name since FileOutputStream truncates it. Example: newFileName
			// system/abc with imgType png becomes abc.PNG; imgType jpg or null gives abc.JPEG.
			// Success scans the file with the stored context and posts the success event; any
			// exception on the way, including from compress, posts the failure event instead.
			Logger2.i("saveBitmapFile:", "imgType:" + imgType);
			String mPath=AppFileUtils.getAlbumDir(PELMELIXCore.getInstance().getContext());
			File directory = new File(mPath);
			if (!directory.exists()) { // 不存在则创建
				directory.mkdirs();
			}
			// replace removes every occurrence of system/, not only a leading one.
			if (newFileName.contains("system/")) {
				newFileName = newFileName.replace("system/", "");
			}
			File file;
			if ("png".equals(imgType) || "PNG".equals(imgType))
				file = new File(directory, newFileName + ".PNG");
			else
				file = new File(directory, newFileName + ".JPEG");
			//检验文件是否存在，否则新建
			try {
				if (!file.exists()) {
					file.createNewFile();
				}
				FileOutputStream stream = new FileOutputStream(file);
				try {
				if ("png".equals(imgType) || "PNG".equals(imgType)) {
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
				} else {
					// Quality 100 keeps JPEG loss minimal; in the PNG branch above the value is
					// ignored because PNG is lossless.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
				}

				stream.flush();
				} finally {
				// Closing in finally releases the file even when compress or flush throws; the
				// exception still reaches the outer catch.
				stream.close();
				}

				BitmapFileUtils.scanFile(context, file);
				TMEventBusBean eventBusBean = new TMEventBusBean(TMEvent.NOTICE_IMAGES_DOWNLOAG_SUCCESS);
					EventBus.getDefault().post(eventBusBean);
			} catch (Exception e) {
				e.printStackTrace();
				TMEventBusBean eventBusBean = new TMEventBusBean(TMEvent.NOTICE_IMAGES_DOWNLOAG_FAIL);
				EventBus.getDefault().post(eventBusBean);

			}
		}
		
			/**
			 * Same options as displayFileFallback, but prepends file:/ to imageUri before loading.
			 */
			public static void displayFileWithFallback(String imageUri, int failEmptyOnLoadID, int failUnknownID, ImageView imageView,
					Bitmap.Config colorMode,ImageScaleType imgScaleType,SimpleImageLoadingListener listener) {
				Logger2.d("url_display", "file:/" + imageUri);

				DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(null) 					// 设置图片下载期间显示的图片
						.showImageForEmptyUri(failUnknownID) 	// 设置图片Uri为空或是错误的时候显示的图片
						.showImageOnFail(failUnknownID) 		// 设置图片加载/解码过程中错误时候显示的图片
						.bitmapConfig(colorMode) 				// 图片对象的config
						.delayBeforeLoading(100)
						.imageScaleType(imgScaleType) 			// 设置ImageView的scaleType
						.cacheInMemory(true) 					// 设置下载的图片是否缓存在内存中
						.cacheOnDisk(true) 						// 设置下载的图片是否缓存在SD卡中
						.build(); 								// 创建配置过的DisplayImageOption对象
				ImageLoader.getInstance().displayImage("file:/" + imageUri, new ImageViewAware(imageView, true), options, listener);
			}
		
		
		/**
		 * Like displayFile, with no caching and a 100 ms delay, but reports load events to the
		 * listener.
		 */
		public static void displayFileWithListener(String filePath, ImageView imageView,
				Bitmap.Config colorMode,ImageScaleType imgScaleType, SimpleImageLoadingListener listener) {
			Logger2.d("url_display", "file:/" + filePath);

			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.tm_img_load_fail_icon) 					// 设置图片下载期间显示的图片
					.showImageForEmptyUri(R.drawable.tm_img_load_fail_icon) 	// 设置图片Uri为空或是错误的时候显示的图片
					.showImageOnFail(R.drawable.tm_img_load_fail_icon) 		// 设置图片加载/解码过程中错误时候显示的图片
					.bitmapConfig(colorMode) 				// 图片对象的config
					.delayBeforeLoading(100)
					.imageScaleType(imgScaleType) 			// 设置ImageView的scaleType
					.cacheInMemory(false) 					// 设置下载的图片是否缓存在内存中
					.cacheOnDisk(false) 						// 设置下载的图片是否缓存在SD卡中
					.build(); 								// 创建配置过的DisplayImageOption对象
			ImageLoader.getInstance().displayImage("file:/" + filePath, new ImageViewAware(imageView, true), options, listener);
		}

	 /**
	 * 获取图片文件大小(单位:字节)：本地文件直接读取，http 地址读取磁盘缓存，未找到时返回0
	 *
	 * @param url
	 * @return long
	 */
	 public static long getFileSize(String url) {
		if (url.startsWith("file://")){
			File file = new File(url.substring(7));
			if (file.exists()) {
				Logger2.d(TAG, url+ "\n,fileSize="+file.length());
				return file.length();
			}
		}
		else if(!url.startsWith("http://") && !url.startsWith("https://")){
			File file = new File(url);
			if (file.exists()) {
				Logger2.d(TAG, url+ "\n,fileSize="+file.length());
				return file.length();
			}
		}
		else if(isDiskCached(url)){
			// isDiskCached has just confirmed this file exists, so it is not null here.
			File file = ImageLoader.getInstance().getDiskCache().get(url);
			Logger2.d(TAG, url+ "\n,fileSize="+file.length());
			return file.length();
		}
		return 0;
	}
	
	public static boolean isDiskCached(String url){
		// The disk cache may return null for an unknown URL, or a file that has since been
		// deleted; both count as not cached.
		File file = ImageLoader.getInstance().getDiskCache().get(url);
		return file != null && file.exists();
	}

	public static String toFileUri(String path) {
		return "file://" + path;
	}

	/**
	 * Memory-cache keys combine URI and target size, e.g. uri_100x100, so the check hits only for
	 * the same size the image was cached at.
	 */
	public static boolean isMemoryCached(String url, ImageSize imageSize) {
		String key = MemoryCacheUtils.generateKey(url, imageSize);
		return ImageLoader.getInstance().getMemoryCache().get(key) != null;
	}

	/**
	 * Same size-based choice and post-processing as displayAdaptiveWithListener, without a
	 * listener.
	 */
	public static void displayAdaptive(String imageUri, ImageView imageView, boolean isCache) {
		Logger2.d("url_displayTask", imageUri);

		long fileSize = getFileSize(imageUri);
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inDither = false;
		options.inPreferredConfig = fileSize < SIZE_THRESHOLD ? Bitmap.Config.ARGB_4444 : Bitmap.Config.RGB_565;
		ImageScaleType imgScaleType = fileSize < SIZE_THRESHOLD ? ImageScaleType.NONE_SAFE : ImageScaleType.IN_SAMPLE_INT;

		DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.tm_img_load_fail_icon) 					// 设置图片下载期间显示的图片
			.showImageForEmptyUri(R.drawable.tm_img_load_fail_icon) 	// 设置图片Uri为空或是错误的时候显示的图片
			.showImageOnFail(R.drawable.tm_img_load_fail_icon) 		// 设置图片加载/解码过程中错误时候显示的图片
			.cacheInMemory(isCache) 					// 设置下载的图片是否缓存在内存中
			.decodingOptions(options)
			.postProcessor(new ImageScaleProcessor(imageView))
			.imageScaleType(imgScaleType) 			// 设置ImageView的scaleType
			.cacheOnDisk(true) 						// 设置下载的图片是否缓存在SD卡中
			.build(); 								// 创建配置过的DisplayImageOption对象

		ImageLoader.getInstance().displayImage(imageUri, imageView, displayOptions);
}
	
	/**
	 * The size is read from the path as given, before file:/ is prepended. Below SIZE_THRESHOLD
	 * the caller's colorMode is kept; at or above it RGB_565 and integer subsampling are used.
	 * Only the memory cache is on, and loading starts after 10 ms.
	 */
	public static void displayFileSized(String filePath, ImageView imageView,
			Bitmap.Config colorMode) {
		Logger2.d("url_display", "file:/" + filePath);

		long fileSize = getFileSize(filePath);
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inDither = false;
		options.inPreferredConfig = fileSize < SIZE_THRESHOLD ? colorMode : Bitmap.Config.RGB_565;
		ImageScaleType imgScaleType = fileSize < SIZE_THRESHOLD ? ImageScaleType.NONE_SAFE : ImageScaleType.IN_SAMPLE_INT;

		DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.tm_img_load_fail_icon) 					// 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.tm_img_load_fail_icon) 	// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.tm_img_load_fail_icon) 		// 设置图片加载/解码过程中错误时候显示的图片
				
				.decodingOptions(options)
				.delayBeforeLoading(10)
				.postProcessor(new ImageScaleProcessor(imageView))
				.imageScaleType(imgScaleType) 			// 设置ImageView的scaleType
				.cacheInMemory(true) 					// 设置下载的图片是否缓存在内存中
				.cacheOnDisk(false) 						// 设置下载的图片是否缓存在SD卡中
				.build(); 								// 创建配置过的DisplayImageOption对象

		ImageLoader.getInstance().displayImage("file:/" + filePath, new ImageViewAware(imageView, true), displayOptions);
}
	
	/**
	 * No drawable is set for loading, empty URI or failure, so the loader leaves the view as it is
	 * in those cases and the listener has to react. The path is used without a prefix, the memory
	 * cache is off and disk caching follows isCache.
	 */
	public static void displayFileCached(String filePath, ImageView imageView,
			Bitmap.Config colorMode, ImageScaleType imgScaleType, boolean isCache, SimpleImageLoadingListener listener) {
		Logger2.d("url_display", "file:/" + filePath);
		
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageOnLoading(null) 					// 设置图片下载期间显示的图片
		.showImageForEmptyUri(null) 	// 设置图片Uri为空或是错误的时候显示的图片
		.showImageOnFail(null) 		// 设置图片加载/解码过程中错误时候显示的图片
		.bitmapConfig(colorMode) 				// 图片对象的config
		.delayBeforeLoading(100)
		.imageScaleType(imgScaleType) 			// 设置ImageView的scaleType
		.cacheInMemory(false) 					// 设置下载的图片是否缓存在内存中
		.cacheOnDisk(isCache) 						// 设置下载的图片是否缓存在SD卡中
		.build(); 								// 创建配置过的DisplayImageOption对象
		
		ImageLoader.getInstance().displayImage(filePath, new ImageViewAware(imageView, true), options, listener);
}

	/**
	 * No placeholder or failure drawables are set, so failures reach only the listener and the
	 * view gets nothing until the image arrives.
	 */
	public static void displayWithListener(String imageUri, ImageView imageView,
			boolean isCache, ImageLoadingListener listener) {
		Logger2.d("url_display", imageUri);
		
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.cacheInMemory(isCache) // 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
				.build(); // 创建配置过的DisplayOption对象

		ImageLoader.getInstance().displayImage(imageUri, imageView, options, listener);
	}

	     /**
	      * JPEG has no alpha channel, so transparent areas are lost, and Base64.DEFAULT wraps the
	      * text with line breaks every 76 characters.
	      */
	     public static String encodeBase64(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] photoBytes = baos.toByteArray();
		return Base64.encodeToString(photoBytes, Base64.DEFAULT);
	}
	    /**
	     * Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
	     * returns null when the bytes are not an image.
	     */
	    public static Bitmap decodeBase64(String image) {
			byte[] input = Base64.decode(image, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(input, 0, input.length);
	}
	    
	    /**
	     * Decodes twice: the first pass reads only the dimensions, the second decodes with the
	     * sample size calculateInSampleSize picks for a reqWidth square. Example: if it returns 4,
	     * a 2000x1600 source decodes to 500x400.
	     */
	    public static Bitmap decodeSampledBase64(String src, int reqWidth){
	    	byte[] input = Base64.decode(src, Base64.DEFAULT);
	    	
	    	// 先只解码尺寸，用于计算采样率
	    	BitmapFactory.Options options = new BitmapFactory.Options();
	    	options.inJustDecodeBounds = true;
	    	BitmapFactory.decodeByteArray(input, 0, input.length, options);
	    	
	    	int sampleSize = ImageCompressUtils.calculateInSampleSize(options, reqWidth, reqWidth);
	    	options.inSampleSize = sampleSize;
	    	Logger2.d("HeadSculptureBitmap", "src_"+ options.outWidth + "x" + options.outHeight + ", target_width_height = '" + reqWidth
	    			+ "', sampleSize = '" + String.valueOf(options.inSampleSize) +"'");
	    	
	    	// Must be reset, or the second decode would again return only bounds and no bitmap.
	    	options.inJustDecodeBounds = false;
	    	return BitmapFactory.decodeByteArray(input, 0, input.length, options);
	    }
	    
	     /**
	      * An empty or null path shows defaultIcon at once without touching the loader. Otherwise
	      * the image is fetched with loadImage, which has no target view, so the placeholder
	      * options never reach dstView; HeadIconLoadListener receives the view and defaultIcon.
	      */
	     public static void loadHeadIcon(String imgPath, final int defaultIcon, TMRoundedImageView dstView, boolean isCache){
	    	 
	    	 if(TextUtils.isEmpty(imgPath)){
	    		 // 没有头像uri时显示默认头像
	    		 Logger2.d("url_loadHeadIcon", "加载 默认头像");
	    		 dstView.setImageResource(defaultIcon);
	    	 }else{
	    		 Logger2.d("url_loadHeadIcon", imgPath);
				 DisplayImageOptions options = new DisplayImageOptions.Builder()
						 .showImageOnLoading(defaultIcon) 					// 设置图片下载期间显示的图片
						 .showImageForEmptyUri(defaultIcon) 	// 设置图片Uri为空或是错误的时候显示的图片
						 .showImageOnFail(defaultIcon) // 设置图片加载/解码过程中错误时候显示的图片
						 .bitmapConfig(Bitmap.Config.ARGB_4444) // 图片对象的config
						 .cacheInMemory(isCache) // 设置下载的图片是否缓存在内存中
						 .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
						 .build(); // 创建配置过的DisplayImageOption对象

	    		 ImageLoader.getInstance().loadImage(imgPath, options, new HeadIconLoadListener(dstView, defaultIcon));
	    	 }
	     }
	}
