// Stand-in for the status layout manager FastLib puts around a screen's content: an error view over the
// content (a tap on it reloads), or the content itself.
package com.aries.library.fast.manager;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class StatusLayoutManager {

    private final View mContent;
    private final TextView mErrorView;

    public StatusLayoutManager(FrameLayout container, View content, Runnable reload) {
        mContent = content;
        mErrorView = new TextView(container.getContext());
        mErrorView.setText("加载失败，点击重试");
        mErrorView.setGravity(Gravity.CENTER);
        mErrorView.setBackgroundColor(Color.WHITE);
        mErrorView.setVisibility(View.GONE);
        mErrorView.setOnClickListener(v -> reload.run());
        container.addView(mErrorView, new FrameLayout.LayoutParams(-1, -1));
    }

    public void showErrorLayout() {
        mErrorView.setVisibility(View.VISIBLE);
        mContent.setVisibility(View.GONE);
    }

    public void showSuccessLayout() {
        mErrorView.setVisibility(View.GONE);
        mContent.setVisibility(View.VISIBLE);
    }
}
