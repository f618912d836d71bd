package com.obrito.luqiyoumi.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Ring chart. Each slice takes value / total of the circle, drawn clockwise from the top in list
 * order and in its own colour; whatever the slices leave free stays grey. A legend (colour mark
 * and name per slice) is drawn to the right of the ring.
 * <p>
 * Usage: setTotalNum(10).setCirclePercentDatas(list).start().
 */
public class CirclePercentView extends View {

    private static final int EMPTY_COLOR = Color.parseColor("#EEEEEE");
    private static final int TEXT_COLOR = Color.parseColor("#333333");

    private float totalNum;
    private List<CirclePercentData> datas = new ArrayList<>();
    /**
     * 0 to 1; the share of each slice that is drawn, so start() can grow the ring.
     */
    private float progress = 1f;
    private ValueAnimator animator;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CirclePercentView(Context context) {
        this(context, null);
    }

    public CirclePercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    /**
     * One slice of the ring.
     */
    public static class CirclePercentData {
        public float value;
        public String name;
        public int color;

        public CirclePercentData(float value, String name, int color) {
            this.value = value;
            this.name = name;
            this.color = color;
        }
    }

    public static CirclePercentData createCirclePercentData(float value, String name, int color) {
        return new CirclePercentData(value, name, color);
    }

    /**
     * The amount a full circle stands for.
     */
    public CirclePercentView setTotalNum(float totalNum) {
        this.totalNum = totalNum;
        return this;
    }

    public CirclePercentView setCirclePercentDatas(List<CirclePercentData> datas) {
        this.datas = datas;
        return this;
    }

    /**
     * Draws the current data, growing the slices from nothing over a short animation.
     */
    public void start() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(800);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        progress = 0f;
        animator.start();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
            animator = null;
            progress = 1f;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(dp(240), widthMeasureSpec), resolveSize(dp(120), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = getWidth() - left - getPaddingRight();
        int height = getHeight() - top - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }

        // Legend size: one line per slice, a square colour mark before each name.
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float markSize = lineHeight * 0.7f;
        float gap = dp(12);
        float legendWidth = 0;
        for (CirclePercentData data : datas) {
            float w = markSize + dp(6) + textPaint.measureText(data.name == null ? "" : data.name);
            legendWidth = Math.max(legendWidth, w);
        }
        float legendSpace = datas.isEmpty() ? 0 : legendWidth + gap;

        // The ring fills the height, shrinking if the legend needs the width.
        float size = Math.min(height, width - legendSpace);
        if (size <= 0) {
            size = Math.min(width, height);
            legendSpace = 0;
        }
        float stroke = size * 0.16f;
        ringPaint.setStrokeWidth(stroke);
        float ringLeft = left + (legendSpace == 0 ? (width - size) / 2f : 0);
        float ringTop = top + (height - size) / 2f;
        oval.set(ringLeft + stroke / 2f, ringTop + stroke / 2f,
                ringLeft + size - stroke / 2f, ringTop + size - stroke / 2f);

        ringPaint.setColor(EMPTY_COLOR);
        canvas.drawArc(oval, 0, 360, false, ringPaint);

        // Angles used so far.
        float used = 0;
        for (CirclePercentData data : datas) {
            if (!isDrawable(data.value)) {
                continue;
            }
            float sweep = data.value / totalNum * 360f;
            ringPaint.setColor(data.color);
            canvas.drawArc(oval, -90f + used * progress, sweep * progress, false, ringPaint);
            used += sweep;
        }

        if (legendSpace > 0) {
            float x = ringLeft + size + gap;
            float y = top + (height - lineHeight * datas.size()) / 2f;
            for (CirclePercentData data : datas) {
                float markTop = y + (lineHeight - markSize) / 2f;
                markPaint.setColor(data.color);
                canvas.drawRect(x, markTop, x + markSize, markTop + markSize, markPaint);
                canvas.drawText(data.name == null ? "" : data.name, x + markSize + dp(6), y - fm.ascent, textPaint);
                y += lineHeight;
            }
        }
    }

    /**
     * Skips slices that cannot be drawn: zero, negative, or not a number (e.g. 0 / 0).
     */
    private static boolean isDrawable(float value) {
        return value > 0 && !Float.isNaN(value) && !Float.isInfinite(value);
    }

    private int dp(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics()));
    }
}
