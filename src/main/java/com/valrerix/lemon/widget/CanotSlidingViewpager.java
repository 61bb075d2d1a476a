package com.valrerix.lemon.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that ignores swipes while it is not scrollable.
 */
public class CanotSlidingViewpager extends ViewPager {

    /**
     * Starts true, so the pager swipes until setScrollble(false) is called. Paging from code is
     * unaffected, because only touch handling checks this flag.
     */
    private boolean isScrollble = true;

    public CanotSlidingViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollble(boolean scrollble) {
        isScrollble = scrollble;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isScrollble && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false from the intercept also leaves child views their own touches while
        // paging is off.
        return isScrollble && super.onInterceptTouchEvent(ev);
    }
}
