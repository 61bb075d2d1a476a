// Replacement for FastLib's FastTitleActivity: the screen's layout under a TitleBarView, ButterKnife
// binding, EventBus registration and the beforeInitView / initView / setTitleBar / loadData sequence.
package com.aries.library.fast.module.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aries.library.fast.basis.BasisActivity;
import com.aries.library.fast.manager.StatusLayoutManager;
import com.aries.ui.view.title.TitleBarView;

import org.simple.eventbus.EventBus;

import butterknife.ButterKnife;

public abstract class FastTitleActivity extends BasisActivity {

    protected TitleBarView mTitleBar;
    protected StatusLayoutManager mStatusManager;

    public abstract int getContentLayout();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void setTitleBar(TitleBarView titleBar);

    public void beforeInitView() {
    }

    public void loadData() {
    }

    public boolean isEventBusEnable() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beforeInitView();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mTitleBar = new TitleBarView(this);
        mTitleBar.setTitleMainText(getTitle());
        root.addView(mTitleBar, new LinearLayout.LayoutParams(-1, -2));
        FrameLayout container = new FrameLayout(this);
        View content = getLayoutInflater().inflate(getContentLayout(), container, false);
        container.addView(content);
        mStatusManager = new StatusLayoutManager(container, content, this::loadData);
        root.addView(container, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
        ButterKnife.bind(this);
        onContentCreated(content);
        if (isEventBusEnable()) {
            EventBus.getDefault().register(this);
        }
        initView(savedInstanceState);
        setTitleBar(mTitleBar);
        loadData();
    }

    /** Hook for the list base class, run after binding and before initView. */
    void onContentCreated(View content) {
    }

    @Override
    protected void onDestroy() {
        if (isEventBusEnable()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
