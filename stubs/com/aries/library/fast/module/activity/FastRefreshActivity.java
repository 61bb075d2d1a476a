// Replacement for the modified FastLib's FastRefreshActivity: a title screen that reports its requests to
// FastManager's request control (no pull-to-refresh gesture in this stand-in).
package com.aries.library.fast.module.activity;

import com.aries.library.fast.i.IHttpRequestControl;
import com.aries.library.fast.manager.StatusLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class FastRefreshActivity extends FastTitleActivity implements IHttpRequestControl {

    public IHttpRequestControl getIHttpRequestControl() {
        return this;
    }

    @Override
    public BaseQuickAdapter getRecyclerAdapter() {
        return null;
    }

    @Override
    public StatusLayoutManager getStatusLayoutManager() {
        return mStatusManager;
    }
}
