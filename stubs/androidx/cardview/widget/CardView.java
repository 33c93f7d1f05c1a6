// Stand-in for androidx.cardview.widget.CardView (cardview): a FrameLayout with rounded background, elevation and content padding.
package androidx.cardview.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * Reads only the corner radius, background colour and elevation attributes, by name, from the tag
 * itself. Styles, theme defaults and the content padding attributes that the library applies are
 * ignored.
 */
public class CardView extends FrameLayout {
    private float radius;
    private final GradientDrawable background = new GradientDrawable();
    private boolean useCompatPadding;
    private boolean preventCornerOverlap = true;

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        background.setColor(0xFFFFFFFF);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("cardCornerRadius".equals(name)) {
                    radius = readDimension(context, attrs, i);
                } else if ("cardBackgroundColor".equals(name)) {
                    int res = attrs.getAttributeResourceValue(i, 0);
                    background.setColor(res != 0 ? context.getColor(res) : attrs.getAttributeIntValue(i, 0xFFFFFFFF));
                } else if ("cardElevation".equals(name)) {
                    setElevation(readDimension(context, attrs, i));
                }
            }
        }
        background.setCornerRadius(radius);
        setBackground(background);
        setClipToOutline(true);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
    }

    static float readDimension(Context context, AttributeSet attrs, int index) {
        int res = attrs.getAttributeResourceValue(index, 0);
        if (res != 0) return context.getResources().getDimension(res);
        String v = attrs.getAttributeValue(index);
        if (v == null) return 0;
        float density = context.getResources().getDisplayMetrics().density;
        try {
            if (v.endsWith("dip")) return Float.parseFloat(v.substring(0, v.length() - 3)) * density;
            if (v.endsWith("dp")) return Float.parseFloat(v.substring(0, v.length() - 2)) * density;
            if (v.endsWith("px")) return Float.parseFloat(v.substring(0, v.length() - 2));
            if (v.endsWith("sp")) return Float.parseFloat(v.substring(0, v.length() - 2)) * context.getResources().getDisplayMetrics().scaledDensity;
            return Float.parseFloat(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setRadius(float radius) {
        this.radius = radius;
        background.setCornerRadius(radius);
        invalidateOutline();
    }

    public float getRadius() {
        return radius;
    }

    public void setCardBackgroundColor(int color) {
        background.setColor(color);
    }

    public void setCardBackgroundColor(ColorStateList color) {
        background.setColor(color);
    }

    public void setCardElevation(float elevation) {
        setElevation(elevation);
    }

    public float getCardElevation() {
        return getElevation();
    }

    /**
     * The flag is only stored; unlike the library, it adds no padding around the content.
     */
    public void setUseCompatPadding(boolean use) {
        useCompatPadding = use;
    }

    /**
     * The flag is only stored; no inset is added for the rounded corners, unlike the library.
     */
    public void setPreventCornerOverlap(boolean prevent) {
        preventCornerOverlap = prevent;
    }

}
