/*
 * Draws a set of gift images as one stacked picture of fixed size. The constructor decodes each
 * drawable resource, scales it to fit a grid of at most three rows and three columns, and records
 * its cell through computeSourceRect. draw then paints every stored bitmap at that cell plus a
 * centring offset. All bitmaps share one Paint, so alpha and colour filter apply to the whole
 * stack.
 */
package com.vellador.xxm.face.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.vellador.xxm.ui.widget.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class GiftStackDrawable extends Drawable {

    private int[] resIds;
    /**
     * Target size in pixels, also reported as the intrinsic width and height.
     */
    private int width;
    private int height;
    /**
     * 把不同的礼物Bitmap按照布局规划要求计算所占位置
     */
    private List<BitmapItem> items;
    /**
     * 层叠礼物区域相对整个View的偏移量
     */
    private int offsetX;
    private int offsetY;
    /**
     * Shared by every drawBitmap call, so setAlpha and setColorFilter change all gifts at once.
     */
    private Paint paint;
    private Context context;

    GiftStackDrawable(Context context, int[] resIds, int width, int height) {
        this.resIds = resIds;
        this.width = width;
        this.height = height;
        this.context = context;

        // With an empty array no items, offsets or paint are created.
        if (resIds.length > 0) {
            buildItems();
        }
    }

    private void buildItems() {
        items = new ArrayList<>();

        int length = resIds.length;
        // 根据礼物个数计算行数和列数（每行/列最多3块）
        int rows = length < 3 ? 1 : length < 6 ? 2 : 3;
        int columns = length <= 3 ? length == 1 ? 1 : 2 : 3;
        int gridSize = Math.max(rows, columns);
        for (int i = 0; i < length; i++) {

            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resIds[i]);
            float w = bitmap.getWidth();
            float h = bitmap.getHeight();

            // When rows are at least as many as columns, the bitmap is scaled so its width becomes
            // width/gridSize; otherwise its height becomes height/gridSize. For example, six
            // gifts, width 120 and a 200 px wide bitmap give ratio 200/120*3 = 5, so the cell is
            // 40 px wide.
            float ratio = gridSize == rows ? w / (width+ 0.f) * gridSize : h / (height+ 0.f) * gridSize;
            // 以ratio为比例缩放后的bitmap宽
            int ww = (int) (bitmap.getWidth() / ratio);

            // Caps a scaled gift at 28dp wide. Multiplying ratio by ww/maxWidth shrinks the height
            // by the same factor, so the aspect ratio holds; ww 100 against a cap of 84 px raises
            // ratio by about 1.19.
            int maxWidth = DensityUtil.dpToPx(context,28);
            if (ww > maxWidth){
                ratio *= ww/(maxWidth+0.f);
            }
            if(ww > maxWidth){
                ww = maxWidth;
            }
            Bitmap b = Bitmap.createScaledBitmap(bitmap, ww, (int) (bitmap.getHeight() / ratio), true);
            BitmapItem bi = new BitmapItem(b, computeSourceRect(b, i));
            items.add(bi);
        }
        // 居中显示
        offsetX = (width - columns*(items.get(0).bitmap.getWidth())) / 2;
        offsetY = (height - rows*(items.get(0).bitmap.getHeight())) / 2;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void draw(Canvas canvas) {
        for (int i = 0; i < items.size(); i++) {
            canvas.drawBitmap(items.get(i).bitmap, offsetX + items.get(i).bounds.left, offsetY + items.get(i).bounds.top, paint);
        }
    }

    @Override
    public void setAlpha(int i) {
        paint.setAlpha(i);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    /**
     * 用position及列/行为依据计算Bitmap所在矩阵位置
     */
    private Rect computeSourceRect(Bitmap bitmap, int position) {
        int length = resIds.length;
        Rect rect = new Rect();

        // For three gifts, position 0 sits in the top row shifted half a cell right, centred over
        // positions 1 and 2 in the second row. Four or more fill rows of three, so position 5
        // lands in column 2, row 1.
        switch (length) {
            case 1:
                rect.left = 0;
                rect.top = 0;
                rect.right = bitmap.getWidth();
                rect.bottom = bitmap.getHeight();
                break;
            case 2:
                rect.left = position * bitmap.getWidth();
                rect.top = 0;
                rect.right = rect.left + bitmap.getWidth();
                rect.bottom = bitmap.getHeight();
                break;
            case 3:
                if (position == 0) {
                    rect.left = bitmap.getWidth() / 2;
                    rect.top = 0;
                    rect.right = rect.left + bitmap.getWidth();
                    rect.bottom = bitmap.getHeight();
                } else {
                    rect.left = (position - 1) * bitmap.getWidth();
                    rect.top = bitmap.getHeight();
                    rect.right = rect.left + bitmap.getWidth();
                    rect.bottom = rect.top + bitmap.getHeight();
                }
                break;
            default:
                rect.left = position % 3 * bitmap.getWidth();
                rect.top = position / 3 * bitmap.getHeight();
                rect.right = rect.left + bitmap.getWidth();
                rect.bottom = rect.top + bitmap.getHeight();
                break;
        }
        return rect;
    }

    /**
     * 单个礼物Bitmap及其范围
     */
    private class BitmapItem {
        private Bitmap bitmap;
        private Rect bounds;

        BitmapItem(Bitmap bitmap, Rect bounds) {
            this.bitmap = bitmap;
            this.bounds = bounds;
        }
    }

}
