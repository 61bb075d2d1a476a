/*
 * Plain holder for a phone, a password and a string map; toString prints pwd and mapcheck but
 * leaves phone out.
 */
package com.valrerix.lemon.entity;

import java.util.Map;

public class Geetest {

    public String pwd;
    public String phone;
    public Map<String,String> mapcheck;

    @Override
    public String toString() {
        return "Geetest{" +
                "pwd='" + pwd + '\'' +
                ", mapcheck=" + mapcheck +
                '}';
    }
}
