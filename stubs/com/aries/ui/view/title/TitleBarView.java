// Replacement for UIWidget's TitleBarView: a title bar built in code with a left text that closes the
// activity, a centred main title, a right text in a right-hand container, and a divider.
package com.aries.ui.view.title;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarView extends LinearLayout {

    private final TextView mLeftText;
    private final TextView mTitleMainText;
    private final TextView mRightText;
    private final LinearLayout mRightLayout;
    private final View mDivider;

    public TitleBarView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFF2F80ED);
        int pad = dp(12);
        FrameLayout bar = new FrameLayout(context);
        mLeftText = text(context, 15);
        mLeftText.setText("返回");
        mLeftText.setPadding(pad, 0, pad, 0);
        mLeftText.setCompoundDrawablePadding(dp(4));
        mLeftText.setOnClickListener(v -> {
            if (context instanceof Activity) ((Activity) context).finish();
        });
        bar.addView(mLeftText, new FrameLayout.LayoutParams(-2, -1, Gravity.START));
        mTitleMainText = text(context, 18);
        bar.addView(mTitleMainText, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        mRightLayout = new LinearLayout(context);
        mRightLayout.setGravity(Gravity.CENTER_VERTICAL);
        mRightLayout.setPadding(pad, 0, pad, 0);
        mRightText = text(context, 15);
        mRightLayout.addView(mRightText);
        bar.addView(mRightLayout, new FrameLayout.LayoutParams(-2, -1, Gravity.END));
        addView(bar, new LayoutParams(-1, dp(48)));
        mDivider = new View(context);
        mDivider.setBackgroundColor(0xFFE5E5E5);
        addView(mDivider, new LayoutParams(-1, 1));
    }

    private static TextView text(Context context, int sp) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setTextSize(sp);
        view.setGravity(Gravity.CENTER_VERTICAL);
        return view;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public TitleBarView setTitleMainText(CharSequence text) {
        mTitleMainText.setText(text);
        return this;
    }

    public TitleBarView setLeftText(CharSequence text) {
        mLeftText.setText(text);
        return this;
    }

    public TitleBarView setLeftTextColor(int color) {
        mLeftText.setTextColor(color);
        return this;
    }

    public TitleBarView setLeftTextDrawable(int drawableRes) {
        mLeftText.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        return this;
    }

    public TitleBarView setRightText(CharSequence text) {
        mRightText.setText(text);
        return this;
    }

    public TitleBarView setRightTextColor(int color) {
        mRightText.setTextColor(color);
        return this;
    }

    public TitleBarView setBgColor(int color) {
        setBackgroundColor(color);
        return this;
    }

    public TitleBarView setDividerVisible(boolean visible) {
        mDivider.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /** The bar draws no status-bar area here; StatusBarUtil sets the window's icon colour. */
    public TitleBarView setStatusBarLightMode(boolean lightMode) {
        return this;
    }

    /** The app asks only for Gravity.RIGHT: the container holding the right text. */
    public LinearLayout getLinearLayout(int gravity) {
        // Every gravity gives the right-hand container here, while UIWidget's TitleBarView returns
        // its left, centre or right layout by the gravity passed.
        return mRightLayout;
    }
}
