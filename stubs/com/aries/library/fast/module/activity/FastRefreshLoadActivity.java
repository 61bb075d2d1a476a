// Replacement for FastLib's FastRefreshLoadActivity: puts getShopGoodsAdapter() on the first RecyclerView
// of the content before initView; loadData() loads the first page.
package com.aries.library.fast.module.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class FastRefreshLoadActivity<T> extends FastRefreshActivity {

    public static final int DEFAULT_PAGE = 0;
    private BaseQuickAdapter<T, BaseViewHolder> mAdapter;

    public abstract BaseQuickAdapter<T, BaseViewHolder> getShopGoodsAdapter();

    public abstract void loadData(int page);

    /** Load-more is not offered by this stand-in; every screen turns it off. */
    public boolean isLoadMoreEnable() {
        return false;
    }

    @Override
    public void loadData() {
        loadData(DEFAULT_PAGE);
    }

    @Override
    void onContentCreated(View content) {
        // This takes the first RecyclerView found depth-first in the content, whereas FastLib's
        // list base class looks the RecyclerView up by its own view id.
        RecyclerView recyclerView = findRecyclerView(content);
        mAdapter = getShopGoodsAdapter();
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public BaseQuickAdapter getRecyclerAdapter() {
        return mAdapter;
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
