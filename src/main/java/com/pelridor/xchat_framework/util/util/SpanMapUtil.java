/*
 * createSpan builds the piece maps, and buildSpannable joins the pieces in list order, giving each
 * piece's characters its own foreground colour span.
 */
package com.pelridor.xchat_framework.util.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.HashMap;
import java.util.List;

/**
 * Builds a text from coloured pieces: each piece is a map with "text" and "color" (ARGB).
 */
public final class SpanMapUtil {

    public static final String KEY_TEXT = "text";
    public static final String KEY_COLOR = "color";

    private SpanMapUtil() {
    }

    public static HashMap<String, Object> createSpan(CharSequence text, int color) {
        HashMap<String, Object> span = new HashMap<>();
        // Null text becomes "", so the piece adds no characters but still carries its colour.
        span.put(KEY_TEXT, text == null ? "" : text);
        span.put(KEY_COLOR, color);
        return span;
    }

    public static SpannableStringBuilder buildSpannable(List<HashMap<String, Object>> spans) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (spans == null) {
            return sb;
        }
        for (HashMap<String, Object> span : spans) {
            Object text = span.get(KEY_TEXT);
            // A piece with no text is skipped, colour and all.
            if (text == null) {
                continue;
            }
            // The start is taken before the append; after "Hi " (3 chars), appending "Bob" colours
            // characters 3 to 6.
            int start = sb.length();
            sb.append(text.toString());
            Object color = span.get(KEY_COLOR);
            // A colour that is not an Integer leaves the piece uncoloured.
            if (color instanceof Integer) {
                // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge from taking this
                // colour.
                sb.setSpan(new ForegroundColorSpan((Integer) color), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return sb;
    }
}
