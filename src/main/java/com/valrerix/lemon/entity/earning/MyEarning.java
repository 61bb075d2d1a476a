/*
 * Declares no fields, so an instance carries no data.
 */
package com.valrerix.lemon.entity.earning;

public class MyEarning {
}
