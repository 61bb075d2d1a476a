/*
 * Holds a single img string field and nothing else.
 */
package com.valrerix.lemon.entity.user;

public class ImageData {

    public String img;
}
