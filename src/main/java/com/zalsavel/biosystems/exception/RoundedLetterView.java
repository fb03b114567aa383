/*
 * By default it draws a grey disc with white text. setBackgroundColor and setTitleText change the
 * paint or the text and call invalidate, so onDraw repaints with the new values.
 */
package com.zalsavel.biosystems.exception;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A filled circle with a short title centred on it.
 */
public class RoundedLetterView extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String titleText = "";

    public RoundedLetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(Color.GRAY);
        titlePaint.setColor(Color.WHITE);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        // The text size is 18 scaled pixels. With a scaledDensity of 2.0 that is 36 pixels.
        titlePaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Only the circle's paint changes. The view's own background is left as it was.
        backgroundPaint.setColor(color);
        invalidate();
    }

    public void setTitleText(String title) {
        titleText = title;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is the smaller half-side, so the circle fits the shorter side. A 100×60 view
        // gets a disc of radius 30 centred at (50, 30).
        canvas.drawCircle(cx, cy, Math.min(cx, cy), backgroundPaint);
        // Ascent is negative and descent is positive, so subtracting their mean centres the glyphs
        // vertically. With ascent -14 and descent 4, the baseline is cy + 5.
        float textY = cy - (titlePaint.descent() + titlePaint.ascent()) / 2f;
        canvas.drawText(titleText, cx, textY, titlePaint);
    }
}
