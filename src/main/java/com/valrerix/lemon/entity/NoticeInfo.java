/*
 * Declares no fields, so an instance carries no data.
 */
package com.valrerix.lemon.entity;

public class NoticeInfo {
}
