/*
 * A ReplacementSpan that reserves a box for its drawable and paints the drawable into that box.
 * getSize and draw both take their size from drawWidth and drawHeight, so the space given in the
 * line always matches the drawn image. Height is the set height or the font's ascent-to-descent
 * span; width is the set width, else that height scaled by the drawable's aspect ratio, else the
 * height itself. The setIcon* and setImage* setters store the same two fields as setWidth and
 * setHeight.
 */
package com.vellador.xxm.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

/**
 * Draws a small image (a gift, a medal, a count) in place of the text it covers, sized to the
 * width and height set on it (the line height when unset). An image given by resource is drawn at
 * once; one given by URL keeps its place empty (transparent) until the app loads it.
 */
public class GiftImageSpan extends ReplacementSpan {
    private final boolean alignCenter;
    private Drawable drawable;
    private int width;
    private int height;

    public GiftImageSpan(Context context, String url, TextView textView) {
        this(context, url, textView, false);
    }

    public GiftImageSpan(Context context, String url, TextView textView, boolean alignCenter) {
        this.alignCenter = alignCenter;
        // ColorDrawable(0) is fully transparent and has no intrinsic size, so the box is square
        // (height by height) unless a width is set.
        this.drawable = new ColorDrawable(0);
    }

    public GiftImageSpan(Context context, int resId, TextView textView) {
        this.alignCenter = false;
        this.drawable = context.getDrawable(resId);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIconWidth(int width) {
        setWidth(width);
    }

    public void setIconHeight(int height) {
        setHeight(height);
    }

    public int getImageWidth() {
        return width;
    }

    public void setImageWidth(int width) {
        setWidth(width);
    }

    public int getImageHeight() {
        return height;
    }

    public void setImageHeight(int height) {
        setHeight(height);
    }

    private int drawHeight(Paint paint) {
        if (height > 0) {
            return height;
        }
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // ascent is negative, so descent minus ascent is the full glyph height; for example,
        // ascent -30 and descent 8 give 38.
        return fm.descent - fm.ascent;
    }

    private int drawWidth(Paint paint) {
        if (width > 0) {
            return width;
        }
        int h = drawHeight(paint);
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // Multiplying before dividing keeps integer precision: a height of 38 with a 60x40
            // drawable gives 38*60/40 = 57.
            return h * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
        }
        return h;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is left untouched, so the span never enlarges the line's ascent or descent, even when
        // a set height is taller than the text.
        return drawWidth(paint);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // With no drawable, the reserved space stays blank.
        if (drawable == null) {
            return;
        }
        int w = drawWidth(paint);
        int h = drawHeight(paint);
        // Centered mode places the box midway between top and bottom (top 0, bottom 50 and h 38
        // give 6); otherwise the box sits on the line's bottom.
        int drawTop = alignCenter ? top + (bottom - top - h) / 2 : bottom - h;
        // save, translate and restore let the bounds start at the origin without leaving the shift
        // on the canvas for later drawing.
        canvas.save();
        canvas.translate(x, drawTop);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        canvas.restore();
    }
}
