/*
 * Shows a web page, by default a product detail page, inside a WebView that is created at run time
 * and swapped with a loading or failure view. initData builds the WebView, registers JsBridge
 * under the name "Android" and installs BrowserWebViewClient, then loadPage shows the loading view
 * and starts the load. The client serves image requests from the ImageLoader memory and disk
 * caches when it can and reports success or failure through BrowserHandler, which switches the
 * visible container on the main thread. After each finished page, injected scripts route feedback
 * links to JsBridge and ask it to resize the WebView through ResizeRunnable.
 */
package cn.pelmelix.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ActivityNotFoundException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import cn.pelmelix.R;
import cn.pelmelix.activity.base.BaseActivity2;
import cn.pelmelix.model.TMEventBusBean;
import cn.pelmelix.utils.TextMarquee;
import cn.pelmelix.view.CommonViews;

import app.bizcallback.util.Logger2;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InternalBrowserActivity extends BaseActivity2{

    private static String TAG = "w";

    /**
     * The page opened first; its host also decides which clicked links stay inside this WebView.
     */
    private String url;
    private Handler mHandler;
    /**
     * Package-private so that ResizeRunnable can reach it through JsBridge.activity; it stays null
     * until initData runs.
     */
    WebView webView;

    private LinearLayout webContainer;
    /**
     * Holds at most one child at a time, the loading or the failure view, and is hidden while the
     * page is shown.
     */
    private LinearLayout messageContainer;

    /**
     * hack帮助类，留给web页面[反馈意见]链接使用
     */
    private void injectFeedbackScript(){
        // Every anchor that has a data-feedback attribute gets a no-op href and a click handler
        // that passes the attribute's value to the bridge's feedback method. The script must run
        // again after each page load, because a new document drops these handlers.
        String script = "javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"a\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "    if (objs[i].attributes[\"data-feedback\"])" +
                "    {" +
                "        objs[i].href=\"javascript:void(0);\";" +
                "        objs[i].onclick=function()" +
                "          {" +
                "               Android.feedback(this.attributes[\"data-feedback\"].nodeValue);" +
                "          }" +
                "      }" +
                "}" +
                "})()";
        // A javascript: URL runs the script in the current document instead of navigating away;
        // the same call is also handed to VdsAgent when its isRightClass check matches WebView.
        webView.loadUrl(script);
        if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                "android/webkit/WebView")) {
            VdsAgent.loadUrl(webView, script);
        }
    }

    /**
     * hack帮助类，留给web页面[图片点击事件]使用
     * 已废弃
     */
    @Deprecated
    private void injectImageClickScript(){
        // Gives every img element a click handler that passes its data-file-id attribute to the
        // bridge's openImage method.
        String script = "javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "    objs[i].onclick=function()" +
                "      {" +
                "           Android.openImage(this.getAttribute(\"data-file-id\"));" +
                "      }" +
                "  }" +
                "})()";

        webView.loadUrl(script);
        if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                "android/webkit/WebView")) {
            VdsAgent.loadUrl(webView, script);
        }
    }

    private void closeSelf(){
        finish();
    }

    @Override
    public void initView(Context context, View view) {

        bindViews();

    }

    private void bindViews() {
        webContainer = (LinearLayout) findViewById(R.id.internal_webview_ll);
        messageContainer = (LinearLayout) findViewById(R.id.layout_message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.kefu_tm_activity_internal_browser;
    }

    /**
     * Methods exposed to page scripts as the "Android" object; calls marked with
     * JavascriptInterface arrive on a WebView background thread, not the main thread.
     */
    public class JsBridge{
        // outer activity, used by ResizeRunnable
        final InternalBrowserActivity activity = InternalBrowserActivity.this;
        private Context context;
        private ArrayList<String> fileIds;
        /**
         * fileIds is the list created in initData and is passed unchanged to the image viewer as
         * its list of ids.
         */
        public JsBridge(Context context, ArrayList<String> fileIds) {
            this.context = context;
            this.fileIds = fileIds;
        }

        @JavascriptInterface
        public void openImage(String url){
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // Only the last path segment is kept as the first id, so "a/b/42" gives "42"; a value
            // without a slash is passed whole.
            String[] parts = url.split("/");
            bundle.putString("firstFileId",  parts[parts.length-1]);
            bundle.putStringArrayList("fileIds",fileIds);
            intent.putExtras(bundle);
            intent.setClass(context, TMDownloadImgActivity.class);
            context.startActivity(intent);
        }

        @JavascriptInterface
        public void openImageAlbum(String url){
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("firstFileId", url);
            bundle.putStringArrayList("fileIds",fileIds);
            intent.putExtras(bundle);
            intent.setClass(context, TMDownloadImgActivity.class);
            context.startActivity(intent);
        }

        @JavascriptInterface
        public void feedback(String text){

        }

        @JavascriptInterface
        public void resize(){
            ((Activity)context).runOnUiThread(new ResizeRunnable(this));
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initTitle() {
        super.initTitle();
        titleText.setText(R.string.tm_goods_info_detail);
    }

    @Override
    public void initData() {

        // A missing or empty urlPath extra falls back to a fixed product page.
        url = getIntent().getExtras().getString("urlPath","");
        if(StringUtils.isEmpty(url)){
            url = "http://www.shop.example/mall/detail-j26gtqa.html";
        }

        // Holds the activity only weakly, so queued messages do not keep a finished activity
        // alive.
        mHandler = new BrowserHandler(this);

        this.webView = new WebView(this);
        this.webContainer.addView(webView);

        ArrayList<String> fileIds = new ArrayList<>();
        // The name "Android" must match the object that the injected scripts call.
        webView.addJavascriptInterface(new JsBridge(this, fileIds), "Android");
        webView.setWebViewClient(new BrowserWebViewClient());
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setSaveEnabled(false);

        WebSettings settings = webView.getSettings();
        // Wide viewport together with overview mode zooms the page out so that its full width fits
        // the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");

        loadPage();

    }

    private class BrowserWebViewClient extends WebViewClient {

        /**
         * Set by onReceivedError and cleared at the start of each load, so a failed load never
         * also reports success.
         */
        private boolean loadFailed;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger2.log(TAG,"shouldOverrideUrlLoading url="+url);
            Uri target = Uri.parse(url);
            String scheme = target.getScheme();
            boolean web = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
            // Hosts are compared without regard to case, so a link to the start host in upper case
            // still stays inside; a link to any other host goes outside.
            if(!web || !StringUtils.equalsIgnoreCase(target.getHost(), Uri.parse(InternalBrowserActivity.this.url).getHost())){
                if(web){
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, target));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
            view.loadUrl(url);
            if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                    "android/webkit/WebView")) {
                VdsAgent.loadUrl(view, url);
            }
            return true;
        }

        /**
         * Builds the target size from the display's pixel width and height; it has to match the
         * size used when the bitmap was cached, or the memory cache key will not match.
         */
        private ImageSize getScreenSize() {
            DisplayMetrics dm = InternalBrowserActivity.this.getResources().getDisplayMetrics();
            int widthPixels= dm.widthPixels;
            int heightPixels=dm.heightPixels;
            return new ImageSize(widthPixels,heightPixels);
        }

        /**
         * Reads only the file's header without building a bitmap; outMimeType stays null when the
         * header cannot be decoded as an image.
         */
        private boolean isImageFile(File file){
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            return options.outMimeType != null;
        }

        /**
         * Encodes the cached bitmap as PNG into a byte array, so the WebView reads it from memory
         * rather than from the network.
         */
        private InputStream toPngStream(Bitmap bitmap){
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG,100,bos);
            return new ByteArrayInputStream(bos.toByteArray());
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            Logger2.log(TAG,"onLoadResource url="+url);
            DisplayImageOptions option = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();

            ImageLoader.getInstance().loadImage(url,option,new SimpleImageLoadingListener());
        }

        @SuppressLint("NewApi")
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            String[] parts = url.split("/");
            String fileName = parts[parts.length-1];
            Log.d(TAG, "interceptRequest fileName=" + fileName);

            String backname = MemoryCacheUtils.generateKey(url, getScreenSize());
            Bitmap bmp = ImageLoader.getInstance().getMemoryCache().get(backname);
            File file = ImageLoader.getInstance().getDiskCache().get(url);

            if(bmp!=null){
                InputStream stream = toPngStream(bmp);
                // The stated type is image/jpeg although the bytes come from a PNG encoding.
                return new WebResourceResponse("image/jpeg","utf-8", stream);
            }else if(file!=null && file.exists() && isImageFile(file)){
                try {
                    FileInputStream fis = new FileInputStream(file);
                    return new WebResourceResponse("image/jpeg","utf-8", fis);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            Log.d(TAG, "interceptRequest url=" + url);

            String[] parts = url.split("/");
            String fileName = parts[parts.length-1];
            Log.d(TAG, "interceptRequest fileName=" + fileName);

            String backname = MemoryCacheUtils.generateKey(url, getScreenSize());
            Bitmap bitmap = ImageLoader.getInstance().getMemoryCache().get(backname);
            File file = ImageLoader.getInstance().getDiskCache().get(url);

            if(bitmap!=null){
                InputStream stream = toPngStream(bitmap);
                return new WebResourceResponse("image/jpeg","utf-8", stream);
            }else if(file!=null && file.exists() && isImageFile(file)){
                try {
                    FileInputStream fis = new FileInputStream(file);
                    return new WebResourceResponse("image/jpeg","utf-8", fis);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Reset per load, so that an error from a previous load, or from before a retry, does
            // not block the success message.
            loadFailed = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger2.log(TAG,"onPageFinished url="+url);
            resizeWebView();
            injectFeedbackScript();
            if(!loadFailed){
                mHandler.sendEmptyMessage(BrowserHandler.LOAD_SUCCESS);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            loadFailed = true;
            mHandler.sendEmptyMessage(BrowserHandler.LOAD_FAIL);
        }
    }

    /**
     * Turns the client's load results into view switches on the main thread: LOAD_SUCCESS shows
     * the WebView and LOAD_FAIL shows the failure view.
     */
    static class BrowserHandler extends Handler{

        WeakReference<Activity> activityRef;

        static final int LOAD_SUCCESS = 122;
        static final int LOAD_FAIL = 123;

        BrowserHandler(Activity activity){
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            InternalBrowserActivity activity = (InternalBrowserActivity) activityRef.get();
            // The activity may already have been collected once it is gone; the message is then
            // dropped.
            if(activity==null){
                return;
            }
            switch (msg.what){

                case LOAD_SUCCESS:
                    activity.showWebView();
                    break;
                case LOAD_FAIL:
                    activity.showErrorView();
                    break;
            }
        }
    }

    /**
     * Shared by initData and RetryClickListener: the loading view is shown first and replaced only
     * when the handler gets a result.
     */
    final void loadPage(){
        showLoadingView();
        //加载商品详情
        webView.loadUrl(url);
        if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                "android/webkit/WebView")) {
            VdsAgent.loadUrl(webView, url);
        }
    }

    private void showWebView(){
        // Drops the loading or failure view before showing the page, so none of them stays
        // attached in the hidden container.
        messageContainer.removeAllViews();

        webContainer.setVisibility(View.VISIBLE);
        messageContainer.setVisibility(View.GONE);
    }

    private void showErrorView(){
        webContainer.setVisibility(View.GONE);
        messageContainer.setVisibility(View.VISIBLE);
        messageContainer.removeAllViews();
        // The retry button calls loadPage again through RetryClickListener.
        messageContainer.addView(CommonViews.createLoadFailView(this, messageContainer, new RetryClickListener(this)));
    }

    private void showLoadingView(){
        webContainer.setVisibility(View.GONE);
        messageContainer.setVisibility(View.VISIBLE);

        messageContainer.removeAllViews();
        View loadingView = CommonViews.createLoadingView(this, messageContainer);
        messageContainer.addView(loadingView);
    }

    private void resizeWebView(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){

            //在每个文档重新加载后调用
            webView.loadUrl("javascript:Android.resize()");
            if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                    "android/webkit/WebView")) {
                VdsAgent.loadUrl(webView, "javascript:Android.resize()");
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(webView!=null){
            // The WebView is detached from its parent before it is destroyed.
            webContainer.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
        TextMarquee.stop();
        if(mHandler!=null){
            // Clears LOAD_SUCCESS or LOAD_FAIL messages still in the queue, so none of them
            // reaches a destroyed activity.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the WebView's own history first and closes the activity only once
        // there is no earlier page.
        if(webView.canGoBack()){
            webView.goBack();
        }else {
            finish();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TMEventBusBean event) {

    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Clicks are passed to both analytics trackers and to the base class handling; this class
        // adds no handling of its own.
        VdsAgent.onClick(this, v);
        super.onClick(v);
        v.getId();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
