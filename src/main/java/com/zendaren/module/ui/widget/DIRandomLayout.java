/*
 * Lays out every child as a FrameLayout would, then moves each RandomView to the spot kept in its
 * spot field. Children claim spots in child order, each avoiding the visible rectangles taken
 * before it. Through RandomViewRemover, a RandomView can remove itself by calling remove.
 */
package com.zendaren.module.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.RandomViewRemover;

/**
 * Scatters its RandomView children at random spots where their scaled bounds do not overlap (as
 * long as a free spot turns up within a number of tries). Spots are chosen again when the size
 * changes or a child without one arrives; other children are laid out as in a FrameLayout.
 */
public class DIRandomLayout extends FrameLayout implements RandomViewRemover {
    /**
     * Random positions tried per child; if all of them overlap, the last one is used anyway.
     */
    private static final int TRIES = 60;
    private final Random random = new Random();

    public DIRandomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void remove(RandomView randomView) {
        removeView(randomView);
    }

    /** Takes all the room it may have, so the children can be spread over it. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Under AT_MOST, as with wrap_content, the full offered size replaces the children's size;
        // other modes keep what FrameLayout measured.
        setMeasuredDimension(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST ? MeasureSpec.getSize(widthMeasureSpec) : getMeasuredWidth(),
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? MeasureSpec.getSize(heightMeasureSpec) : getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        boolean place = changed;
        for (int i = 0; i < getChildCount(); i++) {
            // One RandomView without a spot makes every RandomView move, because taken is rebuilt
            // from all of them in order.
            place |= getChildAt(i) instanceof RandomView && ((RandomView) getChildAt(i)).spot == null;
        }
        List<Rect> taken = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (!(getChildAt(i) instanceof RandomView)) {
                continue;
            }
            RandomView child = (RandomView) getChildAt(i);
            if (place) {
                child.spot = findSpot(child, taken, right - left, bottom - top);
            }
            // Children that keep their spot still add it to taken, so the children after them
            // avoid it.
            taken.add(visible(child, child.spot));
            child.layout(child.spot.left, child.spot.top, child.spot.left + child.getMeasuredWidth(), child.spot.top + child.getMeasuredHeight());
        }
    }

    private Rect findSpot(View child, List<Rect> taken, int width, int height) {
        int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
        Rect spot = new Rect();
        for (int i = 0; i < TRIES; i++) {
            // The bound width - w + 1 lets x run from 0 to width - w; for example width 1000 and w
            // 200 give 0 to 800. A child larger than the layout gets a bound of 1 and so is placed
            // at 0.
            int x = random.nextInt(Math.max(1, width - w + 1)), y = random.nextInt(Math.max(1, height - h + 1));
            spot.set(x, y, x + w, y + h);
            if (free(visible(child, spot), taken)) {
                break;
            }
        }
        return spot;
    }

    private static boolean free(Rect rect, List<Rect> taken) {
        // Rect.intersects ignores shared edges, so rectangles that only touch count as free.
        for (Rect other : taken) {
            if (Rect.intersects(rect, other)) {
                return false;
            }
        }
        return true;
    }

    /** The part of spot the child covers once scaled about its centre. */
    private static Rect visible(View child, Rect spot) {
        // Example: a 100 px wide spot at scaleX 0.8 gives dx 10, so the visible part is 80 px
        // wide; a scale above 1 makes dx negative and the rectangle larger.
        int dx = (int) (spot.width() * (1 - child.getScaleX()) / 2), dy = (int) (spot.height() * (1 - child.getScaleY()) / 2);
        return new Rect(spot.left + dx, spot.top + dy, spot.right - dx, spot.bottom - dy);
    }
}
