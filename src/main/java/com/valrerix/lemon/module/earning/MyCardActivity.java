/*
 * Lists the agent's bank cards in a refreshable list without load-more, showing each card masked
 * with its bank name. loadData(int) fetches all cards from AgentRepository and passes them to the
 * framework's request control. onResume reloads after the first resume, so the list refreshes when
 * the user returns from AddCardActivity. Deleting a card goes from the row's delete button through
 * a confirm dialog to delCard, which calls the repository, closes the swipe menu and reloads.
 */
package com.valrerix.lemon.module.earning;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.aries.library.fast.FastManager;
import com.aries.library.fast.dialog.CommonDialog;
import com.aries.library.fast.module.activity.FastRefreshLoadActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.earning.Card;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.AgentRepository;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

/**
 * 代理商-收益明细-总收益明细-我的银行卡
 */
public class MyCardActivity extends FastRefreshLoadActivity<Card> {
    @BindView(R.id.rv_my_card_list)
    RecyclerView mRvMyCardList;
    @BindView(R.id.tv_card_add)
    View mVAdd;
    /**
     * Set to false by the first onResume, which is the only resume that skips the reload.
     */
    private boolean isFirst = true;

    @Override
    public int getContentLayout() {
        return R.layout.activity_my_card;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mVAdd.setOnClickListener(v -> FastUtil.startActivity(this, AddCardActivity.class));

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirst) loadData();
        else isFirst = false;
    }

    @Override
    public BaseQuickAdapter<Card, BaseViewHolder> getShopGoodsAdapter() {
        return new Adapter(R.layout.item_my_card_list);
    }

    @Override
    public boolean isLoadMoreEnable() {
        return false;
    }

    @Override
    public void loadData(int page) {
        AgentRepository.getInstance().getBankCardList(this, new DataListener<List<Card>>() {

            @Override
            public void onSuccess(List<Card> results) {
                // Results go through FastManager's request control with this activity's
                // IHttpRequestControl, not straight into the adapter.
                FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl(), results, null);
            }

            @Override
            public void onError(int code, String msg) {
                // After the default error handling, the status manager switches the screen to its
                // error layout.
                super.onError(code, msg);
                mStatusManager.showErrorLayout();
            }
        });
    }

    private void delCard(String cid, SwipeMenuLayout swipeMenuLayout) {
        AgentRepository.getInstance().delBankCard(this, cid, new DataListener<String>() {

            @Override
            public void onSuccess(String result) {
                // The server's result string becomes the toast text. The swipe menu is closed
                // before the reload replaces the rows.
                getUiDelegate().successToast(result);
                swipeMenuLayout.smoothClose();
                loadData();
            }
        });
    }

    class Adapter extends BaseQuickAdapter<Card, BaseViewHolder> {

        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Card item) {
            // Backgrounds alternate by row position. Odd positions (1, 3, ...) use
            // bg_icon_bank_card, and even ones (0, 2, ...) use bg_icon_bank_card_2.
            if (helper.getPosition() % 2 == 1) {
                helper.getView(R.id.rl_card_list_bg).setBackgroundResource(R.drawable.bg_icon_bank_card);
            } else {
                helper.getView(R.id.rl_card_list_bg).setBackgroundResource(R.drawable.bg_icon_bank_card_2);
            }
            // Only the last four characters of account_no follow a fixed mask, so
            // "6222001234565678" gives "**** **** **** 5678". account_no needs at least four
            // characters, or substring throws.
            helper.setText(R.id.tv_card_number, "**** **** **** " + item.account_no.substring(item.account_no.length() - 4, item.account_no.length()));
            helper.setText(R.id.tv_card_bank_name, item.banktype);
            // The dialog's right button dismisses it and deletes the card, passing cid as a
            // string. The left button only slides the row's menu shut. Both cast itemView to
            // SwipeMenuLayout, so the item layout's root must be one.
            helper.getView(R.id.btnDelete).setOnClickListener(view -> new CommonDialog.Builder(MyCardActivity.this)
                    .setMessage("确定解除银行卡吗？")
                    .setRightTextView((dialog, which) -> {
                        dialog.dismiss();
                        delCard(item.cid + "", (SwipeMenuLayout) (helper.itemView));
                    })
                    .setLeftTextView((dialog, which) -> ((SwipeMenuLayout) (helper.itemView)).smoothClose())
                    .create().show());

        }
    }
}
