/*
 * Holds a single int field, is_register, and nothing else.
 */
package com.valrerix.lemon.entity.user;

public class Register {

    public int is_register;
}
