/*
 * Each frame, applyTransformation interpolates the angle and the depth, lets a Camera turn and
 * push the view, then shifts the resulting matrix so the turn happens about the given centre. The
 * camera exists only after initialize, which the animation framework calls before the animation
 * runs.
 */
package com.vellador.xxm.utils;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view in 3D about the X, Y or Z axis through (centerX, centerY) from fromDegrees to
 * toDegrees, at depthZ, moving away (reverse) or towards the viewer over the animation.
 */
public class Rotate3dAnimation extends Animation {
    public static final int AXIS_X = 0;
    public static final int AXIS_Y = 1;
    public static final int AXIS_Z = 2;

    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final float depthZ;
    private final int axis;
    private final boolean reverse;
    private Camera camera;

    public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depthZ, int axis, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depthZ = depthZ;
        this.axis = axis;
        this.reverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // For example, from 0 to 90 degrees at half time gives 45.
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        Matrix matrix = t.getMatrix();
        camera.save();
        // With reverse the depth grows from 0 to depthZ; otherwise it shrinks from depthZ to 0.
        camera.translate(0f, 0f, reverse ? depthZ * interpolatedTime : depthZ * (1f - interpolatedTime));
        // Any axis value other than AXIS_X and AXIS_Y turns about Z.
        if (axis == AXIS_X) {
            camera.rotateX(degrees);
        } else if (axis == AXIS_Y) {
            camera.rotateY(degrees);
        } else {
            camera.rotateZ(degrees);
        }
        camera.getMatrix(matrix);
        // restore undoes this frame's moves so the next frame starts fresh.
        camera.restore();
        // Moves the centre to the origin before the turn and back after it, so the view turns
        // about (centerX, centerY).
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
