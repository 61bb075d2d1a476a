/*
 * User fields whose names match UserInfo's keys (id, aid, sid, code, name, token, img,
 * certificate), plus tel, city_or_area, sign_type and a long update_time.
 */
package com.valrerix.lemon.entity.user;

public class User {

    public int id;
    public int aid;
    public int sid;
    public int code;
    public String tel;
    public String name;
    public String token;
    public String img;
    public String city_or_area;
    public long update_time;
    public String certificate;
    public int sign_type;
}
