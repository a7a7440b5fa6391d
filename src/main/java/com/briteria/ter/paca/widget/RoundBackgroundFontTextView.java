package com.briteria.ter.paca.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.briteria.ter.paca.R;
import com.briteria.ter.paca.util.Utils;

/**
 * A font-aware text view that paints a filled circle behind its content, in a color read from the
 * circleBackgroundColor attribute. On each draw it uses the longer side as the circle's diameter,
 * sets its minimum and maximum size to that side so it can become square, then draws the circle
 * before the normal text drawing.
 */
public class RoundBackgroundFontTextView extends FontTextView {

    int color;

    /**
     * This constructor skips init, so color stays 0, which as ARGB is fully transparent, and no
     * circle shows.
     */
    public RoundBackgroundFontTextView(Context context) {
        super(context);
    }

    public RoundBackgroundFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundBackgroundFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public RoundBackgroundFontTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundedImageView, 0 , 0);
        try {
            // Defaults to colorPrimary.
            color = attributes.getColor(R.styleable.RoundedImageView_circleBackgroundColor, Utils.getColor(context, R.color.colorPrimary));
        }finally {
            attributes.recycle();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Paint hPaint = new Paint();
        // Both paints use the same color, so the outer circle and the inner one, 2 px smaller,
        // blend into a single disk.
        hPaint.setColor(color);
        hPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        Paint oPaint = new Paint();
        oPaint.setColor(color);
        oPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        int h = getHeight();
        int w = getWidth();

        int dimen;
        if(h>w)
            dimen = h;
        else dimen = w;

        // For example, an 80x40 view gives dimen 80 and radius 40. The circle is centered at (40,
        // 40) and runs past the bottom edge until the new minimum height of 80 takes effect after
        // layout.
        int radius = dimen/2;

        // The setters ask for a new layout, so they run only while the minimum size is not yet
        // the longer side.
        if (getMinimumHeight() != dimen || getMinimumWidth() != dimen) {
            setMaxHeight(dimen);
            setMinimumHeight(dimen);

            setMaxWidth(dimen);
            setMinimumWidth(dimen);
        }


        canvas.drawCircle(radius, radius, radius, oPaint);
        canvas.drawCircle(radius, radius, radius - 2, hPaint);

        // Called last, so the text is drawn above the circle.
        super.draw(canvas);
    }
}
