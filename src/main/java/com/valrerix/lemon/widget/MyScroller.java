/*
 * A Scroller that forces one scroll duration and can replace a ViewPager's own scroller.
 */
package com.valrerix.lemon.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * A Scroller with a fixed paging time, set into a ViewPager in place of its own.
 */
public class MyScroller extends Scroller {

    private int mDuration = 250;

    public MyScroller(Context context) {
        super(context);
    }

    public void setmDuration(int duration) {
        mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration passed in is replaced by mDuration, so every page scroll takes that long:
        // 250 ms unless it is set.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    public void acttchToViewPager(ViewPager viewPager) {
        try {
            // Replaces the pager's private mScroller field by reflection. If that fails, the
            // exception is printed and the pager keeps its own scroller.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
