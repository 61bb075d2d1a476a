/*
 * Six text fields set together by the single constructor; count, level and duration are kept as
 * strings, so callers must parse them before doing any arithmetic.
 */
package com.valrerix.lemon.entity.earning;

public class ChargeEarningDay {

    public String name;
    public String time;
    public String date;
    public String count;
    public String level;
    public String duration;

    public ChargeEarningDay(String name, String time, String date, String count, String level, String duration) {
        this.name = name;
        this.time = time;
        this.date = date;
        this.count = count;
        this.level = level;
        this.duration = duration;
    }
}
