/*
 * Clips drawing to a circle. Each onDraw rebuilds one reused path as a circle centred in the
 * padded content area, clips the canvas to it, lets ImageView draw, and then restores the canvas.
 */
package org.pelvavo.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that draws its drawable clipped to the largest circle inside its padding.
 */
public class CircleImage extends ImageView {
    private final Path mClipPath = new Path();

    public CircleImage(Context context) {
        super(context);
    }

    public CircleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        mClipPath.reset();
        // Example: a 100x80 view with padding 10 on every side gives content 80x60, a centre at
        // (50,40) and a radius of 30.
        mClipPath.addCircle(getPaddingLeft() + w / 2f, getPaddingTop() + h / 2f,
                Math.min(w, h) / 2f, Path.Direction.CW);
        // Saving and restoring confines the clip to this draw call.
        int saveCount = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
