// Replacement for the modified FastLib's BaseFragmentDialog: a support DialogFragment showing getLayoutId()
// bound with ButterKnife; when a listener is set, cancel and OK buttons under the layout call it.
package com.aries.library.fast.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public abstract class BaseFragmentDialog extends DialogFragment {

    private OnDialogClickListener mListener;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void loadData(Bundle bundle);

    public void setListener(OnDialogClickListener listener) {
        listener.mDialog = this;
        mListener = listener;
    }

    public void show(FragmentActivity activity, String tag) {
        show(activity.getSupportFragmentManager(), tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        View root = view;
        if (mListener != null) {
            LinearLayout box = new LinearLayout(getActivity());
            box.setOrientation(LinearLayout.VERTICAL);
            box.addView(view);
            LinearLayout buttons = new LinearLayout(getActivity());
            buttons.addView(button("取消", v -> mListener.onCancel()), new LinearLayout.LayoutParams(0, -2, 1));
            buttons.addView(button("确定", v -> mListener.onPositive()), new LinearLayout.LayoutParams(0, -2, 1));
            box.addView(buttons);
            root = box;
        }
        ButterKnife.bind(this, view);
        initView(view);
        loadData(getArguments());
        return root;
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(getActivity());
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    public static class OnDialogClickListener {

        BaseFragmentDialog mDialog;

        public void onPositive() {
        }

        public void onCancel() {
            mDialog.dismiss();
        }
    }
}
