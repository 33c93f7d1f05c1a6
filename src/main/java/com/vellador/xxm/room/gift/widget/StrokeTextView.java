/*
 * Draws its text twice per frame to get an outlined look. The first pass paints the glyphs in
 * fillColor with FILL_AND_STROKE at strokeWidth, which spreads them outward. The second pass
 * paints them in strokeColor at zero width on top, so the first pass shows only as a border.
 * Between passes, setTextColorUseReflection rewrites the shared TextPaint and the TextView's
 * current color.
 */
package com.vellador.xxm.room.gift.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelridor.erban.R;

import java.lang.reflect.Field;

/**
 * <p> 描边textView</p>
 */

public class StrokeTextView extends AppCompatTextView {
    int strokeColor;
    int fillColor;
    /**
     * Outline thickness in pixels for the first pass; it stays 5 unless the attribute constructor
     * reads a value.
     */
    int strokeWidth = 5;
    private boolean strokeEnabled = true;
    /**
     * The TextView's own TextPaint, so the width and style set here are what super.onDraw draws
     * with.
     */
    TextPaint paint;

    public StrokeTextView(Context context, int fillColor, int strokeColor) {
        super(context);
        paint = getPaint();
        this.strokeColor = strokeColor;
        this.fillColor = fillColor;
    }


    @SuppressLint("SoonBlockedPrivateApi")
    private void setTextColorUseReflection(int color) {
        Field textColorField;
        try {
            Field[] fields = TextView.class.getDeclaredFields();
            textColorField = TextView.class.getDeclaredField("mCurTextColor");
            textColorField.setAccessible(true);
            textColorField.set(this, color);
            textColorField.setAccessible(false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        paint.setColor(color);

    }

    /**
     * Draw the text in Stroke
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // The wide pass must come first, because the thin pass drawn after it covers its centre;
        // drawing them in reverse would hide the inner color.
        if (strokeEnabled) {
            setTextColorUseReflection(fillColor);
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            super.onDraw(canvas);
            setTextColorUseReflection(strokeColor);
            paint.setStrokeWidth(0);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
        // With stroking on this is the second, thin pass; with it off the text is drawn once with
        // whatever state the paint holds.
        super.onDraw(canvas);
    }


    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = getPaint();
        // Index 0 is read as strokeColor, 1 as fillColor and 2 as strokeWidth, each falling back
        // to the default beside it when the attribute is absent.
        TypedArray tarray = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        strokeColor = tarray.getColor(0, 0xffffff);
        fillColor = tarray.getColor(1, 0xffffff);
        strokeWidth = tarray.getColor(2, strokeWidth);
        tarray.recycle();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle, int fillColor, int strokeColor) {
        super(context, attrs, defStyle);
        paint = getPaint();
        this.strokeColor = strokeColor;
        this.fillColor = fillColor;
    }

}
