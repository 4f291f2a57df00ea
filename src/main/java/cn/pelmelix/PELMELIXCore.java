/*
 * Starts and tracks the SDK through a lazily created singleton. init loads the configuration
 * first. If the current process is found in the running process list, it also sets up a thread
 * pool, registers the launch receiver, binds the service, configures the image loader and starts a
 * timer that rebinds every 30 seconds. The binding state lives in statics shared with
 * SdkServiceConnection, which stores the proxy in service and reads preEnv, so init sets preEnv
 * before it binds.
 */
package cn.pelmelix;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import app.bizcallback.AppConfig;
import app.bizcallback.BizInvokeService;
import app.bizcallback.util.Logger2;
import app.bizcallback.util.ThreadUtils;

import cn.pelmelix.tm.TMAPPConfiguration;
import com.prirator.tm.android.receiver.LaunchReceiver;
import cn.pelmelix.utils.AppFileUtils;
import cn.pelmelix.utils.LocaleContextWrapper;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class PELMELIXCore {
    protected final static String TAG = "e";
    private Timer timer;
    private Context appContext;
    /**
     * Read by SdkServiceConnection to pick the callback config; overwritten on every init call.
     */
    static Boolean preEnv = false;
    private static final String chatProcessSuffix = ":chat_core";

    /**
     * Set by SdkServiceConnection on connect and cleared on disconnect; null until the first
     * connection arrives.
     */
    static BizInvokeService service;//服务引用

    public static PELMELIXCore getInstance(){
        if(instance == null){
            instance = new PELMELIXCore();
        }
        return instance;
    }

    public static PELMELIXCore instance;


    private static ServiceConnection serviceConnection = new SdkServiceConnection();

    /**
     * Holds the result of the latest bindService call, which only says the request was accepted,
     * not that service is set yet.
     */
    public static boolean bound = false;

    /**
     * 初始化图片加载库
     */
    public static void initImageLoader(Context context){
        //--------------------------------初始化ImageLoader begin--------------------------
        File cacheDir = new File(AppFileUtils.getImageRefDir(context));
        // Screen width and height cap the size of bitmaps kept in the memory cache.
        int w = context.getResources().getDisplayMetrics().widthPixels;
        int h = context.getResources().getDisplayMetrics().heightPixels;
        // Keeps one decoded size per URI in memory and holds bitmaps weakly; LIFO serves the
        // newest request first, and FileDiskCache means nothing is written to disk.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(3).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator()).memoryCache(new WeakMemoryCache())
                .memoryCacheExtraOptions(w, h)
                .tasksProcessingOrder(QueueProcessingType.LIFO).diskCache(new FileDiskCache(cacheDir)).build();
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
        //--------------------------------初始化ImageLoader end--------------------------
    }

    public static BizInvokeService getService() {
        return service;
    }

    static String getCurrentProcessName(Context context) {
    // Matches this process's pid against the running app processes; returns null when the list is
    // null or has no entry for the pid, and init then skips its whole setup.
    int myProcessId = android.os.Process.myPid();
    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    if(am.getRunningAppProcesses() != null){
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == myProcessId) {
                return info.processName;
            }
        }
    }

    return null;
  }
    /**
     * 初始化线程池
     */
    private void initThreadPool() {
        // Four core threads; each call builds a new pool and hands it to ThreadUtils.
        ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(4);
        ThreadUtils.setExecutor(scheduledExecutorService);
    }

    public static void bindSdkService(Context context) {
        // BIND_AUTO_CREATE starts the service if it is not running; an exception is only logged
        // and leaves bound at its previous value.
        Intent localIntent = new Intent("mt.service.chat.core.boot");
        // The intent is limited to this app's package.
        localIntent.setPackage(context.getPackageName());
        try {
            bound = context.bindService(localIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            Logger2.info(TAG, "bind sdk service:" + bound);
        } catch (Throwable ex) {
            Logger2.error(TAG, "bind sdk service fail.", ex);
        }
    }

    public void startTimer(Context appContext ){
            // One Timer is reused, but each call schedules another BindServiceTask, so two calls
            // give two repeating rebinds.
            if (timer == null) {
                timer = new Timer();
            }
            TimerTask timerTask = new BindServiceTask(this, appContext);
            // First run after 60,000 ms, then every 30,000 ms: at 60 s, 90 s, 120 s and so on.
            timer.schedule(timerTask, 60 * 1000, 30L * 1000);

    }

        /**
     * 判断App进程是否处于后台级别
     * @param context
     *            上下文
     * @return true：进程重要性为 IMPORTANCE_BACKGROUND
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcs = am.getRunningAppProcesses();
        // Only the entry named like the package is checked and break ends the scan there;
        // importance must equal IMPORTANCE_BACKGROUND exactly, so any other level returns false.
        for (ActivityManager.RunningAppProcessInfo appProc : appProcs) {
            if (appProc.processName.equals(context.getPackageName())) {
                if (appProc.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    return true;
                }
                break;
            }
        }
        return false;
    }


    public void init(Context appContext, boolean isPre){

        this.appContext = appContext;
        preEnv = isPre;
        TMAPPConfiguration.init(appContext,isPre);
        String currProcessName = getCurrentProcessName(appContext);
        System.out.println("currProcessName=="+ currProcessName);
        if(currProcessName !=null){
            initThreadPool();
            // restarts the core when it is not running
            appContext.registerReceiver(LaunchReceiver.getInstance(), LaunchReceiver.getIntentFilter());
            bindSdkService(appContext);
            initImageLoader(appContext);
            startTimer(appContext);
        }

    }

    public boolean isBound(){
        return bound;
    }

    public Context getContext(){
        // With the international flag a new English-locale wrapper is built on each call;
        // otherwise the raw context is returned, which is null before init.
        if(AppConfig.isInternationalStart()){
            return LocaleContextWrapper.wrap(appContext, Locale.ENGLISH);
        }else{
            return appContext;
        }
    }

}
