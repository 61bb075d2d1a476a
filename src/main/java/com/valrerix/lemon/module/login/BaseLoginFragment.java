/*
 * Base class that inflates getContentLayout(), binds its Butter Knife fields, and only then calls
 * initView, so bound views are usable inside initView. Subclasses opt into the simple EventBus by
 * overriding isEventBusEnable: it registers in onCreate and unregisters in onDestroy. The back
 * handling assumes the host is LoginActivity.
 */
package com.valrerix.lemon.module.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.aries.library.fast.basis.BasisActivity;
import com.aries.library.fast.basis.UiDelegate;

import org.simple.eventbus.EventBus;

/**
 * A page of LoginActivity's pager: inflates getContentLayout(), binds it and calls initView.
 */
public abstract class BaseLoginFragment extends Fragment {

    public abstract int getContentLayout();

    public abstract void initView(Bundle savedInstanceState);

    public boolean isEventBusEnable() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isEventBusEnable must return the same value here and in onDestroy, or registration and
        // unregistration will not pair up.
        if (isEventBusEnable()) EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentLayout(), container, false);
        ButterKnife.bind(this, view);
        initView(savedInstanceState);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isEventBusEnable()) EventBus.getDefault().unregister(this);
    }

    public UiDelegate getUiDelegate() {
        // The host activity must be a BasisActivity and the fragment must be attached, or this
        // cast or call fails.
        return ((BasisActivity) getActivity()).getUiDelegate();
    }

    /**
     * Moves the login pager back a page.
     */
    public boolean onBackPressed() {
        ((LoginActivity) getActivity()).previousPage();
        // Always true, so the back press counts as handled by the pager.
        return true;
    }
}
