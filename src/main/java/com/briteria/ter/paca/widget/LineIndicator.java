/*
 * Draws a vertical timeline node: a line from the top down to the center of a circle, a line from
 * that center to the bottom, and a ringed circle on top. The circle's position within the padded
 * area follows the gravity attribute. onSizeChanged computes the center, and onDraw uses it. apply
 * changes the three colors at run time, and any color set to transparent is skipped when drawing.
 */
package com.briteria.ter.paca.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.briteria.ter.paca.R;

public class LineIndicator extends View {
    /**
     * The one- and two-argument constructors pass this theme attribute, so a theme can style every
     * indicator at once.
     */
    private static final int DEFAULT_STYLE_ATTR = R.attr.lineIndicatorStyle;

    /**
     * The start index of {@link #colors}.
     */
    private static final int START = 0;

    /**
     * The circle index of {@link #colors}.
     */
    private static final int CIRCLE = 1;

    /**
     * The end index of {@link #colors}.
     */
    private static final int END = 2;

    /**
     * The paint used to draw.
     */
    private final Paint paint;

    /**
     * The width of the stroke.
     */
    private final int strokeWidth;

    /**
     * The radius of the node.
     */
    private final int radius;

    /**
     * The gravity for this view.
     */
    private final int gravity;

    /**
     * The colors:
     * <ul>
     * <li>index 0 is the color of the start line.</li>
     * <li>index 1 is the color of the circle.</li>
     * <li>index 2 is the color of the end line.</li>
     * </ul>
     */
    private final int[] colors;

    /**
     * The center X of the circle.
     */
    private float centerX;

    /**
     * The center Y of the circle.
     */
    private float centerY;

    public LineIndicator(Context context) {
        this(context, null);
    }

    public LineIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, DEFAULT_STYLE_ATTR);
    }

    /**
     * defStyleRes is ignored; only the style attribute reaches the three-argument constructor.
     */
    public LineIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr);
    }

    public LineIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Size defaults are 1 px and colors default to black.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LineIndicator, defStyleAttr, 0);
        strokeWidth = a.getDimensionPixelSize(R.styleable.LineIndicator_indicatorStrokeWidth, 1);
        radius = a.getDimensionPixelSize(R.styleable.LineIndicator_indicatorRadius, 1);

        colors = new int[3];
        colors[START] = a.getColor(R.styleable.LineIndicator_indicatorStartColor, Color.BLACK);
        colors[CIRCLE] = a.getColor(R.styleable.LineIndicator_indicatorCircleColor, Color.BLACK);
        colors[END] = a.getColor(R.styleable.LineIndicator_indicatorEndColor, Color.BLACK);

        gravity = a.getInt(R.styleable.LineIndicator_android_gravity, Gravity.CENTER);

        a.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        // The stroke width affects only the two lines; circles are drawn with the paint's default
        // fill style.
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        // For example, with stroke 2 px, radius 6 px and 4 px padding on each side: 4 + 4 + max(2,
        // 12) = 20 px.
        return getPaddingLeft() + getPaddingRight() + Math.max(strokeWidth, radius * 2);
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return getPaddingTop() + getPaddingBottom() + Math.max(strokeWidth, radius * 2);
    }

    /**
     * Redraws only when at least one color actually changes. postInvalidate lets callers outside
     * the UI thread use this method.
     */
    public void apply(int startColor, int circleColor, int endColor) {
        if (this.colors[START] != startColor || this.colors[CIRCLE] != circleColor || this.colors[END] != endColor) {
            this.colors[START] = startColor;
            this.colors[CIRCLE] = circleColor;
            this.colors[END] = endColor;

            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w;
        int h;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                // AT_MOST takes the smaller of the suggested minimum and the limit, so the view
                // never grows past its minimum unless the size is EXACTLY given.
                w = Math.min(getSuggestedMinimumWidth(), widthSize);
                break;
            case MeasureSpec.EXACTLY:
                w = widthSize;
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                w = getSuggestedMinimumWidth();
                break;
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                h = Math.min(getSuggestedMinimumHeight(), heightSize);
                break;
            case MeasureSpec.EXACTLY:
                h = heightSize;
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                h = getSuggestedMinimumHeight();
                break;
        }

        setMeasuredDimension(w, h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int hPaddings = getPaddingRight() + getPaddingLeft();
        int vPaddings = getPaddingTop() + getPaddingBottom();

        int nodeSize = radius * 2;
        int avW = w - hPaddings;
        int avH = h - vPaddings;
        Rect container = new Rect(0, 0, avW, avH);
        Rect out = new Rect();

        int l = getPaddingLeft();
        int t = getPaddingTop();
        // Places a square the size of the node in the padded area, then shifts it by the left and
        // top padding. For example, in a 40x100 view with no padding, radius 6 and CENTER gravity,
        // the square starts at (14, 44) and its center is (20, 50).
        Gravity.apply(gravity, nodeSize, nodeSize, container, l, t, out);

        centerX = out.exactCenterX();
        centerY = out.exactCenterY();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (colors[START] != Color.TRANSPARENT) {
            paint.setColor(colors[START]);
            // Both lines run from the canvas edges, top 0 and bottom canvas height, so vertical
            // padding does not shorten them.
            canvas.drawLine(centerX, 0, centerX, centerY, paint);
        }

        if (colors[END] != Color.TRANSPARENT) {
            paint.setColor(colors[END]);
            canvas.drawLine(centerX, centerY, centerX, canvas.getHeight(), paint);
        }

        if (colors[CIRCLE] != Color.TRANSPARENT) {
            paint.setColor(colors[CIRCLE]);
            // The circle is drawn after the lines, so it covers the point where they meet.
            canvas.drawCircle(centerX, centerY, radius, paint);

            paint.setColor(Color.WHITE);
            // The white inner disk turns the circle into a ring. Integer division applies: radius
            // 6 gives 6 / 3 * 2 = 4, leaving a 2 px ring, while radius 5 gives 2.
            canvas.drawCircle(centerX, centerY, radius / 3 * 2, paint);
        }
    }
}
