/*
 * Square custom ViewGroup that draws a wheel bitmap chosen by the sector count, places one avatar
 * per entry of the turntable manager's list around the sectors, and spins itself with a rotation
 * animation so that a chosen sector ends at the top. onMeasure must run first, because it sets the
 * side and radius that onLayout and onDraw use. Avatars appear only after show2 sets the flag and
 * requests layout. Layout spaces avatars by typeNum, while startRotate takes the sector angle from
 * the list size, so a spin lands on the avatar shown only when the two counts match.
 */
package com.vellador.xxm.room.game.Turntable.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellador.xxm.bean.response.TurntableBean;
import com.vellador.xxm.room.game.Turntable.TurntableManager;
import com.lannolio.live.utils.ImageLoader;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;

import java.util.ArrayList;
import java.util.List;

public class TurntableWheelView extends ViewGroup {

    /**
     * Set in onMeasure to 17/25 of the side; onLayout puts avatar centres radius/2 + radius/24
     * from the centre and sizes each avatar from radius/9.
     */
    private int radius;
    /**
     * Degrees per sector, recomputed from typeNum in init2, onLayout and show2, and from the list
     * size in startRotate.
     */
    private float angle;
    private int size;

    /**
     * init2 and show2 replace a zero value with 75.
     */
    private int varTime=75;

    private Paint strokePaint;
    private Paint fillPaint;

    /**
     * Stays false until show2 runs; while it is false, onLayout places no avatars.
     */
    private boolean showHeader;

    private Context context;

    private float textSize;


    /**
     * Avatars added by earlier layout passes, removed from the view at the start of each pass
     * before new ones are added.
     */
    private List<ImageView> avatarViews=new ArrayList<>();

    /**
     * Whole extra turns added to every spin; the attribute default is 3.
     */
    private int minTimes;

    private float currentAngle = 0;

    private TurntableWheelListener rotateListener;

