package com.tm.support.mic.tmsupmicsdk.util;

import android.content.Context;
import android.text.util.Linkify;
import android.widget.TextView;

import com.tm.support.mic.tmsupmicsdk.g.ErrorListener;
import com.zennoza.tm.tminner.emoji.MessageTextFormatter;

/**
 * Shows message text in a bubble with its emoji codes drawn as pictures; rich text also gets its
 * web addresses linked.
 */
public final class ImageDisplayer {

    private static ImageDisplayer instance;

    private ImageDisplayer() {
    }

    public static synchronized ImageDisplayer getInstance(Context context) {
        if (instance == null) {
            instance = new ImageDisplayer();
        }
        return instance;
    }

    public void displayText(TextView view, String text) {
        view.setText(MessageTextFormatter.parseExpression(text == null ? "" : text, 1));
    }

    public void displayRichText(TextView view, String text, ErrorListener listener) {
        displayText(view, text);
        Linkify.addLinks(view, Linkify.WEB_URLS);
    }
}
