/*
 * Holds a single msg text field and nothing else.
 */
package com.valrerix.lemon.entity.earning;

public class Cash {

    public String msg;
}
