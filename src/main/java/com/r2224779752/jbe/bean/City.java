/*
 * Read-only city entry holding a numeric id and a display name.
 */
package com.r2224779752.jbe.bean;

public class City {

    private Integer cityId;
    private String cityName;

    public Integer getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
