/*
 * Key listener for text fields that take digits, optionally with a minus sign and a decimal point.
 * The accepted characters come from a four-row table, chosen by a kind where sign adds 1 and
 * decimal adds 2, and getInstance caches one shared listener per kind. filter first lets the base
 * class drop characters outside that set. Then, when sign or decimal is on, it removes a misplaced
 * minus and any extra point.
 */
package com.britevik.buyers.activity.message;

import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.NumberKeyListener;

public class NumericKeyListener extends NumberKeyListener {
    private boolean sign;
    private boolean decimal;
    private char[] acceptedChars;
    private static final int SIGN_FLAG = 1;
    private static final int DECIMAL_FLAG = 2;
    /**
     * The row index is the kind: 0 is digits only, 1 adds '-', 2 adds '.', and 3 adds both.
     */
    private static final char[][] ACCEPTED_CHARS = new char[][] {
            { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' },
            { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '-' },
            { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '.' },
            { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '-', '.' } };

    private static NumericKeyListener[] instances = new NumericKeyListener[4];

    public NumericKeyListener() {
        this(false, false);
    }

    @Override
    protected char[] getAcceptedChars() {
        return this.acceptedChars;
    }

    public NumericKeyListener(boolean sign, boolean decimal) {
        this.sign = sign;
        this.decimal = decimal;
        // Example: sign true and decimal false give 1 | 0 = 1, the row with digits and '-'.
        int kind = (sign ? SIGN_FLAG : 0) | (decimal ? DECIMAL_FLAG : 0);
        acceptedChars = ACCEPTED_CHARS[kind];
    }

    public static NumericKeyListener getDefault() {
        return getInstance(false, false);
    }

    public static NumericKeyListener getInstance(boolean sign, boolean decimal) {
        int kind = (sign ? SIGN_FLAG : 0) | (decimal ? DECIMAL_FLAG : 0);
        if (instances[kind] != null) {
            return instances[kind];
        }
        instances[kind] = new NumericKeyListener(sign, decimal);
        return instances[kind];
    }

    /**
     * Both flags are false, so filter only applies the base check against the given characters,
     * and a '-' or '.' in chars is accepted at any position.
     */
    public static NumericKeyListener ofChars(String chars) {
        NumericKeyListener instance = new NumericKeyListener();
        instance.acceptedChars = new char[chars.length()];
        chars.getChars(0, chars.length(), instance.acceptedChars, 0);
        return instance;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT;
    }

    // Drops a minus sign that is not at the very start and any second decimal point.
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);

        if (!sign && !decimal) {
            return out;
        }

        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }

        int sign = -1;
        int decimal = -1;
        int dlen = dest.length();

        for (int i = 0; i < dstart; i++) {
            char c = dest.charAt(i);

            if (c == '-') {
                sign = i;
            } else if (c == '.') {
                decimal = i;
            }
        }

        // A '-' after the edited range means the new text would land in front of the sign, so the
        // whole insertion is refused.
        for (int i = dend; i < dlen; i++) {
            char c = dest.charAt(i);

            if (c == '-') {
                return "";
            } else if (c == '.') {
                decimal = i;
            }
        }

        SpannableStringBuilder stripped = null;

        // Walks the inserted text from the end, so a deletion does not shift the indexes still to
        // be visited.
        for (int i = end - 1; i >= start; i--) {
            char c = source.charAt(i);
            boolean strip = false;

            if (c == '-') {
                // A '-' is kept only as the first inserted character at position zero, and only
                // when dest has no earlier sign. Typing "-" into an empty field keeps it, while
                // typing it after "5" refuses it.
                if (i != start || dstart != 0) {
                    strip = true;
                } else {
                    if (sign >= 0) {
                        strip = true;
                    } else {
                        sign = i;
                    }
                }
            } else if (c == '.') {
                // Example: with dest "1.5", typing "." at the end finds the existing point at
                // index 1, so the single character is refused.
                if (decimal >= 0) {
                    strip = true;
                } else {
                    decimal = i;
                }
            }

            if (strip) {
                if (end == start + 1) {
                    return "";
                }

                if (stripped == null) {
                    stripped = new SpannableStringBuilder(source, start, end);
                }

                stripped.delete(i - start, i + 1 - start);
            }

        }

        if (stripped != null) {
            return stripped;
        } else if (out != null) {
            return out;
        } else {
            return null;
        }
    }
}
