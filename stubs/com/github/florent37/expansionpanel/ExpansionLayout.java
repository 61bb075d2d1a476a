// Replacement for ExpansionPanel's ExpansionLayout (com.github.florent37.expansionpanel): a panel that
// starts collapsed; collapsed it hides its content, expanded it shows it.
package com.github.florent37.expansionpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpansionLayout extends FrameLayout {

    public ExpansionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        collapse(false);
    }

    /** No animation in this stand-in. */
    public void expand(boolean animated) {
        setContentVisibility(VISIBLE);
    }

    public void collapse(boolean animated) {
        setContentVisibility(GONE);
    }

    private void setContentVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(visibility);
        }
    }
}
