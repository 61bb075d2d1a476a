/*
 * Holds a single token string and nothing else.
 */
package com.valrerix.lemon.entity.user;

public class Login {

    public String token;
}