    public TurntableWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init2(context, attrs);
    }

    public TurntableWheelListener getRotateListener() {
        return rotateListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // With the listener cleared, an animation still running after detachment reports neither
        // updates nor its end.
        rotateListener=null;
    }

    private int textColor;
    /**
     * Sector count: it picks the wheel image and spaces the avatars; from attributes, -1 skips the
     * paint setup in init2 and 0 throws.
     */
    private int typeNum=6;
    /**
     * 设备像素密度
     */

    private float getScale() {
        // TextView.setTextSize uses sp, so reading back the pixel size of 1sp gives the display's
        // scaled density.
        TextView t = new TextView(context);
        t.setTextSize(1);
        float textLogicDensity = t.getTextSize();
        return textLogicDensity;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CallSiteLogger.debug("WheelSurfPanView", ": mWidth====" + size);
        // The whole bitmap is scaled into the size-by-size square at the top-left corner.
        Rect dst = new Rect(0, 0, size, size);
        // 画大转盘PNG图片
        int id = getResources().getIdentifier("ic_turntable_" + (typeNum == 1 ? 2 : typeNum), "mipmap", getContext().getPackageName());
        try {
            // The image name is built from typeNum, with a count of 1 using the image for 2; if
            // decoding yields null or throws, nothing is drawn. The bitmap is decoded again on
            // every draw.
            Bitmap bmp = BitmapFactory.decodeResource(getContext().getResources(), id);
            if (bmp != null) {
                canvas.drawBitmap(bmp, null, dst, fillPaint);
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        CallSiteLogger.info("WheelSurfPanView","onLayout: mRadius="+radius+",mAngle="+ angle+"，startShowHeader="+showHeader);

        if(!showHeader){
            return;
        }

        // The loop makes one avatar per list entry, while the spacing below comes from typeNum.
        List<TurntableBean> beans = TurntableManager.getInstance().getTurntableList();

        //设置头像位置
        angle = (float)( 360 / (double) typeNum);
        // Screen angles grow clockwise from the right, so -90° is straight up, and starting half a
        // sector earlier centres the first sector there; with typeNum 6 the angle is 60, the start
        // is -120, and the centres fall at -90, -30, 30 and so on.
        float startFloat=-angle/2-90;
        // The padding of this View.
        int paddingStart = getPaddingLeft();
        int paddingEnd = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int contentWidth = getWidth() - paddingStart - paddingEnd;
        int contentHeight = getHeight() - paddingTop - paddingBottom;

        //清空所有元素
        for (ImageView avatarView : avatarViews) {
            removeView(avatarView);
        }
        for (int j = 0; j < beans.size(); j++) {
            float mid = (float) Math.toRadians(startFloat+ angle /2);
            // Example: a side of 250 gives radius 170 and a distance of 85 + 7 = 92 by integer
            // division, so in a 250 content square the first centre is (125, 33).
            float midXR = (float)(contentWidth/2+(radius/2+radius/24)*Math.cos(mid));
            float midYR = (float)(contentHeight/2+(radius/2+radius/24)*Math.sin(mid));

            startFloat+= angle;

            ImageView headerView=new ImageView(context);
            // The bounds actually used come from the layout call below: a square of side 2 *
            // (radius/9), which is 36px for radius 170, whatever these 40dp params say.
            int w=ScreenUtil.dip2px(40);
            headerView.setLayoutParams(new LinearLayout.LayoutParams(w,w));

            TurntableBean turntableBean = beans.get(j);
            ImageLoader.loadImage(context,turntableBean.getAvatar(),headerView,true);

            avatarViews.add(headerView);
            addView(headerView);

            int avatarR=radius/9;
            headerView.layout((int) (midXR-avatarR),(int) (midYR-avatarR),(int) (midXR+avatarR),(int) (midYR+avatarR));
        }


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default side is 250dp; EXACTLY uses the given width, AT_MOST caps the default at it,
        // and UNSPECIFIED keeps the default. The height spec is ignored, so the view is always
        // square.
        int dWidth = ScreenUtil.dip2px(250);
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (widthModel == MeasureSpec.EXACTLY) {  //如果Width为EXACTLY(精确值模型)则自身的宽为精确的值
            dWidth = widthSize;
        } else if (widthModel == MeasureSpec.AT_MOST) {  //如果Width模型为上限宽度，取控件自己本身和参数值（也就是控件的父控件的宽）中最小的一个。
            dWidth = Math.min(dWidth, widthSize);
        }

        int dHeight = dWidth;
        this.size = dWidth;

        // Integer arithmetic: a 250px side gives radius 170.
        radius= size * 17 / 25;
        setMeasuredDimension(dWidth, dHeight);
    }

    public void setRotateListener(TurntableWheelListener rotateListener) {
        this.rotateListener = rotateListener;
    }

    public void setmMinTimes(int mMinTimes) {
        this.minTimes = mMinTimes;
    }
    public void setmType(int mType) {

    }

    public void setmTextColor(int mTextColor) {
        this.textColor = mTextColor;
    }

    public void setmTextSize(float mTextSize) {
        this.textSize = mTextSize;
    }

    public void setmTypeNum(int mTypeNum) {
        // Requests neither layout nor redraw; the new count is used on the next draw and layout
        // pass.
        this.typeNum = mTypeNum;
    }

    public void setmVarTime(int mVarTime) {
        this.varTime = mVarTime;
    }

    private void init2(Context context, AttributeSet attrs) {
        CallSiteLogger.debug("WheelSurfPanView", "init() called with: context");
        this.context = context;

        setBackgroundColor(Color.TRANSPARENT);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.WheelSurfView);
            try {
                // Attributes are read by index within the WheelSurfView styleable.
                varTime = a.getInteger(8, 0);
                minTimes = a.getInteger(6, 3);
                typeNum = a.getInteger(7, 0);

                if (typeNum != -1) {
                    if (varTime == 0) {
                        varTime = 75;
                    }
                    // The attribute default is 0, so inflating without a type count throws here.
                    if (typeNum == 0) {
                        throw new RuntimeException("找不到分类数量mTypeNum");
                    }

                    angle = (float)( 360 / (double) typeNum);

                    strokePaint = new Paint();
                    strokePaint.setStyle(Paint.Style.STROKE);
                    strokePaint.setAntiAlias(true);
                    strokePaint.setDither(true);
                    // textColor and textSize still hold 0 here, since this runs from the
                    // constructor before any setter.
                    strokePaint.setColor(textColor);
                    strokePaint.setTextSize(textSize);
                }
            } finally {
                // Recycled in finally, so the array is released even when the missing-count
                // exception propagates.
                a.recycle();
            }
        }
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
    }

    /**
     * 开始旋转
     *
     * @param position
     */
    public void startRotate(final int position, final int id) {
        List<TurntableBean> beans = TurntableManager.getInstance().getTurntableList();

        angle = (float)( 360 / (double) beans.size());

        float mAngles=-angle/2-90;

        int newAngles;
        //指向所在项的中心
        newAngles = (int) (mAngles + ((float) position * angle + angle / 2));

        //转换为之后的角度
        if(newAngles<0){
            // Brings a negative centre into 0..360; position 0 gives -90 + 360 = 270.
            newAngles+=360;
        }

        // rotation turns clockwise, so adding 270 - centre moves that centre to the top, and extra
        // turns go on top: position 2 with minTimes 3 gives 240 + 1080 = 1320, and position 0
        // gives 1080.
        newAngles = (270 - newAngles) + minTimes * 360;

        CallSiteLogger.debug("WheelSurfPanView", "startRotate: pos=" + position + ",currAngle==" + currentAngle+",newAngle="+newAngles+"，mAngle==="+ angle);

        // Keyframes start at rotation 0, so each spin starts from the unrotated pose rather than
        // from currentAngle; they cover 10% of the turn by 15% of the time and 90% by 85%.
        ObjectAnimator mAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofKeyframe("rotation", Keyframe.ofFloat(0, 0 * newAngles),
                        Keyframe.ofFloat(0.15f, 0.1f * newAngles),
                        Keyframe.ofFloat(0.3f, 0.25f * newAngles),
                        Keyframe.ofFloat(0.7f, 0.75f * newAngles),
                        Keyframe.ofFloat(0.85f, 0.9f * newAngles),
                        Keyframe.ofFloat(1, 1 * newAngles)));
        currentAngle = newAngles;
        mAnimator.setDuration(4000);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (rotateListener != null) {
                    rotateListener.onWheelAnimationUpdate(animation);
                }
            }
        });
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (rotateListener != null) {
                    // Hands back the position and id given to startRotate once the spin ends.
                    rotateListener.onWheelSizeChanged(position, id);
                }
            }
        });
        mAnimator.start();
    }

    /**
     * 显示转轮
     */
    public void show2() {
        // Builds the stroke paint when init2 skipped it, either because there were no attributes
        // or because the type count was -1.
        if (strokePaint == null) {
            strokePaint = new Paint();
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setAntiAlias(true);
            strokePaint.setDither(true);
            strokePaint.setColor(textColor);
            strokePaint.setTextSize(textSize);
        }
        // Skips a zero count so the angle never becomes infinite.
        if (typeNum != 0) {
            angle = (float)( 360 / (double) typeNum);
        }
        if (varTime == 0) {
            varTime = 75;
        }
        CallSiteLogger.debug("WheelSurfPanView", "show() called");
        showHeader = true;
        // requestLayout leads to onLayout, which now places the avatars.
        requestLayout();
    }


}
