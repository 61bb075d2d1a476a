/*
 * Holds a single phone string field and nothing else.
 */
package com.valrerix.lemon.entity.user;

public class Phone {

    public String phone;
}
