/*
 * Turns chat message text into a SpannableString whose recognized pieces become clickable spans.
 * Those pieces are leave-message placeholder tokens, a reconnect phrase, an online-agent phrase,
 * URLs and whole-message phone numbers. Each find method scans with a regex and returns LinkMatch
 * records of text, offsets and type. The set and build methods wrap each record in a LinkSpan and
 * attach LinkMovementMethod so taps reach the spans. One shared instance holds the context and a
 * reconnect listener, and LinkSpan reads both at click time. A click opens a browser, a
 * phone-action dialog or the leave-message activity, calls the listener, or posts an EventBus
 * event.
 */
package cn.pelmelix.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelmelix.R;
import cn.pelmelix.activity.TMLeaveMessageActivity;
import cn.pelmelix.listener.CompletionListener;
import cn.pelmelix.model.TMConstants;
import cn.pelmelix.model.TMEventBusBean;
import cn.pelmelix.tm.TMEvent;
import app.session.AppHolder;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 文字转换成连接的帮助类. <br>
 *
 */

public class LinkTextHelper {
    /**
     * The context of the screen that last asked for the helper; every span click starts
     * activities and builds dialogs with it.
     */
    Context context;
    /**
     * The constructor is private, so this is the only instance, shared by every caller of
     * getInstance.
     */
    private static LinkTextHelper instance;
    /**
     * One reconnect callback for all spans, including those already on screen.
     */
    private CompletionListener listener;
    private LinkTextHelper(Context context) {
        this.context = context;
    }
    /**
     * 设置可点击的连接文字
     * @param tv
     * @param msg
     */
    public  void setLinkedText(TextView tv, String msg){
        SpannableString linkedTxt=buildLinkedText(msg);
        tv.setText(linkedTxt);

        tv.setMovementMethod(LinkMovementMethod.getInstance());//不加该句无法点击
    }

