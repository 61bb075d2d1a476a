/*
 * Public fields account_no, banktype and cid, with no checks.
 */
package com.valrerix.lemon.entity.earning;

public class Card {

    public String account_no;
    public String banktype;
    public int cid;
}
