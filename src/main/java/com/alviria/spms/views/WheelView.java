/*
 * Custom wheel picker that measures and draws itself from a WheelAdapter, with the current item
 * centred between two divider lines and its neighbours above and below. setCurrentItem is the only
 * place the index changes: it wraps or clamps the index and notifies the changing listeners only
 * on a real change. Touch moves build up scrollOffset, which shifts the drawn rows and steps
 * currentItem once it passes half a row. Lifting the finger resets the offset.
 */
package com.alviria.spms.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.alviria.spms.interfaces.OnWheelChangedListener;
import com.alviria.spms.interfaces.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker: shows VISIBLE_ITEMS items around the current one; dragging moves the
 * current item item by item, and each change is reported to the changing listeners.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private WheelAdapter adapter;
    private String label = "";
    private boolean cyclic;
    private int currentItem;
    /**
     * Pixel shift of the rows during a drag; after each step it stays within half a row.
     */
    private float scrollOffset;
    private float lastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    public void setTextSize(int px) {
        paint.setTextSize(px);
        requestLayout();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // A shorter new adapter pulls the current item back to its last entry, for example index
        // 30 becomes 27 for 28 items, and this also notifies the listeners.
        if (currentItem >= adapter.getItemsCount()) {
            setCurrentItem(adapter.getItemsCount() - 1);
        }
        requestLayout();
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        // Cyclic wheels wrap in both directions: with 12 items, -1 becomes 11 and 12 becomes 0.
        // Other wheels clamp to the first or last item.
        index = cyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int itemHeight() {
        // Each row is twice the text size tall, so 48 px text gives 96 px rows.
        return (int) (paint.getTextSize() * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width leaves room for the widest item, the label and one spare character, each
        // counted as 1.5 widths of "0"; two characters are assumed when there is no adapter.
        int chars = (adapter == null ? 2 : adapter.getMaximumLength()) + label.length() + 1;
        int width = (int) (paint.measureText("0") * chars * 1.5f) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(itemHeight() * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        float center = getHeight() / 2f;
        int h = itemHeight();
        paint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawLine(0, center - h / 2f, getWidth(), center - h / 2f, paint);
        canvas.drawLine(0, center + h / 2f, getWidth(), center + h / 2f, paint);
        float baseline = -(paint.ascent() + paint.descent()) / 2;
        // Rows run from -3 to 3, one beyond the five visible slots on each side, so rows that
        // slide in during a drag are already drawn.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = (index % count + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            paint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            String text = adapter.getItem(index) + (i == 0 ? label : "");
            canvas.drawText(text, getWidth() / 2f, center + i * h + scrollOffset + baseline, paint);
        }
    }

    /** Dragging by half an item moves to the neighbouring item; releasing snaps to it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                int h = itemHeight();
                while (Math.abs(scrollOffset) > h / 2f) {
                    // Dragging down (a positive offset) moves to the previous item, and the offset
                    // then shifts by one row: with 96 px rows, an offset of 60 becomes -36.
                    int step = scrollOffset > 0 ? -1 : 1;
                    int before = currentItem;
                    setCurrentItem(currentItem + step);
                    // An unchanged index means a non-cyclic wheel has reached its end, so the
                    // offset is dropped and the loop stops instead of repeating forever.
                    if (before == currentItem) {
                        scrollOffset = 0;
                        break;
                    }
                    scrollOffset += step * h;
                }
                invalidate();
                break;
            default:
                // Any other action, such as up or cancel, drops the offset so the rows snap back
                // onto the current item.
                scrollOffset = 0;
                invalidate();
                break;
        }
        return true;
    }
}