    /**
     * 判断文字中手机号码、 网址等
     */
    public static final int TYPE_PHONE = 0;  //手机号码
    public static final int TYPE_URL = 1; //网址URL 目前不考虑邮箱地址
    public static final int TYPE_LINK_MSG = 2;      //[link] 留言链接
    public static final int TYPE_LEAVE_MSG = 3;       //点击留言
    public static final int TYPE_LEAVE_MSG_SERVICE_OFF = 4;     //点击留言
    public static final int TYPE_RECONNECT = 5;     //点击重连
    /**
     * These values tag each LinkMatch and LinkSpan and select the branch in LinkSpan.onClick; they
     * must stay distinct because they are switch cases.
     */
    public static final int TYPE_ONLINE_SERVICER = 6;
    /**
     * 查找上线客服超链接的
     * @param msg
     * @return
     */
    public List<LinkMatch> findOnlineServicerMatches(String msg) {
        List<LinkMatch> list = new ArrayList<LinkMatch>();
        // The resource string is compiled as a regular expression, so regex metacharacters in its
        // translation change what matches; every hit becomes a TYPE_ONLINE_SERVICER link.
        Pattern p = Pattern
                .compile(context.getString(R.string.tm_onlineServicer));
        Matcher m = p.matcher(msg);
        while (m.find()) {
            LinkMatch linkMatch = new LinkMatch();
            linkMatch.setText(m.group());
            linkMatch.setStart(m.start());
            linkMatch.setEnd(m.end());
            linkMatch.setType(TYPE_ONLINE_SERVICER);
            list.add(linkMatch);
        }
        return list;
    }
    /**
     * 设置与TYPE_ONLINE_SERVICER相关的text
     * @param tv
     * @param msgWithLink
     */
    public void setOnlineServicerText(TextView tv, String msgWithLink) {
        // Builds spans the same way as setUrlAndPhoneText, but only for online-agent matches and
        // with the default highlight color.
        SpannableString linkedTxt = new SpannableString(msgWithLink);
        List<LinkMatch> linkMatch = findOnlineServicerMatches(msgWithLink);
        if (linkMatch != null && linkMatch.size() > 0) {
            for (int i = 0; i < linkMatch.size(); i++) {
                LinkSpan span = new LinkSpan(linkMatch.get(i).getText(), linkMatch.get(i).getType());
                linkedTxt.setSpan(span, linkMatch.get(i).getStart(), linkMatch.get(i).getEnd(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        tv.setText(linkedTxt);
        tv.setMovementMethod(LinkMovementMethod.getInstance());// 不加该句无法点击
    }

    /**
     * 判断文字中手机号码、 网址等 不考虑邮箱地址
     */
    public void setUrlAndPhoneText(TextView tv, String msgWithLink) {
        SpannableString linkedTxt = new SpannableString(msgWithLink);
        List<LinkMatch> linkMatch = findUrlAndPhoneMatches(msgWithLink);
        if (linkMatch != null && linkMatch.size() > 0) {
            for (int i = 0; i < linkMatch.size(); i++) {
                LinkSpan span = new LinkSpan(linkMatch.get(i).getText(), linkMatch.get(i).getType());
                linkedTxt.setSpan(span, linkMatch.get(i).getStart(), linkMatch.get(i).getEnd(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // A transparent highlight hides the background drawn behind a pressed link.
        tv.setHighlightColor(context.getResources().getColor(android.R.color.transparent)); //透明色的颜色
        tv.setText(linkedTxt);
        tv.setMovementMethod(LinkMovementMethod.getInstance());// 不加该句无法点击
    }

    /**
     * 判断文字中手机号码、 网址等 不考虑邮箱地址
     */
    public List<LinkMatch> findUrlAndPhoneMatches(String msg) {
        List<LinkMatch> list = new ArrayList<LinkMatch>();
        // 支持的格式：以 http:// ftp:// https:// www 开头的网址
        Pattern p = Pattern
                .compile("(http://|ftp://|https://|www)[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]");
        Matcher m = p.matcher(msg);
        while (m.find()) {
            LinkMatch linkMatch = new LinkMatch();
            linkMatch.setText(m.group());
            linkMatch.setStart(m.start());
            linkMatch.setEnd(m.end());
            linkMatch.setType(TYPE_URL);
            list.add(linkMatch);
        }

        Pattern phonePattern = Pattern
                .compile("^(13[0-9]|14[5|7]|15[0|1|2|3|5|6|7|8|9]|18[0|1|2|3|5|6|7|8|9])\\d{8}$");
        // The phone pattern is anchored by ^ and $, so it matches only when the whole message is
        // one 11-digit number such as "13812345678"; a number inside other text gets no span.
        Matcher phoneMatcher = phonePattern.matcher(msg);
        while (phoneMatcher.find()) {
            LinkMatch linkMatch = new LinkMatch();
            linkMatch.setText(phoneMatcher.group());
            linkMatch.setStart(phoneMatcher.start());
            linkMatch.setEnd(phoneMatcher.end());
            linkMatch.setType(TYPE_PHONE);
            list.add(linkMatch);
        }
        // URL matches come first in the list, then at most one phone match.
        return list;
    }
    /**
     * 建立可点击spannableString
     * @param msg
     * @return
     */
    public  SpannableString buildLinkedText(String msg){

        // Only the first token found is handled, checked in the order [lmLink],
        // [serviceoffLmLink], [link], then the reconnect phrase. Every occurrence of that token is
        // replaced by the leave-message text, and every occurrence of that text, including any
        // already in the message, becomes a span of the branch's type. Any other token stays as
        // literal text.
        List<LinkMatch> linkMatch = new ArrayList<LinkMatch>();
        SpannableString linkedTxt;        //显示留言
        if (msg.contains("[lmLink]")) {
            msg = msg.replace("[lmLink]", context.getString(R.string.tm_leave_msg));
            linkedTxt = new SpannableString(msg);
            linkMatch = findLeaveMsgMatches(msg);
        } else if (msg.contains("[serviceoffLmLink]")) {  //客服不在线链接
            msg = msg.replace("[serviceoffLmLink]",context.getString(R.string.tm_leave_msg));
            linkedTxt = new SpannableString(msg);
            linkMatch = findServiceOffLeaveMsgMatches(msg);
        } else if (msg.contains("[link]")) {
            msg = msg.replace("[link]", context.getString(R.string.tm_leave_msg));
            linkedTxt = new SpannableString(msg);
            linkMatch = findLeaveMsgLinkMatches(msg);

        } else if (msg.contains(context.getString(R.string.tm_service_reconnect))) {  //重联
            linkedTxt = new SpannableString(msg);
            linkMatch = findReconnectMatches(msg);
        } else {
            // With no token the text is shown without spans; URLs and phone numbers are not linked
            // here.
            linkedTxt = new SpannableString(msg);
        }
        if (linkMatch != null && linkMatch.size() > 0) {
            for (int i = 0; i < linkMatch.size(); i++) {
                LinkSpan span = new LinkSpan(linkMatch.get(i).getText(), linkMatch.get(i).getType());
                // Offsets come from matching the rewritten msg, so they index the SpannableString
                // built from it.
                linkedTxt.setSpan(span, linkMatch.get(i).getStart(), linkMatch.get(i).getEnd(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return linkedTxt;
    }

    /**
     * Record of one regex hit: start and end are Matcher offsets, end exclusive, used directly as
     * span bounds; type is one of the TYPE_ values.
     */
    class LinkMatch {
        private String text; //匹配到的文字

        private int type; //类型 标志是电话 还是 url 等

        private int start;

        private int end;

        public String getText() {
            return text;
        }

        public int getEnd() {
            return end;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getStart() {
            return start;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setType(int ftype) {
            this.type = ftype;
        }

        public int getType() {
            return type;
        }

        public void setEnd(int end) {
            this.end = end;
        }

    }

    /**
     * The first call creates the instance; later calls return the same object with the context
     * swapped and the listener kept.
     */
    public static LinkTextHelper getInstance(Context context) {
        if (null == instance) {
            instance = new LinkTextHelper(context);
        }
        // The links act from the chat screen binding them now: a closed screen's context can show
        // no dialog, and its starts go nowhere.
        instance.context = context;
        return instance;
    }

    /**
     * 查找重联的帮助
     * @param msg
     * @return
     */
    public List<LinkMatch> findReconnectMatches(String msg) {
        // The same string is the phrase buildLinkedText looks for and, compiled as a regex, the
        // pattern here; each hit becomes a TYPE_RECONNECT link.
        String reconnectString = context.getString(R.string.tm_service_reconnect);
        List<LinkMatch> list = new ArrayList<LinkMatch>();
        Pattern p = Pattern.compile(reconnectString);
        Matcher m = p.matcher(msg);
        while (m.find()) {
            LinkMatch linkMatch = new LinkMatch();
            linkMatch.setText(m.group());
            linkMatch.setStart(m.start());
            linkMatch.setEnd(m.end());
            linkMatch.setType(TYPE_RECONNECT);
            list.add(linkMatch);
        }
        return list;
    }


    /**
     * 查找留言地方的帮助
     * @param msg
     * @return
     */
    public List<LinkMatch> findLeaveMsgMatches(String msg) {
        // The three leave-message finders search the same text and differ only in the type they
        // assign.
        String leaveMsg = context.getString(R.string.tm_leave_msg);
        List<LinkMatch> list = new ArrayList<LinkMatch>();
        Pattern p = Pattern.compile(leaveMsg);
        Matcher m = p.matcher(msg);
        while (m.find()) {
            LinkMatch linkMatch = new LinkMatch();
            linkMatch.setText(m.group());
            linkMatch.setStart(m.start());
            linkMatch.setEnd(m.end());
            linkMatch.setType(TYPE_LEAVE_MSG);
            list.add(linkMatch);
        }
        return list;
    }

    /**
     * Used for the [serviceoffLmLink] token; hits get TYPE_LEAVE_MSG_SERVICE_OFF.
     */
    public List<LinkMatch> findServiceOffLeaveMsgMatches(String msg) {
        String leaveMsg = context.getString(R.string.tm_leave_msg);
        List<LinkMatch> list = new ArrayList<LinkMatch>();
        Pattern p = Pattern.compile(leaveMsg);
        Matcher m = p.matcher(msg);
        while (m.find()) {
            LinkMatch linkMatch = new LinkMatch();
            linkMatch.setText(m.group());
            linkMatch.setStart(m.start());
            linkMatch.setEnd(m.end());
            linkMatch.setType(TYPE_LEAVE_MSG_SERVICE_OFF);
            list.add(linkMatch);
        }
        return list;
    }


    /**
     * 查找[link]留言链接的帮助
     * @param msg
     * @return
     */
    public List<LinkMatch> findLeaveMsgLinkMatches(String msg) {
        // Used for the [link] token; hits get TYPE_LINK_MSG.
        String leaveMsg = context.getString(R.string.tm_leave_msg);
        List<LinkMatch> list = new ArrayList<LinkMatch>();
        Pattern p = Pattern.compile(leaveMsg);
        Matcher m = p.matcher(msg);
        while (m.find()) {
            LinkMatch linkMatch = new LinkMatch();
            linkMatch.setText(m.group());
            linkMatch.setStart(m.start());
            linkMatch.setEnd(m.end());
            linkMatch.setType(TYPE_LINK_MSG);
            list.add(linkMatch);
        }
        return list;
    }
    /**
     * Clickable span whose action is fixed by type; as an inner class it uses the helper's context
     * and listener as they are when clicked.
     */
    @SuppressLint("NewApi")
    public class LinkSpan extends ClickableSpan {

        private int type;

        /**
         * Holds the matched text for every type, not only URLs; the TYPE_URL branch rewrites it in
         * place.
         */
        String url;

        /**
         * Returns the enclosing helper, which is the shared instance since the constructor is
         * private.
         */
        LinkTextHelper helper() {
            return LinkTextHelper.this;
        }

        public LinkSpan(String url, int type){
            this.url = url;  //url
            this.type = type; //类型

        }

        @Instrumented
        @SensorsDataInstrumented
        @Override
        public void onClick(final View widget) {
            // Reports the click to VdsAgent before any branch runs.
            VdsAgent.onClick(this, widget);
            switch (type) {
                case TYPE_URL:
                    final Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    if (url.startsWith("http") || url.startsWith("ftp") || url.startsWith("file")) {
                    } else {
                        url = "http://" + url;
                    }
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    context.startActivity(intent);
                    break;
                case TYPE_PHONE:
                    // The three items go to a CallbackEvent wrapping this span, which receives the
                    // index of the tapped item.
                    final AlertDialog dialog = new AlertDialog.Builder(context)
                            .setTitle(url + "可能是一个电话号码，你可以")
                            .setItems(new String[]{"呼叫", "创建联系人", "拷贝"},
                                    new CallbackEvent(this)).create();
                    dialog.show();
                    // The shown flag lets at most one of the VdsAgent show calls below run after
                    // dialog.show().
                    boolean shown = false;
                    if (VdsAgent.isRightClass("android/app/AlertDialog", "show", "()V", "android/app/Dialog")) {
                        VdsAgent.showDialog(dialog);
                        shown = true;
                    }
                    if (!shown && VdsAgent.isRightClass("android/app/AlertDialog", "show", "()V",
                            "android/widget/Toast")) {
                        VdsAgent.showToast((Toast) (Object) dialog);
                        shown = true;
                    }
                    if (!shown && VdsAgent.isRightClass("android/app/AlertDialog", "show", "()V",
                            "android/app/TimePickerDialog")) {
                        VdsAgent.showDialog((TimePickerDialog) dialog);
                        shown = true;
                    }
                    if (!shown && VdsAgent.isRightClass("android/app/AlertDialog", "show", "()V",
                            "android/widget/PopupMenu")) {
                        VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
                    }

                    break;
                // All three leave-message types open the same activity and differ only in
                // leaveMsgType, the TMConstants LEAVE_MSG_ code of the link's token.
                case TYPE_LINK_MSG:
                    Intent link = new Intent();
                    link.setClass(context, TMLeaveMessageActivity.class);
                    link.putExtra("leaveMsgType", TMConstants.LEAVE_MSG_BUSY_CODE);
                    context.startActivity(link);
                    break;
                case TYPE_LEAVE_MSG:     //显示留言
                    Intent newLeaveMsg = new Intent();
                    newLeaveMsg.setClass(context, TMLeaveMessageActivity.class);
                    newLeaveMsg.putExtra("leaveMsgType", TMConstants.LEAVE_MSG_NOREACTION_CODE);
                    context.startActivity(newLeaveMsg);
                    break;
                case TYPE_LEAVE_MSG_SERVICE_OFF: //客服不在线时的留言
                    Intent offLeaveMsg = new Intent();
                    offLeaveMsg.setClass(context, TMLeaveMessageActivity.class);
                    offLeaveMsg.putExtra("leaveMsgType", TMConstants.LEAVE_MSG_OFFLINE_CODE);
                    context.startActivity(offLeaveMsg);
                    break;
                case TYPE_RECONNECT:
                    // Does nothing until setListener has supplied a listener.
                    if(listener!=null){
                        listener.onComplete();
                    }
                    break;
                case TYPE_ONLINE_SERVICER:    //接通人工客服
                    // When not embedded, the click is tracked and the method returns without
                    // posting; otherwise CLICK_TO_MANUAL goes to the default EventBus and tracking
                    // happens after the switch, so each path tracks once.
                    if(!AppHolder.embedded){
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                        return;
                    }
                    EventBus.getDefault().post(new TMEventBusBean(TMEvent.CLICK_TO_MANUAL));
                    break;

            }
            // A type with no case skips the switch and is only tracked here.
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        /**
         * Colors the span with the paint's link color without calling the superclass version.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            // 不显示底部下划线

            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }


    }

    /**
     * Replaces the one shared listener, so the latest caller receives reconnect clicks from every
     * TYPE_RECONNECT span, older ones included.
     */
    public void setListener(CompletionListener listener) {
        this.listener = listener;
    }
}
