/*
 * ViewPager whose height follows the page shown at contentPosition and which ignores touch input
 * while swipeLocked is set. setContentPosition stores the position and requests a new layout.
 * onMeasure then measures the page tagged BearingDetailFragment_ plus that position at its natural
 * height and fixes the pager's height to it.
 */
package com.soltador.supbdatamanager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class WrapContentViewPager extends ViewPager {
    private int contentPosition;
    private boolean swipeLocked;

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setContentPosition(int position) {
        contentPosition = position;
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While swipeLocked is true, touches are neither intercepted here nor handled in
        // onTouchEvent, so paging by swipe stops.
        return !swipeLocked && super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredHeight;
        try {
            // Wrap the pager's height to the page shown at the current position
            View child = findViewWithTag("BearingDetailFragment_" + contentPosition);
            if (child != null) {
                // UNSPECIFIED lets the page report its full height.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                measuredHeight = child.getMeasuredHeight();
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When no page carries the tag or measuring throws, the height spec from the parent is
        // used unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !swipeLocked && super.onTouchEvent(ev);
    }
}
