/*
 * Turns face-id markers in chat text into inline images through one shared instance built from the
 * application context. Images are either static ImageSpans or looping GIF animations. Construction
 * reads up to 40 drawable ids by reflection and pairs them, by index, with the face ids from a
 * string array resource. The to...Spannable methods and FaceSpanTask compile each face id as a
 * regex, look its drawable up in that map and set a span over each match, while stripFaceTags and
 * replaceExpressions work on bracketed tags. FaceSpanTask decodes GIFs for a message, keeps them
 * in the static cache keyed by message id so a rebuild stops the old ones, and posts the result
 * through the handler installed by setHandler.
 */
package cn.pelmelix.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.TextView;

import cn.pelmelix.R;
import cn.pelmelix.gif.FaceAnimationEntry;
import cn.pelmelix.gif.GifAnimationDrawable;
import cn.pelmelix.gif.GifDecoder;
import cn.pelmelix.model.TMConstants;
import cn.pelmelix.model.TMXyzMessage;
import app.bizcallback.util.Logger2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AudioPlayerManager {

    // 上下文对象
    private Context context;
    // 单例实例
    private static AudioPlayerManager instance = null;
    // 日志标签
    private static final String TAG = "TMFaceIconUtil";
    // 表情ID字符串数组
    public String[] faceIds;
    // 表情ID到资源ID的映射
    public Map faceIdToResId = new HashMap();
    // 表情资源ID数组，最多40个表情
    public int[] faceResIds = new int[40];
    // 消息处理器，用于与UI线程通信
    public Handler handler = null;
    // 表情缓存列表，用于存储表情动画
    private static List<FaceAnimationEntry> cachedSpans = new ArrayList();
    // 当前激活的表情列表
    private static List<FaceAnimationEntry> activeSpans = new ArrayList();
    // 单个表情图标宽度
    private int iconWidth = 0;
    // 单个表情图标高度
    private int iconHeight = 0;

    // 构造方法，使用应用上下文创建单例
    private AudioPlayerManager(Context context) {
        // Keeps the application context so the long-lived singleton holds it rather than the
        // caller's context.
        this.context = context.getApplicationContext();
        // 加载表情资源并初始化表情映射
        loadFaceResIds();
        // Must follow loadFaceResIds, since the map pairs faceIds[i] with faceResIds[i] and would
        // otherwise store zeros.
        initFaceMap();
    }

    /**
     * 表情匹配信息类，用于存储表情在文本中的位置和资源ID
     */
    class FaceMatch {
        /**
         * start and end are the match bounds in the task's text, with end exclusive as
         * Matcher.end() returns it.
         */
        int start;  // 表情开始位置
        int end;    // 表情结束位置
        int resId;  // 表情资源ID

        /**
         * 表情匹配信息构造方法
         * @param start 表情开始位置
         * @param end 表情结束位置
         * @param resId 表情资源ID
         */
        public FaceMatch(int start, int end, int resId) {
            this.start = start;
            this.end = end;
            this.resId = resId;
        }
    }

    /**
     * 根据消息ID查找缓存中的索引
     * @param msgId 消息ID
     * @return 索引位置，未找到返回-1
     */
    private int findIndexByMsgId(String msgId) {
        // Linear scan of the static cache; the first entry with an equal message id wins, and an
        // id with no entry gives -1.
        for (int i = 0; i < cachedSpans.size(); i++) {
            if (cachedSpans.get(i).getMsgId().equals(msgId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 初始化表情映射关系
     */
    public void initFaceMap() {
        // Loads the ids lazily so this also works after clearFaceMap; an array already loaded is
        // kept.
        if (null == faceIds) {
            faceIds = this.context.getResources().getStringArray(R.array.tm_faceid);
        }

        // The map is rebuilt only when null (after clearFaceMap) or empty, so a second call on a
        // filled map changes nothing.
        if (null == this.faceIdToResId || this.faceIdToResId.isEmpty()) {
            if (null == this.faceIdToResId) {
                this.faceIdToResId = new HashMap();
            }
            // 逐个建立表情ID到资源ID的映射
            for (int i = 0; i < this.faceIds.length; i++) {
                // Empty ids get no entry; index i of the id array is paired with index i of
                // faceResIds, so the array resource order must match the face_NN drawable
                // numbering.
                if (!TextUtils.isEmpty(this.faceIds[i])) {
                    this.faceIdToResId.put(this.faceIds[i], this.faceResIds[i]);
                }
            }
        }
    }

    /**
     * 清理表情映射关系
     */
    public void clearFaceMap() {
        // After this the map is null, so initFaceMap must run again before any span method looks
        // ids up.
        if (this.faceIdToResId != null) {
            this.faceIdToResId.clear();
            this.faceIdToResId = null;
        }
    }

    /**
     * 加载表情资源ID
     * @return 表情资源ID数组
     */
    public int[] loadFaceResIds() {
        // i from 0 to 8 gives face_01 to face_09, and i from 9 to 39 gives face_10 to face_40; for
        // example, i=0 gives "face_0"+"1" = face_01 and i=9 gives face_10.
        for (int i = 0; i < 40; i++) {
            try {
                String faceName = "face_0";
                if (i < 9) {
                    faceName += (i + 1);
                } else {
                    faceName = "face_" + (i + 1);
                }
                // Reads the static int of R.drawable by name; getInt ignores its object argument
                // for a static field.
                Field field = R.drawable.class.getDeclaredField(faceName);
                this.faceResIds[i] = field.getInt(R.drawable.class);
            } catch (Exception e) {
                // The first missing name stops the loop, so later slots keep their earlier values,
                // which are 0 on a fresh instance.
                break;
            }
        }
        return this.faceResIds;
    }

    /**
     * 获取消息处理器
     * @return Handler实例
     */
    public Handler getHandler() {
        return this.handler;
    }

    /**
     * 将文本中的表情ID转换为可显示的表情Span
     * @param text 包含表情ID的文本
     * @return 转换后的SpannableStringBuilder
     */
    public SpannableStringBuilder toFaceSpannable(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (int i = 0; i < this.faceIds.length; i++) {
            if (text.contains(this.faceIds[i])) {
                // The id is compiled as a regular expression, so its characters are read as regex
                // syntax; each occurrence gets its own drawable kept at intrinsic size.
                Pattern pattern = Pattern.compile(this.faceIds[i]);
                Matcher matcher = pattern.matcher(text);
                while (matcher.find()) {
                    int resId = ((Integer) this.faceIdToResId.get(this.faceIds[i])).intValue();
                    Drawable drawable = ContextCompat.getDrawable(this.context, resId);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    ImageSpan span = new ImageSpan(drawable, 0);
                    // The span runs one character before and after the match, covering the
                    // brackets escapeFaceIds adds: "[id]" with id matched at 1..3 spans 0..4. Flag
                    // 33 is SPAN_EXCLUSIVE_EXCLUSIVE and alignment 0 is ALIGN_BOTTOM.
                    builder.setSpan(span, matcher.start() - 1, matcher.end() + 1, 33);
                }
            }
        }
        return builder;
    }

    /**
     * 设置消息处理器
     * @param handler Handler实例
     */
    public void setHandler(Handler handler) {
        // Must be called before any FaceSpanTask that finds faces runs, since run posts through
        // this handler.
        this.handler = handler;
    }

    /**
     * 清除所有表情动画
     */
    public void clearAnimations() {
        // Stops every drawable of the cached entries before they are dropped from the list.
        for (int i = 0; i < cachedSpans.size(); i++) {
            List<GifAnimationDrawable> spans = cachedSpans.get(i).getDrawables();
            for (int j = 0; j < spans.size(); j++) {
                spans.get(j).stop();
            }
        }
        // The cache is static, so this drops entries created through every caller.
        cachedSpans.clear();
    }

    /**
     * 获取单例实例
     * @param context 上下文对象
     * @return AudioPlayerManager实例
     */
    public static AudioPlayerManager getInstance(Context context) {
        // Creates the instance on the first call only; later calls return it whatever context they
        // pass.
        if (instance == null) {
            instance = new AudioPlayerManager(context);
        }

        return instance;
    }

    /**
     * 将文本中的表情ID用方括号包裹
     * @param text 原始文本
     * @return 包裹后的文本
     */
    public String escapeFaceIds(String text) {
        for (int i = 0; i < this.faceIds.length; i++) {
            if (text.contains(this.faceIds[i])) {
                // Each id is replaced everywhere, in array order; a second call on the result
                // turns "[id]" into "[[id]]".
                text = text.replace(this.faceIds[i], "[" + this.faceIds[i] + "]");
            }
        }
        return text;
    }

    /**
     * 根据索引获取表情ID
     * @param index 表情索引
     * @return 表情ID字符串
     */
    public String getFaceId(int index) {
        // Unlike the span methods, this loads the ids itself if needed; index must lie within the
        // array.
        if (null == this.faceIds) {
            this.faceIds = this.context.getResources().getStringArray(R.array.tm_faceid);
        }
        return this.faceIds[index];
    }

    /**
     * 将文本中的表情ID转换为小表情Span
     * @param text 包含表情ID的文本
     * @return 转换后的SpannableStringBuilder
     */
    public SpannableStringBuilder toSmallFaceSpannable(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (int i = 0; i < this.faceIds.length; i++) {
            if (text.contains(this.faceIds[i])) {
                Pattern pattern = Pattern.compile(this.faceIds[i]);
                Matcher matcher = pattern.matcher(text);
                while (matcher.find()) {
                    int resId = ((Integer) this.faceIdToResId.get(this.faceIds[i])).intValue();
                    Drawable drawable = ContextCompat.getDrawable(this.context, resId);
                    // 设置小表情的大小为18dp
                    drawable.setBounds(0, 0, DensityUtils.dp2px(this.context, 18.0f), DensityUtils.dp2px(this.context, 18.0f));
                    ImageSpan span = new ImageSpan(drawable, 0);
                    // Unlike toFaceSpannable, the span covers only the id itself, so this expects
                    // unbracketed text; bounds are fixed at 18dp square.
                    builder.setSpan(span, matcher.start(), matcher.end(), 33);
                }
            }
        }
        return builder;
    }

    /**
     * 去除文本中表情标记外的方括号
     * @param text 包含表情标记的文本
     * @return 去除方括号后的文本
     */
    public static String stripFaceTags(String text) {
        // Matches "[/:" then the shortest run of at least one character up to the next "]", as in
        // "[/:ab]".
        Pattern pattern = Pattern.compile("\\[/:.+?\\]");
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            String tag = matcher.group();
            // Drops the first and last characters, so "[/:ab]" becomes "/:ab".
            String rawTag = tag.substring(1, tag.length() - 1);
            // replace removes every copy of the tag at once; the matcher keeps scanning the
            // unchanged original string, so later finds of the same tag change nothing more.
            text = text.replace(tag, rawTag);
        }
        return text;
    }

    /**
     * 将消息内容转换为可显示的表情Span
     * @param message TMXyzMessage消息对象
     * @return 转换后的SpannableStringBuilder
     */
    public SpannableStringBuilder toMessageSpannable(TMXyzMessage message) {
        String text = message.getTxtMsg();
        // A null or empty text becomes "", giving an empty builder instead of failing on contains.
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (int i = 0; i < this.faceIds.length; i++) {
            if (text.contains(this.faceIds[i])) {
                Pattern pattern = Pattern.compile(this.faceIds[i]);
                Matcher matcher = pattern.matcher(text);
                while (matcher.find()) {
                    int resId = ((Integer) this.faceIdToResId.get(this.faceIds[i])).intValue();
                    Drawable drawable = ContextCompat.getDrawable(this.context, resId);
                    // After the loops these hold the intrinsic size of the last matched face;
                    // buildAnimatedSpans uses them as GIF bounds, so run this before a
                    // FaceSpanTask for the same content or the GIFs get 0 by 0 bounds.
                    this.iconWidth = drawable.getIntrinsicWidth();
                    this.iconHeight = drawable.getIntrinsicHeight();
                    // 设置表情大小为24dp
                    drawable.setBounds(0, 0, DensityUtils.dp2px(this.context, 24.0f), DensityUtils.dp2px(this.context, 24.0f));
                    ImageSpan span = new ImageSpan(drawable, 0);
                    builder.setSpan(span, matcher.start(), matcher.end(), 33);
                }
            }
        }
        return builder;
    }

    /**
     * 文本表情处理任务类，用于异步处理表情动画
     */
    public class FaceSpanTask implements Runnable {
        /**
         * Set by run only when at least one face is found; stays null otherwise.
         */
        String msgId = null;

        private SpannableStringBuilder builder;
        private String text;
        private TextView textView;
        private TMXyzMessage message;

        /**
         * Message-based task: the cache key is the message's client id and textView stays null.
         */
        public FaceSpanTask(SpannableStringBuilder builder, String text, TMXyzMessage message) {
            this.builder = builder;
            this.text = text;
            this.message = message;
        }

        /**
         * View-based task: with no message the cache key is the identity hash of this view.
         */
        public FaceSpanTask(SpannableStringBuilder builder, TextView textView, String text) {
            this.builder = builder;
            this.text = text;
            this.textView = textView;
        }

        /**
         * 获取文本内容
         * @return 文本内容
         */
        public String getText() {
            return this.text;
        }

        @Override
        public void run() {
            // 存储表情匹配信息的列表
            List<FaceMatch> faceMatches = new ArrayList();
            // Collects every match first; the list is ordered by id index, then by position in the
            // text.
            for (int i = 0; i < AudioPlayerManager.this.faceIds.length; i++) {
                if (this.text.contains(AudioPlayerManager.this.faceIds[i])) {
                    Pattern pattern = Pattern.compile(AudioPlayerManager.this.faceIds[i]);
                    Matcher matcher = pattern.matcher(this.text);
                    while (matcher.find()) {
                        int resId = ((Integer) AudioPlayerManager.this.faceIdToResId.get(AudioPlayerManager.this.faceIds[i])).intValue();
                        faceMatches.add(new FaceMatch(matcher.start(), matcher.end(), resId));
                    }
                }
            }
            // With no faces nothing is cached and no message is posted.
            if (!faceMatches.isEmpty()) {
                // 以消息ID作为键构建表情动画
                this.msgId = this.message != null ? this.message.getmClientMsgId() + "" : String.valueOf(System.identityHashCode(this.textView));
                // The old entry for this key is stopped and removed inside before the new one is
                // added below, so each key has at most one cache entry.
                List<GifAnimationDrawable> spans = AudioPlayerManager.this.buildAnimatedSpans(this.msgId, faceMatches, this.builder, AudioPlayerManager.cachedSpans, this.textView);
                // 将新的表情动画保存到缓存
                AudioPlayerManager.cachedSpans.add(new FaceAnimationEntry(this.msgId, spans));
                // 使用Handler异步更新UI
                AudioAnimationInfo info = new AudioAnimationInfo();
                info.builder = this.builder;
                info.spans = spans;
                info.message = this.message;
                // The receiver gets WHAT_UPDATE_FACE with an AudioAnimationInfo in obj.
                Message msg = AudioPlayerManager.this.handler.obtainMessage();
                msg.obj = info;
                msg.what = TMConstants.WHAT_UPDATE_FACE;
                msg.sendToTarget();
            }
        }
    }

    /**
     * 表情动画信息类，用于存储表情动画相关信息
     */
    public class AudioAnimationInfo {
        /**
         * Same builder the task filled with animated spans, handed to the handler's receiver.
         */
        public SpannableStringBuilder builder;  // 可显示的文本对象
        public List<GifAnimationDrawable> spans;  // 表情动画列表
        public TMXyzMessage message;  // 消息对象
    }

    /**
     * 构建动画表情Span的核心方法
     * 包含缓存管理、动画创建和Span设置
     *
     * @param msgId 消息ID，用于缓存管理
     * @param faceMatches 表情匹配信息列表
     * @param builder 可显示的文本对象
     * @param cachedSpans 表情缓存列表
     * @param textView 目标文本视图
     * @return 创建的表情动画列表
     */
    private List<GifAnimationDrawable> buildAnimatedSpans(String msgId, List<FaceMatch> faceMatches, SpannableStringBuilder builder, List<FaceAnimationEntry> cachedSpans, TextView textView) {
        // 检查缓存中是否存在相同消息ID的表情动画，如果存在则先清理
        int cachedIndex = findIndexByMsgId(msgId);
        // Stops the previous animations for this key before they lose their cache entry.
        if (cachedIndex != -1) {
            // 停止并清理已存在的动画
            List<GifAnimationDrawable> oldSpans = cachedSpans.get(cachedIndex).getDrawables();
            for (int k = 0; k < oldSpans.size(); k++) {
                oldSpans.get(k).stop();
            }
            cachedSpans.remove(cachedIndex);
        }

        List<GifAnimationDrawable> spans = new ArrayList();
        // 遍历所有表情匹配项，为每个表情创建动画
        for (int n = 0; n < faceMatches.size(); n++) {
            // 创建动画绘制对象
            GifAnimationDrawable animDrawable = new GifAnimationDrawable();
            // The face resource is read as a raw GIF stream, so each mapped resource must hold GIF
            // data.
            GifDecoder gifDecoder = new GifDecoder();
            // 解码GIF资源
            gifDecoder.read(this.context.getResources().openRawResource(faceMatches.get(n).resId));
            // 添加第一帧
            animDrawable.addFrame(new BitmapDrawable(this.context.getResources(), gifDecoder.getFirstFrame()), gifDecoder.getDelay(0));
            // 添加剩余帧
            for (int frame = 1; frame < gifDecoder.getFrameCount(); frame++) {
                // Frames 1 to frameCount-1 come from nextFrame in order; a one-frame GIF adds only
                // the first.
                animDrawable.addFrame(new BitmapDrawable(this.context.getResources(), gifDecoder.nextFrame()), gifDecoder.getDelay(frame));
            }
            // 设置动画边界
            animDrawable.setBounds(0, 0, this.iconWidth, this.iconHeight);
            // false makes the animation loop instead of stopping after the last frame.
            animDrawable.setOneShot(false);
            // 在指定位置设置表情Span
            builder.setSpan(new ImageSpan(animDrawable, 0), faceMatches.get(n).start, faceMatches.get(n).end, 33);
            spans.add(animDrawable);
        }
        return spans;
    }


    /**
     * 将表情ID转换为表情图标
     * @param text 包含表情ID的文本
     * @return 转换后的SpannableString
     */
    public SpannableString toExpressionSpannable(String text) {
        SpannableString spannable = new SpannableString(text);
        // replaceExpressions sets spans on this same object and returns it.
        return replaceExpressions(this.context, spannable);
    }

    /**
     * 替换文本中的表情ID
     * @param context 上下文对象
     * @param spannable SpannableString对象
     * @return 替换表情后的SpannableString
     */
    public SpannableString replaceExpressions(Context context, SpannableString spannable) {
        // Case-insensitive "/:" followed by 2 to 6 letters; the quantifier is greedy, so
        // "/:abcdefg" yields "/:abcdef".
        String reg = "/:[a-z]{2,6}";
        Pattern pattern = Pattern.compile(reg, Pattern.CASE_INSENSITIVE);
        try {
            replaceExpressionsFrom(context, spannable, pattern, 0);
        } catch (Exception e) {
            // Any exception ends the work; spans already set stay, and the same spannable is
            // returned.
            Logger2.error("dealExpression", e.getMessage());
        }
        return spannable;
    }

    /**
     * 从指定位置开始替换表情ID
     * 递归替换所有表情ID为表情图标
     *
     * @param context 上下文对象
     * @param spannable SpannableString对象
     * @param pattern 表情ID匹配模式
     * @param start 开始位置
     * @throws Exception 处理异常时抛出
     */
    public void replaceExpressionsFrom(Context context, SpannableString spannable, Pattern pattern, int start) throws Exception {
        // A fresh matcher over the current spannable on each call level.
        Matcher matcher = pattern.matcher(spannable);
        while (matcher.find()) {
            // 获取当前表情ID
            String tag = matcher.group();
            // Skips matches before start, which an outer call level has already spanned.
            if (matcher.start() < start) {
                continue;
            }
            // 获取表情资源ID，未知的表情ID按0处理
            int resId = getInstance(context).faceIdToResId.containsKey(tag) ? ((Integer) getInstance(context).faceIdToResId.get(tag)).intValue() : 0;
            if (resId == 0) {
                continue;
            }
            // 创建表情图标
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // 创建ImageSpan
            ImageSpan span = new ImageSpan(drawable, 0);
            // One character on each side, the brackets of "[/:ab]": a match at 1 of length 4 gives
            // 0 and 6.
            int startIndex = matcher.start() - 1;
            int endIndex = matcher.start() + tag.length() + 1;
            // 设置表情Span
            spannable.setSpan(span, startIndex, endIndex, 17);
            // 如果还有更多表情，继续递归替换
            if (endIndex < spannable.length()) {
                replaceExpressionsFrom(context, spannable, pattern, endIndex);
            }
            // Each call sets at most one span and leaves the rest to the recursive call, so every
            // recognised tag adds one call level.
            break;
        }
    }

}
