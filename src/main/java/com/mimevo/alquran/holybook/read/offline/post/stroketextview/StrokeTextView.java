/*
 * Draws the text twice per frame. The first pass uses a STROKE paint with the stroke width and
 * colour, and the normal pass draws on top, so only the part of the outline wider than the glyphs
 * shows. The drawing flag turns invalidate into a no-op while the first pass swaps colours. With a
 * strokeWidth of 0 or less, only the normal pass runs.
 */
package com.mimevo.alquran.holybook.read.offline.post.stroketextview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that draws an outline of strokeColor, strokeWidth pixels wide, under its text.
 */
public class StrokeTextView extends TextView {

    private float strokeWidth;
    private int strokeColor;
    private boolean drawing;

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
    }

    @Override
    public void invalidate() {
        // the colour swaps in onDraw must not schedule another draw
        if (!drawing) {
            super.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (strokeWidth > 0) {
            Paint paint = getPaint();
            // Saved before the swap so that the fill pass gets the real text colour back.
            int textColor = getCurrentTextColor();
            drawing = true;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            setTextColor(strokeColor);
            super.onDraw(canvas);
            // The style returns to FILL before the second super.onDraw, otherwise the text itself
            // would draw hollow.
            paint.setStyle(Paint.Style.FILL);
            setTextColor(textColor);
            drawing = false;
        }
        super.onDraw(canvas);
    }
}
