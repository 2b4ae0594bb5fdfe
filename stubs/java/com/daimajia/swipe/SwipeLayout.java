// Stand-in for the AndroidSwipeLayout library's SwipeLayout: a FrameLayout whose first child is
// the bottom view and whose last child is the surface view over it. Dragging the surface to the
// left reveals the bottom view, which sits at the right edge (layout_gravity right or end).
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {
    private static final int SLIDE_DURATION = 200;

    private final int touchSlop;
    private ShowMode showMode = ShowMode.LayDown;
    private float downX;
    private float downY;
    private float downOffset;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setShowMode(ShowMode showMode) {
        // The mode is only stored and never read, unlike the library, which lays the views out by
        // it.
        this.showMode = showMode;
    }

    /** Slides the surface back over the bottom view. */
    public void close() {
        getSurfaceView().animate().translationX(0).setDuration(SLIDE_DURATION);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return handleTouch(event) && dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return handleTouch(event) || super.onTouchEvent(event);
    }

    /** Follows a gesture that starts on the surface; true while it does. */
    private boolean handleTouch(MotionEvent event) {
        View surface = getSurfaceView();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downOffset = surface.getTranslationX();
                dragging = false;
                return isOnSurface(event.getX(), event.getY());
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)
                        && isOnSurface(downX, downY)) {
                    dragging = true;
                    surface.animate().cancel();
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    float offset = Math.max(-getBottomView().getWidth(), Math.min(0, downOffset + dx));
                    surface.setTranslationX(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    int open = -getBottomView().getWidth();
                    float target = surface.getTranslationX() < open / 2f ? open : 0;
                    surface.animate().translationX(target).setDuration(SLIDE_DURATION);
                }
                return true;
            default:
                return false;
        }
    }

    private boolean isOnSurface(float x, float y) {
        View surface = getSurfaceView();
        float left = surface.getLeft() + surface.getTranslationX();
        return x >= left && x < left + surface.getWidth() && y >= surface.getTop() && y < surface.getBottom();
    }

    private View getSurfaceView() {
        return getChildAt(getChildCount() - 1);
    }

    private View getBottomView() {
        return getChildAt(0);
    }

    /** LayDown: the bottom view lies still under the surface, which slides off it. */
    public enum ShowMode {
        /**
         * The library also has PullOut; this stub has only LayDown.
         */
        LayDown
    }
}
