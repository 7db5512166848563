// Stand-in for jaygoo's RangeSeekBar (shrunk names): a two-thumb range bar with a track line and touch handling.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius = 10 * getResources().getDisplayMetrics().density;
    private float min = 0, max = 100, left = 0, right = 100;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    /**
     * Styled attributes in attrs are not read; the colour and the 10dp thumb size are fixed,
     * unlike the library's XML styling.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(radius / 3);
    }

    public void b(float min, float max) { // range
        this.min = min;
        this.max = max;
        left = clamp(left);
        right = clamp(right);
        invalidate();
    }

    public void a(float left, float right) { // values
        update(left, right, false);
    }

    public float[] getCurrentRange() {
        return new float[]{left, right};
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (radius * 3), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(radius, y, getWidth() - radius, y, paint);
        canvas.drawCircle(toX(left), y, radius, paint);
        canvas.drawCircle(toX(right), y, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch action, not just a press, jumps the nearer thumb (left on a tie) to the
        // touched value; the library drags the thumb picked on press.
        float value = clamp(min + (event.getX() - radius) / (getWidth() - 2 * radius) * (max - min));
        if (Math.abs(value - left) <= Math.abs(value - right)) {
            update(value, right, true);
        } else {
            update(left, value, true);
        }
        return true;
    }

    private float toX(float value) {
        return radius + (value - min) / (max - min) * (getWidth() - 2 * radius);
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    private void update(float left, float right, boolean isFromUser) {
        this.left = clamp(Math.min(left, right));
        this.right = clamp(Math.max(left, right));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, this.left, this.right, isFromUser);
        }
    }
}
