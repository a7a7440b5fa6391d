/* Stand-in for com.appyvet.materialrangebar's RangeBar, which no registry reachable here serves: a
 * small working replacement with only the members that this app calls. One pin over the ticks from
 * 0 to 120 minutes by 5, moved by touch, snapping to a tick, drawn as a line with the pin and its
 * value, telling its listener when the value changes. */
package com.appyvet.materialrangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {
    /**
     * The ticks are fixed at 0 to 120 by 5 here; the library's RangeBar takes its tick start, end
     * and interval from XML attributes and setters.
     */
    private static final float TICK_START = 0;
    private static final float TICK_END = 120;
    private static final float TICK_INTERVAL = 5;

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                   String leftPinValue, String rightPinValue);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int rightIndex;
    private boolean drawTicks = true;
    private OnRangeBarChangeListener listener;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    private int tickCount() {
        return (int) ((TICK_END - TICK_START) / TICK_INTERVAL) + 1;
    }

    private String valueAt(int index) {
        float value = TICK_START + index * TICK_INTERVAL;
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }

    public void setSeekPinByValue(float value) {
        setRightIndex(Math.round((value - TICK_START) / TICK_INTERVAL));
    }

    public void setDrawTicks(boolean drawTicks) {
        this.drawTicks = drawTicks;
        invalidate();
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    public String getRightPinValue() {
        return valueAt(rightIndex);
    }

    private void setRightIndex(int index) {
        index = Math.max(0, Math.min(tickCount() - 1, index));
        if (index != rightIndex) {
            rightIndex = index;
            invalidate();
            if (listener != null) {
                // The left index is always reported as 0, since there is only one pin, unlike the
                // library's two-pin range mode.
                listener.onRangeChangeListener(this, 0, rightIndex, valueAt(0), valueAt(rightIndex));
            }
        }
    }

    private float margin() {
        return 16 * density;
    }

    private float xAt(int index) {
        float width = getWidth() - 2 * margin();
        return margin() + width * index / (tickCount() - 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float width = getWidth() - 2 * margin();
            if (width > 0) {
                setRightIndex(Math.round((event.getX() - margin()) / width * (tickCount() - 1)));
            }
            if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() * 2f / 3;
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(xAt(0), y, xAt(tickCount() - 1), y, paint);
        if (drawTicks) {
            for (int i = 0; i < tickCount(); i++) {
                canvas.drawCircle(xAt(i), y, 2 * density, paint);
            }
        }
        paint.setColor(Color.rgb(0x1e, 0x5a, 0xa0));
        canvas.drawLine(xAt(0), y, xAt(rightIndex), y, paint);
        canvas.drawCircle(xAt(rightIndex), y, 8 * density, paint);
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(getRightPinValue(), xAt(rightIndex), y - 14 * density, paint);
    }
}
