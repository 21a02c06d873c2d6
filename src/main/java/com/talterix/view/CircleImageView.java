/*
 * Clips the image's drawing to a circle centred in the view, with a radius of half the shorter
 * side.
 */
package com.talterix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that clips whatever it draws to the largest centred circle.
 */
public class CircleImageView extends ImageView {

    private Path mPath = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on each draw so it follows size changes; for example, a 200x100 view
        // gets centre (100, 50) and radius 50.
        mPath.reset();
        mPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore limit the clip to this view's own drawing.
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
