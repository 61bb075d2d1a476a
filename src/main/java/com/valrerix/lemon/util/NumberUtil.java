/*
 * Formats numbers, durations, dates and status codes into display strings, mostly through string
 * resources of the given Context, and masks phone-like digit runs in nicknames. It also offers a
 * helper that opens the phone dialer. Each method is static and keeps no state between calls.
 */
package com.valrerix.lemon.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.valrerix.lemon.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberUtil {
    private static String formatDistance(double distance) {
        // Converts metres to kilometres with two decimals, e.g. 1534 gives "1.53". String.format
        // uses the default locale, so the decimal mark follows the device.
        return String.format("%.2f", distance / 1000.0);
    }

    public static String checkDistance(double distance) {
        if (distance >= 1000) {
            return formatDistance(distance) + "千米";
        } else {
            // Distances under 1000 are truncated rather than rounded, so 999.9 gives "999米".
            int meter = (int) distance;
            return meter + "米";
        }
    }

    public static void callPhone(Context context, String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call itself.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        context.startActivity(intent);
    }

    public static String secondToTime(Context context, long s) {     //1小时 = 3600s  1天 = 86400s   1分 = 60s
        long day =  s / 86400;
        long hour = (s % 86400) / 3600;
        long minute = ((s % 86400) % 3600) / 60;
        // The seconds are what remains after the whole days, hours and minutes are taken off. For
        // example, 90061 splits into 1 day, 1 hour, 1 minute and 1 second.
        long second = s - day * 86400 - hour * 3600 - minute * 60;
        // Leading units that are zero are left out, but lower ones are kept once a higher unit
        // shows. So 3601 reads as 1 hour, 0 minutes, 1 second.
        if (day > 0) {
            return day + context.getResources().getString(R.string.label_day2) +
                    hour + context.getResources().getString(R.string.label_hour) +
                    minute + context.getResources().getString(R.string.label_minute) +
                    second + context.getResources().getString(R.string.label_second);
        } else if (hour > 0) {
            return hour + context.getResources().getString(R.string.label_hour) +
                    minute + context.getResources().getString(R.string.label_minute) +
                    second + context.getResources().getString(R.string.label_second);
        } else if (minute > 0) {
            return minute + context.getResources().getString(R.string.label_minute) +
                    second + context.getResources().getString(R.string.label_second);
        } else {
            return second + context.getResources().getString(R.string.label_second);
        }
    }

    public static String getDoubleLength(long temp) {
        String temp2 = String.valueOf(temp);
        // Pads a one-character value to two, so 5 gives "05" while 12 stays "12".
        if (temp2.length() < 2) {
            temp2 = "0" + temp2;
        }
        return temp2;
    }

    /**
     * 支付方式
     */
    public static String getPayType(Context context, int payType) {
        String type = "";
        // Codes other than 1 and 2 fall through and return an empty string.
        switch (payType) {
            case 1:
                type = context.getResources().getString(R.string.pay_type_wechat);
                break;
            case 2:
                type = context.getResources().getString(R.string.pay_type_ali);
                break;
        }
        return type;
    }

    /**
     * 提现状态
     */
    public static String getWithdrawStatus(Context context, int status) {
        String text = "";
        // Any status other than 0, 1 or 2 returns an empty string.
        switch (status) {
            case 0:
                text = context.getResources().getString(R.string.label_withdraw_waiting);
                break;
            case 1:
                text = context.getResources().getString(R.string.label_withdraw_success);
                break;
            case 2:
                text = context.getResources().getString(R.string.label_withdraw_fail);
                break;
        }
        return text;
    }

    public static String getDateToString(long milSecond) {
        Date date = new Date(milSecond);
        // A new formatter is made on each call and uses the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    public static String checkNickName(String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        // Every non-digit is stripped, so all digits in the trimmed name are joined into one
        // string even when letters separate them in the name.
        Pattern pattern = Pattern.compile("[^0-9]");
        Matcher matcher = pattern.matcher(name.trim());
        String num = matcher.replaceAll("");
        Log.d("TAG_LOG", "nickName==" + num);
        if (num.length() < 11) {
            return name;
        }
        char[] c = num.toCharArray();
        String nickName = name;
        // Slides an 11-digit window over the joined digits. Windows near the end that run past the
        // last digit are shorter than 11 and are skipped.
        for (int j = 0; j < c.length; j++) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 11; i++) {
                if (j + i < c.length) {
                    sb.append(c[j + i]);
                }
            }
            if (sb.length() == 11) {
                String phone = sb.toString();
                // Each full window found in the name keeps its first 3 and last 4 digits with four
                // asterisks between them, so "abc13812345678" becomes "abc138****5678". A window
                // whose digits were split by other characters in the name does not match and
                // changes nothing.
                nickName = nickName.replaceAll(phone, phone.substring(0, 3) + "****" + phone.substring(7, phone.length()));
            }
        }
        return nickName;
    }

    public static String getOrderStatus(int orderState) {
        String orderStateT = "";
        // Code 4 and any unlisted value return an empty string.
        switch (orderState) {
            case 0:
                orderStateT = "待付款";
                break;
            case 1:
                orderStateT = "待发货";
                break;
            case 2:
                orderStateT = "已发货";
                break;
            case 3:
                orderStateT = "已完成";
                break;
            case 5:
                orderStateT = "退款成功";
                break;
        }
        return orderStateT;
    }
}
