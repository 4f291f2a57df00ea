/*
 * Builds a RelativeLayout that shows one chat message as a single TextView child whose text is a
 * SpannableStringBuilder with clickable spans. Each show method removes the previous TextView,
 * creates a new one, fills it and, if it reaches its end, adds it back. showRichAnswer strips
 * markup and then applies spans in a fixed order: anchor tags, live-chat tokens, bare URLs, link
 * placeholders, menu answers, suggested questions and a manual-service prompt. The inner span
 * classes handle taps by opening URIs, dialing, posting an EventBus event or calling a
 * FootprintListener. Each onClick also calls the GrowingIO and Sensors Data click hooks.
 */
package cn.pelmelix.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.session.AppHolder;
import cn.pelmelix.R;
import cn.pelmelix.listener.FootprintListener;
import cn.pelmelix.listener.UrlHandler;
import cn.pelmelix.model.TMEventBusBean;
import cn.pelmelix.model.TMFaqPromotionGroupBean;
import cn.pelmelix.model.TMRoBotMSg;
import cn.pelmelix.model.TMXyzMessage;
import cn.pelmelix.tm.TMEvent;
import cn.pelmelix.utils.AudioPlayerManager;
import cn.pelmelix.utils.LinkTextHelper;
import cn.pelmelix.utils.StringUtil;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class TMMessageView extends RelativeLayout {
    private static final String TAG = "MessageView";
    private TextView textView;
    /**
     * Most recently built message text; each show method starts from a new builder or from the
     * formatter's result and keeps it here.
     */
    private SpannableStringBuilder spannableText;
    /**
     * Created on the first rich answer without an [lmLink] token, then reused for later messages
     * shown in this view.
     */
    private AudioPlayerManager messageFormatter;
    /**
     * Set to true again at the start of showRichAnswer and showFaqGroups.
     */
    private boolean needsRefresh = true;
    private String pendingText;
    private String currentKey = null;

    private PopupWindow popupWindow;
    /**
     * Saved by every constructor and read by the inner spans when they start activities or call
     * listeners.
     */
    private Context context;

    public TMMessageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public TMMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public TMMessageView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Link span for URLs found in the message text; a tap passes the matched text to the given
     * UrlHandler, and with a null handler only the tracking hooks run.
     */
    private class LinkSpan extends ClickableSpan {
        private String url;
        private UrlHandler linkHandler;

        LinkSpan(String url, UrlHandler handler) {
            super();
            this.url = url;
            this.linkHandler = handler;
        }

        @Override
        @Instrumented
        @SensorsDataInstrumented
        public void onClick(View widget) {
            VdsAgent.onClick(this, widget);
            if (this.linkHandler != null) {
                this.linkHandler.handleUrl(context, this.url);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);

        }

        /**
         * Draws the span in the kefu_tm_color_7BE9FF resource without an underline, while the
         * other spans here use kefu_tm_color_52a8ff.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.kefu_tm_color_7BE9FF));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Replaces the child with a list of suggested questions, each a dot image followed by a
     * tappable question, separated by blank lines. With no suggestions the previous child is still
     * removed and the new TextView is never added, so the view shows no text.
     */
    public void showSuggestQuestions(TMXyzMessage msg, FootprintListener listener) {
        if (textView != null) {
            this.removeView(textView);
            textView = null;
        }
        textView = new TextView(context);
        textView.setTextSize(14.0f);
        if (msg.getSuggestQuestions() == null || msg.getSuggestQuestions().size() == 0)
            return;
        spannableText = new SpannableStringBuilder();
        for (int i = 0; i < msg.getSuggestQuestions().size(); i++) {
            String text = msg.getSuggestQuestions().get(i).getQuestion();
            String intentJson = msg.getSuggestQuestions().get(i).getIntentJson();
            int recId = msg.getSuggestQuestions().get(i).getRecId();
            // Placeholder that the dot image span will cover; each index gives a different string,
            // so indexOf finds this row's holder.
            String holder = "dotspan" + i;
            // Rows other than the last end in a blank line and the last ends with one newline; for
            // questions A and B the text is "dotspan0 A", a blank line, then "dotspan1 B" and a
            // newline.
            if (i != msg.getSuggestQuestions().size() - 1) {
                spannableText.append(holder).append(" ").append(text + "\n\n");
            } else {
                spannableText.append(holder).append(" ").append(text + "\n");
            }
            int startPos = spannableText.toString().indexOf(holder);
            DrawableImageSpan dotSpan = new DrawableImageSpan(context, R.drawable.tm_view_dot);
            // Covers eight characters from the holder start, all of "dotspan3" for example, so the
            // dot image is drawn in place of the placeholder text.
            spannableText.setSpan(dotSpan, startPos, startPos + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            QuestionSpan answerSpan = new QuestionSpan(recId, intentJson, text, listener);
            // Runs from the first occurrence of the question text to the current end, so the
            // trailing newlines are tappable too.
            spannableText.setSpan(answerSpan, spannableText.toString().indexOf(text), spannableText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(spannableText);
        // LinkMovementMethod routes touches to the ClickableSpans; without it taps on the spans do
        // nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        this.addView(textView);
    }

    public TextView getTextMessage() {
        return textView;
    }

    /**
     * Only swaps the reference and does not add the view; the next show call removes it from this
     * layout before building a new one.
     */
    public void setTextMessage(TextView textMessage) {
        this.textView = textMessage;
    }

    /**
     * Opens the dialer prefilled with the number through a tel: URI; ACTION_DIAL shows the number
     * without placing a call. It uses its own context argument rather than the outer one.
     */
    public class DialSpan extends ClickableSpan {

        private String phoneNumber;
        private Context context;

        public DialSpan(String pNumber, Context context) {
            super();
            phoneNumber = pNumber;
            this.context = context;
        }

        @Override
        @Instrumented
        @SensorsDataInstrumented
        public void onClick(View widget) {
            VdsAgent.onClick(this, widget);
            Intent i = new Intent(Intent.ACTION_DIAL);
            i.setData(Uri.parse("tel:" + phoneNumber));
            context.startActivity(i);
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.kefu_tm_color_52a8ff));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Tap target for the online-service text: it posts a CLICK_TO_MANUAL event on the default
     * EventBus, but only once AppHolder.initialized is true; before that the tap is only tracked.
     */
    private class ManualServiceSpan extends ClickableSpan {

        public ManualServiceSpan() {
            super();
        }

        @Override
        @Instrumented
        @SensorsDataInstrumented
        public void onClick(View widget) {
            VdsAgent.onClick(this, widget);
            if (!AppHolder.initialized) {
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                return;
            }
            EventBus.getDefault().post(new TMEventBusBean(TMEvent.CLICK_TO_MANUAL));
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.kefu_tm_color_52a8ff));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Tap target for a suggested question; a click reaches FootprintListener.onFootprint only with
     * a listener set and AppHolder initialized.
     */
    private class QuestionSpan extends ClickableSpan {
        private int recId;
        private String question;
        /**
         * The constructor assigns whatever it receives, so this default is replaced even by null.
         */
        private String intentJson = "";
        private FootprintListener listener;

        public QuestionSpan(int recId, String intentJson, String question, FootprintListener listener) {
            super();
            this.recId = recId;
            this.question = question;
            this.listener = listener;
            this.intentJson = intentJson;
        }

        @Override
        @Instrumented
        @SensorsDataInstrumented
        public void onClick(View widget) {
            VdsAgent.onClick(this, widget);
            if (listener != null) {
                if (!AppHolder.initialized) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    return;
                }
                listener.onFootprint(context, recId, intentJson, question);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.kefu_tm_color_52a8ff));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Tap target for menu answers, suggested questions and FAQ items; it forwards recId, question,
     * intentJson and the FAQ flag to onFootprintWithFlag.
     */
    private class AnswerSpan extends ClickableSpan {
        private int recId;
        private String question;
        private String intentJson = "";
        private FootprintListener listener;
        /**
         * When true, clicks reach the listener even before AppHolder is initialized; showFaqGroups
         * sets it and showRichAnswer does not.
         */
        private boolean fromFaq = false;

        /**
         * Leaves intentJson empty; showFaqGroups uses this form for its items.
         */
        public AnswerSpan(int recId, String question, boolean fromFaq, FootprintListener listener) {
            super();
            this.recId = recId;
            this.question = question;
            this.listener = listener;
            this.fromFaq = fromFaq;
        }

        public AnswerSpan(int recId, String question, String intentJson, boolean fromFaq, FootprintListener listener) {
            super();
            this.recId = recId;
            this.question = question;
            this.listener = listener;
            this.intentJson = intentJson;
            this.fromFaq = fromFaq;
        }

        /**
         * Leaves the listener null, so a click on such a span only runs the tracking hooks.
         */
        public AnswerSpan() {
            super();
        }

        @Override
        @Instrumented
        @SensorsDataInstrumented
        public void onClick(View widget) {
            VdsAgent.onClick(this, widget);
            if (listener != null) {
                if (!fromFaq && !AppHolder.initialized) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    return;
                }
                listener.onFootprintWithFlag(context, recId, question, intentJson, fromFaq);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.kefu_tm_color_52a8ff));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Rebuilds the child for a rich answer. Text holding [lmLink] goes to LinkTextHelper whole;
     * any other text goes through the formatter and then each span pass in turn, so later passes
     * search text already rewritten by earlier ones.
     */
    public void showRichAnswer(int pos, TMXyzMessage msg, FootprintListener impressionListener, UrlHandler linkHandler, LinearLayout mLlChatList) {
        needsRefresh = true;
        if (textView != null) {
            this.removeView(textView);
            textView = null;
        }
        textView = new TextView(context);
        textView.setTextSize(15);
        // An empty result falls back to the plain text message, and a null one becomes "", so txt
        // is never null below.
        String txt = stripMarkup(msg.getRichAnswer());
        if (txt.equals("")) {
            if (msg.getTxtMsg() == null) {
                txt = "";
            } else {
                txt = msg.getTxtMsg();
            }
        }
        // Link-tagged messages get only the helper's spans; if it returns null the raw text is
        // shown and no movement method is set.
        if (txt.contains("[lmLink]")) {

            textView.setTextColor(context.getResources().getColor(R.color.kefu_tm_color_333333));

            SpannableString linked = LinkTextHelper.getInstance(context).buildLinkedText(txt);
            if (linked == null) {
                textView.setText(txt);
            } else {
                textView.setText(linked);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else {
            if (messageFormatter == null) {
                messageFormatter = AudioPlayerManager.getInstance(context);
            }
            // Writes the cleaned text back into the message before formatting, so the formatter
            // reads txt and the change stays on msg.
            msg.setTxtMsg(txt);
            spannableText = messageFormatter.toMessageSpannable(msg);
            // Each pass replaces one anchor with its inner text and puts a UrlSpan for the href on
            // it; the matcher is rebuilt after every replace because the builder changed. For <a
            // href="u">Go</a> the text becomes Go, which opens u when tapped.
            if (txt.contains("<a")) {
                Pattern pattern = Pattern.compile("<a[^>]*>([^<]*)</a>");
                Matcher matcher = pattern.matcher(spannableText);
                while (matcher.find()) {
                    // The URL is the text between href=" and the next quote in the matched tag.
                    int start = matcher.group().indexOf("href=\"") + "href=\"".length();
                    int end = matcher.group().indexOf("\"", start);
                    String url = matcher.group().substring(start, end);
                    spannableText.replace(matcher.start(), matcher.end(), matcher.group(1));
                    UrlSpan us = new UrlSpan(url);
                    spannableText.setSpan(us, matcher.start(), matcher.start() + matcher.group(1).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    matcher = pattern.matcher(spannableText);
                }

            }
            if (msg.getMsgSendFlag() == TMXyzMessage.FALG_SEND) {
                // -1 is 0xFFFFFFFF, opaque white, for messages with the send flag; the others use
                // the kefu_tm_color_333333 resource.
                textView.setTextColor(-1);
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.kefu_tm_color_333333));
            }
            //设置行间距
            textView.setLineSpacing(2, 1);

            // Each [LiveChat] token becomes the localized online-service string, and a
            // ManualServiceSpan covers the first four characters of that string.
            Pattern log_pattern = Pattern.compile("\\[LiveChat\\]");
            Matcher trans_matcher = log_pattern.matcher(spannableText);
            while (trans_matcher.find()) {
                String servicer = context.getString(R.string.tm_onlineServicer);
                spannableText.replace(trans_matcher.start(), trans_matcher.end(), servicer);
                ManualServiceSpan manualServiceSpan = new ManualServiceSpan();

                spannableText.setSpan(manualServiceSpan, trans_matcher.start(), trans_matcher.start() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            Pattern pattern = Pattern.compile("(http://|ftp://|https://|www)[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]");
            Matcher matcher = pattern.matcher(spannableText);
            while (matcher.find()) {
                LinkSpan ls = new LinkSpan(matcher.group(), linkHandler);
                // EXCLUSIVE_INCLUSIVE lets text later inserted right at the URL's end join the
                // link span.
                spannableText.setSpan(ls, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            // Menu answers and suggested questions pass this to their spans; null becomes "".
            String intentJson = msg.getIntentJson() == null ? "" : msg.getIntentJson();

            if (msg.getLinkDescDtosBeans() != null && msg.getLinkDescDtosBeans().size() > 0) {
                ArrayList<TMRoBotMSg.linkDescDtosBean> menuAnswerListBean = (ArrayList<TMRoBotMSg.linkDescDtosBean>) msg.getLinkDescDtosBeans();
                for (int i = 0; i < menuAnswerListBean.size(); i++) {
                    // Only placeholders of link type 1 with text are handled; square brackets are
                    // escaped so a placeholder like [order] is matched literally.
                    if (StringUtil.isNotEmpty(menuAnswerListBean.get(i).getLinkPlaceholder()) && menuAnswerListBean.get(i).getLinkType() == 1) {
                        String regex = menuAnswerListBean.get(i).getLinkPlaceholder().replace("[", "\\[").replace("]","\\]");
                        String linkUrl = menuAnswerListBean.get(i).getLinkUrlApp();
                        String linkValue = menuAnswerListBean.get(i).getLinkValue();
                        Pattern menu_pattern = Pattern.compile(regex);
                        Matcher menu_matcher = menu_pattern.matcher(spannableText);
                        while (menu_matcher.find()) {
                            UrlSpan us = new UrlSpan(linkUrl);
                            // The placeholder is replaced by linkValue, and the first four
                            // characters of that value open linkUrlApp through a UrlSpan.
                            spannableText.replace(menu_matcher.start(), menu_matcher.end(), linkValue);
                            spannableText.setSpan(us, menu_matcher.start(), menu_matcher.start() + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                    }
                }
            }

            if (msg.getMenuAnswerList() != null && msg.getMenuAnswerList().size() > 0) {
                ArrayList<TMRoBotMSg.MenuAnswerListBean> menuAnswerListBean = (ArrayList<TMRoBotMSg.MenuAnswerListBean>) msg.getMenuAnswerList();
                for (int i = 0; i < menuAnswerListBean.size(); i++) {
                    String cateName = menuAnswerListBean.get(i).getCateName();
                    String text = menuAnswerListBean.get(i).getQuestion();
                    int recId = menuAnswerListBean.get(i).getRecId();
                    // Unlike the other lists, the dot span here covers holder.length() characters,
                    // all twelve of "dotspanmenu0".
                    String holder = "dotspanmenu" + i;
                    if (i != menuAnswerListBean.size() - 1) {
                        // Each menu item starts after a blank line; only the last gets a closing
                        // newline.
                        spannableText.append("\n\n").append(holder).append(" ").append(text);
                    } else {
                        spannableText.append("\n\n").append(holder).append(" ").append(text).append("\n");
                    }
                    int startPos = spannableText.toString().indexOf(holder);
                    int endPos = startPos + holder.length();
                    DrawableImageSpan dotSpan = new DrawableImageSpan(context, R.drawable.tm_view_dot);
                    spannableText.setSpan(dotSpan, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // fromFaq is false, so these clicks need AppHolder initialized to reach the
                    // listener.
                    AnswerSpan answerSpan = new AnswerSpan(recId, text, intentJson, false, impressionListener);
                    spannableText.setSpan(answerSpan, spannableText.toString().indexOf(text), spannableText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            if (msg.getSuggestQuestions() != null && msg.getSuggestQuestions().size() > 0) {
                String guessKnow = "";
                // The heading depends on whether answer text exists: tm_maybe_ask when txt is
                // empty, tm_maybe_know otherwise.
                if (StringUtil.isEmpty(txt)) {
                    guessKnow = context.getString(R.string.tm_maybe_ask);
                } else {
                    guessKnow = context.getString(R.string.tm_maybe_know);
                }
                spannableText.append(guessKnow);
                for (int i = 0; i < msg.getSuggestQuestions().size(); i++) {
                    String text = msg.getSuggestQuestions().get(i).getQuestion();
                    int recId = msg.getSuggestQuestions().get(i).getRecId();
                    // A temporary key is appended, found by regex and replaced with the plain
                    // question; for question Q at index 2 the text first holds Qques2 and then Q,
                    // with an AnswerSpan from Q to the builder's end.
                    String textKey = text + "ques" + i;
                    if (i != msg.getSuggestQuestions().size() - 1) {
                        spannableText.append("\n\n").append(textKey);
                    } else {
                        spannableText.append("\n\n").append(textKey).append("\n");
                    }

                    Pattern guess_pattern = Pattern.compile(textKey);
                    Matcher guess_matcher = guess_pattern.matcher(spannableText);
                    while (guess_matcher.find()) {
                        spannableText.replace(guess_matcher.start(), guess_matcher.end(), text);
                        AnswerSpan answerSpan = new AnswerSpan(recId, text, intentJson, false, impressionListener);
                        spannableText.setSpan(answerSpan, guess_matcher.start(), spannableText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                textView.setText(spannableText);
            }

            // When the message offers manual service, tm_needHelp is appended, and the last
            // occurrence of the online-service string gets a ManualServiceSpan over its first four
            // characters.
            if (msg.isTipTurnToManual()) {
                String needHelp = context.getString(R.string.tm_needHelp);
                spannableText.append(needHelp);
                if (spannableText.toString().contains(context.getString(R.string.tm_onlineServicer))) {
                    String servicer = context.getString(R.string.tm_onlineServicer);
                    int posNum = spannableText.toString().lastIndexOf(servicer);
                    ManualServiceSpan manualServiceSpan = new ManualServiceSpan();
                    spannableText.setSpan(manualServiceSpan, posNum, posNum + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                textView.setText(spannableText);
            }
            textView.setText(spannableText);
            // A transparent highlight keeps a tapped span from being shaded.
            textView.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
            textView.setMovementMethod(LinkMovementMethod.getInstance());

            // Long presses go to MessageLongClickListener, which receives this view and the chat
            // list.
            textView.setOnLongClickListener(new MessageLongClickListener(this, mLlChatList));
        }
        // Both branches end by attaching the new TextView.
        this.addView(textView);
    }

    /**
     * Shows FAQ groups as a heading followed by every item of every group, each a dot image and a
     * tappable title whose AnswerSpan has fromFaq set. A null group list returns before the view
     * is added; an empty list adds a TextView with no text.
     */
    public void showFaqGroups(TMXyzMessage msg, FootprintListener impressListener) {
        needsRefresh = true;

        if (textView != null) {
            this.removeView(textView);
            textView = null;
        }
        if (textView == null) {
            textView = new TextView(context);
            textView.setTextSize(15);
        }
        textView.setTextColor(context.getResources().getColor(R.color.kefu_tm_color_333333));
        if (msg.getFaqGroupList() == null) {
            return;
        }
        String guess = context.getString(R.string.tm_guess_you_know);
        if (msg.getFaqGroupList() != null && msg.getFaqGroupList().size() > 0) {
            spannableText = new SpannableStringBuilder(guess);
            for (int i = 0; i < msg.getFaqGroupList().size(); i++) {
                TMFaqPromotionGroupBean tmFaqPromotionGroupBean = msg.getFaqGroupList().get(i);
                for (int j = 0; j < tmFaqPromotionGroupBean.getmList().size(); j++) {
                    // The holder joins group and item indices, "dotspan01" for group 0 item 1, and
                    // the dot span below covers nine characters from its start.
                    String holder = "dotspan" + i + j;
                    String questTxt = tmFaqPromotionGroupBean.getmList().get(j).getmShowTitleText();
                    int recId = tmFaqPromotionGroupBean.getmList().get(j).getmFaqDetailId();
                    // The very last item ends with a blank line, the first follows the heading
                    // after one newline, and the rest are preceded by a blank line; a single item
                    // takes the first branch.
                    if (i == msg.getFaqGroupList().size() - 1 && j == tmFaqPromotionGroupBean.getmList().size() - 1) {
                        spannableText.append("\n\n").append(holder).append(" ").append(questTxt).append("\n\n");
                    } else if (i == 0 && j == 0) {
                        spannableText.append("\n").append(holder).append(" ").append(questTxt);
                    } else {
                        spannableText.append("\n\n").append(holder).append(" ").append(questTxt);
                    }
                    int startPos = spannableText.toString().indexOf(holder);
                    int endPos = startPos + 9;
                    DrawableImageSpan dotSpan = new DrawableImageSpan(context, R.drawable.tm_view_dot);
                    spannableText.setSpan(dotSpan, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    AnswerSpan answerSpan = new AnswerSpan(recId, questTxt, true, impressListener);
                    // Runs from the first occurrence of the title to the end, including the
                    // newlines after it.
                    spannableText.setSpan(answerSpan, spannableText.toString().indexOf(questTxt), spannableText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // Drops the final character, so the last item's closing blank line becomes a single
            // newline.
            spannableText.delete(spannableText.length() - 1, spannableText.length());
            textView.setText(spannableText);
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        this.addView(textView);
    }

    /**
     * Null becomes "". Literal backslash-n pairs become newlines, remaining backslashes are
     * dropped, and &nbsp; becomes a space. Every tag is removed except those starting with <a or
     * </a. Newlines must be converted before backslashes are removed, or "\n" would turn into "n".
     * For example, "Hi\n<b>x</b>" becomes "Hi", a newline, then "x".
     */
    private String stripMarkup(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("\\\\n", "\n").replaceAll("\\\\", "").replaceAll("&nbsp;", " ").replaceAll("(?!<(a|/a).*?>)<.*?>", "");
    }

    /**
     * Opens its URL with an ACTION_VIEW intent through the outer context; used for anchor tags and
     * link placeholders.
     */
    private class UrlSpan extends ClickableSpan {
        private String url = "";

        public UrlSpan(String url) {
            super();
            this.url = url;
        }

        @Override
        @Instrumented
        @SensorsDataInstrumented
        public void onClick(View widget) {
            VdsAgent.onClick(this, widget);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            context.startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.kefu_tm_color_52a8ff));
            ds.setUnderlineText(false);
        }
    }

}
