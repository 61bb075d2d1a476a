/*
 * Dialog fragment that builds one radio button per card in a caller-supplied list. It reports the
 * tapped card through OnCheckListener, then dismisses itself. setList and setCheckListener must be
 * called before the view is built, because initView iterates mList and every click calls
 * mCheckListener directly. The title travels in the arguments bundle and is applied in loadData.
 */
package com.valrerix.lemon.module.earning;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.aries.library.fast.dialog.BaseFragmentDialog;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.earning.Card;

import java.util.List;

/**
 * Lists the cards handed in with the selected one checked; a tap reports that card and closes.
 */
public class SelectCardDialog extends BaseFragmentDialog {

    private List<Card> mList;
    /**
     * Compared by reference in initView, so it must be the very object held in the list for its
     * button to show as checked.
     */
    private Card mSelectCard;
    private OnCheckListener mCheckListener;
    private TextView mTitle;

    /** An empty title keeps the layout's own. */
    public static SelectCardDialog newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        SelectCardDialog fragment = new SelectCardDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setCheckListener(OnCheckListener checkListener) {
        mCheckListener = checkListener;
    }

    public void setList(List<Card> list) {
        mList = list;
    }

    public void setSelectCard(Card selectCard) {
        mSelectCard = selectCard;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_card;
    }

    @Override
    protected void initView(View view) {
        mTitle = view.findViewById(R.id.tv_select_card_title);
        RadioGroup group = view.findViewById(R.id.rg_select_card);
        for (Card card : mList) {
            RadioButton button = new RadioButton(getActivity());
            // Wallet entries have no account number; bank cards show their last four digits.
            button.setText(TextUtils.isEmpty(card.account_no) ? card.banktype
                    : card.banktype + "(" + card.account_no.substring(card.account_no.length() - 4) + ")");
            // A separate but equal Card stays unchecked, and with no selection set, no button is
            // checked.
            button.setChecked(card == mSelectCard);
            // Each listener captures its own card from the loop, so the tap reports that card.
            button.setOnClickListener(v -> {
                mCheckListener.onCheck(card);
                dismiss();
            });
            group.addView(button);
        }
    }

    @Override
    protected void loadData(Bundle bundle) {
        // TextUtils.isEmpty also treats a missing title as empty.
        if (!TextUtils.isEmpty(bundle.getString("title"))) mTitle.setText(bundle.getString("title"));
    }

    public interface OnCheckListener {
        void onCheck(Card card);
    }
}
