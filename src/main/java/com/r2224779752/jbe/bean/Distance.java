/*
 * Immutable label paired with an integer distance value, both set once in the constructor.
 */
package com.r2224779752.jbe.bean;

/**
 * value is in metres; 0 = nearby.
 */
public class Distance {

    private String name;
    private int value;

    public Distance(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
