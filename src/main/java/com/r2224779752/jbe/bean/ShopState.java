package com.r2224779752.jbe.bean;

import java.util.List;

/**
 * Read-only state name with the list of City entries under it.
 */
public class ShopState {

    private String stateName;
    private List<City> citys;

    public String getStateName() {
        return stateName;
    }

    public List<City> getCitys() {
        return citys;
    }
}
