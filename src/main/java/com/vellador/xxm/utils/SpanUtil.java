package com.vellador.xxm.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/** Builds a text out of coloured pieces and puts it into a TextView. */
public final class SpanUtil {
    private SpanUtil() {
    }

    public static SpanBuilder newBuilder() {
        return new SpanBuilder();
    }

    public static final class SpanBuilder {
        private final SpannableStringBuilder text = new SpannableStringBuilder();

        /** Adds text (nothing for null) in colour. */
        public SpanBuilder append(CharSequence piece, int color) {
            if (piece == null) {
                return this;
            }
            int start = text.length();
            text.append(piece);
            text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public void applyTo(TextView view) {
            view.setText(text);
        }
    }
}
