/*
 * bank and banktype, shown by AddCardActivity and passed on when it saves a card.
 */
package com.valrerix.lemon.entity.earning;

public class CardBank {

    public String bank;
    public String banktype;
}
