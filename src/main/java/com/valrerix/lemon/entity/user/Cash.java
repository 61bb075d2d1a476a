/*
 * Holds freeze as an int, with profit_all and cash as text.
 */
package com.valrerix.lemon.entity.user;

public class Cash {

    public int freeze;
    public String profit_all;
    public String cash;
}
