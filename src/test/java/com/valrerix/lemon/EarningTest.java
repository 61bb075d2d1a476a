/*
 * Drives the earnings screens through the shared ScreenTesting helpers, following each tap into
 * the screen it starts and checking the amounts shown for the signed-in user. Each test logs in
 * first, opens EarningActivity, and then moves forward one screen at a time with openNext. The
 * checks therefore depend on the order of clicks: a detail screen is only reached after its list
 * screen has filled its rows.
 */
package com.valrerix.lemon;

import android.view.View;

import com.valrerix.lemon.module.earning.EarningActivity;
import com.valrerix.lemon.module.earning.EarningDetailActivity;
import com.valrerix.lemon.module.earning.EarningDetailPersonActivity;
import com.valrerix.lemon.module.earning.MerchantEarningActivity;
import com.valrerix.lemon.module.earning.RecommendEarningActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class EarningTest extends ScreenTesting {

    @Test // charge and recommend earnings, one member's and one team's detail
    public void chargeAndRecommendEarnings() {
        logIn();
        EarningActivity earning = open(EarningActivity.class);
        click(earning, R.id.tv_earning_charge);
        // The charge and recommend entries open the same activity class, and only the title text
        // tells which list was requested.
        RecommendEarningActivity charge = openNext(RecommendEarningActivity.class);
        assertEquals("充电(元)", text(charge, R.id.tv_recommend_earning_title));
        assertEquals("1840.50", text(charge, R.id.tv_earning_profit_all));
        assertEquals("20.50", text(charge, R.id.tv_earning_merchant_today));
        assertEquals("430.50", text(charge, R.id.tv_earning_merchant_month));
        // Row 0 is the first member in the list. Its total field and its team field are separate
        // click targets, and each leads to a different detail screen.
        View row = row(charge, 0);
        assertEquals("李四", text(row, R.id.tv_recommend_earning_name));
        assertEquals("2100.00元  >", text(row, R.id.tv_recommend_earning_all));
        // Clicking the total field inside the row, not the row itself, opens that single member's
        // detail.
        click(row.findViewById(R.id.tv_recommend_earning_all));
        EarningDetailPersonActivity person = openNext(EarningDetailPersonActivity.class);
        assertEquals("李四", text(person, R.id.tv_earning_detail_name));
        assertEquals("本月合计：400.00元", text(person, R.id.tv_earning_detail_total));
        assertEquals("20.00元", text(row(person, 0), R.id.tv_profit_detail_right));
        // The team field of the same row opens the team detail, which shows a zero total for this
        // member.
        click(row.findViewById(R.id.tv_recommend_earning_team));
        assertEquals("团队合计：0.00元", text(openNext(EarningDetailActivity.class), R.id.tv_earning_detail_total));

        // The recommend list is reached from the same EarningActivity instance that was opened for
        // the charge list.
        click(earning, R.id.tv_earning_recommend);
        RecommendEarningActivity recommend = openNext(RecommendEarningActivity.class);
        assertEquals("推荐(元)", text(recommend, R.id.tv_recommend_earning_title));
        assertEquals("210.00", text(recommend, R.id.tv_earning_profit_all));
        row = row(recommend, 0);
        assertEquals("210.00元  >", text(row, R.id.tv_recommend_earning_all));
        click(row.findViewById(R.id.tv_recommend_earning_all));
        assertEquals("本月合计：40.00元", text(openNext(EarningDetailPersonActivity.class), R.id.tv_earning_detail_total));
    }

    @Test // merchant earnings and one merchant's detail
    public void merchantEarnings() {
        logIn();
        click(open(EarningActivity.class), R.id.tv_earning_merchant);
        MerchantEarningActivity merchants = openNext(MerchantEarningActivity.class);
        assertEquals("1840.50", text(merchants, R.id.tv_earning_profit_all));
        assertEquals("45.50", text(merchants, R.id.tv_earning_merchant_yesterday));
        // Row 1, the second merchant in the list, is the one checked here.
        View row = row(merchants, 1);
        assertEquals("星光网吧", text(row, R.id.tv_merchant_earning_name));
        assertEquals("1台", text(row, R.id.tv_merchant_earning_number));
        assertEquals("560.50元  >", text(row, R.id.tv_merchant_earning_money));
        // Here the whole row is the click target, unlike the recommend list, where a field inside
        // the row is clicked.
        click(row);
        EarningDetailPersonActivity shop = openNext(EarningDetailPersonActivity.class);
        assertEquals("星光网吧", text(shop, R.id.tv_earning_detail_name));
        assertEquals("本月合计：120.00元", text(shop, R.id.tv_earning_detail_total));
    }
}
